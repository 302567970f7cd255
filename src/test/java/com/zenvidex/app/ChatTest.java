/*
 * Drives the academy chat flow end to end, with server state checked through post. topicsOf walks
 * from the academy menu to one group's topic list, and both tests start from it. The first test
 * checks that a paid topic debits the demo account before its room's activity is started. It also
 * checks that a new user gets an "Insufficient funds" dialog and no started activity. The second
 * test opens a free topic's room, checks message order and that the topic's unread counter
 * disappears, then sends a message and confirms the server stored it.
 */
package com.zenvidex.app;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvidex.app.academy.AgricBusinessTrainingFragment;
import com.zenvidex.app.academy.ChatTopicFragment;
import com.zenvidex.app.academy.DigitalMarketingFragment;
import com.zenvidex.app.model.ChatTopicEntity;
import com.zenvidex.app.model.JsonResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: chat groups of the academy, their topics (paid ones charged first) and the chat room.
 */
public class ChatTest extends AppTestCase {

    /** The academy menu, its button pressed, then the named group of the list that button shows. */
    private RecyclerView topicsOf(FragmentLoaderActivity screen, int button, Class<? extends Fragment> list, int listId, String group) {
        // The wait on top(screen) makes sure the topic fragment is in place before
        // R.id.recycler_view is looked up, so the returned list belongs to the topics screen and
        // not the group list.
        open(screen, button, list);
        tapOnceShown(screen.findViewById(listId), group);
        waitUntil(() -> top(screen) instanceof ChatTopicFragment);
        return screen.findViewById(R.id.recycler_view);
    }

    @Test
    public void paidTopicIsChargedBeforeItsRoomOpensAndShortFundsAreRefused() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        FragmentLoaderActivity screen = academy();
        AgricBusinessTrainingFragment groups = open(screen, R.id.btnAgricBusiness, AgricBusinessTrainingFragment.class);
        SwipeRefreshLayout refresh = groups.getView().findViewById(R.id.swipeRefresh);
        // The first load must end before the refresh under the "Service unavailable" answer. The
        // test only needs the screen to survive that error. Popping the group list afterwards lets
        // topicsOf reopen it from the academy menu with a fresh load.
        waitUntil(() -> !refresh.isRefreshing());
        whileServerAnswers("Service unavailable", () -> {
            groups.onRefresh();
            waitUntil(() -> !refresh.isRefreshing());
        });
        screen.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView topics = topicsOf(screen, R.id.btnAgricBusiness, AgricBusinessTrainingFragment.class, R.id.recyclerView,
                "Crop Production Training");
        // The row shows the price joined to the currency with no space, and matching the whole
        // string confirms the topic is listed as paid with its amount.
        waitUntil(() -> shown(topics).contains("Greenhouse masterclass\n500.00UIC"));
        tap(topics, "Greenhouse masterclass");
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ChatTopicEntity topic = (ChatTopicEntity) started(screen).getSerializableExtra(app.getString(R.string.data));
        assertEquals("T-TRN-2", topic.chat_topic_id);
        // Worked number: the demo account starts at 10,000 UIC (as the dashboard test shows), so
        // 9500 means the 500 UIC topic was charged exactly once.
        assertEquals(9500, new Gson().fromJson(post("getAccountBalance", DEMO_EMAIL), JsonResponse.class).getAcctBalance().creditBalance, 0);

        // The freshly created user has no credit, so the paid topic in the Digital Marketing group
        // must be refused with a dialog, and no room activity may be started.
        signInNewUser("kemi");
        FragmentLoaderActivity other = academy();
        tapOnceShown(topicsOf(other, R.id.btnDigital, DigitalMarketingFragment.class, R.id.lstGHire, "Selling Produce Online"), "Paid ads clinic");
        waitUntil(() -> dialogMessage() != null && dialogMessage().startsWith("Insufficient funds"));
        assertNull(started(other));
    }

    @Test
    public void roomLoadsTheConversationMarksItReadAndSends() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        FragmentLoaderActivity screen = academy();
        RecyclerView topics = topicsOf(screen, R.id.btnAgricBusiness, AgricBusinessTrainingFragment.class, R.id.recyclerView,
                "Crop Production Training");
        // The row is awaited first because counter() dereferences it; the counter must read 2
        // unread messages before the room is opened.
        waitUntil(() -> row(topics, "Soil preparation basics") != null && "2".equals(counter(topics).getText().toString()));

        tap(topics, "Soil preparation basics");
        // The tap only records the intent in Robolectric, so the room activity is built by hand
        // from that started intent.
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, started(screen)).setup().get();
        RecyclerView chats = room.findViewById(R.id.recyclerView);
        waitUntil(() -> shown(chats).contains("Then work in compost."));
        // The older message must be listed above the newer one, so the room keeps the
        // conversation's order.
        assertTrue(shown(chats).indexOf("Test your soil pH before planting.") < shown(chats).indexOf("Then work in compost."));
        // Opening the room marks the topic read, which hides the counter on the topic list that is
        // still alive underneath.
        waitUntil(() -> counter(topics).getVisibility() == View.GONE);

        ((EditText) room.findViewById(R.id.editLayout).findViewById(R.id.txtMessage)).setText("How deep should I plough?");
        // The text is typed into the field inside editLayout before the send button is clicked.
        room.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> shown(chats).contains("How deep should I plough?"));
        // Lets pending work finish so the sent message has reached the server before getChats for
        // the same topic is queried.
        settle();
        assertTrue(post("getChats", "T-TRN-1").contains("How deep should I plough?"));
    }

    /** The row of a list on screen that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        // findViewsWithText appends into found, so the first child that adds a match is returned.
        // Rows that are not laid out are not children and are not found.
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Throws if the "Soil preparation basics" row is not on screen, so callers first wait for that
     * row.
     */
    private static TextView counter(RecyclerView topics) {
        return row(topics, "Soil preparation basics").findViewById(R.id.txtCounter);
    }
}
