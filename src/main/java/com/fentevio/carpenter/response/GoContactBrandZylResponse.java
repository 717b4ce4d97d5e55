/*
 * Holds four text values for one brand with no other logic; each getter returns its field as last
 * set, and null until then.
 */
package com.fentevio.carpenter.response;

/**
 * A brand's share in a building.
 */
public class GoContactBrandZylResponse {
    private String brandName;
    private String brandNumber;
    private String content;
    /**
     * Kept as a String, so the share is shown as given and never calculated here.
     */
    private String brandPct;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandNumber() {
        return brandNumber;
    }

    public void setBrandNumber(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBrandPct() {
        return brandPct;
    }

    public void setBrandPct(String brandPct) {
        this.brandPct = brandPct;
    }
}
