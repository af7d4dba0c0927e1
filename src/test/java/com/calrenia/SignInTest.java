/*
 * Covers entering and leaving the app: the launcher entry, sign-in and sign-out with their stored
 * preferences, refused sign-ins, and registration with a sponsor and an OTP. Forms are filled
 * through type and submitted by clicking. The tests then wait for the resulting dialog, field
 * error or started activity. fillRegistration waits for the sponsor lookup to finish before typing
 * the rest of the form.
 */
package com.calrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Activity.LoginActivity;
import com.calrenia.Activity.RegistrationActivity;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInTest extends AppTest {

    @Test
    public void launcherShowsSignInScreen() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent resolved from the manifest must name LoginActivity, and the screen is
        // then built from that intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(texts(login.getWindow().getDecorView()).contains("Login"));
    }

    @Test
    public void signInStoresMemberAndSignOutForgetsIt() {
        HomeActivity home = signIn(Backend.ROOT_ID, Backend.ROOT_PASSWORD);
        // Signing in stores both the id and the password in preferences.
        assertEquals(Backend.ROOT_ID, QuickStartPreferences.getString(home, QuickStartPreferences.USER_ID));
        assertEquals(Backend.ROOT_PASSWORD, QuickStartPreferences.getString(home, "password"));

        home.findViewById(R.id.tab_account).performClick();
        // The logout link becomes available only after the account tab's content attaches, so the
        // test waits for it.
        waitFor(() -> home.findViewById(R.id.logout) != null);
        home.findViewById(R.id.logout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Showing the confirmation alone does not sign out, so the id is still stored.
        assertEquals(Backend.ROOT_ID, QuickStartPreferences.getString(home, QuickStartPreferences.USER_ID));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        // Confirming finishes home, starts the login screen and leaves an empty stored id.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", QuickStartPreferences.getString(home, QuickStartPreferences.USER_ID));
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_username, Backend.ROOT_ID);
        login.findViewById(R.id.login).performClick();
        // With only the id typed, the password field gets an error.
        assertNotNull(((EditText) login.findViewById(R.id.edt_password)).getError());

        type(login, R.id.edt_password, "wrong");
        login.findViewById(R.id.login).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A wrong password shows an alert, keeps the login screen open and stores no id.
        assertEquals("Invalid user id or password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(login.isFinishing());
        assertEquals("", QuickStartPreferences.getString(login, QuickStartPreferences.USER_ID));
    }

    private RegistrationActivity fillRegistration(String sponsor, String mobile, String password, String confirm) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(activity, R.id.edt_sponsorId, sponsor);
        // Typing a sponsor id starts a lookup. The form waits until either the sponsor's name
        // fills in or the id field gets an error.
        waitFor(() -> ((EditText) activity.findViewById(R.id.edt_sponsername)).length() > 0
                || ((EditText) activity.findViewById(R.id.edt_sponsorId)).getError() != null);
        type(activity, R.id.edt_username, "New Player");
        type(activity, R.id.edt_email, "player@calrenia.test");
        type(activity, R.id.edt_mobile, mobile);
        type(activity, R.id.edt_password, password);
        type(activity, R.id.edt_renterpassword, confirm);
        return activity;
    }

    @Test
    public void registerWithOtpThenSignIn() {
        // Builds a number that is new on each run: 82 followed by the last 8 digits of nanoTime,
        // zero-padded. For example, a remainder of 12345 gives 8200012345.
        String mobile = "82" + String.format("%08d", System.nanoTime() % 100000000L);
        RegistrationActivity activity = fillRegistration(Backend.ROOT_ID, mobile, "secret1", "secret1");
        // The root sponsor's name is filled in as Root.
        assertEquals("Root", ((EditText) activity.findViewById(R.id.edt_sponsername)).getText().toString());
        activity.findViewById(R.id.sendotp).performClick();
        waitFor(() -> activity.findViewById(R.id.edt_signUpActivity_otp).getVisibility() == View.VISIBLE);

        // Uses the code the backend issued for this mobile number.
        type(activity, R.id.edt_signUpActivity_otp, backend.lastOtp(mobile));
        activity.findViewById(R.id.Register).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Registration returns to the login screen. The new credentials must then sign in and be
        // stored.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = signIn(mobile, "secret1");
        assertEquals(mobile, QuickStartPreferences.getString(home, QuickStartPreferences.USER_ID));
    }

    @Test
    public void registrationRefusesUnknownSponsorPasswordMismatchAndWrongOtp() {
        RegistrationActivity unknown = fillRegistration("1234567890", "8100000001", "a", "a");
        // An unknown sponsor id is reported on its field.
        assertEquals("Invalid sponsor id", ((EditText) unknown.findViewById(R.id.edt_sponsorId)).getError().toString());

        RegistrationActivity mismatch = fillRegistration(Backend.ROOT_ID, "8100000002", "a", "b");
        mismatch.findViewById(R.id.sendotp).performClick();
        assertEquals("password and confirm Password did not match",
                ((EditText) mismatch.findViewById(R.id.edt_renterpassword)).getError().toString());
        // Mismatched passwords stop the form before an OTP is sent to the mobile number.
        assertNull(backend.lastOtp("8100000002"));

        RegistrationActivity wrongOtp = fillRegistration(Backend.ROOT_ID, "8100000003", "a", "a");
        wrongOtp.findViewById(R.id.sendotp).performClick();
        waitFor(() -> wrongOtp.findViewById(R.id.edt_signUpActivity_otp).getVisibility() == View.VISIBLE);
        // Picks whichever of 000000 and 111111 differs from the issued code, so the entered code
        // is always wrong.
        type(wrongOtp, R.id.edt_signUpActivity_otp, "000000".equals(backend.lastOtp("8100000003")) ? "111111" : "000000");
        wrongOtp.findViewById(R.id.Register).performClick();
        waitFor(() -> dialogText().contains("Otp does not match"));
        // A refused code starts no next screen.
        assertNull(shadowOf(wrongOtp).getNextStartedActivity());
    }
}
