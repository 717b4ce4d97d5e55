package com.fentevio.carpenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.databse.util.DbUtil;
import com.fentevio.carpenter.global.AppContext;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.ConnectException;
import java.util.concurrent.Callable;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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

    /** Forgets DbUtil's services: they hold the database of an earlier test, which Robolectric has dropped. */
    public static void forgetDatabase() throws Exception {
        for (Field f : DbUtil.class.getDeclaredFields()) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** The device's media store: scans files for the camera and hands the gallery's picked picture. */
    public static class Media extends ContentProvider {
        public static String picked;

        public static void install() {
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Without network the app's requests fail to connect; with it they reach the stand-in again. */
    public static void offline(boolean off) throws Exception {
        through(!off ? null : chain -> {
            throw new ConnectException("no network");
        });
    }

    /** The app's requests go through the interceptor from now on; null sends them to the stand-in again. */
    public static void through(Interceptor interceptor) throws Exception {
        Field instance = OkHttpUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        final OkHttpClient client = interceptor == null ? null : new OkHttpClient.Builder().addInterceptor(interceptor).build();
        instance.set(null, client == null ? null : new OkHttpUtils() {
            @Override
            public OkHttpClient getOkHttpClient() {
                return client;
            }
        });
    }

    /**
     * After an upload whose file was missing: okhttp 3.14 pools its half-sent connection, and the next
     * call on it would fail, so drop it.
     */
    public static void dropHalfSentUpload() {
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** Waits until every request has been answered and its answer handled. */
    public static void settle() throws Exception {
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A layout pass that gives a list a new height (as the window around it changes), unmeasured. */
    public static void relayout(ListView list) {
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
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
