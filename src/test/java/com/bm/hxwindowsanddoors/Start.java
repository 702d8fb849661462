package com.bm.hxwindowsanddoors;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric (README: the start command): the launcher activity as the
 * system starts it, the splash's two seconds, then each activity the app starts, printing each
 * screen's class and title. The server stand-in runs in-process unless hx.server points elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Host.server();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.bm.hxwindowsanddoors", WelcomeActivity.class.getName());
        // Built with the launcher intent, as the system would send it.
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The loop ends at the first screen that starts nothing within its time.
        while (screen != null) {
            System.out.println("screen: " + screen.getClass().getName() + " \"" + Host.title(screen) + "\"");
            // Looper time covers delays posted on the main thread, such as the splash's two
            // seconds.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // the screen's requests answer meanwhile
            Host.idleUntil(() -> false, 1000);
            Intent next = Host.nextStarted();
            // Only one started activity is taken per screen; any further ones are opened on later
            // rounds.
            screen = next == null ? null : Host.open(next);
        }
    }
}
