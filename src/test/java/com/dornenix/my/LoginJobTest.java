/*
 * Runs the whole login flow through the real screen. It enters a phone, asks for a code, reads the
 * code the server holds for that phone and submits it. It then checks that the screen closes and
 * that the session flags and phone are saved in preferences.
 */
package com.dornenix.my;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.my.activity.LoginActivity;
import com.dornenix.support.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginJobTest extends AppTest {

    @Test
    public void codeThenLoginKeepsTheParent() {
        ARouter.getInstance().build("/my/LoginActivity").greenChannel().navigation();
        LoginActivity login = open(nextStarted());
        ((EditText) login.findViewById(R.id.etTelNum)).setText("13800000001");
        click(login.findViewById(R.id.btGetCode));
        // The code request is asynchronous, so the test waits until the server has a code for this
        // phone before reading it.
        waitFor(() -> server.lastCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.etCode)).setText(server.lastCode("13800000001"));
        click(login.findViewById(R.id.btLogin));
        // The screen finishes only after the server answers, so it is polled rather than checked
        // once.
        waitFor(login::isFinishing);
        assertTrue(SharedPreferencesUtils.getInstance().get("IS_LOGINED", false));
        assertEquals("13800000001", SharedPreferencesUtils.getInstance().get("PARENT_PHONE", ""));
    }
}
