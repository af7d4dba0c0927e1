/*
 * Shows a list of bet records in a RecyclerView, one inflated row per
 * BiddingReportDataElementModel. The constructor keeps the caller's list, getItemCount reports its
 * size, and onBindViewHolder fills a ViewHolder's cached views from the record at a position.
 * Binding writes the summary and detail fields, then sets the status strip's visibility, text and
 * colours from the status string. It sets the bet badge's background from the selection value.
 * Each row also gets a click handler that opens or closes its own detail section.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.CustomProgressDialog;
import com.calrenia.Model.BiddingReportDataElementModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MyBetRecordListAdapter extends RecyclerView.Adapter<MyBetRecordListAdapter.ViewHolder> {

    /**
     * Holds the row's views, looked up once when the row is inflated so each later bind only sets
     * text, colours and visibility on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView betnumber, slotnumber, slotdatetime,betstatus, winningamt, ordernumber, period, contractmoney, contractcount, delivery, fee,
        openprice,result, select, status, amountt, createtime;
        RelativeLayout relativestatus;
        LinearLayout linearLayout,alldetailslayout;
        public ViewHolder(View itemView) {
            super(itemView);

            betnumber = itemView.findViewById(R.id.betnumber);
            slotnumber = itemView.findViewById(R.id.slotnumber);
            slotdatetime = itemView.findViewById(R.id.slotdatetime);
            betstatus = itemView.findViewById(R.id.betstatus);
            winningamt = itemView.findViewById(R.id.winningamt);
            ordernumber = itemView.findViewById(R.id.ordernumber);
            period = itemView.findViewById(R.id.period);
            contractmoney = itemView.findViewById(R.id.contractmoney);
            contractcount = itemView.findViewById(R.id.contractcount);
            delivery = itemView.findViewById(R.id.delivery);
            fee = itemView.findViewById(R.id.fee);
            openprice = itemView.findViewById(R.id.openprice);
            result = itemView.findViewById(R.id.result);
            select = itemView.findViewById(R.id.select);
            status = itemView.findViewById(R.id.status);
            amountt = itemView.findViewById(R.id.amountt);
            createtime = itemView.findViewById(R.id.createtime);
            relativestatus = itemView.findViewById(R.id.relativestatus);
            // The tappable row area whose click toggles alldetailslayout.
            linearLayout = itemView.findViewById(R.id.itemlistView2);
            alldetailslayout = itemView.findViewById(R.id.alldetailslayout);
        }
    }

    private CompositeDisposable mCompositeDisposable;
    ArrayList<BiddingReportDataElementModel> betRecords = new ArrayList<>();
    CustomProgressDialog progressDialog;
    Context context;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up in the next bind
     * and in the item count.
     */
    public MyBetRecordListAdapter(ArrayList<BiddingReportDataElementModel> betRecords, Context context){

        this.betRecords = betRecords;
        this.context = context;
    }

    @Override
    public MyBetRecordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.mygamerecord_list_data, parent, false);

        // Each new row replaces the adapter-wide disposable and progress dialog with fresh
        // instances; the dialog uses the adapter's stored context, not the parent's.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // position must lie within betRecords; get throws IndexOutOfBoundsException otherwise.
        final BiddingReportDataElementModel model = betRecords.get(position);

        holder.betnumber.setText(String.valueOf(model.get_select()));
        holder.slotnumber.setText(String.valueOf(model.getS_no()));
        holder.slotdatetime.setText(model.getSlotStart());
        holder.ordernumber.setText(String.valueOf(model.getSlotId()));
        // Order number and period both show the slot id.
        holder.period.setText(String.valueOf(model.getSlotId()));
        holder.contractmoney.setText(String.valueOf(model.getContractMoney()));
        holder.contractcount.setText(String.valueOf(model.getContractCount()));
        // Delivery is the contract money less the fee, e.g. 100 with a fee of 2 gives 98, printed
        // in the number format of the getters' type.
        holder.delivery.setText(String.valueOf(model.getContractMoney() - model.getFee()));
        holder.fee.setText(String.valueOf(model.getFee()));
        holder.openprice.setText(String.valueOf(model.getOpenPrice()));
        // Result joins the number, colour and size outcomes with single spaces.
        holder.result.setText(model.getWinbyNumber() +" "+model.getWinByColor()+" "+model.getWinBySize());
        holder.select.setText(model.get_select());
        holder.status.setText(model.getStatus());
        holder.createtime.setText(model.getBinddingTime());



        String status = model.getStatus();
        // Winning amount is total winning plus total deposit, both parsed from strings, e.g.
        // "12.5" and "10" give "22.5"; null or non-numeric text makes parseDouble throw, and the
        // bind fails before any status is applied.
        String Winningamt = String.valueOf(Double.parseDouble(model.getTotalwinning()) + Double.parseDouble(model.getTotalDeposit()));
        String Select = model.get_select();

        // Status must be non-null; only the exact strings "Wait -", "Success +" and "Fail -" are
        // matched, each with its trailing sign.
        if (status.equals("Wait -"))
        {
            holder.relativestatus.setVisibility(View.GONE);
        }

        if (status.equals("Success +"))
        {
            holder.relativestatus.setVisibility(View.VISIBLE);
            // Dropping " +" leaves "Success" for the strip.
            String Status = status.replace(" +", "");
            holder.betstatus.setText(Status);
            // The strip shows winnings plus deposit, while the amount field below shows only the
            // winnings.
            holder.winningamt.setText("+" + Winningamt);

            holder.betstatus.setTextColor(context.getResources().getColor(R.color.green));
            holder.winningamt.setTextColor(context.getResources().getColor(R.color.green));
            holder.status.setTextColor(context.getResources().getColor(R.color.green));
            holder.amountt.setTextColor(context.getResources().getColor(R.color.green));
            holder.amountt.setText(String.valueOf("+" + model.getTotalwinning()));
        }

        if (status.equals("Fail -"))
        {
            holder.relativestatus.setVisibility(View.VISIBLE);
            String Status = status.replace(" -", "");
            holder.betstatus.setText(Status);
            // A failed bet shows the contract money as a loss, prefixed with a minus sign.
            holder.winningamt.setText("-"+String.valueOf(model.getContractMoney()));

            holder.betstatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.winningamt.setTextColor(context.getResources().getColor(R.color.red));
            holder.status.setTextColor(context.getResources().getColor(R.color.red));
            holder.amountt.setTextColor(context.getResources().getColor(R.color.red));
            holder.amountt.setText(String.valueOf("-"+String.valueOf(model.getContractMoney())));
        }





        // Select must be non-null. Digits 0 and 5 get two-colour circles, odd digits 1, 3, 7, 9
        // green and even digits 2, 4, 6, 8 red, each keeping its digit. The colour choices clear
        // the text so only the colour shows, and SMALL and BIG get green and yellow.
        if (Select.equals("0")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bgredpurplecircle1));
        }
        else if (Select.equals("5")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bgreenpurplecircle1));
        }
        else if (Select.equals("Green")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bggreen));
            holder.betnumber.setText("");
        }
        else if (Select.equals("Blue")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bgviolet));
            holder.betnumber.setText("");
        }
        else if (Select.equals("Red")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bgred));
            holder.betnumber.setText("");
        }
        else if(Select.equals("SMALL")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bggreen));
        }
        else if(Select.equals("BIG")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bgyellow));
        }
        else if (Select.equals("1") || Select.equals("3") || Select.equals("7") || Select.equals("9")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bggreen));
        }
        else if (Select.equals("2") || Select.equals("4") || Select.equals("6") || Select.equals("8")){
            holder.betnumber.setBackground(context.getDrawable(R.drawable.layout_bgred));
        }


        // Each row opens and closes its own details; a row bound anew starts closed.
        holder.alldetailslayout.setVisibility(View.GONE);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the holder's current visibility, so each tap flips whatever state the
                // row's details are in now.
                if (holder.alldetailslayout.getVisibility() != View.VISIBLE) {
                    holder.alldetailslayout.setVisibility(View.VISIBLE);
                } else {
                    holder.alldetailslayout.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return betRecords.size();
    }


}
