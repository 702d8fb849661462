/*
 * Robolectric tests for the factory page and the screens it opens: product detail, search results,
 * categories, all products, news, feedback and the route map. Each test drives views on the main
 * looper and waits with Host.idleUntil for server replies. It follows navigation by taking the
 * next started Intent from Host.nextStarted and opening it with Host.open. Failure cases switch
 * the hx.server property through Host.offline and restore it in finally, because App's interceptor
 * reads that property on every request. The helpers factory, search, feedbackForm and map build
 * the shared starting points.
 */
package com.bm.hxwindowsanddoors;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.bm.hxwindowsanddoors.views.classfication.AllPreciousActivity;
import com.bm.hxwindowsanddoors.views.classfication.FactoryActivity;
import com.bm.hxwindowsanddoors.views.classfication.FactoryClassficationActivity;
import com.bm.hxwindowsanddoors.views.classfication.FeedbackActivity;
import com.bm.hxwindowsanddoors.views.classfication.MapActivity;
import com.bm.hxwindowsanddoors.views.classfication.ProductDetailActivity;
import com.bm.hxwindowsanddoors.views.main.SeacherResultActivity;
import com.bm.hxwindowsanddoors.views.main.TextActivity;
import com.corelibs.views.ptr.PtrLoadMoreListView;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.bm.hxwindowsanddoors.Host.click;
import static com.bm.hxwindowsanddoors.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The factory page's jobs: details and new products, search, categories, all products, news, message and route. */
@RunWith(RobolectricTestRunner.class)
public class FactoryJobsTest {

    /**
     * JUnit runs this before each test, so every test begins with Host.reset followed by
     * Host.server.
     */
    @Before
    public void setUp() {
        Host.reset();
        Host.server();
    }

    /** Opens factory 1 (华鑫门窗厂, seed.json) as a search result does, and waits for its details. */
    private static FactoryActivity factory() throws Exception {
        FactoryActivity a = (FactoryActivity) Host.open(
                FactoryActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "1"));
        // Waits for both the name and a non-empty grid, because the details and the new products
        // are separate requests; callers can then assert on either without waiting again.
        assertTrue(Host.idleUntil(() -> text(a, R.id.tv_factory_name).equals("华鑫门窗厂")
                && ((GridView) a.findViewById(R.id.gv)).getCount() > 0));
        return a;
    }

    /** Types a keyword into the bar's search box and presses the keyboard's search key. */
    private static void search(Activity a, String keyword) {
        EditText edit = (EditText) a.findViewById(R.id.nav_edit);
        edit.requestFocus();
        shadowOf(a).setCurrentFocus(a.getWindow().getCurrentFocus());   // Robolectric does not track it
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the work the listener posted, so a started Intent or a toast is visible as soon as
        // this returns.
        shadowOf(a.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moving (Picasso hands its images over in timed batches). */
    private static boolean idleTimed(BooleanSupplier condition) {
        return Host.idleUntil(() -> {
            // Each check advances the clock by 100 ms before the condition is tested.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item must be a ProductBean; the cast fails for any other adapter.
            names.add(((ProductBean) adapter.getItem(i)).productName);
        }
        return names;
    }

    @Test
    public void factoryPageShowsFactoryAndOpensNewProduct() throws Exception {
        FactoryActivity a = factory();
        assertEquals("027-87650001", text(a, R.id.tv_factory_phone));
        assertEquals("张建国", text(a, R.id.tv_factory_contact));
        assertEquals("珞喻路718号", text(a, R.id.tv_factory_address));
        // The picture arrives later than the text, so it is awaited separately.
        assertTrue(idleTimed(() -> ((ImageView) a.findViewById(R.id.iv_factroy)).getDrawable() != null));
        GridView gv = (GridView) a.findViewById(R.id.gv);
        assertEquals(Arrays.asList("断桥铝平开窗", "智能指纹门锁", "实木复合烤漆门", "甲级钢质防盗门"),
                names(gv.getAdapter()));

        // Position 1 is the second product in the order asserted above.
        gv.performItemClick(null, 1, 1);
        Intent next = Host.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Host.open(next);
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_product_name).equals("智能指纹门锁")));
        // On a detail screen opened from the factory page, the go-to-factory button only finishes
        // the detail; no new factory screen is started.
        click(detail, R.id.tv_go_factory);
        assertTrue(detail.isFinishing());
        assertNull(Host.nextStarted());
    }

    @Test
    public void factoryActionsDoNothingWhenItsInfoFailedToLoad() throws Exception {
        // Host.offline returns the current hx.server value. The finally block sets it back
        // whatever the assertions do, so later requests in this test and in others are not left
        // redirected.
        String server = Host.offline();
        FactoryActivity a;
        try {
            a = (FactoryActivity) Host.open(FactoryActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "1"));
            assertTrue(Host.idleUntil(() -> ShadowToast.shownToastCount() == 2)); // details and new products
        } finally {
            System.setProperty("hx.server", server);
        }
        // With no factory data loaded, the search and the feedback, route and all-products taps
        // must start nothing and leave the page open.
        search(a, "推拉");
        for (int id : new int[]{R.id.ll_feedback, R.id.ll_go_here, R.id.tv_all_precious}) click(a, id);
        assertNull(Host.nextStarted());
        assertFalse(a.isFinishing());
    }

    @Test
    public void searchOpensProductResultsAtFactory() throws Exception {
        FactoryActivity a = factory();
        // An empty keyword is refused with a toast before any screen starts.
        search(a, "");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        search(a, "推拉");
        Intent next = Host.nextStarted();
        // The results screen gets the factory's own latitude and longitude as strings, the same
        // values the route map uses as its destination.
        assertEquals("30.511", next.getStringExtra(SeacherResultActivity.LATITUDE));
        assertEquals("114.399", next.getStringExtra(SeacherResultActivity.LONGITUDE));
        Activity results = Host.open(next);
        ListView list = ((PtrLoadMoreListView) results.findViewById(R.id.lv_factroy)).getPtrView();
        // Three products match the keyword; the list adapter appears only after the reply.
        assertTrue(Host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // nearest the factory first: 江城铝业 (plant 2, in 武汉) before the 广州 one
        assertEquals("重型铝合金推拉门", ((ProductBean) list.getAdapter().getItem(0)).productName);
    }

    @Test
    public void categoriesShowFactoryTypesAndLoadChosenSubType() throws Exception {
        FactoryActivity a = factory();
        // In the factory page's bar, the action button opens the categories screen.
        click(a, R.id.nav_action);
        Activity c = Host.open(Host.nextStarted());
        assertEquals(FactoryClassficationActivity.class, c.getClass());
        ExpandableListView types = (ExpandableListView) c.findViewById(R.id.lv_classfication);
        GridView grid = (GridView) c.findViewById(R.id.gv_product);
        // A non-null grid adapter marks the first load as done: three type groups, the first with
        // two subtypes, and one product in the grid.
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null));
        assertEquals(3, types.getExpandableListAdapter().getGroupCount());
        assertEquals(2, types.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(Arrays.asList("甲级钢质防盗门"), names(grid.getAdapter()));

        // Flat positions: with every group collapsed, position 1 is the second group; once that
        // group expands, position 2 is its first child.
        types.performItemClick(null, 1, 1);          // 窗 opens
        types.performItemClick(null, 2, 0);          // its 断桥铝窗
        assertTrue(Host.idleUntil(() -> names(grid.getAdapter()).equals(Arrays.asList("断桥铝平开窗"))));
    }

    @Test
    public void categoriesWithNoSubTypeFirstLoadNoProducts() throws Exception {
        FactoryClassficationActivity c = (FactoryClassficationActivity) Host.open(
                FactoryClassficationActivity.getLauncher(RuntimeEnvironment.getApplication(), "1"));
        GridView grid = (GridView) c.findViewById(R.id.gv_product);
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null));
        TypeBean leaf = new TypeBean();
        leaf.typeName = "门";
        // Called directly, first with an empty type list and then with one type that has no
        // subtypes in the map; the result must be exactly one group.
        c.renderClassficationData(new ArrayList<TypeBean>(), new HashMap<String, ArrayList<TypeBean>>());
        c.renderClassficationData(new ArrayList<>(Arrays.asList(leaf)), new HashMap<String, ArrayList<TypeBean>>());
        assertEquals(1, ((ExpandableListView) c.findViewById(R.id.lv_classfication)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void failedSubTypeLoadHidesLoading() throws Exception {
        Activity c = Host.open(FactoryClassficationActivity.getLauncher(RuntimeEnvironment.getApplication(), "1"));
        ExpandableListView types = (ExpandableListView) c.findViewById(R.id.lv_classfication);
        assertTrue(Host.idleUntil(() -> ((GridView) c.findViewById(R.id.gv_product)).getAdapter() != null));
        String server = Host.offline();
        try {
            // Position 0 expands the first group, and position 1 is then its first child, whose
            // product request fails while offline.
            types.performItemClick(null, 0, 0);          // 门 opens
            types.performItemClick(null, 1, 0);          // its 防盗门
            // The loading dialog is up while the request is pending; the toast comes from
            // ResponseSubscriber.onError.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(Host.idleUntil(() -> ShadowToast.shownToastCount() == 1));
        } finally {
            System.setProperty("hx.server", server);
        }
        // onError also hides the loading view, so the dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allProductsNarrowByKeyword() throws Exception {
        FactoryActivity a = factory();
        click(a, R.id.tv_all_precious);
        Activity all = Host.open(Host.nextStarted());
        assertEquals(AllPreciousActivity.class, all.getClass());
        GridView grid = (GridView) all.findViewById(R.id.gv_product);
        // The whole range is four products before any keyword is entered.
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4));

        search(all, "门");
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getCount() == 3));
        ListAdapter shown = grid.getAdapter();
        // A blank keyword must change nothing: after any reply has had time to arrive, the grid
        // still holds the same adapter object with the three earlier results.
        search(all, " ");
        // A condition that never holds makes Host.idleUntil run up to its limit of 300, which
        // gives a late reply time to land.
        Host.idleUntil(() -> false, 300);
        assertTrue(shown == grid.getAdapter());
        assertEquals(Arrays.asList("甲级钢质防盗门", "实木复合烤漆门", "智能指纹门锁"), names(shown));
    }

    @Test
    public void factoryNewsShowsTitleTextAndPicture() throws Exception {
        FactoryActivity a = factory();
        click(a, R.id.tv_factory_message);
        Activity news = Host.open(Host.nextStarted());
        assertEquals(TextActivity.class, news.getClass());
        // The news screen is a TextActivity titled with the factory_message string; its text and
        // picture load after it opens.
        assertEquals(a.getString(R.string.factory_message), Host.title(news));
        assertTrue(Host.idleUntil(() -> text(news, R.id.tv_describe).equals("华鑫门窗厂新款断桥铝窗上市")));
        assertTrue(text(news, R.id.tv_introduce).startsWith("本厂新一代断桥铝平开窗正式上市"));
        ImageView iv = (ImageView) news.findViewById(R.id.iv);
        assertEquals(View.VISIBLE, iv.getVisibility());
        assertTrue(idleTimed(() -> iv.getDrawable() != null));
    }

    /** The feedback the server lists for a phone (registering that phone as a member to ask). */
    private static JsonArray feedbackOf(String phone) throws Exception {
        // Registering the phone as a member yields the id that the message board query needs; the
        // list is read from object.list in the reply to page 1 with size 10.
        String id = Host.member(phone, "abc123");
        return Host.post("setting/findMessageBoard", "memberId", id, "pageNo", "1", "pageSize", "10")
                .getAsJsonObject("object").getAsJsonArray("list");
    }

    /**
     * Each call opens a fresh factory page and then its feedback form.
     */
    private static Activity feedbackForm() throws Exception {
        FactoryActivity a = factory();
        click(a, R.id.ll_feedback);
        return Host.open(Host.nextStarted());
    }

    private static void send(Activity form, String phone, String content) {
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_content)).setText(content);
        // Fills both fields and taps confirm; any checking and sending happen in the form itself.
        click(form, R.id.tv_confirm);
    }

    @Test
    public void messageToFactoryReachesServer() throws Exception {
        Activity form = feedbackForm();
        assertEquals(FeedbackActivity.class, form.getClass());
        assertEquals(form.getString(R.string.feed_back_1), Host.title(form));
        send(form, "13930050001", "请寄一份断桥铝窗的报价单");
        // The form closes itself after a successful send, and the success toast is the latest one
        // shown.
        assertTrue(Host.idleUntil(form::isFinishing));
        assertEquals(form.getString(R.string.feedback_success1), ShadowToast.getTextOfLatestToast());
        // Checks the server side: the message is stored under the member for that phone.
        JsonArray list = feedbackOf("13930050001");
        assertEquals(1, list.size());
        assertEquals("请寄一份断桥铝窗的报价单", list.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void badPhoneOrEmptyContentShowsDialogAndSendsNothing() throws Exception {
        Activity form = feedbackForm();
        // Each case is phone, content and expected dialog message: first a ten-digit phone, then a
        // valid phone with only spaces as content.
        String[][] cases = {{"1393005000", "想了解价格", "请输入正确的号码"}, {"13930050002", "  ", "请输入反馈的意见"}};
        for (String[] c : cases) {
            send(form, c[0], c[1]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(c[2], ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
            // The tv_dialog_ok button keeps CommonDialog's default close action here.
            dialog.findViewById(R.id.tv_dialog_ok).performClick();
            assertFalse(dialog.isShowing());
        }
        // Gives any stray request time to finish before checking that nothing reached the server
        // for the second phone.
        Host.idleUntil(() -> false, 300);
        assertFalse(form.isFinishing());
        assertEquals(0, feedbackOf("13930050002").size());
    }

    /** The app starts (its launcher asks for the location fix) and the factory's route map is opened. */
    private static MapActivity map() throws Exception {
        // The location must be set before WelcomeActivity starts, because that launch is what asks
        // for the fix the route begins at.
        System.setProperty("hx.location", "30.5069,114.4155,武汉市");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        FactoryActivity a = factory();
        click(a, R.id.ll_go_here);
        return (MapActivity) Host.open(Host.nextStarted());
    }

    private static List<Overlay> overlays(Activity map) {
        // Overlays in the order the map holds them: the route line, then the start marker and the
        // end marker, which is how the tests below index them.
        return ((MapView) map.findViewById(R.id.map)).getMap().getOverlays();
    }

    @Test
    public void routeFromLocatedPointToFactoryAndNavigation() throws Exception {
        MapActivity map = map();
        assertEquals(map.getString(R.string.map_go_here), Host.title(map));
        // Three overlays mean the route is drawn: a line from the fix to the factory, a start icon
        // and an end icon.
        assertTrue(Host.idleUntil(() -> overlays(map).size() == 3));
        List<LatLng> line = overlays(map).get(0).getPoints();
        assertEquals(30.5069, line.get(0).latitude, 1e-9);
        assertEquals(114.4155, line.get(0).longitude, 1e-9);
        assertEquals(30.511, line.get(1).latitude, 1e-9);
        assertEquals(114.399, line.get(1).longitude, 1e-9);
        assertEquals(R.mipmap.icon_st, ((Marker) overlays(map).get(1)).getIcon().getResourceId());
        assertEquals(R.mipmap.icon_en, ((Marker) overlays(map).get(2)).getIcon().getResourceId());

        ComponentName app = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Route");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        // Registering an activity with a baidumap ACTION_VIEW filter makes the maps app look
        // installed, so the action button hands it the trip.
        shadowOf(map.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(map.getPackageManager()).addIntentFilterForActivity(app, filter);
        click(map, R.id.nav_action);
        Uri trip = Host.nextStarted().getData();
        assertEquals("baidumap", trip.getScheme());
        // The origin is the located fix and the destination is the factory, each written as
        // latitude,longitude.
        assertEquals("30.5069,114.4155", trip.getQueryParameter("origin"));
        assertEquals("30.511,114.399", trip.getQueryParameter("destination"));
    }

    @Test
    public void eachTabRoutesFromFixToFactoryAndNoMapsAppOffersDownload() throws Exception {
        MapActivity map = map();
        assertTrue(Host.idleUntil(() -> overlays(map).size() == 3));
        // The car, bus and walking tabs each redraw the route: the line overlay must be a new
        // object with the same two ends, and no toast may appear.
        for (int button : new int[]{R.id.tv_car, R.id.tv_bus, R.id.tv_foot}) {
            ShadowToast.reset();
            Overlay before = overlays(map).get(0);
            click(map, button);
            assertTrue(Host.idleUntil(() -> overlays(map).size() == 3 && overlays(map).get(0) != before));
            List<LatLng> line = overlays(map).get(0).getPoints();
            assertEquals(30.5069, line.get(0).latitude, 1e-9);
            assertEquals(114.4155, line.get(0).longitude, 1e-9);
            assertEquals(30.511, line.get(1).latitude, 1e-9);
            assertEquals(114.399, line.get(1).longitude, 1e-9);
            assertNull(ShadowToast.getTextOfLatestToast());
        }

        // Without the maps app registered, the button starts nothing and asks in a dialog;
        // confirming opens the web map instead.
        click(map, R.id.nav_action);
        assertNull(Host.nextStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent download = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("map.baidu.com", download.getData().getHost());
    }
}
