package com.velrovo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velrovo.Play;
import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.map.MapData;
import com.velrovo.model.bullet.GunBullet;
import com.velrovo.model.bullet.SmallLightBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.monter.RemoteMonter;
import com.velrovo.model.tower.ArrowTower;
import com.velrovo.model.tower.GunTower;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;
import com.velrovo.view.GameViewLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The sprites and their threads, watched through a battle entered and played as a player does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteThreadsTest {
	Play play = new Play();

	@After
	public void tearDown() {
		play.stop();
	}

	/** Stage 6 on hard: its orc scouts outlast the capital's arrows, and no unlock tips show. */
	@Test
	public void monsterWalksToTheExitAndCostsALifeAndPauseHoldsIt() {
		GameViewLayout layout = play.battle(6, 1);
		GameView gv = layout.gameView;
		int population = GameView.getGamePopulation();
		play.tap(layout.newWaveButton);
		assertTrue(play.waitUntil(() -> !gv.getMonters().isEmpty(), 5000));
		Monter monster = gv.getMonters().get(0);
		float x0 = monster.getX(), y0 = monster.getY();
		assertTrue("walks", play.waitUntil(() -> monster.getX() != x0 || monster.getY() != y0, 5000));

		play.tap(layout.findViewById(R.id.gamePauseButton));
		assertTrue(play.waitUntil(() -> play.showing().endsWith("PauseView"), 3000));
		play.waitMs(100);
		float x = monster.getX(), y = monster.getY();
		play.waitMs(1500);
		assertEquals("held", x, monster.getX(), 0);
		assertEquals("held", y, monster.getY(), 0);

		play.back();
		// The first to reach an exit may be another of the wave, from a nearer spawn.
		Set<Monter> seen = new HashSet<Monter>();
		assertTrue(play.waitUntil(() -> {
			seen.addAll(gv.getMonters());
			return leaked(gv, seen) != null;
		}, 20000));
		Monter leaked = leaked(gv, seen);
		boolean atExit = false;
		for (int[] target : MapData.TARGET[6]) {
			atExit |= target[0] == leaked.getCol() && target[1] == leaked.getRow();
		}
		assertTrue(atExit);
		// Others of the wave may leak at the same time.
		assertTrue(population - GameView.getGamePopulation() >= leaked.getHarmValue());
	}

	/** A monster of the wave that has left the map alive. */
	private static Monter leaked(GameView gv, Set<Monter> seen) {
		for (Monter m : seen) {
			if (!m.isDead() && !gv.getMonters().contains(m)) {
				return m;
			}
		}
		return null;
	}

	/** The first stage on normal, as a new player plays it: an arrow tower beside the spawn. */
	@Test
	public void towerShootsAMonsterInRangeWhichDiesAndDropsGold() {
		GameViewLayout layout = play.battle(0, 0);
		GameView gv = layout.gameView;
		int[] cell = null;
		for (int[] c : new int[][] { { 3, 1 }, { 5, 1 }, { 3, 2 }, { 5, 2 } }) {
			if (cell == null && gv.currNotIn[c[0]][c[1]] == 0) {
				cell = c;
			}
		}
		int money = GameView.getGameMoney();
		play.tap(layout.towerButtons.get(0));
		play.tap(cell[1] * 72 + 36, cell[0] * 54 + 27);
		Tower tower = gv.getTowers().get(gv.getTowers().size() - 1);
		assertTrue(tower instanceof ArrowTower);
		assertEquals(money - GameViewLayout.towerBuildPrice[0][0], GameView.getGameMoney());

		play.tap(layout.newWaveButton);
		int before = GameView.getGameMoney();
		assertTrue(play.waitUntil(() -> dead(gv) != null, 15000));
		Monter monster = dead(gv);
		// Meanwhile the capital may have paid its 5 gold every 5 s.
		assertEquals(0, (GameView.getGameMoney() - before - monster.getDropMoneyValue()) % 5);
		float dx = monster.getX() + monster.getBitmapWidth() / 2 - (cell[1] * 72 + 36);
		float dy = monster.getY() + monster.getBitmapHeight() / 2 - (cell[0] * 54 + 27);
		assertTrue("killed in the tower's range", Math.hypot(dx, dy) <= tower.getAttackRangeValue() + 72);
	}

	/**
	 * Stage 1 on normal, paused: two monsters side by side 15 px from where a cannon shell bursts
	 * take the same splash, and a bolt that crosses both hits one of them.
	 */
	@Test
	public void shellSplashesBothAlikeAndABoltHitsOneOfTwoMonstersSideBySide() {
		GameViewLayout layout = play.battle(0, 0);
		GameView gv = layout.gameView;
		// Paused, the threads hold: only the calls below move the shots and hurt the monsters.
		play.tap(layout.findViewById(R.id.gamePauseButton));
		assertTrue(play.waitUntil(() -> play.showing().endsWith("PauseView"), 3000));
		GunTower tower = new GunTower(gv, 2, 3);
		tower.setAttackValue(30);
		Monter target = new Monter(gv, 0);
		Monter[] pair = { new Monter(gv, 0), new Monter(gv, 0) };
		for (Monter m : pair) {
			m.setX(target.getX() + 15);
			m.setY(target.getY());
			gv.getMonters().add(m);
		}
		GunBullet shell = new GunBullet(gv, tower, target);
		for (int i = 0; i < 100; i++) {
			shell.move();
		}
		assertTrue(pair[0].getLifeValue() < 45);
		assertEquals(pair[0].getLifeValue(), pair[1].getLifeValue());

		// Drawing goes on while paused and sets the monsters' rects.
		play.waitMs(200);
		SmallLightBullet bolt = new SmallLightBullet(gv, tower, 0, 5);
		bolt.getRect().set(pair[0].getRect());
		int life = pair[0].getLifeValue();
		bolt.move();
		assertEquals(1, (pair[0].getLifeValue() < life ? 1 : 0) + (pair[1].getLifeValue() < life ? 1 : 0));
	}

	/**
	 * Stage 12 on normal, where the Demon Lord splits as it dies: walled in, it waits for a way;
	 * a second confusion lasts as long as the first; its child goes on from the cell it died on.
	 */
	@Test
	public void monsterWaitsWalledInIsConfusedAlikeTwiceAndItsSplitGoesOnWhereItDied() {
		GameView gv = play.battle(11, 0).gameView;
		Monter monster = new RemoteMonter(gv, 33);
		int[][] open = gv.currNotIn;
		gv.currNotIn = new int[open.length][open[0].length];
		for (int[] row : gv.currNotIn) {
			Arrays.fill(row, 1);
		}
		monster.move();
		assertEquals(0, monster.getMoveStatus());
		gv.currNotIn = open;
		monster.move();
		assertEquals(1, monster.getMoveStatus());

		for (int time = 0; time < 2; time++) {
			monster.setDisorder(true);
			for (int tick = 0; tick < 4; tick++) {
				monster.checkAddHurt();
			}
			assertTrue(monster.isDisorder());
			monster.checkAddHurt();
			assertFalse(monster.isDisorder());
		}

		int col = monster.getCol(), row = monster.getRow();
		gv.getMonters().add(monster);
		assertTrue(play.waitUntil(() -> monster.getCol() != col || monster.getRow() != row, 10000));
		monster.setDead();
		Monter child = gv.getMonters().get(gv.getMonters().size() - 1);
		assertEquals(34, child.getType());
		assertEquals(monster.getCol(), child.getCol());
		assertEquals(monster.getRow(), child.getRow());
	}

	private static Monter dead(GameView gv) {
		for (Monter m : gv.getMonters()) {
			if (m.isDead()) {
				return m;
			}
		}
		return null;
	}
}
