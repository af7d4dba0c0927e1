/*
 * Shows bank names as a single-choice list and reports the choice to the rest of the app. Tapping
 * the row, its inner layout or the name text all run the same steps: remember the previous and new
 * positions, store the bank's id and name in public fields, redraw both rows and send a local
 * broadcast with action "custom-message" carrying bankid and bankname as strings. onBindViewHolder
 * then colors the selected row's name with R.color.layout and every other row black.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.AddNewBanksActivity;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Model.BankNameListDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class BankNameListAdapter extends RecyclerView.Adapter<BankNameListAdapter.ViewHolder> {

    ArrayList<BankNameListDataModel> bankNameDataModels = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    int selectedPosition = 0;
    int lastSelectedPosition = 0;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    AddNewBanksActivity addNewBanksActivity;
    /**
     * Hold the last chosen bank as strings, readable by any code that holds the adapter.
     */
    public String BankID, Bankname;
    Context context;

    public BankNameListAdapter(ArrayList<BankNameListDataModel> bankNameDataModels, Context context) {
        this.bankNameDataModels = bankNameDataModels;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        LinearLayout linearLayout,itemlayout;
        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
            itemlayout = itemView.findViewById(R.id.itemlayout);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bankname_list_data, parent, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this.context, R.drawable.custom_progress_layout);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Listeners are attached again on every bind, so each one captures the model for the
        // position the holder shows now.
        final BankNameListDataModel model = bankNameDataModels.get(position);
        holder.time.setText(model.getBankname());

        holder.itemlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents = new Intent("custom-message");
                // Example: with row 0 selected and row 3 tapped, lastSelectedPosition becomes 0
                // and selectedPosition 3, and both rows are rebound so row 0 turns black and row 3
                // takes the highlight color; tapping the selected row again notifies that same row
                // twice.
                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                // The id is turned into a String, so receivers must read the extra as a string.
                BankID = String.valueOf(model.getBankId());
                Bankname = model.getBankname();
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);

                intents.putExtra("bankid", BankID);
                intents.putExtra("bankname", Bankname);
                // LocalBroadcastManager delivers only inside this app's process, to receivers
                // registered for the same action.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intents);
            }
        });
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intents = new Intent("custom-message");
                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                BankID = String.valueOf(model.getBankId());
                Bankname = model.getBankname();
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);

                intents.putExtra("bankid", BankID);
                intents.putExtra("bankname", Bankname);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intents);
            }
        });

        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intents = new Intent("custom-message");
                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                BankID = String.valueOf(model.getBankId());
                Bankname = model.getBankname();
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);

                intents.putExtra("bankid", BankID);
                intents.putExtra("bankname", Bankname);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intents);
            }
        });
        // The else branch matters for recycled views: a holder that showed the highlighted row
        // before must be reset to black.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.time.setTextColor(context.getResources().getColor(R.color.layout));

        } else {
            holder.time.setTextColor(context.getResources().getColor(R.color.black));

        }
    }

    @Override
    public int getItemCount() {
        return bankNameDataModels.size();
    }


}
