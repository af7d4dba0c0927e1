package com.calrenia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Activity.LoginActivity;
import com.calrenia.stub.Backend;
import com.calrenia.stub.StartApp;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * Shared setup: the backend stand-in the app points at, what the host supplies (media info for the
 * game's sound, Picasso's provider), and a user's sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Backend backend;

    @Before
    public void setUpHost() {
        StartApp.androidHost();
        backend = Backend.shared();
        // Registers a 5000 ms clip with no prepare delay for the raw sample. Without it,
        // ShadowMediaPlayer refuses the data source the game sound uses.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/" + R.raw.sample), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Robolectric does not start content providers by itself. Picasso gets its context from
        // this provider and fails to load images without it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** A new member with this wallet. */
    protected String member(double wallet) {
        // New members hang under the root. approvePayment credits the wallet.
        String id = backend.newMember(Backend.ROOT_ID);
        backend.approvePayment(id, wallet);
        return id;
    }

    /** Lets the main looper run what the network calls post to it, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 250 turns of 20 ms real sleep, about 5 s. The sleep lets network threads finish,
        // and idle runs whatever they posted.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and goes on polling.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle, so a condition met on the final turn still passes. On timeout, the assert
        // fails with a message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    protected static String texts(View view) {
        return String.join("|", StartApp.screenTexts(view));
    }

    /** The texts of the dialog showing last, or "" when none shows. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Signs in through the sign-in screen and returns the home shell it opens. */
    protected HomeActivity signIn(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_username, id);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.login).performClick();
        // Successful sign-in finishes the login screen. The intent it started builds the home
        // screen, so its extras carry over.
        waitFor(login::isFinishing);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }
}
