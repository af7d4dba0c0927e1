/*
 * Holds a sponsor check response: status, message and a ValidSponserDataModel kept under the field
 * sponser.
 */
package com.calrenia.Model;

public class ValidSponserModel {
    String status;
    String message;
    ValidSponserDataModel sponser;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ValidSponserDataModel getSponser() {
        return sponser;
    }
}
