/*
 * Home dashboard reply: status, message and one data object; each is null if absent.
 */
package com.calrenia.Model;

public class HomedashboardModel {
    String status;
    String message;
    HomedashboardDataModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public HomedashboardDataModel getData() {
        return data;
    }
}
