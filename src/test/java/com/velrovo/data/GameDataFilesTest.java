/*
 * Parses the shipped XML assets with the app's SAX parse services and checks that each tower,
 * monster, soldier and dialogue record the game indexes by number is present where expected. Two
 * tests feed small inline XML instead, to check entity text and a malformed number. One more walks
 * the static wave table in GameData.
 */
package com.velrovo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped data files, read through the app's own AssetManager as TribeTDActivity reads them. */
@RunWith(RobolectricTestRunner.class)
public class GameDataFilesTest {
	/**
	 * The array index is the tower type the test checks against.
	 */
	private static final String[] TOWER_FILES = { "arrowTowerData.xml", "soldierTowerData.xml",
			"magicTowerData.xml", "gunTowerData.xml", "bucketTowerData.xml", "minesTowerData.xml",
			"cityTowerData.xml" };

	/**
	 * The stream goes straight to a parse service.
	 */
	private InputStream open(String name) throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getResources().getAssets();
		return assets.open(name);
	}

	/**
	 * Looks up by the record's level field, not list position, so file order does not matter; null
	 * on a miss, which the caller reports with file and level.
	 */
	private static TowerData level(List<TowerData> list, int level) {
		for (TowerData td : list) {
			if (td.getLevel() == level) {
				return td;
			}
		}
		return null;
	}

	@Test
	public void everyTowerLevelAndHighSkillIsThere() throws Exception {
		for (int type = 0; type < TOWER_FILES.length; type++) {
			List<TowerData> list = new TowerSaxParseService().getTowerDataList(open(TOWER_FILES[type]));
			// Types 4 and 6 must have level 0 only; every other type levels 0 to 4.
			int levels = type == 4 || type == 6 ? 1 : 5;
			for (int l = 0; l < levels; l++) {
				TowerData td = level(list, l);
				assertNotNull(TOWER_FILES[type] + " level " + l, td);
				// Levels 0 to 2 carry no skills; levels 3 and 4 carry two, or three for type 1, so
				// the soldier file at level 3 must list 3.
				int skills = l < 3 ? 0 : type == 1 ? 3 : 2;
				assertEquals(TOWER_FILES[type] + " level " + l, skills, td.getSkillList().size());
				for (int s = 0; s < skills; s++) {
					SkillDataList<SkillData> skill = td.getSkillList().get(s);
					// The skill at position s must have type s and exactly three levels numbered
					// 0, 1 and 2, each with a positive upgrade price.
					assertEquals(s, skill.getSkillType());
					assertNotNull(skill.getSkillName());
					assertEquals(3, skill.size());
					for (int k = 0; k < 3; k++) {
						assertEquals(k, skill.get(k).getSkillLevel());
						assertTrue(skill.get(k).getUpGradePriceValue() > 0);
					}
				}
			}
		}
	}

	@Test
	public void everyMonsterAndSoldierTypeIsThere() throws Exception {
		List<ActorData> monsters = new ActorSaxParseService().getActorDataList(open("monterData.xml"));
		assertEquals(35, monsters.size());
		for (int t = 0; t < 35; t++) {
			ActorData m = monsters.get(t);
			assertEquals(t, m.getType());
			assertTrue(m.getLifeValue() > 0);
			// Remote attack must be true for types 11, 24, 29 and 33 and false for every other
			// type.
			assertEquals("monster " + t, t == 11 || t == 24 || t == 29 || t == 33, m.isRemoteAttack());
		}
		List<ActorData> soldiers = new ActorSaxParseService().getActorDataList(open("soldierData.xml"));
		assertEquals(9, soldiers.size());
		for (int t = 0; t < 9; t++) {
			assertEquals(t, soldiers.get(t).getType());
		}
	}

	@Test
	public void twelveDialogueSegmentsInStageOrder() throws Exception {
		List<DialogueData> dialogues = new DialogueDataSaxParseService().getDialogueDataList(open("DialogueData.xml"));
		// The list position must equal the segment id, with no segment empty.
		assertEquals(12, dialogues.size());
		for (int stage = 0; stage < 12; stage++) {
			assertEquals(stage, dialogues.get(stage).getSegmentID());
			assertTrue(dialogues.get(stage).getSegments().size() > 0);
			for (DialogueData.Segment line : dialogues.get(stage).getSegments()) {
				assertNotNull(line.getActorName());
				assertNotNull(line.getMessage());
			}
		}
	}

	@Test
	public void aDialogueLineKeepsTheTextAroundAnEntity() throws Exception {
		// A SAX parser may hand the text around an entity over in several characters() calls, so
		// this checks that the message joins all of them.
		String xml = "<DialogueDatas><Segment id=\"0\"><Dialogue actor=\"0\" name=\"Chief\">Wolves &amp; goblins</Dialogue></Segment></DialogueDatas>";
		List<DialogueData> dialogues = new DialogueDataSaxParseService().getDialogueDataList(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals("Wolves & goblins", dialogues.get(0).getSegments().get(0).getMessage());
	}

	/** WaveRunThread reads each row as type, count, delay and interval. */
	@Test
	public void everyWaveRowGivesTypeCountDelayAndInterval() {
		for (int[][][][] stages : GameData.WaveData) {
			for (int[][][] waves : stages) {
				for (int[][] rows : waves) {
					for (int[] row : rows) {
						// Every row must have exactly four numbers, in the order the comment above
						// the test gives.
						assertEquals(4, row.length);
					}
				}
			}
		}
	}

	@Test
	public void aBrokenNumberSurfacesAsAnException() throws Exception {
		// The price holds a letter, so it is not a number.
		String xml = "<towers><level id=\"0\"><name>Arrow</name><buildPriceValue>7O</buildPriceValue></level></towers>";
		try {
			new TowerSaxParseService().getTowerDataList(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			// Reached only if parsing returns; an exception other than NumberFormatException also
			// fails the test.
			fail("a broken number must not parse");
		} catch (NumberFormatException expected) {
		}
	}
}
