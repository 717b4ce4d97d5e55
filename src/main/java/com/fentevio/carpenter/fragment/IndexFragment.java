/*
 * Builds the home screen: an auto-rotating banner pager filled from a signed server request, two
 * icon grids that lead to listing screens, and a row of shortcut tiles. initView wires the views,
 * starts getBanner and posts EXTRA_GETBAANERDATA to handler. Each time banner data lands, handler
 * rebuilds the pager adapter, the indicator dots and the rotation runnable. Rotation is a loop:
 * the runnable sends the next page index to viewHandler, setCurView moves the pager, and
 * onPageSelected redraws the dots and reposts the runnable. Both handlers are cleared in
 * onDestroyView, so no slide or rebuild runs against a torn-down view.
 */
package com.fentevio.carpenter.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.Work_order_listActivity;
import com.fentevio.carpenter.activity.Activity_User_Push_Code;
import com.fentevio.carpenter.activity.CarpenterListActivity;
import com.fentevio.carpenter.activity.CompanyStoreActivity;
import com.fentevio.carpenter.activity.Hot_activity;
import com.fentevio.carpenter.activity.NeedClassActivity;
import com.fentevio.carpenter.activity.Round_UserActivity;
import com.fentevio.carpenter.activity.User_push_List;
import com.fentevio.carpenter.adapter.CommonAdapter;
import com.fentevio.carpenter.adapter.ViewHolder;
import com.fentevio.carpenter.adapter.ViewPageAdapter;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.BannerRequest;
import com.fentevio.carpenter.request.CarpenterRequest;
import com.fentevio.carpenter.response.CarpenterInfoResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.ImageBannerResponse;
import com.fentevio.carpenter.response.IndexResponse;
import com.fentevio.carpenter.view.MyGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 主页界面
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {

  /**
   * Root view kept so the handler can find the dot container when banner data arrives after
   * onCreateView has returned.
   */
  private View view;

  private ViewPager viewpager;
  private ViewPageAdapter viewPageradapter;

  /**
   * Delay in milliseconds between automatic slides, applied every time the rotation runnable is
   * posted.
   */
  private int autoChangeTime = 5000;
  /**
   * Rotation task, replaced on every banner rebuild; removing it before reposting restarts the
   * countdown whenever a page is shown.
   */
  private Runnable runnable;
  /**
   * Message code handler reacts to by rebuilding the banner from the current bannerResponses.
   */
  public static final int EXTRA_GETBAANERDATA = 3;


  /**
   * Shared by both getData calls, so after initView it refers to the second grid's adapter.
   */
  CommonAdapter gAdapter;

  private Context mContext;
  private ImageView dot;

  private Resources resources;

  private FrameLayout red_fragment;

  private LinearLayout viewGroup;

  private MyGridView gv_index;
  private MyGridView gv_index2;

  /**
   * Backs the first grid; click handlers read items back by their grid position, so list order
   * must match display order.
   */
  private List<IndexResponse> gvData1;
  private List<IndexResponse> gvData2;

  /**
   * One indicator per adapter page, indexed by page position; each dot's tag equals its index.
   */
  private ImageView[] dots;

  /**
   * Starts as an empty list in initView and is replaced as a whole by a successful banner
   * response.
   */
  List<ImageBannerResponse> bannerResponses;

  ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

    // Runs for both automatic slides and user swipes, so either one restarts the full countdown
    // from the newly shown page.
    @Override
    public void onPageSelected(int position) {
      // 更换指示点
      setCurDot(position);

      // 移除之前的runnnable
      viewHandler.removeCallbacks(runnable);
      viewHandler.postDelayed(runnable, autoChangeTime);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
  };

  View.OnClickListener onClick = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // 获取被点击图片的tag
      int position = (Integer) v.getTag();

      // 根据被点击图片的tag, 设置当前视图
      setCurView(position);
    }
  };

  @SuppressLint("HandlerLeak")
  private final Handler viewHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      setCurView(msg.what);
    }
  };

  /**
   * 
   *新建一个Handler，收到后更新view
   * 
   */
  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Only EXTRA_GETBAANERDATA is handled; any other code is ignored.
      switch (msg.what) {
        case EXTRA_GETBAANERDATA:
          // A fresh adapter is built on every rebuild. Its "01" is the same value getBanner sends
          // as the banner type.
          viewPageradapter = new ViewPageAdapter(getActivity(), "01");
          viewPageradapter.change(bannerResponses);
          viewpager.setAdapter(viewPageradapter);
          // Dots are built after the adapter is set because initDot sizes the dot array from the
          // adapter's count.
          initDot(view, bannerResponses);
          runnable = new Runnable() {
            @Override
            public void run() {
              // Wraps to the first page. With 3 pages and page 2 showing, next is 3, which reaches
              // getCount, so it becomes 0.
              int next = viewpager.getCurrentItem() + 1;


              if (next >= viewPageradapter.getCount()) {
                next = 0;
              }
              // The page is not changed here. The index goes through viewHandler, whose
              // handleMessage calls setCurView.
              viewHandler.sendEmptyMessage(next);
            }
          };
          // Schedules only the first slide. Later slides are posted from onPageSelected once each
          // page is shown.
          viewHandler.postDelayed(runnable, autoChangeTime);
          break;

      }
    }
  };


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment host adds the returned view to the container
    // itself.
    view = inflater.inflate(R.layout.fragment_index, container, false);
    initView(view);

    return view;
  }



  public void initView(View view) {
    mContext = getActivity();
    // The request is asynchronous. Its reply can arrive well after initView returns and then
    // triggers a second rebuild through handler.
    getBanner();
    LinearLayout ll_index_work_order_jbz = (LinearLayout) view.findViewById(R.id.ll_index_work_order_jbz);
    ll_index_work_order_jbz.setOnClickListener(this);
    // 需求抢单
    LinearLayout ll_index_work_order = (LinearLayout) view.findViewById(R.id.ll_index_work_order);
    ll_index_work_order.setOnClickListener(this);
    LinearLayout ll_index_round = (LinearLayout) view.findViewById(R.id.ll_index_round);
    ll_index_round.setOnClickListener(this);

    LinearLayout ll_index_sys = (LinearLayout) view.findViewById(R.id.ll_index_sys);
    ll_index_sys.setOnClickListener(this);

    LinearLayout ll_index_work_complete =
        (LinearLayout) view.findViewById(R.id.ll_index_work_complete);
    ll_index_work_complete.setOnClickListener(this);

    // 搜索按钮
    ImageView iv_header_search = (ImageView) view.findViewById(R.id.iv_header_search);
    iv_header_search.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

      }
    });
    // 右侧消息按钮
    ImageView iv_meaasge = (ImageView) view.findViewById(R.id.iv_header_message);

    RelativeLayout push_username = (RelativeLayout) view.findViewById(R.id.push_username);

    red_fragment = (FrameLayout) view.findViewById(R.id.red_fragment);

    // 判断是否显示小红点
    if (AppConfig.getInt(getActivity(), "isCustomNnread") == 1) {
      red_fragment.setVisibility(View.VISIBLE);
    } else {
      red_fragment.setVisibility(View.GONE);
    }

    // Only custom genre 3 makes the push entry visible here; for other genres its visibility is
    // left as the layout sets it.
    if (AppConfig.getCustomGenre() == 3) {
      push_username.setVisibility(View.VISIBLE);
    }

    push_username.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent i = new Intent();
        // 根据业主 和 厂商区分
        if (AppConfig.getCustomGenre() == 3) {
          i.setClass(getActivity(), User_push_List.class);
        } else {
          i.setClass(getActivity(), Activity_User_Push_Code.class);
        }

        startActivity(i);
      }
    });


    iv_meaasge.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The click only sends this broadcast action; whatever handles it lies outside this class.
        Intent msgIntent = new Intent("com.fentevio.beautiful.ACTION_MEASSASE");
        mContext.sendBroadcast(msgIntent);
      }
    });
    // 广告栏
    viewpager = (ViewPager) view.findViewById(R.id.viewpager_index);
    // The listener is attached before any adapter exists, so the very first page selection already
    // restarts rotation.
    viewpager.setOnPageChangeListener(myOnPageChangeListener);

    bannerResponses = new ArrayList<ImageBannerResponse>();
    // Posted at once with the empty list, so the pager, dots and rotation exist before the network
    // reply. With no banners, initDot adds no dots.
    handler.sendEmptyMessage(EXTRA_GETBAANERDATA);
    // 左侧返回按钮
    ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
    iv_back.setVisibility(View.GONE);
    resources = getActivity().getResources();
    // 第一排icon
    int[] gv_images1 =
        new int[] {R.drawable.need_icon5, R.drawable.need_icon6, R.drawable.need_icon7,
            R.drawable.need_icon8, R.drawable.need_icon33, R.drawable.need_icon3,
            R.drawable.need_icon30, R.drawable.need_icon4, R.drawable.need_icon31, R.drawable.need_icon9,
            R.drawable.need_icon34, R.drawable.need_icon_13, R.drawable.need_icon_12,
            R.drawable.need_icon10, R.drawable.intent_icon, R.drawable.need_icon_14

        };

    int[] gv_images2 =
        new int[] {R.drawable.need_icon13, R.drawable.need_icon14, R.drawable.need_icon15,
            R.drawable.need_icon16, R.drawable.need_icon17, R.drawable.need_icon18,
            R.drawable.need_icon19, R.drawable.need_icon20, R.drawable.need_icon21,
            R.drawable.need_icon22, R.drawable.need_icon23, R.drawable.need_icon24,
            R.drawable.need_icon25, R.drawable.need_icon26, R.drawable.need_icon27,
            R.drawable.need_icon28
        };
    // 第一排标题
    String[] gv_strs1 =
        new String[] {resources.getString(R.string.index_gv1_label5),
            resources.getString(R.string.index_gv1_label6),
            resources.getString(R.string.index_gv1_label7),
            resources.getString(R.string.index_gv1_label8),
            resources.getString(R.string.index_gv2_label17),
            resources.getString(R.string.index_gv1_label3),
            resources.getString(R.string.index_gv2_label21),
            resources.getString(R.string.index_gv1_label4),
            resources.getString(R.string.index_gv1_label12),
            resources.getString(R.string.index_gv1_label9),
            resources.getString(R.string.index_gv2_label22),
            resources.getString(R.string.index_gv2_label19),
            resources.getString(R.string.index_gv2_label18),
            resources.getString(R.string.index_gv1_label10),
            resources.getString(R.string.index_gv2_label25), resources.getString(R.string.index_gv2_label20)

        };
    // 第二排标题
    String[] gv_strs2 =
        new String[] {resources.getString(R.string.index_gv2_label1),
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
            resources.getString(R.string.index_gv2_label16)
        };

    gvData1 = new ArrayList<>();
    gvData2 = new ArrayList<>();
    // The loop runs to the image array's length and indexes the label array with the same i. Each
    // label array must therefore be at least as long as its image array; all four hold 16 entries.
    for (int i = 0; i < gv_images1.length; i++) {
      IndexResponse gvData = new IndexResponse();
      gvData.setImage(gv_images1[i]);
      gvData.setImageLabel(gv_strs1[i]);
      gvData1.add(gvData);
    }
    for (int i = 0; i < gv_images2.length; i++) {
      IndexResponse gvData = new IndexResponse();
      gvData.setImage(gv_images2[i]);
      gvData.setImageLabel(gv_strs2[i]);
      gvData2.add(gvData);
    }
    gv_index = (MyGridView) view.findViewById(R.id.gv_index);
    // 第一排icon的点击事件
    gv_index.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The label is mapped to a classify code through getCode; a label missing from that table
        // sends an empty code.
        getCarpenterList(gvData1.get(position).getImageLabel(), position);

      }
    });
    gv_index2 = (MyGridView) view.findViewById(R.id.gv_index2);
    // 第二排icon的点击事件
    gv_index2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent();
        // The second grid sends no request and passes its label straight on as the store type.
        mIntent.putExtra("extra_storetype", gvData2.get(position).getImageLabel());
        mIntent.setClass(getActivity(), CompanyStoreActivity.class);
        startActivity(mIntent);
      }
    });
    // Each grid gets its own adapter over its own list, built after both lists are filled.
    getData(gvData1, gv_index);
    getData(gvData2, gv_index2);

  }

  /**
   * 获取gridview里的数据，并放到adapter里
   */
  public void getData(List<IndexResponse> data, MyGridView gv) {

    // For each row, convert writes the label text and sets the icon from the stored drawable
    // resource id.
    gAdapter = new CommonAdapter<IndexResponse>(getActivity(), data,
        R.layout.fragment_index_gv_item) {

      @Override
      public void convert(ViewHolder helper, IndexResponse item) {
        helper.setText(R.id.tv_index_gv, item.getImageLabel());
        ImageView img = (ImageView) helper.getView(R.id.iv_index_gv);
        img.setImageResource(item.getImage());
      }
    };
    gv.setAdapter(gAdapter);
  }

  /**
   * Rebuilds the indicator row. It runs once per banner rebuild, so the old dots are cleared
   * before new ones are added.
   */
  private void initDot(View view, List<ImageBannerResponse> bannerResponses) {
    // 获取LinearLayout
    viewGroup = (LinearLayout) view.findViewById(R.id.viewGroup_index);
    viewGroup.removeAllViews();

    // These LayoutParams values are in pixels: each dot is 10 by 10 with a 5-pixel gap on its
    // right.
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(10, 10);
    layoutParams.setMargins(0, 0, 5, 0);
    // 指示图片数组初始化
    dots = new ImageView[viewPageradapter.getCount()];


    // Dots are drawn only when there is more than one banner; a single banner or an empty list
    // shows none.
    if (bannerResponses.size() > 1) {
      // 添加内容到数组

      for (int i = 0; i < viewPageradapter.getCount(); i++) {
        dot = new ImageView(getActivity());
        dot.setLayoutParams(layoutParams);

        dots[i] = dot;
        dots[i].setTag(i);
        dots[i].setOnClickListener(onClick);

        // 设置默认的位置
        if (i == 0) {
          // The first dot starts selected because a newly set adapter shows page 0.
          dots[i].setBackgroundResource(R.drawable.dot_s); // 设置背景
        } else {
          dots[i].setBackgroundResource(R.drawable.dot_n); // 设置背景
        }
        viewGroup.addView(dots[i]);
      }
    }
  }

  // 设置当前页面
  private void setCurView(int position) {
    // Negative indices are ignored. The runnable already wraps its value into range before sending
    // it.
    if (position < 0 || position > viewPageradapter.getCount()) {
      return;
    }
    viewpager.setCurrentItem(position);
  }

  // 设置指示点的位置，并改变指示点图片
  private void setCurDot(int position) {
    // Exactly the dot at position gets the selected drawable; every other dot is reset, so earlier
    // selections never linger.
    for (int i = 0; i < dots.length; i++) {
      if (position == i) {
        dots[i].setBackgroundResource(R.drawable.dot_s);
      } else {
        dots[i].setBackgroundResource(R.drawable.dot_n);
      }
    }
  }

  @Override
  public void onClick(View v) {
    Intent mIntent = new Intent();
    // The tile's view id picks the target screen and the extras it receives; ids not listed open
    // nothing.
    switch (v.getId()) {
      case R.id.ll_index_sys:
        mIntent.setClass(getActivity(), Hot_activity.class);
        startActivity(mIntent);
        break;
      case R.id.ll_index_work_order_jbz:
        mIntent.putExtra("extra_needcode", "");
        mIntent.putExtra("extra_needname", "");
        // The shortcut opens the category screen with empty need code and name and fixed flags
        // "00" and "03".
        mIntent.putExtra("extra_iswdjb", "00");
        mIntent.putExtra("extra_isPersonal", "03");
        mIntent.setClass(mContext, NeedClassActivity.class);
        startActivity(mIntent);
        break;
      case R.id.ll_index_work_order:
        mIntent.putExtra("extra_isPersonal", "否");
        // The first two order tiles differ only in worker type and list type: "006002" with type
        // "1", or "006004,006005" with type "2".
        mIntent.putExtra("extra_wokerType", "006002");
        mIntent.putExtra("work_order_type", "1");
        mIntent.setClass(mContext, Work_order_listActivity.class);
        startActivity(mIntent);
        break;
      case R.id.ll_index_work_complete:
        mIntent.putExtra("extra_isPersonal", "否");
        mIntent.putExtra("extra_wokerType", "006004,006005");
        mIntent.putExtra("work_order_type", "2");
        mIntent.setClass(mContext, Work_order_listActivity.class);
        startActivity(mIntent);
        break;
      case R.id.ll_index_round:
        // Genres 1 and 2 open the order list as type "3", genre 0 opens the nearby-user screen
        // with an empty village id, and any other genre does nothing.
        if (AppConfig.getCustomGenre() == 1
            || AppConfig.getCustomGenre() == 2) {
          mIntent.putExtra("extra_isPersonal", "否");
          mIntent.putExtra("extra_wokerType", "006004,006005");
          mIntent.putExtra("work_order_type", "3");
          mIntent.setClass(mContext, Work_order_listActivity.class);
          startActivity(mIntent);
        } else if (AppConfig.getCustomGenre() == 0) {
          mIntent.putExtra("vill_id", "");
          mIntent.setClass(mContext, Round_UserActivity.class);
          startActivity(mIntent);
        }
        break;
    }
  }

  // 获得轮播图
  public void getBanner() {
    // Banner request: business code "1003", banner type "01", plus the stored village and user
    // ids.
    BannerRequest body = new BannerRequest();
    body.setYWMA("1003");
    body.setVillageId(AppConfig.getVillageId());
    body.setBannerType("01");
    body.setUserID(AppConfig.getUserId());
    String mString = new Gson().toJson(body);
    // The signature is an md516 digest over exactly this JSON with a constant appended, so the
    // body must not change once it has been serialized.
    String key = Key.md516(mString + "SIGN_SALT_PLACEHOLDER");
    Request2<BannerRequest> mRequest2 = new Request2<BannerRequest>(key, body);


    // The signed envelope, with key and body together, is serialized again and sent as the single
    // form field "msg".
    String msg = new Gson().toJson(mRequest2);



    OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", msg).build()
            .execute(new ResponseCallback<GetListResponse<ImageBannerResponse>>() {

              @Override
              public void onError(Call call, Exception e) {
                // On a transport failure, AppContext.ifNet is called and the banner keeps whatever
                // it last showed.
                AppContext.ifNet();
              }

              @Override
              public void onResponse(String response) {
                Log.i("indexfragmet", response);
                RetData<GetListResponse<ImageBannerResponse>> retData =
                    JSON.parseObject(response,
                        new TypeReference<RetData<GetListResponse<ImageBannerResponse>>>() {});
                // Only the result code "000000" counts as success, and the update is skipped once
                // the fragment has no activity.
                if (retData.getMSG().getCZJG().equals("000000") && getActivity() != null) {
                  bannerResponses = retData.getMSG().getCZFH().getPageList();
                  // Views are not touched here; the new list is applied when handler processes the
                  // message.
                  handler.sendEmptyMessage(EXTRA_GETBAANERDATA);
                }

              }



              @Override
              public void onBefore(Request request) {

                super.onBefore(request);
              }

              @Override
              public void onAfter() {

                super.onAfter();
              }

            });

  }

  /**
   * Maps a label to an XQ code through independent if checks with no else. Every comparison runs,
   * so a label matched twice keeps the later code: "其他" ends as XQ0010030013 and "投诉" as
   * XQ001007002. Unknown labels return an empty string.
   */
  public String getData(String name) {
    String code = "";
    if (name.equals("全包")) {
      code = "XQ001001001";
    }
    if (name.equals("半包")) {
      code = "XQ001001002";
    }
    // 分类
    /*---------------------整体装修----------------------*/
    if (name.equals("设计")) {
      code = "XQ001002001";
    }

    if (name.equals("巡检")) {
      code = "XQ001002002";
    }
    if (name.equals("水电")) {
      code = "XQ001002003";
    }
    if (name.equals("泥工")) {
      code = "XQ001002004";
    }
    if (name.equals("木匠")) {
      code = "XQ001002005";
    }
    if (name.equals("漆匠")) {
      code = "XQ001002006";
    }
    if (name.equals("维修")) {
      code = "XQ001002007";
    }
    if (name.equals("家政")) {
      code = "XQ001002008";
    }
    if (name.equals("苗木")) {
      code = "XQ001002009";
    }
    if (name.equals("安装")) {
      code = "XQ0010020010";
    }
    if (name.equals("其他")) {
      code = "XQ0010020011";
    }// 建材分类
    if (name.equals("建材")) {
      code = "XQ001003";
    }
    if (name.equals("地板")) {
      code = "XQ001003002";
    }
    if (name.equals("瓷砖")) {
      code = "XQ001003001";
    }
    if (name.equals("涂料")) {
      code = "XQ001003003";
    }
    if (name.equals("板材 ")) {
      code = "XQ001003004";
    }
    if (name.equals("门窗")) {
      code = "XQ001003005";
    }
    if (name.equals("卫浴")) {
      code = "XQ001003006";
    }
    if (name.equals("橱柜")) {
      code = "XQ001003007";
    }
    if (name.equals("厨电")) {
      code = "XQ001003008";
    }
    if (name.equals("吊顶")) {
      code = "XQ001003009";
    }
    if (name.equals("开关")) {
      code = "XQ0010030010";
    }
    if (name.equals("软装")) {
      code = "XQ0010030011";
    }
    if (name.equals("灯饰")) {
      code = "XQ0010030012";
    }
    if (name.equals("其他")) {
      code = "XQ0010030013";
    }
    if (name.equals("板材")) {
      code = "XQ001003004";
    }
    if (name.equals("辅材")) {
      code = "XQ001004";
    }

    /*--------------家具--------------*/
    if (name.equals("家具")) {
      code = "XQ001005";
    }
    /*-------------家电-------------*/
    if (name.equals("家电")) {
      code = "XQ001006";
    }
    /*-------------设备维修-------------*/
    if (name.equals("投诉")) {
      code = "XQ001007";
    }
    if (name.equals("设备")) {
      code = "XQ001007001";
    }
    if (name.equals("投诉")) {
      code = "XQ001007002";
    }
    if (name.equals("服务")) {
      code = "XQ001007004";
    }
    if (name.equals("建议")) {
      code = "XQ001007005";
    }
    return code;
  }

  /**
   * Maps a worker label to a GJFL classify code in the same way: the last match wins and an
   * unknown label returns an empty string. getCarpenterList uses it for first-grid clicks.
   */
  public String getCode(String name) {
    String code = "";
    if (name.equals("设计")) {
      code = "GJFL001001";
    }

    if (name.equals("巡检")) {
      code = "GJFL001002";
    }
    if (name.equals("水电")) {
      code = "GJFL001003";
    }
    if (name.equals("泥工")) {
      code = "GJFL001004";
    }
    if (name.equals("木匠")) {
      code = "GJFL001005";
    }
    if (name.equals("漆匠")) {
      code = "GJFL001006";
    }
    if (name.equals("维修")) {
      code = "GJFL001007";
    }
    if (name.equals("家政")) {
      code = "GJFL001008";
    }
    if (name.equals("苗木")) {
      code = "GJFL001009";
    }
    if (name.equals("安装")) {
      code = "GJFL0010010";
    }
    if (name.equals("其他")) {
      code = "GJFL0010011";
    }
    if (name.equals("保洁")) {
      code = "GJFL0010016";
    }
    if (name.equals("杂工")) {
      code = "GJFL0010015";
    }
    if (name.equals("搬家")) {
      code = "GJFL0010013";
    }
    if (name.equals("工头")) {
      code = "GJFL0010012";
    }
    if (name.equals("环保")) {
      code = "GJFL0010019";
    }
    if (name.equals("防水")) {
      code = "GJFL0010018";
    }
    if (name.equals("验房")) {
      code = "GJFL0010017";
    }
    if (name.equals("网络")) {
      code = "GJFL0010020";
    }

    return code;
  }

  /**
   * 获取数据的请求
   */
  private void getCarpenterList(String label, final int position) {
    // Carpenter request: business code "1010" with the recommend flag "1", the user id and the
    // classify code derived from the clicked label. It is signed and wrapped exactly as in
    // getBanner.
    CarpenterRequest body = new CarpenterRequest("1", "10");
    body.setYWMA("1010");
    body.setComparryRecommend("1");
    body.setUserID(AppConfig.getUserId());
    body.setClassifyCode(getCode(label));

    String mString = new Gson().toJson(body);
    String key = Key.md516(mString + "SIGN_SALT_PLACEHOLDER");
    Request2<CarpenterRequest> mRequest2 = new Request2<CarpenterRequest>(key, body);

    String msg = new Gson().toJson(mRequest2);
    OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do").addParams("msg", msg).build()
            .execute(new ResponseCallback<GetListResponse<CarpenterInfoResponse>>() {

              @Override
              public void onError(Call call, Exception e) {

              }

              @Override
              public void onResponse(String response) {
                Log.i("ffffffff", response);
                // Only the envelope is parsed, as RetData<String>, to read the result code; the
                // next screen receives the label, not the returned list.
                RetData<String> retCodeData =
                    JSON.parseObject(response, new TypeReference<RetData<String>>() {});
                String czjg = retCodeData.getMSG().getCZJG();
                if (czjg.equals("000000") && getActivity() != null) {

                  Intent mIntent = new Intent();
                  // The label, not the mapped code, is passed as extra_classifyCode, re-read from
                  // gvData1 at the position captured when the item was clicked.
                  mIntent.putExtra("extra_classifyCode", gvData1.get(position)
                      .getImageLabel());
                  mIntent.putExtra("extra_isRemen", 1);
                  mIntent.putExtra("extra_jumptype", "00");
                  mIntent.setClass(getActivity(), CarpenterListActivity.class);
                  startActivity(mIntent);

                } else if (czjg.equals("1010002")) {


                }
              }

            });
  }


  @Override
  public void onResume() {

    // Re-checks the unread flag so the badge reflects changes made while another screen was in
    // front.
    super.onResume();
    // 判断是否显示小红点
    if (AppConfig.getInt(getActivity(), "isCustomNnread") == 1) {
      red_fragment.setVisibility(View.VISIBLE);
    } else {
      red_fragment.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // 停止广告栏的自动轮播
    handler.removeCallbacksAndMessages(null);
    viewHandler.removeCallbacksAndMessages(null);
  }
}
