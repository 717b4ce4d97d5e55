/*
 * Shows a full-screen image from a local file path passed in the EXTRA_BITAMP extra, loaded
 * through Universal Image Loader. The delete button returns RESULT_OK with EXTRA_ISDELETE set to
 * "yes". The confirm button finishes without calling setResult, so the caller receives the default
 * canceled result.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BigImageActivity extends BaseActivity {
	public static final String EXTRA_BITAMP = "extra_bitmap";
	public static final String EXTRA_ISDELETE = "extra_isdelete";
	private Button photo_bt_del;
	private Button photo_bt_makesure;
	public static final int EXTRA_BIGIMAGE = 5;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bigiv);
		Intent mintent = getIntent();
		String path = mintent.getExtras().getString(EXTRA_BITAMP);
		ImageView iv_big = (ImageView) findViewById(R.id.iv_big);
		imageLoader.displayImage("file://" + path, iv_big, ImageLoaderUtil.getCommonImageOptions());
		photo_bt_del = (Button) findViewById(R.id.photo_bt_del);
		photo_bt_makesure = (Button) findViewById(R.id.photo_bt_makesure);
		photo_bt_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = getIntent();
				// Reuses the launching intent as the result, so the caller gets its own extras
				// back along with the delete flag.
				mIntent.putExtra(EXTRA_ISDELETE, "yes");
				setResult(RESULT_OK, mIntent);
				finish();
			}
		});
		photo_bt_makesure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
