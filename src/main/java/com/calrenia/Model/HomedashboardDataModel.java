/*
 * Groups home-dashboard data: an announcement string, player and betting counts kept as strings,
 * and two lists of winner and withdrawal rows. Every accessor reads or replaces a field directly,
 * with no checks.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class HomedashboardDataModel {
    String announce;

    public String getAnnounce() {
        return announce;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public String getTotalplayers() {
        return totalplayers;
    }

    public void setTotalplayers(String totalplayers) {
        this.totalplayers = totalplayers;
    }

    public String getTotalbetting() {
        return totalbetting;
    }

    public void setTotalbetting(String totalbetting) {
        this.totalbetting = totalbetting;
    }

    public String getOnlineplayers() {
        return onlineplayers;
    }

    public void setOnlineplayers(String onlineplayers) {
        this.onlineplayers = onlineplayers;
    }

    /**
     * The counts are strings, so parse them before comparing numerically, since as text "9" sorts
     * after "10".
     */
    String totalplayers;

    String totalbetting;

    String onlineplayers;

    /**
     * getWinnerdata returns the stored list itself, not a copy, so a caller's changes to it show
     * through this object; it is null until set.
     */
    public ArrayList<WinnerDataModel> getWinnerdata() {
        return winnerdata;
    }

    public void setWinnerdata(ArrayList<WinnerDataModel> winnerdata) {
        this.winnerdata = winnerdata;
    }

    ArrayList<WinnerDataModel> winnerdata;

    public ArrayList<TodaywithdrawalDataModel> getTodaywithdrawal() {
        return todaywithdrawal;
    }

    public void setTodaywithdrawal(ArrayList<TodaywithdrawalDataModel> todaywithdrawal) {
        this.todaywithdrawal = todaywithdrawal;
    }

    ArrayList<TodaywithdrawalDataModel> todaywithdrawal;

}
