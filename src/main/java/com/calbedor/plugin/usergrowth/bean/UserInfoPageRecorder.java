/*
 * Pairs a page id with the id of the button chosen on that page.
 */
package com.calbedor.plugin.usergrowth.bean;

public class UserInfoPageRecorder
{

    public UserInfoPageRecorder(int pageId, int selectBtnId)
    {
        this.pageId = pageId;
        this.selectBtnId = selectBtnId;
    }

    public int pageId;

    /**
     * 选中button的iclick
     */
    public int selectBtnId;
}
