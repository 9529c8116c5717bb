package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garberen.s9edge.mp3music.musicplayer.ArtistActivity;
import com.garberen.s9edge.mp3music.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one page per layout id in layouts. Pages are built directly from layout ids, and page
 * titles exist only for the "ArtistFragment" name.
 */
public class ArtistPagerAdapter extends PagerAdapter {
    private List<String> titles = new ArrayList<>();
    private int[] layouts;
    private Context context;
    private LayoutInflater inflater;
    private String fragmentName;
    
    public ArtistPagerAdapter(Context context, int[] layouts,String s){
        this.layouts = layouts;
        this.context = context;
        this.fragmentName = s;
        // equals is called on the name, so it must be non-null. Any other name leaves titles
        // empty, and every page title then comes back as "".
        if (fragmentName.equals("ArtistFragment")){
            titles.add(context.getResources().getString(R.string.info));
            titles.add(context.getResources().getString(R.string.songs));
        }
    }
    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, so each page view joins the
        // container exactly once.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layouts[position], container, false);
        container.addView(view);
        // Runs only when the last page is built under "ArtistFragment". The context must then be
        // an ArtistActivity, or the cast throws ClassCastException.
        if (position == layouts.length-1 && fragmentName.equals("ArtistFragment")){
            ((ArtistActivity) context).initViews();
        }
        return view;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return layouts.length;
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are filled, positions map one to one onto titles, with info first and songs
        // second.
        return titles.size() > 0 ? titles.get(position) : "";
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is always the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
