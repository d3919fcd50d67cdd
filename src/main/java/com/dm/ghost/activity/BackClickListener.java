/*
 * Handles the back button of the pinglv screen. It plays the click sound, returns the music stream
 * to the volume recorded when pinglv was created, and closes the screen.
 */
package com.dm.ghost.activity;

import android.media.AudioManager;
import android.view.View;

final class BackClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        pinglvActivity.mPlayer.start();
        // Puts back the music volume saved when the screen opened.
        pinglvActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pinglvActivity.originalVolume, 0);
        pinglvActivity.finish();
    }

    BackClickListener(pinglv owner)
    {
        pinglvActivity = owner;
    }

    final pinglv pinglvActivity;
}
