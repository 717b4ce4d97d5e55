/*
 * Holds one parameter record with its code, parent code, name, description, delete flag,
 * enterprise code and parent name, all as Strings. Values go in through the seven-argument
 * constructor, through setters, or through the public fields directly.
 */
package com.fentevio.carpenter.response;

public class KindClassResponse {

	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getParamCode() {
		return paramCode;
	}
	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}
	public String getParamParentCode() {
		return paramParentCode;
	}
	public void setParamParentCode(String paramParentCode) {
		this.paramParentCode = paramParentCode;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public String getEnterpriseCode() {
		return enterpriseCode;
	}
	public void setEnterpriseCode(String enterpriseCode) {
		this.enterpriseCode = enterpriseCode;
	}
	public String getParamDescription() {
		return paramDescription;
	}
	public void setParamDescription(String paramDescription) {
		this.paramDescription = paramDescription;
	}
	public String getParentName() {
		return parentName;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public KindClassResponse() {
		super();
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Every field is public and also has accessors, so a direct write such as obj.paramCode = x
	 * and a call to setParamCode(x) change the same value.
	 */
	public String id;
	public String paramName;
    public String paramCode;
    public String paramParentCode;
    /**
     * isDelete is a String, not a boolean, so its meaning depends on whatever text callers store
     * in it.
     */
    public String isDelete;
    public String enterpriseCode;
    public String paramDescription;
    public String parentName;
	/**
	 * Output is labelled User and lists every field except id, so two objects that differ only in
	 * id print the same text.
	 */
	@Override
	public String toString() {
		return "User [paramName=" + paramName + ", paramCode=" + paramCode + ", paramParentCode=" + paramParentCode
				+ ", isDelete=" + isDelete + ", enterpriseCode=" + enterpriseCode + ", paramDescription="
				+ paramDescription + ", parentName=" + parentName + "]";
	}
	/**
	 * Sets everything except id, which stays null; it can be filled afterwards with setId or the
	 * public field.
	 */
	public KindClassResponse(String paramName, String paramCode, String paramParentCode, String isDelete,
			String enterpriseCode, String paramDescription, String parentName) {
		super();
		this.paramName = paramName;
		this.paramCode = paramCode;
		this.paramParentCode = paramParentCode;
		this.isDelete = isDelete;
		this.enterpriseCode = enterpriseCode;
		this.paramDescription = paramDescription;
		this.parentName = parentName;
	}

}
