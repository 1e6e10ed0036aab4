/*
 * Reads the signed-in user's name, QQ number and toll flag from one private SharedPreferences file
 * reached through App, and wipes that file on sign-out.
 */
package com.hc.friendtrack;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in state, written by a sign-in that is not part of this code. */
public class APPConfig {

    public static final String PREFS = "app_config";
    public static final String USER_NAME = "userName";
    public static final String IS_TOLL = "isToll";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUserName() {
        // Gives an empty string when no name is stored, as after clear().
        return prefs().getString(USER_NAME, "");
    }

    public static String getQQ() {
        return prefs().getString("qq", "");
    }

    public static boolean isToll() {
        return prefs().getBoolean(IS_TOLL, false);
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
