/*
 * Holds one member row of a level report and lets Android pass it between components as a Parcel.
 * writeToParcel and the Parcel constructor work as a pair: the constructor must read the strings
 * in exactly the order they were written. Only seven of the thirteen fields take part in this, so
 * after a round trip request, productID, mobile, designation, lvl and isactive are null. CREATOR
 * rebuilds instances on the receiving side, and the getters and setters only read and write the
 * fields.
 */
package com.calrenia.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelReportMemberListModel implements Parcelable {
    String trackid;
    String name;
    String request;
    String insertdate;
    String productID;
    String mobile;
    String sponserID;
    String sponserName;
    String activationdate;
    String designation;
    String lvl;
    String isactive;
    String _package;

    /**
     * Reads trackid, name, sponserID, sponserName, insertdate, activationdate and _package in that
     * order, and each readString must line up with the matching writeString or values land in the
     * wrong fields. This is the only constructor, so code outside this package and its subclasses
     * gets instances through CREATOR.
     */
    protected LevelReportMemberListModel(Parcel in) {
        trackid = in.readString();
        name = in.readString();
        sponserID = in.readString();
        sponserName = in.readString();
        insertdate = in.readString();
        activationdate = in.readString();
        _package = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling, and
     * newArray returns an array of the given length filled with nulls.
     */
    public static final Creator<LevelReportMemberListModel> CREATOR = new Creator<LevelReportMemberListModel>() {
        @Override
        public LevelReportMemberListModel createFromParcel(Parcel in) {
            return new LevelReportMemberListModel(in);
        }

        @Override
        public LevelReportMemberListModel[] newArray(int size) {
            return new LevelReportMemberListModel[size];
        }
    };

    public static Creator<LevelReportMemberListModel> getCREATOR() {
        return CREATOR;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSponserID() {
        return sponserID;
    }

    public void setSponserID(String sponserID) {
        this.sponserID = sponserID;
    }

    public String getSponserName() {
        return sponserName;
    }

    public void setSponserName(String sponserName) {
        this.sponserName = sponserName;
    }

    public String getActivationdate() {
        return activationdate;
    }

    public void setActivationdate(String activationdate) {
        this.activationdate = activationdate;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getLvl() {
        return lvl;
    }

    public void setLvl(String lvl) {
        this.lvl = lvl;
    }

    public String getIsactive() {
        return isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public String get_package() {
        return _package;
    }

    public void set_package(String _package) {
        this._package = _package;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the constructor's read order, so a new field has to go in at
        // the same position in both. The flags argument is not used.
        dest.writeString(trackid);
        dest.writeString(name);
        dest.writeString(sponserID);
        dest.writeString(sponserName);
        dest.writeString(insertdate);
        dest.writeString(activationdate);
        dest.writeString(_package);
    }


}
