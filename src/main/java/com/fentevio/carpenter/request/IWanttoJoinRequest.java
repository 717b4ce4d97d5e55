/*
 * Unpaged request that carries one bid against a need: a need id, a title, a scheme, details and a
 * lowest and highest budget, all held as strings.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

/**
 * Each field is null until its setter runs, and no method checks that required fields are present
 * before the request is used.
 */
public class IWanttoJoinRequest extends BaseReqBody {
    /**
     * 需求编号	NEED_ID
     */
    private String needId;
    /**
     * 竞标标题	NEED_BIDDING_TITLE
     */
    private String needBiddingTitle;
    /**
     * 竞标方案	NEED_BIDDING_SCHEME
     */
    private String needBiddingScheme;
    /**
     * 竞标详情	NEED_BIDDING_DETAIL
     */
    private String needBiddingDetail;
    /**
     * 最高预算	NEED_BIDDING_HIGHEST_BUDGET
     */
    private String needBiddingHighestBudget;
    /**
     * 最低预算	NEED_BIDDING_LOWEST_BUDGET
     */
    private String needBiddingLowestBudget ;

    public String getNeedId() {
        return needId;
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }

    public String getNeedBiddingDetail() {
        return needBiddingDetail;
    }

    public void setNeedBiddingDetail(String needBiddingDetail) {
        this.needBiddingDetail = needBiddingDetail;
    }

    /**
     * Budgets are plain strings with no parsing, so a value like "5000" is stored as text and is
     * not checked against the lowest budget.
     */
    public String getNeedBiddingHighestBudget() {
        return needBiddingHighestBudget;
    }

    public void setNeedBiddingHighestBudget(String needBiddingHighestBudget) {
        this.needBiddingHighestBudget = needBiddingHighestBudget;
    }

    public String getNeedBiddingLowestBudget() {
        return needBiddingLowestBudget;
    }

    /**
     * Set independently of the highest budget; a lowest budget above the highest is stored
     * unchanged.
     */
    public void setNeedBiddingLowestBudget(String needBiddingLowestBudget) {
        this.needBiddingLowestBudget = needBiddingLowestBudget;
    }

    public String getNeedBiddingScheme() {
        return needBiddingScheme;
    }

    public void setNeedBiddingScheme(String needBiddingScheme) {
        this.needBiddingScheme = needBiddingScheme;
    }

    public String getNeedBiddingTitle() {
        return needBiddingTitle;
    }

    public void setNeedBiddingTitle(String needBiddingTitle) {
        this.needBiddingTitle = needBiddingTitle;
    }
}
