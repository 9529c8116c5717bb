/*
 * Sets process-wide state when the app starts: turns on vector drawables from resources, replaces
 * the default typefaces through FontOverride, and registers a TimeSpentTracker for activity and
 * component callbacks. It then checks a temporary "free" flag in the "temporary" preferences
 * against a saved date and time, and once that moment has passed clears the flag and copies the
 * saved "theme" drawable id back into the "themes" preferences. When the "AUTO_SW" switch is on,
 * the dark-mode flag is set from the current hour. Finally, and again on each configuration
 * change, it forces the locale saved under "language".
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatDelegate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class Application extends android.app.Application {
    private static String tempPrefsName;
    private static String themePrefsName;

    /**
     * Date and time parts for one day from now, filled in onCreate and reused to build the
     * comparison strings.
     */
    int hour, minute, year, month, day;
    Date savedTime, currentTime, todayDate, savedDate;
    static {
        tempPrefsName="temporary";
        themePrefsName="themes";
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // enable vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        /*** Setting default font for entire application */

        FontOverride.setDefaultFont(this, "DEFAULT", "fonts/BPreplay.otf");
        FontOverride.setDefaultFont(this, "MONOSPACE", "fonts/BPreplay.otf");
        FontOverride.setDefaultFont(this, "SERIF", "fonts/BPreplayBold.otf");
        FontOverride.setDefaultFont(this, "SANS_SERIF", "fonts/Zambajoun.ttf");
        /**
         *  calculate tomorrow's date and time, then compare it with the saved date and time;
         *  once it has been passed, the "free" flag is cleared
         */
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date());
        // Adds one day, so hour, minute and the date parts below describe this moment tomorrow,
        // not now.
        calendar.add(Calendar.DATE, 1);
        hour=calendar.get(Calendar.HOUR_OF_DAY);
        minute=calendar.get(Calendar.MINUTE);
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day=calendar.get(Calendar.DAY_OF_MONTH);
        SharedPreferences sharedPreferences=getSharedPreferences(tempPrefsName, 0);
        SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
        try {
            todayDate=dateFormat.parse(day+"/"+month+"/"+year);
            savedDate=dateFormat.parse(sharedPreferences.getString("date","0/0/0"));

            // The tracker is registered only when both date strings parse; a ParseException skips
            // registration.
            TimeSpentTracker lifecycleHandler = new TimeSpentTracker(this);
            registerActivityLifecycleCallbacks(lifecycleHandler);
            registerComponentCallbacks(lifecycleHandler);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(sharedPreferences.getBoolean("free",false)) {
            // On the same date as the computed one, the saved "time" decides; on any other date,
            // only a computed date after the saved one clears the flag.
            if (sharedPreferences.getString("date", "0/0/0").equals(day + "/" + month + "/" + year)) {
                SimpleDateFormat hrFormat = new SimpleDateFormat("HH:mm");
                try {
                    currentTime = hrFormat.parse(hour + ":" + minute);
                    savedTime=hrFormat.parse(sharedPreferences.getString("time","0:00"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Clearing takes two commits: "free" goes false in "temporary", then the "theme"
                // kept in "temporary", defaulting to main_theme_default, becomes the active theme
                // in "themes".
                if(currentTime.after(savedTime)) {
                    SharedPreferences.Editor tempEditor=getSharedPreferences(tempPrefsName,0).edit();
                    tempEditor.putBoolean("free",false);
                    tempEditor.commit();
                    SharedPreferences.Editor eddd = getSharedPreferences(themePrefsName, 0).edit();
                    eddd.putInt("theme", sharedPreferences.getInt("theme", R.drawable.main_theme_default));
                    eddd.commit();
                }
            }
            else if(todayDate.after(savedDate)){
                SharedPreferences.Editor tempEditor=getSharedPreferences(tempPrefsName,0).edit();
                tempEditor.putBoolean("free",false);
                tempEditor.commit();
                SharedPreferences.Editor eddd = getSharedPreferences(themePrefsName, 0).edit();
                eddd.putInt("theme", sharedPreferences.getInt("theme", R.drawable.main_theme_default));
                eddd.commit();
            }
        }
        ///// set theme Automatically
        SharedPreferences sharedPreferences1=getSharedPreferences("AUTO_SW", MODE_PRIVATE);
        boolean isAuto=sharedPreferences1.getBoolean("auto",false);
        if(isAuto){
            int CHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Hours 6 through 19 inclusive select light mode; for example 19 gives light while 20
            // or 5 gives dark. AboutAct and AlbumActivity read this "DARK" flag when they build
            // their screens.
            if(CHour<=19 && CHour>=6){
                SharedPreferences.Editor editor = getSharedPreferences("DARK", MODE_PRIVATE).edit();
                editor.putBoolean("dark",false);
                editor.commit();
            }else{
                SharedPreferences.Editor editor = getSharedPreferences("DARK", MODE_PRIVATE).edit();
                editor.putBoolean("dark", true);
                editor.commit();
            }
        }
        applyLocale();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyLocale();
    }

    private void applyLocale(){

        Resources resources = getResources();
        Configuration config = resources.getConfiguration();

        // Get user set localization from storage
        Locale currentLocalization = Application.loadLocale(this);
        // If locales are different, enforce the one defined in preferences
        if (!config.locale.equals(currentLocalization) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(currentLocalization);
            resources.updateConfiguration(config, null);
        }
    }

    public static Locale loadLocale(Context context) {
        // Reads the default shared preferences; with no "language" entry the result is an English
        // locale.
        final SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        String userSetLocale = setting.getString("language", "en");
        return new Locale(userSetLocale);
    }
}
