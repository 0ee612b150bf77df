/*
 * Drives the check-in screen. It wraps each model call in the view's loading indicator, validates
 * and subtracts the hour:minute times the user picked, and reads today's start and end times from
 * the record's JSON when the record marks today as checked in. mModel and mView come from the base
 * presenter and must be attached before any method runs. Network results come back through
 * anonymous listeners that call into the view.
 */
package com.dornenix.main.checkin.presenter;

import android.widget.TextView;

import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.request.SunnyCheckIn;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.common.net.models.response.SunnyCheckInResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.bean.ClockSingsBean;
import com.dornenix.main.checkin.contract.CheckInContract;
import com.dornenix.main.checkin.model.listener.CheckInClickListener;
import com.dornenix.main.checkin.model.listener.IsCheckInListener;
import com.google.gson.Gson;

import java.util.Calendar;

public class CheckInPresenter extends CheckInContract.Presenter {


    @Override
    public void checkInClick(SunnyCheckIn body) {
        mView.showLoading();
        mModel.checkInClick(body, mView.getRxLifecycle(),new CheckInClickListener() {
            @Override
            public void checkInSuccess(SunnyCheckInResponse response) {
                mView.checkInSuccess();
                mView.hideLoading();
            }

            @Override
            public void checkInFailed(Throwable e) {
                mView.checkInFail();
                mView.hideLoading();
            }
        });
    }

    @Override
    public boolean checkTime(TextView newStartTime, TextView newEndTime, int hour, int minute, int type) {

        // Both fields must hold hour:minute text; a missing colon or non-numeric part throws from
        // the index or from parseInt.
        String sTime = newStartTime.getText().toString();

        String[] startParts = sTime.split(":");


        int startHour = Integer.parseInt(startParts[0]);
        int startMin = Integer.parseInt(startParts[1]);

        String eTime = newEndTime.getText().toString();

        String[] endParts = eTime.split(":");

        int endHour = Integer.parseInt(endParts[0]);
        int endMin = Integer.parseInt(endParts[1]);

        // Type 0: the given time must not be after the end field. With end 17:30, a time of 17:45
        // fails with showStartError and 17:30 passes. Other types: the given time must not be
        // before the start field. With start 09:15, a time of 09:10 fails with showEndError.
        if(type == 0){

            if(endHour < hour){
                mView.showStartError();
                return false;
            }else if(endHour == hour){

                if(endMin < minute){
                    mView.showStartError();
                    return false;
                }

            }
            return true;

        }else{

            if(startHour > hour){
                mView.showEndError();
                return false;
            }else if(startHour == hour){
                if(startMin > minute){
                    mView.showEndError();
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void count(TextView startTime, TextView endTime) {
        String sTime = startTime.getText().toString();
        String[] startParts = sTime.split(":");

        int startHour = Integer.parseInt(startParts[0]);
        int startMin = Integer.parseInt(startParts[1]);

        String eTime = endTime.getText().toString();
        String[] endParts = eTime.split(":");

        int endHour = Integer.parseInt(endParts[0]);
        int endMin = Integer.parseInt(endParts[1]);

        // Borrows an hour when the end minutes are smaller. For start 08:40 and end 17:10, the end
        // becomes 16:70, giving 8 h 30 min. An end before the start, such as 10:00 to 09:00, gives
        // a negative hour count.
        if(endMin < startMin){

            endMin += 60;

            endHour -= 1;

            mView.setCountTime(endHour-startHour, endMin-startMin);

        }else{
            mView.setCountTime(endHour-startHour, endMin-startMin);
        }

    }

    @Override
    public void isCheckIn() {
        mView.showLoading();
        CheckInRecord checkInRecord = new CheckInRecord();
        // The user id is read from shared preferences under PARENT_ID, falling back to "0" when it
        // is unset.
        checkInRecord.setAppUserId(SharedPreferencesUtils.getInstance().get("PARENT_ID","0"));
        mModel.isCheckIn(checkInRecord, mView.getRxLifecycle(), new IsCheckInListener() {
            @Override
            public void isCheckInSuccess(SunnyCheckInRecordResponse response) {

                String todayIsClock = response.getData().getTodayIsClock();

                mView.setData(response);

                // Only the value "1" switches the view to the checked-in state and fills in
                // today's times; setData has already run in every case.
                if(todayIsClock.equals("1")){
                    mView.setCheckIn();
                    setTime(response);
                    mView.hideLoading();
                }
                // Reached on both paths, so the indicator is hidden even when today is not checked
                // in.
                mView.hideLoading();
            }

            @Override
            public void isCheckInFail(Throwable e) {
                mView.hideLoading();
                // The throwable's own message is shown as the error text.
                mView.showErrorInfo(e.getMessage());
            }
        });

    }

    /**
     * Looks up today's entry in the month-keyed map parsed from clockSignJson. It passes that
     * entry's start and end times, cut to their first five characters, to the view.
     */
    private void setTime(SunnyCheckInRecordResponse response) {

        //解析，当天的打卡时间
        String clockSignJson = response.getData().getClockSignJson();
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. Month and day are padded to two digits so
        // they match the year-MM keys and year-MM-dd dates compared below; for example, month
        // index 2 gives "03".
        String month = String.format("%02d", calendar.get(Calendar.MONTH)+1);
        String day = String.format("%02d", calendar.get(Calendar.DATE));

        ClockSingsBean clockSingsBean = new Gson().fromJson(clockSignJson, ClockSingsBean.class);

        // A month with no entry in the map is skipped, and the view keeps whatever times it had.
        if(clockSingsBean.getClockSigns().get(year+"-"+month) != null){
            for (int i = 0; i < clockSingsBean.getClockSigns().get(year+"-"+month).size(); i++) {
                if( clockSingsBean.getClockSigns().get(year+"-"+month).get(i).getClockDate().equals(year+"-"+month+"-"+day) ){

                    String clockStartTime = clockSingsBean.getClockSigns().get(year + "-" + month).get(i).getClockStartTime();

                    String clockEndTime = clockSingsBean.getClockSigns().get(year + "-" + month).get(i).getClockEndTime();

                    // The first five characters are the hour:minute form that count and checkTime
                    // parse. A shorter string throws here, and every entry matching today calls
                    // setTime again.
                    mView.setTime(clockStartTime.substring(0,5),clockEndTime.substring(0,5));

                }

            }
        }

    }
}
