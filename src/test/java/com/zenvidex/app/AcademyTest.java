/*
 * Drives the academy menu through Robolectric against the local server that AppTestCase restarts
 * for each test. One test checks that the Academy tile opens the menu, that each button shows its
 * screen, and that the portal and application form switch their toasts once the stored user has an
 * application id. Another submits the application: first with a missing field, then against a
 * failing server, then for real. The last sends the hire, proposal and feedback forms, each
 * confirmed by a dialog.
 */
package com.zenvidex.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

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

    /** Waits for the server's answer in a dialog, presses Okay and waits for the menu again. */
    private void confirm(FragmentLoaderActivity screen, String start) {
        // startsWith allows messages that add detail after the expected opening; the null check
        // comes first because dialogMessage is null while no dialog shows.
        waitUntil(() -> dialogMessage() != null && dialogMessage().startsWith(start));
        tap(dialog(), "Okay");
        // Okay is expected to lead back to the menu, so the next open starts from it.
        waitUntil(() -> top(screen) instanceof DerAcadDashboardFragment);
    }

    @Test
    public void academyTileOpensTheMenuWhoseButtonsOpenTheirScreens() throws Exception {
        UserEntity user = signIn(DEMO, DEMO_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard fragment is found by its tag, and the tap matches the tile's visible
        // label.
        tap(main.getSupportFragmentManager().findFragmentByTag("dashboard").getView(), "Academy");
        // The tile starts an activity; its intent is then built into a live
        // FragmentLoaderActivity.
        Intent tile = started(main);
        assertEquals(FragmentLoaderActivity.class.getName(), tile.getComponent().getClassName());
        FragmentLoaderActivity screen = Robolectric.buildActivity(FragmentLoaderActivity.class, tile).setup().get();
        waitUntil(() -> top(screen) instanceof DerAcadDashboardFragment);

        // Each row pairs a menu button id with the fragment it must show; popping the back stack
        // afterwards puts the menu back on top for the next button.
        Object[][] buttons = {{R.id.btnAgricBusiness, AgricBusinessTrainingFragment.class},
                {R.id.btnDigital, DigitalMarketingFragment.class}, {R.id.btnQuestion, QuestionAndInterractionFragment.class},
                {R.id.btnArchieves, CourseFragment.class}, {R.id.btnHire, HireRequestFragment.class},
                {R.id.btnSurvey, SurveyFeedBackFragment.class}, {R.id.btnRequestProposal, RequestForProposalFragment.class},
                {R.id.btnApplicationForm, ApplicationForm.class}};
        for (Object[] button : buttons) {
            open(screen, (Integer) button[0], (Class<? extends Fragment>) button[1]);
            screen.getSupportFragmentManager().popBackStackImmediate();
        }
        // Before the user has an application id, the portal refuses with a toast.
        screen.findViewById(R.id.btnStudentPortal).performClick();
        assertEquals("You need to apply first", lastToast());

        // Storing an application id on the saved user flips both checks: the form now refuses and
        // the portal opens.
        user.setApplicationId("APP-77");
        new MySharedPreference(app).setUser(new Gson().toJson(user));
        screen.findViewById(R.id.btnApplicationForm).performClick();
        assertEquals("Already Registered!", lastToast());
        open(screen, R.id.btnStudentPortal, StudentPortalViewFragment.class);
    }

    @Test
    public void applicationReachesThePortalWhoseUnchangedSaveKeepsTheNames() throws Exception {
        UserEntity user = signIn(DEMO, DEMO_PASSWORD);
        // A purpose set on the stored user should preselect the spinner, next to the name and
        // phone taken from the server's record.
        user.setPurpose("Academic research");
        new MySharedPreference(app).setUser(new Gson().toJson(user));
        FragmentLoaderActivity screen = academy();
        View form = open(screen, R.id.btnApplicationForm, ApplicationForm.class).getView();
        assertEquals("Academic research", ((Spinner) form.findViewById(R.id.spTrainingPurpose)).getSelectedItem());
        assertEquals("Okafor", text(form, R.id.txtLastName));
        assertEquals("08030000001", text(form, R.id.txtPhone));
        ((CheckBox) form.findViewById(R.id.chAgree)).setChecked(true);
        // Nationality is still empty, so Continue is expected to toast the required-field message.
        form.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.required_field), lastToast());

        type(form, R.id.txtNationality, "Nigerian");
        // While every call gets a plain-text answer, Continue only has to close its progress
        // dialog; the fresh server then accepts the repeat.
        whileServerAnswers("Service unavailable", () -> {
            form.findViewById(R.id.btnContinue).performClick();
            waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        });
        form.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Application received");
        // The id stored locally must match the one the server now returns for the demo email.
        String applicationId = new Gson().fromJson(new MySharedPreference(app).getUser(), UserEntity.class).getApplicationId();
        UserEntity applicant = new Gson().fromJson(post("getStudentPortalDetail", DEMO_EMAIL), UserEntity.class);
        assertEquals(applicationId, applicant.getApplicationId());
        assertEquals("08030000001", applicant.getPhone());

        View portal = open(screen, R.id.btnStudentPortal, StudentPortalViewFragment.class).getView();
        // The portal fills in its details later, hence the wait for the application number.
        waitUntil(() -> applicationId.equals(text(portal, R.id.txtApplicationNo)));
        // The edit form shows last name then first name in one field.
        View edit = open(screen, R.id.fab, StudentPortalEditFragment.class).getView();
        assertEquals("Okafor Ada", text(edit, R.id.txtFullname));
        // Saving without edits must split that field back into unchanged first and last names.
        edit.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> "Profile updated".equals(lastToast()));
        UserEntity saved = new Gson().fromJson(post("getStudentPortalDetail", DEMO_EMAIL), UserEntity.class);
        assertEquals("Ada", saved.getFirstname());
        assertEquals("Okafor", saved.getLastname());
    }

    @Test
    public void hireProposalAndFeedbackFormsAreReceived() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        FragmentLoaderActivity screen = academy();
        View hire = open(screen, R.id.btnHire, HireRequestFragment.class).getView();
        ((RadioButton) hire.findViewById(R.id.rdPartner)).setChecked(true);
        hire.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Your request has been received");

        View proposal = open(screen, R.id.btnRequestProposal, RequestForProposalFragment.class).getView();
        ((RadioButton) proposal.findViewById(R.id.rdAgronomyP)).setChecked(true);
        proposal.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Your request has been received");

        View survey = open(screen, R.id.btnSurvey, SurveyFeedBackFragment.class).getView();
        // The survey form gets name, email, phone and text before it is submitted.
        type(survey, R.id.txtFullname, "Ada Okafor");
        type(survey, R.id.txtEmail, DEMO_EMAIL);
        type(survey, R.id.txtContact, "08030000001");
        type(survey, R.id.txtFeedBack, "The soil class was clear.");
        survey.findViewById(R.id.btnContinue).performClick();
        confirm(screen, "Your request has been received");
    }
}
