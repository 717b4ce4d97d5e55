/*
 * Exercises MainActivity and provides three helpers that other tests import. main logs in and
 * builds the activity, shown returns the single visible fragment, and next consumes the next
 * started Intent and checks its target. The tests cover tab switching and the back-key exit
 * dialog, and the two services started at launch. They also cover replay of inspections saved
 * offline, which depends on connectivity, and the base screen's loading view and content view.
 * State passes between steps through AppConfig and through the StandIn server, whose tables the
 * tests query.
 */
package com.fentevio.carpenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.activity.User_push_List;
import com.fentevio.carpenter.fragment.BaseFragment;
import com.fentevio.carpenter.fragment.IndexFragment;
import com.fentevio.carpenter.fragment.MineFragment;
import com.fentevio.carpenter.fragment.NeighborFragment;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.request.CommonListRequest;
import com.fentevio.carpenter.request.LineCollectionRequest;
import com.fentevio.carpenter.util.CheckUpdateService;
import com.fentevio.carpenter.util.Login_Service;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen: its tabs, the services it starts, the replay of inspections saved offline; the base screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    static ActivityController<MainActivity> main(String phone) throws Exception {
        // Logs in through LoginActivity with the shared test password; the Intent StandIn.login
        // returns is what launches MainActivity, so the screen starts as that user.
        Intent intent = StandIn.login(Robolectric.setupActivity(LoginActivity.class), phone, "123456");
        // Returns the controller rather than the activity, so callers can drive pause, stop and
        // destroy later.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The one fragment the container shows. */
    static Fragment shown(MainActivity main) {
        // Fragment transactions run on the main looper, so idling first lets the query see the
        // state left by the last click.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts when it is added and not hidden; the assertion fails if tab
            // switching ever leaves two visible, and null comes back if none is.
            if (f.isAdded() && !f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    static Intent next(Activity activity, Class<?> screen) {
        // Each call consumes one Intent, so two calls in a row see two different starts; if
        // nothing started, the null Intent fails with a NullPointerException rather than an
        // assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuSwitchesTabsMessagesShowNeighboursBackAsksBeforeExit() throws Exception {
        MainActivity main = main("13800000001").get();
        assertTrue(shown(main) instanceof IndexFragment);
        // The radio0 tab only shows a toast, and the home tab stays shown.
        main.findViewById(R.id.radio0).performClick();
        assertEquals("暂未开放此功能~", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof IndexFragment);
        main.findViewById(R.id.radio2).performClick();
        assertTrue(shown(main) instanceof NeighborFragment);
        main.findViewById(R.id.radio3).performClick();
        Fragment mine = shown(main);
        assertTrue(mine instanceof MineFragment);
        // The message icon in both the mine header and the home header switches to the neighbour
        // tab and checks its radio button.
        mine.getView().findViewById(R.id.iv_header_message).performClick();
        assertTrue(shown(main) instanceof NeighborFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.radio2)).isChecked());
        main.findViewById(R.id.radio1).performClick();
        assertTrue(shown(main) instanceof IndexFragment);
        shown(main).getView().findViewById(R.id.iv_header_message).performClick();
        assertTrue(shown(main) instanceof NeighborFragment);

        // An EXTRA_ISMEASSGE of "01" opens straight on the neighbour tab, while a launch without
        // the extra starts on home.
        Intent fromMessage = new Intent(main, MainActivity.class).putExtra(MainActivity.EXTRA_ISMEASSGE, "01");
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, fromMessage).setup().get();
        assertTrue(shown(opened) instanceof NeighborFragment);
        MainActivity launched = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup().get();
        assertTrue("no extra opens home", shown(launched) instanceof IndexFragment);

        // The first back press is dismissed with the negative button and the activity stays. The
        // second is confirmed, which finishes this activity and also the one opened from the
        // message extra.
        back(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        AlertDialog exit = back(main);
        assertEquals("是否确认退出？", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertTrue(opened.isFinishing());
    }

    private static AlertDialog back(MainActivity main) {
        // onKeyDown must consume the back key and return true instead of letting the screen close;
        // idling lets the dialog appear.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void servicesCheckForUpdateAndSignInAgainWhichRaisesTheUnreadDot() throws Exception {
        ActivityController<MainActivity> controller = main("13800000201");
        MainActivity main = controller.get();
        View home = shown(main).getView();
        assertEquals(View.GONE, home.findViewById(R.id.red_fragment).getVisibility());

        // Services are checked in start order: the update check first, then the sign-in.
        Intent update = shadowOf(main).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), update.getComponent().getClassName());
        Intent signIn = shadowOf(main).getNextStartedService();
        assertEquals(Login_Service.class.getName(), signIn.getComponent().getClassName());
        // The captured Intents are run in real service instances, and both must stop themselves
        // once their requests complete.
        CheckUpdateService checker = Robolectric.buildService(CheckUpdateService.class, update).create().startCommand(0, 1).get();
        Login_Service login = Robolectric.buildService(Login_Service.class, signIn).create().startCommand(0, 2).get();
        StandIn.waitFor(() -> shadowOf(checker).isStoppedBySelf() && shadowOf(login).isStoppedBySelf());
        // Their results land in AppConfig: the download URL from the update check and
        // IS_CUSTORM_ID, which reads 1.
        assertEquals("/download/carpenter-1.1.apk", AppConfig.getAppDownloadUrl(main));
        assertEquals(1, AppConfig.getInt(main, AppConfig.IS_CUSTORM_ID));

        // The unread dot and the push row appear only after a pause and resume, so the test cycles
        // the controller before checking them.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.red_fragment).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.push_username).getVisibility());
        home.findViewById(R.id.push_username).performClick();
        next(main, User_push_List.class);
    }

    @Test
    public void inspectionsSavedOfflineAreSentAgainOnceOnlineThenTheListIsCleared() throws Exception {
        Intent intent = StandIn.login(Robolectric.setupActivity(LoginActivity.class), "13800000002", "123456");
        // A nanoTime suffix makes the title unique, so rows left in the server tables by earlier
        // runs never match the filters below.
        String title = "replay" + System.nanoTime();
        File picture = File.createTempFile("inspect", ".jpg");
        picture.deleteOnExit();
        // The picture only has to exist as a readable file for its upload; a few bytes are enough.
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        CommonListRequest<LineCollectionRequest> list = new CommonListRequest<>();
        list.setListData(Arrays.asList(
                record(title, "31", Arrays.asList(picture.getPath(), picture.getPath())),
                record(title, "32", Collections.<String>emptyList())));
        // Saved as the JSON of a signed request holding two records, one with two pictures and one
        // with none, in the form AppConfig keeps for replay.
        String saved = new Gson().toJson(new Request2<>("signature", list));
        AppConfig.setLineCollection(saved);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the launch must leave the saved JSON untouched and send nothing
        // to the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saved, AppConfig.getLineCollection());
        assertEquals(0, sent(title, "").size());

        // Restoring the captured network lets the next launch replay the list, and the saved value
        // is cleared once it is sent.
        shadowOf(cm).setActiveNetworkInfo(online);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        StandIn.waitFor(() -> AppConfig.getLineCollection().isEmpty());
        assertEquals(2, sent(title, "").size());
        // The record with pictures gets a server id, and exactly two image rows must point at it.
        Object withPictures = sent(title, "31").get(0).get("sheetInspectId");
        Map<String, Object> ofRecord = Collections.<String, Object>singletonMap("sheetInspectId", withPictures);
        assertEquals(2, StandIn.server().select("inspectionImages", ofRecord, "sheetInspectId").size());

        // Creating a temp file and then deleting it gives a path that does not exist.
        File gone = File.createTempFile("inspect", ".jpg");
        gone.delete();
        list.setListData(Collections.singletonList(record(title, "33", Collections.singletonList(gone.getPath()))));
        AppConfig.setLineCollection(new Gson().toJson(new Request2<>("signature", list)));
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The missing picture makes the upload show the network-failure toast, yet its record is
        // still stored exactly once.
        StandIn.waitFor(() -> "网络连接失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.dropHalfSentUpload();
        assertEquals("a missing picture fails its upload alone", 1, sent(title, "33").size());
    }

    /** Base screens: the loading view, its retry, and a fragment's content view. */
    @Test
    public void baseScreensShowLoadingRetryThroughTheirListenerAndHoldFragmentContent() throws Exception {
        MainActivity main = main("13800000001").get();
        boolean[] reloaded = {false};
        // setRefresh registers the retry callback; the one-element array lets the lambda set a
        // flag from inside.
        main.setRefresh(true, () -> reloaded[0] = true);
        main.showLoadView();
        assertEquals("正在玩命加载中...", ((TextView) main.ab_base.findViewById(R.id.tv_loading_content)).getText().toString());
        // A null listener is passed here, yet the click still reaches the callback registered with
        // setRefresh.
        main.showCustomRefreshView("加载失败，点击重试", null, true);
        main.ab_base.findViewById(R.id.imageView_loading_1).performClick();
        assertTrue(reloaded[0]);

        Page page = new Page();
        // commitNow attaches the fragment at once, so its view can be checked without idling.
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, page).commitNow();
        // The root holds exactly one child, the content view Page supplies.
        assertEquals(1, ((ViewGroup) page.getView()).getChildCount());
    }

    /**
     * Supplies a bare TextView as content, so the test sees only what BaseFragment adds around it.
     */
    public static class Page extends BaseFragment {
        @Override
        public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getActivity());
        }
    }

    /**
     * Builds one inspection record in the saved request form: YWMA 1028, the shared title, a sheet
     * id that tells records apart, the current user and picture paths.
     */
    private static LineCollectionRequest record(String title, String sheetId, List<String> pictures) {
        LineCollectionRequest body = new LineCollectionRequest();
        body.setYWMA("1028");
        body.inspectTitle = title;
        body.setSheetId(sheetId);
        body.setUserID(AppConfig.getUserId());
        body.setImagesPath(pictures);
        return body;
    }

    private static List<Map<String, Object>> sent(String title, String sheetId) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("inspectTitle", title);
        filter.put("sheetId", sheetId);
        // The last two arguments name the filter keys; the counts of 2 above rely on an empty
        // sheet id matching every row with the title.
        return StandIn.server().select("inspections", filter, "inspectTitle", "sheetId");
    }
}
