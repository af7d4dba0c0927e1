package com.calrenia.stub;

/**
 * Part of the backend stand-in: the colour game and the number ("No") game: slots, rounds, bets, settlement, reports.
 */
class Games {

    static void register(Backend backend) {
    }
}
