/*
 * Lets the user record a wallet top-up and shows their current balance. Choosing a payment type
 * sets UpiType and calls upiData, which fills the UPI-id spinner, the parallel BankIds list and
 * the QR image from the server. The send-OTP button runs checkValidation and then verifyOTP; only
 * a successful OTP send reveals the pay button and attaches its listener, which validates again
 * before addFundNetCall submits the recharge. That call uses Requestdate (set once by currentDate
 * at view creation) and the BankIds entry at the spinner's selected position. A successful
 * recharge resets the form to its pre-OTP state, reloads the balance through getDashboardDetail
 * and opens a dialog that leads to the recharge report.
 */
package com.calrenia.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.DashboardModel;
import com.calrenia.Model.HomedashboardModel;
import com.calrenia.Network.API;
import com.calrenia.Network.CheckNetwork;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every view field is looked up in onCreateView, so any method below that touches them needs the
 * view to have been created first.
 */
public class RechargeFragment extends Fragment {

    /**
     * Filled only by currentDate at the end of onCreateView and sent unchanged as the request date
     * in addFundNetCall, so it keeps the date on which the screen was opened.
     */
    String Requestdate;
    EditText _edtMoney, _edtTransactionNo, _edtRemark, edt_otp;
    Button _btnPay, tvcreate, tvsget, tvshare, sendotp;
    TextView _btnChooseFile, rb_stabletbpay, upiId, paymentmode, paymentdetails, usdtamount;
    ImageView witback, _ivChooseFile, refresh, QRImage;
    private Uri _imageCaptureUri;
    private TextView add50, add100, add200, add500, add1000,add2000;
    LinearLayout ORlayout;
    public static final int MY_PEQUEST_CODE = 123;
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RadioGroup radiogroup, radiogroup1;
    private RadioButton rb_stable, rb_fast, rb_normal, rb_usdt;
    Spinner upiIds;
    /**
     * bitmap holds the last image decoded in onActivityResult, which is also shown in
     * _ivChooseFile; bitmapChooseFile is only set back to null after a successful recharge.
     */
    Bitmap bitmap,bitmapChooseFile;
    String _photoPath, orderId = "";
    Uri dynamicLinkUri;
    private TextView tvshow;
    /**
     * Set to 1 by the choose-file button; onActivityResult ignores picker and camera results
     * unless it is 1.
     */
    int checkImage = 0;
    List<String> BankIds = new ArrayList<>(); // the BankId of each UPI id the spinner lists
    private View view, views;
    TextView tv_fund_rs;
    CustomProgressDialog progressDialog;
    LinearLayout otpedit;
    /**
     * Collects the dashboard subscriptions made in getDashboardDetail; it must exist before the
     * first call to that method.
     */
    private CompositeDisposable mCompositeDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);
        // Created before anything can call getDashboardDetail, which adds its subscription here.
        mCompositeDisposable = new CompositeDisposable();
        // One dialog is shared by verifyOTP, addFundNetCall and the dashboard load; each shows it
        // and dismisses it in its own callbacks.
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);
        witback = view.findViewById(R.id.witback);
        _ivChooseFile = view.findViewById(R.id.iv_confirmPaymentActivity_chooseFile);
        _btnChooseFile = view.findViewById(R.id.btn_confirmPaymentActivity_chooseFile);
        _edtRemark = view.findViewById(R.id.edt_confirmPaymentActivity_remark);
        _edtTransactionNo = view.findViewById(R.id.edt_confirmPaymentActivity_transactionNo);
        refresh = view.findViewById(R.id.refresh);
        upiIds = view.findViewById(R.id.spnIncredientone);
        upiId = view.findViewById(R.id.upiId);
        paymentmode = view.findViewById(R.id.paymentmode);
        rb_stabletbpay = view.findViewById(R.id.rb_stabletbpay);
        paymentdetails = view.findViewById(R.id.paymentdetails);
        usdtamount = view.findViewById(R.id.usdtamount);

        QRImage = view.findViewById(R.id.QRImage);
        ORlayout = view.findViewById(R.id.ORlayout);
        // Loads the list for the default type "upi" so the spinner has entries before the user
        // touches the radio buttons.
        upiData(UpiType);
        witback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the container back to ColorBetFragment without adding the transaction to
                // the back stack.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new ColorBetFragment());
                ft.commit();
            }
        });
        upiId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shown UPI id copies its text to the clipboard as plain text.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                String textToCopy = upiId.getText().toString();
                ClipData clip = ClipData.newPlainText("Copied", textToCopy);
                clipboard.setPrimaryClip(clip);
                Constant.toast(getContext(), "Copied");

            }
        });
        _btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks an image pick as in progress so onActivityResult will accept the result.
                checkImage = 1;
                // On API 23 and above, if the camera permission is missing,
                // checkAndRequestPermissions asks for it and returns false, so no chooser opens
                // here. A grant then goes straight to the camera from onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!checkAndRequestPermissions()) {

                    } else {

                        selectimage();

                    }
                } else {
                    selectimage();

                }
            }
        });

        radiogroup = view.findViewById(R.id.radiogroup);
        radiogroup1 = view.findViewById(R.id.radiogroup1);
        rb_stable = view.findViewById(R.id.rb_stable);
        rb_fast = view.findViewById(R.id.rb_fast);
        rb_normal = view.findViewById(R.id.rb_normal);
        rb_usdt = view.findViewById(R.id.rb_usdt);

        // Each branch restyles all four buttons, with white text on the gradient for the checked
        // one and black on the border for the rest. Only the stable and USDT branches change
        // UpiType, the labels and the converted-amount view, and reload the spinner. Fast and
        // normal only restyle, so the spinner keeps the list of the type chosen before them.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_stable.isChecked()) {
                    // Stable selects type "upi" and hides the converted amount, because that view
                    // is only relevant to the USDT type.
                    UpiType = "upi";
                    paymentmode.setText("STABLE");
                    rb_stabletbpay.setText("TBPAY Amount: 100  100K");
                    paymentdetails.setText("Use given UPI Id to make payment");
                    rb_stable.setTextColor(Color.WHITE);
                    rb_stable.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    rb_stable.setBackgroundResource(R.drawable.layout_bggradiant);
                    rb_fast.setTextColor(Color.BLACK);
                    rb_fast.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_normal.setTextColor(Color.BLACK);
                    rb_normal.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_usdt.setTextColor(Color.BLACK);
                    rb_usdt.setBackgroundResource(R.drawable.layout_bgborder1);
                    usdtamount.setVisibility(View.GONE);
                    upiData(UpiType);
                }
                if (rb_fast.isChecked()) {
                    rb_fast.setTextColor(Color.WHITE);
                    rb_fast.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    rb_fast.setBackgroundResource(R.drawable.layout_bggradiant);
                    rb_stable.setTextColor(Color.BLACK);
                    rb_stable.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_normal.setTextColor(Color.BLACK);
                    rb_normal.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_usdt.setTextColor(Color.BLACK);
                    rb_usdt.setBackgroundResource(R.drawable.layout_bgborder1);
                }
                if (rb_normal.isChecked()) {
                    rb_normal.setTextColor(Color.WHITE);
                    rb_normal.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    rb_normal.setBackgroundResource(R.drawable.layout_bggradiant);
                    rb_stable.setTextColor(Color.BLACK);
                    rb_stable.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_fast.setTextColor(Color.BLACK);
                    rb_fast.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_usdt.setTextColor(Color.BLACK);
                    rb_usdt.setBackgroundResource(R.drawable.layout_bgborder1);
                }
                if (rb_usdt.isChecked()) {
                    // USDT shows the converted-amount view and refetches the spinner list for type
                    // "USDT".
                    UpiType = "USDT";
                    paymentmode.setText("NEPAL");
                    rb_stabletbpay.setText("TBPAY Amount: 100  50K");
                    paymentdetails.setText("Use given QR to make payment");
                    rb_usdt.setTextColor(Color.WHITE);
                    rb_usdt.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
                    rb_usdt.setBackgroundResource(R.drawable.layout_bggradiant);
                    rb_stable.setTextColor(Color.BLACK);
                    rb_stable.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_fast.setTextColor(Color.BLACK);
                    rb_fast.setBackgroundResource(R.drawable.layout_bgborder1);
                    rb_normal.setTextColor(Color.BLACK);
                    rb_normal.setBackgroundResource(R.drawable.layout_bgborder1);
                    usdtamount.setVisibility(View.VISIBLE);
                    upiData(UpiType);
                }
            }
        });


        tv_fund_rs = view.findViewById(R.id.tv_fund_rs);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance is only reloaded when a trackid is stored, since the dashboard
                // request is keyed by it.
                if (!"".equals(QuickStartPreferences.getString(getContext(), "trackid"))) {
                    getDashboardDetail();
                }

            }
        });

        _edtMoney = view.findViewById(R.id.edtMoney_addMoneyActivity);
        // With 7 and 2 the filter accepts up to seven digits before the point, or up to six digits
        // plus one or two decimals (see DecimalDigitsInputFilter).
        _edtMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
        _edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps usdtamount in step with every edit, including the setText calls from the
                // preset buttons. The text is the typed amount times 1.61 in String.valueOf form
                // followed by "NPR"; for example "100" gives "161.0NPR" and "50" gives "80.5NPR".
                if (_edtMoney.getText().toString().equals("")) {
                    usdtamount.setText("0NPR");
                } else {
                    try {
                        usdtamount.setText(String.valueOf(Double.valueOf(_edtMoney.getText().toString()) * (1.61)) + "NPR");
                    } catch (NumberFormatException e) {
                        // a lone "." is not a number yet
                        usdtamount.setText("0NPR");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_otp = view.findViewById(R.id.edt_otp);
        otpedit = view.findViewById(R.id.otpedit);
        sendotp = view.findViewById(R.id.sendotp);
        // Requesting an OTP needs the whole form to pass checkValidation and a stored trackid, so
        // the pay step can only be reached with a filled form.
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    if (!"".equals(QuickStartPreferences.getString(getContext(), "trackid"))) {
                        verifyOTP();

                    }
                }

            }
        });

        _btnPay = view.findViewById(R.id.btnPay_addMoneyActivity);
        add50 = view.findViewById(R.id.add_50);
        add100 = view.findViewById(R.id.add_100);
        add200 = view.findViewById(R.id.add_200);
        add500 = view.findViewById(R.id.add_500);
        add1000 = view.findViewById(R.id.add_1000);
        add2000 = view.findViewById(R.id.add_2000);

        // Each preset button clears the field's error and focus, highlights itself, resets the
        // other five to the white style and writes its amount. The write goes through the input
        // filter and fires the TextWatcher, which updates usdtamount.
        add50.setOnClickListener(v -> {
            int size = 50;
            if (v == add50) {
                _edtMoney.setError(null);
                _edtMoney.clearFocus();
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add50.setTextColor(Color.parseColor("#FFFFFF"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("" + size);
            }
        });

        add100.setOnClickListener(v -> {
            int size = 100;
            if (v == add100) {
                _edtMoney.setError(null);
                _edtMoney.clearFocus();
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add100.setTextColor(Color.parseColor("#FFFFFF"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("" + size);
            }
        });

        add200.setOnClickListener(v -> {
            int size = 200;
            if (v == add200) {
                _edtMoney.setError(null);
                _edtMoney.clearFocus();
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add200.setTextColor(Color.parseColor("#FFFFFF"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("" + size);
            }
        });

        // Same pattern as the other presets; only the order in which the other buttons are reset
        // differs.
        add500.setOnClickListener(v -> {
            int size = 500;
            if (v == add500) {
                _edtMoney.setError(null);
                _edtMoney.clearFocus();
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add500.setTextColor(Color.parseColor("#FFFFFF"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("" + size);
            }

        });

        add1000.setOnClickListener(v -> {
            int size = 1000;
            if (v == add1000) {
                _edtMoney.setError(null);
                _edtMoney.clearFocus();
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add1000.setTextColor(Color.parseColor("#FFFFFF"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add2000.setTextColor(Color.parseColor("#00B9F5"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("" + size);
            }
        });

        add2000.setOnClickListener(v -> {
            int size = 2000;
            if (v == add2000) {
                _edtMoney.setError(null);
                _edtMoney.clearFocus();
                add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                add2000.setTextColor(Color.parseColor("#FFFFFF"));
                add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add500.setTextColor(Color.parseColor("#00B9F5"));
                add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add1000.setTextColor(Color.parseColor("#00B9F5"));
                add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add50.setTextColor(Color.parseColor("#00B9F5"));
                add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add100.setTextColor(Color.parseColor("#00B9F5"));
                add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                add200.setTextColor(Color.parseColor("#00B9F5"));
                _edtMoney.setText("" + size);
            }
        });

        // Loads the wallet balance into tv_fund_rs, then stamps Requestdate for a later
        // submission.
        getDashboardDetail();
        currentDate();
        return view;
    }

    /**
     * Asks the server to send an OTP for the stored trackid, passed as the mobile query parameter.
     * The reply is a JSON array whose first element carries status and message. On status "true"
     * the OTP field and pay button appear, the send button hides, and the pay click handler is
     * attached; each later successful send replaces that handler. The value read into edtOTP is
     * not used here.
     */
    private void verifyOTP() {
        String edtOTP = edt_otp.getText().toString();
            progressDialog.show();
            String url = API.BASE_URL + "SendVerificationMessage?mobile=" + QuickStartPreferences.getString(getContext(), "trackid");
            // A new Volley queue is built on every call rather than reused.
            RequestQueue queue = Volley.newRequestQueue(getContext());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();

                    try {
                        // on below line we are parsing the response
                        JSONArray jsonArray = new JSONArray(response);
                        // An empty array shows a short toast and leaves the form in its pre-OTP
                        // state.
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            if (status.equals("true")) {
                                Constant.toast(getContext(), "OTP sent on your email");

                                edt_otp.setVisibility(View.VISIBLE);
                                sendotp.setVisibility(View.GONE);
                                _btnPay.setVisibility(View.VISIBLE);
                                otpedit.setVisibility(View.VISIBLE);
                                _btnPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                       // Validation runs again at pay time because the fields may
                                       // have changed after the OTP was sent; an empty OTP stops
                                       // the submit and focuses the OTP field.
                                       if (checkValidation()){
                                        String otp_num = edt_otp.getText().toString().trim();

                                        if (otp_num.equals("")) {
                                            edt_otp.setError("please enter otp");
                                            edt_otp.requestFocus();
                                        } else {
                                            addFundNetCall();
                                        }}
                                    }
                                });

                            } else {
                                Constant.Alertdialog(getActivity(), message, false);
                            }
                        } else {
                            Toast.makeText(getContext(), "Empty response", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed; the progress dialog was already
                        // dismissed above, so the screen stays usable.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Handle error
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Nullable
                @Override
                protected Map<String, String> getParams() {
                    // The POST body is empty; everything the server needs travels in the URL
                    // query.
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };

            // Add the request to the queue
            queue.add(stringRequest);
    }

    /**
     * Current payment type, changed only by the stable and USDT radio branches; the initial
     * upiData call reads its default "upi".
     */
    String UpiType = "upi";
    List<String> itemsList = new ArrayList<String>();

    /**
     * Fetches the UPI ids for the given type, which shadows the field of the same name. For each
     * array element, "data" becomes a spinner label and "BankId" goes at the same index in a
     * parallel list. Because the QR image is set inside the loop, its final state follows the last
     * element. Without network nothing happens and the old list stays.
     */
    private void upiData(String UpiType) {
        if (Constant.isNetworkAvailable(getActivity())) {
            RequestQueue queue = Volley.newRequestQueue(getContext());
            String url = API.BASE_URL + "UpiIdShow?type=" + UpiType;
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // on below line we are parsing the response
                        JSONArray jsonArray = new JSONArray(response);
                        List<String> upiIdList = new ArrayList<>();
                        List<String> bankIds = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            String data = jsonObject.getString("data");
                            String Image = jsonObject.getString("image");
                            // The BankId is added at the same index as its label, so position i in
                            // the spinner and index i in BankIds describe the same entry.
                            bankIds.add(jsonObject.getString("BankId"));
                            upiIdList.add(data);
                            // An empty image name or the text "null" hides the QR view and resets
                            // it to the default drawable.
                            if (Image.equals("") || Image.equals("null") || Image.equals(null)) {
                                QRImage.setImageResource(R.drawable.qrcode);
                                QRImage.setVisibility(View.GONE);
                            } else {
                                QRImage.setVisibility(View.VISIBLE);
                                // Picasso loads the QR from the server's image folder, showing the
                                // loader drawable while loading and on error.
                                Picasso.get().load("https://payportal.example/Images/" + Image).placeholder(R.drawable.loader).error(R.drawable.loader).into(QRImage);
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                getActivity(),
                                android.R.layout.simple_spinner_item,
                                upiIdList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        upiIds.setAdapter(adapter);
                        // The list is swapped in only after the adapter is set, so
                        // addFundNetCall's lookup by selected position always sees labels and ids
                        // from the same response.
                        BankIds = bankIds;
                        // Shows the first entry, which is selected by default after setAdapter, or
                        // blank when the type has no ids.
                        upiId.setText(upiIdList.isEmpty() ? "" : upiIds.getSelectedItem().toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network errors are ignored, so the spinner and BankIds keep whatever they held
                // before.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            // Add the request to the queue
            queue.add(stringRequest);
        }
    }

    /**
     * Formats today as a four-digit year, month and day joined by " - " and ending in a space, in
     * the device's default time zone; only onCreateView calls it.
     */
    public void currentDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy - MM - dd ");
        Requestdate = mdformat.format(calendar.getTime());
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns false. The
     * amount is parsed as a double, and unparsable text such as "." counts as 0: "100" passes,
     * "99.99" fails with the minimum message. A null selected item means the current type returned
     * no UPI ids. When all fields pass, the result is the network check, with no message from this
     * method if offline.
     */
    private boolean checkValidation() {
        String money = _edtMoney.getText().toString();
        // The stored name key is read as spelled; an empty name blocks payment until the profile
        // is updated.
        String userName = QuickStartPreferences.getString(getContext(), "fullnaem");
        String remark = _edtRemark.getText().toString();
        String transactionNo = _edtTransactionNo.getText().toString();

        // the input filter allows decimals, so parse as a double
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }

        if (money.equals("")) {
            _edtMoney.setError("Please Enter the money");
            _edtMoney.requestFocus();
            return false;
        } else if (amount < 100) {
            _edtMoney.setError("Please Enter amount more than 100");
            _edtMoney.requestFocus();
            return false;
        } else if (userName.equals("")) {
            Constant.toast(getContext(), "Please update your name after that pay payment");
            return false;
        }
        else if (upiIds.getSelectedItem() == null) {
            Constant.toast(getContext(), "No UPI Id for this payment type, please choose another");
            return false;
        }
        else if (transactionNo.equals("")) {
            _edtTransactionNo.setError("Please enter the transaction no");
            _edtTransactionNo.requestFocus();
            return false;
        } else if (remark.equals("")) {
            _edtRemark.setError("Please enter the remark");
            _edtRemark.requestFocus();
            return false;
        }

        if (CheckNetwork.isInternetAvailable(getActivity())) //returns true if internet available
        {
            return true;
        } else {
            return false;
        }
    }

    private void selectimage() {

        // Index 0 opens the camera and any other choice opens the gallery.
        final CharSequence[] items = {"Take photo", "Choose from Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (item == 0) {
                    takePictureFromeCamera();
                } else {

                    takePictureFromeGallery();
                }

            }

        });

        AlertDialog alert = builder.create();

        alert.show();
    }


    private void takePictureFromeGallery() {

        Intent pickphoto = new
                Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is handled by the first case in onActivityResult.
        startActivityForResult(pickphoto, 1);

    }

    private void takePictureFromeCamera() {

        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is launched with request code 2 only if some activity can handle the capture
        // intent; otherwise the tap does nothing.
        if (takePicture.resolveActivity(getActivity().getPackageManager()) != null) {

            startActivityForResult(takePicture, 2);
        }

    }

    /**
     * Request code 1 decodes the picked gallery image at full size from its content URI; a missing
     * file is rethrown as a RuntimeException. Request code 2 takes the small bitmap the camera
     * returns in the "data" extra when no output URI is given. Either way the result is shown in
     * _ivChooseFile, and cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (resultCode == Activity.RESULT_OK && data != null && checkImage == 1) {

                    _imageCaptureUri = data.getData();
                    try {

                        InputStream in = getActivity().getContentResolver().openInputStream(_imageCaptureUri);
                        BitmapFactory.Options bitOpt = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeStream(in, null, bitOpt);
                        _ivChooseFile.setImageBitmap(bitmap);

                    } catch (FileNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK && data != null && checkImage == 1) {

                    bitmap = (Bitmap) data.getExtras().get("data");
                    _ivChooseFile.setImageBitmap(bitmap);

                }
                break;
        }
    }

    /**
     * Only the camera permission is checked, even though the chooser also offers the gallery;
     * request code 20 ties the request to onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

            if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 20);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for request 20 opens the camera directly, skipping the camera/gallery chooser. A
        // denial, or a result for any other request code, shows the not-granted toast.
        if (requestCode == 20 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePictureFromeCamera();
        } else {
            Toast.makeText(getActivity(), "Permission not Granted", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Compresses the bitmap to JPEG at quality 60 and Base64-encodes the bytes; DEFAULT flags add
     * line breaks to the output.
     */
    public String getStringImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Takes height before width. The scale factors are the target size over the current size; for
     * example, a 400x300 bitmap with newHeight 150 and newWidth 200 scales by 0.5 on both axes and
     * becomes 200x150. The source bitmap is left as it is.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Submits the recharge through a plain Retrofit Call, with no Rx adapter here. The arguments
     * are sent in this order: an empty string, trackid, the amount text, Requestdate, the BankId
     * at the spinner's selected position, the transaction number, the remark, another empty
     * string, the selected UPI label and the OTP. Only the pay button calls this, after
     * checkValidation has ensured a selected spinner item.
     */
    private void addFundNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            String total_amount = _edtMoney.getText().toString().trim();
            String trackid = QuickStartPreferences.getString(getContext(), "trackid");
            String selectedItem = upiIds.getSelectedItem().toString();
            Log.e("spinner333", selectedItem + "");
            Call<List<HomedashboardModel>> call = requestInterface.RechargeWallet("", trackid, total_amount,
                    Requestdate, BankIds.get(upiIds.getSelectedItemPosition()), _edtTransactionNo.getText().toString(), _edtRemark.getText().toString(),
                    "", selectedItem, edt_otp.getText().toString().trim());
            call.enqueue(new Callback<List<HomedashboardModel>>() {
                @Override
                public void onResponse(Call<List<HomedashboardModel>> call, retrofit2.Response<List<HomedashboardModel>> response) {
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        List<HomedashboardModel> checkStatusModel = response.body();
                        // Success is decided by the status of the first list element. On "true"
                        // the form and chosen image are cleared, the OTP step is hidden again so a
                        // new OTP is needed for the next payment, the balance is reloaded and the
                        // report dialog opens.
                        if (checkStatusModel.get(0).getStatus().equals("true")) {
                            _edtMoney.setText("");
                            _edtTransactionNo.setText("");
                            _edtRemark.setText("");
                            edt_otp.setText("");
                            bitmapChooseFile= null;
                            _ivChooseFile.setImageResource(R.drawable.no_image);
                            ORlayout.setVisibility(View.GONE);
                            edt_otp.setVisibility(View.GONE);
                            sendotp.setVisibility(View.VISIBLE);
                            _btnPay.setVisibility(View.GONE);
                            otpedit.setVisibility(View.GONE);
                            getDashboardDetail();
                            alertThenOpenReport(getActivity(), checkStatusModel.get(0).getMessage(), false);
                        } else {
                            Constant.Alertdialog(getActivity(), checkStatusModel.get(0).getMessage(), false);
                        }
                    } else {
                        progressDialog.dismiss();
                        try {
                            // The error body is parsed as JSON and its message shown first,
                            // followed by a toast for the HTTP code. If the body is missing or not
                            // JSON, the catch shows the exception message instead and the code
                            // toast is skipped.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Toast.makeText(getContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                            switch (response.code()) {
                                case 400:
                                    Toast.makeText(getContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 401:
                                    Toast.makeText(getContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 404:
                                    Toast.makeText(getContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 503:
                                    Toast.makeText(getContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getContext(), "unknown error", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            Log.d("Error", e.getMessage());

                        }
                    }
                }

                @Override
                public void onFailure(Call<List<HomedashboardModel>> call, Throwable t) {
                    // Covers transport failures and bodies that Gson cannot convert; the dialog is
                    // dismissed so the user can retry.
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("Errorss", t.getMessage());
                }

            });
        }
    }

    /**
     * The pattern allows up to digitsBeforeZero-1 digits, optionally a point and up to
     * digitsAfterZero-1 decimals, or an empty text, or a lone point. Because only the text before
     * the edit is checked, one more character is always let through: with (7, 2), "123456" accepts
     * a seventh digit, but once the field holds "1234567" further input is dropped.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern
                    .compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0,"
                            + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // dest is the text before the change, not the result. When it does not match, the
            // incoming text is replaced by nothing, but a deletion still goes through because its
            // source is already empty.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;

        }
    }

    /**
     * Shows the custom alert with the given message; both branches hide the title, and only status
     * true swaps in the success icon. The OK button dismisses the dialog and replaces the
     * container with RechargeReportFragment. Cancelling by back or an outside tap only closes it
     * and stays on this screen.
     */
    public void alertThenOpenReport(Activity activity, String message, boolean status) {
        final LayoutInflater inflater = activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.customdailog_alert1, null);
        ImageView _ivok = alertLayout.findViewById(R.id.iv_customDailogBox_image);
        TextView _btnOk = alertLayout.findViewById(R.id.btn_customDailogBox_ok);

        TextView _tvDescription = alertLayout.findViewById(R.id.tv_customDailogBox_description);
        TextView _tvTitle = alertLayout.findViewById(R.id.tv_customDailogBox_title);

        if (status) {
            _ivok.setImageResource(R.drawable.ic_success);
            _tvTitle.setVisibility(View.GONE);
        } else {

            _tvTitle.setVisibility(View.GONE);
        }

        _tvDescription.setText(message);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(alertLayout);
        alert.setCancelable(true);
        AlertDialog dialog = alert.create();
        int width = 150;
        int height = 200;
        // The window size is set in pixels before show, as 150 wide by 200 high.
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        _btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new RechargeReportFragment());
                ft.commit();

            }

        });
    }

    /**
     * Builds a Retrofit client with the RxJava2 adapter so dashboard returns an observable keyed
     * by trackid. The request runs on the io scheduler and its result arrives on the main thread,
     * where handleResponse or handleError can touch views. The disposable goes into
     * mCompositeDisposable. Without network nothing is requested and the dialog is not shown.
     */
    private void getDashboardDetail() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.dashboard(QuickStartPreferences.getString(getContext(), "trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // "#.##" keeps at most two decimals and drops trailing zeros: 1234.567 shows as "1234.57"
        // and 10.0 as "10". The decimal separator follows the default locale.
        if (dashboardModel.getStatus().equals("true")) {
            double balance = dashboardModel.getData().getWalletbalance();
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String formattedNumber = decimalFormat.format(balance);
            tv_fund_rs.setText("₹ " + formattedNumber);
        } else {
            // A non-"true" status shows the server's message in the shared alert, and the balance
            // text is left unchanged.
            Constant.Alertdialog(getActivity(), dashboardModel.getMessage(), false);
        }
    }

    /**
     * Every failure of the dashboard stream, whether network or parsing, ends here with the same
     * toast after the dialog is closed.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getContext(), "Network Connection Problem!");
    }

}
