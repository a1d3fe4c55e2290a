/*
 * Fetches an APK over HTTP on a new thread, writes it under the app's files directory and then
 * asks the platform to open it through a content URI. The nested ApkProvider turns that URI back
 * into a file in the same directory by its last path segment, so the file name built in
 * downloadAndInstall is the only link between the two. init must run before downloadAndInstall,
 * because the download thread reads the activity it stores. installedReceiver only logs each
 * broadcast it receives.
 */
package demo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an APK off the UI thread into the app's own storage, one file per helper, and starts
 * its install once the file is complete.
 */
public class ApkDownloadTools {
    private static final String TAG = "ApkDownloadTools";
    /**
     * Sent with the install intent and returned by ApkProvider.getType for every URI, so both
     * sides report the same type.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static MainActivity mMainActivity;
    private Activity mActivity;

    /**
     * Hears packages being installed or removed. MainActivity registers it in onStart.
     */
    public BroadcastReceiver installedReceiver;

    /**
     * Stores the activity that supplies the files directory, the package name and the UI thread,
     * and builds the receiver without registering it.
     */
    public void init(Activity activity) {
        mActivity = activity;
        installedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For a package broadcast this logs, for example,
                // "android.intent.action.PACKAGE_ADDED: package:com.example.game".
                Log.d(TAG, intent.getAction() + ": " + intent.getDataString());
            }
        };
    }

    /**
     * index only picks the file name: index "2" gives download_2.apk, first written as
     * download_2.apk.part, and a repeated index writes over the same files.
     */
    public void downloadAndInstall(final String url, final String index) {
        final String name = "download_" + index + ".apk";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writing under a ".part" name means the final name, which the URI refers to, only
                // appears once the whole body has been copied.
                File part = new File(mActivity.getFilesDir(), name + ".part");
                try {
                    // Any IOException, including a non-200 status, ends the thread here, so no
                    // install intent is started for a failed download.
                    download(url, part);
                } catch (IOException e) {
                    Log.e(TAG, "下载失败: " + url, e);
                    return;
                }
                // The rename gives the file the name that the content URI below carries.
                part.renameTo(new File(mActivity.getFilesDir(), name));
                // startActivity is posted to the UI thread because this code runs on the download
                // thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse("content://" + mActivity.getPackageName() + ".apk/" + name), APK_TYPE);
                        // The read grant lets the app that handles the intent open the URI through
                        // ApkProvider.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    }
                });
            }
        }).start();
    }

    /**
     * The status is checked before the output file is opened, so a 404 throws without creating the
     * file; otherwise the body is copied in 8 KB chunks until read returns -1.
     */
    private static void download(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // try-with-resources closes both streams even when a read or write throws, and
            // FileOutputStream truncates any earlier file of the same name.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            // Runs on success and when the status check throws.
            conn.disconnect();
        }
    }

    /**
     * Serves the downloaded APKs to the system installer, which cannot read the app's own storage.
     */
    public static class ApkProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports a successful load; no setup is needed because the files
            // directory is looked up on each call.
            return true;
        }

        /**
         * Only the last path segment is used, and the file is always opened read-only whatever
         * mode is requested; ParcelFileDescriptor.open throws FileNotFoundException when the file
         * does not exist.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getFilesDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return APK_TYPE;
        }

        /**
         * The provider serves files only, so the table operations do nothing and return null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
