/*
 * Shows albums in a RecyclerView, one row each with the album's name and its art.
 * onCreateViewHolder inflates a row and wraps it in a SongViewHolder, and onBindViewHolder casts
 * the holder back and fills it from the item at that position. Text color comes from the "dark"
 * flag in the "DARK" preferences. Album art loads asynchronously through Universal Image Loader
 * from the media store's album-art URI, with a placeholder shown while it loads.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumAdapter
        extends RecyclerView.Adapter
{
    /**
     * SongViewHolder reads this to build its inflater, so it is set in the constructor before any
     * holder exists.
     */
    Context context;
    /**
     * The list is kept by reference, so clearItems empties the caller's list too.
     */
    private List<AlbumItem> items;
    private AlbumItem currentItem;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder arg0, int arg1) {
        // The cast holds because createHolder is the only place holders are made.
        SongViewHolder vh    = (SongViewHolder)arg0;
        bindHolder(vh,arg1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        return createHolder(arg0,arg1);
    }

    public AlbumAdapter(Context context, List<AlbumItem> items)
    {
        this.items = items;
        this.context = context;
    }

    public SongViewHolder createHolder(ViewGroup parent, int viewType)
    {
        // Inflating against the parent, without attaching, keeps the layout params of the row's root view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_horizontal_with_circular_image, parent, false);
        return new SongViewHolder(this,v, context);
    }

    public void bindHolder(SongViewHolder holder, int position)
    {
        // The default of true means a store that was never written gives white text.
        if(this.context.getSharedPreferences("DARK", Context.MODE_PRIVATE).getBoolean("dark", true))
        {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }
        final int position2 = holder.getLayoutPosition();
        // Clearing the image first stops a recycled row from briefly showing the art of the album
        // it showed before.
        holder.albumArtView.setImageDrawable(null);
        currentItem = items.get(position);
        holder.nameView.setText(currentItem.getName());

        try
        {
            // For example, album id 42 gives the URI ending "albumart/42". Images are cached in
            // memory, and the view is reset before each load.
            ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + currentItem.getAlbumId(), holder.albumArtView,
                    new DisplayImageOptions.Builder().cacheInMemory(true)
                            .showImageOnLoading(R.drawable.default_background)
                            .resetViewBeforeLoading(true)
                            .build());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }
}
