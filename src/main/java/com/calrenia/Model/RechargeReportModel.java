/*
 * One page of a recharge report: status, message, the total page count, the current page number
 * and that page's entries. The page numbers are Integer, so they are null when absent.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class RechargeReportModel {
    String status;
    String message;
    Integer totalPages;
    Integer currentPage;
    ArrayList<RechargeReportDataModel> data;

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

    public ArrayList<RechargeReportDataModel> getData() {
        return data;
    }
}
