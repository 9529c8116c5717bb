/*
 * Builds the settings screen: onCreate inflates the layout, binds the rows, labels, arrow icons
 * and switches to fields, then reads one SharedPreferences file per setting to show its saved
 * value as label text or switch state. Every row except the root layout, and all four switches,
 * get a listener object built with this activity; those listeners carry the behaviour of each
 * setting. The dark flag stored in file "DARK" under key "dark" drives applyTheme, which recolours
 * the bound views and so must run only after they are bound. A static flag decides whether the
 * back key reopens MainActivity or just closes this screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SettingsActivity extends AppCompatActivity{

    /**
     * Setting rows plus the root layout mainContent; applyTheme swaps the rows' background
     * drawables, and mainContent's background colour, between the dark and light variants.
     */
    private RelativeLayout mainContent, albumView, artistView, albumSort, artistSort, songSort, edgeIconSetting, changeEdgeTheme, changeNowPlayingTheme, folderSettings, changeLanguage, lightTheme, hapticFeedback, changeThemeWithTime, splashScreen;
    /**
     * Headings and row labels recoloured by applyTheme; edgeSettingsText and generalSettingsText
     * are bound but applyTheme does not touch them, so they keep their layout colours.
     */
    private TextView activityTitle, albumText, artistText, songText, edgeSettingsText, edgeIconSettingText, changeNowPlayingThemeText, generalSettingsText, folderSettingsText, changeLanguageText, lightThemeText, hapticFeedbackText, changeThemeWithTimeText, splashScreenText, edgeIconSettingSubtitle;
    /**
     * Labels whose text onCreate fills from saved preferences; unlike the fields above they are
     * package-private, so other classes in this package can reach them.
     */
    TextView albumViewText, artistViewText, albumSortText, artistSortText, songSortText;
    private ImageButton backButton;
    /**
     * Down-arrow icons, package-private like the labels above; applyTheme gives them down_black on
     * the dark theme and down_white on the light one.
     */
    ImageView songSortIcon, albumViewIcon, artistViewIcon, albumSortIcon, artistSortIcon;
    private ImageView folderSettingsIcon, edgeIconSettingIcon, changeEdgeThemeIcon, changeNowPlayingThemeIcon, changeLanguageIcon;
    /**
     * Package-private light-theme switch; its checked state is the inverse of the stored dark
     * flag.
     */
    Switch lightThemeSwitch;
    private Switch hapticSwitch, changeThemeSwitch,splashSwitch;

    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one within the process; onBackPressed reads it to choose between returning to MainActivity
     * and simply finishing.
     */
    public static boolean openMainOnBack = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The layout must be set before the findViewById calls below, otherwise each lookup
        // returns null and the later setters fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mainContent = ( RelativeLayout) findViewById(R.id.mainContent);
        backButton = ( ImageButton ) findViewById(R.id.backButton);
        albumView = ( RelativeLayout ) findViewById(R.id.albumView);
        artistView = ( RelativeLayout ) findViewById(R.id.artistView);
        albumSort = ( RelativeLayout ) findViewById(R.id.albumSort);
        artistSort = ( RelativeLayout ) findViewById(R.id.artistSort);
        songSort = ( RelativeLayout ) findViewById(R.id.songSort);
        edgeIconSetting = ( RelativeLayout ) findViewById(R.id.edgeIconSetting);
        changeEdgeTheme = ( RelativeLayout ) findViewById(R.id.changeEdgeTheme);
        changeNowPlayingTheme = ( RelativeLayout ) findViewById(R.id.changeNowPlayingTheme);
        folderSettings = ( RelativeLayout ) findViewById(R.id.folderSettings);
        changeLanguage = ( RelativeLayout ) findViewById(R.id.changeLanguage);
        lightTheme = ( RelativeLayout ) findViewById(R.id.lightTheme);
        hapticFeedback = ( RelativeLayout ) findViewById(R.id.hapticFeedback);
        changeThemeWithTime = ( RelativeLayout ) findViewById(R.id.changeThemeWithTime);
        splashScreen = ( RelativeLayout ) findViewById(R.id.splashScreen);

        activityTitle = ( TextView ) findViewById(R.id.activityTitle);
        albumText = ( TextView ) findViewById(R.id.albumText);
        albumViewText = ( TextView ) findViewById(R.id.albumViewText);
        albumSortText = ( TextView ) findViewById(R.id.albumSortText);
        artistText = ( TextView ) findViewById(R.id.artistText);
        artistViewText = ( TextView ) findViewById(R.id.artistViewText);
        artistSortText = ( TextView ) findViewById(R.id.artistSortText);
        songText = ( TextView ) findViewById(R.id.songText);
        songSortText = ( TextView ) findViewById(R.id.songSortText);
        edgeSettingsText = ( TextView ) findViewById(R.id.edgeSettingsText);
        edgeIconSettingText = ( TextView ) findViewById(R.id.edgeIconSettingText);
        // The subtitle label is looked up under the id sedgeIconSettingText, not
        // edgeIconSettingText; renaming either id in the layout means changing this lookup too.
        edgeIconSettingSubtitle = ( TextView ) findViewById(R.id.sedgeIconSettingText);
        generalSettingsText = ( TextView ) findViewById(R.id.generalSettingsText);
        changeNowPlayingThemeText = ( TextView ) findViewById(R.id.changeNowPlayingThemeText);
        folderSettingsText = ( TextView ) findViewById(R.id.folderSettingsText);
        changeLanguageText = ( TextView ) findViewById(R.id.changeLanguageText);
        lightThemeText = ( TextView ) findViewById(R.id.lightThemeText);
        hapticFeedbackText = ( TextView ) findViewById(R.id.hapticFeedbackText);
        changeThemeWithTimeText = ( TextView ) findViewById(R.id.changeThemeWithTimeText);
        splashScreenText = ( TextView ) findViewById(R.id.splashScreenText);

        albumViewIcon = (ImageView)findViewById(R.id.albumViewIcon);
        albumSortIcon = (ImageView)findViewById(R.id.albumSortIcon);
        artistViewIcon = (ImageView)findViewById(R.id.artistViewIcon);
        artistSortIcon = (ImageView)findViewById(R.id.artistSortIcon);
        songSortIcon = (ImageView)findViewById(R.id.songSortIcon);
        edgeIconSettingIcon = (ImageView)findViewById(R.id.edgeIconSettingIcon);
        changeEdgeThemeIcon = (ImageView)findViewById(R.id.changeEdgeThemeIcon);
        changeNowPlayingThemeIcon = (ImageView)findViewById(R.id.changeNowPlayingThemeIcon);
        folderSettingsIcon = (ImageView)findViewById(R.id.folderSettingsIcon);
        changeLanguageIcon = (ImageView)findViewById(R.id.changeLanguageIcon);

        lightThemeSwitch = (Switch)findViewById(R.id.lightThemeSwitch);
        hapticSwitch = (Switch)findViewById(R.id.hapticSwitch);
        changeThemeSwitch = (Switch)findViewById(R.id.changeThemeSwitch);
        splashSwitch = (Switch)findViewById(R.id.splashSwitch);

        // Each listener in this method is built with the activity itself, giving it a Context and
        // a reference back to this screen.
        backButton.setOnClickListener(new FinishActivityClickListener2(SettingsActivity.this));

        // Album layout mode: file "isgrid", key "grid", default false, so with nothing saved the
        // label reads STORY VIEW and only a stored true shows GRID VIEW.
        SharedPreferences grid2 = getSharedPreferences("isgrid", MODE_PRIVATE);
        boolean isgrid = grid2.getBoolean("grid", false);
        if (!isgrid){
            albumViewText.setText("VIEW BY : STORY VIEW");
        }
        else {
            albumViewText.setText("VIEW BY : GRID VIEW");
        }

        albumView.setOnClickListener(new AlbumViewMenuListener(SettingsActivity.this));

        // The album sort order is stored as display text under key "name" and shown verbatim after
        // the prefix; with nothing saved the label reads "SORT BY: A-Z".
        SharedPreferences alb = getSharedPreferences("alb_order", MODE_PRIVATE);
        String sortAlbumOrder =alb.getString("name", "A-Z");
        albumSortText.setText("SORT BY: " + sortAlbumOrder);

        albumSort.setOnClickListener(new AlbumSortClickListener2(SettingsActivity.this));

        // Artist layout mode lives in a different file, "grid", that reuses key "grid"; swapping
        // the two file names would make the artist row show the album setting. Default false gives
        // LIST VIEW, true gives CUT VIEW.
        SharedPreferences grid = getSharedPreferences("grid", MODE_PRIVATE);
        boolean isList = grid.getBoolean("grid", false);
        if(isList)
        {
            artistViewText.setText("VIEW BY : CUT VIEW");
        }
        else
        {
            artistViewText.setText("VIEW BY : LIST VIEW");
        }
        artistView.setOnClickListener(new ArtistViewClickListener(SettingsActivity.this));

        // Artist sort order follows the album pattern: file "ar_order", key "name", default "A-Z".
        SharedPreferences ar = getSharedPreferences("ar_order", MODE_PRIVATE);
        String sortArtistOrder =ar.getString("name", "A-Z");
        artistSortText.setText("SORT BY: " + sortArtistOrder);
        artistSort.setOnClickListener(new ArtistSortClickListener2(SettingsActivity.this));

        // Song sort order is read from file "al_order", distinct from the album file "alb_order";
        // songSortText shows its value with the same "A-Z" default.
        SharedPreferences al = getSharedPreferences("al_order", MODE_PRIVATE);
        String sortOrder =al.getString("name", "A-Z");
        songSortText.setText("SORT BY: " + sortOrder);
        songSort.setOnClickListener(new SongSortClickListener(SettingsActivity.this));

        // The edge icon, edge theme, now playing theme, folder and language rows only receive
        // listeners; none of their labels is filled from preferences here.
        edgeIconSetting.setOnClickListener(new OverlayPermissionClickListener(SettingsActivity.this));

        changeEdgeTheme.setOnClickListener(new NewFeatureClickListener(SettingsActivity.this));

        changeNowPlayingTheme.setOnClickListener(new ChangeNowPlayingThemeClickListener(SettingsActivity.this));

        folderSettings.setOnClickListener(new OpenFolderExcludeClickListener(SettingsActivity.this));

        changeLanguage.setOnClickListener(new ShowInfoDialogClickListener(SettingsActivity.this));

        // Dark mode defaults to true while the switch means light theme, so the switch is checked
        // only when the stored flag is false. Example: no saved value gives dark true, switch
        // unchecked.
        SharedPreferences pre = getSharedPreferences("DARK",MODE_PRIVATE);
        boolean isDark = pre.getBoolean("dark", true);
        if (isDark){
            lightThemeSwitch.setChecked(false);
        }
        else {
            lightThemeSwitch.setChecked(true);
        }

        lightTheme.setOnClickListener(new DarkThemeClickListener(SettingsActivity.this));
        // Each switch gets its initial state before its listener is attached, because setChecked
        // notifies an attached OnCheckedChangeListener; attaching first would make the listener
        // react to the loaded value as if the user had just toggled it.
        lightThemeSwitch.setOnCheckedChangeListener(new DarkThemeCheckListener(SettingsActivity.this));

        // Haptic feedback: file "VIB", key "vi", default true, so the switch starts checked when
        // nothing is saved.
        SharedPreferences preVib = getSharedPreferences("VIB",MODE_PRIVATE);
        boolean vibrationOn = preVib.getBoolean("vi", true);
        if (vibrationOn){
            hapticSwitch.setChecked(true);
        }
        else {
            hapticSwitch.setChecked(false);
        }
        hapticFeedback.setOnClickListener(new VibrationClickListener(SettingsActivity.this));
        hapticSwitch.setOnCheckedChangeListener(new VibrationCheckListener(SettingsActivity.this));

        // Automatic theme switching: file "AUTO_SW", key "auto", default false, so the switch
        // starts unchecked.
        SharedPreferences preAuto = getSharedPreferences("AUTO_SW",MODE_PRIVATE);
        boolean valAuto = preAuto.getBoolean("auto", false);
        if (valAuto){
            changeThemeSwitch.setChecked(true);
        }
        else {
            changeThemeSwitch.setChecked(false);
        }
        // Here the switch listener is attached before the row listener, but still after
        // setChecked, which is the order that matters.
        changeThemeSwitch.setOnCheckedChangeListener(new ChangeThemeCheckedListener(SettingsActivity.this));

        changeThemeWithTime.setOnClickListener(new AutoSwitchClickListener(SettingsActivity.this));

        // Splash screen: file and key are both "splash", default true, so it starts enabled.
        SharedPreferences splash = getSharedPreferences("splash", MODE_PRIVATE);
        boolean splashSw = splash.getBoolean("splash", true);
        if (splashSw){
            splashSwitch.setChecked(true);
        }
        else {
            splashSwitch.setChecked(false);
        }
        splashSwitch.setOnCheckedChangeListener(new SplashCheckListener(SettingsActivity.this));

        splashScreen.setOnClickListener(new SplashClickListener(SettingsActivity.this));

        // Called last because applyTheme dereferences the bound views; it reads the DARK
        // preference again itself rather than reusing the value read above.
        applyTheme();
    }

    /**
     * Replaces the default back handling; both branches call finish, so this activity does not
     * stay on the stack after Back.
     */
    @Override
    public void onBackPressed()
    {
        if(SettingsActivity.openMainOnBack)
        {
            Intent intent = new Intent(SettingsActivity.this,MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
            // task instead of stacking a new one on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else
            finish();
    }



    /**
     * onPause, onResume and onDestroy only call through to the superclass; the super calls must
     * stay, since the framework throws if an activity's lifecycle override skips them.
     */
    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Recolours the screen from the stored "DARK"/"dark" flag, default true. It only sets colours
     * and drawables, so calling it again after the flag changes re-themes the bound views in
     * place; it assumes onCreate has already bound every view it touches, and final keeps
     * subclasses from overriding it.
     */
    final void applyTheme() {
        SharedPreferences pref = getSharedPreferences("DARK", MODE_PRIVATE);
        boolean isDark = pref.getBoolean("dark", true);
        // Dark branch: black root, curve_whitist_curved_right row backgrounds, white text,
        // down_black arrows. The light branch mirrors each line; a view added to one branch needs
        // its counterpart in the other, or it keeps the previous theme's look after a switch.
        if (isDark) {
            mainContent.setBackgroundColor(getResources().getColor(R.color.black));
            albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            albumSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            artistSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            songSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            edgeIconSetting.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            changeEdgeTheme.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            changeNowPlayingTheme.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            folderSettings.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            changeLanguage.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            lightTheme.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            hapticFeedback.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            changeThemeWithTime.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));
            splashScreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_whitist_curved_right));

            // Text colours come from the white and black colour resources, paired with the
            // opposite root background.
            activityTitle.setTextColor(getResources().getColor(R.color.white));
            albumText.setTextColor(getResources().getColor(R.color.white));
            albumViewText.setTextColor(getResources().getColor(R.color.white));
            albumSortText.setTextColor(getResources().getColor(R.color.white));
            artistText.setTextColor(getResources().getColor(R.color.white));
            artistViewText.setTextColor(getResources().getColor(R.color.white));
            artistSortText.setTextColor(getResources().getColor(R.color.white));
            songText.setTextColor(getResources().getColor(R.color.white));
            songSortText.setTextColor(getResources().getColor(R.color.white));
            edgeIconSettingText.setTextColor(getResources().getColor(R.color.white));
            edgeIconSettingSubtitle.setTextColor(getResources().getColor(R.color.white));
            changeNowPlayingThemeText.setTextColor(getResources().getColor(R.color.white));
            folderSettingsText.setTextColor(getResources().getColor(R.color.white));
            changeLanguageText.setTextColor(getResources().getColor(R.color.white));
            lightThemeText.setTextColor(getResources().getColor(R.color.white));
            hapticFeedbackText.setTextColor(getResources().getColor(R.color.white));
            changeThemeWithTimeText.setTextColor(getResources().getColor(R.color.white));
            splashScreenText.setTextColor(getResources().getColor(R.color.white));

            // Arrows are set as the view background, not the image source, so each drawable is
            // stretched to the ImageView's bounds.
            albumViewIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            albumSortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            artistViewIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            artistSortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            songSortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            edgeIconSettingIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            changeEdgeThemeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            changeNowPlayingThemeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            folderSettingsIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
            changeLanguageIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_black));
        } else {

            // Light branch: white root, curve_black_curved_right rows, black text and down_white
            // arrows, one for one with the dark branch.
            mainContent.setBackgroundColor(getResources().getColor(R.color.white));
            albumView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            artistView.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            albumSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            artistSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            songSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            edgeIconSetting.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            changeEdgeTheme.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            changeNowPlayingTheme.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            folderSettings.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            changeLanguage.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            lightTheme.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            hapticFeedback.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            changeThemeWithTime.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));
            splashScreen.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_black_curved_right));

            activityTitle.setTextColor(getResources().getColor(R.color.black));
            albumText.setTextColor(getResources().getColor(R.color.black));
            albumViewText.setTextColor(getResources().getColor(R.color.black));
            albumSortText.setTextColor(getResources().getColor(R.color.black));
            artistText.setTextColor(getResources().getColor(R.color.black));
            artistViewText.setTextColor(getResources().getColor(R.color.black));
            artistSortText.setTextColor(getResources().getColor(R.color.black));
            songText.setTextColor(getResources().getColor(R.color.black));
            songSortText.setTextColor(getResources().getColor(R.color.black));
            edgeIconSettingText.setTextColor(getResources().getColor(R.color.black));
            edgeIconSettingSubtitle.setTextColor(getResources().getColor(R.color.black));
            changeNowPlayingThemeText.setTextColor(getResources().getColor(R.color.black));
            folderSettingsText.setTextColor(getResources().getColor(R.color.black));
            changeLanguageText.setTextColor(getResources().getColor(R.color.black));
            lightThemeText.setTextColor(getResources().getColor(R.color.black));
            hapticFeedbackText.setTextColor(getResources().getColor(R.color.black));
            changeThemeWithTimeText.setTextColor(getResources().getColor(R.color.black));
            splashScreenText.setTextColor(getResources().getColor(R.color.black));

            albumViewIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            albumSortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            artistViewIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            artistSortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            songSortIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            edgeIconSettingIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            changeEdgeThemeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            changeNowPlayingThemeIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            folderSettingsIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
            changeLanguageIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_white));
        }
    }
}
