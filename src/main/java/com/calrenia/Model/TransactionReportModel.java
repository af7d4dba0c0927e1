/*
 * Holds one page of a transaction report response: the status, the message, the page position, the
 * rows and two amount totals.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class TransactionReportModel {
    String status;
    String message;
    /**
     * The page fields are boxed Integer and start as null when nothing sets them, while the two
     * double totals start at 0.
     */
    Integer totalPages;
    Integer currentPage;
    ArrayList<TransactionReportDataModel> data;
    double totalamount;
    double todayamount;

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

    public ArrayList<TransactionReportDataModel> getData() {
        return data;
    }

    public double getTotalamount() {
        return totalamount;
    }

    public double getTodayamount() {
        return todayamount;
    }
}
