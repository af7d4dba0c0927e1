/*
 * Holds one winner entry, with both the name and the amount kept as strings.
 */
package com.calrenia.Model;

public class WinnerDataModel {
    String name;
    String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
