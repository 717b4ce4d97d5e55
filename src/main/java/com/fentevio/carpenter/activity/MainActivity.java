/*
 * Hosts the main tabbed screen, redirecting to LoginActivity and finishing when AppConfig reports
 * no login. Otherwise it builds four fragments, shows the one at index 1, switches fragments
 * through a RadioGroup and a message broadcast, and starts update-check and login background
 * services. When the network is up it also replays patrol records saved in AppConfig's line
 * collection: each record is signed and posted, and after a successful reply each of its image
 * files is uploaded with the sheet inspect id that reply returned. A pending counter rises with
 * every request and falls with every successful reply, and the saved collection is cleared when it
 * reaches zero.
 */
package com.fentevio.carpenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.carpenter.R;
import com.fentevio.carpenter.fragment.CarpenterFragment;
import com.fentevio.carpenter.fragment.IndexFragment;
import com.fentevio.carpenter.fragment.MineFragment;
import com.fentevio.carpenter.fragment.NeighborFragment;
import com.fentevio.carpenter.global.AppConfig;
import com.fentevio.carpenter.global.AppContext;
import com.fentevio.carpenter.global.BroadcastController;
import com.fentevio.carpenter.http.Key;
import com.fentevio.carpenter.http.Request2;
import com.fentevio.carpenter.http.ResponseCallback;
import com.fentevio.carpenter.http.json.RetData;
import com.fentevio.carpenter.request.LineCollectionRequest;
import com.fentevio.carpenter.request.UpdateHeadImageRequest;
import com.fentevio.carpenter.response.CommonQRespons1;
import com.fentevio.carpenter.response.CommonQRespons2;
import com.fentevio.carpenter.response.GetSheetInspectIdResponse;
import com.fentevio.carpenter.response.ImageResposne;
import com.fentevio.carpenter.util.CheckUpdateService;
import com.fentevio.carpenter.util.DialogUtil;
import com.fentevio.carpenter.util.Login_Service;
import com.fentevio.carpenter.util.NetUtil;
import com.fentevio.carpenter.view.ViewFlow;
import com.kayak.android.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 功能描述：　首页界面
 */

public class MainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {
    /**
     * Indexes matter: 0 is CarpenterFragment, 1 IndexFragment, 2 NeighborFragment and 3
     * MineFragment, and the tab handler and broadcast receiver select fragments by these
     * positions.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private RadioGroup menuGroup;
    private RelativeLayout rootLayout;
    private ViewFlow viewFlow;
    private String ismeassage;
    /**
     * Intent key read in onCreate; a value of "01" opens the neighbour tab at start.
     */
    public static final String EXTRA_ISMEASSGE="extra_ismeassage";
    public static int mNetWorkState;
    private String lineCollection;
    private List<LineCollectionRequest> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Looked up before the login check because both the "01" start path and the broadcast
        // receiver check this button.
        radio2 = (RadioButton) findViewById(R.id.radio2);
        ismeassage = getIntent().getStringExtra(EXTRA_ISMEASSGE);
        // On the redirect path nothing below runs, so no fragments, services or receiver are set
        // up.
        if (!AppConfig.isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();

        } else {
            fragments.add(0, new CarpenterFragment());
            fragments.add(1, new IndexFragment());
            fragments.add(2, new NeighborFragment());
            fragments.add(3, new MineFragment());
            // Index 1 is added to the container first, which makes IndexFragment the default page.
            mContent = fragments.get(1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mContent).commit();

            rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

            menuGroup = (RadioGroup) findViewById(R.id.menuGroup);
            menuGroup.setOnCheckedChangeListener(this);

            // 版本更新 后台服务
            Intent serviceIntent = new Intent(mContext,
                    CheckUpdateService.class);
            startService(serviceIntent);
            // 登录 后台服务
            Intent intent=new Intent(mContext,Login_Service.class);
            startService(intent);

            // Registered here and unregistered in onDestroy, before super.onDestroy.
            BroadcastController.register_Meassage(mContext, meaasgeReceiver);
            if("01".equals(ismeassage)){
                switchFragment(R.id.container, fragments.get(2));
                radio2.setChecked(true);
            }
            toYaImageLists=new ArrayList<String>();
            mNetWorkState=NetUtil.getNetworkState(this);
            if(mNetWorkState!=NetUtil.NETWORN_NONE){
                lineCollection= AppConfig.getLineCollection();
                // Replay only runs when the stored string has at least one character.
                if(AppConfig.getLineCollection()!=null&&AppConfig.getLineCollection().length()>=1) {
                    data = new ArrayList<LineCollectionRequest>();
                    if(NetUtil.getNetworkState(mContext)!=NetUtil.NETWORN_NONE) {
                        // The stored text is parsed with Gson as CommonQRespons1 wrapping
                        // CommonQRespons2, and the records are taken from getMSG().getListData().
                        CommonQRespons1<CommonQRespons2<LineCollectionRequest>> saved = new Gson().fromJson(AppConfig.getLineCollection(), new TypeToken<CommonQRespons1<CommonQRespons2<LineCollectionRequest>>>() {
                        }.getType());
                        data=saved.getMSG().getListData();
                        // All records are posted in this loop without waiting for earlier replies.
                        // With two records holding one image each: the posts raise pending to 2;
                        // each record reply queues its upload (+1) then decrements (-1), leaving
                        // 2; the two upload replies bring it to 1 and then 0, which clears the
                        // saved collection.
                        for(int i=0;i<data.size();i++){
                            resultPoi=i;
                            to_LineCollection(getlxCollection(data.get(i)),data.get(i).getImagesPath());
                        }
                    }
                }

            }

        }
    }
    //生成巡查上传的请求报文
    public String getlxCollection(LineCollectionRequest body) {
        Gson gson = new Gson();
        String bodyJson = gson.toJson(body);
        String key = bodyJson + "YOUR_SIGN_SALT";
        String keyMD5 = Key.md516(key);
        Request2<LineCollectionRequest> request = new Request2<>(keyMD5, body);
        Gson gson1 = new Gson();
        return gson1.toJson(request);
    }

    private BroadcastReceiver meaasgeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only this exact action string switches to the neighbour tab; other actions are
            // ignored.
            if (intent.getAction().equals("com.fentevio.beautiful.ACTION_MEASSASE")) {

                switchFragment(R.id.container, fragments.get(2));
                radio2.setChecked(true);
            }

        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // The first tab only shows a "not yet available" toast, so fragment 0 is never shown
            // from the menu.
            case R.id.radio0:
                ToastUtil.showToast(mContext,"暂未开放此功能~");
                break;
            case R.id.radio1:
                switchFragment(R.id.container, fragments.get(1));

                break;
            case R.id.radio2:
            case R.id.radio3:
                // The third and fourth tabs share one branch that maps radio2 to index 2 and
                // radio3 to index 3.
                switchFragment(R.id.container, fragments.get(checkedId == R.id.radio2 ? 2 : 3));
                break;
           }
    }

    // 响应返回键，弹出退出确认框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Requiring a repeat count of 0 keeps a held Back key from reopening the dialog;
        // confirming dismisses, finishes and exits the app, cancelling only dismisses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            DialogUtil.showCustomAlertDialog(mContext, "提示", "是否确认退出？", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                    appManager.AppExit(mContext);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(mContext);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(mContext);
    }
    /**
     * Starts at 1 and is overwritten with the file's available byte count on each upload.
     */
    int fileLen=1;
    private String sheetInspectId = "";
    private List<String> toYaImageLists;
    private int resultPoi;
    private int pending;
    /**
     * Posts one saved record; imagePath is final so the reply callback can upload that record's
     * images.
     */
    public void to_LineCollection(String json,final List<String> imagePath) {
        toYaImageLists=imagePath;
        pending++;
        OkHttpUtils.post()
                .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", json)
                .build()

                .execute(new ResponseCallback<String>() {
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
                        String czjg;
                        RetData<String> retData1= JSON.parseObject(response,new TypeReference<RetData<String> >(){});
                        czjg=retData1.getMSG().getCZJG();
                        if (czjg.equals("000000")) {
                            RetData<GetSheetInspectIdResponse> retData= JSON.parseObject(response,new TypeReference<RetData<GetSheetInspectIdResponse> >(){});
                            sheetInspectId=retData.getMSG().getCZFH().getSheetInspectId()+"";
                            // A null or empty image list skips uploading, so the record's reply
                            // alone settles its share of pending.
                            if (imagePath!=null&&imagePath.size()>0){
                                for (int i=0;i<imagePath.size();i++){
                                    pos=i;
                                    getUpdateImage(imagePath.get(i));

                                }
                            }
                            // Decrementing after the uploads are queued means their increments are
                            // already counted, so the collection cannot be cleared while this
                            // record's images are still outstanding.
                            if (--pending==0) AppConfig.clearLineCollection(mContext);

                        }



                    }
                });
    }
    private int pos;

    /**
     * Uploads one image for the current sheetInspectId, which the calling callback sets just
     * before this call, so each upload carries its own record's id.
     */
    public void getUpdateImage(String filePath) {
        pending++;
        UpdateHeadImageRequest body = new UpdateHeadImageRequest();
        body.setUserID(AppConfig.getUserId());
        body.setYWMA("1025");
        body.setCZMA("04");
        body.setSheetInspectId(sheetInspectId);
        // For an empty path, or when reading throws IOException, no member head key is set and the
        // request is still sent.
        if (filePath.length() > 0) {
            File file=new File(filePath);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // FileInputStream.available serves as the file length, and the key is Key.md516 of
                // that length plus a salt.
                fileLen = fis.available();
                fis.close();
                body.setMemberHeadKey(Key.md516(fileLen + "YOUR_FILE_SALT"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Gson gson = new Gson();
        String bodyJson = gson.toJson(body);
        String key = bodyJson + "YOUR_SIGN_SALT";
        String keyMD5 = Key.md516(key);
        Request2<UpdateHeadImageRequest> request = new Request2<>(keyMD5, body);
        Gson gson1 = new Gson();
        final String json = gson1.toJson(request);
        OkHttpUtils.post()
                .url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addFile("queryImg", "queryImg.png", new File(filePath))
                .addParams("msg",json)
                .build()
                .execute(new ResponseCallback<ImageResposne>() {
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

                        String czjg;
                        RetData<String> retData2= JSON.parseObject(response,new TypeReference<RetData<String> >(){});
                        czjg=retData2.getMSG().getCZJG();

                        // Only the result code matters here; a success lowers pending, and the
                        // last success clears the saved collection.
                        if (czjg.equals("000000")) {
                            RetData<ImageResposne> data= JSON.parseObject(response,new TypeReference<RetData<ImageResposne> >(){});
                            if (--pending==0)
                            AppConfig.clearLineCollection(mContext);
                        }


                    }
                });
    }
    RadioButton radio2;
    @Override
    public void onDestroy() {
        BroadcastController.unregisterReceiver(mContext, meaasgeReceiver);
        super.onDestroy();
    }

}
