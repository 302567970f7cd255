/*
 * Covers a paid academy course. poultryCourse goes from the academy archives to the course
 * overview and waits until the price of 1,000 UIC is shown, and both tests start there. The first
 * test checks that a topic is refused before enrolment, and that enrolling hides the button and
 * debits the demo account. It then opens a topic's script in a WebView and downloads its audio,
 * comparing the file with a bundled resource. The second test checks that a new user's enrolment
 * is refused and the button stays visible.
 */
package com.zenvidex.app;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvidex.app.academy.CourseFragment;
import com.zenvidex.app.academy.CourseOverviewFragment;
import com.zenvidex.app.academy.TrainingSeminarActivity;
import com.zenvidex.app.model.JsonResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: the academy's courses, enrolling with UIC, a topic's script and the download of its media.
 */
public class CourseTest extends AppTestCase {

    /** The academy's archives, opened on the course "Poultry Farming Basics" (1,000 UIC). */
    private FragmentLoaderActivity poultryCourse() {
        FragmentLoaderActivity screen = academy();
        open(screen, R.id.btnArchieves, CourseFragment.class);
        tapOnceShown(screen.findViewById(R.id.recyclerView), "Poultry Farming Basics");
        waitUntil(() -> top(screen) instanceof CourseOverviewFragment);
        // txtAmount is looked up on the activity only after the overview fragment is on top, so it
        // belongs to that fragment.
        TextView amount = screen.findViewById(R.id.txtAmount);
        waitUntil(() -> "1,000.00 UIC".equals(amount.getText().toString()));
        return screen;
    }

    /**
     * Reads the credit balance from the server's getAccountBalance reply for the given email.
     */
    private static double balance(String email) throws Exception {
        return new Gson().fromJson(post("getAccountBalance", email), JsonResponse.class).getAcctBalance().creditBalance;
    }

    @Test
    public void enrolledCourseOpensItsTopicsScriptAndMedia() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        FragmentLoaderActivity screen = poultryCourse();
        RecyclerView topics = screen.findViewById(R.id.recyclerView);
        tapOnceShown(topics, "Brooding day-old chicks");
        // Before enrolment, tapping a topic only shows a toast and opens nothing.
        assertEquals("Please Enroll", lastToast());

        View enroll = screen.findViewById(R.id.btnContinue);
        enroll.performClick();
        waitUntil(() -> enroll.getVisibility() == View.GONE);
        // Worked number: the demo account's 10,000 less the 1,000 UIC course price leaves 9000.
        assertEquals(9000, balance(DEMO_EMAIL), 0);
        tap(topics, "Brooding day-old chicks");
        TrainingSeminarActivity seminar = Robolectric.buildActivity(TrainingSeminarActivity.class, started(screen)).setup().get();
        WebView script = seminar.findViewById(R.id.webView);
        // The seminar must load the topic's script page from the local test server's uploads path.
        waitUntil(() -> "http://127.0.0.1:8765/images/uploads/lesson.html".equals(shadowOf(script).getLastLoadedUrl()));

        // Permission to write external storage is granted before the media download is requested.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitUntil(() -> {
            // the archive's list reaches it a moment after the script's
            seminar.findViewById(R.id.cardAudio).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        File audio = new File(app.getExternalFilesDir(null), "lesson.mp3");
        waitUntil(() -> lastToast().startsWith("Downloaded lesson.mp3"));
        // The downloaded file must match the bundled test resource byte for byte.
        try (InputStream shipped = getClass().getResourceAsStream("/uploads/lesson.mp3")) {
            assertArrayEquals(shipped.readAllBytes(), Files.readAllBytes(audio.toPath()));
        }
    }

    @Test
    public void enrollingWithShortFundsIsRefused() throws Exception {
        signInNewUser("kemi");
        FragmentLoaderActivity screen = poultryCourse();
        screen.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> lastToast() != null && lastToast().startsWith("Insufficient funds"));
        // A refused enrolment must leave the enrol button visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnContinue).getVisibility());
    }
}
