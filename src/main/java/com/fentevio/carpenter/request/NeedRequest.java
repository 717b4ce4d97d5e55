package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

/**
 * Paged request; paramCode chooses which list of needs is returned, per the field comment.
 */
public class NeedRequest extends PageReqBody {

    //    1、BIDBIDDING—竞标中的需求
//    2、PASSBIDDING—暂停铺单中需求
//    3、BIDEND—竞标结束需求
//    4、CHANGELOG—本平台的变更日志
//    5、ALL—全部需求
//    6、LASTDAYNEED—当天需求
//    PARAM_CODE	PARAM_VALUE	CHANGELOG_STATUS	当天变更日志设计状态	当天变更
//    CHANGELOG_STATUS	制单	质检中	施工中	验收中	竣工	转单	当前变更
//    NORTHEAST_NEED	东北地区需求	东北需求	北京需求	东部需求	华中需求	华南需求	西部地区需求
    private String paramCode;

    //    标签	CUSTOM_GENRE	（0：频道需求 1：找设计 2：找主材 3：找工长）
    private String customGenre;

    //    单据状态	SHEET_STATUS
    private String sheetStatus;

    /**
     * Page values are strings, passed to PageReqBody.
     */
    public NeedRequest(String curpage, String pagesize) {
        super(curpage, pagesize);
    }

    /**
     * String code from "0" to "3" per the field comment.
     */
    public String getCustomGenre() {
        return customGenre;
    }

    public void setCustomGenre(String customGenre) {
        this.customGenre = customGenre;
    }

    public String getSheetStatus() {
        return sheetStatus;
    }

    public void setSheetStatus(String sheetStatus) {
        this.sheetStatus = sheetStatus;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    /**
     * 楼盘ID
     */

    public String villageid;

    /**
     * Public and without accessors, like villageid; both stay null until assigned.
     */
    public String sheetName;

}
