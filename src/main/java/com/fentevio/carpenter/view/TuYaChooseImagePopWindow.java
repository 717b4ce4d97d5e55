/*
 * Shows a full-screen popup from the bottom with camera, gallery and cancel items. onClick starts
 * the chosen intent on activity for a result and dismisses on any click. The picture itself comes
 * back through that activity's onActivityResult, not through this class.
 */
package com.fentevio.carpenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.fentevio.carpenter.R;

import java.io.File;

/**
 * 图片选择弹窗：拍照（请求码2，写入cameraPath）或从图库选择（请求码1），结果回到activity
 */
public class TuYaChooseImagePopWindow extends PopupWindow implements View.OnClickListener {
	private Activity activity;
	private String cameraPath;

	public TuYaChooseImagePopWindow(View anchor, Context context, Activity activity, String cameraPath) {
		super(context);
		this.activity = activity;
		this.cameraPath = cameraPath;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_choose_image, null);
		// Only the inner panel slides in; the transparent rest of the screen does not.
		view.findViewById(R.id.ll_popup).startAnimation(
				AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(this);
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(this);
		// A tap on the backdrop also lands in onClick; no case matches it, so it just dismisses,
		// like cancel.
		view.setOnClickListener(this);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Full height lets the transparent backdrop cover the screen and take those taps.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setFocusable(true);
		setOutsideTouchable(true);
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_popupwindows_camera:
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full image to cameraPath. The caller then
			// reads that file on request code 2.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
			activity.startActivityForResult(cameraIntent, 2);
			break;
		case R.id.item_popupwindows_Photo:
			// The gallery pick returns the chosen image's URI in the result intent on request code
			// 1.
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(pickIntent, 1);
			break;
		}
		// Runs for every click, so the popup never stays after a choice.
		dismiss();
	}
}
