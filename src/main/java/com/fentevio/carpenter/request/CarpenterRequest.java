/*
 * Paged request whose caller passes page number and size to the constructor and then sets up to
 * three optional string filters for the query.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.PageReqBody;

public class CarpenterRequest extends PageReqBody{
    /**
     * 建设状态
     */
    private String constructStatus;

    /**
     * Null until setClassifyCode runs; an unset filter is simply left null, and no default value
     * is filled in here.
     */
    private String classifyCode;

    /**
     * Kept exactly as set, with no conversion; like the other filters it is a free string, not a
     * checked flag.
     */
    private String comparryRecommend;


    /**
     * Forwards both page values to PageReqBody unchanged; no check here that they are numeric or
     * positive.
     */
    public CarpenterRequest(String currentPage, String pageSize) {
        super(currentPage,pageSize);
    }

    public String getConstructStatus() {
        return constructStatus;
    }

    public void setConstructStatus(String constructStatus) {
        this.constructStatus = constructStatus;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getComparryRecommend() {
        return comparryRecommend;
    }

    public void setComparryRecommend(String comparryRecommend) {
        this.comparryRecommend = comparryRecommend;
    }

}
