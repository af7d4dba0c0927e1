/*
 * Account screen that fills in the member's details and wires navigation to related screens. Taps
 * on support, promotion and the profile arrow start new activities. Taps on update password, game
 * record, income, transactions, withdraw and recharge swap another fragment into the host's
 * fragmentContainer. Logout is delegated to HomeActivity. The dashboard data is fetched through
 * Retrofit and RxJava when the view is created and again on refresh; handleResponse and
 * handleError both close the blocking progress dialog before updating the text views or reporting
 * the problem. All subscriptions share one CompositeDisposable, which onDestroyView clears.
 */
package com.calrenia.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calrenia.Activity.HomeActivity;
import com.calrenia.Activity.PromotionActivity;
import com.calrenia.Activity.SupportActivity;
import com.calrenia.Activity.ViewProfileActivity;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.DashboardModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CenterFragment extends Fragment {

    TextView recharge;
    TextView withdrawa;
    ImageView refresh;
    TextView logout;
    TextView username;
    TextView rank;
    TextView promote;
    TextView userid,mobile;
    TextView walletbalance;
    ImageView arrowviewprofile;
    TextView gamerecord,incomerecord,transactionhistory;
    ImageView support;
    RelativeLayout supportservice;
    RelativeLayout updatepasslayout;

    /**
     * Holds every in-flight dashboard subscription so that onDestroyView can cancel them together;
     * a new one is made in each onCreateView.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Shown by getDashboardDetail and closed by handleResponse, handleError or onDestroyView.
     */
    CustomProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_center,container,false);
        // Must exist before the getDashboardDetail call at the end of this method, which adds its
        // subscription here.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);
        withdrawa=view.findViewById(R.id.withdrawa);
        recharge=view.findViewById(R.id.recharge);
        refresh=view.findViewById(R.id.refresh);
        logout=view.findViewById(R.id.logout);
        username=view.findViewById(R.id.username);
        rank=view.findViewById(R.id.rank);
        userid=view.findViewById(R.id.userid);
        mobile=view.findViewById(R.id.mobile);
        walletbalance=view.findViewById(R.id.walletbalance);
        arrowviewprofile=view.findViewById(R.id.arrowviewprofile);
        gamerecord=view.findViewById(R.id.gamerecord);
        incomerecord=view.findViewById(R.id.incomerecord);
        transactionhistory=view.findViewById(R.id.transactionhistory);
        promote=view.findViewById(R.id.promote);
        updatepasslayout=view.findViewById(R.id.updatepasslayout);
        support=view.findViewById(R.id.support);
        supportservice=view.findViewById(R.id.supportservice);
        // This row and the support icon below open the same SupportActivity.
        supportservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),SupportActivity.class);
                startActivity(intent);

            }
        });
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),SupportActivity.class);
                startActivity(intent);
            }
        });
        updatepasslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace removes the current fragment from fragmentContainer, and no
                // addToBackStack call is made, so the transaction leaves no back-stack entry. The
                // other fragment-swapping taps below work the same way.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new UpdatePasswordFragment());
                ft.commit();

            }
        });
        promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),PromotionActivity.class);
                startActivity(intent);
            }
        });
        gamerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new ColorBetFragment());
                ft.commit();
            }
        });
        incomerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new IncomeReportFragment());
                ft.commit();
            }
        });
        transactionhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new TransactionHistoryFragment());
                ft.commit();
            }
        });
        arrowviewprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(),ViewProfileActivity.class);
                startActivity(intent);
            }
        });
        withdrawa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new WithdrawFragment());
                ft.commit();
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new RechargeFragment());
                ft.commit();
            }
        });
        // The cast requires this fragment to be hosted by HomeActivity; any other host throws
        // ClassCastException on tap.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity)getActivity()).application_logout_dialogBox();
            }
        });
        // Each tap starts another request and adds one more subscription to mCompositeDisposable.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QuickStartPreferences.getString(getContext(), QuickStartPreferences.USER_ID) != ""){
                    getDashboardDetail();
                }

            }
        });
        // The first load uses the same user-id guard as the refresh button.
        if (QuickStartPreferences.getString(getContext(), QuickStartPreferences.USER_ID) != ""){
            getDashboardDetail();
        }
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

    /**
     * Does nothing, with no dialog or message, when Constant.isNetworkAvailable reports no
     * network. A new Retrofit instance is built on every call.
     */
    private void getDashboardDetail() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // Not cancelable, so the user can't dismiss the dialog while waiting; only the two
            // handlers or onDestroyView close it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The user id is read from preferences at call time. subscribeOn runs the request on
            // an IO thread and observeOn delivers the result to the main thread so the handlers
            // can touch views; where subscribeOn sits in the chain does not change this.
            mCompositeDisposable.add(requestInterface.dashboard(QuickStartPreferences.getString(getContext(), QuickStartPreferences.USER_ID))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Runs on the main thread. Success is signalled by the status string "true"; any other status
     * shows the server's message in an alert and leaves the previous text in place.
     */
    private void handleResponse(DashboardModel dashboardModel) {
        if (progressDialog.isShowing() && progressDialog!= null)
            progressDialog.dismiss();
        if (dashboardModel.getStatus().equals("true")) {
            username.setText("Member : " + dashboardModel.getData().getName() );
            userid.setText("ID : " + dashboardModel.getData().getTrackid() );
            mobile.setText("Mobile : " + dashboardModel.getData().getMobile() );
            if (dashboardModel.getData().getDesignation() != null || dashboardModel.getData().getDesignation() == ""){
                rank.setText("Rank : " + dashboardModel.getData().getDesignation() );
            }
            else
                rank.setText("Rank : " );
          String Walletbal =  String.valueOf(dashboardModel.getData().getWalletbalance());
          double Balance = dashboardModel.getData().getWalletbalance();
          // "#.##" keeps at most two decimals, drops trailing zeros and adds no grouping, rounding
          // half-even: 1234.567 becomes "1234.57" and 50.0 becomes "50".
          DecimalFormat df = new DecimalFormat("#.##");
            String formattedNumber = df.format(Balance);
            walletbalance.setText("₹ " + formattedNumber );
            // Logs the text actually shown, rupee prefix included, under the tag WalletBal.
            Log.d("WalletBal",walletbalance.getText().toString());


        } else {
            Constant.Alertdialog(getActivity(), dashboardModel.getMessage(), false);
        }
    }

    /**
     * Any failure of the request or its parsing arrives here; the error itself is dropped and only
     * a generic toast is shown.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog!= null)
            progressDialog.dismiss();
        Constant.toast(getContext(), "Network Abnormal!");
    }
}
