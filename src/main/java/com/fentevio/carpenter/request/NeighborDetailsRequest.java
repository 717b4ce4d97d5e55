/*
 * Unpaged request naming one news item by its string id nmNewsId, which stays null until set.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class NeighborDetailsRequest  extends BaseReqBody{

    private String nmNewsId;//新闻编号	NM_NEWS_ID

    public String getNmNewsId() {
        return nmNewsId;
    }

    public void setNmNewsId(String nmNewsId) {
        this.nmNewsId = nmNewsId;
    }
}
