/*
 * Status and message of a change-password reply, readable through getters only.
 */
package com.calrenia.Model;

public class ChangePasswordModel {
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
