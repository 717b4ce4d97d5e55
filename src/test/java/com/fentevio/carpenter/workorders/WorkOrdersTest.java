/*
 * Robolectric tests that drive the carpenter app's work-order screens the way a user would,
 * logging in and walking from the home screen to village lists, work orders, inspections and the
 * inspection form. Each test reaches its screen through the private helpers at the bottom: home()
 * logs in, villages() and workOrders() tap down to a list, and next() builds whichever activity
 * the previous one started. Rows are checked against the StandIn server tables and the local
 * database, and the rows() and StandIn.waitFor calls wait for asynchronous answers. offline() and
 * online() switch the network between steps, so several tests first load data online to fill the
 * cache and then read it offline.
 */
package com.fentevio.carpenter.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.Work_order_listActivity;
import com.fentevio.carpenter.activity.BaseActivity;
import com.fentevio.carpenter.activity.CanvasActivity;
import com.fentevio.carpenter.activity.DecorateCheckActivity;
import com.fentevio.carpenter.activity.LineCollectionActivity;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.Round_UserActivity;
import com.fentevio.carpenter.activity.WorkOrderActivity;
import com.fentevio.carpenter.databse.DecorateCheckResponseDao;
import com.fentevio.carpenter.databse.WorkOrderResponseDao;
import com.fentevio.carpenter.databse.util.DbUtil;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.request.LineCollectionRequest;
import com.fentevio.carpenter.response.CommonQRespons1;
import com.fentevio.carpenter.response.CommonQRespons2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kayak.android.view.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Work orders, decoration inspections, inspection records, the local database. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrdersTest {
    /**
     * Ids of the PullToRefreshListView widgets: LIST is shared by the village list and the
     * work-order list, CHECKS by the inspection screen, and SHOPS by a village's shop list.
     */
    private static final int LIST = R.id.pullToRefreshListView_work_order, CHECKS = R.id.pullToRefreshListView_decorate_check,
            SHOPS = R.id.pullToRefreshListView_company_store;
    /**
     * Set only by home(), inside a test or through workOrders(), and read by villages(), so a test
     * must assign it before calling villages().
     */
    private MainActivity home;

    /**
     * Runs before every test, so each test starts from a fresh StandIn start and with the database
     * forgotten; the exact database counts asserted later rely on this.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.forgetDatabase();
    }

    /**
     * Runs after every test and is also called mid-test to end an offline spell. It only clears
     * StandIn's offline flag; the null active network that offline() set on the
     * ConnectivityManager shadow is not restored here.
     */
    @After
    public void online() throws Exception {
        StandIn.offline(false);
    }

    @Test
    public void villageListShowsVillagesAndOpensTheirScreens() throws Exception {
        // The round shortcut on home leads to the village list, and that list shows one row per
        // row of the server's villages table.
        home = home();
        home.findViewById(R.id.ll_index_round).performClick();
        Work_order_listActivity round = next(home, Work_order_listActivity.class);
        ListView list = rows(round, LIST, StandIn.server().table("villages").size());
        View first = row(list, 0);
        assertEquals("阳光", text(first, R.id.viiagerName));
        assertEquals("480", text(first, R.id.tv_word_order_label2));
        assertEquals("阳光花园北门商业街", text(first, R.id.tv_word_order_time));
        // The row's image view carries its picture URL as a tag: the server URL joined with the
        // village's image path.
        assertEquals(AppConfig.getServerUrl() + "/village1.png", first.findViewById(R.id.iv_word_order).getTag());
        // Tapping the second row starts Round_UserActivity for that village, with vill_id "2".
        tap(list, 1);
        Intent shops = shadowOf(round).getNextStartedActivity();
        assertEquals(Round_UserActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals("2", shops.getStringExtra("vill_id"));
        Round_UserActivity villageShops = Robolectric.buildActivity(Round_UserActivity.class, shops).setup().get();
        rows(villageShops, SHOPS, 2);
        // A pull-down on the shop list must end with the same two shops, so a refresh replaces the
        // rows rather than adding to them.
        pullDown(villageShops, SHOPS);
        rows(villageShops, SHOPS, 2);

        // Through the work-order shortcut the same village list fills the same time field with
        // "120" instead of the street shown on the round path.
        Work_order_listActivity villages = villages();
        assertEquals("120", text(row(list(villages), 0), R.id.tv_word_order_time));
        tap(list(villages), 0);
        Intent orders = shadowOf(villages).getNextStartedActivity();
        assertEquals(WorkOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The work-order screen gets both the village id and the village name as extras.
        assertEquals("1", orders.getStringExtra(WorkOrderActivity.VILLAGE_ID));
        assertEquals("阳光花园", orders.getStringExtra(WorkOrderActivity.EXTRA_WORKNAME));
    }

    @Test
    public void workOrdersPageSearchFilterAndOpenTheirScreens() throws Exception {
        WorkOrderActivity orders = workOrders();
        ListView list = list(orders);
        // The title carries the total of 11 orders, while workOrders() has waited for only 10
        // rows, so the list loads in pages and the title reports the full count.
        assertEquals("工单列表(11)", title(orders));
        View first = row(list, 0);
        assertEquals("3栋2-101 全屋装修", text(first, R.id.tv_word_order_name));
        assertEquals("阳光花园", text(first, R.id.tv_word_order_addr));
        // Dragging to the end loads the second page, which brings the list to all 11 orders.
        scrollToEnd(list);
        rows(orders, LIST, 11);
        // a busy server's answer ends the refresh, so the next pull loads the list again
        StandIn.through(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"MSG\":{\"CZJG\":\"102601\",\"CZMS\":\"系统繁忙\"}}")).build());
        ((PullToRefreshListView) orders.findViewById(LIST)).doPullRefreshing(true, 0);
        // settle lets the busy answer finish before online() restores normal answers; the pull
        // after that must again show the 10-row first page, so a refresh drops the second page.
        StandIn.settle();
        online();
        ((PullToRefreshListView) orders.findViewById(LIST)).doPullRefreshing(true, 0);
        rows(orders, LIST, 10);

        ((TextView) orders.findViewById(R.id.find_user)).setText("翻新");
        // Searching one word narrows the list to the single order whose name holds it; the cancel
        // button then brings back the 10-row first page.
        orders.findViewById(R.id.iv_search_info).performClick();
        assertEquals("5栋1-502 旧房翻新", text(row(rows(orders, LIST, 1), 0),
                R.id.tv_word_order_name));
        orders.findViewById(R.id.cacle_yes).performClick();
        rows(orders, LIST, 10);

        // The class filter opens a popup list, and the second entry is picked; the chosen code is
        // then read from its text field.
        orders.findViewById(R.id.rl_work_order_allclass).performClick();
        StandIn.waitFor(() -> popup() != null);
        tap((ListView) popup().getContentView().findViewById(R.id.pop_listview), 1);
        String code = text(orders, R.id.tv_work_order_allclass_code);
        // The expected row count is computed from the server table, not fixed: it counts orders of
        // village "1" that have that sheet status and whose paramCode equals the picked code. For
        // example, two such orders means the list must settle at 2.
        int inClass = 0;
        for (Map<String, Object> row : StandIn.server().table("workOrders")) {
            inClass += "1".equals(row.get("villageId")) && "006002".equals(row.get("sheetStatus"))
                    && code.equals(row.get("paramCode")) ? 1 : 0;
        }
        // Without this guard, a zero count would let the next wait pass on an empty list.
        assertTrue(inClass > 0);
        rows(orders, LIST, inClass);

        // A row tap opens the inspection screen, and the row's collect button opens the inspection
        // form. Both carry the same sheet id, which ties a record to its order.
        tap(list, 0);
        Intent check = shadowOf(orders).getNextStartedActivity();
        assertEquals(DecorateCheckActivity.class.getName(), check.getComponent().getClassName());
        row(list, 0).findViewById(R.id.btn_word_order_cj).performClick();
        Intent record = shadowOf(orders).getNextStartedActivity();
        assertEquals(LineCollectionActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(check.getStringExtra(DecorateCheckActivity.EXTRA_SHEETID),
                record.getStringExtra(LineCollectionActivity.EXTRA_SHEETID));
    }

    @Test
    public void inspectionsShowPerRoomWithDetailsShopsAndBack() throws Exception {
        WorkOrderActivity orders = workOrders();
        tap(list(orders), 0);
        DecorateCheckActivity check = next(orders, DecorateCheckActivity.class);
        // The first order's inspection screen opens on its first room tab and shows two
        // inspections.
        ListView list = rows(check, CHECKS, 2);
        assertEquals("3栋2-101 全屋装修", title(check));
        // The counts() string lists the tabs in order: living room, bedroom, kitchen, bathroom,
        // other, shops. Here there are two in the living room, one in the kitchen and one shop.
        assertEquals("2 0 1 0 0 1", counts(check));
        assertEquals("2024/05/03  第1次巡检", text(row(list, 0), R.id.tv_decorate_check_name));
        assertEquals("2024/05/08  客厅吊顶验收", text(row(list, 1), R.id.tv_decorate_check_name));
        // The pager and its indicator group both hold 2 entries, so each picture page has its own
        // indicator view.
        assertEquals(2, ((ViewPager) check.findViewById(R.id.viewpager_decorate_check)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) check.findViewById(R.id.viewGroup__decorate_check)).getChildCount());

        // Holding the room adapter lets the waits detect the switch to the details adapter, and
        // the back step prove that the same instance is restored.
        ListAdapter rooms = list.getAdapter();
        tap(list, 1);
        StandIn.waitFor(() -> list.getAdapter() != rooms);
        View details = row(list, 0);
        assertEquals("客厅吊顶验收  南面墙面", text(details, R.id.tv_decorate_check_details_title));
        assertEquals(2, ((ViewGroup) details.findViewById(R.id.ll_decoratecheck_details)).getChildCount());
        // The on-screen back button only returns from the details to the room rows, so the
        // activity must not finish.
        check.findViewById(R.id.ll_store_home_back).performClick();
        assertSame(rooms, list.getAdapter());
        assertFalse(check.isFinishing());

        ((TextView) check.findViewById(R.id.tv_decorate_check_cf_number1)).setText("");
        // The kitchen count was blanked first, so the wait sees the counts reloaded on a tab
        // change. The bedroom tab itself has no inspections, so its list is empty.
        check.findViewById(R.id.rl_decorate_check_mainroom).performClick();
        StandIn.waitFor(() -> "2 0 1 0 0 1".equals(counts(check)));
        assertEquals(0, list.getAdapter().getCount());

        // The shops tab shows one shop, and the number stays at one after a pull-down.
        check.findViewById(R.id.rl_decorate_check_yt).performClick();
        rows(check, CHECKS, 1);
        pullDown(check, CHECKS);
        rows(check, CHECKS, 1);
        assertEquals("安居装饰旗舰店", text(row(list, 0), R.id.tv_store_home_list_name));
        ListAdapter shops = list.getAdapter();
        tap(list, 0);
        // A shop tap shows a loading dialog; the wait lasts until the dialog is gone and the
        // adapter has switched to the shop's details.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && list.getAdapter() != shops);
        View shopDetails = row(list, 0);
        assertEquals("全屋定制", text(shopDetails, R.id.tv_store_home_list_title));
        // The details' button starts a shop screen with the shop id as extra_shopid.
        shopDetails.findViewById(R.id.user_tush).performClick();
        assertEquals("101", shadowOf(check).getNextStartedActivity().getStringExtra("extra_shopid"));
        tap(list, 0); // a row of the details loads nothing
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The hardware back key needs both a down and an up event. Like the on-screen back, it
        // restores the shop list's adapter without finishing the screen.
        check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        check.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertSame(shops, list.getAdapter());
        assertFalse(check.isFinishing());

        // an inspection's details opened from Mine: a tap on its row changes nothing
        Intent recent = new Intent(RuntimeEnvironment.getApplication(), DecorateCheckActivity.class)
                .putExtra(DecorateCheckActivity.EXTRA_TYPE, "00").putExtra(DecorateCheckActivity.EXTRA_SHEETID, "301")
                .putExtra(DecorateCheckActivity.EXTRA_ISPERSONAL, "是").putExtra(DecorateCheckActivity.EXTRA_XJID, "401")
                .putExtra(DecorateCheckActivity.EXTRA_DECORATENUMBER, "1");
        // Opened with the personal flag and an inspection id, the screen shows that one
        // inspection's details. A tap on its row must leave the same adapter in place.
        DecorateCheckActivity fromMine = Robolectric.buildActivity(DecorateCheckActivity.class, recent).setup().get();
        ListView inspection = rows(fromMine, CHECKS, 1);
        ListAdapter shown = inspection.getAdapter();
        tap(inspection, 0);
        assertSame(shown, inspection.getAdapter());
    }

    @Test
    public void anInspectionIsRecordedWithPickersDatesAndAPictureThenShows() throws Exception {
        WorkOrderActivity orders = workOrders();
        // The second order's collect button opens the form for sheet 302.
        row(list(orders), 1).findViewById(R.id.btn_word_order_cj).performClick();
        LineCollectionActivity line = next(orders, LineCollectionActivity.class);
        // The form fills itself after a config answer arrives; the building field showing "5"
        // marks that the order's address was split into building and unit.
        StandIn.waitFor(() -> AppConfig.getCollectionGjsgzt().length() > 0 && "5".equals(text(line, R.id.et_line_collection_dong)));
        List<Map<String, Object>> done = StandIn.server().select("inspections",
                Collections.<String, Object>singletonMap("sheetId", "302"), "sheetId");
        assertEquals("1-502", text(line, R.id.et_line_collection_hao));
        // The visit-number field holds one more than the inspections already stored for this sheet
        // on the server, and the title is prefilled from the last of them.
        assertEquals(String.valueOf(done.size() + 1), text(line, R.id.et_line_collection_ci));
        assertEquals(done.get(done.size() - 1).get("inspectTitle"), text(line, R.id.print_title));

        // The fourth popup entry writes the room name to the visible field and the room code to a
        // separate field; the submit sends the code.
        line.findViewById(R.id.rl_work_room).performClick();
        tap((ListView) popup().getContentView().findViewById(R.id.pop_listview), 3);
        assertEquals("卫生间", text(line, R.id.et_work_room));
        assertEquals("004004", text(line, R.id.tv_work_room));
        // Confirming the date dialog writes a date and time as year-month-day hour:minute.
        line.findViewById(R.id.et_line_collection_begin_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(text(line, R.id.et_line_collection_begin_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // nanoTime makes the title unique, so the endsWith and startsWith checks at the end can
        // only match this record.
        String title = "防水复查" + System.nanoTime();
        ((TextView) line.findViewById(R.id.print_title)).setText(title);

        // Media.install is needed before the camera path. Each pass of the loop takes one photo,
        // confirms it in CanvasActivity with save, and waits for the picture grid to grow by one.
        StandIn.Media.install();
        GridView pictures = line.findViewById(R.id.gv_toya);
        for (int taken = 1; taken <= 2; taken++) {
            line.findViewById(R.id.ll_iwantto_collecion_chooseimage).performClick();
            popup().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
            Intent camera = shadowOf(line).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            shadowOf(line).receiveResult(camera, Activity.RESULT_OK, null);
            next(line, CanvasActivity.class).findViewById(R.id.ll_save).performClick();
            // The lambda needs an effectively final copy of the loop counter.
            int count = taken;
            StandIn.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == count);
        }
        line.findViewById(R.id.ll_iwantto_collecion_chooseimage).performClick();
        popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent gallery = shadowOf(line).getNextStartedActivity();
        // A gallery result whose content URI has no file path must start no CanvasActivity, so
        // only the two camera pictures are kept.
        shadowOf(line).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://elsewhere/7")));
        assertNull("a gallery picture without a path is left out", shadowOf(line).getNextStartedActivity());

        // a timed-out submit can be sent again; the screen then waits for both pictures' answers
        View submit = line.findViewById(R.id.btn_line_collection_submit);
        // Every request throws a timeout, so the first submit fails; the button must be clickable
        // again for a resend.
        StandIn.through(chain -> {
            throw new SocketTimeoutException("timeout");
        });
        submit.performClick();
        StandIn.settle();
        assertTrue(submit.isClickable());
        // Only multipart uploads are counted. The second one is held 1500 ms, so the screen may
        // finish only after both picture answers have come back.
        AtomicInteger uploads = new AtomicInteger();
        StandIn.through(chain -> {
            if (chain.request().body() instanceof MultipartBody && uploads.incrementAndGet() == 2) {
                try {
                    Thread.sleep(1500); // the second picture answers later
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        });
        submit.performClick();
        StandIn.waitFor(line::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> all = StandIn.server().table("inspections");
        // The server stores exactly two images for the newest inspection, so the gallery pick was
        // not uploaded and the failed try left no duplicates.
        assertEquals(2, StandIn.server().select("inspectionImages", all.get(all.size() - 1), "sheetInspectId").size());

        tap(list(orders), 1);
        DecorateCheckActivity check = next(orders, DecorateCheckActivity.class);
        // The new record was filed under the bathroom room code, so sheet 302's bathroom count
        // becomes 1, next to its one bedroom inspection.
        StandIn.waitFor(() -> "0 1 0 1 0 0".equals(counts(check)));
        check.findViewById(R.id.rl_decorate_check_wsj).performClick();
        ListView list = rows(check, CHECKS, 1);
        // The row text joins a date part with the title using two spaces, and the details title
        // puts the title first with two spaces after it.
        assertTrue(text(row(list, 0), R.id.tv_decorate_check_name).endsWith("  " + title));
        ListAdapter room = list.getAdapter();
        tap(list, 0);
        StandIn.waitFor(() -> list.getAdapter() != room);
        assertTrue(text(row(list, 0), R.id.tv_decorate_check_details_title).startsWith(title + "  "));
    }

    @Test
    public void screensKeepTheirRowsInTheLocalDatabaseWithoutDuplicates() throws Exception {
        WorkOrderActivity orders = workOrders();
        // The village list alone has already stored one local row per server village.
        assertEquals(StandIn.server().table("villages").size(), DbUtil.getwork_village_services().count());
        scrollToEnd(list(orders));
        rows(orders, LIST, 11);
        assertEquals(11, villageOrders());
        // After two pages, the 11 orders are stored locally under this village. The pull-down's
        // first page leaves 10, so a refresh replaces the village's stored orders instead of
        // keeping the second page.
        pullDown(orders, LIST);
        rows(orders, LIST, 10);
        assertEquals(10, villageOrders());

        tap(list(orders), 0);
        DecorateCheckActivity check = next(orders, DecorateCheckActivity.class);
        // Reloading the living-room tab twice must keep two stored inspections for sheet 301 and a
        // single counts row, which proves a reload writes no duplicates.
        for (int refresh = 0; refresh < 2; refresh++) {
            check.findViewById(R.id.rl_decorate_check_livingroom).performClick();
            rows(check, CHECKS, 2);
            assertEquals(2, DbUtil.getDecorateCheckResponse_services().queryBuilder().where(
                    DecorateCheckResponseDao.Properties.SheetId.eq("301"), DecorateCheckResponseDao.Properties.ClickType.eq(0)).count());
            assertEquals(1, DbUtil.getworkdector_countservices().count());
        }
        // The counts row keeps the pictures as a JSON array of relative paths.
        assertEquals("[\"/wo_house1.png\",\"/wo_house2.png\"]",
                DbUtil.getworkdector_countservices().queryBuilder().list().get(0).getImage_url());
    }

    @Test
    public void offlineTheListsComeFromTheCache() throws Exception {
        // Both pages of orders and one inspection screen are loaded online first, so each list has
        // rows in the cache.
        WorkOrderActivity orders = workOrders();
        scrollToEnd(list(orders));
        rows(orders, LIST, 11);
        tap(list(orders), 0);
        rows(next(orders, DecorateCheckActivity.class), CHECKS, 2);

        // Offline, every screen shows its cached rows: villages, both pages of orders, and the
        // inspections with their counts and pictures. A toast still reports the failed connection.
        offline();
        Work_order_listActivity villages = villages();
        assertEquals("阳光", text(row(list(villages), 0), R.id.viiagerName));
        tap(list(villages), 0);
        orders = next(villages, WorkOrderActivity.class);
        rows(orders, LIST, 10);
        scrollToEnd(list(orders));
        rows(orders, LIST, 11);
        tap(list(orders), 0);
        DecorateCheckActivity check = next(orders, DecorateCheckActivity.class);
        rows(check, CHECKS, 2);
        assertEquals("2 0 1 0 0 1", counts(check));
        assertEquals(2, ((ViewPager) check.findViewById(R.id.viewpager_decorate_check)).getAdapter().getCount());
        assertEquals("网络连接失败，请检查网络！", ShadowToast.getTextOfLatestToast());
    }

    /** After the cached first page, the first online answer replaces it and the next pulls page on online. */
    @Test
    public void afterANetworkErrorTheListsPageOnOnline() throws Exception {
        WorkOrderActivity orders = workOrders();
        scrollToEnd(list(orders));
        rows(orders, LIST, 11);
        // The offline pull-down answers from the cache. Back online, one drag must still end at 11
        // rows, not 11 plus a page, and a further drag must stay at 11.
        offline();
        ((PullToRefreshListView) orders.findViewById(LIST)).doPullRefreshing(true, 0);
        StandIn.settle();
        online();
        scrollToEnd(list(orders));
        StandIn.settle();
        assertEquals(11, list(orders).getAdapter().getCount());
        scrollToEnd(list(orders));
        rows(orders, LIST, 11);

        // This adds 21 copies of the first inspection to sheet 303, each with its own id. With
        // pages of 10, the rows go 10, 20, 21.
        List<Map<String, Object>> inspections = StandIn.server().table("inspections"), more = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            Map<String, Object> row = new LinkedHashMap<>(inspections.get(0));
            row.put("id", "90" + i);
            row.put("sheetInspectId", "90" + i);
            row.put("sheetId", "303");
            more.add(row);
        }
        // This list is the server's own table, so the finally block removes the copies to keep
        // other assertions that read it correct.
        inspections.addAll(more);
        try {
            tap(list(orders), 2);
            rows(next(orders, DecorateCheckActivity.class), CHECKS, 10);
            // opened again offline: the ten cached rows, and a pull-up finds no more of them
            offline();
            tap(list(orders), 2);
            DecorateCheckActivity check = next(orders, DecorateCheckActivity.class);
            ListView list = rows(check, CHECKS, 10);
            scrollToEnd(list);
            StandIn.settle();
            assertEquals(10, list.getAdapter().getCount());
            online();
            scrollToEnd(list);
            rows(check, CHECKS, 20);
            scrollToEnd(list);
            rows(check, CHECKS, 21);
        } finally {
            inspections.removeAll(more);
        }
    }

    @Test
    public void theFormChecksInOrderAndOfflineKeepsRecordsForReplay() throws Exception {
        WorkOrderActivity orders = workOrders();
        offline();
        // fields, checks and values are parallel arrays. Each submit shows the message of the
        // first empty field in the form's checking order; the loop then fills that field and
        // submits again. Reordering one array breaks the test.
        int[] fields = {R.id.print_title, R.id.et_line_collection_over_time, R.id.et_line_collection_begin_time,
                R.id.et_line_collection_over_splace, R.id.et_work_kind, R.id.et_work_statue,
                R.id.et_line_collection_carpenter_name, R.id.et_line_collection_phone, R.id.et_line_collection_content,
                R.id.et_work_worker, R.id.et_work_room};
        String[] checks = {"巡检标题不能为空！", "巡检结束时间不能为空！", "巡检开始时间不能为空！", "巡检记录位置不能为空！",
                "施工工种不能为空！", "施工状态不能为空！", "工匠姓名不能为空！", "手机号码不能为空！", " 巡检内容不能为空！",
                " 施工工艺不能为空！", " 施工房间不能为空！"};
        String[] values = {null, "2024-06-01 11:00", "2024-06-01 10:00", "东", "瓦工", "施工中", "张瓦工",
                "13800000001", "闭水试验48小时", "贴砖", "卫生间"};
        // Two records are made offline with the same form for sheet 303; each is refused with the
        // poor-network message and kept for later sending.
        for (String title : new String[]{"第一条", "第二条"}) {
            row(list(orders), 2).findViewById(R.id.btn_word_order_cj).performClick();
            LineCollectionActivity line = next(orders, LineCollectionActivity.class);
            // The form shows a toast when it opens offline, and the loop may start only after it.
            StandIn.waitFor(() -> ShadowToast.shownToastCount() > 0);
            values[0] = title;
            for (int i = 0; i < fields.length; i++) {
                line.findViewById(R.id.btn_line_collection_submit).performClick();
                assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
                ((TextView) line.findViewById(fields[i])).setText(values[i]);
            }
            ((TextView) line.findViewById(R.id.tv_work_room)).setText("004004");
            // The room was typed rather than picked, so the room code is set by hand before the
            // final submit.
            line.findViewById(R.id.btn_line_collection_submit).performClick();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("网络不给力!"));
        }
        // The kept records are stored as one JSON string in AppConfig and are read back through a
        // TypeToken for the nested generic type.
        CommonQRespons1<CommonQRespons2<LineCollectionRequest>> saved = new Gson().fromJson(AppConfig.getLineCollection(),
                new TypeToken<CommonQRespons1<CommonQRespons2<LineCollectionRequest>>>() {}.getType());
        List<LineCollectionRequest> records = saved.getMSG().getListData();
        // Both records are kept in the order they were submitted, each with its sheet, user, room
        // code, start time and an empty picture list.
        assertEquals(2, records.size());
        LineCollectionRequest first = records.get(0);
        assertEquals("第一条", first.inspectTitle);
        assertEquals("第二条", records.get(1).inspectTitle);
        assertEquals("1028", first.getYWMA());
        assertEquals("303", first.getSheetId());
        assertEquals("2", first.getUserID());
        assertEquals("004004", first.getHouseCode());
        assertEquals("2024-06-01 10:00", first.getInspectStartTime());
        assertEquals(0, first.getImagesPath().size());
    }

    // ---- the way there, and reading the screens ----

    private static MainActivity home() throws Exception {
        // Logs in through the login screen and starts the home screen from the intent that login
        // returns.
        Intent main = StandIn.login(Robolectric.setupActivity(LoginActivity.class), "13800000002", "123456");
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The home shortcut to the work orders in progress: the village list, once shown. */
    private Work_order_listActivity villages() throws Exception {
        // The work-order shortcut on home, which reads the home field, so home must be set first.
        home.findViewById(R.id.ll_index_work_order).performClick();
        Work_order_listActivity villages = next(home, Work_order_listActivity.class);
        rows(villages, LIST, StandIn.server().table("villages").size());
        return villages;
    }

    /** The first village's work orders, as the craftsman reaches them from home. */
    private WorkOrderActivity workOrders() throws Exception {
        // Assigns the home field that villages() needs.
        home = home();
        Work_order_listActivity villages = villages();
        tap(list(villages), 0);
        WorkOrderActivity orders = next(villages, WorkOrderActivity.class);
        rows(orders, LIST, 10);
        return orders;
    }

    /**
     * Takes the intent that from started last and checks its target class, then builds that
     * activity and runs setup. Each call consumes one started intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(LIST)).getRefreshableView();
    }

    /** The screen's list once it shows that many rows. */
    private static ListView rows(Activity activity, int id, int count) throws Exception {
        // Waits until the adapter exists and holds exactly count rows, so a list that overshoots
        // the count never passes.
        ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter with no view to reuse, so clicks on it reach
        // the listeners that getView sets, not views already on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(ListView list, int position) {
        // Uses the position as the item id as well.
        list.performItemClick(row(list, position), position, position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, so fields outside the content view are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String title(Activity activity) {
        // Works only for activities that extend BaseActivity; any other type throws a
        // ClassCastException.
        return ((BaseActivity) activity).getTitleBar().getTitleTextButton().getText().toString();
    }

    /** The room tabs' counts: living room, bedroom, kitchen, bathroom, other, shops. */
    private static String counts(Activity check) {
        return text(check, R.id.tv_decorate_check_livingroom_number1) + " " + text(check, R.id.tv_decorate_check_mainroom_number1)
                + " " + text(check, R.id.tv_decorate_check_cf_number1) + " " + text(check, R.id.tv_decorate_check_wsj_number1)
                + " " + text(check, R.id.tv_decorate_check_qt_number1) + " " + text(check, R.id.tv_decorate_check_yt_number1);
    }

    private static long villageOrders() {
        // Counts the locally stored work orders for the first village by its name.
        return DbUtil.getWorkorderResponse_services().queryBuilder()
                .where(WorkOrderResponseDao.Properties.VillageName.eq("阳光花园")).count();
    }

    private static PopupWindow popup() {
        // The latest popup of the whole application, which may be an earlier one; the class filter
        // therefore waits until one exists.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Pulls the list down; until the answer comes, the list knows that its rows are gone (else a scroll fails). */
    private static void pullDown(Activity activity, int id) {
        // Runs pending main-looper work first, so the pull starts from a settled list; one task is
        // then run after the pull starts.
        PullToRefreshListView pull = activity.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        pull.doPullRefreshing(true, 0);
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The adapter's row count must equal the ListView's own count, meaning the list has taken
        // in the change before any scroll.
        assertEquals(pull.getRefreshableView().getAdapter().getCount(), pull.getRefreshableView().getCount());
    }

    /** Drags the list up until it rests with its last row in view, as a user pages on. */
    private static void scrollToEnd(ListView list) {
        // Without a measure and a layout, the list has no rows on screen and the drag would not
        // reach its end; 480 by 8000 pixels holds a whole page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        long t = SystemClock.uptimeMillis();
        // Presses at y 600, drags up in 20-pixel steps to y 300 with 100 ms between events, lifts,
        // then idles so the page load starts.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 600, 0));
        for (int y = 580; y >= 300; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, 240, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 240, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No network: the connectivity service has none and the app's requests cannot connect. */
    private static void offline() throws Exception {
        // Both parts are needed: the app's network check sees no active network, and StandIn's
        // flag keeps requests from connecting.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StandIn.offline(true);
    }
}
