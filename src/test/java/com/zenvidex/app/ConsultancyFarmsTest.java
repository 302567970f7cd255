/*
 * Exercises the Consultancy, Farms and Market dashboards. open() signs in, starts
 * FragmentLoaderActivity with a MyServices entry for the tile, and keeps the loader and the top
 * fragment's view in fields. openOn taps an entry and returns whatever fragment is then on top, so
 * open() must run before it. The consultancy and farm tests check required-field toasts, that a
 * failed submit keeps the typed input, and that a successful one raises counters in the server's
 * user detail. The market test checks slides, products and the options menu, and that the slider's
 * timer thread ends when its fragment is detached.
 */
package com.zenvidex.app;

import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvidex.app.utils.MyServiceType;
import com.zenvidex.app.utils.MyServices;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 19-21: the Consultancy, Farms and Market tiles, each opening its dashboard in FragmentLoaderActivity.
 */
public class ConsultancyFarmsTest extends AppTestCase {
    /**
     * Request body for getUserDetail, a JSON object carrying the demo email; the booking counters
     * in the reply are checked after each successful submit.
     */
    private static final String DEMO_DETAIL = "{\"email\":\"" + DEMO_EMAIL + "\"}";
    private FragmentLoaderActivity loader;
    /**
     * Later screens are all opened from this first view again, without navigating back to it.
     */
    private View dash;

    private void open(MyServiceType tile) throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        loader = start(FragmentLoaderActivity.class, new MyServices(tile.name(), R.drawable.plus, tile));
        // Must be read after start so the dashboard fragment is already on top.
        dash = top(loader).getView();
    }

    /** Taps the dashboard's entry and gives the screen it opened on top. */
    private View openOn(View on, String text) {
        tap(on, text);
        return top(loader).getView();
    }

    private View openOn(View on, int button) {
        on.findViewById(button).performClick();
        return top(loader).getView();
    }

    @Test
    public void consultancyBooksConsultationAndFarmManagementAndShowsItsInformation() throws Exception {
        open(MyServiceType.CONSULTANCY);
        View form = openOn(dash, "Book an On-site Farm Consultation");
        // An empty form must be refused with the required-field toast.
        form.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.required_field), lastToast());
        Spinner nature = form.findViewById(R.id.natureOfConsultation);
        nature.setSelection(((ArrayAdapter<String>) nature.getAdapter()).getPosition("On-site visit"));
        assertEquals("On-site visit", nature.getSelectedItem());
        type(form, R.id.txtProblem, "Maize leaves turn yellow");
        // The failed submission must leave the problem text in place. The next submit then
        // succeeds, shows the confirmation dialog and clears the field.
        whileServerAnswers("Service unavailable", () -> {
            form.findViewById(R.id.btnContinue).performClick();
            settle();
        });
        assertEquals("Maize leaves turn yellow", text(form, R.id.txtProblem));
        form.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> shown(dialog()).contains(app.getString(R.string.offsite_farm_consult)));
        assertEquals("", text(form, R.id.txtProblem));

        View farm = openOn(dash, "Book an On-site Farm Management");
        type(farm, R.id.farmBudget, "500000");
        type(farm, R.id.txtFarmSize, "5 ha");
        type(farm, R.id.txtHowSoon, "Next month");
        farm.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> shown(dialog()).contains(app.getString(R.string.onsite_farm_management)));
        String detail = post("getUserDetail", DEMO_DETAIL);
        // After one consultation and one farm-management booking, the detail must count exactly 1
        // of each. The reply itself is the assertion message, so a failure prints it.
        assertTrue(detail, detail.contains("\"consultantno\":\"1\"") && detail.contains("\"managedfarmno\":\"1\""));
        type(farm, R.id.farmBudget, "300000");
        type(farm, R.id.txtFarmSize, "2 ha");
        type(farm, R.id.txtHowSoon, "This week");
        // The new values are typed after a successful booking, and a failed second booking must
        // keep them.
        whileServerAnswers("Service unavailable", () -> {
            farm.findViewById(R.id.btnContinue).performClick();
            settle();
        });
        assertEquals("This week", text(farm, R.id.txtHowSoon));

        View chooser = openOn(dash, "Farmer Profile or Offtakers / Buyer's profile");
        // The profile chooser is an intermediate screen, and the buyer profile is reached through
        // its button.
        View buyer = openOn(chooser, R.id.buyerProfile);
        waitUntil(() -> shown(buyer).contains("Buyers and offtakers"));
        View care = openOn(dash, "Contact Greenfield Customer Care");
        waitUntil(() -> shown(care).contains("Customer care"));
    }

    @Test
    public void farmsListProfileInvestmentAndInformation() throws Exception {
        open(MyServiceType.FARM);
        // The farm list is opened under a null server answer and popped at once. settle lets that
        // pending work run after the pop, which must not crash the loader.
        whileServerAnswers(null, () -> {
            dash.findViewById(R.id.derFarmAndLocation).performClick();
            loader.getSupportFragmentManager().executePendingTransactions();
            loader.getSupportFragmentManager().popBackStackImmediate();
            settle();
        });
        View farms = openOn(dash, R.id.derFarmAndLocation);
        waitUntil(() -> shown(farms).contains("Green Acres") && shown(farms).contains("Sunrise Poultry"));
        View profile = openOn(dash, R.id.farmProfile);
        // Waiting on the manager's name covers the profile's load before the farm size is read.
        waitUntil(() -> text(profile, R.id.txtGeneralManager).equals("Ada Okafor"));
        assertEquals("20 ha", text(profile, R.id.txtFarmSize));

        View invest = openOn(dash, R.id.investFarmProject);
        // The investment form arrives prefilled with the farm's address, and clearing it must
        // trigger the required-field toast.
        assertEquals("12 Farm Road, Ibadan", text(invest, R.id.txtAddress));
        type(invest, R.id.txtAddress, "");
        invest.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.required_field), lastToast());
        type(invest, R.id.txtAddress, "3 Market Street, Ibadan");
        whileServerAnswers("Service unavailable", () -> {
            invest.findViewById(R.id.btnContinue).performClick();
            settle();
        });
        // The retry after the failed attempt must be accepted. The detail then counts exactly one
        // investment, so the failed attempt was not recorded.
        invest.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> String.valueOf(lastToast()).startsWith("Your request has been received"));
        assertTrue(post("getUserDetail", DEMO_DETAIL).contains("\"investmentno\":\"1\""));

        TextView own = openOn(dash, R.id.ownAFarmWithDermisho).findViewById(R.id.txtLink);
        // The text must be a live link: a LinkMovementMethod to make it clickable and exactly one
        // URLSpan.
        assertTrue(own.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(1, ((Spanned) own.getText()).getSpans(0, own.length(), URLSpan.class).length);
        View capital = openOn(dash, R.id.capitalOneProject);
        waitUntil(() -> shown(capital).contains("Capital One project"));
        View testimony = openOn(dash, R.id.testimonyGallery);
        waitUntil(() -> shown(testimony).contains("Testimony"));
    }

    @Test
    public void marketShowsSlidesAndProductsAndItsMenuOpensTheWallet() throws Exception {
        // The number of timer threads is taken before the market opens, so the later checks count
        // only the slider's own thread.
        long timers = timerThreads();
        open(MyServiceType.MARKET);
        ViewPager slides = dash.findViewById(R.id.vp_products);
        // Four slides; selecting index 2 through the indicator must move the pager to the same
        // page.
        assertEquals(4, slides.getAdapter().getCount());
        ((CirclePageIndicator) dash.findViewById(R.id.indicator)).setCurrentItem(2);
        assertEquals(2, slides.getCurrentItem());
        RecyclerView products = dash.findViewById(R.id.recycler);
        assertTrue(shown(products).contains("Fresh and Fully grown fruits"));
        assertEquals(6, products.getAdapter().getItemCount());

        // The options menu is built on a MenuBuilder and fed through the activity's panel
        // callbacks, so its own inflation and item handling run before items are invoked.
        Menu menu = new MenuBuilder(loader);
        loader.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        loader.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        menu.performIdentifierAction(R.id.search, 0);
        assertEquals("Update coming soon!!!", lastToast());
        menu.performIdentifierAction(R.id.bal, 0);
        assertEquals(WalletActivity.class.getName(), started(loader).getComponent().getClassName());

        // Exactly one new timer must be running while the slider shows, and detaching its fragment
        // must end it, bringing the count back.
        assertEquals(timers + 1, timerThreads());
        loader.getSupportFragmentManager().beginTransaction().detach(top(loader)).commitNow();
        waitUntil(() -> timerThreads() == timers);
    }

    /** The slider's timers that still run, each on its own thread. */
    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a serial number, so this counts every
        // live Timer thread in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
