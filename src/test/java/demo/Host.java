/*
 * Base of the tests: start builds MainActivity through create, start and resume, idle runs the
 * main looper's queued tasks, setOnline sets or clears the active network, and log and js read
 * ShadowLog by tag. useConfig overwrites config.ini in place, and restoreConfig, run after every
 * test, writes the saved bytes back.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** What the tests share: the device's network, config.ini, the main looper and the log. */
abstract class Host {
    /**
     * Null until useConfig runs, which tells restoreConfig whether there is anything to write
     * back.
     */
    private Path configFile;
    private byte[] shippedConfig;

    ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void idle() {
        // Runs only tasks due now; delayed tasks need idleFor, as AdsTest uses for the splash
        // countdown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how offline is shown; online is a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Messages logged under a tag, oldest first. */
    static List<String> log(String tag) {
        // A new list on each call, so callers may filter it.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game script received through ConchJNI.RunJS. */
    static List<String> js() {
        return log("ConchJNI");
    }

    /** Replaces the config.ini that MainActivity reads from the class path until the test ends. */
    void useConfig(String ini) throws IOException, URISyntaxException {
        // The class path resource is a real file, which is rewritten in place after its bytes are
        // saved.
        configFile = Paths.get(MainActivity.class.getResource("/assets/config.ini").toURI());
        shippedConfig = Files.readAllBytes(configFile);
        Files.write(configFile, ini.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void restoreConfig() throws IOException {
        if (configFile != null) {
            Files.write(configFile, shippedConfig);
        }
    }
}
