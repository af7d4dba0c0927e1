/*
 * Shows the stored user's profile and lets the user change the nickname. onCreate wires the views
 * and, when a trackid is stored in preferences, calls getProfileDetail, which fetches the profile
 * with Retrofit and RxJava and passes the first list element to handleProfile to fill the three
 * text views. Tapping the nickname opens a full-screen popup whose confirm button sends the
 * entered name through getUpdateNickname, and handleNicknameUpdate closes the popup and fetches
 * the profile again on success. Both requests share one progress dialog, one error handler and one
 * CompositeDisposable, which onDestroy clears.
 */
package com.calrenia.Activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.UserProfileModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ViewProfileActivity extends AppCompatActivity {

    LinearLayout layoutpopup;
    TextView userid,usernickname,usermobile;
    ImageView back;
    PopupWindow popupWindow;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // Created before any request so both fetch methods have somewhere to add their
        // subscriptions; onDestroy clears it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(ViewProfileActivity.this, R.drawable.custom_progress_layout);
        layoutpopup = findViewById(R.id.layoutpopup);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the normal back handling, so the back icon and the system back
                // button behave the same.
                ViewProfileActivity.this.onBackPressed();
            }
        });
        userid = findViewById(R.id.userid);
        usernickname = findViewById(R.id.usernickname);
        usermobile = findViewById(R.id.usermobile);

        // The nickname text view also acts as the button that opens the edit popup.
        usernickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopup();
            }
        });
        // Skips the first fetch when the stored trackid is empty, so the views keep their layout
        // defaults.
        if (!"".equals(QuickStartPreferences.getString(getApplicationContext(),"trackid"))){
            getProfileDetail();
        }


    }

    private void getProfileDetail() {
        // When no network is reported this method does nothing: no dialog, no request and no
        // message.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            // Not cancelable, so the user cannot close it while the request runs; handleProfile or
            // handleError dismisses it.
            progressDialog.setCancelable(false);


            // Each call builds a new Retrofit client, with the RxJava2 adapter so the interface
            // can return an observable type and Gson to parse the JSON body.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn runs the request on an IO thread and observeOn delivers the result on
            // the main thread, where the handlers may touch views.
            mCompositeDisposable.add(requestInterface.userProfile(QuickStartPreferences.getString(getApplicationContext(),"trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleProfile, this::handleError));
        }
    }

    /**
     * Reads only the first element of the response list, so the server must return at least one
     * entry.
     */
    private void handleProfile(ArrayList<UserProfileModel> profileModel) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Status is compared as the string "true"; any other value shows the server message in an
        // alert and leaves the views as they were.
        if (profileModel.get(0).getStatus().equals("true")) {
            userid.setText(profileModel.get(0).getData().getTrackid());
            usernickname.setText(profileModel.get(0).getData().getName());
            usermobile.setText(profileModel.get(0).getData().getMobile());
        } else if (!profileModel.get(0).getStatus().equals("true")) {

            Constant.Alertdialog(this, profileModel.get(0).getMessage(), false);
        }

    }
    /**
     * Each call builds a new popup and stores it in popupWindow, so handleNicknameUpdate dismisses
     * the most recently opened one.
     */
    public void ShowPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.update_nickname_popup, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        // Focusable lets the EditText in the popup take keyboard input.
        boolean focusable = true;
        popupWindow = new PopupWindow(popupView, width, height, focusable);
        TextView cancel = popupView.findViewById(R.id.cancel);
        TextView confirm = popupView.findViewById(R.id.confirm);

        EditText nickname = popupView.findViewById(R.id.nickname);

        // layoutpopup only supplies the window to show in; with MATCH_PARENT sizes and zero
        // offsets the popup covers the screen.
        popupWindow.showAtLocation(layoutpopup, Gravity.CENTER, 0, 0);
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.isShowing();

                // The popup stays open after confirm. It is dismissed only in handleNicknameUpdate
                // after a "true" status, so a rejected name can be edited and sent again.
                getUpdateNickname(nickname.getText().toString());


            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
    }

    /**
     * Sends the text exactly as typed, including an empty string, and leaves it to the server to
     * accept or reject it.
     */
    private void getUpdateNickname(String name) {
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);


            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.updateNickName(QuickStartPreferences.getString(getApplicationContext(),"trackid"),name)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleNicknameUpdate, this::handleError));
        }
    }
    /**
     * On a "true" status it shows the message, closes the popup and calls getProfileDetail so the
     * views show the saved name, which shows the progress dialog again.
     */
    private void handleNicknameUpdate(ArrayList<UserProfileModel> profileModel) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (profileModel.get(0).getStatus().equals("true")) {
            Constant.Alertdialog1(this, profileModel.get(0).getMessage(), false);
            popupWindow.dismiss();
            getProfileDetail();
        } else if (!profileModel.get(0).getStatus().equals("true")) {

            Constant.Alertdialog(this, profileModel.get(0).getMessage(), false);
        }

    }
    /**
     * Shared failure path for both requests: it hides the dialog and shows a generic toast, and an
     * open popup stays open.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Network Abnormal!");
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests so their handlers do not run against a destroyed activity.
        mCompositeDisposable.clear();
        super.onDestroy();
    }


}
