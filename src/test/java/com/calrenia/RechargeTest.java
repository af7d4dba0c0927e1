/*
 * Exercises the recharge screen opened from the Account tab: sending an OTP, submitting a payment
 * request, and following that request in the recharge report until it is approved. The helpers
 * open screens by tab and link, idling the main looper after each click so fragment transactions
 * finish. shows checks for whole cells of a view's joined text. ReportsTest reuses open, current
 * and shows. The wallet is credited only through the backend approval, which the test triggers
 * itself.
 */
package com.calrenia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Fragment.CenterFragment;
import com.calrenia.Fragment.RechargeReportFragment;
import com.calrenia.stub.Backend;
import com.calrenia.stub.Wallet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RechargeTest extends AppTest {

    /** Opens a screen from the Account tab by its link. */
    static Fragment open(HomeActivity home, int link) {
        home.findViewById(R.id.tab_account).performClick();
        // Idling runs the pending fragment transaction, so the link clicked next exists.
        shadowOf(getMainLooper()).idle();
        home.findViewById(link).performClick();
        shadowOf(getMainLooper()).idle();
        return current(home);
    }

    static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static boolean shows(View view, String... parts) {
        // Padding the joined text with | at both ends means each part matches only a whole piece.
        // With shown as |₹ 500.0|request|, the part request matches but quest does not.
        String shown = "|" + texts(view) + "|";
        for (String part : parts) {
            if (!shown.contains("|" + part + "|")) {
                return false;
            }
        }
        return true;
    }

    private void fillRecharge(HomeActivity home, String id) {
        open(home, R.id.recharge);
        // The 500 quick-amount button fills in the amount.
        home.findViewById(R.id.add_500).performClick();
        // The transaction number carries the member id, so approveRecharge can later find this
        // request by that same value.
        type(home, R.id.edt_confirmPaymentActivity_transactionNo, "UTR" + id);
        type(home, R.id.edt_confirmPaymentActivity_remark, "paid by UPI");
        home.findViewById(R.id.sendotp).performClick();
        // The OTP field becomes visible only after the code is sent.
        waitFor(() -> home.findViewById(R.id.edt_otp).getVisibility() == View.VISIBLE);
    }

    @Test
    public void rechargeIsRecordedAndCreditedOnlyWhenApproved() {
        String id = backend.newMember(Backend.ROOT_ID);
        HomeActivity home = signIn(id, "pass1234");
        fillRecharge(home, id);
        TextView upi = home.findViewById(R.id.upiId);
        waitFor(() -> upi.getText().toString().equals("calrenia@upi"));
        upi.performClick();
        // Tapping the payment address copies it to the clipboard.
        assertEquals("calrenia@upi", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        type(home, R.id.edt_otp, backend.lastOtp(id));
        home.findViewById(R.id.btnPay_addMoneyActivity).performClick();
        waitFor(() -> dialogText().contains("recharge request of ₹ 500"));
        // The request is submitted but not yet approved, so the wallet still holds 0.
        assertEquals(0, backend.wallet(id), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_customDailogBox_ok).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming the dialog moves the screen to the recharge report.
        assertTrue(current(home) instanceof RechargeReportFragment);
        // The new request is listed with its amount, its request status and the address it was
        // sent to.
        waitFor(() -> shows(home.findViewById(R.id.rv_recharegeRecordlist), "₹ 500.0", "request", "Recharge to calrenia@upi"));

        assertTrue(Wallet.approveRecharge(backend, id, "UTR" + id));
        assertEquals(500, backend.wallet(id), 0);
        // Replacing the report with a new instance makes it load again and pick up the approved
        // status.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new RechargeReportFragment()).commitNow();
        waitFor(() -> shows(home.findViewById(R.id.rv_recharegeRecordlist), "₹ 500.0", "Approved"));
    }

    @Test
    public void emptyAmountAndWrongOtpAreRefused() {
        String id = backend.newMember(Backend.ROOT_ID);
        HomeActivity home = signIn(id, "pass1234");
        open(home, R.id.recharge);
        home.findViewById(R.id.sendotp).performClick();
        // An empty amount is caught on the field before any request is sent, so no OTP exists for
        // the member.
        assertEquals("Please Enter the money", ((EditText) home.findViewById(R.id.edtMoney_addMoneyActivity)).getError().toString());
        assertNull(backend.lastOtp(id));

        fillRecharge(home, id);
        // 000000 is submitted as the code, and the test expects it to be refused.
        type(home, R.id.edt_otp, "000000");
        home.findViewById(R.id.btnPay_addMoneyActivity).performClick();
        waitFor(() -> dialogText().contains("Otp does not match"));

        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new RechargeReportFragment()).commitNow();
        // The refused request left no record, so the report shows its no-data view.
        waitFor(() -> home.findViewById(R.id.datanotaval).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.back).performClick();
        shadowOf(getMainLooper()).idle();
        // Back from the report returns to the account fragment.
        assertTrue(current(home) instanceof CenterFragment);
    }

    @Test
    public void usdtShowsItsQrCode() {
        HomeActivity home = signIn(backend.newMember(Backend.ROOT_ID), "pass1234");
        open(home, R.id.recharge);
        TextView upi = home.findViewById(R.id.upiId);
        waitFor(() -> upi.getText().toString().equals("calrenia@upi"));
        // The QR image stays hidden for the default option. Choosing rb_usdt swaps the shown
        // address and reveals the QR.
        assertEquals(View.GONE, home.findViewById(R.id.QRImage).getVisibility());
        home.findViewById(R.id.rb_usdt).performClick();
        waitFor(() -> upi.getText().toString().equals("TQ7wCalreniaUsdtTrc20Wallet"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.QRImage).getVisibility());
    }
}
