package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

/**
 * The drawer's timer dialog. Its menu row opens the sleep timer: three pickers for hours,
 * minutes and seconds, preset to the last time chosen; "Set" (SleepTimerSetListener) pauses
 * playback after that time.
 */
public class ContextMenuDialog extends Dialog {
    Context context;
    NumberPicker hourPicker;
    NumberPicker minutePicker;
    NumberPicker secondPicker;
    long timeMillis;
    private View menuLayout;
    private View timerLayout;
    private int hours;
    private int minutes;
    private int seconds;

    public ContextMenuDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sleep_timer);
        menuLayout = findViewById(R.id.timer_menu);
        timerLayout = findViewById(R.id.timer_pickers);
        hourPicker = (NumberPicker) findViewById(R.id.timer_hours);
        minutePicker = (NumberPicker) findViewById(R.id.timer_minutes);
        secondPicker = (NumberPicker) findViewById(R.id.timer_seconds);
        findViewById(R.id.timer_sleep_row).setOnClickListener(new SleepTimerClickListener(this));
        findViewById(R.id.timer_set).setOnClickListener(new SleepTimerSetListener(this));
        timerLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the time chosen last (prefs "sleep_timer"); 30 minutes the first time.
     */
    void readSettings() {
        SharedPreferences prefs = context.getSharedPreferences("sleep_timer", Context.MODE_PRIVATE);
        hours = prefs.getInt("hours", 0);
        minutes = prefs.getInt("minutes", 30);
        seconds = prefs.getInt("seconds", 0);
    }

    /**
     * Gives the pickers their ranges and the values read, and starts the new delay from zero.
     */
    void applyChanges() {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hours);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minutes);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setValue(seconds);
        timeMillis = 0;
    }

    void showTimerDialog() {
        menuLayout.setVisibility(View.GONE);
        timerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closing after the pickers were shown keeps their time for the next opening.
     */
    @Override
    public void dismiss() {
        if (timerLayout != null && timerLayout.getVisibility() == View.VISIBLE) {
            context.getSharedPreferences("sleep_timer", Context.MODE_PRIVATE).edit()
                    .putInt("hours", hourPicker.getValue())
                    .putInt("minutes", minutePicker.getValue())
                    .putInt("seconds", secondPicker.getValue())
                    .commit();
        }
        super.dismiss();
    }
}
