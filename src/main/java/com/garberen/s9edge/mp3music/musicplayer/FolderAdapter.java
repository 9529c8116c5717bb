/*
 * Lists folders in a RecyclerView, one row per SongRow, and supplies the first letter of each
 * folder name as a section title. bindHolder, reached through onBindViewHolder, cuts the folder
 * name from the end of the row's title path, fills the three text views, and styles the row light
 * or dark from the "dark" flag in the "DARK" preferences. The adapter works on the caller's list
 * directly, so clearItems empties that list as well.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter implements SectionTitleProvider {

    private List<SongRow> items;
    private SongRow currentItem;
    private int lastPosition = 0;
    private boolean enabled = true;
    /**
     * selectedIndex is never changed in this class, so only the row at position 0 is marked
     * selected.
     */
    private int selectedIndex = 0;
    private int selectedPosition;
    Context context;

    public FolderAdapter(Context context, List<SongRow> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cheelalist, parent, false);
        FolderViewHolder rowViewHolder = new FolderViewHolder(this, itemView, context);
        currentItem = items.get(viewType);
        return rowViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FolderViewHolder) holder, position);
    }

    public void bindHolder(FolderViewHolder holder, int position) {
        SongRow item = items.get(position);
        holder.itemView.setSelected(selectedIndex == position);
        int layoutPosition = holder.getLayoutPosition();
        selectedPosition = position;
        currentItem = items.get(position);


        int pos=0;
        // Worked example: for "/storage/Music/Rock" the last slash is at index 14, so the name is
        // "Rock"; a title with no slash gives -1 and the whole title is used.
        pos=currentItem.getTitle().lastIndexOf("/");
        String foldername=currentItem.getTitle().substring(pos+1,currentItem.getTitle().length());

        holder.nameView.setText(foldername);
        // The row reuses SongRow fields: getAlbum() is shown with " tracks" appended and
        // getArtist() fills the second text line.
        holder.countView.setText(currentItem.getAlbum()+" tracks");
        holder.trackCountView.setText(currentItem.getArtist());

        // This color is always overwritten by one of the theme branches below.
        holder.nameView.setTextColor(context.getResources().getColor(R.color.www));

        // The flag defaults to true, so the dark theme applies until the preference is false; each
        // branch sets every styled view, so a recycled row does not keep the other theme's colors.
        if (context.getSharedPreferences("DARK", context.MODE_PRIVATE).getBoolean("dark", true)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white_gg));

            holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.subContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_black));

            holder.countView.setTextColor(context.getResources().getColor(R.color.white_6f));
            holder.trackCountView.setTextColor(context.getResources().getColor(R.color.white_6f));

            holder.folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_white));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black_gg));

            holder.contentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.subContentLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.rowLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_white));

            holder.countView.setTextColor(context.getResources().getColor(R.color.black_6f));
            holder.trackCountView.setTextColor(context.getResources().getColor(R.color.black_6f));

            holder.folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
        }
        lastPosition = position;
    }

    /**
     * Clears the list passed to the constructor, the same object the caller holds, then redraws
     * all rows.
     */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return (items != null) ? items.size() : 0;
    }

    @Override
    public String getSectionName(int position) {
        // The section name comes from the folder name shown in the row, or from the full title
        // when that name is empty. An empty title throws StringIndexOutOfBoundsException.
        currentItem = items.get(position);
        String title = currentItem.getTitle();
        String foldername = title.substring(title.lastIndexOf("/") + 1);
        if (foldername.isEmpty()) foldername = title;
        // Example: "/music/" leaves an empty name after the last slash, so the title is used and
        // the section is "/".
        return String.valueOf(foldername.charAt(0));
    }
}
