/*
 * Stands in for GPUImage's OpenGL renderer (obfuscated name f), which draws the camera preview,
 * rotated and mirrored as asked, on a GLSurfaceView. OpenGL is not available here, so this plain
 * stand-in only starts the camera's preview and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

public class f {
	public f(Context context) {
	}

	public void a(GLSurfaceView view) {
	}

	public void a(Camera camera, int degrees, boolean flipHorizontal) {
		camera.startPreview();
	}
}
