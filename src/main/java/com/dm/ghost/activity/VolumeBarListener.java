package com.dm.ghost.activity;

import android.widget.SeekBar;

final class VolumeBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        // Stream 3 is STREAM_MUSIC; the bar is then set to the volume actually applied, which can
        // differ from the requested one.
        pinglvActivity.audioManager.setStreamVolume(3, i, 0);
        pinglvActivity.currentVolume = pinglvActivity.audioManager.getStreamVolume(3);
        pinglvActivity.pinlv_bar.setProgress(pinglvActivity.currentVolume);
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        pinglvActivity.mPlayer.start();
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    VolumeBarListener(pinglv pinglv)
    {
        pinglvActivity = pinglv;
    }

    final pinglv pinglvActivity;
}
