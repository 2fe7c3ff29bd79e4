package com.velrovo.control.system;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.velrovo.control.self.WO_SoundManager;

public class WS_ImageButton extends ImageButton {
	private WO_SoundManager soundManager = null;
	private int soundID = 0;
	private boolean isLock = false;
	private int lockImgResId = 0;
	// 手指是否按在按钮上
	private boolean isDown = false;

	public WS_ImageButton(Context context) {
		super(context);
	}

	public WS_ImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The press sound plays only while enabled. isDown is kept for disabled buttons too, so their
	 * tips still show.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isDown = true;
			if (soundManager != null && isEnabled()) {
				soundManager.playGameSound(soundID);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isDown = false;
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setSoundID(WO_SoundManager soundManager, int soundID) {
		this.soundManager = soundManager;
		this.soundID = soundID;
	}

	public boolean isLock() {
		return isLock;
	}

	/**
	 * Locking shows the lock image, if one is set. Unlocking leaves the background to the caller.
	 */
	public void setLock(boolean isLock) {
		this.isLock = isLock;
		if (isLock && lockImgResId != 0) {
			setBackgroundResource(lockImgResId);
		}
	}

	public void setLockImgResId(int lockImgResId) {
		this.lockImgResId = lockImgResId;
	}

	public boolean isDown() {
		return isDown;
	}
}
