/*
 * Holds a user profile response whose payload is a DashboardDataModel, next to the status and the
 * message.
 */
package com.calrenia.Model;

public class UserProfileModel {
    String status;
    String message;
    DashboardDataModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DashboardDataModel getData() {
        return data;
    }
}
