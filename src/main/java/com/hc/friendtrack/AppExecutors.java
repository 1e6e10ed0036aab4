/*
 * Runs network tasks on one background thread, one at a time, in the order they were queued.
 */
package com.hc.friendtrack;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final Executor NETWORK_IO = Executors.newSingleThreadExecutor();

    public static void runNetworkIO(Runnable task) {
        NETWORK_IO.execute(task);
    }
}
