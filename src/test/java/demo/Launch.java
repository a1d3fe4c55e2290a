/*
 * Runs MainActivity once through Robolectric's full startup and prints whether the splash dialog
 * is showing afterwards.
 */
package demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity as Android's launcher does, with Robolectric as the host. Not a test:
 * README's start command runs it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // At this point the game has not called JSBridge.hideSplash, so the splash is expected to
        // still be showing.
        System.out.println("MainActivity resumed; splash showing: " + MainActivity.mSplashDialog.isShowing());
    }
}
