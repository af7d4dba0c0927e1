/*
 * Sign-in reply: status text, message and a list of members, of which LoginActivity reads only the
 * first.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class LoginModel {
    String status;
    String message;
    ArrayList<LoginDataModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LoginDataModel> getData() {
        return data;
    }
}
