/*
 * Holds one transaction report row in nine string fields, each with a getter and setter and null
 * until set, and no value is parsed or checked.
 */
package com.calrenia.Model;

public class TransactionReportDataModel {
    String transaction_id;
    /**
     * amount is text, so it must be parsed before arithmetic or numeric sorting. Compared as
     * strings, "9" sorts after "10" because '9' is greater than '1'.
     */
    String amount, amount_type, amount_description, trackid, transaction_date, another_type, depositID, hashNumber;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public String getAmount_description() {
        return amount_description;
    }

    public void setAmount_description(String amount_description) {
        this.amount_description = amount_description;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        // No format check happens here, so date order follows text order only if every date uses
        // the same fixed-width layout.
        this.transaction_date = transaction_date;
    }

    public String getAnother_type() {
        return another_type;
    }

    public void setAnother_type(String another_type) {
        this.another_type = another_type;
    }

    public String getDepositID() {
        return depositID;
    }

    public void setDepositID(String depositID) {
        this.depositID = depositID;
    }

    public String getHashNumber() {
        return hashNumber;
    }

    public void setHashNumber(String hashNumber) {
        this.hashNumber = hashNumber;
    }
}
