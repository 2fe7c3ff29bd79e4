/*
 * Abstract base for plain views that redraw themselves continuously. Each draw applies
 * WS_Activity's uniform PRO_MATRIX, calls drawView, then invalidates until onDestroy sets
 * isRemoveView. alpha fades in by 15 per frame up to 255, and touches are mapped to reference
 * units by dividing by PRO_MATRIX_SCALE.
 */
package com.velrovo.control.system;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * WoView
 */
public abstract class WS_View extends View {
	protected Paint paint;
	private boolean isRemoveView = false;
	// 透明度
	protected int alpha = 0;

	public WS_View(Context context) {
		super(context);
	}

	protected abstract void drawView(Canvas canvas);

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		paint = new Paint();
		paint.setAlpha(alpha);
		if (alpha < 255) {
			alpha += 15;
		} else {
			alpha = 255;
		}
		canvas.save();
		canvas.setMatrix(WS_Activity.PRO_MATRIX);
		drawView(canvas);
		canvas.restore();
		// Calling invalidate inside draw schedules the next frame, so after onDestroy the view
		// redraws only when something else invalidates it.
		if (!isRemoveView) {
			invalidate();// 调用onDraw
		}
	}

	/**
	 * onTouchEvent
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	/**
	 * get Touch Position
	 * 
	 * @param moveposition
	 * @return Touchposition
	 */
	public int getTouchPosition(float moveposition) {
		// 按原始分辨率设置
		return (int) (moveposition / WS_Activity.PRO_MATRIX_SCALE);

	}

	public float DEN_SCALE(float value_I) {
		return value_I * (WS_Activity.DEN_SCALE_VALUE);
	}

	/**
	 * Stops the continuous redraw
	 */
	public void onDestroy() {
		this.isRemoveView = true;
	}
}
