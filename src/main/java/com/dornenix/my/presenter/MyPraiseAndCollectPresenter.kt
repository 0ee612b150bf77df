/*
 * Loads the current parent's liked or collected articles. getArticle passes searchType through
 * unchanged, fills userId from the stored PARENT_ID and forwards the reply to the view when its
 * code is "1".
 */
package com.dornenix.my.presenter

import com.dornenix.common.net.models.listener.GetPraiseAndCollectListener
import com.dornenix.common.net.models.request.GetArticleList
import com.dornenix.common.net.models.response.GetPraiseAndCollectArticleResponse
import com.dornenix.common.utils.SharedPreferencesUtils
import com.dornenix.my.activity.MyPraiseAndCollectActivity
import com.dornenix.my.contract.MyPraiseAndCollectContract
import com.trello.rxlifecycle.LifecycleProvider

//我的赞和收藏表的presenter类
class MyPraiseAndCollectPresenter : MyPraiseAndCollectContract.Presenter() {
    override fun getArticle(searchType: String) {
        mView.showLoading()
        //封装请求模型的Bean
        val getArticleListModelBean = GetArticleList()
        getArticleListModelBean.searchType = searchType
        // Falls back to "0" when no login has stored PARENT_ID yet.
        getArticleListModelBean.userId = SharedPreferencesUtils.getInstance().get("PARENT_ID", "0")
        mModel.getArticle(getArticleListModelBean, mView.rxLifecycle as LifecycleProvider<MyPraiseAndCollectActivity>, object : GetPraiseAndCollectListener {
            override fun success(getPraiseAndCollectArticleResponse: GetPraiseAndCollectArticleResponse?) {
                mView.hideLoading()
                if (getPraiseAndCollectArticleResponse != null && getPraiseAndCollectArticleResponse.code == "1") {
                    mView.success(getPraiseAndCollectArticleResponse)
                } else {
                    // This reply type carries its text in msg rather than message; a null reply
                    // yields the text "null".
                    mView.failed(getPraiseAndCollectArticleResponse?.msg.toString())
                }
            }

            override fun failed(e: Throwable) {
                // The throwable is discarded, and a fixed failure text is shown before loading is
                // hidden.
                mView.failed("请求失败")
                mView.hideLoading()
            }
        })
    }
}
