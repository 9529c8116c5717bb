package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// Recycler View Adapter for song search results, following the dark setting.
public class ThemedSearchAdapter extends RecyclerView.Adapter implements SectionTitleProvider {

    private List<SongRow> items;//to pass on the details of each item

private int selectedPosition =0;
private int lastPosition = 0;
private  boolean enabled = true;

private SongRow currentItem;
private Song currentSong;
private int currentPosition;
Context context;

public ThemedSearchAdapter(Context ctx, List<SongRow> items)
        {
        this.items = items;//the songs list
        this.context = ctx;

        // Stable ids are off. This call is only allowed before an observer is attached, which
        // holds in the constructor.
        setHasStableIds(false);
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
{
        return newViewHolder(parent, viewType);
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
{
        fillViewHolder((ThemedSearchViewHolder) holder, position);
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
public ThemedSearchViewHolder newViewHolder(ViewGroup parent, int viewType) //item viewholder
        {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_search, parent, false);
        ThemedSearchViewHolder holder = new ThemedSearchViewHolder(this, view, context);//create the holder by passing to it this class as the parent and the inflated layout of each song
        // viewType is used as an index into items, so that entry must exist when a holder is
        // created.
        currentItem = items.get(viewType);
        return holder;
}

    /**
     *
     * Describing the details of the Recycler View.
     *
     * */
public void fillViewHolder(ThemedSearchViewHolder holder, int position) //actual displaying on the viewholder
        {

        // selectedPosition never changes here, so only row 0 is marked selected.
        boolean isSelected = (selectedPosition == position) ? true : false;
        holder.itemView.setSelected(isSelected);

        int itemPosition = holder.getLayoutPosition();
        this.currentPosition = position;
        //the item that needs to be recreated
        currentItem = items.get(position);

        //now set the inner elements of the view accordingly
        holder.nameText.setText(currentItem.getTitle());
        // These fields hold the last bound row, not the tapped or visible one.
        currentSong = currentItem.getDetails();

        // The preference is re-read on every bind and defaults to true. Both branches set the
        // colour, so a recycled row never keeps the other theme's colour.
        if (this.context.getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true))
        {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.white_gg));
        }
        else
        {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black_gg));
        }
        lastPosition = position;
}

public void clear()//clear the song list
        {
        // Clears the caller's own list, since items is not a copy.
        items.clear();
        notifyDataSetChanged();
}



@Override
public int getItemCount()
        {
        return (items != null) ? items.size() : 0;
        }


        }
