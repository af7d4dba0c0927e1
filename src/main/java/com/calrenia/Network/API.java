/*
 * Gathers the string constants used for network calls: several base addresses, two of which can be
 * overridden by JVM system properties, and a set of short operation names. Every member is public
 * static final, so all values are fixed once the class is initialized and are read directly
 * without creating an instance.
 */
package com.calrenia.Network;

public class API {
//    MainUrl
    public static  final String BASE_URL1 = "https://pay-gateway.example/api/v1/";
    /**
     * Reads the JVM system property calrenia.baseUrl once, when the class initializes, and falls
     * back to the given address when the property is unset; setting the property afterwards does
     * not change this value.
     */
    public static  final String BASE_URL = System.getProperty("calrenia.baseUrl", "https://api.service-one.example/api/");
    /**
     * Overridable in the same way through calrenia.baseUrlNew, independently of BASE_URL.
     */
    public static  final String BASE_URL_NEW = System.getProperty("calrenia.baseUrlNew", "http://api.vendor-two.example/");
    /**
     * Unlike the two entries above, this address and BASE_URL1 are plain literals with no property
     * override.
     */
    public static  final String BASE_URL_TEST = "https://staging.host-three.example/api/";

//    end

   public static  final String Slotlist = "Slotlist";
    /**
     * Each No-suffixed name is a separate string from its unsuffixed pair, so the two are not
     * interchangeable.
     */
    public static  final String SlotlistNo = "SlotlistNo";
   public static  final String GameReport = "GameReport";
    public static  final String GameReportNo = "GameReportNo";
   public static  final String GetAllTickets = "GetAllTickets";
   public static  final String GetticketNochat = "GetticketNochat";

   public static  final String ChatReport = "ChatReport";
   public static  final String CurrentslotDetails = "CurrentslotDetails";
   public static  final String CurrentslotDetailsNo = "CurrentslotDetailsNo";
   public static  final String Betting = "Betting";
   public static  final String BettingNo = "BettingNo";
   public static  final String CreateNewSlot = "CreateNewSlot";
   public static  final String CreateNewSlotNo = "CreateNewSlotNo";
   public static  final String GerenateTicket = "GerenateTicket";

   /**
    * The constant name and its value differ here: callers get the string Sendsms, not SendOTP;
    * Register and BankNamelist below differ the same way.
    */
   public static  final String SendOTP = "Sendsms";
   public static  final String ValidateSponsor = "ValidateSponsor";
   public static  final String Register = "Registration";
   public static  final String Login = "Login";
   public static  final String FundRequest = "FundRequest";
   public static  final String TransactionReport = "TransactionReport";
   public static  final String LogindailyBonus = "LogindailyBonus";
   public static  final String ReferralReport = "ReferralReport";
   public static  final String WinningReport = "WinningReport";
    public static  final String IncomeReport = "IncomeReport";
    public static  final String RechargeWallet = "RechargeWallet";
    public static  final String RechargeWalletReport = "RechargeWalletReport";
    public static  final String BankList = "BankList";
    public static  final String AddBank = "AddBank";
    public static  final String BankNamelist = "BankDetails";
    public static  final String WalletManagement = "WalletManagement";
    public static  final String Withdrawal = "Withdrawal";


public static  final String getAppVersion = "getAppVersion";
/**
 * Values are case-sensitive strings, so dashboardHome, dashboard and dashboard1 stay distinct.
 */
public static  final String DashboardHome = "dashboardHome";
public static  final String Dashboard = "dashboard";
public static  final String dashboard1 = "dashboard1";
public static  final String userProfile = "userProfile";
public static  final String updateBank = "updateBank";
public static  final String onlineStatus = "onlineStatus";

public static  final String userBiddingReport = "userBiddingReport";
public static  final String userBiddingReportNo = "userBiddingReportNo";
public static  final String withdrawalReport = "withdrawalReport";
public static  final String changePassword = "changePassword";
public static  final String UpdateProfile = "UpdateProfile";
public static  final String UpdateNickName = "UpdateNickName";
}
