/*
 * Lists wallet transactions and shows each record's description, date and a signed, coloured
 * amount. onBindViewHolder first resets the row's image, amount colour and text. It then checks
 * the amount type against four exact strings, so a debit shows a minus sign, red text and one card
 * image, and a credit shows a plus sign, green text and another. The progress dialog and
 * disposable container are recreated for each row this adapter creates.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.CustomProgressDialog;
import com.calrenia.Model.TransactionReportDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class TransactionRecordListAdapter extends RecyclerView.Adapter<TransactionRecordListAdapter.ViewHolder> {

    ArrayList<TransactionReportDataModel> transactionRecords = new ArrayList<>();
    Context context;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    public TransactionRecordListAdapter(ArrayList<TransactionReportDataModel> transactionRecords, Context context) {
        this.transactionRecords = transactionRecords;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.transactionrecord_list_data, parent, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final TransactionReportDataModel model = transactionRecords.get(position);
        holder.transactionstatus.setText(model.getAmount_description());
        holder.datetime.setText(model.getTransaction_date());

        String AmountType = model.getAmount_type();
        String Amount = model.getAmount();

        // Both spellings are accepted: "Dr. " and "Cr. " with a trailing space, and bare "Dr" and
        // "Cr". Matching is exact and case-sensitive. A value like "dr" or "Dr." with no trailing
        // space matches no branch, so that row shows the bare amount in the plain text colour and
        // no image, which a recycled row gets here first.
        holder.image.setImageDrawable(null);
        holder.amount.setTextColor(holder.datetime.getTextColors());
        holder.amount.setText(model.getAmount());
        // These four checks are separate ifs, not else-if, but the strings all differ, so at most
        // one can match. For example, type "Dr" with amount "250" shows "-250" in red with the
        // cardss1 image. A null amount type throws NullPointerException here, after the reset
        // above has run.
        if (AmountType.equals("Dr. ")) {

            holder.image.setImageResource(R.drawable.cardss1);
            holder.amount.setTextColor(context.getResources().getColor(R.color.red));
            holder.amount.setText("-" + model.getAmount());
        }

        // For example, "Cr. " with amount "250" shows "+250" in green with the cardss image.
        if (AmountType.equals("Cr. ")) {
                
                holder.image.setImageResource(R.drawable.cardss);
                holder.amount.setTextColor(context.getResources().getColor(R.color.green));
                holder.amount.setText("+" + model.getAmount());
        }
        // Debit spelling without the period and trailing space; it gives the same result as the
        // "Dr. " branch.
        if (AmountType.equals("Dr")) {

            holder.image.setImageResource(R.drawable.cardss1);
            holder.amount.setTextColor(context.getResources().getColor(R.color.red));
            holder.amount.setText("-" + model.getAmount());
        }

        // Credit spelling without the period and trailing space; it gives the same result as the
        // "Cr. " branch.
        if (AmountType.equals("Cr")) {

            holder.image.setImageResource(R.drawable.cardss);
            holder.amount.setTextColor(context.getResources().getColor(R.color.green));
            holder.amount.setText("+" + model.getAmount());
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, so changes to that list appear
        // only after the caller notifies the adapter.
        return transactionRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView transactionstatus, datetime, amount;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            transactionstatus = itemView.findViewById(R.id.transactionstatus);
            datetime = itemView.findViewById(R.id.datetime);
            amount = itemView.findViewById(R.id.amount);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
        }
    }
}
