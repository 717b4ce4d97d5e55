/*
 * Covers the shop screens under Robolectric: the company shop list with its mall and class
 * filters, the recommended, referrer's and village shop lists, a shop's home page with its section
 * tabs, counts and sub-pages, and the binding of a referrer phone. Each test either logs in
 * through StandIn and clicks onward from MainActivity, or builds a screen directly with the extras
 * that shop and company set. Screens are chained by reading the intent the current activity
 * started (next) and setting it up as the following activity (open). Answers arrive later, so
 * checks go through waitFor, most often through rows, which waits until one text view per row
 * reads exactly the expected texts in order.
 */
package com.fentevio.carpenter.shops;

import static com.fentevio.carpenter.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.activity.Activity_User_Push_Code;
import com.fentevio.carpenter.activity.AssistantListDetailsActivity;
import com.fentevio.carpenter.activity.CarpenterListActivity;
import com.fentevio.carpenter.activity.ChangeStoreHomeListActivity;
import com.fentevio.carpenter.activity.CompanyStoreActivity;
import com.fentevio.carpenter.activity.Hot_activity;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.Round_UserActivity;
import com.fentevio.carpenter.activity.StoreHomeListActivity;
import com.fentevio.carpenter.activity.StoreHomeListDetailsActivity;
import com.fentevio.carpenter.activity.StoreHomeTwoListActivity;
import com.kayak.android.view.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Shops: company shop list, a shop's home page and its sub-pages, recommended, referrer's and village shops. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    /**
     * A shop row carries this title view, and an entry row carries ENTRY; texts() keeps only rows
     * that have the given view, so one list can be read for either kind.
     */
    private static final int SHOP = R.id.tv_company_store_name;
    private static final int ENTRY = R.id.tv_store_home_list_name;

    /**
     * Runs before each test, so StandIn.start() comes before every login and request below.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void companyShopListFiltersByMallAndOpensAShop() throws Exception {
        MainActivity main = main("13800000001");
        ((GridView) main.findViewById(R.id.gv_index2)).performItemClick(null, 0, 0);
        CompanyStoreActivity store = open(CompanyStoreActivity.class, main);
        ListView list = list(store, R.id.pullToRefreshListView_company_store);
        rows(list, SHOP, "红星建材行", "居然建材馆");
        // A pull-down refresh must replace the rows rather than append them, so the same two shops
        // are expected afterwards, not four.
        store.onPullDownToRefresh(null);
        StandIn.relayout(list); // before the answer
        rows(list, SHOP, "红星建材行", "居然建材馆");

        store.findViewById(R.id.rl_company_store_clever).performClick();
        // The mall popup offers "all" and two malls; picking index 1 sets the label and narrows
        // the list to the one shop at that mall.
        ListView malls = popup(null);
        assertEquals(Arrays.asList("全部", "红星美凯龙", "居然之家"), texts(malls, R.id.pop_tv));
        tap(malls, 1);
        StandIn.relayout(list); // before the answer
        assertEquals("红星美凯龙", text(store, R.id.tv_company_store_clever));
        rows(list, SHOP, "红星建材行");

        // The remaining shop opens its home page with shop id "103" and shop type "4".
        tap(list, 0);
        Intent shop = next(store, StoreHomeListActivity.class);
        assertEquals("103", shop.getStringExtra("extra_shopid"));
        assertEquals("4", shop.getStringExtra("shop_id"));
    }

    /** The class picker asks 1008 for the DPFL001 rows of shops.json. */
    @Test
    public void classPickReloadsTheListOrOpensTheCraftsmen() throws Exception {
        MainActivity main = main("13800000001");
        ((GridView) main.findViewById(R.id.gv_index2)).performItemClick(null, 0, 0);
        CompanyStoreActivity store = open(CompanyStoreActivity.class, main);
        ListView list = list(store, R.id.pullToRefreshListView_company_store);
        rows(list, SHOP, "红星建材行", "居然建材馆");

        // pick returns the class popup it just used, which is then passed as before so the next
        // pick waits for a newly shown popup.
        PopupWindow before = pick(store, null, "瓷砖");
        assertEquals("瓷砖", text(store, R.id.tv_company_store_allclass));
        // Both the picked class name and its code are shown.
        assertEquals("DPFL001002003", text(store, R.id.tv_company_store_allclass_code));
        rows(list, SHOP, "诺贝尔瓷砖");
        // Picking the "all" class lists three shops, one more than the unfiltered list had at the
        // start.
        before = pick(store, before, "全部");
        rows(list, SHOP, "红星建材行", "诺贝尔瓷砖", "居然建材馆");
        // This class finishes the list and opens the craftsman list instead, passing the class
        // name itself as extra_classifyCode.
        pick(store, before, "水电");
        waitFor(store::isFinishing);
        assertEquals("水电", next(store, CarpenterListActivity.class).getStringExtra("extra_classifyCode"));
    }

    @Test
    public void shopHomePageShowsSectionsCountsAndSubPages() throws Exception {
        MainActivity main = main("13800000001");
        main.findViewById(R.id.ll_index_sys).performClick();
        Hot_activity hot = open(Hot_activity.class, main);
        ListView shops = list(hot, R.id.pullToRefreshListView_hot);
        // The recommended list can hold more shops than this one, so the row is found by title
        // instead of by position.
        waitFor(() -> texts(shops, SHOP).contains("安居装饰旗舰店"));
        tap(shops, texts(shops, SHOP).indexOf("安居装饰旗舰店"));
        StoreHomeListActivity shop = open(StoreHomeListActivity.class, hot);
        ListView list = list(shop, R.id.pullToRefreshListView_store_home);
        // Ten entries; the header row carries no ENTRY view, so texts() leaves it out.
        waitFor(() -> texts(list, ENTRY).size() == 10);
        assertEquals("安居装饰旗舰店", text(shop, R.id.tv_title));
        // The six section counts, read in the order counts() lists its views.
        assertEquals(Arrays.asList("12", "1", "0", "1", "1", "1"), counts(shop));
        // Row 0 of the wrapped adapter is the header, and it holds no rl_store_cl view.
        assertNull("one tab row", ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list)
                .findViewById(R.id.rl_store_cl));
        // While offline, loading the next page only shows the HTTP error toast; once online, the
        // same request adds the last 2 entries, giving 12.
        StandIn.offline(true);
        shop.onPullUpToRefresh(null);
        waitFor(() -> shop.getString(R.string.msg_err_httperr).equals(ShadowToast.getTextOfLatestToast()));
        StandIn.offline(false);
        shop.onPullUpToRefresh(null);
        waitFor(() -> texts(list, ENTRY).size() == 12);

        // Adapter positions count the header, so position 1 is the first entry.
        tap(list, 1);
        StoreHomeTwoListActivity two = open(StoreHomeTwoListActivity.class, shop);
        ListView twoList = list(two, R.id.pullToRefreshListView_store_home);
        rows(twoList, ENTRY, "大理石地砖", "实木复合地板");
        two.onPullDownToRefresh(null);
        StandIn.relayout(twoList); // before the answer
        rows(twoList, ENTRY, "大理石地砖", "实木复合地板");
        // Position 2 is the second entry, since the header takes position 0.
        tap(twoList, 2);
        StoreHomeListDetailsActivity details = open(StoreHomeListDetailsActivity.class, two);
        ListView detailList = (ListView) details.findViewById(R.id.lv_store_home_list_details);
        rows(detailList, R.id.tv_store_home_list_title, "实木复合地板");
        // get(0) is the content text of the first row that has that view.
        assertEquals("十五毫米橡木面层，地暖可用。", texts(detailList, R.id.tv_store_home_list_content).get(0));

        // The designer section replaces the entries in the same list view, and position 1 again
        // skips the header.
        shop.findViewById(R.id.rl_store_sjs).performClick();
        rows(list, ENTRY, "王设计师");
        tap(list, 1);
        open(StoreHomeListDetailsActivity.class, shop);

        // This section lists sub-shops, whose rows carry shop titles instead of entry titles;
        // tapping one opens ChangeStoreHomeListActivity, titled with that sub-shop's name.
        shop.findViewById(R.id.rl_store_yh).performClick();
        rows(list, SHOP, "安居半包工作室");
        tap(list, 1);
        ChangeStoreHomeListActivity sub = open(ChangeStoreHomeListActivity.class, shop);
        rows(list(sub, R.id.pullToRefreshListView_store_home), ENTRY, "半包基础套餐");
        assertEquals("安居半包工作室", text(sub, R.id.tv_title));

        // The home button goes back to MainActivity with extra_ismeassage "00".
        shop.findViewById(R.id.ll_store_home).performClick();
        assertEquals("00", next(shop, MainActivity.class).getStringExtra("extra_ismeassage"));
    }

    @Test
    public void aReferrerBindsAPhoneAndTheRecommendedListReloads() throws Exception {
        MainActivity main = main("13800000005");
        main.findViewById(R.id.ll_index_sys).performClick();
        Hot_activity hot = open(Hot_activity.class, main);
        ListView list = list(hot, R.id.pullToRefreshListView_hot);
        waitFor(() -> texts(list, SHOP).contains("林木设计工作室"));
        // The referrer name field is visible for this user; the first tap on the code button only
        // reveals the phone field.
        assertEquals(View.VISIBLE, hot.findViewById(R.id.tush_username).getVisibility());
        hot.findViewById(R.id.print_user_code).performClick();
        assertEquals(View.VISIBLE, hot.findViewById(R.id.print_user_phone).getVisibility());

        // A new shop is added to the server's shops table before binding, so the list reloaded
        // after binding is expected to include it.
        Map<String, Object> opened = new LinkedHashMap<>();
        opened.put("id", "1901");
        opened.put("shopName", "新开张的店");
        opened.put("shopType", "1");
        StandIn.server().table("shops").add(opened);
        type(hot, R.id.user_code_mall, "13800000004");
        hot.findViewById(R.id.print_user_code).performClick();
        waitFor(() -> texts(list, SHOP).contains("新开张的店"));
    }

    @Test
    public void referrersShopsAppearOnceTheReferrerIsBound() throws Exception {
        MainActivity main = main("13800000002");
        main.findViewById(R.id.push_username).performClick();
        Activity_User_Push_Code code = open(Activity_User_Push_Code.class, main);
        ListView list = list(code, R.id.pullToRefreshListView_carpenter);
        // The list is read only after the loading dialog has closed; with no referrer bound, this
        // user gets no shop rows.
        waitFor(ShopsTest::settled);
        assertEquals(0, texts(list, SHOP).size());
        // The first tap opens the phone field, and the second, after typing, binds the referrer
        // and loads that referrer's two shops.
        code.findViewById(R.id.print_user_code).performClick();
        type(code, R.id.user_code_mall, "13800000004");
        code.findViewById(R.id.print_user_code).performClick();
        rows(list, SHOP, "安居装饰旗舰店", "安居半包工作室");
        // A refresh must not duplicate the two shops.
        code.onPullDownToRefresh(null);
        StandIn.relayout(list); // before the answer
        rows(list, SHOP, "安居装饰旗舰店", "安居半包工作室");
        tap(list, 0);
        // Row 0 is the referrer's first shop, id "101".
        assertEquals("101", next(code, StoreHomeListActivity.class).getStringExtra("extra_shopid"));
    }

    @Test
    public void villageShopsAreTheUsersVillageUnlessOneIsGiven() throws Exception {
        MainActivity main = main("13800000001");
        main.findViewById(R.id.ll_index_round).performClick();
        Round_UserActivity round = open(Round_UserActivity.class, main);
        ListView list = list(round, R.id.pullToRefreshListView_company_store);
        // Without a village extra, the list shows the logged-in user's own village: four shops,
        // the bottom bar and the village address.
        rows(list, SHOP, "安居装饰旗舰店", "安居半包工作室", "诺贝尔瓷砖", "林木设计工作室");
        assertEquals(View.VISIBLE, round.findViewById(R.id.round_activity_bottom).getVisibility());
        assertEquals("阳光花园北门商业街", text(round, R.id.village_address));
        // Row 2 is the third shop with no header before it, id "104".
        tap(list, 2);
        assertEquals("104", next(round, StoreHomeListActivity.class).getStringExtra("extra_shopid"));

        // A vill_id extra replaces the user's village, giving that village's two shops and
        // address.
        Round_UserActivity other = Robolectric.buildActivity(Round_UserActivity.class,
                new Intent().putExtra("vill_id", "2")).setup().get();
        rows(list(other, R.id.pullToRefreshListView_company_store), SHOP, "红星建材行", "居然建材馆");
        assertEquals("翠湖湾南门底商", text(other, R.id.village_address));
    }

    @Test
    public void theCompanyListSendsTheShopTypeOfItsName() throws Exception {
        main("13800000001");
        // A shop type name is passed in; tapping a shop shows it was sent as code "01". An empty
        // name lists a different set of three shops.
        CompanyStoreActivity home = company("家装店铺");
        rows(list(home, R.id.pullToRefreshListView_company_store), SHOP, "安居装饰旗舰店", "安居半包工作室");
        tap(list(home, R.id.pullToRefreshListView_company_store), 0);
        assertEquals("01", next(home, StoreHomeListActivity.class).getStringExtra("extra_storetype"));
        CompanyStoreActivity all = company("");
        rows(list(all, R.id.pullToRefreshListView_company_store), SHOP, "红星建材行", "诺贝尔瓷砖", "居然建材馆");
        // A shop whose class code matches the craftsman name is added so that company with that
        // name can list it alone; it is removed again once checked.
        Map<String, Object> painter = new LinkedHashMap<>();
        painter.put("id", "1902");
        painter.put("shopName", "王漆匠工作室");
        painter.put("paramCode", "DPFL001003004");
        StandIn.server().table("shops").add(painter);
        rows(list(company("漆匠"), R.id.pullToRefreshListView_company_store), SHOP, "王漆匠工作室");
        StandIn.server().table("shops").remove(painter);
    }

    @Test
    public void sectionCodesFollowTheShopType() throws Exception {
        // Shop type "3" names its first section differently and opens a designer introduction, and
        // position 1 again skips the header.
        StoreHomeListActivity designer = shop("105", "3");
        ListView list = list(designer, R.id.pullToRefreshListView_store_home);
        rows(list, ENTRY, "林设计师简介");
        assertEquals("个人介绍", text(designer, R.id.tv_store_cl));
        tap(list, 1);
        open(StoreHomeListDetailsActivity.class, designer);
        designer.findViewById(R.id.rl_store_ybj).performClick();
        rows(list, ENTRY, "北欧风样板设计");
        designer.findViewById(R.id.rl_store_sjs).performClick();
        rows(list, ENTRY, "软装搭配");
        tap(list, 1);
        // Entries from a designer sub-page open AssistantListDetailsActivity, where tapping a
        // section turns its label to the checked red color.
        StoreHomeTwoListActivity two = open(StoreHomeTwoListActivity.class, designer);
        ListView twoList = list(two, R.id.pullToRefreshListView_store_home);
        rows(twoList, ENTRY, "北欧软装方案");
        tap(twoList, 1);
        AssistantListDetailsActivity assistant = open(AssistantListDetailsActivity.class, two);
        assertEquals("样板设计", text(assistant, R.id.tv_store_ybj));
        assistant.findViewById(R.id.rl_store_ybj).performClick();
        assertEquals(assistant.getResources().getColor(R.color.main_decoratecheck_red),
                ((TextView) assistant.findViewById(R.id.tv_store_ybj)).getCurrentTextColor());

        // Shop type "4" shows other section labels than type "3".
        StoreHomeListActivity materials = shop("103", "4");
        rows(list(materials, R.id.pullToRefreshListView_store_home), ENTRY, "多乐士墙面漆");
        assertEquals("产品", text(materials, R.id.tv_store_cl));
        assertEquals("工匠", text(materials, R.id.tv_store_sjs));
    }

    @Test
    public void anEmptySectionShowsOnlyTheCounts() throws Exception {
        StoreHomeListActivity shop = shop("101", "1");
        ListView list = list(shop, R.id.pullToRefreshListView_store_home);
        // The empty section clears the entries but keeps the counts and title shown earlier.
        waitFor(() -> texts(list, ENTRY).size() == 10);
        shop.findViewById(R.id.rl_store_gd).performClick();
        waitFor(() -> texts(list, ENTRY).isEmpty());
        assertEquals(Arrays.asList("12", "1", "0", "1", "1", "1"), counts(shop));
        assertEquals("安居装饰旗舰店", text(shop, R.id.tv_title));

        StoreHomeListActivity materials = shop("103", "4");
        ListView other = list(materials, R.id.pullToRefreshListView_store_home);
        rows(other, ENTRY, "多乐士墙面漆");
        materials.findViewById(R.id.rl_store_yh).performClick();
        // Neither entry rows nor sub-shop rows may remain; this shop's counts are 1 and five
        // zeros.
        waitFor(() -> texts(other, ENTRY).isEmpty() && texts(other, SHOP).isEmpty());
        assertEquals(Arrays.asList("1", "0", "0", "0", "0", "0"), counts(materials));
    }

    @Test
    public void referrerPhonesAreCheckedHereAndByTheServer() throws Exception {
        MainActivity main = main("13800000005");
        main.findViewById(R.id.ll_index_sys).performClick();
        Hot_activity hot = open(Hot_activity.class, main);
        // The first tap shows the field. An empty code is turned down at once by a toast, with no
        // wait needed, while an unknown phone is turned down only by the server's answer, so that
        // toast is awaited.
        hot.findViewById(R.id.print_user_code).performClick();
        type(hot, R.id.user_code_mall, "");
        hot.findViewById(R.id.print_user_code).performClick();
        assertEquals("推荐码不符合规范", ShadowToast.getTextOfLatestToast());
        type(hot, R.id.user_code_mall, "13900000000");
        hot.findViewById(R.id.print_user_code).performClick();
        waitFor(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));

        // This screen checks the phone length itself: a seven-digit number gets its toast at once.
        Activity_User_Push_Code code = Robolectric.setupActivity(Activity_User_Push_Code.class);
        waitFor(ShopsTest::settled);
        code.findViewById(R.id.print_user_code).performClick();
        type(code, R.id.user_code_mall, "1380000");
        code.findViewById(R.id.print_user_code).performClick();
        assertEquals("手机号码不符合规范", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static MainActivity main(String phone) throws Exception {
        // Logs in with the given phone and a fixed password, then starts MainActivity with the
        // intent that the login produced.
        Intent intent = StandIn.login(Robolectric.setupActivity(LoginActivity.class), phone, "123456");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> to) {
        // Fails unless the next started activity is of class to, and returns its intent to feed to
        // open.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> to, Activity from) {
        return Robolectric.buildActivity(to, next(from, to)).setup().get();
    }

    /** A shop's home page as the recommended, referrer's and village lists open it. */
    private static StoreHomeListActivity shop(String id, String type) {
        // The extras mirror those the callers set: id and type as given, store type "02", position
        // 0.
        return Robolectric.buildActivity(StoreHomeListActivity.class, new Intent().putExtra("extra_shopid", id)
                .putExtra("shop_id", type).putExtra("extra_storetype", "02").putExtra("extra_postion", 0))
                .setup().get();
    }

    /** The company shop list as the craftsman tab opens it. */
    private static CompanyStoreActivity company(String name) {
        // extra_storetype carries a shop type name here, such as the craftsman-tab name.
        return Robolectric.buildActivity(CompanyStoreActivity.class, new Intent().putExtra("extra_storetype", name))
                .setup().get();
    }

    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The texts of one view of each row (rows without it, such as a header, are left out). */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter, before the list is set up, gives an empty result instead of an error.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A fresh view is built for each position, so every row counts, laid out or not.
            TextView view = (TextView) adapter.getView(i, null, list).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static void rows(ListView list, int id, String... expected) throws Exception {
        // Matches exact contents and order, so an extra, missing or repeated row keeps waiting.
        waitFor(() -> texts(list, id).equals(Arrays.asList(expected)));
    }

    private static void tap(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // Unlike in NeighboursTest, the real item id is passed, since adapters with headers can
        // give ids that differ from positions.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    private static List<String> counts(Activity shop) {
        List<String> counts = new ArrayList<>();
        // The order of these six views fixes the order of the lists that counts() returns.
        for (int id : new int[]{R.id.tv_activity_numbera, R.id.tv_activity_numberb, R.id.tv_activity_numberc,
                R.id.tv_activity_numberd, R.id.tv_activity_numbere, R.id.tv_activity_numberf}) {
            counts.add(text(shop, id));
        }
        return counts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The list of the popup shown after `before`, once its answer has come. */
    private static ListView popup(PopupWindow before) throws Exception {
        // Any showing popup other than before counts; null accepts the first one shown.
        waitFor(() -> latestPopup() != null && latestPopup() != before && latestPopup().isShowing());
        return (ListView) latestPopup().getContentView().findViewById(R.id.pop_listview);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the class filter and picks a class by name; answers the popup. */
    private static PopupWindow pick(CompanyStoreActivity store, PopupWindow before, String name) throws Exception {
        store.findViewById(R.id.rl_company_store_allclass).performClick();
        ListView classes = popup(before);
        // Finds the class row by its text in the popup, then taps that position.
        tap(classes, texts(classes, R.id.pop_tv_2).indexOf(name));
        // The popup that was just used, which callers pass as before on their next pick.
        return latestPopup();
    }

    /** The loading dialog of the last request is gone. */
    private static boolean settled() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Holds only once a dialog has been shown and then closed; before any dialog exists, this
        // is false.
        return dialog != null && !dialog.isShowing();
    }
}
