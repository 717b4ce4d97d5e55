/*
 * Robolectric tests that drive the complaint, need and bid forms end to end. Each test logs in
 * through LoginActivity, opens a form from MainActivity's tabs or the need list, fills fields,
 * attaches pictures by answering the camera or gallery intent the form starts, submits, and then
 * checks the latest toast, whether the form finished, and the rows held by StandIn.server(). The
 * helpers keep no fields of their own; state passes through Robolectric's shadows (latest toast,
 * popup, started activities), AppConfig's user id and the server tables. Counts are read before an
 * action and compared with one more afterwards, so existing rows never fix the expected number.
 */
package com.fentevio.carpenter.needs;

import static com.fentevio.carpenter.mine.MineTest.cell;
import static com.fentevio.carpenter.mine.MineTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.activity.BigImageActivity;
import com.fentevio.carpenter.activity.CanvasActivity;
import com.fentevio.carpenter.activity.IwanttoComplaintActivity;
import com.fentevio.carpenter.activity.IwanttoJoinActivity;
import com.fentevio.carpenter.activity.IwanttoSendNeedActivity;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.NeedClassActivity;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.response.NeedClassResponse;
import com.fentevio.carpenter.util.Mdata;
import com.fentevio.carpenter.view.MyView;
import com.kayak.android.view.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;


/** Complaints, needs and bids, with pictures. */
@RunWith(RobolectricTestRunner.class)
public class NeedsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The picture helpers below depend on StandIn.Media being
        // installed, since gallery() sets StandIn.Media.picked before answering the pick.
        StandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StandIn.Media.install();
    }

    @Test
    public void anOwnerFilesAComplaintWithAPictureThenCountsIt() throws Exception {
        // Read before logging in here because counter() makes its own login as the same owner; the
        // last assertion expects exactly one more than this.
        int complaints = counter(R.id.gv_mine4);
        MainActivity main = main("13800000001");
        // Cell 0 of gv_mine4 starts the complaint form. The form is then built from the intent
        // that the shadow recorded, since Robolectric does not launch it by itself.
        mineCell(main, R.id.gv_mine4, 0);
        IwanttoComplaintActivity form = Robolectric.buildActivity(IwanttoComplaintActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        pick(form, R.id.rl_iwantto_complaint_class, "服务态度");
        // nanoTime makes the title unique, so row() finds exactly one match however many
        // complaints already exist.
        String title = "卫生间漏水" + System.nanoTime();
        type(form, R.id.et_iwantto_complaint_title, title);
        type(form, R.id.et_iwantto_complaint_absturt, "楼上漏水");
        camera(form, R.id.ll_iwantto_complaint_chooseimage);
        form.findViewById(R.id.btn_iwantto_complain_submit).performClick();
        // Submission answers asynchronously; the form finishing marks the end of the round trip,
        // and only then are the toast and rows checked.
        StandIn.waitFor(form::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = row("complaints", "complainTitle", title);
        assertEquals("TX001002", row.get("paramCode"));
        // The owner's phone logs in as user 1, which the complaint row stores as a string.
        assertEquals("1", row.get("userID"));
        // The single camera picture must yield exactly one image row, linked by the complaint's
        // id.
        assertEquals(1, rows("complaintImages", "complainId", row.get("id")).size());
        assertEquals(complaints + 1, counter(R.id.gv_mine4));
    }

    @Test
    public void anOwnerPostsANeedWithTwoPicturesAndFindsItAmongHerNeeds() throws Exception {
        int bidding = counter(R.id.gv_mine2);
        MainActivity main = main("13800000001");
        // Cell 0 of gv_mine2 starts the need form, and its count is the one compared at the end.
        mineCell(main, R.id.gv_mine2, 0);
        IwanttoSendNeedActivity form = Robolectric.buildActivity(IwanttoSendNeedActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        pick(form, R.id.rl_iwantto_send_need_choose_clss, "油漆");
        String title = "刷墙" + System.nanoTime();
        type(form, R.id.et_need_title, title);
        type(form, R.id.et_need_content, "三个卧室墙面重刷乳胶漆");
        type(form, R.id.et_need_low_privce, "800");
        type(form, R.id.et_need_hign_privce, "1200");
        camera(form, R.id.ll_iwantto_send_need_choose_image);
        Thread.sleep(1100); // the forms name their pictures by the second
        gallery(form, R.id.ll_iwantto_send_need_choose_image, "content://elsewhere/7"); // no path: left out
        // A media-store uri resolves to the file in StandIn.Media.picked, so this picture is kept;
        // with the camera shot the grid holds two.
        gallery(form, R.id.ll_iwantto_send_need_choose_image, "content://media/external/images/media/7");
        assertEquals(2, ((GridView) form.findViewById(R.id.gv_toya)).getAdapter().getCount());
        // With two pictures there are two uploads after the need call, and the helper checks that
        // the form closes only on the last answer.
        submitAnsweringOneByOne(form, R.id.btn_send_need);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> need = row("needs", "needTile", title);
        assertEquals("XQ001003", need.get("paramCode"));
        assertEquals("1", need.get("customId"));
        // The image rows are written by uploads that may still be running, so this waits rather
        // than asserting at once.
        StandIn.waitFor(() -> rows("needImages", "needId", need.get("id")).size() == 2);
        assertTrue(need.get("needPhoto").toString().startsWith("/upload/"));

        ((RadioButton) main.findViewById(R.id.radio3)).setChecked(true);
        // On the mine tab, rl_mine_need lists the owner's needs: the new one is first, an older
        // one of hers comes later, and 楼道粉刷 is absent from her list.
        main.findViewById(R.id.rl_mine_need).performClick();
        ListView list = needList(Robolectric.buildActivity(NeedClassActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        assertEquals(0, find(list, title));
        assertTrue(find(list, "客厅吊顶") > 0);
        assertEquals(-1, find(list, "楼道粉刷"));
        assertEquals(bidding + 1, counter(R.id.gv_mine2));
    }

    @Test
    public void aCraftsmanBidsOnANeedSeesItAmongHisBidsAndWithdraws() throws Exception {
        MainActivity main = main("13800000002");
        main.findViewById(R.id.ll_index_work_order_jbz).performClick();
        // The controller is kept so the list can later be paused, stopped and restarted around the
        // join form.
        ActivityController<NeedClassActivity> needs = Robolectric.buildActivity(NeedClassActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ListView list = needList(needs.get());
        pick(needs.get(), R.id.rl_need_class, "水电");
        // Picking 水电 must narrow the list to exactly one need; picking 全部 afterwards restores the
        // full list.
        StandIn.waitFor(() -> list.getCount() == 1 && find(list, "厨房改水电") == 0);
        pick(needs.get(), R.id.rl_need_class, "全部");
        StandIn.waitFor(() -> find(list, "客厅吊顶") >= 0);
        int at = find(list, "客厅吊顶");
        assertEquals("木工", ((TextView) list.getAdapter().getView(at, null, list)
                .findViewById(R.id.tv_need_item_class)).getText().toString());
        // Tapping a row opens the detail pane inside the same activity; the header text starting
        // with "竞标(" shows the bids have loaded.
        list.performItemClick(null, at, at);
        TextView count = needs.get().findViewById(R.id.tv_need_bidding_count);
        StandIn.waitFor(() -> count.getText().toString().startsWith("竞标("));
        assertEquals("客厅吊顶", ((TextView) needs.get().findViewById(R.id.tv_need_detail_title)).getText().toString());
        // Bid count before joining; the new bid is expected at this index once the list reloads.
        int before = needs.get().<ListView>findViewById(R.id.lv_need_bidding).getCount();

        needs.get().findViewById(R.id.btn_need_join).performClick();
        Intent intent = shadowOf(needs.get()).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("extra_needId"));
        // The need list is paused and stopped while the join form runs, as it would be behind it;
        // restart().resume() later makes it reload.
        needs.pause().stop();
        IwanttoJoinActivity join = Robolectric.buildActivity(IwanttoJoinActivity.class, intent).setup().get();
        assertEquals("客厅吊顶", ((TextView) join.findViewById(R.id.tv_join_need_title)).getText().toString());
        type(join, R.id.et_join_title, "实木线条吊顶");
        type(join, R.id.et_join_mx, "含灯槽，工期四天");
        type(join, R.id.et_join_lowestbudget, "3500");
        type(join, R.id.et_join_hignbudget, "4500");
        camera(join, R.id.ll_iwantto_join_choose_image);
        // Same one-second gap as in the need test, so the two camera pictures get distinct names
        // and both are uploaded.
        Thread.sleep(1100);
        camera(join, R.id.ll_iwantto_join_choose_image);
        submitAnsweringOneByOne(join, R.id.btn_iwantto_join);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be closed once the bid succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // AppConfig holds the craftsman's id after login, so his single bid row is found by it.
        Map<String, Object> bid = row("needBiddings", "customId", AppConfig.getUserId());
        assertEquals(2, rows("needBiddingImages", "needBiddingId", bid.get("id")).size());

        needs.restart().resume();
        ListView bids = needs.get().<ListView>findViewById(R.id.lv_need_bidding);
        StandIn.waitFor(() -> bids.getCount() == before + 1);
        View mine = bids.getAdapter().getView(before, null, bids);
        // Only the craftsman's own bid, appended last, shows the withdraw button; the first row
        // does not.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_bidding_reduce).getVisibility());
        assertEquals(View.GONE, bids.getAdapter().getView(0, null, bids).findViewById(R.id.btn_bidding_reduce).getVisibility());
        // Back closes the detail pane, not the activity, so the same list is still usable below.
        needs.get().onBackPressed();
        assertEquals(View.GONE, needs.get().findViewById(R.id.sv_need_detail).getVisibility());

        // Cell 1 of gv_mine3 lists his bids: exactly one, on the need just bid on.
        mineCell(main, R.id.gv_mine3, 1);
        ListView mineBids = needList(Robolectric.buildActivity(NeedClassActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        assertEquals(1, mineBids.getCount());
        assertEquals("客厅吊顶", ((NeedClassResponse) mineBids.getItemAtPosition(0)).getNeedTile());

        // The withdraw view was built before the list was left, and its button still withdraws;
        // the wait needs both the toast and the count back at its earlier value.
        mine.findViewById(R.id.btn_bidding_reduce).performClick();
        StandIn.waitFor(() -> "已退出竞标！".equals(ShadowToast.getTextOfLatestToast()) && bids.getCount() == before);
        assertTrue(rows("needBiddings", "customId", AppConfig.getUserId()).isEmpty());
    }

    @Test
    public void picturesAreShownDeletedAndDrawnOn() throws Exception {
        // No login here; only the picture grid, the big-image view and the canvas are exercised.
        IwanttoComplaintActivity form = Robolectric.setupActivity(IwanttoComplaintActivity.class);
        camera(form, R.id.ll_iwantto_complaint_chooseimage);
        GridView grid = form.findViewById(R.id.gv_toya);
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping a thumbnail opens BigImageActivity for result with request code 5 and the
        // picture's file path as extra_bitmap.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_toya_image).performClick();
        ShadowActivity.IntentForResult big = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(5, big.requestCode);
        assertTrue(new File(big.intent.getStringExtra("extra_bitmap")).isFile());
        BigImageActivity shown = Robolectric.buildActivity(BigImageActivity.class, big.intent).setup().get();
        shown.findViewById(R.id.photo_bt_makesure).performClick();
        // Results between separately built activities are not delivered by Robolectric, so the
        // viewer's result is handed to the form by hand; confirming keeps the picture.
        shadowOf(form).receiveResult(big.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertEquals(1, grid.getAdapter().getCount());
        shown = Robolectric.buildActivity(BigImageActivity.class, big.intent).setup().get();
        // Delete finishes the viewer, and its result makes the form drop the picture, leaving the
        // grid empty.
        shown.findViewById(R.id.photo_bt_del).performClick();
        assertTrue(shown.isFinishing());
        shadowOf(form).receiveResult(big.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertEquals(0, grid.getAdapter().getCount());

        // Cleared first so the size check below counts only this save.
        Mdata.canvasBitmap.clear();
        Mdata.imagePath = picture("need2");
        CanvasActivity canvas = Robolectric.buildActivity(CanvasActivity.class,
                new Intent().putExtra(CanvasActivity.EXTRA_TYPE, "collection")).setup().get();
        // Idling the main looper lets the board lay out; without a width the stroke and the saved
        // bitmap would have no size.
        shadowOf(Looper.getMainLooper()).idle();
        MyView board = canvas.findViewById(R.id.handwriteview);
        assertTrue(board.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A down at (10,10) and a move to (80,90) draw one stroke before saving.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        canvas.findViewById(R.id.ll_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(canvas.isFinishing());
        assertEquals(View.VISIBLE, canvas.findViewById(R.id.saveimage).getVisibility());
        assertEquals(1, Mdata.canvasBitmap.size());
        // The saved bitmap has the board's width, and the last broadcast carries the collection
        // action.
        assertEquals(board.getWidth(), Mdata.canvasBitmap.get(0).getWidth());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.fentevio.beautiful.ACTION_TOYAIMAGE_COLLECTION", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void eachFormChecksItsFieldsAndAFailedCallLeavesItOpen() throws Exception {
        // The user id is set directly instead of logging in; the forms only read it when
        // submitting.
        AppConfig.setUserId("4");
        IwanttoComplaintActivity complaint = Robolectric.setupActivity(IwanttoComplaintActivity.class);
        // Each submit adds one more field, so the toasts show the check order: abstract, then
        // class, then title.
        submit(complaint, R.id.btn_iwantto_complain_submit, "摘要不能为空！");
        type(complaint, R.id.et_iwantto_complaint_absturt, "噪音");
        submit(complaint, R.id.btn_iwantto_complain_submit, "请选择类目！");
        type(complaint, R.id.et_iwantto_complaint_class, "服务态度");
        submit(complaint, R.id.btn_iwantto_complain_submit, "题目目！");

        IwanttoSendNeedActivity need = Robolectric.setupActivity(IwanttoSendNeedActivity.class);
        submit(need, R.id.btn_send_need, "明细不能为空！");
        String detail = "没选分类的需求" + System.nanoTime();
        type(need, R.id.et_need_content, detail);
        // A need with only its detail filled passes the checks: the dialog shows and the form
        // finishes, with paramNames stored empty since no class was picked.
        need.findViewById(R.id.btn_send_need).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StandIn.waitFor(need::isFinishing);
        assertEquals("", row("needs", "needDetail", detail).get("paramNames"));

        Intent intent = new Intent().putExtra("extra_needId", "2").putExtra("extra_needtitle", "厨房改水电");
        IwanttoJoinActivity join = Robolectric.buildActivity(IwanttoJoinActivity.class, intent).setup().get();
        // The bid form checks detail, then highest budget, then lowest budget.
        submit(join, R.id.btn_iwantto_join, "明细不能为空！");
        type(join, R.id.et_join_mx, "整体重布");
        submit(join, R.id.btn_iwantto_join, "最高预算不能为空！");
        type(join, R.id.et_join_hignbudget, "2600");
        submit(join, R.id.btn_iwantto_join, "最低预算不能为空！");
        type(join, R.id.et_join_lowestbudget, "1800");
        join.findViewById(R.id.btn_iwantto_join).performClick();
        StandIn.waitFor(join::isFinishing);
        // A second bid by the same user on need 2 is refused: the failure toast shows, the form
        // stays open and the dialog is dismissed.
        IwanttoJoinActivity again = Robolectric.buildActivity(IwanttoJoinActivity.class, intent).setup().get();
        type(again, R.id.et_join_mx, "再投一次");
        type(again, R.id.et_join_hignbudget, "2000");
        type(again, R.id.et_join_lowestbudget, "1000");
        again.findViewById(R.id.btn_iwantto_join).performClick();
        StandIn.waitFor(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The complaint form from the start of this test is reused; with a title it now passes all
        // checks.
        type(complaint, R.id.et_iwantto_complaint_title, "夜间施工");
        lostPicture(complaint, R.id.ll_iwantto_complaint_chooseimage, R.id.btn_iwantto_complain_submit);
        // The complaint row exists exactly once even though its picture upload failed.
        row("complaints", "complainTitle", "夜间施工");
        need = Robolectric.setupActivity(IwanttoSendNeedActivity.class);
        type(need, R.id.et_need_content, "丢了图的需求");
        lostPicture(need, R.id.ll_iwantto_send_need_choose_image, R.id.btn_send_need);
        // The bid goes to the need just created, found by its detail text.
        join = Robolectric.buildActivity(IwanttoJoinActivity.class, new Intent()
                .putExtra("extra_needId", row("needs", "needDetail", "丢了图的需求").get("id").toString())).setup().get();
        type(join, R.id.et_join_mx, "丢了图的竞标");
        type(join, R.id.et_join_hignbudget, "900");
        type(join, R.id.et_join_lowestbudget, "700");
        lostPicture(join, R.id.ll_iwantto_join_choose_image, R.id.btn_iwantto_join);
        row("needBiddings", "needBiddingDetail", "丢了图的竞标");
    }

    // ---- helpers ----

    private static MainActivity main(String phone) throws Exception {
        // Saved user info is cleared first; the login intent for the given phone and fixed
        // password then starts MainActivity.
        AppConfig.clearUserInfo(RuntimeEnvironment.getApplication());
        Intent intent = StandIn.login(Robolectric.setupActivity(LoginActivity.class), phone, "123456");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The last number of the first cell of a mine tab grid, for the owner after a new login. */
    private static int counter(int gridId) throws Exception {
        String cell = cell(mineTab("13800000001"), gridId, 0);
        // Parses what follows the last full-width colon: a cell ending in "：12" gives 12. With no
        // colon, lastIndexOf gives -1 and the whole text is parsed.
        return Integer.parseInt(cell.substring(cell.lastIndexOf('：') + 1));
    }

    /** Taps a cell of a grid on the mine tab. */
    private static void mineCell(MainActivity main, int gridId, int position) {
        ((RadioButton) main.findViewById(R.id.radio3)).setChecked(true);
        // Idling lets the tab switch settle before the grid is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((AdapterView<?>) main.findViewById(gridId)).performItemClick(null, position, position);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static PopupWindow popupAfter(Activity activity, int rowId) throws Exception {
        // The popup seen before the tap is remembered, and the wait lasts until a different one is
        // latest, so an earlier popup is never taken for the new one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        activity.findViewById(rowId).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens a class picker by its row and taps the class of that name. */
    private static void pick(Activity activity, int rowId, String name) throws Exception {
        ListView list = popupAfter(activity, rowId).getContentView().findViewById(R.id.pop_listview);
        for (int p = 0; p < list.getCount(); p++) {
            Object item = list.getItemAtPosition(p);
            // Items are read by reflection, so any item class with getParamName works; the row
            // view is passed on for listeners that read it.
            if (name.equals(item.getClass().getMethod("getParamName").invoke(item))) {
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
                return;
            }
        }
        // No item with that name fails the test instead of leaving the field unset.
        throw new AssertionError("no class " + name);
    }

    /**
     * For validation failures: the expected toast shows and the form stays open.
     */
    private static void submit(Activity form, int buttonId, String toast) {
        form.findViewById(buttonId).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private static ListView needList(NeedClassActivity needs) throws Exception {
        // The title ending with ")" is taken as the sign that the list has loaded.
        StandIn.waitFor(() -> needs.getTitleBar().getTitleTextButton().getText().toString().endsWith(")"));
        return ((PullToRefreshListView) needs.findViewById(R.id.pullToRefreshListView_need)).getRefreshableView();
    }

    /**
     * Returns the first position whose need title matches, or -1 if none does.
     */
    private static int find(ListView list, String title) {
        for (int p = 0; p < list.getCount(); p++) {
            if (title.equals(((NeedClassResponse) list.getItemAtPosition(p)).getNeedTile())) {
                return p;
            }
        }
        return -1;
    }

    private static String picture(String name) throws Exception {
        // A temp copy lets forms rename or delete the file without touching the source picture,
        // whose path is relative to the working directory.
        File file = File.createTempFile(name, ".png");
        file.deleteOnExit();
        Files.copy(Paths.get("stubs/server/img/" + name + ".png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    /** Adds a picture through the picker's gallery, as the gallery answers with uri. */
    private static void gallery(Activity activity, int rowId, String uri) throws Exception {
        // The gallery entry must start ACTION_PICK with request code 1. The picked file is set
        // before the answer, so a resolvable uri can map to it.
        popupAfter(activity, rowId).getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        StandIn.Media.picked = picture("need2");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(uri)));
    }

    /** Adds a picture through the picker's camera, as the camera app answers; returns its path. */
    private static String camera(Activity activity, int rowId) throws Exception {
        // The camera entry must start ACTION_IMAGE_CAPTURE with request code 2 and an EXTRA_OUTPUT
        // uri. The picture is copied to that path and the result carries no data, since the form
        // reads the file itself.
        popupAfter(activity, rowId).getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(2, shot.requestCode);
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get(picture("need1")), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        return out.getPath();
    }

    /** Submits with a picture whose file is then lost: its upload fails and the form stays open. */
    private static void lostPicture(Activity form, int pickId, int buttonId) throws Exception {
        // The file is deleted after being added, so the form keeps a path to nothing and its
        // upload fails.
        assertTrue(new File(camera(form, pickId)).delete());
        // Resetting toasts keeps an earlier error toast from satisfying the wait below.
        ShadowToast.reset();
        form.findViewById(buttonId).performClick();
        StandIn.waitFor(() -> form.getString(R.string.msg_err_httperr).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The failed upload is cleared so it does not affect later calls.
        StandIn.dropHalfSentUpload();
    }

    /** Submits a form with two pictures and lets the answers in one at a time: it closes on the last, not the first. */
    private static void submitAnsweringOneByOne(Activity form, int buttonId) throws Exception {
        // The dispatcher shows running HTTP calls; the delivery handler queues their callbacks on
        // the main looper, which is run one task at a time.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Handler answers = OkHttpUtils.getInstance().getDelivery();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        form.findViewById(buttonId).performClick();
        answered(calls); // the form's own call
        // At most 1000 tasks, stopping as soon as an upload call is running.
        for (int i = 0; i < 1000 && calls.runningCallsCount() == 0; i++) {
            main.runOneTask(); // until its answer starts the uploads
        }
        answered(calls);
        // Callbacks with what 0 are delivered one at a time until the form finishes. If any remain
        // afterwards, the form closed before the last answer and the final check fails.
        while (!form.isFinishing() && answers.hasMessages(0)) {
            main.runOneTask();
        }
        assertTrue(form.isFinishing());
        assertFalse(answers.hasMessages(0));
    }

    private static void answered(Dispatcher calls) throws Exception {
        // Polls every 20 ms, for at most 1500 rounds or about 30 seconds, until no call is
        // running.
        for (int i = 0; i < 1500 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    private static List<Map<String, Object>> rows(String table, String field, Object value) {
        // Matches rows whose field equals value, using a one-entry filter map.
        return StandIn.server().select(table, Collections.singletonMap(field, value), field);
    }

    private static Map<String, Object> row(String table, String field, Object value) {
        List<Map<String, Object>> found = rows(table, field, value);
        // Exactly one match is required, so a duplicate or missing row fails here.
        assertEquals(1, found.size());
        return found.get(0);
    }
}
