/*
 * Drives the company account's customer screens under Robolectric, calling StandIn.start and
 * forgetDatabase before each test. customers() logs in with the company's number, opens
 * User_push_List from the home tab and waits for the first page of rows. record() and lookUp()
 * then drive Register_User_info for one customer. Tests chain screens by building each activity
 * from the Intent the previous one started. They bring a paused list back with restart and resume
 * so it reloads what a save changed. Rows are found by name because positions move when customers
 * are added.
 */
package com.fentevio.carpenter.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.Register_Add;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.activity.DecorateCheckActivity;
import com.fentevio.carpenter.activity.Image_Activity_detail;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.Register_User_info;
import com.fentevio.carpenter.activity.User_push_List;
import com.fentevio.carpenter.chate.Chate_info;
import com.kayak.android.view.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Customers, customer records, the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.forgetDatabase();
    }

    @Test
    public void companyPagesSharesAndAddsItsCustomers() throws Exception {
        ActivityController<User_push_List> controller = customers();
        User_push_List list = controller.get();
        // The header counters give totals, 12 customers and 3 shared, while the list holds only
        // the first page of 10.
        assertEquals("我的客户12", text(list, R.id.my_account));
        assertEquals("分享客户3", text(list, R.id.my_push));
        assertEquals(10, rows(list).getCount());
        assertEquals("刘洋", text(row(list, 0), R.id.account_user_name));
        assertEquals("13900000101", text(row(list, 0), R.id.acctount_phone));

        ListView view = listView(list);
        // A 5000-pixel-tall layout gives every loaded row a position before the idle scroll event
        // is sent. The list then loads its next page, 10 + 2 = 12.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 5000);
        shadowOf(view).getOnScrollListener().onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        StandIn.waitFor(() -> rows(list).getCount() == 12);

        View chen = row(list, position(list, "陈静"));
        assertEquals("分享", text(chen, R.id.item_right_txt2));
        // This row's button is labelled for sharing, and it asks for confirmation in a dialog
        // whose exit button confirms.
        chen.findViewById(R.id.delete_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确认要分享该用户么", text(dialog.findViewById(R.id.edit_infomation)));
        dialog.findViewById(R.id.exit).performClick();
        // A successful share raises the shared counter from 3 to 4 and relabels the row as shared.
        StandIn.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())
                && "分享客户4".equals(text(list, R.id.my_push)));
        assertEquals("已分享", text(row(list, position(list, "陈静")), R.id.item_right_txt2));

        // The shared tab lists the 4 shared customers, and switching back reloads the first page
        // of 10.
        list.findViewById(R.id.my_push).performClick();
        StandIn.waitFor(() -> rows(list).getCount() == 4);
        assertEquals("分享客户4", text(list, R.id.my_push));
        list.findViewById(R.id.my_account).performClick();
        StandIn.waitFor(() -> rows(list).getCount() == 10);

        list.findViewById(R.id.iv_header_message).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The list is paused and stopped while Register_Add is in front, so restart and resume
        // later run its reload.
        controller.pause().stop();
        Register_Add add = Robolectric.buildActivity(Register_Add.class, intent).setup().get();
        type(add, R.id.et_register_add_name, "钱多多");
        type(add, R.id.et_register_add_phone, "13700000001");
        type(add, R.id.et_register_add_remark, "新客户");
        add.findViewById(R.id.btn_register_add_submit).performClick();
        StandIn.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        controller.restart().resume();
        // After the reload the new customer counts as the 13th and is listed first, with its
        // remark in the time field.
        StandIn.waitFor(() -> "我的客户13".equals(text(list, R.id.my_account)));
        assertEquals("钱多多", text(row(list, 0), R.id.account_user_name));
        assertEquals("新客户", text(row(list, 0), R.id.system_currtime));

        int liu = position(list, "刘洋");
        // The item click passes this customer's id "101" and check flag "1" to Register_User_info.
        listView(list).performItemClick(row(list, liu), liu, liu);
        Intent record = shadowOf(list).getNextStartedActivity();
        assertEquals(Register_User_info.class.getName(), record.getComponent().getClassName());
        assertEquals("101", record.getStringExtra("user_id"));
        assertEquals("1", record.getStringExtra("user_check"));
    }

    @Test
    public void aCustomersRecordShowsItsOrdersFloorPlansAndSaves() throws Exception {
        ActivityController<User_push_List> customers = customers();
        Register_User_info record = record(customers.get(), "刘洋").get();
        assertEquals("刘洋", text(record, R.id.text_nickname));
        assertEquals("13900000101", text(record, R.id.text_vwen));
        assertEquals("2016-05-28 10:10", text(record, R.id.text_user_age));
        assertTrue(((RadioButton) record.findViewById(R.id.rb_line_collection_hz)).isChecked());
        StandIn.waitFor(() -> rows(record).getCount() == 2);
        View order = row(record, 0);
        assertEquals("阳光花园3栋1201", text(order, R.id.tv_word_order_addr));
        assertEquals("刘洋家全包施工", text(order, R.id.tv_word_order_name));
        // Order labels mask the customer's phone the same way: 13900000101 is shown as
        // 139****0101.
        assertEquals("刘洋139****0101", text(order, R.id.tv_word_order_label1));
        listView(record).performItemClick(order, 0, 0);
        Intent check = shadowOf(record).getNextStartedActivity();
        assertEquals(DecorateCheckActivity.class.getName(), check.getComponent().getClassName());
        // The order's sheet id "314" is what DecorateCheckActivity loads its inspections by.
        assertEquals("314", check.getStringExtra("extra_sheetIdd"));
        DecorateCheckActivity inspections = Robolectric.buildActivity(DecorateCheckActivity.class, check).setup().get();
        ListView checks = (ListView) ((PullToRefreshBase<?>) inspections.findViewById(R.id.pullToRefreshListView_decorate_check)).getRefreshableView();
        // The adapter is null until the inspections load, so the null check keeps the condition
        // from throwing.
        StandIn.waitFor(() -> checks.getAdapter() != null && checks.getAdapter().getCount() == 1);
        assertEquals("2016/06/10  客厅水电验收", text(checks.getAdapter().getView(0, null, checks), R.id.tv_decorate_check_name));

        // The remark dialog starts with the saved remark. Confirming copies the edited text into
        // the signature view only, and the customer's record keeps it once submitted.
        record.findViewById(R.id.user_info).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("想做全包装修", text(input.findViewById(R.id.base_input)));
        ((EditText) input.findViewById(R.id.base_input)).setText("周六量房");
        input.findViewById(R.id.ok).performClick();
        assertEquals("周六量房", text(record, R.id.text_signature));

        lookUp(record, "阳光花园", "3", "1201");
        // A found village adds a second child to ll_store_details, and tapping it starts
        // Image_Activity_detail with the floor-plan paths.
        StandIn.waitFor(() -> ((ViewGroup) record.findViewById(R.id.ll_store_details)).getChildCount() == 2);
        ((ViewGroup) record.findViewById(R.id.ll_store_details)).getChildAt(1).performClick();
        Intent pictures = shadowOf(record).getNextStartedActivity();
        assertEquals(Arrays.asList("/plan_a.png", "/plan_b.png"), pictures.getSerializableExtra("list"));
        Image_Activity_detail detail = Robolectric.buildActivity(Image_Activity_detail.class, pictures).setup().get();
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager_index)).getAdapter().getCount());

        // Submitting saves remark and village fields, finishes the record and toasts. The list's
        // reload and a second visit show the saved values.
        record.findViewById(R.id.btn_line_collection_submit).performClick();
        StandIn.waitFor(record::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        customers.restart().resume();
        StandIn.waitFor(() -> rows(customers.get()).getCount() > 0);
        assertEquals("周六量房", text(row(customers.get(), position(customers.get(), "刘洋")), R.id.system_currtime));
        Register_User_info again = record(customers.get(), "刘洋").get();
        StandIn.waitFor(() -> ((ViewGroup) again.findViewById(R.id.ll_store_details)).getChildCount() == 2);
        assertEquals("阳光花园", text(again, R.id.user_villeage));
        assertEquals("1201", text(again, R.id.us_room));
    }

    @Test
    public void theSearchReloadsByNicknameAndCancelReloadsAll() throws Exception {
        User_push_List list = customers().get();
        View search = list.findViewById(R.id.iv_search_info);
        search.performClick();
        // The cancel control stays hidden until a search has run.
        assertEquals(View.GONE, list.findViewById(R.id.cacle_yes).getVisibility());
        type(list, R.id.find_user, "张");
        list.findViewById(R.id.find_user).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The filter is not the listed name alone: "冯磊" is returned for "张" as well.
        StandIn.waitFor(() -> rows(list).getCount() == 2);
        assertEquals("张伟", text(row(list, 0), R.id.account_user_name));
        assertEquals("冯磊", text(row(list, 1), R.id.account_user_name));
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.cacle_yes).getVisibility());

        // The term survives a tab switch: the shared tab shows only the one shared match.
        list.findViewById(R.id.my_push).performClick();
        StandIn.waitFor(() -> rows(list).getCount() == 1);
        assertEquals("冯磊", text(row(list, 0), R.id.account_user_name));

        // Cancelling clears the field, swaps the icons back and reloads every customer.
        list.findViewById(R.id.cacle_yes).performClick();
        StandIn.waitFor(() -> rows(list).getCount() > 1);
        assertEquals("", text(list, R.id.find_user));
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.cacle_yes).getVisibility());
    }

    @Test
    public void theVillageLookupChecksItsFieldsAndTheServersAnswer() throws Exception {
        Register_User_info record = record(customers().get(), "王芳").get();
        // The fields are checked in order (village, building, room) and the first empty one is
        // reported, so each call fills one more.
        lookUp(record, "", "", "");
        assertEquals("小区名不能为空", ShadowToast.getTextOfLatestToast());
        lookUp(record, "阳光花园", "", "");
        assertEquals("栋号不能为空", ShadowToast.getTextOfLatestToast());
        lookUp(record, "阳光花园", "5", "");
        assertEquals("房号不能为空", ShadowToast.getTextOfLatestToast());

        // Once the fields are filled, the server's answer decides the toast: an unknown village,
        // or a village with no floor plans.
        lookUp(record, "无名小区", "1", "101");
        StandIn.waitFor(() -> "没有找到该小区".equals(ShadowToast.getTextOfLatestToast()));
        lookUp(record, "翠湖湾", "2", "201");
        StandIn.waitFor(() -> "当前没有户型图".equals(ShadowToast.getTextOfLatestToast()));

        lookUp(record, "阳光花园", "5", "602");
        ViewGroup plans = record.findViewById(R.id.ll_store_details);
        StandIn.waitFor(() -> plans.getChildCount() == 2);
        ((ViewGroup) plans.getChildAt(1)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("/plan_c.png", "/plan_d.png", "/plan_e.png", "/plan_f.png"),
                shadowOf(record).getNextStartedActivity().getSerializableExtra("list"));
    }

    @Test
    public void theSaveKeepsAnUntouchedStatusAndStaysOnARefusal() throws Exception {
        ActivityController<User_push_List> customers = customers();
        Register_User_info record = record(customers.get(), "张伟").get();
        // This customer starts with the bhf status checked, and submitting without touching it
        // must keep that status.
        assertTrue(((RadioButton) record.findViewById(R.id.rb_line_collection_bhf)).isChecked());
        record.findViewById(R.id.btn_line_collection_submit).performClick();
        StandIn.waitFor(record::isFinishing);

        customers.restart().resume();
        StandIn.waitFor(() -> rows(customers.get()).getCount() > 0);
        Register_User_info again = record(customers.get(), "张伟").get();
        assertTrue(((RadioButton) again.findViewById(R.id.rb_line_collection_bhf)).isChecked());

        // Id "999" has no customer, so loading the record toasts an error.
        ActivityController<Register_User_info> unknown = Robolectric.buildActivity(Register_User_info.class,
                new Intent(customers.get(), Register_User_info.class).putExtra("user_id", "999")
                        .putExtra("user_state", "0").putExtra("user_check", "1")).setup();
        StandIn.waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is reset so the next wait can pass only on a new toast from the refused
        // submit, which leaves the screen open.
        ShadowToast.reset();
        unknown.get().findViewById(R.id.btn_line_collection_submit).performClick();
        StandIn.waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.get().isFinishing());
    }

    @Test
    public void theChatScreenOpensWithItsLayout() {
        Chate_info chat = Robolectric.setupActivity(Chate_info.class);
        ViewGroup content = chat.findViewById(android.R.id.content);
        // The chat screen's content root holds a layout whose first child is a text view with the
        // screen's title.
        assertEquals("聊天", text(((ViewGroup) content.getChildAt(0)).getChildAt(0)));
    }

    static ActivityController<Register_User_info> record(User_push_List list, String name) {
        int at = position(list, name);
        // Clicks the named customer's row and builds the record screen from the Intent that click
        // started.
        listView(list).performItemClick(row(list, at), at, at);
        return Robolectric.buildActivity(Register_User_info.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    static void lookUp(Register_User_info record, String village, String building, String room) {
        type(record, R.id.user_villeage, village);
        type(record, R.id.user_villeage_room, building);
        type(record, R.id.us_room, room);
        // The three fields are filled before get_village is clicked, since the lookup validates
        // them first.
        record.findViewById(R.id.get_village).performClick();
    }

    /** Logs in as the company and opens its customers from the home tab. */
    static ActivityController<User_push_List> customers() throws Exception {
        // This phone number logs in as the company account, whose home tab offers the customer
        // list.
        Intent main = StandIn.login(Robolectric.setupActivity(LoginActivity.class), "13800000004", "123456");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Idling lets the home tab finish setting up before push_username is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.push_username).performClick();
        ActivityController<User_push_List> controller =
                Robolectric.buildActivity(User_push_List.class, shadowOf(home).getNextStartedActivity()).setup();
        StandIn.waitFor(() -> rows(controller.get()).getCount() > 0);
        return controller;
    }

    static ListView listView(Activity list) {
        // User_push_List and Register_User_info both use this id for their pull-to-refresh list,
        // so one helper serves both.
        return (ListView) ((PullToRefreshBase<?>) list.findViewById(R.id.pullToRefreshListView_work_order))
                .getRefreshableView();
    }

    static ListAdapter rows(Activity list) {
        return listView(list).getAdapter();
    }

    static View row(Activity list, int position) {
        // getView with a null convert view inflates a fresh row from the adapter's current data.
        return rows(list).getView(position, null, listView(list));
    }

    /**
     * Only rows the adapter currently holds are scanned, so a customer on an unloaded page fails
     * with an AssertionError that names it.
     */
    static int position(Activity list, String name) {
        for (int i = 0; i < rows(list).getCount(); i++) {
            if (name.equals(text(row(list, i), R.id.account_user_name))) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
