/*
 * One ticket entry: its id, title, date and track id, all kept as text and readable through
 * getters only.
 */
package com.calrenia.Model;

public class TicketReportDataModel {
    String tiketID;
    String title;
    String date;
    String trackid;

    public String getTiketID() {
        return tiketID;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getTrackid() {
        return trackid;
    }
}
