/*
 * One chat entry: the message text, its creation date as text, a read flag that is false when
 * unset, and a type string.
 */
package com.calrenia.Model;

public class ChatReportDataModel {
    String message;
    String createddate;
    boolean markRead;
    String type;

    public String getMessage() {
        return message;
    }

    public String getCreateddate() {
        return createddate;
    }

    public boolean isMarkRead() {
        return markRead;
    }

    public String getType() {
        return type;
    }
}
