/*
 * Fetches one screening's details with a request the caller has already filled in, and hands the
 * response or the error to the caller's GetScreenDetailListener.
 */
package com.dornenix.healthrecord.model;

import com.dornenix.common.net.cases.NetService;
import com.dornenix.common.net.extension.BaseSubscriber;
import com.dornenix.common.net.models.listener.GetScreenDetailListener;
import com.dornenix.common.net.models.request.GetScreenDetailRequest;
import com.dornenix.common.net.models.response.GetScreenDetailResponse;
import com.dornenix.healthrecord.contract.ScreenContract;
import com.trello.rxlifecycle.LifecycleProvider;

/**
 * 获取筛查详情
 */
public class ScreenModel implements ScreenContract.Model {

    @Override
    public void getScreenDetail(GetScreenDetailRequest request, LifecycleProvider rxLifecycle, GetScreenDetailListener getScreenDetailListener) {
        // Binding to the given lifecycle ends the subscription at that lifecycle's matching end
        // event, so no listener callback runs for a view that has been torn down.
        new NetService().getScreenDetai(request).compose(rxLifecycle.bindToLifecycle()).subscribe(new BaseSubscriber<GetScreenDetailResponse>() {
            @Override
            public void onError(Throwable e) {
                // Any error from the call is forwarded unchanged to the listener.
                getScreenDetailListener.failed(e);
            }

            @Override
            public void onNext(GetScreenDetailResponse getScreenDetailResponse) {
                getScreenDetailListener.success(getScreenDetailResponse);
            }
        });
    }

}
