/*
 * Stands in for GPUImage's camera info holder (obfuscated name c): the camera's facing and the
 * orientation of its sensor.
 */
package jp.co.cyberagent.android.gpuimage;

public class c {
	// android.hardware.Camera.CameraInfo.facing
	public int a;
	// android.hardware.Camera.CameraInfo.orientation
	public int b;
}
