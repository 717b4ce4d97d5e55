/*
 * Holds one work order row as mutable state, built either empty and filled by setters or all at
 * once through the thirteen-argument constructor. Values pass through unchanged except where boxed
 * Integer arguments meet primitive int fields and where the phone getter turns null into text.
 */
package com.fentevio.carpenter.response;

public class WorkOrderResponse {
	
	/**
	 * Leaves the int fields at 0 and the String and Integer fields at null until setters run.
	 */
	public WorkOrderResponse(){}

	
	
	
	/**
	 * Eight parameters are Strings in an order unlike the field order, so swapping two of them
	 * compiles and silently stores values in the wrong fields.
	 */
	public WorkOrderResponse(String customName, String villageRoomNumber,
			String villageName, String sheetUrl, String sheetStatus,
			String sheetTime, String sheetName, String customePhone,
			Integer villageRidgepole, Integer customId, Integer customVillageId,Integer id,Integer id_index) {
	
		this.customName = customName;
		this.villageRoomNumber = villageRoomNumber;
		this.villageName = villageName;
		this.sheetUrl = sheetUrl;
		this.sheetStatus = sheetStatus;
		this.sheetTime = sheetTime;
		this.sheetName = sheetName;
		this.customePhone = customePhone;
		
		// These Integer arguments, together with id below, are unboxed into int fields, so passing
		// null for villageRidgepole, customId, customVillageId or id throws NullPointerException
		// here.
		this.villageRidgepole = villageRidgepole;
		this.customId = customId;
		this.customVillageId = customVillageId;
		this.id=id;
		this.id_index= id_index;
	}
	/**
	 * id_index stays a boxed Integer, unlike id, so this returns null when never set and unboxing
	 * it in a caller can throw.
	 */
	public Integer getId_index() {
		return id_index;
	}
	public void setId_index(Integer id_index) {
		this.id_index = id_index;
	}
	/**
	 * 施工通知单ID
	 */
	private int id;
	private String sheetName;
	
	private String sheetUrl;
	private String villageName;
	private String villageRoomNumber;
	private String customName;
	/**
	 * 施工时间
	 */
	private String sheetTime;
	/**
	 * 施工状态
	 */
	private String sheetStatus;
	/**
	 * 栋号
	 */
	private int villageRidgepole ;
	/**客户ID*/
	private int customId;
	
	private int customVillageId;

	/** 客户手机*/
	private String customePhone;
	
	private Integer id_index;
	
	public int getId() {
		return id;
	}
    /**
     * Concatenating with an empty string turns a null phone into the four-letter text "null"
     * instead of null, so this getter never returns null and a null check on its result never
     * fires.
     */
    public String getCustomePhone() {
		return customePhone+"";
	}
	public void setCustomePhone(String customePhone) {
		this.customePhone = customePhone;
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
