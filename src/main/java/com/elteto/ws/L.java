/*
 * Wraps android.util.Log so that a message is printed only when level is at or below that call's
 * priority, and each call returns the message so it can wrap an expression in place. Since level
 * starts at Log.ERROR and nothing here changes it, only e() writes output.
 */
package com.elteto.ws;

import android.util.Log;

public class L {
    private static final String TAG = "robin";
    private static int level = Log.ERROR;

    /**
     * Printed in place of a null message, so toString() is never called on null.
     */
    private static final String NULL = ">NULL<";

    public static <T> T v(T msg) {
        return v(TAG, msg);
    }

    /**
     * Returns msg unchanged, e.g. int n = L.v(count) still assigns count when nothing is logged.
     */
    public static <T> T v(String tag, T msg) {
        if (level <= Log.VERBOSE)
            Log.v(tag, msg == null ? NULL : msg.toString());
        return msg;
    }

    public static <T> T d(T msg) {
        return d(TAG, msg);
    }

    public static <T> T d(String tag, T msg) {
        if (level <= Log.DEBUG)
            Log.d(tag, msg == null ? NULL : msg.toString());
        return msg;
    }

    public static <T> T i(T msg) {
        return i(TAG, msg);
    }

    public static <T> T i(String tag, T msg) {
        if (level <= Log.INFO)
            Log.i(tag, msg == null ? NULL : msg.toString());
        return msg;
    }

    public static <T> T w(T msg) {
        return w(TAG, msg);
    }

    public static <T> T w(String tag, T msg) {
        if (level <= Log.WARN)
            Log.w(tag, msg == null ? NULL : msg.toString());
        return msg;
    }

    public static <T> T e(T msg) {
        return e(TAG, msg);
    }

    public static <T> T e(String tag, T msg) {
        if (level <= Log.ERROR)
            Log.e(tag, msg == null ? NULL : msg.toString());
        return msg;
    }
}
