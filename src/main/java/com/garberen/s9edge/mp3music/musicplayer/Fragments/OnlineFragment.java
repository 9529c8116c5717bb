/*
 * Online search screen. Each edit of searchInput sends a suggestion request through a Volley
 * queue, the response fills results, and tapping a result opens OnlineVideoActivity with its text.
 * onCreateView binds the views, sets a three-column grid and attaches the focus, text and touch
 * listeners. Those listener classes reach back into this fragment's package-private fields to show
 * progress, messages and results. onDestroy stops the queue and drops it.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineFragment extends Fragment{


    private EditText searchInput;
    /**
     * SearchTextWatcher appends the URL-encoded search text to this prefix.
     * SuggestionResponseListener reads the reply as a JSON array whose second element holds the
     * suggestion strings.
     */
    public static String SUGGEST_URL_PREFIX = "http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&client=firefox&q=";
    /**
     * The same list is given to resultAdapter and filled by SuggestionResponseListener, and click
     * positions index into it directly.
     */
    List<AlbumItem> results = new ArrayList<AlbumItem>();
    private RecyclerView resultList;
    SearchResultAdapter resultAdapter;
    TextView infoText;
    ProgressBar progressBar;
    RequestQueue requestQueue;
    /**
     * Set to true once onCreateView has inflated the layout.
     */
    public boolean ready;
    private RelativeLayout contentLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online, container, false);
        ready = true;
        resultList = (RecyclerView)rootView.findViewById(R.id.onlinerec);
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.main_content);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);

        searchInput = (EditText)rootView.findViewById(R.id.onlineSearch);
        infoText = (TextView)rootView.findViewById(R.id.onlineInfo);
        progressBar = (ProgressBar)rootView.findViewById(R.id.onlineProgress);
        // One Volley queue is kept for the fragment's life and reused by each view creation.
        // SearchTextWatcher adds requests to it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        // Before any typing, the prompt text is shown and the spinner stays hidden; the first text
        // change shows the spinner.
        infoText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        infoText.setText(getResources().getText(R.string.type_to_load_online_songs));


        // Focus changes of the search box are passed on to the host activity.
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        resultList.setLayoutManager(manager);
        resultAdapter = new SearchResultAdapter(getActivity(), results);
        resultList.setAdapter(resultAdapter);

        // The adapter is cleared and refreshed before any search has run in this view.
        resultAdapter.clear();
        resultAdapter.notifyDataSetChanged();

        // Touches on result items become onItemClick calls through RecyclerTouchListener2 and
        // OnlineItemClickListener.
        resultList.addOnItemTouchListener(new RecyclerTouchListener2(getActivity(), resultList, new OnlineItemClickListener(this)));
        return rootView;

    }
    @Override
    public void onPause(){
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy(){
        // Stopping ends the queue's dispatching. Setting the field to null lets a later
        // onCreateView build a new queue, since it only creates one when the field is null.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
