/*
 * Drives the wallet screen through its dashboard fragment and the fragments and dialogs that
 * fragment opens, and confirms each money movement against the balance the server reports.
 * openWallet signs in and sets the shared fields wallet and dash, so every test calls it first.
 * After a flow returns to the dashboard, tests fetch the top fragment's view again instead of
 * reusing dash. The payment screen's outcome is switched with setPaid and reset in a finally
 * block, so later tests see an unpaid result. Every expected balance is derived from the demo
 * user's starting 10,000.00.
 */
package com.zenvidex.app;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.zenvidex.app.wallet.EnterTransferAmountFragment;
import com.zenvidex.app.wallet.VerifyUserDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import stub.payment.PaymentProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 23-26: the wallet (WalletActivity): balance and history, the account-setup gate, funding through the
 * payment stand-in, transfer and withdrawal.
 */
public class WalletTest extends AppTestCase {
    private WalletActivity wallet;
    private View dash;

    private void openWallet(String username, String password) throws Exception {
        signIn(username, password);
        wallet = start(WalletActivity.class, null);
        dash = top(wallet).getView();
    }

    /** The payment stand-in's answer, which only test code sets. */
    private static void setPaid(boolean paid) throws Exception {
        // paid is a static field, so setBoolean takes null as its receiver; setAccessible allows
        // the write even if the field is not public.
        Field field = PaymentProvider.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    private static String balanceOf(String email) throws Exception {
        // The email is sent as the whole body, not wrapped in JSON.
        return post("getAccountBalance", email);
    }

    @Test
    public void dashboardShowsTheBalanceAndTheHistory() throws Exception {
        // A transfer of 300 to the demo user before the wallet opens gives 10,000 + 300 =
        // 10,300.00; the transfer must also appear in the history, with the no-record layout
        // hidden.
        post("fundTransfer", "{\"dr_acc\":\"tunde\",\"cr_acc\":\"demo\",\"amount\":300}");
        openWallet(DEMO, DEMO_PASSWORD);
        waitUntil(() -> text(dash, R.id.tvBalance).startsWith("10,300.00")
                && shown(dash.findViewById(R.id.recyclerViewTransaction)).contains("Transfer to demo"));
        assertEquals(View.GONE, dash.findViewById(R.id.layout_no_record).getVisibility());
    }

    @Test
    public void anAccountWithoutBankDetailIsSentToSetItUp() throws Exception {
        openWallet("tunde", "tunde1234");
        dash.findViewById(R.id.btnFundWallet).performClick();
        // The other user has no bank detail, so funding opens a dialog whose Update button leads
        // to the bank account screen.
        assertTrue(shown(dialog()).contains("Your account detail is yet to be setup"));
        tap(dialog(), "Update");
        assertEquals(BankAccountActivity.class.getName(), started(wallet).getComponent().getClassName());
    }

    @Test
    public void fundingChargesThePaymentThenCreditsTheWallet() throws Exception {
        openWallet(DEMO, DEMO_PASSWORD);
        dash.findViewById(R.id.btnFundWallet).performClick();
        View amount = top(wallet).getView();
        amount.findViewById(R.id.btnSubmit).performClick();
        // Submitting with no amount sets invalid_amount as the field's error and starts no
        // payment.
        assertEquals(app.getString(R.string.invalid_amount), String.valueOf(((EditText) amount.findViewById(R.id.txtAmount)).getError()));
        type(amount, R.id.txtAmount, "2500");
        amount.findViewById(R.id.btnSubmit).performClick();
        ShadowActivity.IntentForResult payment = shadowOf(wallet).getNextStartedActivityForResult();
        settle();

        // The same payment intent is built twice: first unpaid, which finishes with
        // payment_not_made, then paid, whose result the test passes to the wallet's
        // onActivityResult itself.
        PaymentGatewayActivity unpaid = Robolectric.buildActivity(PaymentGatewayActivity.class, payment.intent).setup().get();
        assertTrue(unpaid.isFinishing());
        assertEquals(app.getString(R.string.payment_not_made), lastToast());
        setPaid(true);
        try {
            PaymentGatewayActivity paid = Robolectric.buildActivity(PaymentGatewayActivity.class, payment.intent).setup().get();
            waitUntil(paid::isFinishing);
            wallet.onActivityResult(payment.requestCode, shadowOf(paid).getResultCode(), shadowOf(paid).getResultIntent());
        } finally {
            setPaid(false);
        }
        assertTrue(shown(dialog()).contains("Wallet funded with 2500.00 UIC"));
        View back = top(wallet).getView();
        // 10,000 + 2,500 = 12,500.00 on screen and 12500.0 on the server.
        waitUntil(() -> text(back, R.id.tvBalance).startsWith("12,500.00"));
        assertTrue(balanceOf(DEMO_EMAIL).contains("\"creditBalance\":12500.0"));
    }

    private View verify(String username) {
        dash.findViewById(R.id.btnTransfer).performClick();
        top(wallet);
        View verify = null;
        // The last VerifyUserDialogFragment found is used; if there is none, verify stays null and
        // typing into it throws NullPointerException.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f instanceof VerifyUserDialogFragment) verify = f.getView();
        type(verify, R.id.txtUserId, username);
        verify.findViewById(R.id.btnSubmit).performClick();
        return verify;
    }

    @Test
    public void transferRefusesSelfThenMovesTheAmountToTheReceiver() throws Exception {
        openWallet(DEMO, DEMO_PASSWORD);
        verify(DEMO);
        // Verifying the signed-in user's own name gets the self-transfer toast; verifying the
        // other user opens the amount form with the receiver's full name.
        waitUntil(() -> "Cannot transfer to self".equals(lastToast()));
        verify("tunde");
        waitUntil(() -> top(wallet) instanceof EnterTransferAmountFragment);
        View form = top(wallet).getView();
        assertEquals("Bello Tunde", text(form, R.id.txtFullName));
        type(form, R.id.txtAmount, "1500");
        type(form, R.id.txtPin, "1234");
        // With the server's PIN set to 5678, the typed 1234 is refused by the server; restoring
        // 1234 lets the same submission through.
        post("updateBankDetail", "{\"username\":\"demo\",\"tpin\":\"5678\"}");
        form.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> "Invalid transaction PIN".equals(dialogMessage()));
        post("updateBankDetail", "{\"username\":\"demo\",\"tpin\":\"1234\"}");
        form.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> shown(dialog()).contains("You sent 1500.00 UIC to tunde"));
        dialog().findViewById(R.id.btnSubmit).performClick();
        View back = top(wallet).getView();
        // The sender has 10,000 − 1,500 = 8,500.00; the receiver's 4000.0 means it held 2,500
        // before the transfer.
        waitUntil(() -> text(back, R.id.tvBalance).startsWith("8,500.00"));
        assertTrue(balanceOf("tunde@example.com").contains("\"creditBalance\":4000.0"));
    }

    @Test
    public void withdrawalRefusesShortFundsThenDebits() throws Exception {
        openWallet(DEMO, DEMO_PASSWORD);
        waitUntil(() -> text(dash, R.id.tvBalance).startsWith("10,000.00"));
        dash.findViewById(R.id.btnWithdrawal).performClick();
        View form = top(wallet).getView();
        assertEquals("0123456789", text(form, R.id.txtAcctNumber));
        type(form, R.id.txtAmount, "20000");
        type(form, R.id.txtPin, "1234");
        // 20,000 exceeds the 10,000 balance, so after settling, the server balance must be
        // unchanged.
        form.findViewById(R.id.btnSubmit).performClick();
        settle();
        assertTrue(balanceOf(DEMO_EMAIL).contains("\"creditBalance\":10000.0"));
        type(form, R.id.txtAmount, "2000");
        type(form, R.id.txtPin, "9999");
        form.findViewById(R.id.btnSubmit).performClick();
        // A PIN of 9999 is rejected on the form: the invalid_pin error is set right after the
        // click, without waiting.
        assertEquals(app.getString(R.string.invalid_pin), String.valueOf(((EditText) form.findViewById(R.id.txtPin)).getError()));
        post("updateBankDetail", "{\"username\":\"demo\",\"tpin\":\"5678\"}");
        type(form, R.id.txtPin, "1234");
        form.findViewById(R.id.btnSubmit).performClick();
        // 1234 passes the form, but the server holds 5678 and answers Invalid transaction PIN, so
        // the balance stays at 10000.0.
        waitUntil(() -> "Invalid transaction PIN".equals(dialogMessage()));
        assertTrue(balanceOf(DEMO_EMAIL).contains("\"creditBalance\":10000.0"));
        post("updateBankDetail", "{\"username\":\"demo\",\"tpin\":\"1234\"}");
        type(form, R.id.txtPin, "1234");
        form.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> shown(dialog()).contains("Your withdrawal of 2000.00 UIC"));
        // Once the PIN is restored, the withdrawal goes through: 10,000 − 2,000 = 8,000.
        assertTrue(balanceOf(DEMO_EMAIL).contains("\"creditBalance\":8000.0"));
    }
}
