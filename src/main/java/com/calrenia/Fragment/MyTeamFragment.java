/*
 * Fetches the referral report for "AllDownline" in one unpaged request and lists its rows.
 * onCreateView binds the list and the empty-data text, attaches an adapter to the shared
 * teamLevelModels list and calls MyTeamReport. MyTeamReport sends the stored trackid, and the
 * reply reaches handleTeamReport or handleError on the main thread. A reply with status "true"
 * either fills the list or shows the empty-data text; any other status shows the server's message
 * in a dialog.
 */
package com.calrenia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.MyTeamListAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.LevelReportDataModel;
import com.calrenia.Model.LevelReportModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyTeamFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    /**
     * This is the adapter's backing list; it is only cleared and refilled, never reassigned.
     */
    private ArrayList<LevelReportDataModel> teamLevelModels = new ArrayList<>();
    private MyTeamListAdapter myTeamListAdapter;
    CustomProgressDialog progressDialog;
    RecyclerView rv_myteamRecordlist;
    TextView datanotaval;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_team, container, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);
        rv_myteamRecordlist = view.findViewById(R.id.rv_myteamRecordlist);
        datanotaval = view.findViewById(R.id.datanotaval);


        // The adapter shares teamLevelModels, so the list is changed in place and followed
        // by notifyDataSetChanged.
        myTeamListAdapter = new MyTeamListAdapter(teamLevelModels, getContext());
        rv_myteamRecordlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_myteamRecordlist.setAdapter(myTeamListAdapter);
        rv_myteamRecordlist.setItemAnimator(new DefaultItemAnimator());

        // The report is requested once per view creation; there is no paging or refresh control
        // here.
        MyTeamReport();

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

    public void MyTeamReport() {
        // With no network nothing is requested, no dialog appears and the list stays empty.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();

            // No OkHttpClient is set here, so Retrofit's default client and its default timeouts
            // apply, unlike the 240-second client in the income report.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The call runs on an io thread and is delivered on the main thread. It is kept in
            // mCompositeDisposable so onDestroyView can cancel it.
            mCompositeDisposable.add(requestInterface.ReferralReport(QuickStartPreferences.getString(getContext(), "trackid"), "AllDownline")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleTeamReport, this::handleError));

        }
    }

    private void handleTeamReport(ArrayList<LevelReportModel> levelReportModels) {
        // Only the first element of the reply is read, so an empty reply list throws. Success is
        // the status string "true".
        if (levelReportModels.get(0).getStatus().equals("true")) {

            // An empty data list hides the list view and shows the empty-data text;
            // teamLevelModels keeps any older rows, unseen.
            if (levelReportModels.get(0).getData().size() == 0) {
                progressDialog.hide();
                datanotaval.setVisibility(View.VISIBLE);
                rv_myteamRecordlist.setVisibility(View.GONE);
            } else {
                progressDialog.hide();
                teamLevelModels.clear();
                teamLevelModels.addAll(levelReportModels.get(0).getData());
                myTeamListAdapter.notifyDataSetChanged();
                datanotaval.setVisibility(View.GONE);
                rv_myteamRecordlist.setVisibility(View.VISIBLE);
            }
        } else {
            // On a non-"true" status the previous rows stay visible under the server's message
            // dialog.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), levelReportModels.get(0).getMessage(), false);
            datanotaval.setVisibility(View.GONE);
            rv_myteamRecordlist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Errors close the progress dialog and show a message.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        Constant.toast(getContext(), "Network Abnormal!");
    }
}
