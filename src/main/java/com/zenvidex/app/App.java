/*
 * Starts fetching notices through Repository as soon as the application's base context is
 * attached, before any activity is created.
 */
package com.zenvidex.app;

import android.app.Application;
import android.content.Context;

import com.zenvidex.app.data.Repository;

public class App extends Application {

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        prepDownloads();
    }

    private void prepDownloads(){
        Repository.Companion.getNotice(this);
    }
}
