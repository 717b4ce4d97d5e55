/*
 * Unpaged request holding one constructStatus string, stored and returned exactly as set.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class RecentlyCheckRequest  extends BaseReqBody{

    private String constructStatus;

    public String getConstructStatus() {
        return constructStatus;
    }

    public void setConstructStatus(String constructStatus) {
        this.constructStatus = constructStatus;
    }

}
