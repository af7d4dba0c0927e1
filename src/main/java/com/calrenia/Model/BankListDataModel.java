/*
 * Carries one bank account record: UBID, track id, holder, bank, account number, city, branch
 * address, IFSC code, e-mail and phone. There is no constructor with arguments and no setter.
 * Fields stay null unless filled directly, for instance by a JSON converter.
 */
package com.calrenia.Model;

public class BankListDataModel {
    /**
     * Integer rather than int, so a missing value reads as null, not 0.
     */
    Integer UBID;
    String trackid;
    String HolderName;
    String Bankname;
    String BankAccountNumber;
    String city;
    String BranchAddress;
    String IFSCCode;
    String EmailId;
    String PhoneNumber;

    public Integer getUBID() {
        return UBID;
    }

    public String getTrackid() {
        return trackid;
    }

    public String getHolderName() {
        return HolderName;
    }

    public String getBankname() {
        return Bankname;
    }

    public String getBankAccountNumber() {
        return BankAccountNumber;
    }

    public String getCity() {
        return city;
    }

    public String getBranchAddress() {
        return BranchAddress;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public String getEmailId() {
        return EmailId;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }
}
