/*
 * Turns home-screen actions into model requests and model results into view calls. Both methods
 * fill a request with the PARENT_ID preference as the user id, pass the view's Rx lifecycle to the
 * inherited mModel, and react in anonymous listeners. A response counts as success only when its
 * code is "1". One article request serves two purposes, told apart by the target string.
 */
package com.dornenix.main.presenter;

import com.dornenix.common.net.models.listener.GetArticleAndBannerListener;
import com.dornenix.common.net.models.request.CollectionPraise;
import com.dornenix.common.net.models.request.GetArticleList;
import com.dornenix.common.net.models.response.CollectionPraiseResponse;
import com.dornenix.common.net.models.response.GetArticleListResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.contract.HomeContract;
import com.dornenix.main.model.listener.CommitCollectionPraiseListener;

public class HomePresenter extends HomeContract.Presenter {


    @Override
    public void getArticalAndBanner(final String target) {

        GetArticleList getArticleList = new GetArticleList();

        getArticleList.setTarget(target);

        // If no PARENT_ID is stored, "0" is passed as the fallback to the lookup.
        getArticleList.setUserId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));


        mModel.getArticalAndBanner(getArticleList, mView.getRxLifecycle(), new GetArticleAndBannerListener() {
            @Override
            public void success(GetArticleListResponse getAticalListResponse) {

                // Results are dispatched by the captured target: code "1" with "H5" goes to
                // getAticalSuccess, and code "1" with "Native" goes to getBannerSuccess. Any other
                // code or target leaves the view untouched.
                if ("1".equals(getAticalListResponse.getCode()) && "H5".equals(target)) {
                    mView.getAticalSuccess(getAticalListResponse);
                }

                if ("1".equals(getAticalListResponse.getCode()) && "Native".equals(target)) {
                    mView.getBannerSuccess(getAticalListResponse);
                }

            }

            @Override
            public void failed(Throwable e) {
                mView.showErrorInfo(e.getMessage());
            }
        });
    }

    @Override
    public void commitCollectionPraise(String articleId, String submitType) {

        // This showLoading is balanced by hideLoading in both callbacks below, so the indicator
        // clears whether the server accepts, rejects, or the call fails.
        mView.showLoading();

        CollectionPraise collectionPraise = new CollectionPraise();

        collectionPraise.setArticleId(articleId);
        collectionPraise.setSubmitType(submitType);
        collectionPraise.setUserId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));

        mModel.commitCollectionPraise(collectionPraise, mView.getRxLifecycle(), new CommitCollectionPraiseListener() {
            @Override
            public void commitSuccess(CollectionPraiseResponse collectionPraiseResponse) {

                if ("1".equals(collectionPraiseResponse.getCode())) {

                    mView.commitSuccess(collectionPraiseResponse.getMsg());

                } else {

                    // A code other than "1" is shown through failed with the server's own message.
                    mView.failed(collectionPraiseResponse.getMsg());
                }

                mView.hideLoading();

            }

            @Override
            public void commitFail(Throwable e) {

                mView.hideLoading();

                mView.showErrorInfo(e.getMessage());
            }
        });
    }
}
