/*
 * Decodes a captured picture, logs its length and first byte, and writes it as JPEG at quality 100
 * to one fixed file path, overwriting it on each capture.
 */
package com.miviRen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

final class SavePictureCallback implements Camera.PictureCallback
{
	final CameraView view;

	SavePictureCallback(final CameraView cameraView)
	{
		super();
		view = cameraView;
	}

	@Override
	public final void onPictureTaken(final byte[] data, final Camera camera)
	{
		// Any failure, such as null or undecodable data or an I/O error, is only printed; nothing
		// is rethrown to the camera.
		try {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			Log.i("length",data.length+"");
			Log.i("data[0]",data[0]+"");
			File file = new File("/sdcard/wjh.jpg");
			OutputStream outputStream = null;
			outputStream = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
