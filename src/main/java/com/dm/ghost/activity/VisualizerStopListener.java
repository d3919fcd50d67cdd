/*
 * Turns off the activity's Visualizer when the player it is attached to completes; setupVisualizer
 * installs it on the background music player.
 */
package com.dm.ghost.activity;

import android.media.MediaPlayer;

final class VisualizerStopListener implements MediaPlayer.OnCompletionListener {
    final new_ghost_main activity;

    VisualizerStopListener(new_ghost_main owner)
    {
        activity = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        activity.mVisualizer.setEnabled(false);
    }
}
