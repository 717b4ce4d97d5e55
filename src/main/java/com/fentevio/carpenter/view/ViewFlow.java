package com.fentevio.carpenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * A flow of child views shown one at a time; a ViewSwitchListener (such as a FlowIndicator) hears
 * of each switch.
 */
public class ViewFlow extends ViewFlipper {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
