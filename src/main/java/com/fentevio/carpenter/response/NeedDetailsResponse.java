/*
 * Carries one bidding need together with who published it, as plain mutable properties behind
 * getter and setter pairs. The publisher appears in three forms that nothing here ties together: a
 * name and head image link, a whole LoginResponse object, and a numeric id. A caller that sets one
 * must also set any of the others it relies on. Labels are a list of NeedDeatilsLabelResponse
 * items, and status values are plain ints whose meaning is decided elsewhere.
 */
package com.fentevio.carpenter.response;

import java.util.List;

public class NeedDetailsResponse {

	private int id;
	private String needBiddingTitle;
	private String needBiddingScheme;
	private String needBiddingDetail;
	private String needBiddingLowestBudget;
	private String needBiddingHighestBudget;
	private String needBiddingTime;
	/**
	 * Both status fields are ints, so an unset status reads as 0 and cannot be told apart from a
	 * status that really is 0.
	 */
	private int needBiddingContactStatus;
	private int needBiddingStatus;
	private String customName;//发布人

	private String customeHeadUrl;

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getCustomeHeadUrl() {
		return customeHeadUrl;
	}

	public void setCustomeHeadUrl(String customeHeadUrl) {
		this.customeHeadUrl = customeHeadUrl;
	}

	/**
	 * The whole publisher record is held by reference and returned as given, so changes made
	 * through the getter show up in this response too.
	 */
	private LoginResponse custom;
	private int customId;
	
	/**
	 * Stays null until setLabel is called, so callers should check for null before looping over
	 * it.
	 */
	private List<NeedDeatilsLabelResponse> label;

	public LoginResponse getCustom() {
		return custom;
	}

	public void setCustom(LoginResponse custom) {
		this.custom = custom;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNeedBiddingTitle() {
		return needBiddingTitle;
	}

	public void setNeedBiddingTitle(String needBiddingTitle) {
		this.needBiddingTitle = needBiddingTitle;
	}

	public String getNeedBiddingScheme() {
		return needBiddingScheme;
	}

	public void setNeedBiddingScheme(String needBiddingScheme) {
		this.needBiddingScheme = needBiddingScheme;
	}

	public String getNeedBiddingDetail() {
		return needBiddingDetail;
	}

	public void setNeedBiddingDetail(String needBiddingDetail) {
		this.needBiddingDetail = needBiddingDetail;
	}

	public String getNeedBiddingLowestBudget() {
		return needBiddingLowestBudget;
	}

	public void setNeedBiddingLowestBudget(String needBiddingLowestBudget) {
		this.needBiddingLowestBudget = needBiddingLowestBudget;
	}

	public String getNeedBiddingHighestBudget() {
		return needBiddingHighestBudget;
	}

	public void setNeedBiddingHighestBudget(String needBiddingHighestBudget) {
		this.needBiddingHighestBudget = needBiddingHighestBudget;
	}

	public String getNeedBiddingTime() {
		return needBiddingTime;
	}

	public void setNeedBiddingTime(String needBiddingTime) {
		this.needBiddingTime = needBiddingTime;
	}

	public int getNeedBiddingContactStatus() {
		return needBiddingContactStatus;
	}

	public void setNeedBiddingContactStatus(int needBiddingContactStatus) {
		this.needBiddingContactStatus = needBiddingContactStatus;
	}

	public int getNeedBiddingStatus() {
		return needBiddingStatus;
	}

	public void setNeedBiddingStatus(int needBiddingStatus) {
		this.needBiddingStatus = needBiddingStatus;
	}

	public int getCustomId() {
		return customId;
	}

	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public List<NeedDeatilsLabelResponse> getLabel() {
		return label;
	}

	public void setLabel(List<NeedDeatilsLabelResponse> label) {
		this.label = label;
	}

}
