/*
 * Walks a new user through first launch: the onboarding slides, registration, login and the
 * dashboard. A second test checks that the services started at app launch fill the notice table in
 * Room. Each screen after the first is built from the intent the previous screen started, so the
 * walk follows the app's own navigation.
 */
package com.zenvidex.app;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.model.NoticeEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the launcher as a new user meets it (the README's start command runs this test): the slides, Get started,
 * the welcome screen, registering and logging in, the dashboard with the user's name and balance; a later launch
 * goes straight to the welcome screen; the app's start loads the notices.
 */
public class StartAppTest extends AppTestCase {

    @Test
    public void firstLaunchShowsTheSlidesThenTheWelcomeScreen() {
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ViewPager slides = onBoarding.findViewById(R.id.slideViewPager);
        assertEquals(3, slides.getAdapter().getCount());
        onBoarding.findViewById(R.id.btnGetStarted).performClick();
        assertEquals(WelcomeScreen.class.getName(), started(onBoarding).getComponent().getClassName());
        assertTrue(onBoarding.isFinishing());

        // A second launch must go straight to the welcome screen, so the first Get started has to
        // be remembered across activity instances.
        OnBoardingActivity later = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(WelcomeScreen.class.getName(), started(later).getComponent().getClassName());

        WelcomeScreen welcome = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        welcome.findViewById(R.id.btnSignUp).performClick();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, started(welcome)).setup().get();
        // fields and values pair up by index; both hold seven entries, ending with the password
        // and its repeat.
        int[] fields = {R.id.firstName, R.id.lastName, R.id.txtEmail, R.id.txtPhone, R.id.txtUsername, R.id.txtPassword, R.id.txtRePassword};
        String[] values = {"Ngozi", "Eze", "ngozi@example.com", "08031112222", "ngozi", "secret1", "secret1"};
        for (int i = 0; i < fields.length; i++) ((EditText) registration.findViewById(fields[i])).setText(values[i]);
        registration.findViewById(R.id.btnContinue).performClick();
        // Registration finishing marks the account as created; the login screen is then built from
        // the intent registration started.
        waitUntil(registration::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(registration)).setup().get();
        ((EditText) login.findViewById(R.id.txtUsername)).setText("ngozi");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("secret1");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(login::isFinishing);

        Intent dashboard = started(login);
        assertEquals(MainActivity.class.getName(), dashboard.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, dashboard).setup().get();
        // The dashboard shows the last name before the first name.
        assertEquals("Eze Ngozi", ((TextView) main.findViewById(R.id.txtFullName)).getText().toString());
        TextView balance = main.findViewById(R.id.txtAmount);
        waitUntil(() -> balance.getText().toString().endsWith(app.getString(R.string.uic)));
    }

    @Test
    public void appStartLoadsTheNotices() {
        // Runs the services the app start requested; the notices must then reach Room's notice
        // board, which is observed through its LiveData.
        runStartedServices();
        List<NoticeEntity>[] notices = new List[1];
        AppDatabase.Companion.getInstance(app).taskDao().noticeBoard().observeForever(list -> notices[0] = list);
        waitUntil(() -> notices[0] != null && !notices[0].isEmpty());
    }
}
