package com.fentevio.carpenter.response;

import java.util.List;

/**
 * 施工明细单
 * @param <T> 客户列表数据List值
 */
public class Work_order_Response_item<T> {
	
	/**
	 * The element type is set by T, and the list stays null until assigned.
	 */
	public List<T> imgArray;

}
