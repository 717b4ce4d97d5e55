/*
 * Holds one record with codes, names, address, times and remarks, plus maxresult and currentpage
 * ints, all as public fields with no methods.
 */
package com.fentevio.carpenter.response;

public class StorChange_listDate {

	public String cityCode;
	public String createTime;
	public String provinceCode;
	public int id;
	public String areaCode;
	public String bmName;
	public int updateUserId;
	public String updateTime;
	public String bmAddress;
	public String bmShort;
	public String bmContent;
	public String bmRemark;
	public int maxresult;
	public int currentpage;

}
