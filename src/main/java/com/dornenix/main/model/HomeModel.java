/*
 * Network side of the home screen. Each method builds a NetService call to a fixed endpoint,
 * subscribes with a BaseSubscriber, and hands the single response or the error to the caller's
 * listener. Only the article search is bound to the given lifecycle provider; the
 * collection/praise submission is subscribed without it. Nothing is cached or transformed here,
 * and checking the response code is left to the listener.
 */
package com.dornenix.main.model;

import com.dornenix.common.net.cases.NetService;
import com.dornenix.common.net.extension.BaseSubscriber;
import com.dornenix.common.net.models.listener.GetArticleAndBannerListener;
import com.dornenix.common.net.models.request.CollectionPraise;
import com.dornenix.common.net.models.request.GetArticleList;
import com.dornenix.common.net.models.response.CollectionPraiseResponse;
import com.dornenix.common.net.models.response.GetArticleListResponse;
import com.dornenix.main.contract.HomeContract;
import com.dornenix.main.model.listener.CommitCollectionPraiseListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class HomeModel implements HomeContract.Model {

    @Override
    public void getArticalAndBanner(GetArticleList getArticlesList, LifecycleProvider lifecycleProvider, GetArticleAndBannerListener getArticleAndBannerListener) {

        // bindToLifecycle ends the subscription when the provider's lifecycle ends, so no listener
        // callback arrives after the view is gone.
        new NetService().searchArticleList("https://api.example/fusion/article/searchArticleList", getArticlesList).compose(lifecycleProvider.bindToLifecycle()).subscribe(new BaseSubscriber<GetArticleListResponse>() {


            @Override
            public void onError(Throwable e) {

                getArticleAndBannerListener.failed(e);
            }


            @Override
            public void onNext(GetArticleListResponse getArticleListResponse) {

                getArticleAndBannerListener.success(getArticleListResponse);

            }
        });
    }

    @Override
    public void commitCollectionPraise(CollectionPraise collectionPraise, LifecycleProvider lifecycleProvider, CommitCollectionPraiseListener commitCollectionPraiseListener) {

        // The parsed response reaches commitSuccess unchanged, and any error goes to commitFail.
        new NetService().collectionPraiseResponse("https://api.example/fusion/articleUser/collectionPraise", collectionPraise).subscribe(new BaseSubscriber<CollectionPraiseResponse>() {


            @Override
            public void onError(Throwable e) {

                commitCollectionPraiseListener.commitFail(e);
            }


            @Override
            public void onNext(CollectionPraiseResponse collectionPraiseResponse) {

                commitCollectionPraiseListener.commitSuccess(collectionPraiseResponse);

            }
        });
    }
}
