/*
 * Request body holding three shop identifiers as strings, shopId, shopListId and shopList2Id, each
 * with its own getter and setter.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class StoreHomeListDetailsRequest extends BaseReqBody {
    private String shopList2Id;
    private String shopId;

    public String getShopListId() {
        return shopListId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopListId(String shopListId) {
        this.shopListId = shopListId;
    }

    /**
     * This field is declared below the accessors that use it. Java fields are visible throughout
     * the class, so the order is harmless.
     */
    private String shopListId;

    public String getShopList2Id() {
		return shopList2Id;
	}

	public void setShopList2Id(String shopList2Id) {
		this.shopList2Id = shopList2Id;
	}

	
}
