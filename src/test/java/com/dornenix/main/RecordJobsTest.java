/*
 * Checks the record tab of MainActivity with no bound child, with one child, and with several
 * children chosen through its picker dialog, and checks which screens its buttons start. Children
 * are bound directly on the server with bind. A RefreshRecord event posted on the default EventBus
 * asks the tab to reload. recordTab fills the main field that every other helper reads, so it has
 * to run before them.
 */
package com.dornenix.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornenix.common.event.RefreshRecord;
import com.dornenix.common.net.models.response.GetChildListResponse;
import com.dornenix.main.activity.MainActivity;
import com.dornenix.support.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordJobsTest extends AppTest {
    /**
     * This card number is reused across tests and compared with the child data passed to the edit
     * screen.
     */
    private static final String MING = "999999201403150011";
    private MainActivity main;

    private MainActivity recordTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_record).performClick();
        // Idling the main looper lets the tab switch finish before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void bind(String token, String name, String cardNo) {
        post("parent/appParent/screenUserBind", "{\"userName\":\"" + name + "\",\"cardType\":\"0\",\"cardNo\":\""
                + cardNo + "\",\"tel\":\"13800000000\",\"sex\":\"1\"}", token);
    }

    /**
     * Waits until the row at position is bound in the given list, then returns that row's detail
     * button.
     */
    private View detailButton(int list, int position) {
        RecyclerView rv = main.findViewById(list);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.detail_btn);
    }

    private int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    /**
     * Opens the child picker, selects the row at index and confirms. In these tests the index
     * follows the order in which children were bound.
     */
    private void pickChild(int index) {
        click(main.findViewById(R.id.change_btn));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, index, index);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Clicks a button that raises a confirm dialog, accepts it, and returns the intent that was
     * then started.
     */
    private Intent confirmDialog(int button) {
        click(main.findViewById(button));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return nextStarted();
    }

    @Test
    public void recordTabShowsBoundChildRecordsAndOpensDetails() {
        String token = logIn("13615150001");
        recordTab();
        // With nothing bound, the info line shows the prompt to link a child.
        waitFor(() -> text(main, R.id.stu_info).contains("关联后可开启评估"));
        click(main.findViewById(R.id.connect_child));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ChildListActivity"));

        bind(token, "李小明", MING);
        // The RefreshRecord event asks the tab to reload after the bind made on the server.
        EventBus.getDefault().post(new RefreshRecord("add"));
        waitFor(() -> text(main, R.id.detail_text).contains("李小明"));
        assertTrue(text(main, R.id.stu_info).startsWith("李小明"));
        assertEquals("示例第一小学 四年级 2班", text(main, R.id.school_info));
        assertEquals("2014-03-15", text(main, R.id.birthday));
        assertEquals("4.9", text(main, R.id.left_vision));
        assertEquals("4.7", text(main, R.id.right_vision));
        assertEquals(View.VISIBLE, shown(R.id.chart));
        // With screening data present, the chart is shown and the trend view hidden.
        assertEquals(View.GONE, shown(R.id.trend));
        assertEquals("李小明的视力健康情况属于轻度屈光不正状态，参考范围≥5.0，球镜-0.50 < DS < +2.00，"
                + "柱镜-0.50 < DC≤0.00，等效球镜-0.50 < SE < +1.50，双眼轻度近视，建议到医院进一步检查并增加户外活动。",
                text(main, R.id.detail_text));

        // Row 0 of the screening list must pass both the report id and the screen-user id that
        // ScreenActivity reads.
        click(detailButton(R.id.screen_detail, 0));
        Intent screen = nextStarted();
        assertTrue(screen.getComponent().getClassName().endsWith("ScreenActivity"));
        assertEquals("SR3002", screen.getStringExtra("dataId"));
        assertEquals("S3001", screen.getStringExtra("screenUserId"));
        click(detailButton(R.id.diopter_detail, 0));
        assertTrue(nextStarted().getStringExtra("url").endsWith("#/OpticalFile?platform=android&dataId=DR4001"));
        click(main.findViewById(R.id.reservation));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("AppointmentActivity"));

        // Accepting the dialog on connect_child, now that a child is bound, opens the edit form
        // with that child's data.
        Intent relate = confirmDialog(R.id.connect_child);
        assertEquals("修改信息", relate.getStringExtra("title"));
        GetChildListResponse.DataBean child = (GetChildListResponse.DataBean) relate.getSerializableExtra("childInfo");
        assertEquals(MING, child.getCardNo());
        assertEquals("0", child.getCardType());
    }

    /** RecordPresenter.showKind / setData / analysis through the child picker: kinds 1, 2 and 0. */
    @Test
    public void childPickerShowsEachViewKind() {
        String token = logIn("13615150002");
        bind(token, "李小明", MING);
        bind(token, "王小红", "999999201506220027");
        bind(token, "张小华", "999999201309080037");
        bind(token, "赵小刚", "12345678");
        recordTab();
        waitFor(() -> text(main, R.id.detail_text).contains("李小明"));

        // Index 1 has screening data but no diopter records, so the diopter placeholder replaces
        // the list.
        pickChild(1);
        waitFor(() -> text(main, R.id.detail_text).contains("王小红的视力健康情况属于中度屈光不正状态"));
        assertEquals("4.6", text(main, R.id.left_vision));
        assertEquals(View.VISIBLE, shown(R.id.diopter_detail_none));
        assertEquals(View.GONE, shown(R.id.diopter_detail));

        // Index 2 has diopter data only. Its screening section gives way to a placeholder, and
        // vision shows "-".
        pickChild(2);
        waitFor(() -> text(main, R.id.stu_info).startsWith("张小华"));
        assertEquals(View.GONE, shown(R.id.model_detail));
        assertEquals(View.VISIBLE, shown(R.id.screen_detail_none));
        assertEquals("-", text(main, R.id.left_vision));
        // This diopter row links to the basicFile page, unlike the OpticalFile link seen for the
        // first child.
        click(detailButton(R.id.diopter_detail, 1));
        assertTrue(nextStarted().getStringExtra("url").endsWith("#/basicFile?platform=android&dataId=DR4002"));
        Intent relate = confirmDialog(R.id.add_screen);
        assertEquals("999999201309080037", ((GetChildListResponse.DataBean) relate.getSerializableExtra("childInfo")).getCardNo());

        // Index 3 has an eight-digit card number and no data of either kind. The trend is shown,
        // both record sections are hidden, and school is blank.
        pickChild(3);
        waitFor(() -> text(main, R.id.stu_info).startsWith("赵小刚"));
        assertEquals("", text(main, R.id.school_info).trim());
        assertEquals(View.VISIBLE, shown(R.id.trend));
        assertEquals(View.GONE, shown(R.id.model_screen_record));
        assertEquals(View.GONE, shown(R.id.model_diopter_record));
        // A modify refresh reloads the same child and, with no data, ends in the no-data toast.
        EventBus.getDefault().post(new RefreshRecord("modify"));
        waitFor(() -> "未查到筛查和屈光数据".equals(ShadowToast.getTextOfLatestToast()));
        Intent add = confirmDialog(R.id.add_diopter);
        // This child's card type comes back as 9, unlike 0 for the first child.
        assertEquals("9", ((GetChildListResponse.DataBean) add.getSerializableExtra("childInfo")).getCardType());
    }

    /** RecordPresenter.setMessage: levels 1, 4, 99 and an unknown level (5) keeping the previous analysis. */
    @Test
    public void analysisTextFollowsEachWarnLevel() {
        String token = logIn("13615160001");
        // Bind order sets the picker index of each case: 0 is observation, 1 is severe, 2 has no
        // data, and 3 has an unknown level.
        bind(token, "陈小雨", "999999201601100146");
        bind(token, "刘小强", "999999201207180053");
        bind(token, "周小芳", "999999201511300064");
        bind(token, "吴小林", "999999201405050073");
        recordTab();
        waitFor(() -> text(main, R.id.detail_text).contains("陈小雨"));
        assertEquals("陈小雨的视力健康情况属于观察状态，参考范围≥5.0，球镜-0.50 < DS < +2.00，"
                + "柱镜-0.50 < DC≤0.00，等效球镜-0.50 < SE < +1.50，右眼裸眼视力略低，半年后复查。",
                text(main, R.id.detail_text));

        pickChild(1);
        waitFor(() -> text(main, R.id.detail_text).startsWith("刘小强的视力健康情况属于重度屈光不正状态，参考范围≥5.0"));

        // The no-data message from index 2. Index 3's unknown level is expected to leave this text
        // in place.
        String alone = "本次筛查数据不完整，请重新筛查。";
        pickChild(2);
        waitFor(() -> text(main, R.id.detail_text).equals(alone));

        pickChild(3);
        // The wait is on vision rather than on the analysis, since the analysis is expected not to
        // change.
        waitFor(() -> text(main, R.id.left_vision).equals("4.4"));
        assertEquals(alone, text(main, R.id.detail_text));
    }
}
