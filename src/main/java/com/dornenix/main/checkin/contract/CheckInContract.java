/*
 * Groups the three roles of the daily check-in screen. The presenter takes user actions and the
 * time text fields. The model issues the network calls, bound to a lifecycle provider, and reports
 * back through listener callbacks. The view receives results, time counts and error prompts. Model
 * results reach the view only through the presenter.
 */
package com.dornenix.main.checkin.contract;

import android.widget.TextView;

import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.base.BaseView;
import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.request.SunnyCheckIn;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.main.checkin.model.listener.CheckInClickListener;
import com.dornenix.main.checkin.model.listener.IsCheckInListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class CheckInContract {


    public abstract static class Presenter extends BasePresenter<View,Model>{

        abstract public void checkInClick(SunnyCheckIn body);

        /**
         * Type 0 checks the end field against the given hour and minute; any other type checks the
         * start field instead.
         */
        abstract public boolean checkTime(TextView newStartTime ,TextView newEndTime,int hour, int minute,int type);

        abstract public void count(TextView startTime, TextView endTime);

        abstract public void isCheckIn();

        }

    public interface View extends BaseView{

        void showStartError();

        void showEndError();

        void setCountTime(int hour, int min);

        void checkInSuccess();

        void checkInFail();

        void setData(SunnyCheckInRecordResponse response);

        void setCheckIn();

        void setTime(String startTime,String endTime);

    }

    public interface Model extends BaseModel{

        void checkInClick(SunnyCheckIn body, LifecycleProvider event, CheckInClickListener checkInClickListener);

        void isCheckIn(CheckInRecord checkInRecord, LifecycleProvider bindToLifecycle, IsCheckInListener isCheckInListener);
    }

}
