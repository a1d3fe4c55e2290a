/*
 * Holds process-wide state for identifier suppliers: a context, a callback, three supplier
 * connections, a lock, a handler thread with its handler, and four cached strings. Every method
 * except the private constructor is native, so its body lives in a native library reached through
 * JNI.
 */
package com.bun.miitmdid.supplier.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class IdSupplierHelper {

    private static boolean initialized = false;
    private static IdSupplierHelper instance = null;
    private static Context context;
    private static IdCallback callback = null;

    private static SupplierConnection oaidConnection = null;
    private static SupplierConnection vaidConnection = null;
    private static SupplierConnection aaidConnection = null;

    /**
     * The lock is a plain Object created once at class load; it is the only reference field given
     * a non-null initial value.
     */
    private static Object lock = new Object();
    private static HandlerThread handlerThread = null;
    private static Handler handler = null;

    private static String savedId1 = null;
    private static String savedId2 = null;
    private static String savedId3 = null;
    private static String savedId4 = null;

    /**
     * The private constructor stops construction from outside; the static native a(Context) is the
     * only public method that returns an instance.
     */
    private IdSupplierHelper() {}

    /**
     * These methods have no Java body, so calling one before its native library is loaded throws
     * UnsatisfiedLinkError.
     */
    private static native void f();

    private static native void a(Context context, int code, String value);

    private native void b(int code, String value);

    public static native IdSupplierHelper a(Context context);

    public native void a(int code, String value);

    public native String b();

    public native boolean a();

    public native String a(String key);

    public native String b(String key);

    public static native String a(String key, String defaultValue);

    public static native void c();

    static native String access$1400(String value);

    static native IdCallback access$1600();

    static native Object access$1700();

}
