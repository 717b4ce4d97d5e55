package com.fentevio.carpenter.response;

/**
 * A cell of the home grids: icon and label.
 */
public class IndexResponse {
    private int image;
    private String imageLabel;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    public void setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;
    }
}
