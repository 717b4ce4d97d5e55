/*
 * Paged request carrying a shop list id, a shop id and a sort value, all optional strings that
 * stay null until set.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class CompanyStore2Request extends PageReqBody{

    private String shopListId;
    private String shopId;
    /**
     * Stored as given; nothing here restricts it to particular sort keys, so any string, including
     * an empty one, passes through.
     */
    private String shopListSort;

    /**
     * Page number and size are forwarded unchanged to PageReqBody, which receives them before any
     * filter is set.
     */
    public CompanyStore2Request(String currentPage, String pageSize) {
        super(currentPage,pageSize);
    }

    public String getShopListId() {
        return shopListId;
    }

    public void setShopListId(String shopListId) {
        this.shopListId = shopListId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopListSort() {
        return shopListSort;
    }

    public void setShopListSort(String shopListSort) {
        this.shopListSort = shopListSort;
    }
}
