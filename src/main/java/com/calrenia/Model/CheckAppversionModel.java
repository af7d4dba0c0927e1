/*
 * Status text plus an int version number, which reads 0 when the value is absent.
 */
package com.calrenia.Model;

public class CheckAppversionModel {
    String status;
    int versiondata;

    public String getStatus() {
        return status;
    }

    public int getVersiondata() {
        return versiondata;
    }
}
