/*
 * Result of a sign-in call: success flag, image and link, a count, and two 0/1 display switches
 * read from lowercase JSON keys.
 */
package com.calbedor.plugin.usergrowth.bean;

import com.google.gson.annotations.SerializedName;

public class PCSignInEntity extends BaseEntity
{
    @SerializedName(value = "issuccess")
    public boolean isSuccess;
    @SerializedName(value = "picurl")
    public String picUrl;
    public String url;
    public int count;
    @SerializedName(value = "isclosewindow")
    public int isCloseWindow;//是否显示当日win 返回0 不显示 返回1 显示
    @SerializedName(value = "isshare")
    public int isShare;//返回是否显示分享按钮 0不显示 1显示
    /**
     * Has no SerializedName, so Gson matches it by its own field name.
     */
    public boolean isUserLogin;//用户登录状态
}
