package com.bm.hxwindowsanddoors;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.tools.GetBaiduLocation;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Android host's part under Robolectric, shared by the start and the tests: one server
 * stand-in for the run (and requests to it, as another device would send them), the app's
 * singletons cleared between tests, activities started as the system would start them, and the
 * main looper run until a condition holds.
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

    /**
     * Each Robolectric test has a new application: the app's singletons must not outlive it, nor
     * EventBus's (fragments of earlier tests stay registered on it), nor a location fix a test set.
     * ButterKnife drops clicks until the looper runs what the previous click posted; a test that
     * ended before that would leave its static switch off for every later test.
     */
    public static void reset() {
        // Nulling these makes the next getInstance build them afresh against the current test's
        // application.
        clear(PersonHelper.class, "instance");
        // The preferences are held in a static of their own, so clearing only the instance would
        // keep the old application's store.
        clear(PersonHelper.class, "spf");
        clear(GetBaiduLocation.class, "instance");
        clear(CityTool.class, "instance");
        clear(EventBus.class, "defaultInstance");
        set(DebouncingOnClickListener.class, "enabled", true);
        // Drops any location fix an earlier test set.
        System.clearProperty("hx.location");
    }

    private static void clear(Class<?> cls, String name) {
        set(cls, name, null);
    }

    private static void set(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            // Needed because the fields are not necessarily public.
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails here and stops the run, rather than letting state
            // leak into later tests.
            throw new IllegalStateException(e);
        }
    }

    /** POSTs form fields (name, value pairs) to the server stand-in and returns its JSON answer. */
    public static JsonObject post(String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // Arguments alternate name, value. An odd count throws ArrayIndexOutOfBounds, and only
        // values are URL-encoded, so names must already be plain.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws IOException here for a status of 400 or more, so an error
        // answer never reaches the parser.
        try (InputStream in = c.getInputStream()) {
            // Throws if the answer is not a JSON object.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers a member through the server's paths, as the app would, logs it in and returns its id. */
    public static String member(String phone, String password) throws IOException {
        post("member/getRegVerifyCode", "phone", phone);
        post("member/checkVcode", "phone", phone, "code", server().lastCode(phone));
        JsonObject registered = post("member/register", "phone", phone, "password", password,
                "shopName", "测试门店", "licenseKey", "420100");
        // Any status but 0 is taken as failure, for example an already registered phone.
        if (registered.get("status").getAsInt() != 0) {
            throw new IllegalStateException("not registered: " + registered);
        }
        // The id is read from data.object.id of the login answer.
        return post("member/login", "phone", phone, "password", password)
                .getAsJsonObject("data").getAsJsonObject("object").get("id").getAsString();
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 10000);
    }

    /** Runs the main looper until the condition holds or the time passes. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        // Wall-clock time, not looper time. The sleep lets background threads deliver network
        // answers, which the next idle() then runs.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after idling, so the condition is tested at least once, even with millis 0.
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure. The thread's interrupt flag is left
                // cleared.
                return false;
            }
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // This consumes the intent, so each call yields the following start or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Points the app at a closed port, so its requests fail; returns the address to restore. */
    public static String offline() {
        String server = System.getProperty("hx.server");
        // Nothing listens on port 1 of the loopback, so connections are refused at once.
        System.setProperty("hx.server", "http://127.0.0.1:1/hxmc-app/");
        // Null if hx.server was unset. System.setProperty throws on a null value, so restore that
        // case with clearProperty.
        return server;
    }

    /** Builds the activity an intent names and brings it to the front, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // Only an intent with an explicit component works. For an implicit one such as
        // ACTION_CALL, getComponent() is null and this throws.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and makes the activity visible, as a real
        // launch would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps a view of the activity and runs what the tap posted. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running what the tap posted also lets ButterKnife take the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen's title: the navigation bar's, else the activity's. */
    public static String title(Activity activity) {
        View title = activity.findViewById(R.id.nav_title);
        // Screens without a nav_title TextView fall back to the activity's title.
        return title instanceof TextView ? ((TextView) title).getText().toString()
                : String.valueOf(activity.getTitle());
    }
}
