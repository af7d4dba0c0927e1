/*
 * Level report reply: status, message and a list of level entries; each is null if absent.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class LevelReportModel {
    String status;
    String message;
    ArrayList<LevelReportDataModel> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<LevelReportDataModel> getData() {
        return data;
    }
}
