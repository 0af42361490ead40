/*
 * Holds one copied-code configuration read from JSON, where each SerializedName maps a lowercase
 * key such as gotourl onto its camel-case field.
 */
package com.calbedor.plugin.usergrowth.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 口令实体
 */
public class ClipboardEntity extends BaseEntity implements Serializable
{
    @SerializedName(value = "activityid")
    public String activityId = "";
    public String content;//口令
    /**
     * Starts true, unlike the other flags, so it reads as found unless the data sets it false.
     */
    public boolean isFound = true;
    @SerializedName(value = "openstatus")
    public int openStatus;
    public String headImage;
    /**
     * Starts empty rather than null, like activityId.
     */
    public String nickName = "";
    @SerializedName(value = "butcontent")
    public String buttonText;

    @SerializedName(value = "iconurl")
    public String iconUrl;

    @SerializedName(value = "gotourl")
    public String gotoUrl;

    public String title;
}
