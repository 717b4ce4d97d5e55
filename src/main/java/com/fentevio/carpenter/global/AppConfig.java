/*
 * Persists app settings and the signed-in user's profile as typed key/value pairs in the default
 * SharedPreferences store, so other screens can use static getters and setters keyed by the string
 * constants declared at the top. Some methods take a Context and others fetch one from
 * AppContext.getContext(), but all of them open the same default store, so a value written through
 * one path can be read back through the other. Profile writes go through setUserInfo or
 * Register_user, which copy each non-empty response field and then send a user-change broadcast
 * through BroadcastController. getUserInfo rebuilds a LoginResponse from the same keys, and
 * isLogin is derived from it. Search history is kept as one comma-joined string that
 * saveSearchItem adds to at the front and getSearchHistory splits back into a list.
 */
package com.fentevio.carpenter.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.response.LoginResponse;
import com.fentevio.carpenter.response.RegisterResponse;
import com.kayak.android.util.DebugUtil;
import com.kayak.android.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppConfig {

    /**
     * Each constant is a preference key name, so changing the string value makes previously stored
     * data unreachable, while the Java name can change freely. A key must always be written and
     * read with the same type, because SharedPreferences throws ClassCastException when, for
     * example, getString is called on a key that holds an int.
     */
    public static final String CONF_ISFIRST_APP = "sp_isfirst_app";
    static final String CONF_HISTORY = "conf_history";
    public static final String CONF_USERGUIDE_MAIN = "sp_userguide_main"; // 显示主页引导水印
    /**
     * A non-empty value here is the only thing isLogin checks.
     */
    public static final String CONF_USERID = "sp_user_id"; // 用户登录后Id
    public static final String CONF_MINEIMG = "sp_mineimg"; // 我的头像
    public static final String CONF_MINEZHICHENG = "sp_minezhicheng"; // 我的职称
    /**
     * Separate from CONF_ISRZ: this key holds a string written by setMineisrz, whereas CONF_ISRZ
     * holds the int value copied from login and registration responses.
     */
    public static final String CONF_MINEISRZ = "sp_mineisrz"; // 我的是否认证
    public static final String CONF_MINEADDR = "sp_mineaddr"; // 我的归属地
    public static final String CONF_MINENICKNAME = "sp_nickname"; // 我的昵称
    public static final String CONF_MINEADDRCITY = "sp_mineaddrcity"; // 我的归属地城市
    public static final String CONF_MINESECORE = "sp_minesecore"; // 我的分数
    /**
     * Every writer in this class stores this key as an int, including setMineSex, which parses its
     * string argument, so read it only with getInt.
     */
    public static final String CONF_MINESEX = "sp_minesex"; // 我的性别
    public static final String CONF_MINEPHONE = "sp_minephone"; // 我的手机

    public static final String CONF_CURRCITY = "sp_currCity"; // 所在城市名称
    public static final String CONF_CURRCITY_CODE = "sp_currCityCode"; // 所在城市编码
    public static final String CONF_LINECOLLECTIONGJSGZT = "sp_linecollectionsgzt";
    public static final String CONF_LINECOLLECTIONSGGY = "sp_linecollectionsggy";
    public static final String CONF_LINECOLLECTIONSGGZ = "sp_linecollectionsggz";
    public static final String CONF_LINECOLLECTIONJLWZ = "sp_linecollectionjlwz";
    public static final String CONF_LINECOLLECTIONSGFJ = "sp_linecollectionsgfj";

    public static final String CONF_LINECOLLECTION = "sp_linecollection"; // 收藏的id

    /**
     * Latitude and longitude are kept as strings. This class only reads them, through getMapLat
     * and getMapLng, and returns an empty string when nothing was stored.
     */
    public static final String CONF_lat = "sp_lat"; // 纬度
    public static final String CONF_lng = "sp_lng"; // 经度
    public static final String CONF_USER_PHONE = "sp_user_phone"; // 用户手机号

    public static final String CONF_LOCKKEY = "sp_lockkey";
    public static final String CONF_ISLOCKOPEN = "sp_islockopen";
    public static final String CONF_HAS_NEW_MSG = "sp_has_new_msg";
    public static final String CONF_USER_AVATER = "sp_user_avater";
    public static final String CONF_USER_NAME = "sp_user_name";
    public static final String CONF_USER_SEX = "sp_user_sex";

    public static final String CONF_ISDESIGNXJEXIST = "sp_isDesignXJExist"; // 设计类型
    public static final String CONF_ISDESIGNJCEXIST = "sp_isDesignJCExist"; // 设计类型
    public static final String CONF_ISDESIGNSJEXIST = "sp_isDesignSJExist"; // 设计类型
    public static final String CONF_ISDESIGNYFEXIST = "sp_isDesignYFExist"; // 设计类型

    public static final String CONF_CUSTOMGENRE = "sp_customGenre"; // 用户类型
    public static final String CONF_COMPARRYAUTHORIZE = "sp_comparryAuthorize"; // 企业授权

    public static final String CONF_ISRZ = "sp_isrz"; // 是否认证
    public static final String CONF_VILLAGEID = "sp_VillageId"; // 小区ID

    public static final String CONF_PUSH_ISOPEN = "sp_push_isopen";
    public static final String CONF_PUSH_STARTTIME = "sp_push_starttime";
    public static final String CONF_PUSH_ENDTIME = "sp_push_endtime";
    /**
     * Default push-window bounds in HH:mm form; setPushInfo stores whatever strings the caller
     * passes and does not substitute these.
     */
    public static final String DEFAULT_START_TIME = "07:00";
    public static final String DEFAULT_END_TIME = "23:00";

    public static final String CONF_DOWNLOAD_URL = "sp_download_url"; // 应用下载地址
    public static final String CONF_OILS = "sp_oils";

    public static final String PASS_WORD = "password";
    /**
     * USER_PHONE and PASS_WORD have no sp_ prefix and are different keys from CONF_USER_PHONE and
     * CONF_MINEPHONE, so setUsrephone and the profile phone saved by setUserInfo never overwrite
     * each other.
     */
    public static final String USER_PHONE = "user_phone";

    /**
     * Fallback returned by getAppDownloadUrl until an address has been stored under
     * CONF_DOWNLOAD_URL.
     */
    public static final String APP_DOWNLOAD_URL = "www.baidu.com";

    public static final String IS_CUSTORM_ID = "isCustomNnread";

    /** The server's base URL (the setting R.string.server_url); requests and images start with it. */
    public static String getServerUrl() {
        // Looked up again on every call rather than cached, so it always reflects the current
        // resources of the application context.
        return AppContext.getContext().getString(R.string.server_url);
    }

    /**
     * Every accessor goes through here, so all settings live in one file. Any Context works
     * because the default store is resolved from the application package.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * commit() blocks until the value is written and returns a success flag that is not checked
     * here; every writer in this class uses commit the same way.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor edit = settings.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * Returns 0 for a key that was never written, so callers cannot tell an explicit 0 from a
     * missing value.
     */
    public static int getInt(Context context, String key) {
        SharedPreferences settings = getSharedPreferences(context);
        return settings.getInt(key, 0);
    }

    public static void setUserName(String username) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // This is the same key setUserInfo writes, so a later login response that carries a
        // non-empty name overwrites the value set here.
        editor.putString(CONF_USER_NAME, username);
        editor.commit();
    }

    public static String getUserName() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_USER_NAME, "");
    }

    public static void setVillageId(String villageId) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_VILLAGEID, villageId);
        editor.commit();
    }

    public static String getVillageId() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_VILLAGEID, "");
    }

    public static void setUserId(String userid) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_USERID, userid);
        editor.commit();
    }

    public static String getUserId() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        // Returns an empty string before any login and after clearUserInfo, the same value isLogin
        // checks.
        return settings.getString(CONF_USERID, "");
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor edit = settings.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static String getString(Context context, String key,
                                   String defaultString) {
        // Unlike getInt, the caller chooses the fallback; getAppDownloadUrl and getCurrCity use
        // this to supply non-empty defaults.
        SharedPreferences settings = getSharedPreferences(context);
        return settings.getString(key, defaultString);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor edit = settings.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences settings = getSharedPreferences(context);
        return settings.getBoolean(key, defValue);
    }

    public static boolean isGestureLockOpen(Context context) {
        SharedPreferences settings = getSharedPreferences(context);
        // The gesture lock stays off until setGestureLockOpen(true) has been called.
        return settings.getBoolean(CONF_ISLOCKOPEN, false);
    }

    public static void setGestureLockOpen(Context context, boolean openLock) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor editor = settings.edit();
        editor.putBoolean(CONF_ISLOCKOPEN, openLock);
        editor.commit();
    }

    public static void setGestureLockKey(Context context, String key) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor editor = settings.edit();
        editor.putString(CONF_LOCKKEY, key);
        editor.commit();
    }

    public static String getGestureLockKey(Context context) {
        SharedPreferences settings = getSharedPreferences(context);
        // Returns the key exactly as setGestureLockKey stored it, or an empty string when none has
        // been set.
        return settings.getString(CONF_LOCKKEY, "");
    }

    public static String getMapLat(Context context) {
        SharedPreferences settings = getSharedPreferences(context);
        return settings.getString(CONF_lat, "");
    }

    public static String getMapLng(Context context) {
        SharedPreferences settings = getSharedPreferences(context);
        return settings.getString(CONF_lng, "");
    }

    // 是否已经登录
    public static boolean isLogin(Context context) {
        // Builds the whole profile only to test its id, so login state depends solely on
        // CONF_USERID: setUserInfo and Register_user fill it, and clearUserInfo blanks it.
        return !StringUtil.isEmpty(getUserInfo(context).getId());
    }

    public static boolean isFirstInApp(Context context) {
        // Defaults to true, so a fresh install reports a first launch until false is stored under
        // CONF_ISFIRST_APP.
        return AppConfig.getBoolean(context, CONF_ISFIRST_APP, true);
    }

    public static boolean hasShowMainUserGuide(Context context) {
        // Defaults to false, so the main-page guide counts as not yet shown until the flag is
        // stored.
        return AppConfig.getBoolean(context, CONF_USERGUIDE_MAIN, false);
    }

    // 保存用户信息
    public static void setUserInfo(Context context, LoginResponse userInfo) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor editor = settings.edit();
        // Each field is copied only when StringUtil.isEmpty reports it non-empty. A partial
        // response therefore updates the fields it carries and leaves earlier stored values in
        // place instead of blanking them.
        if (!StringUtil.isEmpty(userInfo.getId())) {
            editor.putString(CONF_USERID, userInfo.getId());
        }
        if (!StringUtil.isEmpty(userInfo.getCustomePhone())) {
            editor.putString(CONF_MINEPHONE, userInfo.getCustomePhone());
        }
        if (!StringUtil.isEmpty(userInfo.getCustomName())) {
            editor.putString(CONF_USER_NAME, userInfo.getCustomName());
        }
        if (!StringUtil.isEmpty(userInfo.getCustomeHeadUrl())) {
            editor.putString(CONF_MINEIMG, userInfo.getCustomeHeadUrl());
        }
        // The int fields are turned into text only so they can go through the same emptiness
        // check; they are still stored with putInt.
        if (!StringUtil.isEmpty(userInfo.getCustomSex() + "")) {
            editor.putInt(CONF_MINESEX, userInfo.getCustomSex());
        }
        if (!StringUtil.isEmpty(userInfo.getParamName())) {
            editor.putString(CONF_MINEZHICHENG, userInfo.getParamName());
        }
        if (!StringUtil.isEmpty(userInfo.getProvinceName())) {
            editor.putString(CONF_MINEADDR, userInfo.getProvinceName());
        }

        if (!StringUtil.isEmpty(userInfo.getCityName())) {
            editor.putString(CONF_MINEADDRCITY, userInfo.getCityName());
        }

        if (!StringUtil.isEmpty(userInfo.getCustomNickname())) {
            editor.putString(CONF_MINENICKNAME, userInfo.getCustomNickname());
        }

        if (!StringUtil.isEmpty(userInfo.getCustomeIntegral() + "")) {
            editor.putInt(CONF_MINESECORE, userInfo.getCustomeIntegral());
        }
        if (!StringUtil.isEmpty(userInfo.getCustomeAttestation() + "")) {
            editor.putInt(CONF_ISRZ, userInfo.getCustomeAttestation());
        }

        // All fields are committed in one batch before the broadcast, so a receiver that calls
        // getUserInfo sees the complete new profile.
        editor.commit();
        BroadcastController.sendUserChangeBroadcase(context);
    }


    /**
     * Each profile key is read back with the same values clearUserInfo writes (empty strings and
     * 0), so a cleared profile and one that was never saved produce identical objects.
     */
    public static LoginResponse getUserInfo(Context context) {
        LoginResponse userInfo = new LoginResponse();
        userInfo.setId(getSharedPreferences(context).getString(CONF_USERID,
                ""));
        userInfo.setCustomePhone(getSharedPreferences(context).getString(CONF_MINEPHONE,
                ""));
        userInfo.setCustomName(getSharedPreferences(context).getString(
                CONF_USER_NAME, ""));
        userInfo.setCustomeHeadUrl(getSharedPreferences(context).getString(
                CONF_MINEIMG, ""));
        userInfo.setCustomSex(getSharedPreferences(context).getInt(
                CONF_MINESEX, 0));
        userInfo.setParamName(getSharedPreferences(context).getString(
                CONF_MINEZHICHENG, ""));
        userInfo.setProvinceName(getSharedPreferences(context).getString(
                CONF_MINEADDR, ""));
        userInfo.setCityName(getSharedPreferences(context).getString(
                CONF_MINEADDRCITY, ""));
        userInfo.setCustomNickname(getSharedPreferences(context).getString(
                CONF_MINENICKNAME, ""));
        userInfo.setCustomeIntegral(getSharedPreferences(context).getInt(
                CONF_MINESECORE, 0));
        userInfo.setCustomeAttestation(getSharedPreferences(context).getInt(
                CONF_ISRZ, 0));
        return userInfo;
    }

    /**
     * Overwrites the profile keys instead of removing them; because the written values equal
     * getUserInfo's defaults, readers see the same result either way. Keys outside the profile
     * set, such as PASS_WORD, USER_PHONE and CONF_MINEISRZ, are left untouched.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor editor = settings.edit();
        editor.putString(CONF_USERID, "");
        editor.putString(CONF_USER_NAME, "");
        editor.putString(CONF_MINEPHONE, "");
        editor.putString(CONF_MINEIMG, "");
        editor.putInt(CONF_MINESEX, 0);
        editor.putString(CONF_MINEZHICHENG, "");
        editor.putString(CONF_MINEADDR, "");
        editor.putString(CONF_MINEADDRCITY, "");
        editor.putString(CONF_MINENICKNAME, "");
        editor.putInt(CONF_MINESECORE, 0);
        editor.putInt(CONF_ISRZ, 0);

        editor.commit();

        // Sent after the commit, so listeners that re-read the profile see it already cleared.
        BroadcastController.sendUserChangeBroadcase(context);
    }

    public void loginSuc(Context context, LoginResponse userInfo) {
        // setUserInfo sends the user-change broadcast itself, and the login-state broadcast
        // follows it, so listeners of each fire once, in that order.
        setUserInfo(context, userInfo);
        BroadcastController.sendLoginStateChangeBroadcast(context);
    }

    // 推送设置
    public static void setPushInfo(Context context, boolean isOpen,
                                   String startTime, String endTime) {
        SharedPreferences settings = getSharedPreferences(context);
        Editor editor = settings.edit();
        // The enabled flag is always written; the time window is stored only when push is turned
        // on.
        editor.putBoolean(CONF_PUSH_ISOPEN, isOpen);
        if (isOpen) {
            editor.putString(CONF_PUSH_STARTTIME, startTime);
            editor.putString(CONF_PUSH_ENDTIME, endTime);
            editor.commit();
        } else {
            // Passing null to putString removes the key, so after push is disabled, reads of the
            // start and end time fall back to whatever default the caller supplies.
            editor.putString(CONF_PUSH_STARTTIME, null);
            editor.putString(CONF_PUSH_ENDTIME, null);
        }
        editor.commit();
    }

    public static boolean hasNewMsg(Context context) {
        return AppConfig.getBoolean(context, CONF_HAS_NEW_MSG, false);
    }

    public static void setHasNewMsg(Context context, boolean hasNew) {
        AppConfig.putBoolean(context, CONF_HAS_NEW_MSG, hasNew);
        // The flag is committed before this broadcast so that a receiver calling hasNewMsg sees
        // the new value.
        BroadcastController.sendUserMsgBroadcase(context);
        DebugUtil.d("\u53d1\ufffd?\u6d88\u606f\u8bbe\u7f6e\u4fee\u6539\u5e7f\u64ad");
    }

    public static String getAppDownloadUrl(Context context) {
        return AppConfig.getString(context, CONF_DOWNLOAD_URL, APP_DOWNLOAD_URL);
    }

    public static String getCurrCity() {
        // Falls back to a fixed city name until setCurrCity stores a choice. The name and
        // getCurrCityCode's code live under separate keys and are set by separate calls.
        return AppConfig.getString(AppContext.getContext(), CONF_CURRCITY, "沈阳");
    }

    public static void setCurrCity(String currCity) {
        AppConfig.putString(AppContext.getContext(), CONF_CURRCITY, currCity);
    }

    public static String getCurrCityCode() {
        // Falls back to a fixed code until setCurrCityCode stores one.
        return AppConfig.getString(AppContext.getContext(), CONF_CURRCITY_CODE, "024");
    }

    public static void setCurrCityCode(String currCityCode) {
        AppConfig.putString(AppContext.getContext(), CONF_CURRCITY_CODE, currCityCode);
    }

    public static void saveSearchHistory(Context context, String history) {
        // Replaces the whole stored history string. The other history methods expect the form
        // item1,item2, with a comma after every item.
        AppConfig.putString(context, CONF_HISTORY, history);
    }

    public static void saveSearchHistory(Context context, List<String> historyList) {
        // Adds a comma after every element, so [x, y] becomes x,y, which is what getSearchHistory
        // splits apart again; an empty list stores an empty string.
        StringBuffer sb = new StringBuffer();
        for (String str : historyList) {
            sb.append(str + ",");
        }
        saveSearchHistory(context, sb.toString());
    }

    public static void saveSearchItem(Context context, String field) {
        String longhistory = getHistory(context);
        // Putting a comma before the stored text makes the lookup match whole items: with history
        // a,b, the text ,a,b, contains ,b, so b is not added again, while ab would not match. A
        // null field is ignored.
        if (field != null && !("," + longhistory).contains("," + field + ",")) {
            StringBuilder sb = new StringBuilder(longhistory);
            // New items go to the front, so the list is newest first: adding c to a,b, gives
            // c,a,b,. Nothing here limits how many items are kept.
            sb.insert(0, field + ",");
            saveSearchHistory(context, sb.toString());
        }
    }

    public static String getHistory(Context context) {
        return AppConfig.getString(context, CONF_HISTORY, "");
    }

    public static List<String> getSearchHistory(Context context) {
        // split with limit 0 drops trailing empty strings, so c,a,b, yields [c, a, b]. An empty
        // history yields one empty string, which the next step removes, leaving an empty list.
        String[] histories = getHistory(context).split(",", 0);
        List<String> datas = new ArrayList<String>();
        datas.addAll(Arrays.asList(histories));
        // List.remove(Object) drops only the first empty entry, which covers the empty-history
        // case above.
        datas.remove("");
        return datas;
    }

    public static void clearSearchHistory(Context context) {
        // Removes the key outright, after which getHistory returns its empty default.
        getSharedPreferences(context).edit().remove(CONF_HISTORY).commit();
    }


    public static void setLineCollection(String lineCollection) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // The collection is stored as one string that this class never parses; its format is up to
        // the callers.
        editor.putString(CONF_LINECOLLECTION, lineCollection);
        editor.commit();
    }

    public static String getLineCollection() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_LINECOLLECTION, "");
    }

    public static void clearLineCollection(Context context) {
        getSharedPreferences(context).edit().remove(CONF_LINECOLLECTION).commit();
    }

    public static void setMineImage(String mine_img) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // Same key that setUserInfo fills from the response's head URL, so whichever write happens
        // last wins.
        editor.putString(CONF_MINEIMG, mine_img);
        editor.commit();
    }

    public static String getMineImage() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_MINEIMG, "");
    }

    public static void setMineSex(String mine_sex) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // Integer.parseInt throws NumberFormatException on null or non-numeric input, so only
        // digit strings such as "1" can be saved. The int type matches what setUserInfo and
        // getUserInfo use for this key.
        editor.putInt(CONF_MINESEX, Integer.parseInt(mine_sex));
        editor.commit();
    }

    public static String getMineSex() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        // Turns the stored int back into text and returns "0" when no value has been saved.
        return String.valueOf(settings.getInt(CONF_MINESEX, 0));
    }


    public static void setMinePhone(String mine_phone) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_MINEPHONE, mine_phone);
        editor.commit();
    }

    public static String getMinePhone() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_MINEPHONE, "");
    }


    public static void setMineZhicheng(String mine_zhicheng) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_MINEZHICHENG, mine_zhicheng);
        editor.commit();
    }

    public static String getMineZhicheng() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_MINEZHICHENG, "");
    }


    public static void setMineisrz(String mine_isrz) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_MINEISRZ, mine_isrz);
        editor.commit();
    }

    public static String getMineisrz() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        // Returns only what setMineisrz saved; setUserInfo never updates this key because it
        // writes CONF_ISRZ.
        return settings.getString(CONF_MINEISRZ, "");
    }

    public static void setMineAddr(String mine_addr) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // CONF_MINEADDR holds the province name; the city is kept under CONF_MINEADDRCITY and is
        // written only by the profile save methods.
        editor.putString(CONF_MINEADDR, mine_addr);
        editor.commit();
    }

    public static String getMineAddr() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_MINEADDR, "");
    }


    public static void setIsDesignXJExist(int isDesignXJExist) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // Each of the four design flags is an int under its own key that reads as 0 until set.
        editor.putInt(CONF_ISDESIGNXJEXIST, isDesignXJExist);
        editor.commit();
    }

    public static int getIsDesignXJExist() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getInt(CONF_ISDESIGNXJEXIST, 0);
    }

    public static void setIsDesignJCExist(int isDesignJCExist) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putInt(CONF_ISDESIGNJCEXIST, isDesignJCExist);
        editor.commit();
    }

    public static int getIsDesignJCExist() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getInt(CONF_ISDESIGNJCEXIST, 0);
    }

    public static void setIsDesignSJExist(int isDesignSJExist) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putInt(CONF_ISDESIGNSJEXIST, isDesignSJExist);
        editor.commit();
    }

    public static int getIsDesignSJExist() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getInt(CONF_ISDESIGNSJEXIST, 0);
    }

    public static void setIsDesignYFExist(int isDesignYFExist) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putInt(CONF_ISDESIGNYFEXIST, isDesignYFExist);
        editor.commit();
    }

    public static int getIsDesignYFExist() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getInt(CONF_ISDESIGNYFEXIST, 0);
    }

    public static void setCustomGenre(int customGenre) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // Stored as an int that reads as 0 when unset, like CONF_COMPARRYAUTHORIZE below.
        editor.putInt(CONF_CUSTOMGENRE, customGenre);
        editor.commit();
    }

    public static int getCustomGenre() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getInt(CONF_CUSTOMGENRE, 0);
    }

    public static void setComparryAuthorize(int comparryAuthorize) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putInt(CONF_COMPARRYAUTHORIZE, comparryAuthorize);
        editor.commit();
    }

    public static int getComparryAuthorize() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getInt(CONF_COMPARRYAUTHORIZE, 0);
    }

    public static void setpassword(String password) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // PASS_WORD is not among the keys clearUserInfo resets, so this value remains after that
        // call.
        editor.putString(PASS_WORD, password);
        editor.commit();
    }

    public static String getpassword() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(PASS_WORD, "");
    }

    public static void setUsrephone(String phone) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // Works on USER_PHONE, not the profile's CONF_MINEPHONE, so this value is independent of
        // the phone saved from a login response.
        editor.putString(USER_PHONE, phone);
        editor.commit();
    }

    public static String getUsrephone() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(USER_PHONE, "");
    }

    public static void setCollectionSgfj(String sgfj) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        // Each collection category has its own string key that reads as empty until set; unlike
        // CONF_LINECOLLECTION, these keys have no clear method here.
        editor.putString(CONF_LINECOLLECTIONSGFJ, sgfj);
        editor.commit();
    }

    public static String getCollectionSgfj() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_LINECOLLECTIONSGFJ, "");
    }

    public static void setCollectionJlwz(String jlwz) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_LINECOLLECTIONJLWZ, jlwz);
        editor.commit();
    }

    public static String getCollectionJlwz() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_LINECOLLECTIONJLWZ, "");
    }

    public static void setCollectionSggz(String sggz) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_LINECOLLECTIONSGGZ, sggz);
        editor.commit();
    }

    public static String getCollectionSggz() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_LINECOLLECTIONSGGZ, "");
    }

    public static void setCollectionSggy(String sggy) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_LINECOLLECTIONSGGY, sggy);
        editor.commit();
    }

    public static String getCollectionSggy() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_LINECOLLECTIONSGGY, "");
    }

    public static void setCollectionGjsgzt(String gjsgzt) {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        Editor editor = settings.edit();
        editor.putString(CONF_LINECOLLECTIONGJSGZT, gjsgzt);
        editor.commit();
    }

    public static String getCollectionGjsgzt() {
        SharedPreferences settings = getSharedPreferences(AppContext
                .getContext());
        return settings.getString(CONF_LINECOLLECTIONGJSGZT, "");
    }

    public static void Register_user(AppContext appContext, RegisterResponse userInfo) {
        // appContext is used directly as the Context. The method matches setUserInfo field for
        // field but reads the public fields of a RegisterResponse, so a new profile key has to be
        // handled here, in setUserInfo, in getUserInfo and in clearUserInfo to keep them
        // consistent.
        SharedPreferences settings = getSharedPreferences(appContext);
        Editor editor = settings.edit();
        // As in setUserInfo, empty fields are skipped, so values from an earlier session remain
        // for any field this response leaves blank.
        if (!StringUtil.isEmpty(userInfo.id)) {
            editor.putString(CONF_USERID, userInfo.id);
        }
        if (!StringUtil.isEmpty(userInfo.customePhone)) {
            editor.putString(CONF_MINEPHONE, userInfo.customePhone);
        }
        if (!StringUtil.isEmpty(userInfo.customName)) {
            editor.putString(CONF_USER_NAME, userInfo.customName);
        }
        if (!StringUtil.isEmpty(userInfo.customeHeadUrl)) {
            editor.putString(CONF_MINEIMG, userInfo.customeHeadUrl);
        }
        if (!StringUtil.isEmpty(userInfo.customSex + "")) {
            editor.putInt(CONF_MINESEX, userInfo.customSex);
        }
        if (!StringUtil.isEmpty(userInfo.paramName)) {
            editor.putString(CONF_MINEZHICHENG, userInfo.paramName);
        }
        if (!StringUtil.isEmpty(userInfo.provinceName)) {
            editor.putString(CONF_MINEADDR, userInfo.provinceName);
        }

        if (!StringUtil.isEmpty(userInfo.cityName)) {
            editor.putString(CONF_MINEADDRCITY, userInfo.cityName);
        }

        if (!StringUtil.isEmpty(userInfo.customNickname)) {
            editor.putString(CONF_MINENICKNAME, userInfo.customNickname);
        }

        if (!StringUtil.isEmpty(userInfo.customeIntegral + "")) {
            editor.putInt(CONF_MINESECORE, userInfo.customeIntegral);
        }
        if (!StringUtil.isEmpty(userInfo.customeAttestation + "")) {
            editor.putInt(CONF_ISRZ, userInfo.customeAttestation);
        }

        editor.commit();
        // Only the user-change broadcast is sent here, not the login-state broadcast that loginSuc
        // adds.
        BroadcastController.sendUserChangeBroadcase(appContext);
    }
}
