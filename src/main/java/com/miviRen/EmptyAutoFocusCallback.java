/*
 * Autofocus callback that ignores every result; it only keeps the CameraView it was built with.
 */
package com.miviRen;

import android.hardware.Camera;

final class EmptyAutoFocusCallback implements Camera.AutoFocusCallback
{
	final CameraView view;

	EmptyAutoFocusCallback(final CameraView cameraView)
	{
		super();
		view = cameraView;
	}

	@Override
	public final void onAutoFocus(final boolean isFocused, final Camera camera)
	{
	}
}
