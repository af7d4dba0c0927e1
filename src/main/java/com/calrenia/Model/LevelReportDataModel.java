/*
 * Holds one referral level: its label, a member total and the member rows, each set and read
 * directly.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class LevelReportDataModel {


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    String level;

    public Integer getTotalmember() {
        return totalmember;
    }

    public void setTotalmember(Integer totalmember) {
        this.totalmember = totalmember;
    }

    /**
     * totalmember is stored separately from members, so nothing keeps it equal to members.size().
     */
    Integer totalmember;

    public ArrayList<LevelReportMemberListModel> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<LevelReportMemberListModel> members) {
        this.members = members;
    }

    ArrayList<LevelReportMemberListModel> members;

}
