/*
 * Displays the message thread of one support ticket and posts new messages to it. The ticket is
 * picked out by the "TrackId" and "TicketId" intent extras read in onCreate, and both go with
 * every request. onResume loads the thread through ticketChatReporNetCall into
 * ticketChatArrayList, the adapter's data. The send button runs addTicketChatNetCall, which
 * validates and posts the text; on a "true" status handleSendMessage clears the input and reloads
 * the thread. Both requests share one progress dialog and one error handler, and their
 * subscriptions are cleared in onDestroy.
 */
package com.calrenia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.TicketChatAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.ChatReportDataModel;
import com.calrenia.Model.ChatReportModel;
import com.calrenia.Model.SendSupportMsgModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SupportChatActivity extends AppCompatActivity {

    ImageView back,emojiButton;

    RelativeLayout activity_main;
    EditText _edtWriteMessage;
    ImageView _btnSendMessage;
    String TrackId,TicketId;

    RecyclerView _recyclerView;
    TicketChatAdapter ticketChatAdapter;
    ArrayList<ChatReportDataModel> ticketChatArrayList = new ArrayList<>();
    LinearLayoutManager mLayoutManager;

    CustomProgressDialog progressDialog;
    //Composite Disposable
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_chat);

        back=findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The on-screen back button opens the ticket list as a new screen and finishes
                // this one, so the list runs its onResume and reloads the tickets.
                Intent intent=new Intent(SupportChatActivity.this, SupportActivity.class);
                startActivity(intent);
                finish();

            }
        });

        //Initialize Composite Disposable
        mCompositeDisposable = new CompositeDisposable();

        //Initialize the progress dialog
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);


        // Both ids are read once here and passed unchanged to every request; getStringExtra yields
        // null for an extra the starting screen did not supply.
        TrackId = getIntent().getStringExtra("TrackId");
        TicketId = getIntent().getStringExtra("TicketId");

        _edtWriteMessage = findViewById(R.id.emojicon_edit_text);
        _btnSendMessage = findViewById(R.id.submit_button);


        //Single ChatRecyclerview implimentation
        ticketChatAdapter = new TicketChatAdapter(this, ticketChatArrayList);
        _recyclerView = findViewById(R.id.recyclerView_mainActivity);
        mLayoutManager = new LinearLayoutManager(this);
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(ticketChatAdapter);

        activity_main = findViewById(R.id.activity_main);

        _btnSendMessage.setOnClickListener(view -> {
            //perform send message
            addTicketChatNetCall();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume keeps the thread current when the user comes back to this
        // screen.
        ticketChatReporNetCall();

    }

    /**
     * Returns true only when the message box is not empty and a network is available. An empty box
     * gives a toast, while a missing network fails silently. Text made only of spaces, such as "
     * ", is not equal to "" and passes.
     */
    private boolean checkValidation() {

        if (_edtWriteMessage.getText().toString().equals("")) {
            Constant.toast(this, "Please enter the message");
            return false;
        }

        return Constant.isNetworkAvailable(this);
    }

    /**
     * Fetches the full thread for the current TrackId and TicketId. Without a network nothing is
     * shown and the old messages stay on screen.
     */
    private void ticketChatReporNetCall() {
        //Check for internet connection
        if (Constant.isNetworkAvailable(this)){
            progressDialog.show();
            progressDialog.setCancelable(false);

            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);

            // The ChatReportModel answer goes to handleChatReport; the SendSupportMsgModel answer of
            // the send request goes to handleSendMessage.
            mCompositeDisposable.add(requestInterface.ChatReport(TrackId,TicketId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleChatReport, this::handleError));
        }
    }
    //Response this will give when its successfully get from the server.
    private void handleChatReport(ChatReportModel ticketChatModel) {
        if (progressDialog.isShowing()){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
        //Response get successfull
        if (ticketChatModel.getStatus().equals("true")){

            // Clearing before addAll makes each reload replace the thread rather than append a
            // second copy of it.
            ticketChatArrayList.clear();
            ticketChatArrayList.addAll(ticketChatModel.getData());
            ticketChatAdapter.notifyDataSetChanged();

            // Scrolling is skipped for 0 or 1 messages, where there is nothing below to reach;
            // with 5 messages it moves to position 4. Posting the scroll lets it run after the
            // RecyclerView has laid out the newly notified items.
            if (ticketChatAdapter.getItemCount() > 1) {
                _recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        _recyclerView.smoothScrollToPosition(ticketChatAdapter.getItemCount() - 1);
                    }
                });
            }

        }else {
            Constant.toast(this, ticketChatModel.getMessage());
        }
    }

    private void addTicketChatNetCall() {
        {
            // A failed validation returns before the dialog is shown, so no request is sent and
            // the typed text stays in place.
            if (checkValidation()){

                progressDialog.show();
                progressDialog.setCancelable(false);

                RequestInterface requestInterface = new Retrofit.Builder()
                        .baseUrl(API.BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(RequestInterface.class);

                // The text is read again at send time; it is the same text that checkValidation
                // just accepted.
                mCompositeDisposable.add(requestInterface.sendChatMessage(TrackId,TicketId,_edtWriteMessage.getText().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::handleSendMessage, this::handleError));
            }

        }
    }
    //Response this will give when its successfully get from the server.
    private void handleSendMessage(SendSupportMsgModel checkStatusModel) {
        if (progressDialog.isShowing()){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
        //Response get successfull
        if (checkStatusModel.getStatus().equals("true")){

            // The input is cleared only after a successful send, so text from a rejected send
            // stays for a retry. The reload then shows the new message and opens the dialog again,
            // since this handler has already dismissed it.
            _edtWriteMessage.setText("");
            ticketChatReporNetCall();

        }else {
            Constant.toast(this, checkStatusModel.getMessage());
        }
    }

    //Will return if error occurs
    private void handleError(Throwable error) {
        // Shared by the load and send requests: whichever one fails dismisses the dialog and shows
        // the same generic toast.
        if (progressDialog.isShowing()){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    protected void onDestroy() {
        // Disposes any load or send still pending, so its handler does not update views after the
        // screen is gone.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

}
