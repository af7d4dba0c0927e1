/*
 * Holds one rebate row of four string values with getters and setters, and none of the values is
 * parsed, so numbers stay as text.
 */
package com.calrenia.Model;

public class RebateAmountListModel {
    String agentlevel,totalreferral,totalbet,recharge;

    /**
     * All four parameters are String, so the compiler cannot catch swapped arguments. Callers must
     * pass agentlevel, totalreferral, totalbet and recharge in this order.
     */
    public RebateAmountListModel(String agentlevel, String totalreferral, String totalbet, String recharge) {
        this.agentlevel = agentlevel;
        this.totalreferral = totalreferral;
        this.totalbet = totalbet;
        this.recharge = recharge;
    }

    public String getAgentlevel() {
        return agentlevel;
    }

    public void setAgentlevel(String agentlevel) {
        this.agentlevel = agentlevel;
    }

    public String getTotalreferral() {
        return totalreferral;
    }

    public void setTotalreferral(String totalreferral) {
        this.totalreferral = totalreferral;
    }

    public String getTotalbet() {
        return totalbet;
    }

    public void setTotalbet(String totalbet) {
        this.totalbet = totalbet;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }
}
