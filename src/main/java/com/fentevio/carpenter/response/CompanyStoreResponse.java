/*
 * Plain holder for one shop: seven values with getters and setters and no other logic. Nothing is
 * checked or converted, and a getter returns what was last set, so the strings are null and id is
 * 0 until filled.
 */
package com.fentevio.carpenter.response;

/**
 * A shop in the shop lists.
 */
public class CompanyStoreResponse {
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    private String shopName;
    private String shopImage;
    private String shopAddress;
    /**
     * shopRange and shopType are kept as plain text, whatever form their values take.
     */
    private String shopRange;
    private String shopPhoto;
    private String shopType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopRange() {
        return shopRange;
    }

    public void setShopRange(String shopRange) {
        this.shopRange = shopRange;
    }

    public String getShopPhoto() {
        return shopPhoto;
    }

    public void setShopPhoto(String shopPhoto) {
        this.shopPhoto = shopPhoto;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}
