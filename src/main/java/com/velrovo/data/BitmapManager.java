/*
 * Loads every menu and in-game image from Android resources into public static fields that the
 * rest of the game reads directly, and releases them again. The menu flow calls loadMenuResource
 * and later recycleMenuResources, and a play session calls loadGameResources with a stage index
 * and a `dif` index, then recycleGameResources. loadGameResources loads the stage map, the
 * monsters named in that stage's waves, the hero and tower sheets, the bullets and the HUD art.
 * Sprite sheets are split by cutBitmap into a flat frame array plus an index table. Many slots
 * hold the same Bitmap object as another slot, so recycling one slot affects both.
 */
package com.velrovo.data;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.control.self.WO_BitmapManager;

import java.util.ArrayList;
import java.util.List;

public class BitmapManager extends WO_BitmapManager{
	/**
	 * Static holders, one per image or image group; each stays null until its load method runs and
	 * is set back by the recycle methods, so readers must run after the matching load.
	 */
	public static Bitmap wvBgBitmap = null;
	public static Bitmap newButtonBitmap = null;
	public static Bitmap continueButtonBitmap = null;
	public static Bitmap helpButtonBitmap = null;
	public static Bitmap stageBgBitmap = null;
	public static Bitmap stageSignBitmap = null;
	/**
	 * Indexed [stage 0..11][variant 0..3]; loadStageIcon fills all 48 slots, naming each drawable
	 * by a two-digit stage and a one-digit variant, so stage 10 variant 2 is pass_stage_icon_102.
	 */
	public static Bitmap[][] passStageIconBitmap = new Bitmap[12][4];
	public static Bitmap skillUpgradeButtonBitmap = null;
	public static Bitmap achievementButtonBitmap = null;
	public static Bitmap goldButtonBitmap = null;
	public static Bitmap starBitmap = null;
	public static Bitmap unstarBitmap = null;
	public static Bitmap psSkillBgBitmap = null;	
	public static Bitmap psSkillStarTipBitmap = null;	
	/**
	 * One icon per skill 0..5 (arrow, soldier, magic, gun, meteor, reinforce), in the same order
	 * as the first index of psSkillButtonBitmap.
	 */
	public static Bitmap[] psSkillIconBitmap = new Bitmap[6];
	/**
	 * Indexed [skill 0..5][state 0..4]; row 1 state 3 holds the same object as row 1 state 0, not
	 * a separate image.
	 */
	public static Bitmap[][] psSkillButtonBitmap = new Bitmap[6][5];
	public static Bitmap psSkillBarBitmap = null;
	public static Bitmap psSkillStarBoxBitmap = null;
	public static Bitmap psSkillStarCountBoxBitmap = null;
	public static Bitmap psSkillCloseButtonBitmap = null;
	public static Bitmap psSkillResetButtonBitmap = null;
	public static Bitmap psSkillSaveButtonBitmap = null;
	/**
	 * Two images each, on at index 0 and off at index 1; both loaders assign them, and both
	 * recycle methods release them.
	 */
	public static Bitmap[] bgSoundButtonBitmap = new Bitmap[2];
	public static Bitmap[] gameSoundButtonBitmap = new Bitmap[2];
	/**
	 * Twelve tile slots; 9 and 10 are the same objects as 1 and 4, so only ten distinct tiles are
	 * decoded.
	 */
	public static Bitmap[] mapTileBitmaps = new Bitmap[12];
	public static Bitmap mapBitmap;
	/**
	 * Frame storage per hero sheet; cutBitmap puts 3x4 = 12 frames at indices 0..11 of rows 0..8,
	 * and row 9 is the very same array as row 3. Rows 10..19 and indices 12..23 are not filled
	 * here.
	 */
	public static Bitmap[][] hero = new Bitmap[20][24];
	/**
	 * Per-hero frame-index tables; loadGameResources replaces rows 0..8 with the 3x4 tables
	 * returned by cutBitmap, so the declared 4x4 shape only holds for rows it never touches.
	 */
	public static int[][][] heroAniList = new int[20][4][4];
	/**
	 * Frame storage per monster id 0..34; the 40 slots per row cover the largest sheet in
	 * monterData, 6 rows by 6 columns = 36 frames.
	 */
	public static Bitmap[][] monter = new Bitmap[35][40];
	/**
	 * Per-monster [row][column] tables of indices into monter[id]; each loaded id gets a fresh
	 * table sized by its monterData rows and columns, replacing the 10x10 default.
	 */
	public static int[][][] monsterAniList = new int[35][10][10];
	public static Bitmap[] towerBuildingBitmaps = new Bitmap[7];
	/**
	 * Indexed [tower type 0..6][level 0..4][frame 0..5]; each type fills a different number of
	 * levels and frames, and the rest stay null.
	 */
	public static Bitmap[][][] towerBitmaps = new Bitmap[7][5][6];
	/**
	 * Same [type][level][frame] layout as towerBitmaps, holding the separate animated frames only
	 * the arrow (0), magic (2) and home (6) types fill.
	 */
	public static Bitmap[][][] towerActorBitmaps = new Bitmap[7][5][6];
	public static Bitmap[] gunTowerAttackBitmap = new Bitmap[3];
	public static Bitmap lockBitmap = null;
	/**
	 * Indexed [type][level][frame] like the tower arrays; types 0, 2, 3 and 6 are filled, and many
	 * entries reuse another level's or type's objects.
	 */
	public static Bitmap[][][] bulletBitmaps = new Bitmap[7][5][15];
	/**
	 * Only column 0 of each row is filled; row 0 reuses the arrow bullet, so recycling either
	 * array also releases the other's image.
	 */
	public static Bitmap[][] monterBulletBitmaps = new Bitmap[4][10];
	public static Bitmap[][] soldierBulletBitmaps = new Bitmap[4][10];
	public static Bitmap aimIconBitmap = null;
	public static Bitmap smallLightBulletBitmap = null;
	public static Bitmap[] poisonExplodeBulletBitmaps = new Bitmap[5];
	public static Bitmap[][][] soldierBitmaps = new Bitmap[5][2][6];
	public static Bitmap priceBoxBitmap = null;
	public static Bitmap gameBottomBarBitmap = null;
	public static Bitmap attrBarBitmap = null;
	public static Bitmap attackIconBitmap = null;
	public static Bitmap speedIconBitmap = null;
	public static Bitmap rangeIconBitmap = null;
	public static Bitmap physicalDefenseIconBitmap = null;
	public static Bitmap magicDefenseIconBitmap = null;
	public static Bitmap missIconBitmap = null;
	public static Bitmap blowIconBitmap = null;
	public static Bitmap gameInfoBoxBitmap = null;
	public static Bitmap lifeIconBitmap = null;
	public static Bitmap moneyIconBitmap = null;
	public static Bitmap waveIconBitmap = null;
	public static Bitmap psSkillBoxBitmap = null;
	public static Bitmap psSkillLock = null;
	public static Bitmap psSkillUnLock = null;
	public static Bitmap[] psSkill = new Bitmap[4];
	public static Bitmap[] psSkillMove = new Bitmap[6];
	/**
	 * Indexed [effect][frame]; row 0 gets twelve frames and row 2 six, while rows 1 and 3 stay
	 * null after loading.
	 */
	public static Bitmap[][] psSkillFrameBitmap = new Bitmap[4][20];
	public static Bitmap newWaveBoxBitmap = null;
	public static Bitmap newWaveButtonBitmap = null;
	public static Bitmap pauseButtonBitmap = null;
	public static Bitmap[] waveTipButtonBitmap = new Bitmap[2];
	public static Bitmap[] magicCircleBitmap = new Bitmap[2];
	/**
	 * Seven rows with one to five frames each; row 4 shares its only frame with the gun bullet at
	 * bulletBitmaps[3][3][0].
	 */
	public static Bitmap[][] monterSkillBitmap = new Bitmap[7][6];

	
	/**
	 * Decodes all images the menu, stage-select and skill screens draw; every assignment replaces
	 * the previous static reference, so calling it again without recycleMenuResources leaves the
	 * earlier bitmaps to whatever else still holds them.
	 */
	public static void loadMenuResource(Resources res){		
		wvBgBitmap = readBitmap(res,R.drawable.wv_bg);
		newButtonBitmap = readBitmap(res,R.drawable.new_button);
		continueButtonBitmap = readBitmap(res,R.drawable.continue_button);
		helpButtonBitmap = readBitmap(res,R.drawable.help_button);
		stageBgBitmap = readBitmap(res,R.drawable.stage_bg);
		stageSignBitmap = readBitmap(res,R.drawable.stage_sign);
		// The 48 stage icons are loaded by a separate helper so this list stays readable; it only
		// assigns into passStageIconBitmap.
		loadStageIcon(res);
		skillUpgradeButtonBitmap = readBitmap(res,R.drawable.skill_upgrade_button);
		achievementButtonBitmap = readBitmap(res,R.drawable.achievement_button);
		goldButtonBitmap = readBitmap(res,R.drawable.gold_button);
		starBitmap = readBitmap(res,R.drawable.star);
		unstarBitmap = readBitmap(res,R.drawable.unstar);
		psSkillBgBitmap = readBitmap(res,R.drawable.ps_skill_bg);
		psSkillIconBitmap[0] = readBitmap(res,R.drawable.arrow_psskill_icon);
		psSkillIconBitmap[1] = readBitmap(res,R.drawable.soldier_psskill_icon);
		psSkillIconBitmap[2] = readBitmap(res,R.drawable.magic_psskill_icon);
		psSkillIconBitmap[3] = readBitmap(res,R.drawable.gun_psskill_icon);
		psSkillIconBitmap[4] = readBitmap(res,R.drawable.meteor_psskill_icon);
		psSkillIconBitmap[5] = readBitmap(res,R.drawable.reinforce_psskill_icon);
		psSkillButtonBitmap[0][0] = readBitmap(res,R.drawable.arrow_psskill_0);
		psSkillButtonBitmap[0][1] = readBitmap(res,R.drawable.arrow_psskill_1);
		psSkillButtonBitmap[0][2] = readBitmap(res,R.drawable.arrow_psskill_2);
		psSkillButtonBitmap[0][3] = readBitmap(res,R.drawable.arrow_psskill_3);
		psSkillButtonBitmap[0][4] = readBitmap(res,R.drawable.arrow_psskill_4);
		
		psSkillButtonBitmap[1][0] = readBitmap(res,R.drawable.soldier_psskill_0);
		psSkillButtonBitmap[1][1] = readBitmap(res,R.drawable.soldier_psskill_1);
		psSkillButtonBitmap[1][2] = readBitmap(res,R.drawable.soldier_psskill_2);
		// State 3 of the soldier skill reuses the state 0 object instead of decoding another
		// drawable; recycling either slot recycles the shared bitmap.
		psSkillButtonBitmap[1][3] = psSkillButtonBitmap[1][0];
		psSkillButtonBitmap[1][4] = readBitmap(res,R.drawable.soldier_psskill_4);
		
		psSkillButtonBitmap[2][0] = readBitmap(res,R.drawable.magic_psskill_0);
		psSkillButtonBitmap[2][1] = readBitmap(res,R.drawable.magic_psskill_1);
		psSkillButtonBitmap[2][2] = readBitmap(res,R.drawable.magic_psskill_2);
		psSkillButtonBitmap[2][3] = readBitmap(res,R.drawable.magic_psskill_3);
		psSkillButtonBitmap[2][4] = readBitmap(res,R.drawable.magic_psskill_4);
		psSkillButtonBitmap[3][0] = readBitmap(res,R.drawable.gun_psskill_0);
		psSkillButtonBitmap[3][1] = readBitmap(res,R.drawable.gun_psskill_1);
		psSkillButtonBitmap[3][2] = readBitmap(res,R.drawable.gun_psskill_2);
		psSkillButtonBitmap[3][3] = readBitmap(res,R.drawable.gun_psskill_3);
		psSkillButtonBitmap[3][4] = readBitmap(res,R.drawable.gun_psskill_4);
		psSkillButtonBitmap[4][0] = readBitmap(res,R.drawable.meteor_psskill_0);
		psSkillButtonBitmap[4][1] = readBitmap(res,R.drawable.meteor_psskill_1);
		psSkillButtonBitmap[4][2] = readBitmap(res,R.drawable.meteor_psskill_2);
		psSkillButtonBitmap[4][3] = readBitmap(res,R.drawable.meteor_psskill_3);
		psSkillButtonBitmap[4][4] = readBitmap(res,R.drawable.meteor_psskill_4);
		
		psSkillButtonBitmap[5][0] = readBitmap(res,R.drawable.reinforce_psskill_0);
		psSkillButtonBitmap[5][1] = readBitmap(res,R.drawable.reinforce_psskill_1);
		psSkillButtonBitmap[5][2] = readBitmap(res,R.drawable.reinforce_psskill_2);
		psSkillButtonBitmap[5][3] = readBitmap(res,R.drawable.reinforce_psskill_3);
		psSkillButtonBitmap[5][4] = readBitmap(res,R.drawable.reinforce_psskill_4);
		psSkillStarTipBitmap = readBitmap(res,R.drawable.psskill_star_tip);
		psSkillBarBitmap = readBitmap(res,R.drawable.psskill_box);
		psSkillStarBoxBitmap = readBitmap(res,R.drawable.psskill_star_box);
		psSkillStarCountBoxBitmap = readBitmap(res,R.drawable.psskill_star_count_box);
		psSkillCloseButtonBitmap = readBitmap(res,R.drawable.psskill_close_button);
		psSkillResetButtonBitmap = readBitmap(res,R.drawable.psskill_reset_button);
		psSkillSaveButtonBitmap = readBitmap(res,R.drawable.psskill_save_button);
		// These four sound-button images are also decoded again by loadGameResources, so the game
		// screen still has them after recycleMenuResources frees this copy.
		bgSoundButtonBitmap[0] = readBitmap(res,R.drawable.bg_sound_on);
		bgSoundButtonBitmap[1] = readBitmap(res,R.drawable.bg_sound_off);
		gameSoundButtonBitmap[0] = readBitmap(res,R.drawable.game_sound_on);
		gameSoundButtonBitmap[1] = readBitmap(res,R.drawable.game_sound_off);
		
	}
	
	/**
	 * Fills passStageIconBitmap stage by stage; the drawable suffix is the stage as two digits
	 * followed by the variant digit, matching the [stage][variant] index.
	 */
	private static void loadStageIcon(Resources res){
		passStageIconBitmap[0][0] = readBitmap(res,R.drawable.pass_stage_icon_000);
		passStageIconBitmap[0][1] = readBitmap(res,R.drawable.pass_stage_icon_001);
		passStageIconBitmap[0][2] = readBitmap(res,R.drawable.pass_stage_icon_002);
		passStageIconBitmap[0][3] = readBitmap(res,R.drawable.pass_stage_icon_003);
		passStageIconBitmap[1][0] = readBitmap(res,R.drawable.pass_stage_icon_010);
		passStageIconBitmap[1][1] = readBitmap(res,R.drawable.pass_stage_icon_011);
		passStageIconBitmap[1][2] = readBitmap(res,R.drawable.pass_stage_icon_012);
		passStageIconBitmap[1][3] = readBitmap(res,R.drawable.pass_stage_icon_013);
		passStageIconBitmap[2][0] = readBitmap(res,R.drawable.pass_stage_icon_020);
		passStageIconBitmap[2][1] = readBitmap(res,R.drawable.pass_stage_icon_021);
		passStageIconBitmap[2][2] = readBitmap(res,R.drawable.pass_stage_icon_022);
		passStageIconBitmap[2][3] = readBitmap(res,R.drawable.pass_stage_icon_023);
		passStageIconBitmap[3][0] = readBitmap(res,R.drawable.pass_stage_icon_030);
		passStageIconBitmap[3][1] = readBitmap(res,R.drawable.pass_stage_icon_031);
		passStageIconBitmap[3][2] = readBitmap(res,R.drawable.pass_stage_icon_032);
		passStageIconBitmap[3][3] = readBitmap(res,R.drawable.pass_stage_icon_033);
		passStageIconBitmap[4][0] = readBitmap(res,R.drawable.pass_stage_icon_040);
		passStageIconBitmap[4][1] = readBitmap(res,R.drawable.pass_stage_icon_041);
		passStageIconBitmap[4][2] = readBitmap(res,R.drawable.pass_stage_icon_042);
		passStageIconBitmap[4][3] = readBitmap(res,R.drawable.pass_stage_icon_043);
		passStageIconBitmap[5][0] = readBitmap(res,R.drawable.pass_stage_icon_050);
		passStageIconBitmap[5][1] = readBitmap(res,R.drawable.pass_stage_icon_051);
		passStageIconBitmap[5][2] = readBitmap(res,R.drawable.pass_stage_icon_052);
		passStageIconBitmap[5][3] = readBitmap(res,R.drawable.pass_stage_icon_053);
		passStageIconBitmap[6][0] = readBitmap(res,R.drawable.pass_stage_icon_060);
		passStageIconBitmap[6][1] = readBitmap(res,R.drawable.pass_stage_icon_061);
		passStageIconBitmap[6][2] = readBitmap(res,R.drawable.pass_stage_icon_062);
		passStageIconBitmap[6][3] = readBitmap(res,R.drawable.pass_stage_icon_063);
		passStageIconBitmap[7][0] = readBitmap(res,R.drawable.pass_stage_icon_070);
		passStageIconBitmap[7][1] = readBitmap(res,R.drawable.pass_stage_icon_071);
		passStageIconBitmap[7][2] = readBitmap(res,R.drawable.pass_stage_icon_072);
		passStageIconBitmap[7][3] = readBitmap(res,R.drawable.pass_stage_icon_073);
		passStageIconBitmap[8][0] = readBitmap(res,R.drawable.pass_stage_icon_080);
		passStageIconBitmap[8][1] = readBitmap(res,R.drawable.pass_stage_icon_081);
		passStageIconBitmap[8][2] = readBitmap(res,R.drawable.pass_stage_icon_082);
		passStageIconBitmap[8][3] = readBitmap(res,R.drawable.pass_stage_icon_083);
		passStageIconBitmap[9][0] = readBitmap(res,R.drawable.pass_stage_icon_090);
		passStageIconBitmap[9][1] = readBitmap(res,R.drawable.pass_stage_icon_091);
		passStageIconBitmap[9][2] = readBitmap(res,R.drawable.pass_stage_icon_092);
		passStageIconBitmap[9][3] = readBitmap(res,R.drawable.pass_stage_icon_093);
		passStageIconBitmap[10][0] = readBitmap(res,R.drawable.pass_stage_icon_100);
		passStageIconBitmap[10][1] = readBitmap(res,R.drawable.pass_stage_icon_101);
		passStageIconBitmap[10][2] = readBitmap(res,R.drawable.pass_stage_icon_102);
		passStageIconBitmap[10][3] = readBitmap(res,R.drawable.pass_stage_icon_103);
		passStageIconBitmap[11][0] = readBitmap(res,R.drawable.pass_stage_icon_110);
		passStageIconBitmap[11][1] = readBitmap(res,R.drawable.pass_stage_icon_111);
		passStageIconBitmap[11][2] = readBitmap(res,R.drawable.pass_stage_icon_112);
		passStageIconBitmap[11][3] = readBitmap(res,R.drawable.pass_stage_icon_113);
		
	}
	
	/**
	 * Loads everything one play session draws; stageID and `dif` must be valid indices into
	 * GameData.WaveData, and stageID 0..11 picks the map. The order of steps inside matters
	 * because several later slots copy references from slots filled earlier in this method, so
	 * moving a load below its first copy would store null.
	 */
	public static void loadGameResources(Resources res,int stageID,int dif){
		// The map comes first; loadMonterResources then reads the wave table for the same stage
		// and `dif` to decide which monster sheets to decode.
		loadMapResources(res,stageID);
		loadMonterResources(res,stageID,dif);
		// Each hero sheet is 3 rows by 4 columns, so cutBitmap writes 12 frames to hero[n][0..11]
		// and returns a table where row 1, column 2 maps to 1*4+0+2 = 6; the decoded sheet itself
		// is recycled inside cutBitmap.
		heroAniList[0] = cutBitmap(readBitmap(res,R.drawable.soldier_0),hero[0],0,3,4);
		heroAniList[1] = cutBitmap(readBitmap(res,R.drawable.soldier_1),hero[1],0,3,4);
		heroAniList[2] = cutBitmap(readBitmap(res,R.drawable.soldier_2),hero[2],0,3,4);
		heroAniList[3] = cutBitmap(readBitmap(res,R.drawable.soldier_3),hero[3],0,3,4);
		heroAniList[4] = cutBitmap(readBitmap(res,R.drawable.soldier_4),hero[4],0,3,4);
		heroAniList[5] = cutBitmap(readBitmap(res,R.drawable.soldier_5),hero[5],0,3,4);
		heroAniList[6] = cutBitmap(readBitmap(res,R.drawable.soldier_6),hero[6],0,3,4);
		heroAniList[7] = cutBitmap(readBitmap(res,R.drawable.soldier_7),hero[7],0,3,4);
		heroAniList[8] = cutBitmap(readBitmap(res,R.drawable.soldier_8),hero[8],0,3,4);
		// Hero 9 reuses hero 3's index table and frame array as shared objects, so both ids
		// animate identically and recycle(hero) reaches those frames through both rows.
		heroAniList[9] = heroAniList[3];
		hero[9] = hero[3];
		// Towers must load before the bullets below, because type 6 bullets and tower actors copy
		// from arrow slots and later steps read bulletBitmaps.
		loadTowerBitmaps(res);

		aimIconBitmap = readBitmap(res,R.drawable.aim_icon);
		// Arrow levels 0..2 each use the same single-frame drawable; level 3 has one frame and
		// level 4 six frames.
		bulletBitmaps[0][0][0] = readBitmap(res,R.drawable.arrow_bullet00);
		bulletBitmaps[0][1][0] = readBitmap(res,R.drawable.arrow_bullet00);
		bulletBitmaps[0][2][0] = readBitmap(res,R.drawable.arrow_bullet00);
		
		bulletBitmaps[0][3][0] = readBitmap(res,R.drawable.arrow_bullet30);
		
		bulletBitmaps[0][4][0] = readBitmap(res,R.drawable.arrow_bullet40);
		bulletBitmaps[0][4][1] = readBitmap(res,R.drawable.arrow_bullet41);
		bulletBitmaps[0][4][2] = readBitmap(res,R.drawable.arrow_bullet42);
		bulletBitmaps[0][4][3] = readBitmap(res,R.drawable.arrow_bullet43);
		bulletBitmaps[0][4][4] = readBitmap(res,R.drawable.arrow_bullet44);
		bulletBitmaps[0][4][5] = readBitmap(res,R.drawable.arrow_bullet45);
		

		// Magic bullets: levels 1 and 2 reuse level 0's four frame objects, while level 3 has its
		// own four and level 4 its own five.
		bulletBitmaps[2][0][0] = readBitmap(res,R.drawable.magic_bullet00);
		bulletBitmaps[2][0][1] = readBitmap(res,R.drawable.magic_bullet01);
		bulletBitmaps[2][0][2] = readBitmap(res,R.drawable.magic_bullet02);
		bulletBitmaps[2][0][3] = readBitmap(res,R.drawable.magic_bullet03);
		bulletBitmaps[2][1][0] = bulletBitmaps[2][0][0];
		bulletBitmaps[2][1][1] = bulletBitmaps[2][0][1];
		bulletBitmaps[2][1][2] = bulletBitmaps[2][0][2];
		bulletBitmaps[2][1][3] = bulletBitmaps[2][0][3];
		bulletBitmaps[2][2][0] = bulletBitmaps[2][0][0];
		bulletBitmaps[2][2][1] = bulletBitmaps[2][0][1];
		bulletBitmaps[2][2][2] = bulletBitmaps[2][0][2];
		bulletBitmaps[2][2][3] = bulletBitmaps[2][0][3];
		
		bulletBitmaps[2][3][0] = readBitmap(res,R.drawable.magic_bullet30);
		bulletBitmaps[2][3][1] = readBitmap(res,R.drawable.magic_bullet31);
		bulletBitmaps[2][3][2] = readBitmap(res,R.drawable.magic_bullet32);
		bulletBitmaps[2][3][3] = readBitmap(res,R.drawable.magic_bullet33);
		
		bulletBitmaps[2][4][0] = readBitmap(res,R.drawable.magic_bullet40);
		bulletBitmaps[2][4][1] = readBitmap(res,R.drawable.magic_bullet41);
		bulletBitmaps[2][4][2] = readBitmap(res,R.drawable.magic_bullet42);
		bulletBitmaps[2][4][3] = readBitmap(res,R.drawable.magic_bullet43);
		bulletBitmaps[2][4][4] = readBitmap(res,R.drawable.magic_bullet44);
		
		// Gun bullets have seven frames per level; levels 1 and 3 get their own first frame but
		// share frames 1..6 with levels 0 and 2, while level 4 has only five frames.
		bulletBitmaps[3][0][0] = readBitmap(res,R.drawable.gun_bullet00);
		bulletBitmaps[3][0][1] = readBitmap(res,R.drawable.gun_bullet01);
		bulletBitmaps[3][0][2] = readBitmap(res,R.drawable.gun_bullet02);
		bulletBitmaps[3][0][3] = readBitmap(res,R.drawable.gun_bullet03);
		bulletBitmaps[3][0][4] = readBitmap(res,R.drawable.gun_bullet04);
		bulletBitmaps[3][0][5] = readBitmap(res,R.drawable.gun_bullet05);
		bulletBitmaps[3][0][6] = readBitmap(res,R.drawable.gun_bullet06);
		bulletBitmaps[3][1][0] = readBitmap(res,R.drawable.gun_bullet10);
		bulletBitmaps[3][1][1] = bulletBitmaps[3][0][1];
		bulletBitmaps[3][1][2] = bulletBitmaps[3][0][2];
		bulletBitmaps[3][1][3] = bulletBitmaps[3][0][3];
		bulletBitmaps[3][1][4] = bulletBitmaps[3][0][4];
		bulletBitmaps[3][1][5] = bulletBitmaps[3][0][5];
		bulletBitmaps[3][1][6] = bulletBitmaps[3][0][6];
		bulletBitmaps[3][2][0] = readBitmap(res,R.drawable.gun_bullet20);
		bulletBitmaps[3][2][1] = readBitmap(res,R.drawable.gun_bullet21);
		bulletBitmaps[3][2][2] = readBitmap(res,R.drawable.gun_bullet22);
		bulletBitmaps[3][2][3] = readBitmap(res,R.drawable.gun_bullet23);
		bulletBitmaps[3][2][4] = readBitmap(res,R.drawable.gun_bullet24);
		bulletBitmaps[3][2][5] = readBitmap(res,R.drawable.gun_bullet25);
		bulletBitmaps[3][2][6] = readBitmap(res,R.drawable.gun_bullet26);
		bulletBitmaps[3][3][0] = readBitmap(res,R.drawable.gun_bullet30);
		bulletBitmaps[3][3][1] = bulletBitmaps[3][2][1];
		bulletBitmaps[3][3][2] = bulletBitmaps[3][2][2];
		bulletBitmaps[3][3][3] = bulletBitmaps[3][2][3];
		bulletBitmaps[3][3][4] = bulletBitmaps[3][2][4];
		bulletBitmaps[3][3][5] = bulletBitmaps[3][2][5];
		bulletBitmaps[3][3][6] = bulletBitmaps[3][2][6];		
		bulletBitmaps[3][4][0] = readBitmap(res,R.drawable.gun_bullet40);
		bulletBitmaps[3][4][1] = readBitmap(res,R.drawable.gun_bullet41);
		bulletBitmaps[3][4][2] = readBitmap(res,R.drawable.gun_bullet42);
		bulletBitmaps[3][4][3] = readBitmap(res,R.drawable.gun_bullet43);
		bulletBitmaps[3][4][4] = readBitmap(res,R.drawable.gun_bullet44);

		// Single small bullet and a five-frame burst stored in poisonExplodeBulletBitmaps[0..4].
		smallLightBulletBitmap = readBitmap(res,R.drawable.small_light_bullet);
		poisonExplodeBulletBitmaps[0] = readBitmap(res,R.drawable.poison_explode_bullet0);
		poisonExplodeBulletBitmaps[1] = readBitmap(res,R.drawable.poison_explode_bullet1);
		poisonExplodeBulletBitmaps[2] = readBitmap(res,R.drawable.poison_explode_bullet2);
		poisonExplodeBulletBitmaps[3] = readBitmap(res,R.drawable.poison_explode_bullet3);
		poisonExplodeBulletBitmaps[4] = readBitmap(res,R.drawable.poison_explode_bullet4);
		
		// Monster bullet type 0 is the arrow bullet object; types 1..3 read their own drawables,
		// and only column 0 of each row is set.
		monterBulletBitmaps[0][0] = bulletBitmaps[0][0][0];
		monterBulletBitmaps[1][0] = readBitmap(res,R.drawable.monter_bullet_24);
		monterBulletBitmaps[2][0] = readBitmap(res,R.drawable.monter_bullet_29);
		monterBulletBitmaps[3][0] = readBitmap(res,R.drawable.monter_bullet_33);
		
		// Soldier bullet type 0 also shares the arrow bullet, so three arrays end up pointing at
		// that one object.
		soldierBulletBitmaps[0][0] = bulletBitmaps[0][0][0];
		
		// Type 6 bullets reuse the six arrow level 4 frames, which were loaded a few steps above;
		// this copy must stay after them.
		bulletBitmaps[6][0][0] = bulletBitmaps[0][4][0];
		bulletBitmaps[6][0][1] = bulletBitmaps[0][4][1];
		bulletBitmaps[6][0][2] = bulletBitmaps[0][4][2];
		bulletBitmaps[6][0][3] = bulletBitmaps[0][4][3];
		bulletBitmaps[6][0][4] = bulletBitmaps[0][4][4];
		bulletBitmaps[6][0][5] = bulletBitmaps[0][4][5];
		//game bar
		priceBoxBitmap = readBitmap(res,R.drawable.price_box);
		gameBottomBarBitmap = readBitmap(res, R.drawable.game_bottom_bar);
		attrBarBitmap = readBitmap(res, R.drawable.attr_bar);
		attackIconBitmap = readBitmap(res, R.drawable.attack_value_icon);
		speedIconBitmap = readBitmap(res, R.drawable.speed_value_icon);
		rangeIconBitmap = readBitmap(res, R.drawable.range_value_icon);
		physicalDefenseIconBitmap = readBitmap(res, R.drawable.physical_defense_value_icon);
		magicDefenseIconBitmap = readBitmap(res, R.drawable.magic_defense_value_icon);
		missIconBitmap = readBitmap(res, R.drawable.miss_icon);
		blowIconBitmap = readBitmap(res, R.drawable.blow_icon);
        
		// Top info box with its life, money and wave icons, plus the skill box with locked and
		// unlocked overlays.
		gameInfoBoxBitmap = readBitmap(res, R.drawable.game_info_box);
		lifeIconBitmap = readBitmap(res, R.drawable.life_icon);
		moneyIconBitmap = readBitmap(res, R.drawable.money_icon);
		waveIconBitmap = readBitmap(res, R.drawable.wave_icon);
		psSkillBoxBitmap = readBitmap(res, R.drawable.ps_skill_box);
		psSkillLock = readBitmap(res, R.drawable.ps_skill_lock);
		psSkillUnLock = readBitmap(res, R.drawable.ps_skill_unlock);
		
		// Four skill button images at psSkill[0..3]; psSkillMove has six slots, and slots 3..5 all
		// decode the same ps_skill_2_move drawable as slot 2.
		psSkill[0] = readBitmap(res, R.drawable.ps_skill_0);
		psSkill[1] = readBitmap(res, R.drawable.ps_skill_1);
		psSkill[2] = readBitmap(res, R.drawable.ps_skill_2);
		psSkill[3] = readBitmap(res, R.drawable.ps_skill_3);
		
		psSkillMove[0] = readBitmap(res, R.drawable.ps_skill_0_move);
		psSkillMove[1] = readBitmap(res, R.drawable.ps_skill_1_move);
		psSkillMove[2] = readBitmap(res, R.drawable.ps_skill_2_move);
		psSkillMove[3] = readBitmap(res, R.drawable.ps_skill_2_move);
		psSkillMove[4] = readBitmap(res, R.drawable.ps_skill_2_move);
		psSkillMove[5] = readBitmap(res, R.drawable.ps_skill_2_move);
		
		// Effect row 0 is twelve frames: six ps_skill_0x images followed by six burn images at
		// indices 6..11; row 2 holds six frames at 0..5.
		psSkillFrameBitmap[0][0] = readBitmap(res, R.drawable.ps_skill_00);
		psSkillFrameBitmap[0][1] = readBitmap(res, R.drawable.ps_skill_01);
		psSkillFrameBitmap[0][2] = readBitmap(res, R.drawable.ps_skill_02);
		psSkillFrameBitmap[0][3] = readBitmap(res, R.drawable.ps_skill_03);
		psSkillFrameBitmap[0][4] = readBitmap(res, R.drawable.ps_skill_04);
		psSkillFrameBitmap[0][5] = readBitmap(res, R.drawable.ps_skill_05);
		psSkillFrameBitmap[0][6] = readBitmap(res, R.drawable.burn_0);
		psSkillFrameBitmap[0][7] = readBitmap(res, R.drawable.burn_1);
		psSkillFrameBitmap[0][8] = readBitmap(res, R.drawable.burn_2);
		psSkillFrameBitmap[0][9] = readBitmap(res, R.drawable.burn_3);
		psSkillFrameBitmap[0][10] = readBitmap(res, R.drawable.burn_4);
		psSkillFrameBitmap[0][11] = readBitmap(res, R.drawable.burn_5);
		psSkillFrameBitmap[2][0] = readBitmap(res, R.drawable.ps_skill_20);
		psSkillFrameBitmap[2][1] = readBitmap(res, R.drawable.ps_skill_21);
		psSkillFrameBitmap[2][2] = readBitmap(res, R.drawable.ps_skill_22);
		psSkillFrameBitmap[2][3] = readBitmap(res, R.drawable.ps_skill_23);
		psSkillFrameBitmap[2][4] = readBitmap(res, R.drawable.ps_skill_24);
		psSkillFrameBitmap[2][5] = readBitmap(res, R.drawable.ps_skill_25);
		
		// New-wave panel and buttons; the sound buttons decoded again here replace the menu
		// copies' references in the same static arrays.
		newWaveBoxBitmap = readBitmap(res, R.drawable.new_wave_box);
		newWaveButtonBitmap = readBitmap(res, R.drawable.new_wave_button);
		pauseButtonBitmap = readBitmap(res, R.drawable.game_pause_button);
		bgSoundButtonBitmap[0] = readBitmap(res,R.drawable.bg_sound_on);
		bgSoundButtonBitmap[1] = readBitmap(res,R.drawable.bg_sound_off);
		gameSoundButtonBitmap[0] = readBitmap(res,R.drawable.game_sound_on);
		gameSoundButtonBitmap[1] = readBitmap(res,R.drawable.game_sound_off);
		waveTipButtonBitmap[0] = readBitmap(res, R.drawable.wave_tip_button_0);
		waveTipButtonBitmap[1] = readBitmap(res, R.drawable.wave_tip_button_1);
		// Two magic circle images, index 0 from magic_circle_1 and index 1 from magic_circle_2.
		magicCircleBitmap[0] = readBitmap(res, R.drawable.magic_circle_1);
		magicCircleBitmap[1] = readBitmap(res, R.drawable.magic_circle_2);

		// Monster skill rows 0 and 1 have five frames each, rows 2 and 3 one frame, and rows 5 and
		// 6 two frames.
		monterSkillBitmap[0][0] = readBitmap(res, R.drawable.monter_2_skill_0);
		monterSkillBitmap[0][1] = readBitmap(res, R.drawable.monter_2_skill_1);
		monterSkillBitmap[0][2] = readBitmap(res, R.drawable.monter_2_skill_2);
		monterSkillBitmap[0][3] = readBitmap(res, R.drawable.monter_2_skill_3);
		monterSkillBitmap[0][4] = readBitmap(res, R.drawable.monter_2_skill_4);
		monterSkillBitmap[1][0] = readBitmap(res, R.drawable.monter_8_skill_0);
		monterSkillBitmap[1][1] = readBitmap(res, R.drawable.monter_8_skill_1);
		monterSkillBitmap[1][2] = readBitmap(res, R.drawable.monter_8_skill_2);
		monterSkillBitmap[1][3] = readBitmap(res, R.drawable.monter_8_skill_3);
		monterSkillBitmap[1][4] = readBitmap(res, R.drawable.monter_8_skill_4);
		monterSkillBitmap[2][0] = readBitmap(res, R.drawable.monter_19_skill);
		monterSkillBitmap[3][0] = readBitmap(res, R.drawable.monter_24_skill);
		// Row 4 reuses the gun bullet frame loaded earlier in this method; if this assignment ran
		// before that load it would store null.
		monterSkillBitmap[4][0] = bulletBitmaps[3][3][0];
		monterSkillBitmap[5][0] = readBitmap(res, R.drawable.monter_32_skill_0);
		monterSkillBitmap[5][1] = readBitmap(res, R.drawable.monter_32_skill_1);
		monterSkillBitmap[6][0] = readBitmap(res, R.drawable.monter_33_skill_0);
		monterSkillBitmap[6][1] = readBitmap(res, R.drawable.monter_33_skill_1);
	}

	/**
	 * Builds the list of monster ids appearing in any wave of WaveData[dif][stageID], each entry's
	 * element 0 being the id, then decodes and cuts only those sheets. Every id must be below 35
	 * to index monterData, monter and monsterAniList.
	 */
	public static void loadMonterResources(Resources res,int stageID,int dif){
		// Ids are boxed Integers; indexOf compares by equals, so the duplicate check works on
		// value, not on object identity.
		List<Integer> monterIds = new ArrayList<Integer>();
		// Walks every wave i and every entry j of the chosen stage; an empty wave list leaves only
		// the two fixed ids below.
		for(int i=0;i<GameData.WaveData[dif][stageID].length;i++){
			for(int j=0;j<GameData.WaveData[dif][stageID][i].length;j++){
				int id = GameData.WaveData[dif][stageID][i][j][0];
				// Only the wave id itself is checked for duplicates, so a companion id can be
				// added twice, for example when id 9 appears in an earlier wave than id 8.
				if(monterIds.indexOf(id)==-1){
					// some monsters need the sprites of an accompanying monster as well
					if(id==8)monterIds.add(9);
					// The companion is added before the id itself; when 31 is first seen the list
					// gains 15 and then 31.
					if(id==31)monterIds.add(15);
					if(id==33)monterIds.add(34);
					monterIds.add(id);
				}
			}
		}
		// always loaded, independent of the stage's waves
		monterIds.add(27);
        // 27 and 28 are appended without a check, so a stage whose waves already contain either
        // gets that sheet decoded a second time.
        monterIds.add(28);
		// Duplicate ids re-read and re-cut their sheet, replacing the frame references from the
		// first pass in monter[id] and the table in monsterAniList[id].
		for (int monterID : monterIds){
            // monterData[id] holds the drawable, rows and columns; for id 2 that is 7 rows by 4
            // columns, so 28 frames land in monter[2][0..27] and the table maps row 6, column 3 to
            // 6*4+3 = 27.
            monsterAniList[monterID] = cutBitmap(readBitmap(res, monterData[monterID][0]), monter[monterID], 0,monterData[monterID][1], monterData[monterID][2]);
        }
		
	}	
	
	
	/**
	 * Picks one full-stage background by stageID and then loads the tile set shared by all stages;
	 * loadGameResources calls it first.
	 */
	public static void loadMapResources(Resources res,int stageID){
		// Only ids 0..11 have a case; any other value leaves mapBitmap holding whatever it held
		// before, possibly null or an already recycled bitmap.
		switch(stageID){
			case 0:
				mapBitmap = readBitmap(res, R.drawable.stage_map_0);
				break;
			case 1:
				mapBitmap = readBitmap(res, R.drawable.stage_map_1);
				break;
			case 2:
				mapBitmap = readBitmap(res, R.drawable.stage_map_2);
				break;
			case 3:
				mapBitmap = readBitmap(res, R.drawable.stage_map_3);
				break;
			case 4:
				mapBitmap = readBitmap(res, R.drawable.stage_map_4);
				break;
			case 5:
				mapBitmap = readBitmap(res, R.drawable.stage_map_5);
				break;
			case 6:
				mapBitmap = readBitmap(res, R.drawable.stage_map_6);
				break;
			case 7:
				mapBitmap = readBitmap(res, R.drawable.stage_map_7);
				break;
			case 8:
				mapBitmap = readBitmap(res, R.drawable.stage_map_8);
				break;
			case 9:
				mapBitmap = readBitmap(res, R.drawable.stage_map_9);
				break;
			case 10:
				mapBitmap = readBitmap(res, R.drawable.stage_map_10);
				break;
			case 11:
				mapBitmap = readBitmap(res, R.drawable.stage_map_11);
				break;
		}
		
		
		mapTileBitmaps[0] = readBitmap(res, R.drawable.tile_0);
		mapTileBitmaps[1] = readBitmap(res, R.drawable.tile_1);
		mapTileBitmaps[2] = readBitmap(res, R.drawable.tile_2);
		mapTileBitmaps[3] = readBitmap(res, R.drawable.tile_3);
		mapTileBitmaps[4] = readBitmap(res, R.drawable.tile_4);
		mapTileBitmaps[5] = readBitmap(res, R.drawable.tile_5);
		mapTileBitmaps[6] = readBitmap(res, R.drawable.tile_6);
		mapTileBitmaps[7] = readBitmap(res, R.drawable.tile_7);
		mapTileBitmaps[8] = readBitmap(res, R.drawable.tile_8);
		// Tiles 9 and 10 are the same objects as tiles 1 and 4, so recycling the array recycles
		// those two bitmaps through two slots each.
		mapTileBitmaps[9] = mapTileBitmaps[1];
		mapTileBitmaps[10] = mapTileBitmaps[4];
		
		
		// Tile 11 is decoded from its own drawable, unlike slots 9 and 10.
		mapTileBitmaps[11] = readBitmap(res, R.drawable.tile_11);
		
	}
	/**
	 * Releases every image loadMenuResource assigns, through the inherited recycle overloads for
	 * single bitmaps and for one- and two-dimensional arrays.
	 */
	public static void recycleMenuResources(){
		recycle(wvBgBitmap);
		recycle(newButtonBitmap);
		recycle(continueButtonBitmap);
		recycle(helpButtonBitmap);
		recycle(stageBgBitmap);
		recycle(stageSignBitmap);
		recycle(passStageIconBitmap);
		recycle(skillUpgradeButtonBitmap);
		recycle(achievementButtonBitmap);
		recycle(goldButtonBitmap);
		recycle(starBitmap);
		recycle(unstarBitmap);
		recycle(psSkillBgBitmap);
		recycle(psSkillIconBitmap);
		recycle(psSkillButtonBitmap);
		recycle(psSkillStarTipBitmap);
		recycle(psSkillBarBitmap);
		recycle(psSkillStarBoxBitmap);
		recycle(psSkillStarCountBoxBitmap);
		recycle(psSkillCloseButtonBitmap);
		recycle(psSkillResetButtonBitmap);
		recycle(psSkillSaveButtonBitmap);
		// These sound arrays are shared with the game screen; loadGameResources decodes them
		// again, so freeing them here does not leave the game without them.
		recycle(bgSoundButtonBitmap);
		recycle(gameSoundButtonBitmap);

	}
	
	/**
	 * Frees the stage map and tiles; also run as the first step of recycleGameResources.
	 */
	public static void recycleMapResources(){
		recycle(mapBitmap);
		recycle(mapTileBitmaps);
	}
	
	/**
	 * Releases the images loadGameResources assigns; the int index tables heroAniList and
	 * monsterAniList are plain arrays and are left as they are.
	 */
	public static void recycleGameResources(){
		recycleMapResources();
		// hero rows 3 and 9 share one frame array, and monter rows cover every id loaded for the
		// stage, including repeated ones.
		recycle(hero);
		recycle(monter);
		recycle(towerBuildingBitmaps);
		// These two calls use the three-dimensional recycle defined below, which nulls each slot
		// after recycling it.
		recycle(towerBitmaps);
		recycle(towerActorBitmaps);
		recycle(aimIconBitmap);
		recycle(bulletBitmaps);
		recycle(smallLightBulletBitmap);
		recycle(poisonExplodeBulletBitmaps);
		recycle(monterBulletBitmaps);
		recycle(soldierBulletBitmaps);
		recycle(gunTowerAttackBitmap);
		recycle(lockBitmap);
		recycle(soldierBitmaps);
		recycle(priceBoxBitmap);
        recycle(gameBottomBarBitmap);
        recycle(attrBarBitmap);
        recycle(attackIconBitmap);
        recycle(speedIconBitmap);
        recycle(rangeIconBitmap);
        recycle(physicalDefenseIconBitmap);
        recycle(magicDefenseIconBitmap);
        recycle(missIconBitmap);
        recycle(blowIconBitmap);
        
		recycle(gameInfoBoxBitmap);
		recycle(lifeIconBitmap);
		recycle(moneyIconBitmap);
		recycle(waveIconBitmap);
		recycle(psSkillBoxBitmap);
		recycle(psSkillLock);
		recycle(psSkillUnLock);
		recycle(psSkill);
		recycle(psSkillMove);
		recycle(psSkillFrameBitmap);
		recycle(newWaveBoxBitmap);
		recycle(newWaveButtonBitmap);
		recycle(pauseButtonBitmap);
		// Same sound-button arrays the menu recycles; after this call they need another load
		// before either screen can draw them.
		recycle(bgSoundButtonBitmap);
		recycle(gameSoundButtonBitmap);
		recycle(waveTipButtonBitmap);
		recycle(magicCircleBitmap);

		// monterSkillBitmap row 4 is the same object as a gun bullet frame already passed to
		// recycle through bulletBitmaps.
		recycle(monterSkillBitmap);
	}
	
	/**
	 * Fills the building, tower-level and actor frames for tower types 0..6, then the gun attack
	 * flash and lock icons; called from loadGameResources before any bullet or actor copy reads
	 * these slots.
	 */
	public static void loadTowerBitmaps(Resources res){
	    towerBuildingBitmaps[0] = readBitmap(res, R.drawable.arrow_tower_building);
	    towerBuildingBitmaps[1] = readBitmap(res, R.drawable.soldier_tower_building);
	    towerBuildingBitmaps[2] = readBitmap(res, R.drawable.magic_tower_building);
	    towerBuildingBitmaps[3] = readBitmap(res, R.drawable.gun_tower_building);
		// Building slot 4 decodes the arrow building again; slots 5 and 6 are not assigned here.
		towerBuildingBitmaps[4] = readBitmap(res, R.drawable.arrow_tower_building);
		
	    // Arrow type: one tower image per level plus five actor frames, with level 2 reusing level
	    // 1's actor frame objects.
	    towerBitmaps[0][0][0] = readBitmap(res, R.drawable.arrow_tower00);
	    towerActorBitmaps[0][0][0] = readBitmap(res, R.drawable.arrow_tower_actor00);
	    towerActorBitmaps[0][0][1] = readBitmap(res, R.drawable.arrow_tower_actor01);
	    towerActorBitmaps[0][0][2] = readBitmap(res, R.drawable.arrow_tower_actor02);
	    towerActorBitmaps[0][0][3] = readBitmap(res, R.drawable.arrow_tower_actor03);
	    towerActorBitmaps[0][0][4] = readBitmap(res, R.drawable.arrow_tower_actor04);
	    
	    towerBitmaps[0][1][0] = readBitmap(res, R.drawable.arrow_tower10);
	    towerActorBitmaps[0][1][0] = readBitmap(res, R.drawable.arrow_tower_actor10);
	    towerActorBitmaps[0][1][1] = readBitmap(res, R.drawable.arrow_tower_actor11);
	    towerActorBitmaps[0][1][2] = readBitmap(res, R.drawable.arrow_tower_actor12);
	    towerActorBitmaps[0][1][3] = readBitmap(res, R.drawable.arrow_tower_actor13);
	    towerActorBitmaps[0][1][4] = readBitmap(res, R.drawable.arrow_tower_actor14);
	    
	    towerBitmaps[0][2][0] = readBitmap(res, R.drawable.arrow_tower20);
	    towerActorBitmaps[0][2][0] = towerActorBitmaps[0][1][0];
	    towerActorBitmaps[0][2][1] = towerActorBitmaps[0][1][1];
	    towerActorBitmaps[0][2][2] = towerActorBitmaps[0][1][2];
	    towerActorBitmaps[0][2][3] = towerActorBitmaps[0][1][3];
	    towerActorBitmaps[0][2][4] = towerActorBitmaps[0][1][4];
	    
	    towerBitmaps[0][3][0] = readBitmap(res, R.drawable.arrow_tower30);
	    towerActorBitmaps[0][3][0] = readBitmap(res, R.drawable.arrow_tower_actor30);
	    towerActorBitmaps[0][3][1] = readBitmap(res, R.drawable.arrow_tower_actor31);
	    towerActorBitmaps[0][3][2] = readBitmap(res, R.drawable.arrow_tower_actor32);
	    towerActorBitmaps[0][3][3] = readBitmap(res, R.drawable.arrow_tower_actor33);
	    towerActorBitmaps[0][3][4] = readBitmap(res, R.drawable.arrow_tower_actor34);
	    
	    towerBitmaps[0][4][0] = readBitmap(res, R.drawable.arrow_tower40);
	    towerActorBitmaps[0][4][0] = readBitmap(res, R.drawable.arrow_tower_actor40);
	    towerActorBitmaps[0][4][1] = readBitmap(res, R.drawable.arrow_tower_actor41);
	    towerActorBitmaps[0][4][2] = readBitmap(res, R.drawable.arrow_tower_actor42);
	    towerActorBitmaps[0][4][3] = readBitmap(res, R.drawable.arrow_tower_actor43);
	    towerActorBitmaps[0][4][4] = readBitmap(res, R.drawable.arrow_tower_actor44);



	    // Soldier type: four tower frames per level and no actor frames, so towerActorBitmaps[1]
	    // stays null.
	    towerBitmaps[1][0][0] = readBitmap(res, R.drawable.soldier_tower00);
	    towerBitmaps[1][0][1] = readBitmap(res, R.drawable.soldier_tower01);
	    towerBitmaps[1][0][2] = readBitmap(res, R.drawable.soldier_tower02);
	    towerBitmaps[1][0][3] = readBitmap(res, R.drawable.soldier_tower03);
	    towerBitmaps[1][1][0] = readBitmap(res, R.drawable.soldier_tower10);
	    towerBitmaps[1][1][1] = readBitmap(res, R.drawable.soldier_tower11);
	    towerBitmaps[1][1][2] = readBitmap(res, R.drawable.soldier_tower12);
	    towerBitmaps[1][1][3] = readBitmap(res, R.drawable.soldier_tower13);
	    towerBitmaps[1][2][0] = readBitmap(res, R.drawable.soldier_tower20);
	    towerBitmaps[1][2][1] = readBitmap(res, R.drawable.soldier_tower21);
	    towerBitmaps[1][2][2] = readBitmap(res, R.drawable.soldier_tower22);
	    towerBitmaps[1][2][3] = readBitmap(res, R.drawable.soldier_tower23);
	    towerBitmaps[1][3][0] = readBitmap(res, R.drawable.soldier_tower30);
	    towerBitmaps[1][3][1] = readBitmap(res, R.drawable.soldier_tower31);
	    towerBitmaps[1][3][2] = readBitmap(res, R.drawable.soldier_tower32);
	    towerBitmaps[1][3][3] = readBitmap(res, R.drawable.soldier_tower33);
	    towerBitmaps[1][4][0] = readBitmap(res, R.drawable.soldier_tower40);
	    towerBitmaps[1][4][1] = readBitmap(res, R.drawable.soldier_tower41);
	    towerBitmaps[1][4][2] = readBitmap(res, R.drawable.soldier_tower42);
	    towerBitmaps[1][4][3] = readBitmap(res, R.drawable.soldier_tower43);
	    
	    // Magic type: five tower frames per level; levels 0..2 each decode magic_tower_actor00..04
	    // separately, level 3 has its own five actors and level 4 only three.
	    towerBitmaps[2][0][0] = readBitmap(res, R.drawable.magic_tower00);
	    towerBitmaps[2][0][1] = readBitmap(res, R.drawable.magic_tower01);
	    towerBitmaps[2][0][2] = readBitmap(res, R.drawable.magic_tower02);
	    towerBitmaps[2][0][3] = readBitmap(res, R.drawable.magic_tower03);
	    towerBitmaps[2][0][4] = readBitmap(res, R.drawable.magic_tower04);
	    towerActorBitmaps[2][0][0] = readBitmap(res, R.drawable.magic_tower_actor00);
	    towerActorBitmaps[2][0][1] = readBitmap(res, R.drawable.magic_tower_actor01);
	    towerActorBitmaps[2][0][2] = readBitmap(res, R.drawable.magic_tower_actor02);
	    towerActorBitmaps[2][0][3] = readBitmap(res, R.drawable.magic_tower_actor03);
	    towerActorBitmaps[2][0][4] = readBitmap(res, R.drawable.magic_tower_actor04);
	    
	    towerBitmaps[2][1][0] = readBitmap(res, R.drawable.magic_tower10);
	    towerBitmaps[2][1][1] = readBitmap(res, R.drawable.magic_tower11);
	    towerBitmaps[2][1][2] = readBitmap(res, R.drawable.magic_tower12);
	    towerBitmaps[2][1][3] = readBitmap(res, R.drawable.magic_tower13);
	    towerBitmaps[2][1][4] = readBitmap(res, R.drawable.magic_tower14);
	    towerActorBitmaps[2][1][0] = readBitmap(res, R.drawable.magic_tower_actor00);
	    towerActorBitmaps[2][1][1] = readBitmap(res, R.drawable.magic_tower_actor01);
	    towerActorBitmaps[2][1][2] = readBitmap(res, R.drawable.magic_tower_actor02);
	    towerActorBitmaps[2][1][3] = readBitmap(res, R.drawable.magic_tower_actor03);
	    towerActorBitmaps[2][1][4] = readBitmap(res, R.drawable.magic_tower_actor04);
	    
	    towerBitmaps[2][2][0] = readBitmap(res, R.drawable.magic_tower20);
	    towerBitmaps[2][2][1] = readBitmap(res, R.drawable.magic_tower21);
	    towerBitmaps[2][2][2] = readBitmap(res, R.drawable.magic_tower22);
	    towerBitmaps[2][2][3] = readBitmap(res, R.drawable.magic_tower23);
	    towerBitmaps[2][2][4] = readBitmap(res, R.drawable.magic_tower24);
	    towerActorBitmaps[2][2][0] = readBitmap(res, R.drawable.magic_tower_actor00);
	    towerActorBitmaps[2][2][1] = readBitmap(res, R.drawable.magic_tower_actor01);
	    towerActorBitmaps[2][2][2] = readBitmap(res, R.drawable.magic_tower_actor02);
	    towerActorBitmaps[2][2][3] = readBitmap(res, R.drawable.magic_tower_actor03);
	    towerActorBitmaps[2][2][4] = readBitmap(res, R.drawable.magic_tower_actor04);
	    
	    
	    towerBitmaps[2][3][0] = readBitmap(res, R.drawable.magic_tower30);
	    towerBitmaps[2][3][1] = readBitmap(res, R.drawable.magic_tower31);
	    towerBitmaps[2][3][2] = readBitmap(res, R.drawable.magic_tower32);
	    towerBitmaps[2][3][3] = readBitmap(res, R.drawable.magic_tower33);
	    towerBitmaps[2][3][4] = readBitmap(res, R.drawable.magic_tower34);
	    towerActorBitmaps[2][3][0] = readBitmap(res, R.drawable.magic_tower_actor30);
	    towerActorBitmaps[2][3][1] = readBitmap(res, R.drawable.magic_tower_actor31);
	    towerActorBitmaps[2][3][2] = readBitmap(res, R.drawable.magic_tower_actor32);
	    towerActorBitmaps[2][3][3] = readBitmap(res, R.drawable.magic_tower_actor33);
	    towerActorBitmaps[2][3][4] = readBitmap(res, R.drawable.magic_tower_actor34);
	    
	    towerBitmaps[2][4][0] = readBitmap(res, R.drawable.magic_tower40);
	    towerBitmaps[2][4][1] = readBitmap(res, R.drawable.magic_tower41);
	    towerBitmaps[2][4][2] = readBitmap(res, R.drawable.magic_tower42);
	    towerBitmaps[2][4][3] = readBitmap(res, R.drawable.magic_tower43);
	    towerBitmaps[2][4][4] = readBitmap(res, R.drawable.magic_tower44);
	    towerActorBitmaps[2][4][0] = readBitmap(res, R.drawable.magic_tower_actor40);
	    towerActorBitmaps[2][4][1] = readBitmap(res, R.drawable.magic_tower_actor41);
	    towerActorBitmaps[2][4][2] = readBitmap(res, R.drawable.magic_tower_actor42);
	    
	    // Gun type: five tower frames for each of the five levels and no actor frames.
	    towerBitmaps[3][0][0] = readBitmap(res, R.drawable.gun_tower00);
	    towerBitmaps[3][0][1] = readBitmap(res, R.drawable.gun_tower01);
	    towerBitmaps[3][0][2] = readBitmap(res, R.drawable.gun_tower02);
	    towerBitmaps[3][0][3] = readBitmap(res, R.drawable.gun_tower03);
	    towerBitmaps[3][0][4] = readBitmap(res, R.drawable.gun_tower04);
	    
	    towerBitmaps[3][1][0] = readBitmap(res, R.drawable.gun_tower10);
	    towerBitmaps[3][1][1] = readBitmap(res, R.drawable.gun_tower11);
	    towerBitmaps[3][1][2] = readBitmap(res, R.drawable.gun_tower12);
	    towerBitmaps[3][1][3] = readBitmap(res, R.drawable.gun_tower13);
	    towerBitmaps[3][1][4] = readBitmap(res, R.drawable.gun_tower14);
	    
	    towerBitmaps[3][2][0] = readBitmap(res, R.drawable.gun_tower20);
	    towerBitmaps[3][2][1] = readBitmap(res, R.drawable.gun_tower21);
	    towerBitmaps[3][2][2] = readBitmap(res, R.drawable.gun_tower22);
	    towerBitmaps[3][2][3] = readBitmap(res, R.drawable.gun_tower23);
	    towerBitmaps[3][2][4] = readBitmap(res, R.drawable.gun_tower24);
	    
	    towerBitmaps[3][3][0] = readBitmap(res, R.drawable.gun_tower30);
	    towerBitmaps[3][3][1] = readBitmap(res, R.drawable.gun_tower31);
	    towerBitmaps[3][3][2] = readBitmap(res, R.drawable.gun_tower32);
	    towerBitmaps[3][3][3] = readBitmap(res, R.drawable.gun_tower33);
	    towerBitmaps[3][3][4] = readBitmap(res, R.drawable.gun_tower34);
	    
	    towerBitmaps[3][4][0] = readBitmap(res, R.drawable.gun_tower40);
	    towerBitmaps[3][4][1] = readBitmap(res, R.drawable.gun_tower41);
	    towerBitmaps[3][4][2] = readBitmap(res, R.drawable.gun_tower42);
	    towerBitmaps[3][4][3] = readBitmap(res, R.drawable.gun_tower43);
	    towerBitmaps[3][4][4] = readBitmap(res, R.drawable.gun_tower44);

		// Type 4 has a single image at level 0, and type 5 one image per level.
		towerBitmaps[4][0][0] = readBitmap(res, R.drawable.bucket_tower00);

	    towerBitmaps[5][0][0] = readBitmap(res, R.drawable.minus_tower00);
	    towerBitmaps[5][1][0] = readBitmap(res, R.drawable.minus_tower10);
	    towerBitmaps[5][2][0] = readBitmap(res, R.drawable.minus_tower20);
	    towerBitmaps[5][3][0] = readBitmap(res, R.drawable.minus_tower30);
	    towerBitmaps[5][4][0] = readBitmap(res, R.drawable.minus_tower40);
		
	    // Type 6 uses the home image and borrows the five arrow level 4 actor frames loaded above,
	    // so it must stay after them.
	    towerBitmaps[6][0][0] = readBitmap(res, R.drawable.home_0);
	    towerActorBitmaps[6][0][0] = towerActorBitmaps[0][4][0];
	    towerActorBitmaps[6][0][1] = towerActorBitmaps[0][4][1];
	    towerActorBitmaps[6][0][2] = towerActorBitmaps[0][4][2];
	    towerActorBitmaps[6][0][3] = towerActorBitmaps[0][4][3];
	    towerActorBitmaps[6][0][4] = towerActorBitmaps[0][4][4];
		
		
		
		
	    // Three gun attack frames at indices 0..2, then the lock overlay.
	    gunTowerAttackBitmap[0] = readBitmap(res, R.drawable.gun_tower_attack0);
	    gunTowerAttackBitmap[1] = readBitmap(res, R.drawable.gun_tower_attack1);
	    gunTowerAttackBitmap[2] = readBitmap(res, R.drawable.gun_tower_attack2);
		
	    lockBitmap = readBitmap(res, R.drawable.lock);
	}
	
	/**
	 * Only the outer array is null-checked; every inner array must be non-null, which holds for
	 * arrays made with new Bitmap[a][b][c]. Setting each slot to null after recycling makes a
	 * second call skip it, but another slot sharing the same object still reaches it.
	 */
	public static void recycle(Bitmap[][][] bitmaps){
		if(bitmaps!=null){
			for(int i=0;i<bitmaps.length;i++){
				for(int j=0;j<bitmaps[i].length;j++){
					for(int k=0;k<bitmaps[i][j].length;k++){
						if(bitmaps[i][j][k]!=null){
							bitmaps[i][j][k].recycle();
							bitmaps[i][j][k]=null;
						}
					}
				}
			}
		}
	}

	// Splits a sprite sheet into row*column frames stored from offset on; returns the frame indices.
	public static int[][] cutBitmap(Bitmap b,Bitmap[] bitmaps,int offset,int row,int column){
		// Frame width and height come from integer division; for a 400x300 sheet cut into 3 rows
		// and 4 columns each frame is 100x100, and frame row 1, column 2 starts at x 200, y 100.
		int[][] ret = new int[row][column];
		int tWidth = b.getWidth();
		int tHeight = b.getHeight();
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < column; j++) {
				// The x and y offsets multiply before dividing, so with a width of 402 and 4
				// columns column 3 starts at 3*402/4 = 301 while every frame is 100 wide. bitmaps
				// must have room for offset + row*column entries.
				bitmaps[(i * column + offset) + j] = Bitmap.createBitmap(b, j * tWidth / column, i * tHeight / row, tWidth / column,tHeight / row);
				// The returned table maps [row][column] to the slot written just above; with
				// offset 0, as every caller here passes, it is i*column+j.
				ret[i][j] = i * column + offset + j;
			}
		}
		// The whole sheet is recycled once its frames are cut, so callers pass a freshly decoded
		// bitmap and must not use it afterwards.
		recycle(b);
		// A collection is requested after each sheet is freed.
		System.gc();
		return ret;
	}
	// sprite sheet id, rows, columns per monster id
	private static int[][] monterData ={
			{R.drawable.monter_0,6,4},
			{R.drawable.monter_1,6,4},
			{R.drawable.monter_2,7,4},
			{R.drawable.monter_3,6,4},
			{R.drawable.monter_4,6,4},
			{R.drawable.monter_5,6,4},
			{R.drawable.monter_6,6,4},
			{R.drawable.monter_7,6,4},
			
			{R.drawable.monter_8,6,4},
			{R.drawable.monter_9,6,4},
			{R.drawable.monter_10,5,4},
			{R.drawable.monter_11,6,4},
			
			{R.drawable.monter_12,6,4},
			{R.drawable.monter_13,6,4},
			{R.drawable.monter_14,6,4},
			{R.drawable.monter_15,6,4},
			{R.drawable.monter_16,6,4},
			{R.drawable.monter_17,6,4},
			{R.drawable.monter_18,6,4},
			{R.drawable.monter_19,7,4},
			
			{R.drawable.monter_20,6,4},
			{R.drawable.monter_21,5,4},
			{R.drawable.monter_22,6,4},
			{R.drawable.monter_23,6,4},
			{R.drawable.monter_24,7,4},
			
			{R.drawable.monter_25,6,4},
			{R.drawable.monter_26,5,4},
			{R.drawable.monter_27,7,4},
			{R.drawable.monter_28,6,4},
			{R.drawable.monter_29,7,4},
			
			{R.drawable.monter_30,6,6},
			{R.drawable.monter_31,6,6},
			{R.drawable.monter_32,6,6},
			{R.drawable.monter_33,6,5},
			{R.drawable.monter_34,6,6}
	};
}
