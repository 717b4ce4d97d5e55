/*
 * Shows a paged feed of neighbor posts, ten per page, in a pull-to-refresh list, and opens a
 * post's details on tap. onCreateView builds the backing list and adapter, then starts a pull-down
 * refresh. onPullDownToRefresh resets to page 1 and onPullUpToRefresh moves page forward while it
 * is below totalPage; both then call getListData. getListData posts a signed request, and its
 * callback replaces or appends entries in neighborList, which the adapter and the item click
 * listener share. A failed load steps page back, so the next pull-up asks for the same page again.
 */
package com.fentevio.carpenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.activity.GoToContactActivity;
import com.fentevio.carpenter.activity.NeighborDetailsActivity;
import com.fentevio.carpenter.activity.SearchActivity;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.PageReqBody;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.NeighborResponse;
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

public class NeighborFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
	private ListView mListView;
	private Context mContext;
	private LinearLayout ll_gotocontact;
	CommonAdapter neighborAdapter;
	PullToRefreshListView pullToRefreshListView;
	/**
	 * One list instance backs the adapter and the click handler; it is cleared and refilled in
	 * place, never replaced, so both keep seeing current data.
	 */
	private List<NeighborResponse> neighborList;
	/**
	 * 1-based number of the last page requested.
	 */
	private int page = 1;
	/**
	 * Recomputed only from page-1 replies; starting at 1 means a pull-up before any load finds no
	 * more data.
	 */
	private int totalPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_neighbor, container,
				false);
		mContext = getActivity();
		neighborList = new ArrayList<NeighborResponse>();
		initView(view);
		// The adapter must exist before the refresh starts, because the reply callback calls
		// notifyDataSetChanged on it.
		getData(neighborList, view);
		pullToRefreshListView.doPullRefreshing(true, 0L);
		return view;
	}

	public void getData(final List<NeighborResponse> neighborList,View view) {
		neighborAdapter = new CommonAdapter<NeighborResponse>(getActivity(),
				neighborList, R.layout.fragment_neighbor_item) {

			@Override
			public void convert(ViewHolder helper, final NeighborResponse item) {
				// Avatar paths in the reply are relative and are joined to the server URL.
				String uri = AppConfig.getServerUrl() + item.getSendUserHead();
				helper.setText(R.id.tv_neighbor_name, item.getSendUserName());
				helper.setText(R.id.tv_neighbor_time, item.getCreateTime());
				helper.setText(R.id.tv_neighbor_content, item.getDescriptions());
				helper.setText(R.id.tv_neighbor_title, item.getNewsTitle());

				RoundImageView iv_neighbor = (RoundImageView) helper.getView(R.id.iv_neighbor);
				ImageLoader.getInstance().displayImage(
						AppConfig.getServerUrl() + item.getSendUserHead(), iv_neighbor);
				// The view is tagged with the URL it is meant to show before the load with the
				// common image options.
				iv_neighbor.setTag(uri);
				if (iv_neighbor.getTag() != null
						&& iv_neighbor.getTag().equals(uri)) {
					ImageLoader.getInstance().displayImage(uri, iv_neighbor,
							ImageLoaderUtil.getCommonImageOptions());
				}
			}
		};
		mListView.setAdapter(neighborAdapter);
	}

	private void initView(View view) {
		ll_gotocontact = (LinearLayout) view.findViewById(R.id.ll_gotocontact);
		ll_gotocontact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(),
						GoToContactActivity.class));
			}
		});
		ImageView iv_header_search = (ImageView) view.findViewById(R.id.iv_header_search);
		iv_header_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("extra_search_content", "");
				mIntent.setClass(mContext, SearchActivity.class);
				startActivity(mIntent);
			}
		});

		ImageView iv_meaasge = (ImageView) view.findViewById(R.id.iv_header_message);
		iv_meaasge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The message button only sends this broadcast; whatever handles it lives outside
				// this class.
				Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_MEASSASE");
				mContext.sendBroadcast(msgIntent);
			}
		});
		ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
		iv_back.setVisibility(View.GONE);
		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pullToRefreshListView_neighbor);
		pullToRefreshListView.setPullRefreshEnabled(true);
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setScrollLoadEnabled(true);
		mListView = pullToRefreshListView.getRefreshableView();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent();
				// The post id is looked up by click position in neighborList and passed as a
				// string extra.
				mIntent.putExtra("extra_nmNewsId",neighborList.get(position).getNmNewsId()+"");
				mIntent.setClass(getActivity(), NeighborDetailsActivity.class);
				startActivity(mIntent);
			}
		});
	}

	public void getListData() {

		// Page number and a page size of 10, both as strings; the size must match the divisor used
		// when totalPage is computed.
		PageReqBody body = new PageReqBody(page + "","10");
		body.setYWMA("1004");
		body.setVillageId(AppConfig.getVillageId());
		body.setUserID(AppConfig.getUserId());
		String reqJson = new Gson().toJson(body);
		// sign the request body with the shared key
		String sign = Key.md516(reqJson + "YOUR_SIGNING_KEY");
		Request2<PageReqBody> request = new Request2<PageReqBody>(sign, body);
		String jsonRequest = new Gson().toJson(request);

		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonRequest).build()
				.execute(new ResponseCallback<GetListResponse<NeighborResponse>>() {
					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onAfter() {
						super.onAfter();
						pullToRefreshListView.onPullDownRefreshComplete();
						pullToRefreshListView.onPullUpRefreshComplete();

					}

					@Override
					public void onError(Call call, Exception e) {
						AppContext.ifNet();
						// Stepping back keeps page on the last page that loaded, so the next
						// pull-up retries the failed one.
						if (page > 1) {
							page--;
						}
					}

					@Override
					public void onResponse(String response) {
						RetData<String> retData = JSON.parseObject(response,new TypeReference<RetData<String>>() {
						});
						if (retData.getMSG().getCZJG().equals("000000")) {
							RetData<GetListResponse<NeighborResponse>> ret = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<NeighborResponse>>>() {
							});
							// Page 1 replaces the list; later pages are appended after the
							// existing entries.
							if(page==1) {
								neighborList.clear();
							}
							for(NeighborResponse neighbor :ret.getMSG().getCZFH().getPageList()){
								neighborList.add(neighbor);
							}
							if(page==1){
								// round the page count up
								totalPage=ret.getMSG().getCZFH().getTotalCount()/10;
								if(ret.getMSG().getCZFH().getTotalCount()% 10>0){
									totalPage+=1;
								}
							}
						} else if (page > 1) {
							page--;
						}
						pullToRefreshListView.onPullDownRefreshComplete();
						neighborAdapter.notifyDataSetChanged();
						pullToRefreshListView.onPullUpRefreshComplete();
					}
				});

	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The list is emptied before the request, so it shows no rows while page 1 loads.
		page = 1;
		neighborList.clear();
		neighborAdapter.notifyDataSetChanged();
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		boolean hasMoreData =true;
		try {
			// With totalPage 3, pulls from pages 1 and 2 load the next page; at page 3 the list is
			// marked as having no more data.
			if (page < totalPage) {
				page++;
				getListData();
				// Returning here leaves the indicators running until the request's callbacks end
				// them.
				return;
			}else {
				hasMoreData=false;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// No request is sent on this path, so the indicators are ended here directly.
		pullToRefreshListView.onPullDownRefreshComplete();
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.setHasMoreData(hasMoreData);
	}
}
