/*
 * Base game Activity that runs full screen and measures the display once in onCreate. It publishes
 * the results as static fields that the drawing views read: pixel sizes, a 480x800 or 800x480
 * reference size chosen by orientation, a stretching matrix, a uniform matrix and a density ratio.
 * The view passed to setContentView becomes currentView. The back key is forwarded to it when it
 * is shown, and resume and pause reach it when it is a WS_SurfaceView. Two MediaPlayer slots have
 * play, pause and stop methods that each do nothing on an empty slot. The statics hold meaningful
 * values only after onCreate has run.
 */
package com.velrovo.control.system;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.self.WO_Matrix;
import com.velrovo.control.self.WO_SoundManager;

/**
 * Game Activity
 */
public class WS_Activity extends Activity {
	// screenWidth and screenHeight
	public static int screenWidth;
	public static int screenHeight;
	// finalScreenWidth and finalScreenHeight
	public static int finalScreenWidth;
	public static int finalScreenHeight;
	// orientation
	public static int PORTRAIT = 0;
	public static int LANDSCAPE = 1;
	/**
	 * Set in onCreate from the configuration at creation time.
	 */
	public static int ORIENTATION = PORTRAIT;
	// wolf matrix
	public static WO_Matrix MATRIX;
	/**
	 * Both matrices are null until onCreate builds them. MATRIX stretches each axis separately,
	 * while PRO_MATRIX uses one factor for both.
	 */
	public static WO_Matrix PRO_MATRIX;
	// display metrics
	public static DisplayMetrics dm;
	// MatrixScale
	public static float MATRIX_SCALE_X = 0;
	public static float MATRIX_SCALE_Y = 0;
	// PRO_MATRIXScale
	public static float PRO_MATRIX_SCALE = 0;
	// density scale factor value
	public static float DEN_SCALE_VALUE = 1;
	/**
	 * Game Sound
	 */
	protected WO_SoundManager gameSoundManager;
	/**
	 * isGameBgSound gates playWelcomeSound and playGameSound.
	 */
	boolean isGameBgSound = true;
	boolean isGameSound = true;
	/**
	 * the welcome background Sound
	 */
	MediaPlayer welcomeSound = null;
	/**
	 * the game background Sound
	 */
	MediaPlayer gameSound = null;
	/**
	 * Current View
	 */
	protected View currentView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, so this step has to come
		// ahead of any setContentView call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去Title
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去除信号状态栏
		dm = new DisplayMetrics();
		// The metrics reflect the orientation at creation, and every static below is computed only
		// here.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Copies the sizes so code that reads WO_ConstantUtil sees the same values.
		WO_ConstantUtil.SCREEN_WIDTH = screenWidth;
		WO_ConstantUtil.SCREEN_HEIGHT = screenHeight;
		// 按原始分辨率设置
		if (this.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
			finalScreenWidth = 480;
			finalScreenHeight = 800;
			// DEN_SCALE_VALUE is the long-axis ratio divided by the short-axis ratio. For a
			// 1080x1920 portrait screen it is (1920/800)/(1080/480) = 2.4/2.25 ≈ 1.067, and a
			// screen with exactly the 480:800 shape gives 1.
			DEN_SCALE_VALUE = (((float) screenHeight) / ((float) finalScreenHeight))
					/ (((float) screenWidth) / ((float) finalScreenWidth));
			// orientation
			ORIENTATION = WS_Activity.PORTRAIT;
		} else {
			finalScreenWidth = 800;
			finalScreenHeight = 480;
			// This mirrors the portrait case with the axes swapped, so a 1920x1080 landscape
			// screen also gives 2.4/2.25 ≈ 1.067.
			DEN_SCALE_VALUE = (((float) screenWidth) / ((float) finalScreenWidth))
					/ (((float) screenHeight) / ((float) finalScreenHeight));
			// orientation
			ORIENTATION = WS_Activity.LANDSCAPE;
		}
		MATRIX = new WO_Matrix();
		// The reference size is stretched to fill the whole screen on each axis. A 1080x1920
		// screen gives 2.25 horizontally and 2.4 vertically, so shapes are distorted when the
		// screen shape differs from the reference.
		MATRIX_SCALE_X = ((float) screenWidth) / ((float) finalScreenWidth);
		MATRIX_SCALE_Y = ((float) screenHeight) / ((float) finalScreenHeight);
		MATRIX.setScale(MATRIX_SCALE_X, MATRIX_SCALE_Y);

		// PRO_MATRIX: uniform scale
		PRO_MATRIX = new WO_Matrix();
		if (this.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT) {
			// One factor keeps drawn content in proportion, and it is taken from the short axis.
			// For 1080x1920 it is 2.25, so the 800-unit height reaches 1800 of the 1920 pixels.
			PRO_MATRIX_SCALE = ((float) screenWidth) / ((float) finalScreenWidth);
		} else {
			PRO_MATRIX_SCALE = ((float) screenHeight) / ((float) finalScreenHeight);
		}
		PRO_MATRIX.setScale(PRO_MATRIX_SCALE, PRO_MATRIX_SCALE);
		gameSoundManager = new WO_SoundManager(this);
	}

	/**
	 * reStart
	 */
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume");
		// Drawing restarts only while the view allows it through isResumeDrawThread. A view that
		// turned that off stays paused after the Activity resumes.
		if (currentView != null && currentView instanceof WS_SurfaceView) {
			if (((WS_SurfaceView) currentView).isResumeDrawThread()) {
				((WS_SurfaceView) currentView).onResumeDraw();
			}
		}
	}

	/**
	 * pause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Only a visible surface view is paused. onPauseDraw clears isGameOn, so its thread idles
		// rather than ends.
		if (currentView != null && currentView.isShown()
				&& currentView instanceof WS_SurfaceView) {
			((WS_SurfaceView) currentView).onPauseDraw();
		}
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		// Only this View overload records the current view. Content set by layout id leaves
		// currentView unchanged, so resume, pause and back-key forwarding would not reach it.
		setCurrentView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the shown current view, and that view's return value is used as is. The
		// default handling runs only for other keys or when no such view is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getCurrentView() != null && getCurrentView().isShown()) {
				return getCurrentView().onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * play WelcomeSound
	 */
	public void playWelcomeSound() {
		// Plays only when background music is enabled and a player has been set. Turning the flag
		// off does not stop a player that is already running.
		if (isGameBgSound() && getWelcomeSound() != null) {
			getWelcomeSound().start();
		}
	}

	/**
	 * pause WelcomeSound
	 */
	public void pauseWelcomeSound() {
		if (getWelcomeSound() != null && getWelcomeSound().isPlaying()) {
			getWelcomeSound().pause();
		}
	}

	/**
	 * stop WelcomeSound
	 */
	public void stopWelcomeSound() {
		if (getWelcomeSound() != null) {
			// A released MediaPlayer cannot be reused, so the slot is cleared. After this, play
			// calls do nothing until setWelcomeSound supplies a new player.
			getWelcomeSound().stop();
			getWelcomeSound().release();
			setWelcomeSound(null);
		}
	}

	/**
	 * play GameSound 游戏界面播放背景音乐
	 */
	public void playGameSound() {
		if (isGameBgSound() && getGameSound() != null) {
			getGameSound().start();
		}
	}

	/**
	 * pause BGSound
	 */
	public void pauseGameSound() {
		if (getGameSound() != null && getGameSound().isPlaying()) {
			getGameSound().pause();
		}
	}

	/**
	 * stop BGSound
	 */
	public void stopGameSound() {
		// Follows the same stop, release and clear sequence as the welcome player.
		if (getGameSound() != null) {
			getGameSound().stop();
			getGameSound().release();
			setGameSound(null);
		}
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Writes the shared static, but does not update WO_ConstantUtil or recompute the matrices and
	 * scale values.
	 */
	public void setScreenWidth(int screenWidth) {
		WS_Activity.screenWidth = screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight) {
		WS_Activity.screenHeight = screenHeight;
	}

	public boolean isGameBgSound() {
		return isGameBgSound;
	}

	public void setGameBgSound(boolean isGameBgSound) {
		this.isGameBgSound = isGameBgSound;
	}

	public static int getFinalScreenWidth() {
		return finalScreenWidth;
	}

	public void setFinalScreenWidth(int finalScreenWidth) {
		WS_Activity.finalScreenWidth = finalScreenWidth;
	}

	public static int getFinalScreenHeight() {
		return finalScreenHeight;
	}

	public void setFinalScreenHeight(int finalScreenHeight) {
		WS_Activity.finalScreenHeight = finalScreenHeight;
	}

	public WO_SoundManager getGameSoundManager() {
		return gameSoundManager;
	}

	public void setGameSoundManager(WO_SoundManager gameSoundManager) {
		this.gameSoundManager = gameSoundManager;
	}

	public MediaPlayer getWelcomeSound() {
		return welcomeSound;
	}

	public void setWelcomeSound(MediaPlayer welcomeSound) {
		this.welcomeSound = welcomeSound;
	}

	public MediaPlayer getGameSound() {
		return gameSound;
	}

	public void setGameSound(MediaPlayer gameSound) {
		this.gameSound = gameSound;
	}

	public boolean isGameSound() {
		return isGameSound;
	}

	/**
	 * This boolean overload sets the isGameSound flag, not the gameSound player that the
	 * MediaPlayer overload above sets.
	 */
	public void setGameSound(boolean isGameSound) {
		this.isGameSound = isGameSound;
	}

	public View getCurrentView() {
		return currentView;
	}

	public void setCurrentView(View currentView) {
		this.currentView = currentView;
	}

}
