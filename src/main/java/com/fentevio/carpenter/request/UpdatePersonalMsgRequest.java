/*
 * Profile-change body that adds nickname, sex, a dictionary code, city and province to
 * BaseReqBody's codes and user. Each setter stores its value unchanged, and a field never set
 * stays null.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * Changes the user's profile; only the fields that are set are sent.
 */
public class UpdatePersonalMsgRequest extends BaseReqBody {
    private String customNickName;
    private String customSex;
    private String paramCode;
    /**
     * cityCode and provinceCode are set separately, and nothing here checks that the city lies in
     * the province.
     */
    private String cityCode;
    private String provinceCode;

    public String getCustomNickName() {
        return customNickName;
    }

    public void setCustomNickName(String customNickName) {
        this.customNickName = customNickName;
    }

    public String getCustomSex() {
        return customSex;
    }

    public void setCustomSex(String customSex) {
        this.customSex = customSex;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
