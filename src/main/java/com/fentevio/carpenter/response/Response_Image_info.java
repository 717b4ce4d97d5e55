package com.fentevio.carpenter.response;

public class Response_Image_info {
	 	public String createTime;//	创建时间
	 	public String createUserId;//		创建人
	 	public String customVillageId;//		客户村ID
	 	public String houseImgName;//		图片名称
	 	public String houseImgUrl;//		图片地址路径
	 	public String id;//		ID
	 	/**
	 	 * A text flag, so compare it with equals("0"), not ==.
	 	 */
	 	public String isDelete;//		是否删除（“0”代表没有删除，“1”代表删除）

}
