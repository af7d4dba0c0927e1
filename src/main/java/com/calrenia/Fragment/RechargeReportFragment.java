/*
 * Shows the user's recharge wallet records one page at a time. onCreateView binds the views,
 * attaches an adapter to the shared rechargeRecords list and calls MyRechargeReport for page 1.
 * MyRechargeReport sends the stored trackid and Pageno, and the reply reaches handleRechargeReport
 * or handleError on the main thread. handleRechargeReport stores CurrentPage and TotalPage, wires
 * the next and previous arrows, and either fills the list or shows the empty-data text. The arrows
 * change Pageno and call MyRechargeReport again, so Pageno is the requested page and CurrentPage
 * the one last shown.
 */
package com.calrenia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.MyRechargeRecordListAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.RechargeReportDataModel;
import com.calrenia.Model.RechargeReportModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RechargeReportFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    private ArrayList<RechargeReportDataModel> rechargeRecords = new ArrayList<>();
    private MyRechargeRecordListAdapter rechargeRecordListAdapter;
    CustomProgressDialog progressDialog;
    RecyclerView rv_recharegeRecordlist;
    TextView datanotaval;
    /**
     * Pageno starts at 1 and drives each request. CurrentPage and TotalPage remain null until the
     * first successful reply sets them and the arrow listeners.
     */
    Integer CurrentPage, TotalPage, Pageno = 1;
    ImageView nextpage1, previouspage1;
    TextView pagenumber1;
    LinearLayout layoutincomelistpagination;
    ImageView back;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_report, container, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);

        back = view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();

                // Replaces the container with CenterFragment without adding to the back stack, so
                // the system back button does not return here.
                ft.replace(R.id.fragmentContainer, new CenterFragment());
                ft.commit();
            }
        });

        rv_recharegeRecordlist = view.findViewById(R.id.rv_recharegeRecordlist);
        datanotaval = view.findViewById(R.id.datanotaval);

        layoutincomelistpagination = view.findViewById(R.id.layoutincomelistpagination);
        previouspage1 = view.findViewById(R.id.previouspage1);
        nextpage1 = view.findViewById(R.id.nextpage1);
        pagenumber1 = view.findViewById(R.id.pagenumber1);

        // The adapter shares rechargeRecords, so the list is changed in place and followed
        // by notifyDataSetChanged.
        rechargeRecordListAdapter = new MyRechargeRecordListAdapter(rechargeRecords, getContext());
        rv_recharegeRecordlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_recharegeRecordlist.setAdapter(rechargeRecordListAdapter);
        rv_recharegeRecordlist.setItemAnimator(new DefaultItemAnimator());

        // Loads page 1 right away; without a network nothing is requested and the list stays
        // empty.
        MyRechargeReport();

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

    public void MyRechargeReport() {
        // No network means the load is skipped silently, with no dialog shown.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();

            // A fresh Retrofit client with default OkHttp timeouts is built per request; Gson maps
            // the reply to RechargeReportModel objects.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The request runs on an io thread and returns on the main thread. Storing it in
            // mCompositeDisposable lets onDestroyView cancel it.
            mCompositeDisposable.add(requestInterface.rechargeWalletReport(QuickStartPreferences.getString(getContext(), "trackid"),Pageno.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleRechargeReport, this::handleError));

        }
    }

    private void handleRechargeReport(ArrayList<RechargeReportModel> reportModels) {
        // Only the first element of the reply is used, so an empty reply list throws. The status
        // must equal the string "true".
        if (reportModels.get(0).getStatus().equals("true")) {
            TotalPage = reportModels.get(0).getTotalPages();
            CurrentPage = reportModels.get(0).getCurrentPage();
            // The label uses the server's page numbers; for example, current page 3 of 7 shows
            // "3/7".
            pagenumber1.setText(""+String.valueOf(reportModels.get(0).getCurrentPage() + "/" + reportModels.get(0).getTotalPages()));

            // The listeners are reattached on every successful reply and read Pageno and TotalPage
            // when clicked, so they use the latest values.
            nextpage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With TotalPage 7, Pageno 6 becomes 7 and page 7 is requested; at 7 only the
                    // last-page toast appears.
                    if(Pageno < TotalPage) {
                        Pageno = Pageno + 1;
                        MyRechargeReport();
                    } else{
                        Constant.toast(getActivity(),"It's the last page");
                    }
                }
            });

            previouspage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // From Pageno 2 a click requests page 1; at page 1 only the first-page toast
                    // appears.
                    if(Pageno > 1) {
                        Pageno = Pageno - 1;
                        MyRechargeReport();
                    } else{
                        Constant.toast(getActivity(),"It's the first page");
                    }
                }
            });

            // An empty page hides both the list and the pagination layout, so the arrows are not
            // shown until a later load returns rows.
            if (reportModels.get(0).getData().size() == 0) {
                progressDialog.hide();
                datanotaval.setVisibility(View.VISIBLE);
                rv_recharegeRecordlist.setVisibility(View.GONE);
                layoutincomelistpagination.setVisibility(View.GONE);
            } else {
                progressDialog.hide();
                // Refilling the shared list in place keeps it the adapter's data source before the
                // adapter is notified.
                rechargeRecords.clear();
                rechargeRecords.addAll(reportModels.get(0).getData());
                rechargeRecordListAdapter.notifyDataSetChanged();
                datanotaval.setVisibility(View.GONE);
                rv_recharegeRecordlist.setVisibility(View.VISIBLE);
                layoutincomelistpagination.setVisibility(View.VISIBLE);

            }
        } else {
            // A non-"true" status shows the server's message in a dialog, leaves the earlier rows
            // and page label visible, and does not change CurrentPage or TotalPage.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), reportModels.get(0).getMessage(), false);
            datanotaval.setVisibility(View.GONE);
            rv_recharegeRecordlist.setVisibility(View.VISIBLE);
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
