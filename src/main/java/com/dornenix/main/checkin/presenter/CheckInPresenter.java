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
    public boolean checkTime(TextView newStartTime, TextView newEndTime, int startHour, int endHour, int type) {

        String sTime = newStartTime.getText().toString();

        String[] stime = sTime.split(":");


        int mSHour = Integer.parseInt(stime[0]);
        int mSMin = Integer.parseInt(stime[1]);

        String eTime = newEndTime.getText().toString();

        String[] etime = eTime.split(":");

        int mEHour = Integer.parseInt(etime[0]);
        int mEMin = Integer.parseInt(etime[1]);

        if(type == 0){

            if(mEHour < startHour){
                mView.showStartError();
                return false;
            }else if(mEHour == startHour){

                if(mEMin < endHour){
                    mView.showStartError();
                    return false;
                }

            }
            return true;

        }else{

            if(mSHour > startHour){
                mView.showEndError();
                return false;
            }else if(mSHour == startHour){
                if(mSMin > endHour){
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
        String[] stime = sTime.split(":");

        int mSHour = Integer.parseInt(stime[0]);
        int mSMin = Integer.parseInt(stime[1]);

        String endTime1 = endTime.getText().toString();
        String[] etime = endTime1.split(":");

        int mEHour = Integer.parseInt(etime[0]);
        int mEMin = Integer.parseInt(etime[1]);

        if(mEMin < mSMin){

            mEMin += 60;

            mEHour -= 1;

            mView.setCountTime(mEHour-mSHour, mEMin-mSMin);

        }else{
            mView.setCountTime(mEHour-mSHour, mEMin-mSMin);
        }

    }

    @Override
    public void isCheckIn() {
        mView.showLoading();
        CheckInRecord checkInRecord = new CheckInRecord();
        checkInRecord.setAppUserId(SharedPreferencesUtils.getInstance().get("PARENT_ID","0"));
        mModel.isCheckIn(checkInRecord, mView.getRxLifecycle(), new IsCheckInListener() {
            @Override
            public void isCheckInSuccess(SunnyCheckInRecordResponse response) {

                String todayIsClock = response.getData().getTodayIsClock();

                mView.setData(response);

                if(todayIsClock.equals("1")){
                    mView.setCheckIn();
                    setTime(response);
                    mView.hideLoading();
                }
                mView.hideLoading();
            }

            @Override
            public void isCheckInFail(Throwable e) {
                mView.hideLoading();
                mView.showErrorInfo(e.getMessage());
            }
        });

    }

    private void setTime(SunnyCheckInRecordResponse response) {

        //解析，当天的打卡时间
        String clockSignJson = response.getData().getClockSignJson();
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        String month = String.format("%02d", calendar.get(Calendar.MONTH)+1);
        String day = String.format("%02d", calendar.get(Calendar.DATE));

        ClockSingsBean clockSingsBean = new Gson().fromJson(clockSignJson, ClockSingsBean.class);

        if(clockSingsBean.getClockSigns().get(year+"-"+month) != null){
            for (int i = 0; i < clockSingsBean.getClockSigns().get(year+"-"+month).size(); i++) {
                if( clockSingsBean.getClockSigns().get(year+"-"+month).get(i).getClockDate().equals(year+"-"+month+"-"+day) ){

                    String clockStartTime = clockSingsBean.getClockSigns().get(year + "-" + month).get(i).getClockStartTime();

                    String clockEndTime = clockSingsBean.getClockSigns().get(year + "-" + month).get(i).getClockEndTime();

                    mView.setTime(clockStartTime.substring(0,5),clockEndTime.substring(0,5));

                }

            }
        }

    }
}
