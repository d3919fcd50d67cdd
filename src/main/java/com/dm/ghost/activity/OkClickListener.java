/*
 * Handles the OK button of pinglv by playing the click sound and closing the screen, leaving the
 * music volume where the bar last set it.
 */
package com.dm.ghost.activity;

import android.view.View;

final class OkClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        pinglvActivity.mPlayer.start();
        pinglvActivity.finish();
    }

    OkClickListener(pinglv owner)
    {
        pinglvActivity = owner;
    }

    final pinglv pinglvActivity;
}
