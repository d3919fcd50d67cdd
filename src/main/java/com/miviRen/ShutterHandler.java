/*
 * Shutter callback that does nothing when the shutter fires; it only stores the CameraView.
 */
package com.miviRen;

import android.hardware.Camera;

final class ShutterHandler implements Camera.ShutterCallback
{
	final CameraView view;

	ShutterHandler(CameraView cameraView)
	{
		super();
		view = cameraView;
	}

	@Override
	public final void onShutter()
	{
	}
}
