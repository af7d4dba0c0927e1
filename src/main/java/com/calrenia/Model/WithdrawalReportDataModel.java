/*
 * Holds one withdrawal report record: amounts, request and paid dates, and payment and bank
 * details, with a getter and setter for each field and no constructor of its own. Its fields match
 * those of TodaywithdrawalDataModel apart from that class's extra name. Boxed Integer fields start
 * as null, while the primitive double and boolean fields start at 0.0 and false, so an absent
 * value looks like zero or unpaid.
 */
package com.calrenia.Model;

public class WithdrawalReportDataModel {
    /**
     * Integer, so it may be null, and assigning a null id to an int unboxes it and throws
     * NullPointerException.
     */
    Integer id;
    double amount;
    String rqst_date;
    String type_payment;
    String trackid;
    String paid_date;
    /**
     * A record that was never set reads false here, the same as an explicit unpaid status.
     */
    boolean paid_status;
    String remarks;
    String btc;
    String comment;
    /**
     * Kept beside amount as a separate double, and the class does no conversion between the two,
     * so each must be set on its own.
     */
    double amountusd;
    String type;
    Integer paidtype;
    double Maintenance;
    /**
     * Held as text while Maintenance and Tds are doubles, so it must be parsed before any
     * arithmetic with them.
     */
    String Repurchasecharge;
    double Tds;
    String OrderId;
    String BankAcc;
    String IFSCCode;
    String hashkey;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRqst_date() {
        return rqst_date;
    }

    public void setRqst_date(String rqst_date) {
        this.rqst_date = rqst_date;
    }

    public String getType_payment() {
        return type_payment;
    }

    public void setType_payment(String type_payment) {
        this.type_payment = type_payment;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public void setPaid_date(String paid_date) {
        this.paid_date = paid_date;
    }

    /**
     * The boolean getter uses the is prefix, so property-based mappers see the property name
     * paid_status.
     */
    public boolean isPaid_status() {
        return paid_status;
    }

    public void setPaid_status(boolean paid_status) {
        this.paid_status = paid_status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBtc() {
        return btc;
    }

    public void setBtc(String btc) {
        this.btc = btc;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public double getAmountusd() {
        return amountusd;
    }

    public void setAmountusd(double amountusd) {
        this.amountusd = amountusd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPaidtype() {
        return paidtype;
    }

    public void setPaidtype(Integer paidtype) {
        this.paidtype = paidtype;
    }

    public double getMaintenance() {
        return Maintenance;
    }

    public void setMaintenance(double maintenance) {
        // Assigns the capitalised field directly, and the lower-case parameter name keeps it from
        // being shadowed.
        Maintenance = maintenance;
    }

    public String getRepurchasecharge() {
        return Repurchasecharge;
    }

    public void setRepurchasecharge(String repurchasecharge) {
        Repurchasecharge = repurchasecharge;
    }

    public double getTds() {
        return Tds;
    }

    public void setTds(double tds) {
        Tds = tds;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getBankAcc() {
        return BankAcc;
    }

    public void setBankAcc(String bankAcc) {
        BankAcc = bankAcc;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getHashkey() {
        return hashkey;
    }

    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }
}
