/*
 * Paints an overlay from static state in new_ghost_main, its renderState and GameState. drawScene
 * and onDraw paint the same layers in the same order: fy1 and ghostImage when the target is found
 * and in view, ghost_bj, three rotated layers, five level bars, the scanning arrows and images, a
 * blinking indicator, the fading trail bitmap, help1 while helpShown is 0, and the filter-mode
 * marker. drawScene adds logoshuiyin last. Positions are written for a 720x1280 layout and scaled
 * by screenWidth/720 and screenHeight/1280 in integer arithmetic. fadeAlpha, fadeDirection and
 * blinkOn advance on every call of either method, so both methods share one blink cycle.
 */
package com.miviRen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import game.GameState;
import render.TrailData;
import render.TrailRenderer;
import com.dm.ghost.activity.new_ghost_main;

import java.util.Random;

public class UserView extends View{
    private float rotation = 0.0f;

    private Drawable drawable=null;

    public UserView(Context context) {
        super(context);
    }

    public UserView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public UserView(Context context,AttributeSet attrs,int defaultStyle){
        super(context,attrs,defaultStyle);
    }

    ColorMatrix colorMatrix= new ColorMatrix();
	
	Matrix	 baseMatrix =	new Matrix();
	Paint	 paint =  	new	Paint();

    float	scale	= 0.5f;

	/**
	 * Reused for each rotated layer and reset before every use, so no rotation carries over from
	 * the previous layer.
	 */
	Matrix	rotateMatrix = new Matrix();

	/**
	 * Bounds handed to the trail renderer; it is set to the trail bitmap's size on each draw.
	 */
	Rect	clipRect=new Rect();

	/**
	 * Alpha for ghost_shanshuo_hong, stepped by 10 per draw between 10 and 200; a fadeDirection of
	 * 0 means falling and 1 means rising.
	 */
	int fadeAlpha=200;
	int fadeDirection=0;
	/**
	 * Toggled on each draw so the scanning paint alternates between alpha 255 and 25.
	 */
	boolean blinkOn;

	/**
	 * Draws ghost_dian rotated by azimuth about the dial pivot. It is placed using
	 * the sweep's size (ghost_xuanzhuan_saomiao), so it lines up with it.
	 */
	private void drawRotatedBitmap(Canvas c,Paint initialPaint){
		rotateMatrix.reset();
		// The pivot is the dial centre at half the width and 945/1280 of the height, for example
		// (540, 1417) on a 1080x1920 screen.
		rotateMatrix.postRotate(new_ghost_main.renderState.azimuth,new_ghost_main.screenWidth/2, new_ghost_main.screenHeight*(945)/1280);
		c.save();
		// setMatrix replaces the canvas transform rather than adding to it; the save and restore
		// bring the previous transform back for later layers.
		c.setMatrix(rotateMatrix);
		// 以指针图的尺寸居中绘制方向图
		c.drawBitmap(new_ghost_main.ghost_dian, (new_ghost_main.screenWidth-new_ghost_main.ghost_xuanzhuan_saomiao.getWidth())/2 , new_ghost_main.screenHeight*(945)/1280 -new_ghost_main.ghost_xuanzhuan_saomiao.getHeight()/2, initialPaint);
		c.restore();
	}

    /**
     * Picks a side arrow from the azimuth: (40, 180] and (-320, -180) give arrow_right, while
     * (180, 320) and [-180, -40) give arrow_left. Any other value, such as 0, 320 or -320, draws
     * nothing. Arrows are placed in raw pixels, 25 from the edge and at 30% of the height, not in
     * design units.
     */
    private static void drawOrientationArrow(Canvas c,Paint initialPaint)
    {
        c.save();
        if (new_ghost_main.renderState.azimuth > 40 && new_ghost_main.renderState.azimuth <= 180)
        {
            c.drawBitmap(new_ghost_main.arrow_right, new_ghost_main.screenWidth - new_ghost_main.arrow_right.getWidth()-25, (int)(new_ghost_main.screenHeight*0.3), initialPaint);
        }
        else if (new_ghost_main.renderState.azimuth > 180 && new_ghost_main.renderState.azimuth < 320)
        {
            c.drawBitmap(new_ghost_main.arrow_left, 25, (int)(new_ghost_main.screenHeight*0.3), initialPaint);
        }
        else if (new_ghost_main.renderState.azimuth < -40 && new_ghost_main.renderState.azimuth >= -180)
        {
            c.drawBitmap(new_ghost_main.arrow_left, 25, (int)(new_ghost_main.screenHeight*0.3), initialPaint);
        }
        else if (new_ghost_main.renderState.azimuth < -180 && new_ghost_main.renderState.azimuth > -320)
        {
            c.drawBitmap(new_ghost_main.arrow_right,  new_ghost_main.screenWidth - new_ghost_main.arrow_right.getWidth()-25, (int)(new_ghost_main.screenHeight*0.3), initialPaint);
        }
        c.restore();
    }


    /**
     * Paints the whole overlay onto the given canvas, and only when new_ghost_main.Refresh is set
     * and renderState is non-null. Unlike onDraw, it ends with logoshuiyin.
     */
    public final void drawScene(Canvas canvas)
    {
        if (new_ghost_main.Refresh)
        {
            if(new_ghost_main.renderState==null){
                return;
            }

            Paint initialPaint=new Paint();
            // x spreads azimuth -40..40 across the width and y spreads pitch 40..-40 down the
            // height, both shifted back by fy1's size. The first factor uses integer division:
            // with a width of 720 and an fy1 width of 200, 920/80 = 11, so azimuth 0 puts x at
            // 11*40-200 = 240 and azimuth 40 puts it at 680. The alpha is random in 100..199 on
            // each draw.
            if (new_ghost_main.renderState.targetFound && new_ghost_main.renderState.targetInView)
            {
                //计算经度，x坐标
                int x = (int)((  new_ghost_main.screenWidth+new_ghost_main.fy1.getWidth()) / 80 * (40.0f + new_ghost_main.renderState.azimuth) - new_ghost_main.fy1.getWidth());
                //计算纬度，y坐标
                int y = (int)(new_ghost_main.screenHeight / 80 * (40.0f - new_ghost_main.renderState.pitch) - new_ghost_main.fy1.getHeight());
                //使星云散发部分透明度
                int nebulaAlpha = new Random().nextInt(100) + 100;
                initialPaint.reset();
                initialPaint.setAlpha(nebulaAlpha);
                canvas.save();
                canvas.drawBitmap(new_ghost_main.fy1, x, y, initialPaint);
                canvas.restore();

                canvas.save();
                // Drawn with no paint, with its right edge at 690/720 of the width and its top at
                // 400/1280 of the height.
                canvas.drawBitmap(new_ghost_main.ghostImage, (new_ghost_main.screenWidth*(690)/720)-new_ghost_main.ghostImage.getWidth() ,new_ghost_main.screenHeight*(400)/1280, null);
                canvas.restore();
            }
            // Later layers use a plain paint, so only fy1 gets the random alpha.
            initialPaint.reset();
            canvas.save();
            // ghost_bj is drawn after fy1 and ghostImage, so it covers them wherever it is opaque.
            canvas.drawBitmap(new_ghost_main.ghost_bj, 0, 0, null);
            canvas.restore();

            //画仪表盘
	        rotateMatrix.reset();
	        // The layer is rotated by dialRotation about the dial centre and drawn centred on it.
	        rotateMatrix.postRotate(new_ghost_main.renderState.dialRotation,new_ghost_main.screenWidth/2, new_ghost_main.screenHeight*(945)/1280);
	        canvas.save();
	        canvas.setMatrix(rotateMatrix);
	        canvas.drawBitmap(new_ghost_main.ghost_xuanzhuan_biaopan, (new_ghost_main.screenWidth-new_ghost_main.ghost_xuanzhuan_biaopan.getWidth())/2 , new_ghost_main.screenHeight*(945)/1280 -new_ghost_main.ghost_xuanzhuan_biaopan.getHeight()/2, initialPaint);
	        canvas.restore();
            //画指针
	        rotateMatrix.reset();
	        // Same pivot as the dial, turned by pointerRotation.
	        rotateMatrix.postRotate(new_ghost_main.renderState.pointerRotation,new_ghost_main.screenWidth/2, new_ghost_main.screenHeight*(945)/1280);
	        canvas.save();
	        canvas.setMatrix(rotateMatrix);
	        canvas.drawBitmap( new_ghost_main.ghost_xuanzhuan_saomiao, (new_ghost_main.screenWidth-new_ghost_main.ghost_xuanzhuan_saomiao.getWidth())/2 , new_ghost_main.screenHeight*(945)/1280 -new_ghost_main.ghost_xuanzhuan_saomiao.getHeight()/2,  initialPaint);
	        canvas.restore();
            //画数字
	        rotateMatrix.reset();
	        // This layer has its own pivot lower down, at 1190/1280 of the height, turned by
	        // digitsRotation.
	        rotateMatrix.postRotate(new_ghost_main.renderState.digitsRotation,new_ghost_main.screenWidth/2, new_ghost_main.screenHeight*(1190)/1280);
	        canvas.save();
	        canvas.setMatrix(rotateMatrix);
	        canvas.drawBitmap(new_ghost_main.ghost_zhizhen,new_ghost_main.screenWidth/2 -new_ghost_main.ghost_zhizhen.getWidth()/2, new_ghost_main.screenHeight*(1190)/1280 -new_ghost_main.ghost_zhizhen.getHeight()/2, initialPaint);
	        canvas.restore();
            //画条形
            float dist = new_ghost_main.renderState.distance;
            Paint barPaint=new Paint();
            barPaint.setColor(getResources().getColor(com.selnedor.activity.R.color.ghost_tiao));
            // Each bar is 25 design units wide, the bars sit 35 apart from 480 to 620, and all of
            // them end at 1215. The top is 1215 minus the level, so the level is the bar height in
            // design units. Example on a 1080x1920 screen: a level of 100 gives a top of
            // 1115*1920/1280 = 1672 and a bottom of 1822.
            Rect cellF=new Rect(
                    (new_ghost_main.screenWidth*(620)/720),
                    (1215-new_ghost_main.renderState.firstBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(645)/720),
                    new_ghost_main.screenHeight*(1215)/1280);

            Rect cellD=new Rect(
                    (new_ghost_main.screenWidth*(585)/720),
                    (1215-new_ghost_main.renderState.secondBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(610)/720),
                    new_ghost_main.screenHeight*(1215)/1280);
            Rect cellC=new Rect(
                    (new_ghost_main.screenWidth*(550)/720),
                    (1215-new_ghost_main.renderState.thirdBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(575)/720),
                    new_ghost_main.screenHeight*(1215)/1280);

            Rect cellB=new Rect(
                    (new_ghost_main.screenWidth*(515)/720),
                    (1215-new_ghost_main.renderState.fourthBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(540)/720),
                    new_ghost_main.screenHeight*(1215)/1280);
            Rect cellA=new Rect(
                    (new_ghost_main.screenWidth*(480)/720),
                    (1215-new_ghost_main.renderState.fifthBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(505)/720),
                    new_ghost_main.screenHeight*(1215)/1280);

            canvas.drawRect(cellF,barPaint);
            canvas.drawRect(cellD,barPaint);
            canvas.drawRect(cellC,barPaint);
            canvas.drawRect(cellB,barPaint);
            canvas.drawRect(cellA,barPaint);



            //blink点
	        Paint blinkPaint=new Paint();

            // Starting at 200 and falling, the alpha reaches 10 after 19 draws and then climbs
            // back to 200 over 19 more, a 38-draw cycle.
            if(fadeDirection==0){
                fadeAlpha-=10;
            }else{
                fadeAlpha+=10;
            }

            if(fadeAlpha<=10){
                fadeDirection=1;
            }
            if(fadeAlpha>=200){
                fadeDirection=0;
            }
            blinkPaint.setAlpha(fadeAlpha);

            Paint greenPaint=new Paint();
            // blinkOn starts false, so the first draw uses alpha 255, the next 25, and so on.
            if(blinkOn){
                greenPaint.setAlpha(25);
                blinkOn=false;
            }else{
                greenPaint.setAlpha(255);
                blinkOn=true;
            }

	        // While scanning, fxgh shares greenPaint with ghost_shanshuo_lv, so both blink
	        // together.
	        if(new_ghost_main.renderState.scanning){
	        	drawOrientationArrow(canvas, initialPaint);

	        	drawRotatedBitmap(canvas, initialPaint);
	        	canvas.save();
	        	canvas.drawBitmap(new_ghost_main.fxgh, (new_ghost_main.screenWidth-new_ghost_main.fxgh.getWidth())/2, new_ghost_main.screenHeight*(530)/1280,greenPaint);
	        	canvas.restore();
	        }

	    	// The indicator's left edge sits at mid-width, 35/1280 down. ghost_shanshuo_lv blinks
	    	// on and off while scanning; otherwise ghost_shanshuo_hong fades with blinkPaint.
	    	canvas.save();
	    	if(new_ghost_main.renderState.scanning){
	    		canvas.drawBitmap(new_ghost_main.ghost_shanshuo_lv, new_ghost_main.screenWidth*(360)/720, new_ghost_main.screenHeight*(35)/1280, greenPaint);
	    	}else{
	            canvas.drawBitmap(new_ghost_main.ghost_shanshuo_hong, new_ghost_main.screenWidth*(360)/720, new_ghost_main.screenHeight*(35)/1280, blinkPaint);
	    	}	
	    	canvas.restore();
	        
	        
	        

            //轨迹球
            clipRect.set(0,0,new_ghost_main.screenWidth*(160)/720, new_ghost_main.screenHeight*(100)/1280);
            // The trail bitmap is static and created only once, at 160x100 design units, so
            // strokes persist from draw to draw.
            if(new_ghost_main.trailBitmap==null){
                new_ghost_main.trailBitmap=Bitmap.createBitmap(new_ghost_main.screenWidth*(160)/720, new_ghost_main.screenHeight*(100)/1280, Bitmap.Config.ARGB_8888);
            }
            Canvas ball=new Canvas(new_ghost_main.trailBitmap);
            // With no trail points nothing new is drawn, but the existing strokes still fade
            // below.
            if(new_ghost_main.renderState.trailPoints!=null){
                TrailData	trailData=new TrailData(new_ghost_main.renderState.trailPoints);
                Paint mTrailPaint=new Paint();
                mTrailPaint.setStrokeWidth(1.0f);
                mTrailPaint.setAntiAlias(true);
                mTrailPaint.setColor(Color.argb(255,188,220,244));

                Paint mLastPaint=new Paint();
                mLastPaint.setStrokeWidth(5.0f);
                mLastPaint.setAntiAlias(true);
                mLastPaint.setColor(Color.argb(250,188,220,244));
                // Thin 1-pixel and thick 5-pixel paints in the same light blue are passed to
                // TrailRenderer, which draws onto the trail bitmap with clipRect as its bounds.
                TrailRenderer mMotionTrail=new TrailRenderer(mTrailPaint,mLastPaint);
                mMotionTrail.drawTrail(ball,trailData,clipRect);
            }
            Paint ballPaint=new Paint();
            ballPaint.setColor(Color.argb(238,255,255,255));
            // MULTIPLY with white at alpha 238 scales each pixel's colour and alpha by 238/255,
            // about 0.93, on every draw, so a stroke drops to about half strength after 10 draws.
            ballPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            ball.drawPaint(ballPaint);
            canvas.save();
            // Placed at 75 by 1100 design units.
            canvas.drawBitmap(new_ghost_main.trailBitmap, new_ghost_main.screenWidth*(75)/720, new_ghost_main.screenHeight*(1100)/1280, initialPaint);
            canvas.restore();
		// While helpShown is 0, the help key is stored as 1 and committed, and help1 is drawn from
		// the origin. helpShown is not changed here, so this repeats on every draw while it stays
		// 0.
		if(new_ghost_main.renderState.helpShown==0){
			new_ghost_main.renderState.preferencesEditor.putInt("help",1);
			new_ghost_main.renderState.preferencesEditor.commit();
			canvas.save();
			canvas.drawBitmap(new_ghost_main.help1, 0 ,0, initialPaint);
			canvas.restore();
		}

		// A single modeIndicatorBitmap is placed over the slot for the active filter mode: modes
		// 3, 2, 1 and 0 map to x 44, 158, 273 and 616 design units at y 69, and other values draw
		// nothing. Example: a width of 1080 with mode 1 gives 1080*273/720 = 409.
		if (GameState.filterMode==3){
			canvas.save();
			canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(44)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
			canvas.restore();
		}
        if (GameState.filterMode==2){
            canvas.save();
            canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(158)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
            canvas.restore();
        }
        if (GameState.filterMode==1){
            canvas.save();
            canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(273)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
            canvas.restore();
        }
        if (GameState.filterMode==0){
            canvas.save();
            canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(616)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
            canvas.restore();
        }

    	canvas.save();
    	// Centred horizontally at 70/1280 of the height; onDraw does not draw this layer.
    	canvas.drawBitmap(new_ghost_main.logoshuiyin, (new_ghost_main.screenWidth-new_ghost_main.logoshuiyin.getWidth())/2, new_ghost_main.screenHeight*(70)/1280, initialPaint);
    	canvas.restore();

        }

    }

    /**
     * Paints the same layers as drawScene without logoshuiyin, with the Refresh and renderState
     * checks joined in one condition. It steps the same blink fields, so calling both methods in
     * one frame advances the blink twice.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (new_ghost_main.Refresh && new_ghost_main.renderState!=null)
        {
            Paint initialPaint=new Paint();
            // Same mapping as in drawScene: with a height of 1280, 1280/80 = 16, so pitch 0 puts y
            // at 640 minus fy1's height, and pitch 10 moves it up by 160.
            if (new_ghost_main.renderState.targetFound && new_ghost_main.renderState.targetInView)
            {
                //计算经度，x坐标
                int x = (int)((  new_ghost_main.screenWidth+new_ghost_main.fy1.getWidth()) / 80 * (40.0f + new_ghost_main.renderState.azimuth) - new_ghost_main.fy1.getWidth());
                //计算纬度，y坐标
                int y = (int)(new_ghost_main.screenHeight / 80 * (40.0f - new_ghost_main.renderState.pitch) - new_ghost_main.fy1.getHeight());
                //使星云散发部分透明度
                int nebulaAlpha = new Random().nextInt(100) + 100;
                initialPaint.reset();
                initialPaint.setAlpha(nebulaAlpha);
                canvas.save();
                canvas.drawBitmap(new_ghost_main.fy1, x, y, initialPaint);
                canvas.restore();

                canvas.save();
                canvas.drawBitmap(new_ghost_main.ghostImage, (new_ghost_main.screenWidth*(690)/720)-new_ghost_main.ghostImage.getWidth() ,new_ghost_main.screenHeight*(400)/1280, null);
                canvas.restore();
            }
            // Resetting here also clears the random alpha for the rotated layers below, which
            // share this paint.
            initialPaint.reset();
            canvas.save();
            canvas.drawBitmap(new_ghost_main.ghost_bj, 0, 0, null);
            canvas.restore();

            //画仪表盘
	        rotateMatrix.reset();
	        // Angles are in degrees, as Matrix.postRotate takes them, about half the width and
	        // 945/1280 of the height.
	        rotateMatrix.postRotate(new_ghost_main.renderState.dialRotation,new_ghost_main.screenWidth/2, new_ghost_main.screenHeight*(945)/1280);
	        canvas.save();
	        canvas.setMatrix(rotateMatrix);
	        // The top-left corner is the pivot minus half the bitmap size, so the image's centre
	        // lands on the pivot: a 600-pixel-wide image on a 1080 screen starts at x 240.
	        canvas.drawBitmap(new_ghost_main.ghost_xuanzhuan_biaopan, (new_ghost_main.screenWidth-new_ghost_main.ghost_xuanzhuan_biaopan.getWidth())/2 , new_ghost_main.screenHeight*(945)/1280 -new_ghost_main.ghost_xuanzhuan_biaopan.getHeight()/2, initialPaint);
	        canvas.restore();
            //画指针
	        rotateMatrix.reset();
	        rotateMatrix.postRotate(new_ghost_main.renderState.pointerRotation,new_ghost_main.screenWidth/2, new_ghost_main.screenHeight*(945)/1280);
	        canvas.save();
	        canvas.setMatrix(rotateMatrix);
	        canvas.drawBitmap( new_ghost_main.ghost_xuanzhuan_saomiao, (new_ghost_main.screenWidth-new_ghost_main.ghost_xuanzhuan_saomiao.getWidth())/2 , new_ghost_main.screenHeight*(945)/1280 -new_ghost_main.ghost_xuanzhuan_saomiao.getHeight()/2,  initialPaint);
	        canvas.restore();
            //画数字
	        rotateMatrix.reset();
	        // On a 1920-high screen this pivot is at y 1920*1190/1280 = 1785.
	        rotateMatrix.postRotate(new_ghost_main.renderState.digitsRotation,new_ghost_main.screenWidth/2, new_ghost_main.screenHeight*(1190)/1280);
	        canvas.save();
	        canvas.setMatrix(rotateMatrix);
	        canvas.drawBitmap(new_ghost_main.ghost_zhizhen,new_ghost_main.screenWidth/2 -new_ghost_main.ghost_zhizhen.getWidth()/2, new_ghost_main.screenHeight*(1190)/1280 -new_ghost_main.ghost_zhizhen.getHeight()/2, initialPaint);
	        canvas.restore();
            //画条形
            float dist = new_ghost_main.renderState.distance;
            Paint barPaint=new Paint();
            barPaint.setColor(getResources().getColor(com.selnedor.activity.R.color.ghost_tiao));
            // Rect takes left, top, right and bottom; a level of 0 gives zero height, and larger
            // levels grow upward from 1215.
            Rect cellF=new Rect(
                    (new_ghost_main.screenWidth*(620)/720),
                    (1215-new_ghost_main.renderState.firstBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(645)/720),
                    new_ghost_main.screenHeight*(1215)/1280);

            Rect cellD=new Rect(
                    (new_ghost_main.screenWidth*(585)/720),
                    (1215-new_ghost_main.renderState.secondBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(610)/720),
                    new_ghost_main.screenHeight*(1215)/1280);
            Rect cellC=new Rect(
                    (new_ghost_main.screenWidth*(550)/720),
                    (1215-new_ghost_main.renderState.thirdBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(575)/720),
                    new_ghost_main.screenHeight*(1215)/1280);

            Rect cellB=new Rect(
                    (new_ghost_main.screenWidth*(515)/720),
                    (1215-new_ghost_main.renderState.fourthBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(540)/720),
                    new_ghost_main.screenHeight*(1215)/1280);
            Rect cellA=new Rect(
                    (new_ghost_main.screenWidth*(480)/720),
                    (1215-new_ghost_main.renderState.fifthBarLevel)*new_ghost_main.screenHeight/1280,
                    (new_ghost_main.screenWidth*(505)/720),
                    new_ghost_main.screenHeight*(1215)/1280);

            canvas.drawRect(cellF,barPaint);
            canvas.drawRect(cellD,barPaint);
            canvas.drawRect(cellC,barPaint);
            canvas.drawRect(cellB,barPaint);
            canvas.drawRect(cellA,barPaint);



            //blink点
	        Paint blinkPaint=new Paint();

            // Each call changes fadeAlpha by 10 before the bounds are checked, so it reaches
            // exactly 10 and 200 but never passes them.
            if(fadeDirection==0){
                fadeAlpha-=10;
            }else{
                fadeAlpha+=10;
            }

            if(fadeAlpha<=10){
                fadeDirection=1;
            }
            if(fadeAlpha>=200){
                fadeDirection=0;
            }
            blinkPaint.setAlpha(fadeAlpha);

            // This paint switches hard between two alphas on each call instead of fading.
            Paint greenPaint=new Paint();
            if(blinkOn){
                greenPaint.setAlpha(25);
                blinkOn=false;
            }else{
                greenPaint.setAlpha(255);
                blinkOn=true;
            }

	        // drawOrientationArrow and drawRotatedBitmap each save and restore the canvas
	        // themselves.
	        if(new_ghost_main.renderState.scanning){
	        	drawOrientationArrow(canvas, initialPaint);

	        	drawRotatedBitmap(canvas, initialPaint);
	        	canvas.save();
	        	canvas.drawBitmap(new_ghost_main.fxgh, (new_ghost_main.screenWidth-new_ghost_main.fxgh.getWidth())/2, new_ghost_main.screenHeight*(530)/1280,greenPaint);
	        	canvas.restore();
	        }

	    	canvas.save();
	    	if(new_ghost_main.renderState.scanning){
	    		canvas.drawBitmap(new_ghost_main.ghost_shanshuo_lv, new_ghost_main.screenWidth*(360)/720, new_ghost_main.screenHeight*(35)/1280, greenPaint);
	    	}else{
	            // blinkPaint's alpha was set from the fade step above.
	            canvas.drawBitmap(new_ghost_main.ghost_shanshuo_hong, new_ghost_main.screenWidth*(360)/720, new_ghost_main.screenHeight*(35)/1280, blinkPaint);
	    	}	
	    	canvas.restore();
	        
	        

            //轨迹球
            clipRect.set(0,0,new_ghost_main.screenWidth*(160)/720, new_ghost_main.screenHeight*(100)/1280);
            // trailBitmap is held on new_ghost_main, so drawScene and onDraw draw into and fade
            // the same bitmap.
            if(new_ghost_main.trailBitmap==null){
                new_ghost_main.trailBitmap=Bitmap.createBitmap(new_ghost_main.screenWidth*(160)/720, new_ghost_main.screenHeight*(100)/1280, Bitmap.Config.ARGB_8888);
            }
            Canvas ball=new Canvas(new_ghost_main.trailBitmap);
            if(new_ghost_main.renderState.trailPoints!=null){
                TrailData	trailData=new TrailData(new_ghost_main.renderState.trailPoints);
                Paint mTrailPaint=new Paint();
                mTrailPaint.setStrokeWidth(1.0f);
                mTrailPaint.setAntiAlias(true);
                mTrailPaint.setColor(Color.argb(255,188,220,244));

                Paint mLastPaint=new Paint();
                mLastPaint.setStrokeWidth(5.0f);
                mLastPaint.setAntiAlias(true);
                mLastPaint.setColor(Color.argb(250,188,220,244));
                TrailRenderer mMotionTrail=new TrailRenderer(mTrailPaint,mLastPaint);
                mMotionTrail.drawTrail(ball,trailData,clipRect);
            }
            Paint ballPaint=new Paint();
            ballPaint.setColor(Color.argb(238,255,255,255));
            ballPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            // drawPaint covers the whole trail bitmap, not just clipRect, so every old stroke
            // darkens on each call.
            ball.drawPaint(ballPaint);
            canvas.save();
            canvas.drawBitmap(new_ghost_main.trailBitmap, new_ghost_main.screenWidth*(75)/720, new_ghost_main.screenHeight*(1100)/1280, initialPaint);
            canvas.restore();
		// help1 is drawn after the trail, so it sits above everything before it, but the mode
		// marker is still drawn on top of it.
		if(new_ghost_main.renderState.helpShown==0){
			new_ghost_main.renderState.preferencesEditor.putInt("help",1);
			new_ghost_main.renderState.preferencesEditor.commit();
			canvas.save();
			canvas.drawBitmap(new_ghost_main.help1, 0 ,0, initialPaint);
			canvas.restore();
		}

		if (GameState.filterMode==3){
			canvas.save();
			canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(44)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
			canvas.restore();
		}
        if (GameState.filterMode==2){
            canvas.save();
            canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(158)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
            canvas.restore();
        }
        if (GameState.filterMode==1){
            canvas.save();
            canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(273)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
            canvas.restore();
        }
        // Mode 0 sits at the far right, at 616, apart from the other three slots.
        if (GameState.filterMode==0){
            canvas.save();
            canvas.drawBitmap(new_ghost_main.modeIndicatorBitmap, (new_ghost_main.screenWidth*(616)/720), new_ghost_main.screenHeight*(69)/1280, initialPaint);
            canvas.restore();
        }

        }
        super.onDraw(canvas);
    }
}
