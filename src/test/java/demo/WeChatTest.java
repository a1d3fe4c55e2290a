/*
 * Checks, under Robolectric, that MainActivity's static WeChat calls turn into the intents the
 * WeChat SDK sends. A test that expects a send first registers a fake WeChat package and its entry
 * activity with the shadow package manager. It then starts the activity through Host.start, makes
 * the call, and reads the extras of the next started activity. The last test installs nothing and
 * turns on activity checking, then asserts that no start was recorded.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest extends Host {

    /** Plays WeChat's part: its package and the entry activity that takes the SDK's requests. */
    private static void installWeChat() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        // The WeChat SDK reads this meta-data key to learn which API level the installed WeChat
        // supports.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        pm.installPackage(info);
        // Without this activity, the intent the SDK builds would resolve to no target.
        pm.addActivityIfNotPresent(new ComponentName("com.tencent.mm", "com.tencent.mm.plugin.base.stub.WXEntryActivity"));
    }

    @Test
    public void loginAsksWeChatForTheUserInfoScope() {
        installWeChat();
        MainActivity activity = start().get();
        MainActivity.wxLogin();
        // getNextStartedActivity removes and returns the next recorded start, so each test reads
        // the intent its own call produced.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", intent.getComponent().getClassName());
        // In the WeChat SDK, command type 1 is the send-auth request and 2, used below, is
        // send-message. The default 0 makes a missing extra fail here rather than pass by chance.
        assertEquals(1, intent.getIntExtra("_wxapi_command_type", 0));
        assertEquals("snsapi_userinfo", intent.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void shareSendsTheTextToWeChat() {
        installWeChat();
        MainActivity activity = start().get();
        MainActivity.wxShare("come and play");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("_wxapi_command_type", 0));
        assertEquals("come and play", intent.getStringExtra("_wxtextobject_text"));
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        // With checking on, any start whose intent resolves to no activity throws instead of being
        // recorded. No WeChat is installed, so nothing can resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = start().get();
        MainActivity.wxLogin();
        MainActivity.wxShare("come and play");
        // Passes only if neither call recorded a start and neither threw, since checkActivities
        // makes any attempt to reach the missing WeChat throw.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
