/*
 * Checks shared app parts under the AppTest harness. One test covers the offline banner as
 * connectivity changes, and another shows a bound child appearing in the child list with a login
 * token. A third maps HTTP error codes to exception messages, including a live call with a bad
 * token. The last walks the ID number rules through each return code.
 */
package com.dornenix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.net.cases.NetService;
import com.dornenix.common.net.extension.BaseNetProvider;
import com.dornenix.common.net.retrofit.RequestHandler;
import com.dornenix.common.utils.IdCardTestUtils;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.main.activity.WelcomeActivity;
import com.dornenix.my.R;
import com.dornenix.support.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class CommonPartsTest extends AppTest {

    /**
     * Searches the view tree depth first and returns true as soon as any TextView's text equals
     * the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void noNetworkTipShowsAndHides() {
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        View content = activity.findViewById(android.R.id.content);
        String tip = "网络不可用,请检查网络设置";
        // Sets the shadow to a disconnected Wi-Fi network before broadcasting, so anything that
        // reads the active network in response sees it offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued main-looper work, so the broadcast is handled before the assertion.
        shadowOf(getMainLooper()).idle();
        assertTrue(shows(content, tip));
        // Sets a connected network and broadcasts again, and the banner is expected to be removed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertFalse(shows(content, tip));
    }

    @Test
    public void bearerTokenLetsTheChildListLoad() {
        // Logs in to get a token, then binds a child with that token, so the list has an entry to
        // show.
        String token = logIn("13900250001");
        post("parent/appParent/screenUserBind",
                "{\"userName\":\"令牌小童\",\"cardType\":\"0\",\"cardNo\":\"11010520150101001X\",\"sex\":\"1\"}", token);
        ARouter.getInstance().build("/my/ChildList").navigation();
        // Opens the activity the router just started and polls until the bound child's name
        // appears in the list.
        Activity list = open(nextStarted());
        waitFor(() -> shows(list.findViewById(R.id.rvChild), "令牌小童"));
    }

    @Test
    public void httpErrorCodesBecomeApiExceptionMessages() throws Exception {
        RequestHandler handler = new BaseNetProvider().configHandler();
        // codes and messages are parallel arrays, so index i of one matches index i of the other,
        // and 400 and 401 share one message.
        int[] codes = {400, 401, 403, 404, 500, 503};
        String[] messages = {"登录已过期,请重新登录!", "登录已过期,请重新登录!", "禁止访问!", "链接错误",
                "服务器内部错误!", "服务器升级中!"};
        Request request = new Request.Builder().url("http://127.0.0.1/").build();
        for (int i = 0; i < codes.length; i++) {
            Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(codes[i]).message("x").build();
            try {
                handler.onAfterRequest(response, null);
                // Reaching this line means no exception was thrown for that code, which fails the
                // test.
                fail("no exception for " + codes[i]);
            } catch (RuntimeException e) {
                assertEquals(messages[i], e.getMessage());
            }
        }
        Response ok = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("x").build();
        // A 200 reply must come back as the same object, unchanged.
        assertEquals(ok, handler.onAfterRequest(ok, null));

        SharedPreferencesUtils.getInstance().save("token", "bad-token");
        // A one-element array, so the lambda can store the error, since captured locals must be
        // effectively final.
        Throwable[] error = new Throwable[1];
        new NetService().getUserInfo().subscribe(r -> { }, e -> error[0] = e);
        waitFor(() -> error[0] != null);
        // A bad token must surface with the same message as HTTP 401.
        assertEquals("登录已过期,请重新登录!", error[0].getMessage());
    }

    @Test
    public void idCardRules() {
        // Cases in order: upper- and lowercase check letter pass; a wrong last digit gives 4; a
        // day 30 of month 02 and a future year give 3; 17 characters and null give 1; letters in
        // the body give 2.
        assertEquals(0, new IdCardTestUtils("11010519491231002X").isCorrect());
        assertEquals(0, new IdCardTestUtils("11010519491231002x").isCorrect());
        assertEquals(4, new IdCardTestUtils("110105194912310021").isCorrect());
        assertEquals(3, new IdCardTestUtils("110105194902300027").isCorrect());
        assertEquals(3, new IdCardTestUtils("110105209901010021").isCorrect());
        assertEquals(1, new IdCardTestUtils("11010519491231002").isCorrect());
        assertEquals(1, new IdCardTestUtils(null).isCorrect());
        assertEquals(2, new IdCardTestUtils("1101051949123100AX").isCorrect());
    }
}
