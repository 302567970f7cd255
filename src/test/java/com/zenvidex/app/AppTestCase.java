package com.zenvidex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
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
        // Test runs side by side on one machine take the server's one port in turn.
        for (long end = System.currentTimeMillis() + 300000; server == null; Thread.sleep(100)) {
            try {
                server = StubServer.start(8765);
            } catch (java.io.UncheckedIOException busy) {
                if (System.currentTimeMillis() > end) throw busy;
            }
        }
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the steps while the server's place is taken by one that answers every call with the plain text, as a
     * failing gateway can, or, for null, by none at all; a fresh stand-in server comes back after them.
     */
    protected void whileServerAnswers(String text, Runnable steps) throws Exception {
        server.stop();
        HttpServer other = text == null ? null : HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        if (other != null) {
            other.createContext("/", exchange -> {
                byte[] body = text.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            other.start();
        }
        try {
            steps.run();
        } finally {
            if (other != null) other.stop(0);
            server = StubServer.start(8765);
        }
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

    /** The text of every TextView in the tree, one a line, once laid out on a tall screen (lists bind their rows). */
    protected static String shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps the view showing the text, or the clickable view (a list row) holding it; the main looper then runs. */
    protected static void tap(View root, String text) {
        shown(root);
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v == null) fail("no tappable " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The view tree of the dialog shown last that still shows. */
    protected static View dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) return dialogs.get(i).getWindow().getDecorView();
        fail("no dialog shows");
        return null;
    }

    /** The fragment on top in R.id.container, once the pending transactions ran. */
    protected static Fragment top(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The rows a list (RecyclerView or ListView) shows, laid out as on a tall screen. */
    protected static List<View> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The text of the view with that id in each row of a list. */
    protected static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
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

    /** Clicks the view with the id and waits until R.id.container shows a fragment of the type. */
    protected <F extends Fragment> F open(FragmentActivity activity, int id, Class<F> type) {
        activity.findViewById(id).performClick();
        waitUntil(() -> type.isInstance(top(activity)));
        return type.cast(top(activity));
    }

    /** Waits until the tree shows the text, then taps it. */
    protected void tapOnceShown(View root, String text) {
        waitUntil(() -> shown(root).contains(text));
        tap(root, text);
    }

    /** The message of the dialog shown last, while it shows, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
