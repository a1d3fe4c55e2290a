/* Stand-in for the channel SDK's login result. */
package com.caohua.mwsdk;

public class LoginResult {
    private final boolean success;
    public final String sdkUserId;
    public final String sdkUserName;
    public String sdkToken;
    public int hasAdult;
    public int userAge;

    public LoginResult(boolean success, String userId) {
        this.success = success;
        this.sdkUserId = userId;
        this.sdkUserName = userId;
    }

    public boolean isSuccess() {
        return success;
    }
}
