/*
 * Handles an autofocus result: when focus succeeds it calls configureAndStartPreview on the owning
 * CameraView, then cancels autofocus; a failed focus does nothing.
 */
package com.miviRen;

import android.hardware.Camera;

final class AutoFocusCancelCallback implements Camera.AutoFocusCallback
{
	final CameraView view;

	AutoFocusCancelCallback(final CameraView cameraView)
	{
		super();
		view = cameraView;
	}

	@Override
	public final void onAutoFocus(final boolean isFocused, final Camera camera)
	{
		if (isFocused)
		{
			view.configureAndStartPreview();
			view.camera.cancelAutoFocus();
		}
	}
}
