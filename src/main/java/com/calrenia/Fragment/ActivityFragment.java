/*
 * Shows a fixed vertical list of five banner rows, each pairing a drawable with a caption. The
 * list is built in memory on every view creation and handed, with the host activity, to
 * ActivityListAdapter. Nothing is loaded from the network or from preferences, so changing the
 * rows means editing the entries here.
 */
package com.calrenia.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Adapter.ActivityListAdapter;
import com.calrenia.Model.ActivityListModel;
import com.calrenia.R;

import java.util.ArrayList;

public class ActivityFragment extends Fragment {


    RecyclerView activityrecyclerlist;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_activity,container,false);
        activityrecyclerlist=view.findViewById(R.id.activityrecyclerlist);
        // reverseLayout is false, so adapter position 0, the first entry added below, sits at the
        // top.
        activityrecyclerlist.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));

        // Entries may repeat, as ban2 with its caption does. The list is rebuilt each time the
        // view is recreated.
        ArrayList<ActivityListModel> activityListModels = new ArrayList<>();
        activityListModels.add(new ActivityListModel(R.drawable.ban1, "Recharge gift"));
        activityListModels.add(new ActivityListModel(R.drawable.ban2, "GET 1% EVERYDAY"));
        activityListModels.add(new ActivityListModel(R.drawable.ban3, "CONTINUOUS PUNCH"));
        activityListModels.add(new ActivityListModel(R.drawable.bonusbanner, "Recharge gift"));
        activityListModels.add(new ActivityListModel(R.drawable.ban2, "GET 1% EVERYDAY"));
        ActivityListAdapter adapter = new ActivityListAdapter(activityListModels, getActivity());
        activityrecyclerlist.setAdapter(adapter);

        return view;
    }
}
