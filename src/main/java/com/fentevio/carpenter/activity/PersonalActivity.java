/*
 * Shows and edits the signed-in user's profile: it loads a LoginResponse from AppConfig, fills the
 * screen, and lets the user change head image, nickname, sex, title (kind) and province/city. Sex,
 * kind and city edits change the shared userInfo in place and then call to_goUpadate, which sends
 * a signed POST to appInterface.do. Only when the reply's CZJG is "000000" does modifyFinished
 * save userInfo back to AppConfig and redraw the screen. The head image flows from the chooser
 * popup to onActivityResult (code 1 or 2), then cropPhoto (code 3), then setPicToView writes a
 * JPEG and getUpdateImage uploads it. The nickname is edited in UpdatePersonalMsgActivity and is
 * only stored locally when it returns.
 */
package com.fentevio.carpenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.PopKindAdapter;
import com.fentevio.carpenter.addr.CityPicker;
import com.fentevio.carpenter.addr.CityPicker.testCity;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.KindClassRequest;
import com.fentevio.carpenter.request.UpdateHeadImageRequest;
import com.fentevio.carpenter.request.UpdatePersonalMsgRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.ImageResposne;
import com.fentevio.carpenter.response.KindClassResponse;
import com.fentevio.carpenter.response.LoginResponse;
import com.fentevio.carpenter.util.DateUtil;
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

/**
 * Clicks on every view set up in initData go to onClick, and initData must run after
 * setAbContentView because it looks up views in that layout.
 */
public class PersonalActivity extends BaseActivity{
	/**
	 * Request code for the nickname screen, kept apart from codes 1, 2 and 3, which
	 * onActivityResult uses for gallery, camera and crop.
	 */
	public static final int REQCODE_NAME = 5;
	/**
	 * Carries the nickname both ways: the current text is sent out, and the edited value is read
	 * back under the same key.
	 */
	public static final String EXTRA_CODE_NAME = "extra_code_name";
	public static final String EXTRA_CODE_ZHICHENG = "extra_code_zhicheng";
	/**
	 * window is the sex popup and window2 is the kind list; after a successful update,
	 * to_goUpadate dismisses whichever of them is non-null.
	 */
	private PopupWindow window,window2;
	private View contentView,view2;
	/**
	 * Set only by setPicToView when external storage is mounted; while it is null, the crop result
	 * is not uploaded.
	 */
	private String avaterPath;
	private RelativeLayout rl_mine_personal_sex;
	//返回
	private ImageView iv_headimg,iv_personal_headimg,iv_personal_head;
	private EditText et_personal_technical;
	private TextView textView,tv_up_addr,tv_personal_sex,tv_personal_nickname,tv_personal_is_attestation,tv_personal_addr,tv_personal_phone,tv_personal_technical2,tv_personal_role,tv_upsex;
	/**
	 * Ends with a separator, so setPicToView can append a file name directly.
	 */
	private String cachePath = FileUtil.getCacheDownloadDir(mContext)+File.separator;
	/**
	 * Fixed path handed to the chooser popup; the camera branch (code 2) crops the photo found at
	 * this path.
	 */
	private String takePhotoImage = FileUtil.getImageDownloadDir(mContext)+"/head.jpg";
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Written by the sex buttons, where "女" pairs with sex code 1 and "男" with 0.
	 */
	private String sexStr= "女";
	private View mDatePopView;
	private PopupWindow mDatePop;
	private CityPicker cityPicker;
	private Bitmap head;
	
	private PopupWindow mCityPop;  
    private View cityPopView;
    /**
     * Loaded once in initData; every edit path changes this object before sending, and
     * modifyFinished persists it.
     */
    private LoginResponse userInfo;
    private List<KindClassResponse> kindClassResponses;
    private ListView pop_listview;
    PopKindAdapter popKindAdapter;
    /**
     * Filled only by the CityPicker callback; to_goUpadate sends them with every update, including
     * sex and kind changes.
     */
    private String cityCode,provinceCode;
    private TextView Select_Ok,Select_Cancel;
    /**
     * Static so that the static handler can update these labels.
     */
    private static TextView sheng_Text,shi_Text;
    private static String mSheng,mShi,mShengCode,mShiCode,mquxian;
    /**
     * Set by the OK button to province, two spaces, then city; reset to empty by Cancel.
     */
    public static String city_all = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setAbContentView(R.layout.activity_personal);
    	titleBar.setTitleText("我的账户");
		initData();
    }



   
    /**
     * 初始化
     */
    public void initData(){
    	iv_headimg = (ImageView) findViewById(R.id.iv_headimg_back);
    	iv_personal_headimg = (ImageView) findViewById(R.id.iv_personal_headimg);
    	iv_headimg.setOnClickListener(this);
    	iv_personal_headimg.setOnClickListener(this);
    	Button btn_back_login = (Button) findViewById(R.id.btn_back_login);
    	btn_back_login.setOnClickListener(this);
    	RelativeLayout rl_personal_addr = (RelativeLayout) findViewById(R.id.rl_personal_addr);
    	rl_personal_addr.setOnClickListener(this);
    	tv_personal_addr = (TextView) findViewById(R.id.tv_personal_addr);
    	RelativeLayout rl_personal_nickname = (RelativeLayout) findViewById(R.id.rl_personal_nickname);
    	rl_personal_nickname.setOnClickListener(this);
    	RelativeLayout rl_personal_technical = (RelativeLayout) findViewById(R.id.rl_personal_technical);
    	rl_personal_technical.setOnClickListener(this);
    	RelativeLayout rl_personal_sex = (RelativeLayout) findViewById(R.id.rl_personal_sex);
    	tv_personal_sex = (TextView) findViewById(R.id.tv_personal_sex);
    	rl_personal_sex.setOnClickListener(this);
    	tv_personal_nickname = (TextView) findViewById(R.id.tv_personal_nickname);
    	tv_personal_is_attestation = (TextView) findViewById(R.id.tv_personal_is_attestation);	
    	tv_personal_phone = (TextView) findViewById(R.id.tv_personal_phone);
    	et_personal_technical = (EditText) findViewById(R.id.et_personal_technical);
    	tv_personal_technical2 = (TextView) findViewById(R.id.tv_personal_technical2);
    	tv_personal_role = (TextView) findViewById(R.id.tv_personal_role);
    	kindClassResponses = new ArrayList<KindClassResponse>();
    	// userInfo must be loaded before showView, which dereferences it throughout.
    	userInfo = AppConfig.getUserInfo(mContext);
    	showView();
    	 
    	// The city popup is built once here, so showSelectionCityPOP only needs to show it.
    	selectionCityPOP(R.layout.select_city_pop_main_layout);
    }
    /**
     * Byte length of the saved avatar, measured in getUpdateImage and mixed into the head key.
     */
    int fileLen = 1;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent mIntent = new Intent();
		switch (v.getId()) {
			case R.id.iv_headimg_back:
				//弹出图片选择框
				new TuYaChooseImagePopWindow(iv_headimg, mContext, PersonalActivity.this, takePhotoImage);
				break;
			case R.id.iv_personal_headimg:
				new TuYaChooseImagePopWindow(iv_personal_headimg, mContext, PersonalActivity.this, takePhotoImage);
				break;
			case R.id.rl_personal_nickname:
				Intent intent = new Intent();
				intent.setClass(mContext, UpdatePersonalMsgActivity.class);
				mIntent.putExtra("extra_name", "nc");
				intent.putExtra(EXTRA_CODE_NAME, tv_personal_nickname.getText().toString());
				// The result returns under REQCODE_NAME and is handled in onActivityResult.
				startActivityForResult(intent, REQCODE_NAME);
				break;
			case R.id.rl_personal_sex:
				// A fresh popup is built on every tap, replacing the window field.
				PopupWindow popupWindow =makePopupWindow(this);  
				popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				break;
			case R.id.rl_personal_technical:
				getKindClass();
				break;
			case R.id.rl_personal_addr:
				// Dims this window to 30% before showing the city popup; the popup's dismiss
				// listener restores full opacity.
				backgroundAlpha(0.3f); 
				showSelectionCityPOP(v);
				break;
			case R.id.btn_back_login:
				// Logout clears stored user data and the design flags, then starts LoginActivity
				// with NEW_TASK|CLEAR_TASK, which drops this screen from the back stack.
				AppConfig.clearUserInfo(mContext);
				AppConfig.setUserId("");
				AppConfig.setVillageId("");
				AppConfig.setMineZhicheng("");
				AppConfig.setIsDesignJCExist(0);
				AppConfig.setIsDesignXJExist(0);
				AppConfig.setIsDesignYFExist(0);
				intent = new Intent();
				intent.setClass(mContext, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				ToastUtil.showToast(mContext, "退出登录成功！");
				break;
		}
	}
	
	/**
	 * 图片选择开始
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        if(resultCode == RESULT_OK){
	        	switch (requestCode) {
				case 1:
					if(resultCode == RESULT_OK){ //打开相册后返回
						// Code 1: the gallery returns the chosen image's Uri in data, and it is
						// passed on for cropping.
						cropPhoto(data.getData());
			        }
					break;
				case 2:
					if(resultCode == RESULT_OK){ //打开照相机后返回
						// Code 2: the camera wrote to takePhotoImage, so the file is cropped from
						// that path.
						File picture = new File(takePhotoImage);
						cropPhoto(Uri.fromFile(picture));
					}
					break;
				// Code 3: cropPhoto asked for return-data, so the cropped bitmap arrives in the
				// extras under "data".
				case 3://取得裁剪后的图片
					if(data != null){
						/**
						 * 非空判断一定要做，否则在剪裁后
						 * 放弃当前操作时会报NullException
						 */
						Bundle extras = data.getExtras();
						head = extras.getParcelable("data");  
						if(head!=null){
							setPicToView(head);//保存在SD卡中   
							// Upload runs only if the bitmap was written to a file first, since
							// getUpdateImage reads avaterPath.
							if(avaterPath!=null){//未挂载存储卡时没有保存
								getUpdateImage();
							}
						}
						
						
					}
					break;
				case REQCODE_NAME:
					// The nickname is saved locally and broadcast; no server request is made here.
					userInfo.setCustomNickname(data.getStringExtra(EXTRA_CODE_NAME));
					tv_personal_nickname.setText(data.getStringExtra(EXTRA_CODE_NAME));
					AppConfig.setUserInfo(mContext, userInfo);
					// Lets other screens that listen for this action refresh the nickname.
					Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_UPDATENICKNME");
					sendBroadcast(msgIntent);
					break;
	        }
			super.onActivityResult(requestCode, resultCode, data);
	}
	}
	
	/**  
	* 保存图片到缓存目录
	*  Environment.getExternalStorageState()为存储卡判断,设备连接电脑判断
	*/
		
	private void setPicToView(Bitmap mBitmap) {
	 String sdStatus = Environment.getExternalStorageState();
	 // With no mounted storage, avaterPath keeps its old value and nothing is written.
	 if(!sdStatus.equals(Environment.MEDIA_MOUNTED)) {    
	    	return;
	   	}
	 	// The pattern yields a 14-digit name to the second, so two saves within the same second
	 	// reuse the same file.
	 	avaterPath=cachePath+DateUtil.getCurrentDate("yyyyMMddHHmmss")+".jpg";
	 	DebugUtil.d("avaterPath--->"+avaterPath);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(avaterPath);
			// Written at JPEG quality 100, the highest setting.
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void cropPhoto(Uri uri) {
		//调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		//下面这个crop=true是设置在开启的图管剪裁页面是可剪裁的
		intent.putExtra("crop", "true");
		//aspextX aspextY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);	//这里就将裁剪后的图片的Intent返回了
	}

	/**
	 * popupWindow 修改性别
	 * @param cx
	 * @return
	 */
	
	private PopupWindow makePopupWindow(Context cx) {
		 window = new PopupWindow(cx);  
		 contentView =  
		            LayoutInflater.from(cx).inflate(R.layout.pop_updatesex, null);  
		 contentView.setFocusable(true); // 这个很重要  
		 window.setContentView(contentView);  
		 // Transparent background with match-parent size, so the inflated layout draws the whole
		 // overlay itself.
		 ColorDrawable dw = new ColorDrawable(0x00000000);  
		 window.setBackgroundDrawable(dw);  
		        // 设置好参数之后再show  
	     window.update();  
		 window.setWidth(LayoutParams.MATCH_PARENT);  
	     window.setHeight(LayoutParams.MATCH_PARENT); 
	     // Focusable and not closed by outside touches; the popup stays open until to_goUpadate
	     // succeeds and dismisses it.
	     window.setFocusable(true);  
	     window.setTouchable(true);
	     window.setOutsideTouchable(false);  
		    
	     Button btn_upsex_woman = (Button) contentView.findViewById(R.id.btn_upsex_woman);
	     btn_upsex_woman.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				sexStr="女";
				// Code 1 for woman and 0 for man, matching showView, which shows "男" for 0 and "女"
				// for any other value.
				userInfo.setCustomSex(1);
				to_goUpadate();
			}
		});
	    Button btn_upsex_man = (Button) contentView.findViewById(R.id.btn_upsex_man);
	    btn_upsex_man.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				sexStr="男";
				userInfo.setCustomSex(0);
				to_goUpadate();
			}
		});
		return window;
	}
	
	public void showView(){
		// Called at start-up and again from modifyFinished after each successful update.
		if (!StringUtil.isEmpty(userInfo.getCustomeAttestation()+"")) {
			// An attestation value of 0 shows "已认证"; any other value shows "未认证".
			if (userInfo.getCustomeAttestation()==0) {
				tv_personal_is_attestation.setText("已认证");
			}else {
				tv_personal_is_attestation.setText("未认证");
			}
		}
		// The address shows only when both province and city names are present, joined by three
		// spaces.
		if (!StringUtil.isEmpty(userInfo.getProvinceName()) &&  !StringUtil.isEmpty(userInfo.getCityName())) {
			tv_personal_addr.setText(userInfo.getProvinceName()+"   "+userInfo.getCityName());
		}
		if (!StringUtil.isEmpty(userInfo.getCustomSex()+"")) {
			if (userInfo.getCustomSex() == 0) {
				tv_personal_sex.setText("男");
			}else {
				tv_personal_sex.setText("女");
			}
		}
		if (!StringUtil.isEmpty(userInfo.getCustomNickname()) ) {
			tv_personal_nickname.setText(userInfo.getCustomNickname());
		}
		if (!StringUtil.isEmpty(userInfo.getCustomePhone()) ) {
			tv_personal_phone.setText(userInfo.getCustomePhone());
		}
		// The title text comes from AppConfig, not from userInfo; a kind selection writes both.
		if (!StringUtil.isEmpty(AppConfig.getMineZhicheng()) ) {
			et_personal_technical.setText(AppConfig.getMineZhicheng());
		}
		if (!StringUtil.isEmpty(userInfo.getCustomeHeadUrl()) ) {
			// The stored head URL is relative, so the server URL is prefixed before loading.
			imageLoader.displayImage(AppConfig.getServerUrl()+userInfo.getCustomeHeadUrl(), iv_personal_headimg);
		}
		if (!StringUtil.isEmpty(AppConfig.getCustomGenre() + "")) {
			String role = "";
			// Genre values 0 to 3 map to role names; any other value leaves role empty, which
			// clears the label.
			if (AppConfig.getCustomGenre() == 0) {
				role = "业主";
			}else if (AppConfig.getCustomGenre()==1) {
				role = "工匠";
			}else if (AppConfig.getCustomGenre()==2) {
				role = "物业";
			}else if (AppConfig.getCustomGenre()==3) {
				role = "公司";
			}
			tv_personal_role.setText(role);
		}
	}

	public void to_goUpadate() {
		UpdatePersonalMsgRequest body = new UpdatePersonalMsgRequest();
		body.setYWMA("1032");
		body.setUserID(AppConfig.getUserId());
		// The request resends all current profile fields, so a single edit also resubmits the
		// others.
		body.setCustomNickName(userInfo.getCustomNickname());
		body.setCustomSex(userInfo.getCustomSex()+"");
		body.setParamCode(userInfo.getParamCode());
		body.setCityCode(cityCode);
		body.setProvinceCode(provinceCode);
		Gson gson = new Gson();
		String json = gson.toJson(body);
		// Signature: the body JSON plus a fixed suffix is hashed with Key.md516, then key and body
		// are wrapped in Request2 and serialized again as the "msg" form field. The body must not
		// change after the key is computed.
		String key = json + "SIGN_SALT_PLACEHOLDER";
		key = Key.md516(key);
		Request2<UpdatePersonalMsgRequest> jRequest2 = new Request2<UpdatePersonalMsgRequest>(key, body);
		Gson gson2 = new Gson();
		String json2 = gson2.toJson(jRequest2);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", json2).build().execute(new ResponseCallback<String>() {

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
				// On failure, userInfo already holds the edited values, but they are neither saved
				// to AppConfig nor shown.
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				// The reply is parsed as RetData<String> only to read CZJG; any other code passes
				// silently.
				RetData<String> httpResult = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (httpResult.getMSG().getCZJG().equals("000000")) {
					ToastUtil.showToast(mContext, "操作成功！");
					// Persists and redraws before the open popups are dismissed.
					modifyFinished();
					if (window2!=null) {
						window2.dismiss();
					}
					if (window!=null) {
						window.dismiss();
					}
					if (mCityPop!=null) {
						mCityPop.dismiss();
					}
				}
			}
		});
	}

	/**
	 * 修改完成
	 */
	private void modifyFinished() {
		AppConfig.setUserInfo(mContext, userInfo);
		showView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * The kind list is fetched fresh on every tap, and the popup opens only when CZJG is "000000".
	 */
	public void getKindClass(){
		KindClassRequest body = new KindClassRequest();
		body.setYWMA("1008");
		body.setParamCode("007");
		Gson gson = new Gson();
		String json = gson.toJson(body);
		String key = json + "SIGN_SALT_PLACEHOLDER";
		key = Key.md516(key);
		Request2<KindClassRequest> jRequest2 = new Request2<KindClassRequest>(key, body);
		Gson gson2 = new Gson();
		String json2 = gson2.toJson(jRequest2);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", json2).build().execute(new ResponseCallback<GetListResponse<KindClassResponse>>() {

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
				RetData<String> httpResult = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (httpResult.getMSG().getCZJG().equals("000000")) {
					// The reply is parsed a second time with the full generic type to reach the
					// page list inside CZFH.
					RetData<GetListResponse<KindClassResponse>> httpResult1 = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<KindClassResponse>>>() {});
					kindClassResponses = httpResult1.getMSG().getCZFH().getPageList();
				    PopupWindow popupWindow = makePopupWindow2(mContext,kindClassResponses,et_personal_technical); 
				    popupWindow.showAtLocation(et_personal_technical, Gravity.CENTER, 0, 0);
				}
			}
		});
	}
	private PopupWindow makePopupWindow2(Context cx, final List<KindClassResponse> popData,TextView tv_kind) {
		window2 = new PopupWindow(cx);  
		view2 = LayoutInflater.from(cx).inflate(R.layout.pop_kind_listview, null);  
		 view2.setFocusable(true); // 这个很重要  
		 window2.setContentView(view2);  
		 ColorDrawable dw = new ColorDrawable(0x00000000);  
		 window2.setBackgroundDrawable(dw);  
		        // 设置好参数之后再show  
	     window2.update();  
		 window2.setWidth(LayoutParams.MATCH_PARENT);  
	     window2.setHeight(LayoutParams.MATCH_PARENT); 
	     window2.setFocusable(true);  
	     window2.setTouchable(true);
	     window2.setOutsideTouchable(false); 
	     popKindAdapter = new PopKindAdapter(cx, popData);
	     
	     pop_listview = (ListView) view2.findViewById(R.id.pop_listview);
	     pop_listview.setAdapter(popKindAdapter);
	     pop_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap stores the title in AppConfig right away, copies the name and code into
				// userInfo, and sends the update; ParamCode is the value the server receives.
				AppConfig.setMineZhicheng(popData.get(position).getParamName());
				userInfo.setParamName(popData.get(position).getParamName());
				userInfo.setParamCode(popData.get(position).getParamCode());
				to_goUpadate();
			}
		});

		return window2;
	}
	
	/**
	 * 这里添加城市选择
	 */
	
	/**
     * 显示选择城市的POP
     */
    private void showSelectionCityPOP(View v) {
        // Guards against showing the same popup twice.
        if (!mCityPop.isShowing()) {
            mCityPop.showAtLocation(v,Gravity.BOTTOM , 0, 0);
        }
    }
    
    /**
     * 创建选择城市Pop
     */
    private void selectionCityPOP(int layout) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        cityPopView = inflater.inflate(layout, null);
        // Full width, content height, and anchored at the bottom by showSelectionCityPOP.
        mCityPop = new PopupWindow(cityPopView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mCityPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.fullscreen_share_bg));
        mCityPop.setOutsideTouchable(true);
        mCityPop.setAnimationStyle(R.style.mypopwindow_anim_style);
    	cityPicker = (CityPicker) cityPopView.findViewById(R.id.citypicker);
    	sheng_Text = (TextView) cityPopView.findViewById(R.id.get_sheng);
    	shi_Text = (TextView) cityPopView.findViewById(R.id.get_shi);
    	Select_Ok = (TextView) cityPopView.findViewById(R.id.Select_City_Ok);
        Select_Cancel = (TextView) cityPopView.findViewById(R.id.Select_City_Cancel);
        
        sheng_Text.setText(cityPicker.getCity_string()+"");
    	shi_Text.setText("");
    	// Runs whenever the picker changes: names go to static fields, codes go to provinceCode
    	// and cityCode, and message 1 refreshes the labels.
    	cityPicker.setCity(new testCity() {
			
			@Override
			public void cityAll(String sheng, String shi,String shengCode,String shiCode) {
				mSheng = sheng;
				mShi = shi;
				provinceCode = shengCode;
				cityCode = shiCode;
				handler.sendEmptyMessage(1);
			}
		});
        /**
         * 点击确定提交所选省市
         */
        Select_Ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses whatever the last picker callback stored; the popup closes only when
				// to_goUpadate succeeds.
				city_all = mSheng+"  "+mShi;
				userInfo.setProvinceName(mSheng);
				userInfo.setCityName(mShi);
				to_goUpadate();
			}
		});
        /**
         * 点击取消关闭Pop
         */
        Select_Cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				city_all = "";
				mCityPop.dismiss();
			}
		});
        
        /**
         * Pop取消后恢复透明度
         */
        mCityPop.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mCityPop.update();
        mCityPop.setTouchable(true);
        mCityPop.setFocusable(true);
    }
    
	/**
	 * Message 1 copies mSheng and mShi into the static labels from the picker callback.
	 */
	public static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				sheng_Text.setText(mSheng+"");
		    	shi_Text.setText(mShi+"");
				break;
			}
		};
	};
	
    /**
     * Changes the alpha of the whole activity window: 0.3f dims it and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha){ //设置透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

	/**
	 * 修改头像
	 */
	public void getUpdateImage(){
		UpdateHeadImageRequest body = new UpdateHeadImageRequest();
		body.setUserID(AppConfig.getUserId());
		body.setYWMA("1025");
		body.setCZMA("05");
		// For a 3500-byte file, the key is the hash of "3500" plus the suffix, sent as
		// MemberHeadKey. If reading fails, the key is left unset, but the upload still proceeds.
		if (avaterPath.length() > 0) {// 有头像
			File file = new File(avaterPath);
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				fileLen = fis.available();
				fis.close();
				String picKey = fileLen + "HEAD_KEY_SALT_PLACEHOLDER";
				// 加密
				picKey = Key.md516(picKey);
				body.setMemberHeadKey(picKey);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Gson gson = new Gson();
		String json = gson.toJson(body);
		String key = json + "SIGN_SALT_PLACEHOLDER";
		key = Key.md516(key);
		Request2<UpdateHeadImageRequest> jRequest2 = new Request2<UpdateHeadImageRequest>(key, body);
		Gson gson2 = new Gson();
		String json2 = gson2.toJson(jRequest2);		
		// The JPEG is sent as the multipart part "queryImg", alongside the signed "msg" field.
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
		.addFile("queryImg", "queryImg.png",new File(avaterPath))
		.addParams("msg", json2).build().execute(new ResponseCallback<ImageResposne>() {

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
				RetData<String> httpResult = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
				if (httpResult.getMSG().getCZJG().equals("000000")) {
					RetData<ImageResposne> httpResult1 = JSON.parseObject(response, new TypeReference<RetData<ImageResposne>>() {});
					// Stores the new relative URL; modifyFinished then reloads the image through
					// showView, and the broadcast tells other screens.
					userInfo.setCustomeHeadUrl(httpResult1.getMSG().getCZFH().getUrl());
					modifyFinished();
					Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_UPDATEHEADIMG");
					sendBroadcast(msgIntent);
				}
			}
		});
	}
	
}
