/*
 * Hosts one now-playing screen, chosen by a layout id stored in the "themes" preferences, and
 * hands it the launch intent and a source type read from the intent's "int" extra. The three
 * screen fragments live in static fields, so the static updateFragments can refresh whichever of
 * them exist from anywhere. onResume uses it to refresh them with flag 0. The chosen fragment is
 * swapped into the fragment container with a replace transaction.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class NowPlayingActivity extends AppCompatActivity {

    /**
     * These fields are static and private and are only ever assigned in this class, so a fragment
     * created by an earlier onCreate stays referenced and keeps receiving updateFragments calls.
     */
    private static NowPlayingFragment2 secondaryFragment = null;
    private static NowPlayingFragment playbackFragment = null;
    private static NowPlayingFragment3 alternateFragment = null;
    private static NowPlayingFragment4 mainFragment = null;
    int playMode;
    private Fragment currentFragment;
    private Intent intent;
    private int sourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_playing);

        if (NowPlayingActivity.this.getIntent().hasExtra("int")) {
            sourceType = NowPlayingActivity.this.getIntent().getExtras().getInt("int");
        } else {
            // Without an "int" extra the source type defaults to 8.
            sourceType = 8;
        }

        intent = this.getIntent();

        // To change between fragments with different layouts
        SharedPreferences prefs = getSharedPreferences("themes", Context.MODE_PRIVATE);
        Log.d("fragment", "" + prefs.getInt("fragment", 0));
        // The stored value is a layout id. The second layout selects NowPlayingFragment2, the main
        // layout or a missing key selects NowPlayingFragment4, and any other id falls through to
        // NowPlayingFragment3.
        if (prefs.getInt("fragment", R.layout.fragment_main_now_playing) == R.layout.fragment_second_now_playing) {
            secondaryFragment = new NowPlayingFragment2();

            secondaryFragment.setPlaybackIntent(sourceType, intent);
            currentFragment = secondaryFragment;

        } else if (prefs.getInt("fragment", R.layout.fragment_main_now_playing) == R.layout.fragment_main_now_playing) {
            mainFragment = new NowPlayingFragment4();

            mainFragment.setSource(sourceType, intent);
            currentFragment = mainFragment;

        } else {
            alternateFragment = new NowPlayingFragment3();

            alternateFragment.setStatusAndIntent(sourceType, intent);
            currentFragment = alternateFragment;
        }
        showFragment(currentFragment);
    }

    public static void updateFragments(int flag) {
        // One try covers all three fragments, so an exception from an earlier fragment skips the
        // updates of the later ones and is ignored.
        try {
            if (NowPlayingActivity.secondaryFragment != null) {
                NowPlayingActivity.secondaryFragment.updateNowPlaying(flag);
                NowPlayingActivity.secondaryFragment.updatePlayPause();
            }
            if (NowPlayingActivity.mainFragment != null) {
                NowPlayingActivity.mainFragment.loadSong(flag);
                NowPlayingActivity.mainFragment.updatePlayPauseState();
            }
            if (alternateFragment != null) {
                alternateFragment.showSong(flag);
                alternateFragment.updatePlayPauseState();
            }
        } catch (Exception e) {

        }
    }

    public void showFragment(Fragment fragment) {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(R.id.fragment, fragment);
        // commit schedules the replacement rather than running it at once.
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFragments(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    final void onSongChanged() {
    }
}
