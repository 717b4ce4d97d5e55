package com.fentevio.carpenter.http;

/**
 * The answer's code (CZJG, "000000" is success) and its message.
 */
public class RespHead {
    private String CZJG;
    private String retMsg;

    public String getCZJG() {
        return CZJG;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
