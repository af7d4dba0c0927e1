/*
 * Holds one page of a withdrawal report response: status, message, page position, withdrawal rows
 * and a separate list of BankListDataModel entries.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class WithdrawalReportModel {
    String status;
    String message;
    /**
     * These are boxed Integer fields, so they read as null when nothing fills them.
     */
    Integer totalPages;
    Integer currentPage;
    ArrayList<WithdrawalReportDataModel> data;
    ArrayList<BankListDataModel> bankdata;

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

    public ArrayList<WithdrawalReportDataModel> getData() {
        return data;
    }

    public ArrayList<BankListDataModel> getBankdata() {
        return bankdata;
    }
}
