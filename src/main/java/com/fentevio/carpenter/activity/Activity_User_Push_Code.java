/*
 * Lists company stores ten at a time and lets the user submit a referrer's phone number from the
 * same screen. getListData sends one request or the other depending on check: pull-down and
 * pull-up use list mode, while the phone button switches to submit mode for one call. The
 * callbacks put check back to "1" after a submit reply or any error, and a successful submit
 * starts a new pull-down refresh so the list reloads. Tapping a store opens StoreHomeListActivity
 * with its id, type and photo.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.fentevio.carpenter.request.CompanyStoreRequest;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.GetListResponse;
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

public class Activity_User_Push_Code extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>{
    @Bind(R.id.print_user_code)
    LinearLayout print_user_code;
    @Bind(R.id.user_code_mall)
    EditText user_code_mall;
    @Bind(R.id.print_user_phone)
    LinearLayout print_user_phone;
    @Bind(R.id.tush_username)
    LinearLayout tush_username;
    private PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    /**
     * Built in getData but attached to mListView only in onPullDownToRefresh.
     */
    private CommonAdapter<CompanyStoreResponse> company_storeAdapter;
    List<CompanyStoreResponse> companyStoreData;
    /**
     * Current list page sent to the server; totalPage is recomputed from each first-page reply.
     */
    private int page = 1;
    private int totalPage = 1;
    // "1" = list stores, "2" = submit the referrer phone number
    private String check= "1";
    ImageLoader imageLoader = ImageLoader.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_user_code);
        getTitleBar().setTitleText("推荐人");
        // Binding must happen before initview, which sets a listener on print_user_code.
        ButterKnife.bind(this);
        initview();
    }

    protected LinearLayout setBackgroundResource(int white) {
        return null;
    }

    private void initview() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView_carpenter);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        mListView = pullToRefreshListView.getRefreshableView();
        // The list is created before getData so that the adapter wraps the same instance the
        // callbacks append to.
        companyStoreData=new ArrayList<CompanyStoreResponse>();
        getData(companyStoreData);
        pullToRefreshListView.doPullRefreshing(true, 0);
        // The first tap reveals the hidden phone row. Later taps submit, but only an input of
        // exactly 11 characters passes, so a 10-character entry just shows a toast.
        print_user_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (print_user_phone.getVisibility()==View.GONE){
                    print_user_phone.setVisibility(View.VISIBLE);
                    tush_username.setBackgroundResource(R.color.white);
                }else {
                    if (user_code_mall.getText().length()!=11){
                        ToastUtil.showToast(Activity_User_Push_Code.this, "手机号码不符合规范");
                    }else {
                        check = "2";
                        getListData();
                    }
                }

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // One Intent is reused for every tap, and each tap overwrites the same extras before
            // starting the store screen.
            Intent mIntent = new Intent();
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes companyStoreData directly. The store type, the id as a string
                // and the photo are passed along with fixed values for number, position and store
                // type.
                mIntent.putExtra("shop_id", companyStoreData.get(position).getShopType());
                mIntent.putExtra("extra_shopid", companyStoreData.get(position).getId()+"");
                mIntent.putExtra("extra_storenum", "");
                mIntent.putExtra("extra_postion", 0);
                mIntent.putExtra("extra_storetype","02");
                mIntent.putExtra("extra_storeimage", companyStoreData.get(position).getShopPhoto());
                mIntent.setClass(mContext, StoreHomeListActivity.class);
                startActivity(mIntent);
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Attaches the adapter and empties the list with an immediate redraw, so stale rows
        // disappear before the first page arrives.
        mListView.setAdapter(company_storeAdapter);
        page = 1;

        companyStoreData.clear();
        company_storeAdapter.notifyDataSetChanged();
        getListData();
    }

    /**
     * Builds the row adapter over data without attaching it. Each row shows address, range and
     * name, plus an image loaded from the server base URL followed by the shop image path.
     */
    public void getData(List<CompanyStoreResponse> data) {
        company_storeAdapter = new CommonAdapter<CompanyStoreResponse>(mContext, data, R.layout.activity_company_store_item) {
            @Override
            public void convert(ViewHolder helper, CompanyStoreResponse item) {
                final String imageUrl = AppConfig.getServerUrl() + item.getShopImage();
                helper.setText(R.id.tv_company_store_addr, item.getShopAddress());
                helper.setText(R.id.tv_company_store_label1, item.getShopRange());
                helper.setText(R.id.tv_company_store_name, item.getShopName());
                final RoundImageView iv_company_store = helper.getView(R.id.iv_company_store);
                iv_company_store.setTag(imageUrl);
                if (iv_company_store.getTag() != null && iv_company_store.getTag().equals(imageUrl)) {
                    imageLoader.displayImage(AppConfig.getServerUrl() + item.getShopImage(), iv_company_store,
                            ImageLoaderUtil.getCommonImageOptions());
                }
            }

        };
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // A pull-up asks for the next page only while page is below totalPage; otherwise the
        // indicators are closed here and the footer marks the end.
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
    public void getListData(){

        // Page and size are sent as strings. List mode uses operation "03" under business code
        // "1050" with the current user id.
        CompanyStoreRequest body = new CompanyStoreRequest(page+"", "10");
        body.setYWMA("1050");
        body.setUserID(AppConfig.getUserId());
        body.setCZMA("03");
        // Submit mode adds the typed phone number and switches to operation "01"; both modes then
        // use the same signing and posting path.
        if (check.equals("2")){
            body.customeTelephone = user_code_mall.getText().toString();
            body.setCZMA("01");
        }
        String jsonString2=new Gson().toJson(body);
        // Key.md516 is given the body JSON plus a fixed suffix, and its result travels beside the
        // body in Request2.
        String md5Key= Key.md516(jsonString2+"SIGNATURE_SALT_PLACEHOLDER");
        Request2<CompanyStoreRequest> request2=new Request2<>(md5Key,body);
        String jsonString=new Gson().toJson(request2);

        OkHttpUtils.post()
                .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg",jsonString).build().execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // A loading dialog is shown for each request and hidden in onAfter, which also
                // closes both refresh indicators.
                showLoading("正在请求服务器...", true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dismissLoading();
                pullToRefreshListView.onPullDownRefreshComplete();
                pullToRefreshListView.onPullUpRefreshComplete();
            }

            @Override
            public void onError(Call call, Exception e) {
                AppContext.ifNet();
                // A failed later page is undone so that the next pull-up asks for it again. check
                // returns to list mode so that a failed submit does not turn the next refresh into
                // another submit.
                if (check.equals("1") && page > 1) {
                    page--;
                }
                check = "1";
            }

            @Override
            public void onResponse(String response) {
                if (check.equals("1")){
                    // The reply is parsed loosely first to read CZJG, then with the full type only
                    // when CZJG is "000000".
                    RetData<String>  retData1= JSON.parseObject(response, new TypeReference<RetData<String>>(){});
                    if (retData1.getMSG().getCZJG().equals("000000")){
                        RetData<GetListResponse<CompanyStoreResponse>> retData= JSON.parseObject(response,
                                new TypeReference<RetData<GetListResponse<CompanyStoreResponse>>>(){});
                        // totalPage is set from the first page only, as the total count divided by
                        // ten and rounded up. For example, 25 gives 2, plus 1 for the remainder of
                        // 5, so 3.
                        if (page==1){
                            totalPage=retData.getMSG().getCZFH().getTotalCount()/10;
                            if (retData.getMSG().getCZFH().getTotalCount()%10>0){
                                totalPage = totalPage+1;
                            }
                        }

                        for (CompanyStoreResponse store:retData.getMSG().getCZFH().getPageList()){
                            companyStoreData.add(store);
                        }


                    } else if (page > 1) {
                        page--;
                    }
                    pullToRefreshListView.onPullDownRefreshComplete();
                    company_storeAdapter.notifyDataSetChanged();
                    pullToRefreshListView.onPullUpRefreshComplete();
                }else {
                    // Submit reply: check is reset before branching, so the refresh started on
                    // "000000" fetches the list instead of repeating the submit. Any other code
                    // shows the server message from CZMS.
                    RetData<String>  retData1=JSON.parseObject(response,new TypeReference<RetData<String>>(){});
                    String czjg=retData1.getMSG().getCZJG();
                    check = "1";
                    if (czjg.equals("000000")){
                        pullToRefreshListView.doPullRefreshing(true, 0);
                    }else {
                        ToastUtil.showToast(Activity_User_Push_Code.this, retData1.getMSG().getCZMS());
                    }
                }

            }
        });

    }
}
