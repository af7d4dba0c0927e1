/*
 * Shows the user's withdrawal records one page at a time. onCreateView wires a RecyclerView to
 * WithdrawRecordListAdapter over the withdrawalRecords list, then WithdrawalReport fetches page
 * Pageno through RxJava using the stored trackid. handleWithdrawalReport reads the first element
 * of the reply, keeps the total and current page, and rebinds the next and previous buttons, which
 * change Pageno and fetch again. It then fills the list or shows the empty-state view. handleError
 * puts Pageno back to the page last shown.
 */
package com.calrenia.Fragment;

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

import com.calrenia.Adapter.WithdrawRecordListAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.WithdrawalReportDataModel;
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

public class WithdrawReportFragment extends Fragment {

    private CompositeDisposable mCompositeDisposable;
    ImageView back;
    CustomProgressDialog progressDialog;
    RecyclerView rv_recharegeRecordlist;
    private WithdrawRecordListAdapter withdrawRecordListAdapter;
    /**
     * The adapter is given this same list instance, so new pages replace its contents in place
     * with clear, addAll and notifyDataSetChanged instead of a new list.
     */
    private ArrayList<WithdrawalReportDataModel> withdrawalRecords = new ArrayList<>();
    TextView datanotaval,pagenumber1;

    ImageView nextpage1,previouspage1;
    LinearLayout layoutincomelistpagination;
    /**
     * Pageno is the page to request and starts at 1. TotalPage and CurrentPage stay null until the
     * first successful reply, and the page buttons have no listeners until then.
     */
    Integer Pageno = 1,TotalPage,CurrentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_report, container, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);
        back = view.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to CenterFragment without a back-stack entry.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment frag = new CenterFragment();
                ft.replace(R.id.fragmentContainer,frag);
                ft.commit();
            }
        });

        rv_recharegeRecordlist = view.findViewById(R.id.rv_recharegeRecordlist);
        datanotaval = view.findViewById(R.id.datanotaval);
        layoutincomelistpagination = view.findViewById(R.id.layoutincomelistpagination);
        previouspage1 = view.findViewById(R.id.previouspage1);
        nextpage1 = view.findViewById(R.id.nextpage1);
        pagenumber1 = view.findViewById(R.id.pagenumber1);
        withdrawRecordListAdapter = new WithdrawRecordListAdapter(withdrawalRecords, getContext());
        rv_recharegeRecordlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_recharegeRecordlist.setAdapter(withdrawRecordListAdapter);
        rv_recharegeRecordlist.setItemAnimator(new DefaultItemAnimator());

        // Loads the first page as soon as the view exists.
        WithdrawalReport();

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

    public void WithdrawalReport(){
        // Without a network nothing is requested and Pageno keeps any change a page button made.
        if (Constant.isNetworkAvailable(getActivity())){

            progressDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Pageno is sent as a string, for example page 3 as "3". The call runs on the io
            // scheduler and the reply is handled on the main thread.
            mCompositeDisposable.add(requestInterface.withdrawalReport(QuickStartPreferences.getString(getContext(),"trackid"),Pageno.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleWithdrawalReport,this::handleError));
        }
    }


    /**
     * Only the first element of the reply is read. For a reply with current page 2 and total pages
     * 5 the label reads "2/5". The listeners are replaced on every successful reply.
     */
    private void handleWithdrawalReport(ArrayList<WithdrawalReportModel> reportModels) {
        if (reportModels.get(0).getStatus().equals("true")){

            TotalPage  = reportModels.get(0).getTotalPages();
            CurrentPage  = reportModels.get(0).getCurrentPage();
            pagenumber1.setText(String.valueOf(reportModels.get(0).getCurrentPage()+"/"+reportModels.get(0).getTotalPages()));

            nextpage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pageno is changed before the request, so a failing request leaves it ahead
                    // of the page shown until handleError restores it. For example, with TotalPage
                    // 5 and Pageno 5 the click only shows the toast.
                    if (Pageno < TotalPage){
                        Pageno++;
                        WithdrawalReport();
                    }else{
                        Constant.toast(getActivity(),"It's the last page");
                    }
                }
            });

            previouspage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Pageno > 1){
                        Pageno--;
                        WithdrawalReport();

                    }else{
                        Constant.toast(getActivity(),"It's the first page");
                    }
                }
            });

            // An empty page hides the list and the pagination row but leaves the earlier records
            // in withdrawalRecords unseen. The progress is hidden, not dismissed, so the same
            // dialog object is reused by the next request.
            if (reportModels.get(0).getData().size() == 0){
                progressDialog.hide();
                datanotaval.setVisibility(View.VISIBLE);
                rv_recharegeRecordlist.setVisibility(View.GONE);
                layoutincomelistpagination.setVisibility(View.GONE);
            }else{
                progressDialog.hide();
                withdrawalRecords.clear();
                withdrawalRecords.addAll(reportModels.get(0).getData());
                withdrawRecordListAdapter.notifyDataSetChanged();
                datanotaval.setVisibility(View.GONE);
                rv_recharegeRecordlist.setVisibility(View.VISIBLE);
                layoutincomelistpagination.setVisibility(View.VISIBLE);
            }
        }else{
            // A status other than "true" shows the server message and keeps the list and
            // pagination visible with whatever records were loaded before.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(),reportModels.get(0).getMessage(),false);
            datanotaval.setVisibility(View.GONE);
            rv_recharegeRecordlist.setVisibility(View.VISIBLE);
            layoutincomelistpagination.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also receives exceptions thrown inside handleWithdrawalReport, such as from an empty reply
     * list, because RxJava routes them to the error handler. On a failed first load CurrentPage is
     * still null and Pageno stays as it is.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing()  ) {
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
