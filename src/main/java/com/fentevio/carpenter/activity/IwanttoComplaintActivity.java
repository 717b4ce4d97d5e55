/*
 * Runs a complaint form screen: it collects a category, summary, title and detail text plus a list
 * of image files, shown as thumbnails in a grid. Images arrive through onActivityResult, which may
 * scale and save them as JPEGs under the cache directory before adding their paths to
 * toYaImageLists. Submitting posts a signed JSON request; a success response supplies complainId,
 * and each listed image is then uploaded with that id. The shared pos counter lets the screen
 * finish only after the last successful upload response, so complainId must be set before any
 * upload starts.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.fentevio.carpenter.request.IwanttoComplaintRequest;
import com.fentevio.carpenter.request.UpdateHeadImageRequest;
import com.fentevio.carpenter.response.GetComplainIdResponse;
import com.fentevio.carpenter.response.ImageResposne;
import com.fentevio.carpenter.response.NeedDetails2Response;
import com.fentevio.carpenter.util.DateUtil;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.util.Mdata;
import com.fentevio.carpenter.view.KindClassPopWindow;
import com.fentevio.carpenter.view.MyView;
import com.fentevio.carpenter.view.TuYaChooseImagePopWindow;
import com.kayak.android.util.DebugUtil;
import com.kayak.android.util.FileUtil;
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

/**
 * 投诉页面
 *
 */
public class IwanttoComplaintActivity extends BaseActivity {
	private GridView gv_toya;
	/**
	 * Ordered paths of the image files to upload. Entries are appended in onActivityResult,
	 * removed when the large-image view reports a delete, and read in order by to_goSubmit.
	 */
	private List<String> toYaImageLists;
	/** 投诉类别 */
	private EditText et_iwantto_complaint_class;
	/** 投诉填写提示 */
	private TextView tv_iwantto_complaint_class;
	/** 投诉摘要 */
	private EditText et_iwantto_complaint_absturt;
	/** 投诉主题 */
	private EditText et_iwantto_complaint_title;
	/** 投诉明细 */
	private EditText et_iwantto_complaint_mx;
	/** 图片选择 */
	private RelativeLayout ll_iwantto_complaint_chooseimage;
	/** 投诉类目 */
	private RelativeLayout rl_iwantto_complaint_class;
	/** 图片选择 */
	private ImageView iv_iwantto_complaint_chooseimage;
	private ImageView iv_iwantto_join;
	/**
	 * Directory prefix that onClick and setPicToView join with a timestamped .jpg name.
	 */
	private String cachePath = FileUtil.getCacheDownloadDir(mContext)
			+ File.separator;
	private String takePhotoImage = FileUtil
			.getImageDownloadDir(mContext) + "/head.jpg";
	/**
	 * Most recent target image path. It is set when the picker popup opens and replaced by
	 * setPicToView, and whatever value it holds when a result arrives is the path appended to
	 * toYaImageLists.
	 */
	private String avaterPath;
	/**
	 * Path of the thumbnail last tapped, matched against the list when the large-image view
	 * returns a delete result.
	 */
	String bigPath;
	private String complainId;
	private Bitmap head;
	/**
	 * Countdown of outstanding uploads, starting at the index of the last image; see the
	 * onResponse check in getUpdateImage.
	 */
	private int pos;
	ImageLoader imageLoader = ImageLoader.getInstance();
	int screenWidth;
	int screenHeight;
	String toyaImagePath;
	CommonAdapter toYaAdapter;
	/**
	 * Byte count of the last file read in getUpdateImage, salted and hashed into the upload key.
	 */
	int fileLen = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData, because initData looks up views with
		// findViewById.
		setAbContentView(R.layout.activity_iwantto_complaint);
		titleBar.setTitleText("我要投诉");
		initData();
	}

	public void initData() {
		// Screen dimensions are kept as the bounds that MyView.zoomImg scales picked bitmaps into.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Clears the shared static bitmap list so bitmaps added during an earlier visit to this
		// screen are not carried over.
		Mdata.canvasBitmap.clear();
		toYaImageLists = new ArrayList<String>();
		gv_toya = (GridView) findViewById(R.id.gv_toya);
		// 投诉类目
		et_iwantto_complaint_class = (EditText) findViewById(R.id.et_iwantto_complaint_class);
		// 填写提示
		tv_iwantto_complaint_class = (TextView) findViewById(R.id.tv_iwantto_complaint_class);
		// 投诉摘要
		et_iwantto_complaint_absturt = (EditText) findViewById(R.id.et_iwantto_complaint_absturt);
		// 投诉明细
		et_iwantto_complaint_mx = (EditText) findViewById(R.id.et_iwantto_complaint_mx);
		// 投诉主题
		et_iwantto_complaint_title = (EditText) findViewById(R.id.et_iwantto_complaint_title);
		// 投诉类目
		rl_iwantto_complaint_class = (RelativeLayout) findViewById(R.id.rl_iwantto_complaint_class);
		rl_iwantto_complaint_class.setOnClickListener(this);
		// 图片选择容器
		ll_iwantto_complaint_chooseimage = (RelativeLayout) findViewById(R.id.ll_iwantto_complaint_chooseimage);

		iv_iwantto_complaint_chooseimage = (ImageView) findViewById(R.id.iv_iwantto_complaint_chooseimage);
		// 图片选择
		ll_iwantto_complaint_chooseimage.setOnClickListener(this);
		// 提交
		Button btn_iwantto_complain_submit = (Button) findViewById(R.id.btn_iwantto_complain_submit);
		btn_iwantto_complain_submit.setOnClickListener(this);

	}

	/**
	 * Builds a new adapter over the given list on each call and rebinds the grid, so a newly
	 * appended path appears as a thumbnail.
	 */
	public void getData(final List<String> data) {
		toYaAdapter = new CommonAdapter<String>(mContext, data,
				R.layout.activity_toya_image) {
			@Override
			public void convert(ViewHolder helper, final String item) {
				final ImageView iv_toya_image = helper
						.getView(R.id.iv_toya_image);
				imageLoader.displayImage("file://" + item, iv_toya_image,
						ImageLoaderUtil.getCommonImageOptions());
				iv_toya_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Records the tapped path so that a delete result from the large-image
						// view can find this entry.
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
		case R.id.rl_iwantto_complaint_class:// 投诉类别
			new KindClassPopWindow(v, mContext,
					"TX001", et_iwantto_complaint_class,tv_iwantto_complaint_class,"compliant",rl_iwantto_complaint_class);
			break;
		case R.id.ll_iwantto_complaint_chooseimage:
			// A fresh timestamped path is made for each pick, and the popup receives it as the
			// destination.
			avaterPath = cachePath + DateUtil.getCurrentDate("yyyyMMddHHmmss")
					+ ".jpg";
			new TuYaChooseImagePopWindow(
					iv_iwantto_complaint_chooseimage, mContext, this, avaterPath);
			break;
		case R.id.btn_iwantto_complain_submit: // 提交
			// The && chain stops at the first empty field. Only summary, category and title are
			// checked; the detail text may be empty.
			if (!AppContext.etIsEmpty(et_iwantto_complaint_absturt, "摘要不能为空！")
					&& !AppContext.etIsEmpty(et_iwantto_complaint_class, "请选择类目！")
					&& !AppContext.etIsEmpty(et_iwantto_complaint_title, "题目目！")) {
				to_goSubmit();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; a cancelled pick or view changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					// Resolves the returned content Uri to a file path through the MediaStore DATA
					// column.
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					if (cursor == null) {
						break;
					}
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// The path is null when the cursor has no row or the column is missing;
					// decodeFile then returns null and the branch exits without adding anything.
					String picturePath = cursor.moveToFirst() && columnIndex >= 0
							? cursor.getString(columnIndex) : null;
					cursor.close();
					Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
					if (bitmap == null) {
						break;
					}
					Bitmap mBitmap = MyView.zoomImg(bitmap, screenWidth,
							screenHeight);
					// setPicToView replaces avaterPath, so the list receives the scaled copy it
					// just wrote, not picturePath. The unscaled bitmap goes into
					// Mdata.canvasBitmap.
					setPicToView(mBitmap);
					Mdata.imagePath = picturePath;
                    Mdata.canvasBitmap.add(bitmap);
                    toYaImageLists.add(avaterPath);
                    getData(toYaImageLists);
				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {
					// Nothing is decoded or written here; the path handed to the popup in onClick
					// is listed as it stands.
					toYaImageLists.add(avaterPath);
					getData(toYaImageLists);
				}
				break;
			case 3:
				if (data != null) {
					Bundle extras = data.getExtras();
					// Takes the bitmap returned in the "data" extra, scales it, writes it and
					// lists it the same way as the gallery branch.
					head = extras.getParcelable("data");
					if (head != null) {
						Bitmap mBitmap = MyView.zoomImg(head, screenWidth,
								screenHeight);
						setPicToView(mBitmap);
						Mdata.canvasBitmap.add(head);
						toYaImageLists.add(avaterPath);
						getData(toYaImageLists);
					}
				}
				break;
			case BigImageActivity.EXTRA_BIGIMAGE:
				// A "yes" flag removes each list entry equal to bigPath and refreshes the grid
				// through the existing adapter.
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

	/**
	 * save the picture data
	 */
	private void setPicToView(Bitmap mBitmap) {
		String sdStatus = Environment.getExternalStorageState();
		// When external storage is not mounted, the method returns without writing anything and
		// leaves avaterPath unchanged, yet callers still append that path.
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		avaterPath = cachePath + DateUtil.getCurrentDate("yyyyMMddHHmmss")
				+ ".jpg";
		DebugUtil.d("avaterPath--->" + avaterPath);
		FileOutputStream b = null;
		try {
			b = new FileOutputStream(avaterPath);
			// The bitmap is written as a JPEG at quality 100. If the stream cannot be opened, the
			// exception is printed and no file is created.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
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

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 提交投诉
	 */
	public void to_goSubmit() {
		// Builds the complaint request, signs it, and posts it as the "msg" form field. A success
		// response then starts the image uploads.
		IwanttoComplaintRequest iwantToComplaintRequest = new IwanttoComplaintRequest();
		iwantToComplaintRequest.setYWMA("1031");
		iwantToComplaintRequest.setUserID(AppConfig.getUserId());
		iwantToComplaintRequest.setComplainDetail(et_iwantto_complaint_mx
				.getText().toString());
		iwantToComplaintRequest
				.setComplainSummary(et_iwantto_complaint_absturt.getText()
						.toString());
		iwantToComplaintRequest.setComplainTitle(et_iwantto_complaint_title
				.getText().toString());
		// The category code is read from the TextView, not from the EditText that the submit
		// validation checked.
		iwantToComplaintRequest.setParamCode(tv_iwantto_complaint_class
				.getText().toString());
		String json = new Gson().toJson(iwantToComplaintRequest);
		// The signature is a 16-character MD5 of the request JSON plus a fixed salt. It is wrapped
		// with the request in Request2 and serialized a second time.
		String key = Key.md516(json + "SIGN_SALT_PLACEHOLDER");
		Request2<IwanttoComplaintRequest> request = new Request2<IwanttoComplaintRequest>(
				key, iwantToComplaintRequest);
		String jsonMsg = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", jsonMsg)
				.build().execute(new ResponseCallback<NeedDetails2Response>() {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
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
						// The response is parsed first with a String body just to read the CZJG
						// result code. Only "000000" leads to a second, typed parse for the
						// complaint id; any other code leaves the screen open.
						RetData<String> mRetData = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						String czjg = mRetData.getMSG().getCZJG();
						if (czjg.equals("000000")) {
							RetData<GetComplainIdResponse> mData = JSON
									.parseObject(
											response,
											new TypeReference<RetData<GetComplainIdResponse>>() {
											});
							complainId = mData.getMSG().getCZFH()
									.getComplainId()
									+ "";
							if (toYaImageLists.size() > 0) {
								// After this loop pos equals size minus 1, because every iteration
								// overwrites it. All uploads are started at once without waiting
								// for each other.
								for (int i = 0; i < toYaImageLists.size(); i++) {
									pos = i;
									getUpdateImage(toYaImageLists.get(i));

								}
							} else {
								// With no images, the complaint is complete as soon as the first
								// request succeeds.
								ToastUtil.showToast(mContext, "投诉成功！");
								finish();
							}
						}
					}
				});
	}

	/**
	 * 图片上传
	 */
	public void getUpdateImage(final String filePath) {
		// Uploads one image file as multipart data, tagged with complainId and a key derived from
		// the file length.
		UpdateHeadImageRequest updateHeadImageRequest = new UpdateHeadImageRequest();
		updateHeadImageRequest.setUserID(AppConfig.getUserId());
		updateHeadImageRequest.setYWMA("1025");
		updateHeadImageRequest.setCZMA("03");
		updateHeadImageRequest.setComplainId(complainId);
		if (filePath.length() > 0) {
			File file = new File(filePath);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				// available() on a freshly opened FileInputStream serves as the file size here. If
				// opening fails, the key is not set and fileLen keeps its previous value.
				fileLen = fis.available();
				fis.close();
				updateHeadImageRequest.setMemberHeadKey(Key
						.md516(fileLen + "HEAD_KEY_SALT_PLACEHOLDER"));
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		String json = new Gson().toJson(updateHeadImageRequest);
		String key = Key.md516(json + "SIGN_SALT_PLACEHOLDER");
		Request2<UpdateHeadImageRequest> request = new Request2<UpdateHeadImageRequest>(
				key, updateHeadImageRequest);
		String jsonMsg = new Gson().toJson(request);
		// Every file is sent under the field "queryImg" with the fixed name "queryImg.png",
		// whatever its actual format.
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addFile("queryImg", "queryImg.png", new File(filePath))
				.addParams("msg", jsonMsg).build()
				.execute(new ResponseCallback<ImageResposne>() {

					@Override
					public void onBefore(Request request) {
						// No loading indicator is shown for uploads; only the submit request shows
						// one.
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
						RetData<String> data = JSON.parseObject(response,
								new TypeReference<RetData<String>>() {
								});
						String czjg = data.getMSG().getCZJG();
						if (czjg.equals("000000")) {
							RetData<ImageResposne> mData = JSON.parseObject(
									response,
									new TypeReference<RetData<ImageResposne>>() {
									});
							if (czjg.equals("000000")) {
								// Each successful response tests and then decrements pos. With
								// three images, pos starts at 2, and the responses see 2, 1 and 0,
								// so only the third success finishes the screen. A failed upload
								// never decrements pos, so the screen stays open.
								if (pos-- == 0) {
									if(toYaImageLists.size()>0){
										toYaImageLists.clear();
										// Clears the list and the shared static bitmaps so nothing
										// remains for a later visit.
										Mdata.canvasBitmap.clear();
									}
									ToastUtil.showToast(mContext, "操作成功！");
									finish();
								}

							}
						}
					}
				});
	}

}
