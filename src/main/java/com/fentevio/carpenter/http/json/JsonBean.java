/*
 * Serializable holder pairing a payload CZFH of caller-chosen type T with two string fields, CZJG
 * and CZMS, each exposed through a plain getter and setter.
 */
package com.fentevio.carpenter.http.json;

import java.io.Serializable;

public class JsonBean<T> implements Serializable {
    /**
     * Fixed so that serialized instances stay readable only while this class's field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 161771936362327176L;
    private T CZFH;
    private String CZJG;
    private String CZMS;

    public String getCZMS() {
        return CZMS;
    }

    public void setCZMS(String cZMS) {
        CZMS = cZMS;
    }

    public T getCZFH() {
        return CZFH;
    }

    public void setCZFH(T cZFH) {
        CZFH = cZFH;
    }

    public String getCZJG() {
        return CZJG;
    }

    public void setCZJG(String cZJG) {
        CZJG = cZJG;
    }

}
