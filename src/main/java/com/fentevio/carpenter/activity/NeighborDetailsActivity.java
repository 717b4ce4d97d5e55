/*
 * Shows the details of one news item whose id arrives in the launching intent under NMNEWSID.
 * initView binds the views and then calls toGetDetails, which posts a signed JSON request. On a
 * success code the callback fills the title, description and content text, builds a grid from the
 * non-empty Field1 to Field12 values through getData, and builds a column of images through
 * setImages. Sections without data are hidden. tv_dataList and iv_dataList are shared between the
 * callback and those two builders, so the callback fills them before calling either one.
 */
package com.fentevio.carpenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fentevio.carpenter.request.NeighborDetailsRequest;
import com.fentevio.carpenter.response.Comment2Resp;
import com.fentevio.carpenter.response.ImageArrayResponse;
import com.fentevio.carpenter.response.NeighborDetaillsResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.InScrollListView;
import com.fentevio.carpenter.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class NeighborDetailsActivity extends BaseActivity
{
	
	private View tv_details_line;
	private LinearLayout ll_neighbor_details;
	private TextView tv_neighbor_details_title;
	private TextView tv_neighbor_details_description;
	private TextView tv_neighbor_details_content;
	private MyGridView gv_neighbor_details;// 展示键值的GridView
	private String str_nmNewsId;// 新闻编号
	private NeighborDetaillsResponse detaillsResponse;//服务器返回的数据
	private LinearLayout ll_neighbor_details_img;// 显示图片的LinearLayout
	private List<String> tv_dataList;                  //tv里面显示的数据
	private List<ImageArrayResponse>  iv_dataList;		//image里面的数据,服务器返回的图片集合
	/**
	 * Intent extra key under which callers pass the news id; initView reads it once.
	 */
	public static final String NMNEWSID="extra_nmNewsId";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_neighbor_details);
		titleBar.setTitleText("消息详情");
		initView();
	}
	public void initView()
	{
		ll_neighbor_details_img = (LinearLayout) findViewById(R.id.ll_neighbor_details_img);
		tv_dataList=new ArrayList<String>();
		iv_dataList=new ArrayList<ImageArrayResponse>();
		tv_neighbor_details_title = (TextView) findViewById(R.id.tv_neighbor_details_title);
		tv_neighbor_details_description = (TextView) findViewById(R.id.tv_neighbor_details_description);
		tv_neighbor_details_content = (TextView) findViewById(R.id.tv_neighbor_details_content);
		// Null if the extra is absent; the value is sent in the request unchanged.
		str_nmNewsId=this.getIntent().getStringExtra(NMNEWSID);
		detaillsResponse=new NeighborDetaillsResponse();
		tv_details_line=findViewById(R.id.tv_details_line);
		ll_neighbor_details=(LinearLayout)findViewById(R.id.ll_neighbor_details);
		// Runs last because the response callback writes into the views looked up above.
		toGetDetails();
	}
	/**
	 * 为gridview设置显示tv文字的适配器
	 */
	CommonAdapter gvAdapter;
	/**
	 * The grid is looked up here rather than in initView, so gv_neighbor_details stays null until
	 * this runs; the callback calls this before its hiding code uses the grid.
	 */
	public void getData(List<String> data)
	{
		gv_neighbor_details = (MyGridView) findViewById(R.id.gv_neighbor_details);
		
		gvAdapter = new CommonAdapter<String>(mContext, data,
				R.layout.activity_details_tv)
		{

			@Override
			public void convert(ViewHolder helper, String item)
			{
				helper.setText(R.id.tv_details, item);
			}

		};
		gv_neighbor_details.setAdapter(gvAdapter);
	}

	ImageView iv_detail;
	ImageView []iv_details;

	CommonAdapter gvAdapterImage;

	InScrollListView lv_neighbor_details_img;
	
	/**
	 * Rebuilds ll from iv_dataList by clearing old children and adding one ImageView per entry in
	 * list order. Each view is full width, its height follows the image aspect through
	 * adjustViewBounds, and it is tagged with its index, so three entries give views tagged 0, 1
	 * and 2. Each URL is the server URL followed by getImgSrc, so imgSrc must be a path on that
	 * server.
	 */
	public void setImages(LinearLayout ll)
	{
		ll.removeAllViews();
		ImageLoader instance = ImageLoader.getInstance();
		iv_details=new ImageView[iv_dataList.size()];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, not dp.
		params.setMargins(5, 5, 5, 5);
		for (int i=0;i<iv_dataList.size();i++)
		{
			iv_detail = new ImageView(mContext);
			iv_detail.setLayoutParams(params);
			
			iv_details[i]=iv_detail;
			iv_details[i].setTag(i);
			iv_details[i].setAdjustViewBounds(true);
			instance.displayImage(
					AppConfig.getServerUrl() + iv_dataList.get(i).getImgSrc(),
					iv_details[i], ImageLoaderUtil.getCommonImageOptions());
			ll.addView(iv_details[i]);
		}
	}

	
	/**
	 * Order matters here: the signature is computed over the exact Gson JSON of requestContent.
	 * The request is then wrapped with that signature in Request2, and the whole wrapper is
	 * serialized into the single "msg" form parameter.
	 */
	public void toGetDetails()
	{
		NeighborDetailsRequest requestContent = new NeighborDetailsRequest();
		requestContent.setYWMA("1005");// 业务代码
		requestContent.setUserID(AppConfig.getUserId());
		requestContent.setNmNewsId(str_nmNewsId);
		String bodyJson = new Gson().toJson(requestContent);
		// 签名用的盐
		String msg1 = "SIGN_SALT_PLACEHOLDER";
		// The signature is md516 of the body JSON followed by the salt, so changing any request
		// field changes the signature.
		String msg = Key.md516(bodyJson + msg1);
		Request2<NeighborDetailsRequest> request2 = new Request2<NeighborDetailsRequest>(
				msg, requestContent);
		String msgReq = new Gson().toJson(request2);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", msgReq).build()
				.execute(new ResponseCallback<NeighborDetaillsResponse>()
				{

					@Override
					public void onBefore(Request request)
					{
						super.onBefore(request);
						showLoading("正在请求服务器...", true);
					}

					@Override
					public void onAfter()
					{
						super.onAfter();
						dismissLoading();
					}

					@Override
					public void onError(Call call, Exception e)
					{
						// On failure no views change; the loading dialog is still dismissed in
						// onAfter.
						AppContext.ifNet();
					}


					@Override
					public void onResponse(String response)
					{
						// This first parse only reads the CZJG result code. The full typed parse
						// happens only when that code equals "000000"; otherwise the screen is
						// left as it was.
						RetData<Comment2Resp> retData_error = JSON.parseObject(response, new TypeReference
								<RetData<Comment2Resp>>(){}); 
						String czjg = retData_error.getMSG().getCZJG();
						if(czjg.equals("000000")){
							RetData<NeighborDetaillsResponse> retData = JSON.parseObject(response, new TypeReference<RetData<NeighborDetaillsResponse>>(){});
							detaillsResponse = retData.getMSG().getCZFH();
							iv_dataList=detaillsResponse.getImgArray();
							// Cleared so that a repeated response does not append duplicate
							// entries.
							tv_dataList.clear();
							// The order of these calls sets the grid order, and empty fields are
							// skipped. For example, Field1 "" and Field2 "A" give the grid ["A"].
							addtvListData(detaillsResponse.getField1());
							addtvListData(detaillsResponse.getField2());
							addtvListData(detaillsResponse.getField3());
							addtvListData(detaillsResponse.getField4());
							addtvListData(detaillsResponse.getField5());
							addtvListData(detaillsResponse.getField6());
							addtvListData(detaillsResponse.getField7());
							addtvListData(detaillsResponse.getField8());
							addtvListData(detaillsResponse.getField9());
							addtvListData(detaillsResponse.getField10());
							addtvListData(detaillsResponse.getField11());
							addtvListData(detaillsResponse.getField12());
							getData(tv_dataList);
							//如果哪个部分没有数据，那么把哪个部分隐藏掉
							boolean hasFields=false;//用来判断是否有键值数据
							// Because addtvListData drops empty strings, hasFields is true exactly
							// when the list is non-empty.
							for(int i=0;i<tv_dataList.size();i++){
								if(tv_dataList.get(i).length()>0){
									hasFields=true;
								}
							}
							if(!hasFields){
								gv_neighbor_details.setVisibility(View.GONE);
								tv_details_line.setVisibility(View.GONE);
							}
							// The whole details block is hidden only when both the field grid and
							// the news content are empty.
							if(!hasFields&&detaillsResponse.getNewsContent().length()==0){
								ll_neighbor_details.setVisibility(View.GONE);
							}
							setImages(ll_neighbor_details_img);
							tv_neighbor_details_title.setText(detaillsResponse.getNewsTitle());
							tv_neighbor_details_description.setText(detaillsResponse.getDescriptions());
							tv_neighbor_details_content.setText(detaillsResponse.getNewsContent());
						}
						
					}
	
				});
		
	}
	
	/**
	 * Appends only non-empty strings; a null argument throws NullPointerException at equals.
	 */
	public void addtvListData(String txStr)
	{
		if(!txStr.equals("")){
			tv_dataList.add(txStr);
		}
	}
}
