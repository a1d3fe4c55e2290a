/*
 * Checks that MainActivity's event, level and purchase calls reach Umeng: the game agent's log
 * shows each call, and Umeng's local database shows the events stored for sending after the
 * activity stops. The second test calls mBuy without starting the activity.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Umeng keeps static state for the whole JVM, and surefire gives each test class a JVM of its
 * own, so only one test here starts the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengTest extends Host {

    /** The event ids that Umeng has stored for sending, oldest first, once it has stored any. */
    private static List<String> storedEvents(MainActivity activity) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 seconds, stopping at the first read that finds
        // events; if ua.db never appears or stays empty the list comes back empty.
        List<String> events = new ArrayList<>();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(100);
            if (activity.getDatabasePath("ua.db").exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("ua.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                // Ids beginning with "$$" are left out, and ordering by id puts the oldest first.
                try (Cursor cursor = db.rawQuery("SELECT __e FROM __et WHERE __e NOT LIKE ? ORDER BY id", new String[] {"$$%"})) {
                    while (cursor.moveToNext()) {
                        events.add(cursor.getString(0));
                    }
                }
                db.close();
            }
        }
        return events;
    }

    @Test
    public void eventsLevelsAndPurchasesReachUmeng() throws Exception {
        ActivityController<MainActivity> controller = start();
        assertTrue(UMConfigure.getInitStatus());

        MainActivity.upEvent("e7", "name", "desc", "s1", "stage", "type", "t1", "ok");
        MainActivity.mStartLevel("3");
        MainActivity.mfinishLevel("3");
        MainActivity.mfailLevel("4");
        MainActivity.mBuy("sword", "2", "30");
        // The price text "30" arrives as 30.0, so it is parsed as a number.
        assertEquals(Arrays.asList("level_start {level=3}", "level_finish {level=3}", "level_fail {level=4}",
                "buy {number=2, item=sword, price=30.0}"), log("UMGameAgent"));

        // Stopping the activity is what the test expects to leave all five events stored.
        controller.pause().stop();
        assertEquals(Arrays.asList("e7", "level_start", "level_finish", "level_fail", "buy"), storedEvents(controller.get()));
    }

    @Test
    public void purchaseWithTextThatIsNotANumberThrows() {
        // A count that is not a number makes mBuy throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> MainActivity.mBuy("sword", "two", "30"));
    }
}
