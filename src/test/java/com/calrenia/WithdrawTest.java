/*
 * Robolectric tests cover withdrawals from the home screen: a successful request, the refusals,
 * and the paged withdrawal report. They reuse open, current and shows from RechargeTest and the
 * bank helpers from BankTest. withdrawScreen credits the wallet through the backend, signs in, can
 * add and choose a bank, then opens the withdraw screen. refreshing reads the main looper's queue
 * to tell whether the screen's repeating refresh is still posted.
 */
package com.calrenia;

import static android.os.Looper.getMainLooper;
import static com.calrenia.RechargeTest.current;
import static com.calrenia.RechargeTest.open;
import static com.calrenia.RechargeTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Fragment.CenterFragment;
import com.calrenia.Fragment.WithdrawFragment;
import com.calrenia.Fragment.WithdrawReportFragment;
import com.calrenia.stub.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class WithdrawTest extends AppTest {

    /** A member with this wallet, signed in, on the withdraw screen. */
    private HomeActivity withdrawScreen(String id, double wallet, boolean withBank) {
        // Recorded as an approved Recharge payment, so the screen starts with this balance, for
        // example ₹ 500 in the first test.
        backend.approvePayment(id, wallet);
        HomeActivity home = signIn(id, "pass1234");
        if (withBank) {
            BankTest.addBank(backend, "Asha Rao", "501000111");
            BankTest.chooseBank();
        }
        open(home, R.id.withdrawa);
        // Advances the main looper's clock by one second, running posted work that falls due by
        // then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home;
    }

    /** True while the withdraw screen's refresh waits on the main looper. */
    private static boolean refreshing() {
        StringBuilder queue = new StringBuilder();
        getMainLooper().dump(queue::append, "");
        // The dump names each queued callback by class, and any inner or lambda class of
        // WithdrawFragment has a name starting with "WithdrawFragment$".
        return queue.toString().contains("callback=" + WithdrawFragment.class.getName() + "$");
    }

    private static void withdraw(HomeActivity home, String amount, String password) {
        type(home, R.id.withamount, amount);
        type(home, R.id.ed_password, password);
        home.findViewById(R.id.withdrawa).performClick();
    }

    @Test
    public void withdrawalLowersTheWalletAndIsPending() {
        String id = backend.newMember(Backend.ROOT_ID);
        HomeActivity home = withdrawScreen(id, 500, true);
        waitFor(() -> ((TextView) home.findViewById(R.id.walletbalance)).getText().toString().equals("₹ 500"));
        assertTrue(shows(home.findViewById(R.id.bankdetailslayout), "HDFC Bank", "501000111", "HDFC0001234"));
        // The open withdraw screen has a refresh waiting on the looper.
        assertTrue(refreshing());
        withdraw(home, "200", "pass1234");
        waitFor(() -> dialogText().contains("withdrawal request of ₹ 200"));
        // 500 less the 200 withdrawn leaves 300 in the backend's wallet.
        assertEquals(300, backend.wallet(id), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_customDailogBox_ok).performClick();
        shadowOf(getMainLooper()).idle();
        // The dialog's OK button moves the home screen to the withdrawal report.
        assertTrue(current(home) instanceof WithdrawReportFragment);
        waitFor(() -> shows(home.findViewById(R.id.rv_recharegeRecordlist), "₹ 200.0", "pending"));
        // Once the screen is replaced, its queued refresh must be gone.
        assertFalse("the closed withdraw screen still refreshes", refreshing());
        home.findViewById(R.id.tab_home).performClick();
        // The home tab lists today's withdrawals, with the name newMember gives, "Member " plus
        // the id.
        waitFor(() -> home.findViewById(R.id.todaywithdrawallist) != null
                && shows(home.findViewById(R.id.todaywithdrawallist), "Member " + id, "₹ 200.0"));
    }

    @Test
    public void withdrawalNeedsBankRightPasswordAndEnoughWallet() {
        String id = backend.newMember(Backend.ROOT_ID);
        HomeActivity home = withdrawScreen(id, 100, false);
        withdraw(home, "150", "pass1234");
        // The bank check comes first: with no bank chosen, even a valid password is refused by a
        // toast.
        assertEquals("Please select Bank", ShadowToast.getTextOfLatestToast());

        BankTest.addBank(backend, "Asha Rao", "501000111");
        BankTest.chooseBank();
        // Lets the screen's posted work run after the bank is chosen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        withdraw(home, "150", "wrong");
        assertEquals("Invalid input Password, please enter correct!", ((EditText) home.findViewById(R.id.ed_password)).getError().toString());
        withdraw(home, "150", "pass1234");
        waitFor(() -> dialogText().contains("Insufficient wallet balance"));
        // The refused request leaves the wallet at 100.
        assertEquals(100, backend.wallet(id), 0);

        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new WithdrawReportFragment()).commitNow();
        // datanotaval appears because this member has no withdrawal records.
        waitFor(() -> home.findViewById(R.id.datanotaval).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.back).performClick();
        shadowOf(getMainLooper()).idle();
        // The report's back button returns to CenterFragment.
        assertTrue(current(home) instanceof CenterFragment);
    }

    @Test
    public void withdrawRecordsArePaged() {
        String id = backend.newMember(Backend.ROOT_ID);
        HomeActivity home = withdrawScreen(id, 1100, true);
        for (int i = 1; i <= 11; i++) {
            withdraw(home, String.valueOf(i), "pass1234");
            // The next request waits until the amount field is cleared, which the test takes as
            // the sign that the previous request finished.
            waitFor(() -> ((TextView) home.findViewById(R.id.withamount)).length() == 0);
        }
        // The amounts 1 to 11 add up to 66, leaving 1034.
        assertEquals(1100 - 66, backend.wallet(id), 0);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new WithdrawReportFragment()).commitNow();
        TextView pages = home.findViewById(R.id.pagenumber1);
        RecyclerView list = home.findViewById(R.id.rv_recharegeRecordlist);
        // With ten rows a page, Backend.page gives (11 + 9) / 10 = 2 pages.
        waitFor(() -> pages.getText().toString().equals("1/2"));
        // Rows come newest first, so the last amount, 11, is on page 1.
        assertTrue(shows(list, "₹ 11.0"));
        home.findViewById(R.id.nextpage1).performClick();
        // Page 2 starts at row (2 - 1) * 10 = 10 and holds only the eleventh row.
        waitFor(() -> pages.getText().toString().equals("2/2") && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "₹ 1.0"));
    }
}
