package com.velrovo.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.View;

import com.velrovo.Play;
import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_Button;
import com.velrovo.control.system.WS_SurfaceView;
import com.velrovo.data.BitmapManager;
import com.velrovo.view.GameView;
import com.velrovo.view.GameViewLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** The toolkit's rules, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolkitRulesTest {
	Play play = new Play();

	@After
	public void tearDown() {
		play.stop();
	}

	/**
	 * The welcome screen's help button (a MyButton) acts on a press and release inside it, not on
	 * a release alone, and clicks only while the effects switch is on.
	 */
	@Test
	public void menuButtonActsOnPressAndReleaseInsideAndClicksOnlyWithEffectsOn() throws Exception {
		TribeTDActivity father = play.welcome();
		ShadowSoundPool sounds = shadowOf((SoundPool) field(father.getGameSoundManager(), "soundPool"));
		Bitmap help = BitmapManager.helpButtonBitmap;
		float x = 800 - BitmapManager.newButtonBitmap.getWidth() - 50 + help.getWidth() / 2f;
		float y = 390 + help.getHeight() / 2f;

		play.drag(x - 300, y, x, y);
		play.waitMs(200);
		assertEquals("WelcomeView", play.showing());
		play.tap(x, y);
		assertTrue(play.waitUntil(() -> play.showing().endsWith("TransparentDialog"), 3000));
		assertTrue(sounds.wasResourcePlayed(R.raw.button_down_sound));
		play.back();
		assertTrue(play.waitUntil(() -> play.showing().equals("WelcomeView"), 3000));

		Bitmap effects = BitmapManager.gameSoundButtonBitmap[0];
		play.tap(40 + effects.getWidth() / 2f, 80 + effects.getHeight() / 2f);
		assertFalse(father.isGameSound());
		sounds.clearPlayed();
		play.tap(x, y);
		assertTrue(play.waitUntil(() -> play.showing().endsWith("TransparentDialog"), 3000));
		assertFalse(sounds.wasResourcePlayed(R.raw.button_down_sound));
	}

	/**
	 * The skill screen disables a skill the player cannot take yet, and a disabled button never
	 * selects: with 2 stars, tier 1 waits for tier 0, and after one skill is bought no point is left.
	 */
	@Test
	public void disabledSkillButtonNeverSelects() throws Exception {
		TribeTDActivity father = play.welcome();
		father.getStageStars()[0] = 2;
		Bitmap cont = BitmapManager.continueButtonBitmap;
		play.tap(800 - BitmapManager.newButtonBitmap.getWidth() - 50 + cont.getWidth() / 2f, 310 + cont.getHeight() / 2f);
		assertTrue(play.waitUntil(() -> play.showing().endsWith("GameDramaDialogueView"), 8000));
		play.back();
		play.waitMs(200);
		Bitmap skills = BitmapManager.skillUpgradeButtonBitmap;
		play.tap(50 + skills.getWidth() / 2f, 480 - skills.getHeight() / 2f);
		assertTrue(play.waitUntil(() -> play.showing().endsWith("PsSkillView"), 3000));
		Object view = field(ShadowDialog.getLatestDialog(), "skillView");
		WO_Button[][] buttons = (WO_Button[][]) field(view, "skillButton");
		play.waitMs(200);

		tap(buttons[0][1]);
		tap(buttons[0][0]);
		tap(buttons[1][0]);
		tap((WO_Button) field(view, "saveButton"));
		assertTrue(father.getPsSkillStudy()[0][0]);
		assertFalse(father.getPsSkillStudy()[0][1]);
		assertFalse(father.getPsSkillStudy()[1][0]);
	}

	/** A screen whose draw thread onDestroy has ended gets a new one when it is resumed again. */
	@Test
	public void screenResumedAfterItsThreadEndedDrawsAgain() {
		play.welcome();
		WS_SurfaceView screen = (WS_SurfaceView) play.currentView();
		screen.onDestroy();
		assertTrue(play.waitUntil(() -> !screen.thread.isAlive(), 5000));
		screen.onResumeDraw();
		assertTrue(screen.thread.isAlive());
	}

	/** The first stage caps the arrow tower at level 0: its panel's upgrade button is locked. */
	@Test
	public void lockedUpgradeButtonShowsTheLockImage() {
		GameViewLayout layout = play.battle(0, 0);
		GameView gv = layout.gameView;
		int[] cell = null;
		for (int[] c : new int[][] { { 3, 1 }, { 5, 1 }, { 3, 2 }, { 5, 2 } }) {
			if (cell == null && gv.currNotIn[c[0]][c[1]] == 0) {
				cell = c;
			}
		}
		play.tap(layout.towerButtons.get(0));
		play.tap(cell[1] * 72 + 36, cell[0] * 54 + 27);
		assertEquals(2, gv.getTowers().size());
		// A tap opens the tower's panel once it is built.
		int x = cell[1] * 72 + 36, y = cell[0] * 54 + 27;
		assertTrue(play.waitUntil(() -> {
			play.tap(x, y);
			return layout.updateButton.isShown();
		}, 3000));
		assertTrue(layout.updateButton.isLock());
		assertEquals(R.drawable.lock, shadowOf(layout.updateButton.getBackground()).getCreatedFromResId());
	}

	private void tap(WO_Button button) {
		Rect r = button.getRect();
		play.tap(r.centerX(), r.centerY());
		play.waitMs(100);
	}

	private static Object field(Object o, String name) throws ReflectiveOperationException {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
