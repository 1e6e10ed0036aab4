/*
 * Stores the running Application statically so utilities get a Context; getInstance is null before
 * onCreate.
 */
package com.hc.friendtrack;

import android.app.Application;

/**
 * Gives the utils their context.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
