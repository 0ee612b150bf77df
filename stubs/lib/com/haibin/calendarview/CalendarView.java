// Stand-in for CalendarView (haibin): a month grid of day cells (fling sideways for the next or
// previous month), scheme marks from setSchemeDate, and a year list from showYearSelectLayout.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int MARK_TEXT = Color.WHITE;
    private static final int DAY_TEXT = 0xFF333333;
    private final TextView[] cells = new TextView[42];
    private final LinearLayout monthLayout;
    private final ListView yearList;
    private final GestureDetector gestureDetector;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        selected = day(curYear, curMonth, curDay);

        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = cell(context);
            tv.setText(name);
            week.addView(tv, new LayoutParams(0, cellHeight, 1));
        }
        monthLayout.addView(week);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final TextView tv = cell(context);
                tv.setOnClickListener(v -> {
                    int d = (Integer) v.getTag();
                    if (d > 0) {
                        select(day(shownYear, shownMonth, d), true);
                    }
                });
                cells[row * 7 + col] = tv;
                line.addView(tv, new LayoutParams(0, cellHeight, 1));
            }
            monthLayout.addView(line);
        }
        addView(monthLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        yearList = new ListView(context);
        yearList.setVisibility(GONE);
        addView(yearList, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight * 7));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (monthLayout.getVisibility() != VISIBLE || Math.abs(vx) < Math.abs(vy) * 2) {
                    return false;
                }
                // No date range is kept here: months flip without limit and onCalendarOutOfRange
                // is never called, unlike the library, which holds to a minimum and maximum date.
                int index = shownYear * 12 + shownMonth - 1 + (vx < 0 ? 1 : -1);
                int year = index / 12;
                int month = index % 12 + 1;
                select(day(year, month, year == curYear && month == curMonth ? curDay : 1), false);
                return true;
            }
        });
        render();
    }

    private static TextView cell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(DAY_TEXT);
        tv.setTag(0);
        return tv;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        shownYear = calendar.getYear();
        shownMonth = calendar.getMonth();
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView tv = cells[i];
            int d = i - offset + 1;
            // Days of the previous and next month stay blank and unclickable here, whereas the
            // library's month view by default also shows them and lets them be picked.
            if (d < 1 || d > days) {
                tv.setTag(0);
                tv.setText("");
                tv.setBackground(null);
                continue;
            }
            tv.setTag(d);
            String key = day(shownYear, shownMonth, d).toString();
            Calendar mark = schemes.get(key);
            String text = String.valueOf(d);
            if (mark != null && mark.getScheme() != null && !mark.getScheme().isEmpty()) {
                text += "\n" + mark.getScheme();
            }
            tv.setText(text);
            tv.setTypeface(null, shownYear == curYear && shownMonth == curMonth && d == curDay
                    ? Typeface.BOLD : Typeface.NORMAL);
            GradientDrawable bg = null;
            if (mark != null || key.equals(selected.toString())) {
                bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                if (mark != null) {
                    bg.setColor(mark.getSchemeColor());
                }
                if (key.equals(selected.toString())) {
                    bg.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.GRAY);
                }
            }
            tv.setBackground(bg);
            tv.setTextColor(mark != null ? MARK_TEXT : DAY_TEXT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector.onTouchEvent(ev) && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDate);
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    /** Shows a list of years around the given one; picking one shows that year's month. */
    public void showYearSelectLayout(int year) {
        // Offers only the 21 years from year - 10 to year + 10 as a plain list; the library's year
        // view spans its whole configured date range.
        final List<Integer> years = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int y = year - 10; y <= year + 10; y++) {
            years.add(y);
            labels.add(y + "年");
        }
        yearList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        yearList.setSelection(10);
        yearList.setOnItemClickListener((parent, view, position, id) -> {
            shownYear = years.get(position);
            yearList.setVisibility(GONE);
            monthLayout.setVisibility(VISIBLE);
            render();
            if (yearListener != null) {
                yearListener.onYearChange(shownYear);
            }
        });
        monthLayout.setVisibility(GONE);
        yearList.setVisibility(VISIBLE);
    }
}
