/*
 * Walks the sign-in screens with Robolectric against the local server. Registration rejects
 * mismatched passwords before the server stores the user. Login shows the server's refusal, then
 * saves the user and opens MainActivity. The forgot-password form flags an empty email, Facebook
 * sign-in survives a failing server, and a stored user skips to the dashboard while its push token
 * reaches the server. next follows each launched intent, so the tests track the app's own
 * navigation.
 */
package com.zenvidex.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.zenvidex.app.model.UserEntity;

import generic.alterel.widerpay.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-5: register, log in, forgot password, social and stored-user sign-in. */
public class AccountTest extends AppTestCase {

    /**
     * Activity-level twin of AppTestCase.type, which looks the field up in a view tree.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fails unless the activity last started by from has the given type, then builds it from that
     * intent through setup so its views exist.
     */
    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void registerChecksThePasswordsAndTheServerStoresTheUser() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.btnSignUp).performClick();
        RegistrationActivity reg = next(login, RegistrationActivity.class);
        // ids and values are parallel; the repeated password differs by one character, so the
        // first Continue must fail the match.
        int[] ids = {R.id.firstName, R.id.lastName, R.id.txtEmail, R.id.txtPhone, R.id.txtUsername, R.id.txtPassword, R.id.txtRePassword};
        String[] values = {"Musa", "Audu", "musa@example.com", "08035550000", "musa", "grain99", "grain98"};
        for (int i = 0; i < ids.length; i++) type(reg, ids[i], values[i]);
        reg.findViewById(R.id.btnContinue).performClick();
        assertEquals(app.getString(R.string.mismatch), lastToast());

        type(reg, R.id.txtRePassword, "grain99");
        reg.findViewById(R.id.btnContinue).performClick();
        // Success finishes registration and opens login; the server is then asked directly whether
        // the new credentials verify.
        waitUntil(reg::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(reg).getComponent().getClassName());
        assertTrue(post("verifyUser", "{\"username\":\"musa\",\"password\":\"grain99\"}").contains("08035550000"));
    }

    @Test
    public void loginShowsTheServersReasonThenStoresTheUser() {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.txtUsername, DEMO);
        type(login, R.id.txtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> "Incorrect password".equals(lastToast()));
        // A refused login keeps the screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.txtPassword, DEMO_PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // The stored user is the server's JSON, so its email identifies the account.
        assertEquals(DEMO_EMAIL, new Gson().fromJson(new MySharedPreference(app).getUser(), UserEntity.class).getEmail());
    }

    @Test
    public void forgotPasswordFlagsAnEmptyEmailThenShowsTheServersAnswer() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.forgotPassword).performClick();
        ForgotPassword forgot = next(login, ForgotPassword.class);
        EditText email = forgot.findViewById(R.id.txtEmail);
        forgot.findViewById(R.id.btnContinue).performClick();
        // An empty email is flagged on the field's error, not in a toast.
        assertEquals(app.getString(R.string.required_field), email.getError().toString());

        email.setText(DEMO_EMAIL);
        forgot.findViewById(R.id.btnContinue).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A password reset link has been sent to " + DEMO_EMAIL, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void facebookSignInReachesTheDashboardAsTheServersUser() throws Exception {
        WelcomeScreen welcome = start(WelcomeScreen.class, null);
        // A hand-built Facebook token; its first argument is the string the app is expected to
        // keep as socialId.
        AccessToken token = new AccessToken("fb-token-77", "1234567890", "fb-user-77", Collections.singleton("email"),
                null, null, null, null, null);
        // While the server answers with plain text, sign-in must toast Error occurs and leave the
        // welcome screen open.
        whileServerAnswers("Service unavailable", () -> {
            welcome.onSuccess(new LoginResult(token, Collections.singleton("email"), Collections.emptySet()));
            waitUntil(() -> "Error occurs".equals(lastToast()));
        });
        assertFalse(welcome.isFinishing());
        welcome.onSuccess(new LoginResult(token, Collections.singleton("email"), Collections.emptySet()));
        waitUntil(welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
        UserEntity user = new Gson().fromJson(new MySharedPreference(app).getUser(), UserEntity.class);
        assertEquals("fb-token-77", user.getSocialId());
        // The server must now hold a user whose socialId is that token.
        assertTrue(post("getUserDetail", "{\"username\":\"fb-token-77\"}").contains("\"socialId\":\"fb-token-77\""));
    }

    @Test
    public void aStoredUserGoesStraightToTheDashboardAndItsPushTokenIsSent() throws Exception {
        signIn(DEMO, DEMO_PASSWORD);
        WelcomeScreen welcome = start(WelcomeScreen.class, null);
        // With a user already stored, the welcome screen forwards at once.
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
        String pushToken = "\"token\":\"" + FirebaseInstanceId.getInstance().getToken() + "\"";
        // The token is sent in the background, so the server is polled until its record carries
        // it; a failed call turns into an assertion error.
        waitUntil(() -> {
            try {
                return post("getUserDetail", "{\"email\":\"" + DEMO_EMAIL + "\"}").contains(pushToken);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
