/*
 * Checks the affiliate activity in two ways. Joining a programme from the list the server sends
 * stores the type and an AM-prefixed id and shows them on the profile. For an existing Bronze
 * affiliate, switching the deal to Gold changes the server's balance, and the bank-detail form
 * rejects empty input before saving to both the profile and the server.
 */
package com.zenvidex.app;

import android.view.View;

import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.UserEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 22: the affiliate programme (AffliationActivity): join a programme from the downloaded list, then on the
 * profile change the deal (500 UIC) and the bank detail.
 */
public class AffiliateTest extends AppTestCase {

    /** The profile's dialog open now (shown with the user's email as its tag). */
    private static View dialogFragment(AffliationActivity activity) {
        // Pending transactions run first, so a dialog fragment that was just shown can be found by
        // its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(DEMO_EMAIL).getView();
    }

    @Test
    public void joiningAProgrammeShowsTheAffiliateProfile() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        AffliationActivity activity = start(AffliationActivity.class, null);
        View join = top(activity).getView();
        // The programme list comes from the server, so the test waits until a row reads Silver.
        waitUntil(() -> shown(join).contains("Silver"));
        tap(join, "Silver");
        tap(dialog(), "Yes");
        waitUntil(() -> shown(dialog()).contains(app.getString(R.string.affiliate_reg_msg)));
        tap(dialog(), "Okay");

        UserEntity stored = Repository.Companion.getUser(app);
        assertEquals("Silver", stored.getAffiliation_type());
        // Only the id's AM prefix is asserted; the profile must then show the same full id.
        assertTrue(stored.getAffiliation_id().startsWith("AM"));
        View profile = top(activity).getView();
        assertEquals("Silver", text(profile, R.id.txtDealStatus));
        assertEquals(stored.getAffiliation_id(), text(profile, R.id.txtAMId));
        assertEquals("Okafor Ada", text(profile, R.id.txtFullName));
    }

    @Test
    public void theProfileChangesTheDealAndTheBankDetail() throws Exception {
        // The user joins Bronze on the server before signing in, so the profile starts as an
        // affiliate.
        post("joinAffiliate", "{\"affiliation_type\":\"Bronze\",\"email\":\"" + DEMO_EMAIL + "\"}");
        signIn(DEMO, DEMO_PASSWORD);
        AffliationActivity activity = start(AffliationActivity.class, null);
        View profile = top(activity).getView();
        waitUntil(() -> text(profile, R.id.txtDealStatus).equals("Bronze"));

        profile.findViewById(R.id.txtDealStatus).performClick();
        View deal = dialogFragment(activity);
        waitUntil(() -> shown(deal).contains("Gold"));
        tap(deal, "Gold");
        tap(dialog(), "Yes");
        waitUntil(() -> text(profile, R.id.txtDealStatus).equals("Gold"));
        // After the switch to Gold, the server's balance must show a creditBalance of 9500.0.
        assertTrue(post("getAccountBalance", DEMO_EMAIL).contains("\"creditBalance\":9500.0"));

        profile.findViewById(R.id.txtBankName).performClick();
        View bank = dialogFragment(activity);
        bank.findViewById(R.id.btnContinue).performClick();
        // An empty bank form is refused with the required-field toast before any field is filled.
        assertEquals(app.getString(R.string.required_field), lastToast());
        type(bank, R.id.txtBankName, "Harvest Trust Bank");
        type(bank, R.id.txtAccName, "Ada Okafor");
        type(bank, R.id.txtAccNumber, "9876543210");
        bank.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> text(profile, R.id.txtAccNumber).equals("9876543210"));
        assertEquals("Harvest Trust Bank", text(profile, R.id.txtBankName));
        // The account number must reach the server's user record, not only the profile view.
        assertTrue(post("getUserDetail", "{\"email\":\"" + DEMO_EMAIL + "\"}").contains("\"acct_no\":\"9876543210\""));
    }
}
