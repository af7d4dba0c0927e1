/*
 * Turns a list of game result records into RecyclerView rows that show each record's period,
 * winning number and size, and colour one or two dot markers from the winning number. The adapter
 * reads the caller's list by position and reports its size, so changes to that list need a
 * matching notify call on the adapter. RecyclerView calls onCreateViewHolder to inflate a row and
 * look up its views once in the ViewHolder. It then calls onBindViewHolder each time that row is
 * reused, and the method refills and recolours the same views.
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
import com.calrenia.Model.GameReportDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class GameRecordListAdapter extends RecyclerView.Adapter<GameRecordListAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's reference, so the adapter shares
     * the caller's list rather than holding a copy.
     */
    ArrayList<GameReportDataModel> gameReportDataModels = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
   Context context;



    public GameRecordListAdapter(ArrayList<GameReportDataModel> gameReportDataModels, Context context) {
        this.gameReportDataModels = gameReportDataModels;
        this.context=context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.gamerecord_list_data, parent, false);
        // Each call to onCreateViewHolder builds a fresh CompositeDisposable and progress dialog
        // and overwrites the ones stored by the previous call.
        mCompositeDisposable = new CompositeDisposable();
       progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GameReportDataModel model = gameReportDataModels.get(position);
        // String.valueOf turns the serial value into text before it is set on the period view.
        holder.period.setText(String.valueOf(model.getS_no()));
        holder.number.setText(model.getWinbyNumber());
        holder.size.setText(model.getWinBySize());
        // A record whose number, colour and size are all empty hides both markers. This branch
        // does not set the number's text colour.
        if (model.getWinbyNumber().equals("") && model.getWinByColor().equals("") && model.getWinBySize().equals("")){
            holder.color.setVisibility(View.GONE);
            holder.doublecolorlayour.setVisibility(View.GONE);
        }

        else if (model.getWinbyNumber().equals("0")){
            holder.number.setTextColor(context.getResources().getColor(R.color.red));
            holder.doublecolorlayour.setVisibility(View.VISIBLE);
            holder.color.setVisibility(View.GONE);
            holder.doublecolor0.setColorFilter(context.getResources().getColor(R.color.red));
            holder.doublecolor1.setColorFilter(context.getResources().getColor(R.color.violet));
        }
        else if (model.getWinbyNumber().equals("5")){
            holder.number.setTextColor(context.getResources().getColor(R.color.green));
            holder.doublecolorlayour.setVisibility(View.VISIBLE);
            holder.color.setVisibility(View.GONE);
            holder.doublecolor0.setColorFilter(context.getResources().getColor(R.color.green));
            holder.doublecolor1.setColorFilter(context.getResources().getColor(R.color.violet));
        }
        else {
            // Any other value shows the single dot and starts with green for both the dot and the
            // number. The checks below then change it for known digits.
            holder.doublecolorlayour.setVisibility(View.GONE);
            holder.color.setVisibility(View.VISIBLE);
            holder.number.setTextColor(context.getResources().getColor(R.color.green));
            holder.color.setColorFilter(context.getResources().getColor(R.color.green));

            // The odd digits other than 5 keep the green default. The even digits other than 0
            // switch it to red. A value outside 0 to 9, such as "12", stays green.
            if (model.getWinbyNumber().equals("1") || model.getWinbyNumber().equals("3")|| model.getWinbyNumber().equals("7")|| model.getWinbyNumber().equals("9")){
                holder.number.setTextColor(context.getResources().getColor(R.color.green));
                holder.color.setColorFilter(context.getResources().getColor(R.color.green));
            }
            else if (model.getWinbyNumber().equals("2") || model.getWinbyNumber().equals("4")|| model.getWinbyNumber().equals("6")|| model.getWinbyNumber().equals("8")) {
                holder.number.setTextColor(context.getResources().getColor(R.color.red));
                holder.color.setColorFilter(context.getResources().getColor(R.color.red));
            }


        }

    }

    @Override
    public int getItemCount() {
        // The list is read again on each call, so the count follows the caller's list as it
        // currently stands.
        return gameReportDataModels.size();
    }

    /**
     * Holds a row's views, found once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView period;
        TextView number;
        TextView size;
        ImageView color;
        ImageView doublecolor0;
        ImageView doublecolor1;
        LinearLayout doublecolorlayour;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            period=itemView.findViewById(R.id.period);
            number=itemView.findViewById(R.id.number);
            size=itemView.findViewById(R.id.size);
            color=itemView.findViewById(R.id.color);
            doublecolor0=itemView.findViewById(R.id.doublecolor0);
            doublecolor1=itemView.findViewById(R.id.doublecolor1);
            doublecolorlayour=itemView.findViewById(R.id.doublecolorlayour);
            linearLayout = itemView.findViewById(R.id.itemlistView2);


        }


    }

}
