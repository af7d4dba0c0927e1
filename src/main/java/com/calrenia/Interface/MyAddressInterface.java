/*
 * Callback interface that hands over one bank account record as nine separate values.
 */
package com.calrenia.Interface;

public interface MyAddressInterface {
    void onGetAddress(int id, String trackid, String ubid, String holderName, String accountNumber, String bankName, String city, String branchAddress, String ifsc);
}
