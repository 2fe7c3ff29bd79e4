package com.velrovo.control.self;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.velrovo.control.point.WO_Point;

public class WO_Button {

	/**
	 * COLOR_STYLE: one image for every state; pressed and disabled looks come from the colour
	 * matrices.
	 */
	public enum STYLE {
		COLOR_STYLE
	}

	// 选中时变亮
	protected static final float[] BT_SELECTED = {
		2, 0, 0, 0, 2,
		0, 2, 0, 0, 2,
		0, 0, 2, 0, 2,
		0, 0, 0, 1, 0
	};

	// 不可用时变暗
	protected static final float[] BT_DARK_SELECTED = {
		0.308f, 0.609f, 0.082f, 0, 0,
		0.308f, 0.609f, 0.082f, 0, 0,
		0.308f, 0.609f, 0.082f, 0, 0,
		0, 0, 0, 1, 0
	};

	private Bitmap noSelImg = null;
	private int x = 0;
	private int y = 0;
	// Hit rect, set where the button is drawn, so it stays empty until the first draw
	private Rect rect = new Rect();
	private boolean select = false;
	private boolean enable = true;
	private boolean visit = true;
	private boolean lock = false;
	private boolean showMsg = false;

	public WO_Button(Context context) {
	}

	public WO_Button(Context context, int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setImg(Bitmap img, STYLE style) {
		this.noSelImg = img;
	}

	public Bitmap getNoSelImg() {
		return noSelImg;
	}

	/**
	 * Copies the point's coordinates; the point itself is not kept.
	 */
	public void setPoint(WO_Point point) {
		this.x = (int) point.getX();
		this.y = (int) point.getY();
	}

	/**
	 * Draws the image at (x, y) with the caller's paint. Disabled is drawn dark and selected
	 * bright; otherwise the paint's own filter is used. The paint's filter is restored afterwards.
	 */
	public void drawSelf(Canvas canvas, Paint paint) {
		if (visit && noSelImg != null) {
			rect.set(x, y, x + noSelImg.getWidth(), y + noSelImg.getHeight());
			ColorFilter filter = paint.getColorFilter();
			if (!enable) {
				paint.setColorFilter(new ColorMatrixColorFilter(BT_DARK_SELECTED));
			} else if (select) {
				paint.setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
			}
			canvas.drawBitmap(noSelImg, x, y, paint);
			paint.setColorFilter(filter);
		}
	}

	/**
	 * x and y are in the rect's units. A press inside selects the button unless it is disabled,
	 * and shows its message either way. Moving off deselects; up and cancel clear both.
	 */
	public void myTouchEvent(MotionEvent event, int x, int y) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (visit && rect.contains(x, y)) {
				select = enable;
				showMsg = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!rect.contains(x, y)) {
				select = false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			select = false;
			showMsg = false;
			break;
		}
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * The live rect, not a copy; callers may set it in place.
	 */
	public Rect getRect() {
		return rect;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isVisit() {
		return visit;
	}

	public boolean isLock() {
		return lock;
	}

	public boolean isShowMsg() {
		return showMsg;
	}
}
