package com.calrenia;

import static com.calrenia.ColorGameTest.bet;
import static com.calrenia.ColorGameTest.click;
import static com.calrenia.ColorGameTest.column;
import static com.calrenia.ColorGameTest.nextRound;
import static com.calrenia.ColorGameTest.openGame;
import static com.calrenia.ColorGameTest.secondsLeft;
import static com.calrenia.ColorGameTest.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.stub.Backend;
import com.calrenia.stub.Games;

import org.junit.Before;
import org.junit.Test;

public class NumberGameTest extends AppTest {

    @Before
    public void shortRounds() {
        Games.colour.minute = 20;
        Games.number.minute = 20;
    }

    @Test
    public void playsARoundOnTheChosenSlot() {
        String id = member(100);
        Fragment game = openGame(signIn(id, "pass1234"), R.id.jackpotflayout);
        RecyclerView slots = game.getView().findViewById(R.id.rv_timelotlist);
        waitFor(() -> slots.getChildCount() == 4);
        slots.getChildAt(1).findViewById(R.id.time).performClick();
        waitFor(() -> text(game, R.id.slotname).equals("3 minutes") && secondsLeft(game) > 20);
        nextRound(Games.number, game);
        String period = text(game, R.id.slotnumber);
        bet(game, R.id.seven, "2", R.id.no5);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 90"));

        nextRound(Games.number, game);
        waitFor(() -> column(game, R.id.rv_gamerecordlist, R.id.period).contains(period));
        int row = column(game, R.id.rv_gamerecordlist, R.id.period).indexOf(period);
        boolean seven = column(game, R.id.rv_gamerecordlist, R.id.number).get(row).equals("7");
        waitFor(() -> text(game, R.id.avlbalance).equals(seven ? "₹ 180" : "₹ 90"));
        click(game, R.id.mygamerecord);
        waitFor(() -> column(game, R.id.rv_mygameRecordlist, R.id.status).toString().equals(seven ? "[Success +]" : "[Fail -]"));
    }

    @Test
    public void keepsItsBetsApartFromTheColourGame() {
        String id = member(100);
        HomeActivity home = signIn(id, "pass1234");
        Fragment game = openGame(home, R.id.jackpotflayout);
        nextRound(Games.number, game);
        bet(game, R.id.four, "10", 0);
        waitFor(() -> text(game, R.id.avlbalance).equals("₹ 90"));
        home.findViewById(R.id.tab_home).performClick();
        Fragment colour = openGame(home, R.id.wingoflayout);
        assertEquals("₹ 90", text(colour, R.id.avlbalance));
        click(colour, R.id.mygamerecord);
        waitFor(() -> colour.getView().findViewById(R.id.datanotaval2).getVisibility() == View.VISIBLE);
    }
}
