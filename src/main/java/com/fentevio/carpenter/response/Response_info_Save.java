/*
 * Extends BaseReqBody with the village id, name, ridgepole and room number, each as a public
 * string.
 */
package com.fentevio.carpenter.response;

import com.fentevio.carpenter.http.BaseReqBody;

public class Response_info_Save extends BaseReqBody {

	public String customVillageId;
	//村ID
	
	public String villageName;
	//	客户村信息
	
	public String villageRidgepole;
	//列号

	public String villageRoomNumber;


}
