/*
 * Feeds a list of RequestHelper results into a RecyclerView, one list_result row each.
 * onCreateViewHolder inflates a row and wraps it in a ResultViewHolder, which wires up the click
 * handling. onBindViewHolder then copies the item's name, info and tag into that holder and loads
 * its thumbnail asynchronously. The list is held by reference, so ResultClickListener reads the
 * same items when a row is tapped.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.RequestHelper;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<RequestHelper> items;
    Context context;
    /**
     * Only the row at this position is bound as selected; it starts at the first row.
     */
    private int selectedPosition = 0;
    /**
     * Overwritten on every bind, so this holds the last row bound, not the row the user tapped.
     */
    private String currentVideoId;
    private RequestHelper currentItem;


    public ResultAdapter(Context context, List<RequestHelper> list) {
        this.items = list;
        this.context = context;
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_result, viewGroup, false);
        // The adapter's context is passed on so the row's click listener can start services and
        // show dialogs.
        return new ResultViewHolder(this, v, context);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder itemHolder = (ResultViewHolder) holder;
        itemHolder.itemView.setSelected(selectedPosition == position);
        itemHolder.getLayoutPosition();
        currentItem = items.get(position);
        currentVideoId = currentItem.getTag();
        itemHolder.nameView.setText(currentItem.getName());
        itemHolder.infoView.setText(currentItem.getInfo());
        itemHolder.tagView.setText(currentItem.getTag());
        // Memory and disk caching avoid refetching on scroll; resetting the view before loading
        // keeps a recycled row from briefly showing the previous item's thumbnail, then the image
        // fades in over 400 ms.
        ImageLoader.getInstance().displayImage(currentItem.getThumbnailUrl(), itemHolder.thumbnailView,
                new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisk(true).resetViewBeforeLoading(true)
                        .displayer(new FadeInBitmapDisplayer(400)).build());
        // The tag text is set but always hidden, so the row shows only the name, info and
        // thumbnail.
        itemHolder.tagView.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }
}
