/*
 * Opens the web and feedback screens from the application context, so callers need no Activity.
 */
package com.hc.friendtrack.utils;

import android.content.Intent;

import com.hc.friendtrack.App;
import com.hc.friendtrack.ui.activity.FeedbackActivity;
import com.hc.friendtrack.ui.activity.WebActivity;

public class JumpUtils {

    /** type 0 is the user agreement, 1 the privacy policy. */
    public static void goWeb(int type, boolean flag) {
        start(new Intent(App.getInstance(), WebActivity.class).putExtra(WebActivity.TYPE, type));
    }

    public static void goFeedback() {
        start(new Intent(App.getInstance(), FeedbackActivity.class));
    }

    private static void start(Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; Android
        // throws without it.
        App.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
