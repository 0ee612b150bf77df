/*
 * Defines the monthly record screen's roles. The presenter asks for records with a CheckInRecord
 * request, the model fetches them bound to a lifecycle provider and answers through
 * GetRecordDetailListener, and the view displays the response.
 */
package com.dornenix.main.checkin.contract;

import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.base.BaseView;
import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.main.checkin.model.listener.GetRecordDetailListener;
import com.trello.rxlifecycle.LifecycleProvider;

public class MonthContract {


    public abstract static class Presenter extends BasePresenter<View,Model>{
        abstract public void getSunlightClock(CheckInRecord checkInRecord);
    }

    public interface View extends BaseView{
        void showData(SunnyCheckInRecordResponse response);
    }



    public interface Model extends BaseModel{
        /**
         * The result arrives later through the listener, not as a return value.
         */
        void getRecordDetail(CheckInRecord checkInRecord, LifecycleProvider event, GetRecordDetailListener checkInClickListener);
    }

}
