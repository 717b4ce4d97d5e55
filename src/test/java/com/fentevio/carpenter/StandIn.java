package com.fentevio.carpenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.global.AppContext;

import org.robolectric.shadows.ShadowActivity;

import java.net.BindException;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Test helper: the stand-in server on the port of the server setting, and waiting for answers. */
public final class StandIn {
    private static StandInServer server;

    /** Starts the stand-in server once for the whole run. */
    public static synchronized void start() throws Exception {
        if (server == null) {
            int port = Uri.parse(AppContext.getContext().getString(R.string.server_url)).getPort();
            try {
                server = new StandInServer(port);
                server.start();
            } catch (BindException alreadyRunning) {
                // started by an earlier sandbox of this run
            }
        }
    }

    public static StandInServer server() {
        return server;
    }

    /**
     * Logs in through LoginActivity as a user does and answers the intent it starts (MainActivity).
     */
    public static Intent login(LoginActivity login, String phone, String password) throws Exception {
        shadowOf(login).clearNextStartedActivities();
        ((EditText) login.findViewById(R.id.login_editText_account)).setText(phone);
        ((EditText) login.findViewById(R.id.login_editText_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        final ShadowActivity shadow = shadowOf(login);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds (answers arrive on the main thread). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the server's answer");
    }
}
