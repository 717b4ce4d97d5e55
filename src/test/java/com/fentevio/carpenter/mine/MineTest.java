/*
 * Tests the mine tab of MainActivity and the screens it opens. mineTab logs in afresh, builds
 * MainActivity and switches to the tab. Tests read grid cells as "first|second" strings, tap cells
 * and rows, and follow the started Intents into activities built from them. Covered are the
 * counters and the latest inspection, owner-only actions refused to other roles, profile and
 * avatar editing, and the renovation and free-design applications with their once-only rule.
 * Logging out and the paged surroundings list are covered too. AppConfig and the server keep state
 * between logins, and several tests rely on that.
 */
package com.fentevio.carpenter.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.activity.DecorateCheckActivity;
import com.fentevio.carpenter.activity.FreeRenovationDesignApplyActivity;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.PersonalActivity;
import com.fentevio.carpenter.activity.RenovationApplyActivity;
import com.fentevio.carpenter.activity.SjsdActivity;
import com.fentevio.carpenter.activity.UpdatePersonalMsgActivity;
import com.fentevio.carpenter.activity.WorkOrderActivity;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.response.LoginResponse;
import com.kayak.android.view.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The mine tab and my account. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the state StandIn.start() sets up.
        StandIn.start();
    }

    @Test
    public void mineTabShowsTheUserItsCountersAndTheLatestInspection() throws Exception {
        MainActivity main = mineTab("13800000001");
        assertEquals("老王", text(main, R.id.tv_mine_name));
        assertEquals("13800000001", text(main, R.id.tv_mine_phone));
        assertEquals("120分", text(main, R.id.tv_mine_secore));
        assertEquals("已认证", text(main, R.id.tv_mine_isrz));
        // counted from the user's needs and complaints, which other tests add to (see NeedsTest)
        assertTrue(cell(main, R.id.gv_mine2, 0).matches("我发布的：\\d+\\|招标中：\\d+"));
        // The complaint count varies for the same reason; only the handled count is fixed at 1.
        assertTrue(cell(main, R.id.gv_mine4, 0).matches("处理：1\\|投诉：\\d+"));
        // The latest-inspection row loads asynchronously and stays hidden until its data arrives.
        StandIn.waitFor(() -> main.findViewById(R.id.rl_mine_work_order_details).getVisibility() == View.VISIBLE);
        assertEquals("第3/6次巡检已完成", text(main, R.id.tv_mine_recentlycheck_title));
        assertEquals("主要检查：厨房", text(main, R.id.tv_mine_recentlycheck_splace));

        main.findViewById(R.id.rl_mine_work_order_details).performClick();
        // The row passes the inspection id, the sheet id and the store number of the inspection it
        // shows, and the detail screen lists one record for them.
        Intent check = next(main, DecorateCheckActivity.class);
        assertEquals("403", check.getStringExtra("extra_xjid"));
        assertEquals("301", check.getStringExtra("extra_sheetIdd"));
        assertEquals(2, check.getIntExtra("extra_storenumber", -1));
        DecorateCheckActivity record = Robolectric.buildActivity(DecorateCheckActivity.class, check).setup().get();
        ListView details = ((PullToRefreshListView) record.findViewById(R.id.pullToRefreshListView_decorate_check)).getRefreshableView();
        StandIn.waitFor(() -> details.getAdapter() != null && details.getAdapter().getCount() == 1);
        View inspection = details.getAdapter().getView(0, null, details);
        // The round number field reads 3, matching the round shown in the title.
        assertEquals("3", ((TextView) inspection.findViewById(R.id.tv_decorate_check_details_ci)).getText().toString());
        assertTrue(((TextView) inspection.findViewById(R.id.tv_decorate_check_details_title)).getText().toString().startsWith("次巡检 厨房记录"));

        // Cell 2 of the third grid and the order row both open WorkOrderActivity with an empty
        // work_name.
        tap(main, R.id.gv_mine3, 2);
        assertEquals("", next(main, WorkOrderActivity.class).getStringExtra("work_name"));
        main.findViewById(R.id.rl_mine_order).performClick();
        assertEquals("", next(main, WorkOrderActivity.class).getStringExtra("work_name"));
    }

    @Test
    public void otherRolesCountNothingOfTheirOwnAndCannotUseOwnerJobs() throws Exception {
        MainActivity main = mineTab("13800000002");
        // For this account the counters read zero and no applicants.
        assertEquals("我发布的：0|招标中：0", cell(main, R.id.gv_mine2, 0));
        assertEquals("0人    申请|", cell(main, R.id.gv_mine1, 0));
        // Each pair is a grid id and a cell position reserved for owners; every tap shows the same
        // refusal toast.
        for (int[] at : new int[][]{{R.id.gv_mine1, 0}, {R.id.gv_mine1, 1}, {R.id.gv_mine4, 1}, {R.id.gv_mine4, 3}}) {
            tap(main, at[0], at[1]);
            assertEquals("只有业主才能进行此操作！", ShadowToast.getTextOfLatestToast());
        }
        // None of the four taps started a screen, and the latest-inspection row stays hidden for
        // this role.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, main.findViewById(R.id.rl_mine_work_order_details).getVisibility());
    }

    @Test
    public void myAccountChangesNicknameSexRegionAndAvatarUntilTheNextLogin() throws Exception {
        // External storage is mounted first, because the avatar steps below depend on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = mineTab("13907000001");
        main.findViewById(R.id.rl_mine_personal).performClick();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, next(main, PersonalActivity.class)).setup().get();
        assertEquals("辽宁省   沈阳市", text(personal, R.id.tv_personal_addr));
        assertEquals("男", text(personal, R.id.tv_personal_sex));

        personal.findViewById(R.id.rl_personal_nickname).performClick();
        // The nickname row starts the edit screen for a result; Robolectric does not route
        // results, so the result Intent is handed back with receiveResult.
        Intent edit = shadowOf(personal).getNextStartedActivityForResult().intent;
        UpdatePersonalMsgActivity update = Robolectric.buildActivity(UpdatePersonalMsgActivity.class, edit).setup().get();
        type(update, R.id.et_update_personal_msg, "小周");
        update.findViewById(R.id.btn_update_personal_msg).performClick();
        StandIn.waitFor(update::isFinishing);
        shadowOf(personal).receiveResult(edit, Activity.RESULT_OK, shadowOf(update).getResultIntent());
        // The new name reaches the mine tab of the MainActivity that is still open, not only the
        // personal screen.
        StandIn.waitFor(() -> "小周".equals(text(main, R.id.tv_mine_name)));
        assertEquals("小周", text(personal, R.id.tv_personal_nickname));

        // Every row that opens a popup goes through popup, which waits for a new PopupWindow
        // before returning it.
        popup(personal, R.id.rl_personal_sex).getContentView().findViewById(R.id.btn_upsex_woman).performClick();
        StandIn.waitFor(() -> "女".equals(text(personal, R.id.tv_personal_sex)));

        View city = popup(personal, R.id.rl_personal_addr).getContentView();
        // Position 2 in the picker's first list and 1 in its second give the region expected after
        // OK.
        ViewGroup picker = (ViewGroup) city.findViewById(R.id.citypicker);
        ((ListView) picker.getChildAt(0)).performItemClick(null, 2, 2);
        ((ListView) picker.getChildAt(1)).performItemClick(null, 1, 1);
        city.findViewById(R.id.Select_City_Ok).performClick();
        StandIn.waitFor(() -> "浙江省   宁波市".equals(text(personal, R.id.tv_personal_addr)));

        popup(personal, R.id.iv_personal_headimg).getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // Choosing the photo item starts a picker; the content Uri returned to it leads to a crop
        // request.
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        // The first crop result arrives while storage is removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, cropped);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "carpenter/cache");
        // delete must succeed, so the cache directory exists, and is empty, after the first crop.
        // Without it the next upload fails with the network toast and the stored avatar stays as
        // it was.
        assertTrue(cache.delete());
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, cropped);
        StandIn.waitFor(() -> "网络连接失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.dropHalfSentUpload();
        assertEquals("/avatar.png", AppConfig.getUserInfo(personal).getCustomeHeadUrl());
        // Recreating the directory lets the third crop upload, after which the stored URL points
        // under /upload/.
        cache.mkdirs();
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, cropped);
        StandIn.waitFor(() -> AppConfig.getUserInfo(personal).getCustomeHeadUrl().startsWith("/upload/"));
        String avatar = AppConfig.getUserInfo(personal).getCustomeHeadUrl();

        // A fresh login reloads the profile, so every change must have been saved and not only
        // kept locally; a sex of 1 is what the choice above becomes.
        login("13907000001");
        LoginResponse user = AppConfig.getUserInfo(personal);
        assertEquals("小周", user.getCustomNickname());
        assertEquals(1, user.getCustomSex());
        assertEquals("浙江省", user.getProvinceName());
        assertEquals("宁波市", user.getCityName());
        assertEquals(avatar, user.getCustomeHeadUrl());
    }

    @Test
    public void renovationEntryApplicationIsFilledFromTheHouseAndSent() throws Exception {
        MainActivity main = mineTab("13907000002");
        // Before applying, cell 1 of the fourth grid shows no applications.
        assertEquals("申请：0|处理：0", cell(main, R.id.gv_mine4, 1));
        tap(main, R.id.gv_mine4, 1);
        RenovationApplyActivity apply = renovationForm(next(main, RenovationApplyActivity.class));
        assertEquals("吴业主", text(apply, R.id.tv_renovation_yz_name));
        assertEquals("2-1-1101", text(apply, R.id.tv_renovation_roomid));
        type(apply, R.id.et_renovation_dw, "安居装饰");
        type(apply, R.id.et_renovation_fzr, "钱师傅");
        type(apply, R.id.et_renovation_phone, "13912340000");
        type(apply, R.id.et_renovation_mjk_num, "2");
        // pickTime accepts each dialog's preset value, so both times come from the dialog and must
        // match the date-time pattern.
        pickTime(apply, R.id.et_renvation_apply_begin_time);
        pickTime(apply, R.id.et_renvation_apply_over_time);
        assertTrue(text(apply, R.id.et_renvation_apply_begin_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        apply.findViewById(R.id.btn_renovation_apply).performClick();
        StandIn.waitFor(apply::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());

        // The local flag is reset to 0, yet after the next login the counter shows one application
        // and the tap is refused, so the once-only rule comes from state reloaded at login.
        AppConfig.setIsDesignJCExist(0);
        MainActivity again = mineTab("13907000002");
        assertEquals("申请：1|处理：0", cell(again, R.id.gv_mine4, 1));
        tap(again, R.id.gv_mine4, 1);
        assertEquals("抱歉，此功能每人只能申请一次！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void renovationFormChecksItsFieldsBeforeSending() throws Exception {
        login("13800000001");
        RenovationApplyActivity apply = renovationForm(new Intent(RuntimeEnvironment.getApplication(), RenovationApplyActivity.class));
        // Each row is a field, a value and the expected toast. Checking stops at the first failing
        // field, so each value fixes one field and uncovers the next. A malformed ID is refused
        // while an empty one passes, a short phone is refused, and even with every field valid the
        // unchecked cb_renovation_apply_mjk box is refused.
        Object[][] steps = {
                {R.id.et_renovation_idcard, "21010219800101", "身份证格式不对！"},
                {R.id.et_renovation_idcard, "", "装修单位不能为空！"},
                {R.id.et_renovation_dw, "安居装饰", "装修开始时间不能为空！"},
                {R.id.et_renvation_apply_begin_time, "2024-05-01 08:00", "装修结束时间不能为空！"},
                {R.id.et_renvation_apply_over_time, "2024-06-01 18:00", "负责人不能为空！"},
                {R.id.et_renovation_fzr, "钱师傅", "手机号码不能为空！"},
                {R.id.et_renovation_phone, "1391234", "手机号码格式不正确！"},
                {R.id.et_renovation_phone, "13912340000", "门禁卡为必选项!"},
                {R.id.et_renovation_idcard, "210102198001010011", "门禁卡为必选项!"}};
        ((CheckBox) apply.findViewById(R.id.cb_renovation_apply_mjk)).setChecked(false);
        for (Object[] step : steps) {
            type(apply, (Integer) step[0], (String) step[1]);
            // Reset before each tap, so a missing toast is not mistaken for the previous step's.
            ShadowToast.reset();
            apply.findViewById(R.id.btn_renovation_apply).performClick();
            // The typed value serves as the failure message, to show which step broke.
            assertEquals((String) step[1], step[2], ShadowToast.getTextOfLatestToast());
        }
        StandIn.waitFor(() -> true);
        // Every step was refused, so the form must still be open.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void freeApplicationShowsTheHouseAndIsSent() throws Exception {
        MainActivity main = mineTab("13907000003");
        tap(main, R.id.gv_mine1, 0);
        Intent intent = next(main, FreeRenovationDesignApplyActivity.class);
        assertEquals("check", intent.getStringExtra("extra_free_renovation"));
        FreeRenovationDesignApplyActivity apply = Robolectric.buildActivity(FreeRenovationDesignApplyActivity.class, intent).setup().get();
        // The room loads asynchronously, and the name and house type are read once it shows.
        StandIn.waitFor(() -> "5-3-801".equals(text(apply, R.id.tv_free_apply_roomid)));
        assertEquals("郑业主", text(apply, R.id.tv_free_apply_name));
        assertEquals("四室两厅", text(apply, R.id.tv_free_apply_hx));
        apply.findViewById(R.id.btn_free_apply).performClick();
        StandIn.waitFor(apply::isFinishing);
        assertEquals("申请成功！", ShadowToast.getTextOfLatestToast());
        // Sending sets the design flag in AppConfig, and the next login's tab counts one
        // applicant.
        assertEquals(1, AppConfig.getIsDesignXJExist());
        assertEquals("1人    申请|", cell(mineTab("13907000003"), R.id.gv_mine1, 0));
    }

    @Test
    public void onceOnlyApplicationsStayClosedAfterTheNextLogin() throws Exception {
        MainActivity main = mineTab("13907000004");
        // Cell 3 of the fourth grid opens the free-application screen; once the application is
        // sent, a second tap is refused without starting anything.
        tap(main, R.id.gv_mine4, 3);
        Intent yf = next(main, FreeRenovationDesignApplyActivity.class);
        FreeRenovationDesignApplyActivity apply = Robolectric.buildActivity(FreeRenovationDesignApplyActivity.class, yf).setup().get();
        apply.findViewById(R.id.btn_free_apply).performClick();
        StandIn.waitFor(apply::isFinishing);
        tap(main, R.id.gv_mine4, 3);
        assertEquals("抱歉，此功能每人只能申请一次！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Clearing the local flag and logging in again still gets a refusal, so the reloaded state
        // decides.
        AppConfig.setIsDesignYFExist(0);
        MainActivity again = mineTab("13907000004");
        ShadowToast.reset();
        tap(again, R.id.gv_mine4, 3);
        assertEquals("抱歉，此功能每人只能申请一次！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());

        ShadowToast.reset();
        // Rebuilding the form from the saved Intent skips the grid check; sending is then refused
        // and the form stays open.
        FreeRenovationDesignApplyActivity twice = Robolectric.buildActivity(FreeRenovationDesignApplyActivity.class, yf).setup().get();
        twice.findViewById(R.id.btn_free_apply).performClick();
        StandIn.waitFor(() -> "抱歉，此功能每人只能申请一次！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() throws Exception {
        MainActivity main = mineTab("13800000001");
        main.findViewById(R.id.rl_mine_personal).performClick();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, next(main, PersonalActivity.class)).setup().get();
        personal.findViewById(R.id.btn_back_login).performClick();
        Intent login = next(personal, LoginActivity.class);
        // Login must start with FLAG_ACTIVITY_CLEAR_TASK, so no older screen stays beneath it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfig.isLogin(personal));
        assertEquals("", AppConfig.getUserId());
        // Relaunching MainActivity with its old Intent after logout goes straight to login and
        // finishes itself.
        MainActivity after = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        next(after, LoginActivity.class);
        assertTrue(after.isFinishing());
    }

    @Test
    public void surroundingsArePagedByTheirType() throws Exception {
        MainActivity main = mineTab("13800000001");
        // Cells 2 and 3 of the second grid both open SjsdActivity, and the Intent decides which
        // kind of place it lists.
        tap(main, R.id.gv_mine2, 2);
        SjsdActivity sjsd = Robolectric.buildActivity(SjsdActivity.class, next(main, SjsdActivity.class)).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) sjsd.findViewById(R.id.pullToRefreshListView_sjsd);
        ListView list = pull.getRefreshableView();
        // The first page holds ten rows; scrolling to the end loads the remaining two, and a
        // further scroll finds no more data.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 10);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("水电维修", ((TextView) row.findViewById(R.id.tv_sjsd_title)).getText().toString());
        assertEquals("100米", ((TextView) row.findViewById(R.id.tv_sjsd_distance)).getText().toString());
        scrollToEnd(list);
        StandIn.waitFor(() -> list.getAdapter().getCount() == 12);
        scrollToEnd(list);
        assertFalse(pull.hasMoreData());

        tap(main, R.id.gv_mine2, 3);
        SjsdActivity shops = Robolectric.buildActivity(SjsdActivity.class, next(main, SjsdActivity.class)).setup().get();
        ListView shopList = ((PullToRefreshListView) shops.findViewById(R.id.pullToRefreshListView_sjsd)).getRefreshableView();
        StandIn.waitFor(() -> shopList.getAdapter().getCount() == 3);
        assertEquals("阳光便利店", ((TextView) shopList.getAdapter().getView(0, null, shopList)
                .findViewById(R.id.tv_sjsd_title)).getText().toString());
    }

    private static void scrollToEnd(ListView list) {
        // Lays the list out tall enough for every row to be visible; then it reports an idle
        // scroll state, which the pull list's scroll listener answers by loading more.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    // ---- helpers ----

    /** Logs in afresh. */
    private static Intent login(String phone) throws Exception {
        // Clears the stored user first, so the login starts from no saved session.
        AppConfig.clearUserInfo(RuntimeEnvironment.getApplication());
        return StandIn.login(Robolectric.setupActivity(LoginActivity.class), phone, "123456");
    }

    public static MainActivity mineTab(String phone) throws Exception {
        Intent intent = login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.radio3).performClick();
        // Polls until the mine fragment's fourth grid exists and has an adapter, so callers can
        // read and tap cells straight away.
        StandIn.waitFor(() -> main.findViewById(R.id.gv_mine4) != null
                && ((AdapterView<?>) main.findViewById(R.id.gv_mine4)).getAdapter() != null);
        return main;
    }

    private static RenovationApplyActivity renovationForm(Intent intent) throws Exception {
        RenovationApplyActivity apply = Robolectric.buildActivity(RenovationApplyActivity.class, intent).setup().get();
        // The form counts as ready once the money field ends with its unit text, which arrives
        // asynchronously.
        StandIn.waitFor(() -> text(apply, R.id.tv_renovation_money).endsWith("元"));
        return apply;
    }

    private static void pickTime(Activity activity, int field) {
        activity.findViewById(field).performClick();
        // The time dialog is confirmed with its preset value, and idling lets the field update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup(Activity activity, int row) throws Exception {
        // The previous popup is kept, so the wait ends only when a different one, compared by
        // identity, appears.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        activity.findViewById(row).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Intent next(Activity from, Class<?> to) {
        // Consumes the next started Intent and checks its class name, as MainScreenTest.next does.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tap(Activity main, int grid, int position) {
        ((AdapterView<?>) main.findViewById(grid)).performItemClick(null, position, position);
    }

    public static String cell(Activity main, int grid, int position) {
        AdapterView<?> view = (AdapterView<?>) main.findViewById(grid);
        // The cell is rendered for the position, and its two text fields are joined with "|", the
        // form the assertions compare against.
        View item = view.getAdapter().getView(position, null, view);
        return ((TextView) item.findViewById(R.id.tv_mine_content_personal1)).getText() + "|"
                + ((TextView) item.findViewById(R.id.tv_mine_content_personal2)).getText();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
