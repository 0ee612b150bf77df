/*
 * Daily check-in screen where the user picks a start and end time and then submits them. The two
 * time TextViews are the only store of the chosen times as "HH:mm" text. The pickers parse that
 * text, the presenter validates each new pick and recomputes the duration from it, and the submit
 * builds a SunnyCheckIn request from it. The request also carries today's date and month and the
 * stored user id. The presenter reports back through the View callbacks: errors, duration, success
 * or failure, cumulative count and times. setCheckIn locks the inputs once a check-in exists.
 */
package com.dornenix.main.checkin.activity;

import android.app.TimePickerDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.base.BaseActivity;
import com.dornenix.common.net.models.request.SunnyCheckIn;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.R;
import com.dornenix.main.checkin.contract.CheckInContract;
import com.dornenix.main.checkin.model.CheckInModel;
import com.dornenix.main.checkin.presenter.CheckInPresenter;
import com.trello.rxlifecycle.LifecycleProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * ARouter resolves this screen by this path string, so renaming it breaks any navigation that
 * builds the same path.
 */
@Route(path = "/main/CheckInActivity")
public class CheckInActivity extends BaseActivity<CheckInPresenter, CheckInModel> implements View.OnClickListener, CheckInContract.View {

    /**
     * month is the image button that opens the monthly calendar screen.
     */
    private ImageView returnBtn, month;
    private TextView startTime, endTime, longTime, checkInCount;
    private LinearLayout clickBtn;

    @Override
    protected void initPresenter() {
        // Hands this view and the model to the presenter so its calls into the View methods below
        // reach this screen.
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_checkin_checkin_activity;
    }

    @Override
    protected void initView() {
        returnBtn = findViewById(R.id.return_btn);
        month = findViewById(R.id.month_btn);
        startTime = findViewById(R.id.start_time);
        endTime = findViewById(R.id.end_time);
        longTime = findViewById(R.id.long_time);
        clickBtn = findViewById(R.id.click_btn);
        checkInCount = findViewById(R.id.check_in_count);
    }

    //设置默认时间
    @Override
    protected void initData() {
        // "HH:mm" is the format the pickers later split on ':'. Both fields start at the same
        // minute, so the submit button refuses until one of them changes.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String time = format.format(Calendar.getInstance().getTime());
        startTime.setText(time);
        endTime.setText(time);
        mPresenter.isCheckIn();
    }

    @Override
    protected void initListener() {
        returnBtn.setOnClickListener(this);
        month.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        clickBtn.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showErrorInfo(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // The checks are not chained with else, but each click id matches only one branch.
        int id = view.getId();
        if (id == R.id.return_btn) {
            finish();
        }
        if (id == R.id.month_btn) {
            ARouter.getInstance().build("/main/MonthActivity").navigation();
        }
        //修改开始时间
        if (id == R.id.start_time) {
            // Parses the shown "HH:mm" text, e.g. "08:30" gives hour 8 and minute 30. Text in any
            // other form would make split or parseInt throw.
            String sTime = startTime.getText().toString();
            //分割时间
            String[] startParts = sTime.split(":");
            //时间初始化
            int sHour = Integer.parseInt(startParts[0]);
            int sMinute = Integer.parseInt(startParts[1]);
            //时间选择器
            TimePickerDialog timePickerDialog = new TimePickerDialog(CheckInActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    String hourText;
                    String minuteText;
                    hourText = String.valueOf(hourOfDay);
                    // Pads single-digit hours, so 7 becomes "07" and the text stays in "HH:mm".
                    if (hourOfDay < 10) {
                        hourText = "0" + String.valueOf(hourOfDay);
                    }
                    // Both branches run the same presenter check, passing 0 to mark the start
                    // field. They differ only in minute padding (5 becomes "05"). If the check
                    // fails, the shown text is left unchanged.
                    if (minute < 10) {
                         if(mPresenter.checkTime(startTime,endTime,hourOfDay,minute,0)){
                             minuteText = "0" + String.valueOf(minute);
                             startTime.setText(hourText + ":" + minuteText);
                             // Recomputes the duration from both fields after the new start time
                             // is written, so it never uses the old value.
                             mPresenter.count(startTime,endTime);
                         }
                    } else {
                        if(mPresenter.checkTime(startTime,endTime,hourOfDay,minute,0)){
                            minuteText = String.valueOf(minute);
                            startTime.setText(hourText + ":" + minuteText);
                            mPresenter.count(startTime,endTime);
                        }

                    }
                }
            }, sHour, sMinute, true);
            timePickerDialog.show();
        }
        //修改结束时间
        if (id == R.id.end_time) {
            String eTime = endTime.getText().toString();
            //分割时间
            String[] endParts = eTime.split(":");
            //时间初始化
            int eHour = Integer.parseInt(endParts[0]);
            int eMinute = Integer.parseInt(endParts[1]);
            //时间选择器
            TimePickerDialog timePickerDialog = new TimePickerDialog(CheckInActivity.this, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    String hourText;
                    String minuteText;
                    hourText = String.valueOf(hourOfDay);
                    if (hourOfDay < 10) {
                        hourText = "0" + String.valueOf(hourOfDay);
                    }
                    if (minute < 10) {
                        if(mPresenter.checkTime(startTime,endTime,hourOfDay,minute,1)){
                            minuteText = "0" + String.valueOf(minute);
                            endTime.setText(hourText + ":" + minuteText);
                            mPresenter.count(startTime,endTime);
                        }

                    } else {
                        if(mPresenter.checkTime(startTime,endTime,hourOfDay,minute,1)){
                            minuteText = String.valueOf(minute);
                            endTime.setText(hourText + ":" + minuteText);
                            mPresenter.count(startTime,endTime);
                        }

                    }
                }
            }, eHour, eMinute, true);
            timePickerDialog.show();
        }
        //打卡
        if (id == R.id.click_btn) {
                // Compares the raw "HH:mm" texts, so a zero-length session is refused here. Order
                // errors are caught earlier by checkTime when a time is picked.
                if(startTime.getText().toString().equals(endTime.getText().toString())){
                    Toast.makeText(getApplicationContext(), "开始时间等于结束时间", Toast.LENGTH_SHORT).show();
                }else {
                    SunnyCheckIn sunnyCheckIn = new SunnyCheckIn();
                    // Both dates come from the device clock at click time, formatted in the
                    // default time zone and locale.
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
                    String clockDate = dateFormat.format(new Date());
                    String clockMonth = monthFormat.format(new Date());
                    // The user id is read from the "PARENT_ID" preference; if it is absent, "0" is
                    // sent.
                    sunnyCheckIn.setAppUserId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
                    sunnyCheckIn.setClockDate(clockDate);
                    // Appends seconds to match the request format, e.g. "08:30" becomes
                    // "08:30:00".
                    sunnyCheckIn.setClockStartTime(startTime.getText().toString()+":00");
                    sunnyCheckIn.setClockEndTime(endTime.getText().toString()+":00");
                    sunnyCheckIn.setClockMonth(clockMonth);
                    sunnyCheckIn.setRemark("");
                    // The presenter takes the request from here; this activity does nothing
                    // further until a View callback arrives.
                    mPresenter.checkInClick(sunnyCheckIn);
                }
        }
    }

    @Override
    public void showStartError() {
        Toast.makeText(getApplicationContext(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEndError() {
        Toast.makeText(getApplicationContext(), "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCountTime(int hour, int min) {
        // hour=1, min=5 shows "1小时5分钟" above "立即打卡". Minutes are not padded.
        longTime.setText(hour + "小时" + min + "分钟\n立即打卡");
    }

    @Override
    public void checkInSuccess() {
        Toast.makeText(getApplicationContext(), "打卡成功", Toast.LENGTH_SHORT).show();
        // Reuses setCheckIn so a successful submit locks the screen the same way an existing
        // check-in does.
        this.setCheckIn();
    }

    @Override
    public void checkInFail() {
        Toast.makeText(getApplicationContext(), "打卡失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCheckIn() {
        // Replaces the duration text and disables the submit button and both time fields, which
        // blocks edits and a second submit. The return and month buttons stay active.
        longTime.setText("已打卡");
        longTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        clickBtn.setClickable(false);
        startTime.setClickable(false);
        endTime.setClickable(false);
    }

    @Override
    public void setData(SunnyCheckInRecordResponse allData) {
        // E.g. a cumulative value of 12 shows "累计签到12天啦~".
        checkInCount.setText("累计签到" + allData.getData().getCumulative() + "天啦~");
    }

    @Override
    public void setTime(String start, String end) {
        // Writes the texts directly with no checkTime or count call. Later picks parse these
        // texts, so they must be in "HH:mm" form.
        startTime.setText(start);
        endTime.setText(end);
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returning the activity lets the presenter tie its Rx subscriptions to this screen's
        // lifecycle.
        return this;
    }
}
