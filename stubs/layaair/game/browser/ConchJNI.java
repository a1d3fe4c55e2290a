/*
 * Stand-in for the LayaAir engine's script bridge. No script runs here, so RunJS writes to the
 * log what the game would receive.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS: " + script);
    }
}
