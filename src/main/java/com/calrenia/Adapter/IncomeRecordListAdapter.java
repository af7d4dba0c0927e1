/*
 * Lists transaction records, showing each one's description, date and amount. The amount type
 * field decides the icon, the text colour and a leading sign for the amount. The adapter keeps the
 * caller's list and reads rows by position. Each row's views are found once in the ViewHolder and
 * refilled on every bind.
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

public class IncomeRecordListAdapter extends RecyclerView.Adapter<IncomeRecordListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which is then read in
     * place.
     */
    ArrayList<TransactionReportDataModel> incomeRecords = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    private int value;
   Context context;

    public IncomeRecordListAdapter(ArrayList<TransactionReportDataModel> incomeRecords, Context context) {
        this.incomeRecords = incomeRecords;
        this.context=context;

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
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TransactionReportDataModel model = incomeRecords.get(position);
        holder.transactionstatus.setText(model.getAmount_description());
        holder.datetime.setText(model.getTransaction_date());
        // The amount type is compared against exact strings, so case and spacing matter: "Dr. "
        // with its trailing space or "Dr", and "Cr. " or "Cr".
        String AmountType=model.getAmount_type();
        model.getAmount();
        // The Dr values show the cardss1 icon and a red amount with a minus sign. For example, an
        // amount of "50" is shown as "-50".
        if(AmountType.equals("Dr. ")||AmountType.equals("Dr")){
            holder.image.setImageResource(R.drawable.cardss1);
            holder.amount.setTextColor(context.getResources().getColor(R.color.red));
            holder.amount.setText("-"+model.getAmount());
        }
        // The Cr values show the cardss icon and a green amount with a plus sign. The two checks
        // never match the same string, so at most one runs. A type matching neither leaves the
        // icon and amount as they were.
        if(AmountType.equals("Cr. ")||AmountType.equals("Cr")){
            holder.image.setImageResource(R.drawable.cardss);
            holder.amount.setTextColor(context.getResources().getColor(R.color.green));
            holder.amount.setText("+"+model.getAmount());
        }

    }
    @Override
    public int getItemCount() {
        // The item count is the size of the caller's list at the time of the call.
        return incomeRecords.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView amount;
        TextView transactionstatus;
        TextView datetime;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            transactionstatus = itemView.findViewById(R.id.transactionstatus);
            datetime = itemView.findViewById(R.id.datetime);
            amount=itemView.findViewById(R.id.amount);
            linearLayout = itemView.findViewById(R.id.itemlistView2);


        }


    }

}
