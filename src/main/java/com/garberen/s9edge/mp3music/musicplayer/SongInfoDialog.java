/*
 * Shows a borderless dialog with one song's details and artwork, styled dark or light from a
 * stored preference, plus a button that opens the artist screen. The constructor only stores the
 * values, and views are looked up and filled in onCreate after the layout is inflated. The artist
 * name and activity stay package-visible because the button's click listener reads them from the
 * dialog to build its intent.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SongInfoDialog extends Dialog {
	/**
	 * Read by ArtistClickListener as the extra passed to the artist screen.
	 */
	String artistName;
	/**
	 * Hosting activity, used for resources and preferences, and by the click listener to start the
	 * artist screen.
	 */
	Activity activity;
	private TextView nameView;
	private TextView composerView;
	private TextView genreView;
	private TextView lengthView;
	private TextView albumView;
	private TextView albumArtLabel;
	private TextView labelTwo;
	private TextView labelThree;
	private TextView labelFour;
	private TextView labelFive;
	private Button gotoArtistButton;
	private String songName;
	private String genreName;
	private String composerName;
	private String albumName;
	private Bitmap artwork;
	private RelativeLayout contentLayout;
	private ImageView artistImage;

	/**
	 * Stores the song details for onCreate; no view work happens here because the content view
	 * does not exist yet.
	 */
	public SongInfoDialog(Activity activity, String songName, String artistname, 
			String albumname, String composer, String genre, Bitmap image) {
		super(activity);
		this.activity=activity;
		this.songName=songName;
		this.genreName=genre;
		this.composerName=composer;
		this.artistName=artistname;
		this.albumName=albumname;
		this.artwork=image;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves the drawable set on the content layout below as
		// the only visible background.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.custom_activity);
		contentLayout = (RelativeLayout)findViewById(R.id.main_content);
		nameView = (TextView) findViewById(R.id.name);
		albumView = (TextView) findViewById(R.id.aname);
		composerView = (TextView) findViewById(R.id.cname);
		genreView = (TextView) findViewById(R.id.gname);
		lengthView = (TextView) findViewById(R.id.lname);
		albumArtLabel = (TextView) findViewById(R.id.albumArtRel);
		labelTwo=(TextView)findViewById(R.id.two);
		labelThree=(TextView)findViewById(R.id.three);
		labelFour=(TextView)findViewById(R.id.four);
		labelFive=(TextView)findViewById(R.id.five);
		  
		// Reads the "dark" flag from the private "DARK" preferences; the default of true means
		// dark styling is used when nothing is stored.
		boolean theme = activity.getSharedPreferences(
                "DARK", Context.MODE_PRIVATE).getBoolean("dark", true);
		// Both branches color the same ten text views and set the background, so a new text view
		// must be styled in each branch.
		if(theme){
			albumArtLabel.setTextColor(activity.getResources().getColor(R.color.white));
			labelTwo.setTextColor(activity.getResources().getColor(R.color.white));
			labelThree.setTextColor(activity.getResources().getColor(R.color.white));
			labelFive.setTextColor(activity.getResources().getColor(R.color.white));
			labelFour.setTextColor(activity.getResources().getColor(R.color.white));
			nameView.setTextColor(activity.getResources().getColor(R.color.www));
			albumView.setTextColor(activity.getResources().getColor(R.color.www));
			composerView.setTextColor(activity.getResources().getColor(R.color.www));
			genreView.setTextColor(activity.getResources().getColor(R.color.www));
			lengthView.setTextColor(activity.getResources().getColor(R.color.www));
			contentLayout.setBackgroundDrawable(activity.getResources().getDrawable(
            		R.drawable.curve));
		}
		else{
			albumArtLabel.setTextColor(activity.getResources().getColor(R.color.black));
			labelTwo.setTextColor(activity.getResources().getColor(R.color.black));
			labelThree.setTextColor(activity.getResources().getColor(R.color.black));
			labelFive.setTextColor(activity.getResources().getColor(R.color.black));
			labelFour.setTextColor(activity.getResources().getColor(R.color.black));
			nameView.setTextColor(activity.getResources().getColor(R.color.black_6f));
			albumView.setTextColor(activity.getResources().getColor(R.color.black_6f));
			composerView.setTextColor(activity.getResources().getColor(R.color.black_6f));
			genreView.setTextColor(activity.getResources().getColor(R.color.black_6f));
			lengthView.setTextColor(activity.getResources().getColor(R.color.black_6f));
			contentLayout.setBackgroundDrawable(activity.getResources().getDrawable(
            		R.drawable.curve_white));
		}
		
		// Data is bound only after styling, and the button's listener holds this dialog, so it
		// reads artistName when the button is clicked.
		gotoArtistButton=(Button)findViewById(R.id.gotob);
		artistImage=(ImageView)findViewById(R.id.artistimage);
		artistImage.setImageBitmap(artwork);
		nameView.setText(songName);
		genreView.setText(genreName);
		lengthView.setText(albumName);
		composerView.setText(composerName);
		albumView.setText(artistName);
		gotoArtistButton.setOnClickListener(new ArtistClickListener(this));
	}
}
