package com.dm.ghost.activity;

import android.view.View;

final class BackClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        pinglvActivity.mPlayer.start();
        // Stream 3 is AudioManager.STREAM_MUSIC; this puts back the volume saved when the screen
        // opened.
        pinglvActivity.audioManager.setStreamVolume(3, pinglvActivity.originalVolume, 0);
        pinglvActivity.finish();
    }

    BackClickListener(pinglv pinglv)
    {
        pinglvActivity = pinglv;
    }

    final pinglv pinglvActivity;
}
