package com.calbedor.mainlib.common.user;

/**
 * Stand-in for the host's signed-in user.
 */
public class User {
    private final int userId;
    private final String userToken;
    private final String loginName;
    private final String mobilePhone;

    public User(int userId, String userToken, String loginName, String mobilePhone) {
        this.userId = userId;
        this.userToken = userToken;
        this.loginName = loginName;
        this.mobilePhone = mobilePhone;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }
}
