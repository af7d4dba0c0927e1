/*
 * Shows the user's support tickets in a list and leads on to the inquiry form for a new ticket.
 * onCreate wires the back and next buttons and binds the adapter to ticketReportArrayList, the
 * list that handleResponse later refills. Each onResume reads the stored "trackid" preference. An
 * empty value hides the list; any other value lets ticketReporNetCall fetch the tickets on an IO
 * thread, and then handleResponse or handleError runs on the main thread and dismisses the
 * progress dialog. Subscriptions are collected in mCompositeDisposable and cleared in onDestroy.
 */
package com.calrenia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.TicketReportAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.TicketReportDataModel;
import com.calrenia.Model.TicketReportModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SupportActivity extends AppCompatActivity {

    ImageView back;
    TextView nextChat;

    RecyclerView _recyclerView;
    TicketReportAdapter ticketReportAdapter;
    /**
     * Backing data handed to the adapter in onCreate; handleResponse refills this same list object
     * in place and then notifies that adapter.
     */
    ArrayList<TicketReportDataModel> ticketReportArrayList = new ArrayList<>();

    /**
     * Container of the ticket list, shown or hidden in onResume depending on whether a track id is
     * stored.
     */
    LinearLayout layoutrecycler;

    //creating the instance of CustomProgressDialog
    CustomProgressDialog progressDialog;
    //Composite Disposable
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        back=findViewById(R.id.back);
        nextChat=findViewById(R.id.nextChat);



        //Initialize Composite Disposable
        mCompositeDisposable = new CompositeDisposable();

        //initialize the progress dailog
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        layoutrecycler=findViewById(R.id.layoutrecycler);


        //TicketReporRecyclerView implementation

        _recyclerView=findViewById(R.id.recyclerView_ticketReportFragment);

        ticketReportAdapter = new TicketReportAdapter(this, ticketReportArrayList);

        _recyclerView.setLayoutManager(new LinearLayoutManager(this));

        _recyclerView.setAdapter(ticketReportAdapter);

        nextChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(SupportActivity.this , SupportPreInqFormActivity.class);
                startActivity(intent);
                // Finishing the list here matters because the form's own back button starts a
                // fresh SupportActivity, so this copy would otherwise stay underneath it.
                finish();



            }
        });

    }







    /**
     * Loading here rather than in onCreate refreshes the tickets each time the screen comes back
     * to the foreground, for example after returning from the ticket form.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String trackId = QuickStartPreferences.getString(this, "trackid");

        // With no stored track id there is nothing to look tickets up by, so the list is hidden
        // and no request is sent.
        if (trackId.equals("")) {
            layoutrecycler.setVisibility(View.GONE);

        } else
        {
            layoutrecycler.setVisibility(View.VISIBLE);

            ticketReporNetCall(trackId);
        }


    }

    /**
     * Sends the given track id to GetAllTickets. With no network the method returns without
     * showing the dialog or any message, and the list keeps its previous contents.
     */
    private void ticketReporNetCall(String UserId) {
        //Check for internet connection
        if (Constant.isNetworkAvailable(this)){
            progressDialog.show();
            // The dialog cannot be cancelled by the user, so only handleResponse or handleError
            // can remove it.
            progressDialog.setCancelable(false);

            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RequestInterface.class);

            // subscribeOn puts the network call on an IO thread, and observeOn delivers the result
            // on the main thread, which the handlers need because they touch views. Adding the
            // subscription to the composite lets onDestroy dispose it.
            mCompositeDisposable.add(requestInterface.GetAllTickets(UserId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    //Response this will give when its successfully get from the server.
    private void handleResponse(TicketReportModel ticketReportModel) {
        if (progressDialog.isShowing()){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
        // Status arrives as a string; any value other than "true" is reported with the server's
        // message and leaves the current list untouched.
        if (ticketReportModel.getStatus().equals("true")){

            // Clearing first makes a reload replace rather than append: with 3 tickets on screen
            // and 4 returned, the list ends with 4, not 7.
            ticketReportArrayList.clear();
            ticketReportArrayList.addAll(ticketReportModel.getData());
            ticketReportAdapter.notifyDataSetChanged();

        }
        else {
            Constant.toast(this, ticketReportModel.getMessage());
        }
    }

    //Will return if error occurs
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()){
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }
        // The same text is shown for any Throwable, whether the connection failed or the response
        // could not be parsed.
        Constant.toast(this, "Network Connection Problem!");
    }

    @Override
    protected void onDestroy() {
        // Disposing pending subscriptions keeps the handlers from running against this screen
        // after it is destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }


}
