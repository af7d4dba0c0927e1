/*
 * Reply carrying a status, a message and the otp value, all as text.
 */
package com.calrenia.Model;

public class OtpModel {
    String status;
    String message;
    String otp;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }
}
