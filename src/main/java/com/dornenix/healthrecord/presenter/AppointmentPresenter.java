/*
 * Submits an appointment message through the model, keeping a loading state on from the call until
 * one of the three outcomes arrives.
 */
package com.dornenix.healthrecord.presenter;

import com.dornenix.common.net.models.request.ReservationMessage;
import com.dornenix.common.net.models.response.ReservationMessageResponse;
import com.dornenix.healthrecord.contract.AppointmentContract;
import com.dornenix.healthrecord.model.listener.AppointmentListener;

public class AppointmentPresenter extends AppointmentContract.Presenter {


    @Override
    public void commitMessage(ReservationMessage message) {
        mView.showLoading();
        mModel.commitMessage(message, mView.getRxLifecycle(), new AppointmentListener() {
            @Override
            public void commitSuccess(ReservationMessageResponse reservationMessageResponse) {
                // A response code of "1" is the only success. Any other code reaches the view
                // through commitFail, the same way a thrown network error does.
                if (reservationMessageResponse.getCode().equals("1")) {
                    mView.hideLoading();
                    mView.commitSuccess();
                } else {
                    mView.hideLoading();
                    mView.commitFail();
                }
            }

            @Override
            public void commitFail(Throwable e) {
                mView.hideLoading();
                mView.commitFail();
            }
        });
    }
}
