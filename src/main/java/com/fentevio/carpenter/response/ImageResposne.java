package com.fentevio.carpenter.response;

/**
 * The answer to an upload: the stored picture's path.
 */
public class ImageResposne {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
