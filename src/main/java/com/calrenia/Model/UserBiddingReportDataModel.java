/*
 * Holds one page of a bidding report: three page counters and four lists of
 * BiddingReportDataElementModel entries, each with a getter and setter.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class UserBiddingReportDataModel {
    /**
     * Boxed Integers that stay null until set, so unboxing a null one, for example as a page loop
     * bound, throws NullPointerException.
     */
    Integer totalItems, totalPages, currentPage;
    ArrayList<BiddingReportDataElementModel> all;
    ArrayList<BiddingReportDataElementModel> undelever;
    ArrayList<BiddingReportDataElementModel> unreciever;
    ArrayList<BiddingReportDataElementModel> success;

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this model,
     * and the other list getters work the same way.
     */
    public ArrayList<BiddingReportDataElementModel> getAll() {
        return all;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list
     * affect this model.
     */
    public void setAll(ArrayList<BiddingReportDataElementModel> all) {
        this.all = all;
    }

    public ArrayList<BiddingReportDataElementModel> getUndelever() {
        return undelever;
    }

    public void setUndelever(ArrayList<BiddingReportDataElementModel> undelever) {
        this.undelever = undelever;
    }

    public ArrayList<BiddingReportDataElementModel> getUnreciever() {
        return unreciever;
    }

    public void setUnreciever(ArrayList<BiddingReportDataElementModel> unreciever) {
        this.unreciever = unreciever;
    }

    public ArrayList<BiddingReportDataElementModel> getSuccess() {
        return success;
    }

    public void setSuccess(ArrayList<BiddingReportDataElementModel> success) {
        this.success = success;
    }
}
