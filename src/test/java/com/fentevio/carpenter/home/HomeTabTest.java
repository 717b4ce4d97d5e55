/*
 * Drives the home tab of MainActivity under Robolectric. Each test logs in through the helpers of
 * MainScreenTest and takes the view of the visible fragment. It then taps the banner pager, the
 * two grids and the shortcut rows, and checks the Intent each tap starts. The banner test also
 * idles the main looper to see the pager advance, and checks that advancing stops once the
 * activity is destroyed. The craftsman-grid test waits for an asynchronous answer before the list
 * screen starts, and checks that nothing starts if the activity is destroyed first.
 */
package com.fentevio.carpenter.home;

import static com.fentevio.carpenter.home.MainScreenTest.main;
import static com.fentevio.carpenter.home.MainScreenTest.next;
import static com.fentevio.carpenter.home.MainScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.Work_order_listActivity;
import com.fentevio.carpenter.activity.Activity_User_Push_Code;
import com.fentevio.carpenter.activity.CarpenterListActivity;
import com.fentevio.carpenter.activity.CompanyStoreActivity;
import com.fentevio.carpenter.activity.GoToContactActivity;
import com.fentevio.carpenter.activity.Hot_activity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.NeedClassActivity;
import com.fentevio.carpenter.activity.Round_UserActivity;
import com.fentevio.carpenter.activity.StoreHomeListActivity;
import com.fentevio.carpenter.fragment.IndexFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;


/** The home tab: banner, grids, shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins from the state StandIn.start() sets up; the
        // logins and waits below all go through StandIn.
        StandIn.start();
    }

    @Test
    public void bannerOfTheVillageAdvancesAndOpensWhatItsJumpTypeNames() throws Exception {
        ActivityController<MainActivity> controller = main("13800000001");
        MainActivity main = controller.get();
        View home = shown(main).getView();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_index);
        // The adapter is filled asynchronously, so the count is polled until three pages arrive;
        // the indicator group must then hold one child per page.
        StandIn.waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.viewGroup_index)).getChildCount());
        assertEquals(0, pager.getCurrentItem());
        // Five seconds of looper time is enough for one advance here: the current item moves from
        // 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());

        // Page 0's banner names a shop, so tapping it starts StoreHomeListActivity with the shop
        // id, store type, image path, id and name as extras.
        tapBanner(pager, 0);
        Intent shop = next(main, StoreHomeListActivity.class);
        assertEquals("101", shop.getStringExtra("extra_shopid"));
        assertEquals("01", shop.getStringExtra("extra_storetype"));
        assertEquals("/home_shop1.png", shop.getStringExtra("extra_storeimage"));
        assertEquals("1", shop.getStringExtra("shop_id"));
        assertEquals("安居家装", shop.getStringExtra("shop_name"));
        // Building the shop screen from that Intent proves the extras are usable: the screen must
        // load its counter text from the server.
        StoreHomeListActivity page = Robolectric.buildActivity(StoreHomeListActivity.class, shop).setup().get();
        StandIn.waitFor(() -> "12".equals(((TextView) page.findViewById(R.id.tv_activity_numbera)).getText().toString()));
        // Page 1 opens the contact screen and page 2 starts nothing, so the banner's jump type
        // decides whether a tap navigates and where.
        tapBanner(pager, 1);
        next(main, GoToContactActivity.class);
        tapBanner(pager, 2);
        assertNull(shadowOf(main).getNextStartedActivity());

        IndexFragment index = (IndexFragment) shown(main);
        // The position is recorded before destroy, so the final check can show that the pager no
        // longer moves.
        int at = pager.getCurrentItem();
        controller.pause().stop().destroy();
        // getBanner is called after the activity is destroyed and its work is settled; twelve
        // seconds then pass, more than twice the five that moved the pager before, yet the item
        // must stay where it was.
        index.getBanner();
        StandIn.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("the banner stops with its screen", at, pager.getCurrentItem());
    }

    private static void tapBanner(ViewPager pager, int position) {
        // instantiateItem asks the adapter for the page view at that position even when the pager
        // has not laid it out, so any page can be tapped whatever the current item is.
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        page.findViewById(R.id.image_banner_item).performClick();
    }

    @Test
    public void shopGridAndShortcutsOpenTheirScreensRoundsFollowTheUsersGenre() throws Exception {
        MainActivity owner = main("13800000001").get();
        View home = shown(owner).getView();
        // The first cell of the shop grid opens CompanyStoreActivity with its store type as the
        // extra.
        tapCell(home, R.id.gv_index2, 0);
        assertEquals("建材", next(owner, CompanyStoreActivity.class).getStringExtra("extra_storetype"));

        // Each shortcut row starts its own screen. The two work-order rows both go to
        // Work_order_listActivity and differ only in the worker-type codes and in work_order_type,
        // 1 versus 2.
        home.findViewById(R.id.ll_index_work_order_jbz).performClick();
        Intent need = next(owner, NeedClassActivity.class);
        assertEquals("00", need.getStringExtra("extra_iswdjb"));
        assertEquals("03", need.getStringExtra("extra_isPersonal"));
        assertEquals("", need.getStringExtra("extra_needcode"));
        home.findViewById(R.id.ll_index_work_order).performClick();
        Intent working = next(owner, Work_order_listActivity.class);
        assertEquals("006002", working.getStringExtra("extra_wokerType"));
        assertEquals("1", working.getStringExtra("work_order_type"));
        home.findViewById(R.id.ll_index_work_complete).performClick();
        Intent done = next(owner, Work_order_listActivity.class);
        assertEquals("006004,006005", done.getStringExtra("extra_wokerType"));
        assertEquals("2", done.getStringExtra("work_order_type"));
        home.findViewById(R.id.ll_index_sys).performClick();
        next(owner, Hot_activity.class);
        home.findViewById(R.id.ll_index_round).performClick();
        // For this account the round shortcut opens Round_UserActivity with an empty vill_id.
        assertEquals("", next(owner, Round_UserActivity.class).getStringExtra("vill_id"));
        assertEquals("我的推荐", ((TextView) home.findViewById(R.id.tv_push_username)).getText().toString());
        home.findViewById(R.id.push_username).performClick();
        next(owner, Activity_User_Push_Code.class);

        // The same round shortcut behaves differently for the second account: it opens the
        // work-order list with type 3, so the target depends on the logged-in user.
        MainActivity craftsman = main("13800000002").get();
        shown(craftsman).getView().findViewById(R.id.ll_index_round).performClick();
        Intent round = next(craftsman, Work_order_listActivity.class);
        assertEquals("3", round.getStringExtra("work_order_type"));
        assertEquals("006004,006005", round.getStringExtra("extra_wokerType"));
    }

    /** The craftsman grid asks 1010 before it opens the list. */
    @Test
    public void craftsmanGridAsksTheServerThenOpensTheListOfTheTappedClass() throws Exception {
        ActivityController<MainActivity> controller = main("13800000001");
        MainActivity main = controller.get();
        // Cell 6 does not navigate at once; a request goes out first and the list starts only when
        // its answer arrives, hence the polling.
        tapCell(shown(main).getView(), R.id.gv_index, 6);
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent list = next(main, CarpenterListActivity.class);
        assertEquals("00", list.getStringExtra("extra_jumptype"));
        assertEquals(1, list.getIntExtra("extra_isRemen", 0));
        // The classify-code extra carries the cell's label text, not a code; the list screen maps
        // it back with getCode, so the labels and that mapping must stay in step.
        String label = list.getStringExtra("extra_classifyCode");
        assertEquals(main.getString(R.string.index_gv2_label21), label);
        // The activity is built but not set up, so getCode runs without the screen's lifecycle.
        CarpenterListActivity screen = Robolectric.buildActivity(CarpenterListActivity.class, list).get();
        assertEquals("GJFL0010012", screen.getCode(label));

        // The second tap is followed by destroying the activity before the answer comes, and once
        // the work settles the late answer must start nothing.
        tapCell(shown(main).getView(), R.id.gv_index, 6);
        controller.pause().stop().destroy();
        StandIn.settle();
        assertNull("the screen left before the answer", shadowOf(main).getNextStartedActivity());
    }

    private static void tapCell(View home, int grid, int position) {
        GridView cells = (GridView) home.findViewById(grid);
        // getView builds a fresh cell view for the position, so the click works without layout;
        // the position is also passed as the row id.
        cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
    }
}
