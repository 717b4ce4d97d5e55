package com.fentevio.carpenter.response;

import android.view.View;

/**
 * A category of the craftsman tab's gallery: its name, icon and id, and what a tap on it does
 * (none unless one is given).
 */
public class CarpenterInfoTypeResponse {

    public interface OnGridViewItemClickListener {
        void ongvItemClickListener(View view);
    }

    private String name;
    private int iconID;
    private int id;
    private OnGridViewItemClickListener onClickListener;

    public CarpenterInfoTypeResponse(String name, int iconID, int id) {
        this.name = name;
        this.iconID = iconID;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIconID() {
        return iconID;
    }

    public int getId() {
        return id;
    }

    public OnGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }
}
