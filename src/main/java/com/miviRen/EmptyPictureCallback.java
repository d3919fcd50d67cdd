/*
 * Picture callback that ignores the captured image data; it only keeps the CameraView passed in.
 */
package com.miviRen;

import android.hardware.Camera;

final class EmptyPictureCallback implements Camera.PictureCallback
{
	final CameraView view;

	EmptyPictureCallback(final CameraView cameraView)
	{
		super();
		view = cameraView;
	}

	@Override
	public final void onPictureTaken(final byte[] data, final Camera camera)
	{
	}
}
