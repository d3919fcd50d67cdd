package com.dm.ghost.activity;

import android.hardware.Camera;

import java.util.Iterator;
import java.util.List;

final class CameraHolder
{
    private Camera camera;
    final new_ghost_main activity;
    private int cameraId;

    private CameraHolder(new_ghost_main new_ghost_main)
    {
        activity = new_ghost_main;
        cameraId = 0;
    }

    CameraHolder(new_ghost_main new_ghost_main, byte byte0)
    {
        this(new_ghost_main);
    }

    // 优先选择宽高比1.5且高度最接近480的预览尺寸
    private static android.hardware.Camera.Size choosePreviewSize(List list)
    {
        android.hardware.Camera.Size size;
        Iterator iterator;
    	double d2 = Double.MAX_VALUE;
        if(list == null)
            size = null;
        else
        {
        	double d3 = Double.MAX_VALUE;
            size = null;
            android.hardware.Camera.Size size1;
            for(iterator = list.iterator(); iterator.hasNext(); size = size1)
            {
                size1 = (android.hardware.Camera.Size)iterator.next();
                // Sizes outside 1.5±0.1 aspect keep the previous best, e.g. 720x480 (1.5) passes
                // and 640x480 (1.33) is skipped.
                if(Math.abs((double)size1.width / (double)size1.height - 1.5D) > 0.10000000000000001D)
                    size1 = size;
                else
                if(Math.abs(size1.height - 480) < d3)
                {
                    d3 = Math.abs(size1.height - 480);
                    size1 = size1;
                } else
                {
                    size1 = size;
                }
            } 

            if(size == null)
            {
                iterator = list.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    android.hardware.Camera.Size size2 = (android.hardware.Camera.Size)iterator.next();
                    if(Math.abs(size2.height - 480) < d2)
                    {
                        d2 = Math.abs(size2.height - 480);
                        size = size2;
                    }
                } while(true);
            }
        }
        return size;
    }

    private Camera openCamera(int i)
    {
        Camera camera1 = null;
        try{
          // Failures are swallowed and yield null; startPreview then skips the preview.
          camera1 = activity.cameraFactory.openCamera(i);
        }catch (Exception e){
          e.printStackTrace();
        }
        return camera1;
    }

    public final void startPreview()
    {
        camera = openCamera(cameraId);
        if (camera == null)
            return;
        android.hardware.Camera.Parameters parameters1 = camera.getParameters();
        android.hardware.Camera.Parameters parameters = parameters1;
        android.hardware.Camera.Size size;
        int min, min2;
        
        size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        // choosePreviewSize returns null for an empty or null list, which would throw here.
        min = size.width;
        min2 = size.height;
        parameters.setPreviewSize(min, min2);
        List list = parameters.getSupportedFocusModes();
        // Continuous focus is set only when the device lists it, since unsupported modes make
        // setParameters fail.
        if(list.contains("continuous-picture"))
        {
            parameters.setFocusMode("continuous-picture");
        }
        camera.setParameters(parameters);


        jp.co.cyberagent.android.gpuimage.CameraHelper camera_factory;
        int id;
        new_ghost_main ghost_main1;
        int factor;
        jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2 info;
        int previewDegree;

        jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2 info0;
        boolean isFlip;

        camera_factory = activity.cameraFactory;
        id = cameraId;
        ghost_main1 = activity;
        // Maps display rotation constants 0..3 to degrees 0, 90, 180, 270.
        switch(ghost_main1.getWindowManager().getDefaultDisplay().getRotation())
        {
        case 1: // '\001'
            factor = 90;
            break;

        case 2: // '\002'
            factor = 180;
            break;

        case 3: // '\003'
            factor = 270;
            break;

        default:
            factor = 0;
            break;
        }

        info = new jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2();
        camera_factory.getCameraInfo(id,info);
        // Facing value 1 is handled additively, others subtractively; e.g. sensor 90, display 90
        // gives 180 for facing 1 and 0 otherwise, with +360 keeping the result non-negative.
        if(info.facing == 1)
            previewDegree = (factor + info.orientation) % 360;
        else
            previewDegree = ((info.orientation - factor) + 360) % 360;

        info0 = new jp.co.cyberagent.android.gpuimage.CameraHelper.CameraInfo2();
        activity.cameraFactory.getCameraInfo(cameraId ,info0);
        if(info0.facing == 1)
        {
            isFlip = true;
        } else
        {
            isFlip = false;
            
        }

        // Facing value 1 also mirrors the preview.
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
        camera = null;
    }
}
