/*
 * Fetches the check-in record for the month screen with a new NetService request. The request is
 * composed with the given provider's bindToLifecycle so it ends with the screen. The response or
 * the error is then handed to the GetRecordDetailListener.
 */
package com.dornenix.main.checkin.model;

import com.dornenix.common.net.cases.NetService;
import com.dornenix.common.net.extension.BaseSubscriber;
import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.main.checkin.contract.MonthContract;
import com.dornenix.main.checkin.model.listener.GetRecordDetailListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class MonthModel implements MonthContract.Model {
    @Override
    public void getRecordDetail(CheckInRecord checkInRecord, LifecycleProvider bindToLifecycle, final GetRecordDetailListener getRecordDetailListener) {
        new NetService()
                .sunnyCheckInRecord(checkInRecord)
                .compose(bindToLifecycle.bindToLifecycle())
                .subscribe(new BaseSubscriber<SunnyCheckInRecordResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        getRecordDetailListener.getDetailFail(e);
                    }

                    @Override
                    public void onNext(SunnyCheckInRecordResponse sunnyCheckInRecordResponse) {
                        getRecordDetailListener.getDetailSuccess(sunnyCheckInRecordResponse);
                    }
                });

    }
}
