/*
 * The member's dashboard values: name, track id, mobile, designation and wallet balance. The
 * balance is a double and reads 0.0 when unset.
 */
package com.calrenia.Model;

public class DashboardDataModel {
    String name;
    String trackid;
    String mobile;
    String designation;
    double walletbalance;

    public String getName() {
        return name;
    }

    public String getTrackid() {
        return trackid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDesignation() {
        return designation;
    }

    public double getWalletbalance() {
        return walletbalance;
    }
}
