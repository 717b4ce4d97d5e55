/*
 * Replacement for the kayak library's AbTitleBar (not served): only the members the app calls.
 * A bar with a logo button (it goes back), a title and a place for views on the right.
 */
package com.kayak.android.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbTitleBar extends LinearLayout {
    private final ImageView logoView;
    private final TextView titleTextButton;
    private final LinearLayout rightLayout;

    public AbTitleBar(final Activity activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(activity);
        logoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        titleTextButton = new TextView(activity);
        titleTextButton.setSingleLine(true);
        rightLayout = new LinearLayout(activity);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(logoView);
        addView(titleTextButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public void setLogo(int resId) {
        logoView.setBackgroundResource(resId);
    }

    public TextView getTitleTextButton() {
        return titleTextButton;
    }

    public void setTitleText(String text) {
        titleTextButton.setText(text);
    }

    public void setTitleTextSize(int size) {
        titleTextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleBarBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setTitleBarGravity(int barGravity, int titleGravity) {
        setGravity(barGravity);
        titleTextButton.setGravity(titleGravity);
    }

    public void addRightView(View view) {
        rightLayout.addView(view);
    }
}
