/*
 * Lists recharge records in a RecyclerView, one inflated row per RechargeReportDataModel from the
 * caller's list. Binding writes the order id, the amount with a rupee sign, the status, the date
 * and the description. It then colours the amount and status text by the status string. Tapping
 * the order id copies its shown text to the system clipboard and shows a toast.
 */
package com.calrenia.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Constant.Constant;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Model.RechargeReportDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MyRechargeRecordListAdapter extends RecyclerView.Adapter<MyRechargeRecordListAdapter.ViewHolder> {

    /**
     * Caches the row's views once at inflation; in this layout winningamt shows the status text
     * and slotnumber the amount.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView betnumber, slotnumber, slotdatetime,betstatus,winningamt,description;
        RelativeLayout relativestatus;
        LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);

            betnumber = itemView.findViewById(R.id.betnumber);
            slotnumber = itemView.findViewById(R.id.slotnumber);
            slotdatetime = itemView.findViewById(R.id.slotdatetime);
            betstatus = itemView.findViewById(R.id.betstatus);
            winningamt = itemView.findViewById(R.id.winningamt);
            description = itemView.findViewById(R.id.description);
            relativestatus = itemView.findViewById(R.id.relativestatus);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
        }
    }

    private CompositeDisposable mCompositeDisposable;
    ArrayList<RechargeReportDataModel> rechargeRecords = new ArrayList<>();
    CustomProgressDialog progressDialog;
    Context context;

    /**
     * Keeps the caller's list itself, not a copy, so the item count and binding see later changes.
     */
    public MyRechargeRecordListAdapter(ArrayList<RechargeReportDataModel> rechargeRecords, Context context){

        this.rechargeRecords = rechargeRecords;
        this.context = context;
    }

    @Override
    public MyRechargeRecordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.myrechargerecord_list_data, parent, false);

        // Each new row replaces the adapter-wide disposable and dialog with fresh instances.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final RechargeReportDataModel model = rechargeRecords.get(position);

        holder.betnumber.setText(String.valueOf(model.getOrderId()));
        holder.slotnumber.setText("\u20B9 "+String.valueOf(model.getAmountUSD()));
        holder.winningamt.setText(model.getStatus());
        holder.slotdatetime.setText(model.getDate());
        holder.description.setText(model.getAmtt_desc());


        // Status must be non-null. Matches are exact and case-sensitive, so "request" and "reject"
        // are lowercase while the others are capitalised; any other status keeps the plain text
        // colour, which a recycled row gets back first.
        String status = model.getStatus();
        holder.betstatus.setText(status);
        // betstatus is never recoloured, so its colour list serves as the layout's default for the
        // two tinted views.
        holder.winningamt.setTextColor(holder.betstatus.getTextColors());
        holder.slotnumber.setTextColor(holder.betstatus.getTextColors());
        // The three checks match disjoint strings, so at most one colour applies: request is navy,
        // Success or Approved green, and reject, Unpaid or Failed red.
        if (status.equals("request"))
        {
            holder.winningamt.setTextColor(context.getResources().getColor(R.color.dark_navyblue));
            holder.slotnumber.setTextColor(context.getResources().getColor(R.color.dark_navyblue));
        }
        if (status.equals("Success") || status.equals("Approved"))
        {
            holder.winningamt.setTextColor(context.getResources().getColor(R.color.green));
            holder.slotnumber.setTextColor(context.getResources().getColor(R.color.green));
        }

        if (status.equals("reject") || status.equals("Unpaid") || status.equals("Failed"))
        {
            holder.winningamt.setTextColor(context.getResources().getColor(R.color.red));
            holder.slotnumber.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.betnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the view's current text, so the clipboard holds exactly what the row
                // shows.
                String Betnumber = holder.betnumber.getText().toString();

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Text Copied",Betnumber);
                // The toast appears before setPrimaryClip runs; the clip's label is the same "Text
                // Copied" string.
                Constant.toast(context,"Text Copied");
                clipboard.setPrimaryClip(clip);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return rechargeRecords.size();
    }


}
