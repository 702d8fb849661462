package com.bm.hxwindowsanddoors;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.tools.GetBaiduLocation;
import com.bm.hxwindowsanddoors.tools.PersonHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Android host's part under Robolectric, shared by the start and the tests: one server
 * stand-in for the run, the app's singletons cleared between tests, activities started as the
 * system would start them, and the main looper run until a condition holds.
 */
public class Host {
    private static StubServer server;

    /** Starts the server stand-in once and points the app at it, unless hx.server is given. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            if (System.getProperty("hx.server") == null) {
                System.setProperty("hx.server", server.base());
            }
        }
        return server;
    }

    /** Each Robolectric test has a new application: the app's singletons must not outlive it. */
    public static void reset() {
        clear(PersonHelper.class, "instance");
        clear(PersonHelper.class, "spf");
        clear(GetBaiduLocation.class, "instance");
        clear(CityTool.class, "instance");
    }

    private static void clear(Class<?> cls, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 10000);
    }

    /** Runs the main looper until the condition holds or the time passes. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity an intent names and brings it to the front, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen's title: the navigation bar's, else the activity's. */
    public static String title(Activity activity) {
        View title = activity.findViewById(R.id.nav_title);
        return title instanceof TextView ? ((TextView) title).getText().toString()
                : String.valueOf(activity.getTitle());
    }
}
