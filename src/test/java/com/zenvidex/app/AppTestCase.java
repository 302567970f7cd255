package com.zenvidex.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.utils.MyServiceType;
import com.zenvidex.app.utils.MyServices;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server (from its seed) and a fresh database for each test, and the
 * waits that let the app's own threads, services and main looper run as they would on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String DEMO = "demo", DEMO_EMAIL = "demo@example.com", DEMO_PASSWORD = "demo1234";
    protected final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = startOnFreePort();
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper and the services the app started until the condition holds (10 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives the app's background work (network replies, Room writes, services) a moment, then runs what it posted. */
    protected void settle() {
        long end = System.currentTimeMillis() + 700;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts each service the app asked for, as the system would. */
    protected void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores the server's user, as a successful login does. */
    protected UserEntity signIn(String username, String password) throws Exception {
        String json = post("verifyUser", "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}");
        MySharedPreference pref = new MySharedPreference(app);
        pref.setUser(json);
        pref.setStudentPortal(json);
        return new Gson().fromJson(json, UserEntity.class);
    }

    /** One call to the stand-in server, as the app makes it. */
    protected static String post(String method, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8765/api").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write((method + "=" + URLEncoder.encode(body, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    protected <T extends Activity> T start(Class<T> type, Serializable data) {
        Intent intent = new Intent(app, type);
        if (data != null) intent.putExtra(app.getString(R.string.data), data);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** The server on its fixed port, once a test run of another checkout on this machine has let the port go. */
    private static StubServer startOnFreePort() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 300000; ; Thread.sleep(200)) {
            try {
                return StubServer.start(8765);
            } catch (UncheckedIOException busy) {
                if (System.currentTimeMillis() > end) throw busy;
            }
        }
    }

    /** Registers a new user (an empty wallet) and signs them in. */
    protected UserEntity signInNewUser(String username) throws Exception {
        post("registerUser", "{\"username\":\"" + username + "\",\"email\":\"" + username
                + "@example.com\",\"password\":\"secret12\",\"firstname\":\"New\",\"lastname\":\"User\"}");
        return signIn(username, "secret12");
    }

    /** The academy menu, as its dashboard tile opens it. */
    protected FragmentLoaderActivity academy() {
        return start(FragmentLoaderActivity.class, new MyServices("Academy", R.drawable.acad, MyServiceType.ACAD));
    }

    /** The fragment on top in the activity's R.id.container. */
    protected static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Clicks the view with the id and waits until the container shows a fragment of the type. */
    protected <F extends Fragment> F open(FragmentActivity activity, int id, Class<F> type) {
        activity.findViewById(id).performClick();
        waitUntil(() -> type.isInstance(shown(activity)));
        return type.cast(shown(activity));
    }

    /** The row of a list on screen that shows the text, or null. */
    protected static View row(RecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /** Waits for the row that shows the text, and clicks it. */
    protected void tap(RecyclerView list, String text) {
        waitUntil(() -> row(list, text) != null);
        row(list, text).performClick();
    }

    /** The message of the dialog on screen, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
