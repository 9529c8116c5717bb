/*
 * First-run introduction screen. It forwards straight to the main screen when the song service is
 * running with shuffle off, or when the first launch is already recorded. Otherwise it shows a
 * four-slide pager with dot indicators, a zoom transition and a staged text reveal. Next on the
 * last slide requests the permissions. The result opens a theme dialog, or a dialog offering to
 * ask again or quit. continueToMain either finishes the intro or sends the user to the app's
 * settings page.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.FirstLaunchPreferences;
import com.garberen.s9edge.mp3music.musicplayer.MainActivity;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

public class WelcomeActivity extends AppCompatActivity  {

    private LinearLayout dotsLayout;
    private IntroPagerAdapter introAdapter;
    /**
     * One bullet view per slide, rebuilt on every updateDots call.
     */
    TextView[] dots;
    int[] slideLayouts;
    ViewPager viewPager;
    Button previousButton;
    Button nextButton;
    /**
     * Created at field initialization, before onCreate, and attached to the pager there.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    /**
     * Assigned in onCreate before either check that reads it. The listeners and continueToMain use
     * it to record that the first launch is done.
     */
    FirstLaunchPreferences firstRun;
    /**
     * Passed with every request made here, including the retry from the permission dialog.
     */
    int permissionRequestCode = 1;
    /**
     * Requested as one group, but onRequestPermissionsResult inspects only the first entry, read
     * external storage.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not return from onCreate, so each redirect below returns explicitly.
        if (MusicQuery.isServiceRunningByClass(SongService.class, this) && !AppState.isShuffled) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        firstRun = new FirstLaunchPreferences(this);
        if (!firstRun.isFirstTimeLaunching()) {
            skipToMain();
            finish();
            return;
        }
        this.setContentView(R.layout.activity_welcome);
        viewPager = (ViewPager) this.findViewById(R.id.viewPagerIntro);
        dotsLayout = (LinearLayout) this.findViewById(R.id.layoutDots);
        previousButton = (Button) this.findViewById(R.id.previousButton);
        nextButton = (Button) this.findViewById(R.id.nextButton);
        RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.mainContent);
        // Both buttons start hidden. Next appears when the fourth text is revealed, about 1.7 s
        // after creation (200 ms plus 1500 ms).
        nextButton.setVisibility(View.GONE);
        previousButton.setVisibility(View.GONE);

        slideLayouts = new int[]{R.layout.layout_first_slide, R.layout.layout_second_slide, R.layout.layout_third_slide, R.layout.layout_fourth_slide};
        // slideLayouts must be assigned first, because updateDots sizes the dot array from it.
        updateDots(0);
        introAdapter = new IntroPagerAdapter(this);
        viewPager.setAdapter(introAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The false argument keeps the pager's normal drawing order.
        viewPager.setPageTransformer(false, new ZoomPageTransformer(this));
        previousButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        // Starts the staged text reveal 200 ms after creation, once setContentView has put the
        // text views in place.
        new Handler().postDelayed(new AnimateTextRunnable(this), 200);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides the branch. An empty result array, which an interrupted
        // request can produce, leads to the retry dialog.
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            new ThemeDialog(this, this).show();
        else {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.permision_required))
                    .setMessage(getString(R.string.read_write))
                    .setNegativeButton(getString(R.string.deny), new DenyPermissionListener(this))
                    .setPositiveButton(getString(R.string.grant_permiison), new GrantPermissionListener(this))
                    .create();
            // The show listener recolors the buttons once the dialog is displayed.
            alertDialog.setOnShowListener(new PermissionDialogShowListener(this, alertDialog));
            alertDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Rebuilds every dot rather than recoloring, clearing the layout first so repeated calls do
     * not pile up views. All dots take the inactive color indexed by the current page, and the
     * current dot takes the active color. Example: page 2 gives four dots in colorsInactive[2] and
     * then dot 2 in colorsActive[2]; both arrays need an entry per slide.
     */
    final void updateDots(int currentPage) {
        dots = new TextView[slideLayouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int index = 0; index < dots.length; index++) {
            dots[index] = new TextView(this);
            dots[index].setText(Html.fromHtml("&#8226;"));
            dots[index].setTextSize(25);
            dots[index].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[index]);
        }
        // With no slides the array is empty, and indexing it is skipped.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }
    /**
     * Returns the current page plus the offset without clamping, so callers check the range. For
     * example, page 3 with offset 1 gives 4.
     */
    final int getRelativePage(int page_offset) {
        return viewPager.getCurrentItem() + page_offset;
    }

    /**
     * Clears the first-launch flag before opening the main screen, so later starts take this path
     * again.
     */
    private void skipToMain() {
        firstRun.setFirstTimeLaunching(false);

        SharedPreferences sharedPreferences = getSharedPreferences("splash", Context.MODE_PRIVATE);
        boolean isChecked = sharedPreferences.getBoolean("splash", true);
        if(isChecked) {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }else{
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Only read external storage is checked, the same entry that onRequestPermissionsResult
     * inspects.
     */
    private boolean hasStoragePermission() {
        return checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With storage access, it clears the first-launch flag and opens the main screen;
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance. Without it, the flag
     * stays set, so the intro runs again next launch, and the app's system settings page opens.
     */
    public void continueToMain() {
        if (hasStoragePermission()) {
            firstRun.setFirstTimeLaunching(false);

            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI naming this app makes the settings screen open on its details page.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            Toast.makeText(this, "Please provide Storage permission", Toast.LENGTH_LONG).show();
        }
    }
}
