/*
 * Turns a picked video into an audio file. onActivityResult accepts only results carrying
 * PICKFILE_REQUEST_CODE, resolves the content URI to a file path through MediaStore, and fills the
 * name field with the file name before its first dot. Save sends that path and an .m4a output file
 * to FFmpegExecService. AudioExtractedReceiver, registered from onCreate to onDestroy, hears back
 * when the audio is written.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.io.File;

public class MpAct extends AppCompatActivity{

    private Toolbar toolbar;
    private RelativeLayout main;
    private Button adsbtn,save;
    private Uri uri;
    private RelativeLayout noTrackLayout;
    /**
     * onActivityResult acts only on results carrying this code.
     */
    int PICKFILE_REQUEST_CODE = 101;
    /**
     * Path of the picked video; it stays null until a pick resolves, and while it is null save
     * does nothing.
     */
    String path;
    File input,output;
    private String[] temp;
    EditText ed_name;
    private AudioExtractedReceiver extractedReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp);

        main = (RelativeLayout)findViewById(R.id.main_content);
        noTrackLayout = (RelativeLayout)findViewById(R.id.noLyricsLayout);
        // Stays hidden until a file has been picked.
        noTrackLayout.setVisibility(View.GONE);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("Video to Audio");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });

        adsbtn = (Button)findViewById(R.id.ads_free);
        save = (Button)findViewById(R.id.savePreset);
        ed_name = (EditText) findViewById(R.id.ed_name);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Output goes under the external storage root in "Downloads/New Folder", named
                // from the text field; for example, "clip" gives "clip.m4a".
                File dir = new File(Environment.getExternalStorageDirectory() +  "/Downloads/New Folder/");

                output = new File(dir,ed_name.getText().toString()+".m4a");
                // Without a picked path, no service is started.
                if (path == null) return;
                input = new File(path);
                Log.d("asdasfa", ed_name.getText().toString());
                Intent execFFmpegBinary = new Intent(MpAct.this,FFmpegExecService.class);
                execFFmpegBinary.putExtra("source",path);
                // File is Serializable, so the output travels as a serializable extra, while the
                // source is a plain string.
                execFFmpegBinary.putExtra("output",output);
                startService(execFFmpegBinary);
            }
        });

        SharedPreferences themesaver = getSharedPreferences("DARK", MODE_PRIVATE);
        // "dark" defaults to true; the save button is restyled only in the light branch.
        if(themesaver.getBoolean("dark",true)) {
            adsbtn.setBackgroundColor(getResources().getColor(R.color.white));
            adsbtn.setTextColor(getResources().getColor(R.color.black));
            main.setBackgroundColor(getResources().getColor(R.color.black));
            ed_name.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            save.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_black));
            adsbtn.setBackgroundColor(getResources().getColor(R.color.black));
            save.setTextColor(getResources().getColor(R.color.white));
            adsbtn.setTextColor(getResources().getColor(R.color.white));
            main.setBackgroundColor(getResources().getColor(R.color.white));
            ed_name.setTextColor(getResources().getColor(R.color.black));
        }

        SharedPreferences preferences = getSharedPreferences("themes", Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            toolbar.setBackground(getResources().getDrawable(preferences.getInt("theme",R.drawable.main_theme_default)));

        adsbtn.setOnClickListener(new PickVideoClickListener(this));

        // FFmpegExecService reports here when the audio is written.
        extractedReceiver = new AudioExtractedReceiver(this);
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws, so the two calls must stay matched.
        registerReceiver(extractedReceiver, new IntentFilter(FFmpegExecService.ACTION_EXTRACTED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(extractedReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == PICKFILE_REQUEST_CODE) {

                uri = data.getData();
                // The panel is shown even when the path cannot be resolved.
                noTrackLayout.setVisibility(View.VISIBLE);
                path = getPathFromUri(uri);
                if (path == null) return;
                // Keeps the last path segment, then the text before its first dot:
                // "/sdcard/Movies/clip.final.mp4" gives "clip.final.mp4" and then "clip".
                String[] strings = path.split("\\/");
                temp = strings[strings.length-1].split("\\.");
                ed_name.setText(temp[0]);


            }
        }

    }

    public String getPathFromUri(Uri contentUri) {
        String res = null;
        // Asks the provider for the DATA column, which holds the file's path on storage; the
        // Images constant names the same column used for other media.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if(cursor!=null) {

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Reads only the first row; a null cursor leaves the result null.
            cursor.moveToFirst();
            res = cursor.getString(column_index);
            cursor.close();
        } else {
            Log.d("asdasd","asasdasd");
        }

        return res;
    }
}
