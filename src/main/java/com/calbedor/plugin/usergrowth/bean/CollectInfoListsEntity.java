/*
 * Response wrapper: a list of pages plus a show flag, return code and message.
 */
package com.calbedor.plugin.usergrowth.bean;

import java.util.ArrayList;

public class CollectInfoListsEntity
{
    public ArrayList<PageItemEntity> collectInfoLists = new ArrayList<>();
    public int isshow;
    public int returncode;
    public String message;
}
