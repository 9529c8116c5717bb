/*
 * Receives media-button key events and the app's own notification actions and turns each into a
 * playback command. Local-player actions call PlaybackControls or start SongService when it is not
 * running, reading shuffle, repeat and status values from SharedPreferences. Online actions set
 * YoutubeUtils.isPaused and rebroadcast a YoutubeUtils action, or stop YouTubeService. The headset
 * hook key is timed. Each press posts a NotificationActionTask 500 ms later and counts as a double
 * press when it follows the previous press within 500 ms. A release after a hold over 300 ms calls
 * playPrevious and then play.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;
import com.garberen.s9edge.mp3music.musicplayer.Online.Services.YouTubeService;

public class NotificationBroadcast extends BroadcastReceiver{

/**
 * Static so these timestamps outlive a single receiver object. last starts at 0, so the first
 * headset press is never within the double-press window.
 */
static long lastPressTime=0,lastReleaseTime=0;
    static long  last=0;
    /**
     * Per instance, unlike the timestamps: 2 marks a press within 500 ms of the one before and 1
     * any other press; the headset release check reads it.
     */
    int pressCount=0;
/**
 * The "status" int from the "noti" preferences, reloaded at the start of every onReceive and
 * passed to playNext and playPrevious.
 */
int playstatus=0;

/**
 * Scans every running service the system reports and matches on the fully qualified class name. On
 * newer Android releases getRunningServices lists only the caller's own services.
 */
private boolean isServiceRunning(Class<?> serviceClass,Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
        if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
        }
        }
        return false;
}
        @Override
        public void onReceive(final Context context, Intent intent) {
                SharedPreferences songPrefs3 = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                 // Read before the action is checked, so every branch that passes playstatus sees
                 // the current stored value; it is 0 when nothing is stored.
                 playstatus =songPrefs3.getInt("status",0);

                // getAction is compared without a null check, so an intent with no action throws
                // here.
                if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)){
                        final KeyEvent keyEvent = (KeyEvent)intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        // Both lines read the same EXTRA_KEY_EVENT extra, and the code below uses
                        // keyEvent and event interchangeably; if the extra is missing, getAction
                        // throws.
                        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                        int action = event.getAction();
                        // A key sends a press and a release: every key but the headset hook acts
                        // on the press only.
                        if(action != KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() != KeyEvent.KEYCODE_HEADSETHOOK){
                                return;
                        }
                        switch(keyEvent.getKeyCode()) {
                                // Stop ends playback.
                                case KeyEvent.KEYCODE_MEDIA_STOP:
                                        PlaybackControls.stop(context);
                                        break;
                                case KeyEvent.KEYCODE_MEDIA_NEXT:
                                        SharedPreferences prefs = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                                        // Shuffle flag from the "shuffle" preferences, false by
                                        // default.
                                        boolean shuffleOn = prefs.getBoolean("shuffle",false);
                                        SharedPreferences repeatprefs = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
                                        // Every branch below assigns the same preference value, so
                                        // repeatStaus ends up as the stored "repeat" string, or
                                        // "off" when unset, whatever that string is.
                                        String repeatStaus ="off";
                                        if(repeatprefs.getString("repeat","off").equals("on")){
                                                repeatStaus = repeatprefs.getString("repeat","off");
                                        }else if(repeatprefs.getString("repeat","off").equals("one")){
                                                repeatStaus = repeatprefs.getString("repeat","off");
                                        }else{
                                                repeatStaus = repeatprefs.getString("repeat","off");
                                        }
                                        PlaybackControls.playNext(context, playstatus,shuffleOn,repeatStaus);
                                        break;
                                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

                                        // With SongService running, AppState.isShuffled decides:
                                        // true calls play, false calls pause. Otherwise isShuffled
                                        // is reset to false and SongService is started.
                                        if(isServiceRunning(SongService.class,context)){
                                                if(AppState.isShuffled){
                                                        PlaybackControls.play(context);
                                                } else {
                                                        PlaybackControls.pause(context);
                                                }
                                        }else{
                                                AppState.isShuffled=false;
                                                Intent serviceIntent = new Intent(context, SongService.class);
                                                context.startService(serviceIntent);
                                        }
                                        break;
                                case KeyEvent.KEYCODE_MEDIA_PLAY:
                                        Log.d("popo", "opop");
                                        // Plays on a running service; when the service is down it
                                        // is started exactly as in the play/pause case.
                                        if(isServiceRunning(SongService.class,context)){
                                                PlaybackControls.play(context);
                                        }else{
                                                AppState.isShuffled=false;
                                                Intent serviceIntent = new Intent(context, SongService.class);
                                                context.startService(serviceIntent);
                                        }
                                        break;
                                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                        PlaybackControls.playPrevious(context, playstatus);
                                        break;
                                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                                        Log.d("popo", "opop");
                                        // Pause only; this key never starts the service.
                                        PlaybackControls.pause(context);
                                        break;

                                case KeyEvent.KEYCODE_HEADSETHOOK:
                                        // Release: lastReleaseTime is recorded. Then a hold longer
                                        // than 300 ms that is not part of a double press restarts
                                        // the previous track. Hold time uses uptimeMillis because
                                        // KeyEvent down times are on that clock. Example: down at
                                        // 5000 and release handled at 5400 gives 400, over 300, so
                                        // playPrevious then play run.
                                        if (event.getAction() == KeyEvent.ACTION_UP){
                                                lastReleaseTime = System.currentTimeMillis();
                                                Log.d("DIFF",""+ (SystemClock.uptimeMillis() - event.getDownTime()));
                                                // A long press that is not part of a double press
                                                if (pressCount!=2)
                                                        if(SystemClock.uptimeMillis () - event.getDownTime () > 300){
                                                                PlaybackControls.playPrevious(context, playstatus);
                                                                PlaybackControls.play(context);
                                                                // This break leaves the switch. A short release
                                                                // instead falls to the ACTION_DOWN test, which
                                                                // fails, and then to the break below.
                                                                break;
                                                        }
                                        }
                                        if (event.getAction() == KeyEvent.ACTION_DOWN){
                                                Log.d("popo","opop");
                                                // Press: the previous press time moves into
                                                // lastPressTime and last takes the current
                                                // wall-clock time. Example: presses at 1000 and 1300
                                                // ms give a gap of 300, under 500, so pressCount
                                                // becomes 2; a gap of 700 gives 1.
                                                lastPressTime = last;
                                                last = System.currentTimeMillis();
                                                // The Handler binds to the looper of the thread
                                                // running onReceive. Each press posts its own task
                                                // 500 ms later, so a double press posts two tasks,
                                                // each given this receiver and the context.
                                                Handler someHandler = new Handler();
                                                NotificationActionTask task = new NotificationActionTask(this,context);
                                                if(last-lastPressTime<500)
                                                        pressCount=2;
                                                else pressCount=1;
                                                someHandler.postDelayed(task, 500);
                                        }
                                        break;



                                        default:
                                                break;
                        }



                }else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.play")){
                        // The notification play action only plays; unlike the media play key it
                        // never starts SongService.
                        PlaybackControls.play(context);
                }
                else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.playpause")){
                        Log.d("RANGITHARANGA","");
                        // This branch checks the service with MusicQuery.isServiceRunningByName
                        // rather than isServiceRunning; when it is running, it decides on
                        // AppState.isShuffled as the media key does.
                        if(MusicQuery.isServiceRunningByName(SongService.class.getName(),context)){
                                if(AppState.isShuffled){
                                        PlaybackControls.play(context);
                                } else {
                                        PlaybackControls.pause(context);
                                }
                        }else{
                                // Before SongService starts, the stored status is rewritten: 11
                                // when shuffle is on, else the current stored status.
                                // AppState.songPosition is also taken from "sno", or 0 if absent.
                                SharedPreferences.Editor editor = context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                                SharedPreferences shuffpref = context.getSharedPreferences("noti",Context.MODE_PRIVATE);
                                // This local playstatus shadows the field but reads the same
                                // "noti" key.
                                final int playstatus =shuffpref.getInt("status",0);
                                int status =-1;
                                SharedPreferences prefs = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                                boolean shuffleOn = prefs.getBoolean("shuffle",false);
                                if(shuffleOn){
                                        status=11;
                                }else{
                                        status=playstatus;
                                }
                                AppState.isShuffled=false;
                                int pos =shuffpref.getInt("sno",0);
                                AppState.songPosition=pos;
                                Bundle bundle = new Bundle();
                                Intent serviceIntent = new Intent(context, SongService.class);
                                editor.putInt("status",status);
                                // commit writes synchronously, so the new status is stored before
                                // startService is called.
                                editor.commit();
                                context.startService(serviceIntent);
                        }
                }else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.start")){
                        // Same steps as the play/pause path when SongService is down, but done
                        // without checking whether the service is already running.
                        SharedPreferences.Editor editor = context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                        SharedPreferences shuffpref = context.getSharedPreferences("noti",Context.MODE_PRIVATE);
                        final int playstatus =shuffpref.getInt("status",0);
                        int status =-1;
                        SharedPreferences prefs = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                        boolean shuffleOn = prefs.getBoolean("shuffle",false);
                        if(shuffleOn){
                                status=11;
                        }else{
                                status=playstatus;
                        }
                        AppState.isShuffled=false;
                        int pos =shuffpref.getInt("sno",0);
                        AppState.songPosition=pos;
                        Bundle bundle = new Bundle();
                        Intent serviceIntent = new Intent(context, SongService.class);
                        editor.putInt("status",status);
                        editor.commit();
                        context.startService(serviceIntent);
                }
                else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.open")){
                        // isShuffled is cleared and MainActivity opens in a new task, which
                        // starting from a receiver's non-activity context requires.
                        // ACTION_CLOSE_SYSTEM_DIALOGS then asks the system to close open system
                        // dialogs such as the notification shade.
                        AppState.isShuffled=false;
                        Intent it = new Intent(context,MainActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                        Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        context.sendBroadcast(closeIntent);
                }
                else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.pause")){
                        // Pause only; no service check or start.
                        PlaybackControls.pause(context);
                }
                else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.next")){
                        // Builds the same arguments as the media next key: the shuffle flag, the
                        // stored repeat string, and the playstatus field read at entry.
                        SharedPreferences prefs2 = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                        boolean shuffleOn2 = prefs2.getBoolean("shuffle",false);
                        SharedPreferences repeatprefs2 = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
                        String repeatStaus2 ="off";
                        if(repeatprefs2.getString("repeat","off").equals("on")){
                                repeatStaus2 = repeatprefs2.getString("repeat","off");
                        }else if(repeatprefs2.getString("repeat","off").equals("one")){
                                repeatStaus2 = repeatprefs2.getString("repeat","off");
                        }else{
                                repeatStaus2 = repeatprefs2.getString("repeat","off");
                        }
                        PlaybackControls.playNext(context, playstatus,shuffleOn2,repeatStaus2);
                }
                else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.delete")){
                        // Both branches do the same: set "end" to true in the "end" preferences,
                        // commit, then stop playback.
                        if(AppState.isShuffled==false){
                                SharedPreferences music2 = context.getSharedPreferences("end", Context.MODE_PRIVATE);
                                SharedPreferences.Editor prefsEd2 = music2.edit();
                                prefsEd2.putBoolean("end",true);
                                prefsEd2.commit();
                                PlaybackControls.stop(context);
                        }else{
                                SharedPreferences music2 = context.getSharedPreferences("end", Context.MODE_PRIVATE);
                                SharedPreferences.Editor prefsEd2 = music2.edit();
                                prefsEd2.putBoolean("end",true);
                                prefsEd2.commit();
                                PlaybackControls.stop(context);
                        }

                }
                else if(intent.getAction().equals("com.fourhorsemen.muiscplayer.previous")){
                        // Uses the playstatus field read at the start of onReceive.
                        PlaybackControls.playPrevious(context, playstatus);
                }
                else if(intent.getAction().equals("com.garberen.s9edge.mp3music.musicplayer.online.play")){
                        // The online play action sets YoutubeUtils.isPaused to false. The pause,
                        // next, previous and delete actions set it to true.
                        YoutubeUtils.isPaused = false;
                        // Receivers of YoutubeUtils.playPauseAction get "play" in the "status"
                        // extra; the pause action sends "pause" the same way.
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(YoutubeUtils.playPauseAction);
                        broadcastIntent.putExtra("status","play");
                        context.sendBroadcast(broadcastIntent);
                }
                else if(intent.getAction().equals("com.garberen.s9edge.mp3music.musicplayer.online.open")){
                        // Same as the local open action, except that AppState.isShuffled is left
                        // unchanged.
                        Intent it = new Intent(context,MainActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                        Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        context.sendBroadcast(closeIntent);
                }
                else if(intent.getAction().equals("com.garberen.s9edge.mp3music.musicplayer.online.pause")){
                        YoutubeUtils.isPaused = true;
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(YoutubeUtils.playPauseAction);
                        broadcastIntent.putExtra("status","pause");
                        context.sendBroadcast(broadcastIntent);
                }
                else if(intent.getAction().equals("com.garberen.s9edge.mp3music.musicplayer.online.next")){
                        YoutubeUtils.isPaused = true;
                        Intent broadcastIntent = new Intent();
                        // Next and previous both broadcast updateButtonAction and differ only in
                        // the "end" extra, "next" or "previous".
                        broadcastIntent.setAction(YoutubeUtils.updateButtonAction);
                        broadcastIntent.putExtra("end","next");
                        context.sendBroadcast(broadcastIntent);
                }
                else if(intent.getAction().equals("com.garberen.s9edge.mp3music.musicplayer.online.delete")){
                        YoutubeUtils.isPaused = true;
                        // Unlike the other online actions, delete stops YouTubeService directly
                        // instead of broadcasting.
                        Intent serviceIntent = new Intent(context, YouTubeService.class);
                        context.stopService(serviceIntent);
                }
                else if(intent.getAction().equals("com.garberen.s9edge.mp3music.musicplayer.online.previous")){
                        YoutubeUtils.isPaused = true;
                        Intent broadcastIntent = new Intent();
                        broadcastIntent.setAction(YoutubeUtils.updateButtonAction);
                        broadcastIntent.putExtra("end","previous");
                        context.sendBroadcast(broadcastIntent);
                }
        }

        /**
         * getClass returns the runtime class, so a subclass reports its own name.
         */
        public String getReceiverName(){
                return getClass().getName();
        }
}
