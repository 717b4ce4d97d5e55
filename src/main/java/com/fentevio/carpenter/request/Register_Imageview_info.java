/*
 * Unpaged request made of three public string fields with no accessors; callers assign them
 * directly, and each starts null.
 */
package com.fentevio.carpenter.request;

import com.fentevio.carpenter.http.BaseReqBody;

public class Register_Imageview_info extends BaseReqBody{
    /**
     * 楼盘名称	VILLAGE_NAME
     */
    public String villageName;

    /**
     * 栋号	VILLAGE_RIDGEPOLE
     */
    public String villageRidgepole;

    /**
     * 房间号	VILLAGE_ROOM_NUMBER
     */
    public String villageRoomNumber;

}
