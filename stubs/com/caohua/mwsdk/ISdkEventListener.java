/* Stand-in for the channel SDK's listener, through which it answers the game. */
package com.caohua.mwsdk;

public interface ISdkEventListener {
    void onResult(int eventType, int code, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(LoginResult result);

    void onSwitchLogin(LoginResult result);

    void onPayResult(PayResult result);

    void onExit();

    void onLogout();
}
