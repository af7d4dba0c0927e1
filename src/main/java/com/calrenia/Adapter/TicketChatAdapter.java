/*
 * Shows support-ticket chat messages and picks one of two row layouts for each message.
 * getItemViewType maps each message's type to a view type, and onCreateViewHolder inflates the
 * self or other layout from it. onBindViewHolder then fills in the message, the date and a read
 * tick, and both layouts share one ViewHolder class, so both must contain the message, date and
 * check ids.
 */
package com.calrenia.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrenia.Model.ChatReportDataModel;
import com.calrenia.R;

import java.util.ArrayList;

public class TicketChatAdapter extends RecyclerView.Adapter<TicketChatAdapter.ViewHolder> {
    public Context context;

    ArrayList<ChatReportDataModel> chatMessageArrayList;

    /**
     * View type for messages whose type reads "receive"; every other message uses view type 0.
     */
    private final int SELF = 100;


    public TicketChatAdapter(Context context, ArrayList<ChatReportDataModel> chatMessageArrayList) {
        this.context = context;
        this.chatMessageArrayList = chatMessageArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // view type is to identify where to render the chat message
        // left or right
        if (viewType == SELF) {
            // self message
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_self, parent, false);
            return new ViewHolder(v);
        } else {
            // others message
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_other, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ChatReportDataModel ticketChatDataModel = chatMessageArrayList.get(position);
        holder._tvMessage.setText(ticketChatDataModel.getMessage());
        holder._tvDate.setText(ticketChatDataModel.getCreateddate());

        // This replaces the text set just above only when the date is non-empty, so an empty or
        // null date is left as it was given. Every "T" in the date becomes a space, which turns an
        // ISO-style date-time separator into a blank.
        if (!TextUtils.isEmpty(ticketChatDataModel.getCreateddate())){

            holder._tvDate.setText(ticketChatDataModel.getCreateddate().replace("T"," "));
        }

        // Unread messages get a grey tick. Read ones have the tint cleared, so a recycled row does
        // not stay grey.
        if(!ticketChatDataModel.isMarkRead()){

            holder.check.setColorFilter(context.getResources().getColor(R.color.grey));

        } else {
            holder.check.clearColorFilter();
        }
    }

    /**
     * Returns the view type of the item at position for the purposes of view recycling.
     * <p>
     * decide to the view holder self viewholder or
     * others viewholder
     */
    @Override
    public int getItemViewType(int position) {
        ChatReportDataModel ticketChatDataModel = chatMessageArrayList.get(position);
        String source = ticketChatDataModel.getType();
        // Whitespace is stripped before an exact, case-sensitive comparison, so " receive "
        // matches but "Receive" does not. A null type throws NullPointerException here.
        if (source.replaceAll("\\s", "").equals("receive")) {

            return SELF;

        } else {

            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, which this adapter reads but
        // never copies.
        return chatMessageArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView _tvMessage, _tvDate;
        ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);
            _tvMessage = itemView.findViewById(R.id.message);
            _tvDate = itemView.findViewById(R.id.date);
            check = itemView.findViewById(R.id.check);

        }
    }
}
