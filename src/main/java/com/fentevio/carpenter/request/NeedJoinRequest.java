/*
 * Paged query for bids on a need, filtered by an int needId and by bidding and contact status
 * strings.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class NeedJoinRequest extends PageReqBody{
//    需求编号	NEED_ID
    private int needId;
    //竞标状态	NEED_BIDDING_STATUS        1-竞标中  2-暂停铺单  3-竞标结束  9-未通过
    private String needBiddingStatus;
    /**
     * Independent of needBiddingStatus; each status filter is set on its own and left null when
     * unused.
     */
    private String needBiddingContactStatus;

    public NeedJoinRequest(String currentPage, String pageSize) {
        super(currentPage,pageSize);
    }

    public String getNeedBiddingStatus() {
        return needBiddingStatus;
    }

    /**
     * Accepts any string; the status codes listed on the field are not enforced here.
     */
    public void setNeedBiddingStatus(String needBiddingStatus) {
        this.needBiddingStatus = needBiddingStatus;
    }

    public String getNeedBiddingContactStatus() {
        return needBiddingContactStatus;
    }

    public void setNeedBiddingContactStatus(String needBiddingContactStatus) {
        this.needBiddingContactStatus = needBiddingContactStatus;
    }

    public int getNeedId() {
        return needId;
    }

    public void setNeedId(int needId) {
        this.needId = needId;
    }
}
