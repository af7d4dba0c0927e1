/*
 * Checks that both fields are filled, then posts the trimmed user id and password to the login
 * service. The reply comes back on the main thread to handleResponse, or to handleError on
 * failure. A "true" status saves the first returned member's id, name, e-mail, gender and the
 * typed password to preferences. A refused sign-in shows the server's message in a dialog; a
 * transport error shows a toast. Every subscription sits in mCompositeDisposable until onDestroy
 * clears it.
 */
package com.calrenia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.LoginDataModel;
import com.calrenia.Model.LoginModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-in screen and the app's start. A member who signs in is stored in the preferences and sent
 * to HomeActivity.
 */
public class LoginActivity extends AppCompatActivity {
  TextView login, signUp;
  EditText edt_username, edt_password;
  CustomProgressDialog progressDialog;
  /**
   * Holds the login subscription so onDestroy can stop it if the screen closes mid-request.
   */
  private CompositeDisposable mCompositeDisposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    mCompositeDisposable = new CompositeDisposable();
    progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
    edt_username = findViewById(R.id.edt_username);
    edt_password = findViewById(R.id.edt_password);
    login = findViewById(R.id.login);
    signUp = findViewById(R.id.signUp);

    login.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Validation runs first, so no request leaves with an empty field.
        if (checkValidation()) {
          loginNetCall();
        }
      }
    });
    signUp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
      }
    });
  }

  /**
   * Tests the user id before the password, so only the first empty field gets the error and focus.
   * Text made only of spaces counts as empty, e.g. "  " fails once trimmed.
   */
  private boolean checkValidation() {
    if (edt_username.getText().toString().trim().equals("")) {
      edt_username.setError("Please enter user id");
      edt_username.requestFocus();
      return false;
    } else if (edt_password.getText().toString().trim().equals("")) {
      edt_password.setError("Please enter password");
      edt_password.requestFocus();
      return false;
    }
    return true;
  }

  private void loginNetCall() {
    if (Constant.isNetworkAvailable(this)) {
      progressDialog.show();
      // Not cancelable, so the user cannot dismiss the dialog and tap login again while the
      // request is running.
      progressDialog.setCancelable(false);
      RequestInterface requestInterface = new Retrofit.Builder()
          .baseUrl(API.BASE_URL)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .build().create(RequestInterface.class);
      // Both values are trimmed the same way checkValidation tested them.
      mCompositeDisposable.add(requestInterface.login(edt_username.getText().toString().trim(), edt_password.getText().toString().trim())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(this::handleResponse, this::handleError));
    } else {
      // Unlike the bank list screen, an offline tap here tells the user why nothing happened.
      Constant.toast(this, "Network Connection Problem!");
    }
  }

  private void handleResponse(LoginModel loginModel) {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Status is compared as the text "true", not as a boolean.
    if (loginModel.getStatus().equals("true")) {
      // Only the first member in the data array is used.
      LoginDataModel member = loginModel.getData().get(0);
      // The track id becomes USER_ID, which other screens send with their requests, e.g. the bank
      // list in AddBankActivity.
      QuickStartPreferences.setString(this, QuickStartPreferences.USER_ID, member.getTrackid());
      QuickStartPreferences.setString(this, QuickStartPreferences.USER_NAME, member.getFullnaem());
      QuickStartPreferences.setString(this, QuickStartPreferences.Email, member.getEmail());
      QuickStartPreferences.setString(this, QuickStartPreferences.Gender, member.getGender());
      // The password saved is the trimmed text typed into the field, not a value from the server.
      QuickStartPreferences.setString(this, QuickStartPreferences.Password, edt_password.getText().toString().trim());
      Intent intent = new Intent(this, HomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      // Finishing removes the sign-in screen so Back from HomeActivity does not return here.
      finish();
    } else {
      // false means the dialog shows no success icon.
      Constant.Alertdialog(this, loginModel.getMessage(), false);
    }
  }

  private void handleError(Throwable error) {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    Constant.toast(this, "Network Abnormal!");
  }

  @Override
  protected void onDestroy() {
    // Disposes any pending login request so its result never reaches the destroyed activity.
    mCompositeDisposable.clear();
    super.onDestroy();
  }
}
