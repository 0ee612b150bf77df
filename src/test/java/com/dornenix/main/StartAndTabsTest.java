/*
 * Drives the main module's screens under Robolectric: the launcher path through splash and welcome
 * pages to the main screen, bottom tabs and the fragments they show, the privacy dialog, a
 * broadcast toast and the two module init screens. Robolectric only records the activities the app
 * starts, so each test opens them itself from the started intents. After a click, the helpers idle
 * the main looper so posted UI work finishes before the asserts. The privacy test depends on
 * AppTest clearing preferences before each test, so the dialog appears on the first open.
 */
package com.dornenix.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.activity.MainActivity;
import com.dornenix.main.activity.WelcomeActivity;
import com.dornenix.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndTabsTest extends AppTest {

    /**
     * greenChannel skips the router's interceptors, so opening the main screen does not depend on
     * the login state.
     */
    private static MainActivity openMain() {
        ARouter.getInstance().build("/main/MainActivity").greenChannel().navigation();
        return open(nextStarted());
    }

    /**
     * The main looper is idled after the click so the fragment switch the click posts has run
     * before the caller checks fragments.
     */
    private static void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherSplashWelcomePagesThenMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        // Advances the looper clock by one second, which is enough for the splash screen to start
        // its successor and finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        WelcomeActivity welcome = open(nextStarted());
        String first = text(welcome, R.id.tv_describe);
        assertTrue(first.contains("筛查报告"));
        // The ViewPager is the first child of the R.id.viewpager container, not that view itself.
        ViewPager pager = (ViewPager) ((ViewGroup) welcome.findViewById(R.id.viewpager)).getChildAt(0);
        // The adapter has four welcome pages, and moving to index 2 must change the description
        // text that sits outside the pager.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertTrue(text(welcome, R.id.tv_describe).contains("近视防控科普"));
        click(welcome.findViewById(R.id.btn_start));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tabsSwitchFragmentsToolCardAndBackTwiceExits() {
        MainActivity main = openMain();
        FragmentManager fm = main.getSupportFragmentManager();
        int[] tabs = {R.id.rb_info, R.id.rb_record, R.id.rb_mine, R.id.rb_home};
        String[] tags = {MainConstants.INFORMATION, MainConstants.RECORD, MainConstants.MINE_TAG, MainConstants.HOME_TAG};
        // For each tab i, only the fragment tagged tags[i] may exist and be visible. For example,
        // at i = 0, a click on rb_info leaves INFORMATION visible, while RECORD, MINE_TAG and
        // HOME_TAG are hidden or not yet created.
        for (int i = 0; i < tabs.length; i++) {
            tab(main, tabs[i]);
            for (String tag : tags) {
                Fragment f = fm.findFragmentByTag(tag);
                // The tag is passed as the assertion message, so a failure names the fragment that
                // broke the rule.
                assertEquals(tag, tag.equals(tags[i]), f != null && !f.isHidden());
            }
        }
        // The tool card on the home fragment must switch to the information tab, as the next two
        // asserts show.
        click(fm.findFragmentByTag(MainConstants.HOME_TAG).getView().findViewById(R.id.cl_tool));
        assertFalse(fm.findFragmentByTag(MainConstants.INFORMATION).isHidden());
        assertTrue(fm.findFragmentByTag(MainConstants.HOME_TAG).isHidden());
        // The same ACTION_DOWN event is sent twice: the first press only shows the exit hint
        // toast, and the second finishes the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        waitForToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyDialogRefuseClosesAgreeSavesAndMineAgreement() {
        MainActivity first = openMain();
        Dialog privacy = latestDialog();
        assertTrue(privacy.isShowing());
        assertEquals("隐私政策和用户协议", ((TextView) privacy.findViewById(R.id.tv_dialog_title)).getText().toString());
        // The negative button of the privacy dialog finishes the activity that showed it.
        click(privacy.findViewById(R.id.btn_dialog_negtive));
        assertTrue(first.isFinishing());

        MainActivity main = openMain();
        Dialog again = latestDialog();
        // The second MainActivity must show its own dialog, not the one left over from the first
        // activity.
        assertNotEquals(privacy, again);
        click(again.findViewById(R.id.btn_dialog_positive));
        assertFalse(again.isShowing());
        // The positive button stores IS_FIRST as "1"; the "0" here is only the default returned
        // for an absent key.
        assertEquals("1", SharedPreferencesUtils.getInstance().get("IS_FIRST", "0"));

        tab(main, R.id.rb_mine);
        View mine = main.getSupportFragmentManager().findFragmentByTag(MainConstants.MINE_TAG).getView();
        click(mine.findViewById(R.id.tv_agreement));
        Dialog agreement = latestDialog();
        assertTrue(agreement.isShowing());
        // Opened from the mine tab, the same dialog layout has no negative button and shows the
        // close label, and closing it leaves the activity running.
        assertEquals(View.GONE, agreement.findViewById(R.id.btn_dialog_negtive).getVisibility());
        assertEquals("关闭", ((TextView) agreement.findViewById(R.id.btn_dialog_positive)).getText().toString());
        click(agreement.findViewById(R.id.btn_dialog_positive));
        assertFalse(agreement.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void notificationBroadcastShowsToast() {
        // The action is broadcast to the whole application, and the app's receiver for it must
        // show the toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.dornenix.main.NOTIFICATION_CLICK"));
        waitForToast("这是自定义通知栏点击事件");
    }

    @Test
    public void moduleInitScreensOpenWithTheirLayouts() {
        // Both modules have an activity named InitActivity, so fully qualified names tell them
        // apart.
        Activity main = Robolectric.buildActivity(com.dornenix.main.activity.InitActivity.class).setup().get();
        Activity hr = Robolectric.buildActivity(com.dornenix.healthrecord.activity.InitActivity.class).setup().get();
        assertEquals("首页模块", contentText(main));
        assertEquals("健康档案模块", contentText(hr));
    }

    /**
     * Reads the first child of the content frame, which is the root of each init layout and is
     * expected to be a TextView.
     */
    private static String contentText(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
