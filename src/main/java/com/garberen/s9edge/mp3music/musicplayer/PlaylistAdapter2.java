package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// Recycler View Adapter that lists rows together with their number of songs.
public class PlaylistAdapter2 extends RecyclerView.Adapter implements SectionTitleProvider
{
private List<SongRow> items;//to pass on the details of each item

private int selectedPosition =0;
private SongRow currentItem;
Context context;

private int viewMode=0;//selects how the number of songs of each row is looked up
private boolean darkTheme = false;
/**
 * Without the darkTheme argument the flag stays false, so rows keep the default colours set in
 * fillViewHolder.
 */
public PlaylistAdapter2(Context ctx, List<SongRow> items, int viewMode)
{
    this.items = items;//the rows to show
    this.context=ctx;
    this.viewMode=viewMode;
}

public PlaylistAdapter2(Context ctx, List<SongRow> items, int viewMode, boolean darkTheme)
{
    this.items = items;//the rows to show
    this.context=ctx;
    this.viewMode=viewMode;
    this.darkTheme=darkTheme;
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
{
    return newViewHolder(parent, viewType);
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
{
    fillViewHolder((PlaylistViewHolder2) holder, position);
}

@Override
public int getItemCount()
{
    // A null list is shown as zero rows.
    return (items != null) ? items.size() : 0;
}

/**
 *
 * Returning a name which is to be displayed during Fast Scrolling.
 *
 * */
@Override
public String getSectionName(int position)
{
    // The fast-scroll label is the first character of the title, so every title must be non-empty
    // or charAt(0) throws.
    currentItem = items.get(position);
    char c = currentItem.getTitle().charAt(0);
    return String.valueOf(c);
}




/**
 *
 * Inflates the row layout and creates its View Holder.
 *
 * */
public PlaylistViewHolder2 newViewHolder(ViewGroup parent, int viewType) //item viewholder
{
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_edge, parent, false);
    PlaylistViewHolder2 holder = new PlaylistViewHolder2(this, view, this.context);//create the holder by passing to it this class as the parent and the inflated layout of each row
    // viewType is used as an index into items, so items needs an entry at that index whenever a
    // holder is created.
    currentItem = items.get(viewType);
    return holder;
}

    /**
     *
     * Showing the row details in the RecyclerView.
     *
     * */
public void fillViewHolder(PlaylistViewHolder2 holder, int position) //actual displaying on the viewholder
{

    // selectedPosition is private and never changed here, so only row 0 is marked selected.
    boolean isSelected = (selectedPosition == position) ? true : false;
    holder.itemView.setSelected(isSelected);

    int itemPosition = holder.getLayoutPosition();
    //the item that needs to be recreated
    currentItem = items.get(position);

    //now set the inner elements of the view accordingly
    holder.nameText.setText(currentItem.getTitle());

        // The default colour is set first and the dark-theme block below overrides it, so this
        // order decides the final colour.
        holder.nameText.setTextColor(context.getResources().getColor(R.color.www));

    // Setting to make the Now Playing icon Invisible.
    holder.nowPlayingIcon.setVisibility(View.GONE);

    int pSongs=0;//to hold the number of songs of this row
    // One query runs per bind, on the thread that binds rows. Mode 1 counts playlist cursor rows,
    // mode 2 counts album songs by title, and any other value counts artist songs by title.
    if (viewMode==1)
    {
        // Playlist rows carry their playlist id in the duration field.
        long playlistId = currentItem.getDuration();
        Cursor playlistCursor = MusicQuery.getPlaylistCursor(context, playlistId);
         pSongs = playlistCursor.getCount();
        playlistCursor.close();
    }else if (viewMode==2) {
        pSongs = MusicQuery.getSongsByAlbum(context, currentItem.getTitle(), "").size();
    }

    else {
          pSongs = MusicQuery.getSongsByArtist(context, currentItem.getTitle()).size();
    }

    //set the subtitle as the number of songs of this row
    holder.songCountText.setText(pSongs + " songs");

    // darkTheme is fixed at construction, so every holder of this adapter gets the same colours
    // and nothing needs resetting.
    if (darkTheme)
    {
        holder.nameText.setTextColor(context.getResources().getColor(R.color.black_gg));
        holder.mainContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.subContentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
        holder.mainInLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));
        holder.songCountText.setTextColor(context.getResources().getColor(R.color.black_6f));
    }

}


/**
 * items is the caller's list, not a copy, so clearing it here empties it for the caller too. A
 * null list throws here, although getItemCount allows it.
 */
public void clear()//clear the list
{
    items.clear();
    notifyDataSetChanged();
}


}
