/*
 * Collects a need form (title, detail, budget range, summary and class) plus attached images,
 * posts it signed to the server, then uploads each image against the need id the server returns.
 * Images arrive through onActivityResult from the picker popup: gallery, camera or crop results
 * become file paths in toYaImageLists, which getData shows in the grid. avaterPath is shared
 * between the click handler, setPicToView and the result cases, so it must be set before a picker
 * result is handled. The form post must finish first, because its response supplies needId and
 * starts the uploads that pos counts down.
 */
package com.fentevio.carpenter.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.fentevio.carpenter.request.SendNeedRequest;
import com.fentevio.carpenter.request.UpdateHeadImageRequest;
import com.fentevio.carpenter.response.GetNeedIdResponse;
import com.fentevio.carpenter.response.ImageResposne;
import com.fentevio.carpenter.response.KindClassResponse;
import com.fentevio.carpenter.util.DateUtil;
import com.fentevio.carpenter.util.FileUtils;
import com.fentevio.carpenter.util.ImageLoaderUtil;
import com.fentevio.carpenter.util.Mdata;
import com.fentevio.carpenter.view.MyView;
import com.fentevio.carpenter.view.NeedClassPopWindow;
import com.fentevio.carpenter.view.TuYaChooseImagePopWindow;
import com.kayak.android.util.DebugUtil;
import com.kayak.android.util.FileUtil;
import com.kayak.android.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * @ClassName: IwanttoSendNeedActivity
 * @Description: 我要发布需求页面
 */
public class IwanttoSendNeedActivity extends BaseActivity {
    private ImageView iv_iwantto_send_need_choose_image;
    private RelativeLayout ll_iwantto_send_need_choose_image;
    private List<KindClassResponse> kindClassData;
    private EditText et_wantto_send_need_class;
    private RelativeLayout rl_iwantto_send_need_choose_clss;
    private EditText et_need_title, et_need_content, et_need_hign_privce,
            et_need_low_privce, et_need_summary;
    private Button btn_send_need;
    private GridView gv_toya;
    /**
     * Local file paths of attached images, shown in the grid and uploaded one by one after the
     * form post; entries are removed through the big-image delete result.
     */
    private List<String> toYaImageLists;
    private TextView tv_et_wantto_send_need_class;
    CommonAdapter toYaAdapter;
    int screenWidth, screenHeight;
    private Bitmap head;// 头像Bitmap
    /**
     * Directory into which picked and cropped images are written, each under a timestamp name.
     */
    private String cachePath = FileUtil.getCacheDownloadDir(mContext)
            + File.separator;// 缓存路径
    /**
     * Target path for the next image; set on each picker click and reassigned by setPicToView, so
     * the path added to the list is whichever was set last.
     */
    private String avaterPath;
    /**
     * Path of the grid image last tapped; the big-image result uses it to decide which entry to
     * delete.
     */
    private String bigPath;
    String toyaImagePath;
    private String takePhotoImage = FileUtil.getImageDownloadDir(mContext)
            + "/head.jpg";
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Byte count of the file being uploaded, read just before its check key is built.
     */
    int fileLen = 1;// 图片长度
    /**
     * Id returned by the form post; every image upload is sent with it.
     */
    private String needId;
    /**
     * After the upload loop it holds the image count minus one, and each successful upload reply
     * decrements it; the reply that finds it at zero finishes the screen.
     */
    private int pos;// 尚待回复的上传数减一

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_iwantto_send_need);
        titleBar.setTitleText("发布需求");
        initData();
    }

    /**
     * Reads the screen size used to scale picked images and binds the form views and click
     * handlers.
     */
    public void initData() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The static bitmap list may still hold images from an earlier visit, so it is emptied
        // before this form starts.
        Mdata.canvasBitmap.clear();
        toYaImageLists = new ArrayList<>();
        gv_toya = (GridView) findViewById(R.id.gv_toya);
        btn_send_need = (Button) findViewById(R.id.btn_send_need);
        btn_send_need.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The form is sent only when the detail field is not empty; etIsEmpty is handed
                // the message for the empty case.
                if (!AppContext.etIsEmpty(et_need_content, "明细不能为空！")) {
                    to_goSendNeed();
                }
            }
        });
        iv_iwantto_send_need_choose_image = (ImageView) findViewById(R.id.iv_iwantto_toya_add);
        et_wantto_send_need_class = (EditText) findViewById(R.id.et_wantto_send_need_class);
        kindClassData = new ArrayList<>();
        rl_iwantto_send_need_choose_clss = (RelativeLayout) findViewById(R.id.rl_iwantto_send_need_choose_clss);
        rl_iwantto_send_need_choose_clss.setOnClickListener(this);
        ll_iwantto_send_need_choose_image = (RelativeLayout) findViewById(R.id.ll_iwantto_send_need_choose_image);
        ll_iwantto_send_need_choose_image.setOnClickListener(this);
        et_wantto_send_need_class.setOnClickListener(this);
        et_need_title = (EditText) findViewById(R.id.et_need_title);
        et_need_content = (EditText) findViewById(R.id.et_need_content);
        et_need_hign_privce = (EditText) findViewById(R.id.et_need_hign_privce);
        et_need_low_privce = (EditText) findViewById(R.id.et_need_low_privce);
        et_need_summary = (EditText) findViewById(R.id.et_need_summary);
        tv_et_wantto_send_need_class = (TextView) findViewById(R.id.tv_et_wantto_send_need_class);
    }

    /**
     * Rebuilds the adapter over the given list and sets it on the grid on each call, so every
     * added image redraws all thumbnails.
     */
    public void getData(List<String> data) {
        toYaAdapter = new CommonAdapter<String>(mContext, data,
                R.layout.activity_toya_image) {
            @Override
            public void convert(ViewHolder helper, final String item) {
                ImageView iv_toya_image = helper
                        .getView(R.id.iv_toya_image);
                imageLoader.displayImage("file://" + item,
                        iv_toya_image, ImageLoaderUtil.getCommonImageOptions());
                iv_toya_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Remembered so that a delete answer from BigImageActivity can find this
                        // entry in the list.
                        bigPath = item;
                        Intent mIntent = new Intent();
                        mIntent.setClass(mContext, BigImageActivity.class);
                        mIntent.putExtra(BigImageActivity.EXTRA_BITAMP, item);
                        startActivityForResult(mIntent, BigImageActivity.EXTRA_BIGIMAGE);
                    }
                });
            }

        };
        gv_toya.setAdapter(toYaAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_iwantto_send_need_choose_clss:
                // Opens the class picker with both the class EditText and the label TextView;
                // to_goSendNeed later reads the label's text as the class code.
                new NeedClassPopWindow(
                        mContext, "01", et_wantto_send_need_class,
                        tv_et_wantto_send_need_class, "XQ001",
                        rl_iwantto_send_need_choose_clss, "1");
                break;
            case R.id.ll_iwantto_send_need_choose_image:
                // A fresh timestamped path is made per click and handed to the picker popup, so
                // each photo gets its own file name.
                avaterPath = cachePath
                        + DateUtil.getCurrentDate("yyyyMMddHHmmss") + ".jpg";
                new TuYaChooseImagePopWindow(v, mContext,
                        IwanttoSendNeedActivity.this,avaterPath);
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled; codes 1, 2 and 3 are gallery, camera and crop, plus the
     * big-image viewer's answer. The super call is also made only for OK results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 图库
                    if (resultCode == RESULT_OK) {
                        Uri selectedImage = data.getData();
                        // Asks the media store for the DATA column, the image's file path, for the
                        // returned URI.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        // No cursor or an undecodable file ends the case with nothing added.
                        if (cursor == null) {
                            break;
                        }

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        // picturePath stays null when the cursor is empty or lacks the column;
                        // decodeFile then returns null and the check below stops the case.
                        String picturePath = cursor.moveToFirst() && columnIndex >= 0
                                ? cursor.getString(columnIndex) : null;
                        cursor.close();
                        Bitmap bitmap=BitmapFactory.decodeFile(picturePath);
                        if (bitmap == null) {
                            break;
                        }
                        // The picked image is scaled to the screen size and written to a new file
                        // by setPicToView, whose reassigned avaterPath is the path added.
                        Bitmap zoomed = MyView.zoomImg(bitmap,
                                screenWidth, screenHeight);
                        setPicToView(zoomed);
                        toYaImageLists.add(avaterPath);
                        getData(toYaImageLists);
                    }
                    break;
                // The camera has already written to avaterPath, so the path is just recorded and
                // added without reading any bitmap.
                case 2:// 照相
                    if (resultCode == RESULT_OK) {
                        Mdata.imagePath = avaterPath;
                        toYaImageLists.add(avaterPath);
                        getData(toYaImageLists);
                    }

                    break;
                // The crop returns a bitmap in the "data" extra; its scaled copy is saved to file,
                // and a copy compressed to at most 500 KB is kept in the static bitmap list.
                case 3:// 裁剪
                    if (data != null) {
                        head = data.getExtras().getParcelable("data");
                        if (head != null) {
                            Bitmap zoomed = MyView.zoomImg(head,
                                    screenWidth, screenHeight);
                            setPicToView(zoomed);
                            Mdata.canvasBitmap
                                    .add(compressImage(head, 500));
                            toYaImageLists.add(avaterPath);
                            getData(toYaImageLists);
                        }

                    }
                    break;
                // If the viewer reports a delete, each list entry equal to the tapped path is
                // removed and the grid refreshed.
                case BigImageActivity.EXTRA_BIGIMAGE:
                    if (data.getStringExtra(BigImageActivity.EXTRA_ISDELETE).equals("yes")) {

                        for (int i = 0; i < toYaImageLists.size(); i++) {
                            if (toYaImageLists.get(i).equals(bigPath)) {
                                toYaImageLists.remove(i);
                                toYaAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 图片压缩
     *
     * @param image 原图
     * @param size  压缩后的最大大小(kb)
     * @return 压缩后的图片
     */
    private Bitmap compressImage(Bitmap image, int size) {
        // Encodes at full quality first, then drops quality by 10 and re-encodes until the size in
        // whole kilobytes is no more than size. With size 500, 700 KB at 100 and 480 KB at 90 stop
        // at quality 90; integer division lets up to 513023 bytes pass.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int quality = 100;
        while (baos.toByteArray().length / 1024 > size) { // 循环判断压缩后图片是否大于size kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            quality -= 10;// 每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
        }
        // The compressed bytes are decoded back into a new Bitmap, so the caller gets an image
        // with the reduced quality.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 保存图片到sd卡
     *
     * @param mBitmap
     */
    private void setPicToView(Bitmap mBitmap) {
        // Writes the bitmap as a full-quality JPEG to a new timestamped file in the cache
        // directory and points avaterPath at it. Nothing is written and avaterPath keeps its value
        // when external storage is not mounted.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }
        FileOutputStream b = null;
        // Both this name and the click handler's use second-precision timestamps, so two saves in
        // the same second reuse one file name.
        avaterPath = cachePath + DateUtil.getCurrentDate("yyyyMMddHHmmss")
                + ".jpg";
        DebugUtil.d("avaterPath--->" + avaterPath);
        try {
            b = new FileOutputStream(avaterPath);// 保存文件来路径

            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed even when opening it failed to produce a stream,
            // since b stays null in that case and is skipped.
            try {
                // 关闭流
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Saves each bitmap in the static list to its own file, adds the paths that saved to the image
     * list, then sends the form. The loop index is appended to the timestamp, so bitmaps saved in
     * the same second get distinct names, e.g. ...120501.jpg and ...120511.jpg.
     */
    public void setBitmaptoFile() {
        for (int i = 0; i < Mdata.canvasBitmap.size(); i++) {
            toyaImagePath = cachePath + DateUtil.getCurrentDate("yyyyMMddHHmmss") + i
                    + ".jpg";
            boolean saved = FileUtils.saveBitmap2file(Mdata.canvasBitmap.get(i),
                    toyaImagePath);
            if (saved) {
                toYaImageLists.add(toyaImagePath);
            }
        }
        to_goSendNeed();
    }

    /**
     * Builds the need request from the form fields, signs it, posts it as the "msg" form
     * parameter, and on a matching result code starts the image uploads.
     */
    public void to_goSendNeed() {
        SendNeedRequest body = new SendNeedRequest();
        body.setYWMA("1019");
        body.setCustomId(AppConfig.getUserId());
        body.setCZMA("02");
        body.setNeedDetail(et_need_content.getText().toString());
        body.setNeedHighestBudget(et_need_hign_privce.getText().toString());
        body.setNeedLowestBudget(et_need_low_privce.getText().toString());
        body.setNeedSummary(et_need_summary.getText().toString());
        body.setNeedTile(et_need_title.getText().toString());
        // The all-classes label sends an empty class code; any other label text is sent as the
        // code itself.
        if (tv_et_wantto_send_need_class.getText().toString().equals("全部")) {
            body.setParamCode("");
        } else {
            body.setParamCode(tv_et_wantto_send_need_class.getText().toString());
        }
        // The device IMEI is sent in the phone number field.
        body.setPhoneNumber(AppContext.getContext().getIMEI());
        body.setOtherSource("01");
        // The signature is the md516 digest of the body's JSON with a fixed salt appended;
        // Request2 pairs it with the body and the pair is serialized again as the posted message.
        String jsonString2 = new Gson().toJson(body);
        String signature = Key.md516(jsonString2 + "YOUR_SIGN_SALT");
        Request2<SendNeedRequest> request = new Request2<>(signature, body);
        String jsonString = new Gson().toJson(request);
        OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addParams("msg", jsonString).build()
                .execute(new ResponseCallback<GetNeedIdResponse>() {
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
                        // The reply is parsed twice: first with a String payload only to read
                        // CZJG, then with the typed payload once CZJG matches.
                        RetData<String> retData1 = JSON.parseObject(
                                response,
                                new TypeReference<RetData<String>>() {
                                });
                        String czjg = retData1.getMSG().getCZJG();
                        if (czjg.equals("000000")) {

                            RetData<GetNeedIdResponse> retData = JSON
                                    .parseObject(
                                            response,
                                            new TypeReference<RetData<GetNeedIdResponse>>() {
                                            });
                            needId = retData.getMSG().getCZFH().getNeedId();
                            // Starts one upload per image; pos is left at the last index, so with
                            // three images the replies decrement it 2, 1, 0 and the third
                            // finishes. With no images the screen finishes here.
                            if (toYaImageLists.size() > 0) {
                                for (int i = 0; i < toYaImageLists.size(); i++) {
                                    pos = i;
                                    getUpdateImage(toYaImageLists.get(i));
                                }
                            } else {
                                ToastUtil.showToast(mContext, "操作成功！");
                                finish();
                            }
                        }

                    }
                });
    }

    /**
     * 上传图片
     */
    public void getUpdateImage(String filePath) {
        // Uploads one image as a multipart file together with a signed message carrying the need
        // id and a key built from the file's byte count. Needs needId from the form post.
        UpdateHeadImageRequest body = new UpdateHeadImageRequest();
        body.setUserID(AppConfig.getUserId());
        body.setYWMA("1025");
        body.setCZMA("01");
        body.setNeedId(needId);
        // 根据文件长度生成校验值
        if (filePath.length() > 0) {
            File file = new File(filePath);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() on a fresh FileInputStream is used as the file length that the key
                // is built from.
                fileLen = fis.available();
                fis.close();
                body.setMemberHeadKey(Key.md516(fileLen
                        + "YOUR_FILE_KEY_SALT"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        String jsonString2 = new Gson().toJson(body);
        String signature = Key.md516(jsonString2 + "YOUR_SIGN_SALT");
        Request2<UpdateHeadImageRequest> request = new Request2<>(signature, body);
        String jsonString = new Gson().toJson(request);
        // The image is sent as the "queryImg" part beside the "msg" parameter, signed the same way
        // as the form post.
        OkHttpUtils.post().url(AppConfig.getServerUrl() + "/gjlweb/app/appInterface.do")
                .addFile("queryImg", "queryImg.png", new File(filePath))
                .addParams("msg", jsonString).build()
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
                        // As in the form reply, CZJG is read from a String-typed parse before the
                        // typed parse.
                        RetData<String> retData2 = JSON.parseObject(response,
                                new TypeReference<RetData<String>>() {
                                });
                        String czjg = retData2.getMSG().getCZJG();
                        if (czjg.equals("000000")) {
                            RetData<ImageResposne> data = JSON
                                    .parseObject(
                                            response,
                                            new TypeReference<RetData<ImageResposne>>() {
                                            });
                            if (czjg.equals("000000")) {
                                // Decrements the outstanding count; the reply that finds it at
                                // zero clears the image lists, shows the success toast and closes
                                // the screen.
                                if (pos-- == 0) {
                                    if (toYaImageLists.size() > 0) {
                                        toYaImageLists.clear();
                                        Mdata.canvasBitmap.clear();
                                    }
                                    ToastUtil.showToast(mContext, "操作成功！");
                                    finish();
                                }
                            }
                        }
                    }
                });
    }
}
