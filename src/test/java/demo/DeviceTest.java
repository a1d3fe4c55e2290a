/*
 * Checks MainActivity's device helpers through Robolectric shadows: clipboard copy with its toast,
 * vibration, and muting music while the activity is paused. The last two tests show that muting
 * depends on the channel SDK having reported init.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends Host {

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        MainActivity activity = start().get();
        // Besides filling the clipboard, copy shows a toast.
        MainActivity.copy("openid-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("openid-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateOnceOrPlayThePatternOnce() {
        MainActivity activity = start().get();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // "once" gives a single 1000 ms vibration.
        MainActivity.vibrateShort("once");
        assertEquals(1000, vibrator.getMilliseconds());
        MainActivity.vibrateShort("twice");
        // Any other value plays the pattern {1000, 1000, 2000, 50}; a repeat of -1 means it plays
        // once.
        assertArrayEquals(new long[] {1000, 1000, 2000, 50}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }

    @Test
    public void musicIsMutedOnPauseAndRestoredOnResume() {
        ActivityController<MainActivity> controller = start();
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Volume 7 must be saved and set to 0 on pause, then put back on resume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        controller.pause();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.resume();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void musicIsLeftAloneBeforeTheChannelReportsInit() {
        // With the main looper paused, the channel's init report stays queued, so the pause below
        // comes before init.
        shadowOf(Looper.getMainLooper()).pause();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        controller.pause();
        // Before init the pause must not mute, and after the report is delivered the resume must
        // still leave 7.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        idle();
        controller.resume();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
