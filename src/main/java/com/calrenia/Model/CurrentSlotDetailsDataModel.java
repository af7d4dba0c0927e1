/*
 * Holds current-slot values (available fund, slot number, countdown, SMID and s_no), all as
 * strings behind getter and setter pairs, each null until set.
 */
package com.calrenia.Model;

public class CurrentSlotDetailsDataModel {
    String availablefund;

    public String getAvailablefund() {
        return availablefund;
    }

    public void setAvailablefund(String availablefund) {
        this.availablefund = availablefund;
    }

    public String getSlotnumber() {
        return Slotnumber;
    }

    public void setSlotnumber(String slotnumber) {
        Slotnumber = slotnumber;
    }

    String Slotnumber;

    /**
     * countDownSec must be parsed before counting down. Long.parseLong("45") yields 45, and null
     * throws NumberFormatException.
     */
    public String getCountDownSec() {
        return countDownSec;
    }

    public void setCountDownSec(String countDownSec) {
        this.countDownSec = countDownSec;
    }

    String countDownSec;

    public String getSMID() {
        return SMID;
    }

    public void setSMID(String SMID) {
        this.SMID = SMID;
    }

    String SMID;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    String s_no;



}
