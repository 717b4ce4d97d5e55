package com.fentevio.carpenter.response;

import java.util.List;

/**
 * The paging values (currentpage, maxresult, totalpage) and the id are kept as strings. idArray
 * holds items of type T and stays null until assigned.
 */
public class Work_infomation<T> {
	/**施工负责人电话*/
	public String customePhone;
	
	/**当前页*/
	public String currentpage;
	/**最大页*/
	public String maxresult;
	/**
	 * '客户id'
	 */
	public int customId;
	/**
	 * '客户性别 1男 2女'
	 */
	public int customSex;
	/**
	 * '客户头像'
	 */
	public String customeHeadUrl;
	/**
	 *   是否已经下达施工通知
	 */
	public String isDetail;
	/**
	 * '客户备注信息（施工备注信息）'
	 */
	public String customMark;
	/**
	 * '客户名字'
	 */
	public String customName;
	/**
	 *  共总页
	 */
	public String totalpage;
	public String id;
	
	/**客户资金-已完成工程提成金额 往期未结*/
	public String comparryMoney;
	/**客户资金- 已完成工程提成金额  本期客户资金*/
	public String comparryObtain;
	
	/**施工单位*/
	public String companyConstruction;
	/** 施工品牌名  '品牌'*/
	public String paramCode;
	/** 施工品牌名  '品牌'*/
	public String paramName;
	/**基材元*/
	public String companySheet;

	public List<T> idArray;

}
