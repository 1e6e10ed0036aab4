/*
 * Base for Robolectric tests: before each test it signs in a default user and starts the local
 * AppServer on the base URL's port, and stops it afterwards.
 */
package com.hc.friendtrack;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Semaphore;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        signIn("13800000001");
        // Using the port of base_url points the app's Retrofit client at this server.
        server = new AppServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(APPConfig.PREFS, Context.MODE_PRIVATE).edit();
    }

    protected static void signIn(String userName) {
        prefs().putString(APPConfig.USER_NAME, userName).commit();
    }

    /** Runs the network tasks queued so far and delivers their replies. */
    protected static void drain() {
        Semaphore done = new Semaphore(0);
        // The network executor has one thread, so this release runs only after every earlier task;
        // idling the main looper then delivers their posted replies.
        AppExecutors.runNetworkIO(done::release);
        done.acquireUninterruptibly();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
