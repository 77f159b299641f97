/*
 * Reports whether every permission in PERMISSIONS_STORAGE is currently granted to the app,
 * checking them one at a time through ContextCompat with the given Activity.
 */
package com.elteto.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public class PermissionsUtils {

    /**
     * The app keeps its caches, downloads and pictures on external storage.
     */
    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermissions(Activity activity) {
        for (String permission : PERMISSIONS_STORAGE) {
            // Stops at the first permission not granted; a permission that was denied and one
            // never asked for both fail here.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
