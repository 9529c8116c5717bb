/*
 * Title-less language picker showing five language rows, each with a check-mark image. onCreate
 * binds the rows and checks, marks the stored choice, and attaches a click listener to each row.
 * The English, Spanish, Turkish and German listeners save their code under "language" in the
 * default shared preferences and then call updateLanguageChecks. That method reads the same key
 * and shows exactly one check mark.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class HelpMenuDialog extends Dialog {

    /**
     * Public so the row listeners can reach the preferences and show toasts with this activity as
     * context.
     */
    public Activity activity;
    private RelativeLayout englishLayout;
    private RelativeLayout spanishLayout;
    private RelativeLayout turkishLayout;
    private RelativeLayout germanLayout;
    private RelativeLayout russianLayout;
    private ImageView englishCheck;
    private ImageView spanishCheck;
    private ImageView turkishCheck;
    private ImageView germanCheck;
    private ImageView russianCheck;

    public HelpMenuDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language);
        englishLayout = findViewById(R.id.english);
        spanishLayout = findViewById(R.id.spanish);
        turkishLayout = findViewById(R.id.turkish);
        russianLayout = findViewById(R.id.russian);
        germanLayout  = findViewById(R.id.german);
        englishCheck  = findViewById(R.id.isEnglish);
        spanishCheck  = findViewById(R.id.isSpanish);
        turkishCheck  = findViewById(R.id.isTurkish);
        russianCheck  = findViewById(R.id.isRussian);
        germanCheck   = findViewById(R.id.isGerman);
        // Must run after the check views are bound, since it sets their visibility.
        updateLanguageChecks();

        englishLayout.setOnClickListener(new EnglishClickListener(this));

        spanishLayout.setOnClickListener(new SpanishClickListener(this));

        turkishLayout.setOnClickListener(new TurkishClickListener(this));

        germanLayout.setOnClickListener(new GermanClickListener(this));

        russianLayout.setOnClickListener(new RussianLanguageListener(this));

    }

    /**
     * Shows exactly one check mark, the one matching the stored code, and hides the other four.
     * The key must match the one the row listeners write. With nothing stored, getString returns
     * "en" and only englishCheck is shown.
     */
    public void updateLanguageChecks(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String lang = sharedPreferences.getString("language", "en");
        if (lang.equals("en")){
            englishCheck.setVisibility(View.VISIBLE);
            spanishCheck.setVisibility(View.GONE);
            turkishCheck.setVisibility(View.GONE);
            germanCheck.setVisibility(View.GONE);
            russianCheck.setVisibility(View.GONE);
        } else if (lang.equals("es")){
            englishCheck.setVisibility(View.GONE);
            spanishCheck.setVisibility(View.VISIBLE);
            turkishCheck.setVisibility(View.GONE);
            germanCheck.setVisibility(View.GONE);
            russianCheck.setVisibility(View.GONE);
        } else if (lang.equals("tr")){
            englishCheck.setVisibility(View.GONE);
            spanishCheck.setVisibility(View.GONE);
            turkishCheck.setVisibility(View.VISIBLE);
            germanCheck.setVisibility(View.GONE);
            russianCheck.setVisibility(View.GONE);
        } else if (lang.equals("de")){
            englishCheck.setVisibility(View.GONE);
            spanishCheck.setVisibility(View.GONE);
            turkishCheck.setVisibility(View.GONE);
            germanCheck.setVisibility(View.VISIBLE);
            russianCheck.setVisibility(View.GONE);
        } else {
            // Fallback branch reached for "ru" and for any code other than en, es, tr or de, so an
            // unexpected value also marks Russian.
            englishCheck.setVisibility(View.GONE);
            spanishCheck.setVisibility(View.GONE);
            turkishCheck.setVisibility(View.GONE);
            germanCheck.setVisibility(View.GONE);
            russianCheck.setVisibility(View.VISIBLE);
        }
    }
}
