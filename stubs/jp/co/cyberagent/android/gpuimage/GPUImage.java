/*
 * Stands in for GPUImage's OpenGL renderer, which draws the camera preview, rotated and mirrored as
 * asked, on a GLSurfaceView. OpenGL is not available here, so this plain stand-in only starts the
 * camera's preview and draws nothing.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

public class GPUImage {
	public GPUImage(Context context) {
	}

	public void setGLSurfaceView(GLSurfaceView view) {
	}

	public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal) {
		camera.startPreview();
	}
}
