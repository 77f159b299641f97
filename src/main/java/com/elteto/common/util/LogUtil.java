/*
 * Logs to Logcat and appends the same message to Chainfor.log under Contants.baseFileName, but
 * only after setDebugMode(true); by default every call is dropped. Each line in the file carries a
 * timestamp, the app version, the Android release and the device model before the message, and
 * OkHttp logs can be routed here through MyOkHttpLog.
 */
package com.elteto.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.elteto.common.Contants;
import com.elteto.view.main.App;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.logging.HttpLoggingInterceptor;

public class LogUtil {

    private static boolean ifDebug = false;

    public static void setDebugMode (boolean debug) {
        LogUtil.ifDebug = debug;
    }

    public static void i(String tag, String msg) {
        if (ifDebug) {
            // A null message is logged as the text null rather than passed on.
            if (msg == null) {
                msg = "null";
            }
            Log.i(tag, msg);
            saveLogFile(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (ifDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.e(tag, msg);
            saveLogFile(msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ifDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.d(tag, msg);
            saveLogFile(msg);
        }
    }

    public static void w(String tag, String msg) {
        if (ifDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.w(tag, msg);
            saveLogFile(msg);
        }
    }

    @SuppressLint({"SimpleDateFormat", "SdCardPath"})
    private static void saveLogFile (String content) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        Date firstDate = new Date(System.currentTimeMillis());
        String str = formatter.format(firstDate);
        // The app version is read through App.getInstance, so the App must already be set up
        // before any debug log is written.
        sb.append(str
                + "  app版本号:" + ChainforUtils.getAppVersion(App.getInstance())
                + "  android版本号:" + Build.VERSION.RELEASE
                + "  型号:" + Build.MODEL
        );
        sb.append(" : " + content);
        sb.append("\n");
        try {
            File fileDir = new File(Contants.baseFileName + "/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File files = new File(fileDir, "Chainfor.log");
            if (!files.exists()) {
                files.createNewFile();
            }
            // Opened in append mode, so the log grows across calls and runs and is never trimmed
            // here.
            try (FileOutputStream fileOutputStream = new FileOutputStream(files, true)) {
                fileOutputStream.write(sb.toString().getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class MyOkHttpLog implements HttpLoggingInterceptor.Logger {
        @Override
        public void log (String message) {
            // HTTP log lines share the debug switch and the file with the app's own logs.
            LogUtil.d("OkHttp", message);
        }
    }
}
