package com.velrovo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.velrovo.Play;
import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.TowerHighSkillButton;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.ArrowTower;
import com.velrovo.model.tower.BucketTower;
import com.velrovo.model.tower.CityTower;
import com.velrovo.model.tower.GunTower;
import com.velrovo.model.tower.MagicTower;
import com.velrovo.model.tower.MinesTower;
import com.velrovo.model.tower.SoldierTower;
import com.velrovo.model.tower.Tower;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The battle's building jobs on the first stage, played through taps on the real screen: the six
 * tower kinds, the tower and capital panels, the wave countdown and early call, and moving the map.
 * Stage 0's map is 12 x 10 cells of 72 x 54 px shown at zoom 1 from the top-left corner, so cell
 * (col, row) is on screen at (col * 72, row * 54); the spawn is (0, 4) and the capital's cell (9, 5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleBuildJobsTest {
	private static final Class<?>[] KINDS = { ArrowTower.class, SoldierTower.class, MagicTower.class,
			GunTower.class, BucketTower.class, MinesTower.class };

	private final Play play = new Play();
	private GameViewLayout gvl;
	private GameView gv;

	@After
	public void tearDown() {
		play.stop();
		TribeTDActivity.getPsSkillStudy()[0][0] = false;
	}

	/** From the logo straight to stage 0's battle, by the loader's own path: first load, then the game. */
	private void battle() {
		gvl = play.battle(0, 0);
		gv = gvl.gameView;
		// The capital's gold and wood every five seconds would blur the sums: its check thread
		// stands still, as when paused.
		gv.spriteCheckThread.isGameOn = false;
	}

	private void tap(View v) {
		play.waitMs(20);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		play.tap(at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
	}

	private void tapCell(int col, int row) {
		play.tap(col * 72 + 36, row * 54 + 27);
	}

	/** A free cell in rows 1-2, away from the monsters' way, from column col on. */
	private int[] freeCell(int col) {
		for (;; col++) {
			for (int row = 1; row <= 2; row++) {
				if (gv.currNotIn[row][col] == 0) {
					return new int[] { col, row };
				}
			}
		}
	}

	private Tower towerAt(int col, int row) {
		for (Tower t : gv.getTowers()) {
			if (t.getCol() == col && t.getRow() == row && !(t instanceof CityTower)) {
				return t;
			}
		}
		return null;
	}

	private Tower build(int kind, int[] cell) {
		tap(gvl.towerButtons.get(kind));
		tapCell(cell[0], cell[1]);
		return towerAt(cell[0], cell[1]);
	}

	/** Taps the tower until its panel opens (a tower takes a moment to build). */
	private void openPanel(Tower t) {
		assertTrue(play.waitUntil(() -> {
			tapCell(t.getCol(), t.getRow());
			return gvl.towerMsgLayout.isShown() && gvl.selTower == t;
		}, 5000));
	}

	@Test
	public void buildsEachOfTheSixTowerKinds() throws Exception {
		battle();
		gv.setGameMoney(1000);
		int[] cell = { 0, 0 };
		for (int kind = 0; kind < 6; kind++) {
			cell = freeCell(cell[0] + 1);
			int money = GameView.getGameMoney(), wood = GameView.getGameWood();
			Tower t = build(kind, cell);
			assertSame(KINDS[kind], t.getClass());
			assertEquals(money - GameViewLayout.towerBuildPrice[kind][0], GameView.getGameMoney());
			assertEquals(wood - GameViewLayout.towerBuildWood[kind][0], GameView.getGameWood());
			// Every kind but the mine blocks its cell.
			assertEquals(kind == 5 ? 0 : -1, gv.currNotIn[cell[1]][cell[0]]);
		}
	}

	@Test
	public void buildingIsRefusedWhereItCutsTheWayOrOnTheCapitalsCell() throws Exception {
		battle();
		int money = GameView.getGameMoney();
		// (1, 4) is the spawn's only way out.
		assertNull(build(0, new int[] { 1, 4 }));
		assertEquals(0, gv.currNotIn[4][1]);
		assertNull(build(3, new int[] { 9, 5 }));
		assertEquals(money, GameView.getGameMoney());
		// A mine does not block, so it may lie there.
		assertSame(MinesTower.class, build(5, new int[] { 1, 4 }).getClass());
	}

	@Test
	public void towerPanelUpgradesTakesEitherHighBranchLearnsSkillsAndSells() throws Exception {
		battle();
		gv.setGameMoney(1000);
		Tower mine = build(5, freeCell(1));
		openPanel(mine);
		assertEquals("Mine", gvl.towerTitle.getText().toString());
		tap(gvl.updateButton);
		tap(gvl.updateButton);
		assertEquals(2, mine.getLevel());
		assertFalse(gvl.updateButton.isShown());
		tap(gvl.towerHighUpdateButtons[0]);
		assertEquals(3, mine.getLevel());
		tap(gvl.towerHighSkillButtons[0]);
		tap(gvl.towerHighSkillButtons[1]);
		tap(gvl.towerHighSkillButtons[1]);
		assertEquals(1, mine.skillLevel[0]);
		assertEquals(2, mine.skillLevel[1]);
		// 40 + 30 + 45 to level 2, 90 for level 3, then skills for 40, 60 and 90.
		assertEquals(1000 - 395, GameView.getGameMoney());
		// Gold for the first skill's next level alone greys the second button only.
		gv.setGameMoney(GameViewLayout.skillBuildPrice[5][0][0][1]);
		play.waitMs(50);
		assertFalse(greyed(gvl.towerHighSkillButtons[0]));
		assertTrue(greyed(gvl.towerHighSkillButtons[1]));
		gv.setGameMoney(1000 - 395);

		tap(gvl.sellButton);
		assertFalse(gv.getTowers().contains(mine));
		assertFalse(gvl.towerMsgLayout.isShown());
		assertEquals(1000 - 395 + (int) (395 * 0.7f), GameView.getGameMoney());

		Tower other = build(5, freeCell(mine.getCol() + 1));
		openPanel(other);
		tap(gvl.updateButton);
		tap(gvl.updateButton);
		tap(gvl.towerHighUpdateButtons[1]);
		assertEquals(4, other.getLevel());
		assertEquals("Spirit Stone Mine", gvl.towerTitle.getText().toString());
		assertTrue(gvl.towerHighSkillButtons[0].isShown());
	}

	/** Whether the skill button's last level marker is drawn grey. */
	private static boolean greyed(TowerHighSkillButton button) {
		ColorMatrix matrix = new ColorMatrix();
		((ColorMatrixColorFilter) button.getChildAt(3).getBackground().getColorFilter()).getColorMatrix(matrix);
		return Arrays.equals(button.BT_DARK_SELECTED, matrix.getArray());
	}

	@Test
	public void upgradeShowsItsCostAndNeedsTheMoneyAndTheStagesGrade() throws Exception {
		battle();
		Tower arrow = build(0, freeCell(1));
		Tower mine = build(5, freeCell(arrow.getCol() + 1));
		String cost = gv.getResources().getString(R.string.updateConditions);
		// Arrows may not be upgraded on the first stage: the button is locked and no cost is shown.
		openPanel(arrow);
		assertTrue(gvl.updateButton.isLock());
		assertFalse(gvl.towerMessage.getText().toString().contains(cost));
		tap(gvl.updateButton);
		assertEquals(0, arrow.getLevel());

		int price = GameViewLayout.towerBuildPrice[5][1];
		gv.setGameMoney(price - 1);
		openPanel(mine);
		String message = gvl.towerMessage.getText().toString();
		assertTrue(message.contains(cost) && message.contains(" " + price));
		play.waitMs(50);
		assertFalse(gvl.updateButton.isEnabled());
		tap(gvl.updateButton);
		assertEquals(0, mine.getLevel());
		gv.setGameMoney(price);
		play.waitMs(50);
		assertTrue(gvl.updateButton.isEnabled());
		tap(gvl.updateButton);
		assertEquals(1, mine.getLevel());
		assertEquals(0, GameView.getGameMoney());
	}

	@Test
	public void saleFreesTheCellAndRefundsNinetyPercentOfAnArrowTowerOnceLearned() throws Exception {
		battle();
		TribeTDActivity.getPsSkillStudy()[0][0] = true;
		int[] cell = freeCell(1);
		int money = GameView.getGameMoney(), wood = GameView.getGameWood();
		Tower arrow = build(0, cell);
		openPanel(arrow);
		tap(gvl.sellButton);
		assertEquals(money - 70 + 63, GameView.getGameMoney());
		assertEquals(wood - 20 + 18, GameView.getGameWood());
		assertEquals(0, gv.currNotIn[cell[1]][cell[0]]);
		assertSame(GunTower.class, build(3, cell).getClass());
	}

	@Test
	public void capitalPanelBuysItsFourUpgrades() throws Exception {
		battle();
		CityTower city = gv.cityTower;
		gv.setGameMoney(99);
		tapCell(9, 5);
		assertTrue(gvl.cityTowerMsgLayout.isShown());
		play.waitMs(50);
		View[] buttons = { gvl.findViewById(R.id.cityResourcesUpdateButton),
				gvl.findViewById(R.id.cityAttackUpdateButton), gvl.findViewById(R.id.cityRangeUpdateButton),
				gvl.findViewById(R.id.cityPopulationUpdateButton) };
		assertFalse(buttons[0].isEnabled());

		gv.setGameMoney(400);
		play.waitMs(50);
		int min = city.getMinAttackValue(), range = city.getAttackRangeValue();
		int population = GameView.getGamePopulation(), total = GameView.getTempGamePopulation();
		for (View b : buttons) {
			tap(b);
		}
		assertEquals(0, GameView.getGameMoney());
		assertEquals(2, city.skillLevel[0]);
		assertEquals(min + min / 2, city.getMinAttackValue());
		assertEquals(range + 20, city.getAttackRangeValue());
		assertEquals(population + 5, GameView.getGamePopulation());
		assertEquals(total + 5, GameView.getTempGamePopulation());
		// Each upgrade costs more the next time.
		assertEquals(200f, city.skillUpdateMoney[0][0], 0);
		assertEquals(150f, city.skillUpdateMoney[1][0], 0);
	}

	@Test
	public void countdownRunsAndStartsTheWaveWithSixtyGold() throws Exception {
		battle();
		assertTrue(play.waitUntil(() -> gv.nextWaveCountdown < 119
				&& gvl.gameTimeTextMsg.getText().toString().contains("00：01：5"), 10000));
		int money = GameView.getGameMoney();
		gv.nextWaveCountdown = 1;
		assertTrue(play.waitUntil(() -> gv.getWaveNum() == 1, 10000));
		assertTrue(gv.isWaveStrating());
		assertEquals(money + 60, GameView.getGameMoney());
		String enemiesLeft = gv.getResources().getString(R.string.remainEnemyCount);
		assertTrue(play.waitUntil(() -> gvl.gameTimeTextMsg.getText().toString().startsWith(enemiesLeft), 10000));
	}

	@Test
	public void newWaveButtonCallsTheWaveEarlyForTheSecondsLeft() throws Exception {
		battle();
		int money = GameView.getGameMoney(), start = gv.nextWaveCountdown;
		// Just after a tick, so that the tap comes well before the next one.
		assertTrue(play.waitUntil(() -> gv.nextWaveCountdown < start, 10000));
		int left = gv.nextWaveCountdown;
		tap(gvl.newWaveButton);
		assertEquals(1, gv.getWaveNum());
		assertTrue(gv.isWaveStrating());
		assertEquals(money + left, GameView.getGameMoney());
		// Not again while the wave is on.
		tap(gvl.newWaveButton);
		assertEquals(1, gv.getWaveNum());
		assertEquals(money + left, GameView.getGameMoney());
	}

	@Test
	public void dragPansTheMapToItsEdgesAndPinchZooms() throws Exception {
		battle();
		play.drag(400, 300, 250, 100);
		// The map's right edge reaches the screen's, and its bottom edge the top of the bottom bar.
		assertEquals(800 - 864, gv.offsetX, 0);
		assertEquals(480 - 540 - BitmapManager.gameBottomBarBitmap.getHeight(), gv.offsetY, 0);
		play.waitMs(100);
		tapCell(9, 5);
		assertFalse(gvl.cityTowerMsgLayout.isShown());
		play.tap(9 * 72 + 36 + gv.offsetX, 5 * 54 + 27 + gv.offsetY);
		assertTrue(gvl.cityTowerMsgLayout.isShown());

		play.pinch(400, 240, 300, 150);
		assertEquals(800f / 864, gv.getRate(), 1e-4);
		play.pinch(400, 240, 150, 400);
		assertEquals(1f, gv.getRate(), 0);
	}

	@Test
	public void minesBoostTheAttackAndRangeOfATowerNearThemWhateverTowerFollowsThemUntilTheyBlowUp() throws Exception {
		battle();
		gv.setGameMoney(1000);
		int c = 1;
		while (gv.currNotIn[1][c] + gv.currNotIn[2][c] + gv.currNotIn[1][c + 1] + gv.currNotIn[2][c + 1] != 0) {
			c++;
		}
		// In the tower list each mine has another tower after it.
		Tower drum = build(5, new int[] { c, 1 });
		Tower arrow = build(0, new int[] { c + 1, 1 });
		Tower stone = build(5, new int[] { c, 2 });
		build(3, new int[] { c + 1, 2 });
		drum.setLevel(3);
		drum.skillLevel[1] = 1;
		stone.setLevel(4);
		stone.skillLevel[0] = 1;
		arrow.checkUseSpecialSkill();
		assertEquals(1, arrow.getAddAttackLevel());
		assertEquals(1, arrow.getAddRangeLevel());
		// Mines that have blown up boost no more.
		drum.attack();
		stone.attack();
		arrow.checkUseSpecialSkill();
		assertEquals(0, arrow.getAddAttackLevel());
		assertEquals(0, arrow.getAddRangeLevel());
	}

	@Test
	public void aimedShotThatFellDueOnAnEmptyFieldFiresAtTheNextMonster() throws Exception {
		battle();
		// Far from the spawn, out of the arrows' reach.
		Tower arrow = build(0, freeCell(8));
		arrow.setLevel(4);
		arrow.skillLevel[0] = 1;
		// The skill's 20 seconds, counted as the check thread does.
		for (int i = 0; i < 20; i++) {
			arrow.checkUseSpecialSkill();
		}
		Monter monster = new Monter(gv, 0);
		gv.getMonters().add(monster);
		for (int i = 0; i < 20; i++) {
			arrow.checkUseSpecialSkill();
		}
		assertTrue(play.waitUntil(monster::isDead, 3000));
	}

	@Test
	public void magicTowerTurnedLeftIsDrawnAtTheMapsZoom() throws Exception {
		battle();
		Tower magic = build(2, freeCell(1));
		openPanel(magic);
		play.pinch(400, 240, 300, 150);
		float rate = gv.getRate();
		assertTrue(rate < 1);
		List<Float> scales = new ArrayList<Float>();
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				float[] m = new float[9];
				getMatrix().getValues(m);
				scales.add(Math.abs(m[Matrix.MSCALE_X]));
				super.drawBitmap(bitmap, left, top, paint);
			}
		};
		// As the screen draws the map.
		canvas.scale(rate, rate);
		magic.setAttackDir(1);
		magic.drawSelf(canvas, 0, 0, new Paint());
		assertEquals(2, scales.size());
		for (float scale : scales) {
			assertEquals(rate, scale, 1e-4);
		}
	}
}
