/*
 * Ticket reply: status, message and a list of ticket entries; each is null if absent.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class GenerateTicketModel {
    String status;
    String message;
    ArrayList<TicketReportDataModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<TicketReportDataModel> getData() {
        return data;
    }
}
