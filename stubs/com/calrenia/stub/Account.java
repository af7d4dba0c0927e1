package com.calrenia.stub;

/**
 * Part of the backend stand-in: profile, nickname, password, support tickets and chat, promotion (winnings, referrals).
 */
class Account {

    static void register(Backend backend) {
    }
}
