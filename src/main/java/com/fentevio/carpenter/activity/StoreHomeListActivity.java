/*
 * Displays a shop's page: a header image, six tabs with item counts and a sliding underline, and a
 * paged pull-to-refresh list whose rows depend on the selected tab. onCreate reads the shop from
 * the launching intent, initListAndTabs wires the views and slider, and initView applies the
 * starting tab, which sets shopListSort and requests a refresh. Each refresh calls getListData,
 * which posts a signed request for the current page and shopListSort. The reply either fills
 * StoreHomeListResponse rows or, on tab 4, goes to showCompanyStores, which swaps in a
 * company-store adapter. page, totalPage, clickType and the two backing lists are shared across
 * these callbacks, and list clicks use clickType, shop_type and name to pick the next screen.
 */
package com.fentevio.carpenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.entity.Shop_total_count;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.CompanyStore2Request;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.ImageBannerResponse;
import com.fentevio.carpenter.response.StoreHomeListResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.util.ToastUtil;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class StoreHomeListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
	/**
	 * Intent extra keys. onCreate and the item-click handler write the same key strings as
	 * literals, so renaming a constant does not change what is read or sent.
	 */
	static public final String EXTRA_SHOPID = "extra_shopid";
	static public final int EXTRA_GETBAANERDATA = 6;
	static public final String EXTRA_STORENUM = "extra_storenum";
	static public final String EXTRA_STORETYPE = "extra_storetype";
	static public final String EXTRA_STOREIMAGE = "extra_storeimage";
	static public final String SHOP_ID = "shop_id";
	static public final String SHOP_NAME = "shop_name";
	static public final String ToTAL_COUNT = "total_count";
	static public final String ID_SHOP = "id_shop";
	private final int TOP_REFRESH =1;
	private final int BOTTOM_REFRESH = 2;
	/**
	 * Slider state. matrix positions the cursor image, bmWidth and offSet are filled by
	 * initeCursor, and currentItem is the tab the slider last moved to, which setClickShowView
	 * uses as the animation's start.
	 */
	private Matrix matrix=new Matrix();
	private Bitmap cursor;// 动画图片--滑块
	private int currentItem;// 当前选中的标签
	private int offSet;// 动画图片单位偏移量
	private int bmWidth;// 动画图片宽度
	/**
	 * Selected tab index, expected 0 to 5. It starts from the "extra_postion" extra and is then
	 * set by onClick; the response and item-click handlers branch on it, with 4 selecting the
	 * company-store list.
	 */
	private int clickType=0;

	private RelativeLayout rl_store_cl,rl_store_ybj,rl_store_gd,
	rl_store_sjs,rl_store_yh,rl_store_qt;

	private TextView tv_store_cl,tv_store_ybj,tv_store_gd,tv_store_sjs,
	tv_store_yh,tv_store_qt,
	tv_activity_numbera,tv_activity_numberb,tv_activity_numberc,
	tv_activity_numberd,tv_activity_numbere,tv_activity_numberf;
	View contentView;
    private List<String> mList;
	private List<String> aList;
	/**
	 * page is 1-based. onPullDownToRefresh resets it to 1, onPullUpToRefresh advances it while it
	 * is below totalPage, and onError steps it back after a failed later page. totalPage is
	 * recomputed only from page-1 replies.
	 */
	private int page =1;
	private int totalPage = 1;

    PullToRefreshListView pullToRefreshListView;
	/**
	 * shopListSort is the category code sent with each request, set by changeType and
	 * setClickShowView. shopId comes from "extra_shopid", and image is the header image path
	 * appended to the server URL.
	 */
	private String shopListSort,image,shopId,storetype,shop_name,totalCount,id_shop;
	private List<ImageBannerResponse> bannerResponses;
    CommonAdapter storeHomeListAdapter;
	CommonAdapter<CompanyStoreResponse> company_storeAdapter;
	/**
	 * Backing lists for the two adapters. The page-1 handlers clear both before filling one, so
	 * normally only one holds rows, and the item-click handler indexes whichever is non-empty with
	 * position - 1.
	 */
	private List<StoreHomeListResponse> storeHomeListData;
	private ArrayList<CompanyStoreResponse> companyStoreData;
	
	/**
	 * Shop type code from the "shop_id" extra. The values "1", "3" and "4" choose tab labels,
	 * request codes and click destinations; onCreate calls equals on it, so the extra must be
	 * present.
	 */
	private String shop_type;

	private TextView tv_title;
	private int storenum;
	
	private ListView mListView;
	private ImageView imageView; 

	private TextView  tv_store_home_twolist_type;
	
	ImageLoader imageLoader = ImageLoader.getInstance();

	private ImageView iv_store_home_list;
	private Resources resources;
	
	/**
	 * Starts as a label chosen from shop_type, but onCreate overwrites it with the title text, so
	 * the item-click handler compares its strings against the shop name.
	 */
	private String name;
	
	private int startIndex;
	
	  @SuppressLint("HandlerLeak")
	  Handler handler = new Handler(){
	        @Override
	        public void handleMessage(Message msg){
	            switch(msg.what){
	                default:
	                	return;
	            }
	        }
	    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_home_list);
		aList = new ArrayList<String>();
		storeHomeListData=new ArrayList<StoreHomeListResponse>();
		LinearLayout ll_store_home_back = (LinearLayout) findViewById(R.id.ll_store_home_back);
		ll_store_home_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		LinearLayout ll_store_home = (LinearLayout) findViewById(R.id.ll_store_home);
		ll_store_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_ismeassage", "00");
				mIntent.setClass(mContext, MainActivity.class);
				startActivity(mIntent);
			}
		});
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		TextView tv_store_home_list_send_need = (TextView) findViewById(R.id.tv_store_home_list_send_need);
		tv_store_home_list_send_need.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The send-need button only shows a string resource as a toast.
				ToastUtil.showToast(mContext, R.string.zwcgn);
			}
		});
		
		
		resources = getResources();
		// All launch values are read before initListAndTabs, which uses image for the header and
		// shop_type for the tab labels.
		shop_name = getIntent().getStringExtra("shop_name");
		storenum = getIntent().getIntExtra("extra_storenum", 0);
		storetype = getIntent().getStringExtra("extra_storetype");
		shop_type = getIntent().getStringExtra("shop_id");
		image = getIntent().getStringExtra("extra_storeimage");
		totalCount = getIntent().getStringExtra("total_count");
		
		// The starting tab index comes from "extra_postion", but initView highlights the tab and
		// picks the request code from storenum, so the two can differ.
		clickType = getIntent().getIntExtra("extra_postion",0);

		// name gets a label here only for types "1", "4" and "3", and the value is replaced with
		// the title text two steps later.
		if(shop_type.equals("1")) {
			name = "家装店铺";
		} 
		if(shop_type.equals("4")) {
			name = "建材店铺";
		}
		if(shop_type.equals("3")) {
			name = "设计师店铺";
		}

		// Appending an empty string makes a missing name show as the text "null" instead of
		// throwing.
		tv_title.setText(shop_name + "");
		
		// Order matters. initListAndTabs finds the views and sizes the slider that
		// setClickShowView needs, and getData in initView must attach the adapter before any reply
		// calls notifyDataSetChanged on it.
		initListAndTabs();
		name = tv_title.getText().toString();
		initView();
	}

	
	private void initView() {
		// Created before any request starts, because the item-click handler and showCompanyStores
		// read and clear it.
		companyStoreData = new ArrayList<CompanyStoreResponse>();
		// Read here rather than in onCreate, but still before the first getListData, which sends
		// it.
		shopId = getIntent().getStringExtra("extra_shopid");
		
		// Applies the starting tab by storenum, which sets shopListSort and requests a refresh.
		// getData then binds the row adapter, and a second refresh request follows.
		setClickShowView(storenum);
		getData(storeHomeListData);
		pullToRefreshListView.doPullRefreshing(true, 0);

	}

	private void initListAndTabs() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_store_home);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		// The activity is the refresh listener, so list refreshes arrive at onPullDownToRefresh
		// and onPullUpToRefresh below.
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		// This inflated header is added as the list's first row, so adapter item i sits at list
		// position i + 1, which is why the click handler subtracts 1.
		contentView = LayoutInflater.from(mContext).inflate(R.layout.activity_store_home_list_header, null);

	    iv_store_home_list = (ImageView) findViewById(R.id.iv_store_home_list);
	    
	    // The URL is the server base plus the image path from the intent; a missing path gives the
	    // suffix "null".
	    ImageLoader.getInstance().displayImage(AppConfig.getServerUrl() + image, iv_store_home_list);
	    tv_store_home_twolist_type   = (TextView) findViewById(R.id.tv_store_home_twolist_type);
	    
		tv_store_cl=(TextView)findViewById(R.id.tv_store_cl);
		tv_store_ybj = (TextView)findViewById(R.id.tv_store_ybj);
		tv_store_gd = (TextView)findViewById(R.id.tv_store_gd);
		tv_store_sjs = (TextView)findViewById(R.id.tv_store_sjs);
		tv_store_yh = (TextView)findViewById(R.id.tv_store_yh);
		tv_store_qt = (TextView)findViewById(R.id.tv_store_qt);
		
		rl_store_cl = (RelativeLayout)findViewById(R.id.rl_store_cl);
		rl_store_ybj = (RelativeLayout)findViewById(R.id.rl_store_ybj);
		rl_store_gd = (RelativeLayout)findViewById(R.id.rl_store_gd);
		rl_store_sjs = (RelativeLayout)findViewById(R.id.rl_store_sjs);
		rl_store_yh = (RelativeLayout)findViewById(R.id.rl_store_yh);
		rl_store_qt = (RelativeLayout)findViewById(R.id.rl_store_qt);
		
		tv_activity_numbera=(TextView)findViewById(R.id.tv_activity_numbera);
		tv_activity_numberb = (TextView)findViewById(R.id.tv_activity_numberb);
		tv_activity_numberc = (TextView)findViewById(R.id.tv_activity_numberc);
		tv_activity_numberd = (TextView)findViewById(R.id.tv_activity_numberd);
		tv_activity_numbere = (TextView)findViewById(R.id.tv_activity_numbere);
		tv_activity_numberf = (TextView)findViewById(R.id.tv_activity_numberf);

		// All six tabs share this activity as their click listener, and onClick maps each id to a
		// tab index.
		rl_store_gd.setOnClickListener(this);
		rl_store_cl.setOnClickListener(this);
		rl_store_ybj.setOnClickListener(this);
		rl_store_sjs.setOnClickListener(this);
		rl_store_qt.setOnClickListener(this);
		rl_store_yh.setOnClickListener(this);
		
		// Sets tab labels and a default shopListSort for the shop type; setClickShowView later
		// replaces shopListSort for the chosen tab.
		changeType(shop_type);
		imageView = (ImageView)findViewById(R.id.cursor_store_list_d);
	     mListView.addHeaderView(contentView);
	    
	     mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    	 @Override
	    	 public void onItemClick(AdapterView<?> parent, View view,
	    			 int position, long id) {
	    		 // 列表头部不对应任何数据项
	    		 if(position < 1) {
	    			 return;
	    		 }
	    		 // Company-store rows navigate only on tab 4, and the target depends on name.
	    		 // Names in the first test open ChangeStoreHomeListActivity with store type "01",
	    		 // and the name in the second test uses "03". Because that name is already caught
	    		 // there, only the other names in the third test reach its empty branch and do
	    		 // nothing. Any other name uses "02".
	    		 if(companyStoreData.size() > 0){
	    		 if(clickType == 4) {
		    			 Intent mIntent = new Intent();
		    			 // Each branch takes the id, photo and name of the clicked company store
		    			 // from companyStoreData.
		    			 mIntent.putExtra("extra_shopid" , companyStoreData.get(position -1).getId() +"");
		    			 if(name.equals("半包") || name.equals("全包") || name.equals("家装店铺")) {
			    			 mIntent.putExtra("extra_storenum", "");
			    			 mIntent.putExtra("extra_postion", 0);
			    			 mIntent.putExtra("extra_storetype", "01");
			    			 mIntent.putExtra("shope_type", shop_type);
			    			 mIntent.putExtra("extra_storeimage", companyStoreData.get(position -1).getShopPhoto());
			    			 mIntent.putExtra("shop_name", companyStoreData.get(position -1).getShopName());
			    			 mIntent.setClass(mContext, ChangeStoreHomeListActivity.class);
			    			 startActivity(mIntent);
		    			 }
		    			 else if(name.equals("设计师店铺")) {
		    				 mIntent.putExtra("shope_type", shop_type);
		    				 mIntent.putExtra("extra_storeimage", companyStoreData.get(position -1).getShopPhoto());
			    			 mIntent.putExtra("extra_postion", 0);
			    			 mIntent.putExtra("shop_name", companyStoreData.get(position -1).getShopName());
			    			 mIntent.putExtra("extra_storenum", "");
			    			 mIntent.putExtra("extra_storetype", "03");
			    			 // This second "shop_name" replaces the store name put above with this
			    			 // activity's shop_name, because a later putExtra with the same key
			    			 // overwrites the earlier value.
			    			 mIntent.putExtra("shop_name", shop_name);
			    			 mIntent.setClass(mContext, ChangeStoreHomeListActivity.class);
			    			 startActivity(mIntent);
		    			 } else if (name.equals("设计师店铺")		                	 
		    			            || name.equals("设计")
		    			            || name.equals("巡检")
		    			            || name.equals("水电")
		    			            || name.equals("泥工")
		    			            || name.equals("木匠")
		    			            || name.equals("漆匠")
		    			            || name.equals("工程维修")
		    			            || name.equals("保洁")
		    			            || name.equals("苗木")
		    			            || name.equals("安装") || name.equals("工匠店铺")) {
						} else {
							// Every store-type "02" launch carries "shope_type" except when the
							// name equals the one tested here.
							if (!name.equals("巡检工店铺")) {
								mIntent.putExtra("shope_type", shop_type);
							}
				    		 mIntent.putExtra("extra_storeimage", companyStoreData.get(position -1).getShopPhoto());
				    		 mIntent.putExtra("extra_storenum", "");
				    		 mIntent.putExtra("extra_postion", 0);
				    		 mIntent.putExtra("extra_storetype", "02");
				    		 mIntent.putExtra("shop_name", companyStoreData.get(position -1).getShopName());
				    		 mIntent.setClass(mContext, ChangeStoreHomeListActivity.class);
				    		 startActivity(mIntent);
		    			 }
	    		 }
	    		 
	    		 }
	    		 
	    		 // Store-home rows. This block runs independently of the one above, and the target
	    		 // is picked from shop_type and the current tab.
	    		 if(storeHomeListData.size() > 0){
	    			 
	    			 // For shop types "1" and "4", tabs 3 and 5 open the detail screen with the
	    			 // row id as "extra_shopListId". Every other tab opens the second-level list
	    			 // with it as "extra_shoptwoid".
	    			 if(shop_type.equals("1") || shop_type.equals("4")) {
			    		if(clickType == 3 ||clickType == 5) {
			    			Intent mIntent = new Intent();
					    	mIntent.putExtra("extra_shopListId",storeHomeListData.get(position -1).getId()+"");
					    	mIntent.putExtra("extra_storetype", storetype);
							mIntent.putExtra("extra_storeimage", image);
							mIntent.putExtra("extra_StoreName", storeHomeListData.get(position -1).getShopListText1());
							mIntent.putExtra("extra_postion",clickType);
							mIntent.putExtra("extra_shopid", shopId);
							mIntent.putExtra("shope_type", shop_type);
							mIntent.putExtra("shop_name", shop_name +"");
							mIntent.putExtra("isdisplay","A");
							mIntent.setClass(mContext, StoreHomeListDetailsActivity.class);
							startActivity(mIntent);
					    } else {
					    	Intent mIntent = new Intent();
					    	mIntent.putExtra("extra_shoptwoid", storeHomeListData.get(position -1).getId()+"");
					    	mIntent.putExtra("extra_shopid", shopId);
					    	mIntent.putExtra("extra_StoreName", storeHomeListData.get(position -1).getShopListText1() + "");
							mIntent.putExtra("extra_storeimage", image);
							mIntent.putExtra("extra_storetype", storetype);
							mIntent.putExtra("extra_postion", clickType);
							mIntent.putExtra("shope_type", shop_type);
					    	mIntent.setClass(mContext, StoreHomeTwoListActivity.class);
					    	mIntent.putExtra("isdisplay","A");
					    	mIntent.putExtra("shop_name", shop_name);
					    	startActivity(mIntent);
					    }
		    		
	    		 }
	    		 
	    		 // For shop type "3", the detail tabs are 0 and 5 instead, and the detail launch
	    		 // sends no "shop_name".
	    		 if(shop_type.equals("3")) {
	    			 
			    		if(clickType == 0 || clickType == 5) {
			    			
			    			Intent mIntent = new Intent();
					    	mIntent.putExtra("extra_shopListId",storeHomeListData.get(position -1).getId()+"");
							mIntent.putExtra("extra_storetype", storetype);
							mIntent.putExtra("extra_storeimage", image);
							mIntent.putExtra("extra_StoreName", storeHomeListData.get(position -1).getShopListText1());
							mIntent.putExtra("extra_shopid", shopId);
							mIntent.putExtra("extra_postion", clickType);
							mIntent.putExtra("shope_type", shop_type);
							mIntent.putExtra("isdisplay", "A");
							mIntent.setClass(mContext, StoreHomeListDetailsActivity.class);
							startActivity(mIntent);
					    
					    } else {
					    	Intent mIntent = new Intent();
					    	mIntent.putExtra("extra_shoptwoid", storeHomeListData.get(position -1).getId()+"");
					    	mIntent.putExtra("extra_StoreName", storeHomeListData.get(position -1).getShopListText1() + "");
							mIntent.putExtra("extra_storeimage", image);
							mIntent.putExtra("extra_storetype", storetype);
							mIntent.putExtra("extra_shopid", shopId);
							mIntent.putExtra("extra_postion", clickType);
							mIntent.putExtra("shope_type", shop_type);
					    	mIntent.setClass(mContext, StoreHomeTwoListActivity.class);
					    	mIntent.putExtra("isdisplay","A");
					    	mIntent.putExtra("shop_name", shop_name);
					    	startActivity(mIntent);
					    }
			    		 
	    			 }
	    		 
	    		 }
	    	 }
		});
	     
	     
	     startIndex = 0;
	     initeCursor();
 }
	
	
	/**
	 * Builds a fresh row adapter over the given list and installs it on the list view. It is
	 * called from initView and for each page-1 reply, which also replaces a company-store adapter
	 * left by tab 4.
	 */
	public void getData(List<StoreHomeListResponse> storeHomeListData) {
		
		
		storeHomeListAdapter = new CommonAdapter<StoreHomeListResponse>(mContext, storeHomeListData, R.layout.activity_store_home_list_item) {
			@Override
			public void convert(ViewHolder helper, StoreHomeListResponse item) {
				// Row fields map crosswise: text2 and text3 go to the two labels, text1 to the
				// name, and the red field to the status view.
				String imageUrl = AppConfig.getServerUrl() + item.getShopListImage();
				helper.setText(R.id.tv_store_home_list_label1, item.getShopListText2());
				helper.setText(R.id.tv_store_home_list_label2, item.getShopListText3());
				helper.setText(R.id.tv_store_home_list_name, item.getShopListText1());
				helper.setText(R.id.tv_store_home_list_statue, item.getShopListRed());
				
				RoundImageView iv_store_item = (RoundImageView) helper.getView(R.id.iv_store_home_list);
				// The view is tagged with its URL, and the test compares the tag with the URL just
				// set, so each bound row's image is requested with the shared options.
				iv_store_item.setTag(imageUrl);
            	if (iv_store_item.getTag() != null && iv_store_item.getTag().equals(imageUrl)) {
            		imageLoader.displayImage(imageUrl,
            				iv_store_item, ImageLoaderUtil.getCommonImageOptions());
            	}
			}
		};
	
			mListView.setAdapter(storeHomeListAdapter);
	}

	/**
	 * Builds the company-store adapter but does not attach it; showCompanyStores sets it on the
	 * list view. The image comes from getShopImage, while the item-click handler sends
	 * getShopPhoto.
	 */
	public void initCompanyStoreAdapter(List<CompanyStoreResponse> companyStoreData){
		
		company_storeAdapter = new CommonAdapter<CompanyStoreResponse>(this, companyStoreData, R.layout.activity_company_store_item) {
			@Override
			public void convert(ViewHolder helper, CompanyStoreResponse item) {
				
				String imageUrl = AppConfig.getServerUrl() +item.getShopImage();
				
				helper.setText(R.id.tv_company_store_addr, item.getShopAddress());
				helper.setText(R.id.tv_company_store_label1, item.getShopRange());
				helper.setText(R.id.tv_company_store_name, item.getShopName());
				
				RoundImageView iv_company_store = (RoundImageView) helper.getView(R.id.iv_company_store);
				
				iv_company_store.setTag(imageUrl);
            	if (iv_company_store.getTag() != null && iv_company_store.getTag().equals(imageUrl)) {
            		imageLoader.displayImage(AppConfig.getServerUrl() +item.getShopImage(),
            				iv_company_store, ImageLoaderUtil.getCommonImageOptions());
            	}
            	
			}
		};
		
	}
	/**
	 * Applies a tab selection. It grays all six counters, turns the chosen counter and tab label
	 * red, picks that tab's request code for the shop type, slides the cursor and requests a
	 * refresh. The parameter shadows the clickType field, which this method leaves unchanged; only
	 * currentItem is updated.
	 */
	public void setClickShowView(int clickType){
		
		// Width of one tab slot: the slider plus the margin on each side. On a 1080 px screen with
		// a 60 px slider, offSet is (1080 - 360) / 6 / 2 = 60, so one is 60 * 2 + 60 = 180, which
		// is 1080 / 6.
		int one = offSet*2 +bmWidth;
		// Tab 0 pairs counter a with the cl label, and tabs 1 to 5 pair b with ybj, c with gd, d
		// with sjs, e with yh and f with qt. Each code's last three digits run from 001 for tab 0
		// to 006 for tab 5. An index outside 0 to 5 changes no colors or code, but the animation
		// and refresh still run.
		if(clickType==0){
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbera.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			// shop_type values other than "1", "4" and "3" leave shopListSort as it was.
			if(shop_type.equals("1")) {
				shopListSort = "DP001001001";
			} 
			if(shop_type.equals("4")) {
				shopListSort = "DP001004001";
			}
			if(shop_type.equals("3")) {
				shopListSort = "DP001002001";
			}
		}
		if(clickType==1){
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if(shop_type.equals("1")) {
				shopListSort = "DP001001002";
			} 
			if(shop_type.equals("4")) {
				shopListSort = "DP001004002";
			}
			if(shop_type.equals("3")) {
				shopListSort = "DP001002002";
			}
		}
		if(clickType==2){
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if(shop_type.equals("1")) {
				shopListSort = "DP001001003";
			} 
			if(shop_type.equals("4")) {
				shopListSort = "DP001004003";
			}
			if(shop_type.equals("3")) {
				shopListSort = "DP001002003";
			}
		}
		if(clickType==3){
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));

			if(shop_type.equals("1")) {
				shopListSort = "DP001001004";
			} 
			if(shop_type.equals("4")) {
				shopListSort = "DP001004004";
			}
			if(shop_type.equals("3")) {
				shopListSort = "DP001002004";
			}
		}
		if(clickType==4){
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			
			if(shop_type.equals("1")) {
				shopListSort = "DP001001005";
			} 
			if(shop_type.equals("4")) {
				shopListSort = "DP001004005";
			}
			if(shop_type.equals("3")) {
				shopListSort = "DP001002005";
			}
		}
		if(clickType==5){
			tv_activity_numbera.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberb.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberc.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numbere.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_activity_numberf.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_cl.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_ybj.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_qt.setTextColor(resources.getColor(R.color.main_decoratecheck_red));
			tv_store_sjs.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_gd.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			tv_store_yh.setTextColor(resources.getColor(R.color.neighbor_tx_gray));
			if(shop_type.equals("1")) {
				shopListSort = "DP001001006";
			} 
			if(shop_type.equals("4")) {
				shopListSort = "DP001004006";
			}
			if(shop_type.equals("3")) {
				shopListSort = "DP001002006";
			}
		}
		
		// Moves the slider from the previous tab's slot to the new one. With a 180 px slot, going
		// from tab 1 to tab 4 moves it from 180 to 720 px, and setFillAfter keeps it there after
		// the 300 ms run.
		Animation animation = new TranslateAnimation(one * currentItem, one * clickType, 0, 0);
		currentItem=clickType;
		animation.setFillAfter(true);
		animation.setDuration(300);
		imageView.startAnimation(animation);
		// Requests a list refresh so that data for the new shopListSort is loaded.
		pullToRefreshListView.doPullRefreshing(true, 0);
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int one = offSet * 2 + bmWidth;
		// Ids other than the six tabs leave clickType unchanged, but the selection is still
		// reapplied and a refresh requested.
		switch (v.getId()) {
		case R.id.rl_store_cl:
			
			clickType = 0;
			
			break;
		case R.id.rl_store_ybj:
			
			clickType = 1;
			
			break;
		case R.id.rl_store_gd:
			
			clickType = 2;

			break;

		case R.id.rl_store_sjs:
			
			clickType = 3;

			break;

		case R.id.rl_store_yh:
			
			clickType = 4;

			break;
			
		case R.id.rl_store_qt:

			clickType = 5;

			break;

		}
		setClickShowView(clickType);
	    // Reloads the header image after each tab click.
	    imageLoader.displayImage(AppConfig.getServerUrl() + image, iv_store_home_list);
		
	}
	
	/**
	 * Measures the slider bitmap and centers it in the first of six equal slots. It must run
	 * before setClickShowView, whose animation distances use offSet and bmWidth.
	 */
	private void initeCursor() {
		cursor = BitmapFactory.decodeResource(getResources(),
				R.drawable.line_s);
		bmWidth = cursor.getWidth();// 获取图片的宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Integer division drops remainders, and the result is negative when six slider widths
		// exceed the screen width.
		offSet = (dm.widthPixels - bmWidth * 6) / 6 / 2;// 每个标签中滑块两侧的留白宽度
		matrix.setTranslate(offSet, 0);
		imageView.setImageMatrix(matrix);
		currentItem = 0;// 默认当前页是第一页
	}
	
	public void getListData() {
	// The page number is sent as text with a fixed page size of 10, the same divisor both reply
	// handlers use to compute totalPage.
	CompanyStore2Request body =new CompanyStore2Request(page + "", "10");
	// A fixed service code plus the current shopListSort and shopId select the listing.
	// shopListSort is still null if the shop type was not recognized.
	body.setYWMA("1011");
	body.setShopListSort(shopListSort);
	body.setShopId(shopId);
	body.setUserID(AppConfig.getUserId());
	
	
	// The body is serialized with Gson, joined with the salt string and passed to Key.md516. That
	// result travels beside the body in Request2, and the whole wrapper is serialized again as the
	// single "msg" form field.
	Gson gson = new Gson();
	String json = gson.toJson(body);
	String token = "YOUR_SIGN_SALT";
	String token_md5 = Key.md516(json + token);
	Request2<CompanyStore2Request> reqObj = new Request2<CompanyStore2Request>(token_md5, body);
	final String jsonString = gson.toJson(reqObj);

	OkHttpUtils
		.post()
		.url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
		.addParams("msg", jsonString)
		.build()
		.execute(new ResponseCallback<GetListResponse<StoreHomeListResponse>>() {
			
			 @Override
	            public void onBefore(Request request) {
	                super.onBefore(request);
	            }
			 
			 @Override
	            public void onAfter() {
	                super.onAfter();
	                // Runs after the reply or error handler, so both refresh indicators stop on
	                // failures as well.
	                pullToRefreshListView.onPullDownRefreshComplete();
	                pullToRefreshListView.onPullUpRefreshComplete();
	            }

			@Override
			public void onError(Call call, Exception e) {
				// After a failed page beyond the first, page is stepped back so the next pull-up
				// requests the same page again.
				AppContext.ifNet();
				if (page > 1) {
					page--;
				}
			}
			@Override
			public void onResponse(String response) {

				Log.i("company_asssssssssaa", response);
				
				// Routing uses clickType when the reply arrives, not when it was requested, so a
				// tab change while a request is pending sends that reply to the other parser.
				if (clickType == 4) {

					// Store rows are dropped before the company parser runs, so store and company
					// results never share the list.
					storeHomeListData.clear();
					
					showCompanyStores(response);
					storeHomeListAdapter.notifyDataSetChanged();
				} else {
                  // The reply is parsed once as RetData<String> only to read the result code, then
                  // again with the concrete type for that code. "000000" carries a page of rows
                  // and "10112" carries only counts; any other code updates nothing but still ends
                  // the refresh.
                  RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
                  });
                  String czjg = retData1.getMSG().getCZJG();
                  if (czjg.equals("000000")) {
                      RetData<GetListResponse<StoreHomeListResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<StoreHomeListResponse>>>() {
                      });
                      // Title and shop_name follow the server's shop name, so later launches from
                      // this screen carry that value.
                      tv_title.setText(retData.getMSG().getCZFH().shopName + "");
                      shop_name = retData.getMSG().getCZFH().shopName;
                      tv_activity_numbera.setText(retData.getMSG().getCZFH().getCpcount());
                      tv_activity_numberb.setText(retData.getMSG().getCZFH().getYbjcount());
                      tv_activity_numberc.setText(retData.getMSG().getCZFH().getGdcount());
                      tv_activity_numberd.setText(retData.getMSG().getCZFH().getGjcount());
                      tv_activity_numbere.setText(retData.getMSG().getCZFH().getTjcount());
                      tv_activity_numberf.setText(retData.getMSG().getCZFH().getQtcount());
                      // Page 1 replaces both lists, and later pages append to storeHomeListData.
                      if (page == 1) {
                          storeHomeListData.clear();
                          companyStoreData.clear();
                      }

                      for (StoreHomeListResponse store : retData.getMSG().getCZFH().getPageList()) {
                          storeHomeListData.add(store);
                      }
					
                      if (page == 1) {
                          // Ceiling of totalCount / 10. A total of 23 gives 2, and the remainder 3
                          // raises it to 3 pages; a total of 0 gives 0, so pull-up stops at once.
                          totalPage = retData.getMSG().getCZFH().getTotalCount() / 10;
                          if (retData.getMSG().getCZFH().getTotalCount() % 10 > 0) {
                              totalPage = totalPage + 1;
                          }
                      }
					
                      if (page == 1) {
                          // Rebinding on page 1 puts the row adapter back if showCompanyStores had
                          // installed the company adapter.
                          getData(storeHomeListData);
                      }

                  } else if (czjg.equals("10112")) {
					// Detaching the adapter empties the visible list while the counters are still
					// updated.
					mListView.setAdapter(null);
					RetData<Shop_total_count> retData = JSON.parseObject(response, new TypeReference<RetData<Shop_total_count>>() {
					});
					tv_title.setText(retData.getMSG().getCZFH().shopName + "");
					shop_name = retData.getMSG().getCZFH().shopName;
					tv_activity_numbera.setText(retData.getMSG().getCZFH().getCpcount());
					tv_activity_numberb.setText(retData.getMSG().getCZFH().getYbjcount());
					tv_activity_numberc.setText(retData.getMSG().getCZFH().getGdcount());
					tv_activity_numberd.setText(retData.getMSG().getCZFH().getGjcount());
					tv_activity_numbere.setText(retData.getMSG().getCZFH().getTjcount());
					tv_activity_numberf.setText(retData.getMSG().getCZFH().getQtcount());

               } 
					
                  // Reached for every result code on this path.
                  pullToRefreshListView.onPullDownRefreshComplete();
                  storeHomeListAdapter.notifyDataSetChanged();
                  pullToRefreshListView.onPullUpRefreshComplete();
					
				}

			}

	});

}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 makes the reply clear and refill the lists.
		page = 1;
        getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// hasMoreData is always false by the time setHasMoreData runs, because the branch that
		// sets it true returns. For example, with totalPage 3 and page 3 no request is sent and
		// the list is marked as having no more data.
		boolean hasMoreData = false;
        try {
            if (page < totalPage) {
                hasMoreData = true;
                page++;
                getListData();
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.setHasMoreData(hasMoreData);
	}

	/**
	 * Handles the tab-4 reply. It reads the result code as onResponse does; for "000000" it fills
	 * companyStoreData and attaches a new company-store adapter, and for "10112" it detaches the
	 * adapter and shows only counts. Unlike the store path, it leaves the title unchanged.
	 */
	public void showCompanyStores(String response) {
		Log.i("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGG",response);
		RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {});
		String czjg = retData1.getMSG().getCZJG();
		if (czjg.equals("000000")) {
			RetData<GetListResponse<CompanyStoreResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<CompanyStoreResponse>>>() {});
				
				tv_activity_numbera.setText(retData.getMSG().getCZFH().getCpcount());
				tv_activity_numberb.setText(retData.getMSG().getCZFH().getYbjcount());
				tv_activity_numberc.setText(retData.getMSG().getCZFH().getGdcount());
				tv_activity_numberd.setText(retData.getMSG().getCZFH().getGjcount());
				tv_activity_numbere.setText(retData.getMSG().getCZFH().getTjcount());
				tv_activity_numberf.setText(retData.getMSG().getCZFH().getQtcount());
				
				if (page == 1) {
					companyStoreData.clear();
					storeHomeListData.clear();
					// Same ceiling as the store path: 41 stores give 4, plus 1 for the remainder,
					// so 5 pages.
					totalPage = retData.getMSG().getCZFH().getTotalCount() / 10;
					if (retData.getMSG().getCZFH().getTotalCount() % 10 > 0) {
						totalPage = totalPage + 1;
					}
				}
				
				for (CompanyStoreResponse store : retData.getMSG().getCZFH().getPageList()) {

					companyStoreData.add(store);

				}
												
				// A new company adapter is built over the whole accumulated list and attached for
				// every successful reply, later pages included.
				if(companyStoreData.size()>0) {
					if(storeHomeListData.size()>0) {
						storeHomeListData.clear();
						storeHomeListAdapter.notifyDataSetChanged();
					}
					initCompanyStoreAdapter(companyStoreData);
					mListView.setAdapter(company_storeAdapter);
					company_storeAdapter.notifyDataSetChanged();
				}else {
					// With no company rows, only the store list is emptied, and whatever adapter
					// is attached stays in place.
					if(storeHomeListData.size()>0) {
						storeHomeListData.clear();
						storeHomeListAdapter.notifyDataSetChanged();
					}
				}

				pullToRefreshListView.onPullDownRefreshComplete();
		} else if(czjg.equals("10112")) {
			mListView.setAdapter(null);
			RetData<Shop_total_count> retData = JSON.parseObject(response, new TypeReference<RetData<Shop_total_count>>() {});
	    	  
			tv_activity_numbera.setText(retData.getMSG().getCZFH().getCpcount());
			tv_activity_numberb.setText(retData.getMSG().getCZFH().getYbjcount());
			tv_activity_numberc.setText(retData.getMSG().getCZFH().getGdcount());
			tv_activity_numberd.setText(retData.getMSG().getCZFH().getGjcount());
			tv_activity_numbere.setText(retData.getMSG().getCZFH().getTjcount());
			tv_activity_numberf.setText(retData.getMSG().getCZFH().getQtcount());

			pullToRefreshListView.onPullDownRefreshComplete();
			storeHomeListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets tab labels and the default request code for the shop type, before the slider is set up.
	 * Type "4" renames two tabs and type "3" renames all six; any other value changes nothing,
	 * leaving shopListSort null.
	 */
	public void changeType(String shop_types){
		
		if(shop_types.equals("1")) {
			shopListSort = "DP001001001";
			tv_store_cl.setText("主材");
		} 
		if(shop_types.equals("4")) {
			shopListSort = "DP001004001";
			tv_store_sjs.setText("工匠");
			tv_store_cl.setText("产品");
		}
		if(shop_types.equals("3")) {
			shopListSort = "DP001002001";
			tv_store_cl.setText("个人介绍");
			tv_store_ybj.setText("样板设计");
			tv_store_gd.setText("小区设计");
			tv_store_sjs.setText("其他设计");
			tv_store_yh.setText("作品集");
			tv_store_qt.setText("团队");
		}
	}
}
