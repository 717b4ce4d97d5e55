package com.fentevio.carpenter.response;

import java.io.Serializable;

/**
 * Holds only String and int fields, so the whole object can be written with Java serialization.
 */
public class RegisterResponse  implements Serializable{

	
	public String customeHeadUrl;//图像链接 
	public String id;//用户Id
	public String cityName;//市名
	public String provinceName;//省名
	public String customePhone;//电话
	public String customMark;//备注
	public String customNickname;
	public int customSex;//性别
	public int customGenre;//职位
	public int customeAttestation;
	public int customeIntegral;
	public String paramName;
	
	public String villageId;
	public String customName;			//客户姓名
	/**
	 * Unset flags read 0, the same as "not entered".
	 */
	public int isDesignSJExist;// 是否进入深化设计模块 1 已经进入 0 未进入
	public int isDesignXJExist;// 是否进入选装价格模块 1 已经进入 0 未进入
	public int isDesignYFExist;// 是否进入页面预览 1 已经进入 0 未进入
	public int isIntoJCExist;// 报价明显 1 已经进入 0 未进入
	public int comparryAuthorize;// 是否授权门店

}
