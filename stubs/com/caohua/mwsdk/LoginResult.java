/* Stand-in for the channel SDK's login result. */
package com.caohua.mwsdk;

public class LoginResult {
    private final boolean success;
    public final String sdkUserId;
    public final String sdkToken;
    public final String sdkUserName;
    public int hasAdult;
    public int userAge;

    public LoginResult(boolean success, String userId, String userName) {
        this.success = success;
        this.sdkUserId = userId;
        this.sdkToken = success ? "token-" + userId : null;
        this.sdkUserName = userName;
    }

    public boolean isSuccess() {
        return success;
    }
}
