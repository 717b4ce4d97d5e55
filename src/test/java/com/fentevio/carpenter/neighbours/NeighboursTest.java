/*
 * Drives the neighbour tab under Robolectric. A login through StandIn opens MainActivity, and the
 * tests then load, page and refresh the news list, open a row in NeighborDetailsActivity, and walk
 * GoToContactActivity through its village and brand popups and its three pager sections. Answers
 * arrive only after the action that asks for them, so each step moves on through await, which
 * advances the main looper's clock until a condition on the views holds. Popups are told apart by
 * identity: popup(after) waits for a showing window other than the one passed in, so a test keeps
 * the previous PopupWindow in order to find the next one.
 */
package com.fentevio.carpenter.neighbours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.activity.GoToContactActivity;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.NeighborDetailsActivity;
import com.fentevio.carpenter.adapter.PagerAdapter;
import com.kayak.android.view.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The neighbour tab: news list and detail, go-to-contact estate statistics. */
@RunWith(RobolectricTestRunner.class)
public class NeighboursTest {

    /**
     * Runs before each test, so StandIn.start() comes before every login, list load and popup
     * below.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void newsOfTheVillageAndARowsDetail() throws Exception {
        // The news list needs the neighbour tab selected and its view attached; neighbourTab waits
        // for both.
        MainActivity main = neighbourTab();
        ListView list = news(main).getRefreshableView();
        // The first page holds 10 rows; reading the adapter before the answer would see an empty
        // list.
        await(() -> list.getAdapter().getCount() == 10);
        // A null convertView makes the adapter build a fresh row for position 2, so the row can be
        // checked without it being laid out on screen.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("装修噪音时段提醒", text(row, R.id.tv_neighbor_title));
        assertEquals("赵物业", text(row, R.id.tv_neighbor_name));
        assertEquals("2024-09-18 09:00", text(row, R.id.tv_neighbor_time));

        // Position and id are both 2, the same row as above, which carries news id "103".
        list.performItemClick(row, 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("103", intent.getStringExtra(NeighborDetailsActivity.NMNEWSID));
        // The captured intent starts the detail screen, so it loads the same news id that the row
        // click sent.
        NeighborDetailsActivity details = Robolectric.buildActivity(NeighborDetailsActivity.class, intent).setup().get();
        await(() -> text(details, R.id.tv_neighbor_details_title).length() > 0);
        assertEquals("装修噪音时段提醒", text(details, R.id.tv_neighbor_details_title));
        assertEquals("装修噪音时段提醒，请各位业主留意。", text(details, R.id.tv_neighbor_details_description));
        assertEquals("阳光花园物业服务中心：装修噪音时段提醒。详情请咨询物业前台。",
                text(details, R.id.tv_neighbor_details_content));
        // The detail grid has four cells, and cell 1 holds the location text.
        GridView grid = (GridView) details.findViewById(R.id.gv_neighbor_details);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("地点：3栋", text(grid.getAdapter().getView(1, null, grid), R.id.tv_details));
        // There are two picture views; the wait holds until the second one's drawable becomes a
        // BitmapDrawable, that is, until its image has been loaded and set.
        LinearLayout pictures = (LinearLayout) details.findViewById(R.id.ll_neighbor_details_img);
        assertEquals(2, pictures.getChildCount());
        await(() -> ((ImageView) pictures.getChildAt(1)).getDrawable() instanceof BitmapDrawable);

        // Only the started class is checked here; the next test walks through the screen itself.
        main.findViewById(R.id.ll_gotocontact).performClick();
        assertEquals(GoToContactActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goToContactPicksVillageAndBrandThenShowsEachBuilding() throws Exception {
        MainActivity main = neighbourTab();
        main.findViewById(R.id.ll_gotocontact).performClick();
        GoToContactActivity contact = Robolectric.buildActivity(GoToContactActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // null accepts any showing popup, because the village picker opens by itself once the
        // activity is set up; it lists two villages.
        ListView villages = popup(null);
        assertEquals(2, villages.getAdapter().getCount());
        // Kept so popup(villagePopup) can tell the brand popup apart from this one.
        PopupWindow villagePopup = latestPopup();
        pick(villages, 0);
        // Picking a village closes its popup before the brand popup is shown.
        assertFalse(villagePopup.isShowing());
        ListView brands = popup(villagePopup);
        assertEquals(3, brands.getAdapter().getCount());
        pick(brands, 0);

        ViewPager pager1 = (ViewPager) contact.findViewById(R.id.viewpager1);
        // The pager is filled only after the brand answer arrives, so both an adapter and at least
        // one attached page are needed before reading page 0.
        await(() -> pager1.getAdapter() != null && pager1.getChildCount() > 0);
        assertEquals(3, pager1.getAdapter().getCount());
        assertEquals("1栋", tab(contact, R.id.tabs1, 0).getText().toString());
        ListView shares = (ListView) pager1.getChildAt(0).findViewById(R.id.lv_contact);
        await(() -> shares.getAdapter() != null);
        View share = shares.getAdapter().getView(0, null, shares);
        // Three households of the first building chose this brand; 3 of the village's 6 households
        // gives 50%.
        assertEquals("安居装饰(3)", text(share, R.id.tv_goto_contact_hyzyl_item_title));
        assertEquals("已装修：1-101、1-102、1-302", text(share, R.id.tv_goto_contact_hyzyl_item_details));
        assertEquals("50%", text(share, R.id.tv_goto_contact_hyzyl_item_bi));

        // The second section shows its own tab strip and pager, with three pages like the first.
        contact.findViewById(R.id.rl_goto_contact_gzfb).performClick();
        assertEquals(View.VISIBLE, contact.findViewById(R.id.ll_tabs2).getVisibility());
        assertEquals(3, ((ViewPager) contact.findViewById(R.id.viewpager2)).getAdapter().getCount());

        // The third section hides the first tab strip while showing its own.
        contact.findViewById(R.id.rl_goto_contact_zxzk).performClick();
        assertEquals(View.GONE, contact.findViewById(R.id.ll_tabs1).getVisibility());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.ll_tabs3).getVisibility());
        ViewPager pager3 = (ViewPager) contact.findViewById(R.id.viewpager3);
        // The wait is on the total text, because the page is attached before its statistics answer
        // fills it.
        await(() -> pager3.getChildCount() > 0 && text(pager3.getChildAt(0), R.id.tv_contact_total).length() > 0);
        View page = pager3.getChildAt(0);
        // 1 + 1 + 3 = 5 renovated and 6 - 5 = 1 not. One household of 6 shows as 16%, so the share
        // is truncated rather than rounded to 17, and each brand entry ends in two spaces, the
        // last one included.
        assertEquals("总户数：6 已装修：5 未装修：1", text(page, R.id.tv_contact_total));
        assertEquals("欧派整装(1户/占比16%)  美家装饰(1户/占比16%)  安居装饰(3户/占比50%)  ",
                text(page, R.id.tv_contact_content));
        // One list row per household, six in all.
        assertEquals(6, ((ListView) page.findViewById(R.id.lv_contact)).getAdapter().getCount());

        // The right arrow of the third section moves its pager from page 0 to page 1 and marks tab
        // 1 as selected.
        contact.findViewById(R.id.ed_right3).performClick();
        assertEquals(1, pager3.getCurrentItem());
        assertTrue(tab(contact, R.id.tabs3, 1).isSelected());
    }

    @Test
    public void newsPagesEndAtTheTotalAndAPullDownStartsOver() throws Exception {
        MainActivity main = neighbourTab();
        PullToRefreshListView pull = news(main);
        ListView list = pull.getRefreshableView();
        // The first page is 10 rows, and reaching the end loads page 2, which adds the last 2
        // rows, giving 12.
        await(() -> list.getAdapter().getCount() == 10);
        scrollToEnd(list);
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals("供暖试水通知", text(list.getAdapter().getView(11, null, list), R.id.tv_neighbor_title));
        // hasMoreData is still true right after page 2 arrives; only the next scroll to the end
        // finds that no page 3 exists, and a further scroll loads nothing.
        assertTrue(pull.hasMoreData());
        scrollToEnd(list);
        assertFalse("page 2 of 2 is the last", pull.hasMoreData());
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getCount());

        // The gesture goes down at y 10, then makes 96 moves from y 13 to y 298, 3 px and 20 ms
        // apart, then lifts at y 300: a drag of 290 px, slow enough to be taken as a pull.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 13; y <= 300; y += 3) { // a slow pull
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        StandIn.relayout(list); // before the answer
        // The pull-down refresh replaces the list with the first page again, and hasMoreData is
        // reset.
        await(() -> list.getAdapter().getCount() == 10);
        assertTrue(pull.hasMoreData());
        // While offline, the load-more request fails and only the HTTP error toast appears.
        StandIn.offline(true);
        scrollToEnd(list);
        await(() -> main.getString(R.string.msg_err_httperr).equals(ShadowToast.getTextOfLatestToast()));
        StandIn.offline(false);
        // Back online, the same scroll still loads page 2 and reaches 12 rows, so the failed
        // request did not skip over that page.
        scrollToEnd(list);
        await(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void buildingPagesComeFromAllBuildingsAndFollowTheBrandPicked() throws Exception {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<GoToContactActivity> controller = Robolectric.buildActivity(GoToContactActivity.class).setup();
        GoToContactActivity contact = controller.get();
        // Captured before any pick, so that popup(villagePopup) waits for the brand popup rather
        // than returning the village one again.
        PopupWindow villagePopup = latestPopup();
        // Village 1, then brand 1.
        pick(popup(null), 1);
        pick(popup(villagePopup), 1);
        ViewPager pager1 = (ViewPager) contact.findViewById(R.id.viewpager1);
        await(() -> pager1.getAdapter() != null);
        // Page count follows the full building list, not the village's own buildings, which is why
        // page 2 exists below with an empty list.
        assertEquals("翠湖湾 has 2 buildings, 1035/04 names 3", 3, pager1.getAdapter().getCount());

        // Clicking a tab moves the pager to that page and marks that tab as selected.
        tab(contact, R.id.tabs1, 1).performClick();
        assertEquals(1, pager1.getCurrentItem());
        assertTrue(tab(contact, R.id.tabs1, 1).isSelected());
        // All three pages must be attached, and page 1's list answered, before its first brand row
        // can be read.
        await(() -> pager1.getChildCount() == 3 && shareOf(pager1, 1) != null);
        assertEquals("美家装饰(1)", shareOf(pager1, 1));
        // Page 2 is reached through the adapter's item instead of the pager's children.
        ListView third = (ListView) ((PagerAdapter) pager1.getAdapter()).getItem(2).getView().findViewById(R.id.lv_contact);
        await(() -> third.getAdapter() != null);
        assertEquals("no 3栋 in 翠湖湾", 0, third.getAdapter().getCount());

        // The brand popup is remembered before the brand row reopens the picker, so the reopened
        // popup can be recognised as a new window.
        PopupWindow brandPopup = latestPopup();
        contact.findViewById(R.id.rl_goto_contact_hyzyl).performClick();
        ListView brands = popup(brandPopup);
        pick(brands, 2);
        // Brand 2 changes the first brand row shown on the page that is currently selected.
        await(() -> pager1.getChildCount() > 0 && "欧派整装(1)".equals(shareOf(pager1, pager1.getCurrentItem())));

        // Recreating shows the village picker again as a new window; before lets popup() skip the
        // old one.
        PopupWindow before = latestPopup();
        controller.recreate(); // as a rotation does
        ListView villages = popup(before);
        villagePopup = latestPopup();
        pick(villages, 0);
        pick(popup(villagePopup), 0);
        // controller.get() now returns the recreated activity, so its views are looked up again
        // instead of reusing contact.
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpager1);
        await(() -> pager.getAdapter() != null && "安居装饰(3)".equals(shareOf(pager, 0)));
    }

    @Test
    public void closingTheVillagePickerLeavesTheScreenUsable() throws Exception {
        GoToContactActivity contact = Robolectric.buildActivity(GoToContactActivity.class).setup().get();
        // The village popup is closed without a pick, leaving no village or brand chosen.
        PopupWindow villagePopup = latestPopup();
        popup(null);
        villagePopup.dismiss();
        contact.findViewById(R.id.ed_right1).performClick(); // before any brand is picked
        // The brand row stays clickable even with no village picked, and opens a brand popup
        // listing three brands.
        assertTrue(contact.findViewById(R.id.rl_goto_contact_hyzyl).isClickable());
        contact.findViewById(R.id.rl_goto_contact_hyzyl).performClick();
        assertEquals(3, popup(villagePopup).getAdapter().getCount());
    }

    private static MainActivity neighbourTab() throws Exception {
        // Logs in with a fixed phone and password; the intent StandIn.login returns starts
        // MainActivity.
        Intent intent = StandIn.login(Robolectric.setupActivity(LoginActivity.class), "13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // radio2 selects the neighbour tab, and its list view appears only after that.
        main.findViewById(R.id.radio2).performClick();
        await(() -> main.findViewById(R.id.pullToRefreshListView_neighbor) != null);
        return main;
    }

    private static PullToRefreshListView news(MainActivity main) {
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.pullToRefreshListView_neighbor);
        // Gives the pull-to-refresh view a fixed 480 by 800 size, so that touch events and
        // scrolling can be driven through it.
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        return pull;
    }

    /** Shows every row, as scrolled to the last, and lets the list come to rest there. */
    private static void scrollToEnd(ListView list) {
        // An 8000 px tall list lays out every row at once, which puts the last row in view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        // The last row must be visible, or the scroll listener would have no end of the list to
        // react to.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // The list's own scroll listener is told that scrolling stopped, which is the event the
        // list's load-more reacts to.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Runs whatever that posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() throws Exception {
        // Waits until some popup has been shown, since the village picker opens later than setup.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The list of the popup shown after the one given. */
    private static ListView popup(PopupWindow after) throws Exception {
        // A popup counts only if it differs from after and is showing, so a closed or earlier
        // popup is never returned.
        await(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest != after && latest.isShowing();
        });
        return (ListView) latestPopup().getContentView().findViewById(R.id.pop_listview);
    }

    private static void pick(ListView list, int position) {
        // Position and id are both passed as position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static TextView tab(GoToContactActivity contact, int tabsId, int position) {
        // Child 0 of the tab strip is a ViewGroup whose children are the tab TextViews, in tab
        // order.
        return (TextView) ((ViewGroup) ((ViewGroup) contact.findViewById(tabsId)).getChildAt(0)).getChildAt(position);
    }

    /** The brand row title of a page of the pager, null before its answer. */
    private static String shareOf(ViewPager pager, int position) {
        // A page whose view has not been created yet yields null, just like a list with no adapter
        // or an empty adapter.
        View page = ((PagerAdapter) pager.getAdapter()).getItem(position).getView();
        ListView list = page == null ? null : (ListView) page.findViewById(R.id.lv_contact);
        return list == null || list.getAdapter() == null || list.getAdapter().isEmpty() ? null
                : text(list.getAdapter().getView(0, null, list), R.id.tv_goto_contact_hyzyl_item_title);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, its clock included (the popups wait on posted retries), until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 50 ms of looper time, plus 20 ms of real sleep that lets other threads
        // run: 12.5 s of looper time, and at least 5 s of wall time, before giving up.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // An assertNotNull on null always fails, so the test stops with this message.
        assertNotNull("timed out waiting for the server's answer", null);
    }
}
