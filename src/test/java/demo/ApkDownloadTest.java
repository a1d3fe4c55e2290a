package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest extends Host {
    private static final byte[] APK = "PK\u0003\u0004 not really an apk".getBytes();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/x.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the download thread has started an activity or logged a failure. */
    private static Intent awaitDownload(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null || !log("ApkDownloadTools").isEmpty()) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download did not finish");
    }

    @Test
    public void downloadFetchesTheApkAndStartsItsInstall() throws Exception {
        MainActivity activity = start().get();
        MainActivity.downloadApk(base + "/x.apk", "2");
        Intent install = awaitDownload(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = activity.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(APK, in.readAllBytes());
        }
    }

    @Test
    public void failedDownloadStartsNothing() throws Exception {
        MainActivity activity = start().get();
        MainActivity.downloadApk(base + "/missing.apk", "0");
        assertNull(awaitDownload(activity));
        assertTrue(log("ApkDownloadTools").get(0).startsWith("下载失败"));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> MainActivity.downloadApk(base + "/x.apk", "4"));
    }

    @Test
    public void installedReceiverHearsPackagesWhileTheActivityLives() {
        ActivityController<MainActivity> controller = start();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle();
        assertEquals(4, log("ApkDownloadTools").size());
        assertEquals("android.intent.action.PACKAGE_ADDED: package:com.example.game", log("ApkDownloadTools").get(0));

        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
