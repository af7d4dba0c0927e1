/*
 * Drives the bank-account screens under Robolectric against the shared Backend. A member signs in
 * first, because every helper acts on that session. A bank is added by picking its name on the
 * sheet, sending an OTP, reading that OTP back from Backend under the "trackid" preference, and
 * submitting it. The tests then check the AddBankActivity list and how a bank is chosen and
 * edited. They also check the refusal of a missing holder name or a wrong OTP, and that a
 * destroyed add screen ignores later picks. The helpers build on each other: save underlies
 * addBank, and bankList underlies chooseBank.
 */
package com.calrenia;

import static android.os.Looper.getMainLooper;
import static com.calrenia.RechargeTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.AddBankActivity;
import com.calrenia.Activity.AddNewBanksActivity;
import com.calrenia.Activity.UpdateBankActivity;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class BankTest extends AppTest {

    /** Picks the bank name from the sheet, sends the OTP, enters it and saves; the screen closes. */
    static void save(Activity screen, Backend backend, String bankName) {
        // Clicking the bank-name field opens the sheet, and the latest shown dialog is taken to be
        // that sheet.
        screen.findViewById(R.id.edt_bankname).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView names = sheet.findViewById(R.id.rv_banknames);
        // The names arrive asynchronously, so the rows are scanned only after bankName shows.
        // Every row whose text equals it is clicked.
        waitFor(() -> shows(names, bankName));
        for (int i = 0; i < names.getChildCount(); i++) {
            TextView name = names.getChildAt(i).findViewById(R.id.time);
            if (name.getText().toString().equals(bankName)) {
                name.performClick();
            }
        }
        // Confirm writes the picked name into edt_bankname through posted work, so the main looper
        // is idled before the check.
        sheet.findViewById(R.id.confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(bankName, ((TextView) screen.findViewById(R.id.edt_bankname)).getText().toString());
        // btn_submit becomes visible only after the OTP reply is handled. The OTP typed is the one
        // Backend last issued for the trackid saved in preferences.
        screen.findViewById(R.id.sendotp).performClick();
        waitFor(() -> screen.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        type(screen, R.id.edt_otp, backend.lastOtp(QuickStartPreferences.getString(screen, "trackid")));
        screen.findViewById(R.id.btn_submit).performClick();
        // A successful save finishes the screen. If the OTP or save fails, waitFor gives up after
        // its retries and asserts.
        waitFor(screen::isFinishing);
    }

    /** Adds a bank account through the add screen. */
    static void addBank(Backend backend, String holder, String account) {
        // IFSC, city and bank name are fixed, so callers only vary the holder and the account
        // number.
        AddNewBanksActivity screen = Robolectric.buildActivity(AddNewBanksActivity.class).setup().get();
        type(screen, R.id.edt_name, holder);
        type(screen, R.id.edt_bankaccnumber, account);
        type(screen, R.id.edt_ifsc, "HDFC0001234");
        type(screen, R.id.edt_city, "Pune");
        save(screen, backend, "HDFC Bank");
    }

    /**
     * Waits for an adapter and at least one laid-out row, so it cannot return for a member with no
     * bank. Empty lists are checked through datanotaval instead.
     */
    static AddBankActivity bankList() {
        AddBankActivity banks = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        RecyclerView list = banks.findViewById(R.id.rv_banklist);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return banks;
    }

    /** Chooses the first bank of the list for withdrawals. */
    static void chooseBank() {
        // The radio button on row 0 picks that bank and closes the list in the same click, so
        // isFinishing is asserted without waiting.
        AddBankActivity banks = bankList();
        ((RecyclerView) banks.findViewById(R.id.rv_banklist)).getChildAt(0).findViewById(R.id.radio_select).performClick();
        assertTrue(banks.isFinishing());
    }

    /**
     * A fresh member has no banks, so the empty-state view shows before one is added. New members
     * sign in with "pass1234" throughout.
     */
    @Test
    public void addedBankIsListedAndCanBeChosen() {
        signIn(backend.newMember(Backend.ROOT_ID), "pass1234");
        AddBankActivity empty = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.datanotaval).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.addnewbank).performClick();
        // Only the started intent is checked here; addBank then builds its own add screen.
        assertEquals(AddNewBanksActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        addBank(backend, "Asha Rao", "501000111");
        assertTrue(shows(bankList().findViewById(R.id.rv_banklist), "Asha Rao", "HDFC Bank", "501000111", "HDFC0001234"));
        // Choosing stores the account number under QuickStartPreferences.ACCOUNT_NUMBER in the
        // application's preferences.
        chooseBank();
        assertEquals("501000111", QuickStartPreferences.getString(RuntimeEnvironment.getApplication(), QuickStartPreferences.ACCOUNT_NUMBER));
    }

    /**
     * The edit intent from the row's tv_Edit carries the bank, so UpdateBankActivity opens
     * prefilled with account 501000111 and holder Asha Rao.
     */
    @Test
    public void bankIsUpdatedFromItsRow() {
        signIn(backend.newMember(Backend.ROOT_ID), "pass1234");
        addBank(backend, "Asha Rao", "501000111");
        AddBankActivity banks = bankList();
        ((RecyclerView) banks.findViewById(R.id.rv_banklist)).getChildAt(0).findViewById(R.id.tv_Edit).performClick();
        Intent edit = shadowOf(banks).getNextStartedActivity();
        UpdateBankActivity screen = Robolectric.buildActivity(UpdateBankActivity.class, edit).setup().get();
        assertEquals("501000111", ((TextView) screen.findViewById(R.id.edt_bankaccnumber)).getText().toString());
        assertEquals("Asha Rao", ((TextView) screen.findViewById(R.id.edt_name)).getText().toString());
        type(screen, R.id.edt_bankaccnumber, "777000222");
        // An update goes through the same sheet and OTP flow as an add. Afterwards the list shows
        // the new bank and number while the holder is kept.
        save(screen, backend, "Axis Bank");
        assertTrue(shows(bankList().findViewById(R.id.rv_banklist), "Asha Rao", "Axis Bank", "777000222"));
    }

    /**
     * The bank name is typed directly and the holder name is left empty. sendotp validates first:
     * it sets the error on edt_name and issues no OTP, so lastOtp returns null.
     */
    @Test
    public void bankWithoutHolderNameOrRightOtpIsRefused() {
        signIn(backend.newMember(Backend.ROOT_ID), "pass1234");
        AddNewBanksActivity screen = Robolectric.buildActivity(AddNewBanksActivity.class).setup().get();
        type(screen, R.id.edt_bankname, "HDFC Bank");
        type(screen, R.id.edt_bankaccnumber, "501000111");
        type(screen, R.id.edt_ifsc, "HDFC0001234");
        screen.findViewById(R.id.sendotp).performClick();
        assertEquals("Please enter the Name!", ((EditText) screen.findViewById(R.id.edt_name)).getError().toString());
        assertEquals(null, backend.lastOtp(QuickStartPreferences.getString(screen, "trackid")));

        type(screen, R.id.edt_name, "Asha Rao");
        screen.findViewById(R.id.sendotp).performClick();
        waitFor(() -> screen.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        // "000000" is expected not to match the issued OTP. The refusal arrives as dialog text,
        // and the screen stays open.
        type(screen, R.id.edt_otp, "000000");
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> dialogText().contains("Otp does not match"));
        assertFalse(screen.isFinishing());
        // Nothing was saved, so a fresh list screen shows the empty state.
        AddBankActivity banks = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        waitFor(() -> banks.findViewById(R.id.datanotaval).getVisibility() == View.VISIBLE);
    }

    /**
     * The first screen is backed out of and driven to destroyed before a second screen runs the
     * full add flow. The destroyed one's bank-name field must stay empty, so the pick reaches only
     * the live screen.
     */
    @Test
    public void closedAddScreenTakesNoMoreBankNames() {
        signIn(backend.newMember(Backend.ROOT_ID), "pass1234");
        ActivityController<AddNewBanksActivity> closed = Robolectric.buildActivity(AddNewBanksActivity.class).setup();
        closed.get().findViewById(R.id.btnBack).performClick();
        closed.pause().stop().destroy();
        addBank(backend, "Asha Rao", "501000111");
        assertEquals("", ((TextView) closed.get().findViewById(R.id.edt_bankname)).getText().toString());
    }
}
