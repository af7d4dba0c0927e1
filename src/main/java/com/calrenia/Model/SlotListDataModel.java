/*
 * One slot: its name and an int SMID, which reads 0 when unset.
 */
package com.calrenia.Model;

public class SlotListDataModel {
    String slotname;
    int SMID;

    public String getSlotname() {
        return slotname;
    }

    public int getSMID() {
        return SMID;
    }
}
