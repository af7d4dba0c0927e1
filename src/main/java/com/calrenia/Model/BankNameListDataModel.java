/*
 * One bank choice: a numeric id, which reads 0 when unset, and its name.
 */
package com.calrenia.Model;

public class BankNameListDataModel {
    int bankId;
    String bankname;

    public int getBankId() {
        return bankId;
    }

    public String getBankname() {
        return bankname;
    }
}
