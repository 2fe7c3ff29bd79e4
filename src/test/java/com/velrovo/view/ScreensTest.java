/*
 * Checks the logo, story, achievement and lose screens, each reached the way the game reaches it,
 * through Play's own helpers such as welcome, battle and tapping a view. Views inside the latest
 * dialog are found by walking its decor view: views() collects views by id, or image buttons when
 * the id is 0, and button() picks one by the drawable it was created from. Each test waits with
 * play.waitUntil before asserting, and tearDown stops Play after every test.
 */
package com.velrovo.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrovo.Play;
import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.DialogueData;
import com.velrovo.data.GameData;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The logo, achievement, lose and story screens, each reached as the game reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	Play play = new Play();

	@After
	public void tearDown() {
		play.stop();
	}

	@Test
	public void logoShowsThenLeadsOnceToWelcome() {
		play.start();
		assertTrue(play.currentView() instanceof LogoView);
		// The logo's dark box on the white screen.
		assertTrue(play.waitUntil(() -> {
			Bitmap shot = play.screenshot();
			// Pixel 5,5 must be white and pixel 205,145 dark, red below 0x40, for the logo's box
			// to count as drawn.
			return shot.getPixel(5, 5) == Color.WHITE && Color.red(shot.getPixel(205, 145)) < 0x40;
		}, 3000));
		// A one-element array lets the lambda keep the highest window count seen while waiting.
		int[] windows = { 0 };
		assertTrue(play.waitUntil(() -> {
			windows[0] = Math.max(windows[0], Play.windows().size());
			return play.currentView() instanceof WelcomeView;
		}, 15000));
		// At most 2 windows: the activity and a single loading popup.
		assertEquals("one loading screen", 2, windows[0]);
		View welcome = play.currentView();
		play.waitMs(1500);
		// Still the same view after 1500, so the logo did not lead to welcome a second time.
		assertSame(welcome, play.currentView());
		assertEquals("WelcomeView", play.showing());
	}

	/** New game, continue: the stage map sends message 13 for stage 0 once it has faded in. */
	@Test
	public void storyShowsTheStageLinesOneAtATime() {
		TribeTDActivity father = toStageMap();
		assertTrue(play.waitUntil(() -> play.showing().endsWith("GameDramaDialogueView"), 5000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The story lines of stage 0, in the order they are shown.
		List<DialogueData.Segment> lines = father.getDialogueDatas(0);
		assertTrue(lines.size() > 1);
		for (DialogueData.Segment line : lines) {
			assertTrue(dialog.isShowing());
			// Each actor image is visible only while the line's actor ID matches it.
			assertEquals(line.getActorID() == 0 ? View.VISIBLE : View.INVISIBLE,
					dialog.findViewById(R.id.dialogueAcotr_0).getVisibility());
			assertEquals(line.getActorID() == 1 ? View.VISIBLE : View.INVISIBLE,
					dialog.findViewById(R.id.dialogueActor_1).getVisibility());
			String text = ((TextView) dialog.findViewById(R.id.dialogueMessage)).getText().toString();
			assertTrue(text, text.contains(line.getActorName()) && text.contains(line.getMessage()));
			// Each tap moves to the next line; the last one closes the story.
			play.tap(dialog.findViewById(R.id.dialogueButton));
		}
		assertTrue(play.waitUntil(() -> play.showing().equals("StageView"), 3000));
	}

	/** The stage map's achievement button sends message 6. */
	@Test
	public void achievementsListAllTwentyWithTheirStateAndClose() {
		TribeTDActivity father = toStageMap();
		assertTrue(play.waitUntil(() -> play.showing().endsWith("GameDramaDialogueView"), 5000));
		// Back closes the story opened on reaching the map.
		play.back();
		assertTrue(play.waitUntil(() -> play.showing().equals("StageView"), 3000));
		// Achievement 0 is finished by this one call, while achievement 1 shows a progress of 1
		// out of its AC_POINT.
		father.doAchievementPoint(0);
		father.doAchievementPoint(1);
		StageView map = (StageView) play.currentView();

		play.tap(map.achievementButton.getRect().centerX(), map.achievementButton.getRect().centerY());
		assertTrue(play.waitUntil(() -> play.showing().endsWith("AchievementView"), 3000));
		List<View> messages = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message);
		// One message per achievement, 20 in all.
		assertEquals(20, messages.size());
		String done = father.getString(R.string.ac_finish);
		assertTrue(text(messages.get(0)).endsWith(done));
		assertTrue(text(messages.get(1)).endsWith(father.getString(R.string.ac_progress, 1, GameData.AC_POINT[1])));
		assertTrue(text(messages.get(2)).endsWith(father.getString(R.string.ac_progress, 0, GameData.AC_POINT[2])));
		// The dialog's first image button closes it.
		play.tap(views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0).get(0));
		assertTrue(play.waitUntil(() -> play.showing().equals("StageView"), 3000));

		play.tap(map.achievementButton.getRect().centerX(), map.achievementButton.getRect().centerY());
		assertTrue(play.waitUntil(() -> play.showing().endsWith("AchievementView"), 3000));
		play.back();
		assertTrue(play.waitUntil(() -> play.showing().equals("StageView"), 3000));
	}

	/** A monster takes the last life: GameView sends message 10. */
	@Test
	public void loseOffersAgainAndTheMapAndKeepsProgress() {
		TribeTDActivity father = play.welcome();
		// A copy, because the array itself would change along with the game.
		int[] stars = father.getStageStars().clone();
		int target = father.getTargetStage(), shown = father.getStageViewStage();
		GameViewLayout battle = play.battle(0, 0);

		// A population below zero takes the last life and ends the battle in a loss.
		battle.gameView.setGamePopulation(-1);
		assertTrue(play.waitUntil(() -> play.showing().endsWith("LoseView"), 5000));
		play.back();
		play.waitMs(200);
		assertTrue("back does not close it", play.showing().endsWith("LoseView"));
		play.tap(button(R.drawable.lose_again_button));
		// A new layout whose GameView has faded in, not the old battle.
		assertTrue(play.waitUntil(() -> play.currentView() instanceof GameViewLayout && play.currentView() != battle
				&& Play.fadedIn(((GameViewLayout) play.currentView()).gameView), 15000));
		GameView again = ((GameViewLayout) play.currentView()).gameView;
		assertNotSame(battle.gameView, again);
		assertEquals(1, again.getGameStatus());
		// Lives start again at GameData.GAME_LIFE[0].
		assertEquals(GameData.GAME_LIFE[0], GameView.getGamePopulation());

		again.setGamePopulation(-1);
		assertTrue(play.waitUntil(() -> play.showing().endsWith("LoseView"), 5000));
		play.tap(button(R.drawable.lose_contiune_button));
		assertTrue(play.waitUntil(() -> play.currentView() instanceof StageView, 15000));
		// Losing twice leaves stars, target and shown stage as they were.
		assertArrayEquals(stars, father.getStageStars());
		assertEquals(target, father.getTargetStage());
		assertEquals(shown, father.getStageViewStage());
		for (boolean[] pass : father.getDareIsPass()) {
			// No pass flag is set by losing.
			assertArrayEquals(new boolean[3], pass);
		}
	}

	/** From the welcome screen of a new game, the continue button leads to the stage map. */
	private TribeTDActivity toStageMap() {
		TribeTDActivity father = play.welcome();
		Rect r = ((WelcomeView) play.currentView()).buttons[1].getRect();
		play.tap(r.centerX(), r.centerY());
		assertTrue(play.waitUntil(() -> play.currentView() instanceof StageView, 5000));
		return father;
	}

	/** The top dialog's image button with this background. */
	private static WS_ImageButton button(int background) {
		for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0)) {
			// Robolectric's shadow tells which resource the background drawable was made from.
			if (shadowOf(v.getBackground()).getCreatedFromResId() == background) {
				return (WS_ImageButton) v;
			}
		}
		throw new AssertionError("no button " + background);
	}

	/** The views under root with this id, in order; id 0 gives the image buttons. */
	private static List<View> views(View root, int id) {
		List<View> found = new ArrayList<View>();
		// Id 0 matches image buttons rather than views whose id is 0.
		if (id == 0 ? root instanceof WS_ImageButton : root.getId() == id) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				// Depth first, so views come in the order they sit in the tree.
				found.addAll(views(((ViewGroup) root).getChildAt(i), id));
			}
		}
		return found;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
