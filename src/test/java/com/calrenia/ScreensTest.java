/*
 * Smoke-checks that the listed activities and fragments can be created and displayed after signing
 * in as the root member. Each activity is built through its full start-up with no intent extras.
 * Fragments are swapped one at a time into the home activity's container. A crash in any lifecycle
 * step fails the single test, and the assertion message names the class that failed.
 */
package com.calrenia;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.calrenia.Activity.AddBankActivity;
import com.calrenia.Activity.AddNewBanksActivity;
import com.calrenia.Activity.ConfirmBankActivity;
import com.calrenia.Activity.HomeActivity;
import com.calrenia.Activity.LevelReportActivity;
import com.calrenia.Activity.LoginActivity;
import com.calrenia.Activity.PromotionActivity;
import com.calrenia.Activity.RegistrationActivity;
import com.calrenia.Activity.SupGenerateTicketActivity;
import com.calrenia.Activity.SupportActivity;
import com.calrenia.Activity.SupportChatActivity;
import com.calrenia.Activity.SupportPreInqFormActivity;
import com.calrenia.Activity.UpdateBankActivity;
import com.calrenia.Activity.ViewProfileActivity;
import com.calrenia.Fragment.ActivityFragment;
import com.calrenia.Fragment.CenterFragment;
import com.calrenia.Fragment.ColorBetFragment;
import com.calrenia.Fragment.DataFragment;
import com.calrenia.Fragment.HomeFragment;
import com.calrenia.Fragment.IncomeReportFragment;
import com.calrenia.Fragment.JackPotBetFragment;
import com.calrenia.Fragment.MyTeamFragment;
import com.calrenia.Fragment.RechargeFragment;
import com.calrenia.Fragment.RechargeReportFragment;
import com.calrenia.Fragment.TransactionHistoryFragment;
import com.calrenia.Fragment.UpdatePasswordFragment;
import com.calrenia.Fragment.WithdrawFragment;
import com.calrenia.Fragment.WithdrawReportFragment;
import com.calrenia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Every screen of the app opens, signed in, without a crash. */
public class ScreensTest extends AppTest {

    @Test
    public void everyActivityAndFragmentOpens() {
        // Signing in first gives screens that read the stored member a member to load.
        HomeActivity home = signIn(Backend.ROOT_ID, Backend.ROOT_PASSWORD);
        // Each class is built without an intent, so each must start up without extras.
        List<Class<? extends Activity>> activities = Arrays.asList(LoginActivity.class, RegistrationActivity.class,
                HomeActivity.class, PromotionActivity.class, LevelReportActivity.class, AddBankActivity.class,
                AddNewBanksActivity.class, UpdateBankActivity.class, ConfirmBankActivity.class, ViewProfileActivity.class,
                SupportActivity.class, SupGenerateTicketActivity.class, SupportChatActivity.class, SupportPreInqFormActivity.class);
        for (Class<? extends Activity> activity : activities) {
            // setup takes the activity through create, start and resume before its decor view is
            // checked for being shown.
            assertTrue(activity.getSimpleName(), Robolectric.buildActivity(activity).setup().get().getWindow().getDecorView().isShown());
        }
        List<Fragment> fragments = Arrays.asList(new HomeFragment(), new ActivityFragment(), new CenterFragment(),
                new ColorBetFragment(), new JackPotBetFragment(), new RechargeFragment(), new RechargeReportFragment(),
                new WithdrawFragment(), new WithdrawReportFragment(), new TransactionHistoryFragment(),
                new IncomeReportFragment(), new UpdatePasswordFragment(), new DataFragment(), new MyTeamFragment());
        for (Fragment fragment : fragments) {
            // commitNow runs the replacement before the checks below, so the fragment's view
            // already exists.
            home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
            // assertSame confirms the container holds this exact instance and not one left by an
            // earlier iteration.
            assertSame(fragment, home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
            assertTrue(fragment.getClass().getSimpleName(), fragment.getView().isShown());
        }
    }
}
