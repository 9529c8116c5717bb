/*
 * Sets up the explore screen. It inflates the layout, shows a long toast hint, then finds the
 * vertical pager and passes it to setupPager.
 */
package com.garberen.s9edge.mp3music.musicplayer.VS;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class ExploreAct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);
        Toast.makeText(this, "Scroll up to explore more", Toast.LENGTH_LONG).show();

        // The cast needs the layout to declare this view as a VerticalViewPager, or a
        // ClassCastException is thrown.
        VerticalViewPager viewpager = (VerticalViewPager) findViewById(R.id.viewpager);

        setupPager(viewpager);
    }

    private void setupPager(ViewPager pager) {

    }

}
