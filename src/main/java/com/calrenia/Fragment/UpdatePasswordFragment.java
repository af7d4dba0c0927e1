/*
 * Changes the account password in two steps. The first step validates the old, new and confirm
 * fields, then sends a verification request through Volley. A "true" reply reveals the OTP field
 * and the submit button and attaches the submit listener. Submit validates again, requires a
 * non-blank OTP, and posts the change through Retrofit with RxJava. On success the new password is
 * saved to preferences and the form is cleared. The progress dialog is shared by both requests,
 * and only the Retrofit call is tracked by mCompositeDisposable.
 */
package com.calrenia.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calrenia.Activity.SupportActivity;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Internet.CheckInternetConnection;
import com.calrenia.Model.ChangePasswordModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdatePasswordFragment extends Fragment {
    ImageView witback,support;
    EditText edt_oldpassword, edt_newpassword, edt_confirmpassword, edt_otp;
    TextInputLayout otpedit;
    TextView submit,sendotp;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    private String Trackid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_update_password,container,false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);

        // Read once when the view is created; the request methods below read the same preference
        // again directly instead of using this field.
        Trackid=QuickStartPreferences.getString(getContext(),"trackid");
        witback=view.findViewById(R.id.witback);
        submit=view.findViewById(R.id.submit);
        sendotp=view.findViewById(R.id.sendotp);
        edt_oldpassword=view.findViewById(R.id.edt_oldpassword);
        edt_newpassword=view.findViewById(R.id.edt_newpassword);
        edt_confirmpassword=view.findViewById(R.id.edt_confirmpassword);
        edt_otp=view.findViewById(R.id.edt_otp);
        otpedit=view.findViewById(R.id.otpedit);

        //**********************XXXXXXXXXXXXXX start support XXXXXXXXXXXXXX**********************
        support=view.findViewById(R.id.support);
        // Opens the support screen as a separate activity on top of this one.
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),SupportActivity.class);
                startActivity(intent);
            }
        });
        //**********************XXXXXXXXXXXXXX end support XXXXXXXXXXXXXXX**********************

        witback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by replacing the container's content with a new CenterFragment.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new CenterFragment());
                ft.commit();
            }
        });

        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The verification request goes out only when every field check and the network
                // check pass.
                if (checkValidation()) {
                    sendVerificationMessage();
                }
            }
        });
        return view;
    }

    /**
     * Checks run in a fixed order: old, new, confirm, then match. The first failure sets an error
     * on that field, focuses it and returns false. Values are compared untrimmed, so "abc " and
     * "abc" do not match.
     */
    private boolean checkValidation() {
        final String OldPassword = edt_oldpassword.getText().toString();
        String NewPassword = edt_newpassword.getText().toString();
        String ConfirmPassword = edt_confirmpassword.getText().toString();

        if (OldPassword.equals("")) {
            edt_oldpassword.setError("Please enter the password");
            edt_oldpassword.requestFocus();
            return false;
        } else
        if (NewPassword.equals("")) {
            edt_newpassword.setError("Please enter the new password");
            edt_newpassword.requestFocus();
            return false;
        }else
        if (ConfirmPassword.equals("")) {
            edt_confirmpassword.setError("Please enter the confirm password");
            edt_confirmpassword.requestFocus();
            return false;
        }else
        if(!NewPassword.equals(ConfirmPassword))
        {
            edt_confirmpassword.setError("password and confirm Password did not match");
            edt_confirmpassword.requestFocus();
            return false;
        }

        // When all fields are valid, the result is simply the network check, so being offline also
        // returns false.
        return Constant.isNetworkAvailable(getActivity());
    }

    private void sendVerificationMessage() {
        String mobileno = edt_otp.getText().toString();
        progressDialog.show();

        // The stored trackid is appended to the URL as the "mobile" query parameter by plain
        // concatenation.
        String url = API.BASE_URL + "SendVerificationMessage?mobile=" +
                QuickStartPreferences.getString(getContext(), "trackid");
        // A new queue is created for each send, and it is stopped in both the success and the
        // error callback once the single request finishes.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        queue.stop();

                        try {
                            // The reply must be a JSON array whose first object has "status" and
                            // "message". A missing key or a non-array body throws JSONException,
                            // which is shown as an error toast.
                            JSONArray jsonArray = new JSONArray(response);

                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");

                                // Only the exact string "true" counts as sent; it swaps the send
                                // button for the OTP field and the submit button.
                                if (status.equals("true")) {
                                    Constant.toast(getContext(), "OTP sent on your email");
                                    edt_otp.setVisibility(View.VISIBLE);
                                    sendotp.setVisibility(View.GONE);
                                    submit.setVisibility(View.VISIBLE);
                                    otpedit.setVisibility(View.VISIBLE);

                                    // The submit listener is attached only here, after a
                                    // successful send. A repeated successful send replaces it with
                                    // an identical one.
                                    submit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Fields are validated again because the user may have
                                            // edited them after the OTP was sent.
                                            if (checkValidation()) {
                                                String otp_num = edt_otp.getText().toString().trim();

                                                if (otp_num.equals("")) {
                                                    edt_otp.setError("please enter otp");
                                                    edt_otp.requestFocus();
                                                } else {
                                                    UpdatePassword();
                                                }
                                            }
                                        }
                                    });

                                } else {
                                    Constant.Alertdialog(getActivity(), message, false);
                                }
                            } else {
                                Toast.makeText(getContext(), "Empty response", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                queue.stop();
                Toast.makeText(getContext(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            // Returns an empty map, so the POST body carries no form fields and the only input is
            // the URL parameter.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();



                return params;
            }
        };

        queue.add(stringRequest);

    }


    private void UpdatePassword() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Made non-cancelable so the dialog stays up until handleResponse or handleError
            // closes it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Sends the trackid, the untrimmed old and new passwords, matching how checkValidation
            // compared them, and the trimmed OTP.
            mCompositeDisposable.add(requestInterface.changePassword(
                    QuickStartPreferences.getString(getContext(), "trackid"),
                    edt_oldpassword.getText().toString(),
                    edt_newpassword.getText().toString(),
                    edt_otp.getText().toString().trim()
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }


    private void handleResponse(ArrayList<ChangePasswordModel> checkStatusModel) {

        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();


        // Only the first element's status is checked, and the exact string "true" means success.
        if (checkStatusModel.get(0).getStatus().equals("true")) {
            // The new password must be saved before the fields are cleared just below, otherwise
            // an empty string would be stored.
            QuickStartPreferences.setString(getContext(), "password", edt_newpassword.getText().toString());
            edt_oldpassword.setText("");
            edt_newpassword.setText("");
            edt_confirmpassword.setText("");
            edt_otp.setText("");
            edt_otp.setVisibility(View.GONE);

            // A successful change is reported through Alertdialog1, while a failure uses
            // Alertdialog with the server's message.
            Constant.Alertdialog1(getActivity(), checkStatusModel.get(0).getMessage(), false);

        } else {
            Constant.Alertdialog(getActivity(), checkStatusModel.get(0).getMessage(), false);
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        Constant.toast(getContext(), "Network Abnormal!");
    }

    @Override
    public void onDestroyView() {
        // Cancels a change request still in flight so its handlers do not touch views that are
        // being destroyed.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    private void showSnack(boolean isConnected) {
        // The dialog is shown only when offline; its button has an empty handler, so pressing it
        // just closes the dialog.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.intenetTitle)
                    .setMessage(R.string.intenetMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    private void checkConnection() {
        // Asks CheckInternetConnection whether the device is online and passes the answer to
        // showSnack.
        boolean isConnected = new CheckInternetConnection(getActivity()).isOnline();
        showSnack(isConnected);
    }

}
