package com.calbedor.commonlib.view.imageview;

/**
 * Stand-in for the host image library's statistics info: the page parameters (JSON) and the URL
 * of the request that named the image.
 */
public class ImageInfo {
    public final String params;
    public final String url;

    public ImageInfo(String params, String url) {
        this.params = params;
        this.url = url;
    }
}
