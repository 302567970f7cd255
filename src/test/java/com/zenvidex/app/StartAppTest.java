package com.zenvidex.app;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import app.dalrotra.com.data.AppDatabase;

import com.zenvidex.app.model.NoticeEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: the launcher as a new user meets it (the README's start command runs this test): the slides, Get started,
 * the welcome screen; a later launch goes straight to the welcome screen; the app's start loads the notices.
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

        OnBoardingActivity later = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(WelcomeScreen.class.getName(), started(later).getComponent().getClassName());
    }

    @Test
    public void appStartLoadsTheNotices() {
        runStartedServices();
        List<NoticeEntity>[] notices = new List[1];
        AppDatabase.Companion.getInstance(app).taskDao().noticeBoard().observeForever(list -> notices[0] = list);
        waitUntil(() -> notices[0] != null && !notices[0].isEmpty());
    }
}
