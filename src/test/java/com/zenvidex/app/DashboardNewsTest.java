/*
 * Drives the main dashboard, the news list and the noticeboard as the signed-in demo user, and
 * checks Repository.saveNews directly against the DAO. dashboard() signs in and starts
 * MainActivity. badge reads the counter inside a toolbar item's action view, and bold tells unread
 * news rows by their title typeface. The news and noticeboard tests open their screens from those
 * badges and check that reading one item lowers its badge from 2 to 1. The last test saves one
 * active and one inactive item and observes that both DAO queries return only the active one.
 */
package com.zenvidex.app;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalrotra.com.data.AppDatabase;
import app.dalrotra.com.data.DaoHelper;

import com.zenvidex.app.data.Repository;
import com.zenvidex.app.fragments.NoticeDialogFragment;
import com.zenvidex.app.model.NewsEntity;
import com.zenvidex.app.utils.MyServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 6 (dashboard), 11 (news) and 12 (noticeboard), and the Repository's news store (issue 3).
 */
public class DashboardNewsTest extends AppTestCase {

    private MainActivity dashboard() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        return start(MainActivity.class, null);
    }

    /**
     * The counter sits inside the menu item's action view, so it is reached through getActionView
     * and not the item itself.
     */
    private static TextView badge(MainActivity main, int item) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(item).getActionView()
                .findViewById(R.id.txtCounter);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Unread news rows have a bold title. A null typeface counts as not bold.
     */
    private static boolean bold(View row) {
        Typeface face = ((TextView) row.findViewById(R.id.txtTitle)).getTypeface();
        return face != null && face.getStyle() == Typeface.BOLD;
    }

    @Test
    public void dashboardShowsTheUserBalanceAndBadgesAndEachTileOpensItsScreen() throws Exception {
        MainActivity main = dashboard();
        // The demo user starts with 10,000.00 UIC, the figure the course and chat tests subtract
        // from.
        waitUntil(() -> text(main.findViewById(R.id.txtAmount)).equals("10,000.00 UIC"));
        assertEquals("Okafor Ada", text(main.findViewById(R.id.txtFullName)));
        assertEquals(DEMO_EMAIL, text(main.findViewById(R.id.txtEmail)));
        assertNotNull(((ImageView) main.findViewById(R.id.profile_image)).getDrawable());
        TextView notices = badge(main, R.id.chatMenu);
        waitUntil(() -> notices.getVisibility() == View.VISIBLE && text(notices).equals("2"));
        // At this point the news badge is invisible, while the noticeboard badge shows 2.
        assertEquals(View.INVISIBLE, badge(main, R.id.newsMenu).getVisibility());

        shadowOf(main).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), started(main).getComponent().getClassName());

        // The expected target of each of the first 11 tiles, in order: the class name without its
        // package, plus the MyServices type when the intent carries one. For example, the second
        // tile must give "FragmentLoaderActivity ACAD".
        String[] screens = {"FragmentLoaderActivity CONSULTANCY", "FragmentLoaderActivity ACAD",
                "FragmentLoaderActivity FARM", "NewsActivity", "FragmentLoaderActivity MARKET", "AffliationActivity",
                "CalenderActivity", "ProfileViewActivity", "WalletActivity", "FaqActivity", "HelpActivity"};
        List<View> tiles = rows((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("dashboard").getView());
        // The tile list is the dashboard fragment's view, found by its tag, and it must hold 12
        // tiles.
        assertEquals(12, tiles.size());
        for (int i = 0; i < screens.length; i++) {
            tiles.get(i).performClick();
            Intent intent = started(main);
            MyServices service = (MyServices) intent.getSerializableExtra(app.getString(R.string.data));
            assertEquals(screens[i], intent.getComponent().getClassName().replace("com.zenvidex.app.", "")
                    + (service == null ? "" : " " + service.serviceType));
        }
        // The 12th tile opens no screen; it shows an alert dialog instead.
        tiles.get(11).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void newsListsSearchesRefreshesAndReadingAnItemDropsTheBadge() throws Exception {
        MainActivity main = dashboard();
        // The badge's parent is the clickable action view that starts NewsActivity.
        TextView badge = badge(main, R.id.newsMenu);
        ((View) badge.getParent()).performClick();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, started(main)).setup().get();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // Both items load and the badge shows 2 unread.
        waitUntil(() -> rows(list).size() == 2 && text(badge).equals("2"));
        assertEquals(asList("Poultry feed prices fall", "Planting season opens"), texts(list, R.id.txtTitle));

        SearchView search = news.findViewById(R.id.search);
        // Neither title contains the query, yet the second item matches, so the search looks
        // beyond titles. Clearing the query restores both rows.
        search.setQuery("MAIZE", false);
        assertEquals(asList("Planting season opens"), texts(list, R.id.txtTitle));
        search.setQuery("", false);
        assertEquals(2, rows(list).size());

        SwipeRefreshLayout swipe = news.findViewById(R.id.swipeRefresh);
        news.onRefresh();
        // The spinner shows at once and clears when loading ends. A refresh under a failing server
        // must still leave both items listed.
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> !swipe.isRefreshing());
        whileServerAnswers("Service unavailable", () -> {
            news.onRefresh();
            settle();
        });
        assertEquals(2, rows(list).size());

        rows(list).get(0).performClick();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started(news)).setup().get();
        assertEquals("Poultry feed prices fall", text(detail.findViewById(R.id.txtTitle)));
        // Opening the first item marks it read: the badge drops to 1 and that row loses its bold
        // title, while the second row stays bold.
        waitUntil(() -> text(badge).equals("1") && !bold(rows(list).get(0)));
        assertTrue(bold(rows(list).get(1)));
    }

    @Test
    public void noticeboardShowsANoticeAndOpeningItDropsTheBadge() throws Exception {
        MainActivity main = dashboard();
        TextView badge = badge(main, R.id.chatMenu);
        // The badge's parent is the action view that opens the noticeboard.
        waitUntil(() -> text(badge).equals("2"));
        ((View) badge.getParent()).performClick();
        NoticeboardActivity board = Robolectric.buildActivity(NoticeboardActivity.class, started(main)).setup().get();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(list).size() == 2);
        // The notice is picked by its title because the order of the notices is not asserted.
        rows(list).get(texts(list, R.id.txtTitle).indexOf("Maintenance")).performClick();
        waitUntil(() -> !board.getSupportFragmentManager().getFragments().isEmpty());
        NoticeDialogFragment notice = (NoticeDialogFragment) board.getSupportFragmentManager().getFragments().get(0);
        assertEquals("The wallet is offline on Sunday from 1am to 3am.",
                text(notice.getView().findViewById(R.id.txtMessage)));
        // Opening the notice marks it read, lowering the badge from 2 to 1.
        waitUntil(() -> text(badge).equals("1"));
    }

    @Test
    public void saveNewsKeepsTheActiveItemAndDropsTheInactiveOne() {
        // inactive is never given setActive(1), so it must be dropped by saveNews, while active
        // survives.
        NewsEntity active = new NewsEntity(), inactive = new NewsEntity();
        active.setId("A");
        active.setActive(1);
        inactive.setId("B");
        DaoHelper db = AppDatabase.Companion.getInstance(app).taskDao();
        Repository.Companion.saveNews(db, new NewsEntity[]{active, inactive});
        // Both DAO queries are observed with observeForever, which stores each latest list in
        // shown. The wait ends when each list holds exactly one item, and both must be item A.
        List<NewsEntity>[] shown = new List[2];
        db.fetchNews().observeForever(list -> shown[0] = list);
        db.fetchUnreadNews().observeForever(list -> shown[1] = list);
        waitUntil(() -> shown[0] != null && shown[0].size() == 1 && shown[1] != null && shown[1].size() == 1);
        assertEquals("A", shown[0].get(0).getId());
        assertEquals("A", shown[1].get(0).getId());
    }
}
