/*
 * Holds one game-report row in package-private fields, each with a public getter and setter that
 * do nothing but read or write it. Its field names match BiddingReportDataElementModel, but here
 * Amount is a nullable Double and contractCount is a String. Most totals and labels are strings,
 * while contract money, fee and open price are primitive doubles.
 */
package com.calrenia.Model;

public class GameReportDataModel {
    public Integer getCBID() {
        return CBID;
    }

    public void setCBID(Integer CBID) {
        this.CBID = CBID;
    }

    /**
     * Boxed Integer: getCBID() returns null for a row whose id was never set, and assigning that
     * to an int throws NullPointerException.
     */
    Integer CBID;
    String Trackid;

    public String getTrackid() {
        return Trackid;
    }

    public void setTrackid(String trackid) {
        Trackid = trackid;
    }

    public String getBinddingTime() {
        return BinddingTime;
    }

    public void setBinddingTime(String binddingTime) {
        BinddingTime = binddingTime;
    }

    String BinddingTime;

    public String getBidColorname() {
        return BidColorname;
    }

    public void setBidColorname(String bidColorname) {
        BidColorname = bidColorname;
    }

    String BidColorname;

    /**
     * Nullable Double, so adding amounts into a plain double, as in total += row.getAmount(),
     * throws NullPointerException on any row without one.
     */
    public Double getAmount() {
        return Amount;
    }

    public void setAmount(Double amount) {
        Amount = amount;
    }

    Double Amount;


    public Integer getSlotId() {
        return SlotId;
    }

    public void setSlotId(Integer slotId) {
        SlotId = slotId;
    }

    /**
     * SlotId is an Integer while slotmasterId below is a String, so comparing the two needs a
     * conversion first.
     */
    Integer SlotId;


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    String Status;

    public String getWinByColor() {
        return winByColor;
    }

    public void setWinByColor(String winByColor) {
        this.winByColor = winByColor;
    }

    String winByColor;



    public String getWinbyNumber() {
        return winbyNumber;
    }

    public void setWinbyNumber(String winbyNumber) {
        this.winbyNumber = winbyNumber;
    }
    String winbyNumber;



    /**
     * Stored as text, so to sum TotalBidding over rows, parse each with Double.parseDouble. It
     * gives 7.0 for "7" and throws NumberFormatException for non-numeric text.
     */
    public String getTotalBidding() {
        return TotalBidding;
    }

    public void setTotalBidding(String totalBidding) {
        TotalBidding = totalBidding;
    }
    String TotalBidding;

    public String getTotalwinning() {
        return totalwinning;
    }

    public void setTotalwinning(String totalwinning) {
        this.totalwinning = totalwinning;
    }
    String totalwinning;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /**
     * flag is boxed, so compare it with equals or check for null first; flag == 1 unboxes it and
     * throws NullPointerException when it is unset.
     */
    Integer flag;

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }

    String color1;

    public String getColor2() {
        return color2;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    String color2;

    public String getSlotStart() {
        return SlotStart;
    }

    public void setSlotStart(String slotStart) {
        SlotStart = slotStart;
    }
    String SlotStart;

    public String getSlotEnd() {
        return SlotEnd;
    }

    public void setSlotEnd(String slotEnd) {
        SlotEnd = slotEnd;
    }
    String SlotEnd;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Primitive boolean field read through isActive() and written through setActive(); it is false
     * until set.
     */
    boolean isActive;

    public String getTotalMember() {
        return totalMember;
    }

    public void setTotalMember(String totalMember) {
        this.totalMember = totalMember;
    }

    String totalMember;

    public String getSlotmasterId() {
        return slotmasterId;
    }

    public void setSlotmasterId(String slotmasterId) {
        this.slotmasterId = slotmasterId;
    }

    String slotmasterId;

    public String getOnred() {
        return onred;
    }

    public void setOnred(String onred) {
        this.onred = onred;
    }

    String onred;

    public String getOngreen() {
        return ongreen;
    }

    public void setOngreen(String ongreen) {
        this.ongreen = ongreen;
    }

    String ongreen;

    public String getOnblue() {
        return onblue;
    }

    public void setOnblue(String onblue) {
        this.onblue = onblue;
    }

    String onblue;

    public String getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(String totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    String totalDeposit;

    public String getTotaldepostwithDeduct() {
        return totaldepostwithDeduct;
    }

    public void setTotaldepostwithDeduct(String totaldepostwithDeduct) {
        this.totaldepostwithDeduct = totaldepostwithDeduct;
    }

    String totaldepostwithDeduct;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    Integer index;

    public String get_select() {
        return _select;
    }

    public void set_select(String _select) {
        this._select = _select;
    }

    String _select;
    /**
     * contractCount is a String here, so a count of "3" must go through Integer.parseInt before
     * arithmetic, unlike the Integer field in BiddingReportDataElementModel.
     */
    String contractCount;

    public String getContractCount() {
        return contractCount;
    }

    public void setContractCount(String contractCount) {
        this.contractCount = contractCount;
    }

    public String getWinBySize() {
        return WinBySize;
    }

    public void setWinBySize(String winBySize) {
        WinBySize = winBySize;
    }

    String WinBySize;

    public double getContractMoney() {
        return ContractMoney;
    }

    public void setContractMoney(double contractMoney) {
        ContractMoney = contractMoney;
    }

    public double getFee() {
        return Fee;
    }

    public void setFee(double fee) {
        Fee = fee;
    }

    public double getOpenPrice() {
        return OpenPrice;
    }

    public void setOpenPrice(double openPrice) {
        OpenPrice = openPrice;
    }

    /**
     * ContractMoney, Fee and OpenPrice share one declaration. As primitives they start at 0.0, so
     * a missing value and a real zero read the same.
     */
    double ContractMoney, Fee, OpenPrice;

    public String getS_no() {
        return s_no;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    /**
     * s_no is held as text, so sorting rows by it compares characters and puts "10" ahead of "9".
     */
    String s_no;



}
