/*
 * Covers the browsing side of the app: the paged home feed with refresh and go-top, the
 * three-level city picker and the screens it reloads, keyword search and its saved history, the
 * category tab, product detail, and viewing history for guests and members. Some tests drive real
 * screens built by Robolectric; others call HomePresenter, CityTool, adapters, fragments or
 * PersonHelper directly to reach cases the screens rarely produce. Login status and city are
 * written to PersonHelper before MainActivity is built, and the expected counts and names come
 * from the stub server's fixed catalogue. Gestures are built from MotionEvents, and rows are read
 * only once laid out, through the row helper. Tests that go offline put the hx.server property
 * back in a finally block so later tests reach the server again.
 */
package com.bm.hxwindowsanddoors.browse;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bm.hxwindowsanddoors.Host;
import com.bm.hxwindowsanddoors.MainActivity;
import com.bm.hxwindowsanddoors.R;
import com.bm.hxwindowsanddoors.adapter.SeacherFactoryAdapter;
import com.bm.hxwindowsanddoors.model.bean.CityBean;
import com.bm.hxwindowsanddoors.model.bean.FactoryBean;
import com.bm.hxwindowsanddoors.model.bean.HomeProductBean;
import com.bm.hxwindowsanddoors.model.bean.ProductBean;
import com.bm.hxwindowsanddoors.model.bean.TypeBean;
import com.bm.hxwindowsanddoors.presenter.HomePresenter;
import com.bm.hxwindowsanddoors.tools.CityTool;
import com.bm.hxwindowsanddoors.tools.PersonHelper;
import com.bm.hxwindowsanddoors.views.classfication.ClassficationFragment;
import com.bm.hxwindowsanddoors.views.classfication.FactoryActivity;
import com.bm.hxwindowsanddoors.views.classfication.ProductDetailActivity;
import com.bm.hxwindowsanddoors.views.interfaces.HomeView;
import com.bm.hxwindowsanddoors.views.main.SeacherActivity;
import com.bm.hxwindowsanddoors.views.main.SeacherResultActivity;
import com.bm.hxwindowsanddoors.views.mine.MyHistroyActivty;
import com.bm.hxwindowsanddoors.widget.CityPickerDialog;
import com.bm.hxwindowsanddoors.widget.CommonDialog;
import com.bm.hxwindowsanddoors.widget.TitlePopup;
import com.corelibs.views.ptr.PtrLoadMoreListView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browse jobs: home feed, city picker, search, categories, product detail and history. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Application context used for PersonHelper and for building launch intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.reset();
        // The returned server handle is not used in this class.
        Host.server();
    }

    @Test
    public void homeFeedPagesToTheEndRefreshesAndOpensProduct() {
        Activity main = start("0");
        ListView lv = feed(main);
        assertTrue(Host.idleUntil(() -> lv.getCount() == 11)); // header + page one, no fix yet
        // With no location fix, the distances shown are the ones the server returns for its
        // default point.
        assertRow(row(lv, 1), "重型铝合金推拉门", "￥980.00", "1054.47km");
        // Selecting the last row asks for the next page; 13 rows means the header, ten products
        // and two more.
        lv.setSelection(10);
        assertTrue(Host.idleUntil(() -> lv.getCount() == 13));
        lv.setSelection(12);
        assertRow(row(lv, 12), "原木实木门", "￥2180.00", "1946.85km");
        View top = main.findViewById(R.id.iv_go_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        // idleUntil with a condition that never holds simply idles for its 500 ms limit, so the
        // unchanged count shows no page is asked for after the last one.
        Host.idleUntil(() -> false, 500);
        assertEquals(13, lv.getCount()); // no page after the last

        // Go-top returns to the first row and hides itself; the pull then refreshes, leaving only
        // the header and the first page (11 rows).
        click(top);
        Host.idleUntil(() -> lv.getFirstVisiblePosition() == 0);
        assertEquals(View.GONE, top.getVisibility());
        pull(((PtrLoadMoreListView) main.findViewById(R.id.lv_home)).getPtrFrameLayout());
        assertTrue(Host.idleUntil(() -> lv.getCount() == 11));

        // Position 2 is the second product, because position 0 is the header; its id and distance
        // travel as extras.
        tap(lv, 2);
        Intent detail = Host.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("id"));
        assertEquals("1054.47km", detail.getStringExtra("distance"));
    }

    @Test
    public void tapOnHomeHeaderRowOpensNothing() {
        ListView lv = feed(start("0"));
        assertTrue(Host.idleUntil(() -> lv.getCount() == 11));
        // Position 0 is the header row, so tapping it starts nothing.
        tap(lv, 0);
        assertNull(Host.nextStarted());
    }

    @Test
    public void searchPopupCleanActionEmptiesIt() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TitlePopup popup = new TitlePopup(a, 200);
        popup.addAction("搜产品");
        // cleanAction after addAction leaves the popup list with no rows.
        popup.cleanAction();
        popup.show(a.getWindow().getDecorView());
        assertEquals(0, ((ListView) popup.getContentView().findViewById(R.id.title_list)).getCount());
    }

    @Test
    public void feedPagingStopsAfterLastPageAndEndsFailedLoads() {
        // Records each callback in order so the sequence of paging answers can be compared as one
        // string.
        List<String> calls = new ArrayList<>();
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(new HomeView() {
            public void renderProduct(boolean refresh, HomeProductBean b) { calls.add((refresh ? "page " : "more ") + b.list.size()); }
            public void getCityData() { }
            public void onLoadingCompleted() { calls.add("done"); }
            public void onAllPageLoaded() { calls.add("end"); }
            public void showLoading() { }
            public void hideLoading() { }
            public void showToastMessage(String message) { }
            public Context getViewContext() { return app; }
        });
        presenter.getProduct(true, "", "114.4155", "30.5069");
        presenter.getProduct(false, "", "114.4155", "30.5069"); // the first page has not told the count yet
        Host.idleUntil(() -> calls.contains("done"));
        presenter.getProduct(false, "", "114.4155", "30.5069");
        // Trace: the early load-more gets only "end"; the refresh then gives "page 10, done". The
        // next load-more gives "more 2, end, done", the one after the last page gives only "end",
        // and the refresh for a province gives "page 7, end, done", which makes 10 entries.
        Host.idleUntil(() -> calls.size() == 6);
        presenter.getProduct(false, "", "114.4155", "30.5069");
        presenter.getProduct(true, "湖北", "114.4155", "30.5069");
        Host.idleUntil(() -> calls.size() == 10);
        assertEquals("[end, page 10, done, more 2, end, done, end, page 7, end, done]", calls.toString());

        // Offline, a refresh reports only "done" and shows a network toast; the saved hx.server
        // value is restored in finally even if the wait fails.
        String server = Host.offline();
        try {
            presenter.getProduct(true, "", "114.4155", "30.5069");
            assertTrue(Host.idleUntil(() -> calls.size() == 11));
        } finally {
            System.setProperty("hx.server", server);
        }
        assertEquals("done", calls.get(10));
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityPickerFetchesTreeAndReloadsFeedAndCategoryTab() {
        Activity main = start("0");
        click(main.findViewById(R.id.tv_tab_classfication));
        // The category tab is found by its fragment tag once its tab has been clicked.
        View category = fragment(main, "classfication").getView();
        AdapterView<?> grid = category.findViewById(R.id.gv_product);
        assertTrue(Host.idleUntil(() -> grid.getCount() == 2));
        click(main.findViewById(R.id.tv_tab_home));
        ListView lv = feed(main);
        assertTrue(Host.idleUntil(() -> lv.getCount() == 11));

        // The city tree is empty until the picker is first opened, which fetches it.
        assertTrue(CityTool.getInstance().getCityData().isEmpty());
        click(main.findViewById(R.id.ll_location));
        Dialog dialog = picker();
        NumberPicker[] wheels = wheels(dialog);
        // Each city list starts with an all-cities entry and each area list with an all-areas
        // entry; while that first entry is selected, the area wheel holds only the all-areas
        // entry.
        assertEquals("[湖北省, 广东省, 浙江省][全部市, 武汉市, 宜昌市][全部区]", shown(wheels));
        // Dragging the province wheel by one item refills the city wheel, and dragging the city
        // wheel fills the area wheel for the chosen city.
        drag(wheels[0], 1);
        assertEquals("[湖北省, 广东省, 浙江省][全部市, 广州市, 深圳市][全部区]", shown(wheels));
        drag(wheels[1], 1);
        assertEquals("[湖北省, 广东省, 浙江省][全部市, 广州市, 深圳市][全部区, 天河区, 白云区]", shown(wheels));
        // Confirming stores the city, renames both screens' labels and reloads the feed (header
        // plus three products); the category grid reloads when its tab is shown.
        click(dialog.findViewById(R.id.btn_ok));

        assertEquals("广州市", ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
        assertEquals("广州市", ph().getCity());
        assertTrue(Host.idleUntil(() -> lv.getCount() == 4));
        assertEquals("塑钢平开窗", text(row(lv, 1), R.id.tv_product_name));
        assertEquals("广州市", text(category, R.id.tv_select_city));
        click(main.findViewById(R.id.tv_tab_classfication));
        assertTrue(Host.idleUntil(() -> grid.getCount() == 1 && "子母防盗门".equals(text(row(grid, 0), R.id.tv_product_name))));

        click(main.findViewById(R.id.tv_tab_home));
        click(main.findViewById(R.id.ll_location)); // the tree is cached now
        Dialog again = picker();
        wheels = wheels(again);
        // The reopened picker starts at the first province again; one item on each of the lower
        // wheels picks the first real city and its first real area, which becomes the stored city.
        drag(wheels[1], 1);
        drag(wheels[2], 1);
        assertEquals("[湖北省, 广东省, 浙江省][全部市, 武汉市, 宜昌市][全部区, 洪山区, 武昌区, 江汉区]", shown(wheels));
        click(again.findViewById(R.id.btn_ok));
        assertEquals("洪山区", ph().getCity());
        assertTrue(Host.idleUntil(() -> lv.getCount() == 5 && "甲级钢质防盗门".equals(text(row(lv, 1), R.id.tv_product_name))));
    }

    @Test
    public void categoryCityPickerTakesProvinceForAllCitiesElseArea() {
        ph().setCity("武汉");
        Activity main = start("0");
        click(main.findViewById(R.id.tv_tab_classfication));
        View category = fragment(main, "classfication").getView();
        AdapterView<?> grid = category.findViewById(R.id.gv_product);
        assertTrue(Host.idleUntil(() -> grid.getCount() == 1));

        click(category.findViewById(R.id.ll_location));
        Dialog dialog = picker();
        // Confirming the default choice (first province, all cities) stores the province name.
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("湖北省", text(category, R.id.tv_select_city));
        assertEquals("湖北省", ph().getCity());

        click(category.findViewById(R.id.ll_location));
        Dialog again = picker();
        assertTrue(again != dialog);
        NumberPicker[] wheels = wheels(again);
        drag(wheels[0], 1);
        drag(wheels[1], 1);
        // On the area wheel (all areas, then two areas) two items from the top select the third
        // entry, so that area is stored.
        drag(wheels[2], 2);
        click(again.findViewById(R.id.btn_ok));
        assertEquals("白云区", text(category, R.id.tv_select_city));
        assertEquals("白云区", ph().getCity());
        assertTrue(Host.idleUntil(() -> grid.getCount() == 1 && "子母防盗门".equals(text(row(grid, 0), R.id.tv_product_name))));
    }

    @Test
    public void cityTreeGetsAllCityAndAllAreaEntries() {
        // CityTool inserts an all-cities entry at the start of each province and an all-areas
        // entry at the start of each city; a city or province with no children still gets one such
        // entry, so index 1 is the first real city.
        List<CityBean> tree = new Gson().fromJson("[{name:'湖北省',next:[{name:'武汉市',next:[{name:'洪山区'}]},{name:'仙桃市'}]},{name:'澳门'}]",
                new TypeToken<List<CityBean>>() { }.getType());
        CityTool.getInstance().setCityData(tree);
        List<CityBean> data = CityTool.getInstance().getCityData();
        assertEquals("[湖北省, 澳门]", names(data));
        assertEquals("[全部市, 武汉市, 仙桃市]", names(data.get(0).next));
        assertEquals("[全部区]", names(data.get(0).next.get(0).next));
        assertEquals("[全部区, 洪山区]", names(data.get(0).next.get(1).next));
        assertEquals("[全部区]", names(data.get(0).next.get(2).next));
        assertEquals("[全部市]", names(data.get(1).next));
        assertEquals("[全部区]", names(data.get(1).next.get(0).next));
    }

    @Test
    public void factorySearchFromHeaderShowsRowsCallsAndOpensFactory() throws Exception {
        Activity main = start("0");
        assertTrue(Host.idleUntil(() -> feed(main).getCount() == 11));
        click(main.findViewById(R.id.ll_searcher));
        // Clicking the search bar opens a title popup; its row 1 is the factory search entry.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
        assertEquals("搜企业", text(row(menu, 1), 0));
        tap(menu, 1);
        Activity search = Host.open(Host.nextStarted());
        // The keyword is saved in history followed by a comma, and the result screen is started.
        imeSearch(search, "门窗");
        assertEquals("门窗,", ph().getSeacherHistory());

        Activity result = Host.open(Host.nextStarted());
        ListView lv = results(result);
        assertTrue(Host.idleUntil(() -> lv.getCount() == 4));
        View first = row(lv, 0);
        assertEquals("江城铝业门窗", text(first, R.id.tv_factory_name));
        assertEquals("武汉市江汉区建设大道568号", text(first, R.id.tv_factory_address));
        assertEquals("1054.47km", text(first, R.id.tv_distance));
        // The phone icon asks first in a CommonDialog; only OK starts an ACTION_CALL with a tel:
        // URI.
        click(first.findViewById(R.id.iv_phone));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CommonDialog);
        assertEquals("是否拨打电话", text(ask.findViewById(R.id.tv_dialog_message), 0));
        assertNull(Host.nextStarted());
        click(ask.findViewById(R.id.tv_dialog_ok));
        Intent call = Host.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:027-85560002", call.getDataString());

        // Tapping position 1 opens that factory's screen with the id as an extra.
        tap(lv, 1);
        Intent factory = Host.nextStarted();
        assertEquals(FactoryActivity.class.getName(), factory.getComponent().getClassName());
        assertEquals("1", factory.getStringExtra("id"));
    }

    @Test
    public void productSearchSplitsPriceAndOpensDetailAndPhonelessFactoryIsSaid() {
        Intent intent = SeacherResultActivity.getLauncher(app, SeacherResultActivity.PRODUCT_SEACHER, "武汉", "30.5069", "114.4155", "门");
        Activity result = Robolectric.buildActivity(SeacherResultActivity.class, intent).setup().get();
        ListView lv = results(result);
        assertTrue(Host.idleUntil(() -> lv.getCount() == 4));
        View first = row(lv, 0);
        assertRow(first, "甲级钢质防盗门", "￥2680.00", "1.65km");
        CharSequence shown = ((TextView) first.findViewById(R.id.tv_product_price)).getText();
        // The first span ends at 5, covering the currency sign and four digits of "￥2680", so
        // ".00" takes the second style.
        assertTrue(shown instanceof Spanned); // "￥2680" and ".00" in their two styles
        Spanned price = (Spanned) shown;
        TextAppearanceSpan[] spans = price.getSpans(0, price.length(), TextAppearanceSpan.class);
        assertEquals(2, spans.length);
        assertEquals(5, price.getSpanEnd(spans[0]));
        tap(lv, 0);
        Intent detail = Host.nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("1.65km", detail.getStringExtra("distance"));

        // A factory with no phone is built directly into an adapter row; its phone icon gives a
        // toast instead of the call dialog.
        FactoryBean noPhone = new FactoryBean();
        View factoryRow = new SeacherFactoryAdapter(result, new ArrayList<>(Arrays.asList(noPhone))).getView(0, null, lv);
        click(factoryRow.findViewById(R.id.iv_phone));
        assertEquals("该企业暂无联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }

    @Test
    public void searchHistorySavesPickedKeywordsOnceFiltersAndClears() throws Exception {
        Intent intent = SeacherActivity.getLauncher(app, SeacherActivity.PRODUCT_SEACHER, "武汉", "30.5069", "114.4155");
        ActivityController<SeacherActivity> controller = Robolectric.buildActivity(SeacherActivity.class, intent).setup();
        Activity search = controller.get();
        imeSearch(search, "铝窗");
        imeSearch(search, "推拉门");
        imeSearch(search, "铝窗");
        // Searching a keyword again does not add a second copy, so the history holds two entries.
        assertEquals("铝窗,推拉门,", ph().getSeacherHistory());
        // The screen goes through pause and resume before its history list is checked.
        controller.pause().resume();

        EditText box = search.findViewById(R.id.et_seacher);
        ListView saved = search.findViewById(R.id.lv_histroy);
        // Typing filters the saved list: a matching prefix shows one row, and text that matches
        // nothing hides the list.
        box.setText("铝");
        assertEquals(View.VISIBLE, saved.getVisibility());
        assertEquals(1, saved.getCount());
        box.setText("木");
        assertEquals(View.GONE, saved.getVisibility());
        box.setText("推");
        Host.idleUntil(() -> true);
        // nextStarted is drained until it returns null, so the intents from the earlier searches
        // are discarded and the next one read comes from the tap.
        while (Host.nextStarted() != null) { }
        tap(saved, 0);
        assertEquals("推拉门", Host.nextStarted().getStringExtra(SeacherResultActivity.KEY));

        // Clearing empties the stored history, so no saved row can match; a blank keyword is
        // refused with a toast and starts nothing.
        click(search.findViewById(R.id.tv_clear_histroy));
        assertEquals("", ph().getSeacherHistory());
        box.setText("铝");
        assertEquals(View.GONE, saved.getVisibility());
        box.setText(" ");
        click(search.findViewById(R.id.tv_seacher));
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
    }

    @Test
    public void categoriesLoadFirstSubTypeThenTappedOneInCityAndFilterByKeyword() {
        ph().setCity("武汉");
        Activity main = start("0");
        click(main.findViewById(R.id.tv_tab_classfication));
        View category = fragment(main, "classfication").getView();
        AdapterView<?> tree = category.findViewById(R.id.lv_classfication);
        AdapterView<?> grid = category.findViewById(R.id.gv_product);
        // With the city stored, the tab loads the first subtype's products for that city, which
        // here is one product.
        assertTrue(Host.idleUntil(() -> grid.getCount() == 1));
        assertEquals("五金配件", text(row(tree, 2), R.id.tv_name));
        assertEquals("甲级钢质防盗门", text(row(grid, 0), R.id.tv_product_name));
        assertEquals("武汉", text(category, R.id.tv_select_city));

        // Tapping group 0 expands it, so its children take the rows after it; row 3 is a child,
        // and tapping it loads that subtype's products.
        tap(tree, 0);
        assertEquals("推拉门", text(row(tree, 3), R.id.tv_child_name));
        tap(tree, 3);
        assertTrue(Host.idleUntil(() -> "重型铝合金推拉门".equals(text(row(grid, 0), R.id.tv_product_name))));
        assertEquals(1, grid.getCount());

        ((EditText) category.findViewById(R.id.et_seacher)).setText("推拉");
        click(category.findViewById(R.id.tv_seacher));
        // The 500 ms idle gives the keyword search time to answer before the unchanged count is
        // checked; a non-matching keyword empties the grid.
        Host.idleUntil(() -> false, 500);
        assertEquals(1, grid.getCount());
        ((EditText) category.findViewById(R.id.et_seacher)).setText("防盗");
        click(category.findViewById(R.id.tv_seacher));
        assertTrue(Host.idleUntil(() -> grid.getCount() == 0));
    }

    @Test
    public void categoryTabWithNoSubTypeFirstLoadsNoProducts() {
        Activity main = start("0");
        click(main.findViewById(R.id.tv_tab_classfication));
        ClassficationFragment tab = (ClassficationFragment) fragment(main, "classfication");
        AdapterView<?> grid = tab.getView().findViewById(R.id.gv_product);
        // Waits until the grid has an adapter, so the direct calls run on a tab that has already
        // rendered once.
        assertTrue(Host.idleUntil(() -> grid.getAdapter() != null));
        TypeBean leaf = new TypeBean();
        leaf.typeName = "门";
        tab.renderClassficationData(new ArrayList<TypeBean>(), new HashMap<String, ArrayList<TypeBean>>());
        // An empty list followed by one type with no entry in the child map must still render,
        // giving a single group.
        tab.renderClassficationData(new ArrayList<>(Arrays.asList(leaf)), new HashMap<String, ArrayList<TypeBean>>());
        assertEquals(1, ((ExpandableListView) tab.getView().findViewById(R.id.lv_classfication)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void productDetailThatFailedToLoadOpensNoFactory() {
        // Offline, the detail load fails with a toast; the saved hx.server value is restored in
        // finally.
        String server = Host.offline();
        Activity detail;
        try {
            detail = Robolectric.buildActivity(ProductDetailActivity.class, ProductDetailActivity.getLaunchIntent(app, false, "8", "1.00km")).setup().get();
            assertTrue(Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        } finally {
            System.setProperty("hx.server", server);
        }
        // With no loaded product, the go-factory button starts nothing and leaves the screen open.
        click(detail.findViewById(R.id.tv_go_factory));
        assertNull(Host.nextStarted());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void productDetailShowsFeedProductKeepsGuestViewAndOpensFactory() throws Exception {
        ph().setCity("广州");
        Activity main = start("0");
        ListView lv = feed(main);
        assertTrue(Host.idleUntil(() -> lv.getCount() == 4)); // the stored city's three products
        tap(lv, 1);
        Activity detail = Host.open(Host.nextStarted());
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_product_name).length() > 0));
        assertEquals("塑钢平开窗", text(detail, R.id.tv_product_name));
        assertEquals("￥360.00", text(detail, R.id.tv_product_price));
        assertEquals("1886.01km", text(detail, R.id.tv_distance));
        assertEquals("穗安门窗有限公司", text(detail, R.id.tv_factory_name));
        assertEquals("广州市白云区机场路1288号", text(detail, R.id.tv_factory_address));
        assertEquals("型材：60系列塑钢；玻璃：5+9A+5中空", text(detail, R.id.tv_product_params));
        assertEquals("按平方米计价", text(detail, R.id.tv_product_size));
        assertEquals("内置钢衬，抗风压，保温好。", text(detail, R.id.tv_product_introduce));
        // As a guest, the stock row stays hidden and the product is added to local history.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_stock).getVisibility());
        assertEquals("[8]", ids(ph().getHistoryData()));

        click(detail.findViewById(R.id.tv_go_factory));
        Intent factory = Host.nextStarted();
        assertEquals(FactoryActivity.class.getName(), factory.getComponent().getClassName());
        // From the feed, go-factory starts the factory screen for the product's factory and keeps
        // the detail open.
        assertEquals("3", factory.getStringExtra("id"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void memberDetailShowsStockIsTrackedOnServerAndClosesBackToFactory() throws Exception {
        // Member status and id are written before the screen is built; this launch intent has true
        // as its first flag.
        String id = Host.member("13920000001", "123456");
        ph().setLoginStatue("1");
        ph().setUserId(id);
        Intent intent = ProductDetailActivity.getLaunchIntent(app, true, "3", "0.80km");
        Activity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertTrue(Host.idleUntil(() -> text(detail, R.id.tv_product_name).length() > 0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_stock).getVisibility());
        assertEquals("200", text(detail, R.id.tv_stock));
        // For a member, the view is tracked on the server and not in local history, and go-factory
        // closes the detail instead of starting a screen.
        assertEquals("[]", ids(ph().getHistoryData()));
        assertEquals("[3]", tracks(id));
        click(detail.findViewById(R.id.tv_go_factory));
        assertTrue(detail.isFinishing());
        assertNull(Host.nextStarted());
    }

    @Test
    public void guestHistoryKeepsLatestSixOnceEach() {
        for (int i = 1; i <= 7; i++) ph().addHistoryList(product(String.valueOf(i)));
        ph().addHistoryList(product("7"));
        // Adding seven ids and then 7 again keeps the latest six with no duplicate, so id 1 is
        // dropped.
        assertEquals("[2, 3, 4, 5, 6, 7]", ids(ph().getHistoryData()));
        // The empty id matches no entry, so only 3 and 6 are removed.
        ph().deleteHistoryData(new String[]{"3", "6", ""});
        assertEquals("[2, 4, 5, 7]", ids(ph().getHistoryData()));
    }

    @Test
    public void guestHistoryDeletesTickedRowsLocally() throws Exception {
        for (String id : new String[]{"1", "2", "3"}) ph().addHistoryList(product(id));
        Activity main = start("0");
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.rl_my_history));
        Activity history = Host.open(Host.nextStarted());
        ListView lv = history.findViewById(R.id.lv_histroy);
        Host.idleUntil(() -> true);
        // Guest history is read from local storage, and the first stored product is listed first.
        assertEquals("产品1", text(row(lv, 0), R.id.tv_product_name));
        assertEquals(3, lv.getCount());

        deleteMode(history);
        assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.ll_select).getVisibility());
        click(history.findViewById(R.id.tv_delete));
        // Delete with nothing ticked is refused by a toast.
        assertEquals("请先选择产品", ShadowToast.getTextOfLatestToast());
        // Ticking row 1 and deleting removes product 2 from the list and from storage.
        click(row(lv, 1).findViewById(R.id.ll_all));
        click(history.findViewById(R.id.tv_delete));
        assertEquals(2, lv.getCount());
        assertEquals("产品3", text(row(lv, 1), R.id.tv_product_name));
        assertEquals("[1, 3]", ids(ph().getHistoryData()));

        // Cancel leaves delete mode, so tapping a row opens its detail again instead of ticking
        // it.
        click(history.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, history.findViewById(R.id.ll_delete_action).getVisibility());
        assertTrue(history.findViewById(R.id.nav_action).isEnabled());
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.ll_select).getVisibility());
        click(row(lv, 0).findViewById(R.id.ll_all));
        assertEquals("1", Host.nextStarted().getStringExtra("id"));
    }

    @Test
    public void memberHistoryComesFromServerAndDeletesThereByTrackId() throws Exception {
        String id = Host.member("13920000002", "123456");
        // Opening details with a member id makes the server track those products.
        Host.post("product/productDetail", "memberId", id, "id", "4");
        Host.post("product/productDetail", "memberId", id, "id", "8");
        ph().setLoginStatue("1");
        ph().setUserId(id);
        Activity history = Robolectric.buildActivity(MyHistroyActivty.class).setup().get();
        ListView lv = history.findViewById(R.id.lv_histroy);
        assertTrue(Host.idleUntil(() -> lv.getCount() == 2));
        // The last product opened is listed first.
        assertEquals("塑钢平开窗", text(row(lv, 0), R.id.tv_product_name));
        deleteMode(history);
        click(row(lv, 0).findViewById(R.id.ll_all));
        click(history.findViewById(R.id.tv_delete));
        // Deleting is a server call on the track, so the list reloads later; only the track for
        // product 4 remains.
        assertTrue(Host.idleUntil(() -> lv.getCount() == 1));
        assertEquals("智能指纹门锁", text(row(lv, 0), R.id.tv_product_name));
        assertEquals("[4]", tracks(id));
    }

    // ---------- helpers ----------

    private PersonHelper ph() {
        return PersonHelper.getInstance(app);
    }

    private Activity start(String loginStatue) {
        // Written before the build so MainActivity renders with this status from its first layout.
        ph().setLoginStatue(loginStatue);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ListView feed(Activity main) {
        // The refreshable wrapper holds the actual ListView that rows and counts are read from.
        return ((PtrLoadMoreListView) main.findViewById(R.id.lv_home)).getPtrView();
    }

    private static ListView results(Activity result) {
        return ((PtrLoadMoreListView) result.findViewById(R.id.lv_factroy)).getPtrView();
    }

    private static Fragment fragment(Activity main, String tag) {
        return main.getFragmentManager().findFragmentByTag(tag);
    }

    private static void deleteMode(Activity history) {
        // Asserts delete mode is on: the action bar is visible and the nav action is disabled
        // until cancel.
        click(history.findViewById(R.id.nav_action));
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_delete_action).getVisibility());
        assertFalse(history.findViewById(R.id.nav_action).isEnabled());
    }

    private static void imeSearch(Activity search, String key) {
        EditText box = search.findViewById(R.id.et_seacher);
        box.setText(key);
        box.requestFocus();
        // Focus is set both on the view and in the shadow so the editor action is handled as it is
        // for a focused box.
        shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Dialog picker() {
        // The picker appears once the city tree is ready; 200 ms of looper time lets its show
        // animation finish.
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // its show animation
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static NumberPicker[] wheels(Dialog dialog) {
        return new NumberPicker[]{dialog.findViewById(R.id.first_picker), dialog.findViewById(R.id.second_picker), dialog.findViewById(R.id.third_picker)};
    }

    private static String shown(NumberPicker[] wheels) {
        StringBuilder s = new StringBuilder();
        // Joins each wheel's displayed values, top wheel first, into one string.
        for (NumberPicker w : wheels) s.append(Arrays.toString(w.getDisplayedValues()));
        return s.toString();
    }

    /** Drags a wheel up by whole items, slowly, as a finger would. */
    private static void drag(View wheel, int items) {
        // Worked for height h and one item: y goes h/2 (down), h/2 - 20, then h/2 - 20 - h/3 (up);
        // each further item adds another h/3 of upward travel.
        float y = wheel.getHeight() / 2f - 20;
        float[] ys = new float[items + 2];
        ys[0] = wheel.getHeight() / 2f;
        for (int i = 1; i < ys.length; i++) ys[i] = y - (i - 1) * wheel.getHeight() / 3f;
        swipe(wheel, ys);
    }

    /** Pulls the list down from its top past the refresh offset and lets go. */
    private static void pull(View frame) {
        // Moves from y 10 through 60 to 400, pulling down well past the start.
        swipe(frame, 10, 60, 400);
    }

    private static void swipe(View v, float... ys) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // Events are 1000 ms apart in event time, which keeps the movement slow: DOWN at the first
        // point, MOVE for each later one, then UP at the last.
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000L * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000L * ys.length, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        Host.idleUntil(() -> true);
    }

    /** The row the list shows for that position, once laid out. */
    private static View row(AdapterView<?> lv, int position) {
        // Waits up to 2 s for the position to be laid out; child indexes count from the first
        // visible row, and getChildAt gives null if the position never appears.
        Host.idleUntil(() -> position >= lv.getFirstVisiblePosition() && position <= lv.getLastVisiblePosition(), 2000);
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    private static void click(View v) {
        v.performClick();
        Host.idleUntil(() -> true);
    }

    private static void tap(AdapterView<?> lv, int position) {
        // performItemClick sends the row view, its position and its item id, as a real tap would.
        lv.performItemClick(row(lv, position), position, lv.getItemIdAtPosition(position));
        Host.idleUntil(() -> true);
    }

    private static void assertRow(View row, String name, String price, String distance) {
        assertEquals(name, text(row, R.id.tv_product_name));
        assertEquals(price, text(row, R.id.tv_product_price));
        assertEquals(distance, text(row, R.id.tv_product_distance));
    }

    private static String text(Object in, int id) {
        // For an activity the id is looked up there; id 0 means the view itself, as text(row(menu,
        // 1), 0) uses; otherwise the id is looked up inside the view, and null is returned if it
        // is not found.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : id == 0 ? (View) in : ((View) in).findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static String names(List<CityBean> list) {
        List<String> names = new ArrayList<>();
        for (CityBean c : list) names.add(c.name);
        return names.toString();
    }

    private static String ids(List<ProductBean> list) {
        List<String> ids = new ArrayList<>();
        for (ProductBean p : list) ids.add(p.id);
        return ids.toString();
    }

    private static ProductBean product(String id) {
        ProductBean p = new ProductBean();
        p.id = id;
        // Name and price are derived from the id, so product "3" is named with suffix 3 and priced
        // "3.00".
        p.productName = "产品" + id;
        p.price = id + ".00";
        return p;
    }

    /** The product ids the server has tracked for the member, newest first. */
    private static String tracks(String memberId) throws Exception {
        List<String> ids = new ArrayList<>();
        // The tracks answer nests its array under data then object, and the ids are kept in the
        // order the server sends them.
        for (JsonElement e : Host.post("member/getMyTracks", "memberId", memberId).getAsJsonObject("data").getAsJsonArray("object")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids.toString();
    }
}
