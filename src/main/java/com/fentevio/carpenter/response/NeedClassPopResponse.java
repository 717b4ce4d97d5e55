/*
 * Pairs a class name with its code through plain getters and setters, with no other logic.
 */
package com.fentevio.carpenter.response;

/**
 * A class in the class picker.
 */
public class NeedClassPopResponse {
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
