/*
 * Maps each TrailData point into box by scaling its 0..1 coordinates by the box's width and height
 * and adding left and top. Consecutive points are drawn as line segments.
 */
package render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws a trail as a line through its points and marks the last point with the second paint.
 */
public class TrailRenderer {
	private final Paint trailPaint;
	private final Paint lastPaint;

	public TrailRenderer(Paint trailPaint, Paint lastPaint) {
		this.trailPaint = trailPaint;
		this.lastPaint = lastPaint;
	}

	public void drawTrail(Canvas canvas, TrailData data, Rect box) {
		int n = data.x.length;
		// An empty trail draws nothing; a single point gives an empty lines array and only the
		// marked point.
		if (n == 0) {
			return;
		}
		// drawLines takes four floats per segment (x0, y0, x1, y1), so n points need (n - 1) * 4;
		// e.g. 3 points give 8 floats.
		float[] lines = new float[(n - 1) * 4];
		for (int i = 1; i < n; i++) {
			lines[(i - 1) * 4] = box.left + data.x[i - 1] * box.width();
			lines[(i - 1) * 4 + 1] = box.top + data.y[i - 1] * box.height();
			lines[(i - 1) * 4 + 2] = box.left + data.x[i] * box.width();
			lines[(i - 1) * 4 + 3] = box.top + data.y[i] * box.height();
		}
		canvas.drawLines(lines, trailPaint);
		canvas.drawPoint(box.left + data.x[n - 1] * box.width(), box.top + data.y[n - 1] * box.height(), lastPaint);
	}
}
