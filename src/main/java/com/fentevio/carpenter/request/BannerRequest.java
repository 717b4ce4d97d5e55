package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * The home and craftsman banners' request: the village (BaseReqBody) and the banner type.
 */
public class BannerRequest extends BaseReqBody {
    private String bannerType;

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
}
