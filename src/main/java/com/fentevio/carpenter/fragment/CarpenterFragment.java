/*
 * Builds a home screen with three parts: a paged gallery of 28 category icons with labels, a grid
 * of recommended brand banners, and a list of recommended carpenters. onCreateView inflates the
 * layout, wires the click handlers, builds the category list and views, and then fires two POST
 * requests. Each request serializes its body with Gson, hashes that JSON with md516 plus a fixed
 * suffix as a signature, wraps both in Request2, and sends the result as the form field "msg". The
 * callbacks check the result code and then replace cBrandList or hot_list and set a new adapter.
 * The brand grid's click handler reads cBrandList, so it always matches the grid's last adapter.
 */
package com.fentevio.carpenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.activity.CarpenterListActivity;
import com.fentevio.carpenter.activity.CompanyStoreActivity;
import com.fentevio.carpenter.activity.GoToContactActivity;
import com.fentevio.carpenter.activity.SearchActivity;
import com.fentevio.carpenter.activity.StoreHomeListActivity;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.BannerRequest;
import com.fentevio.carpenter.request.CarpenterRequest;
import com.fentevio.carpenter.response.CarpenterInfoResponse;
import com.fentevio.carpenter.response.CarpenterInfoTypeResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.ImageBannerResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.GridViewGallery;
import com.fentevio.carpenter.view.InScrollListView;
import com.fentevio.carpenter.view.MyGridView;
import com.fentevio.carpenter.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class CarpenterFragment extends BaseFragment implements View.OnClickListener {
	
	private GridViewGallery mGallery;
	private LinearLayout mLayout;
	private Context mContext;
	private InScrollListView mListView;
	
	/**
	 * Sent as the page number; it stays "1" in this class, so only the first page of 10 carpenters
	 * is fetched.
	 */
	private String page = "1";
	private String totalPage = "1";
	
	private List<CarpenterInfoResponse> hot_list;
	
	private MyGridView gv_Carpenter;
	 private TextView tv_carpenter_more, tv_carpenter, tv_jc, tv_zxgs;

	CommonAdapter carpenterAdapter;
	
	CommonAdapter carpenterGVAdapter;
	
	private List<CarpenterInfoTypeResponse> list;
	/**
	 * Shared between the brand callback, which replaces it, and the grid click listener, which
	 * indexes it by position.
	 */
	List<ImageBannerResponse> cBrandList;
	private int startIndex;
	private String[] gv_labels;
	
	private Resources resources;
	
	/**
	 * Holds 28 entries that must match gv_labels in length and order, because getData() reads both
	 * arrays with the same index.
	 */
	int[] gv_images = new int[] { R.drawable.need_icon1,
			R.drawable.need_icon2, R.drawable.need_icon3,
			R.drawable.need_icon4, R.drawable.need_icon5,
			R.drawable.need_icon6, R.drawable.need_icon7,
			R.drawable.need_icon8, R.drawable.need_icon9,
			R.drawable.need_icon10, R.drawable.need_icon11,
			R.drawable.need_icon12, R.drawable.need_icon13,
			R.drawable.need_icon14, R.drawable.need_icon15,
			R.drawable.need_icon16, R.drawable.need_icon17,
			R.drawable.need_icon18, R.drawable.need_icon19,
			R.drawable.need_icon20, R.drawable.need_icon21,
			R.drawable.need_icon22, R.drawable.need_icon23,
			R.drawable.need_icon24, R.drawable.need_icon25,
			R.drawable.need_icon26, R.drawable.need_icon27,
			R.drawable.need_icon28};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Overrides onCreateView outright, so BaseFragment's RelativeLayout wrapper and
		// onCreateContentView hook are not used for this screen.
		View view =  inflater.inflate(R.layout.fragment_carpenter, container,false);
		resources = getResources();
		//初始化数据
		gv_labels =  new String[] { 
				resources.getString(R.string.index_gv1_label1),
				resources.getString(R.string.index_gv1_label2),
				resources.getString(R.string.index_gv1_label3),
				resources.getString(R.string.index_gv1_label4), 
				resources.getString(R.string.index_gv1_label5),
				resources.getString(R.string.index_gv1_label6),
				resources.getString(R.string.index_gv1_label7), 
				resources.getString(R.string.index_gv1_label8),
				resources.getString(R.string.index_gv1_label9),
				resources.getString(R.string.index_gv1_label10),
				resources.getString(R.string.index_gv1_label11),
				resources.getString(R.string.index_gv1_label12),
				resources.getString(R.string.index_gv2_label1),
				resources.getString(R.string.index_gv2_label2),
				resources.getString(R.string.index_gv2_label3),
				resources.getString(R.string.index_gv2_label4), 
				resources.getString(R.string.index_gv2_label5),
				resources.getString(R.string.index_gv2_label6),
				resources.getString(R.string.index_gv2_label7), 
				resources.getString(R.string.index_gv2_label8),
				resources.getString(R.string.index_gv2_label9),
				resources.getString(R.string.index_gv2_label10),
				resources.getString(R.string.index_gv2_label11),
				resources.getString(R.string.index_gv2_label12),
				resources.getString(R.string.index_gv2_label13),
				resources.getString(R.string.index_gv2_label14),
				resources.getString(R.string.index_gv2_label15),
				resources.getString(R.string.index_gv2_label16)};
		cBrandList = new ArrayList<ImageBannerResponse>();
		tv_carpenter_more = (TextView)view.findViewById(R.id.tv_carpenter_more);
		tv_carpenter_more.setOnClickListener(this);
		gv_Carpenter = (MyGridView)view.findViewById(R.id.gv_carpenter);
		gv_Carpenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes cBrandList directly, because getGVData builds the grid
				// adapter from that same list.
				ImageBannerResponse data = cBrandList.get(position);
				// Jump type "01" opens a store page, passing the banner's jump address as the shop
				// id.
				if(data.getJumpType()!=null && data.getJumpType().equals("01"))
				{
					Intent mIntent  = new Intent();
					mIntent.putExtra("extra_shopid", data.getJumpAddress());
					mIntent.putExtra("extra_storenum","");
					mIntent.putExtra("extra_postion", 0);
					if(data.getParamCode()!=null)
					{
					// The param code is mapped to "01", "02" or "03" by getparamType. A null code
					// sends an empty store type.
					mIntent.putExtra("extra_storetype", getparamType(data.getParamCode()));
					}else{
						mIntent.putExtra("extra_storetype","");
					}
					mIntent.putExtra("extra_storeimage", data.getShopImage());
					mIntent.putExtra("shop_id", data.getShopType()+"");
					mIntent.putExtra("shop_name", data.getBannerName()+"");
					mIntent.setClass(mContext, StoreHomeListActivity.class);
					mContext.startActivity(mIntent);
				}
				// Jump type "04" opens the contact screen, and "03" has no action. Any other type
				// also does nothing.
				if(data.getJumpType()!=null && data.getJumpType().equals("04"))
				{
					mContext.startActivity(new Intent(mContext, GoToContactActivity.class));
				}
				if(data.getJumpType()!=null && data.getJumpType().equals("03"))
				{
					
				}
			}
		});
		tv_carpenter = (TextView)view.findViewById(R.id.tv_carpenter);
		tv_carpenter.setOnClickListener(this);
		tv_jc = (TextView)view.findViewById(R.id.tv_jc);
		tv_jc.setOnClickListener(this);
		tv_zxgs = (TextView)view.findViewById(R.id.tv_zxgs);
		tv_zxgs.setOnClickListener(this);
		
		// Must run after gv_labels is filled and before initView, because initViews builds the
		// gallery from list.
		list = getData();
		
		// This sets the class's own mContext field, which hides BaseFragment's public one.
		// initView's listeners and the gallery read it, so it must be assigned before initView.
		mContext = getActivity();
		
		initView(view);
		
		// Both requests are asynchronous. Their callbacks depend on mListView and gv_Carpenter,
		// which were looked up above.
		getListData();
		
		getBrandList();
		
		return view;
	}
	
	/**
	 * The checks run in order and a later match overwrites an earlier one, with "01" as the
	 * default. For example, a code containing "DPFL0010040" gives "03", and a code matching none
	 * of the patterns gives "01".
	 */
	public String getparamType(String paramCode) {

		//获取品牌分类参数
		String storeType="01";
		
		if (paramCode.contains("DPFL001001001") || paramCode.contains("DPFL001001002")) {

			storeType = "01";
		}
		if (paramCode.contains("DPFL0010020")) {
			storeType = "02";
		}
		if (paramCode.contains("DPFL0010040")) {
			storeType = "03";
		}

		return storeType;

	}
	
	/**
	 * Builds a fresh adapter over the given list and attaches it to mListView, replacing any
	 * earlier adapter instead of updating it.
	 */
	public void getData(final List<CarpenterInfoResponse> data) {

		carpenterAdapter = new CommonAdapter<CarpenterInfoResponse>(
				getActivity(), data, R.layout.fragment_carpenter_item) {
			public void convert(ViewHolder helper, CarpenterInfoResponse item) {

				 // The avatar URL is the server base URL joined to the item's relative head-image
				 // path.
				 String imageUrl = AppConfig.getServerUrl()+item.getCustomeHeadUrl();
				 
				 helper.setText(R.id.tv_carpenter_job, "工地："+item.getCompanyConstruction());
				 // The fee is shown with a price-per-square-metre suffix.
				 helper.setText(R.id.tv_carpenter_money, "收费:"+item.getComparryMoney()+"元/㎡");
				 helper.setText(R.id.tv_carpenter_order, "工单："+item.getCompanySheet());
				 helper.setText(R.id.tv_carpenter_time, item.getComparryObtain());
				 helper.setText(R.id.tv_carpenter_title, item.getCustomName()+"("+item.getParamName()+")");
				
				 RoundImageView iv_carpenter = (RoundImageView) helper.getView(R.id.iv_carpenter);

				 iv_carpenter.setTag(imageUrl);
                
				 // The default avatar is set first so that a reused row does not show the previous
				 // carpenter's photo while the new one loads.
				 iv_carpenter.setImageResource(R.drawable.ico_tx);  

                     if (iv_carpenter.getTag() != null && iv_carpenter.getTag().equals(imageUrl)) {
                         ImageLoader.getInstance().displayImage(imageUrl, iv_carpenter, ImageLoaderUtil.getCommonImageOptions());
                     }

			}
		};

		mListView.setAdapter(carpenterAdapter);

	}

	/**
	 * Same pattern as getData(list), but for the brand grid. The banner image path is appended to
	 * the server URL.
	 */
	public void getGVData(final List<ImageBannerResponse> data) {

		carpenterGVAdapter = new CommonAdapter<ImageBannerResponse>(
				getActivity(), data, R.layout.fragment_carpenter_gv_item) {
			public void convert(ViewHolder helper, ImageBannerResponse item) {

				 String imageUrl = AppConfig.getServerUrl()+item.getBannerAddress();
				 ImageView iv_carpenter_gv_item = (ImageView) helper.getView(R.id.iv_carpenter_gv_item);

				 iv_carpenter_gv_item.setTag(imageUrl);
                     if (iv_carpenter_gv_item.getTag() != null && iv_carpenter_gv_item.getTag().equals(imageUrl)) {
                    	 ImageLoader.getInstance().displayImage(imageUrl, iv_carpenter_gv_item, ImageLoaderUtil.getCommonImageOptions());
                     }

			}
		};

		gv_Carpenter.setAdapter(carpenterGVAdapter);

	}

	/**
	 * initViews must run before the list lookup only because it needs list and mContext. hot_list
	 * is reset here and replaced when the carpenter response arrives.
	 */
	private void initView(View view) {
		ImageView iv_header_search = (ImageView) view
				.findViewById(R.id.iv_header_search);
		iv_header_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_search_content", "");
				mIntent.setClass(mContext, SearchActivity.class);
				startActivity(mIntent);
			}
		});
		ImageView iv_meaasge = (ImageView) view
				.findViewById(R.id.iv_header_message);
		iv_meaasge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The message icon sends a broadcast with this custom action instead of opening an
				// activity itself.
				Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_MEASSASE");
				mContext.sendBroadcast(msgIntent);
			}
		});
		
		 ImageView iv_back = (ImageView) view
	                .findViewById(R.id.iv_back);
	        // The back arrow shared by the header layout is hidden on this screen.
	        iv_back.setVisibility(View.GONE);
		
		 initViews(view);
		
		 mListView = (InScrollListView) view
	                .findViewById(R.id.lv_carpenter);
			hot_list = new ArrayList<CarpenterInfoResponse>();
		
	}
	
	private void initViews(View view) {

		// GridViewGallery takes the category list built by getData(), so list must be non-null
		// before this call.
		mGallery = new GridViewGallery(mContext, list); 
		mLayout = (LinearLayout) view.findViewById(R.id.ll_gallery);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		mLayout.addView(mGallery, params);
	}

	/**
	 * Rebuilds list from the two parallel arrays. Item i gets id i+100, so the 28 categories have
	 * ids 100 to 127.
	 */
	public List<CarpenterInfoTypeResponse> getData() {

		list = new ArrayList<CarpenterInfoTypeResponse>();
		for (int i = 0; i < gv_images.length; i++) {
			CarpenterInfoTypeResponse type = new CarpenterInfoTypeResponse(gv_labels[i],
					gv_images[i], i + 100);
			list.add(type);
		}

		return list;

	}
	
	public void getListData()
	{
		// Asks for page `page` with a page size of "10".
		CarpenterRequest body = new CarpenterRequest(page, "10");
		//服务码
		body.setYWMA("1010");
		//推荐
		body.setComparryRecommend("0");
		
		// The signature covers only the body's JSON. The outer Request2 JSON, which contains that
		// signature, is what gets posted.
		String jsonString2 = new Gson().toJson(body);
		//签名
		String signature = Key.md516(jsonString2+"SIGNATURE_SALT_PLACEHOLDER");
		Request2<CarpenterRequest> request = new Request2<CarpenterRequest>(signature, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils
	    .post()
	    .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
	    .addParams("msg", jsonString)  
	    .build()
	    .execute(new ResponseCallback<GetListResponse<CarpenterInfoResponse>>() {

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
				// A failed request only triggers the network check, and the list keeps whatever
				// adapter it had.
				AppContext.ifNet();
			}

			@Override
			public void onResponse(String response) {
				// The response is parsed twice. The first pass, with a String payload, only reads
				// the result code CZJG. The typed parse runs only on "000000", and any other code
				// is ignored.
				RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>(){});
				Log.i("gongjiang", retData1.toString());
				if(retData1.getMSG().getCZJG().equals("000000"))
	    		{
	    			//成功
	    			RetData<GetListResponse<CarpenterInfoResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<CarpenterInfoResponse>>>(){});
	    			// Each successful response replaces hot_list and builds a new adapter from it.
	    			hot_list = retData.getMSG().getCZFH().getPageList();
	    			getData(hot_list);
	    		}
			}
	    });
	}
	
	/**
	 * Requests banner type "02", using the village id and user id currently held in AppConfig.
	 */
	public void getBrandList()
    {
    	//推荐品牌
    	BannerRequest body = new BannerRequest();
    	body.setYWMA("1003");
    	body.setVillageId(AppConfig.getVillageId());
    	body.setBannerType("02");
    	body.setUserID(AppConfig.getUserId());
		String jsonString2 = new Gson().toJson(body);
		//签名
		String signature = Key.md516(jsonString2+"SIGNATURE_SALT_PLACEHOLDER");
		Request2<BannerRequest> request = new Request2<BannerRequest>(signature, body);
		String jsonString = new Gson().toJson(request);
	    OkHttpUtils
	    .post()
	    .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
	    .addParams("msg", jsonString)  
	    .build()
	    .execute(new ResponseCallback<GetListResponse<ImageBannerResponse>>() {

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
				RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>(){});
				// Uses the same two-step parse as getListData: the result code is checked before
				// the typed payload is read.
				if(retData1.getMSG().getCZJG().equals("000000"))
				{
					//成功
					RetData<GetListResponse<ImageBannerResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<ImageBannerResponse>>>(){});
					// Reassigning cBrandList before building the adapter keeps the grid's click
					// positions in step with what is displayed.
					cBrandList = retData.getMSG().getCZFH().getPageList();
					getGVData(cBrandList);
				}
			}
	    });
    	
    	
    	
    }
	@Override
	public void onClick(View v) {
		// One Intent is built for every case. The default branch leaves it unused.
		Intent mIntent = new Intent();
		switch (v.getId()) {
		case R.id.tv_carpenter_more:
			
			// Both "more" and the carpenter tab open the same list with identical extras.
			mIntent.putExtra("extra_classifyCode", "");
			mIntent.putExtra("extra_isRemen",1);
			mIntent.putExtra("extra_jumptype","00");
			mIntent.setClass(mContext, CarpenterListActivity.class);
			startActivity(mIntent);
			
			break;
		case R.id.tv_carpenter:
			
			mIntent.putExtra("extra_classifyCode", "");
			mIntent.putExtra("extra_isRemen",1);
			mIntent.putExtra("extra_jumptype","00");
			mIntent.setClass(mContext, CarpenterListActivity.class);
			startActivity(mIntent);
			
			break;
		case R.id.tv_jc:
			
			// The building-materials tab passes an empty store type, while the decoration-company
			// tab below passes a text label instead.
			mIntent.putExtra("extra_storetype","");
			mIntent.setClass(mContext, CompanyStoreActivity.class);
			startActivity(mIntent);
			
			break;
		case R.id.tv_zxgs:
			
			mIntent.putExtra("extra_storetype", "家装店铺");
			mIntent.setClass(mContext, CompanyStoreActivity.class);
			startActivity(mIntent);
			
			break;
			
		default:
			break;
		}
		
	}
}
