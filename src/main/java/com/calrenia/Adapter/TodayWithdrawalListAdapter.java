/*
 * Binds today's withdrawal records into rows of the todaywithdrawal_list layout, one row per list
 * element. Each row shows the name and the amount after the rupee sign. The adapter keeps the list
 * it was given, and getItemCount reports that list's current size.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Model.TodaywithdrawalDataModel;
import com.calrenia.R;

import java.util.ArrayList;

/**
 * Lists today's withdrawals by name and amount.
 */
public class TodayWithdrawalListAdapter extends RecyclerView.Adapter<TodayWithdrawalListAdapter.ViewHolder> {

    ArrayList<TodaywithdrawalDataModel> withdrawalListModels;
    Context context;

    public TodayWithdrawalListAdapter(ArrayList<TodaywithdrawalDataModel> withdrawalListModels, Context context) {
        this.withdrawalListModels = withdrawalListModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todaywithdrawal_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TodaywithdrawalDataModel model = withdrawalListModels.get(position);
        holder.pername.setText(model.getName());
        holder.amount.setText("\u20b9 " + model.getAmount());
    }

    @Override
    public int getItemCount() {
        return withdrawalListModels.size();
    }

    /**
     * Looks up both text views once per row, so binding only sets their text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView pername;
        TextView amount;

        public ViewHolder(View itemView) {
            super(itemView);
            pername = itemView.findViewById(R.id.pername);
            amount = itemView.findViewById(R.id.amount);
        }
    }
}
