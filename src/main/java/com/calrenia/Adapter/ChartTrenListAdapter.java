/*
 * Shows a list of game report records in a RecyclerView, one row per record, in the order of the
 * list given to the constructor. For each row the bind step writes the record's serial number,
 * turns its size result into a lettered circle and its winning digit into a colour code, and marks
 * that digit among ten number cells while greying the other nine. The view holder finds the row's
 * views once after inflation and keeps the number cells' starting text colour, which the bind step
 * puts back before marking a winner. The context from the constructor supplies every colour and
 * drawable used while binding.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.CustomProgressDialog;
import com.calrenia.Model.GameReportDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ChartTrenListAdapter extends RecyclerView.Adapter<ChartTrenListAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy; the constructor replaces the empty list created
     * here, so passing null would make getItemCount throw.
     */
    ArrayList<GameReportDataModel> gameReportDataModels = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;
    /**
     * Source of the colours and drawables looked up in onBindViewHolder; the adapter keeps it for
     * its whole lifetime.
     */
    Context context;
    CustomProgressDialog progressDialog;

    /**
     * The list is read only in getItemCount and onBindViewHolder, so changes the caller later
     * makes to it show up only after RecyclerView is told of them through its notify methods.
     */
    public ChartTrenListAdapter(ArrayList<GameReportDataModel> gameReportDataModels,Context context) {
        this.gameReportDataModels = gameReportDataModels;
        this.context=context;
    }


    /**
     * RecyclerView calls this only when it has no recycled row to reuse, so the work here runs
     * once per row view, not once per record.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with false lets the row's layout size be resolved against the list while
        // leaving it unattached, since RecyclerView adds the view itself.
        View view = layoutInflater.inflate(R.layout.charttren_list_data, parent, false);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context,R.drawable.custom_progress_layout);

        return new ChartTrenListAdapter.ViewHolder(view);
    }

    /**
     * Rows are recycled, so each styled view only changes when one of the branches below matches.
     * A value that matches none leaves the text, colour and background the view had for an earlier
     * row; only the ten number cells get their text colour back first.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, so it always indexes the same list
        // the count was taken from.
        GameReportDataModel model = gameReportDataModels.get(position);

        // String.valueOf turns the serial into text first; if the getter returned a plain int,
        // setText(int) would instead look it up as a string resource ID.
        holder.period.setText(String.valueOf(model.getS_no()));

        // Matching is exact and case-sensitive, so a value such as small or Big falls into neither
        // branch.
        String WinBySize = model.getWinBySize();
        // SMALL gives a white S on a green circle and BIG a white B on a yellow circle; the two
        // strings differ, so at most one of these branches runs.
        if (WinBySize.equals("SMALL")){
            holder.nos.setText("S");
            holder.nos.setTextColor(context.getResources().getColor(R.color.white));
            holder.nos.setBackground(context.getDrawable(R.drawable.layout_bgreencircle));
        }
        if (WinBySize.equals("BIG")){
            holder.nos.setText("B");
            holder.nos.setTextColor(context.getResources().getColor(R.color.white));
            holder.nos.setBackground(context.getDrawable(R.drawable.yellow_circle));
        }
        // The colour cell follows the winning digit: 0 gives RB on a red-purple circle, 5 gives GB
        // on a green-purple circle, the other odd digits G on green and the other even digits R on
        // red. For example, 7 fails the tests for 0 and 5, matches the odd test and shows G on a
        // green circle.
        if (model.getWinbyNumber().equals("0")){
            holder.col.setTextColor(context.getResources().getColor(R.color.white));
            holder.col.setBackground(context.getDrawable(R.drawable.layout_bgredpurplecircle));
            holder.col.setText("RB");
        }
        if (model.getWinbyNumber().equals("5")){
            holder.col.setTextColor(context.getResources().getColor(R.color.white));
            holder.col.setBackground(context.getDrawable(R.drawable.layout_bgreenpurplecircle));
            holder.col.setText("GB");
        }
        // The four odd digits other than 5, which has its own branch above, so no digit reaches
        // two colour branches.
        if (model.getWinbyNumber().equals("1") || model.getWinbyNumber().equals("3") || model.getWinbyNumber().equals("7") || model.getWinbyNumber().equals("9")){
            holder.col.setTextColor(context.getResources().getColor(R.color.white));
            holder.col.setBackground(context.getDrawable(R.drawable.layout_bgreencircle));
            holder.col.setText("G");
        }
        // The four even digits other than 0, which has its own branch above.
        if (model.getWinbyNumber().equals("2") || model.getWinbyNumber().equals("4") || model.getWinbyNumber().equals("6") || model.getWinbyNumber().equals("8")){
            holder.col.setTextColor(context.getResources().getColor(R.color.white));
            holder.col.setBackground(context.getDrawable(R.drawable.layout_bgredcircle));
            holder.col.setText("R");
        }

        // A recycled row may still show an earlier winner's white text, so all ten cells get the
        // layout's text colour back before the winner is marked.
        for (TextView no : new TextView[]{holder.no0, holder.no1, holder.no2, holder.no3, holder.no4, holder.no5, holder.no6, holder.no7, holder.no8, holder.no9}) {
            // Setting a ColorStateList restores the layout's whole colour list, including any
            // per-state colours, rather than a single colour value.
            no.setTextColor(holder.digitColors);
        }
        // Highlight the winning number and grey out the other nine
        if (model.getWinbyNumber().equals("0")){
            // Digit 0 is the only cell that gets the red-purple circle, the same drawable the
            // colour cell gets for 0, so the two cells agree.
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

        // Every number block sets all ten backgrounds. This lets a recycled row that showed a
        // different winner lose its old highlight. Only the winner's text colour is set to white;
        // the others keep the layout's colour set above.
        if (model.getWinbyNumber().equals("5")){
            // Digit 5 is the only cell that gets the green-purple circle, matching the GB shown in
            // the colour cell for 5.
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
        // The number blocks are separate ifs rather than else-ifs, but each tests a different
        // exact string, so at most one of them runs per bind. Digits 1, 3, 7 and 9 each get the
        // green circle, matching the G in the colour cell.
        if (model.getWinbyNumber().equals("1")){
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
        // Same pattern as the block for 1, with no3 as the only green cell.
        if (model.getWinbyNumber().equals("3")){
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
        // Same pattern again, with no7 as the only green cell; for 7 the row shows G in the colour
        // cell and a white 7 on green here.
        if (model.getWinbyNumber().equals("7")){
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
        // Digit 9 ends the green group; its block greys no0 to no8 and marks only no9.
        if (model.getWinbyNumber().equals("9")){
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

        // Digits 2, 4, 6 and 8 each get the red circle, matching the R shown in the colour cell
        // for those digits.
        if (model.getWinbyNumber().equals("2")){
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
        // Same pattern as the block for 2, with no4 as the only red cell.
        if (model.getWinbyNumber().equals("4")){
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
        // Same pattern, with no6 as the only red cell.
        if (model.getWinbyNumber().equals("6")){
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
        // For 8, no8 gets white text on red and the other nine turn grey with their reset colours.
        // A value outside 0 to 9, such as 10 or a digit with spaces, skips every block, so the
        // cells keep the reset text colour but whatever backgrounds the row last had.
        if (model.getWinbyNumber().equals("8")){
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

    /**
     * RecyclerView uses this count to decide how many rows exist and which positions it may bind.
     */
    @Override
    public int getItemCount() {
        // Reads the size afresh on each call, so it always reflects the list as it stands now.
        return gameReportDataModels.size();
    }

    /**
     * Looks up each row view once when the row is inflated, so later binds reuse the stored
     * references instead of searching the view tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * period shows the serial, nos the size letter, col the colour code and no0 to no9 the ten
         * digit cells, as set in onBindViewHolder.
         */
        TextView period,no0,no1,no2,no3,no4,no5,no6,no7,no8,no9,nos,col;
        LinearLayout linearLayout;
        /** The number cells' text colour as the layout gives it, before any bind. */
        ColorStateList digitColors;

        public ViewHolder(View itemView) {
            super(itemView);
            period=itemView.findViewById(R.id.period);
            no0=itemView.findViewById(R.id.no0);
            // Read from no0 alone, straight after inflation and before any bind has changed it;
            // the bind loop applies it to all ten cells, so each cell gets no0's starting colour.
            digitColors = no0.getTextColors();
            no1=itemView.findViewById(R.id.no1);
            no2=itemView.findViewById(R.id.no2);
            no3=itemView.findViewById(R.id.no3);
            no4=itemView.findViewById(R.id.no4);
            no5=itemView.findViewById(R.id.no5);
            no6=itemView.findViewById(R.id.no6);
            no7=itemView.findViewById(R.id.no7);
            no8=itemView.findViewById(R.id.no8);
            no9=itemView.findViewById(R.id.no9);
            // nos and col are restyled only when their value matches a branch, so they hold no
            // saved starting state like the digit cells do.
            nos=itemView.findViewById(R.id.nos);
            col=itemView.findViewById(R.id.col);

            linearLayout = itemView.findViewById(R.id.itemlistView2);
        }
    }

}
