package com.velrovo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToastPresenter;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.system.WS_SurfaceView;
import com.velrovo.view.GameViewLayout;
import com.velrovo.view.LogoView;
import com.velrovo.view.WelcomeView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * The game's host, a stand-in for an Android device: starts the real TribeTDActivity on an 800x480
 * landscape screen under Robolectric and plays a script of what a player does, one step a line
 * (see README). Run it with: mvn -q test -Dtest=Play -Dplay=SCRIPT
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	public static final String SCREEN = "w800dp-h480dp-land-mdpi";

	/** The device's surface: every WS_SurfaceView draws into one screen-sized bitmap. */
	public static final Bitmap SURFACE = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	static final ReentrantLock SURFACE_LOCK = new ReentrantLock();
	/** Where the compositor's frames go between screenshots. */
	static final Canvas FRAME_CANVAS = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	/** Stand-in for the SurfaceView's surface: lockCanvas hands out a canvas over SURFACE. */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				SURFACE_LOCK.lock();
				return new Canvas(SURFACE);
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				SURFACE_LOCK.unlock();
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Override
		@Implementation
		protected void onAttachedToWindow() {
			for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
				callback.surfaceCreated(holder);
			}
		}
	}

	/**
	 * A text toast, from text or a string resource, as a device makes it for the game's targetSdk
	 * 29: with its text view, which the achievement toast adds an icon to. Registered for every
	 * test in robolectric.properties.
	 */
	@Implements(Toast.class)
	public static class Toasts extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			toast.setView(ToastPresenter.getTextToastView(context, text));
			return toast;
		}

		@Implementation
		protected static Toast makeText(Context context, int resId, int duration) {
			return makeText(context, context.getResources().getText(resId), duration);
		}
	}

	ActivityController<TribeTDActivity> controller;
	/** The window that has the input focus. */
	View focused;

	/** Starts the activity as the launcher would, with media info so that MediaPlayer.create answers. */
	public TribeTDActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(TribeTDActivity.class).setup();
		focused = null;
		focusTop();
		return controller.get();
	}

	/** Ends the activity and the threads of its views. */
	public void stop() {
		if (controller != null) {
			stopThreads(activity().getWindow().getDecorView());
			// As on a device, the main looper runs between the steps, and the system removes the
			// windows the destroyed activity leaves behind (WindowManagerGlobal.closeAll).
			controller.pause();
			shadowOf(Looper.getMainLooper()).idle();
			controller.stop().destroy();
			controller = null;
			try {
				Class<?> global = Class.forName("android.view.WindowManagerGlobal");
				Object instance = global.getMethod("getInstance").invoke(null);
				for (View v : windows()) {
					global.getMethod("removeView", View.class, boolean.class).invoke(instance, v, true);
				}
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static void stopThreads(View v) {
		if (v instanceof WS_SurfaceView) {
			((WS_SurfaceView) v).onDestroy();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				stopThreads(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	@After
	public void tearDown() {
		stop();
	}

	public Activity activity() {
		return controller.get();
	}

	/** The screen the activity shows now (WS_Activity.currentView). */
	public View currentView() {
		try {
			Field field = com.velrovo.control.system.WS_Activity.class.getDeclaredField("currentView");
			field.setAccessible(true);
			return (View) field.get(activity());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * As a device's window manager does, gives the input focus to the top focusable window, and tells the
	 * window that had it (a dialog over the game takes it, and the game pauses).
	 */
	void focusTop() {
		View top = focusedWindow();
		if (top != focused) {
			if (focused != null && focused.isAttachedToWindow()) {
				focus(focused, false);
			}
			focus(top, true);
			focused = top;
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void focus(View root, boolean hasFocus) {
		((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callWindowFocusChanged(hasFocus);
	}

	/** Whether a screen has finished its fade-in; until then it ignores touches. */
	public static boolean fadedIn(WS_SurfaceView screen) {
		try {
			Field field = WS_SurfaceView.class.getDeclaredField("alpha");
			field.setAccessible(true);
			return field.getInt(screen) >= 255;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the game and waits, through the logo, until the welcome screen has faded in. */
	public TribeTDActivity welcome() {
		start();
		if (!waitUntil(() -> currentView() instanceof WelcomeView && fadedIn((WelcomeView) currentView()), 20000)) {
			throw new AssertionError("no welcome screen: " + showing());
		}
		return (TribeTDActivity) activity();
	}

	/**
	 * Enters a battle as the stage info screen's start button does, and waits until it has faded
	 * in. From the logo it takes the first load's way (GotoView(0, 8)), which skips the menus.
	 */
	public GameViewLayout battle(int stage, int difficulty) {
		if (controller == null) {
			start();
		}
		TribeTDActivity father = (TribeTDActivity) activity();
		int from = currentView() instanceof LogoView ? 0 : 3;
		((WS_SurfaceView) currentView()).onDestroy();
		father.setCurrentStage(stage);
		father.setDifficulty(difficulty);
		father.GotoView(from, 8);
		if (!waitUntil(() -> currentView() instanceof GameViewLayout
				&& fadedIn(((GameViewLayout) currentView()).gameView), 20000)) {
			throw new AssertionError("no battle: " + showing());
		}
		return (GameViewLayout) currentView();
	}

	/** Real time and the main looper's time run on together; the windows are drawn every 50 ms. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		int tick = 0;
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (controller != null) {
				focusTop();
			}
			if (++tick % 5 == 0 && controller != null) {
				drawWindows(FRAME_CANVAS);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until the condition holds, at most maxMs; returns whether it held. */
	public boolean waitUntil(BooleanSupplier condition, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			waitMs(50);
		}
		return true;
	}

	/** The window that has the focus on a device: the top focusable one. */
	static View focusedWindow() {
		View top = null;
		for (View root : windows()) {
			if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags
					& WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
				top = root;
			}
		}
		return top;
	}

	/** Every window's root view (the activity's decor, dialogs, popups), bottom first. */
	@SuppressWarnings("unchecked")
	public static List<View> windows() {
		try {
			Class<?> global = Class.forName("android.view.WindowManagerGlobal");
			Object instance = global.getMethod("getInstance").invoke(null);
			List<View> views = new ArrayList<View>();
			for (View v : (List<View>) global.getMethod("getWindowViews").invoke(instance)) {
				if (v.isShown()) {
					views.add(v);
				}
			}
			return views;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Where a window sits on the screen, as its layout parameters' gravity and offsets say. */
	public static Rect frame(View root) {
		int w = root.getWidth() > 0 ? root.getWidth() : 800;
		int h = root.getHeight() > 0 ? root.getHeight() : 480;
		int x = (800 - w) / 2, y = (480 - h) / 2;
		if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
			int g = lp.gravity == 0 ? Gravity.CENTER : lp.gravity;
			int hg = g & Gravity.HORIZONTAL_GRAVITY_MASK, vg = g & Gravity.VERTICAL_GRAVITY_MASK;
			x = hg == Gravity.LEFT ? lp.x : hg == Gravity.RIGHT ? 800 - w - lp.x : (800 - w) / 2 + lp.x;
			y = vg == Gravity.TOP ? lp.y : vg == Gravity.BOTTOM ? 480 - h - lp.y : (480 - h) / 2 + lp.y;
		}
		return new Rect(x, y, x + w, y + h);
	}

	/**
	 * Draws every window where it sits, as the device's compositor does each frame: first the
	 * surface, then the activity's content views without its window background, then each dialog
	 * or popup.
	 */
	public void drawWindows(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		SURFACE_LOCK.lock();
		try {
			canvas.drawBitmap(SURFACE, 0, 0, null);
		} finally {
			SURFACE_LOCK.unlock();
		}
		View decor = activity().getWindow().getDecorView();
		for (View root : windows()) {
			Rect f = frame(root);
			canvas.save();
			canvas.translate(f.left, f.top);
			(root == decor ? decor.findViewById(android.R.id.content) : root).draw(canvas);
			canvas.restore();
		}
	}

	/** What the screen shows now. */
	public Bitmap screenshot() {
		Bitmap shot = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		drawWindows(new Canvas(shot));
		return shot;
	}

	/** A touch goes to the top window under it, in that window's coordinates. */
	public void touch(int action, float[] xs, float[] ys, int count, long downTime) {
		List<View> roots = windows();
		View target = roots.get(roots.size() - 1);
		Rect f = frame(target);
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i] - f.left;
			coords[i].y = ys[i] - f.top;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, props,
				coords, 0, 0, 1, 1, 0, 0, 0, 0);
		target.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, new float[] { x }, new float[] { y }, 1, down);
		waitMs(60);
		touch(MotionEvent.ACTION_UP, new float[] { x }, new float[] { y }, 1, down);
	}

	/** A tap on the middle of a view, in the window that shows it. */
	public void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		Rect f = frame(v.getRootView());
		tap(f.left + at[0] + v.getWidth() / 2f, f.top + at[1] + v.getHeight() / 2f);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, new float[] { x1 }, new float[] { y1 }, 1, down);
		for (int i = 1; i <= 10; i++) {
			waitMs(20);
			touch(MotionEvent.ACTION_MOVE, new float[] { x1 + (x2 - x1) * i / 10 },
					new float[] { y1 + (y2 - y1) * i / 10 }, 1, down);
		}
		touch(MotionEvent.ACTION_UP, new float[] { x2 }, new float[] { y2 }, 1, down);
	}

	/** Two fingers on either side of (x, y), moving from FROM to TO pixels apart. */
	public void pinch(float x, float y, float from, float to) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, new float[] { x - from / 2 }, new float[] { y }, 1, down);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				new float[] { x - from / 2, x + from / 2 }, new float[] { y, y }, 2, down);
		float d = from;
		for (int i = 1; i <= 10; i++) {
			waitMs(20);
			d = from + (to - from) * i / 10;
			touch(MotionEvent.ACTION_MOVE, new float[] { x - d / 2, x + d / 2 }, new float[] { y, y }, 2, down);
		}
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				new float[] { x - d / 2, x + d / 2 }, new float[] { y, y }, 2, down);
		touch(MotionEvent.ACTION_UP, new float[] { x - d / 2 }, new float[] { y }, 1, down);
	}

	/** The back key goes to the focused window, as on a device: first before the IME, then as usual. */
	public void back() {
		View target = focusedWindow();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (!target.dispatchKeyEventPreIme(event)) {
				target.dispatchKeyEvent(event);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void shot(String name) throws Exception {
		File file = new File("target/play/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Every window's views: class, id name, text, shown or not, bounds. */
	public void dump() {
		for (View root : windows()) {
			dump(root, frame(root).left, frame(root).top, "");
		}
	}

	private void dump(View v, int x, int y, String indent) {
		String id = "";
		if (v.getId() != View.NO_ID) {
			try {
				id = " #" + v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				id = " #" + v.getId();
			}
		}
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getName() + id + text + (v.isShown() ? " shown" : " hidden")
				+ " [" + (x + v.getLeft()) + "," + (y + v.getTop()) + "," + (x + v.getRight()) + ","
				+ (y + v.getBottom()) + "]");
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), x + v.getLeft() - v.getScrollX(), y + v.getTop() - v.getScrollY(), indent + "  ");
			}
		}
	}

	/** Which screen and dialogs are showing. */
	public String showing() {
		StringBuilder s = new StringBuilder(currentView() == null ? "none" : currentView().getClass().getSimpleName());
		View decor = activity().getWindow().getDecorView();
		for (View root : windows()) {
			if (root != decor) {
				String name = "popup";
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing() && d.getWindow().getDecorView() == root) {
						name = d.getClass().getSimpleName().isEmpty() ? "dialog" : d.getClass().getSimpleName();
					}
				}
				s.append(" + ").append(name);
			}
		}
		return s.toString();
	}

	/** Runs one step of a script; returns what it did, and the text of each toast it showed. */
	public String step(String line) throws Exception {
		List<Toast> toasts = ((ShadowApplication) Shadow.extract(RuntimeEnvironment.getApplication())).getShownToasts();
		int shown = toasts.size();
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "tap":
			tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "drag":
			drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			break;
		case "pinch":
			pinch(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			break;
		case "back":
			back();
			break;
		case "wait":
			waitMs(Long.parseLong(w[1]));
			break;
		case "shot":
			shot(w[1]);
			break;
		case "dump":
			dump();
			break;
		case "restart":
			stop();
			start();
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
		StringBuilder done = new StringBuilder(line.trim() + " -> " + showing());
		for (Toast toast : new ArrayList<Toast>(toasts.subList(shown, toasts.size()))) {
			done.append("; toast: ").append(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
		}
		return done.toString();
	}

	@Test
	public void play() throws Exception {
		String script = System.getProperty("play");
		if (script == null) {
			throw new IllegalArgumentException("give a script: -Dplay=SCRIPT");
		}
		start();
		System.out.println("start -> " + showing());
		for (String line : Files.readAllLines(Paths.get(script))) {
			if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
				System.out.println(step(line));
			}
		}
	}
}
