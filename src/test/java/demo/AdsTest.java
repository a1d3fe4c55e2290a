/*
 * Drives MainActivity's ad calls on a started activity and checks the content view's children, the
 * dialogs, the ExportJavaFunction log and the script calls recorded under ConchJNI. Startup leaves
 * two script calls, for init and login, so ad callbacks are read from index 2 onward.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends Host {

    private static ViewGroup content(MainActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void splashAdLiesOverTheGameUntilSkipped() {
        ViewGroup content = content(start().get());
        // The game view plus the splash ad; clicking the ad at index 1 must remove it.
        assertEquals(2, content.getChildCount());
        content.getChildAt(1).performClick();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void splashAdIsRemovedWhenItsCountdownEnds() {
        ViewGroup content = content(start().get());
        // Running the main looper 10 seconds forward lets the splash countdown finish without a
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void rewardVideoPlaysAndRewards() {
        start();
        MainActivity.openVideo("1", "rewardVideo");
        idle();
        assertEquals(Collections.singletonList("CallBackToJS: MainActivity.openVideo = success"), log("ExportJavaFunction"));
        // Entries 0 and 1 are the init and login callbacks from startup.
        assertEquals("RunJS: gameToolsManager.video_Back(\"success|rewardVideo|\");", js().get(2));
    }

    @Test
    public void rewardVideoOfflineReportsTheError() {
        start();
        setOnline(false);
        MainActivity.openVideo("1", "rewardVideo");
        idle();
        assertEquals(Collections.singletonList("CallBackToJS: MainActivity.openVideo = 广告获取失败，请您检查网络"), log("ExportJavaFunction"));
        // Offline, the callback carries the error text and the game is sent only "false|", with no
        // type.
        assertEquals(Collections.singletonList("RunJS: gameToolsManager.video_Back(\"false|\");"), js().subList(2, js().size()));
    }

    @Test
    public void nativeAdIsAddedAtTheBottomAndDeleted() {
        ViewGroup content = content(start().get());
        // Clearing the splash ad first leaves only the game view, so each added ad raises the
        // count from 1.
        content.getChildAt(1).performClick();
        MainActivity.openVideo("1", "NativeVideo");
        idle();
        assertEquals(2, content.getChildCount());
        View ad = content.getChildAt(1);
        // The native ad is placed at the bottom right of the content frame.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);

        MainActivity.deleteNativeVideo();
        idle();
        assertEquals(1, content.getChildCount());

        // Eleven opens add eleven views, 1 + 11 = 12 children, and a single deleteNativeVideo
        // removes all of them.
        for (int i = 0; i < 11; i++) {
            MainActivity.openVideo("1", "NativeVideo");
        }
        idle();
        assertEquals(12, content.getChildCount());
        MainActivity.deleteNativeVideo();
        idle();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void nativeAdDeletedBeforeItShowsIsTakenDownWhenItShows() {
        ViewGroup content = content(start().get());
        content.getChildAt(1).performClick();
        MainActivity.openVideo("1", "NativeVideo");
        // The delete runs while the ad is still queued, so the ad must be taken down once it
        // shows, leaving just the game view.
        MainActivity.deleteNativeVideo();
        idle();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void interstitialShowsAndItsCloseLoadsTheNext() {
        start();
        MainActivity.openVideo("1", "InterstitialVideo");
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(Collections.singletonList("CallBackToJS: MainActivity.openVideo = success"), log("ExportJavaFunction"));

        first.dismiss();
        idle();
        // Closing the interstitial is what sends video_Back to the game.
        assertEquals("RunJS: gameToolsManager.video_Back(\"success|InterstitialVideo|\");", js().get(2));
        MainActivity.openVideo("1", "InterstitialVideo");
        idle();
        // The next open must show a new dialog, not the closed one.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownVideoTypeIsIgnored() {
        start();
        // The splash is the latest dialog, so an unchanged latest dialog means "Banner" opened
        // none.
        Dialog splash = ShadowDialog.getLatestDialog();
        MainActivity.openVideo("1", "Banner");
        idle();
        // Still only the two startup calls, so nothing reached the game.
        assertEquals(2, js().size());
        assertEquals(splash, ShadowDialog.getLatestDialog());
    }
}
