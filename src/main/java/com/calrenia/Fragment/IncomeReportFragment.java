/*
 * Shows the user's income records one page at a time, with the total and today's income sent by
 * the server. onCreateView binds the views, attaches an adapter to the shared incomeRecords list
 * and calls IncomeReport for page 1. IncomeReport sends the stored trackid, the filter "all" and
 * Pageno, and the reply reaches handleIncomeReport or handleError on the main thread.
 * handleIncomeReport stores CurrentPage and TotalPage, wires the next and previous arrows, and
 * either fills the list or shows the empty-data text. The arrows change Pageno and call
 * IncomeReport again, so Pageno is the page asked for and CurrentPage is the one last shown.
 */
package com.calrenia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.IncomeRecordListAdapter;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IncomeReportFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    private ArrayList<TransactionReportDataModel> incomeRecords = new ArrayList<>();
    private IncomeRecordListAdapter incomeRecordListAdapter;
    CustomProgressDialog progressDialog;
    RecyclerView rv_IncomeRecordlist;
    TextView datanotaval;
    public TextView todayincome,totalincome;
    /**
     * Pageno starts at 1 and is the page the next request asks for. CurrentPage and TotalPage stay
     * null until the first successful reply, which is also when the arrow listeners are first set.
     */
    Integer CurrentPage, TotalPage, Pageno = 1;
    ImageView nextpage1, previouspage1;
    TextView pagenumber1;
    LinearLayout layoutincomelistpagination;
    ImageView back;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_report, container, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);

        back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();

                // The container is replaced with CenterFragment without a back-stack entry, so the
                // system back button does not return to this report.
                ft.replace(R.id.fragmentContainer, new CenterFragment());
                ft.commit();
            }
        });

        rv_IncomeRecordlist = view.findViewById(R.id.rv_IncomeRecordlist);
        datanotaval = view.findViewById(R.id.datanotaval);
        totalincome = view.findViewById(R.id.totalincome);
        todayincome = view.findViewById(R.id.todayincome);

        layoutincomelistpagination = view.findViewById(R.id.layoutincomelistpagination);
        previouspage1 = view.findViewById(R.id.previouspage1);
        nextpage1 = view.findViewById(R.id.nextpage1);
        pagenumber1 = view.findViewById(R.id.pagenumber1);

        // The adapter shares incomeRecords, so the list must be changed in place and
        // followed by notifyDataSetChanged rather than reassigned.
        incomeRecordListAdapter = new IncomeRecordListAdapter(incomeRecords, getContext());
        rv_IncomeRecordlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_IncomeRecordlist.setAdapter(incomeRecordListAdapter);
        rv_IncomeRecordlist.setItemAnimator(new DefaultItemAnimator());

        // Page 1 is requested as soon as the view exists; with no network nothing is requested and
        // the list stays empty.
        IncomeReport();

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

    // Function to calculate the total sum based on the "amount_type"
    private double calculateTotalSum(List<TransactionReportDataModel> dataList) {
        double sum = 0;
        for (TransactionReportDataModel data : dataList) {
            if (data.getAmount_type().equals("Cr. ") || data.getAmount_type().equals("Cr")) {
                sum += Double.valueOf(data.getAmount());
            }
        }
        return sum;
    }

    public void IncomeReport() {
        // Without a network the load is skipped with no message and no progress dialog.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Connect, write and read may each take up to 240 seconds before the call fails into
            // handleError.
            int timeOut = 240;
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS)
                    .build();

            // A new Retrofit client is built for each request. The Rx adapter lets the interface
            // return an observable, and Gson maps the reply to TransactionReportModel objects.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The request runs on an io thread and its result or error arrives on the main thread,
            // so the handlers can touch views. Keeping it in mCompositeDisposable lets
            // onDestroyView cancel it.
            mCompositeDisposable.add(requestInterface.IncomeReport(QuickStartPreferences.getString(getContext(), "trackid"), "all",Pageno.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleIncomeReport, this::handleError));

        }
    }

    private void handleIncomeReport(ArrayList<TransactionReportModel> reportModels) {
        // Only the first element of the reply list is read, so an empty list throws. The status is
        // compared with the string "true".
        if (reportModels.get(0).getStatus().equals("true")) {
            TotalPage = reportModels.get(0).getTotalPages();
            CurrentPage = reportModels.get(0).getCurrentPage();
            // The label comes from the server reply, not from Pageno; for example, current page 2
            // of 5 shows "2/5".
            pagenumber1.setText(""+String.valueOf(reportModels.get(0).getCurrentPage() + "/" + reportModels.get(0).getTotalPages()));

            // The listeners are set again on each successful reply. They read the fields at click
            // time, so a click uses the latest TotalPage and Pageno.
            nextpage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With TotalPage 5 and Pageno 5 a click only shows the toast; with Pageno 3 it
                    // becomes 4 and page 4 is requested.
                    if(Pageno < TotalPage) {
                        Pageno = Pageno + 1;
                        IncomeReport();
                    } else{
                        Constant.toast(getActivity(),"It's the last page");
                    }
                }
            });

            previouspage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The lower bound is page 1; from Pageno 2 a click requests page 1, and from
                    // page 1 it only shows the toast.
                    if(Pageno > 1) {
                        Pageno = Pageno - 1;
                        IncomeReport();
                    } else{
                        Constant.toast(getActivity(),"It's the first page");
                    }
                }
            });

            // An empty page hides the list and the pagination layout. incomeRecords keeps its old
            // rows but they are not shown.
            if (reportModels.get(0).getData().size() == 0) {
                progressDialog.hide();
                datanotaval.setVisibility(View.VISIBLE);
                rv_IncomeRecordlist.setVisibility(View.GONE);
                layoutincomelistpagination.setVisibility(View.GONE);
            } else {
                progressDialog.hide();
                // Clearing and refilling the same list keeps the adapter's reference valid;
                // assigning a new list would leave the adapter showing the old rows.
                incomeRecords.clear();
                incomeRecords.addAll(reportModels.get(0).getData());
                incomeRecordListAdapter.notifyDataSetChanged();
                datanotaval.setVisibility(View.GONE);
                rv_IncomeRecordlist.setVisibility(View.VISIBLE);
                layoutincomelistpagination.setVisibility(View.VISIBLE);

                // Both totals come from the server's totalamount and todayamount, not from the
                // rows on this page. "#.##" keeps at most two decimals and drops trailing zeros,
                // so 1250.456 shows as 1250.46 and 1250.0 as 1250.
                double totalSum = reportModels.get(0).getTotalamount();
                DecimalFormat df = new DecimalFormat("#.##"); // Define the format
                String formattedNumber = df.format(totalSum); // Format the number
                totalincome.setText("Total Income:\n₹ "+formattedNumber);

                totalSum = reportModels.get(0).getTodayamount();
                df = new DecimalFormat("#.##"); // Define the format
                formattedNumber = df.format(totalSum); // Format the number
                todayincome.setText("Today Income:\n₹ "+formattedNumber);
            }
        } else {
            // A status other than "true" shows the server's message in a dialog but keeps the list
            // and pagination visible with their earlier contents. CurrentPage and TotalPage are
            // not updated.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), reportModels.get(0).getMessage(), false);
            datanotaval.setVisibility(View.GONE);
            rv_IncomeRecordlist.setVisibility(View.VISIBLE);
            layoutincomelistpagination.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors close the progress dialog and show a message; the list keeps its previous rows and
     * the page number stays that of those rows.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // The page was not loaded: go back to the number of the page still shown.
        if (CurrentPage != null) {
            Pageno = CurrentPage;
        }
        Constant.toast(getContext(), "Network Abnormal!");
    }
}
