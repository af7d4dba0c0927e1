/*
 * Lists support tickets with their number, subject and date, and opens the chat screen for a
 * ticket when its row is tapped. Each bind attaches a new click listener that captures the model
 * at that position, so a recycled row opens the ticket it currently shows. The ticket number and
 * subject are set straight from the model, while the date goes through Constant.changeDateFormat
 * first.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Activity.SupportChatActivity;
import com.calrenia.Constant.Constant;
import com.calrenia.Model.TicketReportDataModel;
import com.calrenia.R;

import java.util.ArrayList;

public class TicketReportAdapter extends RecyclerView.Adapter<TicketReportAdapter.ViewHolder> {

    public Context context;

    ArrayList<TicketReportDataModel> ticketReportArrayList;

    public TicketReportAdapter(Context context, ArrayList<TicketReportDataModel> ticketReportArrayList) {
        this.context = context;
        this.ticketReportArrayList = ticketReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ticket_report_adapter, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final TicketReportDataModel ticketReportDataModel = ticketReportArrayList.get(position);

        holder._tvTicketNo.setText(ticketReportDataModel.getTiketID());
        holder._tvSubject.setText(ticketReportDataModel.getTitle());
        holder._tvTime.setText(Constant.changeDateFormat(ticketReportDataModel.getDate()));
        // The listener is replaced on every bind, so it always refers to the model bound to this
        // holder most recently.
        holder.activity_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SupportChatActivity.class);
                // SupportChatActivity receives the ticket under the extra keys "TrackId" and
                // "TicketId", and the receiving side must read these exact keys.
                intent.putExtra("TrackId",ticketReportDataModel.getTrackid());
                intent.putExtra("TicketId",ticketReportDataModel.getTiketID());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, so items added to that list
        // appear only after the caller notifies the adapter.
        return ticketReportArrayList.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvTicketNo, _tvSubject, _tvTime;
        RelativeLayout activity_main;

        public ViewHolder(View itemView) {
            super(itemView);
            _tvTicketNo = itemView.findViewById(R.id.tv_ticketReportAdapter_ticket);
            _tvSubject = itemView.findViewById(R.id.tv_ticketReportAdapter_subject);
            _tvTime = itemView.findViewById(R.id.tv_ticketReportAdapter_time);
            activity_main = itemView.findViewById(R.id.activity_main);
        }
    }
}
