/*
 * Shows, for one building, either brand share rows or renovation status rows in a single list,
 * chosen by a click type passed in at construction. The creating code gives building number,
 * brand, area id and click type; these are kept in fields and in the arguments bundle, and
 * onCreateView reads them back from the bundle before initView picks a request. Type "00" posts
 * one signed request whose reply fills the list with brand rows. Type "02" posts another whose
 * reply fills it with room rows, a households summary and a ranking line. Both replies arrive
 * later on the ResponseCallback, so the screen is empty until then.
 */
package com.fentevio.carpenter.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fentevio.carpenter.request.GoContactBrandZylRequest;
import com.fentevio.carpenter.request.ZxqkResponse1;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.GoContactBrandZylResponse;
import com.fentevio.carpenter.response.GotoContactZxqkListResponse;
import com.fentevio.carpenter.response.ZxqkResponse2;
import com.fentevio.carpenter.view.InScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Lint's ValidFragment check is suppressed because the class has a constructor with arguments; the
 * system re-creates fragments through the empty constructor, which is why the values also travel
 * in the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class GotoContactFragment extends BaseFragment {
	/**
	 * Adapters for the row layouts; getHyzylData and getData each build a fresh one and attach it
	 * to mListView.
	 */
	CommonAdapter gotoContactAdapter;
	CommonAdapter gotoContactHyzylAdapter;
	CommonAdapter gotoContactzxqklhAdapter;
	InScrollListView mListView;
	private List<String> listData;
	/**
	 * Replaced wholesale by the page list of each successful "00" reply.
	 */
	List<GoContactBrandZylResponse> brandZylResponses;
	List<GoContactBrandZylResponse> zxZkResponses;
	private List<ZxqkResponse1> zxqkData;
	private List<String> zxqklhData;
	private TextView tv_contact_content, tv_contact_total;
	/**
	 * Selects which request initView sends; only "00" and "02" start one, and any other value
	 * leaves the list empty.
	 */
	String clickType;
	String buildingNo;
	String villageId;
	String brand;

	/**
	 * Used when the system re-creates the fragment; the arguments bundle must already hold the
	 * fields array, because onCreateView reads every value from it.
	 */
	public GotoContactFragment() {
	}

 /**
  * @param buildingNo     楼栋号
  * @param brand
  * @param villageId      小区ID
  * @param clickType      00：行业占有率  02：装修情况
  * */
	public GotoContactFragment(String buildingNo, String brand, String villageId,String clickType) {
		this.buildingNo = buildingNo;
		this.brand = brand;
		this.villageId = villageId;
		this.clickType = clickType;
		// Packed in a fixed order that onCreateView unpacks by index: building, brand, area id,
		// click type.
		Bundle args = new Bundle();
		args.putStringArray("fields", new String[] {buildingNo, brand, villageId, clickType});
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// the fields as given, also in a fragment the system re-creates
		String[] fields = getArguments().getStringArray("fields");
		buildingNo = fields[0];
		brand = fields[1];
		villageId = fields[2];
		clickType = fields[3];
		View contentView = inflater.inflate(R.layout.fragment_goto_contact,
				container, false);
		// mContext must be set before initView, since the adapters built from the replies are
		// created with it.
		mContext = getActivity();
		initView(contentView);
		return contentView;
	}

	public void initView(View view) {
		tv_contact_content = (TextView) view.findViewById(R.id.tv_contact_content);
		zxqkData = new ArrayList<ZxqkResponse1>();
		brandZylResponses = new ArrayList<GoContactBrandZylResponse>();
		mListView = (InScrollListView) view.findViewById(R.id.lv_contact);
		listData = new ArrayList<String>();
		tv_contact_total=(TextView) view.findViewById(R.id.tv_contact_total);
		if (clickType.equals("00")) {
			getBrandzyl();
		}
		if (clickType.equals("02")) {
			getZxZT();
	          }
	}
	
	/**
	 * Each call builds a new adapter over the given list and attaches it, so every reply replaces
	 * what the list showed; a title reads like "X(12)" for brand X with number 12.
	 */
	public void getHyzylData(List<GoContactBrandZylResponse> data) {
		gotoContactHyzylAdapter = new CommonAdapter<GoContactBrandZylResponse>(mContext, data,
				R.layout.fragment_goto_contact_hyzyl_item) {
			@Override
			public void convert(ViewHolder helper, GoContactBrandZylResponse item) {
				helper.setText(R.id.tv_goto_contact_hyzyl_item_title, item.getBrandName()+"("+item.getBrandNumber()+")");
				helper.setText(R.id.tv_goto_contact_hyzyl_item_details, item.getContent());
				helper.setText(R.id.tv_goto_contact_hyzyl_item_bi, item.getBrandPct());
			}
		};
		mListView.setAdapter(gotoContactHyzylAdapter);
	}
	/**
	 * Builds an adapter that shows each string as one row; it is stored in
	 * gotoContactzxqklhAdapter and is not set on a list here.
	 */
	public void getZxqkData(List<String> zxqkloudong) {
		gotoContactzxqklhAdapter = new CommonAdapter<String>(mContext, zxqkloudong,
				R.layout.activity_gotocontact_tx) {
			@Override
			public void convert(ViewHolder helper, String item) {
				helper.setText(R.id.tv_goto_contact, item);
			}
		};
		
	}
	/**
	 * Rows show the room number as the title and its content text below.
	 */
	public void getData(List<ZxqkResponse1> zxqkData) {
		gotoContactAdapter = new CommonAdapter<ZxqkResponse1>(mContext, zxqkData,
				R.layout.fragment_goto_contact_item) {
			@Override
			public void convert(ViewHolder helper, ZxqkResponse1 item) {
				helper.setText(R.id.tv_goto_contact_item_title, item.getRoomNo());
				helper.setText(R.id.tv_goto_contact_item_content, item.getContent());
			}

		};
		mListView.setAdapter(gotoContactAdapter);
	}
	/**
	 * The body is serialized to JSON, that JSON plus the shared key goes through Key.md516 to form
	 * the sign, and sign and body are wrapped in Request2 and serialized again as the msg form
	 * field. The sign covers the body JSON as it stood at serialization, so any field set
	 * afterwards would not be signed.
	 */
	public void getBrandzyl() {
		GoContactBrandZylRequest body = new GoContactBrandZylRequest();
		body.setYWMA("1036");
		body.setVillageId(villageId);
		body.setCustomGenre(brand);
		body.setBuildingNo(buildingNo);

		String reqJson = new Gson().toJson(body);

		// sign the request body with the shared key
		String sign = Key.md516(reqJson + "YOUR_SIGNING_KEY");
		Request2<GoContactBrandZylRequest> request = new Request2<GoContactBrandZylRequest>(
				sign, body);
		String jsonRequest = new Gson().toJson(request);

		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonRequest).build()
				.execute(new ResponseCallback<GetListResponse<GoContactBrandZylResponse>>() {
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
						// On a network failure only AppContext.ifNet runs; the list keeps whatever
						// it showed.
						AppContext.ifNet();
					}

					@Override
					public void onResponse(String response) {
						// The first parse reads only the result code; only when it equals "000000"
						// is the reply parsed again into the typed list, otherwise nothing on
						// screen changes.
						RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {
						});
						if (retData.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<GoContactBrandZylResponse>> ret = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<GoContactBrandZylResponse>>>() {
							});
							brandZylResponses = ret.getMSG().getCZFH().getPageList();
								getHyzylData(brandZylResponses);
								// The total is written but the line is hidden in this mode;
								// getZxZT makes it visible.
								tv_contact_total.setText("总户数："+ret.getMSG().getCZFH().getTotalCount());
								tv_contact_total.setVisibility(View.GONE);
							}
						}
				});
	}

	/**
	 * Same signing and posting steps as getBrandzyl, but with code "1037" and no brand in the
	 * body.
	 */
	public void getZxZT() {
		GoContactBrandZylRequest body = new GoContactBrandZylRequest();
		body.setYWMA("1037");
		body.setVillageId(villageId);
		body.setBuildingNo(buildingNo);

		String reqJson = new Gson().toJson(body);

		// sign the request body with the shared key
		String sign = Key.md516(reqJson + "YOUR_SIGNING_KEY");
		Request2<GoContactBrandZylRequest> request = new Request2<GoContactBrandZylRequest>(
				sign, body);
		String jsonRequest = new Gson().toJson(request);

		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonRequest).build()
				.execute(new ResponseCallback<GetListResponse<GoContactBrandZylResponse>>() {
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
						RetData<String> retData = JSON.parseObject(response, new TypeReference<RetData<String>>() {
						});
						if (retData.getMSG().getCZJG().equals("000000")) {
							// This reply type carries the room list together with household counts
							// and a brand ranking list.
							RetData<GotoContactZxqkListResponse<ZxqkResponse1>> ret = JSON.parseObject(response, new TypeReference<RetData<GotoContactZxqkListResponse<ZxqkResponse1>>>() {
							});
							zxqkData = ret.getMSG().getCZFH().getPageList();
							getData(zxqkData);
							tv_contact_total.setText("总户数："+ret.getMSG().getCZFH().getHouseholds()+" 已装修："+ret.getMSG().getCZFH().getRenovatedNumber()+" 未装修："+ret.getMSG().getCZFH().getNotRenovated());
							tv_contact_total.setVisibility(View.VISIBLE);
							// Each ranking is put in front of the text built so far, so rankings A
							// then B give "B(...)  A(...)  ", in reverse order with two trailing
							// spaces; an empty ranking list leaves the text empty.
							String rankings="";
							for (int i = 0; i <ret.getMSG().getCZFH().getRankingList().size(); i++) {
								ZxqkResponse2 ranking = ret.getMSG().getCZFH().getRankingList().get(i);
								rankings=ranking.getBrandName()+"("+ranking.getBrandNumber()+"户/占比"+ranking.getBrandPct()+")  "+rankings;
							}
							tv_contact_content.setText(rankings);
						}
					}
				});
	}
}
