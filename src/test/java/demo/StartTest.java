/*
 * Checks MainActivity's startup: the engine under the splash, the config.ini flags for the update
 * check and the network check, the offline dialog and its two buttons, and which lifecycle calls
 * reach the channel SDK and the engine. Tests that change config.ini do so before start, since the
 * flags are read at startup.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Host {

    @Test
    public void startShowsTheEngineUnderTheSplashUntilTheGameHidesIt() {
        MainActivity activity = start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(activity.isLoad);
        // The engine's first log is its start with the standalone index.js URL.
        assertEquals("engine started: http://stand.alone.version/index.js", log("GameEngine").get(0));
        assertTrue(content.getChildCount() > 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());

        JSBridge.hideSplash();
        // No idle is needed: runOnUiThread from the main thread runs the dismiss at once.
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void updateFlagHandsTheCheckToAutoUpdateApk() throws Exception {
        // With the update flag set, the check goes to AutoUpdateAPK, which logs once, and the game
        // still loads.
        useConfig("IsHandleUpdateAPK=1\nCheckNetwork=1\n");
        assertTrue(start().get().isLoad);
        assertEquals(1, log("AutoUpdateAPK").size());
    }

    @Test
    public void noNetworkAsksForSettingsAndChecksAgainOnReturn() {
        setOnline(false);
        MainActivity activity = start().get();
        assertFalse(activity.isLoad);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        // The positive button opens the wireless settings for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        setOnline(true);
        // Returning from settings, even cancelled, checks the network again, and the game loads
        // now that the device is online.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isLoad);
    }

    @Test
    public void noNetworkAndNoFinishes() {
        setOnline(false);
        MainActivity activity = start().get();
        // The negative button finishes the activity instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkCheckOffStartsWithoutANetwork() throws Exception {
        // CheckNetwork=0 skips the check, so the game loads offline with no dialog.
        useConfig("IsHandleUpdateAPK=0\nCheckNetwork=0\n");
        setOnline(false);
        assertTrue(start().get().isLoad);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lifecycleReachesTheChannelSdkAndTheEngine() {
        ActivityController<MainActivity> controller = start();
        controller.pause().stop().restart().start().resume().destroy();
        assertTrue(log("CHPlatform").containsAll(Arrays.asList("onCreate", "onPause", "onStop", "onRestart", "onStart")));
        // The engine gets only resume, pause and destroy, while the channel SDK also gets stop,
        // restart and start.
        assertEquals(Arrays.asList("engine started: http://stand.alone.version/index.js", "onResume", "onPause", "onResume", "onDestory"),
                log("GameEngine"));
    }
}
