/*
 * Shows a short toast with the application context; callers must be on the main thread.
 */
package com.hc.friendtrack.utils;

import android.widget.Toast;

import com.hc.friendtrack.App;

public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
