/*
 * Plays the colour game screen inside HomeActivity against Games.colour. Rounds advance through
 * nextRound, which moves both the Games clock and the main looper by the countdown the screen
 * shows. Bets go through the order sheet, and the tests check the balance, the three record lists,
 * paging, the lock in the last five seconds, refusals and payouts. Games.colour is static and
 * shared between tests: minute is reset before each test, and a test that changes open restores it
 * in finally. The static helpers are reused by NumberGameTest.
 */
package com.calrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Fragment.RechargeFragment;
import com.calrenia.Fragment.WithdrawFragment;
import com.calrenia.stub.Backend;
import com.calrenia.stub.Games;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorGameTest extends AppTest {

    /**
     * Filled by the create listener with the shadow of the game's sound player, so tests can read
     * its state.
     */
    private ShadowMediaPlayer sound;

    @Before
    public void shortRounds() {
        Games.colour.minute = 20;
        // Every MediaPlayer created afterwards replaces sound, so it holds the most recently
        // created player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = shadow);
    }

    @Test
    public void playsARound() {
        // Worked numbers: the wallet starts at 1000. Red costs 10 (no chip), and three costs 10 ×
        // chip 5 = 50, so the balance becomes 1000 − 60 = 940.
        String id = member(1000);
        HomeActivity home = signIn(id, "pass1234");
        Fragment game = openGame(home, R.id.wingoflayout);
        nextRound(Games.colour, game);
        String period = text(game, R.id.slotnumber);
        bet(game, R.id.red, "10", 0);
        bet(game, R.id.three, "10", R.id.no5);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 940"));
        click(game, R.id.mygamerecord);
        // The newest bet is listed first, and both bets stay "Wait" until the round ends.
        waitFor(() -> column(game, R.id.rv_mygameRecordlist, R.id.status).toString().equals("[Wait -, Wait -]"));
        RecyclerView bets = game.getView().findViewById(R.id.rv_mygameRecordlist);
        bets.getChildAt(0).performClick();
        bets.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, bets.getChildAt(1).findViewById(R.id.alldetailslayout).getVisibility());

        nextRound(Games.colour, game);
        click(game, R.id.charttren);
        waitFor(() -> column(game, R.id.rv_charttrenlist, R.id.period).contains(period));
        int row = column(game, R.id.rv_charttrenlist, R.id.period).indexOf(period);
        // The period's row index from the chart list is reused in the game-record list, so both
        // lists must order periods alike.
        boolean red = column(game, R.id.rv_charttrenlist, R.id.col).get(row).startsWith("R");
        click(game, R.id.gamerecord);
        waitFor(() -> column(game, R.id.rv_gamerecordlist, R.id.period).contains(period));
        boolean three = column(game, R.id.rv_gamerecordlist, R.id.number).get(row).equals("3");
        // Payout as asserted: red pays 2 × 10 = 20 and number 3 pays 9 × 50 = 450. Both winning
        // gives 940 + 20 + 450 = 1410.
        double wallet = 940 + (red ? 20 : 0) + (three ? 450 : 0);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ " + (int) wallet));
        assertEquals(wallet, backend.wallet(id), 0);
        click(game, R.id.mygamerecord);
        // The order matches the record list, newest first: the three bet, then the red bet.
        String settled = "[" + (three ? "Success +" : "Fail -") + ", " + (red ? "Success +" : "Fail -") + "]";
        waitFor(() -> column(game, R.id.rv_mygameRecordlist, R.id.status).toString().equals(settled));

        click(game, R.id.gamerecord);
        // Up to 12 more rounds are played until the game record gains a second page. Then each
        // list is paged separately.
        for (int i = 0; i < 12 && text(game, R.id.pagenumber1).equals("1/1"); i++) {
            nextRound(Games.colour, game);
        }
        click(game, R.id.nextpage1);
        waitFor(() -> text(game, R.id.pagenumber1).startsWith("2/"));
        assertFalse(column(game, R.id.rv_gamerecordlist, R.id.period).contains(text(game, R.id.slotnumber)));
        click(game, R.id.charttren);
        assertTrue(column(game, R.id.rv_charttrenlist, R.id.period).contains(text(game, R.id.slotnumber)));
        click(game, R.id.nextpage2);
        waitFor(() -> text(game, R.id.pagenumber2).startsWith("2/"));

        // Leaving for recharge must freeze the countdown. After two idled seconds the text is
        // unchanged, and the sound player has reached END.
        TextView countdown = game.getView().findViewById(R.id.timer);
        click(game, R.id.recharge);
        waitFor(() -> current(home) instanceof RechargeFragment);
        String shown = countdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, countdown.getText().toString());
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        // Reopening the game from the home tab checks that its withdraw link swaps in
        // WithdrawFragment.
        home.findViewById(R.id.tab_home).performClick();
        click(openGame(home, R.id.wingoflayout), R.id.withdrawa);
        waitFor(() -> current(home) instanceof WithdrawFragment);
    }

    @Test
    public void locksBettingInTheLastFiveSeconds() {
        // A wallet of 100 covers the bet. The looper is idled until 6 seconds remain, so the sheet
        // can still open.
        Fragment game = openGame(signIn(member(100), "pass1234"), R.id.wingoflayout);
        nextRound(Games.colour, game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondsLeft(game) - 6));
        click(game, R.id.green);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && game.getView().findViewById(R.id.zero).isEnabled());
        // One more second gives "0: 0: 5". The open sheet is closed, the choices are disabled, the
        // popup shows the digits "0" and "5", and the sound is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0: 0: 5", text(game, R.id.timer));
        assertFalse(sheet.isShowing() || game.getView().findViewById(R.id.zero).isEnabled()
                || game.getView().findViewById(R.id.green).isEnabled() || game.getView().findViewById(R.id.greenbtn).isEnabled());
        assertEquals(View.VISIBLE, game.getView().findViewById(R.id.timerpopuplayout).getVisibility());
        assertEquals("05", text(game, R.id.timertext0) + text(game, R.id.timertext1));
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
    }

    @Test
    public void takesAnAmountWithDecimalsOrNone() {
        // With an empty amount, chip 10 totals 0, and that sheet is cancelled. Then 2.5 × 5 = 12.5
        // is bet, so the wallet of 100 drops to 87.5 on screen and in Backend.
        String id = member(100);
        Fragment game = openGame(signIn(id, "pass1234"), R.id.wingoflayout);
        nextRound(Games.colour, game);
        click(game, R.id.violet);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.edtMoney)).setText("");
        sheet.findViewById(R.id.no10).performClick();
        assertEquals("Total Price 0", ((TextView) sheet.findViewById(R.id.totalprice)).getText().toString());
        sheet.findViewById(R.id.cancel).performClick();
        bet(game, R.id.red, "2.5", R.id.no5);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 87.5"));
        assertEquals(87.5, backend.wallet(id), 0);
    }

    @Test
    public void refusesABetTheWalletCannotCover() {
        // A 10 bet against a wallet of 5 is refused with an alert. The wallet stays at 5 and no
        // bet record appears, so datanotaval2 shows.
        String id = member(5);
        Fragment game = openGame(signIn(id, "pass1234"), R.id.wingoflayout);
        nextRound(Games.colour, game);
        bet(game, R.id.green, "10", 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Insufficient balance".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(5, backend.wallet(id), 0);
        assertEquals("₹ 5", text(game, R.id.avlbalance));
        click(game, R.id.mygamerecord);
        assertEquals(View.VISIBLE, game.getView().findViewById(R.id.datanotaval2).getVisibility());
    }

    @Test
    public void settlesAWinningAndALosingBet() {
        // Two bets of 10 on green and red take 100 to 80. Exactly one of them is expected to win
        // 20, giving 80 + 20 = 100. The records show "+20.0" and "-10.0", and the home winner list
        // shows the member.
        String id = member(100);
        HomeActivity home = signIn(id, "pass1234");
        Fragment game = openGame(home, R.id.wingoflayout);
        nextRound(Games.colour, game);
        bet(game, R.id.green, "10", 0);
        bet(game, R.id.red, "10", 0);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 80"));
        nextRound(Games.colour, game);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 100"));
        assertEquals(100, backend.wallet(id), 0);
        click(game, R.id.mygamerecord);
        waitFor(() -> column(game, R.id.rv_mygameRecordlist, R.id.winningamt).containsAll(Arrays.asList("+20.0", "-10.0")));
        home.findViewById(R.id.tab_home).performClick();
        waitFor(() -> home.findViewById(R.id.lotterywinnerlist) != null
                && RechargeTest.shows(home.findViewById(R.id.lotterywinnerlist), "Member " + id, "Got₹ 20.0"));
    }

    @Test
    public void tellsWhenNoSlotTimeIsOffered() {
        // With no slot offered, a dialog with the message must appear among all shown dialogs, and
        // the slot layout stays hidden.
        Games.colour.open = false;
        try {
            HomeActivity home = signIn(backend.newMember(Backend.ROOT_ID), "pass1234");
            home.findViewById(R.id.wingoflayout).performClick();
            waitFor(() -> {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (texts(dialog.getWindow().getDecorView()).contains("Slot time not Available..")) {
                        return true;
                    }
                }
                return false;
            });
            assertEquals(View.GONE, current(home).getView().findViewById(R.id.layoutslots).getVisibility());
        } finally {
            // Restored even on failure, because later tests use the same static game.
            Games.colour.open = true;
        }
    }

    // ---- helpers shared with NumberGameTest: both screens use the same ids ----

    static Fragment current(HomeActivity home) {
        // Whatever fragment currently fills the home container, which is null when none does.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Opens a game from the home screen's entry and waits until its round and balance show. */
    static Fragment openGame(HomeActivity home, int entry) {
        // The game counts as ready once its slot view exists, the balance text starts with "₹" and
        // the countdown is above zero.
        waitFor(() -> home.findViewById(entry) != null);
        home.findViewById(entry).performClick();
        waitFor(() -> current(home).getView() != null && current(home).getView().findViewById(R.id.slotnumber1) != null
                && text(current(home), R.id.avlbalance).startsWith("₹") && secondsLeft(current(home)) > 0);
        return current(home);
    }

    static void click(Fragment game, int id) {
        game.getView().findViewById(id).performClick();
    }

    static String text(Fragment game, int id) {
        return ((TextView) game.getView().findViewById(id)).getText().toString();
    }

    /** The countdown as the screen shows it ("h: m: s"). */
    static int secondsLeft(Fragment game) {
        // Parses "h: m: s", so "0: 19: 42" gives 0 × 3600 + 19 × 60 + 42 = 1182. Text with fewer
        // than three parts, such as an empty timer, gives 0.
        String[] parts = text(game, R.id.timer).split(": ");
        return parts.length < 3 ? 0 : Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** Lets the running round end on the stand-in's clock and the screen's, and waits for the next. */
    static void nextRound(Games.Game stand, Fragment game) {
        // The game clock and the looper advance by the same seconds left. The wait needs a new
        // period and more than 5 seconds left, so bets placed next are not locked.
        String period = text(game, R.id.slotnumber);
        int left = secondsLeft(game);
        stand.pass(left);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left));
        waitFor(() -> !period.equals(text(game, R.id.slotnumber)) && secondsLeft(game) > 5);
    }

    /** Places a bet through the order sheet: the choice, an amount, a count chip, then the total. */
    static void bet(Fragment game, int choice, String amount, int count) {
        // The latest dialog is taken as the order sheet opened by the choice. A count of 0 skips
        // the chip, and clicking totalprice submits.
        game.getView().findViewById(choice).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.edtMoney)).setText(amount);
        if (count != 0) {
            sheet.findViewById(count).performClick();
        }
        sheet.findViewById(R.id.totalprice).performClick();
    }

    /** The text of one view in each row the list shows. */
    static List<String> column(Fragment game, int list, int id) {
        // The looper is idled 20 ms first so posted list updates bind. Only the rows currently
        // laid out are read, so rows off screen are missing.
        RecyclerView rv = game.getView().findViewById(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
