package com.facebook.drawee.controller;

/**
 * Stand-in for the host's image pipeline statistics info: the page parameters (JSON) and the URL
 * of the request that named the image.
 */
public class AHImageInfo {
    public final String params;
    public final String url;

    public AHImageInfo(String params, String url) {
        this.params = params;
        this.url = url;
    }
}
