/*
 * Starts screens under Robolectric and checks that each one loads and shows content; none of these
 * checks follows a user's task on those screens. One test opens the four content screens and
 * compares each list's titles with the category that screen should show. The other test starts
 * every activity the manifest declares, handing each one the extra it needs. It then attaches a
 * long list of fragments to their host screens and requires each fragment to reach the resumed
 * state. The helpers with and show put a fragment's argument under the app's data key and attach
 * the fragment the way its host would.
 */
package com.zenvidex.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.zenvidex.app.academy.*;
import com.zenvidex.app.affliation.*;
import com.zenvidex.app.consultancy.*;
import com.zenvidex.app.farms.*;
import com.zenvidex.app.fragments.NoticeDialogFragment;
import com.zenvidex.app.model.ChatGroupEntity;
import com.zenvidex.app.model.ChatTopicEntity;
import com.zenvidex.app.model.CourseTopicEntity;
import com.zenvidex.app.model.ForumEntity;
import com.zenvidex.app.model.NewsEntity;
import com.zenvidex.app.model.NoticeEntity;
import com.zenvidex.app.model.UserEntity;
import com.zenvidex.app.utils.MyServiceType;
import com.zenvidex.app.utils.MyServices;
import com.zenvidex.app.wallet.*;
import com.alterel.widerpay.myutils.fragments.DatePickerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertTrue;

/**
 * Job 27 (FAQ, Help, Calendar, Terms: site content of the screen's category, kept in Room) and issue 8 (every
 * screen of the manifest starts, every fragment a screen hosts inflates, with the resources there are).
 */
public class ScreensTest extends AppTestCase {

    @Test
    public void eachContentScreenShowsItsCategoryFromRoom() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        SettingsActivity settings = start(SettingsActivity.class, null);
        settings.findViewById(R.id.terms).performClick();
        // Terms is reached by clicking the settings item, so it is built from the intent that
        // settings starts; the other three screens are started directly.
        Activity terms = Robolectric.buildActivity(TermsPrivacyActivity.class, started(settings)).setup().get();
        Map<Activity, List<String>> screens = new HashMap<>();
        screens.put(terms, asList("Terms and privacy"));
        screens.put(start(FaqActivity.class, null), asList("How do I fund my wallet?", "What is UIC?"));
        screens.put(start(HelpActivity.class, null), asList("Getting help"));
        screens.put(start(CalenderActivity.class, null), asList("Planting calendar"));
        // Each screen is waited on separately, so the HashMap's unordered iteration does not
        // matter; the titles must match exactly and in order.
        for (Map.Entry<Activity, List<String>> screen : screens.entrySet()) {
            RecyclerView list = screen.getKey().findViewById(R.id.recyclerView);
            waitUntil(() -> texts(list, R.id.txtTitle).equals(screen.getValue()));
        }
    }

    @Test
    public void everyActivityStartsAndEveryHostedFragmentInflates() throws Exception {
        UserEntity user = signIn(DEMO, DEMO_PASSWORD);
        ChatGroupEntity group = new ChatGroupEntity();
        group.setGroup_id("G-QUE-1");
        ForumEntity forum = new ForumEntity();
        forum.setTopic_id("1001");
        NewsEntity news = new NewsEntity();
        CourseTopicEntity topic = new CourseTopicEntity();
        topic.course_topic_id = "CT-1011";
        // The extras are keyed by fully qualified class name, the same string the manifest gives,
        // so extras.get finds each screen's value, or null for screens that need none.
        Map<String, Serializable> extras = new HashMap<>();
        extras.put(ChatRoomActivity.class.getName(), new ChatTopicEntity("T-TRN-1", "Soil preparation basics"));
        extras.put(ForumLoaderActivity.class.getName(), group);
        extras.put(ForumDetailActivity.class.getName(), forum);
        extras.put(FragmentLoaderActivity.class.getName(), new MyServices("Market", R.drawable.commerce, MyServiceType.MARKET));
        extras.put(NewsDetailActivity.class.getName(), news);
        // The payment screen takes a plain Double amount.
        extras.put(PaymentGatewayActivity.class.getName(), 500.0);
        extras.put(TrainingSeminarActivity.class.getName(), topic);
        for (ActivityInfo activity : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Activities in the com.facebook and com.google packages are skipped; every other
            // manifest entry must load as an Activity subclass, or asSubclass throws
            // ClassCastException.
            if (activity.name.startsWith("com.facebook") || activity.name.startsWith("com.google")) continue;
            start(Class.forName(activity.name).asSubclass(Activity.class), extras.get(activity.name));
        }

        AppCompatActivity loader = start(FragmentLoaderActivity.class, extras.get(FragmentLoaderActivity.class.getName()));
        // The same form instance is shown and is also handed to the date picker's factory.
        ApplicationForm form = new ApplicationForm();
        for (Fragment fragment : asList(new DercomaDashboardFragment(), new DerAcadDashboardFragment(),
                new DerFarmDashBoardFragment(), new AgricBusinessTrainingFragment(), new DigitalMarketingFragment(),
                new QuestionAndInterractionFragment(), with(new ChatTopicFragment(), group), new CourseFragment(),
                with(new CourseOverviewFragment(), "C-101"), new HireRequestFragment(), new SurveyFeedBackFragment(),
                new RequestForProposalFragment(), new StudentPortalViewFragment(), with(new StudentPortalEditFragment(), user),
                form, DatePickerFragment.Companion.NewInstance(form), new OffSiteFarmConsultFragment(),
                new OnSiteFarmManagementFragment(), new WealthManagement(), new FarmInvestmentFragment(),
                new ContactCustomerCareFragment(), new FarmerBuyerProfileCategoryFragment(),
                new FarmerBuyerUpdateCategoryFragment(), new BuyerFragment(), new FarmerUpdateFragment(),
                new DermishoFarmsLocationFragment(), new OwnFarmFragment(), new CapitalOneFragment(),
                new InvestmentFarmingFragment(), new FarmProfileFragment(), new TestimonyFragment()))
            show(loader, fragment);
        AppCompatActivity wallet = start(WalletActivity.class, null);
        for (Fragment fragment : asList(new EnterAmountFragment(), new EnterWithdrawalAmountFragment(),
                with(new EnterTransferAmountFragment(), user), new VerifyUserDialogFragment(), new ResponseDialogFragment()))
            show(wallet, fragment);
        AppCompatActivity affiliation = start(AffliationActivity.class, null);
        for (Fragment fragment : asList(new AffiliateProfileFragment(), new ChangeDealFragment(), new ChangeBankDetailFragment()))
            show(affiliation, fragment);
        show(start(NoticeboardActivity.class, null), with(new NoticeDialogFragment(), new NoticeEntity()));
    }

    /**
     * Stores the data under the key named by R.string.data, replacing any earlier arguments, and
     * returns the same fragment so it can be built inline in the lists above.
     */
    private Fragment with(Fragment fragment, Serializable data) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(app.getString(R.string.data), data);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** Shows the fragment as its screen does: a dialog on its own, any other in the screen's container. */
    private static void show(AppCompatActivity host, Fragment fragment) {
        FragmentManager manager = host.getSupportFragmentManager();
        // DEMO_EMAIL serves only as the dialog's tag.
        if (fragment instanceof DialogFragment) ((DialogFragment) fragment).show(manager, DEMO_EMAIL);
        else manager.beginTransaction().replace(R.id.container, fragment).commit();
        // A commit does not run at once, so pending transactions run here; without this, isResumed
        // would be checked before the fragment is attached. The assertion message is the class
        // name, which points to the fragment that failed.
        manager.executePendingTransactions();
        assertTrue(fragment.getClass().getName(), fragment.isResumed());
    }
}
