/*
 * Unpaged complaint request holding a source code in paramCode plus a title, summary and detail
 * text, each stored as a plain string.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class IwanttoComplaintRequest extends BaseReqBody{

    //参数CODE	COMPLAIN_SOURCE	（ANDROID：安卓  IOS：苹果 SUGGESTION_SOURCE)	投诉来源
    private String paramCode;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    //    标题	COMPLAIN_TITLE
    private String complainTitle;
    //    摘要	COMPLAIN_SUMMARY
    private String complainSummary ;
    //    内容	COMPLAIN_DETAIL
    private String complainDetail;


    public String getComplainTitle() {
        return complainTitle;
    }

    public void setComplainTitle(String complainTitle) {
        this.complainTitle = complainTitle;
    }

    /**
     * Summary and detail are separate fields with no length limit or derivation between them, so
     * each must be set on its own.
     */
    public String getComplainSummary() {
        return complainSummary;
    }

    public void setComplainSummary(String complainSummary) {
        this.complainSummary = complainSummary;
    }

    public String getComplainDetail() {
        return complainDetail;
    }

    /**
     * Accepts null or empty text without complaint; no method here checks that the detail is
     * filled in.
     */
    public void setComplainDetail(String complainDetail) {
        this.complainDetail = complainDetail;
    }
}
