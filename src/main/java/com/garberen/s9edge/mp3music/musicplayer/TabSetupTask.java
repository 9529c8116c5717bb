/*
 * Background task that does no background work and exists to finish tab setup on the UI thread.
 * After the empty doWork it hides the splash, adds ScalePageTransformer to MainActivity's pager
 * and binds the pager to the SmartTabLayout strip. It relies on the pager and its adapter already
 * being set up on the activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

class TabSetupTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    TabSetupTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        // Runs on a worker thread and only hands off to doWork, which returns null straight away.
        return doWork(voidArr);
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the UI thread, so setupTabs may touch views.
        setupTabs(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void doWork(Void... voidArr) {
        return null;
    }

    protected void setupTabs(Void result) {
        // This calls AsyncTask's own onPostExecute, which does nothing, and not the override
        // above, so it cannot recurse.
        super.onPostExecute(result);
        Log.d("as", "finished");
        // The splash is hidden before the pager (set up once, in onCreate) is given its transformer
        // and bound to the tab strip.
        this.activity.splashLayout.setVisibility(View.GONE);
        // false keeps the normal drawing order of the pages while they are scaled.
        this.activity.viewPager.setPageTransformer(false, new ScalePageTransformer(this));
        ((SmartTabLayout) this.activity.findViewById(R.id.viewpagertab)).setViewPager(this.activity.viewPager);
    }
}
