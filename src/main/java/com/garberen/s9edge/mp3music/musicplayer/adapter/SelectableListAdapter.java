package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SectionTitleProvider;
import com.garberen.s9edge.mp3music.musicplayer.panelstate.PanelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for PanelSettings rows with a checkbox. It records checked rows as position strings in
 * checkedPositions.
 */
public class SelectableListAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    private PanelSettings selectedSong;
    private int selectedPosition = 0;
    private List<PanelSettings> items;
    Context context;
    int checkedCount = 0;
    /**
     * Positions are kept as decimal strings, e.g. row 3 as "3".
     */
    ArrayList<String> checkedPositions = new ArrayList<>();
    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectableViewHolder) holder,position);
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display different
     * items in the data set, it is a good idea to cache references to sub views of the View to
     * avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }
    public SelectableListAdapter(Context context, List<PanelSettings> items) {
        super();
        this.items = items;
        this.context = context;
    }

    public SelectableViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_with_selectors, parent, false);
        SelectableViewHolder holder = new SelectableViewHolder(this,v,context);
        // viewType is used as an index into items. With the default view type 0 this reads the
        // first item.
        selectedSong = items.get(viewType);
        return holder;
    }
    public void bindItem(SelectableViewHolder holder, int position) {
        // The theme comes from prefs "DARK", key "dark", defaulting to dark. Both branches set
        // every color.
        if (context.getSharedPreferences("DARK",Context.MODE_PRIVATE).getBoolean("dark",true)){
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.mainContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subContentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));
        }else{
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
            holder.mainContentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.subContentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));
        }
        // selectedPosition is never reassigned here, so only row 0 is marked selected.
        holder.itemView.setSelected(selectedPosition == position);
        selectedSong = items.get(position);
        // setChecked runs before this bind attaches its listener, so enabled rows record their
        // position directly below.
        if (selectedSong.isEnabled()){
            holder.selectBox.setChecked(true);
            // Appends only when the position is not already listed, so rebinding adds no duplicate.
            if (!checkedPositions.contains(position+"")) {
                checkedPositions.add(position+"");
            }
        }else {
            holder.selectBox.setChecked(false);
        }
        holder.title.setText(selectedSong.getTitle());
        // A new listener on each bind carries this row's position.
        holder.selectBox.setOnCheckedChangeListener(new SelectionListener(this, position));
    }

    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    public ArrayList<String> getCheckedPositions(){
        return checkedPositions;
    }

    /**
     * Empties the caller's list, which is held without copying.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public String getSectionName(int position) {
        // The title must be non-empty, or charAt(0) throws.
        selectedSong = items.get(position);
        return String.valueOf(selectedSong.getTitle().charAt(0));
    }

}
