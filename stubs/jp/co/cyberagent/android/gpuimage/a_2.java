/*
 * Stands in for GPUImage's camera helper (obfuscated name a_2), which opens a camera and reads its
 * info through android.hardware.Camera.
 */
package jp.co.cyberagent.android.gpuimage;

import android.app.Activity;
import android.hardware.Camera;

public class a_2 {
	public a_2(Activity activity) {
	}

	public Camera a(int id) {
		return Camera.open(id);
	}

	public void a(int id, c info) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(id, cameraInfo);
		info.a = cameraInfo.facing;
		info.b = cameraInfo.orientation;
	}
}
