/*
 * Runs an on-site inspection form from start to submit. On start it clears leftover drawings and
 * registers a receiver for finished drawings. It then asks the server (YWMA "1029") for the
 * sheet's building, room and inspection count, plus a draft to prefill, and chains five
 * category-list requests ("1008") whose raw responses are cached in AppConfig. Drawings from
 * CanvasActivity are written to cache files and shown in a grid; submit validates the fields,
 * posts the record ("1028"), then uploads each image against the returned sheetInspectId. Every
 * request is the body's Gson JSON plus SIGN_SALT, hashed by Key.md516, wrapped with the body in
 * Request2 and sent as the "msg" form field, where a CZJG of "000000" means success.
 */
package com.fentevio.carpenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Net;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.CommonListRequest;
import com.fentevio.carpenter.request.KindClassRequest;
import com.fentevio.carpenter.request.LineCollectionRequest;
import com.fentevio.carpenter.request.RoomNumRequest;
import com.fentevio.carpenter.request.UpdateHeadImageRequest;
import com.fentevio.carpenter.response.CommonQRespons1;
import com.fentevio.carpenter.response.CommonQRespons2;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.GetSheetInspectIdResponse;
import com.fentevio.carpenter.response.ImageResposne;
import com.fentevio.carpenter.response.KindClassResponse;
import com.fentevio.carpenter.response.NeedDetails2Response;
import com.fentevio.carpenter.response.RoomNumResponse;
import com.fentevio.carpenter.util.Date;
import com.fentevio.carpenter.util.DateUtil;
import com.fentevio.carpenter.util.FileUtils;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.util.Mdata;
import com.fentevio.carpenter.view.KindClassPopWindow;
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

public class LineCollectionActivity extends BaseActivity {
	/**
	 * Intent extra keys; initView reads the sheet id and user name under the first two.
	 */
	public static final String EXTRA_SHEETID = "extra_sheetId";
	public static final String EXTRA_USERNAME = "extra_username";
	public static final String EXTRA_INSPECTNUMBER = "extra_inspectNumber";
	// 接口地址及签名用的盐值
	private static final String SERVER_URL = AppConfig.getServerUrl() + "/api/appInterface.do";
	/**
	 * Appended to a body's JSON before hashing with Key.md516, so the server can check the
	 * signature of every request this activity sends.
	 */
	private static final String SIGN_SALT = "<SIGN_SALT>";
	/**
	 * Appended to an image file's byte count to derive the upload key in getUpdateImage.
	 */
	private static final String IMAGE_KEY_SALT = "<IMAGE_KEY_SALT>";
	private TextView tv_line_collection_over_splace;
	private EditText et_line_collection_over_splace;

	private EditText et_line_collection_content, et_line_collection_over_time,
			et_line_collection_begin_time, et_work_kind, et_work_statue,
			et_work_room, et_line_collection_ci;
	private EditText et_line_collection_dong, et_line_collection_hao,
			et_line_collection_ywround, et_line_collection_clpm,
			et_line_collection_jxs, et_line_collection_clbrand,
			et_line_collection_clsl, et_line_collection_data,
			et_line_collection_carpenter_name;
	private TextView tv_work_kind, tv_work_statue, tv_line_collection_name;
	private EditText et_line_collection_adddata, et_line_collection_ggxh,
			et_line_collection_ggdj, et_line_collection_phone,
			et_line_collection_money;
	private TextView tv_line_collection_sq;
	private RadioButton rb_line_collection_hz, rb_line_collection_bhz;
	private RadioGroup rg_line_collection_ifhz;
	/**
	 * Bound to the radio group through its listener and overwritten from a saved draft in
	 * to_goRoomNum; sent as-is in the request body.
	 */
	private String customeCooperate = "0";// 若客户配合则为0，不配合则为1
	private Bitmap head;
	private String avaterPath;
	/**
	 * Ends with a separator so timestamped file names can be appended directly; both setPicToView
	 * and setBitmaptoFile write here.
	 */
	private String cachePath = FileUtil.getCacheDownloadDir(mContext)
			+ File.separator;
	/**
	 * Fixed path for camera output; result code 2 hands this same path to CanvasActivity.
	 */
	private String takePhotoImage = FileUtil.getImageDownloadDir(mContext) + "/head.jpg";
	private Button btn_line_collection_submit;
	private String sheetId;
	private String customeName;
	/**
	 * Local file paths of the saved drawings; the grid shows them, the request carries them, and
	 * each one is uploaded after a successful submit.
	 */
	List<String> toYaImageLists;
	GridView gv_toya;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private String str_line_collection_dong, str_line_collection_hao;
	private String str_line_collection_over_time;
	private String str_work_statue;
	private String str_work_kind;
	private String str_line_collection_ggxh;
	private String str_line_collection_begin_time;
	private String str_line_collection_clsl;
	private String str_line_collection_clbrand;
	private String str_line_collection_clpm;
	private String str_line_collection_ggdj;
	private String str_line_collection_ywround;
	private String str_line_collection_content;
	private String str_line_collection_adddata;
	private String str_line_collection_adddata2;
	private String str_line_collection_carpenter_name;
	private String str_line_collection_over_splace;
	private String str_line_collection_data;
	private String str_line_collection_money;
	private String str_line_collection_phone;
	private String str_work_worker;
	private String str_line_collection_ci;
	private String str_line_collection_jxs;
	private RelativeLayout rl_work_worker;
	private EditText et_work_worker;

	private Date date;
	private TextView tv_work_worker;
	private String str_work_room;
	private RelativeLayout rl_work_kind;
	private RelativeLayout rl_work_statue;
	private RelativeLayout rl_work_room;
	private TextView tv_work_room;
	private RoomNumResponse roomNumResponse;
	private String sheetInspectId;
	private ImageView iv_iwantto_collection_chooseimage;
	/**
	 * Path of the image last opened in BigImageActivity, matched in result case 5 to know which
	 * entry to remove.
	 */
	String bigPath;
	CommonAdapter toYaAdapter;
	/**
	 * Offline queue being built: earlier unsent records restored from AppConfig plus the current
	 * one.
	 */
	private List<LineCollectionRequest> records;
	/**
	 * Signed JSON of the whole queue, kept only so onError can persist it when there is no
	 * network.
	 */
	private String jsonStringSave;
	private RelativeLayout rl_line_collection_over_splace;
	private int inspectNumber;
	private EditText print_title;
	/**
	 * Inflates the form layout through the base class, sets the title, then does all wiring and
	 * initial requests in initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_line_collection);
		titleBar.setTitleText("在线采集");
		initView();
	}

	/**
	 * Wires every view, then starts two independent request flows: the room and draft lookup, and
	 * the category-list chain.
	 */
	public void initView() {
		// Drawings left in the shared static list by an earlier screen would otherwise reappear
		// when the next broadcast arrives.
		Mdata.canvasBitmap.clear();
		toYaImageLists = new ArrayList<String>();
		// Paired with the unregister call in onDestroy; the receiver rebuilds the image grid each
		// time a drawing is finished.
		BroadcastController.register_TOYaImage_CollectionReceiver(mContext,
				toyaImageReceiver);
		gv_toya = (GridView) findViewById(R.id.gv_toya);
		roomNumResponse = new RoomNumResponse<String>();
		customeName = getIntent().getStringExtra(EXTRA_USERNAME);
		// Must be read before to_goRoomNum runs, because that request sends this sheet id.
		sheetId = getIntent().getStringExtra(EXTRA_SHEETID);
		// Date-picker helper used by the start and end time fields in onClick.
		date = new Date(LineCollectionActivity.this, "");
		// 施工工艺
		rl_work_worker = (RelativeLayout) findViewById(R.id.rl_work_worker);
		rl_work_worker.setOnClickListener(this);
		et_work_worker = (EditText) findViewById(R.id.et_work_worker);
		et_work_kind = (EditText) findViewById(R.id.et_work_kind);
		et_work_room = (EditText) findViewById(R.id.et_work_room);
		//巡检标题
		print_title = (EditText) findViewById(R.id.print_title);
		// 施工工种
		rl_work_kind = (RelativeLayout) findViewById(R.id.rl_work_kind);

		et_work_statue = (EditText) findViewById(R.id.et_work_statue);
		rl_work_statue = (RelativeLayout) findViewById(R.id.rl_work_statue);
		rl_line_collection_over_splace = (RelativeLayout) findViewById(R.id.rl_line_collection_over_splace);
		rl_work_kind.setOnClickListener(this);
		rl_work_statue.setOnClickListener(this);
		rl_line_collection_over_splace.setOnClickListener(this);

		et_line_collection_dong = (EditText) findViewById(R.id.et_line_collection_dong);
		et_line_collection_carpenter_name = (EditText) findViewById(R.id.et_line_collection_carpenter_name);
		et_line_collection_ci = (EditText) findViewById(R.id.et_line_collection_ci);
		et_line_collection_content = (EditText) findViewById(R.id.et_line_collection_content);
		et_line_collection_hao = (EditText) findViewById(R.id.et_line_collection_hao);
		et_line_collection_money = (EditText) findViewById(R.id.et_line_collection_money);
		et_line_collection_over_splace = (EditText) findViewById(R.id.et_line_collection_over_splace);
		tv_line_collection_over_splace = (TextView) findViewById(R.id.tv_line_collection_over_splace);
		tv_work_kind = (TextView) findViewById(R.id.tv_work_kind);
		tv_work_statue = (TextView) findViewById(R.id.tv_work_statue);
		tv_work_worker = (TextView) findViewById(R.id.tv_work_worker);
		et_line_collection_phone = (EditText) findViewById(R.id.et_line_collection_phone);
		et_line_collection_ywround = (EditText) findViewById(R.id.et_line_collection_ywround);
		et_line_collection_begin_time = (EditText) findViewById(R.id.et_line_collection_begin_time);
		et_line_collection_over_time = (EditText) findViewById(R.id.et_line_collection_over_time);
		tv_line_collection_name = (TextView) findViewById(R.id.tv_line_collection_name);
		tv_line_collection_sq = (TextView) findViewById(R.id.tv_line_collection_sq);
		et_line_collection_adddata = (EditText) findViewById(R.id.et_line_collection_adddata);
		et_line_collection_clpm = (EditText) findViewById(R.id.et_line_collection_clpm);
		et_line_collection_jxs = (EditText) findViewById(R.id.et_line_collection_jxs);
		et_line_collection_clbrand = (EditText) findViewById(R.id.et_line_collection_clbrand);
		et_line_collection_clsl = (EditText) findViewById(R.id.et_line_collection_clsl);
		et_line_collection_data = (EditText) findViewById(R.id.et_line_collection_data);
		et_line_collection_ggdj = (EditText) findViewById(R.id.et_line_collection_ggdj);

		tv_line_collection_name.setText(AppConfig.getUserInfo(mContext)
				.getCustomName());

		LinearLayout ll_line_collection_over_time = (LinearLayout) findViewById(R.id.ll_line_collection_over_time);
		LinearLayout ll_line_collection_begin_time = (LinearLayout) findViewById(R.id.ll_line_collection_begin_time);
		ll_line_collection_begin_time.setOnClickListener(this);
		ll_line_collection_over_time.setOnClickListener(this);

		rg_line_collection_ifhz = (RadioGroup) findViewById(R.id.rg_line_collection_ifhz);
		et_line_collection_ggxh = (EditText) findViewById(R.id.et_line_collection_ggxh);
		rb_line_collection_bhz = (RadioButton) findViewById(R.id.rb_line_collection_bhz);
		rb_line_collection_hz = (RadioButton) findViewById(R.id.rb_line_collection_hz);
		// Matches the field default of "0", so the radio state and customeCooperate agree before
		// the user touches the group.
		rb_line_collection_hz.setChecked(true);
		rl_work_room = (RelativeLayout) findViewById(R.id.rl_work_room);
		rl_work_room.setOnClickListener(this);
		iv_iwantto_collection_chooseimage = (ImageView) findViewById(R.id.iv_iwantto_collection_chooseimage);

		et_line_collection_begin_time.setOnClickListener(this);
		et_line_collection_over_time.setOnClickListener(this);
		btn_line_collection_submit = (Button) findViewById(R.id.btn_line_collection_submit);
		btn_line_collection_submit.setOnClickListener(this);
		RelativeLayout ll_iwantto_collecion_chooseimage = (RelativeLayout) findViewById(R.id.ll_iwantto_collecion_chooseimage);
		ll_iwantto_collecion_chooseimage.setOnClickListener(this);
		tv_work_room = (TextView) findViewById(R.id.tv_work_room);
		to_goRoomNum();

		// Any checked id other than the cooperating button, including the other button, sets "1".
		rg_line_collection_ifhz
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == rb_line_collection_hz.getId()) {
							customeCooperate = "0";

						} else {
							customeCooperate = "1";
						}
					}
				});
		// Starts the chain at "002"; each success in getKindClass requests the next code, up to
		// "006".
		getKindClass("002");
	}

	/**
	 * Each category row opens KindClassPopWindow with its own param code and the edit-text and
	 * text-view pair that receives the choice. These codes are the same ones whose lists
	 * getKindClass caches.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.et_line_collection_begin_time:
			date.dateTimePicKDialog3(et_line_collection_begin_time);
			break;
		case R.id.et_line_collection_over_time:
			date.dateTimePicKDialog3(et_line_collection_over_time);
			break;
		case R.id.rl_work_room:

			new KindClassPopWindow(v, mContext, "004", et_work_room,
					tv_work_room, "collection", rl_work_room);
			break;
		case R.id.rl_line_collection_over_splace:
			new KindClassPopWindow(v, mContext, "005",
					et_line_collection_over_splace, tv_line_collection_over_splace, "collection",
					rl_line_collection_over_splace);
			break;
		case R.id.rl_work_kind:
			new KindClassPopWindow(v, mContext, "002", et_work_kind,
					tv_work_kind, "collection", rl_work_kind);
			break;
		case R.id.rl_work_worker:

			new KindClassPopWindow(v, mContext, "003", et_work_worker,
					tv_work_worker, "collection", rl_work_worker);
			break;
		case R.id.rl_work_statue:

			new KindClassPopWindow(v, mContext, "006", et_work_statue,
					tv_work_statue, "collection", rl_work_statue);
			break;

		case R.id.ll_iwantto_collecion_chooseimage:
			// Image source popup; its choice comes back through onActivityResult with code 1, 2 or
			// 3.
			new TuYaChooseImagePopWindow(iv_iwantto_collection_chooseimage,
					mContext, this, takePhotoImage);
			break;
		case R.id.btn_line_collection_submit:
			// The checks are nested, so they run in this order and stop at the first failure. Only
			// when the title, times, place, kind, status, name, phone, content, craft and room
			// checks all pass is the form serialized and posted.
			if (!AppContext.etIsEmpty(print_title, "巡检标题不能为空！")) {
				
			
			if(!AppContext.etIsEmpty(et_line_collection_over_time, "巡检结束时间不能为空！")){
				if(! AppContext.etIsEmpty(et_line_collection_begin_time, "巡检开始时间不能为空！")){
					if(!AppContext.etIsEmpty(et_line_collection_over_splace, "巡检记录位置不能为空！")){
						if(!AppContext.etIsEmpty(et_work_kind, "施工工种不能为空！")){
							if(!AppContext.etIsEmpty(et_work_statue, "施工状态不能为空！")){
								if(!AppContext.etIsEmpty(et_line_collection_carpenter_name, "工匠姓名不能为空！")){
									if(!AppContext.isPhone(et_line_collection_phone, mContext)){
										if(!AppContext.etIsEmpty(et_line_collection_content, " 巡检内容不能为空！")){
											if(!AppContext.etIsEmpty(et_work_worker, " 施工工艺不能为空！")){
												if(!AppContext.etIsEmpty(et_work_room, " 施工房间不能为空！")){

														// getLineCollection must run first, since it also
														// fills jsonStringSave, which onError may persist.
														to_LineCollection(getLineCollection());
													
												}

											}
										}
									}
								}
							}
						}
					}
				}
			}
			}
			break;

		}
	}

	/**
	 * Rebuilds the adapter over the given list each time rather than refreshing the old one, so
	 * toYaAdapter always points at the latest grid adapter.
	 */
	public void getData(List<String> data) {
		toYaAdapter = new CommonAdapter<String>(mContext, data,
				R.layout.activity_toya_image) {
			@Override
			public void convert(ViewHolder helper, String item) {

				ImageView iv_toya_image = helper
						.getView(R.id.iv_toya_image);
				imageLoader.displayImage("file://" + item, iv_toya_image,
						ImageLoaderUtil.getCommonImageOptions());
				iv_toya_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Captured per cell so that result code 5 can find which path the viewer
						// was showing.
						bigPath = item;
						Intent mIntent = new Intent();
						mIntent.setClass(mContext, BigImageActivity.class);
						mIntent.putExtra("extra_bitmap", item);
						// Request code 5 routes the viewer's delete answer to case 5 of
						// onActivityResult.
						startActivityForResult(mIntent, 5);

					}
				});
			}
		};
		gv_toya.setAdapter(toYaAdapter);
	}

	String toyaImagePath;
	/**
	 * Reacts only to the collection drawing action; it first re-saves all canvas bitmaps, then
	 * rebinds the grid to the new paths.
	 */
	private BroadcastReceiver toyaImageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.fentevio.beautiful.ACTION_TOYAIMAGE_COLLECTION")) {
				setBitmaptoFile();
				getData(toYaImageLists);

			}
		}
	};

	/**
	 * Rewrites the list from scratch: every bitmap in Mdata.canvasBitmap is saved again under a
	 * new name, and only successful saves are listed. A failed save simply leaves a gap, so list
	 * positions may not match bitmap indexes.
	 */
	public void setBitmaptoFile() {
		toYaImageLists.clear();
		for (int i = 0; i < Mdata.canvasBitmap.size(); i++) {
			// The loop index follows the seconds-resolution timestamp so files saved within one
			// second differ. For example, two bitmaps give names ending in stamp+"0.jpg" and
			// stamp+"1.jpg".
			toyaImagePath = cachePath + DateUtil.getCurrentDate("yyyyMMddHHmmss")
					+ i + ".jpg";
			Boolean ifSave = FileUtils.saveBitmap2file(Mdata.canvasBitmap.get(i),
					toyaImagePath);
			if (ifSave) {
				toYaImageLists.add(toyaImagePath);
			}

		}
	}

	/**
	 * Results other than RESULT_OK are ignored completely, including the call to super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {

					// Code 1 carries a content Uri; the file path is read from the MediaStore DATA
					// column of that Uri.
					Uri selectedImage = data.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					if (cursor == null) {
						break;
					}
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// Yields null when the cursor has no row or lacks the column.
					String picturePath = cursor.moveToFirst() && columnIndex >= 0
							? cursor.getString(columnIndex) : null;
					cursor.close();
					Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
					// Stops here when the file cannot be decoded, so nothing is saved or opened.
					if (bitmap == null) {
						break;
					}
					setPicToView(bitmap);
					// setPicToView has just set avaterPath, and CanvasActivity is told which file
					// to draw on through this shared static.
					Mdata.imagePath = avaterPath;
					Intent mIntent = new Intent();
					mIntent.putExtra("extra_type", "collection");
					mIntent.setClass(mContext, CanvasActivity.class);
					startActivity(mIntent);

				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {
					// The camera wrote straight to takePhotoImage, so no copy is made before
					// opening the canvas.
					Mdata.imagePath = takePhotoImage;
					Intent mIntent = new Intent();
					mIntent.putExtra("extra_type", "collection");
					mIntent.setClass(mContext, CanvasActivity.class);
					startActivity(mIntent);

				}
				break;
			case 3:
				if (data != null) {
					Bundle extras = data.getExtras();
					// Code 3 returns the bitmap itself in the "data" extra; this path opens the
					// canvas with type "complaint" rather than "collection".
					head = extras.getParcelable("data");// bundle的extras数据中的data，是bitmap类型
					if (head != null) {
						setPicToView(head);
						Mdata.imagePath = avaterPath;
						Intent mIntent = new Intent();
						mIntent.putExtra("extra_type", "complaint");
						mIntent.setClass(mContext, CanvasActivity.class);
						startActivity(mIntent);

					}
				}
				break;
			case 5:
				// Removes every grid entry equal to the viewed path when the viewer answers "yes".
				String isDelete = data.getStringExtra("extra_isdelete");
				if (isDelete.equals("yes")) {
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
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Bitmap mBitmap) {
		// Writes the bitmap as a full-quality JPEG named by the current second. If external
		// storage is not mounted it writes nothing, and avaterPath keeps its previous value.
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			return;
		}
		FileOutputStream b = null;

		// Seconds resolution: two saves within the same second reuse one name and the second
		// overwrites the first.
		avaterPath = cachePath + DateUtil.getCurrentDate("yyyyMMddHHmmss")
				+ ".jpg";
		DebugUtil.d("avaterPath--->" + avaterPath);
		try {
			b = new FileOutputStream(avaterPath);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The stream is flushed and closed even when compress fails; close errors are only
			// logged.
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
		// Matches the registration in initView so the receiver does not outlive the activity.
		BroadcastController.unregisterReceiver(mContext, toyaImageReceiver);
		super.onDestroy();
	}

	/**
	 * Snapshots every edit text into its string field so getLineCollection can read them; it must
	 * run before the body is built.
	 */
	public void getStr() {
		str_work_statue = et_work_statue.getText().toString();
		str_work_worker = et_work_worker.getText().toString();
		str_line_collection_phone = et_line_collection_phone.getText()
				.toString();
		str_work_kind = et_work_kind.getText().toString();
		str_line_collection_adddata = et_line_collection_adddata.getText()
				.toString();
		str_line_collection_begin_time = et_line_collection_begin_time
				.getText().toString();
		str_line_collection_carpenter_name = et_line_collection_carpenter_name
				.getText().toString();
		str_line_collection_ci = et_line_collection_ci.getText().toString();
		str_line_collection_clpm = et_line_collection_clpm.getText().toString();
		str_line_collection_content = et_line_collection_content.getText()
				.toString();
		str_line_collection_dong = et_line_collection_dong.getText().toString();
		str_line_collection_hao = et_line_collection_hao.getText().toString();
		str_line_collection_jxs = et_line_collection_jxs.getText().toString();
		str_line_collection_money = et_line_collection_money.getText()
				.toString();
		str_line_collection_over_splace = et_line_collection_over_splace
				.getText().toString();
		str_line_collection_over_time = et_line_collection_over_time.getText()
				.toString();
		str_line_collection_ywround = et_line_collection_ywround.getText()
				.toString();
		str_line_collection_clbrand = et_line_collection_clbrand.getText()
				.toString();
		str_line_collection_clsl = et_line_collection_clsl.getText().toString();
		str_line_collection_ggxh = et_line_collection_ggxh.getText().toString();
		str_line_collection_ggdj = et_line_collection_ggdj.getText().toString();
		str_work_room = et_work_room.getText().toString();
		str_line_collection_data = et_line_collection_data.getText().toString();
	}

	/**
	 * Both are shared across calls: pos counts pending image uploads and fileLen holds the last
	 * measured file size.
	 */
	int pos, fileLen = 1;

	// 在线采集的全部数据的请求数据----start
	public String getLineCollection() {
		// Starts an empty list each submit; it is replaced below if an offline queue was saved
		// before.
		records = new ArrayList<LineCollectionRequest>();

		getStr();
		LineCollectionRequest body = new LineCollectionRequest();
		body.setYWMA("1028");
		// Code-type fields below take the hidden text views, which hold codes, while their edit
		// texts hold display names; to_goRoomNum fills both halves in the same way.
		body.inspectTitle = print_title.getText().toString();
		body.setConstructStatus(tv_work_statue.getText().toString());// 施工状态
		body.setCraftWorkCode(tv_work_worker.getText().toString());// 施工工艺
		body.setCraftsmanName(str_line_collection_carpenter_name);// 工匠姓名
		body.setCustomePhone(str_line_collection_phone);// 客户电话
		body.setHouseCode(tv_work_room.getText().toString());// 施工房间code
		body.setInspectAgency(str_line_collection_jxs);// 检测机构
		body.setInspectBrand(str_line_collection_clbrand);// 检测材料品牌
		body.setInspectContent(str_line_collection_content);// 巡检内容
		body.setInspectMark(str_line_collection_adddata);
		body.setInspectMaterial(str_line_collection_clpm);// 检测材料品名
		body.setInspectMaterialNumber(str_line_collection_clsl);// 检测材料数量
		body.setInspectModel(str_line_collection_ggxh);// 检测材料规格型号
		body.setInspectNumber(str_line_collection_ci);// 巡检次数
		body.setParamCode(tv_line_collection_over_splace.getText().toString());// 位置
																				// code
		body.setWorkCode(tv_work_kind.getText().toString());// 工种属性
		body.setCustomMark(str_line_collection_data);
		body.setCustomeCooperate(customeCooperate);
		body.setComparryMoney(str_line_collection_money);
		body.setBusinessRange(str_line_collection_ywround);
		body.setUserID(AppConfig.getUserId());// 雇员工号

		try {
			body.setInspectStartTime(str_line_collection_begin_time);// 巡检开始时间
			body.setInspectEndTime(str_line_collection_over_time);// 巡检结束时间

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		body.setSheetId(sheetId);// 拆单ID
		body.setInspectMaterialMoney(str_line_collection_ggdj);// 检测材料参考单价
		// The signature covers the body as it stands here, before setImagesPath; moving that call
		// above this line would change the signed text.
		String jsonString = new Gson().toJson(body);
		String signature = Key.md516(jsonString + SIGN_SALT);
		Request2<LineCollectionRequest> request = new Request2<LineCollectionRequest>(
				signature, body);
		// A queue saved by an earlier offline failure is parsed back, and this record is added to
		// it. For example, one saved record plus a new offline failure saves a list of two.
		if (AppConfig.getLineCollection() != null
				&& AppConfig.getLineCollection().length() >= 1) {

			CommonQRespons1<CommonQRespons2<LineCollectionRequest>> mQRespons1 = new Gson()
					.fromJson(
							AppConfig.getLineCollection(),
							new TypeToken<
									CommonQRespons1<CommonQRespons2<LineCollectionRequest>>>() {
							}.getType()); // 返回的数据全部加载

			records = mQRespons1.getMSG().getListData();
		}
		// The paths attach to the same object that the request wraps, so they appear in both the
		// returned JSON and the saved queue.
		body.setImagesPath(toYaImageLists);

		records.add(body);
		CommonListRequest<LineCollectionRequest> body2 = new CommonListRequest<>();
		body2.setListData(records);
		Request2<CommonListRequest<LineCollectionRequest>> request2 = new Request2<>(
				signature, body2);
		jsonStringSave = new Gson().toJson(request2); // 保存json数据加图片地址
		return new Gson().toJson(request); // 提交网络的json數據
	}

	/**
	 * Signs and wraps a record that already exists, using the same pattern as getLineCollection.
	 */
	public String getlxCollection(LineCollectionRequest body) {
		String jsonString_lx = new Gson().toJson(body);
		String secret = Key.md516(jsonString_lx + SIGN_SALT);
		final Request2<LineCollectionRequest> request = new Request2<LineCollectionRequest>(
				secret, body);
		return new Gson().toJson(request);
	}

	// 网络连接提交在线采集数据实现
	public void to_LineCollection(final String jsonString) {
		// Disabled against double submit; it is re-enabled only on an error while connected or on
		// a non-success CZJG.
		btn_line_collection_submit.setClickable(false);
		OkHttpUtils
				.post()
				.url(SERVER_URL)
				.addParams("msg", jsonString)
				.build()
				.execute(
						new ResponseCallback<String>() {

							@Override
							public void onBefore(Request request) {
								super.onBefore(request); // 显示进度条等
								showLoading("正在请求服务器...", true);
							}

							@Override
							public void onAfter() {
								super.onAfter(); // 隐藏进度条等
								dismissLoading();
							}

							@Override
							public void onError(Call call, Exception e) {
								AppContext.ifNet();

								// Only a lost connection saves the queue and tells the user it
								// will be sent later; other errors just let the user retry.
								if (!Net.isNetworkConnected(mContext)) {

									AppConfig
											.setLineCollection(jsonStringSave);
									ToastUtil
											.showToast(
													mContext,
													"网络不给力!"
															+ "请在有网的情况下打开app,我们会自动为您提交此数据");
								} else {
									btn_line_collection_submit.setClickable(true);
								}
							}

							@Override
							public void onResponse(String response) {
								// First parse reads only the result code; the typed payload is
								// parsed from the same text only after "000000".
								RetData<String> data = JSON.parseObject(
										response,
										new TypeReference<RetData<String>>() {
										});
								String czjg = data.getMSG().getCZJG();

								if (czjg.equals("000000")) {
									RetData<GetSheetInspectIdResponse> data1 = JSON
											.parseObject(
													response,
													new TypeReference<RetData<GetSheetInspectIdResponse>>() {
													});
									// Concatenating an empty string turns the id into text;
									// getUpdateImage reads this field for every upload.
									sheetInspectId = data1.getMSG().getCZFH()
											.getSheetInspectId()
											+ "";
									if (toYaImageLists.size() > 0) {
										for (int i = 0; i < toYaImageLists
												.size(); i++) {
											// After the loop pos equals the list size minus one,
											// the countdown that getUpdateImage's responses
											// consume.
											pos = i;
											getUpdateImage(toYaImageLists
													.get(i));// 保存服务器图片地址
										}

									} else {
										ToastUtil
												.showToast(mContext, "操作成功！");
									
										// With no images the screen closes right after the record
										// is accepted.
										finish();
									}

								} else {
									btn_line_collection_submit.setClickable(true);
								}
							}

						});
	}

	/* 网络连接获取全局房间号 */
	public void to_goRoomNum() {
		// Fetches building, room and inspection count for the sheet, and a saved draft when there
		// is one.
		RoomNumRequest body = new RoomNumRequest();
		body.setYWMA("1029"); // 1029
		body.setSheetId(sheetId);
		String jsonString = new Gson().toJson(body);
		String secret = Key.md516(jsonString + SIGN_SALT);

		Request2<RoomNumRequest> request = new Request2<RoomNumRequest>(secret,
				body);
		jsonString = new Gson().toJson(request);
		OkHttpUtils
				.post()
				.url(SERVER_URL)
				.addParams("msg", jsonString)
				.build()
				.execute(
						new ResponseCallback<NeedDetails2Response>() {

							@Override
							public void onBefore(Request request) {
								super.onBefore(request); // 显示进度条等
								showLoading("正在请求服务器...", true);
							}

							@Override
							public void onAfter() {
								super.onAfter(); // 隐藏进度条等
								dismissLoading();
							}

							@Override
							public void onError(Call call, Exception e) {
								AppContext.ifNet();

							}

							@Override
							public void onResponse(String response) {
								RetData<String> data = JSON.parseObject(
										response,
										new TypeReference<RetData<String>>() {
										});
								// On any CZJG other than "000000" the form is left untouched.
								String czjg = data.getMSG().getCZJG();
								if (czjg.equals("000000")) {
									RetData<RoomNumResponse<String>> data1 = JSON
											.parseObject(
													response,
													new TypeReference<RetData<RoomNumResponse<String>>>() {
													});

									roomNumResponse = data1
											.getMSG().getCZFH();

									// String.valueOf keeps setText on its String overload whatever
									// type the getters return.
									et_line_collection_dong
											.setText(String.valueOf(roomNumResponse
													.getVillageRidgepole()));
									et_line_collection_hao
											.setText(String.valueOf(roomNumResponse
													.getVillageRoomNumber()));
									et_line_collection_ci
											.setText(roomNumResponse
													.getInspectNumber()
													+ "");
									inspectNumber = roomNumResponse.getInspectNumber();
									// "1" marks that a saved draft exists; the response is then
									// parsed a third time with the draft type to prefill the form.
									if(data1.getMSG().getCZFH().getIsAppSheetVoListNull().equals("1")){
										
										RetData<RoomNumResponse<LineCollectionRequest>> data2 = JSON
												.parseObject(
														response,
														new TypeReference<RetData<RoomNumResponse<LineCollectionRequest>>>() {
														});
										LineCollectionRequest req = data2.getMSG().getCZFH().getAppSheetInspectVo();
										
										//巡检标题
										print_title.setText(req.inspectTitle);
										
										//施工状态
										et_work_statue.setText(req.getConstructStatusName());
										// Each category gets two values: the display name goes
										// into the edit text, and the code goes into the text view
										// that getLineCollection sends.
										tv_work_statue.setText(req.getStatusParam());
										
										//施工工艺
										et_work_worker.setText(req.getCraftworkName());
										tv_work_worker.setText(req.getCraftworkParam());
										
										//工匠姓名
										et_line_collection_carpenter_name.setText(req.getCraftmanXJ());
										
										//客户电话
										et_line_collection_phone.setText(req.getCustomePhone());
										
										//施工房间
										et_work_room.setText(req.getHouseName());
										tv_work_room.setText(req.getHouseCode());
										
										//检测机构
										et_line_collection_jxs.setText(req.getInspectAgency());
										
										//检测材料品牌
										et_line_collection_clbrand.setText(req.getInspectBrand());
										
										//巡检内容
										et_line_collection_content.setText(req.getInspectContent());
										
										et_line_collection_data.setText(req.getCustomMark());
										
										//检测材料品名
										et_line_collection_clpm.setText(req.getInspectMaterial());
										
										//检测材料数量
										et_line_collection_clsl.setText(req.getInspectMaterialNumber());
										
										//检测材料规格型号
										et_line_collection_ggxh.setText(req.getInspectModel());
										
										//检测材料参考单价
										et_line_collection_ggdj.setText(req.getInspectMaterialMoney());
										
										//巡检记录位置
										et_line_collection_over_splace.setText(req.getParamsName());
										tv_line_collection_over_splace.setText(req.getParams());
										
										//施工工种属性
										et_work_kind.setText(req.getWorkParamName());
										tv_work_kind.setText(req.getWorkParam());
										
										
										et_line_collection_adddata.setText(req.getInspectMark());
										et_line_collection_money.setText(req.getComparryMoney());
										et_line_collection_ywround.setText(req.getComparryScope());
										et_line_collection_begin_time.setText(req.getInspectStartTime());
										et_line_collection_over_time.setText(req.getInspectEndTime());
										// Only "0" and "1" change the radio buttons, and the
										// checked-change listener then updates customeCooperate to
										// match.
										if(req.getCustomeCooperate().equals("0")){
											rb_line_collection_hz.setChecked(true);
											rb_line_collection_bhz.setChecked(false);
										}
										if(req.getCustomeCooperate().equals("1")){
											rb_line_collection_hz.setChecked(false);
											rb_line_collection_bhz.setChecked(true);
										}
									}
									
								}
							}

						});
	}

	/*
	 * 网络连接上传图片到服务器获取图片地址
	 */
	public void getUpdateImage(final String filePath) {

		// Uploads one drawing as a multipart file with a signed "msg" describing it. The upload
		// key is Key.md516 of the file's byte count plus IMAGE_KEY_SALT, for example the text
		// "2048" followed by the salt for a 2048-byte file.
		final UpdateHeadImageRequest image = new UpdateHeadImageRequest();
		image.setUserID(AppConfig.getUserId());
		image.setYWMA("1025");
		image.setCZMA("04");
		image.setSheetInspectId(sheetInspectId);
		// For an empty path no key is set, and fileLen keeps its value from the last call.
		if (filePath.length() > 0) {

			File dF = new File(filePath);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(dF);
				// available() on a freshly opened file stream is used as the file length.
				fileLen = fis.available();
				fis.close();
				image.setMemberHeadKey(Key.md516(fileLen + IMAGE_KEY_SALT));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String jsonString2 = new Gson().toJson(image);
		String signature = Key.md516(jsonString2 + SIGN_SALT);
		Request2<UpdateHeadImageRequest> request = new Request2<UpdateHeadImageRequest>(
				signature, image);
		jsonString2 = new Gson().toJson(request);

		OkHttpUtils
				.post()
				.url(SERVER_URL)
				.addFile("queryImg", "queryImg.png", new File(filePath))
				.addParams("msg", jsonString2).build()
				.execute(new ResponseCallback<ImageResposne>() {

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
								RetData<String> data = JSON.parseObject(
										response,
										new TypeReference<RetData<String>>() {
										});
								String czjg = data.getMSG().getCZJG();
								if (czjg.equals("000000")) {
									RetData<ImageResposne> data2 = JSON
											.parseObject(
													response,
													new TypeReference<RetData<ImageResposne>>() {
													});

									// Each successful upload decrements pos, and the call that
									// sees zero closes the screen. With three images pos starts at
									// 2, and the third success reads 0, clears the lists and
									// finishes.
									if (czjg.equals("000000")) {
										if (pos-- == 0) {

											if (toYaImageLists.size() > 0) {
												toYaImageLists.clear();
												Mdata.canvasBitmap.clear();
											}
									
												ToastUtil
														.showToast(mContext,
																"操作成功！");
											
											finish();
										}
									}
								}

							}

						});

	}

	// 依次获取各分类对应的全部列表
	public void getKindClass(final String paramCode) {
		// Caches one category list per param code, with the requests run in sequence: "002" to
		// "006", each one sent only after the previous one succeeded.
		KindClassRequest body = new KindClassRequest();
		body.setYWMA("1008"); // 1008
		body.setParamCode(paramCode);
		String jsonString = new Gson().toJson(body);
		String signature = Key.md516(jsonString + SIGN_SALT);
		Request2<KindClassRequest> request = new Request2<KindClassRequest>(signature,
				body);
		jsonString = new Gson().toJson(request);
		OkHttpUtils
				.post()
				.url(SERVER_URL)
				.addParams("msg", jsonString)
				.build()
				.execute(
						new ResponseCallback<GetListResponse<KindClassResponse>>() {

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
								RetData<String> data = JSON.parseObject(
										response,
										new TypeReference<RetData<String>>() {
										});
								String czjg = data.getMSG().getCZJG();
								if (czjg.equals("000000")) {

									if (paramCode.equals("002")) {
										// Each raw response is stored unparsed under its own
										// AppConfig setter, then the next code is requested.
										AppConfig.setCollectionSggz(response);
										getKindClass("003");
									}
									if (paramCode.equals("003")) {
										AppConfig.setCollectionSggy(response);
										getKindClass("004");
									}
									if (paramCode.equals("004")) {
										AppConfig.setCollectionSgfj(response);
										getKindClass("005");
									}
									if (paramCode.equals("005")) {
										AppConfig.setCollectionJlwz(response);
										getKindClass("006");
									}
									// "006" ends the chain without a further request.
									if (paramCode.equals("006")) {
										AppConfig.setCollectionGjsgzt(response);
									}

								}

							}

						});

	}

}
