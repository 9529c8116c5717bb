/*
 * Shows the About screen: onCreate finds its text views and layout, sets up the toolbar with an up
 * arrow, then colors the screen from the dark-mode flag in the "DARK" preferences and sets the
 * toolbar background from the drawable saved in the "themes" preferences. Toolbar navigation goes
 * to AboutCloseListener, a tap on the website text goes to WebsiteClickListener, and the options
 * menu opens LicensesAct.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutAct extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView edgePlayerText;
    private TextView developedText;
    private TextView versionText;
    private TextView websiteText;
    private RelativeLayout mainLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar=(Toolbar) findViewById(R.id.toolbar);
        edgePlayerText=(TextView) findViewById(R.id.edgeplayer);
        developedText=(TextView) findViewById(R.id.developed);
        versionText=(TextView) findViewById(R.id.version);
        mainLayout=(RelativeLayout)findViewById(R.id.main);
        websiteText=(TextView) findViewById(R.id.website);

        assert toolbar != null;
        toolbar.setTitle("About US");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // setSupportActionBar must run before getSupportActionBar, which otherwise has no action
        // bar to configure with the title and up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new AboutCloseListener(AboutAct.this));
         /**
         * dark/ light mode support
         */
        SharedPreferences sharedPreferences=getSharedPreferences("DARK",MODE_PRIVATE);
        // A missing "dark" key counts as dark mode, so a fresh install shows white text on black;
        // the version and website lines use the dimmer 6f color variants in both modes.
        boolean isDark=sharedPreferences.getBoolean("dark",true);
        if(isDark){
            edgePlayerText.setTextColor(getResources().getColor(R.color.white));
            developedText.setTextColor(getResources().getColor(R.color.white));
            versionText.setTextColor(getResources().getColor(R.color.white_6f));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
            websiteText.setTextColor(getResources().getColor(R.color.white_6f));
        }
        else{
            edgePlayerText.setTextColor(getResources().getColor(R.color.black));
            developedText.setTextColor(getResources().getColor(R.color.black));
            versionText.setTextColor(getResources().getColor(R.color.black_6f));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            websiteText.setTextColor(getResources().getColor(R.color.black_6f));
        }

        /**
         * get the theme saved by the user and apply it to the toolbar
         */
        SharedPreferences tempSharedPref=getSharedPreferences("themes", MODE_PRIVATE);

        // View.setBackground exists only from API 16, so older devices keep the layout's toolbar
        // background; the stored value is a drawable resource id, defaulting to
        // main_theme_default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            toolbar.setBackground(getResources().getDrawable(tempSharedPref.getInt("theme",R.drawable.main_theme_default)));
        }
        websiteText.setOnClickListener(new WebsiteClickListener(AboutAct.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_about, menu);
        // Returning true makes the inflated menu_about items visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the licences item is handled here; every other item, including the home arrow,
        // falls through to the superclass.
        if (id == R.id.licences) {
            Intent i=new Intent(this,LicensesAct.class);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
