/*
 * Runs the screening-report and appointment screens end to end against the test server that
 * AppTest supplies. Each screening test first logs in and binds a child with bindChild. It then
 * opens ScreenActivity by ARouter with a data id and screen-user id, and checks its labels,
 * analysis text and pictures. screen returns only once tv_analyse is non-empty, so callers can
 * read values at once. The appointment test swaps the stored token on one open activity, so that
 * the same form is submitted once with a refused result and once with an accepted one.
 */
package com.dornenix.healthrecord;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.healthrecord.activity.AppointmentActivity;
import com.dornenix.healthrecord.activity.ScreenActivity;
import com.dornenix.support.AppTest;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HealthRecordJobsTest extends AppTest {

    /**
     * Logs in, posts a bind request built by string concatenation with the given name and card
     * number, and returns the login token for callers that need it.
     */
    private static String bindChild(String phone, String name, String cardNo) {
        String token = logIn(phone);
        post("parent/appParent/screenUserBind", "{\"userName\":\"" + name + "\",\"cardType\":\"0\",\"cardNo\":\""
                + cardNo + "\",\"sex\":\"1\"}", token);
        return token;
    }

    /**
     * greenChannel makes ARouter skip its interceptors for this route. The started intent is then
     * opened, and waitFor holds until the analysis text is non-empty.
     */
    private static ScreenActivity screen(String dataId, String screenUserId) {
        ARouter.getInstance().build("/hr/ScreenActivity").withString("dataId", dataId)
                .withString("screenUserId", screenUserId).greenChannel().navigation();
        ScreenActivity screen = open(nextStarted());
        waitFor(() -> !text(screen, R.id.tv_analyse).isEmpty());
        return screen;
    }

    /**
     * Compares solid colours rather than drawable identity. Both the expected resource and the
     * view's image are cast to GradientDrawable, and their default colours must be equal.
     */
    private static void assertPicture(Activity a, int view, int drawable) {
        assertEquals(((GradientDrawable) a.getDrawable(drawable)).getColor().getDefaultColor(),
                ((GradientDrawable) ((ImageView) a.findViewById(view)).getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void screeningDetailShowsValuesAndOpensAppointment() {
        bindChild("13615150101", "李小明", "999999201403150011");
        ScreenActivity s = screen("SR3001", "S3001");
        assertEquals("李小明", text(s, R.id.tv_name));
        assertEquals("9岁", text(s, R.id.tv_age));
        assertEquals("4.9", text(s, R.id.tv_right_naked_eye));
        assertEquals("5.0", text(s, R.id.tv_left_naked_eye));
        assertEquals("-0.50", text(s, R.id.tv_right_ds));
        assertEquals("175", text(s, R.id.tv_right_axis));
        assertEquals("近视50度", text(s, R.id.tv_diopt_right_result));
        assertEquals("散光25度", text(s, R.id.tv_astigmia_right));
        assertEquals("无散光", text(s, R.id.tv_astigmia_left));
        assertEquals("轻度视力不良", text(s, R.id.tv_right_naked_status));
        assertEquals("正常", text(s, R.id.tv_left_naked_status));
        assertEquals("正常", text(s, R.id.tv_right_glass_status));
        // Only the fixed head and tail of the analysis are checked, which leaves the middle free.
        assertTrue(text(s, R.id.tv_analyse).startsWith("李小明的视力健康情况属于观察状态，参考范围裸眼视力：≥5.0,"
                + "球镜-0.50 < DS < +2.00,柱镜-0.50 < DC≤0.00,等效球镜-0.50 < SE < +1.50"));
        assertTrue(text(s, R.id.tv_analyse).endsWith("右眼裸眼视力略低，请注意用眼卫生，半年后复查。"));
        assertPicture(s, R.id.iv_status_pic, R.drawable.common_report_eye_watch);
        assertPicture(s, R.id.iv_photo, R.drawable.hr_screen_img_boy);
        // Only the started component is checked here; the appointment screen itself is not opened.
        click(s.findViewById(R.id.btn_appoint));
        assertEquals(AppointmentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** ScreenPresenter's text and the picture per level: level 3, and level 99 (no data). */
    @Test
    public void screeningTextFollowsWarnLevel() {
        bindChild("13615150102", "王小红", "999999201506220027");
        ScreenActivity s = screen("SR3004", "S3002");
        assertTrue(text(s, R.id.tv_analyse).startsWith("王小红的视力健康情况属于中度屈光不正状态，参考范围裸眼视力：≥5.0,"));
        assertPicture(s, R.id.iv_status_pic, R.drawable.common_report_eye_middle);
        assertPicture(s, R.id.iv_photo, R.drawable.hr_screen_img_girl);
        assertEquals("中度视力不良", text(s, R.id.tv_left_naked_status));
        assertEquals("重度视力不良", text(s, R.id.tv_right_naked_status));

        // The same screen user with another report gives the no-data case: a fixed retry message,
        // a hidden status picture, and "-" in the value fields.
        s = screen("SR3003", "S3002");
        assertEquals("本次筛查未获得有效检查数据，请重新筛查。", text(s, R.id.tv_analyse));
        assertEquals(View.GONE, s.findViewById(R.id.iv_status_pic).getVisibility());
        assertEquals("-", text(s, R.id.tv_right_naked_status));
        assertEquals("-", text(s, R.id.tv_diopt_left_result));
    }

    @Test
    public void appointmentChecksThenSubmits() {
        // The real token is kept so it can be restored after the expired-token attempt.
        String token = logIn("13615150103");
        ARouter.getInstance().build("/hr/AppointmentActivity").navigation();
        AppointmentActivity a = open(nextStarted());
        // With both fields empty the name check fires first. Filling only the name moves the toast
        // to the contact check, which shows the checks run name before phone.
        click(a.findViewById(R.id.btn_commit));
        waitForToast("请填写姓名");
        ((EditText) a.findViewById(R.id.et_name)).setText("张家长");
        click(a.findViewById(R.id.btn_commit));
        waitForToast("请填写联系方式");
        ((EditText) a.findViewById(R.id.et_tel)).setText("13615150103");
        ((EditText) a.findViewById(R.id.et_message)).setText("想预约复查");

        // An invalid stored token makes the submit fail, and the activity must stay open so the
        // form can be sent again.
        SharedPreferencesUtils.getInstance().save("token", "expired");
        click(a.findViewById(R.id.btn_commit));
        waitForToast("预约信息提交失败");
        assertFalse(a.isFinishing());

        // Restoring the real token on the same activity makes the next submit succeed and finish
        // it.
        SharedPreferencesUtils.getInstance().save("token", token);
        click(a.findViewById(R.id.btn_commit));
        waitForToast("预约信息提交成功");
        assertTrue(a.isFinishing());
        // The appointment just made is taken as the last entry of the server's list, and its
        // fields must equal what was typed.
        List<Map<String, Object>> all = server.appointments();
        Map<String, Object> last = all.get(all.size() - 1);
        assertEquals("张家长", last.get("name"));
        assertEquals("13615150103", last.get("tel"));
        assertEquals("想预约复查", last.get("content"));
    }
}
