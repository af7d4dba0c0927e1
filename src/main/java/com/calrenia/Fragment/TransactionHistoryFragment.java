/*
 * Shows a server-side transaction history one page at a time, using the stored "trackid" and the
 * page number held in Pageno. Each call to TransactionReport asks for Pageno through Retrofit with
 * RxJava and delivers the result to handleTransactionReport on the main thread. That handler
 * refills the shared transactionRecords list behind the adapter and updates the "current/total"
 * label. It also re-binds the page buttons and the two filter tabs against the response just
 * received. On a failed request, handleError rolls Pageno back to the last page that loaded, so
 * the next click starts from the page on screen.
 */
package com.calrenia.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.TransactionRecordListAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.TransactionReportDataModel;
import com.calrenia.Model.TransactionReportModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransactionHistoryFragment extends Fragment {
    ImageView back;
    RecyclerView rv_transactionRecordlist;
    TextView  datanotaval,allincomereport,tradeincome;
    LinearLayout layoutincome,layoutincomelistpagination;
    TextView   pagenumber1;
    ImageView previouspage1,nextpage1;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    private TransactionRecordListAdapter transactionRecordListAdapter;
    /**
     * The adapter keeps this same list instance, so every update clears and refills it in place
     * and then calls notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private ArrayList<TransactionReportDataModel> transactionRecords = new ArrayList<>();
    /**
     * Pageno is the page to request next and starts at 1. TotalPage and CurrentPage stay null
     * until the first successful response. The page buttons get their listeners only in that
     * response handler, so TotalPage is already set whenever a click compares against it.
     */
    Integer Pageno = 1,TotalPage,CurrentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);

        back = view.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns by swapping CenterFragment into the shared container rather than popping
                // the back stack.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new CenterFragment());
                ft.commit();
            }
        });


        rv_transactionRecordlist = view.findViewById(R.id.rv_transactionRecordlist);
        datanotaval = view.findViewById(R.id.datanotaval);
        allincomereport = view.findViewById(R.id.allincomereport);
        tradeincome = view.findViewById(R.id.tradeincome);
        layoutincome = view.findViewById(R.id.layoutincome);
        layoutincomelistpagination = view.findViewById(R.id.layoutincomelistpagination);
        previouspage1 = view.findViewById(R.id.previouspage1);
        nextpage1 = view.findViewById(R.id.nextpage1);
        pagenumber1 = view.findViewById(R.id.pagenumber1);
        transactionRecordListAdapter = new TransactionRecordListAdapter(transactionRecords, getContext());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_transactionRecordlist.setLayoutManager(mLayoutManager);
        rv_transactionRecordlist.setAdapter(transactionRecordListAdapter);
        rv_transactionRecordlist.setItemAnimator( new DefaultItemAnimator());

        // Loads the first page as soon as the views and the adapter exist, because the response
        // handler writes to all of them.
        TransactionReport();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The screen is gone: drop the requests still running and close the dialog they would
        // have closed.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
    }

    public void TransactionReport ()
    {
        // When the network check fails, nothing is requested and the progress dialog is not shown,
        // so the screen keeps whatever it displayed before.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // The subscription goes into mCompositeDisposable so onDestroyView can cancel it. The page
        // number is sent as a string, for example "3" when Pageno is 3.
        mCompositeDisposable.add(requestInterface.TransactionReport(
                QuickStartPreferences.getString(getContext(),"trackid"),
                Pageno.toString())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleTransactionReport, this::handleError));
    }
    }


    /**
     * Only the first element of the response array is read. Its status must be the string "true";
     * any other value takes the alert branch at the bottom.
     */
    private void handleTransactionReport(ArrayList<TransactionReportModel> reportModels) {

        if (reportModels.get(0).getStatus().equals("true")) {
            TotalPage=reportModels.get(0).getTotalPages();
            CurrentPage=reportModels.get(0).getCurrentPage();
            // The label reads current over total, e.g. "2/5" when the server reports page 2 of 5.
            pagenumber1.setText(String.valueOf(
                reportModels.get(0).getCurrentPage()+"/"+
                reportModels.get(0).getTotalPages()
                ));

            // Both page listeners are replaced on every successful load and read Pageno and
            // TotalPage when clicked, not when set. For example, with Pageno 5 and TotalPage 5,
            // Next only shows the last-page toast.
            nextpage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Pageno<TotalPage) {
                        // Pageno moves before the request is made; if that request fails,
                        // handleError restores it from CurrentPage.
                        Pageno++;
                        TransactionReport();
                    }
                    else
                    {
                        Constant.toast(getActivity(), "It's the last page");
                    }

                }
            });
            previouspage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Pageno>1){
                        Pageno--;
                        TransactionReport();
                    }
                    else
                    {
                        Constant.toast(getActivity(),"It's the first page");
                    }

                }
            });

            // An empty page hides both the list and the pagination row and shows the no-data text
            // instead.
            if(reportModels.get(0).getData().size()==0)
            {
                progressDialog.hide();
                datanotaval.setVisibility(View.VISIBLE);
                rv_transactionRecordlist.setVisibility(View.GONE);
                layoutincomelistpagination.setVisibility(View.GONE);
            }

            else {
                progressDialog.hide();
                // Replaces the displayed rows with the whole of this page, which is also the state
                // the "all income" tab returns to.
                transactionRecords.clear();
                transactionRecords.addAll(reportModels.get(0).getData());
                transactionRecordListAdapter.notifyDataSetChanged();

                datanotaval.setVisibility(View.GONE);
                rv_transactionRecordlist.setVisibility(View.VISIBLE);
                layoutincomelistpagination.setVisibility(View.VISIBLE);

                // This listener captures this response's reportModels. After a page change it is
                // re-bound, so the filter always works on the page loaded last.
                tradeincome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        transactionRecords.clear();
                        tradeincome.setTextColor(Color.parseColor("#FFFFFF"));

                        tradeincome.setBackgroundResource(R.drawable.layout_bgselect);
                        allincomereport.setTextColor(getActivity().getResources().getColor(R.color.black));
                        allincomereport.setBackgroundResource(R.drawable.layout_bgunselect);
                        // Keeps only records whose another_type is exactly "Color Winning
                        // Transfer". For example, a page typed A, Color Winning Transfer, B leaves
                        // one row. The adapter is notified on every pass, including passes that
                        // add nothing.
                        for(int i=0; i<reportModels.get(0).getData().size();i++)
                        {
                            TransactionReportDataModel datamodel= reportModels.get(0).getData().get(i);
                            if(datamodel.getAnother_type().equals("Color Winning Transfer"))
                            {
                                progressDialog.hide();
                                transactionRecords.add(datamodel);
                                transactionRecordListAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                progressDialog.hide();
                                transactionRecordListAdapter.notifyDataSetChanged();
                            }

                        }

                    }
                });
                // Restores the full, unfiltered page and swaps the selected and unselected styles
                // back to this tab.
                allincomereport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        transactionRecords.clear();
                        allincomereport.setTextColor(Color.parseColor("#FFFFFF"));
                        allincomereport.setBackgroundResource(R.drawable.layout_bgselect);
                        tradeincome.setTextColor(getActivity().getResources().getColor(R.color.black));
                        tradeincome.setBackgroundResource(R.drawable.layout_bgunselect);
                        {
                            transactionRecords.clear();
                            transactionRecords.addAll( reportModels.get(0).getData());
                            transactionRecordListAdapter.notifyDataSetChanged();
                        }

                    }
                });

            }




        }

        else
        {
            // On a non-"true" status the server's message is shown in an alert. The list and
            // pagination stay visible with the rows from the last good load.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), reportModels.get(0).getMessage(), false);
            datanotaval.setVisibility(View.GONE);
            rv_transactionRecordlist.setVisibility(View.VISIBLE);
            layoutincomelistpagination.setVisibility(View.VISIBLE);
        }



    }



    /**
     * The progress dialog is closed only if it is still showing, and a generic network toast is
     * shown whatever the error was.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing())
            if (progressDialog != null)
                progressDialog.dismiss();
        // The page was not loaded: go back to the number of the page still shown.
        if (CurrentPage != null) {
            Pageno = CurrentPage;
        }
        Constant.toast(getContext(), "Network Abnormal!");
    }



}
