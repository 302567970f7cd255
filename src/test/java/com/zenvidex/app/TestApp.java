package com.zenvidex.app;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app as Robolectric runs it in tests. Robolectric does not create the manifest's content providers, so this
 * creates the two the libraries start themselves with (Facebook's SDK, Picasso), as the system does before the
 * application's onCreate. The Facebook SDK's background work (settings and token requests to Facebook's servers)
 * is handed to an executor that drops it, so no test leaves this machine.
 */
public class TestApp extends App {
    @Override
    protected void attachBaseContext(Context context) {
        FacebookSdk.setExecutor(task -> { });
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        super.onCreate();
    }
}
