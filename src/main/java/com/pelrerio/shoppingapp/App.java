/*
 * Creates the shared PrefsManager once, when the application starts, unless one already exists.
 */
package com.pelrerio.shoppingapp;

import android.app.Application;

import app.util.PrefsManager;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (PrefsManager.instance == null){
            PrefsManager.instance = new PrefsManager(this);
        }
    }
}
