/*
 * Holds a user bidding report response: a status, a message and one UserBiddingReportDataModel,
 * with getters only.
 */
package com.calrenia.Model;

public class UserBiddingReportModel {
    String status;
    String message;
    UserBiddingReportDataModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public UserBiddingReportDataModel getData() {
        return data;
    }
}
