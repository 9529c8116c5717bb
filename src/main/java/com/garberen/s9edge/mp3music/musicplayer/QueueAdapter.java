package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// Recycler View Adaptor for Playing Queue.
    public class QueueAdapter extends RecyclerView.Adapter implements SectionTitleProvider {

        /**
         * Redraws the row that was playing at the last bind and the row at the current song
         * position. Call it after AppState.songPosition changes and before any rebind
         * overwrites lastPlayedIndex.
         */
        public void notifyCurrentChanged() {
            notifyItemChanged(lastPlayedIndex);
            notifyItemChanged(AppState.songPosition);
        }

    private List<SongRow> items;//to pass on the details of each item

    private int selectedPosition =0;
        private int lastPosition = 0;
        private  boolean enabled = true;
        /**
         * Song position seen at the most recent bind.
         */
        int lastPlayedIndex;
        private SongRow currentItem;
        private int position;
    String playlistName;
    String listType;
    Context context;

    /**
     * listType picks which AppState field insert, remove and row clicks point at the queue.
     * "albumb", "playlist", "artist", "genre", "folder" and "fav" are matched; any other value
     * means all songs.
     */
    public QueueAdapter(Context ctx, List<SongRow> items, String listType)
    {
        this.items = items;//the songs list
        this.context = ctx;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        fillViewHolder((QueueViewHolder) holder, position);
    }

    @Override
    public int getItemCount()
    {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public String getSectionName(int position)
    {
        // The first character of the title is the fast-scroll label; an empty title throws.
        currentItem = items.get(position);
        char c = currentItem.getTitle().charAt(0);
        return String.valueOf(c);
    }


    /**
     *
     * View is inflated and then bound to the ViewHolder for recycling.
     *
     * */
    public QueueViewHolder newViewHolder(ViewGroup parent, int viewType) //item viewholder
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_playing_q, parent, false);
        QueueViewHolder holder = new QueueViewHolder(this, view, context);//create the holder by passing to it this class as the parent and the inflated layout of each song
        // viewType is used as an index, so items must have an entry there when a holder is
        // created.
        currentItem = items.get(viewType);
        return holder;
    }

    /**
     *
     * Describing the details of the Recycler View.
     *
     * */
    public void fillViewHolder(QueueViewHolder holder, int position) //actual displaying on the viewholder
    {

        SongRow item = items.get(position);

        boolean isSelected = (selectedPosition == position) ? true : false;
        holder.itemView.setSelected(isSelected);

        int itemPosition = holder.getLayoutPosition();

        this.position = position;
        //the item that needs to be recreated
        currentItem = items.get(position);

        //now set the inner elements of the view accordingly
        holder.nameText.setText(currentItem.getTitle());
        // The preference is read on every bind and defaults to true, so rows stay dark until
        // "dark" is stored as false.
        if (this.context.getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true))
        {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white_gg));
            holder.mainContentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.subContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.mainInLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));
            holder.reorderButton.setImageDrawable(context.getResources().getDrawable(R.drawable.reorder));
            holder.reorderButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));
            holder.visualizer.setColor(context.getResources().getColor(R.color.white_gg));
        }
        else
        {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_gg));
            holder.mainContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subContentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.mainInLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));
            holder.reorderButton.setImageDrawable(context.getResources().getDrawable(R.drawable.reorder_black));
            holder.reorderButton.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.visualizer.setColor(context.getResources().getColor(R.color.black_gg));

        }

            // Kept so notifyCurrentChanged can redraw this row after the song position moves.
            lastPlayedIndex = AppState.songPosition;
            // While shuffled, no row shows the visualizer; otherwise only the row at songPosition
            // does.
            if (AppState.isShuffled == false) {
                    //if it matches the position currently being played
                    if (position == AppState.songPosition)
                    {

                        holder.visualizer.setVisibility(View.VISIBLE);

                    }
                    //otherwise hidden
                    else {

                        holder.visualizer.setVisibility(View.GONE);

                    }
                }
                else {

                        holder.visualizer.setVisibility(View.GONE);

                }

        lastPosition = position;
    }
    /**
     * Inserts at the same index in items and in folderPaths (for "folder", storing the path) or
     * in playQueue (storing s). position must be valid for both lists and they must stay aligned.
     * The view is not notified here.
     */
    public void insertItem(int position,SongRow item,String listType,Song s) {
        items.add(position, item);
        if(listType.equals("folder"))
            AppState.folderPaths.add(position,item.getPath());
        else
            AppState.playQueue.add(position,s);
        // These assignments share the list object rather than copying it, and any exception in
        // this block is dropped; "fav" changes no field.
        try {
            if (listType.equals("albumb"))
                AppState.albumSongs = AppState.playQueue;
            else if (listType.equals("playlist"))
                AppState.playlistItems = AppState.playQueue;
            else if (listType.equals("artist"))
                AppState.artistSongs = AppState.playQueue;
            else if (listType.equals("genre"))
                AppState.genreSongs = AppState.playQueue;
            else if (listType.equals("folder"))
                AppState.folderNames = AppState.folderPaths;
            else if (listType.equals("fav"))
            {

            } else
                AppState.allSongs = AppState.playQueue;
        }catch (Exception E){}
    }
    /**
     * Removes the same index from items and from folderPaths or playQueue. The view is not
     * notified, so the caller must do that.
     */
    public void removeItem(int position,String listType) {
        items.remove(position);
        if(listType.equals("folder"))
            AppState.folderPaths.remove(position);
        else
            AppState.playQueue.remove(position);
        try {
            if (listType.equals("albumb"))
                AppState.albumSongs = AppState.playQueue;
            else if (listType.equals("playlist"))
                AppState.playlistItems = AppState.playQueue;
            else if (listType.equals("artist"))
                AppState.artistSongs = AppState.playQueue;
            else if (listType.equals("genre"))
                AppState.genreSongs = AppState.playQueue;
            else if (listType.equals("folder"))
                AppState.folderNames = AppState.folderPaths;
            else if (listType.equals("fav"))
            {

            } else
                AppState.allSongs = AppState.playQueue;
        }catch (Exception E){}
    }

    /**
     * Both lists are updated before notifyItemRemoved so the rows that rebind read the new data.
     */
    public void removeItemAndNotify(int position,String listType) {

        items.remove(position);
        if(listType.equals("folder"))
            AppState.folderPaths.remove(position);
        else
            AppState.playQueue.remove(position);
        try {
        if (listType.equals("albumb"))
            AppState.albumSongs = AppState.playQueue;
        else if (listType.equals("playlist"))
            AppState.playlistItems = AppState.playQueue;
        else if (listType.equals("artist"))
            AppState.artistSongs = AppState.playQueue;
        else if (listType.equals("genre"))
            AppState.genreSongs = AppState.playQueue;
        else if (listType.equals("folder"))
            AppState.folderNames = AppState.folderPaths;
        else
            if (listType.equals("fav"))
        {

        }
            else
            AppState.allSongs = AppState.playQueue;

        }catch (Exception E){}

        // Rows after position shift down by one and are renumbered by this notification.
        notifyItemRemoved(position);
    }


}
