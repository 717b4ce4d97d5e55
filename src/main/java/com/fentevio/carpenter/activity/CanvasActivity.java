/*
 * Hosts a drawing surface where the user makes an image and then saves it. Tapping save sends
 * message 2 to the drawing view's own handler. The activity's static handler acts on message 3: it
 * shows the drawn bitmap, appends it to the shared Mdata.canvasBitmap list, and sends the
 * broadcast matching the extra type. It then finishes. The handler field is set in initHandler and
 * cleared in onDestroy, so senders find it null once the activity is gone.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.util.Mdata;
import com.fentevio.carpenter.view.MyView;

public class CanvasActivity extends BaseActivity {

    private MyView handWrite = null;
    private LinearLayout clear = null;
    private LinearLayout save = null;
    private ImageView saveImage = null;
    /**
     * Static so other classes can post to this activity without holding a reference to it. It
     * stays null until initHandler runs at the end of onCreate.
     */
    public static Handler handler = null;
    /**
     * Filled in onCreate before setContentView, so the sizes already hold values when the layout's
     * views are built.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static final String EXTRA_TYPE = "extra_type";
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleMessage compares this against four values. Any other value sends no broadcast, but
        // the activity still finishes.
        type=getIntent().getStringExtra(EXTRA_TYPE);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        setContentView(R.layout.activity_canvas);
        handWrite = (MyView) findViewById(R.id.handwriteview);
        save = (LinearLayout) findViewById(R.id.ll_save);
        saveImage = (ImageView) findViewById(R.id.saveimage);
        clear = (LinearLayout) findViewById(R.id.ll_clear);
        clear.setOnClickListener(new clearListener());
        save.setOnClickListener(new saveListener());
        initHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message 3 is handled here; every other message goes straight to the default
                // handling.
                if (msg.what == 3) {
                    saveImage.setVisibility(View.VISIBLE);
                    saveImage.setImageBitmap(handWrite.saveImage());
                    // The bitmap is fetched from the view a second time for the shared list,
                    // rather than reusing the one just displayed.
                    Mdata.canvasBitmap.add(handWrite.saveImage());
                    handWrite.setImge();
                    if (type.equals("join")) {
                        Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_TOYAIMAGE");
                        mContext.sendBroadcast(msgIntent);
                    }
                    if (type.equals("need")) {
                        Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_TOYAIMAGE_NEED");
                        mContext.sendBroadcast(msgIntent);
                    }
                    if (type.equals("complaint")) {
                        Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_TOYAIMAGE_COMPLAINT");
                        mContext.sendBroadcast(msgIntent);
                    }
                    if (type.equals("collection")) {
                        Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_TOYAIMAGE_COLLECTION");
                        mContext.sendBroadcast(msgIntent);
                    }
                    // Reached for every type once message 3 arrives, so one save ends this screen.
                    finish();
                }
                super.handleMessage(msg);
            }

        };
    }

    private class clearListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            handWrite.clear();

        }

    }


    private class saveListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Message 2 goes to the drawing view's handler, not to this activity's handler.
            Message m = Message.obtain(handWrite.handler, 2);//在通知之前，將要传递的message对象存放在handler
            handWrite.handler.sendMessage(m);
            if (handWrite.saveImage() != null) {
                Log.i("RG", "111111111111111111111");
            } else {
                // When the view has no image, the preview is hidden.
                saveImage.setVisibility(View.GONE);
            }

        }

    }

}
