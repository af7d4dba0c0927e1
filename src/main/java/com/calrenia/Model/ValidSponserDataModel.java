/*
 * Holds a single name string with a getter and setter.
 */
package com.calrenia.Model;

public class ValidSponserDataModel {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
