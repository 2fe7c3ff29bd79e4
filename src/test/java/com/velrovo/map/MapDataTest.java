package com.velrovo.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import com.velrovo.Play;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.view.GameView;
import com.velrovo.view.GameViewLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The stage maps, searched with the game's own path-finding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN, shadows = Play.Surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapDataTest {
	Play play = new Play();

	@After
	public void tearDown() {
		play.stop();
	}

	/**
	 * A battle's GameView, built as the loading screen and message 8 build it, searches each
	 * stage's grid at that stage's size. A spawn walled off from the capital would also make
	 * GameView's obstacle placement loop for ever.
	 */
	@Test
	public void everySpawnReachesTheFirstExit() {
		TribeTDActivity father = play.start();
		BitmapManager.loadGameResources(father.getResources(), 0, 0);
		GameView gv = new GameViewLayout(father, 0, 0).gameView;
		for (int stage = 0; stage < 12; stage++) {
			gv.setMapRows(MapData.mapData[stage].length);
			gv.setMapCols(MapData.mapData[stage][0].length);
			for (int[] spawn : MapData.SOURCE_MOUCH[stage]) {
				int[][] path = gv.DijkstraAStar(MapData.mapData[stage], spawn, MapData.TARGET[stage][0]);
				assertNotNull("stage " + stage + " spawn " + spawn[0] + "," + spawn[1], path);
				assertArrayEquals(MapData.TARGET[stage][0], path[path.length - 1]);
			}
		}
	}
}
