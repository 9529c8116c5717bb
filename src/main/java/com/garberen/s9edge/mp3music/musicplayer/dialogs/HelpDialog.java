/*
 * A dialog that shows the help layout without a title bar and closes when its close button is
 * tapped. The activity it was built with stays in a public field for other code.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.garberen.s9edge.mp3music.musicplayer.R;

public class HelpDialog extends Dialog {
    private Button closeButton;
    public Activity activity;

    public HelpDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay first.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_need_help);
        this.closeButton = (Button) findViewById(R.id.closeNeedHelp);
        this.closeButton.setOnClickListener(new HelpDialogCloseListener(this));
    }
}
