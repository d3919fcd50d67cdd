/*
 * Shows a live camera preview and turns each preview frame into a speckled, enlarged bitmap for
 * other code to draw. Creating the surface opens camera 0, picks preview and picture sizes close
 * to the view's shape and height, turns the display 90 degrees and starts the preview. The later
 * surfaceChanged call starts autofocus and registers the frame callback. Each frame goes from NV21
 * to JPEG to Bitmap, then through createSpeckledBitmap into placeholderBitmap, after which handler
 * is sent a message. Destroying the surface detaches the callback, stops the preview and releases
 * the camera.
 */
package com.miviRen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;

import com.selnedor.activity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class CameraView extends SurfaceView implements Callback
{
	SurfaceHolder surfaceHolder;
	Camera camera;
	int viewWidth;
	int viewHeight;
	int cameraId = 0;
	Camera.Size previewSize;
	Camera.Size pictureSize;
	List<Camera.Size> supportedPictureSizes;
	List<Camera.Size> supportedPreviewSizes;
	Camera.Parameters cameraParameters;
	private final int defaultOrientation = 0;
	private PictureCallback rawPictureCallback = new EmptyPictureCallback();
	private PictureCallback jpegPictureCallback = new SavePictureCallback();
	private ShutterCallback shutterCallback = new ShutterHandler();
	private PreviewCallback previewCallback = new PreviewFrameCallback();
	private AutoFocusCallback autoFocusCallback = new EmptyAutoFocusCallback();
	boolean inPreview;
	/**
	 * Starts as the bundled drawable and is replaced by the result of each processed preview
	 * frame.
	 */
	Bitmap placeholderBitmap = null;
	Context context;
	Handler handler;
	float zoomScale = 0.5f;
	public CameraView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		camera = null;
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ghost_man_0);
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers are what the camera preview needs on older Android releases; newer releases
		// ignore this setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.context = context;
	}
	/**
	 * Needs camera open and both supported-size lists filled, so it runs only from surfaceCreated
	 * after they are read.
	 */
	final void configureAndStartPreview()
	{

		previewSize = findBestSize(supportedPreviewSizes, getWidth(), getHeight());
		pictureSize = findBestSize(supportedPictureSizes, getWidth(), getHeight());
		cameraParameters = camera.getParameters();
		cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
		cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
		// 旋转预览 90 度：API 8 起通过反射调用 setDisplayOrientation，更早的版本设置参数的旋转角度
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO)
		{
			// The method is looked up by name, so a failed lookup or call lands in the catch and
			// is only logged.
			try
			{
				Method method = camera.getClass().getMethod("setDisplayOrientation", int.class);
				if (method != null)
				{
					method.invoke(camera, 90);
				}
			}
			catch (Exception e)
			{
				Log.e("Came_e", "\u56fe\u50cf\u51fa\u9519");
			}
		}
		else
		{
			cameraParameters.setRotation(90);
		}
		camera.setParameters(cameraParameters);
		camera.startPreview();
		// Clears any pending autofocus right after the preview starts; surfaceChanged then starts
		// a fresh one.
		camera.cancelAutoFocus();
	}
	private class ShutterHandler implements ShutterCallback
	{
		@Override
		public void onShutter()
		{
		}
	}
	/**
	 * Gives null for a null list. Sizes whose aspect ratio is more than 0.1 from w/h are skipped,
	 * and among the rest the one whose height is nearest h wins. Ties keep the earlier entry
	 * because the test is strictly less than.
	 */
	private static Size findBestSize(List<Size> sizes, int w, int h)
	{
		double targetRatio = (double) w / h;
		double absRatio;
		if (sizes == null)
		{
			return null;
		}
		Size desired = null;
		double minDiff = Double.MAX_VALUE;
		/* 
		 权值的核心标准就是宽高比跟目标尺寸的宽高比一致。其次是ABS(遍历当前支持的尺寸高 - 目标尺寸高) 的差值最小。 
		 */
		for (Size size : sizes)
		{
			absRatio = (double) size.width / size.height;
			if (Math.abs(absRatio - targetRatio) > 0.1)
				continue;
			if (Math.abs(size.height - h) < minDiff)
			{
				//最佳像素：ABS(遍历当前支持的尺寸高 - 目标尺寸高) 最小。
				desired = size;
				minDiff = Math.abs(size.height - h);
			}
		}
		// Example: for w=480 and h=800 the target ratio is 0.6, so 640x480 (1.33) and 1280x720
		// (1.78) both fail the ratio test. Here height alone decides: 480 is 320 away and 720 is
		// 80 away, so 1280x720 is returned.
		if (desired == null)
		{
			/*
			 没有宽高比接近的尺寸时，改找 ABS(遍历当前支持的尺寸高 - 目标尺寸高) 最小的。
			 */
			minDiff = Double.MAX_VALUE;
			for (Size size : sizes)
			{
				if (Math.abs(size.height - h) < minDiff)
				{
					desired = size;
					minDiff = Math.abs(size.height - h);
				}
			}
		}
		return desired;
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Autofocus starts only once the surface has a size, and its result goes to
		// autoFocusCallback. Registering the preview callback here starts the frame processing.
		camera.autoFocus(new AutoFocusCancelCallback());
		camera.setPreviewCallback(previewCallback);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The null check keeps a second create from reopening a camera that is already held. An
		// IOException from setPreviewDisplay is printed and setup goes on.
		if (camera == null)
		{
			camera = Camera.open(0);
			try
			{
				camera.setPreviewDisplay(holder);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			supportedPictureSizes = camera.getParameters().getSupportedPictureSizes();
			supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
			configureAndStartPreview();
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// The callback is removed before stopping and releasing so no frame arrives for a released
		// camera. Resetting camera to null lets the next surfaceCreated open it again.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		System.gc();
	}
	private class AutoFocusCancelCallback implements AutoFocusCallback
	{
		@Override
		public void onAutoFocus(boolean success, Camera camera1)
		{
			if (autoFocusCallback != null)
			{
				autoFocusCallback.onAutoFocus(success, camera1);
			}
		}
	}
	private class EmptyAutoFocusCallback implements AutoFocusCallback
	{
		@Override
		public void onAutoFocus(boolean success, Camera camera1)
		{
		}
	}
	private class EmptyPictureCallback implements PictureCallback
	{
		@Override
		public void onPictureTaken(byte[] data, Camera camera1)
		{
		}
	}
	private class SavePictureCallback implements PictureCallback
	{
		@Override
		public void onPictureTaken(byte[] data, Camera camera1)
		{
		}
	}
	private class PreviewFrameCallback implements PreviewCallback
	{
		@Override
		public void onPreviewFrame(byte[] data, Camera camera1)
		{
				 Size previewsize = camera1.getParameters().getPreviewSize();
		            // Preview data is read as NV21, compressed at JPEG quality 80 over the full
		            // frame, and then decoded back into a Bitmap.
		            YuvImage image = new YuvImage(data, ImageFormat.NV21, 
		                previewsize.width, previewsize.height, null); 
		            Bitmap myBitmap = null;
		            if (image != null) { 
		                ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
		                image.compressToJpeg(new Rect(0, 0, previewsize.width, 
		                    previewsize.height), 80, stream); 
		        		Bitmap rawBitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
		        		
		        		if (rawBitmap != null)
		        		{
		        			Matrix matrix = new Matrix();
		    				// The reset matrix is the identity, so createBitmap gives an image of
		    				// the same size as rawBitmap.
		    				matrix.reset();
		    				myBitmap=Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix,false);
		        		}
		            }
		            if(myBitmap != null)
		            {
		            	
		            	Bitmap  remaskedBitmap = createSpeckledBitmap(myBitmap);
		            	placeholderBitmap = Bitmap.createBitmap(remaskedBitmap);
handler.sendEmptyMessage(-11234);
		            }
		}
	}
	/**
	 * Pure black pixels become fully transparent. All other pixels keep their colour and get a
	 * random alpha from 0 to 199, so the image flickers from frame to frame.
	 */
	public static Bitmap createSpeckledBitmap(Bitmap source)
	{
		int[] pixels = new int[source.getWidth() * source.getHeight()];
		source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
		for (int i = 0; i < pixels.length; i++)
		{
			int color = pixels[i];
			int red = Color.red(color);
			int green = Color.green(color);
			int blue = Color.blue(color);
			int i1 = Color.alpha(color);
			if (red == 0 && green == 0 && blue == 0)
			{
				pixels[i] = Color.argb(0, 0, 0, 0);
			}
			else
			{
				pixels[i] = Color.argb((int) (200* Math.random()), red, green, blue);
			}
		}
		Bitmap  speckled=Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Config.ARGB_8888);
		Matrix	matrix = new Matrix();  
        // Scales the speckled image by 2.3 on both axes with filtering. For example, a 640x480
        // frame becomes about 1472x1104.
        matrix.postScale(2.3f,2.3f);  
        //通过压缩后的图片和缩放矩阵来绘制新的图片 
        return Bitmap.createBitmap(speckled,0,0,speckled.getWidth(), speckled.getHeight(), matrix, true);  

	}

}
