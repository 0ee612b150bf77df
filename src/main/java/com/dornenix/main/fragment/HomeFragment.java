/*
 * Home tab screen: it shows a banner carousel and up to five articles that it requests from
 * HomePresenter, and routes taps to other screens by ARouter path or by EventBus event.
 * initNotLazyData asks for both the "H5" and "Native" targets; results come back through
 * getAticalSuccess and getBannerSuccess. Article open, like and collect taps go through
 * commitCollectionPraise. A successful commit or an IsLogin event reloads the "H5" target. Login
 * state and the parent phone number are read from SharedPreferencesUtils.
 */
package com.dornenix.main.fragment;

import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.base.BaseFragment;
import com.dornenix.common.event.IsLogin;
import com.dornenix.common.event.ToRecordAndNews;
import com.dornenix.common.net.models.response.GetArticleListResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.common.view.ToastUtils;
import com.dornenix.main.R;
import com.dornenix.main.adapter.HomeNewsAdapter;
import com.dornenix.main.bean.BannerData;
import com.dornenix.main.contract.HomeContract;
import com.dornenix.main.model.HomeModel;
import com.dornenix.main.presenter.HomePresenter;
import com.dornenix.main.view.CommonDialog;
import com.dornenix.main.viewholder.NetViewHolder;
import com.trello.rxlifecycle.LifecycleProvider;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View, View.OnClickListener {
    /**
     * Filled and rebuilt in getBannerSuccess each time a banner response arrives.
     */
    private BannerViewPager<BannerData, NetViewHolder> mBannerViewPager;
    private ImageView ivCheckIn;

    /*视频 语音 光亮 推荐测试*/
    private ConstraintLayout clVideo, clAudio, clLight, clTool;
    /*文章*/
    private ConstraintLayout clTitleNews;
    private RecyclerView rcNews;
    private Resources res;
    private Button btnHomeNewsCollect;
    private Button btnHomeNewsLike;
    private Button btnHomeNewsSee;
    /*新闻*/
    private ImageView ivHomeNews;
    private TextView tvHomeNewsTitle;
    private TextView tvHomeNewsAuthor;
    private TextView tvHomeNewsTime;
    private HomeNewsAdapter homeNewsAdapter;
    private ConstraintLayout clRecord;
    private Button btnToRecord;
    private LinearLayout llInput, llMonitor, llPractice, llUpload;
    private GetArticleListResponse.ResultJsonBean.ListBean bean;

    @Override
    public void initPresenter() {
        // Hands this fragment and the model to the presenter so its results reach this view's
        // callbacks; mPresenter and mModel come from BaseFragment.
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        /*banner*/
        mBannerViewPager = view.findViewById(R.id.banner_view);
        /*签到*/
        ivCheckIn = view.findViewById(R.id.iv_check_in);
        /*video*/
        clVideo = view.findViewById(R.id.cl_video);
        clAudio = view.findViewById(R.id.cl_voice);
        clLight = view.findViewById(R.id.cl_light);
        clTool = view.findViewById(R.id.cl_tool);
        /*news*/
        clTitleNews = view.findViewById(R.id.cl_title_new);
        /*筛查记录*/
        clRecord = view.findViewById(R.id.cl_record);

        /*四个标签*/
        llInput = view.findViewById(R.id.ll_input);
        llMonitor = view.findViewById(R.id.ll_monitor);
        llPractice = view.findViewById(R.id.ll_practice);
        llUpload = view.findViewById(R.id.ll_upload);
        /*去筛查*/
        btnToRecord = view.findViewById(R.id.btn_record);


        /*初始化rcNews*/
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(getContext().getDrawable(R.drawable.main_home_item_divide)));
        rcNews = view.findViewById(R.id.rv_news);
        rcNews.setLayoutManager(new LinearLayoutManager(getContext()));
        rcNews.addItemDecoration(dividerItemDecoration);
        // The adapter starts with an empty list; getAticalSuccess replaces its data.
        homeNewsAdapter = new HomeNewsAdapter(R.layout.main_item_home_news, new ArrayList<>());
        rcNews.setAdapter(homeNewsAdapter);

        // IS_FIRST defaults to "0", so a fresh install shows the privacy and agreement dialog.
        if ("0".equals(SharedPreferencesUtils.getInstance().get("IS_FIRST", "0"))) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setMessage("").setTitle("隐私政策和用户协议")
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // Only accepting stores "1", so the dialog is not shown again.
                    SharedPreferencesUtils.getInstance().save("IS_FIRST", "1");
                    dialog.dismiss();
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                    // Declining closes the hosting activity without saving IS_FIRST, so the dialog
                    // appears again on the next start.
                    getActivity().finish();
                }
            }).show();
        }
    }

    @Override
    protected void initListener() {
        ivCheckIn.setOnClickListener(this);
        clVideo.setOnClickListener(this);
        clAudio.setOnClickListener(this);
        clLight.setOnClickListener(this);
        clTool.setOnClickListener(this);
        clTitleNews.setOnClickListener(this);
        clRecord.setOnClickListener(this);
        llInput.setOnClickListener(this);
        llMonitor.setOnClickListener(this);
        llPractice.setOnClickListener(this);
        llUpload.setOnClickListener(this);
        btnToRecord.setOnClickListener(this);
        homeNewsAdapter.setOnRecyclerViewItemChildClickListener((adapter, view, position) -> {
            // The cast assumes every adapter item is an article ListBean, as getAticalSuccess
            // supplies.
            GetArticleListResponse.ResultJsonBean.ListBean listBean = (GetArticleListResponse.ResultJsonBean.ListBean) adapter.getItem(position);
            if (view.getId() == R.id.cl_new) {
                // Opening an article sends type "2" without a login check, and navigation to the
                // web view does not wait for the commit's result.
                mPresenter.commitCollectionPraise(listBean.getArticleId(), "2");
                ARouter.getInstance().build("/main/WebviewActivity")
                        .withString("url", "https://fusion.sample-clinic.example/fusionPage/webView/#/consulationDetai?articleId="+listBean.getArticleId())
                        .greenChannel().navigation();
            }
            if (view.getId() == R.id.btn_news_see) {

            }
            if (view.getId() == R.id.btn_news_like) {
                // Liking needs IS_LOGINED. Otherwise the login screen is opened with the pending
                // action type "1" and the article id.
                if (SharedPreferencesUtils.getInstance().get("IS_LOGINED", false)) {
                    mPresenter.commitCollectionPraise(listBean.getArticleId(), "1");
                } else {
                    ARouter.getInstance().build("/my/LoginActivity").greenChannel()
                            .withString("newsType", "1")
                            .withString("articleId",listBean.getArticleId())
                            .navigation();
                }
            }
            if (view.getId() == R.id.btn_news_collect) {
                // Collecting follows the same rule with type "0".
                if (SharedPreferencesUtils.getInstance().get("IS_LOGINED", false)) {
                    mPresenter.commitCollectionPraise(listBean.getArticleId(), "0");
                } else {
                    ARouter.getInstance().build("/my/LoginActivity").greenChannel()
                            .withString("newsType", "0")
                            .withString("articleId",listBean.getArticleId())
                            .navigation();
                }
            }
        });
    }

    @Subscribe
    public void onIsLogin(IsLogin isLogin) {
        // A login event re-requests only the "H5" target.
        mPresenter.getArticalAndBanner("H5");
    }

    @Override
    protected void initNotLazyData() {
        // Both requests are sent at once, so their responses may arrive in either order.
        mPresenter.getArticalAndBanner("H5");
        mPresenter.getArticalAndBanner("Native");
    }

    @Override
    protected int initLyaout() {
        return R.layout.main_fragment_home;
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, not else-ifs, but each view id matches at most one branch.
        if (v.getId() == R.id.iv_check_in) {
            ARouter.getInstance().build("/main/CheckInActivity").navigation();
        }
        if (v.getId() == R.id.cl_video) {
            ARouter.getInstance().build("/main/PlayVideoActivity").greenChannel().navigation();
        }
        if (v.getId() == R.id.cl_voice) {
            ARouter.getInstance().build("/main/PlayAudioActivity").greenChannel().navigation();
        }
        if (v.getId() == R.id.cl_light) {
            // Passes the stored parent phone to the web page, or "0" if none is saved. ll_input
            // opens the same page.
            ARouter.getInstance().build("/main/WebviewActivity")
                    .withString("url", "https://screen.sample-clinic.example/eyeDiopter/wechatPublic/wx/#/info?platform=android&telphone=" + SharedPreferencesUtils.getInstance().get("PARENT_PHONE", "0"))
                    .navigation();
        }
        if (v.getId() == R.id.cl_tool) {
            // cl_tool and btn_record do not navigate themselves. They post a ToRecordAndNews event
            // carrying "news" or "record".
            EventBus.getDefault().post(new ToRecordAndNews("news"));
        }
        if (v.getId() == R.id.cl_title_new) {

        }
        if (v.getId() == R.id.btn_record) {
            EventBus.getDefault().post(new ToRecordAndNews("record"));
        }
        if (v.getId() == R.id.ll_input) {
            ARouter.getInstance().build("/main/WebviewActivity")
                    .withString("url", "https://screen.sample-clinic.example/eyeDiopter/wechatPublic/wx/#/info?platform=android&telphone=" + SharedPreferencesUtils.getInstance().get("PARENT_PHONE", "0"))
                    .navigation();
        }
        if (v.getId() == R.id.ll_monitor) {
            // The monitor, practice and upload tiles show only a toast message.
            ToastUtils.showToast("敬请期待");
        }
        if (v.getId() == R.id.ll_practice) {
            ToastUtils.showToast("敬请期待");
        }
        if (v.getId() == R.id.ll_upload) {
            ToastUtils.showToast("敬请期待");
        }
    }

    @Override
    public void getAticalSuccess(GetArticleListResponse responseBody) {
        List<GetArticleListResponse.ResultJsonBean.ListBean> articles = responseBody.getResultJson().getList();
        // Shows at most five items. A list of 8 gives subList(0, 5), a list of 3 gives subList(0,
        // 3), and an empty list leaves the adapter empty.
        homeNewsAdapter.setNewData(articles.subList(0, Math.min(5, articles.size())));
    }

    @Override
    public void getBannerSuccess(GetArticleListResponse responseBody) {
        List<BannerData> mList = new ArrayList<>();

        for (int i = 0; i < responseBody.getResultJson().getList().size(); i++) {
            BannerData data = new BannerData();
            // Image paths that already start with "http" are used as they are; any other value is
            // appended to the file-host prefix.
            if (responseBody.getResultJson().getList().get(i).getArticleImg().startsWith("http")) {
                data.setImagePath(responseBody.getResultJson().getList().get(i).getArticleImg());
            } else {
                data.setImagePath("https://file.sample-clinic.example/" + responseBody.getResultJson().getList().get(i).getArticleImg());
            }

            // The url field holds the article id, not a URL; the page-click handler below builds
            // the article page address from it.
            data.setUrl(responseBody.getResultJson().getList().get(i).getArticleId());
            mList.add(data);
        }
        // Autoplays every 5000 ms. create(mList) rebuilds the carousel from the fresh list on each
        // response.
        mBannerViewPager.setAutoPlay(true)
                //设置轮播间隔时间
                .setInterval(5000)
                //设置指示器颜色
                .setIndicatorColor(getResources().getColor(R.color.ic_gray), (getResources().getColor(R.color.color_white)))
                //设置ViewHolder
                .setHolderCreator(NetViewHolder::new)
                //自定义指示器边距
                .setIndicatorMargin(0, 0, 0, (int) getResources().getDimension(R.dimen.main_dp_18))
                //设置页面点击事件
                .setOnPageClickListener(position ->
                        ARouter.getInstance().build("/main/WebviewActivity")
                                .withString("url", "https://fusion.sample-clinic.example/fusionPage/webView/#/consulationDetai?articleId="+mList.get(position).getUrl())
                                .greenChannel()
                                .navigation())
                .create(mList);
    }

    /**
     * 首页文章 点赞 收藏
     *
     * @param listBean
     * @param type
     */
    private void homeNewsPraiseCollect(GetArticleListResponse.ResultJsonBean.ListBean listBean, String type) {
        // Does the same as the inline like and collect branches: a logged-in user commits at once,
        // and anyone else is sent to the login screen with the type and article id.
        if (SharedPreferencesUtils.getInstance().get("IS_LOGINED", false)) {
            mPresenter.commitCollectionPraise(listBean.getArticleId(), type);
        } else {
            ARouter.getInstance().build("/my/LoginActivity").greenChannel()
                    .withString("newsType", type)
                    .withString("articleId",listBean.getArticleId())
                    .navigation();
        }
    }


    @Override
    public void failed(String errorInfo) {
        // Shows the error text exactly as received from the presenter.
        ToastUtils.showToast(errorInfo);
    }

    @Override
    public void commitSuccess(String msg) {
        // Re-requests the "H5" list after any successful commit so the adapter shows fresh article
        // data.
        mPresenter.getArticalAndBanner("H5");
    }

    @Override
    public void commitFail(String errorInfo) {
        ToastUtils.showToast(errorInfo);
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returns the fragment itself; this compiles only because BaseFragment is a
        // LifecycleProvider.
        return this;
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
