/*
 * Lets the user edit a saved bank account, but only lets them submit after a one-time code request
 * has succeeded. onCreate fills the form from the launching intent's extras, starts loading the
 * bank-name list, and registers a local receiver that writes the chosen bank into the bank-name
 * field. The send-code button validates the form and posts a verification request. A true status
 * reveals the code field and wires the submit button, which validates again and sends a JSON body
 * built by prepareSendToData. The text views and the string fields copied from them are shared
 * state, and each step reads them again just before use.
 */
package com.calrenia.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calrenia.Adapter.BankNameListAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Internet.CheckInternetConnection;
import com.calrenia.Model.BankNameListDataModel;
import com.calrenia.Model.BankNameListModel;
import com.calrenia.Model.HomedashboardModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateBankActivity extends AppCompatActivity {
    RecyclerView rv_banklotlist;
    private EditText edt_name,edt_bankaccnumber,edt_city,edt_ifsc,edt_email,edt_phone,edt_bankbranch,edt_otp;
    private Button btn_submit,sendotp;
    LinearLayout otpedit;
    /**
     * Read once from preferences in onCreate. It gates the send-code step and is sent as trackid
     * in the update body.
     */
    private String Trackid = "";
    /**
     * These eight strings hold trimmed copies of the form fields. Each validation pass overwrites
     * them, and prepareSendToData overwrites them again, so the update body always uses text read
     * at send time.
     */
    private String Bankname = "";
    private String Name = "";
    private String BankAcctnumber = "";
    private String City = "";
    private String IFSC = "";
    private String Email = "";
    private String Phone = "";
    private String Branchname = "";
    /**
     * These values come from the launching intent and seed the form. Of them, only UBID is sent
     * back in the update body.
     */
    String UBID = "";
    String HolderName = "";
    String BankAccountNumber = "";
    String IFSCCode = "";
    String Banknam = "";
    String city = "";
    String BranchAddress = "";
    String email = "";
    String Phones = "";
    private ImageView btnBack;
    /**
     * Set by the broadcast receiver. Only Banknames reaches the form. BankID is kept in the field
     * and is not put into the update body.
     */
    public String BankID,Banknames;
    private BankNameListAdapter bankNameListAdapter;
    TextView edt_bankname;
    private CompositeDisposable mCompositeDisposable;
    BottomSheetDialog bottomSheetDialog;
    FrameLayout bottomSheetLayout;
    TextView cancel, confirm;
    ProgressDialog progressDialog;
    /**
     * This list instance is shared with every adapter built in showBottomSheetDialog.
     * handleResponse refills it in place, so a sheet opened before the download finishes still
     * shows the loaded names.
     */
    private ArrayList<BankNameListDataModel> bankNameDataModels = new ArrayList<>();
    /**
     * Wires the views and listeners, loads the record passed by the caller, and starts the
     * bank-name download. Each click handler depends on the views found here, so the lookups must
     * stay before any listener can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bank);
        Window window = this.getWindow();
        // Drawing system bar backgrounds while clearing translucent status lets the window paint
        // its own status bar colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mCompositeDisposable = new CompositeDisposable();
        // One non-cancelable dialog is reused by both network calls. Every response and error path
        // dismisses or hides it; a path that skipped this would leave the screen blocked.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        // Created once. showBottomSheetDialog gives it a fresh content view on each open.
        bottomSheetDialog = new BottomSheetDialog(this);
        edt_bankname = findViewById(R.id.edt_bankname);
        edt_name = findViewById(R.id.edt_name);
        edt_bankaccnumber = findViewById(R.id.edt_bankaccnumber);
        edt_city = findViewById(R.id.edt_city);
        edt_ifsc = findViewById(R.id.edt_ifsc);
        edt_email = findViewById(R.id.edt_email);
        edt_phone = findViewById(R.id.edt_phone);
        edt_bankbranch = findViewById(R.id.edt_bankbranch);
        btn_submit = findViewById(R.id.btn_submit);
        Trackid = QuickStartPreferences.getString(this,"trackid");
        btnBack = findViewById(R.id.btnBack);
        edt_otp = findViewById(R.id.edt_otp);
        otpedit = findViewById(R.id.otpedit);
        sendotp = findViewById(R.id.sendotp);

        // Registered before the bank sheet can be opened, so a selection made in the sheet is
        // never missed. It listens only for the local action custom-message and is removed in
        // onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceivers, new IntentFilter("custom-message"));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edt_bankname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog();

            }
        });

        // First step: validate the form, then request a code. Checks stop at the first empty
        // field, in this order: bank name, holder name, account number, IFSC, phone. City, email
        // and branch may be left blank.
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isConnected = new CheckInternetConnection(UpdateBankActivity.this).isOnline();
                if (isConnected) {
                    // These copies are not sent from here. prepareSendToData reads the views again
                    // when the update body is built.
                    Bankname = edt_bankname.getText().toString().trim();
                    Name = edt_name.getText().toString().trim();
                    BankAcctnumber = edt_bankaccnumber.getText().toString().trim();
                    City = edt_city.getText().toString().trim();
                    IFSC = edt_ifsc.getText().toString().trim();
                    Email = edt_email.getText().toString().trim();
                    Phone = edt_phone.getText().toString().trim();
                    Branchname = edt_bankbranch.getText().toString().trim();

                    // setError and requestFocus mark only the first failing field. Later fields
                    // are not checked until that one is filled.
                    if (edt_bankname.getText().toString().length() == 0 || edt_bankname.getText().equals("It is Required")) {
                        edt_bankname.setError("Please Select the Bank Name!");
                        edt_bankname.requestFocus();
                    } else if (edt_name.getText().toString().length() == 0) {
                        edt_name.setError("Please enter the Name!");
                        edt_name.requestFocus();

                    } else if (edt_bankaccnumber.getText().toString().length() == 0) {
                        edt_bankaccnumber.setError("Please enter the Bank Account Number!");
                        edt_bankaccnumber.requestFocus();
                    } else if (edt_ifsc.getText().toString().length() == 0) {
                        edt_ifsc.setError("Please Enter IFSC Code!");
                        edt_ifsc.requestFocus();
                    } else if (edt_phone.getText().toString().length() == 0) {
                        edt_phone.setError("Please Enter Mobile Number!");
                        edt_phone.requestFocus();
                    } else {
                        // When the stored track id equals the empty string, nothing is sent and no
                        // message is shown.
                        if (!"".equals(Trackid)) {
                            sendVerificationMessage();
                        }
                    }
                } else {
                    // checkConnection tests the network again, so the alert appears only if the
                    // device is still offline at that moment.
                    checkConnection();
                }
            }
        });

        Intent intent = getIntent();
        // getStringExtra returns null for any extra the caller did not pass.
        UBID = intent.getStringExtra("UBID");
        HolderName = intent.getStringExtra("HolderName");
        BankAccountNumber = intent.getStringExtra("BankAccountNumber");
        IFSCCode = intent.getStringExtra("IFSCCode");
        Banknam = intent.getStringExtra("Bankname");
        city = intent.getStringExtra("city");
        BranchAddress = intent.getStringExtra("BranchAddress");
        email = intent.getStringExtra("email");
        Phones = intent.getStringExtra("Phone");

        edt_bankname.setText(Banknam);
        edt_name.setText(HolderName);
        edt_bankaccnumber.setText(BankAccountNumber);
        edt_city.setText(city);
        edt_ifsc.setText(IFSCCode);
        edt_email.setText(email);
        // The phone field is seeded from the stored track id. This is the same value the code
        // request sends as mobile.
        edt_phone.setText(QuickStartPreferences.getString(getApplicationContext(),"trackid"));
        edt_bankbranch.setText(BranchAddress);


        // Started here so the shared list can be filled before the sheet is first opened. Opening
        // it earlier just shows an empty list.
        BankNameList();
    }

    /**
     * Unregisters the receiver before the activity is torn down, so a late broadcast cannot reach
     * views that are gone.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceivers);
        super.onDestroy();
    }

    /**
     * Posts to SendVerificationMessage with the stored track id in the query string. It expects a
     * JSON array whose first object carries string fields status and message. Success unlocks the
     * submit step.
     */
    private void sendVerificationMessage() {
        edt_otp.getText().toString();

        progressDialog.show();
        String url =API.BASE_URL + "SendVerificationMessage?mobile=" + QuickStartPreferences.getString(getApplicationContext(),"trackid");

        // A new Volley queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a malformed body, which the catch below only logs,
                // still clears the dialog.
                progressDialog.dismiss();
                try {
                    // The body must be a JSON array. An object or plain text throws JSONException
                    // and leaves the form unchanged.
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // Only the exact string true counts as success. The send button is then
                        // hidden, and the code field and submit button are shown.
                        if (status.equals("true")) {
                            Constant.toast(getApplicationContext(),"OTP sent on your email");
                            edt_otp.setVisibility(View.VISIBLE);
                            sendotp.setVisibility(View.GONE);
                            btn_submit.setVisibility(View.VISIBLE);
                            otpedit.setVisibility(View.VISIBLE);
                            // The submit listener is attached only here, after a successful send.
                            // setOnClickListener replaces any earlier one, so there is only ever
                            // one handler.
                            btn_submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Same validation chain as the send-code step. It runs again
                                    // because the fields can still be edited after the code was
                                    // sent.
                                    Bankname = edt_bankname.getText().toString().trim();
                                    Name = edt_name.getText().toString().trim();
                                    BankAcctnumber = edt_bankaccnumber.getText().toString().trim();
                                    City = edt_city.getText().toString().trim();
                                    IFSC = edt_ifsc.getText().toString().trim();
                                    Email = edt_email.getText().toString().trim();
                                    Phone = edt_phone.getText().toString().trim();
                                    Branchname = edt_bankbranch.getText().toString().trim();

                                    if (edt_bankname.getText().toString().length() == 0 || edt_bankname.getText().equals("It is Required")) {
                                        edt_bankname.setError("Please Select the Bank Name!");
                                        edt_bankname.requestFocus();
                                    } else if (edt_name.getText().toString().length() == 0) {
                                        edt_name.setError("Please enter the Name!");
                                        edt_name.requestFocus();

                                    } else if (edt_bankaccnumber.getText().toString().length() == 0) {
                                        edt_bankaccnumber.setError("Please enter the Bank Account Number!");
                                        edt_bankaccnumber.requestFocus();
                                    } else if (edt_ifsc.getText().toString().length() == 0) {
                                        edt_ifsc.setError("Please Enter IFSC Code!");
                                        edt_ifsc.requestFocus();
                                    } else if (edt_phone.getText().toString().length() == 0) {
                                        edt_phone.setError("Please Enter Mobile Number!");
                                        edt_phone.requestFocus();
                                    } else {
                                        // The entered code is sent with the update and checked by the server
                                        String otp_num =  edt_otp.getText().toString().trim();
                                        // Only a blank code, after trimming, is caught locally.
                                        // Any other text is passed on.
                                        if(otp_num.equals("")){
                                            edt_otp.setError("please enter otp");
                                            edt_otp.requestFocus();
                                        }
                                        else {
                                            updateBankDetails(Trackid,Bankname,Name,BankAcctnumber,City,IFSC,Email,Phone,Branchname);
                                        }
                                    }
                                }
                            });
                        } else {
                            // On a non-true status, the server's message is shown in an alert and
                            // the form stays as it was.
                            Constant.Alertdialog(UpdateBankActivity.this, message,false);
                        }
                    } else {
                        // An empty array changes nothing but this toast.
                        Toast.makeText(getApplicationContext(), "Empty response", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            // Network or HTTP errors from Volley land here. The dialog is dismissed and the error
            // message, which may be null, is shown.
            progressDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }) {
            // No form parameters are sent. The only input travels in the URL.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Sends the JSON update through a Retrofit client built on BASE_URL for each call. When
     * offline, it returns at once with no message and no dialog.
     */
    private void updateBankDetails(String trackid,String bankname, String name,String bankAcctnumber,String city,String ifsc,String email,String phone, String branchname) {

        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // The body comes from prepareSendToData, which reads the views again, including the
            // code field.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), prepareSendToData());

            Call<ArrayList<HomedashboardModel>> call =  requestInterface.updateBank(requestBody);
            // On Android, Retrofit delivers these callbacks on the main thread, so views, dialogs
            // and toasts are touched directly.
            call.enqueue(new Callback<ArrayList<HomedashboardModel>>() {
                @Override
                public void onResponse(Call<ArrayList<HomedashboardModel>> call, retrofit2.Response<ArrayList<HomedashboardModel>> response) {
                    if (response.isSuccessful()) {
                        try {
                            // A null body or an empty list throws on the next lines and falls into
                            // the catch, which only logs and dismisses the dialog.
                            ArrayList<HomedashboardModel> result = response.body();
                            String message = result.get(0).getMessage();
                            // On true, the dialog is dismissed, an alert is shown and the activity
                            // finishes right after. Any other status shows the message and keeps
                            // the form open for another try.
                            if (result.get(0).getStatus().equals("true")){
                                progressDialog.dismiss();
                                Constant.Alertdialog1(UpdateBankActivity.this, message, false);
                                finish();
                            }else {
                                Constant.Alertdialog(UpdateBankActivity.this,message,false);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        try {
                            // The error body is expected to be a JSON object with a message field.
                            // If it is missing or not JSON, the catch shows only the exception
                            // text and the status-code toast is skipped.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            // A second toast maps common HTTP codes to fixed text. For example, a
                            // 503 with a valid body shows the server message, then Service
                            // Unavailable. Any unlisted code shows unknown error.
                            switch (response.code()) {
                                case 400:
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 401:
                                    Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 404:
                                    Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<HomedashboardModel>> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, end here rather than
                    // in onResponse.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    /**
     * Reads every form field into the string fields and serialises them, with UBID, the track id
     * and the trimmed code, into one JSON object.
     */
    public String prepareSendToData() {
        JSONObject jsonObject = new JSONObject();
        try {
            Bankname = edt_bankname.getText().toString().trim();
            Name = edt_name.getText().toString().trim();
            BankAcctnumber = edt_bankaccnumber.getText().toString().trim();
            City = edt_city.getText().toString().trim();
            IFSC = edt_ifsc.getText().toString().trim();
            Email = edt_email.getText().toString().trim();
            Phone = edt_phone.getText().toString().trim();
            Branchname = edt_bankbranch.getText().toString().trim();

            // When the UBID extra was absent, the value is null, and org.json then leaves the key
            // out instead of writing null. A null track id is handled the same way.
            jsonObject.put("UBID",UBID);
            jsonObject.put("trackid",Trackid);
            jsonObject.put("HolderName", Name);
            jsonObject.put("Bankname",Bankname);
            jsonObject.put("BankAccountNumber", BankAcctnumber);
            jsonObject.put("city", City);
            jsonObject.put("BranchAddress", Branchname);
            jsonObject.put("IFSCCode", IFSC);
            jsonObject.put("EmailId", Email);
            jsonObject.put("PhoneNumber",Phone);
            // The code is read from its field at send time, not from a stored copy.
            jsonObject.put("otp", edt_otp.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned as compact JSON text. If a put throws, the object built up to that point is
        // returned.
        return jsonObject.toString();


    }

    /**
     * Tests the network again, then hands the result to showSnack.
     */
    private void checkConnection() {
        boolean isConnected = new CheckInternetConnection(this).isOnline();

        showSnack(isConnected);
    }

    /**
     * Shows a modal alert with the app's internet title and message when offline. Its button only
     * closes the alert. When connected, nothing is shown.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.intenetTitle)
                    .setMessage(R.string.intenetMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();

        }
    }

    /**
     * Sets a fresh layout on the reused sheet and builds a new adapter over the shared list each
     * time it opens. The adapter field therefore always points at the latest sheet's adapter.
     */
    public void showBottomSheetDialog() {
        bottomSheetDialog.setContentView(R.layout.bankname_list);
        bottomSheetLayout = bottomSheetDialog.findViewById(R.id.travellertype2);
        cancel = bottomSheetDialog.findViewById(R.id.cancel);
        confirm = bottomSheetDialog.findViewById(R.id.confirm);
        rv_banklotlist = bottomSheetDialog.findViewById(R.id.rv_banknames);

        // The sheet layout must contain this frame. Without it, the method fails at once instead
        // of sizing a missing view.
        if (bottomSheetLayout == null) {
            throw new AssertionError();
        }
        // Sets the frame's minimum height to the full screen height in pixels, taken from the
        // system display metrics.
        bottomSheetLayout.setMinimumHeight((Resources.getSystem().getDisplayMetrics().heightPixels));
        bankNameListAdapter = new BankNameListAdapter(bankNameDataModels, getApplicationContext());
        rv_banklotlist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rv_banklotlist.setAdapter(bankNameListAdapter);
        rv_banklotlist.setItemAnimator(new DefaultItemAnimator());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        // Confirm and cancel both just close the sheet. The selected bank reaches the form only
        // through the broadcast receiver.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();

    }

    /**
     * Any local broadcast with action custom-message overwrites the bank-name field with its
     * bankname extra. It also stores bankid in BankID.
     */
    public BroadcastReceiver mMessageReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BankID = intent.getStringExtra("bankid");
            Banknames = intent.getStringExtra("bankname");
            edt_bankname.setText(Banknames);

        }
    };

    /**
     * Loads bank names from BASE_URL_NEW with RxJava. The request runs on the io scheduler,
     * results are observed on the main thread, and the subscription is added to the composite.
     * When offline, nothing is requested.
     */
    public void BankNameList() {

        if (Constant.isNetworkAvailable(getApplicationContext())) {
            RequestInterface requestInterface = new Retrofit.Builder().baseUrl(API.BASE_URL_NEW).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add((requestInterface.bankNamelist()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError)));

        }
    }

    /**
     * Only status true with a non-empty data list replaces the shared list. An empty list shows an
     * alert and keeps the old entries. Any other status shows the server's message.
     */
    private void handleResponse(BankNameListModel bankNameListModel) {

        if (bankNameListModel.getStatus().equals("true")) {
            if (bankNameListModel.getData().size() == 0) {
                progressDialog.hide();
                Constant.Alertdialog1(UpdateBankActivity.this, "Bank name not Available..", false);
            } else {
                progressDialog.hide();
                // Clearing and then adding in place keeps the same list instance that any existing
                // adapter holds.
                bankNameDataModels.clear();
                bankNameDataModels.addAll(bankNameListModel.getData());
                // The adapter only exists once the bottom sheet has been opened
                if (bankNameListAdapter != null) {
                    bankNameListAdapter.notifyDataSetChanged();
                }
            }
        } else {
            progressDialog.hide();
            Constant.Alertdialog(UpdateBankActivity.this, bankNameListModel.getMessage(), false);
        }
    }

    /**
     * Errors are only logged, after the dialog is dismissed if it is showing. The shared list
     * keeps whatever entries it had, which is empty if no load ever succeeded.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Log.d("Throw Error", error.toString());
    }
}
