/*
 * Checks the router's login guard. Without a session, a guarded route is turned away to the login
 * screen and the caller's NavCallback gets onInterrupt, while greenChannel navigation skips the
 * interceptors. After logIn saves a session, the same route opens, and the extras passed with
 * withString reach the target screen.
 */
package com.dornenix.main;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.support.AppTest;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

public class RouterRulesTest extends AppTest {

    /**
     * Waits through nextStarted until a start is queued, then returns only the started activity's
     * class name.
     */
    private static String next() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void guardedRoutesNeedLoginAndGreenChannelSkipsTheCheck() {
        AtomicBoolean interrupted = new AtomicBoolean();
        ARouter.getInstance().build("/main/CheckInActivity").navigation(null, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                interrupted.set(true);
            }
        });
        assertEquals("com.dornenix.my.activity.LoginActivity", next());
        // The interceptor chain runs on the executor that AppTest installs, so the interrupt flag
        // is polled rather than read once.
        waitFor(interrupted::get);
        ARouter.getInstance().build("/main/PlayVideoActivity").greenChannel().navigation();
        assertEquals("com.dornenix.main.activity.PlayVideoActivity", next());

        logIn("13900052001");
        ARouter.getInstance().build("/main/CheckInActivity").navigation();
        assertEquals("com.dornenix.main.checkin.activity.CheckInActivity", next());
        ARouter.getInstance().build("/my/RelateChildActivity")
                .withString("title", "修改孩子").withString("type", "1").navigation();
        // With type "1" and this title, RelateChildActivity must show the title and confirm label
        // checked below instead of its add-mode texts.
        Activity relate = open(nextStarted());
        assertEquals("修改孩子", text(relate, com.dornenix.my.R.id.tvTitle));
        assertEquals("确认修改", text(relate, com.dornenix.my.R.id.btnConfirm));
    }
}
