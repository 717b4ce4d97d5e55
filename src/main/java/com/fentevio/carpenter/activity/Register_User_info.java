/*
 * Shows and edits one customer's record: name, address, time, a remark, a three-way status, a
 * village/building/room address with its floor-plan images, and a paged list of that customer's
 * work orders. init reads the customer fields from the launching Intent, fills the views and
 * starts loadInfo. loadInfo's response handler fills the address and images and then calls
 * getWorkOrderList for the first page. Every server call builds a body carrying operation codes,
 * signs its JSON with Key.md516, wraps it in Request2 and posts it as the msg form field; a CZJG
 * of "000000" means success. Shared state: customStatus (kept in step by the radio group, sent on
 * save), village (set by responses, read by saveInfo), houseImages (filled by responses, emptied
 * by setImages), and page/totalPage for paging.
 */
package com.fentevio.carpenter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.fentevio.carpenter.request.Register_Imageview_info;
import com.fentevio.carpenter.response.CompanyStoreResponse;
import com.fentevio.carpenter.response.GetListResponse;
import com.fentevio.carpenter.response.Register_info_Village;
import com.fentevio.carpenter.response.Registerespon_image_info;
import com.fentevio.carpenter.response.Response_Carpent_detail;
import com.fentevio.carpenter.response.Response_Image_info;
import com.fentevio.carpenter.response.Response_info_Save;
import com.fentevio.carpenter.response.WorkOrderResponse;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.view.RoundImageView;
import com.fentevio.carpenter.widget.Input_Dialog;
import com.fentevio.carpenter.widget.ScrollListView;
import com.fentevio.carpenter.widget.views.PullToRefreshListView_No_Scrollview;
import com.kayak.android.util.ToastUtil;
import com.kayak.android.view.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Implements the refresh listener so that the pull-to-refresh list calls onPullDownToRefresh and
 * onPullUpToRefresh on this activity.
 */
public class Register_User_info extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ScrollListView>
{
    @Bind(R.id.rb_line_collection_bhz)
    RadioButton rb_line_collection_bhz;

    @Bind(R.id.text_nickname)
    TextView text_nickname;

    @Bind(R.id.get_village)
    Button get_village;

    @Bind(R.id.user_villeage)
    EditText user_villeage;

    @Bind(R.id.listview_count)
    LinearLayout listview_count;
    @Bind(R.id.us_room)
    EditText us_room;
    @Bind(R.id.user_name)
    LinearLayout username;

    @Bind(R.id.rb_line_collection_hz)
    RadioButton rb_line_collection_hz;

    @Bind(R.id.text_vwen)
    TextView text_vwen;
    @Bind(R.id.user_villeage_room)
    EditText user_villeage_room;

    @Bind(R.id.text_user_age)
    TextView text_user_age;
    @Bind(R.id.rg_line_collection_ifhz)
    RadioGroup rg_line_collection_ifhz;


    @Bind(R.id.btn_line_collection_submit)
    Button save_button;

    @Bind(R.id.text_signature)
    TextView text_signature;

    @Bind(R.id.user_phone)
    LinearLayout user_phone;

    @Bind(R.id.user_state)
    LinearLayout user_state;


    @Bind(R.id.pullToRefreshListView_work_order)
    PullToRefreshListView_No_Scrollview pullToRefreshListView_work_order;//订单

    @Bind(R.id.ll_store_details)
    LinearLayout ll_store_details;

    /**
     * 1-based number of the work-order page last requested. It is raised before a next-page fetch
     * and lowered again when that fetch fails or the server reports failure.
     */
    private int page = 1;
    /**
     * Recomputed from the server's total count only when page 1 loads; onPullUpToRefresh compares
     * page against it.
     */
    private int totalPage = 1;
    /**
     * Status code "0", "1" or "2" that is sent on save. init seeds it from the Intent, and the
     * radio group listener updates it afterwards.
     */
    private String customStatus = "1";

    @Bind(R.id.user_info)
    LinearLayout user_info;

    private CommonAdapter<WorkOrderResponse> workOrderAdapter;
    /**
     * Customer user id taken from the Intent. loadInfo, saveInfo and getWorkOrderList send it,
     * while getHouseImages sends AppConfig.getUserId() instead.
     */
    private String id = "";

    private ScrollListView mListView;
    private String image_url;
    private String user_home;
    private String user_name;
    private String user_time;
    private String user_remark;
    private String user_status;
    private String user_check;

    /**
     * Backing list shown by the work-order adapter. getWorkOrderList appends each page to it, and
     * a pull-down clears it.
     */
    List<WorkOrderResponse> workOrderData;
    /**
     * Screen size read in onCreate; height sizes the work-order container in setWorkOrderAdapter.
     */
    private int width;
    private int height;
    ImageLoader imageLoader = ImageLoader.getInstance();


    @Bind(R.id.rb_line_collection_bhf)
    RadioButton rb_line_collection_bhf;
    /**
     * Floor-plan entries from the latest response. setImages empties it after drawing them.
     */
    List<Response_Image_info> houseImages;
    private ImageView iv_detail;
    private ImageView[] iv_details;
    /**
     * URLs of the images currently drawn. Any image click hands the whole list to the image
     * viewer.
     */
    private List<String> image_url_list;

    /**
     * Last village record returned by the server; saveInfo sends its id.
     */
    Register_info_Village village;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Screen size is read before the layout is set; only height is used later, for list
        // sizing.
        WindowManager wm = this.getWindowManager();

        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        setAbContentView(R.layout.register_user_info);
        getTitleBar().setTitleText("客户信息");
        // Binding must come before init, because init reads every bound field.
        ButterKnife.bind(this);
        // Gives saveInfo a village object to read village.id from before any server response has
        // replaced it.
        village = new Register_info_Village();
        init();

    }

    private void init() {
        // Pull-down reloads the list, while pull-up and scrolling to the end request the next
        // page. Both are routed to this activity through setOnRefreshListener.
        pullToRefreshListView_work_order.setPullRefreshEnabled(true);
        pullToRefreshListView_work_order.setPullLoadEnabled(true);
        pullToRefreshListView_work_order.setOnRefreshListener(this);
        pullToRefreshListView_work_order.setScrollLoadEnabled(true);
        // mListView is the inner list that receives the adapter and the item click listener.
        mListView = pullToRefreshListView_work_order.getRefreshableView();
        workOrderData = new ArrayList<>();
        // The adapter is built on the empty list, so later appends only need notifyDataSetChanged.
        setWorkOrderAdapter(workOrderData);

        image_url = getIntent().getStringExtra(IMAGE_URL);
        user_home = getIntent().getStringExtra(USER_HOME);
        user_name = getIntent().getStringExtra(USER_NAME);
        user_time = getIntent().getStringExtra(USER_TIME);
        user_remark = getIntent().getStringExtra(USER_REMARK);
        user_status = getIntent().getStringExtra(USER_STATE);
        // customStatus is seeded from the Intent because the radio group listener is attached
        // further down. The setChecked calls below therefore do not update customStatus
        // themselves.
        customStatus = user_status;
        user_check = getIntent().getStringExtra(USER_CHECK);
        // id must be read before loadInfo runs, because loadInfo sends it. loadInfo is
        // asynchronous: its response later fills the address fields and images and then requests
        // the first work-order page.
        id = getIntent().getStringExtra(USER_ID);
        //用户信息
        loadInfo();

        // Appending "" turns a missing extra into the text "null" rather than passing null to
        // setText.
        text_nickname.setText(user_name + "");
        text_vwen.setText(user_home + "");
        text_user_age.setText(user_time + "");
        text_signature.setText(user_remark);
        // Maps status codes to radio buttons: "0" to rb_line_collection_hz, "1" to
        // rb_line_collection_bhz, "2" to rb_line_collection_bhf; any other value leaves none
        // checked. equals is called on the USER_STATE and USER_CHECK extras, so launchers must
        // supply both.
        if (user_status.equals("0")) {
            rb_line_collection_hz.setChecked(true);
        } else if (user_status.equals("1")) {
            rb_line_collection_bhz.setChecked(true);
        } else if (user_status.equals("2")) {
            rb_line_collection_bhf.setChecked(true);
        }

        // A check value of "2" makes the record read-only: the save button is hidden and the
        // remark row gets no click listener. Any other value lets the remark be edited through the
        // input dialog.
        if (user_check.equals("2")) {
            save_button.setVisibility(View.GONE);
            user_info.setClickable(false);
        } else {
            user_info.setOnClickListener(new user_info_click());
        }
        // Created here, after loadInfo was started. loadInfo's response handler adds to this list,
        // so it must exist before that handler runs.
        houseImages = new ArrayList<>();
        user_state.setOnClickListener(new user_info_click());
        save_button.setOnClickListener(new user_info_click());

        rg_line_collection_ifhz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Inverse of the mapping in init, so customStatus follows the checked button.
                // saveInfo and getHouseImages both send it.
                switch (checkedId) {
                    case R.id.rb_line_collection_hz:
                        customStatus = "0";
                        break;
                    case R.id.rb_line_collection_bhz:
                        customStatus = "1";
                        break;
                    case R.id.rb_line_collection_bhf:
                        customStatus = "2";
                        break;
                    default:
                        break;

                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                // position indexes workOrderData, the same list the adapter shows. The sheet id
                // and name go to DecorateCheckActivity, and the other extras get fixed values.
                mIntent.putExtra("extra_sheetIdd", workOrderData.get(position).getId() + "");
                mIntent.putExtra("extra_ispersonal", "否");
                mIntent.putExtra("extra_storenumber", 0);
                mIntent.putExtra("extra_type", "01");
                mIntent.putExtra("extra_decoratenumber", "");
                mIntent.putExtra("extra_xjid", "");
                mIntent.putExtra("float_roat", workOrderData.get(position).getSheetName());
                mIntent.setClass(Register_User_info.this, DecorateCheckActivity.class);
                startActivity(mIntent);
            }
        });

        get_village.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three fields are checked in order, and the lookup runs only when village,
                // building and room are all filled. A failed check ends the chain at the first
                // empty field, with that field's own message.
                if (!AppContext.etIsEmpty(user_villeage, "小区名不能为空")) {
                    if (!AppContext.etIsEmpty(user_villeage_room, "栋号不能为空")) {
                        if (!AppContext.etIsEmpty(us_room, "房号不能为空")) {
                            getHouseImages(user_villeage.getText().toString(), user_villeage_room.getText().toString(), us_room.getText().toString());
                        }
                    }
                }

            }
        });
    }

    //修改信息
    private void saveInfo() {
        // Codes 1047/01 select the save call. The body carries the village id, the typed address,
        // the remark text, customStatus and the customer id.
        Response_info_Save body = new Response_info_Save();
        body.setYWMA("1047");
        body.setCZMA("01");
        // Concatenating a null id gives the text "null"; the next check replaces that with an
        // empty string.
        body.customVillageId = village.id+"";
        if (village.id ==null) {
            body.customVillageId ="";
        }

        body.villageName = user_villeage.getText().toString();
        body.villageRidgepole = user_villeage_room.getText().toString();
        body.villageRoomNumber = us_room.getText().toString();
        body.setCustomMark(text_signature.getText().toString());
        body.setCustomStatus(customStatus);
        body.setUserID(id);

        // The body JSON plus a fixed suffix is hashed with Key.md516. Body and signature are then
        // wrapped in Request2, serialized again and posted as msg. The hash covers this exact Gson
        // output, so any change to the body after this line would not match the signature.
        String request = new Gson().toJson(body);
        String signature = Key.md516(request + "SIGNATURE_SALT_PLACEHOLDER");
        Request2<Response_info_Save> request1 = new Request2<Response_info_Save>(signature, body);
        String jsonString = new Gson().toJson(request1);

        OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", jsonString)
                .build()
                .execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoading("正在请求服务器...", true);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure goes only to AppContext.ifNet; there is no retry here.
                        AppContext.ifNet();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply is parsed as RetData<String>. CZJG "000000" means success;
                        // otherwise CZMS holds the message shown to the user.
                        RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
                        });
                        if (retData1.getMSG().getCZJG().equals("000000")) {
                            ToastUtil.showToast(Register_User_info.this, "操作成功");
                            // On success the screen closes through onBackPressed.
                            onBackPressed();
                        } else {
                            ToastUtil.showToast(Register_User_info.this, retData1.getMSG().getCZMS());
                        }

                    }
                });
    }
    //获取图片

    private void getHouseImages(String villageName, String villageRidgepole, String villageRoomNumber) {
        // Codes 1047/04 request the floor plans for the typed village, building and room. Unlike
        // the other calls, the user id comes from AppConfig.getUserId().
        Register_Imageview_info body = new Register_Imageview_info();
        body.setYWMA("1047");
        body.setCZMA("04");
        body.setCustomMark(text_signature.getText().toString());
        body.setCustomStatus(customStatus);
        body.villageName = villageName;
        body.villageRidgepole = villageRidgepole;
        body.villageRoomNumber = villageRoomNumber;
        body.setUserID(AppConfig.getUserId());
        String request = new Gson().toJson(body);
        String signature = Key.md516(request + "SIGNATURE_SALT_PLACEHOLDER");
        Request2<Register_Imageview_info> request1 = new Request2<Register_Imageview_info>(signature, body);
        String jsonString = new Gson().toJson(request1);
        OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", jsonString)
                .build()
                .execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoading("正在请求服务器...", true);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        AppContext.ifNet();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so images from an earlier lookup are not drawn
                        // again.
                        houseImages.clear();
                        RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
                        });
                        if (retData1.getMSG().getCZJG().equals("000000")) {
                            // CZFH holds a second JSON string, which is parsed into the image list
                            // and the village record.
                            String houseInfoJson = retData1.getMSG().getCZFH();
                            Registerespon_image_info<Response_Image_info, Register_info_Village> houseInfo = JSON.parseObject(houseInfoJson, new TypeReference<Registerespon_image_info<Response_Image_info, Register_info_Village>>() {
                            });
                            for (Response_Image_info i : houseInfo.imgArray) {
                                houseImages.add(i);
                            }
                            // The returned village replaces the current one, so a following save
                            // sends this village's id.
                            village = houseInfo.village;
                            if (houseImages.size()> 0) {
                                setImages(ll_store_details);
                            } else {
                                ToastUtil.showToast(Register_User_info.this, "当前没有户型图");
                            }
                        } else {
                            ToastUtil.showToast(Register_User_info.this, retData1.getMSG().getCZMS());
                        }

                    }
                });
    }





    /**
     * 设置图片
     */
    public void setImages(final LinearLayout ll_store_details) {
        // Rebuilds the image area from houseImages and, in the same pass, collects their URLs into
        // a fresh image_url_list.
        image_url_list = new ArrayList<>();
        // Old views are removed first, so a repeated lookup replaces the gallery rather than
        // adding to it.
        ll_store_details.removeAllViews();
        iv_details = new ImageView[houseImages.size()];
        final LinearLayout.LayoutParams layoutParams;
        final LinearLayout.LayoutParams imageParams;
        if (houseImages.size() < 4 && houseImages.size() > 0) {
            ll_store_details.setOrientation(LinearLayout.HORIZONTAL);

            // One to three images form a single row. Each slot is the container width divided by
            // the count and 140 px high; a 900-px container with 2 images gives two 450-px slots.
            layoutParams = new LinearLayout.LayoutParams(ll_store_details.getWidth() / houseImages.size(), 140);
            layoutParams.setMargins(5, 5, 5, 5);
            for (int i = 0; i < houseImages.size(); i++) {

                iv_detail = new ImageView(mContext);
                iv_detail.setLayoutParams(layoutParams);

                iv_details[i] = iv_detail;

                iv_details[i].setTag(i);
                iv_details[i].setAdjustViewBounds(true);
                image_url_list.add(houseImages.get(i).houseImgUrl);

                // houseImgUrl is appended to the server URL before loading.
                imageLoader.displayImage(AppConfig.getServerUrl() + houseImages.get(i).houseImgUrl, iv_details[i], ImageLoaderUtil.getCommonImageOptions());
                openImagesOnClick(i,iv_detail);
                ll_store_details.addView(iv_details[i]);
            }
        } else {
            // Four or more images are laid out as a grid. Rows are 145 px high with three slots
            // each, and each slot is a third of the container width and 140 px high.
            ll_store_details.setOrientation(LinearLayout.VERTICAL);
            imageParams = new LinearLayout.LayoutParams(ll_store_details.getWidth() / 3, 140);
            // rowCount + 1 rows are built. For example, 7 images give 7 / 3 = 2, so three rows
            // hold images 0–2, 3–5 and 6.
            int rowCount = houseImages.size() / 3;
            image_url_list.clear();
            for (int i = 0; i < houseImages.size();i++)
            {
                image_url_list.add(houseImages.get(i).houseImgUrl);
            }

            layoutParams = new LinearLayout.LayoutParams(ll_store_details.getWidth(), 145);//设置布局参数
            // The array only needs three entries, because each view is added to its row before the
            // next row reuses the same indexes.
            iv_details = new ImageView[3];
            for (int i = 0; i < rowCount + 1; i++) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setLayoutParams(layoutParams);
                for (int j = 0; j < 3; j++) {
                    if (i * 3 + j - 1 <= houseImages.size()) {
                        imageParams.setMargins(5, 5, 5, 5);
                        iv_detail = new ImageView(this);
                        iv_detail.setLayoutParams(imageParams);
                        iv_details[j] = iv_detail;
                        iv_details[j].setAdjustViewBounds(true);
                        // A slot gets an image and a click listener only when its overall index i
                        // * 3 + j falls inside the list.
                        if (i * 3 + j < houseImages.size()) {
                            imageLoader.displayImage(AppConfig.getServerUrl() + houseImages.get(i * 3 + j).houseImgUrl, iv_details[j], ImageLoaderUtil.getCommonImageOptions());
                            openImagesOnClick(i*3+j,iv_detail);
                        }
                        row.addView(iv_details[j]);
                    }
                }
                ll_store_details.addView(row);
            }

        }

        // houseImages is emptied after drawing, while image_url_list keeps the URLs for the click
        // handlers.
        houseImages.clear();
    }

    private void openImagesOnClick(final int i, ImageView imageView) {
        // The handler reads image_url_list at click time, so it opens the viewer with whichever
        // list setImages built last. ArrayList is Serializable, which makes the cast for the
        // Intent valid.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Register_User_info.this, Image_Activity_detail.class);
                intent.putExtra("list", (Serializable) image_url_list);
                mContext.startActivity(intent);
            }
        });
    }





    public void setWorkOrderAdapter(final List<WorkOrderResponse> data) {

        workOrderAdapter = new CommonAdapter<WorkOrderResponse>(this, data, R.layout.activity_work_order_list_item) {
            @Override
            public void convert(ViewHolder helper, final WorkOrderResponse item) {
                // On every row bind, the outer container is resized to ((height / 6) + 20) * (rows
                // + 1). With a 1920-px screen and 5 orders that is (320 + 20) * 6 = 2040 px, which
                // leaves room for the non-scrolling list.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ((height / 6) + 20) * (data.size() + 1));

                listview_count.setLayoutParams(layoutParams);

                String imageUrl = AppConfig.getServerUrl() + item.getSheetUrl();
                // The address line is village name, building, "栋" and room number, joined without
                // spaces.
                helper.setText(R.id.tv_word_order_addr, item.getVillageName() + item.getVillageRidgepole() + "栋" + item.getVillageRoomNumber());
                helper.setText(R.id.tv_word_order_name, item.getSheetName());
                helper.setText(R.id.tv_word_order_time, "");

                Button btn_word_order_cj = (Button) helper.getView(R.id.btn_word_order_cj);
                ImageView time_icon_imageview = (ImageView) helper.getView(R.id.time_icon_imageview);
                // The time icon and the action button are hidden for every row.
                time_icon_imageview.setVisibility(View.GONE);
                btn_word_order_cj.setVisibility(View.GONE);


                if (AppConfig.getComparryAuthorize() == 1) {
                    btn_word_order_cj.setVisibility(View.GONE);
                }
                // Masks the phone number: it keeps the characters before the last eight, then
                // "****", then everything from index 7 on. For 12345678901 this gives "123" +
                // "****" + "8901".
                if (!item.getCustomePhone().equals("")) {
                    String phoneStart = item.getCustomePhone().substring(0, item.getCustomePhone().length() - 8);
                    String phoneEnd = item.getCustomePhone().substring(7, item.getCustomePhone().length());

                    helper.setText(R.id.tv_word_order_label1, item.getCustomName() + phoneStart + "****" + phoneEnd);
                }

                btn_word_order_cj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("extra_sheetId", item.getId() + "");
                        mIntent.putExtra("extra_username", item.getCustomName());
                        mIntent.setClass(mContext, LineCollectionActivity.class);
                        startActivity(mIntent);
                    }
                });

                // The row image URL is the server URL plus the sheet path.
                RoundImageView iv_neighbor = (RoundImageView) helper.getView(R.id.iv_word_order);
                iv_neighbor.setTag(imageUrl);
                if (iv_neighbor.getTag() != null && iv_neighbor.getTag().equals(imageUrl)) {
                    imageLoader.displayImage(imageUrl, iv_neighbor, ImageLoaderUtil.getCommonImageOptions());
                }
            }
        };

        mListView.setAdapter(workOrderAdapter);
    }
//修改信息显示

    private void loadInfo() {
        // Codes 1047/05 fetch the saved info for this customer id. The reply has the same shape as
        // the floor-plan lookup.
        Response_info_Save body = new Response_info_Save();
        body.setYWMA("1047");
        body.setCZMA("05");
        body.setUserID(id);

        String request = new Gson().toJson(body);
        String signature = Key.md516(request + "SIGNATURE_SALT_PLACEHOLDER");
        Request2<Response_info_Save> request1 = new Request2<Response_info_Save>(signature, body);
        String jsonString = new Gson().toJson(request1);
        OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", jsonString)
                .build()
                .execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoading("正在请求服务器...", true);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        AppContext.ifNet();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("Register_user_infoaaaaaaaaaaaaaa", response);
                        RetData<String> retData1 = JSON.parseObject(response, new TypeReference<RetData<String>>() {
                        });
                        if (retData1.getMSG().getCZJG().equals("000000")) {
                            String houseInfoJson = retData1.getMSG().getCZFH();
                            Registerespon_image_info<Response_Image_info, Register_info_Village> houseInfo = JSON.parseObject(houseInfoJson, new TypeReference<Registerespon_image_info<Response_Image_info, Register_info_Village>>() {
                            });
                            for (Response_Image_info i : houseInfo.imgArray) {
                                houseImages.add(i);
                            }
                            // When no village comes back, village and the three address fields
                            // keep their current values.
                            if (houseInfo.village != null) {
                                village = houseInfo.village;
                                user_villeage.setText(houseInfo.village.villageNames);
                                user_villeage_room.setText(houseInfo.village.villageRidgepole);
                                us_room.setText(houseInfo.village.villageRoomNumber);
                            }
                            // Images are drawn only when some came back; unlike getHouseImages, no
                            // message is shown when there are none.
                            if (houseImages.size() > 0) {
                                setImages(ll_store_details);
                            }

                        } else {
                            ToastUtil.showToast(Register_User_info.this, retData1.getMSG().getCZMS());
                        }
                        // Called after both success and a server-reported failure, so the
                        // work-order list loads either way. A network error goes to onError
                        // instead and skips it.
                        getWorkOrderList();
                    }
                });

    }

    public void getWorkOrderList() {
        // Requests page number page with 10 orders per page, using code 1051 and status "2" for
        // this customer.
        Response_Carpent_detail body = new Response_Carpent_detail(page + "", "10");
        body.setYWMA("1051");

        body.setUserID(id);
        body.setStatus("2");
        String request = new Gson().toJson(body);
        String signature = Key.md516(request + "SIGNATURE_SALT_PLACEHOLDER");
        Request2<Response_Carpent_detail> request1 = new Request2<Response_Carpent_detail>(signature, body);
        String jsonString = new Gson().toJson(request1);
        OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", jsonString)
                .build()
                .execute(new ResponseCallback<GetListResponse<CompanyStoreResponse>>() {

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        showLoading("正在请求服务器...", true);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        dismissLoading();
                        // Stops both refresh indicators here as well as in onResponse.
                        pullToRefreshListView_work_order.onPullDownRefreshComplete();
                        pullToRefreshListView_work_order.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Undoes the increment made before the request, so the next pull-up asks
                        // for the same page again.
                        page--;
                        AppContext.ifNet();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("AARegister_User_info", response);
                        RetData<GetListResponse<WorkOrderResponse>> retData = JSON.parseObject(response, new TypeReference<RetData<GetListResponse<WorkOrderResponse>>>() {
                        });
                        if (retData.getMSG().getCZJG().equals("000000")) {

                            // New orders are appended to the list; a pull-down clears it first.
                            for (WorkOrderResponse work : retData.getMSG().getCZFH().getPageList()) {
                                workOrderData.add(work);
                            }
                            if (page == 1) {
                                // Total pages is the total count divided by 10, rounded up to
                                // match the page size sent. For example, 25 orders give 25 / 10 =
                                // 2 with remainder 5, so 3 pages.
                                totalPage = retData.getMSG().getCZFH().getTotalCount() / 10;
                                if (retData.getMSG().getCZFH().getTotalCount() % 10 > 0)
                                    totalPage = totalPage + 1;
                            }
                            pullToRefreshListView_work_order.onPullDownRefreshComplete();
                            workOrderAdapter.notifyDataSetChanged();
                            pullToRefreshListView_work_order.onPullUpRefreshComplete();
                        } else {
                            // A server-reported failure also rolls page back.
                            page--;
                        }
                    }
                });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollListView> refreshView) {
        // Reload order: re-attach the adapter, reset to page 1, empty the list and refresh the
        // view, then fetch the first page.
        mListView.setAdapter(workOrderAdapter);
        page = 1;
        workOrderData.clear();
        workOrderAdapter.notifyDataSetChanged();
        getWorkOrderList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollListView> refreshView) {
        try {
            // More pages are requested only while page is below totalPage. At the last page the
            // indicators stop and the list is told there is no more data.
            if (page < totalPage) {
                page++;
                getWorkOrderList();
            } else {
                pullToRefreshListView_work_order.onPullDownRefreshComplete();
                pullToRefreshListView_work_order.onPullUpRefreshComplete();
                pullToRefreshListView_work_order.setHasMoreData(false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            pullToRefreshListView_work_order.onPullDownRefreshComplete();
            pullToRefreshListView_work_order.onPullUpRefreshComplete();
            pullToRefreshListView_work_order.setHasMoreData(true);
        }
    }

    /**
     * Shared click handler for the remark row and the save button; it dispatches on the clicked
     * view's id.
     */
    class user_info_click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.user_info:
                    // Remark editor. onInput pre-fills the input with the current remark, onOk
                    // copies the typed text into text_signature when clicked, and onCancel only
                    // dismisses. The text reaches the server only when saveInfo later reads
                    // text_signature.
                    Input_Dialog input_Dialog = new Input_Dialog(Register_User_info.this, R.style.customDialog, R.layout.dialog_input) {
                        @Override
                        public void onCancel(TextView v, final DialogInterface dialogInterface) {
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onOk(TextView v, final DialogInterface dialogInterface, final EditText base_input) {
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    text_signature.setText(base_input.getText().toString());
                                    dialogInterface.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onInput(EditText v, DialogInterface dialogInterface) {
                            v.setText(text_signature.getText().toString());
                        }
                    };
                    input_Dialog.setOnDialogButtonClickListener(new Input_Dialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(View v) {
                            v.getId();
                        }
                    });
                    input_Dialog.show();
                    break;

                case R.id.btn_line_collection_submit:
                    // Saving sends whatever the fields and customStatus hold at this moment.
                    saveInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Intent extra keys, all read in init, so launchers must use these exact strings. Some values
     * differ from the constant names; USER_NAME, for example, is "image_name".
     */
    public final static String USER_ID = "user_id";
    public final static String IMAGE_URL = "image_url";
    public final static String USER_HOME = "image_home";
    public final static String USER_NAME = "image_name";
    public final static String USER_TIME = "image_time";
    public final static String USER_REMARK = "user_remark";
    public final static String USER_STATE = "user_state";
    public final static String USER_CHECK = "user_check";
}
