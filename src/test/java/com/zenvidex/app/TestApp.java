package com.zenvidex.app;

import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * The app as Robolectric runs it in tests: the Facebook SDK's background work (settings and token
 * requests to Facebook's servers) is handed to an executor that drops it, so no test leaves this machine.
 */
public class TestApp extends App {
    @Override
    protected void attachBaseContext(Context context) {
        FacebookSdk.setExecutor(task -> { });
        super.attachBaseContext(context);
    }
}
