/*
 * Defines the home screen's MVP contract. The model fetches article lists and submits collect or
 * like actions; each call is bound to a LifecycleProvider and reports through a listener rather
 * than a return value. The view gets separate callbacks for the article list, the banner list,
 * fetch failures, and commit success or failure.
 */
package com.dornenix.main.contract;

import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.base.BaseView;
import com.dornenix.common.net.models.listener.GetArticleAndBannerListener;
import com.dornenix.common.net.models.request.CollectionPraise;
import com.dornenix.common.net.models.request.GetArticleList;
import com.dornenix.common.net.models.response.GetArticleListResponse;
import com.dornenix.main.model.listener.CommitCollectionPraiseListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class HomeContract {
    public interface Model extends BaseModel {
        /**
         * 获取文章和banner
         */
        void getArticalAndBanner(GetArticleList param, LifecycleProvider lifecycleProvider, GetArticleAndBannerListener getArticleAndBannerListener);
        /**
         * 提交收藏点赞
         *
         * @param param
         * @param lifecycleProvider
         * @param commitCollectionPraiseListener
         */
        void commitCollectionPraise(CollectionPraise param, LifecycleProvider lifecycleProvider, CommitCollectionPraiseListener commitCollectionPraiseListener);
    }

    public interface View extends BaseView {
        /**
         * The article and banner callbacks take the same response type, so the type alone does not
         * say which list arrived.
         */
        void getAticalSuccess(GetArticleListResponse responseBody);
        /**
         * 获取banner成功
         *
         * @param responseBody
         */
        void getBannerSuccess(GetArticleListResponse responseBody);
        void failed(String errorInfo);
        /**
         * 收藏点赞成功
         *
         * @param msg 成功后的msg
         */
        void commitSuccess(String msg);
        void commitFail(String errorInfo);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The target string selects which list is fetched; HomeFragment passes "H5" and "Native".
         */
        public abstract void getArticalAndBanner(String target);
        /**
         * HomeFragment sends type "0" to collect, "1" to like and "2" when an article is opened.
         */
        public abstract void commitCollectionPraise(String articleId, String type);
    }
}
