/*
 * Sends the two check-in network requests through a new NetService each time and forwards every
 * outcome to the caller's listener. checkInClick posts a check-in, and isCheckIn fetches the
 * user's check-in record. Both streams are composed with the provider's bindToLifecycle, so they
 * end with the bound screen.
 */
package com.dornenix.main.checkin.model;

import com.dornenix.common.net.cases.NetService;
import com.dornenix.common.net.extension.BaseSubscriber;
import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.request.SunnyCheckIn;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.common.net.models.response.SunnyCheckInResponse;
import com.dornenix.main.checkin.contract.CheckInContract;
import com.dornenix.main.checkin.model.listener.CheckInClickListener;
import com.dornenix.main.checkin.model.listener.IsCheckInListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class CheckInModel implements CheckInContract.Model {


    @Override
    public void checkInClick(SunnyCheckIn body, LifecycleProvider event,final CheckInClickListener checkInClickListener) {
        new NetService()
                .sunnyCheckIn(body)
                .compose(event.bindToLifecycle())
                .subscribe(new BaseSubscriber<SunnyCheckInResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Request or server errors are handed on as the raw throwable; the
                        // listener decides how to present them.
                        checkInClickListener.checkInFailed(e);
                    }

                    @Override
                    public void onNext(SunnyCheckInResponse sunnyCheckInResponse) {
                        checkInClickListener.checkInSuccess(sunnyCheckInResponse);
                    }


                });
    }



    @Override
    public void isCheckIn(CheckInRecord checkInRecord, LifecycleProvider event, final IsCheckInListener isCheckInListener) {
        new NetService()
                .sunnyCheckInRecord(checkInRecord)
                .compose(event.bindToLifecycle())
                .subscribe(new BaseSubscriber<SunnyCheckInRecordResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Failures go straight to isCheckInFail, and no retry is attempted here.
                        isCheckInListener.isCheckInFail(e);
                    }

                    @Override
                    public void onNext(SunnyCheckInRecordResponse response) {
                        isCheckInListener.isCheckInSuccess(response);
                    }
                });
    }
}
