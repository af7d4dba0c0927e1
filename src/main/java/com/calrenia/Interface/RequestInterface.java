/*
 * Declares the backend's HTTP endpoints as a Retrofit service, and Retrofit generates the
 * implementation at runtime, resolving each relative path against the base URL it was built with.
 * Methods that return an RxJava Observable send nothing until something subscribes, then emit the
 * parsed reply; this needs an RxJava call adapter on the Retrofit instance. Methods that return
 * Call must be run with execute or enqueue. Arguments travel in one of three ways: @Query adds
 * them to the URL even on POST, @Field puts them in a form-encoded body, and @Body sends an okhttp
 * RequestBody the caller builds and marks as JSON. Over half the calls take a trackid argument
 * that names the user.
 */
package com.calrenia.Interface;

import com.calrenia.Model.BankNameListModel;
import com.calrenia.Model.BettingModel;
import com.calrenia.Model.ChangePasswordModel;
import com.calrenia.Model.ChatReportModel;
import com.calrenia.Model.CheckAppversionModel;
import com.calrenia.Model.CreateNewSlotModel;
import com.calrenia.Model.CurrentSlotDetailsModel;
import com.calrenia.Model.DailoginBonusModel;
import com.calrenia.Model.DashboardModel;
import com.calrenia.Model.GameReportModel;
import com.calrenia.Model.GenerateTicketModel;
import com.calrenia.Model.HomedashboardModel;
import com.calrenia.Model.LevelReportModel;
import com.calrenia.Model.LoginModel;
import com.calrenia.Model.OtpModel;
import com.calrenia.Model.RechargeReportModel;
import com.calrenia.Model.RegisterModel;
import com.calrenia.Model.SendSupportMsgModel;
import com.calrenia.Model.SlotListModel;
import com.calrenia.Model.TicketReportModel;
import com.calrenia.Model.TradeIncomeModel;
import com.calrenia.Model.TransactionReportModel;
import com.calrenia.Model.UserBiddingReportModel;
import com.calrenia.Model.UserProfileModel;
import com.calrenia.Model.ValidSponserModel;
import com.calrenia.Model.WithdrawalReportModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestInterface {

    /**
     * Both credentials are sent as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("Login")
    Observable<LoginModel> login(@Field("username") String username,
                                 @Field("password") String password);
    /**
     * Although this is a POST, its one argument goes in the URL query string and the body is
     * empty. The reply is parsed into the same row type that withdrawalReport uses.
     */
    @POST("BankList")
    Observable<ArrayList<WithdrawalReportModel>> BankList(@Query("trackid") String trackid);


    /**
     * The caller serialises the request into params itself, so nothing here checks field names or
     * types. The reply reuses the registration result type.
     */
    @POST("FundRequest")
    @Headers("Content-Type: application/json")
    Call<ArrayList<RegisterModel>> FundRequest(@Body RequestBody params);

    /**
     * Same JSON-body shape as FundRequest; the caller packs the registration fields into params.
     */
    @POST("Registration")
    @Headers("Content-Type: application/json")
    Call<ArrayList<RegisterModel>> register(@Body RequestBody params);

    /**
     * Form-encoded counterpart of RechargeWallets below: both post to the RechargeWallet path,
     * this one as ten named form fields and the other as a JSON body. The receipt travels as a
     * string in the Receiptfile field, not as a multipart file part.
     */
    @FormUrlEncoded
    @POST("RechargeWallet")
    Call<List<HomedashboardModel>> RechargeWallet(@Field("userID") String userID,
                                           @Field("trackid") String trackid,
                                           @Field("Amount") String amount,
                                           @Field("Adddate") String adddate,
                                           @Field("paymentMode") String paymentMode,
                                           @Field("TransactionNumber") String transactionNumber,
                                           @Field("remark") String remark,
                                           @Field("Receiptfile") String image,
                                           @Field("UpiId") String upiID,
                                           @Field("otp") String otp);




    @POST("RechargeWallet")
    @Headers("Content-Type: application/json")
    Call<ArrayList<HomedashboardModel>> RechargeWallets(@Body RequestBody params);

    /**
     * page is a string, so callers convert their page counter before calling; both values go in
     * the URL.
     */
    @POST("RechargeWalletReport")
    Observable <ArrayList<RechargeReportModel>> rechargeWalletReport(@Query("trackid") String trackid,
                                                                     @Query("page") String page);

    /**
     * Sent as a POST with neither query parameters nor a body.
     */
    @POST("getAppVersion")
    Observable<ArrayList<CheckAppversionModel>> getAppVersion();

    /**
     * The mobile number and type both go in the URL query string rather than the body.
     */
    @POST("Sendsms")
    Observable<ArrayList<OtpModel>> sendOTP(@Query("type") String type,
                                            @Query("mobile") String mobile);

    @POST("ValidateSponsor")
    Observable<ArrayList<ValidSponserModel>> validsponser(@Query("sponser") String sponser);

    /**
     * IncomeReport and TransactionReport both parse into TransactionReportModel rows and page with
     * a string page value; IncomeReport also takes a type filter.
     */
    @POST("IncomeReport")
    Observable <ArrayList<TransactionReportModel>> IncomeReport(@Query("trackid") String trackid,
                                                               @Query("type") String type,
                                                               @Query("page") String page);

    @POST("TransactionReport")
    Observable <ArrayList<TransactionReportModel>> TransactionReport(@Query("trackid") String trackid,
                                                                     @Query("page") String page);

    /**
     * Unlike RechargeWallet, every value, the amount included, is sent as a query parameter. The
     * Java parameter TransactionNo maps to the key TransactionNumber.
     */
    @POST("WalletManagement")
    Observable<ArrayList<WithdrawalReportModel>> WalletManagement(@Query("Amount") String Amount,
                                                                     @Query("Adddate") String Adddate,
                                                                     @Query("paymentMode") String paymentMode,
                                                                     @Query("TransactionNumber") String TransactionNo,
                                                                     @Query("remark") String remark,
                                                                     @Query("trackid") String trackid);

    /**
     * Replies with one BankNameListModel object rather than a list.
     */
    @POST("BankDetails")
    Observable<BankNameListModel> bankNamelist();



    @POST("ReferralReport")
    Observable<ArrayList<LevelReportModel>> ReferralReport(@Query("trackid") String trackid,
                                                           @Query("type") String type);

    @POST("userProfile")
    Observable<ArrayList<UserProfileModel>> userProfile(@Query("trackid") String trackid);

    @POST("UpdateNickName")
    Observable<ArrayList<UserProfileModel>> updateNickName(@Query("trackid") String trackid,
                                                          @Query("nikname") String nikname);


    /**
     * The method name and the path differ: this calls the WinningReport endpoint.
     */
    @POST("WinningReport")
    Observable <ArrayList<TradeIncomeModel>> totaltradeIncome(@Query("trackid") String trackid);

    @POST("withdrawalReport")
    Observable<ArrayList<WithdrawalReportModel>> withdrawalReport(@Query("trackid") String trackid,
                                                                  @Query("page") String page);

    /**
     * Form-encoded and returned as a Call, so the caller must execute or enqueue it. The reply is
     * one GenerateTicketModel, not a list.
     */
    @FormUrlEncoded
    @POST("GerenateTicket")
    Call<GenerateTicketModel> GerenateTicket(@Field("title") String title,
                                             @Field("Subject") String subject,
                                             @Field("MobileNo") String MobileNo,
                                             @Field("trackid") String trackid);

    @POST("GetAllTickets")
    Observable<TicketReportModel> GetAllTickets(@Query("trackid") String trackid);

    /**
     * Method names and paths cross over here: ChatReport() reads through the GetticketNochat path,
     * while sendChatMessage() below posts to the ChatReport path.
     */
    @POST("GetticketNochat")
    Observable<ChatReportModel> ChatReport(@Query("trackid") String trackid,
                                           @Query("ticketNo") String ticketNo);

    /**
     * Returns a Call, so the bet is posted only when the caller executes or enqueues it.
     */
    @POST("Betting")
    @Headers("Content-Type: application/json")
    Call<ArrayList<BettingModel>> betting(@Body RequestBody params);

    @POST("ChatReport")
    Observable<SendSupportMsgModel> sendChatMessage(@Query("trackid") String trackid,
                                                    @Query("ticketNo") String ticketNo,
                                                    @Query("txtMessage") String txtMessage);

    /**
     * Query keys differ in case between calls: Trackid and slotmasterID here, trackid and
     * SlotMasterId in gameReport. Retrofit sends each key exactly as written.
     */
    @POST("userBiddingReport")
    Observable<ArrayList<UserBiddingReportModel>> userBiddingReport(@Query("Trackid") String trackid,
                                                                    @Query("slotmasterID") String slotmasterID,
                                                                    @Query("page") String page);

    /**
     * AddBank, updateBank and Withdrawal all send a JSON body built by the caller and parse the
     * reply as HomedashboardModel rows.
     */
    @POST("AddBank")
    @Headers("Content-Type: application/json")
    Call<ArrayList<HomedashboardModel>> AddBank(@Body RequestBody params);

    @POST("updateBank")
    @Headers("Content-Type: application/json")
    Call<ArrayList<HomedashboardModel>> updateBank(@Body RequestBody params);

    @POST("Withdrawal")
    @Headers("Content-Type: application/json")
    Call<ArrayList<HomedashboardModel>> Withdrawal(@Body RequestBody params);

    @POST("dashboardHome")
    Observable<ArrayList<HomedashboardModel>> dashboardHome(@Query("tackid") String tackid);

    @POST("UpdateProfile")
    @Headers("Content-Type: application/json")
    Call<ArrayList<RegisterModel>> UpdateProfile(@Body RequestBody params);

    /**
     * Returns a single HomedashboardModel, whereas dashboardHome returns a list of them.
     */
    @POST("onlineStatus")
    Observable<HomedashboardModel> onlineStatus(@Query("trackid") String trackid,
                                                @Query("ostatus") String ostatus);

    @POST("dashboard")
    Observable<DashboardModel> dashboard(@Query("trackid") String trackid);

    /**
     * Returns CurrentSlotDetailsModel rows for the given user and slot master id. The Trackid key
     * is capitalised as in userBiddingReport.
     */
    @POST("CurrentslotDetails")
    Observable<ArrayList<CurrentSlotDetailsModel>> currentslotDetails(@Query("Trackid") String Trackid,
                                                                      @Query("slotMasterID") String slotMasterID);

    @POST("GameReport")
    Observable<ArrayList<GameReportModel>> gameReport(@Query("trackid") String trackid,
                                                      @Query("SlotMasterId") String SlotMasterId,
                                                      @Query("page") String page);

    /**
     * Both arguments go in the URL. The reply rows are CreateNewSlotModel values that hold status,
     * message, countdown and slot fields as strings.
     */
    @POST("CreateNewSlot")
    Observable<ArrayList<CreateNewSlotModel>> createnewSlot(@Query("curslotnumber") String curslotnumber,
                                                            @Query("slotmasterID") String slotmasterID);

    /**
     * Unlike dashboard, this takes no user argument and replies with CurrentSlotDetailsModel rows
     * instead of one DashboardModel.
     */
    @POST("dashboard1")
    Observable<ArrayList<CurrentSlotDetailsModel>> dashboard1();

    /**
     * Slotlist and SlotlistNo are the only GET calls in this interface.
     */
    @GET("Slotlist")
    Observable<ArrayList<SlotListModel>> Slotlist();

    /**
     * SlotlistNo, createnewSlotNo, bettingNo, currentslotDetailsNo, gameReportNo and
     * userBiddingReportNo each repeat the parameters and return type of the same method without
     * the suffix. They differ only in a path ending in No.
     */
    @GET("SlotlistNo")
    Observable<ArrayList<SlotListModel>> SlotlistNo();

    @POST("CreateNewSlotNo")
    Observable<ArrayList<CreateNewSlotModel>> createnewSlotNo(@Query("curslotnumber") String curslotnumber,
                                                            @Query("slotmasterID") String slotmasterID);

   @POST("BettingNo")
    @Headers("Content-Type: application/json")
    Call<ArrayList<BettingModel>> bettingNo(@Body RequestBody params);

    @POST("CurrentslotDetailsNo")
    Observable<ArrayList<CurrentSlotDetailsModel>> currentslotDetailsNo(@Query("Trackid") String Trackid,
                                                                      @Query("slotMasterID") String slotMasterID);

    @POST("GameReportNo")
    Observable<ArrayList<GameReportModel>> gameReportNo(@Query("trackid") String trackid,
                                                      @Query("SlotMasterId") String SlotMasterId,
                                                      @Query("page") String page);

    @POST("userBiddingReportNo")
    Observable<ArrayList<UserBiddingReportModel>> userBiddingReportNo(@Query("Trackid") String trackid,
                                                                    @Query("slotmasterID") String slotmasterID,
                                                                    @Query("page") String page);

    /**
     * Form-encoded, so the old and new passwords and the OTP travel in the request body rather
     * than the URL.
     */
    @FormUrlEncoded
    @POST("changePassword")
    Observable<ArrayList<ChangePasswordModel>> changePassword(@Field("trackid") String trackid,
                                                              @Field("OldPass") String OldPass,
                                                              @Field("newpass") String newpass,
                                                              @Field("otp") String otp);

    /**
     * Replies with one DailoginBonusModel object, not a list.
     */
    @POST("LogindailyBonus")
    Observable<DailoginBonusModel> LogindailyBonus(@Query("trackid") String trackid);

}
