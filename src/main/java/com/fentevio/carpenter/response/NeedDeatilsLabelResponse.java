package com.fentevio.carpenter.response;

/**
 * A label of a need.
 */
public class NeedDeatilsLabelResponse {
    private String paramName;
    private String paramCode;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }
}
