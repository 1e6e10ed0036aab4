package com.hc.friendtrack.ui.activity.login;

import android.app.Activity;

/** The login page; signing in is not part of this code. */
public class LoginActivity extends Activity {
}
