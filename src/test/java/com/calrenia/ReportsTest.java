/*
 * Checks the paged report screens: transaction history, income records and recharge records. Data
 * goes into the backend before or between screen openings, either through backend calls or by
 * sending the same HTTP requests the recharge screen sends. Each screen is then read by its page
 * counter and adapter item count. The last test shows that a failed page load keeps the page
 * already on screen and that a retry then succeeds.
 */
package com.calrenia;

import static android.os.Looper.getMainLooper;
import static com.calrenia.RechargeTest.current;
import static com.calrenia.RechargeTest.open;
import static com.calrenia.RechargeTest.shows;
import static java.net.http.HttpRequest.BodyPublishers.noBody;
import static java.net.http.HttpResponse.BodyHandlers.discarding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Fragment.CenterFragment;
import com.calrenia.Fragment.RechargeReportFragment;
import com.calrenia.Network.API;
import com.calrenia.stub.Backend;
import com.calrenia.stub.Wallet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;

public class ReportsTest extends AppTest {

    @Test
    public void transactionHistoryListsEveryWalletChangeByPage() {
        String id = backend.newMember(Backend.ROOT_ID);
        // Eleven credits of 1 to 11 fill one full page of 10 and leave one item for the next page.
        for (int i = 1; i <= 11; i++) {
            backend.approvePayment(id, i);
        }
        HomeActivity home = signIn(id, "pass1234");
        open(home, R.id.transactionhistory);
        RecyclerView list = home.findViewById(R.id.rv_transactionRecordlist);
        TextView pages = home.findViewById(R.id.pagenumber1);
        waitFor(() -> pages.getText().toString().equals("1/2"));
        assertEquals(10, list.getAdapter().getItemCount());
        // The last credit, +11.0, appears on the first page.
        assertTrue(shows(list, "+11.0"));
        home.findViewById(R.id.nextpage1).performClick();
        waitFor(() -> pages.getText().toString().equals("2/2"));
        // Page 2 holds only the eleventh record.
        assertEquals(1, list.getAdapter().getItemCount());
        home.findViewById(R.id.back).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(current(home) instanceof CenterFragment);
    }

    @Test
    public void incomeRecordsListIncomeOnlyAndTotalItsCredits() {
        String id = backend.newMember(Backend.ROOT_ID);
        HomeActivity home = signIn(id, "pass1234");
        // An approved payment is not income, so the income list starts out empty.
        backend.approvePayment(id, 100);
        open(home, R.id.incomerecord);
        waitFor(() -> home.findViewById(R.id.datanotaval).getVisibility() == View.VISIBLE);

        Wallet.payReferralIncome(backend, id, 30);
        // Two referral payouts, 30 and 20.5, are the only income.
        Wallet.payReferralIncome(backend, id, 20.5);
        // Opening the screen again reloads the list with the new records.
        open(home, R.id.incomerecord);
        RecyclerView list = home.findViewById(R.id.rv_IncomeRecordlist);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        assertTrue(shows(list, "+20.5", "+30.0"));
        // Both totals are 30 + 20.5 = 50.5, since both payouts were made today.
        assertEquals("Total Income:\n₹ 50.5", ((TextView) home.findViewById(R.id.totalincome)).getText().toString());
        assertEquals("Today Income:\n₹ 50.5", ((TextView) home.findViewById(R.id.todayincome)).getText().toString());
        home.findViewById(R.id.back).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(current(home) instanceof CenterFragment);
    }

    @Test
    public void rechargeRecordsStayOnTheShownPageWhenTheNextOneFails() throws Exception {
        String id = backend.newMember(Backend.ROOT_ID);
        HomeActivity home = signIn(id, "pass1234");
        HttpClient http = HttpClient.newHttpClient();
        for (int i = 0; i < 11; i++) { // recharge requests as the recharge screen sends them, each with its code
            // Each pass asks for a fresh code first, then submits it with transaction number UTR0
            // to UTR10. This gives 11 records: one full page of 10 plus 1.
            http.send(HttpRequest.newBuilder(URI.create(API.BASE_URL + "SendVerificationMessage?mobile=" + id)).build(), discarding());
            http.send(HttpRequest.newBuilder(URI.create(API.BASE_URL + "RechargeWallet?trackid=" + id + "&Amount=500&UpiId=calrenia@upi"
                    + "&TransactionNumber=UTR" + i + "&remark=paid&otp=" + backend.lastOtp(id))).POST(noBody()).build(), discarding());
        }
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new RechargeReportFragment()).commitNow();
        TextView pages = home.findViewById(R.id.pagenumber1);
        waitFor(() -> pages.getText().toString().equals("1/2"));
        synchronized (backend) { // the stand-in stalls past the app's 10 s read timeout
            home.findViewById(R.id.nextpage1).performClick();
            Thread.sleep(12000);
        }
        waitFor(() -> "Network Abnormal!".equals(ShadowToast.getTextOfLatestToast()));
        // After the timeout toast the counter still reads 1/2, so the failed load did not advance
        // the page.
        assertEquals("1/2", pages.getText().toString());
        // Retrying with the backend free reaches page 2, which holds the one remaining record.
        home.findViewById(R.id.nextpage1).performClick();
        waitFor(() -> pages.getText().toString().equals("2/2"));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_recharegeRecordlist)).getAdapter().getItemCount());
    }
}
