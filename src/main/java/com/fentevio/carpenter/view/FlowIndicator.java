/*
 * Contract for indicators attached to a ViewFlow, told of scrolls.
 */
package com.fentevio.carpenter.view;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	public void setViewFlow( ViewFlow view );
	public void onScrolled(int h, int v, int oldh, int oldv);
 }
