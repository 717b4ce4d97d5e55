/*
 * Generic wrapper holding a payload of type T in MSG together with a SIGNATURE string. Nothing
 * here computes or checks the signature.
 */
package com.fentevio.carpenter.response;

public class CommonRespons<T> {

    private String SIGNATURE;

    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public void setSIGNATURE(String signature) {
        SIGNATURE = signature;
    }

    public T getMSG() {
        return MSG;
    }

    public void setMSG(T MSG) {
        this.MSG = MSG;
    }

    private T MSG;

}
