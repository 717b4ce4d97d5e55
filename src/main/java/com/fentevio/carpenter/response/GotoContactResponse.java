/*
 * Wraps a single generic list named condition, storing and returning the caller's list reference
 * unchanged.
 */
package com.fentevio.carpenter.response;

import java.util.List;

public class GotoContactResponse<T> {

	private List<T> condition;

	public List<T> getCondition() {
		return condition;
	}

	public void setCondition(List<T> condition) {
		this.condition = condition;
	}

}
