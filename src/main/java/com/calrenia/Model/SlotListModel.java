/*
 * Slot list reply: a status text and the slots list, which is null if absent.
 */
package com.calrenia.Model;

import java.util.ArrayList;

public class SlotListModel {
    String status;
    ArrayList<SlotListDataModel> slots;

    public String getStatus() {
        return status;
    }

    public ArrayList<SlotListDataModel> getSlots() {
        return slots;
    }
}
