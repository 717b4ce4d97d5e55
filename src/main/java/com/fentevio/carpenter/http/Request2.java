package com.fentevio.carpenter.http;

/**
 * The request envelope sent as the form field msg: {"SIGNATURE":…,"MSG":{body}}.
 */
public class Request2<T> {
    private String SIGNATURE;
    private T MSG;

    public Request2(String signature, T body) {
        this.SIGNATURE = signature;
        this.MSG = body;
    }

    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public T getMSG() {
        return MSG;
    }
}
