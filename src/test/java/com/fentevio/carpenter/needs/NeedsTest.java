package com.fentevio.carpenter.needs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.StandIn;
import com.fentevio.carpenter.activity.IwanttoComplaintActivity;
import com.fentevio.carpenter.activity.LoginActivity;
import com.fentevio.carpenter.activity.MainActivity;
import com.fentevio.carpenter.global.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

/** Complaints, needs and bids, with pictures (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class NeedsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        dictionaryCode();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void anOwnerFilesAComplaintWithAPicture() throws Exception {
        MainActivity main = main("13800000001");
        ((RadioButton) main.findViewById(R.id.radio3)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> grid = main.findViewById(R.id.gv_mine4);
        grid.performItemClick(null, 0, 0);
        IwanttoComplaintActivity form = Robolectric.buildActivity(IwanttoComplaintActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.btn_iwantto_complain_submit).performClick();
        assertEquals("摘要不能为空！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_iwantto_complaint_absturt, "漏水");
        form.findViewById(R.id.btn_iwantto_complain_submit).performClick();
        assertEquals("请选择类目！", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.rl_iwantto_complaint_class, "服务态度");
        form.findViewById(R.id.btn_iwantto_complain_submit).performClick();
        assertEquals("题目目！", ShadowToast.getTextOfLatestToast());

        String title = "卫生间漏水" + System.nanoTime();
        type(form, R.id.et_iwantto_complaint_title, title);
        camera(form, R.id.ll_iwantto_complaint_chooseimage);
        form.findViewById(R.id.btn_iwantto_complain_submit).performClick();
        StandIn.waitFor(form::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = row("complaints", "complainTitle", title);
        assertEquals("TX001002", row.get("paramCode"));
        assertEquals("1", row.get("userID"));
        assertEquals(1, rows("complaintImages", "complainId", row.get("id")).size());
    }

    // ---- helpers ----

    /** The device's media store: scans files for the camera and hands the gallery's picked picture. */
    public static class Media extends ContentProvider {
        static String picked;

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

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static MainActivity main(String phone) throws Exception {
        AppConfig.clearUserInfo(RuntimeEnvironment.getApplication());
        Intent intent = StandIn.login(Robolectric.setupActivity(LoginActivity.class), phone, "123456");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static PopupWindow popupAfter(Activity activity, int rowId) throws Exception {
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
            if (name.equals(item.getClass().getMethod("getParamName").invoke(item))) {
                list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
                return;
            }
        }
        throw new AssertionError("no class " + name);
    }

    /** Adds a picture through the picker's camera, as the camera app answers. */
    private static void camera(Activity activity, int rowId) throws Exception {
        popupAfter(activity, rowId).getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(2, shot.requestCode);
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get("stubs/server/img/need1.png"), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    private static List<Map<String, Object>> rows(String table, String field, Object value) {
        return StandIn.server().select(table, Collections.singletonMap(field, value), field);
    }

    private static Map<String, Object> row(String table, String field, Object value) {
        List<Map<String, Object>> found = rows(table, field, value);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** 1008 belongs to area C; until it is merged in, the dictionary's classes as that code answers them. */
    private static void dictionaryCode() throws Exception {
        String msg = "{\"SIGNATURE\":\"\",\"MSG\":{\"YWMA\":\"1008\",\"paramCode\":\"TX001\"}}";
        Request request = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.server_url)
                + "/gjlweb/app/appInterface.do").post(new FormBody.Builder().add("msg", msg).build()).build();
        if (new OkHttpClient().newCall(request).execute().body().string().contains("999999")) {
            final StandInServer s = StandIn.server();
            s.on("1008", (m, up) -> StandInServer.ok(StandInServer.page(s.select("dictionary",
                    Collections.singletonMap("parentCode", m.get("paramCode")), "parentCode"), m)));
        }
    }
}
