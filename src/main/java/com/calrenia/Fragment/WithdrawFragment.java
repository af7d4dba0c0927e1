/*
 * Runs a withdrawal screen that shows the wallet balance and the bank account stored in
 * preferences, and sends a withdrawal request. On creation it fetches the balance through an
 * RxJava dashboard call. It also starts a one-second handler loop that copies the chosen bank from
 * preferences into the views, so a bank saved there after the screen opened shows up without a
 * reload. The submit button checks connectivity, a non-empty amount, a bank id and the typed
 * password against the stored one. Only then does withdrawalRequest post the JSON built by
 * prepareSendToData through a Retrofit callback, and success leads through a dialog to
 * WithdrawReportFragment.
 */
package com.calrenia.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calrenia.Activity.AddBankActivity;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Internet.CheckInternetConnection;
import com.calrenia.Model.DashboardModel;
import com.calrenia.Model.HomedashboardModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawFragment extends Fragment {

    /**
     * Holds the dashboard subscription from getWalletDetail so onDestroyView can cancel it; the
     * enqueued withdrawal call in withdrawalRequest is not tracked here.
     */
    private CompositeDisposable mCompositeDisposable;

    TextView walletbalance,withdrawa,bankname,accountnumber,ifsc,addbankcard;
    ImageView witback,refresh;
    EditText withamount,ed_password;
    LinearLayout bankdetailslayout;
    CustomProgressDialog progressDialog;
    private RadioButton rb_bankcard,rb_usdt;
    private RadioGroup radiogroup1;
    /**
     * The bank fields are rewritten by userSelectedBank on every loop tick. UBID doubles as the
     * submit gate, because an empty value blocks the withdrawal. WithdrawalAmt and Password are
     * overwritten on each submit and again in prepareSendToData.
     */
    private String Trackid = "",Holdername = "",Bankname = "",IFSC = "",AccountNumber = "",UBID = "",key="",WithdrawalAmt="",
            Password="",city="",BranchAddress="";
    /**
     * Kept as fields so onDestroyView can remove the exact Runnable instance that was posted; the
     * Handler is created in onCreateView and so runs its posts on the main thread.
     */
    private Handler refreshHandler;
    private Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);
        Trackid  = QuickStartPreferences.getString(getContext(),"trackid");
        bankdetailslayout = view.findViewById(R.id.bankdetailslayout);
        witback = view.findViewById(R.id.witback);
        refresh = view.findViewById(R.id.refresh);
        withamount = view.findViewById(R.id.withamount);
        ed_password = view.findViewById(R.id.ed_password);
        withdrawa = view.findViewById(R.id.withdrawa);
        walletbalance = view.findViewById(R.id.walletbalance);
        bankname = view.findViewById(R.id.bankname);
        accountnumber = view.findViewById(R.id.accountnumber);
        ifsc = view.findViewById(R.id.ifsc);
        rb_bankcard = view.findViewById(R.id.rb_bankcard);
        rb_usdt = view.findViewById(R.id.rb_usdt);
        addbankcard = view.findViewById(R.id.addbankcard);
        radiogroup1 = view.findViewById(R.id.radiogroup1);

        radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_bankcard.isChecked()){
                    rb_bankcard.setTextColor(Color.WHITE);
                    rb_bankcard.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    rb_bankcard.setBackgroundResource(R.drawable.layout_bggradiant);

                    rb_usdt.setTextColor(Color.BLACK);
                    rb_usdt.setBackgroundResource(R.drawable.layout_bgborder1);
                }


                if (rb_usdt.isChecked()){
                    rb_usdt.setTextColor(Color.WHITE);
                    rb_usdt.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    rb_usdt.setBackgroundResource(R.drawable.layout_bggradiant);

                    rb_bankcard.setTextColor(Color.BLACK);
                    rb_bankcard.setBackgroundResource(R.drawable.layout_bgborder1);
                }
            }

        });

        witback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The transaction is not added to the back stack, so this screen is replaced
                // outright by ColorBetFragment.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment frag = new ColorBetFragment();
                ft.replace(R.id.fragmentContainer,frag);
                ft.commit();
            }
        });

        addbankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AddBankActivity.class);
                startActivity(intent);
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the balance from the server and rereads the bank from preferences at
                // once instead of waiting for the next loop tick.
                getWalletDetail();
                userSelectedBank();
            }
        });

        refreshHandler = new Handler();
        runnable = new Runnable()
        {
            // Reschedules itself at the end of every run, so the bank views follow preferences
            // once a second until onDestroyView removes the callback.
            public void run()
            {
                userSelectedBank();

                // run again after one second
                refreshHandler.postDelayed(this, 1000);
            }
        };

        // The first run is delayed by a second, so the bank section keeps its layout state until
        // then unless refresh is tapped.
        refreshHandler.postDelayed(runnable, 1000);


        withdrawa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: online, amount present, bank id set, password present,
                // password equal to the stored "password" preference. The first failing check
                // shows its error and nothing is sent.
                boolean isConnected = new CheckInternetConnection(getActivity()).isOnline();

                if (isConnected){

                    WithdrawalAmt = withamount.getText().toString().trim();
                    Password = ed_password.getText().toString().trim();

                    // The length test uses the untrimmed text, so only a truly empty field fails
                    // here; the trimmed copy stored above is not what decides.
                    if (withamount.getText().toString().length()!= 0 && !withamount.getText().equals("")){


                        // An empty UBID means no bank has been read from preferences;
                        // userSelectedBank hides the bank section in the same case.
                        if (UBID.equals("")){
                            Toast.makeText(getActivity(),"Please select Bank",Toast.LENGTH_LONG).show();
                        }else{

                            if (ed_password.getText().toString().length()!= 0 && !ed_password.getText().equals("")){

                                // The password is matched locally before any request, and the same
                                // text is also sent in the request body by prepareSendToData.
                                if (ed_password.getText().toString().equals(QuickStartPreferences.getString(getContext(),"password"))){

                                    withdrawalRequest();

                                }else{
                                    ed_password.setError("Invalid input Password, please enter correct!");
                                    ed_password.requestFocus();
                                }

                            }else{
                                ed_password.setError("Please enter Password!");
                                ed_password.requestFocus();
                            }
                        }

                    }else{
                        withamount.setError("Please enter withdrawal amount!");
                        withamount.requestFocus();
                    }

                }else{
                    // Offline: checkConnection tests again and shows the no-internet dialog only
                    // if still offline.
                    checkConnection();
                }
            }
        });

        // Only the balance is loaded here; the bank details wait for the first loop tick.
        getWalletDetail();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The loop is stopped before the views go away so userSelectedBank cannot write to them
        // afterwards. Clearing the disposables keeps handleResponse from running on a destroyed
        // view.
        refreshHandler.removeCallbacks(runnable);
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Reads five preference keys and shows them. The getActivity check makes ticks that arrive
     * after the fragment is detached do nothing. The section is hidden when UBID is null or empty,
     * but the three text views are set either way.
     */
    public void userSelectedBank(){

        if (getActivity() != null){
            Holdername = QuickStartPreferences.getString(getContext(),"HolderName");
            Bankname = QuickStartPreferences.getString(getContext(),"Bankname");
            IFSC = QuickStartPreferences.getString(getContext(),"IFSCCode");
            UBID = QuickStartPreferences.getString(getContext(),"UBID");
            AccountNumber = QuickStartPreferences.getString(getContext(),"BankAccountNumber");

            if (UBID == null || UBID.equals("")){
                bankdetailslayout.setVisibility(View.GONE);
            }else{
                bankdetailslayout.setVisibility(View.VISIBLE);
            }

            bankname.setText(Bankname);
            accountnumber.setText(AccountNumber);
            ifsc.setText(IFSC);
        }

    }

    private void withdrawalRequest(){
        // Without a network nothing happens and no progress is shown; the click handler has
        // already checked connectivity with a different helper.
        if(Constant.isNetworkAvailable(getActivity())){
            progressDialog.show();

            // A new Retrofit instance is built on every call; the call is enqueued, so onResponse
            // and onFailure run on the main thread.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface request = retrofit.create(RequestInterface.class);


            RequestBody body = RequestBody.create(MediaType.parse("application/json"), prepareSendToData());
            Call<ArrayList<HomedashboardModel>> call = request.Withdrawal(body);
            call.enqueue(new Callback<ArrayList<HomedashboardModel>>() {
                @Override
                public void onResponse(Call<ArrayList<HomedashboardModel>> call, Response<ArrayList<HomedashboardModel>> response) {

                    // On a 2xx reply only the first list element is read. A null body or empty
                    // list throws inside the try and ends in the "Empty response" toast.
                    if (response.isSuccessful()) {
                        try {
                            ArrayList<HomedashboardModel> dashboardModel = response.body();

                            String message = dashboardModel.get(0).getMessage();


                            // Status "true" clears both inputs so the same request is not resent
                            // by accident, then shows the dialog that opens the report. Any other
                            // status shows the server's message instead.
                            if (dashboardModel.get(0).getStatus().equals("true")){
                                progressDialog.dismiss();


                                withamount.setText("");
                                ed_password.setText("");
                                // False is passed, so the dialog shows no success icon; its OK
                                // button still opens the withdrawal report.
                                alertThenOpenReport(getActivity(),message, false);

                            }
                            else{
                                Constant.Alertdialog(getActivity(),message, false);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Empty response", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // For a non-2xx reply, the "message" field of the JSON error body is
                        // toasted first and then a second toast is chosen by HTTP code. If the
                        // body is not JSON or lacks that key, the catch toasts the exception text
                        // and the code toast is skipped.
                        progressDialog.dismiss();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();

                            switch (response.code()) {
                                case 400:
                                    Toast.makeText(getContext(), "The server did not understand the request." ,Toast.LENGTH_SHORT).show();
                                    break;
                                case 401:
                                    Toast.makeText(getContext(), "Unauthorized The requested page needs a username and a password." ,Toast.LENGTH_SHORT).show();
                                    break;
                                case 404:
                                    Toast.makeText(getContext(), "The server can not find the requested page." ,Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getContext(), "Internal Server Error.." ,Toast.LENGTH_SHORT).show();
                                    break;
                                case 503:
                                    Toast.makeText(getContext(), "Service Unavailable.." ,Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getContext(), "Gateway Timeout.." ,Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getContext(), "Network Authentication Required .." ,Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getContext(), "unknown error" , Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ArrayList<HomedashboardModel>> call, Throwable t) {
                    // Called for transport failures such as no connection or a timeout, and when
                    // the success body cannot be converted; the context check avoids toasting once
                    // the fragment is detached.
                    progressDialog.dismiss();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    /**
     * Rereads both fields instead of using the values captured on click; the password is trimmed
     * here but the amount is not. For example, an amount of "500" gives the comment "withdrawal
     * for amount 500". If a put throws, the keys after it are missing from the returned string.
     */
    public String prepareSendToData() {
        JSONObject jsonObject = new JSONObject();

        try {
            WithdrawalAmt = withamount.getText().toString();
            Password = ed_password.getText().toString().trim();

            jsonObject.put("trackid",Trackid);
            jsonObject.put("Amount", WithdrawalAmt);
            jsonObject.put("bankaccID", UBID);
            jsonObject.put("comment", "withdrawal for amount " + WithdrawalAmt);
            jsonObject.put("password", Password);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    private void getWalletDetail(){
        if (Constant.isNetworkAvailable(getActivity())){

            // The progress dialog is made non-cancelable, so it stays until handleResponse or
            // handleError dismisses it.
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The network call runs on the io scheduler and the result is delivered on the main
            // thread, which the view updates in handleResponse require.
            mCompositeDisposable.add(requestInterface.dashboard(QuickStartPreferences.getString(getContext(),"trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    /**
     * Dismisses the progress first, then on status "true" shows the balance; otherwise shows the
     * server message in an alert.
     */
    private void handleResponse(DashboardModel dashboardModel) {

        if (progressDialog.isShowing()  ) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        if (dashboardModel.getStatus().equals("true")){

            double balance = dashboardModel.getData().getWalletbalance();
            // "#.##" keeps at most two decimals, drops trailing zeros and uses no grouping. For
            // example, 1250.456 becomes "1250.46", 1250.5 stays "1250.5", and 100.0 becomes "100".
            DecimalFormat df = new DecimalFormat("#.##");
            String balance1 = df.format(balance);

            walletbalance.setText("₹ "+ balance1);


        }else{
            Constant.Alertdialog(getActivity(),dashboardModel.getMessage(),false);
        }

    }

    /**
     * Any error from the dashboard stream gets the same toast. This includes a failed request, an
     * unparseable reply, and an exception thrown inside handleResponse, which RxJava routes here.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing()  ) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        Constant.toast(getContext(),"Network Abnormal!");
    }

    /**
     * Builds a custom alert from customdailog_alert1. A true status shows the success icon, and
     * the title is hidden in both cases. The dialog is cancelable, so closing it by back or an
     * outside tap skips the navigation, which only the OK button performs.
     */
    public void alertThenOpenReport(final Activity activity, String message, boolean status) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.customdailog_alert1, null);


        final ImageView _ivok = alertLayout.findViewById(R.id.iv_customDailogBox_image);
        final TextView _btnOk = alertLayout.findViewById(R.id.btn_customDailogBox_ok);
        final TextView _tvDescription = alertLayout.findViewById(R.id.tv_customDailogBox_description);
        final TextView _tvTitle = alertLayout.findViewById(R.id.tv_customDailogBox_title);

        if(status) {
            _ivok.setImageResource(R.drawable.ic_success);
            _tvTitle.setVisibility(View.GONE);
        } else{

            _tvTitle.setVisibility(View.GONE);
        }

        _tvDescription.setText(message);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(alertLayout);
        alert.setCancelable(true);

        final AlertDialog dialog = alert.create();
        // The window size is given in pixels, 150 wide and 200 high, and is set before show.
        dialog.getWindow().setLayout(150, 200);
        dialog.show();

        _btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The report replaces this fragment without a back-stack entry, like the back
                // button above.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment frag = new WithdrawReportFragment();
                ft.replace(R.id.fragmentContainer,frag);
                ft.commit();
            }
        });

    }

    private void checkConnection() {
        // Used only from the submit path when the first connectivity test failed, and tests again
        // before showing anything.
        boolean isConnected = new CheckInternetConnection(getActivity()).isOnline();
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        if(! isConnected){
            // The dialog appears only when offline; its positive button has an empty handler and
            // so just closes it.
            new androidx.appcompat.app.AlertDialog.Builder(getContext())
                    .setTitle(R.string.intenetTitle)
                    .setMessage(R.string.intenetMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .show();
        }
    }

}
