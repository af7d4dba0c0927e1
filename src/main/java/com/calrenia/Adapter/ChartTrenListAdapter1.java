/*
 * Binds a list of GameReportDataModel rows into RecyclerView rows. Each row shows the model's s_no
 * as the period, an S or B marker for the size result, and ten digit cells 0 to 9 in which the
 * winning digit is highlighted. onCreateViewHolder inflates charttren_list_data1, and ViewHolder
 * looks its views up once. onBindViewHolder then resets the digit text colour and repaints the
 * marker and digit backgrounds from the model on every bind, because RecyclerView reuses holders
 * across positions. The adapter reads the caller's list directly, and getItemCount bounds the
 * positions that onBindViewHolder receives.
 */
package com.calrenia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.CustomProgressDialog;
import com.calrenia.Model.GameReportDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Each row is driven by two string values of GameReportDataModel, getWinBySize and getWinbyNumber,
 * both compared case-sensitively with equals, so either being null throws a NullPointerException
 * during binding.
 */
public class ChartTrenListAdapter1 extends RecyclerView.Adapter<ChartTrenListAdapter1.ViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list, which it does not copy.
     * Changes the caller makes to that list reach the screen only after a notify call, and a null
     * argument makes getItemCount throw.
     */
    ArrayList<GameReportDataModel> gameReportDataModels = new ArrayList<>();
    /**
     * Supplies colours and drawables in onBindViewHolder and is also the context the progress
     * dialog is built with.
     */
    Context context;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Stores the list reference exactly as given, without copying it.
     */
    public ChartTrenListAdapter1(ArrayList<GameReportDataModel> gameReportDataModels, Context context) {
        this.gameReportDataModels = gameReportDataModels;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context so the row is inflated with the
        // RecyclerView's theme, while onBindViewHolder resolves colours and drawables through the
        // stored context.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are generated from it.
        View view = inflater.inflate(R.layout.charttren_list_data1, parent, false);
        // These two assignments run once for every holder created, not once per adapter, so each
        // field ends up holding only the instance made for the most recently created holder.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // position indexes the shared list directly, so the list must not shrink without a notify
        // call, or get can be asked for a position past its end and throw.
        GameReportDataModel model = gameReportDataModels.get(position);
        // String.valueOf renders whatever getS_no returns as plain text, so a value such as 1042
        // appears as "1042" with no padding or prefix.
        holder.period.setText(String.valueOf(model.getS_no()));
        // Only the exact upper-case strings SMALL and BIG change the marker; "small", "Big" or any
        // other value leaves nos with the text, colour and background it had from its previous
        // bind.
        String WinBySize = model.getWinBySize();
        if (WinBySize.equals("SMALL")) {
            holder.nos.setText("S");
            holder.nos.setTextColor(context.getResources().getColor(R.color.white));
            // SMALL uses the same layout_bgreencircle drawable as the odd winning digits 1, 3, 7
            // and 9 below.
            holder.nos.setBackground(context.getDrawable(R.drawable.layout_bgreencircle));
        }
        if (WinBySize.equals("BIG")) {
            holder.nos.setText("B");
            holder.nos.setTextColor(context.getResources().getColor(R.color.white));
            // BIG is the only case in this adapter that uses yellow_circle.
            holder.nos.setBackground(context.getDrawable(R.drawable.yellow_circle));
        }
        // A recycled holder may still show an earlier winner's white text, so all ten cells get
        // the layout's text colour back first.
        for (TextView no : new TextView[]{holder.no0, holder.no1, holder.no2, holder.no3, holder.no4, holder.no5, holder.no6, holder.no7, holder.no8, holder.no9}) {
            no.setTextColor(holder.digitColors);
        }
        // getWinbyNumber must be non-null and a single digit string. "10" or " 5" matches no
        // branch and leaves all ten backgrounds as they were. Each branch paints all ten
        // backgrounds, grey except the winner, so a recycled holder never keeps an earlier
        // highlight background. The branches are grouped by drawable rather than ordered by
        // digit; at most one can match, so their order has no effect.
        if (model.getWinbyNumber().equals("0")) {
            // Only the winner's text turns white, because the loop above has already reset all ten
            // cells to the layout colour before this branch runs.
            holder.no0.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bgredpurplecircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));

        }
        // This is the only branch that uses layout_bgreenpurplecircle, on the no5 cell.
        if (model.getWinbyNumber().equals("5")) {
            holder.no5.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bgreenpurplecircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));

        }
        if (model.getWinbyNumber().equals("1")) {
            holder.no1.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bgreencircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
        }
        if (model.getWinbyNumber().equals("3")) {
            holder.no3.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bgreencircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
        }
        if (model.getWinbyNumber().equals("7")) {
            holder.no7.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bgreencircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
        }
        if (model.getWinbyNumber().equals("9")) {
            holder.no9.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bgreencircle));
        }
        // The layout_bgredcircle group starts here and also covers 4, 6 and 8; each of these
        // branches differs from the others only in which cell gets white text and the red circle.
        if (model.getWinbyNumber().equals("2")) {
            holder.no2.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bgredcircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
        }
        if (model.getWinbyNumber().equals("4")) {
            holder.no4.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bgredcircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
        }
        if (model.getWinbyNumber().equals("6")) {
            holder.no6.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bgredcircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
        }
        if (model.getWinbyNumber().equals("8")) {
            holder.no8.setTextColor(context.getResources().getColor(R.color.white));
            holder.no0.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no1.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no2.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no3.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no4.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no5.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no6.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no7.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
            holder.no8.setBackground(context.getDrawable(R.drawable.layout_bgredcircle));
            holder.no9.setBackground(context.getDrawable(R.drawable.layout_bggreycircle));
        }
    }

    @Override
    public int getItemCount() {
        // The live size of the shared list; an empty list shows no rows, so onBindViewHolder is
        // never called.
        return gameReportDataModels.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Views are looked
     * up once per inflated row, so binding never searches the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        /**
         * onBindViewHolder relies on noN being the cell for digit N, for example no7 for "7", so
         * the ids no0 to no9 in the layout must follow that order.
         */
        TextView period, no0, no1, no2, no3, no4, no5, no6, no7, no8, no9, nos;
        /** The number cells' text colour as the layout gives it, before any bind. */
        ColorStateList digitColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            period = itemView.findViewById(R.id.period);
            no0 = itemView.findViewById(R.id.no0);
            // The colour is read from no0 alone and applied to all ten cells on every bind, so any
            // different text colour the layout gives no1 to no9 is replaced by no0's colour.
            digitColors = no0.getTextColors();
            no1 = itemView.findViewById(R.id.no1);
            no2 = itemView.findViewById(R.id.no2);
            no3 = itemView.findViewById(R.id.no3);
            no4 = itemView.findViewById(R.id.no4);
            no5 = itemView.findViewById(R.id.no5);
            no6 = itemView.findViewById(R.id.no6);
            no7 = itemView.findViewById(R.id.no7);
            no8 = itemView.findViewById(R.id.no8);
            no9 = itemView.findViewById(R.id.no9);
            nos = itemView.findViewById(R.id.nos);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
        }
    }
}
