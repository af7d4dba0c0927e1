package com.calrenia.stub;

/**
 * Part of the backend stand-in: recharge, transactions, income, bank accounts and withdrawals.
 */
class Wallet {

    static void register(Backend backend) {
    }
}
