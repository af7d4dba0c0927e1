/*
 * Builds the home screen and keeps it alive while shown. onCreateView inflates the layout, wires
 * four step buttons to one shared help text, fills a four-column game grid, animates four banner
 * layouts, and starts timers that count seconds, run a long countdown and auto-scroll the
 * withdrawal and winner lists. Each onResume rebuilds the banner slider with its own swipe timer
 * and starts two Retrofit requests whose RxJava results land on the main thread, either filling
 * the dashboard labels and lists or comparing the server version with the installed one. The
 * progress dialog, the composite disposable and the timers are created in onCreateView, used by
 * the resume-time work and handlers, and torn down in onPause and onDestroyView.
 */
package com.calrenia.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrenia.Adapter.GameListAdapter;
import com.calrenia.Adapter.HomeSliderAdapter;
import com.calrenia.Adapter.LotteryWinnerListAdapter;
import com.calrenia.Adapter.TodayWithdrawalListAdapter;
import com.calrenia.AppUtils;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.CheckAppversionModel;
import com.calrenia.Model.HomeSliderModel;
import com.calrenia.Model.HomedashboardModel;
import com.calrenia.Model.TodaywithdrawalDataModel;
import com.calrenia.Model.WinnerDataModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends Fragment {
    RecyclerView _rvgamelist;
    TextView textView, remainingtimer, totalplayer, totalbetting, totalonlineuser, announcemsg;
    LinearLayout layoutpopup;
    Button fs, ss, ts, ffs;
    RelativeLayout relativelayout, relativelayout1, relativelayout2, relativelayout3;
    /**
     * Seconds left on the long countdown; setTimer uses it for the timer's length, and each tick
     * shows it and then lowers it by one.
     */
    int remaintime = 8998;
    private ViewPager mainPager;
    /**
     * Banner models, cleared and refilled with six entries on every homeSlider call so that
     * repeated resumes do not keep growing it.
     */
    public ArrayList<HomeSliderModel> homeSliderArrayList = new ArrayList<>();
    CircleIndicator mainIndicator;
    /**
     * Index of the next banner page to show; the swipe runnable resets it to 0 once it reaches the
     * list size.
     */
    private int mainCurrentPage = 0;
    ArrayList<String> gameNameList = new ArrayList<>();
    ArrayList<Integer> gameIconList = new ArrayList<>();
    GameListAdapter gameListAdapter;
    String versionName;
    String versionCode;
    CountDownTimer countDownTimer, secondsCountDownTimer;
    Timer withdrawalTimer, winnerTimer, swipeTimer;
    /**
     * Entry i of name is shown with entry i of icon, so the two arrays must keep the same length
     * and order.
     */
    String[] name = {"Lottery", "Fishing", "Slots", "Sport", "Casino", "Chess", "Popular"};
    Integer[] icon = {R.drawable.lotterys, R.drawable.fishings, R.drawable.slots, R.drawable.sport, R.drawable.casino, R.drawable.chess, R.drawable.populars};
    /**
     * Counter shown by the seconds timer; it starts at 1, rises on each tick and is never reset.
     */
    int time = 1;
    TextView secondstimer;
    CustomProgressDialog progressDialog;
    /**
     * Holds every request subscription started by this screen so that onDestroyView can drop them
     * all with one clear call.
     */
    private CompositeDisposable mCompositeDisposable;
    FrameLayout wingoflayout, jackpotflayout;
    RecyclerView todaywithdrawallist, lotterywinnerlist;
    private TodayWithdrawalListAdapter todaywithdrawalistAdapter;
    private LotteryWinnerListAdapter winnerListAdapter;
    /**
     * The handlers change these two lists in place and then notify the adapter that was built with
     * each one.
     */
    private ArrayList<WinnerDataModel> winnerListDataModels = new ArrayList<>();
    private ArrayList<TodaywithdrawalDataModel> todaywithdrawalistModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Created before onResume runs, because both request methods add their subscriptions to
        // it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);

        announcemsg = view.findViewById(R.id.announcemsg);
        // Marks the announcement view as selected, which a TextView set to marquee needs before
        // its text starts to scroll.
        announcemsg.setSelected(true);

        versionName = AppUtils.getVersionName(getContext());
        // Kept as a String so that handleAppVersion can compare it with the server value after
        // String.valueOf.
        versionCode = String.valueOf(AppUtils.getVersionCode(getContext()));
        layoutpopup = view.findViewById(R.id.layoutpopup);
        totalplayer = view.findViewById(R.id.totalplayer);
        totalbetting = view.findViewById(R.id.totalbetting);
        totalonlineuser = view.findViewById(R.id.totalonlineuser);
        remainingtimer = view.findViewById(R.id.remainingtimer);
        mainPager = view.findViewById(R.id.vp_homeActivity_mainPager);
        mainIndicator = view.findViewById(R.id.ci_homeActivity_mainIndicator);
        _rvgamelist = view.findViewById(R.id.rv_gamelist);
        relativelayout = view.findViewById(R.id.relativelayout);
        relativelayout1 = view.findViewById(R.id.relativelayout1);
        relativelayout2 = view.findViewById(R.id.relativelayout2);
        relativelayout3 = view.findViewById(R.id.relativelayout3);
        secondstimer = view.findViewById(R.id.seconds);
        todaywithdrawallist = view.findViewById(R.id.todaywithdrawallist);
        lotterywinnerlist = view.findViewById(R.id.lotterywinnerlist);
        wingoflayout = view.findViewById(R.id.wingoflayout);
        jackpotflayout = view.findViewById(R.id.jackpotflayout);
        fs = view.findViewById(R.id.firstStep);
        textView = view.findViewById(R.id.textView);
        ss = view.findViewById(R.id.secondStep);
        ts = view.findViewById(R.id.thirdStep);
        ffs = view.findViewById(R.id.fourthStep);

        // All four step buttons write into the same textView and make it visible, so whichever
        // button was clicked last decides the text shown.
        fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("You can choose to play 1 minute,3 minute,5 minute and 10 minutes...");
                textView.setVisibility(View.VISIBLE);
            }
        });

        ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("Choose your lucky number or color");
                textView.setVisibility(View.VISIBLE);
            }
        });

        ts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("Choose the amount you want to bet and confirm.");
                textView.setVisibility(View.VISIBLE);
            }
        });

        ffs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("When you select the lucky number of the current period,the system will...");
                textView.setVisibility(View.VISIBLE);
            }
        });

        // The arrays are copied into the adapter's lists. With four columns the seven games fill
        // one row of four and a second row of three.
        gameNameList.addAll(Arrays.asList(name));
        gameIconList.addAll(Arrays.asList(icon));
        _rvgamelist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gameListAdapter = new GameListAdapter(this, gameNameList, gameIconList);
        _rvgamelist.setAdapter(gameListAdapter);

        // Moves vertically from 10 px to -150 px over 3 s and restarts forever. The single
        // instance is shared by all four layouts, so they move in step.
        TranslateAnimation Animationl2r = new TranslateAnimation(0, 0, 10, -150);
        Animationl2r.setDuration(3000);
        Animationl2r.setRepeatMode(Animation.RESTART);
        Animationl2r.setRepeatCount(Animation.INFINITE);
        relativelayout.setAnimation(Animationl2r);
        relativelayout1.setAnimation(Animationl2r);
        relativelayout2.setAnimation(Animationl2r);
        relativelayout3.setAnimation(Animationl2r);

        // Runs for 60 s with a tick every second. Each tick shows "0:" and the counter padded by
        // checkDigit, so a counter of 5 shows 0:05, and onFinish sets 0:60.
        secondsCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                secondstimer.setText("0:" + checkDigit(time));
                time++;
            }

            @Override
            public void onFinish() {
                secondstimer.setText("0:60");
            }
        }.start();


        // Built with the still-empty list; handleHomeDashboard fills it later and notifies the
        // adapter.
        todaywithdrawalistAdapter = new TodayWithdrawalListAdapter(todaywithdrawalistModels, getContext());
        todaywithdrawallist.setAdapter(todaywithdrawalistAdapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        todaywithdrawallist.setLayoutManager(linearLayoutManager);
        // After each smooth scroll the snap helper settles the list on the row nearest its center.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(todaywithdrawallist);
        // Auto-scroll the withdrawal list by three rows, wrapping back to the top
        withdrawalTimer = new Timer();
        withdrawalTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // The first branch runs while the last fully visible row is more than three from
                // the end, and jumps three rows ahead. Once that row is at count-3 or past it, the
                // list returns to the top. With 10 rows, that is from position 7. This task runs
                // on the Timer's own thread, 2 s after start and then every 4 s, and hands the
                // scroll to the list's main thread.
                todaywithdrawallist.post(() -> {
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < (todaywithdrawalistAdapter.getItemCount() - 3)) {
                        linearLayoutManager.smoothScrollToPosition(todaywithdrawallist, new RecyclerView.State(), (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 3));

                    } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= (todaywithdrawalistAdapter.getItemCount() - 3)) {
                        linearLayoutManager.smoothScrollToPosition(todaywithdrawallist, new RecyclerView.State(), 0);

                    }
                });
            }
        }, 2000L, 4000L);


        // Set up the same way as the withdrawal list: it starts empty, handleHomeDashboard fills
        // it, and its own timer scrolls it.
        winnerListAdapter = new LotteryWinnerListAdapter(winnerListDataModels, getContext());
        lotterywinnerlist.setAdapter(winnerListAdapter);
        final LinearLayoutManager winnerLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        lotterywinnerlist.setLayoutManager(winnerLayoutManager);
        LinearSnapHelper winnerSnapHelper = new LinearSnapHelper();
        winnerSnapHelper.attachToRecyclerView(lotterywinnerlist);
        // Auto-scroll the winner list one row at a time, wrapping back to the top
        winnerTimer = new Timer();
        winnerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The winner list steps one row at a time. It wraps to row 0 only when the last
                // fully visible row is exactly the final one, at position count-1. The scroll
                // runs on the list's main thread.
                lotterywinnerlist.post(() -> {
                    if (winnerLayoutManager.findLastCompletelyVisibleItemPosition() < (winnerListAdapter.getItemCount() - 1)) {
                        winnerLayoutManager.smoothScrollToPosition(lotterywinnerlist, new RecyclerView.State(), (winnerLayoutManager.findLastCompletelyVisibleItemPosition() + 1));

                    } else if (winnerLayoutManager.findLastCompletelyVisibleItemPosition() == (winnerListAdapter.getItemCount() - 1)) {
                        winnerLayoutManager.smoothScrollToPosition(lotterywinnerlist, new RecyclerView.State(), 0);

                    }
                });
            }
        }, 2000L, 4000L);
        // A tap replaces whatever is in fragmentContainer with the matching betting fragment. The
        // transaction is not added to the back stack. Replacing the fragment destroys this view,
        // so onDestroyView stops the timers.
        wingoflayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new ColorBetFragment());
                ft.commit();
            }
        });
        jackpotflayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new JackPotBetFragment());
                ft.commit();
            }
        });

        // Started after the views are found, because each tick writes into remainingtimer.
        setTimer();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // homeSlider makes a new swipeTimer on each resume, which is why onPause cancels the
        // previous one.
        homeSlider();
        // Both requests run on every resume, so the dashboard figures and the version check
        // refresh each time the screen returns.
        getHomeDashboardl();
        versionMatchApi();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner swipe timer is started again by the next onResume.
        swipeTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The screen is gone: stop its timers, drop the requests still running and close the
        // dialog they would have closed.
        withdrawalTimer.cancel();
        winnerTimer.cancel();
        // countDownTimer is the long countdown created by setTimer.
        countDownTimer.cancel();
        secondsCountDownTimer.cancel();
        mCompositeDisposable.clear();
        progressDialog.dismiss();
    }

    /**
     * Pads one-digit values with a leading zero: 7 gives "07" and 12 gives "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    private void setTimer() {
        // The length is remaintime × 1000 ms with one tick per second. Each tick shows the current
        // value before lowering it, so the first tick shows the full starting value. When the
        // value reaches 0 while the fragment is attached, the timer cancels itself.
        countDownTimer = new CountDownTimer(remaintime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (remaintime >= 1) {
                    remainingtimer.setText(formatSeconds(remaintime));
                    remaintime--;
                    if (remaintime == 0 && getActivity() != null) {
                        countDownTimer.cancel();
                    }
                } else {
                    progressDialog.hide();
                    remainingtimer.setText("00:00:00");
                }
            }

            @Override
            public void onFinish() {
                progressDialog.hide();
                remainingtimer.setText("00:00:00");

            }
        }.start();
        progressDialog.hide();
    }

    /**
     * Splits a count of seconds with integer division and no padding. For example, 3725 gives 1
     * hour with 125 left over, then 2 minutes and 5 seconds, returned as "1h: 2m: 5s".
     */
    public String formatSeconds(int number) {

        int hours = number / 3600;
        int remainder = number - hours * 3600;

        int mins = remainder / 60;
        remainder = remainder - mins * 60;
        int secs = remainder;
        return hours + "h: " + mins + "m: " + secs + "s";
    }

    /**
     * Fills exactly six banners. The switch maps the loop index to a drawable, and the loop covers
     * indexes 0 through 5 only.
     */
    private void homeSlider() {
        homeSliderArrayList.clear();
        for (int i = 0; i < 6; i++) {
            HomeSliderModel homeSliderModel = new HomeSliderModel();
            int icon = 0;
            switch (i) {
                case 0:
                    icon = R.drawable.slide4;
                    break;
                case 1:
                    icon = R.drawable.bonusbanner;
                    break;
                case 2:
                    icon = R.drawable.slide5;
                    break;
                case 3:
                    icon = R.drawable.slide1;
                    break;
                case 4:
                    icon = R.drawable.slide6;
                    break;
                case 5:
                    icon = R.drawable.slide3;
                    break;

            }
            homeSliderModel.setIcon(icon);
            homeSliderArrayList.add(homeSliderModel);
        }

        // A new adapter is set on each call, and the indicator is bound again so its dots match
        // the new pages.
        mainPager.setAdapter(new HomeSliderAdapter(getContext(), homeSliderArrayList));
        mainIndicator.setViewPager(mainPager);

        // The Handler is built on the main thread, because onResume calls this method. The Timer
        // thread only posts Update to it, so the pager is changed on the main thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Post-increment shows the current page and then advances. With six pages it shows
                // 0 through 5, and when the index reaches 6 it resets and shows page 0 again.
                if (mainCurrentPage == homeSliderArrayList.size()) {
                    mainCurrentPage = 0;
                }
                mainPager.setCurrentItem(mainCurrentPage++, true);
            }
        };

        swipeTimer = new Timer();
        // The first swipe comes 5 s after the resume and the next ones every 5 s, until onPause
        // cancels the timer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 5000, 5000);
    }

    private void getHomeDashboardl () {
        // With no network nothing is requested and the dialog is not shown, so the labels and
        // lists keep their earlier content.
        if (Constant.isNetworkAvailable(getActivity())) {
            // The dialog is made non-cancelable so it stays up until handleHomeDashboard or handleError
            // dismisses it.
            progressDialog.show();
            progressDialog.setCancelable(false);
            // Built for each call from the base URL, with the RxJava2 adapter so the call returns
            // a stream and with Gson to parse the JSON body.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The track id stored in preferences identifies the user to the dashboard call.
            // Results are observed on the main thread because handleHomeDashboard writes directly to
            // views.
            mCompositeDisposable.add(requestInterface.dashboardHome(QuickStartPreferences.getString(getContext(), "trackid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleHomeDashboard, this::handleError));
        }
    }

    /**
     * Reads only the first element of the response, so the list must hold at least one entry. Only
     * the exact string "true" counts as success; any other status shows the server message in an
     * alert.
     */
    private void handleHomeDashboard (ArrayList<HomedashboardModel> dashboardModel){
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        if (dashboardModel.get(0).getStatus().equals("true")) {
            announcemsg.setText(dashboardModel.get(0).getData().getAnnounce());
            totalplayer.setText(dashboardModel.get(0).getData().getTotalplayers());
            totalbetting.setText(dashboardModel.get(0).getData().getTotalbetting());
            totalonlineuser.setText(dashboardModel.get(0).getData().getOnlineplayers());
            // A null winner list keeps the rows already shown instead of clearing them.
            if (dashboardModel.get(0).getData().getWinnerdata() != null) {
                winnerListDataModels.clear();
                winnerListDataModels.addAll(dashboardModel.get(0).getData().getWinnerdata());
                winnerListAdapter.notifyDataSetChanged();

            }
            // A null withdrawal list also keeps the rows already shown.
            if (dashboardModel.get(0).getData().getTodaywithdrawal() != null) {
                todaywithdrawalistModels.clear();
                todaywithdrawalistModels.addAll(dashboardModel.get(0).getData().getTodaywithdrawal());
                todaywithdrawalistAdapter.notifyDataSetChanged();

            }
        } else {
            Constant.Alertdialog(getActivity(), dashboardModel.get(0).getMessage(), false);
        }

    }

    /**
     * Uses the same Retrofit setup as the dashboard call but adds an OkHttp client whose connect,
     * write and read timeouts are each 180 seconds. Both requests show the same dialog, and
     * whichever handler finishes first closes it.
     */
    private void versionMatchApi () {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            final int TIMEOUT = 180;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.getAppVersion()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleAppVersion, this::handleError));
        }
    }

    /**
     * Compares the versions as exact strings: a server value of 12 against an installed "12" only
     * hides the dialog, while 13 shows the popup. Any status other than "true" shows the popup
     * too, even when the versions are equal.
     */
    private void handleAppVersion (ArrayList<CheckAppversionModel> appVersionModels){
        if (appVersionModels.get(0).getStatus().equals("true")) {
            if (String.valueOf(appVersionModels.get(0).getVersiondata()).equals(versionCode)) {
                progressDialog.hide();
                QuickStartPreferences.getString(getContext(), "trackid");


            } else {
                progressDialog.hide();
                String updateVersion = String.valueOf(appVersionModels.get(0).getVersiondata());
                ShowPopup(updateVersion);
            }

        } else {
            progressDialog.hide();
            String updateVersion = String.valueOf(appVersionModels.get(0).getVersiondata());
            ShowPopup(updateVersion);
        }

    }
    /**
     * Shows a full-screen popup centered on layoutpopup, with the installed version code next to
     * the server version. Because it is focusable, it takes touches and key presses away from the
     * screen behind it.
     */
    public void ShowPopup (String updateVersion){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.version_missmatch_popup1, null);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable = true;

        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
        TextView download = popupView.findViewById(R.id.download);
        TextView versioncodet = popupView.findViewById(R.id.versioncodet);
        versioncodet.setText(versionCode);
        TextView versioncodet1 = popupView.findViewById(R.id.versioncodet1);
        versioncodet1.setText(updateVersion);
        popupWindow.showAtLocation(layoutpopup, Gravity.CENTER, 0, 0);

        // Download opens an ACTION_VIEW intent for the fixed address and lets the system pick the
        // app. The popup stays open behind it.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.isShowing();

                Uri uri = Uri.parse("https://lottery-app.example/app.apk");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    /**
     * This is the error path for both requests. It only closes the dialog, shows no message, and
     * leaves the labels and lists as they were.
     */
    private void handleError (Throwable error){
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

}
