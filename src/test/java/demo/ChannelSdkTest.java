/*
 * Checks MainActivity's channel SDK paths: startup init and login, tourist ids, role data, custom
 * events and the exit flow. It reads what the channel SDK logged under CHPlatform, what the game
 * received through Host.js, and the dialogs raised on the back key.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest extends Host {

    @Test
    public void initThenLoginReachTheGame() {
        MainActivity activity = start().get();
        // Startup sends exactly two calls, init and then a guest login carrying the tourist id.
        assertEquals(Arrays.asList("RunJS: gameToolsManager.sdkInit_Back(\"success|\");",
                "RunJS: gameToolsManager.login_Back(\"success|guest|" + activity.getTouristId() + "|\");"), js());
    }

    @Test
    public void failedLoginSendsNothingToTheGame() {
        start();
        setOnline(false);
        // Offline, the login failure is only logged under LayaNative and the game gets no third
        // call.
        MainActivity.sdkLogin();
        idle();
        assertEquals(2, js().size());
        assertTrue(log("LayaNative").contains("===登录异常===="));
    }

    @Test
    public void touristIdIsTheSerialOrBuildIdFollowedByTheAndroidId() {
        // Set before start so the activity reads "a1" as the Android id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        MainActivity activity = start().get();
        String serial = Build.SERIAL;
        try {
            // SERIAL is a static final field, so it is replaced by reflection; "SN9" followed by
            // "a1" gives "SN9a1".
            ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN9");
            assertEquals("SN9a1", activity.getTouristId());
            // A serial of "unknown" falls back to Build.ID, giving Build.ID + "a1".
            ReflectionHelpers.setStaticField(Build.class, "SERIAL", "unknown");
            assertEquals(Build.ID + "a1", activity.getTouristId());
        } finally {
            // Restored so later tests in the same JVM see the real serial.
            ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
        }
    }

    @Test
    public void roleDataReachesTheChannelWithItsDataType() {
        start();
        // Four calls give three channel calls, logged with dataType 2, 1 and 3 in that order.
        for (String type : new String[] {"1", "2", "3", "4"}) {
            MainActivity.setUserInfo(type, "r1,100");
        }
        // The role id sent to the channel is the tourist id, whatever role text is passed.
        String role = " roleId=" + MainActivity.app.getTouristId();
        assertEquals(Arrays.asList("setRoleInfo: dataType=2" + role, "setRoleInfo: dataType=1" + role,
                "setRoleInfo: dataType=3" + role), channelCalls("setRoleInfo"));
    }

    @Test
    public void customEventReachesTheChannelWithExtraDataOfTypeOne() {
        start();
        MainActivity.upEvent("e7", "name", "desc", "s1", "stage", "type", "t1", "ok");
        assertTrue(log("CHPlatform").contains("event: eventId=e7 dataType=1"));
    }

    @Test
    public void backKeyAndBackPressGoThroughTheChannelExitToGameExit() {
        MainActivity activity = start().get();
        // The back key raises a dialog; its negative button must return to the game.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog keyDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(keyDialog.isShowing());
        keyDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button ends in System.exit(0), so a SecurityManager whose checkExit throws
        // turns the exit into an exception from idle instead of ending the JVM.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission lets the manager be installed and later replaced.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SecurityException exit = assertThrows(SecurityException.class, Host::idle);
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so a failed assertion does not leave exits blocked.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        // Across the key path and the press path the channel receives three exit calls, in this
        // order.
        assertEquals(Arrays.asList("exit: true", "exit: true", "exit: false"), channelCalls("exit"));
    }

    /** What the channel SDK logged of the calls whose name starts with prefix. */
    private static List<String> channelCalls(String prefix) {
        // log returns a new list, so removeIf leaves ShadowLog's own records untouched.
        List<String> calls = log("CHPlatform");
        calls.removeIf(call -> !call.startsWith(prefix));
        return calls;
    }
}
