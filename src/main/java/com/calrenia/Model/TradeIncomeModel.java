/*
 * Holds a trade income response: a status, a message and a single TradeIncomeDataModel, with
 * getters only and no setters.
 */
package com.calrenia.Model;

public class TradeIncomeModel {
    String status;
    String message;
    TradeIncomeDataModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TradeIncomeDataModel getData() {
        return data;
    }
}
