/*
 * Serializable envelope that pairs a JsonBean<T> under MSG with a separate SIGNATURE string.
 */
package com.fentevio.carpenter.http.json;

import java.io.Serializable;

public class RetData<T> implements Serializable {

    private static final long serialVersionUID = -1852769081061710980L;

    /**
     * Public as well as exposed through accessors, so callers may read or replace it directly; it
     * is null until set.
     */
    public JsonBean<T> MSG;

    private String SIGNATURE;

    public JsonBean<T> getMSG() {
        return MSG;
    }

    public void setMSG(JsonBean<T> mSG) {
        MSG = mSG;
    }

    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public void setSIGNATURE(String sIGNATURE) {
        SIGNATURE = sIGNATURE;
    }

}
