package com.calbedor.mainlib.common.user;

/**
 * Stand-in for the host's sign-in service, which is not rebuilt: the user is the one its caller
 * set (the launcher's option or a test), or none.
 */
public class UserHelper {
    private static User user;

    public static void setUser(User signedIn) {
        user = signedIn;
    }

    public static User getUser() {
        return user;
    }

    public static boolean isLogin() {
        return user != null;
    }
}
