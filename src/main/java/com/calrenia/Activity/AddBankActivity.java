/*
 * Loads the signed-in member's saved bank accounts from the server and lists them, showing an
 * empty-state label when there are none. The member id sent is the USER_ID preference written at
 * sign-in. The request runs on an IO thread, and its answer comes back on the main thread to
 * handleResponse or handleError. Each subscription is held in mCompositeDisposable until
 * onDestroy. A tap on a row reaches onGetAddress through the adapter, which saves that account's
 * details under fixed preference keys and closes the screen.
 */
package com.calrenia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.SelectBankAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.MyAddressInterface;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.WithdrawalReportModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The member's bank accounts. The one chosen is stored for WithdrawFragment; edit and add lead to
 * UpdateBankActivity and AddNewBanksActivity.
 */
public class AddBankActivity extends AppCompatActivity implements MyAddressInterface {
  TextView addnewbank, datanotaval;
  RecyclerView rv_banklist;
  CustomProgressDialog progressDialog;
  /**
   * Holds every bank-list subscription so onDestroy can stop any still running; each resume adds
   * one more.
   */
  private CompositeDisposable mCompositeDisposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_bank);
    mCompositeDisposable = new CompositeDisposable();
    // Created once and reused by every load; both handleResponse and handleError dismiss it.
    progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
    addnewbank = findViewById(R.id.addnewbank);
    datanotaval = findViewById(R.id.datanotaval);
    rv_banklist = findViewById(R.id.rv_banklist);
    rv_banklist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    addnewbank.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(AddBankActivity.this, AddNewBanksActivity.class));
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Loading here rather than in onCreate also refreshes the list after returning from the add or
    // edit screens.
    bankList();
  }

  private void bankList() {
    // With no network the call is skipped, no dialog or message appears, and the list keeps
    // whatever it showed before.
    if (Constant.isNetworkAvailable(this)) {
      progressDialog.show();
      RequestInterface requestInterface = new Retrofit.Builder()
          .baseUrl(API.BASE_URL)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(GsonConverterFactory.create())
          .build().create(RequestInterface.class);
      // subscribeOn puts the request on an IO thread and observeOn delivers the result on the main
      // thread, where views may be touched.
      mCompositeDisposable.add(requestInterface.BankList(QuickStartPreferences.getString(this, QuickStartPreferences.USER_ID))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(this::handleResponse, this::handleError));
    }
  }

  private void handleResponse(ArrayList<WithdrawalReportModel> bankListModel) {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Only the first element of the response array is read. Rows show when its status is the text
    // "true" and its bank data is non-empty; otherwise the empty-state label shows instead.
    if (bankListModel.get(0).getStatus().equals("true") && !bankListModel.get(0).getBankdata().isEmpty()) {
      datanotaval.setVisibility(View.GONE);
      rv_banklist.setVisibility(View.VISIBLE);
      // Passing this as the listener makes a tap on a row call onGetAddress below.
      rv_banklist.setAdapter(new SelectBankAdapter(this, bankListModel.get(0).getBankdata(), this));
    } else {
      datanotaval.setVisibility(View.VISIBLE);
      rv_banklist.setVisibility(View.GONE);
    }
  }

  private void handleError(Throwable error) {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Every failure, whether from the network or from reading the reply, gives this same short
    // message.
    Constant.toast(this, "Network Abnormal!");
  }

  /**
   * SelectBankAdapter hands on: track id, UBID, holder name, account number, bank name, city,
   * branch address, IFSC code.
   */
  @Override
  public void onGetAddress(int id, String trackid, String ubid, String holderName, String accountNumber, String bankName, String city, String branchAddress, String ifsc) {
    // The seven values overwrite the previous choice under the same keys; the id and track id
    // passed in are not stored.
    QuickStartPreferences.setString(this, QuickStartPreferences.UBID, ubid);
    QuickStartPreferences.setString(this, QuickStartPreferences.Holder_name, holderName);
    QuickStartPreferences.setString(this, QuickStartPreferences.ACCOUNT_NUMBER, accountNumber);
    QuickStartPreferences.setString(this, QuickStartPreferences.BANKNAME, bankName);
    QuickStartPreferences.setString(this, QuickStartPreferences.CITY, city);
    QuickStartPreferences.setString(this, QuickStartPreferences.Branch_Address, branchAddress);
    QuickStartPreferences.setString(this, QuickStartPreferences.IFSC, ifsc);
    // Closing returns to the screen that opened this one, which can then read the values just
    // saved.
    finish();
  }

  @Override
  protected void onDestroy() {
    // Disposes every pending request so none delivers a result to the destroyed activity.
    mCompositeDisposable.clear();
    super.onDestroy();
  }
}
