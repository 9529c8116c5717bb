/*
 * Fragment that lists music folders in a RecyclerView. onCreateView chooses a dark or light
 * background from the "DARK" preference, reloads AppState.allSongs and binds a FolderAdapter over
 * folderItems. It then starts LoadFoldersTask with this fragment and routes row taps to
 * FolderListClickListener. refreshList rebuilds the rows from folderPaths and counts.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FolderListFragment extends Fragment {
    private List<SongRow> folderItems;
    private RecyclerView recyclerView;
    ArrayList<String> folderPaths;

    private FolderAdapter adapter;

    private RelativeLayout container;
    /**
     * Per-folder values indexed in step with folderPaths, with room for 1000 entries.
     */
    int[] counts = new int[1000];

    public FolderListFragment() {
        folderItems = new ArrayList<>();

        folderPaths = new ArrayList<>();
    }

    void refreshList() {
        // Needs onCreateView to have run first, since that is where adapter is assigned.
        adapter.clearItems();
        for (int i = 0; i < folderPaths.size(); i++) {
            Log.v("jjj", "jjj");
            // Each row uses the path as both of its first two values and the count as text. For
            // example, counts[2] = 14 shows "14" for the third folder.
            SongRow li = new SongRow(folderPaths.get(i), folderPaths.get(i), counts[i] + "", 0L);
            folderItems.add(li);
        }
        adapter.notifyDataSetChanged();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View myFragmentView = inflater.inflate(R.layout.folder_f, container, false);

        this.container = (RelativeLayout) myFragmentView.findViewById(R.id.main_content);

        SharedPreferences pref = getActivity().getSharedPreferences("DARK", Context.MODE_PRIVATE);

        // Dark is the default when the preference has never been set.
        boolean dark = pref.getBoolean("dark", true);

        if (dark) {
            this.container.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            this.container.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // All songs are reloaded on every view creation, before the folder load task starts.
        AppState.allSongs = MusicQuery.getSongsExcludingHidden(getActivity());

        recyclerView = (RecyclerView) myFragmentView.findViewById(R.id.reccard);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new FolderAdapter(getActivity(), folderItems);

        recyclerView.setAdapter(adapter);

        LoadFoldersTask task2 = new LoadFoldersTask(this);
        task2.execute(new Void[0]);

        // Taps go through RecyclerItemClickListener to FolderListClickListener, which looks up
        // folderPaths by the tapped position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(), recyclerView, new FolderListClickListener(this)));

        return myFragmentView;
    }
}
