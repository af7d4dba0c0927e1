/*
 * Carries one reply row of the createnewSlot and createnewSlotNo calls: a status and message plus
 * slot fields, all strings behind plain getters and setters.
 */
package com.calrenia.Model;

public class CreateNewSlotModel {

    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    String message;

    /**
     * countdown is text, so a timer must parse it first; Integer.parseInt("30") gives 30.
     */
    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    String countdown;

    public String getSMID() {
        return SMID;
    }

    public void setSMID(String SMID) {
        this.SMID = SMID;
    }

    String SMID;

    public String getSlotNumber() {
        return slotNumber;
    }

    public void setSlotNumber(String slotNumber) {
        this.slotNumber = slotNumber;
    }

    String slotNumber;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    String s_no;



}
