/*
 * RecyclerView adapter that shows AlbumItem folders as artist rows. In image mode, rows alternate
 * between left and right cut layouts by even or odd position; otherwise every row uses one list
 * layout. Each bind colours the row from a stored dark-theme flag, sets the folder name as the
 * title, and starts an artist lookup whose callback fills in the row image. Holders keep this
 * adapter so that their click handler can read the list and the context.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistQuery;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.LastFmService;
import com.garberen.s9edge.mp3music.musicplayer.R;

import java.util.List;

public class ArtistAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten on every bind, so it holds whichever row was bound last, not the selected one.
     */
    private AlbumItem currentArtist;
    private View currentView;
    /**
     * Package-visible so ArtistViewHolder can read it on click. The list is kept by reference, so
     * clearArtists also empties the caller's list.
     */
    List<AlbumItem> artists;
    /**
     * Position whose row view is marked selected during bind; it starts at 0, the first row.
     */
    private int selectedPosition = 0;
    Context context;
    private boolean imageMode;
    /**
     * Even positions use viewTypeLeft (0) and odd positions use viewTypeRight (1). bindArtistView
     * compares position % 2 directly with viewTypeLeft, so it depends on left being 0.
     */
    private int viewTypeLeft = 0, viewTypeRight = 1;

    public ArtistAdapter(Context context, List<AlbumItem> artists) {
        this.artists = artists;
        this.context = context;
        this.imageMode = false;
    }

    public ArtistAdapter(Context context, List<AlbumItem> artists, boolean imageMode) {
        this.artists = artists;
        this.context = context;
        this.imageMode = imageMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArtistView((ArtistViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistView(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 3 gives 3 % 2 = 1, the right type, and position 4 gives the left
        // type. The type is returned even outside image mode, where createArtistView ignores it.
        return position % 2 == 0 ? viewTypeLeft : viewTypeRight;
    }

    public ArtistViewHolder createArtistView(ViewGroup parent, int viewType) {
        if (imageMode) {
            if (viewType == viewTypeLeft) {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_artist_cut_view_left_image, parent, false);
            } else {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_artist_cut_view_right_image, parent, false);
            }
        } else {
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_artist_list_view, parent, false);
        }
        return new ArtistViewHolder(this, currentView, context);
    }

    public void bindArtistView(ArtistViewHolder holder, int position) {
        // The flag is read on every bind, so a change shows up as rows are rebound. When no value
        // is stored it defaults to true, which selects the first colour set.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DARK", Context.MODE_PRIVATE);
        boolean val = sharedPreferences.getBoolean("dark", true);
        if (val) {
            holder.title.setTextColor(context.getResources().getColor(R.color.white_gg));
            if (imageMode) {
                // Uses the same parity test as getItemViewType, so the gradient direction matches
                // the left or right layout inflated for this row.
                if (position % 2 == viewTypeLeft) {
                    holder.artistArtGradient.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_gradient_towards_left));
                } else {
                    holder.artistArtGradient.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_gradient_towards_right));
                }
            } else {
                holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.subLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));
            }
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.black_gg));
            if (imageMode) {
                if (position % 2 == viewTypeLeft) {
                    holder.artistArtGradient.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_gradient_towards_left));
                } else {
                    holder.artistArtGradient.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_gradient_towards_right));
                }
            } else {
                holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
                holder.subLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));
            }
        }
        holder.itemView.setSelected(selectedPosition == position);
        holder.getLayoutPosition();
        currentArtist = artists.get(position);
        // The title must be set before the lookup below, because ArtistImageCallback records the
        // current title text as the row's artist when it is built.
        holder.title.setText(currentArtist.getFolder());
        // An image lookup is started on every bind. Its callback keeps this holder and drops a reply
        // that lands after the holder shows another row.
        LastFmService.getInstance(context).fetchArtistInfo(new ArtistQuery(currentArtist.getFolder()), new ArtistImageCallback(this, holder));
    }

    public void clearArtists() {
        artists.clear();
        // Without this call RecyclerView would keep showing the removed rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return artists != null ? artists.size() : 0;
    }

}
