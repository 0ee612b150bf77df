/*
 * Covers the "my" module's successful paths against the test server: the mine tab, the child list
 * with delete and modify, adding a child with a gallery photo, changing the phone, collected and
 * liked articles, and logging out. Tests prepare server state directly through logIn and post,
 * drive the screens, and then check both the UI and what server.children holds. The server is
 * shared by all tests in the JVM, so each test uses its own phone number to keep its records
 * apart. The static helpers type, pick and row are shared with MyRulesTest.
 */
package com.dornenix.my;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.activity.MainActivity;
import com.dornenix.main.activity.WebviewActivity;
import com.dornenix.my.activity.ChildListActivity;
import com.dornenix.my.activity.ModifyUserInfoActivity;
import com.dornenix.my.activity.MyPraiseAndCollectActivity;
import com.dornenix.my.activity.RelateChildActivity;
import com.dornenix.my.activity.SettingActivity;
import com.dornenix.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyJobsTest extends AppTest {

    /**
     * Sets the field text directly, without key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Chooses the item at index in the latest dialog, then confirms it with the positive button.
     * The latest dialog must be an AlertDialog with a list.
     */
    static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Rows appear only after data arrives and the RecyclerView lays them out, so it waits for a
     * holder at position before looking up id inside that row. If the row never appears, waitFor
     * fails with a timeout.
     */
    static View row(RecyclerView list, int position, int id) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static MainActivity mineTab() {
        // Builds MainActivity directly rather than through the router, then waits until the mine
        // tab's login name view is in the hierarchy.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> main.findViewById(R.id.tv_login_name) != null);
        return main;
    }

    @Test
    public void mineTabMasksThePhoneAndOpensItsScreens() {
        logIn("13900020001");
        MainActivity main = mineTab();
        // The phone is shown as its first three digits, four stars and its last four: 13900020001
        // becomes 139****0001.
        assertEquals("139****0001", text(main, R.id.tv_login_name));
        int[] buttons = {R.id.btn_relate, R.id.btn_modify, R.id.btn_collect, R.id.btn_praise, R.id.btn_set};
        Class<?>[] screens = {ChildListActivity.class, ModifyUserInfoActivity.class,
                MyPraiseAndCollectActivity.class, MyPraiseAndCollectActivity.class, SettingActivity.class};
        // Collect and praise open the same activity, told apart by searchType "0" and "1"; the
        // other screens get no such extra, so null is expected.
        String[] searchTypes = {null, null, "0", "1", null};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(searchTypes[i], started.getStringExtra("searchType"));
        }
    }

    @Test
    public void childListLoadsDeletesAndOpensModifyAndAdd() {
        String token = logIn("13900020002");
        for (String name : new String[]{"小红", "小刚"}) {
            // Binds two children at the server with cardType "9" and a card number built from each
            // name's hashCode. 小红 gets sex "2" and 小刚 gets sex "1".
            post("parent/appParent/screenUserBind", "{\"userName\":\"" + name + "\",\"cardType\":\"9\",\"cardNo\":\"N"
                    + name.hashCode() + "\",\"sex\":\"" + ("小红".equals(name) ? "2" : "1") + "\"}", token);
        }
        ARouter.getInstance().build("/my/ChildList").navigation();
        ChildListActivity list = open(nextStarted());
        RecyclerView rv = list.findViewById(R.id.rvChild);
        // 小红 was bound first and must be in row 0.
        assertEquals("小红", ((TextView) row(rv, 0, R.id.tvName)).getText().toString());
        ImageView photo = (ImageView) row(rv, 0, R.id.ivPhoto);
        waitFor(() -> photo.getDrawable() != null);
        // Row 0 is 小红, bound with sex "2", so her photo must have the girl head drawable's color.
        // The drawables are compared by their GradientDrawable fill color.
        assertEquals(((GradientDrawable) list.getDrawable(R.drawable.common_report_headphoto_girl)).getColor().getDefaultColor(),
                ((GradientDrawable) photo.getDrawable()).getColor().getDefaultColor());
        click(row(rv, 0, R.id.btnDelete));
        // Confirms the delete in the AlertDialog; afterwards the list and the server must both
        // hold only 小刚.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("删除成功");
        assertEquals(1, rv.getAdapter().getItemCount());
        List<Map<String, Object>> left = server.children("13900020002");
        assertEquals(1, left.size());
        assertEquals("小刚", left.get(0).get("userName"));

        // After the delete, row 0 is 小刚, so the modify screen opens filled in with that child.
        click(row(rv, 0, R.id.btnModify));
        RelateChildActivity modify = open(nextStarted());
        assertEquals("小刚", text(modify, R.id.etName));
        assertEquals("确认修改", text(modify, R.id.btnConfirm));
        type(modify, R.id.etCardNo, "999999201403150011");
        click(modify.findViewById(R.id.etIdType));
        // Item 0 of the ID type list changes the stored cardType from the bound "9" to "0".
        pick(0);
        click(modify.findViewById(R.id.btnConfirm));
        waitForToast("修改成功");
        assertEquals("0", server.children("13900020002").get(0).get("cardType"));
        click(list.findViewById(R.id.ivRelate));
        Intent add = nextStarted();
        assertEquals(RelateChildActivity.class.getName(), add.getComponent().getClassName());
        // The add button passes type "0", while edit mode uses "1".
        assertEquals("0", add.getStringExtra("type"));
    }

    @Test
    public void relateChildWithGalleryPhotoIsSaved() {
        logIn("13900020003");
        ARouter.getInstance().build("/my/ChildList").navigation();
        click(((Activity) open(nextStarted())).findViewById(R.id.ivRelate));
        RelateChildActivity add = open(nextStarted());
        type(add, R.id.etName, "小明");
        type(add, R.id.etCardNo, "999999201403150011");
        type(add, R.id.etTelNum, "13900020003");
        click(add.findViewById(R.id.etIdType));
        pick(0);
        // Picking item 0 fills the type field with that item's label.
        assertEquals("身份证", text(add, R.id.etIdType));
        click(add.findViewById(R.id.llGirl));

        // The storage permission is granted before the photo click, so the click goes straight on
        // to the source choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.ivPhoto));
        // Item 1 of the photo source dialog starts an ACTION_PICK intent, which is checked next.
        pick(1);
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registers image bytes for the content URI so the activity can read the picked photo.
        // receiveResult then delivers RESULT_OK with that URI, as a gallery would.
        shadowOf(add.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=", 0)));
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));

        click(add.findViewById(R.id.btnConfirm));
        waitForToast("关联成功");
        assertTrue(add.isFinishing());
        Map<String, Object> child = server.children("13900020003").get(0);
        assertEquals("小明", child.get("userName"));
        assertEquals("0", child.get("cardType"));
        assertEquals("999999201403150011", child.get("cardNo"));
        // Tapping llGirl earlier made the stored sex "2".
        assertEquals("2", child.get("sex"));
        // The photo was uploaded, and the server stores its path under upload/img/.
        assertTrue(String.valueOf(child.get("img")).startsWith("upload/img/"));
    }

    @Test
    public void modifyPhoneChangesItAndLogsOut() {
        String token = logIn("13900020004");
        ARouter.getInstance().build("/my/ModifyUserInfo").navigation();
        ModifyUserInfoActivity modify = open(nextStarted());
        // The old phone must match the logged-in phone before a code is sent to it.
        type(modify, R.id.etOldTelNum, "13900020004");
        click(modify.findViewById(R.id.btnGetCode));
        waitForToast("验证码已发送");
        type(modify, R.id.etCode, server.lastCode("13900020004"));
        type(modify, R.id.etNewTelNum, "13900020005");
        click(modify.findViewById(R.id.btnConfirm));
        waitFor(modify::isFinishing);
        // The default true is returned only for a missing key, so this proves that IS_LOGINED was
        // written as false; PARENT_ID is reset to "0".
        assertFalse(SharedPreferencesUtils.getInstance().get("IS_LOGINED", true));
        assertEquals("0", SharedPreferencesUtils.getInstance().get("PARENT_ID", ""));
        // The token taken before the change still reaches parent/auth/info, and the server now
        // reports the new phone.
        assertEquals("13900020005", post("parent/auth/info", "", token)
                .getAsJsonObject("data").get("parentPhone").getAsString());
    }

    @Test
    public void collectionsAndLikesListTheirArticles() {
        String token = logIn("13900020006");
        // submitType "0" collects A101 and "1" likes A102, which matches searchType "0" and "1" on
        // the mine tab buttons.
        post("fusion/articleUser/collectionPraise", "{\"articleId\":\"A101\",\"submitType\":\"0\"}", token);
        post("fusion/articleUser/collectionPraise", "{\"articleId\":\"A102\",\"submitType\":\"1\"}", token);
        MainActivity main = mineTab();
        click(main.findViewById(R.id.btn_collect));
        MyPraiseAndCollectActivity collects = open(nextStarted());
        assertEquals("我的收藏", text(collects, R.id.tvTitle));
        RecyclerView rv = collects.findViewById(R.id.rvArticle);
        assertEquals("如何预防儿童近视", ((TextView) row(rv, 0, R.id.tv_title)).getText().toString());
        // Only the collected article is listed, not the liked one.
        assertEquals(1, rv.getAdapter().getItemCount());
        click(row(rv, 0, R.id.cl_new));
        Intent web = nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the row opens WebviewActivity with a url that ends with the article id.
        assertTrue(web.getStringExtra("url").endsWith("articleId=A101"));

        // The same main activity is still alive, so its praise button opens the liked list.
        click(main.findViewById(R.id.btn_praise));
        MyPraiseAndCollectActivity likes = open(nextStarted());
        RecyclerView liked = likes.findViewById(R.id.rvArticle);
        assertEquals("每天两小时户外活动的好处", ((TextView) row(liked, 0, R.id.tv_title)).getText().toString());
    }

    @Test
    public void settingsLogOut() {
        // Binds a child so the record tab has a name to show before the logout.
        post("parent/appParent/screenUserBind", "{\"userName\":\"李小明\",\"cardType\":\"0\",\"cardNo\":\"999999201403150011\",\"sex\":\"1\"}",
                logIn("13900020007"));
        MainActivity main = mineTab();
        main.findViewById(R.id.rb_record).performClick();
        // Visits the record tab so its data loads and shows the bound child before returning to
        // the mine tab.
        waitFor(() -> main.findViewById(R.id.stu_info) != null && text(main, R.id.stu_info).startsWith("李小明"));
        main.findViewById(R.id.rb_mine).performClick();
        click(main.findViewById(R.id.btn_set));
        SettingActivity settings = open(nextStarted());
        click(settings.findViewById(R.id.btnLogout));
        waitForToast("退出登录");
        assertTrue(settings.isFinishing());
        assertFalse(SharedPreferencesUtils.getInstance().get("IS_LOGINED", true));
        // After the logout, both tabs in the still-open main activity are refreshed: the name
        // shows dashes, the record tab shows a prompt and vision shows "-".
        assertEquals("-----------", text(main, R.id.tv_login_name));
        waitFor(() -> text(main, R.id.stu_info).contains("关联后可开启评估"));
        assertEquals("-", text(main, R.id.left_vision));
    }
}
