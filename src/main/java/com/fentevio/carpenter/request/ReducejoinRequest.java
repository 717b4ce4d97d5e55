/*
 * Unpaged request naming one bid by an int needBiddingId.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * 退出参与请求参数
 */
public class ReducejoinRequest extends BaseReqBody{

    /**
     * An int, so if it is never set the request carries 0 as the bid id.
     */
    private int needBiddingId;

    public int getNeedBiddingId() {
        return needBiddingId;
    }

    public void setNeedBiddingId(int needBiddingId) {
        this.needBiddingId = needBiddingId;
    }

}
