/*
 * Shows the licenses screen, with a toolbar whose back arrow finishes the activity. Fifteen text
 * views are recoloured by the "DARK" preference "dark", which is true when unset. Dark mode uses
 * white and white_gg on black; light mode uses black and black_gg on white. three, five, seven,
 * nine, el, ss and fifteen take the _gg shade and the rest take the plain one. The toolbar
 * background then comes from the "themes" preference on API 16 and up.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LicensesAct extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Each field is bound to a TextView id below, and not all names match their ids; for example,
     * one is bound to albumArtRel and ss to nineTenHertzText.
     */
    private TextView one,two,three,four,five,six,seven,eight,nine,ten,el,tw,ss,fourteen,fifteen;
    private RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Licenses");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // The toolbar becomes the support action bar here, so the two calls below act on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assert toolbar != null;
        // The navigation arrow simply closes this screen rather than opening a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });

        mainLayout = (RelativeLayout)findViewById(R.id.main_content);
        one = (TextView)findViewById(R.id.albumArtRel);
        two = (TextView)findViewById(R.id.two);
        three = (TextView)findViewById(R.id.three);
        four = (TextView)findViewById(R.id.four);
        five = (TextView)findViewById(R.id.five);
        six = (TextView)findViewById(R.id.six);
        seven = (TextView)findViewById(R.id.seven);
        eight = (TextView)findViewById(R.id.eight);
        nine = (TextView)findViewById(R.id.nine);
        ten = (TextView)findViewById(R.id.ten);
        el = (TextView)findViewById(R.id.el);
        tw = (TextView)findViewById(R.id.tw);
        ss = (TextView)findViewById(R.id.nineTenHertzText);
        fourteen = (TextView)findViewById(R.id.li_image);
        fifteen = (TextView)findViewById(R.id.li_image2);

        // "dark" defaults to true, so a device where no mode was ever chosen gets the dark
        // colours.
        SharedPreferences preferencesDark = getSharedPreferences("DARK",MODE_PRIVATE);

        if(preferencesDark.getBoolean("dark",true)) {

            // Plain white goes to the main views and white_gg to the rest; the light branch below
            // mirrors this pattern with black and black_gg.
            one.setTextColor(getResources().getColor(R.color.white));
            two.setTextColor(getResources().getColor(R.color.white));
            three.setTextColor(getResources().getColor(R.color.white_gg));
            four.setTextColor(getResources().getColor(R.color.white));
            five.setTextColor(getResources().getColor(R.color.white_gg));
            six.setTextColor(getResources().getColor(R.color.white));
            seven.setTextColor(getResources().getColor(R.color.white_gg));
            eight.setTextColor(getResources().getColor(R.color.white));
            nine.setTextColor(getResources().getColor(R.color.white_gg));
            ten.setTextColor(getResources().getColor(R.color.white));
            el.setTextColor(getResources().getColor(R.color.white_gg));
            tw.setTextColor(getResources().getColor(R.color.white));
            ss.setTextColor(getResources().getColor(R.color.white_gg));
            fourteen.setTextColor(getResources().getColor(R.color.white));
            fifteen.setTextColor(getResources().getColor(R.color.white_gg));

            // The page background is set opposite to the text colour so the text stays readable.
            mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
        else {

            one.setTextColor(getResources().getColor(R.color.black));
            two.setTextColor(getResources().getColor(R.color.black));
            three.setTextColor(getResources().getColor(R.color.black_gg));
            four.setTextColor(getResources().getColor(R.color.black));
            five.setTextColor(getResources().getColor(R.color.black_gg));
            six.setTextColor(getResources().getColor(R.color.black));
            seven.setTextColor(getResources().getColor(R.color.black_gg));
            eight.setTextColor(getResources().getColor(R.color.black));
            nine.setTextColor(getResources().getColor(R.color.black_gg));
            ten.setTextColor(getResources().getColor(R.color.black));
            el.setTextColor(getResources().getColor(R.color.black_gg));
            tw.setTextColor(getResources().getColor(R.color.black));
            ss.setTextColor(getResources().getColor(R.color.black_gg));
            fourteen.setTextColor(getResources().getColor(R.color.black));
            fifteen.setTextColor(getResources().getColor(R.color.black_gg));

            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        // "theme" stores a drawable resource id for the toolbar; unset means main_theme_default.
        SharedPreferences preferences = getSharedPreferences("themes", Context.MODE_PRIVATE);
        // View.setBackground needs API 16, so older devices keep the toolbar's layout background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            toolbar.setBackground(getResources().getDrawable(preferences.getInt("theme",R.drawable.main_theme_default)));
    }
}
