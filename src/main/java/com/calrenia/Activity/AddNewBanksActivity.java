/*
 * Lets the user add a bank account in two steps, a one-time code request followed by a submit. On
 * start it reads the stored "trackid", prefills the phone field with it, registers a local
 * broadcast receiver that fills the bank name, and loads the bank list with RxJava into a shared
 * list shown in a bottom sheet. The send-OTP button validates the form and posts to
 * SendVerificationMessage through Volley; only a "true" status reveals the OTP field and wires the
 * submit button. Submit validates again and posts a JSON body through Retrofit to AddBank, closing
 * the screen on success.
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
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

/**
 * The receiver registered in onCreate must be unregistered in onDestroy, and the bank-list
 * subscription must be cleared there.
 */
public class AddNewBanksActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    /**
     * Filled only by mMessageReceivers from the broadcast extras; prepareSendToData sends the
     * displayed bank name, not BankID.
     */
    public String BankID, Banknames;
    /**
     * Read once in onCreate; it doubles as the mobile number for the OTP request and as "trackid"
     * in the add-bank body.
     */
    private String Trackid = "";
    private EditText  edt_name, edt_bankaccnumber, edt_city, edt_ifsc,
            edt_email, edt_phone,edt_bankbranch,edt_otp;
    /**
     * Trimmed copies of the form fields, overwritten by each click handler and again by
     * prepareSendToData just before a request is built.
     */
    private String Bankname = "", Name = "", BankAcctnumber = "", City = "", IFSC = "", Email = "", Phone = "",Branchname="";
    private Button btn_submit,sendotp;
    LinearLayout otpedit;
    /**
     * Holds the bank-list subscription so that onDestroy can dispose of it when the screen closes.
     */
    private CompositeDisposable mCompositeDisposable;
    BottomSheetDialog bottomSheetDialog;
    TextView edt_bankname;
    TextView cancel;
    TextView confirm;
    RecyclerView rv_banklotlist;
    FrameLayout bottomSheetLayout;
    private BankNameListAdapter bankNameListAdapter;
    /**
     * One list instance is shared by every adapter that showBottomSheetDialog creates, so data
     * loaded once shows in any later sheet.
     */
    private ArrayList<BankNameListDataModel> bankNameDataModels = new ArrayList<>();
    private ImageView btnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_banks);
        Window window = getWindow();
        // Setting the status bar colour only takes effect when the window draws system bar
        // backgrounds and the translucent flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        //create a compositeDisposable which will hold all out stream
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new ProgressDialog(AddNewBanksActivity.this);
        progressDialog.setMessage("Please wait..");
        // The user cannot dismiss the dialog, so every response, error and failure path below
        // dismisses it explicitly.
        progressDialog.setCancelable(false);
        bottomSheetDialog = new BottomSheetDialog(AddNewBanksActivity.this);
        edt_bankname=findViewById(R.id.edt_bankname);
        edt_name = findViewById(R.id.edt_name);
        edt_bankaccnumber = findViewById(R.id.edt_bankaccnumber);
        edt_city = findViewById(R.id.edt_city);
        edt_ifsc = findViewById(R.id.edt_ifsc);
        edt_email = findViewById(R.id.edt_email);
        edt_phone = findViewById(R.id.edt_phone);
        edt_bankbranch=findViewById(R.id.edt_bankbranch);
        edt_otp=findViewById(R.id.edt_otp);
        otpedit=findViewById(R.id.otpedit);
        btn_submit = findViewById(R.id.btn_submit);
        sendotp=findViewById(R.id.sendotp);
        Trackid = QuickStartPreferences.getString(AddNewBanksActivity.this, "trackid");
        btnBack = findViewById(R.id.btnBack);
        // The phone field starts with the stored trackid, the same value later used as the mobile
        // number for the code.
        edt_phone.setText(QuickStartPreferences.getString(getApplicationContext(), "trackid"));
        // Registered on the application context under "custom-message"; onDestroy removes it using
        // that same context.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceivers,
                new IntentFilter("custom-message"));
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
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, checkConnection shows the no-internet alert and none of the fields
                // are read.
                boolean isConnected = new CheckInternetConnection(AddNewBanksActivity.this).isOnline();
                if (isConnected) {
                    Bankname = edt_bankname.getText().toString().trim();
                    Name = edt_name.getText().toString().trim();
                    BankAcctnumber = edt_bankaccnumber.getText().toString().trim();
                    City = edt_city.getText().toString().trim();
                    IFSC = edt_ifsc.getText().toString().trim();
                    Email = edt_email.getText().toString().trim();
                    Phone = edt_phone.getText().toString().trim();
                    Branchname=edt_bankbranch.getText().toString().trim();
                    // Fields are checked in a fixed order and only the first empty one gets an
                    // error and focus; city, email and branch are optional.
                    if (edt_bankname.getText().toString().length() == 0 || edt_bankname.getText().equals("It is Required")) {
                        edt_bankname.setError("Please Select the Bank Name!");
                        edt_bankname.requestFocus();
                    } else if (edt_name.getText().toString().length() == 0) {
                        edt_name.setError("Please enter the Name!");
                        edt_name.requestFocus();
                    }else if (edt_bankaccnumber.getText().toString().length() == 0) {
                        edt_bankaccnumber.setError("Please enter the Bank Account Number!");
                        edt_bankaccnumber.requestFocus();
                    } else if (edt_ifsc.getText().toString().length() == 0) {
                        edt_ifsc.setError("Please Enter IFSC Code!");
                        edt_ifsc.requestFocus();
                    } else if (edt_phone.getText().toString().length() == 0) {
                        edt_phone.setError("Please Enter Mobile Number!");
                        edt_phone.requestFocus();

                    } else {
                        // If no trackid is stored, the click passes validation but sends nothing
                        // and shows no message.
                        if (!"".equals(Trackid)) {
                            sendVerificationMessage();
                        }
                    }
                } else {
                    checkConnection();
                }
            }
        });
        // Loads the bank names as soon as the screen opens, before the user opens the picker
        // sheet.
        BankNameList();
    }
    @Override
    protected void onDestroy() {
        // Unregisters with the application context, matching the context used to register in
        // onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceivers);
        // Disposes of any bank-list request still in flight so it cannot call handleResponse after
        // the activity is gone.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
    // receives the bank picked from the bank name list
    public BroadcastReceiver mMessageReceivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras come from the broadcast; a missing "bankname" sets the field to empty,
            // which the validation then rejects.
            BankID = intent.getStringExtra("bankid");
            Banknames = intent.getStringExtra("bankname");
            edt_bankname.setText(Banknames);
        }
    };
    /**
     * Asks the server to send a one-time code for the stored trackid; on a "true" status it
     * switches the form into its submit state.
     */
    private void sendVerificationMessage() {
        edt_otp.getText().toString();
        progressDialog.show();
        // The mobile number travels in the query string, so the POST body itself carries no form
        // fields.
        String url = API.BASE_URL + "SendVerificationMessage?mobile="+
                QuickStartPreferences.getString(getApplicationContext(),"trackid");

        // A new Volley queue is created on each call; the response and error listeners run on the
        // main thread.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // The server is expected to answer with a JSON array whose first
                            // object holds "status" and "message"; an empty array shows a toast.
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Status is compared as the text "true", so a boolean true in the
                                // JSON, read by getString, also reads as "true".
                                if (status.equals("true")) {
                                    Constant.toast(getApplicationContext(), "OTP sent on your email");
                                    edt_otp.setVisibility(View.VISIBLE);
                                    sendotp.setVisibility(View.GONE);
                                    btn_submit.setVisibility(View.VISIBLE);
                                    otpedit.setVisibility(View.VISIBLE);
                                     // The submit listener is attached only after a successful
                                     // send; each later success replaces it with a fresh listener.
                                     btn_submit.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             Bankname = edt_bankname.getText().toString().trim();
                                             Name = edt_name.getText().toString().trim();
                                             BankAcctnumber = edt_bankaccnumber.getText().toString().trim();
                                             City = edt_city.getText().toString().trim();
                                             IFSC = edt_ifsc.getText().toString().trim();
                                             Email = edt_email.getText().toString().trim();
                                             Phone = edt_phone.getText().toString().trim();
                                             Branchname=edt_bankbranch.getText().toString().trim();
                                             // Repeats the send-OTP validation because the user
                                             // can edit any field after the code was sent.
                                             if (edt_bankname.getText().toString().length() == 0 || edt_bankname.getText().equals("It is Required")) {
                                                 edt_bankname.setError("Please Select the Bank Name!");
                                                 edt_bankname.requestFocus();
                                             } else if (edt_name.getText().toString().length() == 0) {
                                                 edt_name.setError("Please enter the Name!");
                                                 edt_name.requestFocus();
                                             }else if (edt_bankaccnumber.getText().toString().length() == 0) {
                                                 edt_bankaccnumber.setError("Please enter the Bank Account Number!");
                                                 edt_bankaccnumber.requestFocus();
                                             } else if (edt_ifsc.getText().toString().length() == 0) {
                                                 edt_ifsc.setError("Please Enter IFSC Code!");
                                                 edt_ifsc.requestFocus();
                                             } else if (edt_phone.getText().toString().length() == 0) {
                                                 edt_phone.setError("Please Enter Mobile Number!");
                                                 edt_phone.requestFocus();

                                             } else {
                                                 String otp_num = edt_otp.getText().toString().trim();
                                                 // The code is only checked for being non-empty here;
                                                 // prepareSendToData sends it to the server as "otp".
                                                 if (otp_num.equals("")) {
                                                     edt_otp.setError("please enter otp");
                                                     edt_otp.requestFocus();
                                                 } else {
                                                     // The request body is rebuilt by prepareSendToData
                                                     // from the current fields, so these arguments do not
                                                     // shape what is sent.
                                                     addBankDetails(Trackid,Bankname,Name,BankAcctnumber,City,IFSC,Email,Phone,Branchname);
                                                 }
                                             }
                                         }
                                     });
                                } else {
                                    // A non-"true" status leaves the form in its send-OTP state
                                    // and shows the server's message in a dialog.
                                    Constant.Alertdialog(AddNewBanksActivity.this, message, false);
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Empty response", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not a JSON array only prints the trace; the progress
                            // dialog was already dismissed above.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors both come here; the message may be null, giving a toast
                // that ends with "null".
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        queue.add(stringRequest);
    }
    //region Add Bank Details
    private void addBankDetails(String Trackid, String Bankname, String Name,
                                 String BankAcctnumber,String City, String IFSC, String Email, String Phone, String Branchname) {
        // When no network is available the method returns without feedback, and the progress
        // dialog is never shown.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
            final RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            MediaType JSON = MediaType.parse("application/json");
            // The body is the JSON text from prepareSendToData, sent with an application/json
            // media type.
            RequestBody requestBody = RequestBody.create(JSON, prepareSendToData());
            // The Retrofit call is enqueued, so onResponse and onFailure run on the main thread
            // and may touch views.
            final Call<ArrayList<HomedashboardModel>> call = requestInterface.AddBank(requestBody);
            call.enqueue(new Callback<ArrayList<HomedashboardModel>>() {
                @Override
                public void onResponse(Call<ArrayList<HomedashboardModel>> call, retrofit2.Response<ArrayList<HomedashboardModel>> response) {
                    if (response.isSuccessful()) {
                        try {
                            ArrayList<HomedashboardModel> result = response.body();
                            // Only the first element matters; a null or empty body throws here,
                            // and the catch below just dismisses the dialog.
                            String message = result.get(0).getMessage();
                            if (result.get(0).getStatus().equals("true")) {
                                progressDialog.dismiss();
                                edt_otp.setVisibility(View.GONE);
                                sendotp.setVisibility(View.VISIBLE);
                                btn_submit.setVisibility(View.GONE);
                                otpedit.setVisibility(View.GONE);
                                // Resets the form to its send-OTP state, shows the success dialog
                                // and then closes this screen.
                                Constant.Alertdialog1(AddNewBanksActivity.this, message, false);
                                finish();
                            } else {
                                Constant.Alertdialog(AddNewBanksActivity.this, message, false);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        try {
                            // Any non-2xx answer lands here; the error body is parsed as JSON and
                            // its "message" is toasted before the status toast.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            // For example, a 503 reply with a JSON body shows its server message
                            // and then "Service Unavailable..".
                            switch (response.code()) {
                                case 401:
                                    Toast.makeText(getApplicationContext(), "Unauthorized " +
                                            "The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 400:
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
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

                            }
                        } catch (Exception e) {
                            // If the error body is missing or not JSON, this catch skips the
                            // per-code toast and shows the exception message.
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<HomedashboardModel>> call, Throwable t) {
                    // Transport failures such as timeouts or no connection end here, with the
                    // throwable's message in a long toast.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        }
    }
    /**
     * Re-reads every field, so the body always reflects what is on screen at submit time rather
     * than the values passed to addBankDetails.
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
            Branchname=edt_bankbranch.getText().toString().trim();
            // UBID is always sent as an empty string by this screen.
            jsonObject.put("UBID", "");
            jsonObject.put("trackid", Trackid);
            jsonObject.put("HolderName", Name);
            jsonObject.put("Bankname", Bankname);
            jsonObject.put("BankAccountNumber", BankAcctnumber);
            jsonObject.put("city", City);
            jsonObject.put("BranchAddress", Branchname);
            jsonObject.put("IFSCCode", IFSC);
            jsonObject.put("EmailId", Email);
            jsonObject.put("PhoneNumber", Phone);
            // The code typed by the user goes into the same JSON object as the bank details.
            jsonObject.put("otp", edt_otp.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the keys already added are still returned as the body.
        return jsonObject.toString();
    }
    /**
     * Re-checks connectivity and shows the alert only when the device is still offline.
     */
    private void checkConnection() {
        boolean isConnected = new CheckInternetConnection(this).isOnline();
        showSnack(isConnected);
    }
    // show alert message
    private void showSnack(boolean isConnected) {
        // The dialog is shown only while offline, and its button does nothing beyond closing it.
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
     * Each call re-inflates the sheet layout and builds a new adapter over the shared
     * bankNameDataModels list.
     */
    public void showBottomSheetDialog() {
        bottomSheetDialog.setContentView(R.layout.bankname_list);

        bottomSheetLayout = bottomSheetDialog.findViewById(R.id.travellertype2);
        cancel = bottomSheetDialog.findViewById(R.id.cancel);
        confirm = bottomSheetDialog.findViewById(R.id.confirm);
        rv_banklotlist=bottomSheetDialog.findViewById(R.id.rv_banknames);
        // The sheet layout must contain the frame, or the assertion ends the app before anything
        // is shown.
        if (bottomSheetLayout == null) {
            throw new AssertionError();}
        // Uses the full screen height in pixels as the minimum height of the sheet.
        bottomSheetLayout.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels);

        // The adapter gets the application context rather than the activity context.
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

        // Confirm only closes the sheet; the chosen bank reaches edt_bankname through the
        // "custom-message" receiver.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();

    } public void BankNameList() {
        // When offline the list stays empty and no alert is shown, so the sheet opens with no
        // rows.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            // Uses BASE_URL_NEW, a different base address from the one the add-bank request uses.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL_NEW)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
            final RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The request runs on the io scheduler and its result returns on the main thread; the
            // disposable is kept for onDestroy.
            mCompositeDisposable.add(requestInterface.bankNamelist()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    //region handleResponse
    private void handleResponse(BankNameListModel bankNameListModel) {
        // A non-"true" status shows the server's message in a dialog and leaves the list as it
        // was.
        if (bankNameListModel.getStatus().equals("true")) {
            // An empty data list counts as success but shows a notice and keeps any earlier
            // entries.
            if (bankNameListModel.getData().size() == 0) {
                 progressDialog.hide();
                Constant.Alertdialog1(this, "Bank name not Available..", false);
            } else {
                progressDialog.hide();
                // Clearing and then adding all items replaces the contents in place, keeping the
                // same list the adapter refers to.
                bankNameDataModels.clear();
                bankNameDataModels.addAll(bankNameListModel.getData());
                bankNameListAdapter.notifyDataSetChanged();
            }
        } else {
            progressDialog.hide();
            Constant.Alertdialog(this, bankNameListModel.getMessage(), false);

        }
    }

    //region handleError
    private void handleError(Throwable error) {
        // checking progress dialog
        if (progressDialog.isShowing()) {
            // Dismissed only when it is currently showing; the error is then logged under "Throw
            // Error".
            if (progressDialog != null) {
                progressDialog.dismiss();}}
        Log.d("Throw Error", error.toString());
    }
}
