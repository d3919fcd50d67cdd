/*
 * Turns each preview frame into a bitmap for the CameraView's handler. NativeYUVDecoder fills the
 * shared ScreenBitmaps.decodedBitmap and an overlay may be drawn into it. The result becomes
 * displayBitmap, is upscaled when the view is wider, and is posted as message 1033.
 */
package com.miviRen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Message;

import game.GameState;
import com.dm.ghost.activity.ScreenBitmaps;
import com.fingersoft.camera.NativeYUVDecoder;

final class PreviewFrameCallback implements Camera.PreviewCallback
{
	final CameraView cameraView;

	PreviewFrameCallback(CameraView view)
	{
		super();
		cameraView = view;
	}

	@Override
	public final void onPreviewFrame(byte[] data, Camera camera)
	{
		// A null buffer sends no message for that frame.
		if (data != null)
		{
			int width =  cameraView.camera.getParameters().getPreviewSize().width;
			int height = cameraView.camera.getParameters().getPreviewSize().height;

            // Created from the first frame's preview size; this callback reuses it on later frames
            // without resizing it.
            if(ScreenBitmaps.decodedBitmap==null){
                ScreenBitmaps.decodedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                ScreenBitmaps.decodedBitmap.setHasAlpha(false);
            }
            // zoomScale is multiplied by 255 and truncated, so 0.5 gives 127.
            NativeYUVDecoder.decodeYUV(ScreenBitmaps.decodedBitmap,null,data,0,height,width,height,(int)(255.0f* cameraView.zoomScale), GameState.filterMode);

            // Drawn into the decoded bitmap itself at offset (viewWidth, viewHeight), with a new
            // speckled copy made for each frame.
            if (cameraView.inPreview && cameraView.placeholderBitmap != null)
            {
                Canvas canvas = new Canvas(ScreenBitmaps.decodedBitmap);
                canvas.save();
                Bitmap speckledBitmap=CameraView.createSpeckledBitmap(cameraView.placeholderBitmap);
                canvas.drawBitmap(speckledBitmap, cameraView.viewWidth, cameraView.viewHeight, null);
                canvas.restore();
            }

            ScreenBitmaps.displayBitmap = ScreenBitmaps.decodedBitmap;
            // Example: a view width of 1080 over a bitmap width of 720 gives 1.5, so 720x480
            // becomes 1080x720; otherwise displayBitmap is the decoded bitmap itself.
            if (cameraView.getWidth() > ScreenBitmaps.displayBitmap.getWidth())
            {
                //计算缩放比例
                float _scaleRatio = cameraView.getWidth() * 1.0f / ScreenBitmaps.displayBitmap.getWidth();
                Matrix scaleMatrix = new Matrix();
                System.out.println("缩放比例"+ _scaleRatio);
                scaleMatrix.setScale(_scaleRatio, _scaleRatio);
                // 按比例放大整幅bitmap
                ScreenBitmaps.displayBitmap = Bitmap.createBitmap(ScreenBitmaps.displayBitmap, 0, 0, ScreenBitmaps.displayBitmap.getWidth(), ScreenBitmaps.displayBitmap.getHeight(), scaleMatrix, false);
            }

            Message message = new Message();
            message.what = 1033;
            message.obj = ScreenBitmaps.displayBitmap;
            cameraView.handler.sendMessage(message);
		}
	}
}
