/*
 * Shows rebate figures per agent level in a RecyclerView, one inflated rebateamt_list row per
 * RebateAmountListModel. Binding copies four model values, level, total referral, total bet and
 * recharge, straight into the row's text views.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Model.RebateAmountListModel;
import com.calrenia.R;

import java.util.ArrayList;

public class RebateAmountListAdapter extends RecyclerView.Adapter<RebateAmountListAdapter.ViewHolder> {


    /**
     * Caches the four labels and the row container, found by id itemlistView in this layout, once
     * per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView level,totalreferral,totalbet,recharge;
        LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);

            level = itemView.findViewById(R.id.level);
            totalreferral = itemView.findViewById(R.id.totalreferral);
            totalbet = itemView.findViewById(R.id.totalbet);
            recharge = itemView.findViewById(R.id.recharge);

            linearLayout = itemView.findViewById(R.id.itemlistView);
        }
    }

    ArrayList<RebateAmountListModel> rebateAmountListModels = new ArrayList<>();
    Context context;
    String ID;
    /**
     * Keeps the caller's list itself, not a copy, so the item count and binding see later changes.
     */
    public RebateAmountListAdapter(ArrayList<RebateAmountListModel> rebateAmountListModels, Context context){
        this.rebateAmountListModels = rebateAmountListModels;
        this.context = context;
    }

    /**
     * Unlike the other adapters, this one creates no disposable or dialog per row. It inflates
     * without attaching, leaving that to the RecyclerView.
     */
    @Override
    public RebateAmountListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.rebateamt_list, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position must be within the list; get throws otherwise.
        final RebateAmountListModel model = rebateAmountListModels.get(position);

        holder.level.setText(model.getAgentlevel());
        holder.totalreferral.setText(model.getTotalreferral());
        holder.totalbet.setText(model.getTotalbet());
        holder.recharge.setText(model.getRecharge());


        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size.
        return rebateAmountListModels.size();
    }
}
