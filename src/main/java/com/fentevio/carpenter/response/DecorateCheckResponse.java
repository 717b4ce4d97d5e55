/*
 * Carries one inspection record as a flat bean: identifiers, titles, material and craft
 * descriptions, start and end times, status text and image locations, almost all held as strings.
 * It is filled in one of two ways: through the 28-argument constructor, or field by field through
 * setters. Getters read the values back. No method computes or validates anything, so each value
 * comes out exactly as it went in. houseCode, inspectTitle and clickType are public fields that
 * also have accessors. The two list fields appear in no constructor and can be filled only through
 * their setters.
 */
package com.fentevio.carpenter.response;

import java.io.Serializable;
import java.util.List;

/**
 * The class is declared Serializable, so any list placed in the two list fields must itself be
 * serializable for Java serialization of the whole object to succeed.
 */
public class DecorateCheckResponse implements Serializable{

	/**
	 * Public, so code can read or assign it directly as well as through getHouseCode and
	 * setHouseCode, and both routes touch the same storage.
	 */
	public String houseCode;
	
	public String inspectTitle;
	/**
	 * With the no-argument or id-only constructor this stays 0, which matches none of the codes
	 * listed beside it, so 0 here means no code was supplied.
	 */
	public int clickType; // 1 图片  2 材料  3 工法
	public int getClickType() {
		return clickType;
	}
	public void setClickType(int clickType) {
		this.clickType = clickType;
	}
	public String getInspectTitle() {
		return inspectTitle;
	}
	public void setInspectTitle(String inspectTitle) {
		this.inspectTitle = inspectTitle;
	}
	public String getHouseCode() {
		return houseCode;
	}
	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}
	public DecorateCheckResponse() {
		super();
	}
	/**
	 * Sets only id. Every other reference field stays null and clickType stays 0, so the object
	 * carries nothing but the key.
	 */
	public DecorateCheckResponse(Long id) {
		super();
		this.id = id;
	}
	
	/**
	 * Arguments are assigned by position and most are Strings, so swapping two neighbours compiles
	 * silently and stores each value in the other's field. For example, inspectEndTime comes
	 * before inspectStartTime here, unlike the usual start-then-end order. sheetInspectSublists
	 * and apphouseImgUrl are not parameters and remain null.
	 */
	public DecorateCheckResponse(Long id, String houseCode, String inspectTitle, String customMark, String paramsName,
			String sheetInspectImageUrl, String sheetId, String inspectBrand, String inspectMaterial,
			String inspectModel, String inspectMark, String craftmanSG, String craftworkParam, String workParam,
			String params, String inspectMaterialNumber, String inspectContent, String inspectEndTime,
			String inspectStartTime, String inspectNumber, String houseParam, String statusParam, String craftmanXJ,
			String customName, String houseName, String work_name, String constructStatusName, Integer clickType) {
		super();
		this.id = id;
		this.houseCode = houseCode;
		this.inspectTitle = inspectTitle;
		this.customMark = customMark;
		this.paramsName = paramsName;
		this.sheetInspectImageUrl = sheetInspectImageUrl;
		this.sheetId = sheetId;
		this.inspectBrand = inspectBrand;
		this.inspectMaterial = inspectMaterial;
		this.inspectModel = inspectModel;
		this.inspectMark = inspectMark;
		this.craftmanSG = craftmanSG;
		this.craftworkParam = craftworkParam;
		this.workParam = workParam;
		this.params = params;
		this.inspectMaterialNumber = inspectMaterialNumber;
		this.inspectContent = inspectContent;
		this.inspectEndTime = inspectEndTime;
		this.inspectStartTime = inspectStartTime;
		this.inspectNumber = inspectNumber;
		this.houseParam = houseParam;
		this.statusParam = statusParam;
		this.craftmanXJ = craftmanXJ;
		this.customName = customName;
		this.houseName = houseName;
		this.work_name = work_name;
		this.constructStatusName = constructStatusName;
		// clickType arrives as an Integer and is unboxed into the int field, so passing null
		// throws NullPointerException at this assignment.
		this.clickType = clickType;
	}
	
	/**
	 * 验房ID
	 */
	private Long id;
	
	
	/**
	 * id is a Long, so it is null after the no-argument constructor, and unboxing it into a long
	 * at a call site would throw NullPointerException.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	private String craftmanXJ ;
	public String getCraftmanXJ() {
		return craftmanXJ;
	}
	public void setCraftmanXJ(String craftmanXJ) {
		this.craftmanXJ = craftmanXJ;
	}
	/**
	 * 监理意见
	 */	
	private String customMark;
	
	
	public String getCustomMark() {
		return customMark;
	}
	public void setCustomMark(String customMark) {
		this.customMark = customMark;
	}
	/**
	 * 验房类型
	 */
	private String paramsName;

	public String getParamsName() {
		return paramsName;
	}
	public void setParamsName(String paramsName) {
		this.paramsName = paramsName;
	}
	
	/**
	 * 施工照片url
	 */
	private String sheetInspectImageUrl;
	
	public String getSheetInspectImageUrl() {
		return sheetInspectImageUrl;
	}
	public void setSheetInspectImageUrl(String sheetInspectImageUrl) {
		this.sheetInspectImageUrl = sheetInspectImageUrl;
	}
	
	/*多个文件拼接*/
	private List<String> sheetInspectSublists;
	
	
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object. It is null until the setter runs.
	 */
	public List<String> getSheetInspectSublists() {
		return sheetInspectSublists;
	}
	/**
	 * Keeps the caller's list reference rather than copying it.
	 */
	public void setSheetInspectSublists(List<String> sheetInspectSublists) {
		this.sheetInspectSublists = sheetInspectSublists;
	}
	private String constructStatusName;
	
	public String getConstructStatusName() {
		return constructStatusName;
	}
	public void setConstructStatusName(String constructStatusName) {
		this.constructStatusName = constructStatusName;
	}
	private String work_name;
	
	public String getWork_name() {
		return work_name;
	}
	public void setWork_name(String work_name) {
		this.work_name = work_name;
	}
	private String houseName;
	
	public String getHouseName() {
		return houseName;
	}
	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}
	private String customName;
	
	public String getCustomName() {
		return customName;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}
	private String statusParam;
	
	public String getStatusParam() {
		return statusParam;
	}
	public void setStatusParam(String statusParam) {
		this.statusParam = statusParam;
	}
	/**
	 * 户型uuid
	 */
	private String houseParam;
	
	public String getHouseParam() {
		return houseParam;
	}
	public void setHouseParam(String houseParam) {
		this.houseParam = houseParam;
	}
	/**
	 * 验房编号
	 */
	private String inspectNumber;
	
	
	
	public String getInspectNumber() {
		return inspectNumber;
	}
	public void setInspectNumber(String inspectNumber) {
		this.inspectNumber = inspectNumber;
	}

	/**
	 * 验房开始时间
	 */
	private String inspectStartTime;
	
	/**
	 * Start and end times are plain strings; nothing here parses them or checks that the end
	 * follows the start.
	 */
	public String getInspectStartTime() {
		return inspectStartTime;
	}
	public void setInspectStartTime(String inspectStartTime) {
		this.inspectStartTime = inspectStartTime;
	}
	/**
	 * 验房结束时间
	 */
	private String inspectEndTime;
	
	public String getInspectEndTime() {
		return inspectEndTime;
	}
	public void setInspectEndTime(String inspectEndTime) {
		this.inspectEndTime = inspectEndTime;
	}
	/**
	 * 验房内容
	 */
	private String inspectContent;
	
	public String getInspectContent() {
		return inspectContent;
	}
	public void setInspectContent(String inspectContent) {
		this.inspectContent = inspectContent;
	}
	/**
	 * 代购材料号
	 */
	private String inspectMaterialNumber;
	

	public String getInspectMaterialNumber() {
		return inspectMaterialNumber;
	}
	public void setInspectMaterialNumber(String inspectMaterialNumber) {
		this.inspectMaterialNumber = inspectMaterialNumber;
	}
	/**
	 * params ---> 验房状态
	 */
	private String params;

	public String getParams() {
		return params;
	}
	public void setParams(String params) {
		this.params = params;
	}
	/**
	 * 验房工法
	 */
	private String workParam;
	
	public String getWorkParam() {
		return workParam;
	}
	public void setWorkParam(String workParam) {
		this.workParam = workParam;
	}
	/**
	 * 验房工艺
	 */
	private String craftworkParam;
	
	public String getCraftworkParam() {
		return craftworkParam;
	}
	public void setCraftworkParam(String craftworkParam) {
		this.craftworkParam = craftworkParam;
	}
	private String craftmanSG  ;
	
	public String getCraftmanSG() {
		return craftmanSG;
	}
	public void setCraftmanSG(String craftmanSG) {
		this.craftmanSG = craftmanSG;
	}
	/**
	 * 验房备注
	 */
	private String inspectMark;
	
	
	public String getInspectMark() {
		return inspectMark;
	}
	public void setInspectMark(String inspectMark) {
		this.inspectMark = inspectMark;
	}
	/**
	 * 验房材料型号
	 */
	private String inspectModel;
	
	
	public String getInspectModel() {
		return inspectModel;
	}
	public void setInspectModel(String inspectModel) {
		this.inspectModel = inspectModel;
	}
	/**
	 * 验房材料材质
	 */
	private String inspectMaterial;
	
	public String getInspectMaterial() {
		return inspectMaterial;
	}
	public void setInspectMaterial(String inspectMaterial) {
		this.inspectMaterial = inspectMaterial;
	}
	/**
	 * 验房品牌
	 */
	private String inspectBrand;
	
	public String getInspectBrand() {
		return inspectBrand;
	}
	public void setInspectBrand(String inspectBrand) {
		this.inspectBrand = inspectBrand;
	}
	
	private String sheetId;
	
	
	public String getSheetId() {
		return sheetId;
	}
	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}
	/**
	 * Like sheetInspectSublists, this list is stored and returned by reference and is set only
	 * through its setter, never by a constructor.
	 */
	private List<String> apphouseImgUrl;
	public List<String> getApphouseImgUrl() {
		return apphouseImgUrl;
	}
	public void setApphouseImgUrl(List<String> apphouseImgUrl) {
		this.apphouseImgUrl = apphouseImgUrl;
	}
}
