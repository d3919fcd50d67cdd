/*
 * Stands in for GPUImage's camera helper, which opens a camera and reads its info through
 * android.hardware.Camera.
 */
package jp.co.cyberagent.android.gpuimage;

import android.app.Activity;
import android.hardware.Camera;

public class CameraHelper {
	public CameraHelper(Activity activity) {
	}

	public Camera openCamera(int id) {
		return Camera.open(id);
	}

	public void getCameraInfo(int id, CameraInfo2 info) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(id, cameraInfo);
		info.facing = cameraInfo.facing;
		info.orientation = cameraInfo.orientation;
	}

	/** The camera's facing and the orientation of its sensor. */
	public static class CameraInfo2 {
		public int facing;
		public int orientation;
	}
}
