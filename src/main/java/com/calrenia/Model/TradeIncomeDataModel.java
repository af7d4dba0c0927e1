/*
 * Holds one winning-income amount as a String, with a single getter and setter.
 */
package com.calrenia.Model;

public class TradeIncomeDataModel {
    String WinningIncomeAmount;

    public String getWinningIncomeAmount() {
        return WinningIncomeAmount;
    }

    public void setWinningIncomeAmount(String winningIncomeAmount) {
        WinningIncomeAmount = winningIncomeAmount;
    }
}
