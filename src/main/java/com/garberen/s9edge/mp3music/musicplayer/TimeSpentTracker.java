/*
 * Measures foreground time in the SharedPreferences file "time_spent". When the UI is hidden it
 * marks the app as backgrounded and adds the minutes since the stamp stored on the last resume to
 * a running total; the next resume stores a fresh stamp. Once the total reaches 60 it stores
 * tomorrow's date and time, sets a boolean flag and restarts the total; later background events
 * compare the present against that mark to clear the flag. The other lifecycle callbacks are
 * empty.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeSpentTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final String TAG = TimeSpentTracker.class.getSimpleName();

    private Context context;
    /**
     * Static, so every instance shares it; it starts false, so the first resume after launch
     * stores no stamp.
     */
    private static boolean inBackground = false;
    /**
     * These hold the date parts of the last "tomorrow" computed in onTrimMemory; minute stays
     * local.
     */
    int hour, year, month, day;
    /**
     * Parse results kept between the steps of onTrimMemory.
     */
    private Date nowTime, lastTime, nextDay, lastDate;
    private String weekday = "";

    public TimeSpentTracker(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState){

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            // Only a resume following a UI-hidden trim counts as returning, so moving between the
            // app's own screens stores no stamp.
            if (inBackground == true) {
                Log.d(TAG, "app went to foreground");
                inBackground = false;

                SimpleDateFormat parser = new SimpleDateFormat("");
                Calendar ca1 = Calendar.getInstance();
                // commit writes synchronously, so the stamp is saved before the callback returns.
                SharedPreferences.Editor editor = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE).edit();
                editor.putString("tt", parser.format(ca1.getTime()));
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {
        try {
            // Only the UI-hidden level is treated as leaving the app; other trim levels are
            // ignored.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {

                inBackground = true;
                Log.d(TAG, "app went to background ");

                try {
                    SimpleDateFormat parser = new SimpleDateFormat("");
                    Calendar ca1 = Calendar.getInstance();

                    // The stored stamp defaults to one for the current time when none exists; both
                    // stamps are kept in AppState.currentTitle and currentArtist, replacing what
                    // those held.
                    AppState.currentTitle = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE).getString("tt", parser.format(ca1.getTime()));
                    AppState.currentArtist = parser.format(ca1.getTime());

                    Date date1 = parser.parse(AppState.currentTitle);
                    Date date2 = parser.parse(AppState.currentArtist);

                    long difference = date2.getTime() - date1.getTime();

                    // Milliseconds over 60000, truncated: a 150000 ms difference gives 2 minutes.
                    int minutes = (int) (difference / (1000 * 60));
                    Log.d(TAG, "app went to background "+difference);

                    SharedPreferences sp = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE);

                    // ttim holds the running total of foreground minutes, 0 when absent.
                    int totalMinutes = sp.getInt("ttim", 0) + minutes;

                    // Reaching 60 or more, e.g. 45 stored plus 20 new gives 65, takes this branch,
                    // where the new total itself is not saved.
                    if (totalMinutes ==60 || totalMinutes>60){
                        // The flag is true while a 60-minute mark is recorded and not yet passed.
                        if (sp.getBoolean("", false)){
                            Calendar c = Calendar.getInstance();
                            c.setTime(new Date());
                            // Both branches work on tomorrow: the current moment plus one day.
                            c.add(Calendar.DATE, 1);

                            hour = c.get(Calendar.HOUR_OF_DAY);
                            int minute = c.get(Calendar.MINUTE);
                            year = c.get(Calendar.YEAR);
                            month = c.get(Calendar.MONTH);
                            day = c.get(Calendar.DAY_OF_MONTH);
                            SharedPreferences spp = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE);

                            SimpleDateFormat parser1 = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                // A parse failure is logged and leaves the date fields as they
                                // were.
                                nextDay = parser1.parse(day+"/"+month+"/"+year);
                                lastDate = parser1.parse(spp.getString("date", "0/0/0"));
                            } catch (java.text.ParseException e) {
                                e.printStackTrace();
                            }

                            // When the stored date equals tomorrow the times of day are compared;
                            // otherwise whole dates are.
                            if (spp.getString("date", "0/0/0").equals(day+"/"+month+"/"+year)){

                                SimpleDateFormat par = new SimpleDateFormat("");
                                try {
                                    nowTime = par.parse(hour+":"+minute);
                                    lastTime = par.parse(spp.getString("time", "0:00"));
                                } catch (java.text.ParseException e) {
                                    e.printStackTrace();
                                }

                                // Once the present time passes the stored time the flag is
                                // cleared, so the next 60-minute total records a new mark.
                                if (nowTime.after(lastTime)){
                                    SharedPreferences.Editor editor = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("", false);
                                    editor.commit();
                                }

                            } else if (nextDay.after(lastDate)){
                                SharedPreferences.Editor editor = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("", false);
                                editor.commit();
                            }

                        } else {

                            Calendar c = Calendar.getInstance();
                            c.setTime(new Date());
                            c.add(Calendar.DATE, 1);

                            hour = c.get(Calendar.HOUR_OF_DAY);
                            int minute = c.get(Calendar.MINUTE);
                            year = c.get(Calendar.YEAR);
                            month = c.get(Calendar.MONTH);
                            day = c.get(Calendar.DAY_OF_MONTH);

                            weekday ="";

                            // Builds a calendar for tomorrow only to look up its day of the week.
                            Calendar calendar = new GregorianCalendar(year, month, day);

                            // Calendar's DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the
                            // name stays in the weekday field.
                            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                                case 1:
                                    weekday = "Sunday";break;
                                case 2:
                                    weekday = "Monday";break;
                                case 3:
                                    weekday = "Tuesday";break;
                                case 4:
                                    weekday = "Wednesday";break;
                                case 5:
                                    weekday = "Thursday";break;
                                case 6:
                                    weekday = "Friday";break;
                                case 7:
                                    weekday = "Saturday";break;
                            }

                            // Records the mark: flag set, tomorrow as day/month/year, time as
                            // hour:minute without zero padding, e.g. 9:5, and the total restarted
                            // at 0.
                            SharedPreferences.Editor editor = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("", true);
                            editor.putString("date", day+"/"+month+"/"+year);
                            editor.putString("time", hour+":"+minute);
                            editor.putInt("ttim", 0);
                            editor.commit();

                        }
                    } else {
                        // Under 60 the total is saved and the flag cleared: 30 stored plus 12 new
                        // stores 42.
                        SharedPreferences.Editor editor = context.getSharedPreferences("time_spent", Context.MODE_PRIVATE).edit();
                        editor.putInt("ttim", totalMinutes);
                        editor.putBoolean("", false);
                        editor.commit();
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
