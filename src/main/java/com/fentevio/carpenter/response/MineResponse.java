/*
 * Holds the values of one grid cell with no other logic; each getter returns what was last set.
 */
package com.fentevio.carpenter.response;

/**
 * A cell of the mine grids: icon, title and two counters.
 */
public class MineResponse {
    /**
     * An int, unlike the String fields, so it reads 0 until set.
     */
    private int image;
    private String title;
    /**
     * Both counters are strings, so they are shown as text and not counted here.
     */
    private String personal1;
    private String personal2;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPersonal1() {
        return personal1;
    }

    public void setPersonal1(String personal1) {
        this.personal1 = personal1;
    }

    public String getPersonal2() {
        return personal2;
    }

    public void setPersonal2(String personal2) {
        this.personal2 = personal2;
    }
}
