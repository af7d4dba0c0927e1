/*
 * Lists team levels in a RecyclerView, one row per LevelReportDataModel showing its level and
 * member total. Tapping a row opens LevelReportActivity and passes that level's members, the level
 * and the row position as intent extras.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.LevelReportActivity;
import com.calrenia.CustomProgressDialog;
import com.calrenia.Model.LevelReportDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MyTeamListAdapter extends RecyclerView.Adapter<MyTeamListAdapter.ViewHolder> {

    /**
     * Caches the two labels and the tappable row container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView level, totalmember;
        LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);


            level = itemView.findViewById(R.id.level);
            totalmember = itemView.findViewById(R.id.totalmember);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
        }
    }

    private CompositeDisposable mCompositeDisposable;
    ArrayList<LevelReportDataModel> levelReportModels = new ArrayList<>();
    CustomProgressDialog progressDialog;
    Context context;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public MyTeamListAdapter(ArrayList<LevelReportDataModel> levelReportModels, Context context){

        this.levelReportModels = levelReportModels;
        this.context = context;
    }

    @Override
    public MyTeamListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.levelreport_list_data, parent, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        final LevelReportDataModel model = levelReportModels.get(position);

        // Labels are prefixed text, e.g. level 2 with 15 members shows "Level: 2" and "Total: 15".
        holder.level.setText("Level: "+model.getLevel());
        holder.totalmember.setText("Total: "+model.getTotalmember());


        model.getLevel();

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LevelReportActivity.class);
                // putParcelableArrayListExtra needs getMembers to return an ArrayList of
                // Parcelable items, which are parcelled across to the new screen; all three extras
                // are read back only by the exact keys "model", "Level" and "position".
                intent.putParcelableArrayListExtra("model", model.getMembers());
                intent.putExtra("Level",model.getLevel());
                // position is the value captured when this row was bound.
                intent.putExtra("position",position);
                // Without FLAG_ACTIVITY_NEW_TASK, this start needs the stored context to be an
                // Activity.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return levelReportModels.size();
    }


}
