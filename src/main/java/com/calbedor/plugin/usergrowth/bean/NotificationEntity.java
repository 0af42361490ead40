/*
 * Display data for a notification-guide prompt, a flat set of text and image fields for a dealer
 * spec and an article.
 */
package com.calbedor.plugin.usergrowth.bean;

/**
 * 点击open_push接口返回的数据中的data
 */
public class NotificationEntity extends BaseEntity
{
    public int type;

    public boolean isshow;
    /**
     * Defaults to 15 whenever the data leaves it unset.
     */
    public int nologindays = 15;
    /**
     * This and the later string fields start empty rather than null, so readers get "" for any
     * field the data leaves unset.
     */
    public String title = "";
    public String subtitle = "";
    public String bgimg = "";
    public String dealerspecid = "";
    public String dealerspecname = "";
    public String dealerspecimg = "";
    public String dealerlabel = "";
    public String dealerspecprice = "";
    public String dealerspecpriceoff = "";
    public String articleid = "";
    public String articletitle = "";
    public String articleimg1 = "";
    public String articleimg2 = "";
    public String articleimg3 = "";
    public String articlereply = "";
    public String articleauthor = "";
    public String articlereplyauthor = "";
}
