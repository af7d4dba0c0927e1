/*
 * Lists withdrawal requests with order id, amount, request date and status, and colours the status
 * and amount by the status text. Each bind resets both colours to the date's colour and then
 * applies navy, green or red by matching the remarks string. It also attaches a listener that
 * copies the displayed order id to the clipboard and shows a toast. The remarks text serves as the
 * status and is shown as it is, whatever colour it gets.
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
import com.calrenia.Model.WithdrawalReportDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class WithdrawRecordListAdapter extends RecyclerView.Adapter<WithdrawRecordListAdapter.ViewHolder> {

    ArrayList<WithdrawalReportDataModel> withdrawalRecords = new ArrayList<>();
    Context context;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    public WithdrawRecordListAdapter(ArrayList<WithdrawalReportDataModel> withdrawalRecords, Context context) {
        this.withdrawalRecords = withdrawalRecords;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.withdrawrecord_list_data, parent, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final WithdrawalReportDataModel withdrawal = withdrawalRecords.get(position);
        holder.betnumber.setText(String.valueOf(withdrawal.getOrderId()));
        // The amount gets a rupee sign and a space in front of it, so an amount of 500 shows as "₹
        // 500".
        holder.slotnumber.setText("₹ " + String.valueOf(withdrawal.getAmountusd()));
        holder.slotdatetime.setText(withdrawal.getRqst_date());

        // A null remarks value is still passed to setText below, but the first equals check then
        // throws NullPointerException.
        String status = withdrawal.getRemarks();

        holder.betstatus.setText(status);

        // Status checks are exact and case-sensitive. "Request" matches only in this
        // capitalisation, while reject is listed both as "Reject" and "reject". Any value not
        // listed keeps the plain text colour, which a recycled row gets back first.
        holder.betstatus.setTextColor(holder.slotdatetime.getTextColors());
        holder.slotnumber.setTextColor(holder.slotdatetime.getTextColors());
        // Navy is used only for "Request".
        if (status.equals("Request")) {
            holder.betstatus.setTextColor(context.getResources().getColor(R.color.dark_navyblue));
            holder.slotnumber.setTextColor(context.getResources().getColor(R.color.dark_navyblue));
        }

        // Green is used for "Success", "Approved" and "Paid", each matched exactly.
        if (status.equals("Success") || status.equals("Approved") || status.equals("Paid") ) {
            holder.betstatus.setTextColor(context.getResources().getColor(R.color.green));
            holder.slotnumber.setTextColor(context.getResources().getColor(R.color.green));
        }

        // Red is used for the failure group. Lowercase "pending" is the only spelling of pending
        // here, so "Pending" keeps the plain colour.
        if (status.equals("pending") || status.equals("Reject") || status.equals("reject") || status.equals("Unpaid") || status.equals("Failed")) {
            holder.betstatus.setTextColor(context.getResources().getColor(R.color.red));
            holder.slotnumber.setTextColor(context.getResources().getColor(R.color.red));
        }
        // The listener is set on every bind and reads the text from the view at tap time, so it
        // copies whatever order id this row shows now.
        holder.betnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String Betnumber = holder.betnumber.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Text Copied" is the clip's label; the copied content is only the order id text.
                ClipData clip = ClipData.newPlainText("Text Copied", Betnumber);
                Constant.toast(context,"Text Copied");
                clipboard.setPrimaryClip(clip);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, so changes to that list appear
        // only after the caller notifies the adapter.
        return withdrawalRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView betnumber, slotnumber, slotdatetime, betstatus, winningamt;
        RelativeLayout relativestatus;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            betnumber = itemView.findViewById(R.id.betnumber);
            slotnumber = itemView.findViewById(R.id.slotnumber);
            slotdatetime = itemView.findViewById(R.id.slotdatetime);
            betstatus = itemView.findViewById(R.id.betstatus);
            winningamt = itemView.findViewById(R.id.winningamt);
            relativestatus = itemView.findViewById(R.id.relativestatus);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
        }
    }
}
