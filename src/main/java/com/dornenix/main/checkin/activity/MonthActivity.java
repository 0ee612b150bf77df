/*
 * Monthly check-in calendar. It loads the user's whole check-in history through the presenter
 * once, caches the response in allData, and marks the days checked in during the month held in
 * mYear and mMonth. It also shows the continuous and cumulative counts and the stored phone.
 * Selecting a date updates mYear and mMonth and redraws the marks from the cached response, so
 * browsing months never refetches.
 */
package com.dornenix.main.checkin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dornenix.base.BaseActivity;
import com.dornenix.common.net.models.request.CheckInRecord;
import com.dornenix.common.net.models.response.SunnyCheckInRecordResponse;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.R;
import com.dornenix.main.bean.ClockSingsBean;
import com.dornenix.main.checkin.contract.MonthContract;
import com.dornenix.main.checkin.model.MonthModel;
import com.dornenix.main.checkin.presenter.MonthPresenter;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.trello.rxlifecycle.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The same path CheckInActivity builds when its month button is clicked.
 */
@Route(path = "/main/MonthActivity")
public class MonthActivity extends BaseActivity<MonthPresenter, MonthModel> implements MonthContract.View, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {

    TextView mTextMonthDay;

    TextView continuousDay;
    TextView countDay;
    TextView userName;

    ImageView returnBtn;

    ImageView selectMonthBtn;
    CalendarView mCalendarView;
    /**
     * mYear and mMonth pick which month's records get marked. mMonth is treated as 1–12, as the
     * zero-padding in showData shows.
     */
    private int mYear;
    private int mMonth;

    /**
     * Last response from the presenter; null until it arrives, and reused by onCalendarSelect to
     * redraw.
     */
    SunnyCheckInRecordResponse allData;


    @Override
    protected void initPresenter() {
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int initLayout() {
        return R.layout.main_checkin_month_activity;
    }

    @Override
    protected void initView() {
        mCalendarView = findViewById(R.id.calendarView);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mYear = mCalendarView.getCurYear();
        mTextMonthDay = findViewById(R.id.tv_month_day);
        returnBtn = findViewById(R.id.return_btn);
        selectMonthBtn = findViewById(R.id.select_month_btn);
        continuousDay = findViewById(R.id.continuous_day_number);
        countDay = findViewById(R.id.count_day_number);
        userName = findViewById(R.id.user_name);
    }

    @Override
    protected void initData() {
        mYear = mCalendarView.getCurYear();
        mMonth = mCalendarView.getCurMonth();
        mTextMonthDay.setText(mYear + "年" + mMonth + "月");
        CheckInRecord checkInRecord = new CheckInRecord();
        // Uses the same "PARENT_ID" preference as the check-in screen, defaulting to "0".
        checkInRecord.setAppUserId(SharedPreferencesUtils.getInstance().get("PARENT_ID", "0"));
        mPresenter.getSunlightClock(checkInRecord);
    }

    @Override
    protected void initListener() {
        selectMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the year picker at the year of the last selected date.
                mCalendarView.showYearSelectLayout(mYear);
            }
        });
        returnBtn.setOnClickListener(this);
    }

    /**
     * Builds a marked day; color is an ARGB int whose 0xFF top byte makes it fully opaque.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.return_btn) {
            finish();
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // A date in another month changes the lookup key, so the redraw shows that month's
        // records. If nothing has loaded yet, showData returns early.
        mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        mTextMonthDay.setText(mYear + "年" + mMonth + "月");
        showData(allData);
    }

    @Override
    public void onYearChange(int year) {
        // Updates only the title text; mYear is left unchanged until a date is selected.
        mTextMonthDay.setText(String.valueOf(year) + "年");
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
    public void showData(SunnyCheckInRecordResponse allData) {
        // Cached before the null check, so a null response also replaces earlier data.
        this.allData = allData;
        // Keyed by each Calendar's toString, as the loop below puts it.
        Map<String, Calendar> map = new HashMap<>();
        // nothing to show until the records have been loaded
        if (allData == null || allData.getData() == null) {
            return;
        }
        String clockSignJson = allData.getData().getClockSignJson();
        Gson gson = new Gson();

        ClockSingsBean clockSignsBean = gson.fromJson(clockSignJson, ClockSingsBean.class);
        String monthKey;
        // Builds the yyyy-MM key, e.g. mMonth 3 gives "<year>-03" and mMonth 11 gives "<year>-11".
        if (mMonth < 10) {
            monthKey = mYear + "-0" + mMonth;
        } else {
            monthKey = mYear + "-" + mMonth;
        }
        // A month with no records leaves the map empty. setSchemeDate then applies that empty map,
        // which removes marks carried over from the previous month.
        if (clockSignsBean.getClockSigns().get(monthKey) != null) {
            for (int i = 0; i < clockSignsBean.getClockSigns().get(monthKey).size(); i++) {
                String clockDate = clockSignsBean.getClockSigns().get(monthKey).get(i).getClockDate();
                // Splits "yyyy-MM-dd"; parseInt drops leading zeros, so "07" becomes 7.
                String[] dateParts = clockDate.split("-");
                // Builds two equal Calendars, one for its key and one as the value. Two records on
                // the same day share a key and so collapse into one mark.
                map.put(getSchemeCalendar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), 0xFF14CEC8, "").toString(),
                        getSchemeCalendar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), 0xFF14CEC8, ""));
            }
        }

        mCalendarView.setSchemeDate(map);
        // The counts come from the response as a whole and do not change with the selected month.
        continuousDay.setText(String.valueOf(allData.getData().getContinuous()));
        countDay.setText(String.valueOf(allData.getData().getCumulative()));
        // The phone number comes from the "PARENT_PHONE" preference; if it is absent, the text is
        // blank.
        userName.setText(SharedPreferencesUtils.getInstance().get("PARENT_PHONE", ""));
    }

    @Override
    public LifecycleProvider getRxLifecycle() {
        return this;
    }
}
