package com.calrenia.Interface;

/**
 * Callback for one chosen address. Implementers get the nine values positionally, so the parameter
 * order is the contract between caller and listener.
 */
public interface MyAddressInterface {
    void onGetAddress(int adderssId,String uname,String add1, String add2, String city, String id_proff, String id_no, String state, String name);
}
