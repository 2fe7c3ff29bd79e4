/*
 * Gesture callbacks for GameView in which only scrolling does anything. onScroll pans the map by
 * the drag distance and then clamps GameView's offsetX and offsetY to the map edges for the
 * current zoom rate and scale point. Every other callback is empty or returns false.
 */
package com.velrovo.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.data.BitmapManager;

public class GestureListener implements GestureDetector.OnGestureListener {

	GameView father;

	public GestureListener(GameView father) {
		this.father = father;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// 单指拖动地图，与双指缩放一样限制在地图边缘之内（下方多留出底栏的高度）
		float rate = father.getRate();
		// left is the largest offset allowed: it is 0 at rate 1, and 200 at rate 2 with
		// scalePointX 400 (−(400 × −1 / 2)).
		float left = -(father.scalePointX * (1 - rate) / rate);
		float top = -(father.scalePointY * (1 - rate) / rate);
		// distanceX is the old position minus the new one, so subtracting it makes the map follow
		// the finger.
		float offsetX = father.offsetX - distanceX;
		float offsetY = father.offsetY - distanceY;

		// At rate 1 with 20 columns (1440 px) and an 800 px wide screen, offsetX is held between
		// −640 and 0.
		if (offsetX > left) {
			offsetX = left;
		} else if (offsetX < -(father.getMapCols() * 72 * rate - WO_ConstantUtil.SCREEN_WIDTH)
				/ rate + left) {
			offsetX = -(father.getMapCols() * 72 * rate - WO_ConstantUtil.SCREEN_WIDTH)
					/ rate + left;
		}

		// The lower bound also subtracts the bottom bar's height scaled by PRO_MATRIX_SCALE, so
		// the last row can be scrolled up clear of the bar.
		if (offsetY > top) {
			offsetY = top;
		} else if (offsetY < -BitmapManager.gameBottomBarBitmap.getHeight()
				* TribeTDActivity.PRO_MATRIX_SCALE
				- (father.getMapRows() * 54 * rate - WO_ConstantUtil.SCREEN_HEIGHT)
				/ rate + top) {
			offsetY = -BitmapManager.gameBottomBarBitmap.getHeight()
					* TribeTDActivity.PRO_MATRIX_SCALE
					- (father.getMapRows() * 54 * rate - WO_ConstantUtil.SCREEN_HEIGHT)
					/ rate + top;
		}
		// Both offsets are written straight into GameView's fields, with no lock, while the draw
		// code reads them.
		father.offsetX = offsetX;
		father.offsetY = offsetY;
		return false;
	}

}
