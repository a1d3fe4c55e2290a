/*
 * Lets the game script dismiss MainActivity's splash dialog once the game has loaded.
 */
package demo;

import android.app.Activity;

/**
 * Calls that the game script makes once it runs.
 */
public class JSBridge {
    /**
     * hideSplash calls runOnUiThread on this, so it must be set first.
     */
    public static Activity mMainActivity = null;

    /**
     * The game calls this once it has loaded. The splash is dismissed on the UI thread.
     */
    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismiss();
            }
        });
    }
}
