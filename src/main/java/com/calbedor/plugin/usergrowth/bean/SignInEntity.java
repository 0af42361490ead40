/*
 * Sign-in page data: background image, period, sign-in count, mileage, oil money and notify flag,
 * plus links and a local path.
 */
package com.calbedor.plugin.usergrowth.bean;

import java.io.Serializable;

public class SignInEntity extends BaseEntity implements Serializable
{
    public String backimg;
    public String periods;
    public int signinnum;
    public String url;
    public int mileage;
    public double oilmoney;
    public int wanlitong;
    public int isnotify;

    public String gotoUrl;
    public String localPath;
    public String h5indexurl;
}
