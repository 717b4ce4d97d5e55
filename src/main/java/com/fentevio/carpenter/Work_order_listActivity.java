/*
 * Shows a pull-to-refresh list of villages and opens a follow-up screen for the tapped village,
 * chosen by the work_order_type extra. A pull-down resets the counters, clears the shared villages
 * list and calls getListData, which posts a signed request. A good reply appends rows, updates the
 * title and overwrites the local cache with the whole list. When the request fails, the error
 * callback switches to offline mode and pages ten rows at a time out of that cache instead. The
 * villages list is shared by the adapter, the click handler and both callbacks, so both callbacks
 * end with notifyDataSetChanged.
 */
package com.fentevio.carpenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.activity.BaseActivity;
import com.fentevio.carpenter.activity.Round_UserActivity;
import com.fentevio.carpenter.activity.WorkOrderActivity;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.databse.util.DbUtil;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.NeedRequest;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.response.dataservice.work_village_services;
import com.fentevio.carpenter.response.work_order_village;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.RoundImageView;
import com.kayak.android.view.PullToRefreshBase;
import com.kayak.android.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class Work_order_listActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
    private PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    CommonAdapter workOrderAdapter;
    /**
     * Online page counters; a pull-up fetches more only while page is below totalPage.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Backing list for the adapter and for item-click positions; cleared on pull-down and on the
     * first offline page, and appended to by both callbacks.
     */
    List<work_order_village> villages;
    /**
     * Intent extra key. The value "3" changes the request code and the row layout, and "1", "3" or
     * any other value picks the screen opened on click.
     */
    public static final String WORK_ORDERTYPE = "work_order_type";
    ImageLoader imageLoader = ImageLoader.getInstance();
    private String work_order_type;
    /**
     * Local store of villages; rewritten from each good reply and read back page by page when the
     * request fails.
     */
    private work_village_services villageServices;
    /**
     * Offline paging over the cache; offlineTotalPage is computed only when offlinePage is 1, as
     * ten rows per page rounded up.
     */
    private int offlinePage=1,offlineTotalPage=1;
    /**
     * Set by the last callback, true after a reply and false after an error; onPullUpToRefresh
     * uses it to choose online or offline paging.
     */
    private Boolean online=true;
    /**
     * Rows returned by the most recent offline cache query.
     */
    private List<work_order_village> cachedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_order_listview);
        getTitleBar().setTitleText("小区列表");
        // The store is fetched before initview because the refresh started there can end in
        // onError, which reads villageServices.
        initDb();
        initview();
    }

    private void initDb() {
        villageServices=DbUtil.getwork_village_services();
    }

    private void initview() {
        // The type is read once here, and the click handler, getListData and the row converter all
        // call equals on it.
        work_order_type = getIntent().getStringExtra(WORK_ORDERTYPE);
        villages = new ArrayList<work_order_village>();
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_work_order);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        mListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.doPullRefreshing(true, 0);
        // getData wraps this same villages instance, so rows added by the callbacks show without
        // rebuilding the adapter.
        getData(villages);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes villages directly. Type "1" and the default case both open
                // WorkOrderActivity and differ only in the worker-type codes they pass; type "3"
                // opens Round_UserActivity with just the village id.
                Intent mIntent = new Intent();
                if (work_order_type.equals("1")) {
                    mIntent.putExtra("extra_isPersonal", "否");
                    mIntent.putExtra("extra_wokerType", "006002");
                    mIntent.putExtra(WorkOrderActivity.VILLAGE_ID, villages.get(position).villageId);
                    mIntent.putExtra("work_name", villages.get(position).villageName);
                    mIntent.setClass(Work_order_listActivity.this, WorkOrderActivity.class);
                } else if (work_order_type.equals("3")) {
                    mIntent.putExtra("vill_id", villages.get(position).villageId);
                    mIntent.setClass(Work_order_listActivity.this, Round_UserActivity.class);
                } else {
                    mIntent.putExtra("extra_isPersonal", "否");
                    mIntent.putExtra("extra_wokerType", "006004,006005");
                    mIntent.putExtra(WorkOrderActivity.VILLAGE_ID, villages.get(position).villageId);
                    mIntent.putExtra("work_name", villages.get(position).villageName);
                    mIntent.setClass(Work_order_listActivity.this, WorkOrderActivity.class);
                }
                startActivity(mIntent);
            }
        });
    }
    /**
     * Builds the request with an empty page value and size "10" and serializes it with Gson. It
     * signs the request by passing that JSON plus a fixed suffix to Key.md516, then serializes the
     * Request2 wrapper, which carries the signature and body, and posts it as the msg form field.
     */
    public void getListData() {

        NeedRequest body=new NeedRequest("","10");
        body.setYWMA("1035");
        body.setCZMA("05");
        if (work_order_type.equals("3")){
            // Type "3" replaces operation code "05" with "06"; business code "1035" stays the
            // same.
            body.setCZMA("06");
        }

        String jsonString2=new Gson().toJson(body);
        String md5Key= Key.md516(jsonString2 + "SIGNATURE_SALT_PLACEHOLDER");
        Request2<NeedRequest> request2=new Request2<>(md5Key,body);
        String jsonString=new Gson().toJson(request2);
        OkHttpUtils.post()
                .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg",jsonString).build().execute(new ResponseCallback<GetListResponse<WorkOrderResponse>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // Offline fallback: page through the locally cached villages
            @Override
            public void onError(Call call, Exception e) {
                // Marking offline makes the next pull-up page through the cache counters instead
                // of the online ones.
                online = false;
                // Only the first offline page clears the list and counts pages. For example, 23
                // cached rows give 23 / 10 = 2, plus one for the remainder of 3, so 3 pages.
                if (offlinePage == 1) {
                    villages.clear();
                    int total_value = (int) villageServices.count();
                    offlineTotalPage = total_value / 10;
                    if (total_value % 10>0){
                        offlineTotalPage = offlineTotalPage+1;
                    }
                }

                // Page n starts at row (n - 1) * 10. For page 3 that is offset 20, which returns
                // rows 20 to 22 when there are 23 rows.
                cachedPage = villageServices.queryBuilder().offset((offlinePage - 1) * 10).limit(10).list();
                for (work_order_village village : cachedPage) {
                    villages.add(village);

                }

                // Both refresh indicators are ended so that whichever gesture started the call
                // stops.
                pullToRefreshListView.onPullDownRefreshComplete();
                workOrderAdapter.notifyDataSetChanged();
                pullToRefreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                online = true;
                // The reply is parsed twice: first loosely to read the result code in CZJG, and
                // only when it is "000000" again with the full generic type to get the page list.
                RetData<String>  retData1=JSON.parseObject(response,new TypeReference<RetData<String>>(){});
                if (retData1.getMSG().getCZJG().equals("000000")){
                    RetData<GetListResponse<work_order_village>> retData= JSON.parseObject(response,new TypeReference<RetData<GetListResponse<work_order_village>>>(){});

                    for (work_order_village village:retData.getMSG().getCZFH().getPageList()){
                        villages.add(village);
                    }
                    // The title shows the running number of rows loaded so far.
                    getTitleBar().setTitleText("小区列表("+villages.size()+")");
                    // The cache is replaced with everything now in villages, so after a later
                    // failure offline paging serves the rows last loaded online.
                    villageServices.deleteAll();
                    villageServices.save(villages);

                }
                pullToRefreshListView.onPullDownRefreshComplete();
                workOrderAdapter.notifyDataSetChanged();
                pullToRefreshListView.onPullUpRefreshComplete();
            }
        });


    }
    /**
     * Creates the adapter over data and attaches it to the list. Each row shows the short name,
     * the other-number field and the total count, which falls back to "0户" when it is null.
     */
    public void getData(List<work_order_village> data){
        workOrderAdapter = new CommonAdapter<work_order_village>(Work_order_listActivity.this, data, R.layout.work_detail_item) {

            @Override
            public void convert(ViewHolder helper, work_order_village item) {
                helper.setText(R.id.viiagerName, item.villageShort);
                helper.setText(R.id.tv_word_order_time,item.villageOthersNumber);

                if (item.villageTotalNumber==null){
                    helper.setText(R.id.tv_word_order_label2, "0"+ "户");
                }else {
                    helper.setText(R.id.tv_word_order_label2, item.villageTotalNumber);
                }
                // For type "3" the second text row shows the shop address. Both address views are
                // hidden when it is null or empty, and when it is non-null its value overwrites
                // the text set above.
                if (work_order_type.equals("3")) {
                    TextView tv_word_order_time = helper.getView(R.id.tv_word_order_time);
                    TextView tv_word_order_addr = helper.getView(R.id.tv_word_order_addr);
                    tv_word_order_addr.setText("地址:");
                    if (item.shopAddress == null) {
                        tv_word_order_addr.setVisibility(View.GONE);
                        tv_word_order_time.setVisibility(View.GONE);
                    } else {
                        if (item.shopAddress.equals("")) {
                            tv_word_order_addr.setVisibility(View.GONE);
                            tv_word_order_time.setVisibility(View.GONE);
                        } else {
                            tv_word_order_addr.setVisibility(View.VISIBLE);
                            tv_word_order_time.setVisibility(View.VISIBLE);
                        }
                        helper.setText(R.id.tv_word_order_time, item.shopAddress);
                    }
                }

                final RoundImageView iv_neighbor = helper.getView(R.id.iv_word_order);
                // The row's image path is appended to the server base URL, and that URL is stored
                // as the view's tag before loading.
                final String imageUrl = AppConfig.getServerUrl()+item.villageFile;
                iv_neighbor.setTag(imageUrl);
                if (iv_neighbor.getTag() != null && iv_neighbor.getTag().equals(imageUrl)) {
                    imageLoader.displayImage(imageUrl, iv_neighbor,
                            ImageLoaderUtil.getCommonImageOptions());

                }
            }

        };
        mListView.setAdapter(workOrderAdapter);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Re-sets the adapter and resets both page counters and the list before asking the server,
        // so a pull-down restarts from the first online and offline page.
        mListView.setAdapter(workOrderAdapter);
        page = 1;
        offlinePage = 1;
        villages.clear();
        getListData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // hasMoreData stays true only on the paths that return after starting a request; on every
        // other path both indicators are closed and the footer is told no more data exists.
        boolean hasMoreData = true;
        try {
            // online decides which counter pair applies: page and totalPage after a reply,
            // offlinePage and offlineTotalPage after an error. Either way getListData is called,
            // and if it fails again onError serves the next cache page.
            if (online) {
                if (page < totalPage) {
                    page++;
                    getListData();
                    return;
                } else {
                    hasMoreData = false;
                }
            } else if (offlinePage < offlineTotalPage) {
                offlinePage++;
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
}
