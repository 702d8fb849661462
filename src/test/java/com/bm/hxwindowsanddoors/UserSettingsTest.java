package com.bm.hxwindowsanddoors;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.model.bean.City;
import com.bm.hxwindowsanddoors.model.bean.FeedBackBean;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.classfication.FeedbackActivity;
import com.bm.hxwindowsanddoors.views.main.SelectCityActivty;
import com.bm.hxwindowsanddoors.views.main.WebActivity;
import com.bm.hxwindowsanddoors.views.mine.FeedBackCenterActivity;
import com.bm.hxwindowsanddoors.views.mine.SettingActivity;
import com.bm.hxwindowsanddoors.widget.MyLetterView;
import com.corelibs.views.ptr.PtrLoadMoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User-tab and settings jobs: feedback, message centre, pages, cache, service phone, update, city list. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {
    private Application app;

    @Before
    public void setUp() {
        Host.reset();
        Host.server();
        app = RuntimeEnvironment.getApplication();
        // Every test begins logged out; only tests that call member() log in, and the guest check
        // on the message centre relies on this.
        PersonHelper.getInstance(app).setLoginStatue("0");
    }

    // ---------- helpers ----------

    /** Registers a member through the server's paths, logs it in and stores it as the app does; returns its id. */
    private String member(String phone) throws IOException {
        // Host.member runs the verify-code, register and login requests; every member here gets
        // the password "123456".
        String id = Host.member(phone, "123456");
        PersonHelper helper = PersonHelper.getInstance(app);
        // Login status, id and phone go into the same PersonHelper instance the screens read, so a
        // member test needs no login screen.
        helper.setLoginStatue("1");
        helper.setUserId(id);
        helper.setUserPhone(phone);
        return id;
    }

    /** The feedback the server lists for a member, newest first. */
    private static String board(String memberId) throws IOException {
        // Asks for up to 50 entries on page one and returns the list as JSON text, so an empty
        // board compares equal to "[]".
        return Host.post("setting/findMessageBoard", "memberId", memberId, "pageNo", "1", "pageSize", "50")
                .getAsJsonObject("object").get("list").toString();
    }

    /** Starts the main screen and opens the user tab. */
    private Fragment mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The tab switch is posted, so the looper must run before the fragment tagged "mine"
        // exists with a view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentByTag("mine");
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /** Waits for the activity the app starts next and opens it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T opened() throws Exception {
        // A one-slot array lets the lambda keep the intent it polled, since nextStarted removes
        // the intent from the queue and a second call would not return it.
        Intent[] next = new Intent[1];
        assertTrue(Host.idleUntil(() -> (next[0] = Host.nextStarted()) != null));
        // The unchecked cast trusts the caller's expected type; a different screen fails with
        // ClassCastException at the assignment.
        return (T) Host.open(next[0]);
    }

    private SettingActivity settings() throws Exception {
        click(mine(), R.id.rl_setting);
        return opened();
    }

    /** Waits for a dialog (not the loading one) whose message is the given text. */
    private static Dialog dialog(String message) {
        // Waits up to ten seconds and skips ProgressDialog, since the loading dialog can be the
        // latest one while a request runs; the message text must match exactly.
        assertTrue(message, Host.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog)
                    && message.equals(text(d.findViewById(R.id.tv_dialog_message)));
        }));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static boolean loadingShown() {
        // Looks at every dialog Robolectric recorded as shown in this test, visible or not, so a
        // loading dialog that was already dismissed still counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) return true;
        }
        return false;
    }

    private static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // The touch lands at the view's horizontal centre and the given y, with down time and
        // event time both now and no meta state.
        MotionEvent e = MotionEvent.obtain(t, t, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(e);
        // MotionEvent.obtain takes the event from a pool, so it is recycled after dispatch.
        e.recycle();
    }

    // ---------- 1. app feedback ----------

    @Test
    public void feedbackFromUserTabReachesServer() throws Exception {
        String id = member("13940000001");
        click(mine(), R.id.rl_feedback);
        FeedbackActivity feedback = opened();
        assertEquals(app.getString(R.string.feedback), Host.title(feedback));
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13940000001");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("门窗样式再多一些");
        feedback.findViewById(R.id.tv_confirm).performClick();

        // Waiting for isFinishing lets the send request complete before the toast and the server's
        // board are checked.
        assertTrue(Host.idleUntil(feedback::isFinishing));
        assertEquals(app.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        // Checked on the server under the member's id, not on the screen.
        assertTrue(board(id).contains("门窗样式再多一些"));
    }

    @Test
    public void feedbackWithBadPhoneOrNoContentSendsNothing() throws Exception {
        // One digit short of eleven, so the app's own check rejects it while member() can still
        // register with it.
        String badPhone = "1394000002";          // ten digits; the server itself takes any phone
        String id = member(badPhone);
        // Opened straight from the launcher intent rather than through the user tab.
        FeedbackActivity feedback = (FeedbackActivity) Host.open(FeedbackActivity.getLacuncher(app, true, ""));
        EditText phone = feedback.findViewById(R.id.et_phone);
        EditText content = feedback.findViewById(R.id.et_content);

        phone.setText(badPhone);
        content.setText("意见");
        feedback.findViewById(R.id.tv_confirm).performClick();
        // dialog() matches by message, so the earlier dialog cannot satisfy the second wait; OK
        // dismisses it first.
        dialog("请输入正确的号码").findViewById(R.id.tv_dialog_ok).performClick();

        phone.setText("13940000003");
        content.setText("");
        feedback.findViewById(R.id.tv_confirm).performClick();
        dialog("请输入反馈的意见");

        // A fixed 300 ms of looper runs gives any request that slipped through time to show a
        // loading dialog or finish the activity.
        Host.idleUntil(() -> false, 300);
        assertFalse(loadingShown());
        assertFalse(feedback.isFinishing());
        // An empty board shows neither attempt reached the server.
        assertEquals("[]", board(id));
    }

    // ---------- 2. message centre ----------

    @Test
    public void messageCentreListsMemberFeedbackPaged() throws Exception {
        String id = member("13940000004");
        // Eleven entries, so the first page shows at least ten and exactly one more must arrive
        // when loading further.
        for (int i = 1; i <= 11; i++) {
            Host.post("setting/addFeedback", "type", "0", "phone", "13940000004", "content", "留言" + i, "plantId", "");
        }
        click(mine(), R.id.rl_check_feed);
        FeedBackCenterActivity centre = opened();
        PtrLoadMoreListView list = centre.findViewById(R.id.lv_feed);
        ListView rows = list.getPtrView();
        assertEquals("留言中心", Host.title(centre));
        assertTrue(Host.idleUntil(() -> centre.adapter.getCount() >= 10));
        // Newest first: the last posted entry heads the list.
        assertEquals("留言11", ((FeedBackBean) centre.adapter.getItem(0)).content);

        // Selecting the last row counts as scrolling to the end, which loads the next page.
        rows.setSelection(centre.adapter.getCount() - 1);           // scroll to the last row
        assertTrue(Host.idleUntil(() -> centre.adapter.getCount() == 11));
        assertEquals("留言1", ((FeedBackBean) centre.adapter.getItem(10)).content);
        // Scrolling to the end again after the last page must neither fetch nor duplicate rows.
        rows.setSelection(10);
        Host.idleUntil(() -> false, 300);
        assertEquals(11, centre.adapter.getCount());                 // no page past the last

        // Posted after the list loaded, so only a refresh can show it.
        Host.post("setting/addFeedback", "type", "0", "phone", "13940000004", "content", "留言12", "plantId", "");
        rows.setSelection(0);
        // Pull-to-refresh starts only with the list at its top; this wait is capped at 300 ms and
        // not asserted.
        Host.idleUntil(() -> rows.getFirstVisiblePosition() == 0, 300);
        View frame = list.getPtrFrameLayout();
        touch(frame, MotionEvent.ACTION_DOWN, 50);
        // Moves down in 60-pixel steps from y 50 to 600, a 550-pixel drag, so the frame sees a
        // continuous pull long enough to refresh.
        for (int y = 60; y <= 600; y += 60) touch(frame, MotionEvent.ACTION_MOVE, y);
        touch(frame, MotionEvent.ACTION_UP, 600);
        // The refreshed first page starts with the entry posted last.
        assertTrue(Host.idleUntil(() -> "留言12".equals(((FeedBackBean) centre.adapter.getItem(0)).content)));
    }

    @Test
    public void messageCentreRefusesGuest() throws Exception {
        // Still a guest from setUp, so the centre is refused with a toast and nothing is started.
        click(mine(), R.id.rl_check_feed);
        assertEquals("注册用户才能查看留言", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
    }

    // ---------- 3. pages ----------

    private static String pageUrl(String type) throws IOException {
        // The expected URL comes from the server for the type each screen uses below: "0" about,
        // "2" help, "1" service rules.
        return Host.post("setting/getAbout", "type", type).getAsJsonObject("data").getAsJsonObject("object").get("url").getAsString();
    }

    private void assertPage(Activity web, int title, String type) throws IOException {
        assertEquals(WebActivity.class, web.getClass());
        assertEquals(app.getString(title), Host.title(web));
        // The shadow records the last loadUrl, so the page is compared without any network load.
        assertEquals(pageUrl(type), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aboutHelpAndRulePagesOpenServerPages() throws Exception {
        Fragment mine = mine();
        click(mine, R.id.rl_about_us);
        assertPage(opened(), R.string.about_us, "0");

        click(mine, R.id.rl_setting);
        SettingActivity settings = opened();
        settings.findViewById(R.id.rl_help).performClick();
        assertPage(opened(), R.string.help, "2");
        settings.findViewById(R.id.rl_server_rule).performClick();
        assertPage(opened(), R.string.server_rule, "1");
    }

    // ---------- 4. cache ----------

    private File picassoCache(int... sizes) throws IOException {
        // The files go into "picasso-cache" under the app's cache directory, which this test
        // expects the settings screen to measure and empty.
        File dir = new File(app.getCacheDir(), "picasso-cache");
        dir.mkdirs();
        for (int i = 0; i < sizes.length; i++) {
            // Each file holds sizes[i] zero bytes, so the cache's total is the sum of the
            // arguments.
            Files.write(new File(dir, "img" + i).toPath(), new byte[sizes[i]]);
        }
        return dir;
    }

    @Test
    public void clearCacheAsksDeletesAndReports() throws Exception {
        File dir = picassoCache(1024, 1024);
        SettingActivity settings = settings();
        settings.findViewById(R.id.rl_clear_cache).performClick();
        Dialog ask = dialog("是否清除缓存");
        ask.findViewById(R.id.tv_dialog_ok).performClick();

        assertEquals(0, dir.list().length);
        // Two 1024-byte files make 2048 bytes, reported as 2.0KB.
        assertEquals("清理了2.0KB缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isShowing());
    }

    @Test
    public void clearCacheCancelledOrEmpty() throws Exception {
        File dir = picassoCache(500);
        SettingActivity settings = (SettingActivity) Host.open(SettingActivity.getLauncher(app));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        dialog("是否清除缓存").findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(1, dir.list().length);

        settings.findViewById(R.id.rl_clear_cache).performClick();
        dialog("是否清除缓存").findViewById(R.id.tv_dialog_ok).performClick();
        // 500 bytes is under one kilobyte and is reported in bytes as 500.0.
        assertEquals("清理了500.0Byte缓存", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.rl_clear_cache).performClick();   // nothing left now
        // With nothing left, the tap shows the no-cache message instead of asking.
        dialog("没有缓存");

        SettingActivity fresh = (SettingActivity) Host.open(SettingActivity.getLauncher(app));
        fresh.findViewById(R.id.rl_clear_cache).performClick();      // measured empty on opening
        // A screen opened on an empty cache shows the no-cache message with its cancel button
        // gone.
        assertEquals(View.GONE, dialog("没有缓存").findViewById(R.id.tv_dialog_cancel).getVisibility());
    }

    // ---------- 5. service phone ----------

    @Test
    public void servicePhoneDialogStartsCall() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rl_server_phone).performClick();
        Dialog ask = dialog("是否拨打电话");
        // OK must start an ACTION_CALL intent with a tel URI and close the dialog.
        ask.findViewById(R.id.tv_dialog_ok).performClick();

        Intent call = Host.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertFalse(ask.isShowing());
    }

    @Test
    public void servicePhoneCallFailureShowsToast() throws Exception {
        SettingActivity settings = (SettingActivity) Host.open(SettingActivity.getLauncher(app));
        // With checkActivities on, starting an intent that no activity resolves throws; the app
        // answers with a toast and leaves the dialog open.
        shadowOf(app).checkActivities(true);                           // no dialer to take the call
        settings.findViewById(R.id.rl_server_phone).performClick();
        Dialog ask = dialog("是否拨打电话");
        ask.findViewById(R.id.tv_dialog_ok).performClick();

        assertEquals("电话拨打失效", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());
    }

    // ---------- 6. update ----------

    @Test
    public void updateQueuesDownloadAndInstallsWhenDone() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rl_update_app).performClick();
        // The server offers a newer version than the one installed, so the found dialog appears.
        Dialog found = dialog("发现最新版本");
        // Android 14+ refuses a receiver registered without an export flag by an app targeting
        // SDK 34; Robolectric checks that only when asked (after Picasso registered its own).
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            // OK enqueues the APK download; the completion receiver the app registers now falls
            // under the export-flag check.
            found.findViewById(R.id.tv_dialog_ok).performClick();
            assertEquals("已添加到下载任务......", ShadowToast.getTextOfLatestToast());

            DownloadManager dm = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager shadowDm = shadowOf(dm);
            // Exactly one request queued; its id is read back through a query to reach the shadow
            // request.
            assertEquals(1, shadowDm.getRequestCount());
            android.database.Cursor queued = dm.query(new DownloadManager.Query());
            assertTrue(queued.moveToFirst());
            long id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDm.getRequest(id));
            assertEquals(Host.server().base() + "download/hxmc-app-1.1.apk", request.getUri().toString());

            // Marking the request successful before the broadcast lets the app find a finished
            // download when the completion arrives.
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            Intent[] install = new Intent[1];
            assertTrue(Host.idleUntil(() -> (install[0] = Host.nextStarted()) != null));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The install intent views the URI DownloadManager gives for that id, typed as an APK.
            assertEquals(dm.getUriForDownloadedFile(id), install[0].getData());
        } finally {
            // Cleared in finally so the check does not carry into later tests.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void updateOnLatestVersionSaysSo() throws Exception {
        // The app sends the installed versionName; installed as the server's newest (1.1).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        // The versionName is set before opening, so the version the screen sends equals the
        // server's newest.
        SettingActivity settings = (SettingActivity) Host.open(SettingActivity.getLauncher(app));
        settings.findViewById(R.id.rl_update_app).performClick();
        dialog("当前版本已为最新");
    }

    // ---------- 7. city list ----------

    @Test
    public void cityListSortedJumpsAndPicks() throws Exception {
        // Opening the classification tab first makes both the home and classification fragments
        // exist to receive the chosen city.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_classfication).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        SelectCityActivty cities = (SelectCityActivty) Host.open(new Intent(app, SelectCityActivty.class));
        ListView list = cities.findViewById(R.id.lv_cities);
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((City) list.getAdapter().getItem(i)).name);
        // Sorted by the pinyin of each name, from Beijing to Yichang.
        assertEquals("[北京, 长沙, 成都, 重庆, 广州, 杭州, 南京, 上海, 深圳, 武汉, 西安, 宜昌]", names.toString());

        MyLetterView letters = cities.findViewById(R.id.letter_view);
        // With 26 letters spread evenly down the view, 7.5/26 of its height is the middle of the
        // eighth letter, H, whose first city, Hangzhou, sits at index 5.
        touch(letters, MotionEvent.ACTION_DOWN, letters.getHeight() * (7.5f / 26));    // "H"
        touch(letters, MotionEvent.ACTION_UP, letters.getHeight() * (7.5f / 26));
        // The jump is posted, so the looper runs up to one second before the hard assertion.
        Host.idleUntil(() -> list.getFirstVisiblePosition() == 5, 1000);
        assertEquals(5, list.getFirstVisiblePosition());

        // Position 9 in the sorted list is Wuhan; the view passed is only a child on screen, and
        // the position is what picks the city.
        list.performItemClick(list.getChildAt(4), 9, 9);                 // 武汉
        assertEquals("武汉", PersonHelper.getInstance(app).getCity());
        assertTrue(cities.isFinishing());
        Fragment home = main.getFragmentManager().findFragmentByTag("home");
        Fragment category = main.getFragmentManager().findFragmentByTag("classfication");
        // Both fragments show the picked city without reopening MainActivity, so the choice
        // reaches the main screen directly.
        assertEquals("武汉", text(home.getView().findViewById(R.id.tv_select_city)));
        assertEquals("武汉", text(category.getView().findViewById(R.id.tv_select_city)));
    }
}
