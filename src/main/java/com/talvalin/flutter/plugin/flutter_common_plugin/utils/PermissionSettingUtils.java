/*
 * Wraps an activity and, on openSettings, starts the system screen with this app's details. The
 * screen is chosen by a package: URI built from the activity's package name.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's settings screen, where the user can grant permissions.
 */
public class PermissionSettingUtils {

    private final Activity activity;

    private PermissionSettingUtils(Activity activity) {
        this.activity = activity;
    }

    public static PermissionSettingUtils from(Activity activity) {
        return new PermissionSettingUtils(activity);
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Started from the activity itself, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
