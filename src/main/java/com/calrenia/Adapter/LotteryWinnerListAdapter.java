/*
 * Shows winner records as RecyclerView rows, each with a name and an amount. The adapter keeps the
 * caller's list and reads one record per position. A row's views are looked up once in the
 * ViewHolder, and each bind sets the two texts and attaches a click listener to the row layout.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Model.WinnerDataModel;
import com.calrenia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LotteryWinnerListAdapter extends RecyclerView.Adapter<LotteryWinnerListAdapter.ViewHolder> {

    /**
     * The constructor swaps this empty list for the caller's list, so the rows follow that list.
     */
    ArrayList<WinnerDataModel> winnerListModels = new ArrayList<>();
    String ID;
   Context context;

    public LotteryWinnerListAdapter(ArrayList<WinnerDataModel> winnerListModels, Context context) {
        this.winnerListModels = winnerListModels;
        this.context=context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.lotterywinner_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        WinnerDataModel model = winnerListModels.get(position);
        holder.pername.setText(model.getName());
        // The amount is shown after a fixed "Got₹ " prefix, so an amount of "100" shows as "Got₹
        // 100".
        holder.amount.setText("Got\u20b9 "+model.getAmount());

        // Every bind attaches a new listener object to the row layout, replacing the one set on
        // earlier binds.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    @Override
    public int getItemCount() {
        // The list is read on each call, so the count matches the caller's list at that moment.
        return winnerListModels.size();
    }

    /**
     * Looks up the row's image, name, amount and container views once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextView pername;
        TextView amount;
        LinearLayout linearLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.perimage);
            pername=itemView.findViewById(R.id.pername);
            amount=itemView.findViewById(R.id.amount);
            linearLayout = itemView.findViewById(R.id.itemlistView);


        }


    }

}
