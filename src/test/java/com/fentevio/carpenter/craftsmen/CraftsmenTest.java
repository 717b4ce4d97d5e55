/*
 * Drives the craftsman screens under Robolectric, with StandIn started before each test. When a
 * session is needed, a test logs in through LoginActivity and then builds MainActivity, its tabs
 * or the list and search activities from the returned Intent. Assertions cover the rows the
 * adapters produce and the Intents each click starts. Data arrives asynchronously, so each test
 * calls StandIn.waitFor on an adapter count or title before reading. Rows are inflated by calling
 * the adapter's getView directly. Reflection reaches MainActivity's fragments list and
 * BaseActivity's switchFragment, because the craftsman tab button does not switch tabs.
 */
package com.fentevio.carpenter.craftsmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.Workorder_detail_Activity;
import com.fentevio.carpenter.activity.BaseActivity;
import com.fentevio.carpenter.activity.CarpenterListActivity;
import com.fentevio.carpenter.activity.CompanyStoreActivity;
import com.fentevio.carpenter.activity.GoToContactActivity;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.SearchActivity;
import com.fentevio.carpenter.activity.SearchResultActivity;
import com.fentevio.carpenter.activity.StoreHomeListActivity;
import com.fentevio.carpenter.adapter.ViewPager_GV_ItemAdapter;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.view.GridViewGallery;
import com.kayak.android.view.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Craftsman tab, craftsman list and search. */
@RunWith(RobolectricTestRunner.class)
public class CraftsmenTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void craftsmanTabShowsGalleryHotCraftsmenAndBrands() throws Exception {
        MainActivity main = main();
        // The toast asserted next shows that this tab button leaves MainActivity where it is.
        main.findViewById(R.id.radio0).performClick();
        assertEquals("暂未开放此功能~", ShadowToast.getTextOfLatestToast());
        // the tab button only shows that toast; show the tab MainActivity holds as its first
        Fragment tab = fragment(main, 0);
        // getDeclaredMethod is called on BaseActivity because that class declares switchFragment,
        // and setAccessible lets the call go through whatever its access is.
        Method switchFragment = BaseActivity.class.getDeclaredMethod("switchFragment", int.class, Fragment.class);
        switchFragment.setAccessible(true);
        switchFragment.invoke(main, R.id.container, tab);
        // count returns -1 while an adapter is unset, so this condition stays false instead of
        // throwing until the tab has 4 hot-craftsman rows and 3 brand cells.
        StandIn.waitFor(() -> tab.getView() != null && count(tab.getView(), R.id.lv_carpenter) == 4
                && count(tab.getView(), R.id.gv_carpenter) == 3);
        View view = tab.getView();
        assertEquals("李木匠(木匠)", text(row(view.findViewById(R.id.lv_carpenter), 0), R.id.tv_carpenter_title));

        LinearLayout gallery = view.findViewById(R.id.ll_gallery);
        // The gallery's first child is the GridViewGallery, and its pager pages through grids of
        // channel items.
        ViewPager pager = ((GridViewGallery) gallery.getChildAt(0)).findViewById(R.id.vPager);
        assertEquals(4, pager.getAdapter().getCount());
        // There is one dot per pager page, so both counts are 4.
        assertEquals(4, ((ViewGroup) gallery.findViewById(R.id.ll_channel_dots)).getChildCount());
        GridView first = (GridView) pager.getChildAt(0);
        assertEquals(8, first.getAdapter().getCount());
        // A ViewPager_GV_ItemAdapter built on two items reports 2, so its count follows the list
        // it is given.
        assertEquals(2, new ViewPager_GV_ItemAdapter(main, Arrays.asList(first.getAdapter().getItem(0),
                first.getAdapter().getItem(1))).getCount());
        // Item 6 on the first page is a craftsman class, so it opens CarpenterListActivity with
        // that class and jump type "00".
        row(first, 6).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(CarpenterListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("木匠", list.getStringExtra("extra_classifyCode"));
        assertEquals("00", list.getStringExtra("extra_jumptype"));
        // The page is set without smooth scrolling, and the main looper is idled so the
        // page-change handling runs and dot 3 gets the selected drawable.
        pager.setCurrentItem(3, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dot = ((ViewGroup) gallery.findViewById(R.id.ll_channel_dots)).getChildAt(3);
        assertEquals(R.drawable.dot_s, shadowOf(dot.getBackground()).getCreatedFromResId());
        // The last page is located by its item count of 4 rather than by child index, because
        // ViewPager's child order need not follow page order; if several children had 4 items, the
        // last one scanned would win.
        GridView last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView page = (GridView) pager.getChildAt(i);
            if (page.getAdapter().getCount() == 4) {
                last = page;
            }
        }
        assertEquals("家电", text(row(last, 3), R.id.tv_gv_item_Name));
        // Item 3 on the last page is a store type, so it opens CompanyStoreActivity instead of the
        // craftsman list.
        row(last, 3).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("家电", store.getStringExtra("extra_storetype"));

        AdapterView<?> brands = view.findViewById(R.id.gv_carpenter);
        // The view passed is null because the click handling reads only the position: brand 0
        // carries shop id "101", and building StoreHomeListActivity from that Intent shows that
        // the id loads the shop's title.
        brands.performItemClick(null, 0, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreHomeListActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("extra_shopid"));
        StoreHomeListActivity storeHome = Robolectric.buildActivity(StoreHomeListActivity.class, shop).setup().get();
        StandIn.waitFor(() -> "安居装饰旗舰店".equals(((TextView) storeHome.findViewById(R.id.tv_title)).getText().toString()));
        // The brand at position 2 opens GoToContactActivity instead of a store page.
        brands.performItemClick(null, 2, 2);
        assertEquals(GoToContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Each click's Intent is read at once, in order. "More" and tv_jc send an empty code or
        // type, which lists everything, while tv_zxgs sends one fixed store type.
        view.findViewById(R.id.tv_carpenter_more).performClick();
        assertEquals("", shadowOf(main).getNextStartedActivity().getStringExtra("extra_classifyCode"));
        view.findViewById(R.id.tv_carpenter).performClick();
        assertEquals("00", shadowOf(main).getNextStartedActivity().getStringExtra("extra_jumptype"));
        view.findViewById(R.id.tv_jc).performClick();
        assertEquals("", shadowOf(main).getNextStartedActivity().getStringExtra("extra_storetype"));
        view.findViewById(R.id.tv_zxgs).performClick();
        assertEquals("家装店铺", shadowOf(main).getNextStartedActivity().getStringExtra("extra_storetype"));
        view.findViewById(R.id.iv_header_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The message icon acts by checking radio2 on MainActivity, which shows only after the
        // looper is idled.
        view.findViewById(R.id.iv_header_message).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.radio2)).isChecked());
    }

    @Test
    public void myCraftsmenListOpensACraftsmansDetail() throws Exception {
        MainActivity main = main();
        // Checking radio3 and idling shows the tab held at index 3 of MainActivity's fragments.
        main.findViewById(R.id.radio3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment(main, 3).getView().findViewById(R.id.rl_mine_worder).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Jump type "01" marks this list as the user's own craftsmen, not the hot list's "00".
        assertEquals("01", intent.getStringExtra("extra_jumptype"));
        CarpenterListActivity list = Robolectric.buildActivity(CarpenterListActivity.class, intent).setup().get();
        ListView rows = listView(list, R.id.pullToRefreshListView_carpenter);
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("全部分类(2)", title(list));
        // The list masks the middle four digits of the phone: 13800000002 is shown as 138****0002,
        // between the name and the class.
        assertEquals("李木匠138****0002(木匠)", text(row(rows, 0), R.id.tv_carpenter_list_title));
        assertEquals("已认证", text(row(rows, 0), R.id.tv_carpenter_list_job));

        // Row 0 carries work id "2", which Workorder_detail_Activity receives as its only extra.
        rows.performItemClick(row(rows, 0), 0, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("2", detailIntent.getStringExtra("work_id"));
        Workorder_detail_Activity detail = Robolectric.buildActivity(Workorder_detail_Activity.class, detailIntent).setup().get();
        // The phone is asserted before any wait, so it is set during setup. The name and mark are
        // read only after the two work orders arrive.
        assertEquals("13800000002", text(detail.getWindow().getDecorView(), R.id.tv_workorder_detail_phone));
        ListView orders = detail.findViewById(R.id.lv_workorder_detail);
        StandIn.waitFor(() -> orders.getAdapter().getCount() == 2);
        assertEquals("李木匠(木匠)", text(detail.getWindow().getDecorView(), R.id.tv_workorder_detail_name));
        assertEquals("做实木家具和吊顶十五年", text(detail.getWindow().getDecorView(), R.id.tv_workorder_detail_mark));
        assertEquals("阳光花园3-2-501 木作", text(row(orders, 0), android.R.id.text1));
    }

    @Test
    public void searchSavesTheTermListsWhatItFindsAndKeepsHistory() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.radio3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment(main, 3).getView().findViewById(R.id.iv_header_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // enter types the term and sends Enter. A non-empty term is saved to history and the
        // search screen finishes.
        enter(search, "水电");
        assertTrue(search.isFinishing());
        assertEquals("[水电]", AppConfig.getSearchHistory(search).toString());
        // the type picked at first is 工单: work orders by name
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The type selected on a fresh search screen is work orders, which gives one match for
        // this term.
        ListView found = results(result, 1);
        assertEquals("水电(1)", title(result));
        assertEquals("刘洋家水电改造", text(row(found, 0), R.id.tv_carpenter_list_title));

        // An empty search content shows the saved history in place of a prefilled term.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("extra_search_content", "")).setup().get();
        ListView history = again.findViewById(R.id.lv_search_history);
        assertEquals("水电", text(row(history, 0), R.id.tv_search_history));
        int[] types = {R.id.tv_search_need, R.id.tv_search_carpenter};
        String[] firstRows = {"厨房改水电", "陈水电(水电)"};
        // Each pass picks another search type from the popup, then taps history row 0 to rerun the
        // saved term. Need search expects 1 result and craftsman search expects 2, hence i + 1.
        for (int i = 0; i < types.length; i++) {
            again.findViewById(R.id.ll_search_project).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(types[i]).performClick();
            history.performItemClick(row(history, 0), 0, 0);
            found = results(Robolectric.buildActivity(SearchResultActivity.class, shadowOf(again).getNextStartedActivity()).setup().get(), i + 1);
            assertEquals(firstRows[i], text(row(found, 0), R.id.tv_carpenter_list_title));
        }
        // Clearing empties both the on-screen history and the list stored in AppConfig.
        again.findViewById(R.id.clear_history).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(AppConfig.getSearchHistory(again).isEmpty());
    }

    @Test
    public void pickingAClassReloadsTheList() throws Exception {
        login();
        // extra_isRemen 1 together with class "木匠" and jump type "00" asks for the hot craftsmen
        // of one class, here 3 of them.
        CarpenterListActivity list = Robolectric.buildActivity(CarpenterListActivity.class, new Intent()
                .putExtra("extra_classifyCode", "木匠").putExtra("extra_isRemen", 1).putExtra("extra_jumptype", "00"))
                .setup().get();
        ListView rows = listView(list, R.id.pullToRefreshListView_carpenter);
        StandIn.waitFor(() -> "木匠(3)".equals(title(list)));
        assertEquals(3, rows.getAdapter().getCount());
        list.findViewById(R.id.rl_carpenter_list_allclass).performClick();
        // The class popup may appear only after its classes load, so the test waits for the popup
        // before reading it.
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView classes = pop.getContentView().findViewById(R.id.pop_listview);
        assertEquals(19, classes.getAdapter().getCount());
        assertEquals("水电", text(row(classes, 2), R.id.pop_tv));
        // Picking row 2 stores that class's code in a hidden view and reloads the list, 3 rows
        // down to 2, and closes the popup.
        classes.performItemClick(row(classes, 2), 2, 2);
        StandIn.waitFor(() -> "水电(2)".equals(title(list)));
        assertEquals("GJFL001003", text(list.getWindow().getDecorView(), R.id.tv_carpenter_list_allclass_code));
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("陈水电139****0023(水电)", text(row(rows, 0), R.id.tv_carpenter_list_title));
        assertFalse(pop.isShowing());
    }

    @Test
    public void theListPagesByTenAndStopsAtTheEnd() throws Exception {
        login();
        CarpenterListActivity list = Robolectric.buildActivity(CarpenterListActivity.class, new Intent()
                .putExtra("extra_classifyCode", "").putExtra("extra_isRemen", 1).putExtra("extra_jumptype", "00"))
                .setup().get();
        PullToRefreshListView pull = list.findViewById(R.id.pullToRefreshListView_carpenter);
        ListView rows = pull.getRefreshableView();
        // The title counts all 15 craftsmen while only the first page of 10 is loaded.
        StandIn.waitFor(() -> "全部分类(15)".equals(title(list)));
        assertEquals(10, rows.getAdapter().getCount());
        // With StandIn offline, pulling up only toasts the HTTP error and leaves the 10 rows, so
        // the next pull-up still asks for page 2.
        StandIn.offline(true);
        list.onPullUpToRefresh(pull);
        StandIn.waitFor(() -> list.getString(R.string.msg_err_httperr).equals(ShadowToast.getTextOfLatestToast()));
        StandIn.offline(false);
        list.onPullUpToRefresh(pull);
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 15);
        // A third pull-up after all 15 are loaded marks the view as out of data and adds nothing.
        list.onPullUpToRefresh(pull);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(pull.hasMoreData());
        assertEquals(15, rows.getAdapter().getCount());
        // Pulling down reloads from the first page, so the list shrinks back to 10.
        list.onPullDownToRefresh(pull);
        StandIn.relayout(rows); // before the answer
        StandIn.waitFor(() -> rows.getAdapter().getCount() == 10);
    }

    @Test
    public void aCraftsmanWithAShortPhoneNumberIsListed() throws Exception {
        login();
        // The LinkedHashMap copy is shallow, so the changed fields go into a new row and the first
        // craftsman stays as it was.
        Map<String, Object> craftsman = new LinkedHashMap<>(StandIn.server().table("craftsmen").get(0));
        craftsman.put("id", 1901);
        craftsman.put("customName", "周网络");
        // A 7-digit phone is shorter than the masked form's length, and the title drops it and
        // shows only name and class.
        craftsman.put("customePhone", "1234567");
        craftsman.put("paramName", "网络");
        craftsman.put("classifyCode", "GJFL0010020");
        StandIn.server().table("craftsmen").add(craftsman);
        try {
            CarpenterListActivity list = Robolectric.buildActivity(CarpenterListActivity.class, new Intent()
                    .putExtra("extra_classifyCode", "网络").putExtra("extra_isRemen", 1).putExtra("extra_jumptype", "00"))
                    .setup().get();
            ListView rows = listView(list, R.id.pullToRefreshListView_carpenter);
            StandIn.waitFor(() -> "网络(1)".equals(title(list)));
            assertEquals("周网络(网络)", text(row(rows, 0), R.id.tv_carpenter_list_title));
        } finally {
            // The row is removed in finally, so the table is back to its prior contents even when
            // an assertion fails.
            StandIn.server().table("craftsmen").remove(craftsman);
        }
    }

    @Test
    public void anEmptySearchOnlyWarns() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("extra_search_content", "")).setup().get();
        // With no saved history, the clear button and history list start hidden.
        assertEquals(View.GONE, search.findViewById(R.id.clear_history).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_search_history).getVisibility());
        // An empty term stops at the toast: nothing starts, the screen stays open and history
        // stays empty.
        enter(search, "");
        assertEquals("请输入您要搜索的内容!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
        assertTrue(AppConfig.getSearchHistory(search).isEmpty());
    }

    private static MainActivity main() throws Exception {
        // login returns the Intent that LoginActivity starts, and MainActivity is built from it.
        return Robolectric.buildActivity(MainActivity.class, login()).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Fragment fragment(MainActivity main, int index) throws Exception {
        // fragments is read by reflection and cast unchecked to a List of Fragment. The index
        // follows that list's order, not the radio button's id.
        Field fragments = MainActivity.class.getDeclaredField("fragments");
        fragments.setAccessible(true);
        return ((List<Fragment>) fragments.get(main)).get(index);
    }

    private static Intent login() throws Exception {
        // Logs in as the account with this phone number and returns the Intent the login screen
        // starts.
        return StandIn.login(Robolectric.setupActivity(LoginActivity.class), "13800000001", "123456");
    }

    private static void enter(SearchActivity search, String term) {
        EditText field = search.findViewById(R.id.et_serach);
        field.setText(term);
        // Only an ACTION_DOWN Enter is sent, which is enough to start the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The search results, once that many have come. */
    private static ListView results(SearchResultActivity result, int count) throws Exception {
        ListView found = listView(result, R.id.pullToRefreshListView_search);
        StandIn.waitFor(() -> found.getAdapter().getCount() == count);
        return found;
    }

    private static ListView listView(Activity activity, int id) {
        // The id names the PullToRefreshListView wrapper, and getRefreshableView returns the
        // ListView inside it that holds the adapter.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static int count(View root, int id) {
        AdapterView<?> list = root.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View row(AdapterView<?> list, int position) {
        // getView with a null convert view inflates a fresh row, so it reflects the adapter's data
        // when called and need not be on screen.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String title(BaseActivity activity) {
        // Screen titles are read from the BaseActivity title bar, in the form "class(count)" seen
        // above.
        return activity.getTitleBar().getTitleTextButton().getText().toString();
    }
}
