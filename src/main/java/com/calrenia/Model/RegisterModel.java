/*
 * Status and message of a registration reply, readable through getters only.
 */
package com.calrenia.Model;

public class RegisterModel {
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
