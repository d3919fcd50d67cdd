package com.dm.ghost.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Drives the music stream volume from pinglv's seek bar.
 */
final class VolumeBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Sets the music volume, then the bar to the volume actually applied, which can
        // differ from the requested one.
        pinglvActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
        // Reads back the volume the system actually applied.
        pinglvActivity.currentVolume = pinglvActivity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        pinglvActivity.pinlv_bar.setProgress(pinglvActivity.currentVolume);
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        // Playback starts when a drag begins, before any progress change arrives.
        pinglvActivity.mPlayer.start();
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    VolumeBarListener(pinglv owner)
    {
        pinglvActivity = owner;
    }

    final pinglv pinglvActivity;
}
