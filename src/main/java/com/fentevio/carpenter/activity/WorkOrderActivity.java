/*
 * Shows a paged list of work orders for one village, fetched from the server ten at a time and
 * mirrored into a local database so the list can still be paged from that cache when a request
 * fails. A pull-down resets both page counters and reloads page one. A pull-up moves the online
 * page forward while it is below the server's page count, or moves the offline page forward when
 * the last request failed. getListData builds a signed request from the intent extras, the search
 * box and the chosen category code, and the `online` flag set by its callbacks decides which
 * paging path the next pull-up takes. The search buttons and a category broadcast each start a
 * fresh pull-down.
 */
package com.fentevio.carpenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.databse.WorkOrderResponseDao;
import com.fentevio.carpenter.databse.util.DbUtil;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.NeedRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.response.dataservice.WorkorderResponse_services;
import com.fentevio.carpenter.util.DateUtil;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.NeedClassPopWindow;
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

/**
 * Registers itself as the pull-to-refresh listener, so pull-down and pull-up gestures arrive in
 * onPullDownToRefresh and onPullUpToRefresh below.
 */
public class WorkOrderActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {
    public static final String EXTRA_ISPERSONAL="extra_isPersonal";
    public static final String EXTRA_WOKERTYPE="extra_wokerType";
    /**
     * Used as the intent extra key for the village id, which is sent as villageid in every
     * request.
     */
    public static String VILLAGE_ID="villageId";
    public static final String EXTRA_WORKNAME="work_name";
	PullToRefreshListView pullToRefreshListView;
	private ListView mListView;
	CommonAdapter workOrderAdapter;
	List<WorkOrderResponse> workOrderData;
	/**
	 * Page numbers start at 1; totalPage is recomputed from the server's total count on each
	 * successful response.
	 */
	private int page = 1;
	private int totalPage = 1;
	/**
	 * Holds "0" or "1"; the search button sets "1" when the box has text, and getListData then
	 * sends the trimmed text as sheetName.
	 */
	private String checkd = "0";
	private int offlinePage=1;   //脱网用标记对listview进行分页
	private int offlineTotalPage=1;//脱网状态下分页总页数
	ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set false by a failed request and true by a received response; onPullUpToRefresh branches on
     * it.
     */
    private Boolean online=true;
    private String isPersonal;  //是否过滤个人  拿到intent前一个页面选择的值
	private String wokerType;  //任务类型  拿到intent前一个页面选择的值
	private String villageId;
	private  Resources resources;
	private EditText find_user;   //搜索条件
	private ImageView iv_search_info; //查询按钮
	private TextView cacle_yes; //取消查询按钮
	/**
	 * cachedPage holds one page of cached rows read after a failed request; cachedOrders holds
	 * every cached row for the village before page one replaces them.
	 */
	private List<WorkOrderResponse> cachedPage;
    private	List<WorkOrderResponse> cachedOrders;
    private String work_name;  //小区名字
    private RelativeLayout rl_work_order;//顶部导航全部
    private RelativeLayout rl_work_order_choose;
    private RelativeLayout rl_work_order_clever;
    private TextView tv_work_order;
    private TextView tv_work_order_choose;
    private TextView tv_work_order_clever;
    private ImageView iv_work_order_allclass;
    private ImageView iv_work_order_choose;
    private ImageView iv_work_order_clever;
    private TextView tv_work_order_allclass_code;
    private WorkorderResponse_services workOrderServices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.activity_work_order_list);
		titleBar.setTitleText("工单列表");
		isPersonal=getIntent().getStringExtra(EXTRA_ISPERSONAL);
        wokerType=getIntent().getStringExtra(EXTRA_WOKERTYPE);
        villageId=getIntent().getStringExtra(VILLAGE_ID);
        work_name=getIntent().getStringExtra(EXTRA_WORKNAME);
        // Paired with the unregister call in onDestroy; the receiver refreshes the list after a
        // category is chosen.
        BroadcastController.register_needClassChooseReceiver(mContext, needClassReceiver);

		// The database service has to exist before any request callback tries to read or write the
		// cache.
		initdb();
		initView();
	}

	private void initdb() {
			workOrderServices=DbUtil.getWorkorderResponse_services();
	}

	/**
	 * Builds the adapter over the given list, binding each row's village, customer name plus
	 * phone, sheet name, relative time and image; it is attached to the ListView only in
	 * onPullDownToRefresh.
	 */
	public void getData(List<WorkOrderResponse> workOrderData) {
		workOrderAdapter = new CommonAdapter<WorkOrderResponse>(this.mContext, workOrderData,
				R.layout.activity_work_order_list_item) {
			@Override
			public void convert(ViewHolder helper, final WorkOrderResponse item) {
				// The image URL is the server base URL with the item's sheet path appended
				// directly.
				String pic = AppConfig.getServerUrl()
						+ (item.getSheetUrl());
				String date = item.getSheetTime();
				helper.setText(R.id.tv_word_order_addr, item.getVillageName());
				helper.setText(R.id.tv_word_order_label1, item.getCustomName()
						+ item.getCustomePhone());
				helper.setText(R.id.tv_word_order_name, item.getSheetName());
				helper.setText(R.id.tv_word_order_time,
						DateUtil.getDateMistake(date));

				Button btn_word_order_cj = helper
						.getView(R.id.btn_word_order_cj);
				btn_word_order_cj.setVisibility(View.VISIBLE);
				// The collection button is shown by default and hidden when
				// AppConfig.getComparryAuthorize() returns 1.
				if (AppConfig.getComparryAuthorize() == 1) {
					btn_word_order_cj.setVisibility(View.GONE);
				}
				btn_word_order_cj.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent();
						// The id is turned into a string by concatenating it with an empty string,
						// the form LineCollectionActivity receives under extra_sheetId.
						mIntent.putExtra("extra_sheetId",
								item.getId() + "");
						mIntent.putExtra("extra_username",
								item.getCustomName());
						mIntent.setClass(mContext,
								LineCollectionActivity.class);
						startActivity(mIntent);

					}
				});

				RoundImageView iv_neighbor = helper.getView(R.id.iv_word_order);
				iv_neighbor.setTag(pic);
				if (iv_neighbor.getTag() != null
						&& iv_neighbor.getTag().equals(pic)) {
					imageLoader.displayImage(pic, iv_neighbor,
							ImageLoaderUtil.getCommonImageOptions());
				}

			}
		};
	}

	private void initView() {
		resources = getResources();
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_work_order);

		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();

		workOrderData = new ArrayList<WorkOrderResponse>();
        pullToRefreshListView.doPullRefreshing(true, 0);
		getData(workOrderData);
        find_user=(EditText)findViewById(R.id.find_user);
        iv_search_info=(ImageView)findViewById(R.id.iv_search_info);
        cacle_yes=(TextView)findViewById(R.id.cacle_yes);
		rl_work_order=(RelativeLayout)findViewById(R.id.rl_work_order_allclass);
        rl_work_order_choose=(RelativeLayout)findViewById(R.id.rl_work_order_choose);
        rl_work_order_clever=(RelativeLayout)findViewById(R.id.rl_work_order_clever);
		tv_work_order=(TextView)findViewById(R.id.tv_work_order_allclass);
        tv_work_order_choose=(TextView)findViewById(R.id.tv_work_order_choose);
        tv_work_order_clever=(TextView)findViewById(R.id.tv_work_order_clever);
		iv_work_order_allclass=(ImageView)findViewById(R.id.iv_work_order_allclass);
        iv_work_order_choose=(ImageView)findViewById(R.id.iv_work_order_choose);
        iv_work_order_clever=(ImageView)findViewById(R.id.iv_work_order_clever);
		rl_work_order.setOnClickListener(this);
        rl_work_order_choose.setOnClickListener(this);
        rl_work_order_clever.setOnClickListener(this);
        iv_search_info.setOnClickListener(this);
        cacle_yes.setOnClickListener(this);
        //滤镜新建时候获取的唯一标记值
		tv_work_order_allclass_code=(TextView)findViewById(R.id.tv_work_order_allclass_code);

		// Tapping a row opens DecorateCheckActivity for that row's sheet id, with fixed values for
		// the other extras and the sheet name as the title.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_sheetIdd",
						workOrderData.get(position).getId() + "");
				mIntent.putExtra("extra_ispersonal", "否");
				mIntent.putExtra("extra_storenumber", 0);
				mIntent.putExtra("extra_type", "01");
				mIntent.putExtra("extra_decoratenumber", "");//社区id
				mIntent.putExtra("extra_xjid", "");//巡检id
				mIntent.putExtra("float_roat",workOrderData.get(position).getSheetName());//标题
				mIntent.setClass(mContext, DecorateCheckActivity.class);
				startActivity(mIntent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_search_info:
				iv_search_info.setVisibility(View.GONE);
				cacle_yes.setVisibility(View.VISIBLE);
				// Any non-empty text turns the name filter on for the next request.
				if (!find_user.getText().toString().equals("")) {
					//代表有输入名称
					checkd = "1";
				}
				// The refresh goes through onPullDownToRefresh, which resets paging so the
				// filtered results start from page one.
				pullToRefreshListView.doPullRefreshing(true, 0);
				break;
			case R.id.cacle_yes://取消按钮点击事件
				iv_search_info.setVisibility(View.VISIBLE);
				find_user.setText("");
				cacle_yes.setVisibility(View.GONE);
				pullToRefreshListView.doPullRefreshing(true, 0);
				break;
			case R.id.rl_work_order_allclass://工单列表页  点击过滤条件全部
				tv_work_order.setTextColor(resources
						.getColor(R.color.btn_blue));
				tv_work_order_clever.setTextColor(resources
						.getColor(R.color.neighbor_tx_gray));
				tv_work_order_choose.setTextColor(resources
						.getColor(R.color.neighbor_tx_gray));
				iv_work_order_allclass
						.setImageResource(R.drawable.btn_shaixuan_h);
				iv_work_order_clever
						.setImageResource(R.drawable.icon_triangle);
				iv_work_order_choose
						.setImageResource(R.drawable.icon_triangle);
				// The popup gets the label view, the code view, the filter row and the "work"
				// type; getListData later reads the code view's text as the category filter.
				new NeedClassPopWindow(this.mContext, "work", this.tv_work_order
						, this.tv_work_order_allclass_code, "XQ001", this.rl_work_order
						,"0");
				break;
			case R.id.rl_work_order_clever://工单列表页  点击过滤条件 社区内

				// Both the community filter and the specialty filter only show a toast here.
				ToastUtil.showToast(this.mContext, R.string.zwcgn);

				break;
			case R.id.rl_work_order_choose://工单列表页  点击过滤条件 专业筛选

				ToastUtil.showToast(this.mContext, R.string.zwcgn);

				break;
			default:
				break;
		}
	}

	/**
	 * Sends one page request for the current filters; onResponse appends server rows and refreshes
	 * the cache, and onError falls back to the cached page given by offlinePage.
	 */
	public void getListData() {
		// The current page number and a page size of 10 are both sent as strings.
		NeedRequest body = new NeedRequest(page + "", "10");
		body.villageid = villageId;
		body.setYWMA("1026");
		if (checkd.equals("1")) {
			// 代表有筛选内容
			body.sheetName = find_user.getText().toString().trim();
		}
		// A value of "是" (yes) from the previous screen limits the list to the logged-in user's
		// orders.
		if (isPersonal.equals("是")) {
			body.setUserID(AppConfig.getUserId());
		}
		body.setSheetStatus(wokerType);

		//类别所点击的编号

		if(tv_work_order_allclass_code.getText().toString().equals("全部")){
			// The "全部" (all) label means no category, so an empty param code is sent.
			body.setParamCode("");
		}else{
			body.setParamCode(tv_work_order_allclass_code.getText().toString());
		}

		Gson gson = new Gson();
		String json2 = gson.toJson(body);

		// The body JSON with a fixed suffix appended is digested by Key.md516, and that digest
		// travels beside the body in Request2.
		String s = json2 + "YOUR_SIGN_SALT";
		String md5 = Key.md516(s);

		Request2<NeedRequest> request = new Request2<NeedRequest>(md5, body);

		Gson gson1 = new Gson();
		String json = gson1.toJson(request);
		// The whole signed request is posted as JSON in a single form parameter named msg.
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", json).build()
				.execute(new ResponseCallback<GetListResponse<WorkOrderResponse>>() {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);

					}

					@Override
					public void onAfter() {
						super.onAfter();
						// Runs after either callback, so the refresh indicators stop even when the
						// result code is not a success.
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();
					}

					@Override
					public void onError(Call call, Exception e) {
						// Switches the next pull-up to offline paging from the local cache.
						online = false;
						// On the first offline page the list is cleared and the page count is
						// worked out by rounding up; for example 23 cached rows give 23/10 = 2
						// plus 1 for the remainder of 3, so 3 pages.
						if(offlinePage==1){
							page=1;
							workOrderData.clear();
							int total_value=(int) workOrderServices.queryBuilder().where(WorkOrderResponseDao.Properties.VillageName.eq(work_name)).count();
							//得到分页总页数
							offlineTotalPage= total_value/10;

							if(total_value%10>0){
								offlineTotalPage= offlineTotalPage+1;
							}
						}
						// Rows are matched by village name; offlinePage 3 skips (3 - 1) * 10 = 20
						// rows and takes up to 10.
						cachedPage =  workOrderServices.queryBuilder().where(WorkOrderResponseDao.Properties.VillageName.eq(work_name)).offset((offlinePage - 1) * 10).limit(10).list();
						for (WorkOrderResponse workOrder : cachedPage) {
							workOrderData.add(workOrder);
						}
						// Past the last cached page the query returns nothing, so the counter
						// steps back; with 3 pages, offlinePage 4 returns to 3, and page follows
						// so online paging picks up from there.
						if (offlinePage > 1 && offlinePage > offlineTotalPage) {//缓存里没有这一页，退回上一页
							offlinePage--;
							page = offlinePage;
						}

						pullToRefreshListView.onPullDownRefreshComplete();
						workOrderAdapter.notifyDataSetChanged();
						pullToRefreshListView.onPullUpRefreshComplete();


					}

					@Override
					public void onResponse(String response) {
						Log.i("work_ORder_detail", response);
						online = true;

						// The TypeReference keeps the nested generic types, so getPageList yields
						// WorkOrderResponse items.
						RetData<GetListResponse<WorkOrderResponse>> list = JSON
								.parseObject(
										response,
										new TypeReference<RetData<GetListResponse<WorkOrderResponse>>>() {
										});

						// Only the result code "000000" updates the list; any other code leaves
						// the data as it was.
						if (list.getMSG().getCZJG().equals("000000")) {
							// Rounds up the server's total count; for example 25 orders give 25/10
							// = 2 plus 1 for the remainder, so 3 pages.
							totalPage=list.getMSG().getCZFH().getTotalCount()/10;
							if(list.getMSG().getCZFH().getTotalCount()%10>0){
								totalPage= totalPage+1;
							}
							// Page one clears the list and deletes every cached row for the
							// village, so the rows saved next come only from the fresh result.
							if (page == 1) {
								workOrderData.clear();
									cachedOrders =  workOrderServices.queryBuilder().where(WorkOrderResponseDao.Properties.VillageName.eq(work_name)).list();

									if(workOrderServices.queryBuilder().where(WorkOrderResponseDao.Properties.VillageName.eq(work_name)).list().size()>0){
										for (WorkOrderResponse cachedOrder : cachedOrders) {
											//先删除原有的，再保存新获得的数据
											workOrderServices.delete(cachedOrder);
										}
									}
							}
							// Later pages are appended after the rows already shown.
							for (WorkOrderResponse item : list.getMSG().getCZFH().getPageList()) {
								workOrderData.add(item);
							}
							//将工单列表数据存储到数据库中
							workOrderServices.save(workOrderData);

							// The title shows the server's total count, not just the rows loaded
							// so far.
							getTitleBar().setTitleText(
									"工单列表(" + list.getMSG().getCZFH().getTotalCount() + ")");
							pullToRefreshListView.onPullDownRefreshComplete();
							workOrderAdapter.notifyDataSetChanged();
							pullToRefreshListView.onPullUpRefreshComplete();
						}

					}
				});
	}

	@Override
	public void onDestroy() {
		// Unregistered before the superclass teardown, matching the registration in onCreate.
		BroadcastController.unregisterReceiver(mContext, needClassReceiver);

		super.onDestroy();
	}

	private BroadcastReceiver needClassReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the category broadcast tagged "work", the type this screen passes to
			// NeedClassPopWindow, triggers a reload.
			if (intent.getAction().equals("com.fentevio.beautiful.ACTION_NEEDCLASSCHOOSE")
					&& intent.getStringExtra("extra_needtype")
					.equals("work")) {
				pullToRefreshListView.doPullRefreshing(true, 0);
			}
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// The adapter is set on each pull-down; that is the only place it is attached to the
		// ListView.
		mListView.setAdapter(workOrderAdapter);

		// Both counters go back to 1 and the list is emptied before the request, so page one
		// replaces the old rows whether it comes from the server or from the cache.
		page = 1;
		offlinePage=1;
		workOrderData.clear();
		workOrderAdapter.notifyDataSetChanged();
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		boolean hasMoreData = true;
		try {
            if(online){
				// Online, a new page is requested only while page is below totalPage; with
				// totalPage 3 and page 3 the branch falls through and hasMoreData becomes false.
				if (page < totalPage) {
					page++;
					getListData();
					return;
				}
				hasMoreData = false;
			}else{
				//脱网状态下对listview进行分页，同时向服务器要同一页：网络恢复后接着在线分页
				offlinePage++;
				// The server is asked for the same page number as the cache, so a working
				// connection continues from the page already shown.
				page = offlinePage;
				getListData();
				return;
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// Reached only when no request was sent, for example online at the last page: it stops
		// both indicators and tells the list there is no more data.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(hasMoreData);
	}

}
