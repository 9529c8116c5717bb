package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SectionTitleProvider;
import com.garberen.s9edge.mp3music.musicplayer.SongRow;

import java.util.List;

/**
 * Adapter for SongRow rows showing title, genre and artist. It also supplies the first character
 * of a title as the section name.
 */
public class TitleListAdapter extends RecyclerView.Adapter implements SectionTitleProvider {
    private SongRow selectedItem;
    /**
     * Nothing in this class assigns this, so it stays 0 and only the row at position 0 is marked
     * selected.
     */
    private int selectedPosition = 0;
    private List<SongRow> items;
    Context context;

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
        bindItem((TitleViewHolder) holder,position);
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
    public TitleListAdapter(Context context, List<SongRow> items) {
        super();
        this.items = items;
        this.context = context;
    }
    /**
     * The boolean is not read. This constructor behaves like the two-argument one.
     */
    public TitleListAdapter(Context context, List<SongRow> items, boolean b) {
        super();
        this.items = items;
        this.context = context;
    }

    public TitleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent, without attaching, keeps the layout_* attributes on the
        // root of list_without_image.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_without_image, parent, false);
        TitleViewHolder holder = new TitleViewHolder(this,v,context);
        // viewType is used as an index into items. No view type is overridden here, so it is 0 and
        // this reads the first item.
        selectedItem = items.get(viewType);
        return holder;
    }
    public void bindItem(TitleViewHolder holder, int position) {
        // Reset on every bind because holders are reused across positions.
        holder.itemView.setSelected(selectedPosition == position);
        int currentItemPosition = holder.getLayoutPosition();
        // The theme comes from the "DARK" prefs, key "dark", and defaults to dark when absent.
        // Colors are set in both branches so a reused holder never keeps the other theme.
        if (context.getSharedPreferences("DARK",Context.MODE_PRIVATE).getBoolean("dark",true)){
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.leftTitleView.setTextColor(context.getResources().getColor(R.color.white_6f));
            holder.rightTitleView.setTextColor(context.getResources().getColor(R.color.white_6f));
            holder.mainContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subContentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));
        }else{
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            holder.leftTitleView.setTextColor(context.getResources().getColor(R.color.black_6f));
            holder.rightTitleView.setTextColor(context.getResources().getColor(R.color.black_6f));
            holder.mainContentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.subContentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));
        }
        // Overwritten on every bind, so it holds the last item bound, not a user choice.
        selectedItem = items.get(position);
            holder.titleView.setText(selectedItem.getTitle());
            holder.leftTitleView.setText(selectedItem.getGenre());
            holder.rightTitleView.setText(selectedItem.getArtist());
    }

    /**
     * items is the caller's list, stored without copying, so the caller's list is emptied too.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public String getSectionName(int position) {
        // The title must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
        selectedItem = items.get(position);
        return String.valueOf(selectedItem.getTitle().charAt(0));
    }
}
