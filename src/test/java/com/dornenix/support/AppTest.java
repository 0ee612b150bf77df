/*
 * Base for the app tests: the shared server, a preference reset before each test, a router reset
 * after each, and static helpers that click, wait, read views and post straight to the server.
 * Robolectric runs work posted to the main looper only when the looper is idled, so every wait
 * polls its condition and idles the looper between checks.
 */
package com.dornenix.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dornenix.common.utils.SharedPreferencesUtils;
import com.dornenix.stubs.server.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in server, which the server setting
 * points the app at; resets ARouter's statics after each test so the next one starts it anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it is shared by every subclass and test class in the JVM; it is started once and
     * not stopped here.
     */
    protected static BackendServer server;
    /**
     * The executor handed to ARouter, replaced after each test so no task carries over.
     */
    private static ThreadPoolExecutor pool;

    @BeforeClass
    public static void startServer() {
        // The static field outlives each test class, so the server starts only for the first class
        // run.
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("dornenix.server", server.url());
        }
    }

    @Before
    public void loggedOut() {
        // Clearing every preference makes each test start logged out and with first-start state.
        SharedPreferencesUtils.getInstance().clear();
    }

    @After
    public void resetRouter() throws Exception {
        if (pool != null) {
            // Stops the previous pool's tasks and waits up to five seconds for them to end before
            // the router state is reset.
            pool.shutdownNow();
            pool.awaitTermination(5, TimeUnit.SECONDS);
        }
        // _ARouter is looked up by name. It and ARouter both keep a static hasInit flag, which is
        // set back to false so the next test's init runs in full.
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        // Clears the routing state the router loaded for the previous application.
        LogisticsCenter.suspend();
        for (Class<?> c : new Class<?>[]{ARouter.class, inner}) {
            Field f = c.getDeclaredField("hasInit");
            f.setAccessible(true);
            f.set(null, false);
        }
        // Without resetting this flag, the interceptors would not be set up again under the next
        // test's application.
        Field f = InterceptorServiceImpl.class.getDeclaredField("interceptorHasInit");
        f.setAccessible(true);
        f.set(null, false);
        // Three fixed threads with an unbounded queue, installed before the next test's router
        // init.
        pool = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        ARouter.setExecutor(pool);
    }

    /** Idles the main looper until the condition holds (background calls land there). */
    protected static void waitFor(BooleanSupplier condition) {
        // A ten-second deadline; past it, the loop fails with the message "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs what background threads have posted, and the short sleep gives those
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity the app starts (through ARouter or an intent), once it has been asked for. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call returns a
        // different start. The array carries the intent out of the lambda.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the activity of an intent the app started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component; an intent without one fails here with a
            // NullPointerException.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a real
            // launch would.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast that has already been replaced by
        // another does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        // performClick returns false for a view with no click listener, so a click that does
        // nothing fails the test; the looper is then idled so the click's posted work runs.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a parent in at the server, and keeps what LoginPresenter keeps, as the login screen would. */
    protected static String logIn(String phone) {
        // Asks for a code, logs in with the code the server holds for the phone, then reads the
        // parent info to get parentId.
        post("parent/appParent/sendVerifyCode", "{\"parentPhone\":\"" + phone + "\"}", null);
        JsonObject login = post("parent/appParent/registerAndLogin",
                "{\"parentPhone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\"}", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject info = post("parent/auth/info", "", token).getAsJsonObject("data");
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        prefs.save("token", token);
        prefs.save("PARENT_ID", info.get("parentId").getAsString());
        prefs.save("PARENT_PHONE", phone);
        prefs.save("IS_LOGINED", true);
        return token;
    }

    protected static JsonObject post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Only authenticated calls send the bearer header; the code and login calls pass a
            // null token.
            if (token != null) {
                c.setRequestProperty("authorization", "Bearer " + token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The "\\A" delimiter makes next() return the whole body. An error status makes
            // getInputStream throw, and an empty body makes next() throw; both are rethrown as
            // IllegalStateException.
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return new Gson().fromJson(in.useDelimiter("\\A").next(), JsonObject.class);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
