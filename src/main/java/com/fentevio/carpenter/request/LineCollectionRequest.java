/*
 * Carries the data of a construction inspection record as plain strings plus a list of image
 * paths, all set one by one by the caller before use. No method validates, converts or links
 * fields, so each getter returns exactly what its setter stored, or null if it was never set.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

import java.util.List;

/**
 * Extends BaseReqBody rather than PageReqBody, so it takes no page values; inspectTitle is public
 * with no accessors and is set by direct assignment.
 */
public class LineCollectionRequest extends BaseReqBody {
    /**
     * 施工状态	CONSTRUCT_STATUS
     */
    private String constructStatus;
    /**
     * 工单编号	WORK_CODE
     */
    private String workCode;
    /**
     * 案例编号	HOUSE_CODE
     */
    private String houseCode;
    /**
     * 工艺代码	CRAFTWORK_CODE
     */
    private String craftWorkCode;
    /**
     * 验收阶段	INSPECT_TITLE
     */
    public String inspectTitle;
    /**
     * 验收时间	INSPECT_END_TIME
     */
    private String inspectEndTime;
    /**
     * 验收内容	INSPECT_CONTENT
     */
    private String inspectContent;
    /**
     * 经销商	INSPECT_AGENCY
     */
    private String inspectAgency;
    /**
     * 材料	INSPECT_MATERIAL
     */
    private String inspectMaterial;
    /**
     * 品牌	INSPECT_BRAND
     */
    private String inspectBrand;
    /**
     * 型号	INSPECT_MODEL
     */
    private String inspectModel;
    /**
     * 验收品牌	INSPECT_MARK
     */
    private String inspectMark;
    /**
     * 实测数量	INSPECT_NUMBER
     */
    private String inspectNumber;
    /**
     * 额外数量	INSPECT_MATERIAL_NUMBER
     */
    private String inspectMaterialNumber;
    /**
     * 验收日期	INSPECT_START_TIME
     */
    private String inspectStartTime;
    /**
     * 材料金额	INSPECT_MATERIAL_MONEY
     */
    private String inspectMaterialMoney;
    /**
     * 业主电话
     */
    private String customPhone;
    /**
     * 工长姓名	CRAFTMAN
     */
    private String craftmanXJ;



//    参考图片
    private List<String> imagesPath;
    //    其它参数	PARAMS	Json (若无请传空)
    private String params;
    /**
    *施工状态名称	CONSTRUCT_STATUS_NAME
    */
    private String stausName;
    /**
     * 状态参数	STATUS_PARAM
     */

    private String statusParam;
    /*楼盘名称
    * */
    private String houseName;
//  工艺名称	CRAFTWORK_NAME
    private String craftworkName;
//  状态参数	PARAMS_NAME
    private String paramsName;
    //    施工状态名称	CONSTRUCT_STATUS_NAME
    private String constructStatusName;
    //  工艺参数	PARAMCODE
    private String craftworkParam;
    //    楼盘参数	WORK_PARAM
    private String workParam;
    //    业主电话	CUSTOME_PHONE
    private String customePhone;
    //    业主姓名
    private String customeName;
    //    楼盘参数名称	WORK_PARAM_NAME
    private String workParamName;
    //    合作品牌	CUSTOME_COOPERATE
    private String customeCooperate;
    //    装修预算	COMPARRY_MONEY
    private String comparryMoney;
    //    业务范围	BUSINESS_RANGE
    private String businessRange;
    //工长姓名	CRAFTSMAN_NAME
    private String craftsmanName;
    //单据Id	SHEET_ID
    private String sheetId;
    //    参数CODE	PARAM_CODE
    private String paramCode;
    /**
     * Like every other string field it starts null and changes only through setComparryScope.
     */
    private String comparryScope;

    /**
     * Separate from craftWorkCode and craftworkName; the three craft fields are set independently,
     * so filling one leaves the others as they were.
     */
    public String getCraftworkParam() {
        return craftworkParam;
    }

    public void setCraftworkParam(String craftworkParam) {
        this.craftworkParam = craftworkParam;
    }

    /**
     * workParam and workParamName are independent, so updating one never updates the other.
     */
    public String getWorkParam() {
        return workParam;
    }

    public void setWorkParam(String workParam) {
        this.workParam = workParam;
    }

    /**
     * customPhone and customePhone are two distinct fields with near-identical names, each with
     * its own accessor pair, and setting one leaves the other unchanged.
     */
    public String getCustomPhone() {
        return customPhone;
    }

    public void setCustomPhone(String customPhone) {
        this.customPhone = customPhone;
    }

    /**
     * craftmanXJ is held apart from craftsmanName; each returns only what its own setter stored.
     */
    public String getCraftmanXJ() {
        return craftmanXJ;
    }

    public void setCraftmanXJ(String craftmanXJ) {
        this.craftmanXJ = craftmanXJ;
    }

    public String getWorkParamName() {
        return workParamName;
    }

    public void setWorkParamName(String workParamName) {
        this.workParamName = workParamName;
    }

    public String getParamsName() {
        return paramsName;
    }

    public void setParamsName(String paramsName) {
        this.paramsName = paramsName;
    }

    /**
     * constructStatus, constructStatusName and stausName are three independent strings, and
     * nothing here keeps a status code in step with its name.
     */
    public String getConstructStatusName() {
        return constructStatusName;
    }

    public void setConstructStatusName(String constructStatusName) {
        this.constructStatusName = constructStatusName;
    }

    public String getStausName() {
        return stausName;
    }

    public void setStausName(String stausName) {
        this.stausName = stausName;
    }

    public String getCraftworkName() {
        return craftworkName;
    }

    public void setCraftworkName(String craftworkName) {
        this.craftworkName = craftworkName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    /**
     * statusParam and paramsName are separate fields even though both describe status parameters;
     * each must be set by its own setter.
     */
    public String getStatusParam() {
        return statusParam;
    }

    public void setStatusParam(String statusParam) {
        this.statusParam = statusParam;
    }

    /**
     * Returns the raw text stored by setParams; any JSON in it is neither parsed nor checked here,
     * so malformed text is returned as given.
     */
    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this request's image paths.
     */
    public List<String> getImagesPath() {
        return imagesPath;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up here; null is accepted and stored.
     */
    public void setImagesPath(List<String> imagesPath) {
        this.imagesPath = imagesPath;
    }

    public String getBusinessRange() {
        return businessRange;
    }

    public void setBusinessRange(String businessRange) {
        this.businessRange = businessRange;
    }

    /**
     * Money is kept as a string, so a value such as "12.50" comes back exactly as set, with no
     * rounding, range check or currency handling.
     */
    public String getComparryMoney() {
        return comparryMoney;
    }

    public void setComparryMoney(String comparryMoney) {
        this.comparryMoney = comparryMoney;
    }

    public String getCustomeCooperate() {
        return customeCooperate;
    }

    public void setCustomeCooperate(String customeCooperate) {
        this.customeCooperate = customeCooperate;
    }

    public String getCraftsmanName() {
        return craftsmanName;
    }

    public void setCraftsmanName(String craftsmanName) {
        this.craftsmanName = craftsmanName;
    }

    /**
     * sheetId and paramCode are plain strings with no default, so a request built without them
     * carries null for both.
     */
    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    /**
     * Free text of any length, stored and returned unchanged.
     */
    public String getInspectContent() {
        return inspectContent;
    }

    public void setInspectContent(String inspectContent) {
        this.inspectContent = inspectContent;
    }

    public String getWorkCode() {
        return workCode;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public String getCraftWorkCode() {
        return craftWorkCode;
    }

    public void setCraftWorkCode(String craftWorkCode) {
        this.craftWorkCode = craftWorkCode;
    }

    /**
     * Pairs with getHouseCode further up; both work on the same houseCode field.
     */
    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }


    public String getConstructStatus() {
        return constructStatus;
    }

    public void setConstructStatus(String constructStatus) {
        this.constructStatus = constructStatus;
    }

    public String getInspectAgency() {
        return inspectAgency;
    }

    public void setInspectAgency(String inspectAgency) {
        this.inspectAgency = inspectAgency;
    }

    public String getInspectMaterial() {
        return inspectMaterial;
    }

    public void setInspectMaterial(String inspectMaterial) {
        this.inspectMaterial = inspectMaterial;
    }

    public String getInspectBrand() {
        return inspectBrand;
    }

    public void setInspectBrand(String inspectBrand) {
        this.inspectBrand = inspectBrand;
    }

    public String getInspectModel() {
        return inspectModel;
    }

    public void setInspectModel(String inspectModel) {
        this.inspectModel = inspectModel;
    }

    /**
     * Its getter, getInspectMark, sits further down the class; both read and write the same
     * inspectMark field.
     */
    public void setInspectMark(String inspectMark) {
        this.inspectMark = inspectMark;
    }

    /**
     * Quantities are stored as text, so "3" and "03" are different values here, and nothing
     * rejects a non-numeric entry.
     */
    public String getInspectNumber() {
        return inspectNumber;
    }

    public void setInspectNumber(String inspectNumber) {
        this.inspectNumber = inspectNumber;
    }

    /**
     * Start and end times are separate strings with no format or order check, so an end time
     * earlier than the start is stored unchanged.
     */
    public String getInspectStartTime() {
        return inspectStartTime;
    }

    public void setInspectStartTime(String inspectStartTime) {
        this.inspectStartTime = inspectStartTime;
    }

    public String getInspectEndTime() {
        return inspectEndTime;
    }

    public void setInspectEndTime(String inspectEndTime) {
        this.inspectEndTime = inspectEndTime;
    }

    /**
     * Kept apart from inspectNumber; the two counts are set and read independently and are never
     * added together here.
     */
    public String getInspectMaterialNumber() {
        return inspectMaterialNumber;
    }

    public void setInspectMaterialNumber(String inspectMaterialNumber) {
        this.inspectMaterialNumber = inspectMaterialNumber;
    }

    /**
     * Stored as text like comparryMoney, and never derived from the material count or any other
     * field.
     */
    public String getInspectMaterialMoney() {
        return inspectMaterialMoney;
    }

    public void setInspectMaterialMoney(String inspectMaterialMoney) {
        this.inspectMaterialMoney = inspectMaterialMoney;
    }

    public String getInspectMark() {
        return inspectMark;
    }

    public String getCustomePhone() {
        return customePhone;
    }

    public void setCustomePhone(String customePhone) {
        this.customePhone = customePhone;
    }

    /**
     * customeName and craftsmanName are unrelated fields; setting one has no effect on the other.
     */
    public String getCustomeName() {
        return customeName;
    }

    public void setCustomeName(String customeName) {
        this.customeName = customeName;
    }

    public String getComparryScope() {
        return comparryScope;
    }

    public void setComparryScope(String comparryScope) {
        this.comparryScope = comparryScope;
    }
}
