/*
 * Reply carrying bank names: a status text, a message and the list; each is null if absent.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class BankNameListModel {
    String status;
    String message;
    ArrayList<BankNameListDataModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BankNameListDataModel> getData() {
        return data;
    }
}
