package com.zenvidex.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvidex.app.academy.AgricBusinessTrainingFragment;
import com.zenvidex.app.academy.ApplicationForm;
import com.zenvidex.app.academy.CourseFragment;
import com.zenvidex.app.academy.DerAcadDashboardFragment;
import com.zenvidex.app.academy.DigitalMarketingFragment;
import com.zenvidex.app.academy.HireRequestFragment;
import com.zenvidex.app.academy.QuestionAndInterractionFragment;
import com.zenvidex.app.academy.RequestForProposalFragment;
import com.zenvidex.app.academy.StudentPortalEditFragment;
import com.zenvidex.app.academy.StudentPortalViewFragment;
import com.zenvidex.app.academy.SurveyFeedBackFragment;
import com.zenvidex.app.model.UserEntity;
import com.google.gson.Gson;

import generic.alterel.widerpay.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Jobs 13, 14 and 18: the academy menu, the training application with the student portal, and the
 * hire, proposal and feedback forms.
 */
public class AcademyTest extends AppTestCase {

    /** Fills a text field of the screen. */
    private static void type(FragmentLoaderActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for the server's answer in the dialog, presses Okay and waits for the menu again. */
    private void confirm(FragmentLoaderActivity screen, String start) {
        waitUntil(() -> dialogMessage() != null && dialogMessage().startsWith(start));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shown(screen) instanceof DerAcadDashboardFragment);
    }

    @Test
    public void academyTileOpensTheMenuWhoseButtonsOpenTheirScreens() throws Exception {
        UserEntity user = signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("dashboard").getView(), "Academy");
        Intent tile = started(main);
        assertEquals(FragmentLoaderActivity.class.getName(), tile.getComponent().getClassName());
        FragmentLoaderActivity screen = Robolectric.buildActivity(FragmentLoaderActivity.class, tile).setup().get();
        waitUntil(() -> shown(screen) instanceof DerAcadDashboardFragment);

        Object[][] buttons = {{R.id.btnAgricBusiness, AgricBusinessTrainingFragment.class},
                {R.id.btnDigital, DigitalMarketingFragment.class}, {R.id.btnQuestion, QuestionAndInterractionFragment.class},
                {R.id.btnArchieves, CourseFragment.class}, {R.id.btnHire, HireRequestFragment.class},
                {R.id.btnSurvey, SurveyFeedBackFragment.class}, {R.id.btnRequestProposal, RequestForProposalFragment.class},
                {R.id.btnApplicationForm, ApplicationForm.class}};
        for (Object[] button : buttons) {
            open(screen, (Integer) button[0], (Class<? extends Fragment>) button[1]);
            screen.getSupportFragmentManager().popBackStackImmediate();
        }
        screen.findViewById(R.id.btnStudentPortal).performClick();
        assertEquals("You need to apply first", lastToast());

        user.setApplicationId("APP-77");
        new MySharedPreference(app).setUser(new Gson().toJson(user));
        screen.findViewById(R.id.btnApplicationForm).performClick();
        assertEquals("Already Registered!", lastToast());
        open(screen, R.id.btnStudentPortal, StudentPortalViewFragment.class);
    }

    @Test
    public void applicationReachesThePortalWhoseUnchangedSaveKeepsTheNames() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        FragmentLoaderActivity screen = academy();
        open(screen, R.id.btnApplicationForm, ApplicationForm.class);
        assertEquals("Okafor", ((EditText) screen.findViewById(R.id.txtLastName)).getText().toString());
        assertEquals("08030000001", ((EditText) screen.findViewById(R.id.txtPhone)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.chAgree)).setChecked(true);
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.required_field), lastToast());

        type(screen, R.id.txtNationality, "Nigerian");
        screen.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Application received");
        String applicationId = new Gson().fromJson(new MySharedPreference(app).getUser(), UserEntity.class).getApplicationId();
        UserEntity applicant = new Gson().fromJson(post("getStudentPortalDetail", DEMO_EMAIL), UserEntity.class);
        assertEquals(applicationId, applicant.getApplicationId());
        assertEquals("08030000001", applicant.getPhone());

        open(screen, R.id.btnStudentPortal, StudentPortalViewFragment.class);
        TextView number = screen.findViewById(R.id.txtApplicationNo);
        waitUntil(() -> applicationId.equals(number.getText().toString()));
        open(screen, R.id.fab, StudentPortalEditFragment.class);
        assertEquals("Okafor Ada", ((EditText) screen.findViewById(R.id.txtFullname)).getText().toString());
        screen.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> "Profile updated".equals(lastToast()));
        UserEntity saved = new Gson().fromJson(post("getStudentPortalDetail", DEMO_EMAIL), UserEntity.class);
        assertEquals("Ada", saved.getFirstname());
        assertEquals("Okafor", saved.getLastname());
    }

    @Test
    public void hireProposalAndFeedbackFormsAreReceived() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        FragmentLoaderActivity screen = academy();
        open(screen, R.id.btnHire, HireRequestFragment.class);
        ((RadioButton) screen.findViewById(R.id.rdPartner)).setChecked(true);
        screen.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Your request has been received");

        open(screen, R.id.btnRequestProposal, RequestForProposalFragment.class);
        ((RadioButton) screen.findViewById(R.id.rdAgronomyP)).setChecked(true);
        screen.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Your request has been received");

        open(screen, R.id.btnSurvey, SurveyFeedBackFragment.class);
        type(screen, R.id.txtFullname, "Ada Okafor");
        type(screen, R.id.txtEmail, DEMO_EMAIL);
        type(screen, R.id.txtContact, "08030000001");
        type(screen, R.id.txtFeedBack, "The soil class was clear.");
        screen.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Your request has been received");
    }
}
