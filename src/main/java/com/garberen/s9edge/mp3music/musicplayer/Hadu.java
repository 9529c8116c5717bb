/*
 * Runs a started foreground Service that draws a music player over other apps through
 * WindowManager. onStartCommand posts the notification, sets serviceContext and adds a small edge
 * view: the inflated edge_icon layout or a transparent ImageView, as the "onoff" preference
 * chooses. showFullPanel hides that view and adds a full-screen OverlayLayout holding the inflated
 * panel; setupPanel then wires that panel's widgets, and showOverlay removes the panel and brings
 * the edge view back. The widgets are kept in static fields so that the static updateNowPlaying
 * and refreshNowPlaying can pick the current song from the AppState lists, using the stored mode
 * and AppState.songPosition, and show its name and artwork.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.adapter.TitleListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Hadu extends Service implements SeekBar.OnSeekBarChangeListener {

	WindowManager.LayoutParams fullPanelParams;
	/**
	 * Mode handed to updateNowPlaying; setupPanel loads it from the "noti" preference and replaces
	 * it with 11 when shuffle is on, and updateNowPlaying only tests whether it equals 11.
	 */
	static int playMode = 0;
	/**
	 * Song last resolved by updateNowPlaying or refreshNowPlaying; its album id is used for the
	 * artwork lookup.
	 */
	static Song currentSong;
	static ImageView imagebeke;
	static VerticalTextView verticalSongName;
	static Bitmap albumArt;
	static ImageButton btnPlay2;
	private static ImageButton next1;
	private static ImageButton pre1;
	static ImageButton btnPlay1;
	private static ImageButton btnnext;
	private static ImageButton btnPrevious;
	static ImageButton btnpause;
	static ImageButton btnplay;
	static ImageView backgroundView;
	private RelativeLayout rightSide;
	SeekBar brightnessBar, volume;
	static TextView songNameView;
	static TextView current;
	static TextView artistname;
	static TextView full;
	/**
	 * Panel content inflated by showFullPanel; non-null while the panel window is attached, and
	 * showOverlay and onDestroy use that to decide whether root_panel must be removed.
	 */
	static View overlayView;
	/**
	 * Context for the static methods, which have no instance; onStartCommand and setupPanel set
	 * it.
	 */
	static Context serviceContext;
	/**
	 * Set by setupPanel; until then updateButtonVisibility does nothing, because the static
	 * buttons it touches are still unassigned.
	 */
	private static boolean isOpened=false;
	float touch_y_axis;
	float touch_x_axis;
	float x;
	LinearLayout horizontalIcon;
	AudioManager audioManager;
	/**
	 * A quarter of the screen width, set wherever the "noic" layout is built; half of it is the
	 * default strip width, so a 1080 px wide screen gives 270 here and a 135 px strip.
	 */
	static int boundry;
	/**
	 * Layout id of the panel in use; showFullPanel leaves edge_second_theme in it.
	 */
	static int currentLayout;
	private static Notification foregroundNotification;
	ExecutorService executor;
	WindowManager windowManager;
	ImageView myView;
	WindowManager.LayoutParams iconParams;
	private RelativeLayout rootLayout;
	RelativeLayout root_panel;
	static com.garberen.s9edge.mp3music.musicplayer.edge.PlayerController androidHive;
	static com.garberen.s9edge.mp3music.musicplayer.edge.MusicPanel ccp;

	TitleListAdapter songAdapter;
	PlaylistAdapter2 listResetter;
	/**
	 * Maps a row position in the shown list to an index into songs, so row k stands for
	 * songs.get(indexMap[k]).
	 */
	int[] indexMap;
	FastScroller fastScroller;
	private Cursor playlistCursor;
	String[] playlistNames;
	String[] albumNames;
	String[] artistNames;
	long[] playlistIds;
	private TextWatcher searchWatcher;
	/**
	 * Rows for the song list; fillSearchResults and filterSongs append to it.
	 */
	List<SongRow> songRows = new ArrayList<>();
	/**
	 * Rows for the playlist, album and artist lists, appended by the load methods.
	 */
	List<SongRow> allItems = new ArrayList<>();

	/**
	 * Category shown first in the spinner: 0 All Songs, 1 All Playlist, 2 Album, 3 ArtistFragment;
	 * kept in the "REC_T" preference between panel openings.
	 */
	int listType = 0;
	/**
	 * Turns true on the first loadPlaylists call so later calls reuse the cached arrays instead of
	 * querying again.
	 */
	private boolean playlistsLoaded = false;
	/**
	 * Picks the edge view: true for the inflated edge_icon layout held by horizontalIcon, false
	 * for the ImageView myView; read from the "onoff" preference in onStartCommand.
	 */
	boolean showIcon = true;
	private Spinner listSpinner;
	EditText searchBox;
	private ArrayList<Song> songs;
	RecyclerView songRecycler;

	/**
	 * A Handler made with no Looper binds to the thread that builds the service, which for a
	 * Service is the main thread, so posted runnables may touch views.
	 */
	Handler handler = new Handler();
	/**
	 * Posted with a one-second delay when the panel is shown.
	 */
	public Runnable progressUpdater;



	/**
	 * Constructor
	 */
	public Hadu() {
		// Built here so the same runnable object can be posted later from showFullPanel and
		// setupPanel.
		this.progressUpdater = new ProgressUpdateRunnable(this);
	}

	/**
	 * Removes the panel and shows the edge icon again
	 */
	public void showOverlay(){

		// root_panel is the window that was added, so it is removed here; clearing overlayView
		// stops onDestroy from removing it a second time.
		if(overlayView != null)
		{

			WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
			wm.removeView(root_panel);
			overlayView = null;
		}

		// Saves the current category so the next setupPanel puts the spinner in the same order.
		SharedPreferences listTypePrefs = getSharedPreferences("REC_T", MODE_PRIVATE);
		SharedPreferences.Editor editor = listTypePrefs.edit();
		editor.putInt("type", listType);
		editor.commit();
		// Uses the same showIcon choice as onStartCommand, so the kind of edge view that comes
		// back matches the one that was hidden.
		if(showIcon){

			// A view that still exists was only hidden by showFullPanel, so making it visible is
			// enough; a new window is added only when it is gone.
			if(horizontalIcon != null)
				horizontalIcon.setVisibility(View.VISIBLE);
			else{

			executor = Executors.newSingleThreadExecutor();
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			executor = Executors.newSingleThreadExecutor();

			// This constructor leaves the size unset; width and height are filled in from the
			// saved "noic" values below.
			iconParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
					PixelFormat.TRANSLUCENT

					);
			getSharedPreferences("icon", MODE_PRIVATE);
			final SharedPreferences settings2 = getSharedPreferences("noic", MODE_PRIVATE);
			boundry = width/4;

			// The strip's saved position and size; with no saved values on a 1080 by 2220 screen
			// it sits at y 1110, is 135 px wide and 2220 px tall.
			int e = settings2.getInt("y", height/2);
			int bound = settings2.getInt("width", boundry/2);
			int iconHeight = settings2.getInt("height", height);


				iconParams.y=e;

			// With RIGHT|TOP gravity, y counts from the top of the screen and the strip sits
			// against the right edge.
			iconParams.gravity=Gravity.RIGHT | Gravity.TOP;
			iconParams.height=iconHeight;
			iconParams.width=bound;

			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			final View alertDialogView1 = inflater.inflate(R.layout.edge_icon, null);
			horizontalIcon = (LinearLayout) alertDialogView1.findViewById(R.id.edgeClick);

			// addView throws when the app may not draw over other apps; the error is caught and
			// shown as a toast so the service keeps running.
			try{
				windowManager.addView(alertDialogView1, iconParams);
			}catch (Exception e2) {
				Toast.makeText(this, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
			}
			}
		}
		else {

			if(myView != null)
				myView.setVisibility(View.VISIBLE);
			else{
				myView = new ImageView(this);
				// When rebuilt here, the view shows the edge_icon drawable.
				myView.setImageResource(R.drawable.edge_icon);



			executor = Executors.newSingleThreadExecutor();
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			executor = Executors.newSingleThreadExecutor();
			iconParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT

                    );


			SharedPreferences settings1 = getSharedPreferences("icon", MODE_PRIVATE);
			// The stored y is used only when the "status" flag in the "icon" preferences is set;
			// otherwise the icon starts a quarter of the way down, e.g. y 500 on a 2000 px tall
			// screen.
			boolean stat = settings1.getBoolean("status", false);

			if(stat){
				int z = height/4;
				int d = settings1.getInt("y", z);
			 iconParams.y=d;
			}else {
				int z = height/4;
				iconParams.y=z;
			}
			// Icon size is 20% of screen height by 3% of width: 2000 by 1080 px gives 400 px tall
			// and 32 px wide after the int cast drops the fraction.
			int z = (int) (0.2*height);
			int m = (int) (0.03*width);
			iconParams.width=m;
			iconParams.height=z;
			iconParams.gravity=Gravity.RIGHT | Gravity.TOP;
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			try{
				windowManager.addView(myView, iconParams);
			}catch (Exception e2) {
				Toast.makeText(this, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
			}
			}
		}

	}

	/**
	 * Hides the edge icon and displays the full side panel
	 */
	public void showFullPanel(){
		// The edge view is hidden, not removed, so showOverlay can bring it back with
		// setVisibility alone.
		if(showIcon){
		if(horizontalIcon != null)
		{
			horizontalIcon.setVisibility(View.GONE);
		}
		}
		else {
			if(myView != null)
			{
				myView.setVisibility(View.GONE);
			}
		}

		// Full-screen window; unlike the edge view it lacks FLAG_NOT_FOCUSABLE, so it can take
		// focus and the search box can receive keyboard input.
		fullPanelParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT

				);
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		root_panel=new OverlayLayout(this, this);

		SharedPreferences themePref = getSharedPreferences(AppState.themeKey, MODE_PRIVATE);
		themePref.getInt("layout", R.layout.edge_old_theme);
		// Whatever the theme preference holds, edge_second_theme is the layout inflated below.
		currentLayout = R.layout.edge_old_theme;

		overlayView = inflater.inflate(R.layout.edge_second_theme, null);
		root_panel.addView(overlayView);
		currentLayout = R.layout.edge_second_theme;

		// Both sides of the panel slide in from opposite edges as the window appears.
		final  RelativeLayout rightSideLayout = (RelativeLayout) overlayView.findViewById(R.id.rightSide);
		rightSideLayout.startAnimation(AnimationUtils.loadAnimation(Hadu.this, R.anim.slide_in_fast));

		RelativeLayout sup = (RelativeLayout) overlayView.findViewById(R.id.leftSide);
		sup.startAnimation(AnimationUtils.loadAnimation(Hadu.this, R.anim.slide_in_from_left));

		// PlayerController is given the freshly inflated panel so it can find its own views.
		androidHive = new com.garberen.s9edge.mp3music.musicplayer.edge.PlayerController(this);
		androidHive.bindViews(overlayView);

		handler.postDelayed(progressUpdater, 1000);
		try{
			// windowManager is the field set in onStartCommand, so the panel can be shown only
			// after the service has been started.
			windowManager.addView(root_panel, fullPanelParams);
		}catch (Exception e) {
			Toast.makeText(this, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
		}


	}

	/**
	 * Builds the notification and makes the service foreground, which lets it keep its overlay
	 * windows while no activity is open.
	 */
	public void startForegroundNotification() {
		foregroundNotification = new NotificationCompat.Builder(getApplicationContext())
				.setSmallIcon(R.drawable.notification_tune)
				.setContentTitle("Edge is ON")
				.build();
		// startForeground needs a non-zero id; 120 is also the id under which this notification is
		// updated or removed.
		startForeground(120, foregroundNotification);
	}

    /**
     * OnStart command
     */
	@Override
	@SuppressLint("NewApi")
	public int onStartCommand(Intent intent, int flags, int startId) {
        // Foreground is entered first, before any window is added.
        startForegroundNotification();
		// Static methods use serviceContext as their Context, so it is set before anything can call
		// them.
		serviceContext=this;

		SharedPreferences settings =  getSharedPreferences("onoff", MODE_PRIVATE);
		// Defaults to true, so the inflated icon layout is used until the preference says
		// otherwise.
		showIcon = settings.getBoolean("bool", true);

		if(showIcon){
			executor = Executors.newSingleThreadExecutor();
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			executor = Executors.newSingleThreadExecutor();

			// WRAP_CONTENT is only a starting size; width and height are replaced by the
			// screen-based values below.
			iconParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
					PixelFormat.TRANSLUCENT

					);

			SharedPreferences settings1 =  getSharedPreferences("icon", MODE_PRIVATE);
			boolean stat = settings1.getBoolean("status", false);
			// Same placement rule as in showOverlay: the stored y is used only when "status" is
			// set, otherwise a quarter of the screen height.
			if(stat){
				int d = settings1.getInt("y", height/4);
			 iconParams.y=d;
			}else {
				iconParams.y=height/4;
			}
			int z = (int) (0.2*height);
			int m = (int) (0.03*width);
			iconParams.width=m;
			iconParams.height=z;
			iconParams.gravity=Gravity.RIGHT | Gravity.TOP;
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// The whole inflated layout is added as the window, while touches are taken from its
			// edgeClick child.
			final View iconRoot = inflater.inflate(R.layout.edge_icon, null);
			horizontalIcon = (LinearLayout) iconRoot.findViewById(R.id.edgeClick);
			// Touches on the icon are handled by SwipeVibrateTouchListener, which is given this
			// service.
			horizontalIcon.setOnTouchListener(new SwipeVibrateTouchListener(this));

			try{
				windowManager.addView(iconRoot, iconParams);
			}catch (Exception e) {
				Toast.makeText(this, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
			}

		} else {
			// This branch builds an invisible strip sized from the saved "noic" values instead of
			// a visible icon.
			executor = Executors.newSingleThreadExecutor();
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;
			executor = Executors.newSingleThreadExecutor();
			iconParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT
			);
			getSharedPreferences("icon", MODE_PRIVATE);
			final SharedPreferences settings2 =  getSharedPreferences("noic", MODE_PRIVATE);
			boundry = width/4;

			int e = settings2.getInt("y", height/2);
			int bound = settings2.getInt("width",boundry/2);
			int iconHeight = settings2.getInt("height",height);
			iconParams.y=e;
			iconParams.gravity=Gravity.RIGHT | Gravity.TOP;
			iconParams.height=iconHeight;
			iconParams.width=bound;


			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			myView = new ImageView(this);
			// A transparent image keeps the strip invisible while its window area still receives
			// touches.
			myView.setImageResource(android.R.color.transparent);
			try{
				windowManager.addView(myView, iconParams);
			}catch (Exception e2) {
				Toast.makeText(this, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
			}
			/*
             * Will handle touch of the icon
			 */
			myView.setVisibility(View.VISIBLE);
			// Touches on the strip are handled by SwipeLoggingTouchListener.
			myView.setOnTouchListener(new SwipeLoggingTouchListener(this));
			}
		// START_STICKY asks the system to recreate the service after killing it and call this
		// again with a null intent; the intent is not read here, so that case works the same.
		return Service.START_STICKY;
	}

	/**
	 * Wires the panel's widgets; overlayView must already be inflated by showFullPanel, since
	 * every findViewById here goes through it.
	 */
	public void setupPanel() {

		//Getting the details of application context status window
		serviceContext = this;
		// From here on the static buttons exist, so updateButtonVisibility may change them.
		isOpened = true;
		// Currently Running Service Mode
		SharedPreferences shalu = getSharedPreferences("noti", MODE_PRIVATE);
		// The shuffle preference overrides the stored mode with 11, the mode that reads
		// AppState.shuffledQueue.
		playMode = shalu.getInt("status", 0);

		// An enabled shuffle preference wins over the stored mode.
		SharedPreferences shuffle = getSharedPreferences("shuffle", MODE_PRIVATE);
		if(shuffle.getBoolean("shuffle", false))
		{
			playMode = 11;
		}

		// Marks the panel as open in the "status" preference; onDestroy writes false back.
		SharedPreferences statusPrefs = getSharedPreferences("status", MODE_PRIVATE);
		SharedPreferences.Editor editor = statusPrefs.edit();
		editor.putBoolean("status", true);
		editor.commit();


		SharedPreferences listTypePrefs = getSharedPreferences("REC_T", MODE_PRIVATE);
		listType = listTypePrefs.getInt("type", 0);
		// The song list is loaded only when empty, so a list already filled elsewhere is reused.
		if (AppState.allSongs.size() == 0)
			AppState.allSongs = MusicQuery.getSongsExcludingHidden(this);

		songs = AppState.allSongs;



		searchBox = (EditText) overlayView.findViewById(R.id.searchMusic);
		listSpinner = (Spinner) overlayView.findViewById(R.id.listSpinner);
		List<String> list = new ArrayList<String>();
		// The spinner always holds the same four entries, rotated so the saved category is first;
		// listType 2, for instance, gives Album, ArtistFragment, All Playlist, All Songs.
		if(listType == 1)
		{
			list.add("All Playlist");
			list.add("All Songs");
			list.add("Album");
			list.add("ArtistFragment");
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

			// Drop down layout style - list view with radio button
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			listSpinner.setAdapter(dataAdapter);
		}else if(listType == 2)
		{
			list.add("Album");
			list.add("ArtistFragment");
			list.add("All Playlist");
			list.add("All Songs");
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

			// Drop down layout style - list view with radio button
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			listSpinner.setAdapter(dataAdapter);
		}else if(listType == 3)
		{
			list.add("ArtistFragment");
			list.add("All Playlist");
			list.add("All Songs");
			list.add("Album");
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

			// Drop down layout style - list view with radio button
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			listSpinner.setAdapter(dataAdapter);
		}
		else {

			list.add("All Songs");

			list.add("Album");
			list.add("ArtistFragment");
			list.add("All Playlist");
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

			// Drop down layout style - list view with radio button
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner
			listSpinner.setAdapter(dataAdapter);
		}

		songRecycler = (RecyclerView) overlayView.findViewById(R.id.listRecy);
		listSpinner.setOnItemSelectedListener(new TabSelectedListener(this));
		searchWatcher = new SearchTextWatcher(this);
		searchBox.addTextChangedListener(searchWatcher);
		// Taps on list rows are handled by ItemActionListener through RecyclerItemTouchListener.
		songRecycler.addOnItemTouchListener(new RecyclerItemTouchListener(getApplicationContext(), songRecycler,new ItemActionListener(this)));


		//Mini player buttons
		btnPlay2 = (ImageButton) overlayView.findViewById(R.id.btnPlay2);
		next1 = (ImageButton) overlayView.findViewById(R.id.next1);
		pre1 = (ImageButton) overlayView.findViewById(R.id.pre1);
		btnPlay1 = (ImageButton) overlayView.findViewById(R.id.btnPlay1);
        verticalSongName = (VerticalTextView) overlayView.findViewById(R.id.song_namebrkr);
		imagebeke = (ImageView) overlayView.findViewById(R.id.imagebeke);

		// Default artwork until updateNowPlaying loads the song's album art.
		imagebeke.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.default_background));

		btnPlay2.setVisibility(View.VISIBLE);

		ImageView click = (ImageView) overlayView.findViewById(R.id.click);
		click.setOnClickListener(new OverlayIconClickListener(this));


		//Play Pause Clicks
		btnPlay1.setOnClickListener(new ShowPlayerClickListener(this));

		btnPlay2.setOnClickListener(new ToggleServiceClickListener(this));
		pre1.setOnClickListener(new NotificationUpdateClickListener(this));


		next1.setOnClickListener(new HaduNextClickListener(this));

		serviceContext = this;

        brightnessBar = (SeekBar) overlayView.findViewById(R.id.brightbar2);
        volume = (SeekBar) overlayView.findViewById(R.id.volume);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		try {
			// The volume bar covers the music stream's full range and starts at its current level;
			// any failure here is printed and the panel still opens.
			volume.setMax(audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC));


			volume.setProgress(audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC));

			volume.setOnSeekBarChangeListener(new VolumeChangeListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This bar reports to this service, and onStopTrackingTouch seeks playback to its progress
		// when released.
		brightnessBar.setOnSeekBarChangeListener(this);

		backgroundView = (ImageView) overlayView.findViewById(R.id.darkTheme);
		backgroundView.setImageDrawable(getResources()
				.getDrawable(R.drawable.default_background));


		btnnext = (ImageButton) overlayView.findViewById(R.id.btnnext);
		btnPrevious = (ImageButton) overlayView
				.findViewById(R.id.btnPrevious);


		btnpause = (ImageButton) overlayView
				.findViewById(R.id.btnpause);
		current = (TextView) overlayView.findViewById(R.id.current);

		full = (TextView) overlayView.findViewById(R.id.full);

		btnplay = (ImageButton) overlayView.findViewById(R.id.btnplay);
		songNameView = (TextView) overlayView
				.findViewById(R.id.nameofmusicww);
		artistname = (TextView) overlayView.findViewById(R.id.artistname);

        // Placeholder titles stay if no song resolves, because updateNowPlaying swallows its
        // errors.
        songNameView.setText("Un-Titled");
        verticalSongName.setText("Un-Titled");
		// Must come after the static views above are assigned, since updateNowPlaying writes into
		// them.
		updateNowPlaying(playMode);
		rootLayout = (RelativeLayout) overlayView
				.findViewById(R.id.root_layout);
		btnplay.setVisibility(View.VISIBLE);
		try {
			// The display is refreshed again only when SongService is running.
			boolean d = MusicQuery.isServiceRunningByName(SongService.class.getName(), getApplicationContext());
			if(d) {
				refreshNowPlaying(playMode);
			}

			// Runs after isOpened is set, so the play and pause buttons switch to match
			// AppState.isShuffled.
			Hadu.updateButtonVisibility();
			if (brightnessBar != null) {
                handler.postDelayed(progressUpdater, 1000);
			}
		} catch (Exception e) {

		}

		btnpause.setOnClickListener(new OverlayHideClickListener(this));

		btnplay.setOnClickListener(new PlaySongClickListener(this));


		btnPrevious.setOnClickListener(new ResumePlaybackClickListener(this));

		btnnext.setOnClickListener(new RepeatModeClickListener(this));


	}

    /**
     *  Fill the song rows with every song
     */
	void fillSearchResults() {
		// One slot per song, and because every song is added, indexMap[k] equals k here.
		indexMap = new int[songs.size()];

		int ind = 0;
		for (int i = 0; i < songs.size(); i++) {
			Song song = songs.get(i);
            SongRow row = new SongRow(song.toString(), song.getArtist(),
                    MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId());
			songRows.add(row);
			indexMap[ind++] = i;
		}

	}

	/**
	 * Reads the external MediaStore playlists, id first and name second, sorted by name;
	 * ContentResolver.query may return null, which loadPlaylists allows for.
	 */
	public static final Cursor queryPlaylists(Context context) {
		return context.getContentResolver().query(
				MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME	},

					null,

					null, MediaStore.Audio.Playlists.NAME
				);
		}

    /**
     * Load playlist rows; the cursor is only queried the first time
     */
	void loadPlaylists() {
		// The first call queries the playlists, copies ids and names into arrays and closes the
		// cursor; later calls rebuild the rows from those arrays with no new query.
		int i = 0;
		if (!playlistsLoaded) {
			playlistsLoaded = true;
			playlistCursor = queryPlaylists(this);
			indexMap = new int[1000000];
			// A null cursor gives empty arrays, so no rows are added.
			playlistNames = new String[playlistCursor != null ? playlistCursor.getCount() : 0];
			playlistIds = new long[playlistCursor != null ? playlistCursor.getCount() : 0];
			if (playlistCursor != null && playlistCursor.moveToFirst()) {
				int index = 0;
				do {
					// Columns 0 and 1 follow the projection order in queryPlaylists: id, then
					// name.
					playlistIds[index] = playlistCursor.getLong(0);
					playlistNames[index] = playlistCursor.getString(1);
					// Each playlist row shows its name in both text fields and carries the
					// playlist id.
					SongRow row = new SongRow(playlistNames[index], null, playlistNames[index], playlistIds[index]);
					allItems.add(row);
					index++;
				} while (playlistCursor.moveToNext());
			}
			if (playlistCursor != null) {
				playlistCursor.close();
				playlistCursor = null;
			}
		} else {
			int length = playlistNames.length;
			for (; i < length; i++) {
				SongRow row = new SongRow(playlistNames[i], null, playlistNames[i], playlistIds[i]);
				allItems.add(row);
			}
		}
	}

    /**
     * Load artist rows into the list
     */
	void loadArtists() {
		// The artist list is fetched once into AppState.compilationSongs and reused while it is
		// not empty; a NullPointerException, e.g. from a null listResetter, ends the load with the
		// rows added so far.
		try {
			listResetter.clear();
            if (AppState.compilationSongs.size() <= 0)
                AppState.compilationSongs = MusicQuery.getArtists(this);
            ArrayList<Song> artistsQueue = AppState.compilationSongs;
            artistNames = new String[artistsQueue.size()];
            for (int i = 0; i < artistsQueue.size(); i++) {
                Song song = artistsQueue.get(i);
                artistNames[i] = song.getArtist();
                // The artist name fills both text fields; the album id rides along as the row id.
                SongRow row = new SongRow(song.getArtist(), null, song.getArtist(), song.getAlbumId());
                allItems.add(row);
            }
		} catch (NullPointerException e) {
		}
	}

    /**
     * Load album rows into the list
     */
    void loadAlbums(){
        // Works like loadArtists, with the album list cached in AppState.tempSongs.
        try {
			listResetter.clear();
			if (AppState.tempSongs.size() <= 0)
				AppState.tempSongs = MusicQuery.getAlbums(this);
			ArrayList<Song> albumsQueue = AppState.tempSongs;
			albumNames= new String[albumsQueue.size()];
			for (int i = 0; i < albumsQueue.size(); i++) {
				Song song = albumsQueue.get(i);
				albumNames[i] = song.getAlbum();
				// Each album row shows the album name and its artist.
				SongRow row = new SongRow(song.getAlbum(), null,song.getArtist(), song.getAlbumId());
				allItems.add(row);
			}
		} catch (NullPointerException e) {
		}
    }


	/**
	 * Keeps songs whose title starts with the query, ignoring case, and records each match's
	 * position in songs in indexMap.
	 */
	void filterSongs(String string, int switch_mode) {

		String substring;
		Song song;
		String sd;

		indexMap = new int[1000000];
		songAdapter.clear();

		int ind = 0;
		for (int i = 0; i < songs.size(); i++) {
			song = songs.get(i);
			sd = song.toString();
			// Prefix match of the title against the query
			if (sd.length() >= string.length()) {
				substring = sd.substring(0, string.length());
			} else {
				substring = "";
			}
			if (substring.toLowerCase().contains(string.toLowerCase())) {

				SongRow row = new SongRow(song.toString(), song.getArtist(),MusicQuery.formatDuration(song.getDateAdded()), song.getAlbumId());
				songRows.add(row);
				indexMap[ind++] = i;
			}
		}


		// Tells the adapter to redraw once all matches have been added.
		songAdapter.notifyDataSetChanged();
	}

    /**
     * Update Now playing song with the status noti
     *
     * @param seektimeval
     */
	public static void updateNowPlaying(int seektimeval) {

		// Mode 11 is forced when the argument is 11; otherwise the "noti" status picks the source:
		// 0 all songs, 1 album, 2 artist, 4 genre, 5 playlist, 6 folder, 7 sorted list, 8 one
		// path. Any other value keeps the previous currentSong. Every exception, such as a
		// position past the end of a list, is swallowed, so the views may be left half updated.
		try {
			SharedPreferences notiPrefs = serviceContext.getSharedPreferences("noti", MODE_PRIVATE);
			int notistatus = seektimeval == 11 ? 11 : notiPrefs.getInt("status", 0);
			String songPath;
			String folder;
			if (notistatus == 0) {
				if (AppState.allSongs.size() == 0) {
					AppState.allSongs = MusicQuery.getSongsExcludingHidden(serviceContext);
				}
				// AppState.songPosition is an index into whichever list the mode selects.
				currentSong = AppState.allSongs.get(AppState.songPosition);
				songNameView.setText(currentSong.getName());
                verticalSongName.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			} else if (notistatus == 1) {
				if (AppState.albumSongs.size() == 0) {

					// An empty album list is rebuilt from the album and artist names saved in
					// "noti".
					AppState.albumSongs = MusicQuery.getSongsByAlbum(serviceContext, notiPrefs.getString("name", ""), notiPrefs.getString("artname", ""));
				}
				currentSong = AppState.albumSongs.get(AppState.songPosition);
				Log.d("asd","5548458");
                verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

            } else if (notistatus == 8) {
				// A single-path song comes from AppState.searchText, filled from the saved
				// "path_intent" value when null.
				if (AppState.searchText == null) {
					AppState.searchText = notiPrefs.getString("path_intent", "");
				}
				songPath = AppState.searchText;
				currentSong = MusicQuery.getSongByPath(songPath, serviceContext);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());
			} else if (notistatus == 2) {
				if (AppState.artistSongs.size() == 0) {

					AppState.artistSongs = MusicQuery.getSongsByArtist(serviceContext,notiPrefs.getString("artname", ""));
				}
				currentSong = AppState.artistSongs.get(AppState.songPosition);
				Log.d("asd","5548458");
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			} else if (notistatus == 7) {
				// The sorted list is used as it is; nothing here reloads it when empty.
				currentSong = AppState.sortedSongs.get(AppState.songPosition);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());
			} else if (notistatus == 4) {
				if (AppState.genreSongs.size() == 0) {

					AppState.genreSongs = MusicQuery.getGenreSongs(serviceContext,notiPrefs.getLong("genid", 0L));
				}
				currentSong = AppState.genreSongs.get(AppState.songPosition);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			} else if (notistatus == 5) {
				if (AppState.playlistSongs.size() == 0) {

					AppState.playlistSongs = MusicQuery.getPlaylistSongs(serviceContext,notiPrefs.getLong("playid", 0L));
				}
				currentSong = AppState.playlistSongs.get(AppState.songPosition);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
                artistname.setText(currentSong.getArtist());
                Log.d(currentSong.getName(), currentSong.getName());

			} else if (notistatus == 6) {
				if (AppState.folderPaths.size() == 0) {

					// The folder's song paths are stored as a JSON list of strings and parsed with
					// Gson when the cached list is empty.
					Type type = new StringListTypeToken().getType();
					SharedPreferences  df = serviceContext.getSharedPreferences("folder", MODE_PRIVATE);
					String bg;
					bg = df.getString("folder", "");
					com.google.gson.Gson gson = new com.google.gson.Gson();
					AppState.folderPaths = gson.fromJson(bg, type);

				}

				// Folder mode indexes the stored paths with "position_folder", not with
				// AppState.songPosition.
				folder = AppState.folderPaths.get(notiPrefs.getInt("position_folder", 0));
				currentSong = MusicQuery.getSongByPath(folder, serviceContext);
				Log.d("In", "Service");
				verticalSongName.setText(currentSong.getName());
                songNameView.setText(currentSong.getName());
                artistname.setText(currentSong.getArtist());
            } else if (notistatus == 11) {
				if (AppState.shuffledQueue.size() == 0)
				{
					SharedPreferences shuffle = serviceContext.getSharedPreferences("shuffle", MODE_PRIVATE);
					long shuffleSeed = shuffle.getLong("seed",0);
					AppState.shuffledQueue = MusicQuery.getSongsExcludingHidden(serviceContext);
					// The seeded Random makes the shuffle reproducible: the same stored seed and
					// the same song list give the same order, so AppState.songPosition points
					// to the same song after the list is rebuilt.
					Collections.shuffle(AppState.shuffledQueue, new Random(shuffleSeed));

				}
				currentSong = AppState.shuffledQueue.get(AppState.songPosition);
				Log.d("Iklkllklkn", "Service");
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			}

            // Hook called after each resolve; its body is empty.
            onSongChanged();
			// Falls back to the default background for both image views when no album art is
			// found.
			albumArt = MusicQuery.loadAlbumArt(serviceContext,
					Long.valueOf(currentSong.getAlbumId()));
			if (albumArt != null) {
				backgroundView.setImageBitmap(albumArt);
				imagebeke.setImageBitmap(albumArt);
			} else {
				backgroundView.setImageBitmap(BitmapFactory.decodeResource(serviceContext.getResources(),
						R.drawable.default_background));
				imagebeke.setImageBitmap(BitmapFactory.decodeResource(serviceContext.getResources(), R.drawable.default_background));
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Refresh Now plying song for status noti
	 * @param seektimeval
	 *
	 */

	public static void refreshNowPlaying(int seektimeval) {
		Log.d("working", "Man");
		try {
			SharedPreferences notiPrefs = serviceContext.getSharedPreferences("noti", MODE_PRIVATE);
			int notistatus = seektimeval == 11 ? 11 : notiPrefs.getInt("status", 0);
			String songPath;
			String folder;
			if (notistatus == 0) {
				if (AppState.allSongs.size() == 0) {
					AppState.allSongs = MusicQuery.getSongsExcludingHidden(serviceContext);
				}
				currentSong = AppState.allSongs.get(AppState.songPosition);
				songNameView.setText(currentSong.getName());
                verticalSongName.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			} else if (notistatus == 1) {
				if (AppState.albumSongs.size() == 0) {

					AppState.albumSongs = MusicQuery.getSongsByAlbum(serviceContext, notiPrefs.getString("name", ""), notiPrefs.getString("artname", ""));
				}
				currentSong = AppState.albumSongs.get(AppState.songPosition);
				Log.d("asd","5548458");
                verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

            } else if (notistatus == 8) {
				if (AppState.searchText == null) {
					AppState.searchText = notiPrefs.getString("path_intent", "");
				}
				songPath = AppState.searchText;
				currentSong = MusicQuery.getSongByPath(songPath, serviceContext);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());
			} else if (notistatus == 2) {
				if (AppState.artistSongs.size() == 0) {

					AppState.artistSongs = MusicQuery.getSongsByArtist(serviceContext,notiPrefs.getString("artname", ""));
				}
				currentSong = AppState.artistSongs.get(AppState.songPosition);
				Log.d("asd","5548458");
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			} else if (notistatus == 7) {
				currentSong = AppState.sortedSongs.get(AppState.songPosition);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());
			} else if (notistatus == 4) {
				if (AppState.genreSongs.size() == 0) {

					AppState.genreSongs = MusicQuery.getGenreSongs(serviceContext,notiPrefs.getLong("genid", 0L));
				}
				currentSong = AppState.genreSongs.get(AppState.songPosition);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			} else if (notistatus == 5) {
				if (AppState.playlistSongs.size() == 0) {

					AppState.playlistSongs = MusicQuery.getPlaylistSongs(serviceContext,notiPrefs.getLong("playid", 0L));
				}
				currentSong = AppState.playlistSongs.get(AppState.songPosition);
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
                artistname.setText(currentSong.getArtist());
                Log.d(currentSong.getName(), currentSong.getName());

			} else if (notistatus == 6) {
				if (AppState.folderPaths.size() == 0) {

					// Parses the stored folder paths with its own type token, giving the same list
					// of strings.
					Type type = new StringListTypeTokenCopy().getType();
					SharedPreferences  df = serviceContext.getSharedPreferences("folder", MODE_PRIVATE);
					String bg;
					bg = df.getString("folder", "");
					com.google.gson.Gson gson = new com.google.gson.Gson();
					AppState.folderPaths = gson.fromJson(bg, type);

				}

				folder = AppState.folderPaths.get(notiPrefs.getInt("position_folder", 0));
				currentSong = MusicQuery.getSongByPath(folder, serviceContext);
				Log.d("In", "Service");
				verticalSongName.setText(currentSong.getName());
                songNameView.setText(currentSong.getName());
                artistname.setText(currentSong.getArtist());
            } else if (notistatus == 11) {
				if (AppState.shuffledQueue.size() == 0)
				{
					SharedPreferences shuffle = serviceContext.getSharedPreferences("shuffle", MODE_PRIVATE);
					long shuffleSeed = shuffle.getLong("seed",0);
					AppState.shuffledQueue = MusicQuery.getSongsExcludingHidden(serviceContext);
					Collections.shuffle(AppState.shuffledQueue, new Random(shuffleSeed));

				}
				currentSong = AppState.shuffledQueue.get(AppState.songPosition);
				Log.d("In", "Service");
				verticalSongName.setText(currentSong.getName());
				songNameView.setText(currentSong.getName());
				artistname.setText(currentSong.getArtist());

			}

            onSongChanged();
			albumArt = MusicQuery.loadAlbumArt(serviceContext,
					Long.valueOf(currentSong.getAlbumId()));
			if (albumArt != null) {
				backgroundView.setImageBitmap(albumArt);
				imagebeke.setImageBitmap(albumArt);
			} else {
				backgroundView.setImageBitmap(BitmapFactory.decodeResource(serviceContext.getResources(),
						R.drawable.default_background));
				imagebeke.setImageBitmap(BitmapFactory.decodeResource(serviceContext.getResources(), R.drawable.default_background));
			}

		} catch (Exception e) {
		}

	}

    public static void onSongChanged() {}

	/**
	 * Exactly one button of each pair is visible: with AppState.isShuffled true, btnplay and
	 * btnPlay2 show, otherwise btnpause and btnPlay1 do.
	 */
	public static void updateButtonVisibility() {
		if (isOpened) {
			if (AppState.isShuffled) {
				btnpause.setVisibility(View.GONE);
				btnplay.setVisibility(View.VISIBLE);
				btnPlay1.setVisibility(View.GONE);
				btnPlay2.setVisibility(View.VISIBLE);
			} else {
				btnpause.setVisibility(View.VISIBLE);
				btnplay.setVisibility(View.GONE);
				btnPlay1.setVisibility(View.VISIBLE);
				btnPlay2.setVisibility(View.GONE);
			}
		}
	}

    /**
     * Left empty; all setup happens in onStartCommand, which runs on each start.
     */
    @Override
    public void onCreate() {
    }

	/**
	 * onProgress Change
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	/**
	 * On StartTracking TOuch
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Seeks only when the finger lifts, so dragging does not send a seek for every step; a
	 * NullPointerException from the call is ignored.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		try {
			PlaybackControls.seekTo(getApplicationContext(), arg0.getProgress());
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Removes every overlay window still attached, marks the panel closed in "status" and leaves
	 * the foreground state.
	 */
	@Override
	public void onDestroy() {

		if (myView != null) {
			Log.d("OnDestroy","Called");
			WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
			wm.removeView(myView);
			myView = null;
		}

		if (horizontalIcon != null) {
			Log.d("OnDestroy","Called");
			WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
			wm.removeView(horizontalIcon);
			horizontalIcon = null;
		}

		if(overlayView != null)
		{
			WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
			wm.removeView(root_panel);
			overlayView = null;
		}

		SharedPreferences statusPrefs = getSharedPreferences("status", MODE_PRIVATE);
		SharedPreferences.Editor editor = statusPrefs.edit();
		editor.putBoolean("status", false);
		editor.commit();


		try {
			// Passing true also removes the foreground notification.
			stopForeground(true);
		}catch (Exception e) {}

	}

	/**
	 * Binding is not supported; the service is used only through start commands.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
