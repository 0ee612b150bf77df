/*
 * Fetches the articles the user has collected or praised and passes the result to a listener.
 * getArticle gives NetService a hard-coded endpoint string together with the GetArticleList
 * request, binds the resulting stream to the MyPraiseAndCollectActivity lifecycle, and subscribes
 * so that a response reaches success and an error reaches failed.
 */
package com.dornenix.my.model

import com.dornenix.common.net.cases.NetService
import com.dornenix.common.net.extension.BaseSubscriber
import com.dornenix.common.net.models.listener.GetPraiseAndCollectListener
import com.dornenix.common.net.models.request.GetArticleList
import com.dornenix.common.net.models.response.GetPraiseAndCollectArticleResponse
import com.dornenix.my.activity.MyPraiseAndCollectActivity
import com.dornenix.my.contract.MyPraiseAndCollectContract
import com.trello.rxlifecycle.LifecycleProvider

class MyPraiseAndCollectModel : MyPraiseAndCollectContract.Model {
    override fun getArticle(getArticleList: GetArticleList,
                            lifecycleProvider: LifecycleProvider<MyPraiseAndCollectActivity>,
                            getPraiseAndCollectListener: GetPraiseAndCollectListener) {
        val netService = NetService()
        // The endpoint is set here and not inside NetService, so changing the server path means
        // editing this string.
        netService.getPraiseAndCollectArticle("https://app.example/fusion/articleUser/searchMyCollectionPraise", getArticleList)
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(object : BaseSubscriber<GetPraiseAndCollectArticleResponse>() {
                    override fun onNext(baseResponse: GetPraiseAndCollectArticleResponse) {
                        getPraiseAndCollectListener.success(baseResponse)
                    }

                    override fun onError(e: Throwable) {
                        getPraiseAndCollectListener.failed(e)
                    }
                })
    }
}
