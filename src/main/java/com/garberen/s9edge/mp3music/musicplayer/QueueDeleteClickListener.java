package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;
import android.view.View;

/**
 *
 * Listener for the delete icon of a row in the Currently Playing Queue.
 *
 * */
class QueueDeleteClickListener implements View.OnClickListener
    {
        final QueueViewHolder holder;
        final QueueAdapter adapter;

        QueueDeleteClickListener(QueueViewHolder holder, QueueAdapter adapter)
        {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v)
        {
            // A tap on the delete icon only writes a debug log line; no list or row is changed.
            Log.d("click","working");

        }

    }
