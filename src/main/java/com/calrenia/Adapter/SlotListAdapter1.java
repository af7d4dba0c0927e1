/*
 * Shows a list of slots by name and keeps one row marked as selected, and tapping any of four
 * views in a row selects it. Each tap saves the row's SMID and name in public fields and rebinds
 * the old and new rows so only the new one gets the highlight colour. It then calls the fragment's
 * CurrentSlotDetails with the SMID and sends a local "custom-message" broadcast carrying SMID and
 * Slotname. selectedPosition starts at 0, so the first row is highlighted before any tap, and SMID
 * starts as "1". ShowPopup uses the anchor view and progress dialog set in onCreateViewHolder, so
 * at least one row must have been created first.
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
import com.calrenia.Fragment.JackPotBetFragment;
import com.calrenia.Model.SlotListDataModel;
import com.calrenia.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class SlotListAdapter1 extends RecyclerView.Adapter<SlotListAdapter1.ViewHolder> {

    ArrayList<SlotListDataModel> slotListDataModels = new ArrayList<>();
    Context context;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    LinearLayout layoutpopup;
    JackPotBetFragment jackPotBetFragment;
    /**
     * selectedPosition is the adapter position drawn highlighted. lastSelectedPosition keeps the
     * one before it so a tap can rebind that row back to the plain colour.
     */
    int selectedPosition = 0, lastSelectedPosition = 0;

    boolean isvalid = true;

    /**
     * Every tap handler writes these and the binder reads them, so they hold the values of the
     * most recent tap across all rows, not of any one row.
     */
    public String Pageno, Slotname, SMID="1", Slottime;


    public SlotListAdapter1(ArrayList<SlotListDataModel> slotListDataModels, Context context, JackPotBetFragment jackPotBetFragment) {
        this.slotListDataModels = slotListDataModels;
        this.context = context;
        this.jackPotBetFragment=jackPotBetFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.slot_list_data, parent, false);
        // This runs once per created row, so these fields are replaced each time and hold the
        // objects made for the most recently created row.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(context, R.drawable.custom_progress_layout);

        // The itemlayout of the last inflated row becomes the anchor view that ShowPopup shows its
        // window over.
        layoutpopup = view.findViewById(R.id.itemlayout);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SlotListAdapter1.ViewHolder holder, int position) {


        final SlotListDataModel slotListDataModel = slotListDataModels.get(position);

        holder.time.setText(slotListDataModel.getSlotname());


        // Handles a tap on the row container. Unlike the other three handlers, this one puts no
        // Slottime extra into the broadcast.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent("custom-message");

                lastSelectedPosition = selectedPosition;
                // getLayoutPosition reflects where the holder is shown now, not where it was at
                // bind time, and unlike getAdapterPosition it is not -1 while a layout update is
                // pending.
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(slotListDataModel.getSMID());
                Slotname = slotListDataModel.getSlotname();

                // Both rows must be rebound: the old one loses the highlight and the new one gains
                // it. For example, with row 0 selected, tapping row 3 sets lastSelectedPosition to
                // 0 and selectedPosition to 3, so rows 0 and 3 are redrawn. Tapping the row that
                // is already selected rebinds that same row twice.
                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);

                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);

                // The fragment is called synchronously here, while LocalBroadcastManager delivers
                // the broadcast to its registered receivers afterwards on the main thread.
                jackPotBetFragment.CurrentSlotDetails(SMID);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });

        // Runs the same selection steps as the container handler for a tap on the inner item
        // layout, and also adds Slottime to the broadcast.
        holder.itemlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent("custom-message");

                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(slotListDataModel.getSMID());
                Slotname = slotListDataModel.getSlotname();

                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);

                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);
                intent.putExtra("Slottime", Slottime);

                jackPotBetFragment.CurrentSlotDetails(SMID);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        // Runs the same selection steps for a tap on the timer icon, with Slottime included.
        holder.timerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent("custom-message");

                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(slotListDataModel.getSMID());
                Slotname = slotListDataModel.getSlotname();

                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);

                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);
                intent.putExtra("Slottime", Slottime);

                jackPotBetFragment.CurrentSlotDetails(SMID);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        
        // Runs the same selection steps for a tap on the slot name text, with Slottime included.
        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent("custom-message");

                lastSelectedPosition = selectedPosition;
                selectedPosition = holder.getLayoutPosition();
                SMID = String.valueOf(slotListDataModel.getSMID());
                Slotname = slotListDataModel.getSlotname();

                notifyItemChanged(lastSelectedPosition);
                notifyItemChanged(selectedPosition);

                intent.putExtra("SMID", SMID);
                intent.putExtra("Slotname", Slotname);
                intent.putExtra("Slottime", Slottime);

                jackPotBetFragment.CurrentSlotDetails(SMID);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
        // The row whose adapter position equals selectedPosition gets R.color.layout on its text
        // and icon tint, and every other row gets dark_navyblue. Both colours are set on every
        // bind, so a recycled row never keeps the state of the row it showed before. Both branches
        // also pass the current SMID to the fragment on each bind.
        if ((lastSelectedPosition = selectedPosition) == holder.getAdapterPosition()) {
            jackPotBetFragment.CurrentSlotDetails(SMID);
            holder.time.setTextColor(context.getResources().getColor(R.color.layout));
            holder.timerimg.setColorFilter(context.getResources().getColor(R.color.layout));
        } else {
            jackPotBetFragment.CurrentSlotDetails(SMID);
            holder.time.setTextColor(context.getResources().getColor(R.color.dark_navyblue));
            holder.timerimg.setColorFilter(context.getResources().getColor(R.color.dark_navyblue));
        }


    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor directly, so changes to that list appear only
        // after the caller notifies the adapter.
        return slotListDataModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        ImageView timerimg;
        LinearLayout linearLayout,itemlayout;

        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            timerimg = itemView.findViewById(R.id.timerimg);
            linearLayout = itemView.findViewById(R.id.itemlistView2);
            itemlayout = itemView.findViewById(R.id.itemlayout);

        }
    }

    /**
     * Opens a full-screen, focusable popup that shows the given slot name, centred over the anchor
     * row view. Tapping the close text view dismisses it.
     */
    public void ShowPopup(String slotname) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.version_missmatch_popup, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
        ((TextView) popupView.findViewById(R.id.slotname)).setText(slotname);
        TextView close = popupView.findViewById(R.id.close);
        popupWindow.showAtLocation(layoutpopup, Gravity.CENTER, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.show();
                popupWindow.dismiss();
                progressDialog.dismiss();
            }
        });

    }
}
