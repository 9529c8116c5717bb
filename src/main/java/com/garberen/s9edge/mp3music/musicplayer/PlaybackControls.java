/*
 * Turns playback requests into messages for the music service. Play, pause and stop go to
 * AppState.serviceHandler as command strings. Next, previous and seek change shared AppState
 * fields first and then post an empty message to AppState.mainHandler or AppState.uiHandler. Next
 * and previous pick the active list by an integer theme (0 all songs, 1 album, 2 artist, 4 genre,
 * 5 playlist, 6 folder names, 7 sorted songs, 8 no list) or by a seeded shuffled queue. They move
 * AppState.songPosition with wrap-around after resetting the stored seek to 0. When mainHandler is
 * null, they store a "status" number in the "noti" preferences and start SongService instead.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * All members are static and the class holds no instance state. Every method works on the global
 * AppState fields. The Context parameters are used to read string resources and SharedPreferences
 * and to start SongService.
 */
public class PlaybackControls {

    static String tag = "Controls";

    // Sends the play command to the service
    public static void play(Context context) {
        // Use "play" as the command
        sendCommand(context.getResources().getString(R.string.play));
    }


    // Sends the pause command to the service
    public static void pause(Context context) {
        // Use "pause" as the command
        sendCommand(context.getResources().getString(R.string.pause));
    }


    // Sends the stop command to the service
    public static void stop(Context context) {
        // Use "stop" as the command
        sendCommand("stop");
    }


    // Advances to the next song of the current queue
    public static void playNext(Context context, int theme, boolean shuffled, String repeat) {

        // Clear the previous seek value

        SharedPreferences state = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        // The seek is reset with commit(), a synchronous write, before the service check. So the
        // stored seek is 0 even when the service is not running and the call does nothing else.
        SharedPreferences.Editor editor = state.edit();
        editor.putInt("seek", 0);
        editor.commit();

        // Everything below, including the isShuffled reset at the end, runs only when MusicQuery
        // reports SongService running by its class name. Otherwise the call ends once the seek is
        // cleared.
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), context)) {

            // repeat is the receiver of equals, so it must not be null. With repeat "one", this
            // branch is taken before both the shuffle and the theme checks. songPosition is left
            // unchanged and the handler is notified with the current index still in place.
            if (repeat.equals("one")) {

                // obtainMessage() with no arguments gives a message whose what is 0 and whose obj
                // is null, so the message carries no song index. The handler can only see the new
                // state through AppState fields set before the send. If mainHandler is null,
                // evaluating it throws the NullPointerException that the catch below handles.
                try {
                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                } catch (NullPointerException n) {
                    // Fallback when mainHandler is null: store a status value with commit() so it
                    // is written before startService is called, then start SongService. The same
                    // fallback recurs in every branch below. The status is 0 in the repeat-one and
                    // shuffle branches and equals the theme number in each theme branch.
                    Intent svc = new Intent(context, SongService.class);
                    SharedPreferences notiPrefs =
                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = notiPrefs.edit();
                    edit.putInt("status", 0);
                    edit.commit();
                    // An explicit-component Intent starts SongService. If the service is already
                    // running, Android does not create it again but delivers this start request to
                    // it.
                    context.startService(svc);
                }
            } else {

                // Here shuffled comes from the caller. playPrevious instead reads the flag from
                // the "shuffle" preferences.
                if (shuffled) {

                    // Get current seed value
                    SharedPreferences shufflePrefs =
                            context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);

                    // The seed defaults to 0 when none is stored. Random built from the same seed
                    // yields the same sequence, so shuffling the same song list with an unchanged
                    // seed always gives the same order.
                    long newSeed = shufflePrefs.getLong("seed", 0);

                    // The shuffled queue is built lazily, only when it is empty. A non-empty queue
                    // is reused as it is, so a new seed in preferences changes nothing until
                    // AppState.shuffledQueue is emptied.
                    if (AppState.shuffledQueue.size() <= 0) {

                        // Shuffle the original queue to dump result at the shuffledqueue

                        // Get the songs for the shuffled queue
                        ArrayList<Song> allCurrentSongs = MusicQuery.getSongsExcludingHidden(context);

                        // Shuffle the queue
                        Collections.shuffle(allCurrentSongs, new Random(newSeed));

                        // Put the shuffled content back to the shuffledQueue
                        AppState.shuffledQueue = allCurrentSongs;
                    }

                    // Before doing any request to shuffle next, check if you have exhausted the queue; if so, play from position 0
                    if (AppState.songPosition < (AppState.shuffledQueue.size() - 1)) {

                        // Example with 10 songs in the shuffled queue: at position 8, the test 8 <
                        // 9 holds and the position becomes 9. At position 9 the else branch wraps
                        // it to 0. If the queue is empty, size - 1 is -1, so a position of 0 fails
                        // the test and is set to 0.
                        AppState.songPosition++;

                        // The position is advanced before the message is posted. AppState already
                        // holds the new index when the handler receives the empty message.
                        try {
                            AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                        } catch (NullPointerException n) {
                            Intent svc = new Intent(context, SongService.class);
                            SharedPreferences notiPrefs =
                                    context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = notiPrefs.edit();
                            edit.putInt("status", 0);
                            edit.commit();
                            context.startService(svc);
                        }

                    } else {

                        // Wrap to the first song of the shuffled queue. In shuffle mode this
                        // branch loops around rather than ending playback at the last song.
                        AppState.songPosition = 0;

                        try {
                            AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                        } catch (NullPointerException n) {
                            Intent svc = new Intent(context, SongService.class);
                            SharedPreferences notiPrefs =
                                    context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = notiPrefs.edit();
                            edit.putInt("status", 0);
                            edit.commit();
                            context.startService(svc);
                        }
                    }

                } else {

                    // What is the item theme
                    if (theme == 0) {

                        // Theme 0 uses AppState.allSongs. An empty list sends no message and
                        // leaves the position alone. Unlike the other list themes, there is no
                        // one-song case: with a single song, 0 < 0 fails, the position is set to 0
                        // again and the message is sent. A theme value matched by none of these
                        // tests, such as 3, sends nothing.
                        if (AppState.allSongs.size() > 0) {

                            // Example with 5 songs: positions 0 to 3 step forward by one. Position
                            // 4 fails 4 < 4 and wraps to 0.
                            if (AppState.songPosition < (AppState.allSongs.size() - 1)) {

                                AppState.songPosition++;

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 0);
                                    edit.commit();
                                    context.startService(svc);
                                }

                            } else {

                                // Any position at or past the last index lands here and is reset
                                // to 0. That includes an index left over from a longer list.
                                AppState.songPosition = 0;

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 0);
                                    edit.commit();
                                    context.startService(svc);
                                }

                            }
                        }

                    } else if (theme == 8) {

                        // Theme 8 has no AppState list to check, so the position is never moved.
                        // The handler is only notified, and the fallback status is 8.
                        try {
                            AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                        } catch (NullPointerException n) {
                            Intent svc = new Intent(context, SongService.class);
                            SharedPreferences notiPrefs =
                                    context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = notiPrefs.edit();
                            edit.putInt("status", 8);
                            edit.commit();
                            context.startService(svc);
                        }

                    } else if (theme == 1) {

                        // Theme 1 walks AppState.albumSongs. An empty album sends no message and
                        // leaves the position as it is.
                        if (AppState.albumSongs.size() > 0) {

                            // A one-song album keeps the current position and only sends the
                            // message again. Longer lists go through the step-or-wrap logic
                            // instead.
                            if (AppState.albumSongs.size() == 1) {

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 1);
                                    edit.commit();
                                    context.startService(svc);
                                }

                            } else {

                                // Example with 3 songs: position 0 becomes 1 and position 1
                                // becomes 2. Position 2 fails 2 < 2 and wraps to 0.
                                if (AppState.songPosition < (AppState.albumSongs.size() - 1)) {

                                    AppState.songPosition++;

                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 1);
                                        edit.commit();
                                        context.startService(svc);
                                    }

                                } else {

                                    // Wrap to the start of albumSongs. A position left past the
                                    // end of this list, for example from a longer list, also lands
                                    // here.
                                    AppState.songPosition = 0;


                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 1);
                                        edit.commit();
                                        context.startService(svc);
                                    }

                                }
                            }
                        }

                    } else if (theme == 2) {

                        // Theme 2 follows the same steps as theme 1, but against
                        // AppState.artistSongs, and its fallback status is 2.
                        if (AppState.artistSongs.size() > 0) {

                            // With one artist song, the position is not touched and the message is
                            // sent as it is.
                            if (AppState.artistSongs.size() == 1) {

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 2);
                                    edit.commit();
                                    context.startService(svc);
                                }


                            } else {

                                // Step forward while the position is below the last index of
                                // artistSongs. Example with 4 songs: position 2 becomes 3.
                                if (AppState.songPosition < (AppState.artistSongs.size() - 1)) {

                                    AppState.songPosition++;

                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 2);
                                        edit.commit();
                                        context.startService(svc);
                                    }


                                } else {

                                    // At or past the last artist song, wrap to 0.
                                    AppState.songPosition = 0;

                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 2);
                                        edit.commit();
                                        context.startService(svc);
                                    }

                                }
                            }
                        }

                    } else if (theme == 4) {

                        // Theme 4 repeats the album logic for AppState.genreSongs, with fallback
                        // status 4. An empty genre list sends nothing.
                        if (AppState.genreSongs.size() > 0) {

                            // A single genre song keeps its position and is requested again.
                            if (AppState.genreSongs.size() == 1) {

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 4);
                                    edit.commit();
                                    context.startService(svc);
                                }

                            } else {

                                // Example with 6 genre songs: position 5 fails 5 < 5 and goes to
                                // the wrap, and any lower position increments.
                                if (AppState.songPosition < (AppState.genreSongs.size() - 1)) {

                                    AppState.songPosition++;

                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 4);
                                        edit.commit();
                                        context.startService(svc);
                                    }


                                } else {

                                    AppState.songPosition = 0;


                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 4);
                                        edit.commit();
                                        context.startService(svc);
                                    }

                                }
                            }
                        }

                    } else if (theme == 5) {

                        // Theme 5 applies the same rules to AppState.playlistItems, with fallback
                        // status 5. An empty playlist sends no message.
                        if (AppState.playlistItems.size() > 0) {

                            // A one-item playlist leaves songPosition unchanged and only notifies
                            // the handler.
                            if (AppState.playlistItems.size() == 1) {

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 5);
                                    edit.commit();
                                    context.startService(svc);
                                }

                            } else {

                                if (AppState.songPosition < (AppState.playlistItems.size() - 1)) {

                                    AppState.songPosition++;

                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 5);
                                        edit.commit();
                                        context.startService(svc);
                                    }


                                } else {

                                    AppState.songPosition = 0;


                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 5);
                                        edit.commit();
                                        context.startService(svc);
                                    }

                                }
                            }
                        }

                    }  else if (theme == 7) {

                        // Theme 7 applies the same rules to AppState.sortedSongs, with fallback
                        // status 7. An empty sorted list sends nothing.
                        if (AppState.sortedSongs.size() > 0) {

                            if (AppState.sortedSongs.size() == 1) {

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 7);
                                    edit.commit();
                                    context.startService(svc);
                                }

                            } else {

                                if (AppState.songPosition < (AppState.sortedSongs.size() - 1)) {

                                    AppState.songPosition++;

                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 7);
                                        edit.commit();
                                        context.startService(svc);
                                    }


                                } else {

                                    AppState.songPosition = 0;


                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 7);
                                        edit.commit();
                                        context.startService(svc);
                                    }

                                }
                            }
                        }

                    } else if (theme == 6) {

                        // Theme 6 counts the entries of AppState.folderNames rather than a Song
                        // list, and songPosition is compared against that count. The fallback
                        // status is 6, and an empty list sends nothing.
                        if (AppState.folderNames.size() > 0) {

                            // Debug output only; it does not change which branch runs.
                            Log.d("asdasd", "asdasdas");
                            if (AppState.folderNames.size() == 1) {

                                try {
                                    AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                } catch (NullPointerException n) {
                                    Intent svc = new Intent(context, SongService.class);
                                    SharedPreferences notiPrefs =
                                            context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor edit = notiPrefs.edit();
                                    edit.putInt("status", 6);
                                    edit.commit();
                                    context.startService(svc);
                                }

                            } else {

                                // Example with 2 folder entries: position 0 becomes 1, and
                                // position 1 wraps to 0.
                                if (AppState.songPosition < (AppState.folderNames.size() - 1)) {

                                    AppState.songPosition++;

                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 6);
                                        edit.commit();
                                        context.startService(svc);
                                    }


                                } else {

                                    AppState.songPosition = 0;


                                    try {
                                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                                    } catch (NullPointerException n) {
                                        Intent svc = new Intent(context, SongService.class);
                                        SharedPreferences notiPrefs =
                                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor edit = notiPrefs.edit();
                                        edit.putInt("status", 6);
                                        edit.commit();
                                        context.startService(svc);
                                    }

                                }
                            }
                        }
                    }
                }

            }

            // Once the service is running, this runs on every path. That includes paths that sent
            // nothing, such as an empty list or an unmatched theme.
            AppState.isShuffled = false;
        }

    }


    // Goes back to the previous song of the current queue
    public static void playPrevious(Context context, final int theme) {

        // Clear the previous seek value

        SharedPreferences state = context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        // The same synchronous seek reset as in playNext. It happens before the service check, so
        // it applies even when nothing else does.
        SharedPreferences.Editor editor = state.edit();
        editor.putInt("seek", 0);
        editor.commit();

        // Only act if the service is running
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), context)) {

            // Are we shuffling first this time
            SharedPreferences prefs = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);

            // Here the shuffle flag is read from the "shuffle" preferences, defaulting to false,
            // rather than taken as a parameter. This method also takes no repeat argument, so it
            // steps back the same way in every repeat mode.
            if (prefs.getBoolean("shuffle", false)) {

                // Get current seed value
                long newSeed = prefs.getLong("seed", 0);

                // This is the same lazy build as in playNext, with the same seed and song source.
                // A queue rebuilt from an unchanged library and seed therefore has the same order
                // in both directions.
                if (AppState.shuffledQueue.size() <= 0) {

                    // Shuffle the original queue to dump result at the shuffledqueue

                    // Get the songs for the shuffled queue
                    ArrayList<Song> allCurrentSongs = MusicQuery.getSongsExcludingHidden(context);

                    // Shuffle the queue
                    Collections.shuffle(allCurrentSongs, new Random(newSeed));

                    // Put the shuffled content back to the shuffledQueue
                    AppState.shuffledQueue = allCurrentSongs;

                }

                // At the start of the queue, wrap around to its last item
                if (AppState.songPosition > 0) {

                    // Example with 10 queued songs: position 3 becomes 2. Position 0 goes to the
                    // else branch and becomes 9.
                    AppState.songPosition--;

                    try {
                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                    } catch (NullPointerException n) {
                        Intent svc = new Intent(context, SongService.class);
                        SharedPreferences notiPrefs =
                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = notiPrefs.edit();
                        edit.putInt("status", 0);
                        edit.commit();
                        context.startService(svc);
                    }

                } else {

                    // Wrap to the last index of the shuffled queue. With 10 songs the position
                    // becomes 9.
                    AppState.songPosition = AppState.shuffledQueue.size() - 1;

                    try {
                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                    } catch (NullPointerException n) {
                        Intent svc = new Intent(context, SongService.class);
                        SharedPreferences notiPrefs =
                                context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = notiPrefs.edit();
                        edit.putInt("status", 0);
                        edit.commit();
                        context.startService(svc);
                    }

                }

            } else {

                // The non-shuffled themes wrap from the first item to the last. For a one-item
                // list, size - 1 is 0, so the position stays 0 and the message is still sent.
                // Theme 3, and any other value not tested below, sends no message.
                if (theme == 0) {

                    if (AppState.allSongs.size() > 0) {
                        // Example with 5 songs: position 2 becomes 1. Position 0 goes to the else
                        // branch.
                        if (AppState.songPosition > 0) {

                            AppState.songPosition--;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 0);
                                edit.commit();
                                context.startService(svc);
                            }

                        } else {

                            // Wrap to the last song, index 4 for 5 songs. A position that is
                            // already negative also fails the test above and is moved here.
                            AppState.songPosition = AppState.allSongs.size() - 1;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 0);
                                edit.commit();
                                context.startService(svc);
                            }

                        }

                    }
                } else if (theme == 1) {

                    // Theme 1 steps back through AppState.albumSongs, and its fallback status is
                    // 1. An empty album sends nothing.
                    if (AppState.albumSongs.size() > 0) {

                        if (AppState.songPosition > 0) {

                            AppState.songPosition--;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 1);
                                edit.commit();
                                context.startService(svc);
                            }

                        } else {

                            // From the first album song, jump to the last one: 3 songs give
                            // position 2.
                            AppState.songPosition = AppState.albumSongs.size() - 1;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 1);
                                edit.commit();
                                context.startService(svc);
                            }

                        }

                    }
                } else if (theme == 4) {

                    // Theme 4 steps back through AppState.genreSongs, and its fallback status is
                    // 4.
                    if (AppState.genreSongs.size() > 0) {

                        if (AppState.songPosition > 0) {

                            AppState.songPosition--;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 4);
                                edit.commit();
                                context.startService(svc);
                            }

                        } else {

                            // Wrap from the first genre song to index size - 1.
                            AppState.songPosition = AppState.genreSongs.size() - 1;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 4);
                                edit.commit();
                                context.startService(svc);
                            }

                        }

                    }
                } else if (theme == 7) {

                    // Theme 7 steps back through AppState.sortedSongs, and its fallback status is
                    // 7.
                    if (AppState.sortedSongs.size() > 0) {

                        if (AppState.songPosition > 0) {

                            AppState.songPosition--;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 7);
                                edit.commit();
                                context.startService(svc);
                            }

                        } else {

                            // Wrap from the first sorted song to the last index.
                            AppState.songPosition = AppState.sortedSongs.size() - 1;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 7);
                                edit.commit();
                                context.startService(svc);
                            }

                        }

                    }
                } else if (theme == 5) {

                    // Theme 5 steps back through AppState.playlistItems, and its fallback status
                    // is 5.
                    if (AppState.playlistItems.size() > 0) {

                        if (AppState.songPosition > 0) {

                            AppState.songPosition--;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 5);
                                edit.commit();
                                context.startService(svc);
                            }

                        } else {

                            // Wrap from the first playlist item to the last one.
                            AppState.songPosition = AppState.playlistItems.size() - 1;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 5);
                                edit.commit();
                                context.startService(svc);
                            }

                        }

                    }
                } else if (theme == 6) {

                    // Theme 6 bounds the position by the number of entries in
                    // AppState.folderNames, and its fallback status is 6.
                    if (AppState.folderNames.size() > 0) {

                        if (AppState.songPosition > 0) {

                            AppState.songPosition--;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 6);
                                edit.commit();
                                context.startService(svc);
                            }

                        } else {

                            // Wrap from the first folder entry to the last index.
                            AppState.songPosition = AppState.folderNames.size() - 1;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 6);
                                edit.commit();
                                context.startService(svc);
                            }

                        }

                    }
                } else if (theme == 2) {

                    // Theme 2 steps back through AppState.artistSongs, and its fallback status is
                    // 2.
                    if (AppState.artistSongs.size() > 0) {

                        if (AppState.songPosition > 0) {

                            AppState.songPosition--;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 2);
                                edit.commit();
                                context.startService(svc);
                            }

                        } else {

                            // Wrap from the first artist song to the last one.
                            AppState.songPosition = AppState.artistSongs.size() - 1;

                            try {
                                AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                            } catch (NullPointerException n) {
                                Intent svc = new Intent(context, SongService.class);
                                SharedPreferences notiPrefs =
                                        context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = notiPrefs.edit();
                                edit.putInt("status", 2);
                                edit.commit();
                                context.startService(svc);
                            }

                        }

                    }
                } else if (theme == 8) {

                    // As in playNext, theme 8 moves no position and only notifies the handler.
                    try {
                        AppState.mainHandler.sendMessage(AppState.mainHandler.obtainMessage());
                    } catch (NullPointerException n) {
                        // This inner catch swallows a second NullPointerException raised inside
                        // the fallback itself. Only this branch has that extra guard.
                        try {
                            Intent svc = new Intent(context, SongService.class);
                            SharedPreferences notiPrefs =
                                    context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = notiPrefs.edit();
                            edit.putInt("status", 8);
                            edit.commit();
                            context.startService(svc);
                        } catch (NullPointerException z) {

                        }
                    }

                }

            }

            // Cleared whenever the service is running, whichever branch ran, even if no message
            // was sent.
            AppState.isShuffled = false;
        }
    }


    // Seeks to the given position
    public static void seekTo(Context context, int position) {

        // Seeks are dropped when the service is not running. Unlike next and previous, this method
        // writes nothing to preferences.
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), context)) {

            try {
                // seekPosition is set before the empty message is posted, because that message
                // carries no position of its own. If uiHandler is null, this assignment has
                // already taken effect, but the exception skips the rest of the block.
                AppState.seekPosition = position;
                AppState.uiHandler.sendMessage(AppState.uiHandler.obtainMessage());

                // Reached only after the message was sent. A null uiHandler leaves isShuffled
                // unchanged.
                AppState.isShuffled = false;

            } catch (NullPointerException n) {

            }

        }
    }



    // Sends a command string to the service handler as message 0
    private static void sendCommand(String command) {

        try {
            // obtainMessage(0, command) sets what to 0 and obj to the command string, unlike the
            // empty messages used for next, previous and seek. play and pause pass the text of
            // string resources, while stop passes a literal, so the receiver sees whatever text
            // each resource holds.
            AppState.serviceHandler.sendMessage(AppState.serviceHandler.obtainMessage(0, command));
        } catch (Exception e) {
            // Any exception, including one from a null serviceHandler, is caught. The command is
            // then dropped, leaving only a debug log line.
            Log.d("illa le", "pa");
        }

    }
}
