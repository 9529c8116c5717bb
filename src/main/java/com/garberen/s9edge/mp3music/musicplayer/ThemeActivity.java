/*
 * Lets the user pick either a main theme or a now-playing layout, chosen by the intent's "type"
 * extra. With type 1 it colors the page from the "DARK" preference and marks the stored main theme
 * with its check mark. It shows that theme as an animated preview and gives the apply button and
 * each of the seven theme cards its own listener. Any other type shows the now-playing panel, with
 * a preview of the stored fragment layout, previous and next buttons and an apply button. Both
 * paths read the "themes" preferences and hand this activity to every listener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class ThemeActivity extends AppCompatActivity {

    private RelativeLayout mainContent,mainThemeLayout,nowPlayingThemeLayout;
    private Button applyButton;
    private ImageView previousButton,nextButton;
    ImageView selectedThemeImage,defaultDone,lightDone,sunriseDone,supermanDone,batmanDone,skyDone,pinkishDone;
    private CardView defaultCard,lightCard,sunriseCard,supermanCard,batmanCard,skyCard,pinkishCard;
    AnimationDrawable anim;
    /**
     * 1 selects the main theme chooser and any other value selects the now-playing chooser; it
     * stays 1 when the extra is absent.
     */
    private int theme = 1;
    /**
     * Holds a drawable id in the main chooser and a layout id in the now-playing chooser, read
     * from the "theme" or "fragment" preference.
     */
    int currentTheme = 0;

    /**
     * Maps each main theme drawable id to the check mark view of its card.
     */
    private Map<Integer,ImageView> doneViewsMap = new HashMap<Integer, ImageView>();

    /**
     * Maps each now-playing layout id to the drawable shown as its preview.
     */
    Map<Integer,Integer> themeIds = new HashMap<Integer, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        mainContent=(RelativeLayout)findViewById(R.id.mainContent);
        mainThemeLayout=(RelativeLayout)findViewById(R.id.mainTheme);
        nowPlayingThemeLayout=(RelativeLayout)findViewById(R.id.nowPlayingTheme);
        // When the intent has no extras, getExtras returns null; the resulting exception is caught
        // and theme stays 1.
        try {
            theme = getIntent().getExtras().getInt("type",1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(theme == 1){
            mainThemeLayout.setVisibility(View.VISIBLE);
            nowPlayingThemeLayout.setVisibility(View.GONE);
            boolean isDark = getSharedPreferences("DARK",MODE_PRIVATE).getBoolean("dark",true);
            if(isDark){
                mainContent.setBackgroundColor(getResources().getColor(R.color.black));
            }else{
                mainContent.setBackgroundColor(getResources().getColor(R.color.white));
            }
            currentTheme = getSharedPreferences("themes",MODE_PRIVATE).getInt("theme",R.drawable.main_theme_default);
            applyButton=(Button)findViewById(R.id.applyTheme);
            defaultCard=(CardView)findViewById(R.id.defaultMainTheme);
            lightCard=(CardView)findViewById(R.id.lightMainTheme);
            sunriseCard=(CardView)findViewById(R.id.sunriseMainTheme);
            supermanCard=(CardView)findViewById(R.id.supermanMainTheme);
            batmanCard=(CardView)findViewById(R.id.batmanMainTheme);
            skyCard=(CardView)findViewById(R.id.skyMainTheme);
            pinkishCard=(CardView)findViewById(R.id.pinkishMainTheme);
            defaultDone=(ImageView)findViewById(R.id.defaultMainThemeDone);
            lightDone=(ImageView)findViewById(R.id.lightMainThemeDone);
            sunriseDone=(ImageView)findViewById(R.id.sunriseMainThemeDone);
            supermanDone=(ImageView)findViewById(R.id.supermanMainThemeDone);
            batmanDone=(ImageView)findViewById(R.id.batmanMainThemeDone);
            skyDone=(ImageView)findViewById(R.id.skyMainThemeDone);
            pinkishDone=(ImageView)findViewById(R.id.pinkishMainThemeDone);
            selectedThemeImage=(ImageView)findViewById(R.id.selectedTheme);

            doneViewsMap.put(R.drawable.main_theme_default,defaultDone);
            doneViewsMap.put(R.drawable.main_theme_light,lightDone);
            doneViewsMap.put(R.drawable.main_theme_sunrise,sunriseDone);
            doneViewsMap.put(R.drawable.main_theme_superman,supermanDone);
            doneViewsMap.put(R.drawable.main_theme_batman,batmanDone);
            doneViewsMap.put(R.drawable.main_theme_sky,skyDone);
            doneViewsMap.put(R.drawable.main_theme_pinkish,pinkishDone);

            // The stored theme must be one of the seven keys above; any other value makes get
            // return null, and this call then throws.
            doneViewsMap.get(currentTheme).setVisibility(View.VISIBLE);

            // View.setBackground exists only from API 16, so older devices keep the layout's own
            // preview background.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                selectedThemeImage.setBackground(getResources().getDrawable(currentTheme));
            }

            // The cast succeeds only when the background is an AnimationDrawable; otherwise the
            // error is printed and the preview stays still. On success, frames fade in over 500 ms
            // and out over 4000 ms.
            try {
                anim = (AnimationDrawable)selectedThemeImage.getBackground();
                anim.setEnterFadeDuration(500);
                anim.setExitFadeDuration(4000);
                anim.start();
            }catch (ClassCastException e){
                e.printStackTrace();
            }

            applyButton.setOnClickListener(new ThemeApplyListener(ThemeActivity.this));
            defaultCard.setOnClickListener(new DefaultThemeListener(ThemeActivity.this));
            lightCard.setOnClickListener(new LightThemeListener(ThemeActivity.this));
            sunriseCard.setOnClickListener(new SunriseThemeListener(ThemeActivity.this));
            supermanCard.setOnClickListener(new SupermanThemeListener(ThemeActivity.this));
            batmanCard.setOnClickListener(new BatmanThemeListener(ThemeActivity.this));
            skyCard.setOnClickListener(new SkyThemeListener(ThemeActivity.this));
            pinkishCard.setOnClickListener(new PinkishThemeListener(ThemeActivity.this));
        }else{
            mainThemeLayout.setVisibility(View.GONE);
            nowPlayingThemeLayout.setVisibility(View.VISIBLE);
            applyButton=(Button)findViewById(R.id.applyThemeNowPlaying);
            previousButton=(ImageView) findViewById(R.id.previousTheme);
            nextButton=(ImageView) findViewById(R.id.nextTheme);
            selectedThemeImage=(ImageView)findViewById(R.id.selectedThemeNowPlaying);
            themeIds.put(R.layout.fragment_main_now_playing,R.drawable.now_playing_first);
            themeIds.put(R.layout.fragment_second_now_playing,R.drawable.now_playing_second);
            themeIds.put(R.layout.fragment_third_now_playing,R.drawable.now_playing_third);
            // Defaults to the main now-playing layout. A stored value outside the three keys makes
            // themeIds.get return null, and unboxing it for setBackgroundResource throws.
            currentTheme = getSharedPreferences("themes",MODE_PRIVATE).getInt("fragment",R.layout.fragment_main_now_playing);
            selectedThemeImage.setBackgroundResource(themeIds.get(currentTheme));
            applyButton.setOnClickListener(new FragmentThemeApplyListener(ThemeActivity.this));
            nextButton.setOnClickListener(new PreviousThemeListener(ThemeActivity.this));
            previousButton.setOnClickListener(new NextThemeListener(ThemeActivity.this));
        }
    }
}
