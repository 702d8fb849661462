package com.bm.hxwindowsanddoors;

import android.app.Activity;
import android.content.Intent;

import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.classfication.ClassficationFragment;
import com.bm.hxwindowsanddoors.views.login.LoginActivity;
import com.bm.hxwindowsanddoors.views.main.HomeFragment;
import com.bm.hxwindowsanddoors.views.mine.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The launch job: WelcomeActivity's splash leads to the guide, the main screen or login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.reset();
        Host.server();
    }

    /** Starts WelcomeActivity, lets the two seconds pass and returns the screen it opens. */
    private Activity launch() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // 1900 ms is just short of the two-second splash, so no activity may be requested yet; the
        // next 100 ms crosses it. A shorter splash would fail the assertNull.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(Host.nextStarted());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return Host.open(Host.nextStarted());
    }

    @Test
    public void firstLaunchOpensGuideThenLogin() throws Exception {
        Activity guide = launch();
        assertEquals(GuaidActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_enter).performClick();
        assertEquals(LoginActivity.class, Host.open(Host.nextStarted()).getClass());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchFollowsLoginStatus() throws Exception {
        // The flags are stored before launch, so the splash reads first use "1" and login "1" and
        // is expected to choose MainActivity over the guide.
        PersonHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setFirstUse("1");
        PersonHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setLoginStatue("1");
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        // Tapping the other two tabs makes MainActivity add their fragments, so all three tags can
        // be found afterwards.
        main.findViewById(R.id.tv_tab_classfication).performClick();
        main.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(main.getFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        assertTrue(main.getFragmentManager().findFragmentByTag("classfication") instanceof ClassficationFragment);
        assertTrue(main.getFragmentManager().findFragmentByTag("mine") instanceof UserFragment);

        // reset() is not called between the two launches, so the second launch reads this same
        // PersonHelper singleton and, with login "0", must start LoginActivity.
        PersonHelper.getInstance(main).setLoginStatue("0");
        assertEquals(LoginActivity.class, launch().getClass());
    }
}
