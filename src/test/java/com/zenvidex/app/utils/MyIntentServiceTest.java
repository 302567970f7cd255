/*
 * Runs MyIntentService jobs and checks their effects in the Room database and the notification
 * manager. Each test sends one job through handle, which builds the service with Robolectric and
 * calls onHandleIntent on a worker thread, joining it before returning. poll then reads the result
 * back, retrying until a row shows up.
 */
package com.zenvidex.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.AppTestCase;
import com.zenvidex.app.R;
import com.zenvidex.app.model.ChatEntity;

import generic.alterel.widerpay.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MyIntentService's jobs against the running stand-in server, read back from Room.
 */
public class MyIntentServiceTest extends AppTestCase {
    private final Context context = app;

    @Test
    public void accountBalanceStoresTheServersBalance() throws Exception {
        handle(R.string.account_balance, "tunde@example.com");
        assertEquals("2500", poll("select dermishoUIC from account_balance_entity where email = ?", "tunde@example.com"));
    }

    @Test
    public void noticesAreStoredAndOnlyNewOnesNotifiedWhenTheSwitchIsOn() throws Exception {
        // The switch is turned on before the first job runs, because the notification checks that
        // follow depend on it.
        new MySharedPreference(context).setShowNotification(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        handle(R.string.notice_entity, null);
        assertEquals("Welcome", poll("select title from notice_entity where notice_id = ?", "NT1"));
        // The notification is looked up by id 100, and its title is expected to be Maintenance,
        // not the Welcome notice checked above.
        Notification shown = shadowOf(manager).getNotification(100);
        assertEquals("Maintenance", shadowOf(shown).getContentTitle().toString());

        // Clearing every notification first means a null below shows that the repeat job posted
        // nothing, rather than finding the first job's notification.
        manager.cancelAll();
        handle(R.string.notice_entity, null);
        assertNull(shadowOf(manager).getNotification(100));
    }

    @Test
    public void ownChatIsStoredReadSentAndMarkedSent() throws Exception {
        ChatEntity chat = new ChatEntity();
        chat.setChat_id("3000000000001");
        chat.setChat_topic_id("T-DIG-1");
        chat.setEmail("demo@example.com");
        chat.setMessage("Sell by the crate");
        handle(R.string.chat_entity, chat);
        // Both conditions must hold before poll gets a row, so it keeps waiting until the chat is
        // marked SENT.
        assertEquals("READ", poll("select readReadStatus from chat_entity where chat_id = ? and sendStatus = 'SENT'", "3000000000001"));
    }

    /** Runs one job as the service's worker thread would. */
    private void handle(int action, Serializable data) throws InterruptedException {
        Intent intent = new Intent(context, MyIntentService.class).setAction(context.getString(action));
        if (data != null) intent.putExtra(context.getString(R.string.data), data);
        // create() runs the service's onCreate. The intent is not delivered through startService;
        // the worker thread below hands it to onHandleIntent directly.
        MyIntentService service = Robolectric.buildService(MyIntentService.class, intent).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        worker.join();
    }

    /** The first column of the first row, queried off the main thread until there is one (or 5 s pass). */
    private String poll(String sql, String arg) throws InterruptedException {
        // A one-element array lets the lambda write a result that this method can read.
        String[] value = {null};
        // It tries up to 100 times with 50 ms pauses, about 5 s in all. If no row appears, it
        // returns null and the caller's assertEquals fails.
        for (int i = 0; i < 100 && value[0] == null; i++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskExecutors.Companion.getInstance().execute(() -> {
                try (Cursor cursor = AppDatabase.Companion.getInstance(context).query(sql, new Object[]{arg})) {
                    if (cursor.moveToFirst()) value[0] = cursor.getString(0);
                }
                done.countDown();
                return Unit.INSTANCE;
            });
            // The latch holds the test thread until the executor's query has finished.
            done.await();
            // A row whose first column is null also counts as missing, so polling goes on.
            if (value[0] == null) Thread.sleep(50);
        }
        return value[0];
    }
}
