/*
 * Declares the three roles for submitting an appointment message: a presenter that takes a
 * ReservationMessage, a model that sends it bound to a lifecycle and reports through
 * AppointmentListener, and a view told only success or failure.
 */
package com.dornenix.healthrecord.contract;

import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.base.BaseView;
import com.dornenix.common.net.models.request.ReservationMessage;
import com.dornenix.healthrecord.model.listener.AppointmentListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class AppointmentContract {

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void commitMessage(ReservationMessage message);
    }

    public interface View extends BaseView {
        void commitSuccess();
        void commitFail();
    }

    public interface Model extends BaseModel {
        void commitMessage(ReservationMessage message, LifecycleProvider rxLifecycle,AppointmentListener listener);
    }

}
