/*
 * Plain holder for account data: six string fields with getters and setters and no constructor of
 * its own, so each field is null until it is set.
 */
package com.calrenia.Model;

public class LoginDataModel {
    String trackid;
    String email;
    /**
     * Spelled fullnaem here and in getFullnaem and setFullnaem, so anything that maps by property
     * name must use that spelling.
     */
    String fullnaem;
    String password;
    String gender;
    String referralcode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullnaem() {
        return fullnaem;
    }

    public void setFullnaem(String fullnaem) {
        this.fullnaem = fullnaem;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }
}
