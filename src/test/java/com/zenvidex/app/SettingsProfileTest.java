/*
 * Exercises sign-out, the settings screen, profile view and edit, and the bank and password
 * screen. Results are checked in the UI, in the user stored in shared preferences, and on the
 * server. The helpers read which activity a screen started last, type into a field, and fetch the
 * signed-in user's server record as raw JSON. Tests search that JSON with contains, so the
 * server's exact formatting of keys and values matters. Every test except the notice test signs in
 * first; that test checks behaviour while the notice switch is off.
 */
package com.zenvidex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.model.NoticeEntity;
import com.alterel.widerpay.myutils.activities.ImagePickerActivity;

import generic.alterel.widerpay.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-10: sign out, settings, profile view and edit, bank account and password. */
public class SettingsProfileTest extends AppTestCase {

    private static String opened(Activity from) {
        // Reads the last intent the activity started; for an intent with no component, such as a
        // chooser, getComponent returns null.
        return started(from).getComponent().getClassName();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String detail() throws Exception {
        return post("getUserDetail", "{\"email\":\"" + DEMO_EMAIL + "\"}");
    }

    @Test
    public void signOutTileAsksThenClearsTheStoredUser() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView tiles = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("dashboard").getView();
        // Tile 11 is the sign-out tile. The list is scrolled to it and the main looper idled so
        // that its holder is bound, because findViewHolderForAdapterPosition returns null for an
        // unbound position.
        tiles.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        tiles.findViewHolderForAdapterPosition(11).itemView.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), opened(main));
        // Confirming must start the login screen, clear the stored user and finish the dashboard.
        assertNull(new MySharedPreference(app).getUser());
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsSwitchTurnsOnNoticeAlertsAndEachItemOpensItsScreen() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        SettingsActivity settings = start(SettingsActivity.class, null);
        settings.findViewById(R.id.notification).performClick();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turning the switch on must lead to notification id 100 being posted.
        waitUntil(() -> shadowOf(manager).getNotification(100) != null);

        settings.findViewById(R.id.share).performClick();
        // Share starts a chooser; the actual share intent sits inside it under EXTRA_INTENT.
        Intent share = started(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_note), share.getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.terms).performClick();
        assertEquals(TermsPrivacyActivity.class.getName(), opened(settings));
        settings.findViewById(R.id.txtAfflliation).performClick();
        assertEquals(AffliationActivity.class.getName(), opened(settings));
        settings.findViewById(R.id.bankUpdate).performClick();
        assertEquals(BankAccountActivity.class.getName(), opened(settings));
    }

    @Test
    public void noticeDownloadRaisesNoAlertWhileTheSwitchIsOff() {
        SettingsActivity settings = start(SettingsActivity.class, null);
        assertFalse(((CompoundButton) settings.findViewById(R.id.notification)).isChecked());
        // A one-element array holds the latest list, because the lambda can only capture an
        // effectively final local.
        List<NoticeEntity>[] notices = new List[1];
        AppDatabase.Companion.getInstance(app).taskDao().noticeBoard().observeForever(list -> notices[0] = list);
        waitUntil(() -> notices[0] != null && !notices[0].isEmpty());
        // Settling after the notices arrive gives any alert time to be posted before checking that
        // notification 100 is absent.
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(100));
    }

    @Test
    public void profileShowsTheUserAndBalanceAndSavesAnEditWithANewPhoto() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        // The occupation is changed on the server before the profile opens, so the value waited
        // for below can only come from the server; the first name is asserted at once instead.
        post("updateProfile", "{\"email\":\"" + DEMO_EMAIL + "\",\"occupation\":\"Hatchery owner\"}");
        ProfileViewActivity view = start(ProfileViewActivity.class, null);
        assertEquals("Ada", ((TextView) view.findViewById(R.id.txtFirstName)).getText().toString());
        waitUntil(() -> "Hatchery owner".equals(((TextView) view.findViewById(R.id.txtOccupation)).getText().toString()));
        TextView uic = view.findViewById(R.id.txtDermishoUIC);
        // The balance shows "UIC", then the amount with thousands separators and two decimals.
        waitUntil(() -> uic.getText().toString().equals("UIC 10,000.00"));

        view.findViewById(R.id.fab).performClick();
        ProfileEditFragment edit = Robolectric.buildActivity(ProfileEditFragment.class, started(view)).setup().get();
        settle();
        edit.findViewById(R.id.txtEdit).performClick();
        Intent picker = started(edit);
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picture resource is copied to a temporary file so the picker result can pass it as a
        // file URI under the data key; the file's bytes are compared with the uploaded photo at
        // the end.
        File png = File.createTempFile("photo", ".png");
        png.deleteOnExit();
        try (InputStream in = getClass().getResourceAsStream("/uploads/picture.png")) {
            Files.copy(in, png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(app.getString(R.string.data), Uri.fromFile(png).toString()));
        type(edit, R.id.txtOccupation, "Poultry farmer");
        edit.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> "Profile updated".equals(lastToast()));

        // The edit must reach both the user stored in shared preferences and the server's record.
        assertTrue(new MySharedPreference(app).getUser().contains("\"occupation\":\"Poultry farmer\""));
        String stored = detail();
        assertTrue(stored.contains("\"occupation\":\"Poultry farmer\""));
        // The regex keeps only the photoUrl value; if that key were absent, the whole JSON would
        // remain and opening it as a URL would fail.
        String photo = stored.replaceAll(".*\"photoUrl\":\"([^\"]*)\".*", "$1");
        try (InputStream in = new URL(photo).openStream()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void bankAccountListsBanksSavesDetailsAndChangesThePasswordAfterTheOldOneIsChecked() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        BankAccountActivity bank = start(BankAccountActivity.class, null);
        Spinner banks = bank.findViewById(R.id.spBank);
        // Three banks must load, and the first is selected by default; the one at index 2 must
        // then be saved as bank_name together with the account number.
        waitUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3);
        assertEquals("First Demo Bank", banks.getSelectedItem().toString());
        banks.setSelection(2);
        type(bank, R.id.txtAcctNumber, "9988776655");
        bank.findViewById(R.id.btnUpdateBank).performClick();
        waitUntil(() -> "Bank details updated".equals(lastToast()));
        String stored = detail();
        assertTrue(stored.contains("\"bank_name\":\"Savannah Bank\"") && stored.contains("\"acct_no\":\"9988776655\""));

        type(bank, R.id.txtOldPassword, "demo9999");
        type(bank, R.id.txtPassword, "harvest77");
        type(bank, R.id.txtRePassword, "harvest77");
        bank.findViewById(R.id.btnUpdatePassword).performClick();
        // A wrong old password must produce the old_password toast right after the click, without
        // waiting.
        assertEquals(app.getString(R.string.old_password), lastToast());
        type(bank, R.id.txtOldPassword, DEMO_PASSWORD);
        // While the server answers null, the correct old password must get past the old-password
        // check, which shows as some other toast; the change then runs normally, and the server
        // accepts the new password.
        whileServerAnswers(null, () -> {
            bank.findViewById(R.id.btnUpdatePassword).performClick();
            waitUntil(() -> !app.getString(R.string.old_password).equals(lastToast()));
        });
        bank.findViewById(R.id.btnUpdatePassword).performClick();
        waitUntil(() -> "Password changed".equals(lastToast()));
        assertFalse(post("verifyUser", "{\"username\":\"demo\",\"password\":\"harvest77\"}").startsWith("Incorrect"));
        type(bank, R.id.txtOldPassword, "harvest77");
        type(bank, R.id.txtPassword, "harvest88");
        type(bank, R.id.txtRePassword, "harvest88");
        // The earlier "Password changed" toast is cleared, so the wait below passes only on the
        // toast from the second change.
        ShadowToast.reset();
        bank.findViewById(R.id.btnUpdatePassword).performClick();
        waitUntil(() -> "Password changed".equals(lastToast()));
    }
}
