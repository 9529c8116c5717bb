/*
 * Shows a list of songs in a RecyclerView with a fast scroller, themed dark or light from the
 * "DARK" preferences, plus a dismissible reward banner. onCreateView builds the views, hands the
 * shared items list to a new SongAdapter, then fills it from AppState.downloadedSongs, querying
 * MusicQuery first when that cache is empty. Menu choices store a sort order under "order" in the
 * "al_order" preferences and start a SongsLoadTask for this fragment, while onRefresh rebuilds
 * rows from the cached list. Both fill paths call adapter.clearItems before loadSongItems, which
 * only appends.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.facebook.shimmer.ShimmerFrameLayout.MaskAngle;

import java.util.ArrayList;
import java.util.List;

public class SongsFragment extends Fragment implements OnRefreshListener {

	/**
	 * Static, so one RecyclerView reference is shared by every instance and replaced by each
	 * onCreateView call.
	 */
	private static RecyclerView songList;
    private FastScroller scroller;
    SongAdapter adapter;
    /**
     * Preferences file into which onOptionsItemSelected writes the chosen sort order under the key
     * "order".
     */
    private static String orderPrefsName="al_order";
    Song[] songs;
    /**
     * The same list object is passed to SongAdapter, so rows added here are the rows the adapter
     * shows after a notify.
     */
    private List<SongRow> items = new ArrayList<>();
    private ArrayList<Song> allSongs;
    boolean loaded = false;
    private ImageView cancelButton;
    /**
     * Static and public, so these hold the banner and root layouts of the most recently created
     * view for any class to reach.
     */
    public static RelativeLayout rewardLayout,mainLayout;
    private ShimmerFrameLayout shimmerLayout;
    private TextView removeAdsText;
    /**
     * Set true in onCreateView and never reset in this class.
     */
    public boolean viewCreated = false;;

    /**
     * Appends one SongRow per song in AppState.downloadedSongs to the items list that the
     * adapter shares, then notifies the adapter.
     */
    void loadSongItems() {
    	// An empty cache adds no rows, but the adapter is still notified.
    	allSongs = AppState.downloadedSongs;
    	songs = new Song[items.size()];
        for (int i = 0; i < allSongs.size(); i++) {
            Song currSong = allSongs.get(i);
            // Each row gets the song's toString as title, its artist, its date-added value
            // formatted by formatDuration, its album id and the Song itself.
            SongRow song = new SongRow(currSong.toString(), currSong.getArtist(), MusicQuery.formatDuration(currSong.getDateAdded()), currSong.getAlbumId(), currSong);
            items.add(song);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_view_by3, menu);
    }
    
    /**
     * Starts a new SongsLoadTask for this fragment on each call; every sort option below calls it
     * after saving the order.
     */
    public void reloadSongs() {
        new SongsLoadTask(this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        boolean returnVal=true;

        // Each option commits synchronously before reloadSongs, so the new order is already
        // written when the load task starts.
        SharedPreferences.Editor prefEdit=getActivity().getSharedPreferences(orderPrefsName, getActivity().MODE_PRIVATE).edit();
        switch(item.getItemId()){
            case R.id.duration:
                // Each stored value is a column name, optionally followed by DESC, such as
                // "duration DESC" or "title_key".
                prefEdit.putString("order", "duration DESC");
                prefEdit.commit();
                reloadSongs();
                break;

            case R.id.album:
                prefEdit.putString("order", "album");
                prefEdit.commit();
                reloadSongs();
                break;

            // This item stores the artist order.
            case R.id.darkTheme:
                prefEdit.putString("order", "artist");
                prefEdit.commit();
                reloadSongs();
                break;

            case R.id.az:
                prefEdit.putString("order", "title_key");
                prefEdit.commit();
                reloadSongs();
                break;

            case R.id.za:
                prefEdit.putString("order", "title_key DESC");
                prefEdit.commit();
                reloadSongs();
                break;

            case R.id.year:
                prefEdit.putString("order", "year DESC");
                prefEdit.commit();
                reloadSongs();
                break;
            default:
                // Items not handled above return the superclass result instead of true.
                returnVal= super.onOptionsItemSelected(item);
        }
        return returnVal;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Enables this fragment's menu, so onCreateOptionsMenu inflates menu_view_by3 into the
    	// host's options menu.
    	setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.all_songs, container, false);

        viewCreated = true;
        songList = (RecyclerView) fragmentView.findViewById(R.id.allsongrec);
        mainLayout = (RelativeLayout) fragmentView.findViewById(R.id.main_content);
        rewardLayout = (RelativeLayout) fragmentView.findViewById(R.id.watchRewarded);
        cancelButton= (ImageView)fragmentView.findViewById(R.id.cancelRewarded);
        shimmerLayout = (ShimmerFrameLayout) fragmentView.findViewById(R.id.shimmer);
        removeAdsText = (TextView) fragmentView.findViewById(R.id.removeAds);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of the list view itself.
        songList.setHasFixedSize(true);

        shimmerLayout.setAngle(MaskAngle.CW_0);
        // The shimmer starts with a 0-degree mask when the view is built; nothing in this class
        // stops it.
        shimmerLayout.startShimmerAnimation();

        scroller = (FastScroller) fragmentView.findViewById(R.id.songggg);
        // The reward banner is hidden when "removed" is set or when AppState.isRepeat is true;
        // otherwise it keeps its layout visibility.
        SharedPreferences prefs = getActivity().getSharedPreferences(AppState.rewardKey, getActivity().MODE_PRIVATE);
        boolean removed = prefs.getBoolean("removed", false);
        if (removed) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            if (AppState.isRepeat == true) {
                rewardLayout.setVisibility(View.GONE);
            }
        }

        SharedPreferences darkPrefs=getActivity().getSharedPreferences("DARK", getActivity().MODE_PRIVATE);
        // A missing key defaults to dark, so the white-on-black scroller and black background
        // apply until "dark" is written as false.
        boolean isDark=darkPrefs.getBoolean("dark",true);

        if(isDark){
            scroller.setBubbleColor(getResources().getColor(R.color.white));
            scroller.setHandleColor(getResources().getColor(R.color.white));
            scroller.setTrackColor(getResources().getColor(R.color.black));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            scroller.setBubbleTextColor(getResources().getColor(R.color.black));
            cancelButton.setBackground(getResources().getDrawable(R.drawable.cancel));
            removeAdsText.setTextColor(getResources().getColor(R.color.white));
        }
        else{
            scroller.setBubbleColor(getResources().getColor(R.color.black));
            scroller.setHandleColor(getResources().getColor(R.color.black));
            scroller.setBubbleTextColor(getResources().getColor(R.color.white));
            scroller.setTrackColor(getResources().getColor(R.color.white));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            cancelButton.setBackground(getResources().getDrawable(R.drawable.cancel_b));
            removeAdsText.setTextColor(getResources().getColor(R.color.black));
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        songList.setLayoutManager(mLayoutManager);
        // The adapter receives the items list itself, so rows appended by loadSongItems appear
        // after notifyDataSetChanged.
        adapter = new SongAdapter(getActivity(), items);
        scroller.setRecyclerView(songList);
        // Section titles for the scroller bubble come from the adapter only when it implements
        // SectionTitleProvider; otherwise the indexer is set to null.
        if (adapter instanceof SectionTitleProvider) {
            scroller.setSectionIndexer(((SectionTitleProvider)adapter));
        } else {
            scroller.setSectionIndexer(null);
        }

        // Queries only when the cache is empty, so later view creations reuse the cached list
        // without querying.
        if (AppState.downloadedSongs.size() <= 0)
            AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(getActivity());
        allSongs = AppState.downloadedSongs;
        // Cleared first because loadSongItems only appends and items lives as long as the
        // fragment, surviving repeated onCreateView calls.
        adapter.clearItems();
        loadSongItems();
        adapter.notifyDataSetChanged();

        if (removed) {
            try {
                Bundle params = new Bundle();
                params.putString("full_text", "edge player");
            } catch (Exception nee) {}
        }

        rewardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = getActivity().getSharedPreferences(AppState.rewardKey, getActivity().MODE_PRIVATE);
                boolean removed = prefs.getBoolean("removed", false);
                if (removed == false) {
                }
            }
        });

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner for this view only; nothing is saved, so the next onCreateView
                // shows it again unless "removed" is set or AppState.isRepeat is true.
                rewardLayout.setVisibility(View.GONE);
            }
        });

        // The adapter is attached after it is filled, so the first layout pass already has every
        // row.
        songList.setAdapter(adapter);

        return fragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Rebuilds rows from the cached list instead of starting SongsLoadTask; adapter is created
        // in onCreateView, so this needs the view to have been created first.
        if (AppState.downloadedSongs.size() <= 0)
            AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(getActivity());
        adapter.clearItems();
        loadSongItems();
    }
}
