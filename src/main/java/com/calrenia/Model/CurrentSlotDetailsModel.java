/*
 * Reply for the current slot: status, message and a single details object rather than a list.
 */
package com.calrenia.Model;

public class CurrentSlotDetailsModel {
    String status;
    String message;
    CurrentSlotDetailsDataModel data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public CurrentSlotDetailsDataModel getData() {
        return data;
    }
}
