/*
 * Shows a list of tiles, each with a name and an icon taken from two parallel lists at the same
 * index, and lets a tap light one tile's icon background. Two fields, noTileLit and selectedItem,
 * record which tile is lit, and onBindViewHolder paints each row from them. Each tap listener
 * paints the tapped tile at once, calls notifyItemChanged on the previously lit position and then
 * updates both fields. The rebind that notifyItemChanged schedules runs in a later layout pass, so
 * it sees the updated fields.
 */
package com.calrenia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.calrenia.Fragment.HomeFragment;
import com.calrenia.R;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    HomeFragment homeFragment;
    /**
     * Starts true, so although selectedItem starts at 0, tile 0 is not lit until it is tapped.
     */
    private boolean noTileLit = true;
    private int selectedItem;
    /**
     * The name list alone sets the row count; the icon list holds drawable ids for
     * setImageResource and must be at least as long, or binding throws at a position past its end.
     */
    private final ArrayList<String> rechargeNameList;
    private final ArrayList<Integer> rechargeIconList;


    public GameListAdapter(HomeFragment homeFragment, ArrayList<String> itemNameList,
                           ArrayList<Integer> itemIconList) {
        this.homeFragment = homeFragment;
        this.rechargeNameList = itemNameList;
        this.rechargeIconList = itemIconList;
        selectedItem = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_home_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder._name.setText(rechargeNameList.get(position));
        holder._image.setImageResource(rechargeIconList.get(position));
        // noTileLit is true while no tile is lit; otherwise selectedItem is the lit tile. A rebound
        // row shows the light background only if it is that tile.
        holder._image.setBackgroundResource(position == selectedItem && !noTileLit ? R.drawable.layout_bggradiantlight : R.drawable.layout_bggradiantcircle);

        // Both listeners capture the position from bind time and run the same toggle, so tapping
        // the ripple or the outer layout has the same effect.
        holder._materialRippleLayout.setOnClickListener(view -> {
            // A tap on another tile lights it; a second tap on the lit tile turns it off.
            noTileLit = noTileLit || selectedItem != position;
            // From the assignment above until the flip at the end of the handler, the flag means
            // "this tap lights the tapped tile". It is true when nothing was lit or another tile
            // was lit, and false when the lit tile is tapped again. With tile 2 lit, a tap on 5
            // gives true and a tap on 2 gives false.
            switch (rechargeNameList.get(position)) {
                // All seven cases do the same thing, so the switch only limits the immediate
                // repaint to these names; for any other name the state still changes, but the
                // tapped tile's background changes only at its next bind.
                case "Lottery":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Fishing":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Slots":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Sport":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Casino":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Chess":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Popular":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
            }
            // The tile lit before is rebound, so it turns back.
            notifyItemChanged(selectedItem);
            selectedItem = position;
            // Flipping restores the flag's usual meaning. Starting from (true, 0), a tap on 3
            // gives (false, 3) and lights tile 3; a second tap on 3 gives (true, 3), and the
            // rebind of row 3 shows the plain circle again.
            noTileLit = !noTileLit;
        });
        // Repeats the ripple listener's toggle line for line, so the two tap areas behave alike
        // only while both handlers are changed together.
        holder._relativeLayout.setOnClickListener(view -> {
            noTileLit = noTileLit || selectedItem != position;
            switch (rechargeNameList.get(position)) {
                case "Lottery":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Fishing":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Slots":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Sport":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Casino":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Chess":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
                case "Popular":
                    if (noTileLit)
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantlight);
                    else
                        holder._image.setBackgroundResource(R.drawable.layout_bggradiantcircle);
                    break;
            }
            // The tile lit before is rebound, so it turns back.
            notifyItemChanged(selectedItem);
            selectedItem = position;
            noTileLit = !noTileLit;
        });
    }

    @Override
    public int getItemCount() {
        return rechargeNameList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; all selection state is reached through
     * the listeners set in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView _image;
        TextView _name;
        MaterialRippleLayout _materialRippleLayout;
        RelativeLayout _relativeLayout;

        public ViewHolder(View v) {
            super(v);
            _materialRippleLayout = v.findViewById(R.id.ripple);
            _image = v.findViewById(R.id.iv_recharge_item_image);
            _name = v.findViewById(R.id.tv_recharge_item_name);
            _relativeLayout = v.findViewById(R.id.rv_rechargeItem_RelativeLayout);
        }
    }
}
