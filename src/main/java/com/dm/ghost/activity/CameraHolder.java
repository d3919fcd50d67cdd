/*
 * Opens camera cameraId through the owning activity's cameraFactory and picks a preview size. It
 * enables continuous-picture focus when the camera supports it, then hands the camera to the
 * activity's gpuRenderer with a rotation and a mirror flag. The camera field holds the open camera
 * from startPreview until stopPreview releases it. new_ghost_main calls startPreview from onResume
 * and stopPreview from onPause, so each opened camera is released before the next one is opened.
 */
package com.dm.ghost.activity;

import android.hardware.Camera;
import android.view.Surface;

import java.util.Iterator;
import java.util.List;

final class CameraHolder
{
    /**
     * The open camera. It is null before startPreview, after stopPreview, and when opening failed.
     */
    private Camera camera;
    final new_ghost_main activity;
    /**
     * Set to 0 in the constructor and not changed anywhere in this class.
     */
    private int cameraId;

    private CameraHolder(new_ghost_main owner)
    {
        activity = owner;
        cameraId = 0;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    CameraHolder(new_ghost_main owner, byte byte0)
    {
        this(owner);
    }

    // 优先选择宽高比1.5且高度最接近480的预览尺寸
    private static android.hardware.Camera.Size choosePreviewSize(List list)
    {
        // A null list gives null. An empty list also gives null, because neither loop runs.
        android.hardware.Camera.Size size;
        Iterator iterator;
    	// Used only by the fallback pass below.
    	double fallbackDiff = Double.MAX_VALUE;
        if(list == null)
            size = null;
        else
        {
        	// Smallest height distance from 480 seen so far among sizes that pass the ratio test.
        	double minDiff = Double.MAX_VALUE;
            size = null;
            android.hardware.Camera.Size candidate;
            // The update clause copies candidate into size, so each branch sets candidate back to
            // size when the entry is not better. e.g. 640x480 (ratio 1.33) is rejected, and
            // 720x480 (ratio 1.5, distance 0) beats 960x640 (distance 160). The strict < keeps the
            // earlier size on a tie.
            for(iterator = list.iterator(); iterator.hasNext(); size = candidate)
            {
                candidate = (android.hardware.Camera.Size)iterator.next();
                if(Math.abs((double)candidate.width / (double)candidate.height - 1.5D) > 0.1D)
                    candidate = size;
                else
                if(Math.abs(candidate.height - 480) < minDiff)
                {
                    minDiff = Math.abs(candidate.height - 480);
                    candidate = candidate;
                } else
                {
                    candidate = size;
                }
            } 

            // No size was within 0.1 of ratio 1.5, so this pass ignores the ratio and takes the
            // height closest to 480.
            if(size == null)
            {
                iterator = list.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    android.hardware.Camera.Size fallbackSize = (android.hardware.Camera.Size)iterator.next();
                    if(Math.abs(fallbackSize.height - 480) < fallbackDiff)
                    {
                        fallbackDiff = Math.abs(fallbackSize.height - 480);
                        size = fallbackSize;
                    }
                } while(true);
            }
        }
        return size;
    }

    private Camera openCamera(int i)
    {
        Camera opened = null;
        try{
          // Failures are swallowed and yield null; startPreview then skips the preview.
          opened = activity.cameraFactory.openCamera(i);
        }catch (Exception e){
          e.printStackTrace();
        }
        return opened;
    }

    public final void startPreview()
    {
        // When opening failed, this returns before any parameter is touched and camera stays null.
        camera = openCamera(cameraId);
        if (camera == null)
            return;
        android.hardware.Camera.Parameters parameters = camera.getParameters();
        android.hardware.Camera.Size size;
        int width, height;
        
        // Sizes come in camera pixels; e.g. a list with 1280x720 and 720x480 yields 720x480, since
        // only 720x480 has ratio 1.5.
        size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        width = size.width;
        height = size.height;
        parameters.setPreviewSize(width, height);
        List list = parameters.getSupportedFocusModes();
        // When the mode is not listed, the focus mode is left as the parameters had it.
        if(list.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
        {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Applies the preview size and focus mode together in one call.
        camera.setParameters(parameters);


        int displayDegrees;
        jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2 info;
        int previewDegree;

        jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2 info0;
        boolean isFlip;

        // Converts the Surface rotation constant into degrees for the preview angle below.
        switch(activity.getWindowManager().getDefaultDisplay().getRotation())
        {
        case Surface.ROTATION_90:
            displayDegrees = 90;
            break;

        case Surface.ROTATION_180:
            displayDegrees = 180;
            break;

        case Surface.ROTATION_270:
            displayDegrees = 270;
            break;

        default:
            displayDegrees = 0;
            break;
        }

        info = new jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2();
        activity.cameraFactory.getCameraInfo(cameraId,info);
        // A front camera is handled additively, others subtractively; e.g. sensor 90, display 90
        // gives 180 for a front camera and 0 otherwise, with +360 keeping the result non-negative.
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            previewDegree = (displayDegrees + info.orientation) % 360;
        else
            previewDegree = ((info.orientation - displayDegrees) + 360) % 360;

        // Reads the camera info again to decide mirroring, using the same front-facing test as the
        // rotation step.
        info0 = new jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2();
        activity.cameraFactory.getCameraInfo(cameraId ,info0);
        if(info0.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            isFlip = true;
        } else
        {
            isFlip = false;
            
        }

        // A front camera also mirrors the preview.
        activity.gpuRenderer.setUpCamera(camera, previewDegree, isFlip);
        
    }

    public final void stopPreview()
    {
        // Clearing the callback before release stops frames arriving on a released camera; camera
        // stays null when it could not be opened.
        if (camera == null)
            return;
        camera.setPreviewCallback(null);
        camera.release();
        // Cleared so that a second stopPreview returns early and the next startPreview opens the
        // camera afresh.
        camera = null;
    }
}
