package com.velrovo.data;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.control.self.WO_Button;
import com.velrovo.view.GameView;

/**
 * Tip drawn at a spawn point between waves. waveTipButtonBitmap[1] fills waveTipButtonBitmap[0]
 * from the bottom up as the next-wave countdown runs.
 */
public class WaveTipButton extends WO_Button {
	private GameView gameView;
	// 已经过的倒计时（毫秒）
	private float coolTime = 0;
	// 倒计时总长（毫秒）
	private int tempCoolTime = 0;

	public WaveTipButton(GameView gameView) {
		super(gameView.getContext());
		this.gameView = gameView;
	}

	/**
	 * Draws at (x + offX, y + offY) in map space, only while waiting for a wave still to come.
	 */
	public void drawSelf(Canvas canvas, float offX, float offY, Paint paint) {
		if (gameView.isWaveStrating() || gameView.getWaveNum() >= gameView.getWaveCount()) {
			return;
		}
		float left = getX() + offX;
		float top = getY() + offY;
		int w = BitmapManager.waveTipButtonBitmap[0].getWidth();
		int h = BitmapManager.waveTipButtonBitmap[0].getHeight();
		canvas.drawBitmap(BitmapManager.waveTipButtonBitmap[0], left, top, paint);
		canvas.save();
		canvas.clipRect(left, top + h * (1 - coolTime / tempCoolTime), left + w, top + h);
		canvas.drawBitmap(BitmapManager.waveTipButtonBitmap[1], left, top, paint);
		canvas.restore();
	}

	/**
	 * Sets the full countdown and starts it again from 0.
	 */
	public void setTempCoolTime(int tempCoolTime) {
		this.tempCoolTime = tempCoolTime;
		this.coolTime = 0;
	}

	public float getCoolTime() {
		return coolTime;
	}

	public void setCoolTime(float coolTime) {
		this.coolTime = coolTime;
	}
}
