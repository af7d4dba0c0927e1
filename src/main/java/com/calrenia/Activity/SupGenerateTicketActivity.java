/*
 * Collects an account id, a registered mobile number and a problem description, and submits them
 * as a support ticket together with the problem type passed in the starting intent. Submit
 * validates the three fields and then calls GenerateTicket, which keeps the in-flight call in a
 * field so onDestroy can cancel it. A successful reply stores the track and ticket ids and shows a
 * dialog; only that dialog's OK button calls changeActivity, which opens the chat screen with
 * those ids and closes this one.
 */
package com.calrenia.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrenia.Constant.Constant;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.GenerateTicketModel;
import com.calrenia.Network.API;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SupGenerateTicketActivity extends AppCompatActivity {
  EditText ngtaccid,registerdemobile,problem;
  CustomProgressDialog progressDialog;
  private CompositeDisposable mCompositeDisposable;
  /**
   * The pending ticket request, kept so onDestroy can cancel it; it is null until the first
   * submit.
   */
  private Call<GenerateTicketModel> call;
  /**
   * TrackId and TicketId are set from a successful reply and read by changeActivity. Problemtype
   * comes from the intent extra "problemtype" and is null if that extra is absent.
   */
  String Problemtype,TrackId,TicketId;
  ImageView back;
  TextView submit;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sup_generate_ticket);
    mCompositeDisposable = new CompositeDisposable();
    progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
    back=findViewById(R.id.back);
    ngtaccid =  findViewById(R.id.ngtaccid);
    registerdemobile=  findViewById(R.id.registerdemobile);
    problem=  findViewById(R.id.problem);
    submit=  findViewById(R.id.submit);
    // Returns to SupportActivity by starting it afresh and finishing this screen, rather than
    // relying on the back stack.
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent=new Intent(SupGenerateTicketActivity.this,SupportActivity.class);
        startActivity(intent);
        finish();
      }
    });

    Problemtype=getIntent().getStringExtra("problemtype");
    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (checkValidation()){
          GenerateTicket();
        }
      }
    });
  }

  /**
   * Each field only has to be non-empty; the first empty one, in the order account id, mobile,
   * problem, gets the error and focus. With all three filled, the result is the network check, so
   * an offline device does not submit.
   */
  private boolean checkValidation() {
    String AccId = ngtaccid.getText().toString();
    String Mobile = registerdemobile.getText().toString();
    String Problem = problem.getText().toString();
    if (AccId.equals("")) {
      ngtaccid.setError("Please enter NGT Account Id");
      ngtaccid.requestFocus();
      return false;
    } else if (Mobile.equals("")) {
      registerdemobile.setError("Please enter Registered mobile");
      registerdemobile.requestFocus();
      return false;
    }else if (Problem.equals("")) {
      problem.setError("Please enter problem");
      problem.requestFocus();
      return false;
    }
    return Constant.isNetworkAvailable(this);
  }

  private void GenerateTicket() {
    if (Constant.isNetworkAvailable(getApplicationContext())) {
      progressDialog.show();
      progressDialog.setCancelable(false);
      // The connect, write and read timeouts are each 180 seconds, set on an OkHttp client built
      // just for this request.
      int timeOut = 180;
      OkHttpClient client = new OkHttpClient.Builder()
          .connectTimeout(timeOut, TimeUnit.SECONDS)
          .writeTimeout(timeOut , TimeUnit.SECONDS)
          .readTimeout(timeOut, TimeUnit.SECONDS)
          .build();
      Retrofit retrofit = new Retrofit.Builder()
          .baseUrl(API.BASE_URL)
          .addConverterFactory(GsonConverterFactory.create())
          .client(client)
          .build();
      RequestInterface requestInterface = retrofit.create(RequestInterface.class);
      // Arguments go in the order problem type, problem text, mobile, account id.
      call = requestInterface.GerenateTicket(Problemtype,problem.getText().toString(),
          registerdemobile.getText().toString(),ngtaccid.getText().toString());
      call.enqueue(new Callback<GenerateTicketModel>() {
        @Override
        public void onResponse(Call<GenerateTicketModel> call, Response<GenerateTicketModel> response) {
          // For a 2xx reply the body's status string decides. "true" clears the form, records the
          // ids from the first data entry and shows the confirmation dialog; any other value shows
          // the server message in an alert.
          if (response.isSuccessful()) {
            progressDialog.dismiss();
            GenerateTicketModel checkStatusModel = response.body();
            if (checkStatusModel.getStatus().equals("true")) {
              problem.setText("");
              registerdemobile.setText("");
              ngtaccid.setText("");
              TrackId=checkStatusModel.getData().get(0).getTrackid();
              TicketId=checkStatusModel.getData().get(0).getTiketID();
              showTicketCreatedDialog(SupGenerateTicketActivity.this, checkStatusModel.getMessage(), false);
            } else {
              Constant.Alertdialog(SupGenerateTicketActivity.this, checkStatusModel.getMessage(), false);
            }
          }else{
            // For a non-2xx reply the error body is parsed as JSON and its "message" is toasted,
            // followed by a fixed text for the status code. For example, a 404 whose body is
            // {"message":"x"} shows "x" and then the not-found text. If the body is missing, is
            // not JSON or lacks "message", the exception skips the switch and its own message is
            // toasted and logged instead.
            progressDialog.dismiss();
            try {
              JSONObject jObjError = new JSONObject(response.errorBody().string());
              Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
              switch (response.code()) {
                case 400:
                  Toast.makeText(getApplicationContext(), "The server did not understand the request.",
                      Toast.LENGTH_SHORT).show();
                  break;
                case 401:
                  Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.",
                      Toast.LENGTH_SHORT).show();
                  break;
                case 404:
                  Toast.makeText(getApplicationContext(), "The server can not find the requested page.",
                      Toast.LENGTH_SHORT).show();
                  break;
                case 500:
                  Toast.makeText(getApplicationContext(), "Internal Server Error..",
                      Toast.LENGTH_SHORT).show();
                  break;
                case 503:
                  Toast.makeText(getApplicationContext(), "Service Unavailable..",
                      Toast.LENGTH_SHORT).show();
                  break;
                case 504:
                  Toast.makeText(getApplicationContext(), "Gateway Timeout..",
                      Toast.LENGTH_SHORT).show();
                  break;
                case 511:
                  Toast.makeText(getApplicationContext(), "Network Authentication Required ..",
                      Toast.LENGTH_SHORT).show();
                  break;
                default:
                  Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                  break;
              }
            } catch (Exception e) {
              Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
              Log.d("Error", e.getMessage());
            }
          }
        }

        @Override
        public void onFailure(Call<GenerateTicketModel> call, Throwable t) {
          // A call cancelled by onDestroy returns here before touching the dialog or showing a
          // toast on a closing screen.
          if (call.isCanceled()) {
            return;
          }
          progressDialog.dismiss();
          Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
          Log.d("Errorss", t.getMessage());
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    // Cancels the request if one was made, which sends it to onFailure's cancelled check.
    if (call != null) {
      call.cancel();
    }
    super.onDestroy();
  }

  /**
   * Passes the ids from the last successful reply to the chat screen and finishes this one, so
   * back does not return to the emptied form.
   */
  public void changeActivity() {
    Intent intent = new Intent(this, SupportChatActivity.class);
    intent.putExtra("TrackId",TrackId);
    intent.putExtra("TicketId",TicketId);
    startActivity(intent);
    finish();
  }

  /**
   * Builds the confirmation dialog from a custom layout. The title is hidden in both branches, and
   * status only picks the success icon (the caller here passes false). Because the dialog is
   * cancelable, closing it with back stays on this screen; only OK both dismisses it and moves on
   * to the chat screen.
   */
  public void showTicketCreatedDialog(final Activity activity, String message, boolean status) {
    LayoutInflater inflater = activity.getLayoutInflater();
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
    final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    alert.setView(alertLayout);
    alert.setCancelable(true);
    final AlertDialog dialog = alert.create();
    // The window size is set after create and before show, in pixels.
    dialog.getWindow().setLayout(150, 200);
    dialog.show();
    _btnOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        changeActivity();
      }
    });
  }

}
