/*
 * Reads the app's display name from resources and its version name from the package manager.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.hc.friendtrack.App;
import com.hc.friendtrack.R;

public class AppInfoUtils {

    public static String getAppName() {
        return App.getInstance().getString(R.string.app_name);
    }

    public static String getAppVersionName() {
        Context context = App.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
