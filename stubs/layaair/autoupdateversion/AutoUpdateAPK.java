/*
 * Stand-in for the LayaAir engine's APK update check. There is no update server here, so it
 * reports 1 (carry on) to the callback at once.
 */
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no update server: carry on");
        callback.onReceiveValue(1);
    }
}
