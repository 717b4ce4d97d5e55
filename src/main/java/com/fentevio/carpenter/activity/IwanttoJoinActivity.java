/*
 * Runs the bid screen for a need: it shows the need title passed in the intent, collects detail,
 * budget range, scheme and title, and gathers image files from the gallery, the camera, a crop or
 * canvas bitmaps into toYaImageLists, which a grid displays. Submitting posts a signed 1023
 * request, and on a 000000 status keeps the returned needBiddingId. It then uploads every listed
 * image with a signed 1025 request, one call per file. The screen finishes after the bid succeeds
 * with no images, or after as many successful upload responses as there were images. avaterPath,
 * toYaImageLists, bigPath and pos are the state shared between the click handlers, the activity
 * results and the network callbacks.
 */
package com.fentevio.carpenter.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.IWanttoJoinRequest;
import com.fentevio.carpenter.request.UpdateHeadImageRequest;
import com.fentevio.carpenter.response.GetPostIdResponse;
import com.fentevio.carpenter.util.DateUtil;
import com.fentevio.carpenter.util.FileUtils;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.util.Mdata;
import com.fentevio.carpenter.view.MyView;
import com.fentevio.carpenter.view.TuYaChooseImagePopWindow;
import com.kayak.android.util.DebugUtil;
import com.kayak.android.util.FileUtil;
import com.kayak.android.util.StringUtil;
import com.kayak.android.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class IwanttoJoinActivity extends BaseActivity {

	public static final String EXTRA_NEEDID = "extra_needId";

	public static final String EXTRA_NEEDTITLE = "extra_needtitle";

	private EditText et_join_mx;

	private EditText et_join_title;

	private EditText et_join_hignbudget;

	private EditText et_join_lowestbudget;

	private EditText et_join_way;

	private ImageView iv_iwantto_join;

	private String needId;
	private String needTitle;

	private TextView tv_join_need_title;
	private String avaterPath;
	private Bitmap head;
	/**
	 * Directory prefix, with a trailing separator, for every generated JPEG; names come from a
	 * yyyyMMddHHmmss timestamp, and setBitmaptoFile appends its loop index so its names differ
	 * within one second.
	 */
	private String cachePath = FileUtil.getCacheDownloadDir(mContext)
			+ File.separator;
	/**
	 * Fixed target that the camera intents ask the camera to write to, so each capture replaces
	 * the same head.jpg.
	 */
	private String takePhotoImage = FileUtil.getImageDownloadDir(mContext)
			+ "/head.jpg";

	ImageLoader imageLoader = ImageLoader.getInstance();

	int screenWidth;
	int screenHeight;

	/**
	 * Byte count of the last file read by getUpdateImage, which feeds the upload key; it stays 1
	 * until a file has been read.
	 */
	int fileLen = 1;

	private GridView gv_toya;

	/**
	 * Paths of the images attached to the bid, in the order added; the grid shows this list and
	 * to_Join uploads each entry.
	 */
	private List<String> toYaImageLists;
	String toyaImagePath;

	CommonAdapter toYaAdapter;

	/**
	 * Set by a successful to_Join response and sent with every upload request, so uploads can only
	 * start after the bid itself succeeded.
	 */
	private String needBiddingId;
	/**
	 * Countdown of outstanding uploads: to_Join leaves it at size - 1, and each successful upload
	 * response decrements it.
	 */
	private int pos;

	/**
	 * Path of the thumbnail last tapped; the BigImageActivity result uses it to find the entry to
	 * drop.
	 */
	String bigPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_iwantto_join);
		initview();
	}

	@SuppressWarnings("deprecation")
	public void initview() {
		// These screen dimensions are the bounds passed to MyView.zoomImg for picked and cropped
		// images.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		needId = getIntent().getStringExtra(EXTRA_NEEDID);

		// 必须加上清空集合
		Mdata.canvasBitmap.clear();

		// Mdata.canvasBitmap, cleared just above, is static and is read by setBitmaptoFile, so
		// clearing it keeps bitmaps from an earlier screen out of this bid.
		toYaImageLists = new ArrayList<String>();
		gv_toya = (GridView) findViewById(R.id.gv_toya);

		needTitle = getIntent().getStringExtra(EXTRA_NEEDTITLE);

		titleBar.setTitleText("我要竞标 ");

		iv_iwantto_join = (ImageView) findViewById(R.id.iv_iwantto_join);

		RelativeLayout ll_iwantto_join_choose_image = (RelativeLayout) findViewById(R.id.ll_iwantto_join_choose_image);
		ll_iwantto_join_choose_image.setOnClickListener(this);

		tv_join_need_title = (TextView) findViewById(R.id.tv_join_need_title);
		tv_join_need_title.setText(needTitle);

		et_join_hignbudget = (EditText) findViewById(R.id.et_join_hignbudget);
		et_join_lowestbudget = (EditText) findViewById(R.id.et_join_lowestbudget);
		et_join_mx = (EditText) findViewById(R.id.et_join_mx);
		et_join_title = (EditText) findViewById(R.id.et_join_title);
		et_join_way = (EditText) findViewById(R.id.et_join_way);
		Button btn_iwantto_join = (Button) findViewById(R.id.btn_iwantto_join);
		btn_iwantto_join.setOnClickListener(this);

	}

	/**
	 * Builds a fresh adapter over the given list and sets it on the grid on every call, so callers
	 * rebind after adding; deletions instead call notifyDataSetChanged on the current adapter.
	 */
	public void getData(final List<String> data) {
		toYaAdapter = new CommonAdapter<String>(mContext, data,
				R.layout.activity_toya_image) {

			@Override
			public void convert(ViewHolder helper, final String item) {
				ImageView iv_toya_image = (ImageView) helper
						.getView(R.id.iv_toya_image);

				imageLoader.displayImage("file://" + item, iv_toya_image,
						ImageLoaderUtil.getCommonImageOptions());
				iv_toya_image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The path is recorded before the viewer opens so the delete result can
						// find it; request code EXTRA_BIGIMAGE routes that result to the deletion
						// case.
						bigPath = item;
						Intent mIntent = new Intent();
						mIntent.setClass(mContext, BigImageActivity.class);
						mIntent.putExtra(BigImageActivity.EXTRA_BITAMP, item);
						startActivityForResult(mIntent, BigImageActivity.EXTRA_BIGIMAGE);
					}
				});
			}

		};

		gv_toya.setAdapter(toYaAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_iwantto_join_choose_image:
			// A new timestamped target is chosen before the chooser opens, so the popup and the
			// later results share it through avaterPath.
			avaterPath = cachePath
					+ DateUtil.getCurrentDate("yyyyMMddHHmmss") + ".jpg";
			new TuYaChooseImagePopWindow(iv_iwantto_join, mContext, this,
					avaterPath);
			break;
		case R.id.btn_iwantto_join:// 竞标
			// Submission runs only when detail, highest budget and lowest budget all pass; the &&
			// chain stops at the first field reported empty, and title and scheme are not checked.
			if (!AppContext.etIsEmpty(et_join_mx, "明细不能为空！")
					&& !AppContext.etIsEmpty(et_join_hignbudget, "最高预算不能为空！")
					&& !AppContext.etIsEmpty(et_join_lowestbudget, "最低预算不能为空！")) {
				to_Join();
			}

			break;

		default:
			break;
		}
	}

	// 保存到SD卡
	public void setBitmaptoFile() {
		// Writes each canvas bitmap to cachePath with the timestamp followed by the index, e.g.
		// …0.jpg and …1.jpg. Only bitmaps that saveBitmap2file reports as saved join the list. The
		// bid is then submitted without the field checks that onClick applies.
		for (int i = 0; i < Mdata.canvasBitmap.size(); i++) {
			toyaImagePath = cachePath
					+ DateUtil.getCurrentDate("yyyyMMddHHmmss") + i
					+ ".jpg";
			boolean saved = FileUtils.saveBitmap2file(
					Mdata.canvasBitmap.get(i), toyaImagePath);
			if (saved) {
				toYaImageLists.add(toyaImagePath);
			}
		}
		to_Join();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Only RESULT_OK results are handled; any other result returns without reaching super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 is the gallery pick: the content Uri is resolved to a file path through
			// the DATA column, and a missing cursor, an empty row or an undecodable file ends the
			// case silently.
			case 1:
				if (resultCode == RESULT_OK) {
					// 获取返回的数据，这里是android自定义的Uri地址
					Uri selectedImage = data.getData();
					// 获取选择照片的数据视图
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					if (cursor == null) {
						break;
					}
					// 从数据视图中获取已选择图片的路径
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.moveToFirst() && columnIndex >= 0
							? cursor.getString(columnIndex) : null;
					cursor.close();
					Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
					if (bitmap == null) {
						break;
					}
					// The picked image is scaled to the screen bounds and written to a fresh
					// avaterPath by setPicToView; that new path, not the gallery file, is what
					// gets listed.
					bitmap = MyView.zoomImg(bitmap, screenWidth, screenHeight);

					setPicToView(bitmap);

					// If storage is not mounted, setPicToView returns without changing avaterPath,
					// so the path chosen when the chooser opened is added instead.
					toYaImageLists.add(avaterPath);
					getData(toYaImageLists);
				}
				break;
			// Request 2 is a camera capture; it appends the current avaterPath and rebinds the
			// grid.
			case 2:
				if (resultCode == RESULT_OK) {
					toYaImageLists.add(avaterPath);
					getData(toYaImageLists);
				}
				break;
			// Request 3 is the crop from cropPhoto, whose return-data extra makes the bitmap
			// arrive in the "data" extra.
			case 3:
				if (data != null) {
					Bundle extras = data.getExtras();
					head = extras.getParcelable("data");
					if (head != null) {
						Bitmap bitmap = MyView.zoomImg(head, screenWidth,
								screenHeight);

						// 保存图片到SD卡中
						setPicToView(bitmap);
						// The shared Mdata.imagePath receives the path just written by
						// setPicToView.
						Mdata.imagePath = avaterPath;

						toYaImageLists.add(avaterPath);
						getData(toYaImageLists);

					}
				}
				break;
			case BigImageActivity.EXTRA_BIGIMAGE:
				// The viewer reports EXTRA_ISDELETE; "yes" removes the entries equal to bigPath
				// and refreshes the grid in place.
				if (data.getStringExtra(BigImageActivity.EXTRA_ISDELETE).equals("yes")) {

					for (int i = 0; i < toYaImageLists.size(); i++) {
						if (toYaImageLists.get(i).equals(bigPath)) {
							toYaImageLists.remove(i);
							toYaAdapter.notifyDataSetChanged();
						}
					}

				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/* class popWindow */
	public class PopupWindows extends PopupWindow {

		/**
		 * Builds and at once shows a full-screen popup at the bottom of parent. bt1 and bt3 both
		 * start a capture into takePhotoImage with request 2, bt2 starts a gallery pick with
		 * request 1, and each dismisses the popup after starting.
		 */
		@SuppressWarnings("deprecation")
		public PopupWindows(Context mContext, View parent) {

			View view = View
					.inflate(mContext, R.layout.pop_choose_image, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// PopupWindow needs a background drawable to dismiss on outside touches on older
			// Android versions.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view
					.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view
					.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					// EXTRA_OUTPUT asks the camera to write the full image to takePhotoImage
					// rather than return a thumbnail.
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePhotoImage)));

					startActivityForResult(cameraIntent, 2);

					dismiss();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent pickIntent = new Intent(
							Intent.ACTION_PICK, null);
					pickIntent.setDataAndType(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
					startActivityForResult(pickIntent, 1);
					dismiss();
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
							takePhotoImage)));
					startActivityForResult(cameraIntent, 2);
					dismiss();
				}
			});
		}
	}

	/***
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void cropPhoto(Uri uri) {
		// Asks the system cropper for a 1:1 crop with 500 by 800 output and the bitmap returned
		// inline; the result comes back as request 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 800);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/***
	 * 保存裁剪之后的图片数据
	 * 
	 * @param mBitmap
	 */
	private void setPicToView(Bitmap mBitmap) {

		// With external storage unmounted nothing is written and avaterPath keeps its old value.
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		FileOutputStream b = null;
		// Each save gets a fresh timestamped path, so callers read avaterPath afterwards to find
		// the written file.
		avaterPath = cachePath
				+ DateUtil.getCurrentDate("yyyyMMddHHmmss") + ".jpg";
		DebugUtil.d("avaterPath--->" + avaterPath);
		try {

			b = new FileOutputStream(avaterPath);
			// JPEG at quality 100; a FileNotFoundException is only printed, leaving avaterPath
			// pointing at a file that was not created.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The stream is flushed and closed in finally, so it is released even if compress
			// throws.
			if (b != null) {
				try {
					b.flush();
					b.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Shows avaterPath in the header image with round avatar options of radius 60; does nothing
	 * while the path is empty.
	 */
	private void modifyFinished() {
		if (!StringUtil.isEmpty(avaterPath)) {
			DebugUtil.d("file://" + avaterPath);

			imageLoader.displayImage("file://" + avaterPath, iv_iwantto_join,
					ImageLoaderUtil.getRoundAvaterImageOptions(mContext, 60.0F));

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 我要竞标接口
	public void to_Join() {
		// Signing: the body is serialized with Gson, md516 is taken over that JSON plus a fixed
		// suffix, and the body is wrapped with the signature in Request2. That wrapper is
		// serialized again and sent as the msg form field; getUpdateImage uses the same scheme.
		IWanttoJoinRequest _Reqbody = new IWanttoJoinRequest();
		_Reqbody.setYWMA("1023");
		_Reqbody.setNeedBiddingDetail(et_join_mx.getText().toString());
		_Reqbody.setNeedBiddingHighestBudget(et_join_hignbudget.getText()
				.toString());
		_Reqbody.setNeedBiddingLowestBudget(et_join_lowestbudget.getText()
				.toString());
		_Reqbody.setNeedBiddingScheme(et_join_way.getText().toString());
		_Reqbody.setNeedBiddingTitle(et_join_title.getText().toString());

		_Reqbody.setNeedId(needId);
		_Reqbody.setUserID(AppConfig.getUserId());

		Gson gson2 = new Gson();
		String json2 = gson2.toJson(_Reqbody);
		String keys = Key.md516(json2 + "SIGN_KEY_PLACEHOLDER");
		Request2<IWanttoJoinRequest> res = new Request2<IWanttoJoinRequest>(
				keys, _Reqbody);
		Gson gson = new Gson();
		String json = gson.toJson(res);
		OkHttpUtils
				.post()
				.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", json)
				.build()
				.execute(new ResponseCallback<GetPostIdResponse>() {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
						// The loading dialog covers only this request and is dismissed in onAfter;
						// image uploads show none.
						showLoading("正在请求服务器...", true);
					}

					@Override
					public void onAfter() {
						super.onAfter();
						dismissLoading();
					}

					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						// First parsed with a String payload only to read CZJG; only on 000000 is
						// the response parsed again with GetPostIdResponse.
						RetData<String> statusRet = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						String czjg = statusRet.getMSG().getCZJG();
						if (czjg.equals("000000")) {

							RetData<GetPostIdResponse> data = JSON.parseObject(
									response,
									new TypeReference<RetData<GetPostIdResponse>>() {
									});

							needBiddingId = data.getMSG().getCZFH()
									.getNeedBiddingId() + "";

							// Uploads are started back to back without waiting, and pos ends at
							// size - 1; for example, 3 images leave pos = 2.
							if (toYaImageLists.size() > 0) {

								for (int i = 0; i < toYaImageLists.size(); i++) {
									pos = i;
									getUpdateImage(toYaImageLists.get(i));
								}

							} else {
								// With no images attached, a successful bid finishes the screen at
								// once.
								ToastUtil.showToast(mContext, "操作成功！");
								finish();
							}

						} else {
							ToastUtil.showToast(mContext, "操作失败！");
						}
					}
				});
	}

	// 提交竞标图片
	public void getUpdateImage(String filePath) {
		UpdateHeadImageRequest _Reqbody = new UpdateHeadImageRequest();
		_Reqbody.setUserID(AppConfig.getUserId());
		_Reqbody.setYWMA("1025");
		_Reqbody.setCZMA("02");
		_Reqbody.setNeedBiddingId(needBiddingId);
		// The key is md516 of the file length from available() plus a suffix; an empty path or a
		// read failure leaves the key unset.
		if (filePath.length() > 0) {
			File file = new File(filePath);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				fileLen = fis.available();
				fis.close();
				_Reqbody.setMemberHeadKey(Key.md516(fileLen + "HEAD_KEY_PLACEHOLDER"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Gson gson2 = new Gson();
		String json2 = gson2.toJson(_Reqbody);
		String keys = Key.md516(json2 + "SIGN_KEY_PLACEHOLDER");
		Request2<UpdateHeadImageRequest> res = new Request2<UpdateHeadImageRequest>(
				keys, _Reqbody);
		Gson gson = new Gson();
		String json = gson.toJson(res);
		// The file goes as a multipart part named queryImg.png alongside the signed msg field.
		OkHttpUtils
				.post()
				.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addFile("queryImg", "queryImg.png", new File(filePath))
				.addParams("msg", json)
				.build()
				.execute(new ResponseCallback<String>() {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						RetData<String> retData = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						String czjg = retData.getMSG().getCZJG();
						if (czjg.equals("000000")) {
							// Trace with 3 images: pos starts at 2, and the first two successes
							// decrement it to 1 and then 0. The third sees 0, clears the lists and
							// finishes. A response other than 000000 never decrements pos, so the
							// screen stays open.
							if (czjg.equals("000000")
									&& pos-- == 0) {
								if (toYaImageLists.size() > 0) {
									toYaImageLists.clear();
									Mdata.canvasBitmap.clear();

								}
								ToastUtil.showToast(mContext, "操作成功！");
								finish();
							}
						}
					}
				});
	}

}
