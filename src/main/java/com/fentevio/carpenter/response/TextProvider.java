/*
 * Declares two operations: a count, and a String looked up by int position.
 */
package com.fentevio.carpenter.response;

public interface TextProvider {

	public abstract String getTextForPosition(int position);

	public abstract int getCount();
	
}
