/*
 * Abstract base for surface views drawn by their own thread. run() locks the holder's canvas,
 * calls doDraw, posts the frame and sleeps sleepTime ms. Two volatile flags steer that thread:
 * isGameOn keeps frames coming, while flag keeps the thread alive, checking every 1500 ms while
 * isGameOn is off. Window focus and surface creation drive onResume and onPause through
 * SCREEN_STATUS, and WS_Activity calls onResumeDraw and onPauseDraw from its own lifecycle.
 * Subclasses draw the background with WS_Activity's stretching MATRIX and the content with its
 * uniform PRO_MATRIX, so they depend on its onCreate having run.
 */
package com.velrovo.control.system;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velrovo.control.self.WO_ConstantUtil;

/**
 * Wolf Game SurfaceView
 */
public abstract class WS_SurfaceView extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	// 游戏线程
	public Thread thread;
	// whether the thread is running
	public volatile boolean flag;
	// 游戏是否开始的标志;
	public volatile boolean isGameOn;
	/**
	 * 判断屏幕状态 Resume和PAUSE
	 */
	private final int RESUME = 0;
	private final int PAUSE = 1;
	/**
	 * It starts at -1, which is neither RESUME nor PAUSE, so the first surfaceCreated with focus
	 * or the first focus gain calls onResume.
	 */
	private int SCREEN_STATUS = -1;

	protected Paint paint;
	// 透明度
	protected int alpha = 0;

	// Thread sleep time
	protected int sleepTime = 0;
	// has WindowFocus
	private boolean hasWindowFocus = true;
	// 是否在暂停后重新绘制线程
	private boolean isResumeDrawThread = true;

	public WS_SurfaceView(Context context) {
		super(context);
		this.sleepTime = WO_ConstantUtil.VIEW_SLEEPTIME;
		// One thread per view. A Thread can be started only once, so the isAlive checks below skip
		// start() while it runs, and put a new one in its place once onDestroy has ended it.
		thread = new Thread(this);
		thread.setName("===ViewDrawThread===");
		this.getHolder().addCallback(this);
	}

	public void init() {

	}

	protected abstract void drawViewBG(Canvas canvas);

	protected abstract void drawView(Canvas canvas);

	/**
	 * doDraw
	 * 
	 * @param canvas
	 */
	protected void doDraw(final Canvas canvas) {
		// A new Paint carries the current fade alpha for subclasses to use. alpha starts at 0 and
		// rises by 15 per frame, reaching 255 after 17 frames (17 × 15 = 255), and stays there.
		paint = new Paint();
		paint.setAlpha(alpha);
		if (alpha < 255) {
			alpha += 15;
		} else {
			alpha = 255;
		}
		// Each matrix is applied between save and restore, so the stretched background transform
		// does not carry into drawView.
		canvas.save();
		canvas.setMatrix(WS_Activity.MATRIX);
		drawViewBG(canvas);
		canvas.restore();
		canvas.save();
		canvas.setMatrix(WS_Activity.PRO_MATRIX);
		drawView(canvas);
		canvas.restore();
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

	/**
	 * Multiplies by the density ratio, so 10 becomes about 10.67 on a 1080x1920 screen.
	 * getTouchPosition above divides by PRO_MATRIX_SCALE, so a touch at 540 px with scale 2.25
	 * maps to 240 reference units.
	 */
	public float DEN_SCALE(float value_I) {
		return value_I * (WS_Activity.DEN_SCALE_VALUE);
	}

	/**
	 * onStart
	 */
	public void onStart() {
		// Both flags are set before the thread starts, so run() enters its loops at once.
		// onResumeDraw repeats this same sequence.
		this.isGameOn = true;
		flag = true;
		if (!thread.isAlive()) {
			if (thread.getState() == Thread.State.TERMINATED) {
				thread = new Thread(this, thread.getName());
			}
			thread.start();
		}
	}

	/**
	 * Resume
	 */
	public void onResume() {
		SCREEN_STATUS = RESUME;
		onResumeDraw();
	}

	/**
	 * Pause
	 */
	public void onPause() {
		// Only records the status, and drawing continues until onPauseDraw or onDestroy clears
		// isGameOn.
		SCREEN_STATUS = PAUSE;
	}

	/**
	 * Stops drawing and ends the draw thread
	 */
	public void onDestroy() {
		// Clearing flag lets run() return after its current frame or its 1500 ms idle wait.
		this.isGameOn = false;
		flag = false;
	}
	
	/**
	 * Resume drawing
	 */
	public void onResumeDraw() {
		this.isGameOn = true;
		flag = true;
		if (!thread.isAlive()) {
			if (thread.getState() == Thread.State.TERMINATED) {
				thread = new Thread(this, thread.getName());
			}
			thread.start();
		}
	}
	
	/**
	 * Pause drawing
	 */
	public void onPauseDraw() {
		// Leaves flag set, so the thread stays alive and idle until onResumeDraw sets isGameOn
		// again.
		this.isGameOn = false;
	}

	/**
	 * onWindowFocusChanged
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		this.hasWindowFocus = hasWindowFocus;
		if (hasWindowFocus) {
			// Repeated focus gains do not call onResume again once the status is RESUME.
			if (SCREEN_STATUS != RESUME) {
				onResume();
			}
		} else {
			onPause();
		}
	}

	/**
	 * run
	 */
	public void run() {
		while (flag) {
			while (isGameOn) {
				Canvas canvas = null;
				try {
					// lockCanvas can fail while the surface is not ready. The catch keeps the loop
					// running, and the null check in finally avoids posting a canvas that was
					// never locked.
					canvas = this.getHolder().lockCanvas();
					// Holding the holder's monitor keeps other code that synchronizes on the same
					// holder from running during a frame.
					synchronized (this.getHolder()) {
						doDraw(canvas);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (canvas != null) {
						this.getHolder().unlockCanvasAndPost(canvas);
					}
				}
				try {
					Thread.sleep(sleepTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				Thread.sleep(1500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int getSleepTime() {
		return sleepTime;
	}

	
	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	/**
	 * surfaceChanged
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * surfaceCreated
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// Without window focus nothing starts here, and the later focus gain calls onResume
		// instead.
		if (hasWindowFocus) {
			if (SCREEN_STATUS != RESUME) {
				onResume();
			}
		}

	}

	/**
	 * surfaceDestroyed
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public boolean isResumeDrawThread() {
		return isResumeDrawThread;
	}

	public void setResumeDrawThread(boolean isResumeDrawThread) {
		this.isResumeDrawThread = isResumeDrawThread;
	}

}
