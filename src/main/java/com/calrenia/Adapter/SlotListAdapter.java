/*
 * Shows a row of slot names and highlights one selected slot, starting with position 0. Tapping
 * the text, the icon or either container view in a row does the same steps. Those steps record the
 * slot's SMID and name, rebind the old and new rows, call ColorBetFragment.CurrentSlotDetails and
 * send a local "custom-message" broadcast carrying the selection. Each bind also calls
 * CurrentSlotDetails with the current SMID. ShowPopup anchors a full-screen popup to layoutpopup,
 * which is set only in onCreateViewHolder, so at least one row must have been created first.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.CustomProgressDialog;
import com.calrenia.Fragment.ColorBetFragment;
import com.calrenia.Model.SlotListDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class SlotListAdapter extends RecyclerView.Adapter<SlotListAdapter.ViewHolder> {
    ArrayList<SlotListDataModel> slotListDataModels = new ArrayList<>();
    LinearLayout layoutpopup;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    /**
     * Starting at 0 means the first slot is highlighted before any tap. SMID starts as "1" to
     * match that default selection.
     */
    int selectedPosition = 0;
    int lastSelectedPosition = 0;
    boolean isvalid = true;
    /**
     * These public fields hold the latest selection. Slottime is only read here, so the broadcast
     * carries whatever value was assigned to the field from outside this class.
     */
    public String SMID = "1", Slotname, Pageno, Slottime;
    Context context;
    ColorBetFragment colorBetFragment;

    public SlotListAdapter(ArrayList<SlotListDataModel> slotListDataModels, Context context, ColorBetFragment colorBetFragment) {
        this.slotListDataModels = slotListDataModels;
        this.context = context;
        this.colorBetFragment = colorBetFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater =
                LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.slot_list_data, viewGroup, false);
        // Runs for every inflated row, so the disposable container and the progress dialog are
        // recreated each time. layoutpopup ends up pointing at the itemlayout of the most recently
        // inflated row.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);
        layoutpopup = view.findViewById(R.id.itemlayout);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The model is captured as final so the click listeners below send the slot this holder
        // was bound to.
        final SlotListDataModel model = slotListDataModels.get(position);
        holder.time.setText(model.getSlotname());


        // This listener matches the three below, except that it puts no "Slottime" extra into the
        // intent.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("custom-message");

                // Example: with slot 0 selected, tapping row 3 sets lastSelectedPosition to 0 and
                // selectedPosition to 3. Only rows 0 and 3 are then rebound to swap the highlight.
                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(model.getSMID());
                Slotname = model.getSlotname();
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);
                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);
                // The fragment is told about the new SMID before the broadcast goes out.
                colorBetFragment.CurrentSlotDetails(SMID);
                // LocalBroadcastManager delivers the intent only to receivers registered in this
                // app process for the action "custom-message".
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


            }
        });

        holder.itemlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("custom-message");

                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(model.getSMID());
                Slotname = model.getSlotname();
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);
                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);
                intent.putExtra("Slottime", Slottime);
                colorBetFragment.CurrentSlotDetails(SMID);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


            }
        });

        holder.timerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("custom-message");

                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(model.getSMID());
                Slotname = model.getSlotname();
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);
                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);
                intent.putExtra("Slottime", Slottime);
                colorBetFragment.CurrentSlotDetails(SMID);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);


            }
        });


        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("custom-message");

                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(model.getSMID());
                Slotname = model.getSlotname();
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);
                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);
                intent.putExtra("Slottime", Slottime);
                colorBetFragment.CurrentSlotDetails(SMID);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }
        });

        // Highlight the selected slot
        if ((lastSelectedPosition = selectedPosition) == holder.getAdapterPosition()) {
            // The condition above also copies selectedPosition into lastSelectedPosition on every
            // bind. Both branches call CurrentSlotDetails, so every bind, highlighted or not,
            // reports the current SMID to the fragment.
            colorBetFragment.CurrentSlotDetails(SMID);
            // The selected row gets the layout color on both the text and the icon tint.
            holder.time.setTextColor(context.getResources().getColor(R.color.layout));
            holder.timerimg.setColorFilter(context.getResources().getColor(R.color.layout));

        } else {
            colorBetFragment.CurrentSlotDetails(SMID);
            // Colors are set in both branches because holders are recycled. A reused holder would
            // otherwise keep the highlight from its earlier row.
            holder.time.setTextColor(context.getResources().getColor(R.color.dark_navyblue));
            holder.timerimg.setColorFilter(context.getResources().getColor(R.color.dark_navyblue));

        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed in, which this adapter does not copy.
        return slotListDataModels.size();
    }


    /**
     * Holds one row's views so binds need no repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        ImageView timerimg;
        LinearLayout linearLayout, itemlayout;


        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            timerimg = itemView.findViewById(R.id.timerimg);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
            itemlayout = itemView.findViewById(R.id.itemlayout);

        }
    }

    /**
     * Inflates the popup with no parent, since PopupWindow supplies the window. The slot name is
     * written into the slotname view.
     */
    public void ShowPopup(String slotname) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.version_missmatch_popup, null);

        // create the popup window
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        ((TextView) popupView.findViewById(R.id.slotname)).setText(slotname);

        // The close label is the only dismiss control wired in code, besides the outside taps
        // allowed by focusable.
        TextView close = popupView.findViewById(R.id.close);

        // show the popup window
        popupWindow.showAtLocation(layoutpopup, Gravity.CENTER, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is shown and dismissed within the same click, around the
                // popup's dismissal.
                progressDialog.show();
                popupWindow.dismiss();
                progressDialog.dismiss();

            }
        });

    }
}
