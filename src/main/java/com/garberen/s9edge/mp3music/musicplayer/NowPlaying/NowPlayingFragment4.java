/*
 * Drives a now-playing screen. onCreateView binds the views, starts the gradient animation and
 * attaches listener objects that keep a reference back to this fragment and use its
 * package-private fields. setSource must run before the view is created, because onCreateView and
 * loadSong read launchIntent. loadSong takes the current Song from a shared AppState list, chosen
 * by the launch intent's "int" extra and indexed by AppState.songPosition, then shows its title,
 * artist and art. A Handler reposts progressUpdater every second, and updateReceiver listens for
 * the UPDATE broadcast only between onStart and onStop.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PPView;
import com.garberen.s9edge.mp3music.musicplayer.ParticlesView;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.VS.CircularImageView;
import com.garberen.s9edge.mp3music.musicplayer.visualizer.CircularVisCustom;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class NowPlayingFragment4
  extends Fragment
{
  Bitmap artBitmap;
  ImageView artistImageBlur;
  Button showLyricsButton;
  SharedPreferences prefs;
  private CircularImageView artistImage;
  TextView fullTimeText;
  TextView currentTimeText;
  TextView lyricsText;
  SeekBar seekBar;
  /**
   * Set by setSource and handed on by listeners; loadSong does not use the value passed in.
   */
  int sourceType = 0;
  /**
   * Bound to the looper of the thread that constructs the fragment, so progressUpdater runs on
   * that thread.
   */
  Handler handler = new Handler();
  public Runnable progressUpdater;
  private Intent launchIntent;
  private Button editTagsButton;
  private MediaPlayer mediaPlayer;
  private ParticlesView particlesView;
  private CircularVisCustom visualizer;
  private ImageButton nextButton;
  private ImageButton previousButton;
  private ImageButton shuffleButton;
  ImageButton repeatButton;
  private ImageView gradientImage;
  PPView playPauseView;
  private TextView songNameText;
  private TextView artistNameText;
  RelativeLayout lyricsLayout;
  RelativeLayout noLyricsLayout;
  ProgressBar progressBar;
  /**
   * Starts as an empty list rather than null.
   */
  ArrayList<com.renlerio.lyrics.model.LyricsResult> lyricLines = new ArrayList();
  com.renlerio.lyrics.LyricsFinder lyricsFetcher;
  com.renlerio.lyrics.model.SearchQuery lyricsRequest;
  private ImageButton closeLyricsButton;
  BroadcastReceiver updateReceiver;
  private IntentFilter filter;
  /**
   * Set only by loadSong and stays null until one of its branches succeeds.
   */
  Song currentSong;
  Bitmap blurBitmap;
  
  /**
   * Both objects are created here so updateReceiver already exists when onStart registers it and
   * progressUpdater exists when onCreateView first posts it.
   */
  public NowPlayingFragment4()
  {
    this.updateReceiver = new ArtistLoadTask(this);
    this.progressUpdater = new ProgressUpdater3(this);
  }
  
  /**
   * Returns a blurred copy made with the RenderScript intrinsic blur at radius 20, inside the (0,
   * 25] range that intrinsic accepts. On any exception the input bitmap is returned unchanged.
   */
  public Bitmap blur(Bitmap bitmap)
  {
    try
    {
      // Scales to twice each side before blurring, so a 300x300 bitmap becomes 600x600; the false
      // flag turns off filtering while scaling.
      Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 2.0F), Math.round(bitmap.getHeight() * 2.0F), false);
      Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
      RenderScript renderScript = RenderScript.create(getActivity());
      ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      Allocation inAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
      // The blur reads the scaled bitmap and writes into a second allocation; copyTo then moves
      // the result into blurredBitmap.
      Allocation outAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
      blurScript.setRadius(20.0F);
      blurScript.setInput(inAllocation);
      blurScript.forEach(outAllocation);
      outAllocation.copyTo(blurredBitmap);
      renderScript.destroy();
      return blurredBitmap;
    }
    catch (Exception e) {}
    return bitmap;
  }
  
  /**
   * True only when an active network exists and reports itself connected; with no active network
   * the info is null and the result is false.
   */
  final boolean isNetworkConnected()
  {
    NetworkInfo networkInfo = ((ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return (networkInfo != null) && (networkInfo.isConnected());
  }
  
  /**
   * Sets currentSong from the list chosen by the source code, fills the title and artist texts,
   * shows the album art or the default background, and starts BackgroundImageTask. Any exception
   * is swallowed, so a failure can leave earlier steps done and later ones skipped, such as new
   * text shown with the old art.
   */
  public void loadSong(int source)
  {
    try
    {
      // The "noti" prefs supply the album, artist, genre and playlist keys that the branches below
      // read.
      this.prefs = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
      // The source parameter is replaced here: it takes the "int" extra when present, otherwise 8,
      // which looks up a single song by AppState.searchText.
      if (this.launchIntent.hasExtra("int")) {
        source = this.launchIntent.getExtras().getInt("int");
      } else {
        source = 8;
      }
      // Codes: 0 all songs, 1 album, 2 artist, 4 genre, 5 playlist, 6 folder paths, 7 sorted, 8
      // single path, 11 shuffled. Any other code sets no song, so currentSong keeps its earlier
      // value. A songPosition past the end of the list throws and ends loadSong silently.
      if (source == 0)
      {
        // The cached list is queried only when it is empty, so a non-empty list from an earlier
        // screen is reused as is.
        if (AppState.allSongs.size() == 0) {
          AppState.allSongs = MusicQuery.getAllSongs(getActivity());
        }
        this.currentSong = AppState.allSongs.get(AppState.songPosition);
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 1)
      {
        if (AppState.albumSongs.size() == 0) {
          AppState.albumSongs = MusicQuery.getSongsByAlbum(getActivity(), this.prefs.getString("name", ""), this.prefs.getString("artname", ""));
        }
        this.currentSong = AppState.albumSongs.get(AppState.songPosition);
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 2)
      {
        if (AppState.artistSongs.size() == 0) {
          AppState.artistSongs = MusicQuery.getSongsByArtist(getActivity(), this.prefs.getString("artname", ""));
        }
        this.currentSong = AppState.artistSongs.get(AppState.songPosition);
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 4)
      {
        if (AppState.genreSongs.size() == 0) {
          AppState.genreSongs = MusicQuery.getGenreSongs(getActivity(), this.prefs.getLong("genid", 0L));
        }
        this.currentSong = AppState.genreSongs.get(AppState.songPosition);
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 5)
      {
        if (AppState.playlistItems.size() == 0) {
          AppState.playlistItems = MusicQuery.getPlaylistSongs(getActivity(), this.prefs.getLong("playid", 0L));
        }
        // Runs on every call, so the playlist list is reloaded from the stored "playid" even when
        // a cached copy exists.
        AppState.playlistItems = MusicQuery.getPlaylistSongs(getActivity(), this.prefs.getLong("playid", 0L));
        this.currentSong = AppState.playlistItems.get(AppState.songPosition);
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 6)
      {
        // Folder mode keeps song paths, not Song objects: the list is read as JSON from the
        // "folder" prefs, for example ["/a.mp3","/b.mp3"], and the path at songPosition is
        // resolved through getSongByPath.
        if (AppState.folderNames.size() == 0)
        {
          Type listType = new StringListTypeToken(this).getType();
          SharedPreferences folderPrefs = getActivity().getSharedPreferences("folder", Context.MODE_PRIVATE);
          AppState.folderNames = new Gson().fromJson(folderPrefs.getString("folder", ""), listType);
        }
        this.currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), getActivity());
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 7)
      {
        // The sorted list is never loaded here, so it must already be filled before this code is
        // used.
        this.currentSong = AppState.sortedSongs.get(AppState.songPosition);
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 8)
      {
        // In this case searchText holds a file path, as stored for ACTION_VIEW launches in
        // onCreateView.
        this.currentSong = MusicQuery.getSongByPath(AppState.searchText, getActivity());
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      else if (source == 11)
      {
        if (AppState.shuffledQueue.size() == 0)
        {
          // Rebuild the shuffled queue from the stored seed
          long l = getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).getLong("seed", 0L);
          ArrayList songs = MusicQuery.getAllSongs(getActivity());
          // The same seed over the same song order always yields the same permutation, so
          // songPosition indexes the same shuffled order each time the queue is rebuilt from that
          // seed.
          Collections.shuffle(songs, new Random(l));
          AppState.shuffledQueue = songs;
        }
        this.currentSong = AppState.shuffledQueue.get(AppState.songPosition);
        this.songNameText.setText(this.currentSong.getName());
        this.artistNameText.setText(this.currentSong.getArtist());
      }
      // Art is looked up by album id; a null result falls back to the default background drawable.
      this.artBitmap = MusicQuery.loadAlbumArt(getActivity(), Long.valueOf(this.currentSong.getAlbumId()));
      if (this.artBitmap != null) {
        this.artistImage.setImageBitmap(this.artBitmap);
      } else {
        this.artistImage.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.default_background));
      }
      // Reached only after the art step succeeds.
      new BackgroundImageTask(this).execute(new Void[0]);
      return;
    }
    catch (Exception e) {}
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_main_now_playing, container, false);
    this.particlesView = ((ParticlesView)view.findViewById(R.id.particleView));
    this.artistImage = ((CircularImageView)view.findViewById(R.id.artistImage));
    this.artistImageBlur = ((ImageView)view.findViewById(R.id.artistImageBlur));
    this.nextButton = ((ImageButton)view.findViewById(R.id.btnNext));
    this.previousButton = ((ImageButton)view.findViewById(R.id.btnPrevious));
    this.shuffleButton = ((ImageButton)view.findViewById(R.id.shuffle));
    this.repeatButton = ((ImageButton)view.findViewById(R.id.repeat));
    this.playPauseView = ((PPView)view.findViewById(R.id.playPause));
    this.songNameText = ((TextView)view.findViewById(R.id.songName));
    this.artistNameText = ((TextView)view.findViewById(R.id.artistName));
    this.fullTimeText = ((TextView)view.findViewById(R.id.full));
    this.currentTimeText = ((TextView)view.findViewById(R.id.current));
    this.seekBar = ((SeekBar)view.findViewById(R.id.musicSeek));
    this.visualizer = ((CircularVisCustom)view.findViewById(R.id.visualizer));
    this.gradientImage = ((ImageView)view.findViewById(R.id.gradient));
    this.showLyricsButton = ((Button)view.findViewById(R.id.showLyrics));
    this.editTagsButton = ((Button)view.findViewById(R.id.editTags));
    this.lyricsLayout = ((RelativeLayout)view.findViewById(R.id.lyricsLayout));
    this.noLyricsLayout = ((RelativeLayout)view.findViewById(R.id.noLyricsLayout));
    this.progressBar = ((ProgressBar)view.findViewById(R.id.progressBar));
    this.closeLyricsButton = ((ImageButton)view.findViewById(R.id.closeLyrics));
    this.lyricsText = ((TextView)view.findViewById(R.id.lyrics));
    this.filter = new IntentFilter();
    // The cast requires the gradient view's background to be an AnimationDrawable. The 500 ms
    // enter fade and 2500 ms exit fade blend its frames as it cycles.
    AnimationDrawable gradientAnimation = (AnimationDrawable)this.gradientImage.getBackground();
    this.particlesView.setDotColor(getResources().getColor(R.color.white));
    this.particlesView.setLineColor(getResources().getColor(R.color.white));
    this.visualizer.setColor(ContextCompat.getColor(getActivity(), R.color.white));
    gradientAnimation.setEnterFadeDuration(500);
    gradientAnimation.setExitFadeDuration(2500);
    gradientAnimation.start();
    // The filter's one action is the broadcast that updateReceiver receives once onStart registers
    // it.
    this.filter.addAction("com.fourhorsemen.broadcast.UPDATE");
    // The visualizer is attached to the service's MediaPlayer only when the service is already
    // running. A failure there is logged and the screen still loads.
    if (MusicQuery.isServiceRunningByClass(SongService.class, getActivity()))
    {
      this.mediaPlayer = SongService.getMediaPlayer();
      try
      {
        this.visualizer.setPlayer(this.mediaPlayer);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Seeks happen only when a drag ends; see SeekBarListener.
    this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    // A file opened from another app plays as a single path (status 8) from position 0, as in the
    // other now-playing layouts; with no "int" extra loadSong then shows it.
    if (Intent.ACTION_VIEW.equals(this.launchIntent.getAction()))
    {
      AppState.searchText = this.launchIntent.getData().getPath();
      AppState.songPosition = 0;
      AppState.isShuffled = false;
      SharedPreferences.Editor editor = getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
      editor.putInt("status", 8);
      editor.putInt("sno", 0);
      editor.putInt("seek", 0);
      editor.putInt("position_folder", 0);
      editor.putString("path_intent", AppState.searchText);
      // commit writes the values synchronously, so they are stored before startService is called.
      editor.commit();
      getActivity().startService(new Intent(getActivity(), SongService.class));
    }
    // The argument is ignored, because loadSong reads the source from launchIntent.
    loadSong(0);
    updatePlayPauseState();
    // The first refresh comes after one second; after that the updater reposts itself.
    this.handler.postDelayed(this.progressUpdater, 1000L);
    this.playPauseView.setOnClickListener(new PlayPauseClickListener3(this));
    this.nextButton.setOnClickListener(new PlaybackModeListener(this));
    this.showLyricsButton.setOnClickListener(new LyricsLoadClickListener(this));
    this.closeLyricsButton.setOnClickListener(new LyricsHideClickListener(this));
    this.previousButton.setOnClickListener(new ShuffleModeClickListener(this));
    this.editTagsButton.setOnClickListener(new EditTagClickListener(this));
    // Only the value "one" shows repeat_on. The default "off" and any other value show repeat_off.
    if (getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE).getString("repeat", "off").equals("one"))
    {
      this.repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_on));
    }
    else
    {
      this.repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.repeat_off));
    }
    // The shuffle icon always starts in the off state, whatever AppState.isShuffled holds.
    this.shuffleButton.setImageDrawable(getResources().getDrawable(R.drawable.shuffle_off));
    this.repeatButton.setOnClickListener(new RepeatClickListener(this));
    this.shuffleButton.setOnClickListener(new ShufflePlayClickListener(this));
    return view;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  public void onStart()
  {
    // Paired with the unregister in onStop, so broadcasts arrive only while the fragment is
    // started.
    getActivity().registerReceiver(this.updateReceiver, this.filter);
    super.onStart();
  }
  
  public void onStop()
  {
    try
    {
      // A failure releasing the visualizer is ignored, so the receiver is still unregistered.
      this.visualizer.release();
    }
    catch (Exception e) {}
    getActivity().unregisterReceiver(this.updateReceiver);
    super.onStop();
  }
  
  /**
   * Must be called before onCreateView, which reads launchIntent directly and would throw if it
   * were null.
   */
  public void setSource(int sourceType, Intent launchIntent)
  {
    this.sourceType = sourceType;
    this.launchIntent = launchIntent;
  }
  
  /**
   * Leaves playPauseView active exactly when AppState.isShuffled is true, toggling at most once.
   * For example, isShuffled false with an active view toggles the view to inactive.
   */
  public void updatePlayPauseState()
  {
    if (!AppState.isShuffled)
    {
      if (this.playPauseView.isActive()) {
        this.playPauseView.toggle();
      }
    }
    else if (!this.playPauseView.isActive()) {
      this.playPauseView.toggle();
    }
  }
}
