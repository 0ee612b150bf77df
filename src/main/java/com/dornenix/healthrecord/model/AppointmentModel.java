/*
 * Sends a reservation message to the server and passes the single outcome to the caller's
 * AppointmentListener, either the parsed response or the error.
 */
package com.dornenix.healthrecord.model;

import com.dornenix.common.net.cases.NetService;
import com.dornenix.common.net.extension.BaseSubscriber;
import com.dornenix.common.net.models.request.ReservationMessage;
import com.dornenix.common.net.models.response.ReservationMessageResponse;
import com.dornenix.healthrecord.contract.AppointmentContract;
import com.dornenix.healthrecord.model.listener.AppointmentListener;
import com.trello.rxlifecycle.LifecycleProvider;

/**
 * 提交预约留言
 */
public class AppointmentModel implements AppointmentContract.Model {

    /**
     * The request is composed with rxLifecycle.bindToLifecycle(), so the subscription ends when
     * the supplied provider reaches its matching end event, and after that neither listener method
     * is called.
     */
    @Override
    public void commitMessage(ReservationMessage message, LifecycleProvider rxLifecycle, AppointmentListener appointmentListener) {
        /**
         * 上传服务器预约留言
         */
        new NetService().reservationMessageResponse("https://fusion.vision-app.example/fusion/appMessage/addAppMessage", message).compose(rxLifecycle.bindToLifecycle()).subscribe(new BaseSubscriber<ReservationMessageResponse>() {
            @Override
            public void onError(Throwable e) {
                // Errors from the request are passed on unchanged, and the presenter decides what
                // the view shows.
                appointmentListener.commitFail(e);
            }

            @Override
            public void onNext(ReservationMessageResponse reservationMessageResponse) {
                appointmentListener.commitSuccess(reservationMessageResponse);
            }
        });

    }

}
