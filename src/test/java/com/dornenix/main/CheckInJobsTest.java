/*
 * Exercises the check-in screen, its month calendar and the audio player under Robolectric.
 * Check-ins are seeded on the server with clock, which always posts a fixed 07:00–08:00 window for
 * the given day. Screens are reached with route, which navigates by ARouter path and opens the
 * intent that was started. pickTime drives a time picker the way a user would. day finds a
 * calendar cell by walking the calendar's view tree, and marked reads that cell's text colour to
 * tell whether the day has a check-in. The audio test moves playback forward by advancing the main
 * looper's clock instead of waiting in real time.
 */
package com.dornenix.main;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.net.cases.base.UseCase;
import com.dornenix.main.activity.PlayAudioActivity;
import com.dornenix.main.checkin.activity.CheckInActivity;
import com.dornenix.main.checkin.activity.MonthActivity;
import com.dornenix.support.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckInJobsTest extends AppTest {

    /**
     * LocalDate's toString gives the ISO yyyy-MM-dd form, which is placed straight into the JSON.
     */
    private static void clock(String token, LocalDate day) {
        post("parent/appParent/addSunlightClock", "{\"clockDate\":\"" + day + "\",\"clockStartTime\":\"07:00:00\","
                + "\"clockEndTime\":\"08:00:00\"}", token);
    }

    /**
     * The generic return lets each caller assign the opened activity to its own type. A wrong type
     * fails only at that assignment.
     */
    private static <T extends Activity> T route(String path) {
        ARouter.getInstance().build(path).navigation();
        return open(nextStarted());
    }

    /**
     * Clicks the field to raise its picker and takes the latest dialog shown. It then sets the
     * time and presses the positive button, so the activity's time-set callback runs as for a real
     * pick.
     */
    private static void pickTime(Activity a, int id, int hour, int minute) {
        click(a.findViewById(id));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Assumes the calendar's first child is a grid of seven-cell rows, with row 0 as the weekday
     * header, so indices 7 to 48 cover rows 1 to 6. Cells are matched by their Integer tag. For
     * example, index 10 is row 10/7 = 1, column 10%7 = 3.
     */
    private static TextView day(MonthActivity m, int d) {
        ViewGroup month = (ViewGroup) ((ViewGroup) m.findViewById(R.id.calendarView)).getChildAt(0);
        for (int i = 7; i < 49; i++) {
            TextView cell = (TextView) ((ViewGroup) month.getChildAt(i / 7)).getChildAt(i % 7);
            if (Integer.valueOf(d).equals(cell.getTag())) {
                return cell;
            }
        }
        // An AssertionError reports a missing day as a test failure rather than as a null further
        // on.
        throw new AssertionError("no day " + d);
    }

    private static boolean marked(MonthActivity m, int d) {
        // A day with a check-in is drawn in white text; any other colour counts as unmarked.
        return day(m, d).getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void checkInLocksTodayAndKeepsItsTimes() {
        String token = logIn("13615150201");
        LocalDate today = LocalDate.now();
        // Seeding yesterday makes the total 1 before today's check-in, which the first wait relies
        // on.
        clock(token, today.minusDays(1));
        CheckInActivity c = route("/main/CheckInActivity");
        waitFor(() -> text(c, R.id.check_in_count).equals("累计签到1天啦~"));
        // Pressing check-in before any time is picked is refused because start equals end.
        click(c.findViewById(R.id.click_btn));
        waitForToast("开始时间等于结束时间");
        // End is moved first to 23:59 so that start 08:50 passes the order check. The duration is
        // 23:59 − 08:50 = 15 h 9 min.
        pickTime(c, R.id.end_time, 23, 59);
        pickTime(c, R.id.start_time, 8, 50);
        assertEquals("15小时9分钟\n立即打卡", text(c, R.id.long_time));
        // 10:10 − 08:50 = 1 h 20 min.
        pickTime(c, R.id.end_time, 10, 10);
        assertEquals("1小时20分钟\n立即打卡", text(c, R.id.long_time));
        click(c.findViewById(R.id.click_btn));
        waitForToast("打卡成功");
        assertEquals("已打卡", text(c, R.id.long_time));
        // Once checked in, the button is no longer clickable, so today cannot be checked in twice.
        assertFalse(c.findViewById(R.id.click_btn).isClickable());
        // Index 1 is expected to hold today's entry, with the seeded day at index 0.
        Map<String, Object> stored = server.checkIns("13615150201").get(1);
        assertEquals(today.toString(), stored.get("clockDate"));
        assertEquals("08:50:00", stored.get("clockStartTime"));
        assertEquals("10:10:00", stored.get("clockEndTime"));
        click(c.findViewById(R.id.month_btn));
        assertEquals(MonthActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second open must reload today's times and the locked state, and the total now counts
        // today.
        CheckInActivity again = route("/main/CheckInActivity");
        waitFor(() -> text(again, R.id.check_in_count).equals("累计签到2天啦~"));
        assertEquals("08:50", text(again, R.id.start_time));
        assertEquals("10:10", text(again, R.id.end_time));
        assertEquals("已打卡", text(again, R.id.long_time));
    }

    /** CheckInPresenter.checkTime (hour and minute order, both pickers) and count's borrow. */
    @Test
    public void timePickersRefuseWrongOrder() {
        logIn("13615150202");
        CheckInActivity c = route("/main/CheckInActivity");
        // Start 00:00 and end 10:20 give 10 h 20 min.
        pickTime(c, R.id.start_time, 0, 0);
        pickTime(c, R.id.end_time, 10, 20);
        assertEquals("10小时20分钟\n立即打卡", text(c, R.id.long_time));
        // A start of 10:30 after an end of 10:20 is refused, and start keeps 00:00.
        pickTime(c, R.id.start_time, 10, 30);
        waitForToast("开始时间不能大于结束时间");
        assertEquals("00:00", text(c, R.id.start_time));
        // Equal times are allowed and give 0 h 0 min.
        pickTime(c, R.id.start_time, 10, 20);
        assertEquals("0小时0分钟\n立即打卡", text(c, R.id.long_time));
        // 10:19 has the same hour as the start, so this refusal comes from the minute comparison.
        pickTime(c, R.id.end_time, 10, 19);
        waitForToast("结束时间不能小于开始时间");
        // 11:00 and 09:59 differ from 10:20 in the hour, which covers the hour comparison in both
        // pickers. Both are refused, so both times stay 10:20.
        pickTime(c, R.id.start_time, 11, 0);
        waitForToast("开始时间不能大于结束时间");
        pickTime(c, R.id.end_time, 9, 59);
        waitForToast("结束时间不能小于开始时间");
        assertEquals("10:20", text(c, R.id.start_time));
        assertEquals("10:20", text(c, R.id.end_time));
        // 09:45 to 10:20 needs a borrow: 20 − 45 is negative, so one hour becomes 60 minutes,
        // giving 0 h 35 min.
        pickTime(c, R.id.start_time, 9, 45);
        assertEquals("0小时35分钟\n立即打卡", text(c, R.id.long_time));
    }

    @Test
    public void monthShowsMarksCountsAndSelections() {
        String token = logIn("13615150203");
        LocalDate today = LocalDate.now();
        // Seeds today, yesterday and the 3rd of this month next year. The total is 3, and the
        // consecutive run is 2 (yesterday and today).
        clock(token, today);
        clock(token, today.minusDays(1));
        clock(token, today.plusYears(1).withDayOfMonth(3));
        MonthActivity m = route("/main/MonthActivity");
        waitFor(() -> text(m, R.id.count_day_number).equals("3"));
        assertEquals("2", text(m, R.id.continuous_day_number));
        assertEquals("13615150203", text(m, R.id.user_name));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(m, R.id.tv_month_day));
        assertTrue(marked(m, today.getDayOfMonth()));

        // The month selector shows a year list as the calendar's second child. Item 11 is taken as
        // next year, as the heading assertion that follows confirms.
        click(m.findViewById(R.id.select_month_btn));
        ListView years = (ListView) ((ViewGroup) m.findViewById(R.id.calendarView)).getChildAt(1);
        years.performItemClick(null, 11, 11);
        assertEquals((today.getYear() + 1) + "年", text(m, R.id.tv_month_day));
        // Clicking day 3 in the year view returns to the current month of that year, where the
        // seeded 3rd must be marked.
        click(day(m, 3));
        assertEquals((today.getYear() + 1) + "年" + today.getMonthValue() + "月", text(m, R.id.tv_month_day));
        assertTrue(marked(m, 3));
        // Picks a day with no check-in in that month. If today is the 3rd, day 4 is used instead,
        // because 3 is marked.
        assertFalse(marked(m, today.getDayOfMonth() == 3 ? 4 : today.getDayOfMonth()));
    }

    /** MonthActivity's key for a month below 10 ("yyyy-0M"), reached by swiping the calendar. */
    @Test
    public void monthBelowTenShowsItsMarks() {
        String token = logIn("13615150204");
        // Steps a month at a time from the 1st of this month until the month number is below 10.
        // The target is therefore at most four months ahead; from September the steps are Oct,
        // Nov, Dec, then Jan.
        LocalDate target = LocalDate.now().withDayOfMonth(1);
        do {
            target = target.plusMonths(1);
        } while (target.getMonthValue() >= 10);
        clock(token, target.withDayOfMonth(5));
        clock(token, target.withDayOfMonth(7));
        MonthActivity m = route("/main/MonthActivity");
        waitFor(() -> text(m, R.id.count_day_number).equals("2"));
        View calendar = m.findViewById(R.id.calendarView);
        String heading = target.getYear() + "年" + target.getMonthValue() + "月";
        // Allows up to four swipes, matching the furthest target. Each swipe drags left from x 280
        // to x 40 at a fixed y, and the loop stops once the heading matches.
        for (int i = 0; i < 4 && !heading.equals(text(m, R.id.tv_month_day)); i++) {
            long t = SystemClock.uptimeMillis();
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 280, 100, 0));
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 100, 0));
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 100, 0));
            // Idling the main looper lets the page change and heading update before the next
            // check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(heading, text(m, R.id.tv_month_day));
        assertTrue(marked(m, 5));
        assertTrue(marked(m, 7));
        // Day 6 lies between the two seeded days and must stay unmarked.
        assertFalse(marked(m, 6));
    }

    @Test
    public void audioPlaysPausesSeeksAndCompletes() {
        // The media info is registered under the same server-resolved URL the player uses. The
        // track lasts 100000 ms, shown as 01:40.
        String url = UseCase.toServer("https://file.vision-app.example//video/5ef85a43-da19-4959-83fb-a14d7aaf2226.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(100000, 0));
        ARouter.getInstance().build("/main/PlayAudioActivity").greenChannel().navigation();
        PlayAudioActivity p = open(nextStarted());
        View play = p.findViewById(R.id.btn_play);
        click(play);
        // Advancing 3.5 s of looper time puts playback at 3 whole seconds, shown as 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03/01:40", text(p, R.id.progress_text));
        assertEquals("01:40", text(p, R.id.time_text));
        assertEquals(pauseColor(p), color(play));

        // A second click pauses, so two more seconds of idle time must not move the progress.
        click(play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:03/01:40", text(p, R.id.progress_text));
        SeekBar seek = p.findViewById(R.id.seek_bar);
        long t = SystemClock.uptimeMillis();
        // Tapping the horizontal middle of the bar should land near 50000 of 100000. The
        // 30000–70000 range leaves room for padding.
        float x = seek.getWidth() / 2f;
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, seek.getHeight() / 2f, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, seek.getHeight() / 2f, 0));
        int at = seek.getProgress();
        assertTrue(at > 30000 && at < 70000);
        click(play);
        shadowOf(Looper.getMainLooper()).idle();
        // After resuming, the text shows the sought position in whole seconds; for example, 50123
        // ms gives 00:50.
        assertEquals(String.format("00:%02d/01:40", at / 1000), text(p, R.id.progress_text));

        // Sixty seconds of looper time are expected to reach the end, after which the text, the
        // bar and the button colour reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("00:00", text(p, R.id.progress_text));
        assertEquals(0, seek.getProgress());
        assertFalse(pauseColor(p) == color(play));
    }

    /**
     * The pause drawable's colour is what the play button's background is compared with to tell
     * its state.
     */
    private static int pauseColor(Activity a) {
        return ((GradientDrawable) a.getDrawable(R.drawable.common_play_audio_pause)).getColor().getDefaultColor();
    }

    private static int color(View v) {
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }
}
