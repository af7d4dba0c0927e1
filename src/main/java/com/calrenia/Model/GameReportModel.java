/*
 * One page of a closed-slot game report: status, message, the total page count, the current page
 * number and that page's list. The page numbers are Integer, so they read null, not 0, when
 * absent.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class GameReportModel {
    String status;
    String message;
    Integer totalPages;
    Integer currentPage;
    ArrayList<GameReportDataModel> closedslotlist;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public ArrayList<GameReportDataModel> getClosedslotlist() {
        return closedslotlist;
    }
}
