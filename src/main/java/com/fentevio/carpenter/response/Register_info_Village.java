/*
 * Holds one village record as public string fields, including ids, times, flags and counts, with
 * no methods, so readers convert any numbers themselves.
 */
package com.fentevio.carpenter.response;

public class Register_info_Village {
	public String createTime;   //创建时间
    public String customId;  //来宾id
    public String id;		//村id
    public String isDelete;  //用于标识
    public String isDetail;
    public String villageDeposit;
    public String villageEndTime;
    public String villageNames ;
    public String villageRidgepole;   //			脊栋数
    public String villageRoomNumber;
    public String villageStartTime;
    public String villageType;
}
