/*
 * Holds one recharge report entry: mostly strings plus one numeric amount, with a getter and
 * setter for each field and no constructor of its own. Fields stay null, or 0.0 for the amount,
 * until they are set.
 */
package com.calrenia.Model;

public class RechargeReportDataModel {
    String trackid;
    /**
     * Date is a plain String, so no format is checked and any sorting compares text.
     */
    String Date;
    /**
     * Primitive double, so an unset amount reads as 0.0, which cannot be told apart from a real
     * zero.
     */
    double amountUSD;
    String recipient;
    String txID;
    String orderId;
    String amtt_desc;
    String userRemark;
    String PaymentTypes;


    /**
     * UpiID and AccountName, like Date and PaymentTypes, start with a capital letter, so their
     * setters assign them without this.
     */
    String UpiID;
    String AccountName;
    String accounttype;
    String status;

    public String getPaymentTypes() {
        return PaymentTypes;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * and is not shadowed.
     */
    public void setPaymentTypes(String paymentTypes) {
        PaymentTypes = paymentTypes;
    }

    public String getAmtt_desc() {
        return amtt_desc;
    }

    public void setAmtt_desc(String amtt_desc) {
        this.amtt_desc = amtt_desc;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getAmountUSD() {
        return amountUSD;
    }

    public void setAmountUSD(double amountUSD) {
        this.amountUSD = amountUSD;
    }

    public String getTxID() {
        return txID;
    }

    public void setTxID(String txID) {
        this.txID = txID;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getUpiID() {
        return UpiID;
    }

    public void setUpiID(String upiID) {
        UpiID = upiID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
