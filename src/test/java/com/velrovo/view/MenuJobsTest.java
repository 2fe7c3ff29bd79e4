/*
 * Plays the game's menus through Robolectric as a player would, tapping screen points through Play
 * and waiting on conditions before each check. A test typically starts the game with welcome(),
 * may write progress with wonFirstStage and SaveUtil.saveGameStatus, and moves to the stage map
 * with map(). Dialogs are found as ShadowDialog's latest dialog, and private parts of screens are
 * read through field(). Saved state is checked by changing a field in memory, reloading with
 * SaveUtil and seeing the saved value return. father is replaced on each start, and tearDown stops
 * Play after every test, including tests that stop and restart mid-way.
 */
package com.velrovo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrovo.Play;
import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_Button;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.SaveUtil;

import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu jobs a player does, from the logo to the stage map and its dialogs, played through Play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own Play.
	 */
	Play play = new Play();
	/**
	 * Set by each play.start(), so after a restart the helpers and lambdas read the new activity.
	 */
	TribeTDActivity father;

	@After
	public void tearDown() {
		// Runs after every test so the next one starts from a new game.
		play.stop();
	}

	void waitFor(BooleanSupplier condition) {
		// On timeout the assertion message is play.showing(), so the failure tells which screen
		// and windows were up.
		assertTrue(play.showing(), play.waitUntil(condition, 20000));
	}

	/** Starts the game and waits through the logo and the loading screen for the welcome screen's switches. */
	WelcomeView welcome() {
		father = play.start();
		// The view alone is not enough: the switch's rect stays empty until the welcome screen has
		// placed its buttons, and a tap aimed at an empty rect would miss.
		waitFor(() -> play.currentView() instanceof WelcomeView
				&& !((WelcomeView) play.currentView()).gameSoundButton.getRect().isEmpty());
		return (WelcomeView) play.currentView();
	}

	/** Continue on the welcome screen, then waits until the map's buttons are drawn. */
	StageView map() {
		// buttons[1] is continue, the same button ScreensTest.toStageMap taps.
		tap(((WelcomeView) play.currentView()).buttons[1]);
		// A non-empty rect on achievementButton shows the map has placed its buttons, so later
		// taps on them get real coordinates.
		waitFor(() -> play.currentView() instanceof StageView
				&& !((StageView) play.currentView()).achievementButton.getRect().isEmpty());
		return (StageView) play.currentView();
	}

	/** Progress as a player leaves it after winning the first stage with the given stars. */
	void wonFirstStage(int stars) {
		father.setNewGame(false);
		father.getStageStars()[0] = stars;
		// The first of stage 0's three pass flags; ScreensTest compares each row with a
		// boolean[3].
		father.getDareIsPass()[0][0] = true;
		father.setTargetStage(1);
		// Written to the save file, so a restart or SaveUtil.loadingGameStatus sees this progress
		// and not only the fields in memory.
		SaveUtil.saveGameStatus(father);
	}

	void tap(WO_Button button) {
		Rect r = button.getRect();
		// Drawn buttons keep their rect in the coordinates play.tap takes, so the rect's centre is
		// tapped directly.
		play.tap(r.centerX(), r.centerY());
	}

	void tap(View v) {
		int[] at = new int[2];
		// getLocationInWindow is relative to the view's own window, so the frame from Play.frame
		// is added to reach screen coordinates, which lets the same helper tap buttons inside
		// dialogs.
		v.getLocationInWindow(at);
		Rect f = Play.frame(v.getRootView());
		// For example a 100 by 40 button at 20,300 in a window framed at 50,80 is tapped at
		// 50+20+50 = 120 and 80+300+20 = 400.
		play.tap(f.left + at[0] + v.getWidth() / 2, f.top + at[1] + v.getHeight() / 2);
	}

	Dialog dialog() {
		// The most recently created dialog, which may already be dismissed; shown() checks both
		// its type and isShowing.
		return ShadowDialog.getLatestDialog();
	}

	boolean shown(Class<?> c) {
		return c.isInstance(dialog()) && dialog().isShowing();
	}

	/** A field of a private part of a screen. */
	static Object field(Object o, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not its superclasses.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// Turns a reflection failure into a test failure without a throws clause on every
			// caller.
			throw new AssertionError(e);
		}
	}

	/** A dialog's image buttons, in the order it adds them. */
	static List<WS_ImageButton> buttons(ViewGroup layout) {
		List<WS_ImageButton> list = new ArrayList<WS_ImageButton>();
		// Only direct children are looked at and other children are skipped, so index 1 is the
		// second image button whatever views lie between.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof WS_ImageButton) {
				list.add((WS_ImageButton) layout.getChildAt(i));
			}
		}
		return list;
	}

	/** The two switches as gameConfig.ytl holds them: music, effects. */
	boolean[] savedSound() throws Exception {
		// The stream closes at the end of the try even if a read fails.
		try (ObjectInputStream in = new ObjectInputStream(father.openFileInput("gameConfig.ytl"))) {
			return new boolean[] { in.readBoolean(), in.readBoolean() };
		}
	}

	@Test
	public void logoThenLoadingThenWelcomeWithMusic() {
		// Starts without welcome() so the logo can be seen before it passes.
		father = play.start();
		assertTrue(play.currentView() instanceof LogoView);
		// The loading screen arrives as a popup over the logo before the welcome screen replaces
		// both.
		waitFor(() -> play.showing().equals("LogoView + popup"));
		waitFor(() -> play.currentView() instanceof WelcomeView);
		waitFor(() -> play.showing().equals("WelcomeView"));
		waitFor(() -> father.getWelcomeSound().isPlaying());
	}

	@Test
	public void newGameAsksThenResetsProgress() {
		welcome();
		wonFirstStage(3);
		father.setBuySkillPoint(4);
		SaveUtil.saveGameStatus(father);

		// buttons[0] is new game, which asks before it resets anything.
		tap(((WelcomeView) play.currentView()).buttons[0]);
		AlertDialog ask = (AlertDialog) dialog();
		assertTrue(ask.isShowing());
		tap(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(ask.isShowing());
		// Declining keeps the three stars written by wonFirstStage(3).
		assertEquals(3, father.getStageStars()[0]);

		tap(((WelcomeView) play.currentView()).buttons[0]);
		tap(((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		waitFor(() -> play.currentView() instanceof StageView);
		// The saved progress is reset too; bought points are kept.
		father.getStageStars()[0] = 3;
		// The stars were put back to 3 in memory, so the 0 read here has to come from the file.
		SaveUtil.loadingGameStatus(father);
		assertEquals(0, father.getStageStars()[0]);
		assertEquals(0, father.getTargetStage());
		assertFalse(father.getDareIsPass()[0][0]);
		assertEquals(4, father.getBuySkillPoint());
		// A new game opens with the story of the first stage.
		waitFor(() -> shown(GameDramaDialogueView.class));
	}

	@Test
	public void continueShowsTheSavedProgressAfterARestart() {
		welcome();
		wonFirstStage(2);
		// The stage shown on the map is saved too, so the restart has to restore it.
		father.setStageViewStage(1);
		SaveUtil.saveGameStatus(father);
		// The next welcome() starts a new activity, which knows this progress only from the save
		// file.
		play.stop();

		welcome();
		StageView map = map();
		assertEquals(2, father.getStageStars()[0]);
		assertEquals(1, father.getStageViewStage());
		assertFalse(map.buttons[1].getRect().isEmpty());
		// Stage 1 opens after stage 0 is won, but stage 2 does not, so its button has no rect.
		assertTrue(map.buttons[2].getRect().isEmpty());
		// Gives any dialog that would open on arrival time to appear; showing() must still name
		// only the map.
		play.waitMs(300);
		assertEquals("StageView", play.showing());
	}

	@Test
	public void helpAndTheExitQuestionOnTheWelcomeScreen() {
		WelcomeView welcome = welcome();
		// buttons[2] is help; its message carries the text 1.0.
		tap(welcome.buttons[2]);
		AlertDialog help = (AlertDialog) dialog();
		assertTrue(help.isShowing());
		assertTrue(((TextView) help.findViewById(android.R.id.message)).getText().toString().contains("1.0"));
		play.back();
		assertFalse(help.isShowing());

		// With no dialog open, back on the welcome screen asks whether to leave.
		play.back();
		AlertDialog exit = (AlertDialog) dialog();
		assertTrue(exit.isShowing());
		assertEquals(father.getString(R.string.exit_message),
				((TextView) exit.findViewById(android.R.id.message)).getText().toString());
		tap(exit.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(exit.isShowing());
		// Declining keeps the same welcome view instead of building a new one.
		assertSame(welcome, play.currentView());
	}

	@Test
	public void soundSwitchesAreRememberedAfterARestart() throws Exception {
		WelcomeView welcome = welcome();
		// A monster was killed before, and the first stage's story told.
		father.getAchievementPoint()[0] = 0;
		father.setNewGame(false);
		// Turning music off stops the welcome music and writes gameConfig.ytl at once.
		tap(welcome.bgSoundButton);
		assertFalse(father.isGameBgSound());
		assertFalse(father.getWelcomeSound().isPlaying());
		assertFalse(savedSound()[0]);

		StageView map = map();
		// The effects switch on the map is written to the second boolean of the same file.
		tap(map.gameSoundButton);
		assertFalse(father.isGameSound());
		assertFalse(savedSound()[1]);

		tap(map.buttons[0]);
		waitFor(() -> shown(StageInfoView.class));
		tap(((StageInfoView) dialog()).startButton);
		waitFor(() -> play.currentView() instanceof GameViewLayout);
		// Gives the battle layout time to size itself before its buttons are located in the
		// window.
		play.waitMs(300);
		// In battle the switches are ordinary views, so tap(View) is used; both switches come back
		// on.
		tap(father.findViewById(R.id.gameMediaButton));
		tap(father.findViewById(R.id.gameSoundButton));
		assertTrue(father.isGameSound());
		assertTrue(father.isGameBgSound());
		play.stop();

		// The restarted game reads both switches from gameConfig.ytl.
		welcome();
		assertTrue(father.isGameSound());
		assertTrue(father.isGameBgSound());
	}

	@Test
	public void theMapRevealsTheRouteToANewStageTellsItsStoryPansAndZooms() {
		welcome();
		wonFirstStage(2);
		StageView map = map();
		// After stage 0 is won the map tells the story whose text includes wolves follow.
		waitFor(() -> shown(GameDramaDialogueView.class));
		assertTrue(((TextView) dialog().findViewById(R.id.dialogueMessage)).getText().toString()
				.contains("wolves follow"));
		// The map moves its shown stage to 1 and saves it; setting it back to 0 and reloading
		// shows it came from the file.
		waitFor(() -> father.getStageViewStage() == 1 && !map.buttons[1].getRect().isEmpty());
		father.setStageViewStage(0);
		SaveUtil.loadingGameStatus(father);
		assertEquals(1, father.getStageViewStage());
		// Two taps go through both story lines; after the last one the dialog closes.
		tap(dialog().findViewById(R.id.dialogueButton));
		tap(dialog().findViewById(R.id.dialogueButton));
		assertFalse(dialog().isShowing());

		int x = map.buttons[0].getRect().left;
		play.drag(600, 240, 500, 240);
		// Dragging 100 pixels left sets offsetX to -100.
		assertEquals(-100, map.offsetX, 1);
		// Buttons move on a later frame, hence the wait, with one pixel allowed for rounding.
		waitFor(() -> map.buttons[0].getRect().left <= x - 99);
		// The map cannot be dragged past its edges or zoomed out of the screen.
		play.drag(200, 240, 700, 240);
		// From -100, a 500-pixel drag right would give 400, but offsetX stops at 0.
		assertEquals(0, map.offsetX, 0);
		play.drag(700, 240, 100, 240);
		// A 600-pixel drag left reaches the other edge, where the map's right side meets the
		// 800-pixel screen: offsetX is 800 minus the map image's width.
		assertEquals(800 - BitmapManager.stageBgBitmap.getWidth(), map.offsetX, 1);
		play.pinch(400, 240, 300, 100);
		// After the pinch, rate still scales the map to cover at least 800 by 480.
		assertTrue(BitmapManager.stageBgBitmap.getWidth() * map.rate >= 800
				&& BitmapManager.stageBgBitmap.getHeight() * map.rate >= 480);
	}

	@Test
	public void stageInfoLocksHardAndHellBelowThreeStarsAndTheFirstBattleStartsWithTheTutorial() {
		welcome();
		wonFirstStage(2);
		// Stage 1 gets three stars while stage 0 keeps two, so one stage locks the harder levels
		// and the other allows them.
		father.getStageStars()[1] = 3;
		father.getDareIsPass()[1][0] = true;
		father.setTargetStage(2);
		father.setStageViewStage(2);
		StageView map = map();

		tap(map.buttons[0]);
		waitFor(() -> shown(StageInfoView.class));
		StageInfoView info = (StageInfoView) dialog();
		int stars = 0;
		for (ImageView star : info.starImageViews) {
			// A star counts as lit when its background shares a constant state with the lit star
			// drawable; stage 0 has 2.
			if (star.getBackground().getConstantState() == father.getDrawable(R.drawable.stage_star).getConstantState()) {
				stars++;
			}
		}
		assertEquals(2, stars);
		// Image button 1 chooses Hard; with two stars the choice stays at 0 and a toast is shown.
		tap(buttons(info.layout).get(1));
		assertEquals(0, info.diffSelectID);
		assertNotNull(ShadowToast.getLatestToast());
		// Button 4 closes the dialog and the map leaves stage selection.
		tap(buttons(info.layout).get(4));
		waitFor(() -> !info.isShowing() && !map.isSelectStage());

		tap(map.buttons[1]);
		// dialog() != info keeps the closed dialog, still the latest until a new one exists, from
		// passing the wait.
		waitFor(() -> shown(StageInfoView.class) && dialog() != info);
		StageInfoView info2 = (StageInfoView) dialog();
		// Stage 1 has three stars, so button 2, Hell, is accepted.
		tap(buttons(info2.layout).get(2));
		assertEquals("Hell", info2.diffTitleTextView.getText().toString());
		// No monster killed yet: the tutorial comes first.
		tap(info2.startButton);
		waitFor(() -> play.currentView() instanceof TeachView);
		TeachView teach = (TeachView) play.currentView();
		// Pages 1 to 6 each become visible after a tap; the pause lets each change finish.
		for (int page = 1; page < 7; page++) {
			tap(teach.continueButton);
			assertEquals(View.VISIBLE, teach.teachLayout[page].getVisibility());
			play.waitMs(400);
		}
		// The seventh tap ends the tutorial and starts the battle.
		tap(teach.continueButton);
		waitFor(() -> play.currentView() instanceof GameViewLayout);
		assertEquals(1, father.getCurrentStage());
		// Difficulty 2 is Hell, as chosen above.
		assertEquals(2, father.getDifficulty());
	}

	@Test
	public void passiveSkillsAreLearnedWithPointsSavedAndReset() {
		welcome();
		wonFirstStage(3);
		father.setStageViewStage(1);
		father.getStageStars()[1] = 2;
		StageView map = map();
		tap(map.skillUpgradeButton);
		waitFor(() -> dialog() instanceof PsSkillView && dialog().isShowing());
		PsSkillView skills = (PsSkillView) dialog();
		// PsSkillView keeps its drawn view in a private field, so the skill grid and buttons are
		// reached by reflection.
		Object view = field(skills, "skillView");
		WO_Button[][] skill = (WO_Button[][]) field(view, "skillButton");
		waitFor(() -> !((WO_Button) field(view, "resetButton")).getRect().isEmpty());
		// 5 points: the first two arrow skills cost 2 each, the third costs 3.
		for (int j = 0; j < 3; j++) {
			tap(skill[0][j]);
			// The pause lets each tap be handled before the next one.
			play.waitMs(100);
		}
		// 5 - 2 - 2 leaves 1, too few for the third skill, which costs 3.
		assertEquals(1, field(view, "skillPoints"));
		tap((WO_Button) field(view, "saveButton"));
		// psSkillStudy is static on the activity class; saving sets [0][1] but not [0][2].
		assertTrue(TribeTDActivity.getPsSkillStudy()[0][1]);
		assertFalse(TribeTDActivity.getPsSkillStudy()[0][2]);
		// Image button 0 closes the skill dialog.
		tap(buttons(skills.layout).get(0));
		waitFor(() -> !skills.isShowing());
		// The map's badge counts what is left.
		waitFor(() -> field(map, "skillPoint").equals(1));
		// Cleared in memory and reloaded: the learned skill was saved.
		TribeTDActivity.getPsSkillStudy()[0][1] = false;
		SaveUtil.loadingGameStatus(father);
		assertTrue(TribeTDActivity.getPsSkillStudy()[0][1]);

		tap(map.skillUpgradeButton);
		waitFor(() -> dialog() != skills && dialog() instanceof PsSkillView && dialog().isShowing());
		Object view2 = field(dialog(), "skillView");
		waitFor(() -> !((WO_Button) field(view2, "resetButton")).getRect().isEmpty());
		tap((WO_Button) field(view2, "resetButton"));
		// Reset gives back all 5 points; after saving and reloading, skill [0][0] is unlearned.
		assertEquals(5, field(view2, "skillPoints"));
		tap((WO_Button) field(view2, "saveButton"));
		SaveUtil.loadingGameStatus(father);
		assertFalse(TribeTDActivity.getPsSkillStudy()[0][0]);
	}

	@Test
	public void reachingAnAchievementShowsItsToastAndTheScreenFromTheMap() {
		welcome();
		father.setNewGame(false);
		StageView map = map();
		// The toast carries the title of achievement 4 and has an image as its first child.
		father.doAchievementPoint(4);
		play.waitMs(100);
		Toast toast = ShadowToast.getLatestToast();
		assertTrue(ShadowToast.getTextOfLatestToast().contains(father.getResources().getStringArray(R.array.ac_title)[4]));
		assertTrue(((LinearLayout) toast.getView()).getChildAt(0) instanceof ImageView);
		// Set to 1 in memory, then reloaded: the file holds 0 for achievement 4.
		father.getAchievementPoint()[4] = 1;
		SaveUtil.loadingAchievement(father);
		assertEquals(0, father.getAchievementPoint()[4]);

		tap(map.achievementButton);
		// The map's achievement button opens AchievementView.
		waitFor(() -> shown(AchievementView.class));
	}
}
