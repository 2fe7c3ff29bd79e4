/*
 * Plays battles and menu screens through the Play harness under Robolectric, tapping fixed screen
 * points and pressing the back key as a player would, then checks the results through GameView,
 * its layout, the shown dialog and the activity. Most tests start with battle(), which also keeps
 * the activity so that later checks can read its stars, stages and difficulty. The helpers add
 * monsters straight to the battle's monster list, tap map cells and skill buttons, and find
 * dialogs through ShadowDialog's latest dialog. Several tests set a state directly, such as the
 * wave number, the spawn count or the lives, and then wait with a timeout for the battle's threads
 * to react.
 */
package com.velrovo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.velrovo.Play;
import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.GameData;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.psskill.DestroyAll;
import com.velrovo.model.psskill.MeteorShower;
import com.velrovo.model.psskill.PsSkill;
import com.velrovo.model.psskill.ThunderStruck;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.model.tower.SoldierTower;
import com.velrovo.model.tower.Tower;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The battle's jobs played as a player would: skills, soldiers, the attribute bar, tips, pause, win, and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleFlowJobsTest {
	/**
	 * JUnit 4 builds a new instance for each test method, so every test gets its own harness.
	 */
	Play play = new Play();
	/**
	 * Set by battle() or play.start(), and null until one of them has run.
	 */
	TribeTDActivity activity;

	@After
	public void tearDown() {
		// Runs after every test, failed ones included, and ends whatever battle() or start()
		// began.
		play.stop();
	}

	/** Starts a battle as StageInfoView's start button does, skipping the logo and the menus. */
	GameView battle(int stage, int difficulty) {
		// Stage is zero-based and difficulty 0 is normal, 1 hard and 2 hell, so battle(5, 1) is
		// stage 6 on hard.
		GameView gv = play.battle(stage, difficulty).gameView;
		activity = (TribeTDActivity) play.activity();
		return gv;
	}

	/** Taps the middle of a map cell (the battle opens at zoom 1, not panned). */
	void tapCell(int col, int row) {
		// Map cells are 72 x 54 px, so cell (4, 4) is tapped at (324, 243); this matches the
		// screen only while the map is unzoomed and unpanned.
		play.tap(col * 72 + 36, row * 54 + 27);
	}

	/** The first free cell of a row from a column on. */
	int freeCol(GameView gv, int row, int col) {
		// currNotIn is indexed [row][col] and 0 marks a free cell; a row with no free cell from
		// col onward runs off the array and throws.
		while (gv.currNotIn[row][col] != 0) {
			col++;
		}
		return col;
	}

	Monter addMonster(GameView gv) {
		// Putting it on the battle's own list puts it in play without calling a wave, so towers,
		// soldiers and skills can reach it.
		Monter monster = new Monter(gv, 0);
		gv.getMonters().add(monster);
		return monster;
	}

	/**
	 * A monster of the stage's first wave, once it has walked into the open part of the screen
	 * (another is sent if the capital kills one on its way).
	 */
	Monter monsterOnScreen(GameView gv) {
		// Up to three monsters are tried; if each dies before it is seen in the box, the test
		// fails with the AssertionError below.
		for (int tries = 0; tries < 3; tries++) {
			// The type comes from the first entry of the first wave for the current difficulty and
			// stage.
			Monter monster = new Monter(gv, GameData.WaveData[gv.getDifficulty()][gv.getCurrStage()][0][0][0]);
			gv.getMonters().add(monster);
			// The box keeps the monster clear of the points the tests tap elsewhere: the skill
			// column at x 27, the bottom bar near y 440 and the pause button. The wait's result is
			// not checked, so a monster still alive after 10 s is returned wherever it stands.
			play.waitUntil(() -> monster.isDead() || monster.getX() > 100 && monster.getX() < 600
					&& monster.getY() > 80 && monster.getY() < 330, 10000);
			if (!monster.isDead()) {
				return monster;
			}
		}
		throw new AssertionError("no monster reached the screen");
	}

	void tapMonster(Monter monster) {
		// The monster's x and y are the top-left of its image, so adding half the image size taps
		// its middle.
		play.tap(monster.getX() + monster.getBitmapWidth() / 2, monster.getY() + monster.getBitmapHeight() / 2);
	}

	void tapSkill(int i) {
		// Skill buttons sit in a column at x 27, the first centred at y 155 and each next one 56
		// px lower, so i = 3 taps (27, 323).
		play.tap(27, 155 + 56 * i);
	}

	boolean hasSkill(GameView gv, Class<? extends PsSkill> kind) {
		// isInstance also matches subclasses of the given kind.
		for (PsSkill skill : gv.getPsSkills()) {
			if (kind.isInstance(skill)) {
				return true;
			}
		}
		return false;
	}

	Dialog dialog() {
		// This is the dialog built most recently, shown or not, so a closed dialog still comes
		// back here.
		return ShadowDialog.getLatestDialog();
	}

	boolean showing(Class<? extends Dialog> kind) {
		// isInstance is false for null, which keeps isShowing from being called when no dialog
		// exists yet.
		return kind.isInstance(dialog()) && dialog().isShowing();
	}

	/** The last wave has been called and has spawned, as WaveRunThread leaves it. */
	void lastWaveSpawned(GameView gv) {
		// Setting the wave number alone is not enough: winNeedsEveryWaveCalledSpawnedAndKilled
		// shows that a win also needs monterCount at 0 and no monster left on the list.
		gv.setWaveNum(gv.getWaveCount());
		gv.waveRunThread.monterCount = 0;
	}

	/** Beside the path, with the cell east of it free for the soldiers' rally point. */
	void buildSoldierTower(GameView gv) {
		int col = 1;
		// Both col and col + 1 on row 3 must be free; the second cell is the one the soldiers
		// rally on.
		while (gv.currNotIn[3][col] != 0 || gv.currNotIn[3][col + 1] != 0) {
			col++;
		}
		// This bottom-bar point selects the soldier tower, so the next cell tap builds one there.
		play.tap(304, 440);
		tapCell(col, 3);
	}

	@Test
	public void soldierTowerSoldiersKillAMonsterForGold() throws Exception {
		GameView gv = battle(0, 0);
		buildSoldierTower(gv);
		boolean built = false;
		for (Tower tower : gv.getTowers()) {
			built |= tower instanceof SoldierTower;
		}
		assertTrue(built);
		// The soldiers appear some time after the tower is built, so the test waits for them
		// before sending the monster.
		assertTrue(play.waitUntil(() -> gv.getSoldiers().size() > 0, 5000));
		int gold = GameView.getGameMoney();
		Monter monster = addMonster(gv);
		assertTrue(play.waitUntil(monster::isDead, 15000));
		// Dying before column 5 shows it was stopped near the spawn. The gold check is "at least"
		// because other income may arrive during the wait, and lives still at 10 mean nothing
		// leaked.
		assertTrue(monster.getCol() < 5);
		assertTrue(GameView.getGameMoney() >= gold + 4);
		assertEquals(10, GameView.getGamePopulation());
	}

	@Test
	public void reinforcementsCalledOnTheMapKillAMonsterForGold() throws Exception {
		GameView gv = battle(0, 0);
		// Stage 0 has the meteor and the thunder locked: their buttons select nothing.
		tapSkill(0);
		tapCell(4, 4);
		// The locked meteor button stays out of cooldown and leaves no MeteorShower behind.
		assertFalse(gv.gameViewLayout.psSkillButtons.get(0).isCooling());
		assertFalse(hasSkill(gv, MeteorShower.class));
		tapSkill(1);
		tapCell(freeCol(gv, 4, 2), 4);
		// One call of reinforcements puts three soldiers on the map.
		assertEquals(3, gv.getSoldiers().size());
		assertTrue(gv.gameViewLayout.psSkillButtons.get(1).isCooling());
		int gold = GameView.getGameMoney();
		Monter monster = addMonster(gv);
		assertTrue(play.waitUntil(monster::isDead, 15000));
		assertTrue(monster.getCol() < 5);
		assertTrue(GameView.getGameMoney() >= gold + 4);
		assertEquals(10, GameView.getGamePopulation());
	}

	@Test
	public void bisonWarriorsCleaveByTheirCleaveLevel() throws Exception {
		GameView gv = battle(0, 0);
		buildSoldierTower(gv);
		SoldierTower tower = (SoldierTower) gv.getTowers().get(gv.getTowers().size() - 1);
		// Level 4 with Cleave learned and Fury not.
		tower.setLevel(4);
		tower.skillLevel[1] = 1;
		assertTrue(play.waitUntil(() -> tower.getSoldiers().size() > 0, 5000));
		// The soldiers find their target but strike only when told.
		gv.actorSpriteFrameThread.isGameOn = false;
		Monter monster = addMonster(gv);
		assertTrue(play.waitUntil(() -> attacker(tower) != null, 15000));
		Soldier soldier = attacker(tower);
		int life = monster.getLifeValue();
		soldier.doAttack(monster);
		// Half the roll at Cleave's first level.
		assertTrue(life - monster.getLifeValue() >= soldier.getMinAttackValue() / 2);
	}

	static Soldier attacker(SoldierTower tower) {
		for (Soldier soldier : tower.getSoldiers()) {
			if (soldier.isAttack()) {
				return soldier;
			}
		}
		return null;
	}

	/** Stage 6 on hard, whose waves bring giant bats. */
	@Test
	public void huntersLetGoOfABatThatHasLeftTheMap() throws Exception {
		GameView gv = battle(5, 1);
		Monter bat = new Monter(gv, 10);
		gv.getMonters().add(bat);
		// The soldier is placed on the bat's own position so that it targets the bat at once.
		gv.addSoldier(6, bat.getX(), bat.getY());
		Soldier hunter = gv.getSoldiers().get(0);
		assertTrue(play.waitUntil(hunter::isAttack, 5000));
		// As when it reaches the capital.
		gv.getMonters().remove(bat);
		assertTrue(play.waitUntil(() -> !hunter.isAttack(), 3000));
	}

	@Test
	public void meteorShowerFallsOnceUnlockedOnStage4() throws Exception {
		GameView gv = battle(3, 1);
		// On stage 4 on hard the third button is still locked, while the meteor in the first slot
		// can be used.
		assertTrue(gv.gameViewLayout.psSkillButtons.get(2).isLock());
		tapSkill(0);
		tapCell(5, 4);
		assertTrue(gv.gameViewLayout.psSkillButtons.get(0).isCooling());
		// One tap on the meteor leaves four skill objects, and the loop checks that all of them
		// are MeteorShower.
		assertTrue(play.waitUntil(() -> gv.getPsSkills().size() == 4, 5000));
		for (PsSkill skill : gv.getPsSkills()) {
			assertTrue(skill instanceof MeteorShower);
		}
	}

	@Test
	public void thunderHurtsAMonsterOnceUnlockedOnStage6() throws Exception {
		GameView gv = battle(5, 1);
		Monter monster = monsterOnScreen(gv);
		int life = monster.getLifeValue();
		tapSkill(2);
		tapMonster(monster);
		assertTrue(gv.gameViewLayout.psSkillButtons.get(2).isCooling());
		assertTrue(hasSkill(gv, ThunderStruck.class));
		// The thunder may kill the monster outright, so death also counts as the hit.
		assertTrue(play.waitUntil(() -> monster.getLifeValue() < life || monster.isDead(), 5000));
	}

	@Test
	public void destroyAllKillsEveryMonsterForGold() throws Exception {
		GameView gv = battle(0, 0);
		Monter[] monsters = { addMonster(gv), addMonster(gv), addMonster(gv) };
		int gold = GameView.getGameMoney();
		tapSkill(3);
		tapCell(5, 4);
		assertTrue(gv.gameViewLayout.psSkillButtons.get(3).isCooling());
		assertTrue(play.waitUntil(() -> hasSkill(gv, DestroyAll.class), 3000));
		assertTrue(play.waitUntil(() -> monsters[0].isDead() && monsters[1].isDead() && monsters[2].isDead(), 10000));
		// Three kills give at least 12 gold, 4 for each monster as in the soldier tests.
		assertTrue(GameView.getGameMoney() >= gold + 12);
	}

	@Test
	public void aTapOnAMonsterShowsItsAttributeBarOverTheControlsAndATapOnTheGroundHidesIt() throws Exception {
		GameView gv = battle(0, 0);
		Monter monster = monsterOnScreen(gv);
		// (70, 445) lies on the bottom control strip, where the monster's attribute bar is drawn
		// while the monster is selected.
		int strip = play.screenshot().getPixel(70, 445);
		tapMonster(monster);
		assertTrue(monster.isSelect());
		assertTrue(play.waitUntil(() -> play.screenshot().getPixel(70, 445) != strip, 2000));
		// A free cell holds no tower, so this tap lands on bare ground.
		tapCell(freeCol(gv, 1, 5), 1);
		assertFalse(monster.isSelect());
		assertTrue(play.waitUntil(() -> play.screenshot().getPixel(70, 445) == strip, 2000));
	}

	@Test
	public void towerUnlockTipsOpenTheNextStageAndCloseIntoTheBattle() throws Exception {
		GameView gv = battle(1, 0);
		assertTrue(play.waitUntil(() -> showing(TowerUnLockTipView.class), 5000));
		// Status 100 holds the battle while the unlock tips are shown.
		assertEquals(100, gv.getGameStatus());
		TowerUnLockTipView tips = (TowerUnLockTipView) dialog();
		// Stage 2 raises the first four towers one level each.
		assertEquals(4, gv.getTowerUnLockTipDatas().size());
		// The back key leaves the tips open.
		play.back();
		assertTrue(tips.isShowing());
		for (int i = 1; i < 4; i++) {
			// (316, 350) steps to the next tip; three taps show the titles of tips 1, 2 and 3 in
			// turn.
			play.tap(316, 350);
			assertEquals(gv.getTowerUnLockTipDatas().get(i).getTitleString(), tips.titleTextView.getText().toString());
		}
		// (399, 350) closes the tips, and the status returns to 1, the running battle.
		play.tap(399, 350);
		assertTrue(play.waitUntil(() -> !tips.isShowing(), 5000));
		assertEquals(1, gv.getGameStatus());
	}

	@Test
	public void pauseContinuesByButtonAndBackKey() throws Exception {
		GameView gv = battle(0, 0);
		play.back();
		assertTrue(play.waitUntil(() -> showing(PauseView.class), 3000));
		// Status 2 is the pause; a second back key resumes with status 1.
		assertEquals(2, gv.getGameStatus());
		play.back();
		assertTrue(play.waitUntil(() -> !dialog().isShowing(), 3000));
		assertEquals(1, gv.getGameStatus());
		// (768, 31) is the pause button at the top right, and (132, 40) is the pause view's
		// continue button.
		play.tap(768, 31);
		assertTrue(play.waitUntil(() -> showing(PauseView.class), 3000));
		play.tap(132, 40);
		assertTrue(play.waitUntil(() -> !dialog().isShowing(), 3000));
		assertEquals(1, gv.getGameStatus());
	}

	@Test
	public void pauseAgainReplaysTheStage() throws Exception {
		battle(2, 1);
		// The old layout is kept so that the wait can see it replaced by the replay.
		GameViewLayout old = (GameViewLayout) play.currentView();
		play.tap(768, 31);
		assertTrue(play.waitUntil(() -> showing(PauseView.class), 3000));
		play.tap(398, 40);
		assertTrue(play.waitUntil(() -> play.currentView() != old, 10000));
		assertEquals(2, ((GameViewLayout) play.currentView()).gameView.getCurrStage());
	}

	@Test
	public void pauseExitGoesToTheStageMap() throws Exception {
		battle(0, 0);
		play.tap(768, 31);
		assertTrue(play.waitUntil(() -> showing(PauseView.class), 3000));
		play.tap(664, 40);
		assertTrue(play.waitUntil(() -> play.currentView() instanceof StageView, 10000));
	}

	@Test
	public void winningGivesStarsAndOpensAndSavesTheNextStage() throws Exception {
		GameView gv = battle(0, 0);
		lastWaveSpawned(gv);
		assertTrue(play.waitUntil(() -> showing(WinView.class), 5000));
		// Full lives on normal give three stars, open stage 1 and mark stage 0 passed on normal in
		// getDareIsPass.
		assertEquals(3, activity.getStageStars()[0]);
		assertEquals(1, activity.getTargetStage());
		assertTrue(activity.getDareIsPass()[0][0]);
		// The back key leaves the win view open.
		play.back();
		assertTrue(showing(WinView.class));
		play.stop();
		// A fresh start reads the saved progress, so the stars and the opened stage must have been
		// saved.
		activity = play.start();
		assertEquals(3, activity.getStageStars()[0]);
		assertEquals(1, activity.getTargetStage());
	}

	@Test
	public void winNextShowsTheMapWithTheNewStage() throws Exception {
		GameView gv = battle(0, 0);
		lastWaveSpawned(gv);
		assertTrue(play.waitUntil(() -> showing(WinView.class), 5000));
		play.tap(395, 255);
		assertTrue(play.waitUntil(() -> play.currentView() instanceof StageView, 10000));
		assertTrue(play.waitUntil(() -> activity.getStageViewStage() == 1, 10000));
	}

	@Test
	public void winAgainReplaysTheStage() throws Exception {
		GameView gv = battle(0, 0);
		lastWaveSpawned(gv);
		assertTrue(play.waitUntil(() -> showing(WinView.class), 5000));
		play.tap(395, 340);
		assertTrue(play.waitUntil(() -> play.currentView() instanceof GameViewLayout
				&& ((GameViewLayout) play.currentView()).gameView != gv, 10000));
		assertEquals(0, ((GameViewLayout) play.currentView()).gameView.getCurrStage());
	}

	@Test
	public void winNeedsEveryWaveCalledSpawnedAndKilled() throws Exception {
		GameView gv = battle(0, 0);
		// With the spawn count at 0 and the wave one short of the last, the live monster must not
		// bring a win.
		gv.waveRunThread.monterCount = 0;
		gv.setWaveNum(gv.getWaveCount() - 1);
		Monter monster = addMonster(gv);
		play.waitMs(300);
		assertEquals(1, gv.getGameStatus());
		// Every wave is called now, but the monster still on the list keeps the battle running.
		gv.setWaveNum(gv.getWaveCount());
		play.waitMs(300);
		assertEquals(1, gv.getGameStatus());
		gv.getMonters().remove(monster);
		assertTrue(play.waitUntil(() -> showing(WinView.class), 5000));
		// Status 5 marks the win.
		assertEquals(5, gv.getGameStatus());
	}

	@Test
	public void losingNeedsLivesBelowZero() throws Exception {
		GameView gv = battle(0, 0);
		Monter monster = monsterOnScreen(gv);
		// Selecting the monster makes its bar drawn when the lose view opens; the screenshot after
		// the loss must still render.
		tapMonster(monster);
		// Zero lives only shows the Danger toast, and the battle goes on at status 1.
		gv.setGamePopulation(0);
		play.waitMs(200);
		assertEquals(1, gv.getGameStatus());
		assertEquals(activity.getString(R.string.Danger), ShadowToast.getTextOfLatestToast());
		gv.setGamePopulation(-1);
		assertTrue(play.waitUntil(() -> showing(LoseView.class), 5000));
		// Status 3 marks the loss.
		assertEquals(3, gv.getGameStatus());
		// The selected monster's bar is no longer drawn from the freed battle bitmaps.
		assertTrue(monster.isSelect());
		play.screenshot();
	}

	@Test
	public void starsOnNormalFollowTheLivesLeftAndNeverDrop() throws Exception {
		GameView gv = battle(0, 0);
		// Building a WinView records the result: lives 4, 5, 8 and 10 give 0, 1, 2 and 3 stars,
		// and a later win with 5 lives keeps the 3.
		int[] lives = { 4, 5, 8, 10, 5 };
		int[] stars = { 0, 1, 2, 3, 3 };
		for (int i = 0; i < lives.length; i++) {
			gv.setGamePopulation(lives[i]);
			new WinView(gv);
			assertEquals(stars[i], activity.getStageStars()[0]);
		}
	}

	@Test
	public void hardAndHellAddOneStarOnTheirFirstClearAndOpenNoStage() throws Exception {
		GameView gv = battle(0, 1);
		new WinView(gv);
		// Winning hard twice still leaves a single star, since only the first clear adds one.
		new WinView(gv);
		assertEquals(1, activity.getStageStars()[0]);
		assertTrue(activity.getDareIsPass()[0][1]);
		activity.setDifficulty(2);
		new WinView(gv);
		assertEquals(2, activity.getStageStars()[0]);
		// Target stage stays 0, so neither hard nor hell opens the next stage.
		assertEquals(0, activity.getTargetStage());
	}

	@Test
	public void onlyTheNewestStageOpensTheNextAndTheLastOpensNone() throws Exception {
		GameView gv = battle(0, 0);
		// Stage 0 is won while stage 2 is already the target, so the target does not move; winning
		// stage 11, the last, opens nothing more.
		activity.setTargetStage(2);
		new WinView(gv);
		assertEquals(2, activity.getTargetStage());
		activity.setCurrentStage(11);
		activity.setTargetStage(11);
		new WinView(gv);
		assertEquals(11, activity.getTargetStage());
	}

	@Test
	public void backKeyOnTheMenuScreens() throws Exception {
		activity = play.start();
		assertTrue(play.waitUntil(() -> play.currentView() instanceof WelcomeView, 8000));
		play.waitMs(1500);
		play.back();
		// On the welcome screen the back key opens a dialog, and a second back key closes it.
		assertTrue(dialog().isShowing());
		play.back();
		assertFalse(dialog().isShowing());
		// These two taps lead to the drama dialogue; its back key closes it, and a further back
		// key leaves the welcome screen in place.
		play.tap(650, 265);
		play.tap(273, 295);
		assertTrue(play.waitUntil(() -> showing(GameDramaDialogueView.class), 8000));
		play.back();
		assertTrue(play.waitUntil(() -> !dialog().isShowing(), 3000));
		play.waitMs(500);
		play.back();
		assertTrue(play.currentView() instanceof WelcomeView);
		play.waitMs(1500);
		// From the stage map, (100, 450) opens the skill view, (200, 450) the achievements and
		// (106, 270) the stage info, and the back key closes each one.
		play.tap(650, 345);
		assertTrue(play.waitUntil(() -> play.currentView() instanceof StageView, 5000));
		play.waitMs(1500);
		play.tap(100, 450);
		assertTrue(play.waitUntil(() -> showing(PsSkillView.class), 5000));
		play.back();
		assertTrue(play.waitUntil(() -> !dialog().isShowing(), 3000));
		play.tap(200, 450);
		assertTrue(play.waitUntil(() -> showing(AchievementView.class), 5000));
		play.back();
		assertTrue(play.waitUntil(() -> !dialog().isShowing(), 3000));
		play.tap(106, 270);
		assertTrue(play.waitUntil(() -> showing(StageInfoView.class), 5000));
		play.back();
		assertTrue(play.waitUntil(() -> !dialog().isShowing(), 5000));
		play.tap(106, 270);
		assertTrue(play.waitUntil(() -> showing(StageInfoView.class), 5000));
		// (620, 395) starts the stage; the back key then stops the stage music, and TeachView
		// stays shown after a further back key.
		play.tap(620, 395);
		play.waitMs(100);
		play.back();
		play.waitMs(300);
		assertFalse(activity.getStageSound().isPlaying());
		assertTrue(play.waitUntil(() -> play.currentView() instanceof TeachView, 5000));
		play.back();
		play.waitMs(100);
		assertTrue(play.currentView() instanceof TeachView);
	}
}
