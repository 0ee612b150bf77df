/*
 * Fetches bound-screen users, bound-screen records and diopter records through NetService, with
 * one method per request type. Every method has the same shape: build the call from the request
 * object, bind it to the caller's lifecycle provider, and pass the outcome to a dedicated
 * listener. Unlike HomeModel, no URL is passed, so the endpoint is chosen inside NetService. Each
 * call creates a fresh NetService and the model keeps no state, so the methods can be called in
 * any order.
 */
package com.dornenix.main.model;

import com.dornenix.common.net.cases.NetService;
import com.dornenix.common.net.extension.BaseSubscriber;
import com.dornenix.common.net.models.request.GetBindDiopterRecord;
import com.dornenix.common.net.models.request.GetBindScreenRecord;
import com.dornenix.common.net.models.request.GetBindScreenUser;
import com.dornenix.common.net.models.response.GetBindDiopterRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenRecordResponse;
import com.dornenix.common.net.models.response.GetBindScreenUserResponse;
import com.dornenix.main.contract.RecordContract;
import com.dornenix.main.model.listener.GetBindDiopterRecordListener;
import com.dornenix.main.model.listener.GetBindScreenRecordListener;
import com.dornenix.main.model.listener.GetBindScreenUserListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class RecordModel implements RecordContract.Model {


    @Override
    public void GetBindScreenUserList(GetBindScreenUser getBindScreenUser, LifecycleProvider lifecycleProvider, GetBindScreenUserListener getBindScreenUserListener) {

        // bindToLifecycle cuts the subscription off when the provider's lifecycle ends, so the
        // listener is not called for a finished view.
        new NetService().getBindScreenUserList(getBindScreenUser).compose(lifecycleProvider.bindToLifecycle()).subscribe(new BaseSubscriber<GetBindScreenUserResponse>() {

            @Override
            public void onError(Throwable e) {
                // Every failure reaches the listener as the raw Throwable, whatever its cause; no
                // response code is checked in this class.
                getBindScreenUserListener.getBindScreenUserFail(e);
            }

            @Override
            public void onNext(GetBindScreenUserResponse getBindScreenUserResponse) {

                getBindScreenUserListener.getBindScreenUserSuccess(getBindScreenUserResponse);

            }
        });

    }

    @Override
    public void GetBindScreenRecord(GetBindScreenRecord getBindScreenRecord, LifecycleProvider lifecycleProvider, GetBindScreenRecordListener getBindScreenRecordListener) {

        // This follows the same pattern as the user list: a success response goes to
        // getBindScreenRecordSuccess unchanged, and any code check is left to the listener.
        new NetService().getBindScreenRecord(getBindScreenRecord).compose(lifecycleProvider.bindToLifecycle()).subscribe(new BaseSubscriber<GetBindScreenRecordResponse>() {

            @Override
            public void onError(Throwable e) {
                getBindScreenRecordListener.getBindScreenRecordFail(e);
            }

            @Override
            public void onNext(GetBindScreenRecordResponse getBindScreenRecordResponse) {

                getBindScreenRecordListener.getBindScreenRecordSuccess(getBindScreenRecordResponse);

            }
        });


    }

    @Override
    public void GetBindDiopterRecord(GetBindDiopterRecord getBindDiopterRecord, LifecycleProvider lifecycleProvider, GetBindDiopterRecordListener getBindDiopterRecordListener) {

        // Diopter records use the same flow, and onNext passes the parsed response straight
        // through.
        new NetService().getBindDiopterRecord(getBindDiopterRecord).compose(lifecycleProvider.bindToLifecycle()).subscribe(new BaseSubscriber<GetBindDiopterRecordResponse>() {

            @Override
            public void onError(Throwable e) {
                getBindDiopterRecordListener.getBindDiopterRecordFail(e);
            }

            @Override
            public void onNext(GetBindDiopterRecordResponse getBindDiopterRecordResponse) {

                getBindDiopterRecordListener.getBindDiopterRecordSuccess(getBindDiopterRecordResponse);

            }
        });
    }


}
