/*
 * Holds one news post with its sender's id, name and head image and the village it belongs to, as
 * plain properties behind getter and setter pairs with no checks.
 */
package com.fentevio.carpenter.response;

/**
 * 我的邻居
 */
public class NeighborResponse {
	private String createTime;
	private String descriptions;
	private String newsTitle;
	/**
	 * The post, sender and village ids are ints, so any that was never set reads as 0.
	 */
	private int nmNewsId;
	private String remake;
	private String sendUserHead;
	private int sendUserId;
	private String sendUserName;
	private int villageId;
	/**
	 * Times stay as text, so ordering posts by time needs parsing by the caller. String order
	 * matches time order only when every value shares one fixed format.
	 */
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getNmNewsId() {
		return nmNewsId;
	}
	public void setNmNewsId(int nmNewsId) {
		this.nmNewsId = nmNewsId;
	}
	public int getVillageId() {
		return villageId;
	}
	public void setVillageId(int villageId) {
		this.villageId = villageId;
	}
	public String getDescriptions() {
		return descriptions;
	}
	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public String getNewsTitle() {
		return newsTitle;
	}
	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
	public int getSendUserId() {
		return sendUserId;
	}
	public void setSendUserId(int sendUserId) {
		this.sendUserId = sendUserId;
	}
	public String getSendUserName() {
		return sendUserName;
	}
	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}
	public String getRemake() {
		return remake;
	}
	public void setRemake(String remake) {
		this.remake = remake;
	}

	public String getSendUserHead() {
		return sendUserHead;
	}

	public void setSendUserHead(String sendUserHead) {
		this.sendUserHead = sendUserHead;
	}
}
