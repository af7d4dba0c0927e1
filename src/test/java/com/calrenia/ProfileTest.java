/*
 * Covers the profile screen and the password change flow for a member created fresh under the root
 * before each test. The helpers work on a screen's decor view, reading and setting text by view
 * id. passwordScreen leaves the change-password fragment at its OTP step so the tests can continue
 * from there. Results are checked against the backend's stored OTP and against later sign-ins, so
 * a refused change is proven by the old password still working.
 */
package com.calrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Activity.LoginActivity;
import com.calrenia.Activity.ViewProfileActivity;
import com.calrenia.Fragment.UpdatePasswordFragment;
import com.calrenia.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileTest extends AppTest {
    /**
     * The member under test. The id parameters of text and type shadow this field and hold view
     * ids, not member ids.
     */
    private String id;

    @Before
    public void member() {
        id = backend.newMember(Backend.ROOT_ID);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens the change-password screen, fills it and asks for the OTP. */
    private View passwordScreen(String oldPassword, String newPassword, String confirm) {
        HomeActivity home = signIn(id, "pass1234");
        // commitNow attaches the fragment synchronously, so its fields exist for typing right
        // away.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new UpdatePasswordFragment()).commitNow();
        type(home, R.id.edt_oldpassword, oldPassword);
        type(home, R.id.edt_newpassword, newPassword);
        type(home, R.id.edt_confirmpassword, confirm);
        home.findViewById(R.id.sendotp).performClick();
        // The decor view is returned so that callers can use the View-based helpers on the same
        // window.
        return home.getWindow().getDecorView();
    }

    @Test
    public void profileShowsMemberAndNicknameChanges() {
        signIn(id, "pass1234");
        ViewProfileActivity profile = Robolectric.buildActivity(ViewProfileActivity.class).setup().get();
        View screen = profile.getWindow().getDecorView();
        // The screen fills its fields after an answer arrives, so the user id appearing shows the
        // data has loaded.
        waitFor(() -> id.equals(text(screen, R.id.userid)));
        assertEquals(id, text(screen, R.id.usermobile));
        screen.findViewById(R.id.usernickname).performClick();
        // Tapping the nickname opens a popup, taken here as the latest popup Robolectric recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) popup.getContentView().findViewById(R.id.nickname)).setText("Lucky Star");
        popup.getContentView().findViewById(R.id.confirm).performClick();
        waitFor(() -> "Lucky Star".equals(text(screen, R.id.usernickname)));
        // Confirming must both show the new name on the screen and dismiss the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void passwordChangesAfterOtpAndOnlyTheNewOneSignsIn() {
        View screen = passwordScreen("pass1234", "fresh5678", "fresh5678");
        // The submit button becomes visible only once an OTP has been sent.
        waitFor(() -> screen.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        // Uses the code the backend issued for this member, so the OTP check passes.
        type(screen, R.id.edt_otp, backend.lastOtp(id));
        screen.findViewById(R.id.submit).performClick();
        waitFor(() -> dialogText().contains("Password changed"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_username, id);
        type(login, R.id.edt_password, "pass1234");
        login.findViewById(R.id.login).performClick();
        // A fresh login screen must refuse the old password. The signIn that follows must succeed
        // with the new one.
        waitFor(() -> dialogText().contains("Invalid user id or password"));
        signIn(id, "fresh5678");
    }

    @Test
    public void wrongOtpThenWrongOldPasswordAreRefused() {
        View screen = passwordScreen("pass1234", "fresh5678", "fresh5678");
        waitFor(() -> screen.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        // A one-digit code must be refused.
        type(screen, R.id.edt_otp, "1");
        screen.findViewById(R.id.submit).performClick();
        waitFor(() -> dialogText().contains("Otp does not match"));
        // The second try has the right OTP but a wrong old password, so the refusal comes from the
        // old-password check alone.
        type(screen, R.id.edt_oldpassword, "wrong000");
        type(screen, R.id.edt_otp, backend.lastOtp(id));
        screen.findViewById(R.id.submit).performClick();
        waitFor(() -> dialogText().contains("Old password is incorrect"));
        // The old password still signs in, which proves that neither refused attempt changed it.
        signIn(id, "pass1234");
    }

    @Test
    public void profileLeftWhileLoadingIsNotFilledLater() {
        signIn(id, "pass1234");
        ViewProfileActivity left;
        // While this thread holds the backend's monitor, any backend code synchronized on it must
        // wait. The first activity is therefore destroyed before its load can be answered.
        synchronized (backend) {
            left = Robolectric.buildActivity(ViewProfileActivity.class).setup().pause().stop().destroy().get();
        }
        View screen = Robolectric.buildActivity(ViewProfileActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> id.equals(text(screen, R.id.userid)));
        // By the time the second screen shows the id, the first screen's pending answer has had
        // its chance to arrive. The destroyed screen's field must still not show the id.
        assertNotEquals(id, text(left.getWindow().getDecorView(), R.id.userid));
    }

    @Test
    public void mismatchedConfirmationIsRefusedBeforeAnyOtp() {
        View screen = passwordScreen("pass1234", "fresh5678", "fresh0000");
        // The mismatch is reported on the confirm field, and no OTP is issued for the member.
        assertEquals("password and confirm Password did not match",
                String.valueOf(((EditText) screen.findViewById(R.id.edt_confirmpassword)).getError()));
        assertNull(backend.lastOtp(id));
    }
}
