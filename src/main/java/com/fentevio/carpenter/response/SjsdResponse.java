/*
 * Holds one peripheral entry near a village: its id, type, title, address, content, distance and
 * URL, plus the village name. All are string fields behind getter and setter pairs with no checks.
 */
package com.fentevio.carpenter.response;

public class SjsdResponse {

	private String peripheralUrl;
	private String villageName;
	private String peripheralId;
	/**
	 * The type is a string, so comparing types needs equals rather than ==.
	 */
	private String peripheralType;
	private String peripheralTitle;
	private String peripheralAddress;
	private String peripheralContent;
	/**
	 * Distance is text, so sorting entries by it as strings puts "12" before "9", and it needs
	 * parsing first for nearest-first order.
	 */
	private String peripheralDistance;
	
	
	public String getPeripheralUrl() {
		return peripheralUrl;
	}
	public void setPeripheralUrl(String peripheralUrl) {
		this.peripheralUrl = peripheralUrl;
	}
	public String getPeripheralId() {
		return peripheralId;
	}
	public void setPeripheralId(String peripheralId) {
		this.peripheralId = peripheralId;
	}
	public String getPeripheralType() {
		return peripheralType;
	}
	public void setPeripheralType(String peripheralType) {
		this.peripheralType = peripheralType;
	}
	public String getPeripheralTitle() {
		return peripheralTitle;
	}
	public void setPeripheralTitle(String peripheralTitle) {
		this.peripheralTitle = peripheralTitle;
	}
	public String getPeripheralAddress() {
		return peripheralAddress;
	}
	public void setPeripheralAddress(String peripheralAddress) {
		this.peripheralAddress = peripheralAddress;
	}
	public String getPeripheralContent() {
		return peripheralContent;
	}
	public void setPeripheralContent(String peripheralContent) {
		this.peripheralContent = peripheralContent;
	}
	public String getPeripheralDistance() {
		return peripheralDistance;
	}
	public void setPeripheralDistance(String peripheralDistance) {
		this.peripheralDistance = peripheralDistance;
	}
	public String getVillageName() {
		return villageName;
	}
	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}
	
	
}
