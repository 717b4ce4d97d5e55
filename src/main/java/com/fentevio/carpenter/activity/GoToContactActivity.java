/*
 * Shows the 去串门 screen: three header sections, each with a row of scrolling building tabs over a
 * ViewPager of GotoContactFragment pages, plus a cursor image that slides under the headers. On
 * start, getVillage("05") and getDongNum each post a signed request. The village list opens a
 * popup; a picked village stores villageId and calls getBrand("01"), and a picked brand stores
 * brand and builds the first pager. getDongNum fills dataList, and each initViewPager method turns
 * it into one fragment per entry. Both popups share kindClassResponses, which is refilled before
 * each popup is shown, and pagerAdapter holds whichever pager was built last.
 */
package com.fentevio.carpenter.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.adapter.PagerAdapter;
import com.fentevio.carpenter.adapter.PopKindAdapter;
import com.fentevio.carpenter.adapter.ScrollTabsAdapter;
import com.fentevio.carpenter.adapter.TabAdapter;
import com.fentevio.carpenter.fragment.GotoContactFragment;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.BaseReqBody;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.GoContactBrandZylResponse;
import com.fentevio.carpenter.response.GotoContactResponse;
import com.fentevio.carpenter.response.KindClassResponse;
import com.fentevio.carpenter.response.VillageListResponse;
import com.fentevio.carpenter.view.ScrollTabView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @ClassName: GoToContactActivity
 * @Description: 去串门
 */
public class GoToContactActivity extends BaseActivity {
	private Context context;
	private PagerAdapter pagerAdapter;
	private List<GoContactBrandZylResponse> brandZylResponses;
	private TextView tv_goto_contact_hyzyl;
	private TextView tv_goto_contact_zxzk;
	private TextView tv_goto_contact_gzfb;
	private RelativeLayout rl_goto_contact_hyzyl;
	private RelativeLayout rl_goto_contact_zxzk;
	private RelativeLayout rl_goto_contact_gzfb;
	private ScrollTabView scrollTabsView;
	private ScrollTabView scrollTabsView2;
	private ScrollTabView scrollTabsView3;
	private List<String> dataList;
	private TabAdapter tabsAdapter;
	private ViewPager viewPager2;// 工作发布
	private ViewPager viewPager3;// 装修找款
	private ViewPager viewPager1;// 行业资源类
	private LinearLayout ll_tabs1,ll_tabs2,ll_tabs3;
	private ImageView ed_right;
	private ImageView ed_right2;
	private ImageView ed_right3;
	private ImageView imageView;
	List<KindClassResponse> kindClassResponses;
	Resources resources;
	private Bitmap cursor;
	/**
	 * bmWidth is the cursor bitmap width, offSet the margin on each side of it within one third of
	 * the screen, and currentItem the header index the cursor last moved to.
	 */
	private int bmWidth, offSet, currentItem;
	private Matrix matrix = new Matrix();
	/**
	 * Holds 0, 1 or 2 as set in onClick, and is multiplied by the cursor step to get where the
	 * slide animation ends.
	 */
	private int clickType = 0; // 当前选中的标签
	private PopupWindow mPopupWindow;
	private Handler mHandler;
	/**
	 * Delay in milliseconds between attempts in showPopWindow to find a laid-out anchor view.
	 */
	private int retryDelay = 5;
	private ListView pop_listview;
	PopKindAdapter popKindAdapter;
	/**
	 * Both start empty and are set only by popup picks. They are passed into every fragment built
	 * afterwards, so a pager built before any pick gets empty values.
	 */
	private String brand = "";
	private String villageId = "";
	private PopupWindow window2;
	private View view2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_goto_contact);
		titleBar.setTitleText("去串门");
		initView();
	}

	// 初始化控件
	public void initView() {
		brandZylResponses = new ArrayList<GoContactBrandZylResponse>();
		kindClassResponses = new ArrayList<KindClassResponse>();
		mHandler = new Handler();
		rl_goto_contact_gzfb = (RelativeLayout) findViewById(R.id.rl_goto_contact_gzfb);
		rl_goto_contact_hyzyl = (RelativeLayout) findViewById(R.id.rl_goto_contact_hyzyl);
		rl_goto_contact_zxzk = (RelativeLayout) findViewById(R.id.rl_goto_contact_zxzk);
		tv_goto_contact_gzfb = (TextView) findViewById(R.id.tv_goto_contact_gzfb);
		tv_goto_contact_hyzyl = (TextView) findViewById(R.id.tv_goto_contact_hyzyl);
		tv_goto_contact_zxzk = (TextView) findViewById(R.id.tv_goto_contact_zxzk);
		rl_goto_contact_hyzyl.setOnClickListener(this);
		rl_goto_contact_gzfb.setOnClickListener(this);
		rl_goto_contact_zxzk.setOnClickListener(this);
		
		// 获取resource资源对象
		resources = getResources();
		imageView = (ImageView) findViewById(R.id.cursor_goto_contact_list_d);
		// viewpager右箭头切换效果
		viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
		ed_right = (ImageView) findViewById(R.id.ed_right1);
		ed_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves one page right while the current index is below tabsAdapter's count, which
				// is the number of tab labels getDongNum has added.
				if (viewPager1.getCurrentItem() < tabsAdapter.getCount())
					viewPager1.setCurrentItem(viewPager1.getCurrentItem() + 1);
			}
		});

		ed_right2 = (ImageView) findViewById(R.id.ed_right2);
		ed_right2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewPager2.getCurrentItem() < tabsAdapter.getCount())
					viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
			}
		});

		ed_right3 = (ImageView) findViewById(R.id.ed_right3);
		ed_right3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewPager3.getCurrentItem() < tabsAdapter.getCount())
					viewPager3.setCurrentItem(viewPager3.getCurrentItem() + 1);
			}
		});

		// viewpager标题
		dataList = new ArrayList<String>();
		scrollTabsView = (ScrollTabView) findViewById(R.id.tabs1);
		scrollTabsView2 = (ScrollTabView) findViewById(R.id.tabs2);
		scrollTabsView3 = (ScrollTabView) findViewById(R.id.tabs3);
		// One tab adapter is shared by all three ScrollTabViews, so the three tab rows show the
		// same building labels.
		tabsAdapter = new ScrollTabsAdapter(this);
		ll_tabs1=(LinearLayout) findViewById(R.id.ll_tabs1);
		ll_tabs2=(LinearLayout) findViewById(R.id.ll_tabs2);
		ll_tabs3=(LinearLayout) findViewById(R.id.ll_tabs3);
	
		// The cursor is set up first because onClick reads offSet and bmWidth. The two requests
		// finish in their own callbacks, in either order.
		initeCursor();
		getVillage("05");
		getDongNum();
	}

	/**
	 * @param cType
	 */
	void initViewPager(String cType) {
		// Rebuilds the first pager from scratch: a fresh adapter, old child views removed, then
		// one GotoContactFragment per dataList entry with the current brand, villageId and cType.
		// If getDongNum has not answered yet, dataList is empty and the pager gets no pages.
		viewPager1 = (ViewPager) findViewById(R.id.viewpager1);
		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager1.removeAllViews();
		pagerAdapter.reFragment();
		for (int i = 0; i < dataList.size(); i++) {
			GotoContactFragment f1 = new GotoContactFragment(dataList.get(i),
					brand, villageId, cType);
			pagerAdapter.addFragment(f1);
		}

		viewPager1.setAdapter(pagerAdapter);
		scrollTabsView.setViewPager(viewPager1);
	}
	
	/**
	 * @param cType
	 */
	void initViewPager2(String cType) {
		// Built the same way as initViewPager, for the second section; onClick calls it with cType
		// "01" straight away, with no brand pick.
		viewPager2 = (ViewPager) findViewById(R.id.viewpager2);
		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager2.removeAllViews();
		pagerAdapter.reFragment();
		for (int i = 0; i < dataList.size(); i++) {
			GotoContactFragment f1 = new GotoContactFragment(dataList.get(i),
					brand, villageId, cType);
			pagerAdapter.addFragment(f1);
		}

		viewPager2.setAdapter(pagerAdapter);
		scrollTabsView2.setViewPager(viewPager2);
	}
	
	/**
	 * @param cType
	 */
	void initViewPager3(String cType) {
		viewPager3 = (ViewPager) findViewById(R.id.viewpager3);
		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager3.removeAllViews();
		pagerAdapter.reFragment();
		for (int i = 0; i < dataList.size(); i++) {
			GotoContactFragment f1 = new GotoContactFragment(dataList.get(i),
					brand, villageId, cType);
			pagerAdapter.addFragment(f1);
		}

		viewPager3.setAdapter(pagerAdapter);
		scrollTabsView3.setViewPager(viewPager3);
	}

	@Override
	public void onClick(View view) {
		// one is the distance between cursor slots: one bitmap width plus two side margins. With a
		// 1080 px screen and a 200 px cursor, offSet is (1080 - 600) / 6 = 80 and one is 360, a
		// third of the screen.
		int one = offSet * 2 + bmWidth;
		switch (view.getId()) {
		case R.id.rl_goto_contact_hyzyl:
			ll_tabs1.setVisibility(View.VISIBLE);
			ll_tabs2.setVisibility(View.GONE);
			ll_tabs3.setVisibility(View.GONE);
			tv_goto_contact_hyzyl.setTextColor(resources
					.getColor(R.color.main_decoratecheck_red));
			tv_goto_contact_zxzk.setTextColor(resources
					.getColor(R.color.neighbor_tx_gray));
			tv_goto_contact_gzfb.setTextColor(resources
					.getColor(R.color.neighbor_tx_gray));
			clickType = 0;
			// The first section's pager is built only after a brand is picked in the popup, not
			// here.
			getBrand("01");
			break;
		case R.id.rl_goto_contact_gzfb:
			ll_tabs1.setVisibility(View.GONE);
			ll_tabs2.setVisibility(View.VISIBLE);
			ll_tabs3.setVisibility(View.GONE);
			tv_goto_contact_gzfb.setTextColor(resources
					.getColor(R.color.main_decoratecheck_red));
			tv_goto_contact_zxzk.setTextColor(resources
					.getColor(R.color.neighbor_tx_gray));
			tv_goto_contact_hyzyl.setTextColor(resources
					.getColor(R.color.neighbor_tx_gray));
			initViewPager2("01");
			clickType = 1;

			break;
		case R.id.rl_goto_contact_zxzk:
			ll_tabs1.setVisibility(View.GONE);
			ll_tabs2.setVisibility(View.GONE);
			ll_tabs3.setVisibility(View.VISIBLE);
			tv_goto_contact_zxzk.setTextColor(resources
					.getColor(R.color.main_decoratecheck_red));
			tv_goto_contact_hyzyl.setTextColor(resources
					.getColor(R.color.neighbor_tx_gray));
			tv_goto_contact_gzfb.setTextColor(resources
					.getColor(R.color.neighbor_tx_gray));
			clickType = 2;
			initViewPager3("02");
			break;
		}
		// Slides from the previous header's slot to the new one. Going from index 0 to index 2
		// with one = 360 moves the cursor from x 0 to x 720. currentItem is updated only after the
		// animation is built, because the start position is read from it.
		Animation animation = new TranslateAnimation(currentItem * one,
				clickType * one, 0, 0);// 平移动画
		currentItem = clickType;
		animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
		animation.setDuration(300);// 动画持续时间0.3秒
		imageView.startAnimation(animation);// 是用ImageView来显示动画的
	}

	/**
	 * 初始化动画
	 */
	private void initeCursor() {
		// offSet splits the width not covered by three cursor images into six equal margins, one
		// on each side of each header slot. The matrix then shifts the cursor to the first slot.
		cursor = BitmapFactory.decodeResource(getResources(),
				R.drawable.line_s);
		bmWidth = cursor.getWidth();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		offSet = (dm.widthPixels - bmWidth * 3) / 6;
		matrix.setTranslate(offSet, 0);
		imageView.setImageMatrix(matrix);
		currentItem = 0;
	}
	
	/**
	 * 获取栋号并填充标题
	 */
	public void getDongNum() {
		// Builds the request used by all three calls: a body with YWMA and CZMA, serialized by
		// Gson, and a digest from Key.md516 of that JSON plus a fixed suffix. Both are wrapped in
		// Request2 and sent as the form field msg.
		BaseReqBody body = new BaseReqBody();
		body.setYWMA("1035");
		body.setCZMA("04");

		String jsonString2 = new Gson().toJson(body);
		String msg2_md5 = Key.md516(jsonString2 + "YOUR_SIGN_SALT");
		Request2<BaseReqBody> request = new Request2<BaseReqBody>(msg2_md5, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonString).build()
				.execute(new ResponseCallback<GotoContactResponse<String>>() {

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
					public void onResponse(String responseMsg) {
						// The reply is parsed twice. The first parse uses a String payload only to
						// read the CZJG result; when CZJG equals "000000", the reply is parsed
						// again with the typed payload.
						RetData<String> retData2 = JSON.parseObject(
								responseMsg, new TypeReference<RetData<String>>() {
								});
						
						if (retData2.getMSG().getCZJG().equals("000000")) {
							dataList.clear();
							RetData<GotoContactResponse<String>> retData = JSON.parseObject(
									responseMsg,new TypeReference<RetData<GotoContactResponse<String>>>(){});
							// dataList is replaced by the returned condition list, not refilled.
							// Each entry becomes a tab label with 栋 appended, and the same adapter
							// is set on all three tab rows.
							dataList = retData.getMSG().getCZFH().getCondition();
							for (int i = 0; i < dataList.size(); i++) {
								tabsAdapter.add(dataList.get(i)+"栋");
							}
							scrollTabsView.setAdapter(tabsAdapter);
							scrollTabsView2.setAdapter(tabsAdapter);
							scrollTabsView3.setAdapter(tabsAdapter);
						}
					}
				});
	}
	
	/**
	 * 显示PopWindow
	 */
	@SuppressWarnings("deprecation")
	private void showPopWindow(final String czma) {
		// Outside touches are turned on here, overriding the false set in makePopupWindow2.
		mPopupWindow = makePopupWindow2(this, kindClassResponses,czma);
		mPopupWindow.setOutsideTouchable(true);
		// showAtLocation needs an anchor that has been laid out. The runnable checks
		// ll_goto_contact and reposts itself every retryDelay ms until the view has a nonzero
		// width and height, which covers replies that arrive before the first layout pass.
		Runnable showPopWindowRunnable = new Runnable() {

			@Override
			public void run() {
				View view = findViewById(R.id.ll_goto_contact);
				if (view == null || view.getWidth() <= 0|| view.getHeight() <= 0) {
					mHandler.postDelayed(this, retryDelay);
				} else {
					// 如果view存在，则显示popupWindow
					mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
					mHandler.removeCallbacks(this);
				}
			}
		};
		mHandler.post(showPopWindowRunnable);
	}
	
	/**
	 * @Title: getBrand
	 * @Description: 获取品牌列表并弹出选择框
	 * @param czma 操作码
	 * @return void
	 */
	public void getBrand(final String czma) {
		// The first header is unclickable while this request runs. It becomes clickable again on
		// error or on any reply, so repeated taps don't start overlapping requests.
		rl_goto_contact_hyzyl.setClickable(false);
		BaseReqBody body = new BaseReqBody();
		body.setYWMA("1035");
		body.setCZMA(czma);

		String jsonString2 = new Gson().toJson(body);
		String msg2_md5 = Key.md516(jsonString2 + "YOUR_SIGN_SALT");
		Request2<BaseReqBody> request = new Request2<BaseReqBody>(msg2_md5, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonString).build()
				.execute(new ResponseCallback<GotoContactResponse<String>>() {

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
						rl_goto_contact_hyzyl.setClickable(true);
					}

					@Override
					public void onResponse(String responseMsg) {
						RetData<String> retData2 = JSON.parseObject(responseMsg, new TypeReference<RetData<String>>() {});
						rl_goto_contact_hyzyl.setClickable(true);
						if (retData2.getMSG().getCZJG().equals("000000")) {
							kindClassResponses.clear();
							RetData<GotoContactResponse<String>> retData = JSON.parseObject(
									responseMsg,new TypeReference<RetData<GotoContactResponse<String>>>(){});
							// Each returned brand name becomes a KindClassResponse with only
							// paramName filled, so both popups use one item type. A pick from this
							// list reads paramName.
							for (int i = 0; i < retData.getMSG().getCZFH().getCondition().size(); i++) {
								KindClassResponse kindClassResponse=new KindClassResponse();
								kindClassResponse.setId("");
								kindClassResponse.setParamCode("");
								kindClassResponse.setParamDescription("");
								kindClassResponse.setParamName(retData.getMSG().getCZFH().getCondition().get(i));
								kindClassResponses.add(kindClassResponse);
							}
							showPopWindow(czma);
						}
					}
				});
	}
	
	/**
	 * @Title: getVillage
	 * @Description: 获取小区列表并弹出选择框
	 * @param czma 操作码
	 * @return void
	 */
	public void getVillage(final String czma) {
		rl_goto_contact_hyzyl.setClickable(false);
		BaseReqBody body = new BaseReqBody();
		body.setYWMA("1035");
		body.setCZMA(czma);

		String jsonString2 = new Gson().toJson(body);
		String msg2_md5 = Key.md516(jsonString2 + "YOUR_SIGN_SALT");
		Request2<BaseReqBody> request = new Request2<BaseReqBody>(msg2_md5, body);
		String jsonString = new Gson().toJson(request);
		OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
				.addParams("msg", jsonString).build()
				.execute(new ResponseCallback<GetListResponse<String>>() {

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
						rl_goto_contact_hyzyl.setClickable(true);
					}

					@Override
					public void onResponse(String responseMsg) {
						RetData<String> retData2 = JSON.parseObject(responseMsg, new TypeReference<RetData<String>>() {});
						rl_goto_contact_hyzyl.setClickable(true);
						if (retData2.getMSG().getCZJG().equals("000000")) {
							kindClassResponses.clear();
							RetData<GetListResponse<VillageListResponse>> retData = JSON.parseObject(
									responseMsg,new TypeReference<RetData<GetListResponse<VillageListResponse>>>(){});
							// Each village maps to a KindClassResponse: id holds villageId, which
							// a pick reads back, the description holds the short name and the name
							// holds the full name.
							for (int i = 0; i < retData.getMSG().getCZFH().getPageList().size(); i++) {
								VillageListResponse villageListResponse = retData.getMSG().getCZFH().getPageList().get(i);
								KindClassResponse kindClassResponse=new KindClassResponse();
								kindClassResponse.setId(villageListResponse.getVillageId());
								kindClassResponse.setParamCode("");
								kindClassResponse.setParamDescription(villageListResponse.getVillageShort());
								kindClassResponse.setParamName(villageListResponse.getVillageName());
								kindClassResponses.add(kindClassResponse);
							}
							showPopWindow(czma);
						}
					}
				});
	}
	
	
	/**
	 * 创建pw
	 * @return
	 */
	private PopupWindow makePopupWindow2(Context cx, final List<KindClassResponse> popData,
			final String czma) {
		// 初始化按钮弹出窗口
		window2 = new PopupWindow(cx);
		// window2 and view2 are rebuilt on every call, so each popup gets a fresh adapter over the
		// list passed in.
		view2 = LayoutInflater.from(cx).inflate(R.layout.pop_kind_listview, null);
		view2.setFocusable(true);
		window2.setContentView(view2);
		// Color 0 is fully transparent, so the full-screen window has no visible background of its
		// own.
		ColorDrawable dw = new ColorDrawable(0);
		window2.setBackgroundDrawable(dw);
		window2.update();
			// 设置宽
			window2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置高
			window2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		window2.setFocusable(true); // 获取焦点
		window2.setTouchable(true);
		window2.setOutsideTouchable(false);

		popKindAdapter=new PopKindAdapter(cx, popData);
		pop_listview = (ListView) view2.findViewById(R.id.pop_listview);
		pop_listview.setAdapter(popKindAdapter);
		pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) {
				// czma tells which list was shown. A pick from the "01" brand list stores the name
				// and builds the first pager with cType "00". A pick from the "05" village list
				// stores the id and starts the brand request, whose popup opens next.
				if (czma.equals("01")) {
					brand = popData.get(position).getParamName();
					initViewPager("00");
				}
				if (czma.equals("05")) {
					villageId = popData.get(position).getId();
					getBrand("01");
				}
				window2.dismiss();
			}
		});
		return window2;
	}

}
