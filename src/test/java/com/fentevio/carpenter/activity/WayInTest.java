/*
 * Drives the guide, login and register screens against the local server started in setUp. Server
 * answers arrive asynchronously, so the checks after a request wait with StandIn.waitFor. Login
 * and registration state is read back through AppConfig.
 */
package com.fentevio.carpenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.view.AbSlidingPlayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The way in: first-run guide, log in, register. */
@RunWith(RobolectricTestRunner.class)
public class WayInTest {

    @Before
    public void setUp() throws Exception {
        // Each test may send requests, and StandIn.start only starts the server once per run.
        StandIn.start();
    }

    @Test
    public void guideLeadsToLoginOnceAndIsSkippedLater() {
        GuidanceActivity guide = Robolectric.setupActivity(GuidanceActivity.class);
        // A first run stays on the guide until the user acts.
        assertNull(shadowOf(guide).getNextStartedActivity());
        // Page 2 is the last guide page; false skips the animation so the button is reachable at
        // once.
        pager(guide).setCurrentItem(2, false);
        guide.findViewById(R.id.iv_justto_main).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.isFirstInApp(guide));

        // Once the first-run flag is cleared, the guide goes straight to login and finishes.
        GuidanceActivity again = Robolectric.setupActivity(GuidanceActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue("back does not reshow the guide", again.isFinishing());

        // With a stored user id, the guide skips login and opens MainActivity with "00".
        AppConfig.setUserId("1");
        GuidanceActivity loggedIn = Robolectric.setupActivity(GuidanceActivity.class);
        Intent main = shadowOf(loggedIn).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("00", main.getStringExtra("extra_ismeassage"));
        assertTrue(loggedIn.isFinishing());
    }

    @Test
    public void draggingPastTheLastGuidePageOpensLogin() {
        GuidanceActivity guide = Robolectric.setupActivity(GuidanceActivity.class);
        ViewPager pager = pager(guide);
        // From the middle page a drag only turns the page; from the last page the same drag starts
        // login.
        pager.setCurrentItem(1, false);
        drag(pager);
        assertNull("a drag between pages is no end", shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(2, false);
        drag(pager);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppConfig.isFirstInApp(guide));
    }

    private static ViewPager pager(GuidanceActivity guide) {
        // The pager is the first child of AbSlidingPlayView.
        return (ViewPager) ((AbSlidingPlayView) guide.findViewById(R.id.abSlidingPlayView)).getChildAt(0);
    }

    private static void drag(View pager) {
        // The pager needs a size before it can turn touch movement into paging.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
        // Fifteen moves from x 380 to 100 in 20-pixel steps, 10 ms apart; 280 pixels passes the
        // paging threshold.
        for (int x = 380; x >= 100; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 400, 0));
        // Idling one second lets the settle scroll and posted callbacks run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void loginChecksItsFieldsAndTheServersAnswer() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The account is checked before the password, so each empty field gives its own toast in
        // turn.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_editText_account, "13800000001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_editText_pass, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong-password toast only comes with the server's answer, so the test waits for it.
        StandIn.waitFor(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppConfig.isLogin(login));

        Intent main = StandIn.login(login, "13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("00", main.getStringExtra("extra_ismeassage"));
        assertEquals("1", AppConfig.getUserId());
        assertEquals("1", AppConfig.getVillageId());
        assertEquals("王业主", AppConfig.getUserInfo(login).getCustomName());
        // Sex is stored as a string. Setting "1" shows up as 1 in getUserInfo, so both read the
        // same stored data.
        assertEquals("0", AppConfig.getMineSex());
        AppConfig.setMineSex("1");
        assertEquals(1, AppConfig.getUserInfo(login).getCustomSex());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aNewUserRegistersThenLogsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.et_register_name, "新用户");
        // A 7-digit phone is rejected locally, before any request.
        type(register, R.id.et_register_phone, "1391234");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("手机号码格式不正确！", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_phone, "13912345678");
        type(register, R.id.et_register_pass, "secret1");
        register.findViewById(R.id.btn_register).performClick();
        // Registration succeeds when the activity finishes after the server answers.
        StandIn.waitFor(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", AppConfig.getUserInfo(register).getCustomePhone());

        // A second registration with the same phone is refused by the server, and the screen stays
        // open.
        RegisterActivity twice = Robolectric.setupActivity(RegisterActivity.class);
        type(twice, R.id.et_register_name, "重复");
        type(twice, R.id.et_register_phone, "13912345678");
        type(twice, R.id.et_register_pass, "other");
        twice.findViewById(R.id.btn_register).performClick();
        StandIn.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());

        // Clearing stored info means the name checked below must come from the new login.
        AppConfig.clearUserInfo(AppContext.getContext());
        Intent main = StandIn.login(Robolectric.setupActivity(LoginActivity.class), "13912345678", "secret1");
        assertNotNull(main);
        assertEquals("新用户", AppConfig.getUserInfo(register).getCustomName());
    }

    /**
     * setText bypasses key events but fires the EditText's text watchers.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
