/*
 * Paged shop query with a paramCode filter, an int shopType, a public int materialsCityId and a
 * public customeTelephone.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class CompanyStoreRequest extends PageReqBody {

    //参数CODE	（若果为空字符串，取全部，否则根据CODE取A类／BC类材料网点）	参数VALUE	查询条件	SHOP_ARTIFAC	All：全部	All	全部
    private String paramCode;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int shopType;

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    /**
     * Public with no accessors and also 0 by default; customeTelephone below is public as well and
     * starts null.
     */
    public int materialsCityId;
    public String customeTelephone;

    public CompanyStoreRequest(String currentPage, String pageSize) {
        super(currentPage, pageSize);
    }
}
