/*
 * Loads the check-in records for the month screen. It shows the loading indicator and asks the
 * model with the caller's request, bound to the view's lifecycle. It then shows the data or a
 * fixed failure message, and hides the indicator either way.
 */
package com.dornenix.main.checkin.presenter;

import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.main.checkin.contract.MonthContract;
import com.dornenix.main.checkin.model.listener.GetRecordDetailListener;

public class MonthPresenter extends MonthContract.Presenter {


    @Override
    public void getSunlightClock(CheckInRecord checkInRecord) {
        mView.showLoading();
        mModel.getRecordDetail(checkInRecord, mView.getRxLifecycle(), new GetRecordDetailListener() {
            @Override
            public void getDetailSuccess(SunnyCheckInRecordResponse response) {
                mView.showData(response);
                mView.hideLoading();
            }

            @Override
            public void getDetailFail(Throwable e) {
                mView.hideLoading();
                // A fixed text is shown in place of the throwable's message, so the cause is not
                // displayed.
                mView.showErrorInfo("获取信息失败");
            }
        });
    }
}
