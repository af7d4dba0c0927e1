/*
 * Checks the HomeActivity shell after sign-in: dashboard figures, the banner pager, the game
 * entries and the bottom tabs. It also covers the update popup, the account page with its links,
 * and a dashboard request for an unknown member. Every test starts from signIn and reads whichever
 * fragment fills fragmentContainer. Backend is shared, so the version a test changes is reset to 1
 * after each test.
 */
package com.calrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Activity.PromotionActivity;
import com.calrenia.Activity.SupportActivity;
import com.calrenia.Activity.ViewProfileActivity;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.Fragment.CenterFragment;
import com.calrenia.Fragment.ColorBetFragment;
import com.calrenia.Fragment.HomeFragment;
import com.calrenia.Fragment.IncomeReportFragment;
import com.calrenia.Fragment.JackPotBetFragment;
import com.calrenia.Fragment.RechargeFragment;
import com.calrenia.Fragment.TransactionHistoryFragment;
import com.calrenia.Fragment.UpdatePasswordFragment;
import com.calrenia.Fragment.WithdrawFragment;
import com.calrenia.stub.Backend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTest {

    @After
    public void sameVersion() {
        // Without this reset, a test's server version of 2 would make every later test show the
        // update popup.
        backend.setAppVersion(1);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Expects at least two players, the root and the new member, and at least one online. With
     * equal versions no popup shows.
     */
    @Test
    public void homeShowsDashboardAndOpensGames() {
        String member = backend.newMember(Backend.ROOT_ID);
        backend.approvePayment(member, 50);
        HomeActivity home = signIn(member, "pass1234");
        assertTrue(shown(home) instanceof HomeFragment);
        waitFor(() -> !text(home, R.id.totalplayer).isEmpty());
        assertTrue(Integer.parseInt(text(home, R.id.totalplayer)) >= 2);
        assertTrue(Integer.parseInt(text(home, R.id.totalonlineuser)) >= 1);
        assertTrue(text(home, R.id.announcemsg).startsWith("Welcome"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(6, ((ViewPager) home.findViewById(R.id.vp_homeActivity_mainPager)).getAdapter().getCount());

        home.findViewById(R.id.wingoflayout).performClick();
        waitFor(() -> shown(home) instanceof ColorBetFragment);
        home.findViewById(R.id.tab_home).performClick();
        waitFor(() -> shown(home) instanceof HomeFragment && home.findViewById(R.id.jackpotflayout) != null);
        home.findViewById(R.id.jackpotflayout).performClick();
        waitFor(() -> shown(home) instanceof JackPotBetFragment);

        // The activity tab's list is expected to hold exactly 5 items.
        home.findViewById(R.id.tab_activity).performClick();
        waitFor(() -> home.findViewById(R.id.activityrecyclerlist) != null);
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.activityrecyclerlist)).getAdapter().getItemCount());
    }

    /**
     * The popup shows the server version (2) in versioncodet1 and the app's version (1) in
     * versioncodet.
     */
    @Test
    public void otherServerVersionShowsUpdatePopup() {
        backend.setAppVersion(2);
        signIn(Backend.ROOT_ID, Backend.ROOT_PASSWORD);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("2", ((TextView) popup.getContentView().findViewById(R.id.versioncodet1)).getText().toString());
        assertEquals("1", ((TextView) popup.getContentView().findViewById(R.id.versioncodet)).getText().toString());
    }

    /**
     * For a new member the mobile equals the ID, the shown name is "Member " plus the ID, and 12.5
     * shows as "₹ 12.5".
     */
    @Test
    public void accountShowsMemberAndEveryLinkOpensItsScreen() {
        String member = backend.newMember(Backend.ROOT_ID);
        backend.approvePayment(member, 12.5);
        HomeActivity home = signIn(member, "pass1234");
        home.findViewById(R.id.tab_account).performClick();
        waitFor(() -> home.findViewById(R.id.walletbalance) != null && text(home, R.id.walletbalance).startsWith("₹"));
        assertEquals("Member : Member " + member, text(home, R.id.username));
        assertEquals("ID : " + member, text(home, R.id.userid));
        assertEquals("Mobile : " + member, text(home, R.id.mobile));
        assertEquals("Rank : Member", text(home, R.id.rank));
        assertEquals("₹ 12.5", text(home, R.id.walletbalance));

        // Both support links open SupportActivity, and each started intent is consumed in turn by
        // getNextStartedActivity.
        int[] activityLinks = {R.id.promote, R.id.arrowviewprofile, R.id.support, R.id.supportservice};
        Class<?>[] activities = {PromotionActivity.class, ViewProfileActivity.class, SupportActivity.class, SupportActivity.class};
        for (int i = 0; i < activityLinks.length; i++) {
            home.findViewById(activityLinks[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(activities[i].getName(), started.getComponent().getClassName());
        }
        int[] fragmentLinks = {R.id.updatepasslayout, R.id.gamerecord, R.id.incomerecord, R.id.transactionhistory, R.id.withdrawa, R.id.recharge};
        Class<?>[] fragments = {UpdatePasswordFragment.class, ColorBetFragment.class, IncomeReportFragment.class,
                TransactionHistoryFragment.class, WithdrawFragment.class, RechargeFragment.class};
        // Each link replaces the account fragment, so the account tab is reopened and its views
        // awaited before the next link is clicked.
        for (int i = 0; i < fragmentLinks.length; i++) {
            home.findViewById(R.id.tab_account).performClick();
            waitFor(() -> shown(home) instanceof CenterFragment && home.findViewById(R.id.updatepasslayout) != null);
            home.findViewById(fragmentLinks[i]).performClick();
            Class<?> expected = fragments[i];
            waitFor(() -> expected.isInstance(shown(home)));
        }
    }

    /**
     * Overwriting USER_ID with an unknown ID makes the dashboard request fail, and the server's
     * message is shown in an alert.
     */
    @Test
    public void failedDashboardShowsServerMessage() {
        HomeActivity home = signIn(Backend.ROOT_ID, Backend.ROOT_PASSWORD);
        QuickStartPreferences.setString(home, QuickStartPreferences.USER_ID, "5550000000");
        home.findViewById(R.id.tab_account).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Member not found", shadowOf(alert).getMessage().toString());
    }

    /**
     * Pausing and resuming twice must not add extra swipe schedules. The wait is wall-clock time,
     * so the thread sleeps and then idles the looper before asserting the page is item 1.
     */
    @Test
    public void bannersMoveOnePagePerPeriodAfterReturningToHome() throws InterruptedException {
        signIn(Backend.ROOT_ID, Backend.ROOT_PASSWORD);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().resume().pause().resume();
        Thread.sleep(12000); // two 5 s swipe periods
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) home.get().findViewById(R.id.vp_homeActivity_mainPager)).getCurrentItem());
    }
}
