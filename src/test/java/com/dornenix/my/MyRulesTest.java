/*
 * Checks the input rules and server refusals of the login, phone change and child relation
 * screens. Each wrong input must produce its own toast and leave the screen open, and no child
 * reaches the server until the input passes. type and pick are reused from MyJobsTest.
 */
package com.dornenix.my;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.my.activity.LoginActivity;
import com.dornenix.my.activity.ModifyUserInfoActivity;
import com.dornenix.my.activity.RelateChildActivity;
import com.dornenix.support.AppTest;

import org.junit.Test;

import static com.dornenix.my.MyJobsTest.pick;
import static com.dornenix.my.MyJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyRulesTest extends AppTest {

    /**
     * Waits until the latest toast has exactly this text; any other text makes waitFor time out
     * after ten seconds.
     */
    private static void press(Activity a, int button, String toast) {
        click(a.findViewById(button));
        waitForToast(toast);
    }

    @Test
    public void loginChecksPhoneAndCode() {
        ARouter.getInstance().build("/my/LoginActivity").greenChannel().navigation();
        LoginActivity login = open(nextStarted());
        // A ten-digit number is refused before any code is sent.
        type(login, R.id.etTelNum, "1390002100");
        press(login, R.id.btGetCode, "请输入正确的手机号");
        type(login, R.id.etCode, "123456");
        press(login, R.id.btLogin, "请输入正确的手机号和验证码");
        type(login, R.id.etTelNum, "13900021001");
        press(login, R.id.btGetCode, "验证码已发送");
        // A five-digit code fails the local check even with a valid phone.
        type(login, R.id.etCode, "12345");
        press(login, R.id.btLogin, "请输入正确的手机号和验证码");
        // Always types six digits that differ from the code sent: if the server sent 000000 it
        // types 111111, otherwise 000000. The server must then refuse the code.
        type(login, R.id.etCode, "000000".equals(server.lastCode("13900021001")) ? "111111" : "000000");
        press(login, R.id.btLogin, "验证码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void modifyPhoneChecksPhoneAndShowsServerRefusals() {
        logIn("13900021002");
        ARouter.getInstance().build("/my/ModifyUserInfo").navigation();
        ModifyUserInfoActivity modify = open(nextStarted());
        type(modify, R.id.etOldTelNum, "139000210");
        press(modify, R.id.btnGetCode, "请输入正确的手机号");
        type(modify, R.id.etOldTelNum, "13900021002");
        press(modify, R.id.btnGetCode, "验证码已发送");
        type(modify, R.id.etNewTelNum, "13900021003");
        type(modify, R.id.etCode, "000000".equals(server.lastCode("13900021002")) ? "111111" : "000000");
        press(modify, R.id.btnConfirm, "验证码错误");
        // The code is right but the old phone differs from the logged-in one, so the server
        // refuses and the session stays.
        type(modify, R.id.etOldTelNum, "13900021009");
        type(modify, R.id.etCode, server.lastCode("13900021002"));
        press(modify, R.id.btnConfirm, "原手机号不正确");
        assertFalse(modify.isFinishing());
        assertTrue(SharedPreferencesUtils.getInstance().get("IS_LOGINED", false));
    }

    /**
     * Opens the screen in add mode (type "0") through greenChannel.
     */
    private static RelateChildActivity addChildScreen() {
        ARouter.getInstance().build("/my/RelateChildActivity").withString("title", "关联孩子")
                .withString("type", "0").greenChannel().navigation();
        return open(nextStarted());
    }

    @Test
    public void relateChildRefusals() {
        logIn("13900021004");
        RelateChildActivity add = addChildScreen();
        type(add, R.id.etName, "小华");
        type(add, R.id.etCardNo, "999999201403150011");
        // With a name and number filled in but no ID type chosen, the type check fires first.
        press(add, R.id.btnConfirm, "请选择证件类型");
        click(add.findViewById(R.id.etIdType));
        pick(0);
        // A lone space counts as an unfilled card number.
        type(add, R.id.etCardNo, " ");
        press(add, R.id.btnConfirm, "请填写证件号");
        type(add, R.id.etCardNo, "999999201403150012");
        // Differs from the accepted "...0011" only in its last digit, yet is refused, so the ID
        // number is checked beyond its length and characters.
        press(add, R.id.btnConfirm, "身份证格式错误");
        type(add, R.id.etName, "");
        type(add, R.id.etCardNo, "999999201403150011");
        press(add, R.id.btnConfirm, "请填写孩子姓名和证件号");
        assertFalse(add.isFinishing());
        // None of the refused submits created a child at the server.
        assertTrue(server.children("13900021004").isEmpty());

        RelateChildActivity other = addChildScreen();
        type(other, R.id.etName, "小华");
        type(other, R.id.etCardNo, "P1234");
        click(other.findViewById(R.id.etIdType));
        // Item 1 accepts "P1234", which is not ID-shaped, and stores cardType "9".
        pick(1);
        press(other, R.id.btnConfirm, "关联成功");
        assertEquals("9", server.children("13900021004").get(0).get("cardType"));
    }
}
