/*
 * Shows a paged, pull-to-refresh list of company shops, filtered by the store type name passed in
 * the launching Intent, by a category code picked in a NeedClassPopWindow, and by a market picked
 * from a drop-down popup. onCreate reads that name, and initView builds the adapter over
 * companyStoreData and starts the first pull-down refresh. The refresh resets page to 1 and calls
 * getListData; each pull-up asks for the next page until totalPage is reached. Responses are
 * appended into the same companyStoreData list the adapter wraps, so that list is always cleared
 * and refilled in place, never replaced. A broadcast receiver swaps name when a category is chosen
 * and either reloads or hands off to CarpenterListActivity.
 */
package com.fentevio.carpenter.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.StorePopKindAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.CompanyStoreDetail;
import com.fentevio.carpenter.request.CompanyStoreRequest;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.StorChange_listDate;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.NeedClassPopWindow;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class CompanyStoreActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	private RelativeLayout rl_company_store_class,rl_company_store_choose,rl_company_store_clever;
	private TextView tv_company_store_class,tv_company_store_choose,tv_company_store_clever,tv_company_store_allclass_code;
	private ImageView iv_company_store_class,iv_company_store_choose,iv_company_store_clever;
	private TextView tv_label;
	private Resources resources;
	PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	CommonAdapter company_storeAdapter;
	private String paramCode;
	/**
	 * Message code for the handler below, which only refreshes the adapter; no other value has an
	 * effect.
	 */
	public static final int EXTRA_HAVADATA = 1;//列表信息
	public static final String EXTRA_STORETYPE = "extra_storetype";
	/**
	 * 1-based page currently requested; it is rolled back on a failed request so that the next
	 * pull-up asks for the same page again.
	 */
	private int page = 1;
	/**
	 * Number of pages, recomputed only when page 1 arrives; onPullUpToRefresh stops loading once
	 * page reaches it.
	 */
	private int totalPage = 1;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Backing list shared with company_storeAdapter and indexed directly by the row click
	 * listener, so it must only be mutated, not reassigned.
	 */
	List<CompanyStoreResponse> companyStoreData;
	private StorePopKindAdapter popKindAdapter;
	private PopupWindow window2;
	private View view2;
	private ListView pop_listview;
	/**
	 * Rebuilt on each market response; index 0 is always the synthetic "全部" entry with id 0.
	 */
	List<StorChange_listDate> storChange_listDates;
	private int startIndex;
	private List<String> mList;
	/**
	 * Stays 0 until a market is tapped in the popup, and from then on 1, which makes getListData
	 * send materialsCity.
	 */
	private int materialstype;//材料
	/**
	 * Id of the tapped market; 0 when the "全部" row was picked.
	 */
	private int materialsCity;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case EXTRA_HAVADATA:
					company_storeAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};
	private String name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_company_store);
		// name must be non-null here and at every later equals call; a missing extra would throw
		// on the next line.
		name = getIntent().getStringExtra(EXTRA_STORETYPE);
		// The first three names share one prefix code; the worker-type names in the second branch
		// leave paramCode null; every other name gets the second prefix.
		if (name.equals("半包")||name.equals("全包")||name.equals("家装店铺")) {
			paramCode="DPFL001001";
		}else if (name.equals("设计")||name.equals("巡检")||name.equals("水电")||name.equals("泥工")||name.equals("木匠")||name.equals("漆匠")||name.equals("工程维修")||name.equals("保洁")||
				name.equals("苗木")||name.equals("安装")) {
			
		}else {
			paramCode="DPFL001002";
		}
		titleBar.setTitleText("公司店铺");
		// initView must run after name is set, because it reads name for the title text and for
		// the click branches.
		initView();		
	}
	/**
	 * Creates the row adapter over the given list; the adapter keeps that list, so later changes
	 * to companyStoreData show after notifyDataSetChanged.
	 */
	public void getData(List<CompanyStoreResponse> data) {
		company_storeAdapter = new CommonAdapter<CompanyStoreResponse>(mContext, data, R.layout.activity_company_store_item) {
			@Override
			public void convert(ViewHolder helper, final CompanyStoreResponse item) {
				// 设置头像
				String imageUrl = AppConfig.getServerUrl() + item.getShopImage();
																
				helper.setText(R.id.tv_company_store_addr, item.getShopAddress());
				helper.setText(R.id.tv_company_store_label1, item.getShopRange());
				helper.setText(R.id.tv_company_store_name, item.getShopName());
				final RoundImageView iv_company_store =(RoundImageView) helper.getView(R.id.iv_company_store);
				// The view is tagged with the URL it should show before the image is requested.
				iv_company_store.setTag(imageUrl);
				if (iv_company_store.getTag() != null && iv_company_store.getTag().equals(imageUrl)) {
					imageLoader.displayImage(AppConfig.getServerUrl() + item.getShopImage(), iv_company_store,ImageLoaderUtil.getCommonImageOptions());	
				}
				
				
			}
		};
	}
	/**
	 * Wires the list, listeners and filter bar, then starts the first load; it relies on name
	 * already being set by onCreate.
	 */
	private void initView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_company_store);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		// Scrolling to the bottom can also fire onPullUpToRefresh, not just dragging.
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		
		//注册接受广播
		BroadcastController.register_needClassChooseReceiver(mContext, needClassReceiver);
		resources = getResources();
		// position indexes companyStoreData directly, and the three branches differ mainly in the
		// EXTRA_STORETYPE code sent ("01", "03" or "02"). Worker-type names and "工匠店铺" match none
		// of them, so a tap does nothing.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent=new Intent();
				mIntent.putExtra("extra_shopid", companyStoreData.get(position).getId()+"");
				//判断是半包还是全包和家装店铺
				if (name.equals("半包")||name.equals("全包")||name.equals("家装店铺")) {
					mIntent.putExtra("shop_name",companyStoreData.get(position).getShopName());
					mIntent.putExtra("shop_id",companyStoreData.get(position).getShopType());
					mIntent.putExtra("extra_storenum", "");
					mIntent.putExtra("extra_postion", 0);
					mIntent.putExtra(EXTRA_STORETYPE, "01");
					mIntent.putExtra("extra_storeimage",companyStoreData.get(position).getShopPhoto());
					mIntent.putExtra("id_shop", companyStoreData.get(position).getId()+"");
					mIntent.setClass(mContext, StoreHomeListActivity.class);
				    startActivity(mIntent);
				}else if (tv_company_store_allclass_code.getText().toString().equals("DPFL001004001")||name.equals("设计师店铺")) {
					mIntent.putExtra("shop_name",companyStoreData.get(position).getShopName());
					mIntent.putExtra("shop_id",companyStoreData.get(position).getShopType());
					mIntent.putExtra("extra_storeimage",companyStoreData.get(position).getShopPhoto());
					mIntent.putExtra("extra_postion", 0);
					mIntent.putExtra("extra_storenum", "");
					mIntent.putExtra(EXTRA_STORETYPE, "03");
					mIntent.putExtra("id_shop", companyStoreData.get(position).getId()+"");
					mIntent.setClass(mContext, StoreHomeListActivity.class);
					startActivity(mIntent);
					
				}else if (!(name.equals("设计师店铺")||name.equals("设计")||name.equals("巡检")||name.equals("水电")||name.equals("泥工")||name.equals("木匠")||name.equals("漆匠")||name.equals("工程维修")||name.equals("保洁")||
						name.equals("苗木")||name.equals("安装")||name.equals("工匠店铺"))) {
					// For this one name the shop_name extra is left out.
					if (!name.equals("巡检工店铺")) {
						mIntent.putExtra("shop_name",companyStoreData.get(position).getShopName());
					}					
					mIntent.putExtra("shop_id",companyStoreData.get(position).getShopType());
					mIntent.putExtra("extra_storeimage",companyStoreData.get(position).getShopPhoto());
					mIntent.putExtra("extra_storenum", "");
					mIntent.putExtra("extra_postion", 0);
					mIntent.putExtra(EXTRA_STORETYPE, "02");
					mIntent.putExtra("id_shop", companyStoreData.get(position).getId()+"");
					mIntent.setClass(mContext, StoreHomeListActivity.class);
					startActivity(mIntent);
				}

				
			
			}
		});
		// 初次填充数据

		companyStoreData = new ArrayList<CompanyStoreResponse>();
		getData(companyStoreData);
		rl_company_store_class = (RelativeLayout) findViewById(R.id.rl_company_store_allclass);
		rl_company_store_choose = (RelativeLayout) findViewById(R.id.rl_company_store_choose);
		rl_company_store_clever = (RelativeLayout) findViewById(R.id.rl_company_store_clever);
		tv_company_store_class = (TextView) findViewById(R.id.tv_company_store_allclass);
		tv_company_store_choose = (TextView) findViewById(R.id.tv_company_store_choose);
		tv_company_store_clever = (TextView) findViewById(R.id.tv_company_store_clever);
		iv_company_store_class = (ImageView) findViewById(R.id.iv_company_store_allclass);
		iv_company_store_choose = (ImageView) findViewById(R.id.iv_company_store_choose);
		iv_company_store_clever = (ImageView) findViewById(R.id.iv_company_store_clever);
		// setOnClickListener makes a view clickable again, so only customer genres 3 and 4 end up
		// with a category button that cannot be tapped.
		rl_company_store_class.setClickable(false);
		if (AppConfig.getCustomGenre()!=3&&AppConfig.getCustomGenre()!=4) {
			rl_company_store_class.setOnClickListener(this);
		}
		rl_company_store_clever.setOnClickListener(this);
		rl_company_store_choose.setOnClickListener(this);
		// An empty name keeps the layout's default label.
		if (!name.equals("")) {
			tv_company_store_class.setText(name);
		}
		// The click listener above reads this view only when a row is tapped, so it can be looked
		// up after the listener is set.
		tv_company_store_allclass_code = (TextView) findViewById(R.id.tv_company_store_allclass_code);
		// Starts a pull-down refresh, which reaches getListData through onPullDownToRefresh; every
		// view used there is bound by this point.
		pullToRefreshListView.doPullRefreshing(true, 0);
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rl_company_store_allclass:
				
				tv_company_store_class.setTextColor(resources.getColor(R.color.btn_blue));
				tv_company_store_clever.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
				tv_company_store_choose.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
				iv_company_store_class.setImageResource(R.drawable.btn_shaixuan_h);
				iv_company_store_clever.setImageResource(R.drawable.icon_triangle);
				iv_company_store_choose.setImageResource(R.drawable.icon_triangle);
				// The "company" argument is the type the receiver below checks for, so only this
				// page reacts to the choice; the selected code lands in
				// tv_company_store_allclass_code.
				new NeedClassPopWindow(mContext, "company", tv_company_store_class, tv_company_store_allclass_code,
						"DPFL001", rl_company_store_class, "0");				
			break;
			case R.id.rl_company_store_clever:
				
					tv_company_store_class.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
					tv_company_store_clever.setTextColor(resources.getColor(R.color.btn_blue));
					tv_company_store_choose.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
					iv_company_store_class.setImageResource(R.drawable.icon_triangle);
					iv_company_store_clever.setImageResource(R.drawable.btn_shaixuan_h);
					iv_company_store_choose.setImageResource(R.drawable.icon_triangle);
					// The market list is fetched fresh on each tap, and the popup is shown only
					// when that request succeeds.
					getMaterialMarkets();
				break;
			default:
				break;
		}
	}
	/**
	 * Maps a category name to its code through independent if checks; the names are all distinct,
	 * so at most one matches. An unknown name returns "", e.g. "全包" gives "DPFL001001001" and
	 * "家装店铺" gives both of its codes joined by a comma.
	 */
	public String getparamCode(String name) {
		String paramCode = "";
		if (name.equals("家装店铺")) {
			paramCode="DPFL001001001,DPFL001001002";
		}
		if (name.equals("全包")) {
			paramCode="DPFL001001001";
		}
		if (name.equals("半包")) {
			paramCode="DPFL001001002";
		}if (name.equals("建材")) {
			paramCode="DPFL001002001";
		}
		if (name.equals("辅材")) {
			paramCode="DPFL001002002";
		}
		if (name.equals("瓷砖")) {
			paramCode="DPFL001002003";
		}
		if (name.equals("地板")) {
			paramCode="DPFL001002004";
		}
		if (name.equals("卫浴")) {
			paramCode="DPFL001002005";
		}
		if (name.equals("洁具")) {
			paramCode="DPFL001002006";
		}
		if (name.equals("油漆")) {
			paramCode="DPFL001002007";
		}
		if (name.equals("涂料")) {
			paramCode="DPFL001002008";
		}
		if (name.equals("板材")) {
			paramCode="DPFL001002009";
		}
		if (name.equals("门窗")) {
			paramCode="DPFL0010020010";
		}
		if (name.equals("橱柜")) {
			paramCode="DPFL0010020011";
		}
		if (name.equals("厨电")) {
			paramCode="DPFL0010020012";
		}
		if (name.equals("吊顶")) {
			paramCode="DPFL0010020013";
		}
		if (name.equals("开关")) {
			paramCode="DPFL0010020014";
		}
		if (name.equals("软装")) {
			paramCode="DPFL0010020015";
		}
		if (name.equals("灯饰")) {
			paramCode="DPFL0010020016";
		}
		if (name.equals("家具")) {
			paramCode="DPFL0010020017";
		}
		if (name.equals("家电")) {
			paramCode="DPFL0010020018";
		}
		
		if (name.equals("水电")) {
			paramCode="DPFL001003001";
		}
		if (name.equals("泥工")) {
			paramCode="DPFL001003002";
		}
		if (name.equals("木匠")) {
			paramCode="DPFL001003003";
		}
		if (name.equals("漆匠")) {
			paramCode="DPFL001003004";
		}
		if (name.equals("安装")) {
			paramCode="DPFL001003005";
		}
		return paramCode;
	}

	/**
	 * Requests page `page` with 10 rows per page; the callback either appends the rows or rolls
	 * page back.
	 */
	public void getListData() {
		CompanyStoreRequest body = new CompanyStoreRequest( page+"", "10");
		body.setYWMA("1012");
		body.setUserID(AppConfig.getUserId());
		// The market filter is sent only after a market has been tapped at least once.
		if (materialstype!=0) {
			body.materialsCityId = materialsCity;
		}
		// Shop type is 1 for the decoration names, 2 for design, 4 for everything else, and is
		// left unset for the worker names.
		if (name.equals("半包")||name.equals("全包")||name.equals("家装店铺")) {
			body.setShopType(1);
		}else if (name.equals("设计")||name.equals("设计师店铺")) {
			body.setShopType(2);
		}else if (name.equals("工匠店铺")||name.equals("水电")||name.equals("泥工")||name.equals("木匠")||name.equals("漆匠")||name.equals("安装")||name.equals("巡检")||name.equals("巡检工店铺")) {
			
		}else {
			body.setShopType(4);
		}
		// The hidden code view decides the category: "全部" sends an empty code, an empty view falls
		// back to getparamCode(name), and any other text is sent as is.
		if (tv_company_store_allclass_code.getText().toString().equals("")||(tv_company_store_allclass_code.getText().toString().equals("全部"))) {//选择全部或者无
			if (tv_company_store_allclass_code.getText().toString().equals("全部")){//是全部
				body.setParamCode("");
			}else {//无
				body.setParamCode(getparamCode(name));
			}
			
		}else {
			body.setParamCode(tv_company_store_allclass_code.getText().toString());
		}
		// The body is serialized, a fixed suffix is appended and the result is hashed with
		// Key.md516; the signature and the body are then wrapped in Request2 and serialized again
		// as the "msg" form field.
		String jsonString2 = new Gson().toJson(body);
		String signature = Key.md516( jsonString2+ "SIGNATURE_SALT_PLACEHOLDER");
		Request2<CompanyStoreRequest> request = new Request2<CompanyStoreRequest>(signature, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg",jsonString).build().execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				showLoading("正在请求服务器...", true);
			}


			@Override
			public void onAfter() {
				// Runs after both success and error, so the loading dialog and both refresh
				// indicators are always cleared.
				super.onAfter();
				dismissLoading();
				pullToRefreshListView.onPullDownRefreshComplete();
				pullToRefreshListView.onPullUpRefreshComplete();
			}

			@Override
			public void onError(Call call, Exception e) {
				AppContext.ifNet();
				// Undoing the increment made by onPullUpToRefresh lets a later pull-up retry the
				// same page.
				if (page > 1) {
					page--;
				}
			}


			@Override
			public void onResponse(String response) {
				// The first parse reads only the result code; the full typed parse is done only
				// when that code is "000000".
				RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>(){});
				if (retData1.getMSG().getCZJG().equals("000000")) {
					RetData<GetListResponse<CompanyStoreResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<CompanyStoreResponse>>>(){});
					if (page==1) {
						companyStoreData.clear();
						// Ceiling division by the page size: a total of 23 gives 23/10 = 2, then
						// the remainder 3 > 0 raises it to 3 pages.
						totalPage=	retData.getMSG().getCZFH().getTotalCount()/10;					
						totalPage = retData.getMSG().getCZFH().getTotalCount()%10 > 0 ? totalPage + 1
								: totalPage;
					}	
					// Later pages are appended after earlier ones; only page 1 clears the list
					// first.
					List<CompanyStoreResponse> list = retData.getMSG().getCZFH().getPageList();
					for (CompanyStoreResponse store : list) {
						companyStoreData.add(store);
					}
									
				} else if (page > 1) {
					page--;
				}
				pullToRefreshListView.onPullDownRefreshComplete();
				company_storeAdapter.notifyDataSetChanged();
				pullToRefreshListView.onPullUpRefreshComplete();
			}		
		});
	}
	
	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy keeps broadcasts from reaching a destroyed
		// activity.
		BroadcastController.unregisterReceiver(mContext, needClassReceiver);
		super.onDestroy();
	}

	private BroadcastReceiver needClassReceiver=new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both the action and the "company" type are checked, so selections made for other
			// screens are ignored.
			if(intent.getAction().equals("com.fentevio.beautiful.ACTION_NEEDCLASSCHOOSE")){
				String type=intent.getStringExtra("extra_needtype");
				if(type.equals("company")){
					// Overwrites name, so later requests and row clicks use the chosen value
					// instead of the launching one.
					name = intent.getStringExtra("extra_needname");	
					// Worker categories are handled by CarpenterListActivity, so this screen
					// forwards the choice and closes itself.
					if (name.equals("DPFL001003006")||name.equals("巡检")||name.equals("水电")||name.equals("泥工")||name.equals("木匠")||name.equals("漆匠")||name.equals("工程维修")||name.equals("保洁")||
							name.equals("苗木")||name.equals("安装")) {
						Intent mIntent=new Intent();
						mIntent.putExtra("extra_classifyCode", name);
						mIntent.putExtra("extra_isRemen", 1);
						mIntent.putExtra("extra_jumptype", "00");
						mIntent.setClass(mContext, CarpenterListActivity.class);
						startActivity(mIntent);
						finish();
					}else {
						// Any other choice clears the list at once and reloads from page 1.
						companyStoreData.clear();
						company_storeAdapter.notifyDataSetChanged();
						pullToRefreshListView.doPullRefreshing(true, 0);
					}										
				}					
			}		
		}
	};
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The adapter is set again on each pull-down, which also binds it on the first refresh.
		mListView.setAdapter(company_storeAdapter);
		page = 1;
		companyStoreData.clear();
		company_storeAdapter.notifyDataSetChanged();
		getListData();		
	}
	
	/**
	 * Fetches only the first page of 10 markets, so the popup lists at most 10 markets plus the
	 * "全部" entry.
	 */
	public void getMaterialMarkets(){
		final CompanyStoreDetail body=new CompanyStoreDetail( "1","10");
		body.setYWMA("1053");

		String jsonString2 = new Gson().toJson(body);
		String signature = Key.md516( jsonString2+ "SIGNATURE_SALT_PLACEHOLDER");
		Request2<CompanyStoreDetail> request = new Request2<CompanyStoreDetail>(signature, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg",jsonString).build()
				.execute(new ResponseCallback<GetListResponse<CompanyStoreDetail>>() {
					private PopupWindow popupWindow3;
					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();

					}
					@Override
					public void onResponse(String response) {

						Log.i("KKKKK", response);
						RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>(){});
						if (retData1.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<StorChange_listDate>> marketData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<StorChange_listDate>>>(){});
							storChange_listDates=new ArrayList<StorChange_listDate>();
							// The synthetic "全部" row carries id 0, so picking it sends
							// materialsCity 0.
							StorChange_listDate allMarkets=new StorChange_listDate();
							allMarkets.id=0;
							allMarkets.bmName="全部";
							storChange_listDates.add(allMarkets);
							List<StorChange_listDate> markets = marketData.getMSG().getCZFH().getPageList();
							for (StorChange_listDate market : markets) {
								storChange_listDates.add(market);
							}

							// A new popup is built for each successful response and shown under
							// the market tab, offset by 1 and 16 pixels.
							popupWindow3=makePopupWindow2(CompanyStoreActivity.this, storChange_listDates);
							popupWindow3.showAsDropDown(tv_company_store_choose, 1, 16);
						}

					}
				});
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// When more pages remain, page is advanced and the request's onAfter ends the refresh, so
		// the method returns early. Otherwise both indicators are closed here and the list is
		// marked as having no more data.
		boolean hasMoreData = true;
		try {
			if (page < totalPage) {
				page++;
				getListData();
				return;
			} else {
				hasMoreData = false;
			}
		
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(hasMoreData);	
	}
	/**
	 * Builds a full-screen, focusable popup listing the markets; it is kept in window2 so the row
	 * listener can dismiss it.
	 */
	private PopupWindow makePopupWindow2(Context cx, final List<StorChange_listDate> popData) {

	        window2 = new PopupWindow(cx);

	        view2 = LayoutInflater.from(cx).inflate(R.layout.pop_kind_listview, null);
	        view2.setFocusable(true);
	        window2.setContentView(view2);

	        // A background drawable lets the popup be dismissed with the back key; color 0 makes
	        // it fully transparent.
	        ColorDrawable dw = new ColorDrawable(0);

	        // 设置弹出窗体的背景
	        window2.setBackgroundDrawable(dw);
	        window2.update();
	        window2.setWidth(LayoutParams.MATCH_PARENT);
	        window2.setHeight(LayoutParams.MATCH_PARENT);
	        window2.setFocusable(true);
	        window2.setTouchable(true);
	        window2.setOutsideTouchable(false);

	        popKindAdapter = new StorePopKindAdapter(cx, popData);

	        pop_listview = (ListView)view2.findViewById(R.id.pop_listview);

	        pop_listview.setAdapter(popKindAdapter);

	        pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// For customer genres 3 and 4 a tap only closes the popup, and no filter is
					// applied.
					if (AppConfig.getCustomGenre()!=3&&AppConfig.getCustomGenre()!=4) {
						materialstype = 1;
						materialsCity = popData.get(position).id;
						tv_company_store_clever.setText(popData.get(position).bmName);
						// The "全部" row shows the tab's default label "建材城" instead of its own
						// text.
						if (popData.get(position).bmName.equals("全部")) {
							tv_company_store_clever.setText("建材城");
						}
						companyStoreData.clear();
						company_storeAdapter.notifyDataSetChanged();
						pullToRefreshListView.doPullRefreshing(true, 0);
					}
					
					window2.dismiss();
					
				}
			});

	        return window2;
	    }		
}
