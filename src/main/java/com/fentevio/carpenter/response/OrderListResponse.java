/*
 * Describes one order sheet for a customer's village room: its name, time, status and URL, plus
 * the village name, room number and villageRidgepole value used to place it. All values sit in
 * plain fields behind getter and setter pairs. Ints default to 0 and strings to null until set.
 */
package com.fentevio.carpenter.response;

public class OrderListResponse {

	private int id;
	private String sheetName;
	private int customVillageId;
	private String sheetTime;
	/**
	 * The sheet status is text rather than a number, so tests against it must compare strings with
	 * equals, not ==.
	 */
	private String sheetStatus;
	private int customId;

	private String sheetUrl;
	private String villageName;
	private String villageRoomNumber;
	private String customName;
	/**
	 * This is kept as an int while the room number is a string, so the two must be converted
	 * differently when shown together.
	 */
	private int villageRidgepole;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public int getCustomVillageId() {
		return customVillageId;
	}

	public void setCustomVillageId(int customVillageId) {
		this.customVillageId = customVillageId;
	}

	public String getSheetTime() {
		return sheetTime;
	}

	public void setSheetTime(String sheetTime) {
		this.sheetTime = sheetTime;
	}

	public String getSheetStatus() {
		return sheetStatus;
	}

	public void setSheetStatus(String sheetStatus) {
		this.sheetStatus = sheetStatus;
	}

	public int getCustomId() {
		return customId;
	}

	public void setCustomId(int customId) {
		this.customId = customId;
	}

	public String getSheetUrl() {
		return sheetUrl;
	}

	public void setSheetUrl(String sheetUrl) {
		this.sheetUrl = sheetUrl;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	public String getVillageRoomNumber() {
		return villageRoomNumber;
	}

	public void setVillageRoomNumber(String villageRoomNumber) {
		this.villageRoomNumber = villageRoomNumber;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public int getVillageRidgepole() {
		return villageRidgepole;
	}

	public void setVillageRidgepole(int villageRidgepole) {
		this.villageRidgepole = villageRidgepole;
	}
}
