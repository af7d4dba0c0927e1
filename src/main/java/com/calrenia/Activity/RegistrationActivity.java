/*
 * Runs sign-up in three stages: typing a 10-character sponsor id looks the sponsor up and fills
 * the read-only sponsor-name field, the send-OTP button validates the form and requests an OTP for
 * the entered mobile number, and once that succeeds the Register button appears and posts the
 * whole form with the OTP. Each button re-runs checkValidation, so registration stays blocked
 * until the sponsor lookup has filled the name. The lookup and OTP calls go through RxJava and are
 * held in mCompositeDisposable, which onDestroy clears; registration itself uses a Retrofit Call
 * with callbacks. Each network step shows progressDialog first, and its response or error handler
 * takes it down.
 */
package com.calrenia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrenia.Constant.Constant;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.OtpModel;
import com.calrenia.Model.RegisterModel;
import com.calrenia.Model.ValidSponserModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegistrationActivity extends AppCompatActivity {
  /**
   * Register and resendotp are made visible by handleSendOtp after an OTP is sent, and Register
   * gets its click listener only at that point.
   */
  TextView Register, signIn, sendotp,resendotp;
  CustomProgressDialog progressDialog;
  /**
   * Holds the Rx subscriptions from the sponsor lookup and the OTP request so onDestroy can
   * dispose them together.
   */
  private CompositeDisposable mCompositeDisposable;
  EditText edt_sponsorId, edt_sponsername, edt_username, edt_email, edt_mobile,
      edt_password, edt_renterpassword,edt_otp;
  /**
   * edt_otp_layout is revealed by handleSendOtp; sponsername_layout is shown or hidden together
   * with edt_sponsername by the sponsor-id watcher and the lookup handler.
   */
  TextInputLayout edt_otp_layout,sponsername_layout;
  private CheckBox cb_rememberme;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_registration);
    mCompositeDisposable = new CompositeDisposable();
    progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
    sponsername_layout=findViewById(R.id.sponsername_layout);
    Register = findViewById(R.id.Register);
    signIn=findViewById(R.id.signIn);
    sendotp = findViewById(R.id.sendotp);
    resendotp=findViewById(R.id.resendotp);
    edt_sponsorId = findViewById(R.id.edt_sponsorId);
    edt_sponsername = findViewById(R.id.edt_sponsername);
    // Disabled so the user cannot type a sponsor name; only handleResponseValidSponser fills it,
    // and checkValidation rejects the form while it is empty.
    edt_sponsername.setEnabled(false);
    edt_username = findViewById(R.id.edt_username);
    edt_email = findViewById(R.id.edt_email);
    edt_mobile = findViewById(R.id.edt_mobile);
    edt_password = findViewById(R.id.edt_password);
    edt_renterpassword = findViewById(R.id.edt_renterpassword);
    edt_otp=findViewById(R.id.edt_signUpActivity_otp);
    edt_otp_layout=findViewById(R.id.edt_otp_layout);
    cb_rememberme = findViewById(R.id.cb_remember_me_login);

    // Send and resend share one path: full validation, then a fresh OTP request for whatever
    // mobile number is currently entered.
    sendotp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (checkValidation()){
          sendOtpCall();
        }
      }
    });
    resendotp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (checkValidation()){
          sendOtpCall();
        }
      }
    });

    signIn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent=new Intent(RegistrationActivity.this,LoginActivity.class);
        startActivity(intent);
      }
    });

    edt_sponsorId.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs on every edit. At exactly 10 characters the sponsor is looked up, so typing the
        // tenth character triggers a call. Deleting back to 9, or pasting 11, clears and hides the
        // name, which makes checkValidation fail again until a new lookup succeeds.
        if (edt_sponsorId.getText().toString().length()==10){
          validSponserIdNetCall();
        }else {
          edt_sponsername.setText("");
          sponsername_layout.setVisibility(View.GONE);
          edt_sponsername.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * Checks fields in a fixed order and stops at the first problem, putting the error and focus on
   * that field; e.g. a filled form whose passwords differ fails only at the confirm field. Only
   * the email gets a format check, via Constant.isValidMail; the other fields just need to be
   * non-empty. When all pass, the result is whatever Constant.isNetworkAvailable reports, so an
   * offline device also gets false.
   */
  private boolean checkValidation() {
    String sponserId = edt_sponsorId.getText().toString();
    String sponserName = edt_sponsername.getText().toString();
    String name = edt_username.getText().toString();
    String email = edt_email.getText().toString();
    String mobile = edt_mobile.getText().toString();
    String password = edt_password.getText().toString();
    String confirmPass = edt_renterpassword.getText().toString();
    String otp=edt_otp.getText().toString().trim();
    String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    pattern.matcher(email);
    if (sponserId.equals("")) {
      edt_sponsorId.setError("Please enter sponser Id");
      edt_sponsorId.requestFocus();
      return false;
    }else if (sponserName.equals("")) {
      edt_sponsername.setError("Please enter the Sponser name");
      edt_sponsername.requestFocus();
      return false;
    }else if (name.equals("")) {
      edt_username.setError("Please enter the name");
      edt_username.requestFocus();
      return false;
    }  else if (email.equals("")) {
      edt_email.setError("Please enter the email id");
      edt_email.requestFocus();
      return false;
    } else if (!Constant.isValidMail(email)) {
      edt_email.setError("Please enter the valid email id");
      edt_email.requestFocus();
      return false;
    } else if (mobile.equals("")) {
      edt_mobile.setError("Please enter the mobile no");
      edt_mobile.requestFocus();
      return false;
    } else if (password.equals("")) {
      edt_password.setError("Please enter the password");
      edt_password.requestFocus();
      return false;
    } else if (confirmPass.equals("")) {
      edt_renterpassword.setError("Please enter the confirm password");
      edt_renterpassword.requestFocus();
      return false;
    } else if (!password.equals(confirmPass)) {
      edt_renterpassword.setError("password and confirm Password did not match");
      edt_renterpassword.requestFocus();
      return false;
    }
    return Constant.isNetworkAvailable(this);
  }

  /**
   * Looks up the sponsor id currently in the field; when offline nothing happens and the name
   * stays empty.
   */
  private void validSponserIdNetCall() {
    if (Constant.isNetworkAvailable(getApplicationContext())){
      progressDialog.show();
      progressDialog.setCancelable(false);
      // A new Retrofit client is built per call, with the RxJava2 adapter so validsponser returns
      // an observable and Gson parsing the body.
      RequestInterface requestInterface = new Retrofit.Builder()
          .baseUrl(API.BASE_URL)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .build().create(RequestInterface.class);
      // The request runs on the io scheduler and results arrive on the main thread, so the
      // handlers can update views directly; failures go to handleError.
      mCompositeDisposable.add(requestInterface.validsponser(edt_sponsorId.getText().toString())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(RegistrationActivity.this::handleResponseValidSponser, RegistrationActivity.this::handleError));
    }
  }

  /**
   * Reads only the first element of the returned list, comparing its status to the string "true".
   * On success the sponsor's name is shown and filled, which is what lets checkValidation pass.
   * Otherwise the name stays hidden and the server's message is set as the error on the id field.
   */
  private void handleResponseValidSponser(ArrayList<ValidSponserModel> checkStatusModel) {
    if (progressDialog.isShowing()) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
    if (checkStatusModel.get(0).getStatus().equals("true")){
      sponsername_layout.setVisibility(View.VISIBLE);
      edt_sponsername.setVisibility(View.VISIBLE);
      edt_sponsername.setText(checkStatusModel.get(0).getSponser().getName());
    }else {
      sponsername_layout.setVisibility(View.GONE);
      edt_sponsername.setVisibility(View.GONE);
      edt_sponsorId.setError(checkStatusModel.get(0).getMessage());
      edt_sponsorId.requestFocus();
    }
  }


  /**
   * Requests an OTP for the entered mobile number with the fixed first argument "R"; when offline,
   * nothing is sent and no dialog appears.
   */
  private void sendOtpCall() {
    if (Constant.isNetworkAvailable(this)) {
      progressDialog.show();
      progressDialog.setCancelable(false);
      RequestInterface requestInterface = new Retrofit.Builder()
          .baseUrl(API.BASE_URL)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .build().create(RequestInterface.class);
      mCompositeDisposable.add(requestInterface.sendOTP("R", edt_mobile.getText().toString())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(this::handleSendOtp, this::handleError));
    }
  }

  /**
   * On a "true" status in the first element, this swaps send for resend, reveals the OTP field and
   * the Register button, and attaches Register's listener; sending again replaces that listener
   * with an identical one. Any other status shows the server message in an alert and leaves the
   * layout unchanged.
   */
  private void handleSendOtp(ArrayList<OtpModel> otp) {
    if (progressDialog.isShowing()) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
    if (otp.get(0).getStatus().equals("true")){
      Constant.toast(this,"OTP sent on your email");
      edt_otp_layout.setVisibility(View.VISIBLE);
      sendotp.setVisibility(View.GONE);
      Register.setVisibility(View.VISIBLE);
      resendotp.setVisibility(View.VISIBLE);
      edt_otp.setVisibility(View.VISIBLE);
      Register.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (checkValidation()){
            registerNetCall();
          }
        }
      });
    }else {
      Constant.Alertdialog(this, otp.get(0).getMessage(), false);
    }
  }


  /**
   * Validates again even though the Register listener already did, then posts the form as a raw
   * JSON body. Keys are sent exactly as written, including the capitalised "Password", and only
   * the sponsor id is sent, not the name.
   */
  private void registerNetCall() {
    if (Constant.isNetworkAvailable(getApplicationContext())) {
      if (checkValidation()) {
        progressDialog.show();
        RequestInterface requestInterface = new Retrofit.Builder()
            .baseUrl(API.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(RequestInterface.class);
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("sponsorid", edt_sponsorId.getText().toString());
          jsonObject.put("name", edt_username.getText().toString());
          jsonObject.put("email", edt_email.getText().toString());
          jsonObject.put("mobile", edt_mobile.getText().toString());
          jsonObject.put("Password", edt_password.getText().toString());
          jsonObject.put("otp", edt_otp.getText().toString().trim());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Wrapping the JSON text as an application/json body makes Retrofit send it unchanged
        // instead of converting it with Gson.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<ArrayList<RegisterModel>> call = requestInterface.register(requestBody);
        // Retrofit delivers these callbacks on the main thread, so they update the dialog and show
        // toasts directly. A non-2xx reply and a transport failure both end in the same "Network
        // Abnormal!" toast.
        call.enqueue(new Callback<ArrayList<RegisterModel>>() {
          @Override
          public void onResponse(Call<ArrayList<RegisterModel>> call, Response<ArrayList<RegisterModel>> response) {
            Log.e("ContentValues", "response : " + response.code());
            progressDialog.hide();
            if (response.isSuccessful()) {
              ArrayList<RegisterModel> checkStatusModel = response.body();
              // Only a 2xx reply gets here, and the first list element decides. "true" toasts the
              // server message and moves to login; anything else shows the message in an alert so
              // the user can correct the form and retry.
              if (checkStatusModel.get(0).getStatus().equals("true")) {
                Constant.toast(getApplicationContext(), checkStatusModel.get(0).getMessage());
                changeActivity();
              } else {
                Constant.Alertdialog(RegistrationActivity.this, checkStatusModel.get(0).getMessage(), false);
              }
            } else {
              Constant.toast(RegistrationActivity.this, "Network Abnormal!");
            }
          }
          @Override
          public void onFailure(Call<ArrayList<RegisterModel>> call, Throwable t) {
            progressDialog.hide();
            Constant.toast(RegistrationActivity.this, "Network Abnormal!");
          }
        });
      }
    }
  }

  /**
   * If a LoginActivity is already in the task, CLEAR_TOP closes the activities above it, including
   * this form, so back does not return to the submitted registration.
   */
  public void changeActivity() {
    Intent intent = new Intent(this, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * Shared error path for both Rx calls: takes down the progress dialog and shows one generic
   * toast without the error's detail.
   */
  private void handleError(Throwable error) {
    if (progressDialog.isShowing()) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
    Constant.toast(this, "Network Abnormal!");
  }

  @Override
  protected void onDestroy() {
    // Disposes pending lookup and OTP subscriptions so their handlers cannot run after the views
    // are gone; clear, unlike dispose, leaves the container usable.
    mCompositeDisposable.clear();
    super.onDestroy();
  }
}
