/*
 * Holds one drawable resource id for a slider page; HomeSliderAdapter reads it through getIcon.
 */
package com.calrenia.Model;

public class HomeSliderModel {
    int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
