/*
 * Drives the number game screen end to end: it signs a member in, opens the game, steps through
 * rounds with the shared helpers from ColorGameTest, and reads results back from the game's lists.
 * The tests share one captured media player shadow, which the setup listener assigns only once the
 * code under test creates a player; the sound test expects opening the game to do that. The number
 * and colour games show the same wallet balance, but each lists only its own bets, and the chart
 * pages separately from the records.
 */
package com.calrenia;

import static com.calrenia.ColorGameTest.bet;
import static com.calrenia.ColorGameTest.click;
import static com.calrenia.ColorGameTest.column;
import static com.calrenia.ColorGameTest.nextRound;
import static com.calrenia.ColorGameTest.openGame;
import static com.calrenia.ColorGameTest.secondsLeft;
import static com.calrenia.ColorGameTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.stub.Backend;
import com.calrenia.stub.Games;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

public class NumberGameTest extends AppTest {

    /**
     * Shadow of the most recently created MediaPlayer. Each new player replaces it, and it stays
     * null until a player is created.
     */
    private ShadowMediaPlayer sound;

    @Before
    public void shortRounds() {
        // The colour game is set here too, because one test switches to it within the same run.
        Games.colour.minute = 20;
        Games.number.minute = 20;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = shadow);
    }

    @Test
    public void playsARoundOnTheChosenSlot() {
        String id = member(100);
        Fragment game = openGame(signIn(id, "pass1234"), R.id.jackpotflayout);
        RecyclerView slots = game.getView().findViewById(R.id.rv_timelotlist);
        // Waits until all four round-length slots are bound before clicking the one at index 1.
        waitFor(() -> slots.getChildCount() == 4);
        slots.getChildAt(1).findViewById(R.id.time).performClick();
        // Waits for the chosen slot to become active with more than 20 seconds left in its round,
        // which leaves room for the bet below.
        waitFor(() -> text(game, R.id.slotname).equals("3 minutes") && secondsLeft(game) > 20);
        nextRound(Games.number, game);
        // The period is read after a fresh round starts, so it names the round that the bet goes
        // into.
        String period = text(game, R.id.slotnumber);
        bet(game, R.id.seven, "2.5", R.id.no5);
        // The balance must drop to 87.5 as soon as the bet is accepted, before any result is
        // known.
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 87.5"));

        nextRound(Games.number, game);
        // The bet's period appears in the game record list once that round has a result. Its row
        // then gives the winning number.
        waitFor(() -> column(game, R.id.rv_gamerecordlist, R.id.period).contains(period));
        int row = column(game, R.id.rv_gamerecordlist, R.id.period).indexOf(period);
        boolean seven = column(game, R.id.rv_gamerecordlist, R.id.number).get(row).equals("7");
        // A win on 7 lifts the balance from 87.5 to 200, a credit of 112.5. A loss leaves it at
        // 87.5.
        waitFor(() -> text(game, R.id.avlbalance).equals(seven ? "₹ 200" : "₹ 87.5"));
        click(game, R.id.mygamerecord);
        // The list's toString must be exactly one element, so the member has a single record,
        // marked won or lost to match the drawn number.
        waitFor(() -> column(game, R.id.rv_mygameRecordlist, R.id.status).toString().equals(seven ? "[Success +]" : "[Fail -]"));
    }

    @Test
    public void keepsItsBetsApartFromTheColourGame() {
        String id = member(100);
        HomeActivity home = signIn(id, "pass1234");
        Fragment game = openGame(home, R.id.jackpotflayout);
        // A fresh round comes first so that the stake of 10 goes into an open round.
        nextRound(Games.number, game);
        bet(game, R.id.four, "10", 0);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 90"));
        home.findViewById(R.id.tab_home).performClick();
        Fragment colour = openGame(home, R.id.wingoflayout);
        // The colour screen reads the same wallet, so it shows the 90 left after the number bet at
        // once.
        assertEquals("₹ 90", text(colour, R.id.avlbalance));
        click(colour, R.id.mygamerecord);
        // The colour game's own record list stays empty, because the number bet is not listed
        // there.
        waitFor(() -> colour.getView().findViewById(R.id.datanotaval2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pagesItsChartApartFromItsRecords() {
        Fragment game = openGame(signIn(member(100), "pass1234"), R.id.jackpotflayout);
        click(game, R.id.charttren);
        // Plays up to 12 rounds and stops as soon as the chart's page counter ends in /2, meaning
        // a second page exists.
        for (int i = 0; i < 12 && !text(game, R.id.pagenumber2).endsWith("/2"); i++) {
            nextRound(Games.number, game);
        }
        RecyclerView chart = game.getView().findViewById(R.id.rv_charttrenlist);
        column(game, R.id.rv_charttrenlist, R.id.period);
        int[] digits = {R.id.no0, R.id.no1, R.id.no2, R.id.no3, R.id.no4, R.id.no5, R.id.no6, R.id.no7, R.id.no8, R.id.no9};
        int white = game.getResources().getColor(R.color.white);
        // In every chart row, at most one of the ten digit cells may be painted white.
        for (int row = 0; row < chart.getChildCount(); row++) {
            int lit = 0;
            for (int digit : digits) {
                lit += ((TextView) chart.getChildAt(row).findViewById(digit)).getCurrentTextColor() == white ? 1 : 0;
            }
            assertTrue("only the winning digit is white", lit <= 1);
        }
        // Turning the chart to page 2 must not affect the game record list, which still contains
        // the period shown in the slot number field.
        click(game, R.id.nextpage2);
        waitFor(() -> text(game, R.id.pagenumber2).startsWith("2/"));
        click(game, R.id.gamerecord);
        assertTrue(column(game, R.id.rv_gamerecordlist, R.id.period).contains(text(game, R.id.slotnumber)));
    }

    @Test
    public void soundsEachRoundsLastSecondsAndStopsWhenLeft() {
        HomeActivity home = signIn(member(100), "pass1234");
        Fragment game = openGame(home, R.id.jackpotflayout);
        // As on a device, a call the player's state does not allow puts it in its error state.
        sound.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        nextRound(Games.number, game);
        // Idles the main looper until 5 seconds remain in the round. For example, with 60 seconds
        // left it idles for 55. By then the player must be playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondsLeft(game) - 5));
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        TextView countdown = game.getView().findViewById(R.id.timer);
        home.findViewById(R.id.tab_home).performClick();
        // Leaving through the home tab destroys the game's view. The countdown TextView reference
        // is kept so it can be checked afterwards.
        waitFor(() -> game.getView() == null);
        String shown = countdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two idle seconds must leave the text exactly as captured, which shows the countdown
        // stopped with the view.
        assertEquals(shown, countdown.getText().toString());
        // END is the MediaPlayer state reached only after release().
        assertEquals(ShadowMediaPlayer.State.END, sound.getState());
    }
}
