/*
 * Unpaged request holding two optional strings, customGenre and buildingNo, each stored and
 * returned exactly as set.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class GoContactBrandZylRequest extends BaseReqBody {
    /**
     * 标签	CUSTOM_GENRE	（0：品牌装修  1：找设计 2：找主材 3：找工长）
     */
    private String customGenre;
    //楼盘ID
    private String buildingNo;

    public String getCustomGenre() {
        return customGenre;
    }

    /**
     * Accepts any string; nothing here limits it to the tag codes listed on the field.
     */
    public void setCustomGenre(String customGenre) {
        this.customGenre = customGenre;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }
}
