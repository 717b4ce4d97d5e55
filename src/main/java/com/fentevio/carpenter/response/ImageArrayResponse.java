package com.fentevio.carpenter.response;

/**
 * A picture of a news item.
 */
public class ImageArrayResponse {
    private String imgSrc;

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }
}
