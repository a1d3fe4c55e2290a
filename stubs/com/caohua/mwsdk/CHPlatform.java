/*
 * Stand-in for the channel SDK's platform (a sign-in and payment service, not rebuilt here). It
 * answers through the listener on the main thread: init succeeds, login signs in the one guest
 * account (and fails without a network), exit(true) asks before reporting onExit. Role data,
 * events and lifecycle calls are written to the log.
 */
package com.caohua.mwsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class CHPlatform {
    private static final String TAG = "CHPlatform";
    private static final String GUEST_USER_ID = "guest";
    private static final CHPlatform sInstance = new CHPlatform();
    private ISdkEventListener mListener;
    private Activity mActivity;

    public static CHPlatform getInstance() {
        return sInstance;
    }

    public void setSDKListener(ISdkEventListener listener) {
        mListener = listener;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void init(Activity activity) {
        mActivity = activity;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onResult(1, 0, "init success");
                mListener.onInitResult(new InitResult());
            }
        });
    }

    public void login(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // In this stub, login is decided only by whether a connected network exists: it shows no
        // account screen and asks no server, unlike a real sign-in. Connected gives success with
        // id and name "guest"; offline gives failure with both null.
        final boolean online = info != null && info.isConnected();
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onLoginResult(new LoginResult(online, online ? GUEST_USER_ID : null));
            }
        });
    }

    public void setRoleInfo(UserExtraData data) {
        Log.i(TAG, "setRoleInfo: dataType=" + data.getDataType() + " roleId=" + data.getRoleID());
    }

    public void event(EventBean event, UserExtraData data) {
        Log.i(TAG, "event: eventId=" + event.getEventId() + " dataType=" + data.getDataType());
    }

    public boolean isSupportMethod(CHMethod method) {
        return method == CHMethod.Exit;
    }

    public void exit(boolean showDialog) {
        Log.i(TAG, "exit: " + showDialog);
        if (!showDialog) {
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage("确定退出游戏?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onExit();
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }

    public ChannelInfo getChannelInfo() {
        return new ChannelInfo();
    }

    private void lifecycle(String call) {
        Log.d(TAG, call);
    }

    public void onCreate(Activity activity) {
        lifecycle("onCreate");
    }

    public void onPause(Activity activity) {
        lifecycle("onPause");
    }

    public void onStop(Activity activity) {
        lifecycle("onStop");
    }

    public void onStart(Activity activity) {
        lifecycle("onStart");
    }

    public void onRestart(Activity activity) {
        lifecycle("onRestart");
    }

    public void onNewIntent(Intent intent) {
        lifecycle("onNewIntent");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        lifecycle("onConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        lifecycle("onRequestPermissionsResult");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle("onActivityResult");
    }
}
