/*
 * Binds a list of ActivityListModel entries to rows inflated from activity_list_adapter_item,
 * showing each entry's name text and image.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.calrenia.Model.ActivityListModel;
import com.calrenia.R;

import java.util.ArrayList;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {

    ArrayList<ActivityListModel> activityListModels = new ArrayList<>();
    Context context;

    public ActivityListAdapter(ArrayList<ActivityListModel> activityListModels, Context context)
    {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear once
        // the caller notifies the adapter; the empty list in the field initializer is replaced
        // here.
        this.activityListModels = activityListModels;
        this.context = context;
    }

    /**
     * Looks up the row views once per holder, so binding a recycled row does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        MaterialRippleLayout _materialRippleLayout;
        ImageView _image;
        TextView _name;
        LinearLayout _relativeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            _materialRippleLayout = itemView.findViewById(R.id.ripple);
            _image = itemView.findViewById(R.id.activity_image);
            _name = itemView.findViewById(R.id.activity_name);
            _relativeLayout = itemView.findViewById(R.id.rv_rechargeItem_RelativeLayout);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Passes the parent only for its layout params and does not attach the view, because
        // RecyclerView adds the row itself.
        View view =LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final ActivityListModel model = activityListModels.get(position);
        holder._name.setText(model.getActivity());
        // getImage must return a drawable resource id, since it goes straight to setImageResource.
        holder._image.setImageResource(model.getImage());

    }

    @Override
    public int getItemCount() {
        return activityListModels.size();
    }


}
