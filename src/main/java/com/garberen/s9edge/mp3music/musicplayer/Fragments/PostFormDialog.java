package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.estmob.android.sendanywhere.sdk.Task;
import com.garberen.s9edge.mp3music.musicplayer.R;

import java.util.ArrayList;

public class PostFormDialog extends Dialog {
    final PostAct activity ;
    EditText languageEdit;
    EditText nameEdit;
    EditText commentEdit;
    EditText yourNameEdit;
    public Activity hostActivity;
    private Button doneButton;
    private TextView belowText;
    public PostFormDialog(PostAct act, Activity fragment) {
        super(fragment);
        this.activity =act;
        hostActivity = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.language_dialog);
        Task.init("");
        languageEdit = (EditText)findViewById(R.id.ed_lang);
        nameEdit= (EditText)findViewById(R.id.ed_name);
        commentEdit= (EditText)findViewById(R.id.ed_comment);
        yourNameEdit= (EditText)findViewById(R.id.ed_your_name);
        belowText = (TextView)findViewById(R.id.below);
        if (!activity.filtering) {
            ArrayList<String> selectedItems = new ArrayList<>();
            selectedItems = activity.adapter.getCheckedIds();
            if (selectedItems.size() == 1) {
                nameEdit.setText(activity.songArray[Integer.valueOf(selectedItems.get(0))].toString());
            }
        }
        doneButton = (Button)findViewById(R.id.done);
        belowText.setOnClickListener(new OpenTermsListener(this));
        doneButton.setOnClickListener(new SubmitClickListener(this));

    }

}
