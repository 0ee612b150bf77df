/*
 * Shows the liked or collected articles for one search type in a vertical RecyclerView, and opens
 * a web page with an article's details when one of its child views is tapped. initView puts title
 * in the header, and initData passes searchType to the presenter, so both fields need their values
 * before those steps run. The presenter answers through success or failed. success swaps the
 * adapter's data, and failed shows the message as a toast.
 */
package com.dornenix.my.activity

import android.support.v7.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.dornenix.base.BaseActivity
import com.dornenix.common.net.models.response.GetPraiseAndCollectArticleResponse
import com.dornenix.common.utils.StatusBarUtil
import com.dornenix.common.view.ToastUtils
import com.dornenix.my.R
import com.dornenix.my.adapter.ArticalAdapter
import com.dornenix.my.contract.MyPraiseAndCollectContract
import com.dornenix.my.model.MyPraiseAndCollectModel
import com.dornenix.my.presenter.MyPraiseAndCollectPresenter
import com.trello.rxlifecycle.LifecycleProvider
import kotlinx.android.synthetic.main.my_activity_praise.*

/**
 * 该类功能: 点赞、收藏
 */
class MyPraiseAndCollectActivity:BaseActivity<MyPraiseAndCollectPresenter, MyPraiseAndCollectModel>(), MyPraiseAndCollectContract.View {
    // The field is public and marked @JvmField so the injector can assign it directly. It stays
    // empty if nothing is assigned.
    @JvmField
    var  searchType: String="";
    @JvmField
    var  title: String="";
    

    // This list is handed to the adapter when the adapter is created, so it is the adapter's
    // initial backing list.
    private  val data: MutableList<GetPraiseAndCollectArticleResponse.ResultJsonBean.ListBean> = ArrayList()
    // The adapter is created lazily, on its first use in initView or initListener.
    private  val  articleAdapter:ArticalAdapter by lazy { ArticalAdapter(data) }

    override fun initPresenter() {
        mPresenter.setViewAndModel(this, mModel)
    }

    override fun initLayout(): Int {
       return R.layout.my_activity_praise
    }

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        tvTitle.text = title
        rvArticle.layoutManager = LinearLayoutManager(this)
        rvArticle.adapter = articleAdapter
    }

    override fun initData() {
        mPresenter.getArticle(searchType)
    }

    override fun initListener() {
       ivBack.setOnClickListener {
           finish()
       }
        // The tapped item is read back from the adapter by position and cast to the list item
        // type, and its articleId becomes the query value in the page URL.
        articleAdapter.setOnRecyclerViewItemChildClickListener { adapter, view, position ->
            val article:GetPraiseAndCollectArticleResponse.ResultJsonBean.ListBean = adapter.getItem(position) as GetPraiseAndCollectArticleResponse.ResultJsonBean.ListBean
            // greenChannel makes this navigation skip ARouter's interceptors.
            ARouter.getInstance().build("/main/WebviewActivity")
                    .withString("url","https://fusion.app.example/fusionPage/webView/#/consulationDetai?articleId=${article.articleId}")
                    .greenChannel().navigation()
        }
    }

    override fun success(getPraiseAndCollectArticleResponse: GetPraiseAndCollectArticleResponse?) {
        // A null response or a missing resultJson passes null to setNewData.
        articleAdapter.setNewData(getPraiseAndCollectArticleResponse?.resultJson?.list)
    }

    override fun failed(info: String) {
        ToastUtils.showToast(info)
    }

    override fun showErrorInfo(info: String?) {
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
     super.hideLoading()
    }

    // The activity itself is returned as the LifecycleProvider.
    override fun getRxLifecycle(): LifecycleProvider<*> {
        return  this
    }

}
