/*
 * Wraps a reply as a Packet of RespHead and body, and reads the head's CZJG and RetMsg to judge
 * success and pick a message for display.
 */
package com.fentevio.carpenter.http;

import com.fentevio.carpenter.R;
import com.fentevio.carpenter.global.AppContext;

public class Response<B> extends Packet<RespHead, B> {
    /**
     * Resolved once, when the class loads, so AppContext.getContext() must already return a usable
     * context before any code first touches Response.
     */
    public static final String SERVER_ERROR = AppContext.getContext().getResources().getString(R.string.msg_err_httperr);

    public Response() {
    }

    public Response(RespHead head, B body) {
        super(head, body);
    }

    @Override
    public String toString() {
        return "Response [head=" + SIGNATURE + ", body=" + MSG + "]";
    }


    /**
     * True only when the head is present and its CZJG equals "000000" exactly; a null head, a null
     * code or any other string, such as "0", counts as failure.
     */
    public boolean isSuccess() {
        return SIGNATURE != null && null != SIGNATURE.getCZJG() && "000000".equals(SIGNATURE.getCZJG());
    }

    /**
     * Uses the head's RetMsg whenever it is non-null, even if empty; SERVER_ERROR is the fallback
     * only when the head or its message is null.
     */
    public String getErrorMsg() {
        return SIGNATURE != null && null != SIGNATURE.getRetMsg() ? SIGNATURE.getRetMsg() : SERVER_ERROR;
    }

}
