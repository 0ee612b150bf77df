/*
 * Lists articles and handles taps on their parts, using HomePresenter for network calls and this
 * fragment as the view that receives results. The list loads in initData, and it reloads after any
 * successful commit and whenever an IsLogin event arrives. Tapping an article records a type "2"
 * commit and opens it in WebviewActivity. Like ("1") and collect ("0") commit only when the saved
 * login flag is true; otherwise they route to the login page and carry the article and action with
 * them.
 */
package com.dornenix.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.base.BaseFragment;
import com.dornenix.common.event.IsLogin;
import com.dornenix.common.net.models.response.GetArticleListResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.common.view.ToastUtils;
import com.dornenix.main.R;
import com.dornenix.main.adapter.HomeNewsAdapter;
import com.dornenix.main.contract.HomeContract;
import com.dornenix.main.model.HomeModel;
import com.dornenix.main.presenter.HomePresenter;
import com.trello.rxlifecycle.LifecycleProvider;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class InformationFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View {
    private RecyclerView rvNews;
    private HomeNewsAdapter homeNewsAdapter;

    @Override
    public void initPresenter() {
        // Must run before any presenter call, because the presenter needs both the view and the
        // model to deliver results.
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int initLyaout() {
        return R.layout.main_fragment_information;
    }

    @Override
    protected void initView(View view) {
        rvNews = view.findViewById(R.id.rv_news);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list; getAticalSuccess replaces it once the request returns.
        homeNewsAdapter = new HomeNewsAdapter(R.layout.main_item_home_news, new ArrayList<>());
        rvNews.setAdapter(homeNewsAdapter);
    }

    @Override
    protected void initListener() {
        homeNewsAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            // The cast assumes the adapter holds only article ListBean items, which is what
            // getAticalSuccess puts in.
            GetArticleListResponse.ResultJsonBean.ListBean listBean = (GetArticleListResponse.ResultJsonBean.ListBean) adapter.getItem(position);
            if (view.getId() == R.id.cl_new) {
                // This type "2" commit is sent without the login check, and navigation runs
                // without waiting for the reply.
                mPresenter.commitCollectionPraise(listBean.getArticleId(), "2");
                // greenChannel makes the router skip its interceptors for this jump.
                ARouter.getInstance().build("/main/WebviewActivity")
                        .withString("url", "https://fusion.sample-clinic.example/fusionPage/webView/#/consulationDetai?articleId=" + listBean.getArticleId())
                        .greenChannel().navigation();
            }
            if (view.getId() == R.id.btn_news_like) {
                praiseCollect(listBean, "1");
            }
            if (view.getId() == R.id.btn_news_collect) {
                praiseCollect(listBean, "0");
            }
        });
    }

    /**
     * 文章 点赞 收藏，未登录时去登录
     */
    private void praiseCollect(GetArticleListResponse.ResultJsonBean.ListBean listBean, String type) {
        // A missing IS_LOGINED key counts as logged out.
        if (SharedPreferencesUtils.getInstance().get("IS_LOGINED", false)) {
            mPresenter.commitCollectionPraise(listBean.getArticleId(), type);
        } else {
            // Passes the action type and article id as extras to the login route, so they travel
            // with the user to that page.
            ARouter.getInstance().build("/my/LoginActivity").greenChannel()
                    .withString("newsType", type)
                    .withString("articleId", listBean.getArticleId())
                    .navigation();
        }
    }

    /**
     * Runs when an IsLogin event is posted, and it fetches the list again.
     */
    @Subscribe
    public void onIsLogin(IsLogin isLogin) {
        mPresenter.getArticalAndBanner("H5");
    }

    @Override
    protected void initData() {
        mPresenter.getArticalAndBanner("H5");
    }

    @Override
    protected void initNotLazyData() {

    }

    @Override
    public void getAticalSuccess(GetArticleListResponse responseBody) {
        // Replaces the whole list; it assumes resultJson is present in a successful reply.
        homeNewsAdapter.setNewData(responseBody.getResultJson().getList());
    }

    @Override
    public void getBannerSuccess(GetArticleListResponse responseBody) {

    }

    @Override
    public void failed(String errorInfo) {
        ToastUtils.showToast(errorInfo);
    }

    @Override
    public void commitSuccess(String msg) {
        // Reloads after a successful like, collect or view commit, so the list shows the state
        // returned by the server.
        mPresenter.getArticalAndBanner("H5");
    }

    @Override
    public void commitFail(String errorInfo) {
        ToastUtils.showToast(errorInfo);
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returns the fragment itself as the lifecycle source, so presenter requests can be tied
        // to this fragment's lifecycle.
        return this;
    }
}
