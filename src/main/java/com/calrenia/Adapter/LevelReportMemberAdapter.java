/*
 * Fills RecyclerView rows with member records: id, name, sponsor id, package amount and activation
 * date. It reads from the caller's list by position and formats two of the fields before showing
 * them. A missing or "0" package and a missing or empty date both show as blank. A present date is
 * cut at its first "T". Views are found once per row in the ViewHolder and reused on each bind.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Model.LevelReportMemberListModel;
import com.calrenia.R;

import java.util.ArrayList;

public class LevelReportMemberAdapter extends RecyclerView.Adapter<LevelReportMemberAdapter.ViewHolder> {

    /**
     * Holds the caller's list as passed to the constructor; binding reads rows from it by
     * position.
     */
    ArrayList<LevelReportMemberListModel> levelReportMemberArrayList;
    public Context context;
    private ArrayList<LevelReportMemberListModel> filter_array_list;

    public LevelReportMemberAdapter(Context context, ArrayList<LevelReportMemberListModel> levelReportMemberArrayList) {
        this.context = context;
        this.levelReportMemberArrayList = levelReportMemberArrayList;

    }

    @Override
    public LevelReportMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_report_member_adapter_item, parent, false);
        return new LevelReportMemberAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LevelReportMemberAdapter.ViewHolder holder, int position) {
        LevelReportMemberListModel levelReportDataMemberModel = levelReportMemberArrayList.get(position);
        holder._tvAgentId.setText(levelReportDataMemberModel.getTrackid());
        holder._tvName.setText(levelReportDataMemberModel.getName());
        holder._tvSponserId.setText(levelReportDataMemberModel.getSponserID());
        // A null package or the string "0" clears the product text. The null check comes first, so
        // get_package() is never compared while null. Any other value, such as "500", shows with a
        // rupee sign as "₹500".
        if (levelReportDataMemberModel.get_package()==null||"0".equals(levelReportDataMemberModel.get_package())){
            holder._tvProductName.setText("");
        }else {
            holder._tvProductName.setText("\u20B9"+levelReportDataMemberModel.get_package());
        }
        // A null or empty activation date clears the date view, which also stops split being
        // called on null.
        if (levelReportDataMemberModel.getActivationdate()==null || levelReportDataMemberModel.getActivationdate().isEmpty()){
            holder._tvDate.setText("");
        }else {
            // Only the text before the first "T" is kept, so "AbcTdef" shows "Abc". A value with
            // no "T" is shown whole, and one starting with "T" shows an empty string.
            String[] NewDate=levelReportDataMemberModel.getActivationdate().split("T");
            holder._tvDate.setText(NewDate[0]);
        }

    }

    @Override
    public int getItemCount() {
        // The item count is taken from the caller's list each time it is asked for.
        return levelReportMemberArrayList.size();
    }


    /**
     * Public fields let the adapter set each row's five text views directly after a single lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvAgentId;
        public TextView _tvName;
        public TextView _tvSponserId;
        public TextView _tvDate;
        public TextView _tvProductName;

        public ViewHolder(View itemView) {
            super(itemView);
            _tvAgentId = itemView.findViewById(R.id.tv_levelReportMemberAdapterItem_agentId);
            _tvName = itemView.findViewById(R.id.tv_levelReportMemberAdapterItem_name);
            _tvSponserId = itemView.findViewById(R.id.tv_levelReportMemberAdapterItem_sponserId);
            _tvDate = itemView.findViewById(R.id.tv_levelReportMemberAdapterItem_date);
            _tvProductName = itemView.findViewById(R.id.tv_levelReportMemberAdapterItem_productName);
        }
    }
}
