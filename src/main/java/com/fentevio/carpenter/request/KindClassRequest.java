package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * Asks for the classes under a dictionary code (paramCode).
 */
public class KindClassRequest extends BaseReqBody {
    private String paramCode;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }
}
