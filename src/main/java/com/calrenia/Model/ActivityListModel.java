/*
 * Pairs a drawable resource id with a label for one list entry; both are set only through the
 * constructor.
 */
package com.calrenia.Model;

public class ActivityListModel {
    int image;
    String activity;

    public ActivityListModel(int image, String activity) {
        this.image = image;
        this.activity = activity;
    }

    public int getImage() {
        return image;
    }

    public String getActivity() {
        return activity;
    }
}
