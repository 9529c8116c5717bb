package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// Recycler View Adapter for named search results.
public class SearchResultAdapter extends RecyclerView.Adapter
{

    /**
     * Rows here are AlbumItem entries shown by name, with no fast-scroll label.
     */
    private List<AlbumItem> items;//to pass on the details of each item

    private  boolean enabled = true;

    private AlbumItem currentItem;
    Context context;

    public SearchResultAdapter(Context ctx, List<AlbumItem> items)
    {
        this.items = items;//the results list
        this.context = ctx;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        fillViewHolder((SearchResultViewHolder) holder, position);
    }


    /**
     *
     * View is inflated and then bound to the ViewHolder for recycling.
     *
     * */
    public SearchResultViewHolder newViewHolder(ViewGroup parent, int viewType) //item viewholder
    {
        // Creating a holder does not read items, so it works with an empty list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list, parent, false);
        SearchResultViewHolder holder = new SearchResultViewHolder(this, view, context);//create the holder by passing to it this class as the parent and the inflated layout of each row
        return holder;
    }

    /**
     *
     * Describing the details of the Recycler View.
     *
     * */
    public void fillViewHolder(SearchResultViewHolder holder, int position) //actual displaying on the viewholder
    {

        AlbumItem item = items.get(position);
        // Every bind writes a debug log line with the position.
        Log.d("new",position+"");
        int itemPosition = holder.getLayoutPosition();
        //the item that needs to be recreated
        currentItem = items.get(position);

        //now set the inner elements of the view accordingly
        holder.nameText.setText(currentItem.getName());
    }

    public void clear()//clear the list
    {
        // Clears the caller's own list, since items is not a copy. A null list throws here,
        // although getItemCount allows it.
        items.clear();
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount()
    {
        return (items != null) ? items.size() : 0;
    }


}
