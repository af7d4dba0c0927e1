/*
 * Runs one betting screen. It shows the current slot's countdown and the balance, a grid of slots,
 * and three paged report lists. It also collects bets in a bottom sheet and posts them to the
 * server. Control loops through the server: CurrentSlotDetails asks for the current slot, and
 * handleCurrentSlotDetails requests the three reports. It then starts a local countdown, or asks
 * CreateNewSlot for the next slot, whose handler calls CurrentSlotDetails again. When the
 * countdown reaches zero it calls CurrentSlotDetails itself, and a 1.5-second poll of the timer
 * text can trigger the same reload. The callbacks share state held in fields: the slot master id,
 * the remaining seconds, one page counter per report, the single CountDownTimer and the
 * MediaPlayer. Rx requests go into one CompositeDisposable, which onDestroyView clears along with
 * the receiver, poll, timer and player.
 */
package com.calrenia.Fragment;

import android.annotation.SuppressLint;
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

import com.calrenia.Adapter.ChartTrenListAdapter1;
import com.calrenia.Adapter.GameRecordListAdapter1;
import com.calrenia.Adapter.MyBetRecordListAdapter;
import com.calrenia.Adapter.SlotListAdapter1;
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

public class JackPotBetFragment extends Fragment implements View.OnClickListener {
    /**
     * The three color choices of radiogroup1. A check change and a plain click both open the bet
     * sheet for the chosen color, and each is disabled during the last five seconds of a round.
     */
    private RadioButton green,violet,red;
    /**
     * timer holds the text that setTimer writes each second and that the poll reads back to detect
     * a finished round. slotnumber1 holds the slot number that the bet sheet sends with each bet,
     * while slotnumber shows a separate serial value from the same response.
     */
    TextView timer,slotnumber,slotnumber1,slotname,avlbalance,withdrawa,recharge,tv_Plus,tv_Minus,tv_Quantity,selectedtime;
    /**
     * The three tabs of radiogroup2. The checked tab decides which of the game-record, chart and
     * my-bet layouts is visible.
     */
    private RadioButton gamerecord,charttren,mygamerecord;
    ImageView volume,refresh;
    LinearLayout gamerecordlayout,charttrenlayout,mygameRecordlayout,timerpopuplayout,colorlayout;
    FrameLayout  bottomSheetLayout;
    /**
     * Created already prepared. Every stop() later in the code is followed by prepareAsync(), so
     * that the next round can call start() again. onDestroyView releases it.
     */
    MediaPlayer mp;
    LinearLayout layoutslots,layoutgamerecordpagination,layoutcharttrenpagination,layoutmygamepagination;
    CustomProgressDialog progressDialog;
    private RadioGroup radiogroup1,radiogroup2;
    RecyclerView rv_timelotlist,rv_gamerecordlist,rv_charttrenlist,rv_mygameRecordlist;
    private GameRecordListAdapter1 gameRecordListAdapter;
    private ChartTrenListAdapter1 charttrenListAdapter;
    private MyBetRecordListAdapter myBetRecordListAdapter;
    /**
     * The digit views and the two big/small buttons use this fragment as their click listener, and
     * onClick maps each one to a bet choice. The no* views are quantity presets inside the bet
     * sheet, looked up again each time the sheet is built.
     */
    TextView zero,one,two,three,four,five,six,seven,eight,nine,yellowbtn,greenbtn,no5,no1,no10,no20,no50,no100;
    /**
     * These views, apart from announcemsg and the two timer popup digits, live inside the bet
     * sheet. showBottomSheetDialog reassigns them each time it inflates the sheet, so they always
     * point at the sheet's current content.
     */
    TextView add50,add100,add200,add500,add1000,add2000,cancel,announcemsg,colorname,totalprice,timertext0,timertext1;
    EditText edtMoney;
    ImageView previouspage1,nextpage1,previouspage2,nextpage2,previouspage3,nextpage3;
    TextView pagenumber1,pagenumber2,pagenumber3,datanotaval,datanotaval1,datanotaval2;

    /**
     * One dialog instance serves every bet. Its content is replaced on each showBottomSheetDialog
     * call, and setTimer dismisses it when the last five seconds begin.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Read and flipped only by the volume listener that setTimer installs. While true, the next
     * click on the volume icon starts the alert sound and sets it to false. While false, the next
     * click stops the sound and sets it back to true.
     */
    private boolean muted = true;
    int edtMoneyInt = 0;
    /**
     * At most one countdown is meant to run. CurrentSlotDetails and handleCurrentSlotDetails
     * cancel the previous one before setTimer replaces it, and onDestroyView cancels whatever is
     * left.
     */
    CountDownTimer countDownTimer;

    private SlotListAdapter1 slotListAdapter;
    /**
     * The adapters keep these list objects for good. Handlers therefore clear and refill them in
     * place and then notify, and never assign a new list.
     */
    private ArrayList<SlotListDataModel> slotListDataModels = new ArrayList<>();
    private ArrayList<GameReportDataModel> gameReportDataModels = new ArrayList<>();
    private ArrayList<GameReportDataModel> chartReportDataModels = new ArrayList<>();
    private ArrayList<BiddingReportDataElementModel> myBetReportDataModels = new ArrayList<>();
    /**
     * SMID starts as "1". The broadcast receiver overwrites it, and refresh, the timer poll,
     * onResume and the paging buttons all send it. BidNumber holds the choice made by the latest
     * showBottomSheetDialog call. TotalPrice holds the total taken from the sheet's price text
     * when a bet is confirmed.
     */
    public String SMID="1",Slotname,Slottime,BidNumber="",TotalPrice="";
    /**
     * Pageno, Pageno2 and Pageno3 are the 1-based pages requested for the game record, chart and
     * my-bet lists. The matching TotalPage fields come from the last response and cap the
     * next-page buttons. CurrentSlotDetails resets all three page numbers to 1.
     */
    Integer Pageno = 1,TotalPage;
    Integer CurrentPage,Pageno2 = 1,TotalPage2,CurrentPage2,Pageno3 = 1,TotalPage3,CurrentPage3;
    /**
     * Holds every Rx request this fragment starts. createBet's Retrofit Call is not added to it.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Seconds left in the current round. handleCurrentSlotDetails sets it from the server
     * countdown, setTimer lowers it by one per tick, and CurrentSlotDetails zeroes it before each
     * reload.
     */
    private int time = 0;
    /**
     * The handler and runnable for the timer-text poll, kept so that onDestroyView can remove the
     * pending callback.
     */
    private Handler handler;
    private Runnable runnable;

    private final int API_CALL_INTERVAL = 1000;
    private Handler apiCallHandler = new Handler();

    public JackPotBetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        View view =  inflater.inflate(R.layout.fragment_jack_pot_bet, container, false);
        // Created before any request is made, since every Rx request adds itself to it. A new
        // instance is made whenever the view is created again.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getContext(),R.drawable.custom_progress_layout);
        // Built from the hosting activity, so the sheet appears over the whole screen. Its content
        // is set later, on each showBottomSheetDialog call.
        bottomSheetDialog = new BottomSheetDialog(getActivity());

        announcemsg = view.findViewById(R.id.announcemsg);
        // A TextView runs its marquee scroll only while it is selected or focused, so the
        // announcement is selected to keep it moving.
        announcemsg.setSelected(true);
        avlbalance=view.findViewById(R.id.avlbalance);
        slotnumber=view.findViewById(R.id.slotnumber);
        slotnumber1=view.findViewById(R.id.slotnumber1);
        slotname=view.findViewById(R.id.slotname);
        previouspage1=view.findViewById(R.id.previouspage1);
        nextpage1=view.findViewById(R.id.nextpage1);
        pagenumber1=view.findViewById(R.id.pagenumber1);
        previouspage2=view.findViewById(R.id.previouspage2);
        nextpage2=view.findViewById(R.id.nextpage2);
        pagenumber2=view.findViewById(R.id.pagenumber2);
        previouspage3=view.findViewById(R.id.previouspage3);
        nextpage3=view.findViewById(R.id.nextpage3);
        pagenumber3=view.findViewById(R.id.pagenumber3);
        layoutslots=view.findViewById(R.id.layoutslots);
        layoutgamerecordpagination=view.findViewById(R.id.layoutgamerecordpagination);
        layoutcharttrenpagination=view.findViewById(R.id.layoutcharttrenpagination);
        layoutmygamepagination=view.findViewById(R.id.layoutmygamepagination);
        gamerecordlayout=view.findViewById(R.id.gamerecordlayout);
        charttrenlayout=view.findViewById(R.id.charttrenlayout);
        mygameRecordlayout=view.findViewById(R.id.mygameRecordlayout);
        // The sound that setTimer plays during the last five seconds of a round.
        mp = MediaPlayer.create(getActivity(), R.raw.sample);
        timer = view.findViewById(R.id.timer);
        timerpopuplayout=view.findViewById(R.id.timerpopuplayout);
        timertext0=view.findViewById(R.id.timertext0);
        timertext1=view.findViewById(R.id.timertext1);
        withdrawa=view.findViewById(R.id.withdrawa);
        recharge=view.findViewById(R.id.recharge);
        volume=view.findViewById(R.id.volume);
        refresh=view.findViewById(R.id.refresh);
        rv_gamerecordlist=view.findViewById(R.id.rv_gamerecordlist);
        rv_charttrenlist=view.findViewById(R.id.rv_charttrenlist);
        rv_mygameRecordlist=view.findViewById(R.id.rv_mygameRecordlist);
        datanotaval=view.findViewById(R.id.datanotaval);
        datanotaval1=view.findViewById(R.id.datanotaval1);
        datanotaval2=view.findViewById(R.id.datanotaval2);
        rv_timelotlist=view.findViewById(R.id.rv_timelotlist);
        radiogroup1=view.findViewById(R.id.radiogroup1);
        radiogroup2=view.findViewById(R.id.radiogroup2);
        green=view.findViewById(R.id.green);
        violet=view.findViewById(R.id.violet);
        red=view.findViewById(R.id.red);
        gamerecord=view.findViewById(R.id.gamerecord);
        charttren=view.findViewById(R.id.charttren);
        mygamerecord=view.findViewById(R.id.mygamerecord);

        zero=view.findViewById(R.id.zero);
        one=view.findViewById(R.id.one);
        two=view.findViewById(R.id.two);
        three=view.findViewById(R.id.three);
        four=view.findViewById(R.id.four);
        five=view.findViewById(R.id.five);
        six=view.findViewById(R.id.six);
        seven=view.findViewById(R.id.seven);
        eight=view.findViewById(R.id.eight);
        nine=view.findViewById(R.id.nine);
        yellowbtn=view.findViewById(R.id.yellowbtn);
        greenbtn=view.findViewById(R.id.greenbtn);
        // Listens for local broadcasts with the action "custom-message". Each one switches the
        // slot master id and the shown slot name. It is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));


        // The chart and game-record adapters each have their own backing list, which only their
        // own report response refills before notifying that adapter.
        charttrenListAdapter=new ChartTrenListAdapter1(chartReportDataModels, getContext());
        rv_charttrenlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_charttrenlist.setAdapter(charttrenListAdapter);
        rv_charttrenlist.setItemAnimator(new DefaultItemAnimator());

        gameRecordListAdapter =new GameRecordListAdapter1(gameReportDataModels, getContext());
        rv_gamerecordlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_gamerecordlist.setAdapter(gameRecordListAdapter);
        rv_gamerecordlist.setItemAnimator(new DefaultItemAnimator());

        // The my-bet list is refilled only by handleBettingReport, from the "all" list nested in
        // the report data.
        myBetRecordListAdapter=new MyBetRecordListAdapter(myBetReportDataModels, getContext());
        rv_mygameRecordlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_mygameRecordlist.setAdapter(myBetRecordListAdapter);
        rv_mygameRecordlist.setItemAnimator(new DefaultItemAnimator());

        // The slot adapter gets this fragment as a third argument besides the list and context.
        // The grid lays slots out four to a row.
        slotListAdapter =new SlotListAdapter1(slotListDataModels,  getContext(),this);
        rv_timelotlist.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        rv_timelotlist.setAdapter(slotListAdapter);
        rv_timelotlist.setItemAnimator(new DefaultItemAnimator());

        withdrawa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // replace() swaps this screen for the withdraw screen inside fragmentContainer.
                // The transaction is not added to the back stack, so Back does not undo it.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new WithdrawFragment());
                ft.commit();
            }
        });

        recharge.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same swap as withdraw, but to the recharge screen and likewise kept off the back
                // stack.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentContainer, new RechargeFragment());
                ft.commit();
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // CurrentSlotDetails cancels the running countdown, resets all page numbers to 1
                // and fetches the slot again, and SlotList reloads the slot grid.
                CurrentSlotDetails(SMID);
                SlotList();
            }
        });

        // Opens the bet sheet for whichever color is now checked. Tapping a button that is already
        // checked fires no check change, so the click listeners below reopen the sheet in that
        // case.
        radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if(green.isChecked()){
                    showBottomSheetDialog("Green");

                }
                if(violet.isChecked()){
                    showBottomSheetDialog("Violet");

                }
                if(red.isChecked()){
                    showBottomSheetDialog("Red");

                }
            }
        });

        // Handles taps on a color whether or not its check state changes.
        green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog("Green");
            }
        });
        violet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog("Violet");
            }
        });
        red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog("Red");
            }
        });


        // Styles the checked tab with the red border and the other two with the blue border. It
        // then shows only the matching list layout. Only the game-record pagination bar is toggled
        // here, and it shows just with the game-record tab.
        radiogroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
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

        // The check needs an attached activity and a network. If the timer already shows a
        // finished-round value, such as "00:00" or the last "0: 0: 1" tick, the slot is requested
        // at once. The poll set up below repeats the same test.
        if (getActivity() != null && Constant.isNetworkAvailable(getActivity())) {
            if (timer.getText().toString().equals("0 0 : 0 0") || timer.getText().toString().equals("00:00")||
                    timer.getText().toString().equals("0: 0: 1")||timer.getText().toString().equals("0:0:1")) {
                CurrentSlotDetails(SMID);
            }

            // Poll the timer text and reload the current slot once it has run out
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    // The polled text matches either "0: 0: 1" (the last value formatCountdown
                    // produces) or "00:00" (written by onFinish and the time < 1 branch). Both
                    // mean the round has run out, so the current slot is requested again. The
                    // runnable re-posts itself every 1500 ms, no matter what the text says,
                    // until onDestroyView removes it.
                    if (timer.getText().toString().equals("0 0 : 0 0") || timer.getText().toString().equals("00:00")||
                            timer.getText().toString().equals("0: 0: 1")||timer.getText().toString().equals("0:0:1")) {
                        CurrentSlotDetails(SMID);
                    }
                    handler.postDelayed(this, 1500);
                }
            };
            // The first check runs 1500 ms after the view is created. Later checks are scheduled
            // by the runnable itself.
            handler.postDelayed(runnable, 1500);
        }

        // Each of these views goes through this fragment's onClick, which compares the clicked
        // view by identity to pick the bet choice.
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
        // Shown before the slot list loads. SlotList also shows it, and handleSlotList hides it in
        // every branch.
        progressDialog.show();
        // On the first display onResume runs after this and requests the slot list again, along
        // with the current slot details.
        SlotList();

        return view;
    }


    /**
     * Each time the fragment becomes visible again, the current slot is reloaded. The countdown is
     * restarted from the server's value, the page numbers go back to 1, and the slot grid is
     * fetched again.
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
        // Disposes every Rx request still pending, so its handler no longer runs against views
        // that are being destroyed.
        mCompositeDisposable.clear();
        // After release the player cannot be used again. onCreateView creates a new one if the
        // view is rebuilt.
        mp.release();
    }

    /**
     * Takes the slot master id, slot name and slot time from the broadcast extras and shows the
     * name at once. It starts no request. The new SMID is used by the next refresh, poll hit,
     * resume or paging request.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            SMID= intent.getStringExtra("SMID");
            Slotname=intent.getStringExtra("Slotname");
            Slottime=intent.getStringExtra("Slottime");
            slotname.setText(Slotname);

        }
    };

    /**
     * Splits a count of seconds into hours, minutes and seconds, with no zero padding. For
     * example, 3725 gives hour 1, temp 125, mins 2, second 5, so "1: 2: 5". A value of 1 gives "0:
     * 0: 1", one of the texts the poll treats as a finished round.
     */
    public String formatCountdown(int number) {
        int hour = number / 3600;
        int temp = number - hour * 3600;
        int mins = temp / 60;
        temp = temp - mins * 60;
        int second = temp;

        return hour + ": " + mins + ": " + second;
    }

    /**
     * Pads a number to two digits. For example, 7 gives "07" and 12 gives "12". Every value up to
     * 9 takes the "0" prefix, including negatives, so -3 gives "0-3".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Both branches produce the plain decimal text. For example, 7 gives "7" and 60 gives "60".
     * setTimer uses it for the second popup digit.
     */
    public String unpaddedDigit(int number) {
        return number <= 9 ? "" + number : String.valueOf(number);
    }

    /**
     * Maps the clicked view to the string that showBottomSheetDialog switches on. Digits pass "0"
     * to "9", while the yellow and green buttons pass "Yellowbtn" and "Greenbtn". A view that
     * matches none of them opens nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == zero) {
            showBottomSheetDialog("0");
        }

        if (view == one) {
            showBottomSheetDialog("1");
        }
        if (view == two) {
            showBottomSheetDialog("2");
        }
        if (view == three) {
            showBottomSheetDialog("3");
        }
        if (view == four) {
            showBottomSheetDialog("4");
        }
        if (view == five) {
            showBottomSheetDialog("5");
        }
        if (view == six) {
            showBottomSheetDialog("6");
        }
        if (view == seven) {
            showBottomSheetDialog("7");
        }
        if (view == eight) {
            showBottomSheetDialog("8");
        }
        if (view == nine) {
            showBottomSheetDialog("9");
        }
        if (view == yellowbtn) {
            showBottomSheetDialog("Yellowbtn");
        }
        if (view == greenbtn) {
            showBottomSheetDialog("Greenbtn");
        }
    }

    /**
     * Inflates the bet form into the shared sheet on each call, so every view and listener below
     * is fresh. The amount starts at "0", and the quantity starts at the layout's default. The
     * argument s picks the colors, the label and BidNumber. If s matches none of the cases,
     * BidNumber keeps its value from the previous call.
     */
    @SuppressLint("ResourceAsColor")
    private void showBottomSheetDialog(String s) {
        bottomSheetDialog.setContentView(R.layout.ordercreate);
        colorlayout = bottomSheetDialog.findViewById(R.id.colorlayout);
        bottomSheetLayout = bottomSheetDialog.findViewById(R.id.travellertype1);
        cancel = bottomSheetDialog.findViewById(R.id.cancel);
        colorname = bottomSheetDialog.findViewById(R.id.colorname);
        totalprice = bottomSheetDialog.findViewById(R.id.totalprice);

        edtMoney = bottomSheetDialog.findViewById(R.id.edtMoney);
        // The form always opens with amount "0", so the total starts at 0 until an amount preset
        // or typed value replaces it.
        edtMoney.setText("0");

        selectedtime = bottomSheetDialog.findViewById(R.id.selectedtime);
        // Labels the round length from the slot master id: "1" to "4" give 1, 3, 5 and 10 minutes.
        // Any other id leaves the layout's own text in place.
        if (SMID.equals(1)||SMID.equals("1")) {
            selectedtime.setText("1 minute");
        }
        if (SMID.equals(2)||SMID.equals("2")) {
            selectedtime.setText("3 minute");
        }
        if (SMID.equals(3)||SMID.equals("3")) {
            selectedtime.setText("5 minute");
        }
        if (SMID.equals(4)||SMID.equals("4")) {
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
        // The decimal-digits filter from RechargeFragment, built with 7 and 2, limits what can be
        // typed into the amount field.
        InputFilter[] filters = new InputFilter[]{new RechargeFragment.DecimalDigitsInputFilter(7, 2)};
        edtMoney.setFilters(filters);
        // The price text doubles as the confirm button. Its "Total Price " prefix is stripped
        // again when a bet is confirmed, so both places must use the same prefix.
        totalprice.setText("Total Price " + edtMoney.getText().toString());

        slotnumber.getText().toString();
        // The slot number is read when the sheet opens, not when the bet is confirmed, and that
        // captured value is sent with the bet.
        String SlotNumber = slotnumber1.getText().toString();
        // The form must contain the travellertype1 frame, because its height is set further down.
        // Without it the sheet stops here with an error.
        if (bottomSheetLayout == null) {
            throw new AssertionError();
        }


        // Violet below is sent to the server as "Blue" and labelled "Select Blue". Green and Red
        // keep their own names as the bid.
        if (s.equals("Green")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bggreen);
            totalprice.setBackgroundResource(R.color.green);
            colorname.setText("Select Green");
            colorname.setTextColor(Color.GREEN);

            BidNumber = "Green";
        }
        if (s.equals("Violet")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bgviolet);
            totalprice.setBackgroundResource(R.color.violet);
            colorname.setText("Select Blue");
            colorname.setTextColor(Color.BLUE);
            BidNumber = "Blue";

        }

        if (s.equals("Red")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bgred);
            totalprice.setBackgroundResource(R.color.red);
            colorname.setText("Select Red");
            colorname.setTextColor(Color.RED);
            BidNumber = "Red";
        }
        // Odd digits other than 5 share the green styling. Each one sends its own digit as the
        // bid.
        if (s.equals("1") || s.equals("3") || s.equals("7") || s.equals("9")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bggreen);
            totalprice.setBackgroundResource(R.color.green);
            colorname.setTextColor(Color.GREEN);

            if (s.equals("1")) {
                colorname.setText("Select 1");
                BidNumber = "1";
            }
            if (s.equals("3")) {
                colorname.setText("Select 3");
                BidNumber = "3";
            }
            if (s.equals("7")) {
                colorname.setText("Select 7");
                BidNumber = "7";
            }
            if (s.equals("9")) {
                colorname.setText("Select 9");
                BidNumber = "9";
            }
        }
        // Even digits other than 0 share the red styling, with the digit itself as the bid.
        if (s.equals("2") || s.equals("4") || s.equals("6") || s.equals("8")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bgred);
            totalprice.setBackgroundResource(R.color.red);
            colorname.setTextColor(Color.RED);
            if (s.equals("2")) {
                colorname.setText("Select 2");
                BidNumber = "2";
            }
            if (s.equals("4")) {
                colorname.setText("Select 4");
                BidNumber = "4";
            }
            if (s.equals("6")) {
                colorname.setText("Select 6");
                BidNumber = "6";
            }
            if (s.equals("8")) {
                colorname.setText("Select 8");
                BidNumber = "8";
            }
        }
        // 0 and 5 get their own two-tone backgrounds. 0 uses a red price bar and 5 uses a green
        // one.
        if (s.equals("0")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bgredpurplecircle1);
            totalprice.setBackgroundResource(R.color.red);
            colorname.setText("Select 0");
            colorname.setTextColor(Color.RED);
            BidNumber = "0";
        }
        if (s.equals("5")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bgreenpurplecircle1);
            totalprice.setBackgroundResource(R.color.green);
            colorname.setText("Select 5");
            colorname.setTextColor(Color.GREEN);
            BidNumber = "5";
        }

        // The green button bids "SMALL" and the yellow button bids "BIG". The BIG label color
        // comes from the app's yellow resource rather than a Color constant.
        if (s.equals("Greenbtn")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bggreen);
            totalprice.setBackgroundResource(R.color.green);
            colorname.setText("Select SMALL");
            colorname.setTextColor(Color.GREEN);
            BidNumber = "SMALL";
        }
        if (s.equals("Yellowbtn")) {
            colorlayout.setBackgroundResource(R.drawable.layout_bgyellow);
            totalprice.setBackgroundResource(R.color.yellow);
            colorname.setText("Select BIG");
            colorname.setTextColor(getActivity().getResources().getColor(R.color.yellow));
            BidNumber = "BIG";
        }
        // Raises the quantity by one with no upper limit. It recomputes the total and highlights
        // the preset chip that equals the new quantity, if there is one. For example, going from 4
        // to 5 highlights the 5 chip, while going from 5 to 6 leaves the 5 chip highlighted. The
        // quantity text must hold an integer, or parseInt throws.
        tv_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = Integer.parseInt(String.valueOf(tv_Quantity.getText().toString().trim()));
                quantity = quantity + 1;

                tv_Quantity.setText(String.valueOf(quantity));
                if (edtMoney.getText().toString().equals("")) {
                    totalprice.setText("Total Price 0");
                } else {
                    // The total is quantity times amount, read as BigDecimal so that an amount
                    // with decimals stays exact. For example, quantity 5 and amount 100 give
                    // "Total Price 500", and amount 2.5 gives "Total Price 12.5". "0" + the amount
                    // reads an empty field or a lone "." as 0.
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
                if (quantity ==  1) {
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                }
                if (quantity ==  5) {
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                }
                if (quantity == 10) {
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                }
                if (quantity ==  20) {
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                }
                if (quantity ==  50) {
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                }
                if (quantity ==  100) {
                    no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                    no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                }
            }
        });
        // Lowers the quantity by one but never below 1. At 1 the click changes nothing, neither
        // the quantity, the total nor the chip highlight. After a change the total and chip follow
        // the same rules as the plus button.
        tv_Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = Integer.parseInt(String.valueOf(tv_Quantity.getText().toString().trim()));
                if (quantity > 1) {
                    quantity = quantity - 1;
                    tv_Quantity.setText(String.valueOf(quantity));
                    if (edtMoney.getText().toString().equals("")) {
                        totalprice.setText("Total Price " + "0");
                    } else {
                        totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                    }

                    if (quantity ==  1) {
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if (quantity ==  5) {
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if (quantity == 10) {
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if (quantity ==  20) {
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if (quantity ==  50) {
                        no50.setBackground(getActivity().getDrawable(R.drawable.layout_bgredborder));
                        no1.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no5.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no10.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no20.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                        no100.setBackground(getActivity().getDrawable(R.drawable.layout_bgblueborder));
                    }
                    if (quantity ==  100) {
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

        // Recomputes the total on every edit of the amount, including the setText calls made by
        // the amount presets. An emptied field shows "Total Price 0".
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtMoney.getText().toString().equals("")) {
                    totalprice.setText("Total Price " + "0");
                } else {
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each quantity chip highlights itself, resets the others to the blue border and sets the
        // quantity to its value. The total is then quantity times amount. For example, chip 20
        // with amount 100 gives "Total Price 2000". There is no empty check here, but prefixing
        // the amount with "0" turns an empty field into 0.
        no1.setOnClickListener(new View.OnClickListener() {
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

        // The six amount presets. Their ids name one set of values, but the click handlers below
        // set the amounts 10, 100, 1, 500, 1000 and 2000 in that order.
        add50=bottomSheetDialog.findViewById(R.id.add_50);
        add100=bottomSheetDialog.findViewById(R.id.add_100);
        add200=bottomSheetDialog.findViewById(R.id.add_200);
        add500=bottomSheetDialog.findViewById(R.id.add_500);
        add1000=bottomSheetDialog.findViewById(R.id.add_1000);
        add2000=bottomSheetDialog.findViewById(R.id.add_2000);


        // The tapped preset gets the filled background and white text, and the other five are
        // reset to the outlined style. Setting the amount fires the TextWatcher, and the total is
        // then computed once more here. For example, quantity 5 gives "Total Price 50".
        add50.setOnClickListener(view -> {
            if (view == add50) {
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
                    totalprice.setText("Total Price " + "0");
                } else {
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            }
        });

        add100.setOnClickListener(view -> {
            if (view == add100) {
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
                    totalprice.setText("Total Price " + "0");
                } else {
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            }
        });

        // The preset with the add_200 id sets an amount of 1. For example, quantity 10 then gives
        // "Total Price 10".
        add200.setOnClickListener(view -> {

            if (view == add200) {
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
                    totalprice.setText("Total Price " + "0");
                } else {
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            }
        });

        add500.setOnClickListener(view -> {
            if (view == add500) {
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
                    totalprice.setText("Total Price " + "0");
                } else {
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            }
        });
        add1000.setOnClickListener(view -> {
            if (view == add1000) {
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
                    totalprice.setText("Total Price " + "0");
                } else {
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            }
        });
        add2000.setOnClickListener(view -> {
            if (view == add2000) {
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
                    totalprice.setText("Total Price " + "0");
                } else {
                    totalprice.setText("Total Price " + String.valueOf(new BigDecimal(tv_Quantity.getText().toString().trim()).multiply(new BigDecimal("0" + edtMoney.getText().toString().trim()))));
                }
            }
        });


        // Uses the height of the whole display in pixels as the sheet's minimum height.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        bottomSheetLayout.setMinimumHeight(height);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // Confirming closes the sheet and sends the bet. The quantity is sent as the contract
        // count. The amount sent is the total, so the price text's prefix is stripped: for
        // example, "Total Price 500" becomes "500". SMID and BidNumber are read at the moment of
        // the click, while the slot number is the one captured when the sheet opened.
        totalprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                String s = tv_Quantity.getText().toString();
                TotalPrice = totalprice.getText().toString().replace("Total Price ", "");
                createBet(SMID, BidNumber, TotalPrice, SlotNumber, s);
            }
        });
        // The sheet stays open until cancel, a confirm, the volume toggle, or the start of a
        // round's last five seconds dismisses it.
        bottomSheetDialog.show();
    }

    /**
     * Fetches the slot grid. Like every request here, it builds a new Retrofit client, runs on the
     * io scheduler and delivers on the main thread. The result goes to handleSlotList and any
     * error to handleError. Without a network it returns without showing the dialog or sending a
     * request.
     */
    private void SlotList() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.SlotlistNo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleSlotList, this::handleError));
        }
    }

    /**
     * Reads only the first element of the response array. A status other than the string "true",
     * or an empty slot list, alerts and hides the slot area. Otherwise the grid's list is replaced
     * in place and the dialog is hidden.
     */
    private void handleSlotList(ArrayList<SlotListModel> slotListModel) {
        if (slotListModel.get(0).getStatus().equals("true")) {

            layoutslots.setVisibility(View.VISIBLE);
            if (slotListModel.get(0).getSlots().size() == 0) {
                progressDialog.hide();
                Constant.Alertdialog1(getActivity(), "Slot time not Available..", false);
                layoutslots.setVisibility(View.GONE);
            } else {
                progressDialog.hide();
                slotListDataModels.clear();
                slotListDataModels.addAll(slotListModel.get(0).getSlots());
                slotListAdapter.notifyDataSetChanged();
                layoutslots.setVisibility(View.VISIBLE);
            }

        } else {
            progressDialog.hide();
            Constant.Alertdialog1(getActivity(), "Slot time not Available..", false);
            layoutslots.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same game-report endpoint as GameRecord, with the same track id and slot master id.
     * The two differ only in the page sent, Pageno2 instead of Pageno, and in the handler that
     * receives the result.
     */
    public void ChartTren(String SlotmasterId) {
        if (Constant.isNetworkAvailable(getActivity())) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.gameReportNo(QuickStartPreferences.getString(getContext(), "trackid"), SlotmasterId, Pageno2.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleChartReport, this::handleError));
        }
    }

    /**
     * Stores the page counts and shows them as current over total, for example "2/5". It then
     * replaces the next and previous listeners, so only the latest response's total caps paging.
     * Next moves forward only while Pageno2 is below that total, and previous only while Pageno2
     * is above 1. Both re-request with the SMID field.
     */
    private void handleChartReport(ArrayList<GameReportModel> gameReportModels) {
        if (gameReportModels.get(0).getStatus().equals("true")) {
            TotalPage2 = gameReportModels.get(0).getTotalPages();
            CurrentPage2 = gameReportModels.get(0).getCurrentPage();
            pagenumber2.setText(String.valueOf(gameReportModels.get(0).getCurrentPage() + "/" + String.valueOf(gameReportModels.get(0).getTotalPages())));
            nextpage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // An empty page hides the list but leaves the old items in the chart's list.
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
            // A failed status shows the server's message and keeps the list visible with whatever
            // items it already held.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), gameReportModels.get(0).getMessage(), false);
            datanotaval1.setVisibility(View.GONE);
            rv_charttrenlist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the game-record page numbered by Pageno for the given slot master id. The result
     * goes to handleGameReport.
     */
    public void GameRecord(String SlotmasterId) {
        if (Constant.isNetworkAvailable(getActivity())) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.gameReportNo(QuickStartPreferences.getString(getContext(), "trackid"), SlotmasterId, Pageno.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleGameReport, this::handleError));
        }
    }

    /**
     * Follows the same paging, empty and failure rules as handleChartReport, but with Pageno,
     * TotalPage, pagenumber1 and the game-record list and placeholder.
     */
    private void handleGameReport(ArrayList<GameReportModel> gameReportModels) {
        if (gameReportModels.get(0).getStatus().equals("true")) {

            TotalPage = gameReportModels.get(0).getTotalPages();
            CurrentPage = gameReportModels.get(0).getCurrentPage();
            pagenumber1.setText(String.valueOf(gameReportModels.get(0).getCurrentPage() + "/" + String.valueOf(gameReportModels.get(0).getTotalPages())));
            nextpage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Runs only while attached to an activity and online. It shows the dialog, zeroes the
     * remaining seconds and resets all three report pages to 1, so the reports it triggers start
     * from the first page. It also cancels any running countdown and hides the popup before the
     * request goes out, so no old tick can fire during the reload.
     */
    public void CurrentSlotDetails(String SlotmasterId) {

        if (getActivity() !=null &&
                Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            time = 0;
            Pageno =1;
            Pageno2 =1;
            Pageno3 =1;
            if (countDownTimer!=null) {
                countDownTimer.cancel();
                timerpopuplayout.setVisibility(View.GONE);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.currentslotDetailsNo(QuickStartPreferences.getString(getContext(), "trackid"), SlotmasterId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleCurrentSlotDetails, this::handleError));
        }
    }

    /**
     * Shows the balance rounded to at most two decimals with no trailing zeros. For example, 100.0
     * gives "100", 12.5 gives "12.5" and 7.126 gives "7.13". The countdown and SMID are taken from
     * this response, and the local SMID hides the field of the same name. The reports and the
     * timer therefore use the server's id, while the SMID field stays as it was.
     */
    private void handleCurrentSlotDetails(ArrayList<CurrentSlotDetailsModel> slotDetailsModels) {
        if (slotDetailsModels.get(0).getStatus().equals("true")) {
            double balance = Double.parseDouble(slotDetailsModels.get(0).getData().getAvailablefund());
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            String formattedNumber = decimalFormat.format(balance);
            avlbalance.setText("₹ " + formattedNumber);
            slotnumber.setText(slotDetailsModels.get(0).getData().getS_no());
            slotnumber1.setText(slotDetailsModels.get(0).getData().getSlotnumber());


           time = Integer.parseInt(slotDetailsModels.get(0).getData().getCountDownSec());
            String slotnumber=slotDetailsModels.get(0).getData().getSlotnumber();
            String SMID=slotDetailsModels.get(0).getData().getSMID();
            // Each reload of the slot requests all three reports for the response's slot master
            // id, after CurrentSlotDetails has reset their pages to 1.
            MyBettingReport(SMID);
            GameRecord(SMID);
            ChartTren(SMID);
            // A non-zero countdown starts a fresh local timer. A zero countdown asks the server to
            // create the next slot instead. handleCreateNewSlot then calls CurrentSlotDetails again,
            // so the cycle repeats until a non-zero countdown comes back.
            if (time != 0)
            {
                if (!slotDetailsModels.get(0).getData().getCountDownSec().equals("0") ) {
                    time = 0;
                    time = Integer.parseInt(slotDetailsModels.get(0).getData().getCountDownSec());
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerpopuplayout.setVisibility(View.GONE);
                    }
                    // The response's slot number and SMID go into the countdown, which passes the
                    // SMID back to CurrentSlotDetails when it reaches zero.
                    setTimer(slotnumber, SMID);
                }
            } else {
                progressDialog.show();
                Log.d("CurrentTime", String.valueOf(time));
                CreateNewSlot(slotnumber, SMID);

            }

        } else {
            // A failed status shows the server's message. No countdown starts, so the timer text
            // keeps its last value.
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), slotDetailsModels.get(0).getMessage(), false);

        }
    }

    /**
     * The CountDownTimer only provides the one-second ticks. The shown value comes from the field
     * time, which drops by one on each tick. For example, with time 60 the first tick shows "0: 1:
     * 0" and a later tick with 10 shows "0: 0: 10". The popup digits show "1" "0" at ten seconds
     * and "0" and the plain count otherwise, but the popup is only made visible at five seconds
     * and below.
     */
    private void setTimer(String SlotNumber, String SMID) {
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                if(time >= 1) {
                    timer.setText(formatCountdown(time));
                    if(time==10){
                        timertext0.setText("1");
                        timertext1.setText("0");
                    }else{
                        timertext0.setText("0");
                        timertext1.setText(unpaddedDigit(time));
                    }
                    // Every tick first re-enables all bet controls. The block below disables them
                    // again when five seconds or fewer remain, so they unlock by themselves once a
                    // new round's countdown is above five.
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

                    // Betting is locked during the last five seconds of a slot
                    if(time <= 5){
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
                        // Closes any open bet form, so a bet cannot be confirmed while betting is
                        // locked.
                        if (bottomSheetDialog.isShowing()){
                            bottomSheetDialog.dismiss();
                        }
                        // The alert sound starts on every tick from 5 down to 1. The volume
                        // listener is set again on each of those ticks, and it flips muted
                        // between playing the sound and stopping it.
                        if (getActivity() !=null) {
                            mp.start();
                            volume.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (muted) {
                                        volume.setImageResource(R.drawable.volume);//Set a image
                                        mp.start();
                                        muted = false;
                                    } else {
                                        volume.setImageResource(R.drawable.volumeoff);//Set another image
                                        mp.stop();
                                        mp.prepareAsync();
                                        bottomSheetDialog.dismiss();
                                        muted = true;
                                    }
                                }
                            });
                        }
                    }
                    // The count drops after the display update. The tick that shows 1 is therefore
                    // the last display of this round, and it ends the round.
                    time--;
                    if (time == 0) {
                        if (getActivity() !=null) {
                            // A stopped player is prepared again, so that the next round can
                            // start it.
                            mp.stop();
                            mp.prepareAsync();
                            // Cancelling stops further ticks and prevents onFinish.
                            // CurrentSlotDetails then fetches the next round, or starts
                            // CreateNewSlot through its handler.
                            countDownTimer.cancel();
                            CurrentSlotDetails(SMID);
                        }
                    }

                }else {
                    // Reached only if a tick arrives with no seconds left. It shows "00:00", which
                    // the poll treats as a finished round, and leaves every bet control enabled.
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
            // Runs only if the timer reaches its full length before onTick has cancelled it at
            // zero. It then shows "00:00", hides the popup and resets the sound player for the
            // next round.
            public void onFinish() {
                progressDialog.hide();
                timer.setText("00:00");
                timerpopuplayout.setVisibility(View.GONE);
                mp.stop();
                mp.prepareAsync();
            }
        }.start();
        // The dialog shown for the reload is hidden as soon as the countdown starts. The first
        // tick also runs right after start.
        progressDialog.hide();
    }

    /**
     * Asks the server to open a new slot for the given slot number and slot master id. The dialog
     * stays visible until handleCreateNewSlot or handleError takes over.
     */
    public void CreateNewSlot(String Slotnumber,  String SMID) {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.createnewSlotNo(Slotnumber, SMID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleCreateNewSlot, this::handleError));
        }
    }

    /**
     * On a "true" status the returned SMID is passed straight to CurrentSlotDetails, which closes
     * the loop begun when a slot came back with zero seconds left. Any other status shows the
     * server's message and stops the loop.
     */
    private void handleCreateNewSlot(ArrayList<CreateNewSlotModel> newSlotModels) {
        Log.d("Create Slot Response",newSlotModels.get(0).getSlotNumber());

        if (newSlotModels.get(0).getStatus().equals("true")) {
            progressDialog.show();
            String SMID=newSlotModels.get(0).getSMID();
            newSlotModels.get(0).getSlotNumber();
            CurrentSlotDetails(SMID);

        } else {
            progressDialog.hide();
            Constant.Alertdialog(getActivity(), newSlotModels.get(0).getMessage(), false);

        }
    }

    /**
     * Posts the bet as a JSON body with the track id, slot master id, bid, total amount, slot
     * number and contract count. BinddingTime is always sent empty. If a put fails, the
     * JSONException is only printed and the body still goes out with the keys added so far.
     */
    private void createBet(String SMID, String BidNumber, String TotalAmt, String SlotNumber, String ContractCount) {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            JSONObject jsonObject = new JSONObject();
            try {

                SlotNumber.split("_");

                jsonObject.put("Trackid", QuickStartPreferences.getString(getContext(), "trackid"));
                jsonObject.put("BinddingTime", "");
                jsonObject.put("slotMasterID", SMID);
                jsonObject.put("BidColorname", BidNumber);
                jsonObject.put("Amount", TotalAmt);
                jsonObject.put("sloteNumber", SlotNumber);
                jsonObject.put("contractCount", ContractCount);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Call<ArrayList<BettingModel>> call = requestInterface.bettingNo(requestBody);

            // The Retrofit callback runs on the main thread, so it can update views directly. A
            // non-2xx response only hides the dialog.
            call.enqueue(new Callback<ArrayList<BettingModel>>() {
                @Override
                public void onResponse(Call<ArrayList<BettingModel>> call, Response<ArrayList<BettingModel>> response) {
                    Log.e("ContentValues", "response : " + response.code());
                    progressDialog.hide();

                    if (response.isSuccessful()) {
                        ArrayList<BettingModel> checkStatusModel = response.body();
                        // On success the message is shown and the current slot is reloaded, which
                        // restarts the countdown from the server's value and resets the report
                        // pages. The three reports are requested here and again by
                        // handleCurrentSlotDetails when the slot details arrive.
                        if (checkStatusModel.get(0).getStatus().equals("true")) {
                            Constant.Alertdialog1(getActivity(), checkStatusModel.get(0).getMessage(), false);
                            CurrentSlotDetails(SMID);
                            MyBettingReport(SMID);
                            GameRecord(SMID);
                            ChartTren(SMID);
                        } else {
                            Constant.Alertdialog(getActivity(), checkStatusModel.get(0).getMessage(), false);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ArrayList<BettingModel>> call, Throwable t) {
                    progressDialog.hide();
                    Constant.toast(getContext(), "Network Connection Problem");
                }
            });
        }
    }

    /**
     * Requests the user's own bets for the given slot master id on the page numbered by Pageno3.
     * The result goes to handleBettingReport.
     */
    public void MyBettingReport(String SlotmasterId) {
        if (Constant.isNetworkAvailable(getActivity())) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.userBiddingReportNo(QuickStartPreferences.getString(getContext(), "trackid"), SlotmasterId, Pageno3.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleBettingReport, this::handleError));
        }
    }

    /**
     * Paging and the empty placeholder follow the same rules as the other two reports, with the
     * counts and the items nested under getData(). Unlike those handlers, none of its branches
     * hides the progress dialog.
     */
    private void handleBettingReport(ArrayList<UserBiddingReportModel> bettingReportModels) {
        Log.d( "handleBettingReport: ",bettingReportModels.toString());
        if (bettingReportModels.get(0).getStatus().equals("true")) {
            TotalPage3 = bettingReportModels.get(0).getData().getTotalPages();
            CurrentPage3 = bettingReportModels.get(0).getData().getCurrentPage();
            pagenumber3.setText(String.valueOf(bettingReportModels.get(0).getData().getCurrentPage() + "/" + String.valueOf(bettingReportModels.get(0).getData().getTotalPages())));
            nextpage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // A failed status shows the server's message and keeps the list visible with its
            // earlier items.
            Constant.Alertdialog(getActivity(), bettingReportModels.get(0).getMessage(), false);
            datanotaval2.setVisibility(View.GONE);
            rv_mygameRecordlist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every Rx request sends its errors here. The only effect is that the progress dialog is
     * dismissed if it is showing. No message appears, and the reload loop stops until a refresh, a
     * resume or the timer poll starts it again.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

}
