/*
 * The start of the app on this machine: Robolectric stands in for the device. It starts the backend
 * stand-in server, points the app at it (system property dornenix.server), launches the launcher
 * activity and lets the app's own timer move on, printing each activity shown with its texts.
 * Run by the README's start command (mvn -B test -Dtest=AppStart ...), never by the test command.
 */
package com.dornenix.stubs.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornenix.main.activity.SplashActivity;
import com.dornenix.stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        BackendServer server = BackendServer.start();
        System.setProperty("dornenix.server", server.url());
        System.out.println("backend stand-in server: " + server.url());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(activity);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            show(activity);
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
