/*
 * Builds a profile screen with four grids of shortcut tiles, a user header and a
 * most-recent-inspection card. initView binds views and listeners, then sends two signed POST
 * requests. The user-data response fills six label lists and calls getData(), which builds
 * MineResponse tiles from fixed icon and title arrays plus those labels and attaches one adapter
 * per grid. The inspection response stores the latest record in fields that the detail-row click
 * reads later. Two broadcast receivers refresh the nickname and avatar; both are registered in
 * initView and unregistered in onDestroy, and grid and row clicks start activities or show toasts
 * depending on AppConfig's custom genre and per-feature existence flags.
 */
package com.fentevio.carpenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.activity.CarpenterListActivity;
import com.fentevio.carpenter.activity.DecorateCheckActivity;
import com.fentevio.carpenter.activity.FreeRenovationDesignApplyActivity;
import com.fentevio.carpenter.activity.IwanttoComplaintActivity;
import com.fentevio.carpenter.activity.IwanttoSendNeedActivity;
import com.fentevio.carpenter.activity.NeedClassActivity;
import com.fentevio.carpenter.activity.PersonalActivity;
import com.fentevio.carpenter.activity.RenovationApplyActivity;
import com.fentevio.carpenter.activity.SearchActivity;
import com.fentevio.carpenter.activity.SjsdActivity;
import com.fentevio.carpenter.activity.WorkOrderActivity;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.BaseReqBody;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.RecentlyCheckRequest;
import com.fentevio.carpenter.response.GetUserDataResponse;
import com.fentevio.carpenter.response.MineResponse;
import com.fentevio.carpenter.response.RecentlyCheckResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.MyGridView;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.util.StringUtil;
import com.kayak.android.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @function:我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

	private MyGridView gv_mine, gv_mine2, gv_mine3, gv_mine4;
	/**
	 * Reassigned by every getData(list, grid, type) call, so after a full rebuild it holds the
	 * adapter of the last grid built, gv_mine4.
	 */
	CommonAdapter gAdapter;
	/**
	 * Tile models, one list per grid, recreated on every getData() call.
	 */
	private List<MineResponse> gvData1, gvData2, gvData3, gvData4;

	private TextView tv_mine_isrz;
	private TextView tv_mine_name;
	private TextView tv_mine_phone;
	private TextView tv_mine_secore;
	private ImageView iv_headImage;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private Context mContext;
	/**
	 * Label lists filled by the user-data response. gv_strssN feeds each tile's first text line,
	 * and gv_strsss2 and gv_strsss4 feed the second line on grids 2 and 4. getData() reads them by
	 * index, so each list must hold at least as many entries as the matching icon array: 2 for
	 * grid 1 and 4 for the others.
	 */
	private List<String> gv_strss1, gv_strss2, gv_strss3, gv_strss4,gv_strsss2,gv_strsss4;
    private TextView tv_mine_recentlycheck_title,tv_mine_recentlycheck_splace,tv_mine_recentlycheck_clsy;
	private RoundImageView iv_mine_check;
	/**
	 * Latest inspection record and values copied from it by the inspection response; the
	 * detail-row click reads recentlyCheckResponse, houseName and inspectNumber.
	 */
	private RecentlyCheckResponse recentlyCheckResponse;
	private int inspectNumber,sheetId;
	private RelativeLayout rl_mine_work_order_details;
	private String houseName;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		// initView uses mContext at once to register receivers and build intents, so it must be
		// set before that call.
		mContext = getActivity();
		initView(view);
		return view;
	}

	/**
	 * Binds header and row views, registers the two update receivers, creates empty label lists
	 * and wires the grid listeners. It then starts both network requests and fills the header from
	 * cached user info. The lists must exist before to_goUserData() runs, because its response
	 * clears and refills them; grid adapters are attached only once that response arrives.
	 */
	public void initView(View view) {
		tv_mine_isrz = (TextView) view.findViewById(R.id.tv_mine_isrz);
		BroadcastController.register_UdateNickName(mContext,updateNickNameReceiver);
		BroadcastController.register_UpdateHeadImageReceiver(mContext, updateHeadImageReceiver);
		iv_headImage = (ImageView) view.findViewById(R.id.iv_mine);
		tv_mine_name = (TextView) view.findViewById(R.id.tv_mine_name);
		tv_mine_phone = (TextView) view.findViewById(R.id.tv_mine_phone);
		tv_mine_secore = (TextView) view.findViewById(R.id.tv_mine_secore);
		tv_mine_recentlycheck_title = (TextView) view.findViewById(R.id.tv_mine_recentlycheck_title);
		tv_mine_recentlycheck_splace = (TextView) view.findViewById(R.id.tv_mine_recentlycheck_splace);
		tv_mine_recentlycheck_clsy = (TextView) view.findViewById(R.id.tv_mine_recentlycheck_clsy);
		iv_mine_check = (RoundImageView) view.findViewById(R.id.iv_mine_check);
		RelativeLayout rl_mine_worder = (RelativeLayout) view.findViewById(R.id.rl_mine_worder);
		rl_mine_worder.setOnClickListener(this);
		RelativeLayout rl_mine_need = (RelativeLayout) view.findViewById(R.id.rl_mine_need);
		rl_mine_need.setOnClickListener(this);
		rl_mine_work_order_details = (RelativeLayout) view.findViewById(R.id.rl_mine_work_order_details);
		rl_mine_work_order_details.setOnClickListener(this);
		RelativeLayout rl_mine_order = (RelativeLayout) view.findViewById(R.id.rl_mine_order);
		rl_mine_order.setOnClickListener(this);
		ImageView iv_header_search = (ImageView) view.findViewById(R.id.iv_header_search);
		iv_header_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				// Opens search with an empty query string.
				mIntent.putExtra("extra_search_content", "");
				mIntent.setClass(mContext, SearchActivity.class);
				startActivity(mIntent);
			}
		});
		ImageView iv_meaasge = (ImageView) view.findViewById(R.id.iv_header_message);
		iv_meaasge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message icon opens no screen itself; it only sends this action broadcast for
				// a receiver elsewhere to handle.
				Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_MEASSASE");
				mContext.sendBroadcast(msgIntent);
			}
		});
		ImageView  iv_back =(ImageView) view.findViewById(R.id.iv_back);
		iv_back.setVisibility(View.GONE);
		// getData() reads its titles through this field, so it must be set before any user-data
		// response can call getData().
		resources = getActivity().getResources();
		gv_strss1 = new ArrayList<String>();
		gv_strss2 = new ArrayList<String>();
		gv_strsss2 = new ArrayList<String>();
		gv_strss3 = new ArrayList<String>();
		gv_strss4 = new ArrayList<String>();
		gv_strsss4 = new ArrayList<String>();
		// setData only finds the grids and attaches click listeners. The two requests are
		// asynchronous, so their responses may arrive in either order, while updateUserView fills
		// the header synchronously from AppConfig.
		setData(view);
		to_goRecentlyCheck();
		to_goUserData();
		updateUserView();
	}

	private Resources resources;

	/**
	 * Builds tile models for all four grids. Each icon is paired with the title at the same index
	 * and with the label at the same index from the lists filled in to_goUserData, and then an
	 * adapter is attached to each grid. For example, tile 0 of grid 4 takes user_icon4, the
	 * label11 string, gv_strss4[0] and gv_strsss4[0].
	 */
	public void getData() {
		int[] gv_images1 = { R.drawable.user_icon1, R.drawable.user_icon2,};
				
		int[] gv_images2 = { R.drawable.user_icon3, R.drawable.user_icon11,
				R.drawable.user_icon5, R.drawable.user_icon6 };

		int[] gv_images3 = { R.drawable.user_icon7, R.drawable.user_icon8,
				R.drawable.user_icon9, R.drawable.user_icon10 };

		int[] gv_images4 = { R.drawable.user_icon4,R.drawable.user_icon12,
				 R.drawable.user_icon14, R.drawable.user_icon15 };

		// Title arrays match the icon arrays index by index; grid 4 goes from label12 straight to
		// label14.
		String[] gv_strs1 = { 
				resources.getString(R.string.mine_gv1_label1), 
				resources.getString(R.string.mine_gv1_label2), };
		String[] gv_strs2 = {
				resources.getString(R.string.mine_gv1_label3),
				resources.getString(R.string.mine_gv1_label4), 
				resources.getString(R.string.mine_gv1_label5), 
				resources.getString(R.string.mine_gv1_label6) };
		String[] gv_strs3 = {
				resources.getString(R.string.mine_gv1_label7),
				resources.getString(R.string.mine_gv1_label8), 
				resources.getString(R.string.mine_gv1_label9), 
				resources.getString(R.string.mine_gv1_label10) };
		String[] gv_strs4 = {
				resources.getString(R.string.mine_gv1_label11),
				resources.getString(R.string.mine_gv1_label12),
				resources.getString(R.string.mine_gv1_label14), 
				resources.getString(R.string.mine_gv1_label15) };

		gvData1 = new ArrayList<MineResponse>();
		gvData2 = new ArrayList<MineResponse>();
		gvData3 = new ArrayList<MineResponse>();
		gvData4 = new ArrayList<MineResponse>();

		for (int i = 0; i < gv_images1.length; i++) {
			MineResponse gvData = new MineResponse();
			gvData.setImage(gv_images1[i]);
			gvData.setTitle(gv_strs1[i]);
			gvData.setPersonal1(gv_strss1.get(i));
			// Grid 1 carries an empty second line; its adapter type "1" does not write personal2
			// anyway.
			gvData.setPersonal2("");
			gvData1.add(gvData);
		}

		for (int i = 0; i < gv_images2.length; i++) {
			MineResponse gvData = new MineResponse();
			gvData.setImage(gv_images2[i]);
			gvData.setTitle(gv_strs2[i]);
			gvData.setPersonal1(gv_strss2.get(i));
			gvData.setPersonal2(gv_strsss2.get(i));
			gvData2.add(gvData);
		}

		for (int i = 0; i < gv_images3.length; i++) {
			MineResponse gvData = new MineResponse();
			gvData.setImage(gv_images3[i]);
			gvData.setTitle(gv_strs3[i]);
			// Grid 3 tiles leave personal2 unset, and adapter type "3" does not display it.
			gvData.setPersonal1(gv_strss3.get(i));
			gvData3.add(gvData);
		}

		for (int i = 0; i < gv_images4.length; i++) {
			MineResponse gvData = new MineResponse();
			gvData.setImage(gv_images4[i]);
			gvData.setTitle(gv_strs4[i]);
			gvData.setPersonal1(gv_strss4.get(i));
			gvData.setPersonal2(gv_strsss4.get(i));
			gvData4.add(gvData);
		}

		// The type string tells the adapter whether the second label is shown.
		getData(gvData1, gv_mine, "1");
		getData(gvData2, gv_mine2, "2");
		getData(gvData3, gv_mine3, "3");
		getData(gvData4, gv_mine4, "4");
	}

	public void setData(View view) {
		gv_mine = (MyGridView) view.findViewById(R.id.gv_mine1);
		gv_mine2 = (MyGridView) view.findViewById(R.id.gv_mine2);
		gv_mine3 = (MyGridView) view.findViewById(R.id.gv_mine3);
		gv_mine4 = (MyGridView) view.findViewById(R.id.gv_mine4);
		// Grid 1: both tiles open the same application screen with a different extra value. They
		// do so only when the custom genre is 0 and the matching existence flag is 0 (XJ for tile
		// 0, SJ for tile 1). A non-zero flag gives the apply-once toast, and any other genre gives
		// the owner-only toast.
		gv_mine.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent();
				if(position ==1){
					if(AppConfig.getCustomGenre() == 0){
						
						if(AppConfig.getIsDesignSJExist() == 0){
							mIntent.putExtra("extra_free_renovation","design");
							mIntent.setClass(mContext,FreeRenovationDesignApplyActivity.class);
							startActivity(mIntent);
						}else{
							ToastUtil.showToast(mContext, "抱歉，此功能每人只能申请一次！");
						}
					}else{
						ToastUtil.showToast(mContext, "只有业主才能进行此操作！");
					}
				}
				if(position ==0){
					if(AppConfig.getCustomGenre() == 0){
						
						
						if(AppConfig.getIsDesignXJExist() == 0){
							mIntent.putExtra("extra_free_renovation","check");
							mIntent.setClass(mContext,FreeRenovationDesignApplyActivity.class);
							startActivity(mIntent);
						}else{
							ToastUtil.showToast(mContext, "抱歉，此功能每人只能申请一次！");
						}

					}else{
						ToastUtil.showToast(mContext, "只有业主才能进行此操作！");
					}

				}
			}
		});
		// Grid 2: tile 0 requires genre 0, tile 1 shows the not-yet-available string resource, and
		// tiles 2 and 3 open the same activity, told apart only by extra_type.
		gv_mine2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {// 我发布的；

					if(AppConfig.getCustomGenre() == 0){
						startActivity(new Intent(mContext,
								IwanttoSendNeedActivity.class));
					}else{
						ToastUtil.showToast(mContext, "只有业主才能发布需求");
					}

				}

				if (position == 1) {// 我拼的
					ToastUtil.showToast(mContext, R.string.zwcgn);
				}

				if (position == 2) {

					Intent myIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("extra_type", "sjsd");
					myIntent.putExtras(bundle);
					myIntent.setClass(mContext, SjsdActivity.class);
					startActivity(myIntent);

				}
				if (position == 3) {
					Intent myIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("extra_type", "zbsh");
					myIntent.putExtras(bundle);
					myIntent.setClass(mContext, SjsdActivity.class);
					startActivity(myIntent);
				}

			}
		});
		// Grid 3: tile 1 is allowed only for genre 1 or 3, tile 2 opens the work-order list for
		// anyone, tile 3 opens the same list but only for genre 0, and tile 0 shows the
		// not-yet-available string.
		gv_mine3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 1) {// 发布
					if (AppConfig.getCustomGenre() == 1 || AppConfig.getCustomGenre() == 3) {
						Intent mIntent = new Intent();
						// These are the same extras as the need row in onClick, except that
						// extra_iswdjb is "01" instead of "00" and extra_isPersonal is "03"
						// instead of "01".
						mIntent.putExtra("extra_needcode", "");
						mIntent.putExtra("extra_iswdjb", "01");
						mIntent.putExtra("extra_needname", "需求分类");
						mIntent.putExtra("extra_isPersonal", "03");
						mIntent.setClass(mContext, NeedClassActivity.class);
						startActivity(mIntent);
					} else {
						ToastUtil.showToast(mContext, "只有公司和工匠才能进行此操作！");
					}
				}

				if (position == 2) {
					Intent mIntent = new Intent();
					mIntent.putExtra("extra_isPersonal", "是");
					mIntent.putExtra("extra_wokerType", "");
					mIntent.putExtra("work_name", "");
					mIntent.setClass(mContext, WorkOrderActivity.class);
					startActivity(mIntent);
				}
				if (position == 3) {
					if (AppConfig.getCustomGenre() == 0) {
						Intent mIntent = new Intent();
						mIntent.putExtra("extra_isPersonal", "是");
						mIntent.putExtra("extra_wokerType", "");
						mIntent.putExtra("work_name", "");
						mIntent.setClass(mContext, WorkOrderActivity.class);
						startActivity(mIntent);

					} else {
						ToastUtil.showToast(mContext, "只有业主才能进行此操作！");
					}
				}

				if (position == 0) {
					ToastUtil.showToast(mContext, R.string.zwcgn);
				}
			}
		});
		// Grid 4: tile 1 checks the JC existence flag before the genre, whereas tile 3 and grid 1
		// check the genre first. A user with a non-zero JC flag therefore sees the apply-once
		// toast whatever their genre.
		gv_mine4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (position == 1) {
					if(AppConfig.getIsDesignJCExist() == 0){
						if(AppConfig.getCustomGenre() == 0){
							startActivity(new Intent(mContext,
									RenovationApplyActivity.class));
						}else{
							ToastUtil.showToast(mContext, "只有业主才能进行此操作！");
						}

					}else{
						ToastUtil.showToast(mContext, "抱歉，此功能每人只能申请一次！");
					}

				}

				// The complaint screen opens with no genre or flag check, and tile 2 only shows a
				// toast.
				if (position == 0) {
					startActivity(new Intent(mContext,
							IwanttoComplaintActivity.class));
				}

				if (position == 2) {
					ToastUtil.showToast(mContext, "暂未开放此功能~");
				}
				if (position == 3) {
					if (AppConfig.getCustomGenre() == 0) {
						if(AppConfig.getIsDesignYFExist() == 0){
							Intent mIntent = new Intent();
							mIntent.putExtra("extra_free_renovation","yf");
							mIntent.setClass(mContext,FreeRenovationDesignApplyActivity.class);
							startActivity(mIntent);
						}else{
							ToastUtil.showToast(mContext, "抱歉，此功能每人只能申请一次！");
						}
					} else {
						ToastUtil.showToast(mContext, "只有业主才能进行此操作！");
					}

				}

			}
		});
		// The personal row is wired here rather than in initView, but it still routes through
		// onClick.
		RelativeLayout rl_mine_personal = (RelativeLayout) view
				.findViewById(R.id.rl_mine_personal);
		rl_mine_personal.setOnClickListener(this);
	}

	/**
	 * Attaches a fresh adapter over the given list to the grid. convert sets the title, first
	 * label and icon for every tile, and sets the second label only for types "2" and "4"; for
	 * other types that TextView keeps what the item layout gives it. type is final because the
	 * anonymous adapter captures it.
	 */
	public void getData(List<MineResponse> data, MyGridView gv,
			final String type) {
		gAdapter = new CommonAdapter<MineResponse>(getActivity(), data,
				R.layout.fragment_mine_item) {

			@Override
			public void convert(ViewHolder helper, MineResponse item) {
				helper.setText(R.id.tv_mine_content_name, item.getTitle());
				if (type.equals("2") || type.equals("4"))
					helper.setText(R.id.tv_mine_content_personal2,
							item.getPersonal2());
				helper.setText(R.id.tv_mine_content_personal1,
						item.getPersonal1());
				ImageView img = (ImageView) helper.getView(R.id.iv_mine_content);
				img.setImageResource(item.getImage());
			}
		};
		gv.setAdapter(gAdapter);
	}

	@Override
	public void onClick(View v) {
		// One intent serves every case, and each case fills only the extras its target reads.
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.rl_mine_need:
			mIntent.putExtra("extra_needcode", "");
			mIntent.putExtra("extra_needname", "需求分类");
			mIntent.putExtra("extra_iswdjb", "00");
			mIntent.putExtra("extra_isPersonal", "01");
			mIntent.setClass(mContext, NeedClassActivity.class);
			startActivity(mIntent);
			break;

		case R.id.rl_mine_order:
			mIntent.putExtra("extra_isPersonal", "是");
			mIntent.putExtra("extra_wokerType", "");
			mIntent.putExtra("work_name", "");
			mIntent.setClass(mContext, WorkOrderActivity.class);
			startActivity(mIntent);
			break;
		case R.id.rl_mine_personal:
			startActivity(new Intent(getActivity(), PersonalActivity.class));
			break;
		// Allowed only for genre 0; opens the carpenter list with extra_isRemen 1 and an empty
		// classify code.
		case R.id.rl_mine_worder:
			if(AppConfig.getCustomGenre() == 0){
				mIntent.putExtra("extra_classifyCode", "");
				mIntent.putExtra("extra_isRemen", 1);
				mIntent.putExtra("extra_jumptype", "01");
				mIntent.setClass(mContext, CarpenterListActivity.class);
				startActivity(mIntent);
			}else{
				ToastUtil.showToast(mContext, "只有业主才能进行此操作！");
			}

			break;
		// Every value here comes from the latest inspection response, which is also what makes
		// this row VISIBLE. Ids are sent as strings by appending "". getCode turns the room name
		// into a number, so "厨房" becomes 2, and inspectNumber is the inspection count from that
		// response.
		case R.id.rl_mine_work_order_details:
			mIntent.putExtra("extra_sheetIdd",recentlyCheckResponse.getSheetId()+"");
			mIntent.putExtra("extra_type", "00");
			mIntent.putExtra("extra_ispersonal", "是");
			mIntent.putExtra("extra_xjid", recentlyCheckResponse.getId()+"");
			mIntent.putExtra("extra_storenumber", getCode(houseName));
			mIntent.putExtra("extra_decoratenumber", inspectNumber+"");
			mIntent.setClass(mContext, DecorateCheckActivity.class);
			startActivity(mIntent);
			break;
		default:
			break;
		}

	}
	
	/**
	 * 更新用户信息到视图中
	 */
	private void updateUserView() {
		// Runs only when logged in; otherwise the header keeps its layout defaults. A non-empty
		// nickname takes precedence over the plain name.
		if(AppConfig.isLogin(getActivity())){
		if(!StringUtil.isEmpty(AppConfig.getUserInfo(getActivity()).getCustomNickname())){
			tv_mine_name.setText(AppConfig.getUserInfo(getActivity()).getCustomNickname());
		}else{
			tv_mine_name.setText(AppConfig.getUserInfo(getActivity()).getCustomName());
		}
		if(!StringUtil.isEmpty(AppConfig.getUserInfo(getActivity()).getCustomePhone())){
			tv_mine_phone.setText(AppConfig.getUserInfo(getActivity()).getCustomePhone());
		}
		// The integral is shown with a suffix; an integral of 120 shows "120分".
		if(!StringUtil.isEmpty(AppConfig.getUserInfo(getActivity()).getCustomeIntegral()+"")){
			tv_mine_secore.setText(AppConfig.getUserInfo(getActivity()).getCustomeIntegral()+"分");
		}
		// 加载圆形用户头像
		imageLoader.displayImage(AppConfig.getServerUrl()
				+ AppConfig.getUserInfo(getActivity()).getCustomeHeadUrl(),
				iv_headImage, ImageLoaderUtil.getRoundAvaterImageOptions(getActivity(), 60.0F));
		// An attestation of 0 shows the first label on button_main, and any other value shows the
		// second label on button_gray.
		if(!StringUtil.isEmpty(AppConfig.getUserInfo(getActivity()).getCustomeAttestation()+"")){
			if(AppConfig.getUserInfo(getActivity()).getCustomeAttestation() == 0){
				tv_mine_isrz.setText("已认证");
				tv_mine_isrz.setBackgroundResource(R.drawable.button_main);
			}else{
				tv_mine_isrz.setText("未认证");
				tv_mine_isrz.setBackgroundResource(R.drawable.button_gray);
			}
		}
	}
	}
	
	
	/**
	 * 更新昵称广播接收器
	 */
	private BroadcastReceiver updateNickNameReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The nickname is re-read from AppConfig's stored user info rather than taken from the
			// intent, so the stored info must be updated before this action is broadcast.
			if (intent.getAction().equals("com.fentevio.beautiful.ACTION_UPDATENICKNME")) {
				tv_mine_name.setText(AppConfig.getUserInfo(getActivity()).getCustomNickname());
			}
		}
	};
	
	/**
	 * 更新头像
	 */
	private BroadcastReceiver updateHeadImageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The avatar URL is rebuilt as server URL plus the stored head path, so the stored
			// info must also be updated before this broadcast.
			if (intent.getAction().equals("com.fentevio.beautiful.ACTION_UPDATEHEADIMG")) {
				imageLoader.displayImage(AppConfig.getServerUrl()
						+ AppConfig.getUserInfo(getActivity()).getCustomeHeadUrl(),
						iv_headImage, ImageLoaderUtil.getRoundAvaterImageOptions(getActivity(), 60.0F));
			}
		}
	};

	@Override
	public void onDestroy() {
		// Both receivers are unregistered with the same context that initView used to register
		// them.
		super.onDestroy();
		BroadcastController
		.unregisterReceiver(mContext, updateNickNameReceiver);
		BroadcastController
		.unregisterReceiver(mContext, updateHeadImageReceiver);
	}
	
	/**
	 * Maps a room name to a numeric code by exact string match, and any unmatched name returns 0.
	 * "阳台" yields 5 and "其他房间" yields 4, so the codes do not follow the order of the checks; for
	 * example, "卫生间" returns 3.
	 */
	public int getCode(String name){
		int code=0;
		if(name.equals("客厅")){
			code=0;
		}
		if(name.equals("主卧")){
			code=1;
		}
		if(name.equals("厨房")){
			code=2;
		}
		if(name.equals("卫生间")){
			code=3;
		}
		if(name.equals("阳台")){
			code=5;
		}
		if(name.equals("其他房间")){
			code=4;
		}
		return code;
		
	}
	
	/**
	 * 获取最近的一次查检信息
	 */
	public void  to_goRecentlyCheck(){
		// Builds the body, signs it with Key.md516 over the body's Gson JSON with a fixed suffix
		// appended, wraps the signature and body in Request2, and posts that JSON as the form
		// field msg. The signature covers the exact JSON produced here, so the body must not be
		// changed after it is serialized.
		RecentlyCheckRequest body = new RecentlyCheckRequest();
		body.setYWMA("1033");
		body.setConstructStatus("006004");
		body.setUserID(AppConfig.getUserId());
		Gson gson = new Gson();
		String jsonString2 = gson.toJson(body);
		String signature = Key.md516(jsonString2 + "SIGNATURE_SALT_PLACEHOLDER");
		Request2<RecentlyCheckRequest> request = new Request2<RecentlyCheckRequest>(signature, body);
		Gson gson2 = new Gson();
		String jsonString = gson2.toJson(request);
		OkHttpUtils
		.post()
		.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
		.addParams("msg", jsonString)
		.build().execute(new ResponseCallback<RecentlyCheckResponse>() {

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
				// Failure only calls AppContext.ifNet(), and the inspection card is left as it
				// was.
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				// The response is parsed twice. The first pass uses a String payload only to read
				// the result code CZJG, and the typed payload is parsed only for "000000". Any
				// code other than "000000" or "000001" leaves the row visibility unchanged.
				RetData<String> retData11 = JSON.parseObject(response,  
						new TypeReference<RetData<String>>() {
				});
				String czjg = retData11.getMSG().getCZJG();
					if(czjg.equals("000000")){
						RetData<RecentlyCheckResponse> retData = JSON.parseObject(response,
								new TypeReference<RetData<RecentlyCheckResponse>>() {
						});
						
						rl_mine_work_order_details.setVisibility(View.VISIBLE);
						recentlyCheckResponse =retData.getMSG().getCZFH();
						houseName = recentlyCheckResponse.getHouseName();
						sheetId = recentlyCheckResponse.getSheetId();
						inspectNumber = recentlyCheckResponse.getSheetInspectCount();
						// The title shows the completed count over the total; a count of 2 and a
						// total of 5 give "第2/5次巡检已完成".
						tv_mine_recentlycheck_title.setText("第"+recentlyCheckResponse.getSheetInspectCount()+"/"+recentlyCheckResponse.getSheetInspectCout1()+"次巡检已完成");
						tv_mine_recentlycheck_splace.setText("主要检查："+recentlyCheckResponse.getHouseName());
						tv_mine_recentlycheck_clsy.setText("材料剩余："+recentlyCheckResponse.getInspectMaterialNumber());
					    ImageLoader.getInstance().displayImage(AppConfig.getServerUrl()+recentlyCheckResponse.getSheetInspectImageUrl(), iv_mine_check);
					}
					if(czjg.equals("000001")){//没有巡检数据
						rl_mine_work_order_details.setVisibility(View.GONE);
					}

				}
		
		});
	}
	
	/**
	 * 获取我的相关信息
	 */
	public void  to_goUserData(){
		// Signed and posted the same way as the inspection request, but with a BaseReqBody
		// carrying only the YWMA code and the user id.
		BaseReqBody body = new BaseReqBody();
		body.setYWMA("1038");
		body.setUserID(AppConfig.getUserId());
		Gson gson = new Gson();
		String jsonString2 = gson.toJson(body);
		String signature = Key.md516(jsonString2 + "SIGNATURE_SALT_PLACEHOLDER");
		Request2<BaseReqBody> request = new Request2<BaseReqBody>(signature, body);
		Gson gson2 = new Gson();
		String jsonString = gson2.toJson(request);
		OkHttpUtils
		.post()
		.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
		.addParams("msg", jsonString)
		.build().execute(new ResponseCallback<GetUserDataResponse>() {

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
				RetData<String> retData11 = JSON.parseObject(response,  
				new TypeReference<RetData<String>>() {
				});
				// The lists are cleared before refilling, so a repeated response does not append
				// to old labels and shift the indexes getData() reads.
				gv_strss1.clear();
				gv_strss2.clear();
				gv_strsss2.clear();
				gv_strss3.clear();
				gv_strss4.clear();
				gv_strsss4.clear();
				String czjg = retData11.getMSG().getCZJG();
					if(czjg.equals("000000")){
						RetData<GetUserDataResponse> retData = JSON.parseObject(response,
								new TypeReference<RetData<GetUserDataResponse>>() {
						});
						GetUserDataResponse userData = retData.getMSG().getCZFH();
						// Entries are added in tile order within each list even though the
						// statements interleave lists. For example, gv_strss2 ends as 我发布的, 我拼,
						// 已雇佣, 商户 for tiles 0 to 3. A routing number of 3 gives "3人    申请" on grid
						// 1, tile 0.
						gv_strss1.add(userData.getRoutingNumber()+"人    申请");
						gv_strss1.add(userData.getPlanNumber()+"人  报名");
						gv_strss2.add("我发布的："+userData.getNeedNumber());
						gv_strss4.add("处理："+userData.getComplaninDel());
						gv_strss2.add("我拼：");
						gv_strss2.add("已雇佣：");
						gv_strsss2.add("招标中："+userData.getNeedSun());
						gv_strsss4.add("投诉："+userData.getComplaninNumber());
						gv_strsss2.add("可拼：");
						gv_strsss2.add("周边工匠：");
						gv_strss3.add("工匠：");
						gv_strss3.add("竞标中的需求");
						gv_strss3.add("正在进行中的工单");
						gv_strss3.add("正在进行中的工单记录");
						gv_strss2.add("商户："+userData.getPeripheral());
						gv_strss4.add("申请："+userData.getIntoPut());
						gv_strss4.add("已领取："+userData.getReawRecordCount());
						gv_strss4.add(userData.getHouseNumber()+"人报名");
						gv_strsss2.add("");
						gv_strsss4.add("处理："+userData.getIntoDel());
						gv_strsss4.add("");
						gv_strsss4.add("");
						// getData() runs only inside this callback, after every list holds its
						// full count of entries.
						getData();
					}else{
						// Any code other than "000000" fills zero-valued labels in the same tile
						// order, so the grids are still built. In this branch, gv_strss4[0] is
						// empty, whereas the success branch puts the complaint-handling count
						// there.
						gv_strss1.add("0人    申请");
						gv_strss1.add("0人  报名");
						gv_strss2.add("我发布的：0");
						gv_strss2.add("我拼：0");
						gv_strss2.add("已雇佣：0");
						gv_strss2.add("商户：0");
						gv_strsss2.add("招标中：0");
						gv_strsss2.add("可拼：0");
						gv_strsss2.add("周边工匠：0");
						gv_strsss2.add("");
						gv_strss3.add("工匠：0");
						gv_strss3.add("竞标中的需求");
						gv_strss3.add("正在进行中的工单");
						gv_strss3.add("正在进行中的工单记录");
						gv_strss4.add("");
						gv_strss4.add("申请：0");
						gv_strss4.add("已领取：0");
						gv_strss4.add("0人报名");
						gv_strsss4.add("");
						gv_strsss4.add("处理：0");
						gv_strsss4.add("");
						gv_strsss4.add("");
						getData();
					}
				
			}
		
		});
	}

}
