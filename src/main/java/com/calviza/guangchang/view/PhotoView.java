/*
 * An ImageView that, when inflated, replaces its android:src with a square crop that has rounded
 * corners. The crop is drawn through a rounded mask into a new bitmap, using a radius taken from
 * the NewMyElement styleable.
 */
package com.calviza.guangchang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calviza.guangchang.R;

import java.io.IOException;
import java.io.InputStream;

public class PhotoView extends ImageView {
  TypedArray attributes;
  Context context;
  public PhotoView(Context context, AttributeSet attrs)
  {
    super(context,attrs);
    this.context=context;
    attributes=context.obtainStyledAttributes(attrs,R.styleable.NewMyElement);
    // The id is read from the android namespace; without an android:src it is 0, and
    // openRawResource throws.
    int srcResId=attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android","src",0);
    
    // 将资源文件转换成Bitmap
     InputStream is =getResources().openRawResource(srcResId);
     Bitmap bitmap =BitmapFactory.decodeStream(is);
     try { is.close(); } catch (IOException e) { }
    // The radius is in pixels, and 5 is used when the attribute is absent.
    float radius = attributes.getDimension(R.styleable.NewMyElement_radiasSize,5.0f);
    attributes.recycle();
    
    int left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
    int iwidth=bitmap.getWidth();
    int iheight=bitmap.getHeight();
    
    // crop the centre square of the image
    if (iwidth <= iheight) {
        // When the width is not greater than the height, the top square is kept; for example,
        // 200x300 uses rows 0 to 200.
        left = 0;
        top =0;
        right = iwidth;
       bottom = iwidth;
        dst_left = 0;
        dst_top = 0;
        dst_right = iwidth;
        dst_bottom = iwidth;
    } else {
        // When the image is wider than tall, the middle columns are kept; for example, 300x200
        // gives left 50, right 250 and a 200x200 target.
        left = (iwidth - iheight) / 2;
        top =0;
     
        right = iwidth - left;
        bottom =iheight;
        
        dst_left = 0;
        dst_top = 0;
        
         dst_right = iheight;
         dst_bottom =iheight;
        

    }
    Bitmap targets = Bitmap.createBitmap(dst_right, dst_bottom,Bitmap.Config.ARGB_8888);
    Canvas canvas=new Canvas(targets);
    Paint paint=new Paint();
    Rect src=new Rect(left,top,right,bottom);
    Rect dst=new Rect(dst_left,dst_top,dst_right,dst_bottom);
    RectF rectF = new RectF(dst);
    paint.setAntiAlias(true);
    canvas.drawARGB(0,0,0,0);
    paint.setColor(0xff424242);
    canvas.drawRoundRect(rectF, radius, radius, paint);
    // SRC_IN keeps the image only where the rounded mask is opaque, so the grey never shows and
    // the corners stay transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap,src, dst, paint);
    super.setImageBitmap(targets);
    
  } 
}
