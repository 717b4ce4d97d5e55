/*
 * Lets the user draw red strokes over the picture at Mdata.imagePath. When the view gets a nonzero
 * size, onSizeChanged loads the picture and fits it to that size, or uses a blank bitmap if
 * decoding fails; clear() then copies it into the mutable bitmap that canvas draws on.
 * onTouchEvent draws into that bitmap and onDraw paints it. setImge makes the current strokes the
 * new base for clear(), and saveImage hands out a copy.
 */
package com.fentevio.carpenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentevio.carpenter.activity.CanvasActivity;
import com.fentevio.carpenter.util.Mdata;

/**
 * 涂鸦画板：在Mdata.imagePath的图片上手写，保存时交回CanvasActivity
 */
public class MyView extends View {
	/**
	 * Base image that clear() goes back to; replaced by setImge.
	 */
	private Bitmap picture;
	/**
	 * Mutable working copy holding the strokes, and the bitmap canvas draws into; stays null until
	 * the first nonzero size.
	 */
	private Bitmap bitmap;
	private Canvas canvas;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Previous touch point; each move draws a segment from here to the new point.
	 */
	private float lastX, lastY;

	/** 收到2（保存）后通知CanvasActivity.handler取图（3） */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2 && CanvasActivity.handler != null) {
				CanvasActivity.handler.sendEmptyMessage(3);
			}
		}
	};

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(6);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			// decodeFile yields null for a missing or unreadable file, and then the base is a
			// blank bitmap of the view's size.
			Bitmap source = BitmapFactory.decodeFile(Mdata.imagePath);
			picture = source == null ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
					: zoomImg(source, w, h);
			clear();
		}
	}

	/** 缩放图片，保持比例，放入newWidth x newHeight */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		// The smaller ratio keeps the aspect and fits both sides. For example, 1000x500 into
		// 400x400 gives min(0.4, 0.8) = 0.4 and a 400x200 result. The result can be smaller than
		// the view, and scales above 1 enlarge it.
		float scale = Math.min((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}

	/** 当前图片（原图加笔迹）的副本，未载入图片时为null */
	public Bitmap saveImage() {
		// The copy is immutable, so the caller's copy is apart from the drawing surface.
		return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}

	/** 把当前笔迹定为底图，之后clear()回到这里 */
	public void setImge() {
		if (bitmap != null) {
			picture = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	/** 擦去笔迹 */
	public void clear() {
		if (picture != null) {
			// Drawing goes into a mutable copy, so picture stays untouched and clear() can return
			// to it.
			bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
			canvas = new Canvas(bitmap);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas c) {
		if (bitmap != null) {
			c.drawBitmap(bitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Only moves draw. A down just records the point, so a new stroke does not join the end of
		// the last one.
		if (event.getAction() == MotionEvent.ACTION_MOVE && canvas != null) {
			canvas.drawLine(lastX, lastY, x, y, paint);
			invalidate();
		}
		lastX = x;
		lastY = y;
		// Returning true keeps the following move events coming to this view.
		return true;
	}
}
