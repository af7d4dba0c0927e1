/*
 * Runs one timed betting round screen: it loads the available round lengths, fetches the current
 * round for the id in SMID and counts its seconds down on screen. When the count reaches zero it
 * fetches the round again, and it asks the server to open a new slot whenever the server reports a
 * zero countdown. Tapping a colour, a digit or one of two size buttons opens a bottom sheet that
 * collects a quantity and an amount and posts the bet as JSON. Three paged lists (the game record,
 * the chart and the user's own bets) are reloaded after each successful round fetch and each bet,
 * and each list keeps its own page counter. State is shared through fields (SMID, time, the
 * countdown timer, the page counters, and the views and adapters that onCreateView must create
 * before any other method runs). A 1500 ms poll watches the timer text as a second reload trigger,
 * and onDestroyView stops the poll, the countdown, the receiver, the Rx requests and the sound.
 */
package com.calrenia.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.ChartTrenListAdapter;
import com.calrenia.Adapter.GameRecordListAdapter;
import com.calrenia.Adapter.MyBetRecordListAdapter;
import com.calrenia.Adapter.SlotListAdapter;
import com.calrenia.Constant.Constant;
import com.calrenia.Constant.QuickStartPreferences;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Interface.RequestInterface;
import com.calrenia.Model.BettingModel;
import com.calrenia.Model.BiddingReportDataElementModel;
import com.calrenia.Model.CreateNewSlotModel;
import com.calrenia.Model.CurrentSlotDetailsModel;
import com.calrenia.Model.GameReportDataModel;
import com.calrenia.Model.GameReportModel;
import com.calrenia.Model.SlotListDataModel;
import com.calrenia.Model.SlotListModel;
import com.calrenia.Model.UserBiddingReportModel;
import com.calrenia.Network.API;
import com.calrenia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the click listener for the ten digit buttons and the two size buttons, which
 * onCreateView registers with this; the colour buttons, tabs and sheet controls use their own
 * anonymous listeners instead.
 */
public class ColorBetFragment extends Fragment implements View.OnClickListener {
    /**
     * Seconds left in the current round. handleCurrentSlotDetails writes it and each tick of setTimer
     * decrements it.
     */
    private int time = 0;
    /**
     * Sound toggle state for the volume button set up in setTimer. It starts true, so the first
     * tap in a round's last five seconds switches to the volume icon and plays, and the next tap
     * stops the sound.
     */
    private boolean muted = true;
    /**
     * Sound for the last five seconds of a round. MediaPlayer.create returns a prepared player, so
     * the first start works at once; after each stop the code calls prepareAsync so that start can
     * work again in the next round. onDestroyView releases it.
     */
    MediaPlayer mp;
    /**
     * One bottom sheet reused for every bet. showBottomSheetDialog replaces its content view each
     * time, so the sheet's view fields point at the newest layout and all sheet listeners are
     * attached afresh on each opening.
     */
    BottomSheetDialog bottomSheetDialog;
    LinearLayout timerpopuplayout,colorlayout;
    FrameLayout bottomSheetLayout;
    TextView timertext0,timertext1,timer,totalprice,selectedtime;
    EditText edtMoney;
    /**
     * Countdown for the running round. CurrentSlotDetails and handleCurrentSlotDetails cancel the
     * instance held here before setTimer stores a new one.
     */
    CountDownTimer countDownTimer;
    /**
     * Page totals from the last successful report responses. TotalPage, TotalPage2 and TotalPage3
     * bound the next buttons of the game record, chart and own-bet lists; they stay null until the
     * first response arrives, which is also when the page buttons get their listeners.
     */
    Integer TotalPage,CurrentPage,TotalPage2,TotalPage3,CurrentPage2,CurrentPage3;
    CustomProgressDialog progressDialog;
    ImageView volume,refresh, previouspage1, nextpage1,previouspage3, nextpage3,previouspage2, nextpage2;
    TextView pagenumber1, pagenumber2, pagenumber3;
    TextView cancel, colorname, recharge, add50, add100, add200, add500, add1000, add2000, datanotaval,datanotaval1,datanotaval2,withdrawa,
            tv_Quantity, tv_Minus, tv_Plus, no1, no5, no10, no20, no50, no100;
    LinearLayout layoutslots,gamerecordlayout,layoutgamerecordpagination,layoutcharttrenpagination,layoutmygamepagination,
            charttrenlayout,mygameRecordlayout;
    TextView zero, one, two, three, four, five, six, seven, eight, nine, yellowbtn, greenbtn;
    private RadioGroup radiogroup1,radiogroup2;
    private RadioButton green, violet, red,gamerecord,charttren,mygamerecord;
    RecyclerView rv_gamerecordlist,rv_charttrenlist,rv_mygameRecordlist,rv_timelotlist;
    TextView slotnumber, slotnumber1, slotname,announcemsg,avlbalance;
    private Handler handler;
    private Runnable runnable;
    private SlotListAdapter slotListAdapter;
    private GameRecordListAdapter gameRecordListAdapter;
    private ChartTrenListAdapter charttrenListAdapter;
    private MyBetRecordListAdapter myBetRecordListAdapter;
    int edtMoneyInt = 0;
    private ArrayList<SlotListDataModel> slotListDataModels = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;
    private ArrayList<GameReportDataModel> gameReportDataModels = new ArrayList<>();
    private ArrayList<GameReportDataModel> chartReportDataModels = new ArrayList<>();
    private ArrayList<BiddingReportDataElementModel> myBetReportDataModels = new ArrayList<>();
    /**
     * Id of the selected round length, sent with requests and mapped to a label in the bet sheet.
     * It starts as "1" and only mMessageReceiver replaces it; the handlers that read an id from
     * the server keep it in locals of the same name, leaving this field as it was.
     */
    public String SMID = "1", Slotname, Slottime;
    /**
     * BidNumber holds the choice code set by showBottomSheetDialog; TotalPrice holds the amount
     * parsed from the sheet's total label at submit time.
     */
    String BidNumber = "",TotalPrice = "";
    /**
     * Requested page for the game record (Pageno), chart (Pageno2) and own-bet (Pageno3) lists.
     * CurrentSlotDetails resets all three to 1, so every round reload sends the lists back to
     * their first page.
     */
    Integer Pageno = 1, Pageno2 = 1, Pageno3 = 1;
    private final int API_CALL_INTERVAL = 1000;
    private Handler apiCallHandler = new Handler();
    /**
     * Builds the screen: it creates the shared dialog, player, disposable set and adapters, wires
     * every listener, starts the timer-text poll and requests the slot list. All later methods
     * read the views and objects created here, so none of them may run before this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_bet, container, false);
        // Every Rx request below is added here so that onDestroyView can dispose the ones still
        // pending when the view goes away.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(), R.drawable.custom_progress_layout);
        bottomSheetDialog = new BottomSheetDialog(getActivity());
         announcemsg = view.findViewById(R.id.announcemsg);
         // A TextView runs a marquee scroll only while it is selected, so this keeps the
         // announcement moving when the layout gives it marquee ellipsizing.
         announcemsg.setSelected(true);
         avlbalance = view.findViewById(R.id.avlbalance);
        slotnumber = view.findViewById(R.id.slotnumber);
        slotnumber1 = view.findViewById(R.id.slotnumber1);
        slotname = view.findViewById(R.id.slotname);
        previouspage1 = view.findViewById(R.id.previouspage1);
        nextpage1 = view.findViewById(R.id.nextpage1);
        pagenumber1 = view.findViewById(R.id.pagenumber1);
        previouspage2 = view.findViewById(R.id.previouspage2);
        nextpage2 = view.findViewById(R.id.nextpage2);
        pagenumber2 = view.findViewById(R.id.pagenumber2);
        previouspage3 = view.findViewById(R.id.previouspage3);
        nextpage3 = view.findViewById(R.id.nextpage3);
        pagenumber3 = view.findViewById(R.id.pagenumber3);
        layoutslots = view.findViewById(R.id.layoutslots);
        layoutgamerecordpagination = view.findViewById(R.id.layoutgamerecordpagination);
        layoutcharttrenpagination = view.findViewById(R.id.layoutcharttrenpagination);
        layoutmygamepagination = view.findViewById(R.id.layoutmygamepagination);
        gamerecordlayout = view.findViewById(R.id.gamerecordlayout);
        charttrenlayout = view.findViewById(R.id.charttrenlayout);
        mygameRecordlayout = view.findViewById(R.id.mygameRecordlayout);
        mp  =  MediaPlayer.create(getActivity(), R.raw.sample);
        timer = view.findViewById(R.id.timer);
        timerpopuplayout = view.findViewById(R.id.timerpopuplayout);
        timertext0 = view.findViewById(R.id.timertext0);
        timertext1 = view.findViewById(R.id.timertext1);
        withdrawa  = view.findViewById(R.id.withdrawa);
        recharge  = view.findViewById(R.id.recharge);
        volume  = view.findViewById(R.id.volume);
        refresh  = view.findViewById(R.id.refresh);
        rv_gamerecordlist = view.findViewById(R.id.rv_gamerecordlist);
        rv_charttrenlist = view.findViewById(R.id.rv_charttrenlist);
        rv_mygameRecordlist = view.findViewById(R.id.rv_mygameRecordlist);
        datanotaval = view.findViewById(R.id.datanotaval);
        datanotaval1 = view.findViewById(R.id.datanotaval1);
        datanotaval2 = view.findViewById(R.id.datanotaval2);
        rv_timelotlist = view.findViewById(R.id.rv_timelotlist);
        radiogroup1 = view.findViewById(R.id.radiogroup1);
        radiogroup2 = view.findViewById(R.id.radiogroup2);
        green = view.findViewById(R.id.green);
        violet = view.findViewById(R.id.violet);
        red = view.findViewById(R.id.red);
        gamerecord = view.findViewById(R.id.gamerecord);
        charttren = view.findViewById(R.id.charttren);
        mygamerecord = view.findViewById(R.id.mygamerecord);
        zero = view.findViewById(R.id.zero);
        one = view.findViewById(R.id.one);
        two = view.findViewById(R.id.two);
        three = view.findViewById(R.id.three);
        four = view.findViewById(R.id.four);
        five = view.findViewById(R.id.five);
        six = view.findViewById(R.id.six);
        seven = view.findViewById(R.id.seven);
        eight = view.findViewById(R.id.eight);
        nine = view.findViewById(R.id.nine);
        yellowbtn = view.findViewById(R.id.yellowbtn);
        greenbtn = view.findViewById(R.id.greenbtn);
        // Listens for local broadcasts with this action to change the round length;
        // mMessageReceiver copies the id, name and length out of each. onDestroyView unregisters
        // it, so registration and removal stay paired per view.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));

        // The chart list and the game record list each have their own list, which ChartTren and
        // GameRecord clear and refill for their own page before notifying their own adapter.
        charttrenListAdapter = new ChartTrenListAdapter(chartReportDataModels, getContext());
        rv_charttrenlist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_charttrenlist.setAdapter(charttrenListAdapter);
        rv_charttrenlist.setItemAnimator(new DefaultItemAnimator());

        gameRecordListAdapter = new GameRecordListAdapter(gameReportDataModels, getContext());
        rv_gamerecordlist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_gamerecordlist.setAdapter(gameRecordListAdapter);
        rv_gamerecordlist.setItemAnimator(new DefaultItemAnimator());

        myBetRecordListAdapter = new MyBetRecordListAdapter(myBetReportDataModels, getContext());
        rv_mygameRecordlist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_mygameRecordlist.setAdapter(myBetRecordListAdapter);
        rv_mygameRecordlist.setItemAnimator(new DefaultItemAnimator());

        // The slot grid adapter receives this fragment as well as the list; handleSlotList refills
        // slotListDataModels in place and notifies it.
        slotListAdapter = new SlotListAdapter(slotListDataModels, getContext(),ColorBetFragment.this);
        // Round lengths are laid out four per row.
        rv_timelotlist.setLayoutManager(new GridLayoutManager(getContext(),4, RecyclerView.VERTICAL, false));
        rv_timelotlist.setAdapter(slotListAdapter);
        rv_timelotlist.setItemAnimator(new DefaultItemAnimator());

        withdrawa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps this fragment out of the container for the withdraw screen without a
                // back-stack entry. That destroys this view, so onDestroyView stops the poll and
                // the countdown; the recharge button below works the same way.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new WithdrawFragment());
                ft.commit();
            }
        });
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new RechargeFragment());
                ft.commit();
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the round for the current SMID and the slot list. The round reload also
                // cancels any running countdown and resets the list pages.
                CurrentSlotDetails(SMID);
                SlotList();
            }
        });
        // Opens the bet sheet when a colour becomes checked. A tap on a colour that is already
        // checked changes no check state, so the click listeners below cover that case. A tap on
        // an unchecked colour fires both this listener and its click listener, so the sheet is
        // built twice with the same option.
        radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (green.isChecked()) {
                    showBottomSheetDialog("Green");
                }
                if (violet.isChecked()) {
                    showBottomSheetDialog("Violet");
                }
                if (red.isChecked()) {
                    showBottomSheetDialog("Red");
                }
            }
        });
        green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog("Green");
            }
        });
        violet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog("Violet");
            }
        });
        red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog("Red");
            }
        });
        // Switches between the three lists: the checked tab gets the red border, the other two the
        // blue one, and only its list layout stays visible. Only the game record's pagination row
        // is shown or hidden here; layoutcharttrenpagination and layoutmygamepagination are not
        // touched.
        radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                if (gamerecord.isChecked()) {
                    gamerecord.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    charttren.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    mygamerecord.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    gamerecordlayout.setVisibility(View.VISIBLE);
                    charttrenlayout.setVisibility(View.GONE);
                    mygameRecordlayout.setVisibility(View.GONE);
                    layoutgamerecordpagination.setVisibility(View.VISIBLE);
                }
                if (charttren.isChecked()) {
                    charttren.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    gamerecord.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    mygamerecord.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    gamerecordlayout.setVisibility(View.GONE);
                    charttrenlayout.setVisibility(View.VISIBLE);
                    mygameRecordlayout.setVisibility(View.GONE);
                    layoutgamerecordpagination.setVisibility(View.GONE);
                }
                if (mygamerecord.isChecked()) {
                    mygamerecord.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    gamerecord.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    charttren.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    gamerecordlayout.setVisibility(View.GONE);
                    charttrenlayout.setVisibility(View.GONE);
                    mygameRecordlayout.setVisibility(View.VISIBLE);
                    layoutgamerecordpagination.setVisibility(View.GONE);
                }
            }
        });
        // The first check uses whatever the timer text holds when the view is built. The runnable
        // then re-posts itself every 1500 ms, so the check repeats until onDestroyView removes it.
        if (getActivity() != null) {
            // Without a network at view creation, neither the first check nor the poll is started,
            // and only this method creates the poll.
            if (Constant.isNetworkAvailable(getActivity())) {
                // This first check matches only if the layout's initial timer text equals one of
                // the four strings.
                if (timer.getText().toString().equals("0 0 : 0 0") || timer.getText().toString().equals("00:00") || timer.getText().toString().equals("0: 0: 1") || timer.getText().toString().equals("0:0:1")) {
                    CurrentSlotDetails(SMID);
                }
                handler = new Handler();
                runnable = new Runnable() {
                    public void run() {
                        // Reloads the slot only when the timer text matches one of these four
                        // literal strings. setTimer writes "00:00" when a round ends, and
                        // formatCountdown(1) produces "0: 0: 1" in the last second. If either format
                        // changes, this check must change with it, or the poll stops reloading.
                        if (timer.getText().toString().equals("0 0 : 0 0") || timer.getText().toString().equals("00:00") || timer.getText().toString().equals("0: 0: 1") || timer.getText().toString().equals("0:0:1")) {
                            CurrentSlotDetails(SMID);
                        }
                        // Re-posting from inside run keeps a single chain alive;
                        // handler.removeCallbacks in onDestroyView ends it.
                        handler.postDelayed(this, 1500);
                    }
                };
                handler.postDelayed(runnable, 1500);
            }
        }
        // The digit and size buttons share this fragment's onClick, which turns the tapped view
        // into the option string for the sheet.
        zero.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        yellowbtn.setOnClickListener(this);
        greenbtn.setOnClickListener(this);
        // Shown before SlotList, which shows it again. handleSlotList or handleError hides it.
        progressDialog.show();
        // Fetches the round lengths. The current round itself is first requested by onResume, or
        // by the check above when the timer text matches.
        SlotList();
        return view;
    }
    /**
     * Runs after onCreateView whenever the fragment resumes, so on first display the slot list is
     * requested twice, once from onCreateView and once here. Each resume fetches the round again,
     * which cancels the countdown and restarts it from the server's remaining seconds.
     */
    @Override
    public void onResume() {
        super.onResume();
        CurrentSlotDetails(SMID);
        SlotList();
    }

    /**
     * Releases what onCreateView set up: the slot receiver, the timer poll, the countdown, the
     * pending requests and the sound. onCreateView sets them up again if the view is made anew.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mCompositeDisposable.clear();
        mp.release();
    }
    /**
     * Splits seconds into hours, minutes and seconds without zero padding, joined by ": ".
     * Example: 3725 gives 1 hour, then 3725 - 3600 = 125 gives 2 minutes, then 125 - 120 = 5, so
     * the result is "1: 2: 5". 59 gives "0: 0: 59", and 1 gives "0: 0: 1", the text the poll in
     * onCreateView looks for.
     */
    public String formatCountdown(int time) {
        int hour = time/3600;
        int temp = time-hour*3600;
        int min = temp/60;
        temp = temp - min*60;
        int sec = temp;
        return hour+": "+min+": "+sec;
    }
    /**
     * Pads values up to 9 with a leading zero: 5 gives "05" and 12 gives "12".
     */
    public String checkDigit(int num) {
        return num <= 9 ? "0"+num : String.valueOf(num);
    }
    /**
     * Both branches return the plain decimal digits, so 7 gives "7" and 12 gives "12".
     */
    public String unpaddedDigit(int num) {
        return num <= 9 ? ""+num : String.valueOf(num);
    }

    /**
     * Compares the clicked view by identity with each button field, so it works only while those
     * fields hold the views registered in onCreateView. "Yellowbtn" and "Greenbtn" are the option
     * names showBottomSheetDialog maps to BIG and SMALL.
     */
    @Override
    public void onClick(View view) {
        if(view == zero){
            showBottomSheetDialog("0");
        }
        if(view == one){
            showBottomSheetDialog("1");
        }
        if(view == two){
            showBottomSheetDialog("2");
        }
        if(view == three){
            showBottomSheetDialog("3");
        }
        if(view == four){
            showBottomSheetDialog("4");
        }
        if(view == five){
            showBottomSheetDialog("5");
        }
        if(view == six){
            showBottomSheetDialog("6");
        }
        if(view == seven){
            showBottomSheetDialog("7");
        }
        if(view == eight){
            showBottomSheetDialog("8");
        }
        if(view == nine){
            showBottomSheetDialog("9");
        }
        if(view == yellowbtn){
            showBottomSheetDialog("Yellowbtn");
        }
        if(view == greenbtn){
            showBottomSheetDialog("Greenbtn");
        }
    }
    /**
     * Rebuilds the bet sheet for one choice. It inflates the layout again, resets the amount to
     * "0", labels the round length, styles the sheet and sets BidNumber from the option, then
     * attaches the quantity, amount and submit listeners and shows the sheet. option must be one
     * of the strings passed by onClick or the colour listeners; any other string leaves BidNumber
     * with its previous value.
     */
    private void showBottomSheetDialog(String option) {
        bottomSheetDialog.setContentView(R.layout.ordercreate);
        colorlayout=bottomSheetDialog.findViewById(R.id.colorlayout);
        bottomSheetLayout=bottomSheetDialog.findViewById(R.id.travellertype1);
        cancel = bottomSheetDialog.findViewById(R.id.cancel);
        colorname = bottomSheetDialog.findViewById(R.id.colorname);
        totalprice = bottomSheetDialog.findViewById(R.id.totalprice);
        edtMoney = bottomSheetDialog.findViewById(R.id.edtMoney);
        // Setting "0" here does not fire the amount TextWatcher, because that watcher is attached
        // only later in this call.
        edtMoney.setText("0");
        selectedtime = bottomSheetDialog.findViewById(R.id.selectedtime);
        // SMID values "1" to "4" map to 1, 3, 5 and 10 minute labels; any other value, including
        // one set by a broadcast, leaves the layout's own text.
        if (SMID.equals(1) || SMID.equals("1")) {
            selectedtime.setText("1 minute");
        }
        if (SMID.equals(2) || SMID.equals("2")) {
            selectedtime.setText("3 minute");
        }
        if (SMID.equals(3) || SMID.equals("3")) {
            selectedtime.setText("5 minute");
        }
        if (SMID.equals(4) || SMID.equals("4")) {
            selectedtime.setText("10 minute");
        }
        tv_Minus = bottomSheetDialog.findViewById(R.id.tv_Minus);
        tv_Plus = bottomSheetDialog.findViewById(R.id.tv_Plus);
        tv_Quantity = bottomSheetDialog.findViewById(R.id.tv_Quantity);
        no1 = bottomSheetDialog.findViewById(R.id.no1);
        no5 = bottomSheetDialog.findViewById(R.id.no5);
        no10 = bottomSheetDialog.findViewById(R.id.no10);
        no20 = bottomSheetDialog.findViewById(R.id.no20);
        no50 = bottomSheetDialog.findViewById(R.id.no50);
        no100 = bottomSheetDialog.findViewById(R.id.no100);
        // Uses RechargeFragment's decimal filter, with arguments 7 and 2, to restrict what can be
        // typed as the amount.
        edtMoney.setFilters(new InputFilter[]{new RechargeFragment.DecimalDigitsInputFilter(7, 2)});
        // The amount was just set to "0", so the label reads "Total Price 0" before any quantity
        // or amount is chosen.
        totalprice.setText("Total Price " +edtMoney.getText().toString());
        String Slotnumber = slotnumber.getText().toString();
        // SlotNumber is read from slotnumber1 when the sheet opens and captured by the submit
        // listener. The bet therefore names the slot that was on screen at that moment, even if
        // the round changes while the sheet is open.
        String SlotNumber = slotnumber1.getText().toString();
        // The layout must contain this view; without it the method throws an AssertionError before
        // anything is shown.
        if (bottomSheetLayout == null) {
            throw new AssertionError();
        } else {
            // Colour choices send their own name as BidNumber, except that the violet button is
            // labelled and sent as "Blue".
            if(option.equals("Green")){
                colorlayout.setBackgroundResource(R.drawable.layout_bggreen);
                totalprice.setBackgroundResource(R.color.green);
                colorname.setText("Select Green");
                colorname.setTextColor(Color.GREEN);
                BidNumber = "Green";
            }
            if(option.equals("Violet")){
                colorlayout.setBackgroundResource(R.drawable.layout_bgviolet);
                totalprice.setBackgroundResource(R.color.violet);
                colorname.setText("Select Blue");
                colorname.setTextColor(Color.BLUE);
                BidNumber = "Blue";
            }
            if(option.equals("Red")){
                colorlayout.setBackgroundResource(R.drawable.layout_bgred);
                totalprice.setBackgroundResource(R.color.red);
                colorname.setText("Select Red");
                colorname.setTextColor(Color.RED);
                BidNumber = "Red";
            }
            // Odd digits 1, 3, 7 and 9 share the green style; the inner checks pick the label and
            // code.
            if(option.equals("1") || option.equals("3") || option.equals("7") || option.equals("9")){
                colorlayout.setBackgroundResource(R.drawable.layout_bggreen);
                totalprice.setBackgroundResource(R.color.green);
                colorname.setTextColor(Color.GREEN);
                if(option.equals("1")){
                    colorname.setText("Select 1");
                    BidNumber = "1";
                }
                if(option.equals("3")){
                    colorname.setText("Select 3");
                    BidNumber = "3";
                }
                if(option.equals("7")){
                    colorname.setText("Select 7");
                    BidNumber = "7";
                }
                if(option.equals("9")){
                    colorname.setText("Select 9");
                    BidNumber = "9";
                }

            }
            // Even digits 2, 4, 6 and 8 share the red style; the inner checks pick the label and
            // code.
            if(option.equals("2") || option.equals("4") || option.equals("6") || option.equals("8")) {
                colorlayout.setBackgroundResource(R.drawable.layout_bgred);
                totalprice.setBackgroundResource(R.color.red);
                colorname.setTextColor(Color.RED);
                if(option.equals("2")){
                    colorname.setText("Select 2");
                    BidNumber = "2" ;
                }
                if(option.equals("4")){
                    colorname.setText("Select 4");
                    BidNumber = "4";
                }
                if(option.equals("6")){
                    colorname.setText("Select 6");
                    BidNumber = "6";
                }
                if(option.equals("8")){
                    colorname.setText("Select 8");
                    BidNumber = "8";
                }
            }
            // 0 and 5 each have their own two-tone background; 0 is labelled in red and 5 in
            // green.
            if(option.equals("0")) {
                colorlayout.setBackgroundResource(R.drawable.layout_bgredpurplecircle1);
                totalprice.setBackgroundResource(R.color.red);
                colorname.setText("Select 0");
                colorname.setTextColor(Color.RED);
                BidNumber = "0";
            }
            if(option.equals("5")) {
                colorlayout.setBackgroundResource(R.drawable.layout_bgreenpurplecircle1);
                totalprice.setBackgroundResource(R.color.green);
                colorname.setText("Select 5");
                colorname.setTextColor(Color.GREEN);
                BidNumber = "5";
            }
            // The two size buttons send "SMALL" and "BIG" rather than a colour or digit.
            if(option.equals("Greenbtn")){
                colorlayout.setBackgroundResource(R.drawable.layout_bggreen);
                totalprice.setBackgroundResource(R.color.green);
                colorname.setText("Select SMALL");
                colorname.setTextColor(Color.GREEN);
                BidNumber = "SMALL";
            }
            if(option.equals("Yellowbtn")){
                colorlayout.setBackgroundResource(R.drawable.layout_bgyellow);
                totalprice.setBackgroundResource(R.color.yellow);
                colorname.setText("Select BIG");
                colorname.setTextColor(getActivity().getResources().getColor(R.color.yellow));
                BidNumber = "BIG";
            }
            // Raises the quantity by one and recomputes the total. The quantity text must parse as
            // an integer, or parseInt throws, and there is no upper limit.
            tv_Plus.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Get the current value in the quantity box
                    int quantity1 = Integer.parseInt(tv_Quantity.getText().toString().trim());
                    quantity1++;
                    // Display the new quantity value
                    tv_Quantity.setText(String.valueOf(quantity1));
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        // The total is quantity times amount, read as BigDecimal so that an amount
                        // with decimals stays exact. Example: quantity 5 and amount 100 show
                        // "Total Price 500", and amount 2.5 shows "Total Price 12.5". "0" + the
                        // amount reads an empty field or a lone "." as 0.
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                    // Only a quantity landing exactly on a chip value (1, 5, 10, 20, 50 or 100)
                    // moves the highlight; other values, such as 6, keep the last highlighted
                    // chip.
                    if(quantity1 == 1){
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if(quantity1 == 5){
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if(quantity1 == 10){
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if(quantity1 == 20){
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if(quantity1 == 50){
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if(quantity1 == 100){
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                }
            });

            // Set on Click Listener on the minus button
            tv_Minus.setOnClickListener(new View.OnClickListener() {
                // At quantity 1 a tap changes nothing, not even the total. From 2 upward it lowers
                // the quantity and recomputes the total the same way as the plus button.
                public void onClick(View v) {
                    // Get the current value in the quantity box
                    int quantity1 = Integer.parseInt(tv_Quantity.getText().toString().trim());
                    // Don't allow it to go below 1
                    if (quantity1 > 1) {
                        quantity1--;
                        // Display the new quantity value
                        tv_Quantity.setText(String.valueOf(quantity1));
                        if (edtMoney.getText().toString().equals("")) {
                            totalprice.setText("Total Price 0");
                        } else {
                            totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                        }
                        // Same highlight rule as the plus button: only exact chip values move it.
                        if(quantity1 == 1){
                            no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                            no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        }
                        if(quantity1 == 5){
                            no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                            no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        }
                        if(quantity1 == 10){
                            no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                            no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        }
                        if(quantity1 == 20){
                            no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                            no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        }
                        if(quantity1 == 50){
                            no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                            no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        }
                        if(quantity1 == 100){
                            no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                            no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                            no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        }
                    }
                }
            });
            // Recomputes the total on every change to the amount, including changes made by
            // setText from the amount chips, so typing and chip taps both keep the label in step.
            // Example: quantity 10 with an amount typed as 25 shows "Total Price 250".
            edtMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field shows 0 directly instead of going through BigDecimal.
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The quantity chips set the quantity directly and recompute the total without the
            // empty check used elsewhere; "0" + the amount reads an empty field as 0.
            no1.setOnClickListener(new View.OnClickListener() {
                // Each chip highlights itself, resets the other five to the blue border, sets the
                // quantity and recomputes the total. Example: chip 20 with amount 15 shows "Total
                // Price 300".
                @Override
                public void onClick(View v) {
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    tv_Quantity.setText("1");
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            });
            no5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    tv_Quantity.setText("5");
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            });
            no10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    tv_Quantity.setText("10");
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            });
            no20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    tv_Quantity.setText("20");
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            });
            no50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    tv_Quantity.setText("50");
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            });
            no100.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    tv_Quantity.setText("100");
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            });
            // The amount chips are looked up only here, inside the branch, because they belong to
            // the sheet layout set at the top of this method.
            add50 = bottomSheetDialog.findViewById(R.id.add_50);
            add100 = bottomSheetDialog.findViewById(R.id.add_100);
            add200 = bottomSheetDialog.findViewById(R.id.add_200);
            add500 = bottomSheetDialog.findViewById(R.id.add_500);
            add1000 = bottomSheetDialog.findViewById(R.id.add_1000);
            add2000 = bottomSheetDialog.findViewById(R.id.add_2000);
            // Each amount chip fills itself with the button background and white text, returns the
            // others to the white corner background with blue text, and writes a fixed amount;
            // this one writes 10. The TextWatcher already updates the total on setText, and the
            // check after it repeats the same computation. Example: quantity 5 then reads "Total
            // Price 50".
            add50.setOnClickListener(v -> {
                if (v == add50) {
                    add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                    add50.setTextColor(Color.parseColor("#FFFFFF"));
                    add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add100.setTextColor(Color.parseColor("#00B9F5"));
                    add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add200.setTextColor(Color.parseColor("#00B9F5"));
                    add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add500.setTextColor(Color.parseColor("#00B9F5"));
                    add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add1000.setTextColor(Color.parseColor("#00B9F5"));
                    add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add2000.setTextColor(Color.parseColor("#00B9F5"));
                    edtMoney.setText("10");
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                }
            });
            // Writes 100 as the amount, so quantity 10 reads "Total Price 1000".
            add100.setOnClickListener(v -> {
                if (v == add100) {
                    add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                    add100.setTextColor(Color.parseColor("#FFFFFF"));
                    add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add50.setTextColor(Color.parseColor("#00B9F5"));
                    add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add200.setTextColor(Color.parseColor("#00B9F5"));
                    add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add500.setTextColor(Color.parseColor("#00B9F5"));
                    add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add1000.setTextColor(Color.parseColor("#00B9F5"));
                    add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add2000.setTextColor(Color.parseColor("#00B9F5"));
                    edtMoney.setText("100");
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                }
            });
            // Writes 1 as the amount, so the total equals the quantity.
            add200.setOnClickListener(v -> {
                if (v == add200) {
                    add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                    add200.setTextColor(Color.parseColor("#FFFFFF"));
                    add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add50.setTextColor(Color.parseColor("#00B9F5"));
                    add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add100.setTextColor(Color.parseColor("#00B9F5"));
                    add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add500.setTextColor(Color.parseColor("#00B9F5"));
                    add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add1000.setTextColor(Color.parseColor("#00B9F5"));
                    add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add2000.setTextColor(Color.parseColor("#00B9F5"));
                    edtMoney.setText("1");
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                }
            });
            // Writes 500 as the amount.
            add500.setOnClickListener(v -> {
                if (v == add500) {
                    add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                    add500.setTextColor(Color.parseColor("#FFFFFF"));
                    add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add1000.setTextColor(Color.parseColor("#00B9F5"));
                    add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add2000.setTextColor(Color.parseColor("#00B9F5"));
                    add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add50.setTextColor(Color.parseColor("#00B9F5"));
                    add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add100.setTextColor(Color.parseColor("#00B9F5"));
                    add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add200.setTextColor(Color.parseColor("#00B9F5"));
                    edtMoney.setText("500");
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                }
            });
            // Writes 1000 as the amount.
            add1000.setOnClickListener(v -> {
                if (v == add1000) {
                    add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                    add1000.setTextColor(Color.parseColor("#FFFFFF"));
                    add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add500.setTextColor(Color.parseColor("#00B9F5"));
                    add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add2000.setTextColor(Color.parseColor("#00B9F5"));
                    add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add50.setTextColor(Color.parseColor("#00B9F5"));
                    add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add100.setTextColor(Color.parseColor("#00B9F5"));
                    add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add200.setTextColor(Color.parseColor("#00B9F5"));
                    edtMoney.setText("1000");
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                }
            });
            // Writes 2000 as the amount, so quantity 5 reads "Total Price 10000".
            add2000.setOnClickListener(v -> {
                if (v == add2000) {
                    add2000.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                    add2000.setTextColor(Color.parseColor("#FFFFFF"));
                    add500.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add500.setTextColor(Color.parseColor("#00B9F5"));
                    add1000.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add1000.setTextColor(Color.parseColor("#00B9F5"));
                    add50.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add50.setTextColor(Color.parseColor("#00B9F5"));
                    add100.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add100.setTextColor(Color.parseColor("#00B9F5"));
                    add200.setBackgroundDrawable(getResources().getDrawable(R.drawable.whitebg_corner));
                    add200.setTextColor(Color.parseColor("#00B9F5"));
                    edtMoney.setText("2000");
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price 0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }
                }
            });
            // Stretches the sheet's content to the full screen height reported by the system
            // resources.
            bottomSheetLayout.setMinimumHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            // Tapping the total submits the bet. It reads the quantity and strips the "Total Price
            // " prefix from the label, so the amount sent is the total, not the per-unit amount:
            // quantity 5 at 100 sends "500" with contractCount "5". The label must keep this exact
            // prefix, or the server gets the whole label text.
            totalprice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    String ContractCount = tv_Quantity.getText().toString();
                    String tp = totalprice.getText().toString();
                    TotalPrice = tp.replace("Total Price ", "");
                    // SMID and BidNumber are read from the fields at tap time; SlotNumber was
                    // fixed when the sheet opened.
                    createBet(SMID,BidNumber,TotalPrice,SlotNumber,ContractCount);
                }
            });
            bottomSheetDialog.show();
        }
    }
    /**
     * Fetches the available round lengths. The progress dialog shown here is hidden by
     * handleSlotList or handleError.
     */
    private void SlotList() {
        // When offline, this call sends no request and shows no dialog, so a dialog shown earlier
        // in onCreateView stays up until something else hides it.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            // A new Retrofit instance and service are built for each request, from the same base
            // address with the Gson and RxJava 2 adapters; every request method below does the
            // same.
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // The call runs on the IO scheduler and the result arrives on the main thread, which
            // the handlers need because they update views.
            mCompositeDisposable.add(requestInterface.Slotlist()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleSlotList, this::handleError));
        }
    }
    /**
     * Reads only the first element of the response list, which must contain at least one. A "true"
     * status with a non-empty slot list replaces the grid's items in place; an empty list or any
     * other status shows the same alert and hides the grid.
     */
    private void handleSlotList(ArrayList<SlotListModel> slotListModel) {
        if (slotListModel.get(0).getStatus().equals("true")) {
            layoutslots.setVisibility(View.VISIBLE);
            if(slotListModel.get(0).getSlots().size() == 0){
                progressDialog.hide();
                Constant.Alertdialog1(getActivity(),"Slot time not Available..",false);
                layoutslots.setVisibility(View.GONE);
            }else {
                progressDialog.hide();
                slotListDataModels.clear();
                slotListDataModels.addAll(slotListModel.get(0).getSlots());
                slotListAdapter.notifyDataSetChanged();
                layoutslots.setVisibility(View.VISIBLE);
            }
        }else{
            progressDialog.hide();
            Constant.Alertdialog1(getActivity(),"Slot time not Available..",false);
            layoutslots.setVisibility(View.GONE);
        }
    }
    /**
     * Switches the round length from a local broadcast. It stores the extras and renames the
     * header but sends no request itself. The new SMID takes effect at the next call that reads
     * the field, such as refresh, a page button or the bet sheet.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
// Get extra data included in the Intent
            SMID = intent.getStringExtra("SMID");
            Slotname = intent.getStringExtra("Slotname");
            Slottime = intent.getStringExtra("Slottime");
            slotname.setText(Slotname);
        }
    };
    /**
     * Requests one page of the chart list for the given id, using Pageno2 as the page. It shares
     * the game report endpoint with GameRecord and differs only in the page counter and the
     * handler.
     */
    public void ChartTren(String SlotmasterId) {
        if (Constant.isNetworkAvailable(getActivity())) {
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.gameReport(QuickStartPreferences.getString(getContext(), "trackid"),SlotmasterId,Pageno2.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleChartReport, this::handleError));
        }
    }
    /**
     * Expects at least one element. On a "true" status it stores the page total, shows the
     * "current/total" label and replaces the page button listeners, then fills or empties the
     * chart list.
     */
    private void handleChartReport(ArrayList<GameReportModel> gameReportModels) {
        if (gameReportModels.get(0).getStatus().equals("true")) {

            TotalPage2 = gameReportModels.get(0).getTotalPages();
            CurrentPage2 = gameReportModels.get(0).getCurrentPage();
            // Example: current page 2 of 5 shows "2/5".
            pagenumber2.setText(String.valueOf(gameReportModels.get(0).getCurrentPage() + "/" + gameReportModels.get(0).getTotalPages()));
            // The page listeners are replaced on every successful response, and until the first
            // one arrives the chart's page buttons have no listener. They page with the SMID
            // field, not the id this request used.
            nextpage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with TotalPage2 at 3, taps on pages 1 and 2 request pages 2 and 3,
                    // and a tap on page 3 only shows the last-page toast.
                    if (Pageno2 < TotalPage2) {
                        Pageno2++;
                        ChartTren(SMID);
                    } else {
                        Constant.toast(getActivity(), "It's the last page");
                    }
                }
            });
            previouspage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Pageno2 > 1) {
                        Pageno2--;
                        ChartTren(SMID);
                    } else {
                        Constant.toast(getActivity(), "It's the first page");
                    }
                }
            });
            // A non-empty page replaces the list in place and notifies the adapter. An empty page
            // hides the list and shows the no-data text but leaves the old rows in
            // chartReportDataModels.
            if (gameReportModels.get(0).getClosedslotlist().size() != 0) {
                chartReportDataModels.clear();
                chartReportDataModels.addAll(gameReportModels.get(0).getClosedslotlist());
                charttrenListAdapter.notifyDataSetChanged();
                datanotaval1.setVisibility(View.GONE);
                rv_charttrenlist.setVisibility(View.VISIBLE);
            } else {
                progressDialog.hide();
                datanotaval1.setVisibility(View.VISIBLE);
                rv_charttrenlist.setVisibility(View.GONE);
            }
        } else {
            // A status other than "true" shows the server message and keeps the list visible with
            // whatever rows it held.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), gameReportModels.get(0).getMessage(), false);
            datanotaval1.setVisibility(View.GONE);
            rv_charttrenlist.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Requests one page of the game record list with Pageno; handleGameReport processes the
     * response.
     */
    public void GameRecord(String SlotmasterId) {
        if (Constant.isNetworkAvailable(getActivity())) {
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.gameReport(QuickStartPreferences.getString(getContext(), "trackid"),SlotmasterId,Pageno.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleGameReport, this::handleError));
        }
    }
    /**
     * Same pattern as handleChartReport, for the game record list with Pageno and TotalPage.
     */
    private void handleGameReport(ArrayList<GameReportModel> gameReportModels) {
        // Expects at least one element, like handleChartReport.
        if (gameReportModels.get(0).getStatus().equals("true")) {
            TotalPage = gameReportModels.get(0).getTotalPages();
            CurrentPage = gameReportModels.get(0).getCurrentPage();
            pagenumber1.setText(String.valueOf(gameReportModels.get(0).getCurrentPage() + "/" + gameReportModels.get(0).getTotalPages()));
            nextpage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with TotalPage at 1, neither page button requests anything and each
                    // shows its toast.
                    if (Pageno < TotalPage) {
                        Pageno++;
                        GameRecord(SMID);
                    } else {
                        Constant.toast(getActivity(), "It's the last page");
                    }
                }
            });
            previouspage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Pageno > 1) {
                        Pageno--;
                        GameRecord(SMID);
                    } else {
                        Constant.toast(getActivity(), "It's the first page");
                    }
                }
            });

            if (gameReportModels.get(0).getClosedslotlist().size() != 0) {
                gameReportDataModels.clear();
                gameReportDataModels.addAll(gameReportModels.get(0).getClosedslotlist());
                gameRecordListAdapter.notifyDataSetChanged();
                datanotaval.setVisibility(View.GONE);
                rv_gamerecordlist.setVisibility(View.VISIBLE);
            } else {
                progressDialog.hide();
                datanotaval.setVisibility(View.VISIBLE);
                rv_gamerecordlist.setVisibility(View.GONE);
            }
        } else {
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), gameReportModels.get(0).getMessage(), false);
            datanotaval.setVisibility(View.GONE);
            rv_gamerecordlist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the running round for an id. Before the request it zeroes time, resets all three
     * page counters to 1 and cancels any countdown, so no live count runs until
     * handleCurrentSlotDetails answers. Without an attached activity or a network it does nothing,
     * not even the resets.
     */
    public void CurrentSlotDetails(String SlotmasterId) {
        if (getActivity() != null) {
            if (Constant.isNetworkAvailable(getActivity())) {
                // The progress dialog shown here is hidden by setTimer, by handleError or by a
                // status other than "true".
                progressDialog.show();
                time = 0;
                Pageno = 1;
                Pageno2 = 1;
                Pageno3 = 1;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // The lock popup is hidden only when a countdown exists to cancel.
                    timerpopuplayout.setVisibility(View.GONE);
                }
                RequestInterface requestInterface = new Retrofit.Builder()
                        .baseUrl(API.BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(RequestInterface.class);
                // Sends the tracking id stored in preferences under "trackid" together with the
                // round id.
                mCompositeDisposable.add(requestInterface.currentslotDetails(QuickStartPreferences.getString(getContext(), "trackid"),SlotmasterId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::handleCurrentSlotDetails, this::handleError));
            }
        }
    }
    /**
     * Expects at least one element. On a "true" status it shows the balance and slot numbers,
     * stores the remaining seconds and refreshes the three lists for the server's id. It then
     * either starts the countdown or asks for a new slot.
     */
    private void handleCurrentSlotDetails(ArrayList<CurrentSlotDetailsModel> slotDetailsModels) {
        if (slotDetailsModels.get(0).getStatus().equals("true")) {
            // The balance string is parsed and then formatted with at most two decimals:
            // "1234.567" shows "₹ 1234.57" and "100.0" shows "₹ 100". A value that does not parse
            // throws inside the subscriber, and RxJava 2 passes that to handleError.
            double balance = Double.parseDouble((slotDetailsModels.get(0).getData().getAvailablefund()));
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String formattedNumber = decimalFormat.format(balance);
            avlbalance.setText("₹ "+formattedNumber);
            // slotnumber shows S_no and slotnumber1 shows the slot number; the bet sheet reads
            // slotnumber1 to fill the request's sloteNumber.
            slotnumber.setText(slotDetailsModels.get(0).getData().getS_no());
            slotnumber1.setText(slotDetailsModels.get(0).getData().getSlotnumber());
            // parseInt throws on a countdown that is not an integer, and that error also ends in
            // handleError.
            time =  Integer.parseInt(slotDetailsModels.get(0).getData().getCountDownSec());
            String slotnumber = slotDetailsModels.get(0).getData().getSlotnumber();
            // These locals shadow the fields of the same names. The server's id is used for the
            // requests below and for the new countdown, while the SMID field is left unchanged.
            String SMID = slotDetailsModels.get(0).getData().getSMID();
            // The page counters were reset to 1 in CurrentSlotDetails, so each list reloads its
            // first page.
            MyBettingReport(SMID);
            GameRecord(SMID);
            ChartTren(SMID);
            // A nonzero countdown starts the timer for the running round. A zero countdown asks
            // the server to open a new slot. handleCreateNewSlot then calls CurrentSlotDetails again,
            // so the two calls repeat until the server reports a nonzero countdown or a status
            // other than "true".
            if (time != 0 && !slotDetailsModels.get(0).getData().getCountDownSec().equals("0")) {
                time = 0;
                time = Integer.parseInt(slotDetailsModels.get(0).getData().getCountDownSec());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    timerpopuplayout.setVisibility(View.GONE);
                }
                // setTimer reads time from the field, which holds the server's seconds at this
                // point.
                setTimer(slotnumber, SMID);
            } else {
                // The dialog stays shown through the new-slot request and the round reload that
                // follows it.
                progressDialog.show();
                Log.d("CurrentTime", String.valueOf(time));
                CreateNewSlot(slotnumber, SMID);
            }
        } else {
            // Any other status shows the server message. The countdown was already cancelled in
            // CurrentSlotDetails, so no count runs until a later reload.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), slotDetailsModels.get(0).getMessage(), false);
        }
    }
    /**
     * Starts a countdown of time seconds that ticks once a second. The display follows the time
     * field, decremented once per tick, rather than millisUntilFinished: with time 60 the ticks
     * show "0: 1: 0", then "0: 0: 59", and so on down to "0: 0: 1". When the decrement reaches 0
     * the timer is cancelled and the round reloaded, so onFinish runs only if the ticks run out
     * first.
     */
    private void setTimer(String Slotnumber, String SMID) {
        // The duration is time * 1000 computed as an int, which stays in range for countdowns up
        // to 2,147,483 seconds.
        countDownTimer = new CountDownTimer(time * 1000,1000){
            public void onTick(long millisUntilFinished){
                if(time >= 1) {
                    timer.setText(formatCountdown(time));
                    // At 10 the two timer texts read "1" and "0"; below 10 they read "0" and the
                    // single digit, so 7 reads "0" and "7". Above 10 the second text holds the
                    // whole number, such as "25", but this code makes the popup visible only from
                    // 5 down.
                    if(time == 10) {
                        timertext0.setText("1");
                        timertext1.setText("0");
                    } else {
                        timertext0.setText("0");
                        timertext1.setText(unpaddedDigit(time));
                    }
                    // Every tick above the last five seconds enables the popup and all betting
                    // buttons, so a round that follows a locked one unlocks on its first tick.
                    timerpopuplayout.setEnabled(true);
                    timertext0.setEnabled(true);
                    timertext1.setEnabled(true);
                    zero.setEnabled(true);
                    one.setEnabled(true);
                    two.setEnabled(true);
                    three.setEnabled(true);
                    four.setEnabled(true);
                    five.setEnabled(true);
                    six.setEnabled(true);
                    seven.setEnabled(true);
                    eight.setEnabled(true);
                    nine.setEnabled(true);
                    yellowbtn.setEnabled(true);
                    greenbtn.setEnabled(true);
                    green.setEnabled(true);
                    violet.setEnabled(true);
                    red.setEnabled(true);
                    // In the last five seconds, 5 down to 1, betting is locked: the popup appears,
                    // every betting button is disabled and an open bet sheet is closed. The sheet
                    // cannot be opened from these buttons again until a tick above 5 enables them.
                    if(time <= 5) {
                        progressDialog.hide();
                        timerpopuplayout.setVisibility(View.VISIBLE);
                        timerpopuplayout.setEnabled(false);
                        timertext0.setEnabled(false);
                        timertext1.setEnabled(false);
                        zero.setEnabled(false);
                        one.setEnabled(false);
                        two.setEnabled(false);
                        three.setEnabled(false);
                        four.setEnabled(false);
                        five.setEnabled(false);
                        six.setEnabled(false);
                        seven.setEnabled(false);
                        eight.setEnabled(false);
                        nine.setEnabled(false);
                        yellowbtn.setEnabled(false);
                        greenbtn.setEnabled(false);
                        green.setEnabled(false);
                        violet.setEnabled(false);
                        red.setEnabled(false);
                        if (bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        if (getActivity() != null) {
                            // start is called on each of these ticks, and the volume listener is
                            // replaced each time as well.
                            mp.start();
                            // A new listener is set on every tick in the last five seconds.
                            // muted starts true, so the first tap plays the sound and shows the
                            // volume icon. The next tap stops playback, dismisses the sheet and
                            // shows the muted icon.
                            volume.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (muted) {
                                        volume.setImageResource(R.drawable.volume);
                                        mp.start();
                                        muted = false;
                                    } else {
                                        volume.setImageResource(R.drawable.volumeoff);
                                        mp.stop();
                                        mp.prepareAsync();
                                        bottomSheetDialog.dismiss();
                                        muted = true;
                                    }
                                }
                            });
                        }
                    }
                    // The decrement comes after the display, so the tick that shows "0: 0: 1" is
                    // the one that brings time to 0 and reloads the round.
                    time--;
                    if (time == 0) {
                        if (getActivity() != null) {
                            // A stopped player is prepared again, so that the next round can
                            // start it.
                            mp.stop();
                            mp.prepareAsync();
                            // Cancelling first keeps this timer from ticking again or finishing
                            // after the reload has started a new one.
                            countDownTimer.cancel();
                            // Uses the SMID passed in, which is the server's id from
                            // handleCurrentSlotDetails.
                            CurrentSlotDetails(SMID);
                        }
                    }
                }
                else{
                    // Reached only when a tick finds time already below 1. It writes "00:00", one
                    // of the texts the poll in onCreateView reloads on, and unlocks the controls.
                    progressDialog.hide();
                    timer.setText("00:00");
                    timerpopuplayout.setEnabled(true);
                    timertext0.setEnabled(true);
                    timertext1.setEnabled(true);
                    zero.setEnabled(true);
                    one.setEnabled(true);
                    two.setEnabled(true);
                    three.setEnabled(true);
                    four.setEnabled(true);
                    five.setEnabled(true);
                    six.setEnabled(true);
                    seven.setEnabled(true);
                    eight.setEnabled(true);
                    nine.setEnabled(true);
                    yellowbtn.setEnabled(true);
                    greenbtn.setEnabled(true);
                    green.setEnabled(true);
                    violet.setEnabled(true);
                    red.setEnabled(true);
                }
            }
            // Runs only when the ticks end before time reaches 0. It shows "00:00", which the
            // poll, when running, picks up within 1500 ms to reload the round; it also hides the
            // popup and readies the player again.
            public void onFinish() {
                progressDialog.hide();
                timer.setText("00:00");
                timerpopuplayout.setVisibility(View.GONE);
                mp.stop();
                mp.prepareAsync();
            }
        }.start();
        // The timer has started, so the dialog shown by CurrentSlotDetails is hidden at once
        // rather than on the first tick.
        progressDialog.hide();
    }
    /**
     * Asks the server to open the next slot for this id. It is only called from handleCurrentSlotDetails,
     * when the countdown is zero.
     */
    public void CreateNewSlot(String Slotnumber, String SMID) {
        // When offline, no request is sent and the dialog shown by handleCurrentSlotDetails stays
        // up.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // Sends the slot number and id from the current-round response; handleCreateNewSlot
            // reloads the round with the id the server returns.
            mCompositeDisposable.add(requestInterface.createnewSlot(Slotnumber, SMID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleCreateNewSlot, this::handleError));
        }
    }
    /**
     * Expects at least one element. On a "true" status it reloads the round for the returned id;
     * any other status hides the dialog and shows the server message.
     */
    private void handleCreateNewSlot(ArrayList<CreateNewSlotModel> newSlotModels) {
        Log.d("Create Slot Response", newSlotModels.get(0).getSlotNumber());
        if (newSlotModels.get(0).getStatus().equals("true")) {
            progressDialog.show();
            // The returned id goes straight to CurrentSlotDetails, and the SMID field keeps its
            // previous value.
            String SMID = newSlotModels.get(0).getSMID();
            String slotnumber = newSlotModels.get(0).getSlotNumber();
            CurrentSlotDetails(SMID);
        } else {
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), newSlotModels.get(0).getMessage(), false);
        }
    }

    /**
     * Posts one bet as a JSON body through a plain Retrofit Call rather than the Rx pipeline, so
     * the call is not in mCompositeDisposable and onDestroyView does not cancel it. Retrofit
     * delivers the callbacks on the Android main thread, where they update the dialog and views.
     */
    private void createBet(String SMID,String BidNumber, String TotalAmt,String SlotNumber, String ContractCount ) {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            final JSONObject jsonObject = new JSONObject();
            try {
                SlotNumber.split("_");

                // The body carries the tracking id from preferences, the round id, the choice
                // code, the total amount, the slot number and the quantity, with BinddingTime sent
                // as an empty string.
                jsonObject.put("Trackid", QuickStartPreferences.getString(getContext(), "trackid"));
                jsonObject.put("BinddingTime", "");
                jsonObject.put("slotMasterID", SMID);
                jsonObject.put("BidColorname", BidNumber);
                jsonObject.put("Amount", TotalAmt);
                jsonObject.put("sloteNumber",SlotNumber);
                jsonObject.put("contractCount", ContractCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON object's text becomes the request body with the application/json media
            // type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Call<ArrayList<BettingModel>> call = requestInterface.betting(requestBody);
            call.enqueue(new Callback<ArrayList<BettingModel>>() {
                             @Override
                             public void onResponse(Call<ArrayList<BettingModel>> call, Response<ArrayList<BettingModel>> response) {
                                 // Logs the request body that was sent, not the response.
                                 Log.e("ContentValues", "response : " + jsonObject.toString());
                                 progressDialog.hide();
                                 // A non-2xx response only hides the dialog; no message is shown.
                                 if (response.isSuccessful()) {
                                     ArrayList<BettingModel> checkStatusModel = response.body();
                                     // Expects at least one element in the response body.
                                     if (checkStatusModel.get(0).getStatus().equals("true")) {
                                         Constant.Alertdialog1(getActivity(), checkStatusModel.get(0).getMessage(),false);
                                         // A successful bet reloads the round, which cancels the
                                         // countdown, restarts it from the server's seconds and
                                         // resets every list to page 1. handleCurrentSlotDetails
                                         // then requests the three lists again, so they are
                                         // fetched twice after each bet.
                                         CurrentSlotDetails(SMID);
                                         MyBettingReport(SMID);
                                         GameRecord(SMID);
                                         ChartTren(SMID);
                                     } else {
                                         Constant.Alertdialog(getActivity(), checkStatusModel.get(0).getMessage(),false);
                                     }
                                 }
                             }
                             @Override
                             public void onFailure(Call<ArrayList<BettingModel>> call, Throwable t) {
                                 // Network or conversion failures hide the dialog and show a
                                 // toast.
                                 progressDialog.hide();
                                 Constant.toast(getContext(), "Network Connection Problem");
                             }
                         }
            );
        }
    }
    /**
     * Requests one page of the user's own bets for the id with Pageno3; handleBettingReport
     * processes the response.
     */
    public void MyBettingReport(String SlotmasterId) {
        if (Constant.isNetworkAvailable(getActivity())) {
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.userBiddingReport(QuickStartPreferences.getString(getContext(), "trackid"),SlotmasterId,Pageno3.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleBettingReport, this::handleError));
        }
    }
    /**
     * Follows the same pattern as the other report handlers but reads its page totals and rows
     * from getData(). Unlike the other two, it does not hide the progress dialog on any path.
     */
    private void handleBettingReport(ArrayList<UserBiddingReportModel> bettingReportModels) {
        Log.d("handleBettingReport: ", bettingReportModels.toString());
        if (bettingReportModels.get(0).getStatus().equals("true")) {
            TotalPage3 = bettingReportModels.get(0).getData().getTotalPages();
            CurrentPage3 = bettingReportModels.get(0).getData().getCurrentPage();
            pagenumber3.setText(String.valueOf(bettingReportModels.get(0).getData().getCurrentPage() + "/" +
                    bettingReportModels.get(0).getData().getTotalPages()));
            nextpage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages with the SMID field and stops at TotalPage3.
                    if (Pageno3 < TotalPage3) {
                        Pageno3++;
                        MyBettingReport(SMID);
                    } else {
                        Constant.toast(getActivity(), "It's the last page");
                    }
                }
            });
            previouspage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Pageno3 > 1) {
                        Pageno3--;
                        MyBettingReport(SMID);
                    } else {
                        Constant.toast(getActivity(), "It's the first page");
                    }
                }
            });

            // An empty page hides the list and shows the no-data text, leaving the previous rows
            // in myBetReportDataModels.
            if (bettingReportModels.get(0).getData().getAll().size() != 0) {
                myBetReportDataModels.clear();
                myBetReportDataModels.addAll(bettingReportModels.get(0).getData().getAll());
                myBetRecordListAdapter.notifyDataSetChanged();
                datanotaval2.setVisibility(View.GONE);
                rv_mygameRecordlist.setVisibility(View.VISIBLE);
            } else {
                datanotaval2.setVisibility(View.VISIBLE);
                rv_mygameRecordlist.setVisibility(View.GONE);
            }
        } else {
            Constant.Alertdialog(getActivity(), bettingReportModels.get(0).getMessage(), false);
            datanotaval2.setVisibility(View.GONE);
            rv_mygameRecordlist.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Error path for every Rx request: it closes the progress dialog if it is showing and drops
     * the error without a message or log.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
