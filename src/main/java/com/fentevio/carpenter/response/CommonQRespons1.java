/*
 * Generic wrapper pairing a payload MSG of type T with a SIGNATURE string. It has the same shape
 * as CommonRespons, with the members in a different order.
 */
package com.fentevio.carpenter.response;

public class CommonQRespons1<T> {
  
    public T getMSG() {
        return MSG;
    }

    public void setMSG(T MSG) {
        this.MSG = MSG;
    }
    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public void setSIGNATURE(String signature) {
        SIGNATURE = signature;
    }

    private T MSG;
    private String SIGNATURE;

}
