/*
 * Checks the promotion screen of a signed-in member: referral sharing, trade income, the QR code,
 * and the my-team tab with its per-level report. Each test builds its own referral tree in the
 * backend before calling promotion, so the data exists when the screen asks for it. Screen texts
 * are gathered with texts and compared as pieces joined by |.
 */
package com.calrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.LevelReportActivity;
import com.calrenia.Activity.PromotionActivity;
import com.calrenia.stub.Account;
import com.calrenia.stub.Backend;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PromotionTest extends AppTest {

    private PromotionActivity promotion(String id) {
        signIn(id, "pass1234");
        return Robolectric.buildActivity(PromotionActivity.class).setup().get();
    }

    /**
     * Returns the text of the first item of the primary clip. If nothing was copied, the clip is
     * null and this throws.
     */
    private static String clip(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Opens the my-team tab and waits for its answer. */
    private static RecyclerView myTeam(PromotionActivity screen, String shown) {
        screen.findViewById(R.id.tab_myteam).performClick();
        // Waits for two things: the tab's list to be inflated, and the expected text to appear in
        // the container, because the rows are filled only after the answer arrives.
        waitFor(() -> screen.findViewById(R.id.rv_myteamRecordlist) != null && texts(screen.findViewById(R.id.promotionContainer)).contains(shown));
        return screen.findViewById(R.id.rv_myteamRecordlist);
    }

    @Test
    public void referralDataSharesTheMembersIdAndShowsTradeIncome() throws Exception {
        String id = backend.newMember(Backend.ROOT_ID);
        // A payment of 100 is approved first. The win of 40.5 is the amount the trade income line
        // must show.
        backend.approvePayment(id, 100);
        Account.win(backend, id, 40.5);
        PromotionActivity screen = promotion(id);
        waitFor(() -> ((TextView) screen.findViewById(R.id.totaltradewallet)).getText().toString().equals("Trade Income : ₹ 40.5"));
        assertTrue(texts(screen.findViewById(R.id.rv_rebateamtlist)).contains("6Lv"));

        screen.findViewById(R.id.copyinvitecode).performClick();
        assertEquals(id, clip(screen));
        assertEquals("Invitation Code Copied", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.copylink).performClick();
        // The copied link text must hold the referral line, a blank line and the download link.
        assertTrue(clip(screen).contains("Use referal Id :" + id + "\n\nhttps://colorapp.example/app.apk"));
        screen.findViewById(R.id.sharelink).performClick();
        // The share button starts a chooser, and the share intent itself travels in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use this Referral Id : " + id));

        // The QR bitmap's ARGB pixels are fed to ZXing's QR reader, which must decode the same
        // download link that the copied text contained.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.QRImage)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("https://colorapp.example/app.apk", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void myTeamCountsMembersTwoLevelsDeep() {
        String id = backend.newMember(Backend.ROOT_ID);
        // The tree has id with first and one more member directly under it, and one member under
        // first. A fifth member hangs off another root member, outside id's team.
        String first = backend.newMember(id);
        backend.newMember(id);
        backend.newMember(first);
        backend.newMember(backend.newMember(Backend.ROOT_ID));
        RecyclerView rows = myTeam(promotion(id), "Level: 2");
        // Expected counts are 2 on level 1 and 1 on level 2, with nothing counted from the outside
        // branch.
        assertEquals("Level: 1|Total: 2|Level: 2|Total: 1", texts(rows));
    }

    @Test
    public void levelRowOpensThatLevelsMembers() {
        String id = backend.newMember(Backend.ROOT_ID);
        String first = backend.newMember(id);
        String second = backend.newMember(first);
        PromotionActivity screen = promotion(id);
        RecyclerView rows = myTeam(screen, "Level: 2");
        // The row at index 1 is level 2, and clicking it starts the level report.
        rows.getChildAt(1).findViewById(R.id.itemlistView2).performClick();
        // The report is built from the intent that the promotion screen started, so it receives
        // that level's extras.
        LevelReportActivity level = Robolectric.buildActivity(LevelReportActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        String shown = texts(level.getWindow().getDecorView());
        // The row must show level 2, second's id, "Member " followed by that id, and first, the
        // member it was created under.
        assertTrue(shown, shown.contains("Level: 2|" + second + "|Member " + second + "|" + first));
    }

    @Test
    public void memberWithoutTeamSeesNoData() {
        PromotionActivity screen = promotion(backend.newMember(Backend.ROOT_ID));
        screen.findViewById(R.id.tab_myteam).performClick();
        // With no team, the list is hidden and the no-data view is shown instead.
        waitFor(() -> screen.findViewById(R.id.rv_myteamRecordlist) != null
                && screen.findViewById(R.id.rv_myteamRecordlist).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.datanotaval).getVisibility());
    }
}
