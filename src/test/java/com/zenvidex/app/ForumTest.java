/*
 * Drives the forum screens under Robolectric and checks each outcome twice: in the views the
 * screens show, and in what the server returns for the same topic. The static helpers read server
 * state through Gson, open a popup by clicking its button, and pick an item by calling the popup's
 * listener directly, so a test can follow a screen action with a server check. Each test signs in
 * first, because which menus appear depends on who is signed in. Screens reached by a click are
 * built from the intent the previous screen started, so the tests follow the app's own navigation.
 */
package com.zenvidex.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenvidex.app.model.ChatGroupEntity;
import com.zenvidex.app.model.CommentEntity;
import com.zenvidex.app.model.ForumEntity;
import com.zenvidex.app.model.JsonResponse;
import com.zenvidex.app.utils.MyServiceType;
import com.zenvidex.app.utils.MyServices;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16, the forum: a group's topics, a topic's comments and counts, and the author's own topic (issue 9, 2 and 3).
 * Seeded: group G-QUE-1 holds topic 1001 (tunde's, with one comment of demo's) and 1002 (demo's).
 */
public class ForumTest extends AppTestCase {

    /** The server's reply to a call, read as the app reads it. */
    private static JsonResponse server(String method, String body) {
        // Any failure of the call or of parsing becomes an AssertionError, which is unchecked, so
        // topic and comments can be used inside waitUntil conditions and still fail the test with
        // the cause attached.
        try {
            return new Gson().fromJson(post(method, body), JsonResponse.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches only group G-QUE-1's topic list and matches the id with equals; an id from another
     * group, or one already deleted, gives null, which the last test relies on.
     */
    private static ForumEntity topic(String id) {
        for (ForumEntity topic : server("getForum", "G-QUE-1").getForumList())
            if (topic.getTopic_id().equals(id)) return topic;
        return null;
    }

    private static List<String> comments(String topicId) {
        List<String> texts = new ArrayList<>();
        // The topic id is placed into the JSON body by plain concatenation; the list keeps the
        // server's order, and a test that compares it with equals depends on that order.
        for (CommentEntity c : server("getComments", "{\"topic_id\":\"" + topicId + "\"}").getCommentList())
            texts.add(c.getComment());
        return texts;
    }

    private static Menu popup(View button) {
        // The click must open its popup at once, since the latest popup menu is read straight
        // after; otherwise an earlier popup, or null, would be returned.
        button.performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    private static void choose(int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The chosen item goes straight to the item listener rather than through a shown menu; an
        // id the menu lacks makes findItem return null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aGroupsTopicsOpenWithCountsAndTakeAComment() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        FragmentLoaderActivity academy = start(FragmentLoaderActivity.class,
                new MyServices("Academy", R.drawable.acad, MyServiceType.ACAD));
        academy.findViewById(R.id.btnQuestion).performClick();
        // The row is picked by its title rather than by position, so the order of the two groups
        // does not matter.
        waitUntil(() -> academy.findViewById(R.id.lstGHire) != null && rows(academy.findViewById(R.id.lstGHire)).size() == 2);
        RecyclerView groups = academy.findViewById(R.id.lstGHire);
        rows(groups).get(texts(groups, R.id.txtTitle).indexOf("Crop Questions")).performClick();

        ForumLoaderActivity loader = Robolectric.buildActivity(ForumLoaderActivity.class, started(academy)).setup().get();
        RecyclerView topics = loader.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(topics).size() == 2);
        // Order matters here: row 1 is topic 1001, whose detail and single comment the rest of the
        // test checks.
        assertEquals(asList("Cassava stem rot", "Best time to plant maize?"), texts(topics, R.id.txtTitle));
        rows(topics).get(1).performClick();

        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class, started(loader)).setup().get();
        assertEquals("When should I plant maize in the south-west?", text(detail.findViewById(R.id.txtContent)));
        ListView list = detail.findViewById(R.id.listView);
        // The server's view count for 1001 must read 11 once the detail is open.
        waitUntil(() -> rows(list).size() == 1 && topic("1001").getView().equals("11"));
        // One like is tried while the server answers "Service unavailable" and one normally; the
        // server's counts must then end at 3 likes and 2 shares.
        whileServerAnswers("Service unavailable", () -> {
            detail.findViewById(R.id.like).performClick();
            settle();
        });
        detail.findViewById(R.id.like).performClick();
        detail.findViewById(R.id.share).performClick();
        // Share opens the system chooser rather than a single app.
        assertEquals(Intent.ACTION_CHOOSER, started(detail).getAction());
        waitUntil(() -> topic("1001").getTopic_like().equals("3") && topic("1001").getShare().equals("2"));

        // An empty comment is refused with the required-field toast, and nothing new is listed.
        detail.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.required_field), lastToast());
        ((EditText) detail.findViewById(R.id.txtComment)).setText("Mulch after planting.");
        detail.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> rows(list).size() == 2);
        assertTrue(texts(list, R.id.commentText).contains("Mulch after planting."));
        assertTrue(comments("1001").contains("Mulch after planting."));
        // The new comment's row is found by its text, because its position in the list is not
        // fixed.
        popup(rows(list).get(texts(list, R.id.commentText).indexOf("Mulch after planting.")).findViewById(R.id.btnMore));
        choose(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list).size() == 1);
    }

    @Test
    public void theAuthorOfACommentEditsAndDeletesIt() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        // Topic 1001's only comment belongs to the signed-in user, so its more button must be
        // visible.
        ForumDetailActivity detail = start(ForumDetailActivity.class, topic("1001"));
        ListView list = detail.findViewById(R.id.listView);
        waitUntil(() -> rows(list).size() == 1);
        View more = rows(list).get(0).findViewById(R.id.btnMore);
        assertEquals(View.VISIBLE, more.getVisibility());

        popup(more);
        choose(R.id.edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.txtComment)).setText("Plant after the first steady rains.");
        edit.findViewById(R.id.btnSubmit).performClick();
        // The edit must replace the text in the list and on the server, leaving one comment rather
        // than adding a second.
        waitUntil(() -> texts(list, R.id.commentText).equals(asList("Plant after the first steady rains.")));
        assertEquals(asList("Plant after the first steady rains."), comments("1001"));

        // A delete confirmed while the server is unavailable must leave the comment listed; the
        // same steps then run against a working server and empty both lists.
        whileServerAnswers("Service unavailable", () -> {
            popup(rows(list).get(0).findViewById(R.id.btnMore));
            choose(R.id.delete);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
        });
        assertEquals(1, rows(list).size());
        popup(rows(list).get(0).findViewById(R.id.btnMore));
        choose(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(list).isEmpty());
        assertEquals(asList(), comments("1001"));
    }

    @Test
    public void theAuthorAloneGetsTheTopicMenuAndBothItems() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        // Topic 1002 belongs to the signed-in user, so the option menu shows both Edit and Delete;
        // once the other seeded user is signed in, the same topic hides the menu.
        ForumDetailActivity own = start(ForumDetailActivity.class, topic("1002"));
        View menu = own.findViewById(R.id.optionMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        Menu items = popup(menu);
        assertTrue(items.findItem(R.id.edit).isVisible() && items.findItem(R.id.delete).isVisible());

        signIn("tunde", "tunde1234");
        ForumDetailActivity other = start(ForumDetailActivity.class, topic("1002"));
        assertEquals(View.GONE, other.findViewById(R.id.optionMenu).getVisibility());
    }

    @Test
    public void theAuthorEditsATopicWhichStaysListedEditedThenDeletesIt() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        ChatGroupEntity group = new ChatGroupEntity();
        group.setGroup_id("G-QUE-1");
        ForumLoaderActivity loader = start(ForumLoaderActivity.class, group);
        RecyclerView topics = loader.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(topics).size() == 2);
        // A like tried on row 1 while the server is unavailable must leave both rows in place.
        whileServerAnswers("Service unavailable", () -> {
            rows(topics).get(1).findViewById(R.id.txtLike).performClick();
            settle();
        });
        assertEquals(2, rows(topics).size());
        // Row 0 is topic 1002, the signed-in user's own, so its detail offers the option menu.
        rows(topics).get(0).performClick();
        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class, started(loader)).setup().get();

        popup(detail.findViewById(R.id.optionMenu));
        choose(R.id.edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText title = edit.findViewById(R.id.txtPartner);
        // A title made only of a space counts as empty and gets the required-field toast.
        title.setText(" ");
        edit.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.required_field), lastToast());
        title.setText("Cassava stem rot in the rains");
        edit.findViewById(R.id.btnContinue).performClick();
        // The new title must appear in the list still open behind the detail, in the detail's
        // title, and on the server.
        waitUntil(() -> texts(topics, R.id.txtTitle).contains("Cassava stem rot in the rains"));
        assertEquals("Cassava stem rot in the rains", text(detail.findViewById(R.id.txtTitle)));
        assertEquals("Cassava stem rot in the rains", topic("1002").getTitle());

        popup(detail.findViewById(R.id.optionMenu));
        choose(R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete finishes the detail and leaves one row; after that the server no
        // longer lists 1002.
        waitUntil(() -> detail.isFinishing() && rows(topics).size() == 1);
        assertNull(topic("1002"));
    }
}
