/*
 * Stand-in for the LayaAir engine's callback to the game script. No script runs here, so it
 * writes to the log what the game would receive.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", "CallBackToJS: " + cls.getSimpleName() + "." + method + " = " + value);
    }
}
