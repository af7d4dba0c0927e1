/*
 * Chat reply: status, message and the list of entries; each is null if absent.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class ChatReportModel {
    String status;
    String message;
    ArrayList<ChatReportDataModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ChatReportDataModel> getData() {
        return data;
    }
}
