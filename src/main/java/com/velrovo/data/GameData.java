/*
 * Builds the game's fixed numeric tables once, when GameData is first initialized, and exposes
 * them as public static final arrays that callers index directly. Three static initializer blocks
 * run in source order: the first assembles the deeply nested wave table and publishes it as
 * WaveData, the second fills the per-row money, wood, life, GAME_STAR, tower and PSSKILL tables,
 * and the third fills AC_POINT. There are no methods, so every reader must keep its indexes inside
 * the lengths fixed here; those lengths vary from table to table and, inside WaveData, from entry
 * to entry. Several tables share a count of twelve, the same as the number of entries under each
 * outer slot of WaveData, though nothing here links them by code.
 */
package com.velrovo.data;

/**
 * Has no constructor, instance fields or methods; all data lives in static fields. The JVM runs
 * the static blocks once, and any other thread that touches the class waits until they finish, so
 * no reader sees a table that is only partly built. A static block that throws leaves the class
 * failed, and later uses raise NoClassDefFoundError.
 */
public class GameData {
	/**
	 * Five array levels deep. Lengths differ at every level below the outer one, so readers must
	 * check .length at each step rather than assume a size. For example, WaveData.length is 3,
	 * WaveData[0][0].length is 7 but WaveData[0][8].length is 19, every WaveData[1][k].length is
	 * 6, and every WaveData[2][k].length is 1. The innermost arrays always hold exactly four ints.
	 */
	public static final int[][][][][] WaveData;
	/**
	 * Three rows of twelve ints. Rows 0 and 1 hold identical values. Row 2 matches them in columns
	 * 0 to 4, then is exactly 500 higher in columns 5 to 11; for example, column 5 goes from 710
	 * to 1210 and column 11 from 1300 to 1800.
	 */
	public static final int[][] GAME_MONEY;
	/**
	 * Holds the same numbers as GAME_MONEY, but it is built from its own array literal. The two
	 * are therefore distinct objects, and a write into one leaves the other unchanged.
	 */
	public static final int[][] GAME_WOOD;
	/**
	 * Twelve entries, every one equal to 10, so the valid indexes are 0 to 11.
	 */
	public static final int[] GAME_LIFE;
	/**
	 * Twelve rows of three ints, with each row strictly falling from left to right. Rows come in
	 * identical pairs (0 and 1, 2 and 3, up to 10 and 11). Across the pairs, the first column
	 * climbs by 2 from 10 to 20 and the last column by 1 from 5 to 10.
	 */
	public static final int[][] GAME_STAR;
	/**
	 * A 12-by-6 grid whose values run only from 0 to 4. Going down rows 0 to 11, no column ever
	 * decreases. Columns 4 and 5 are 4 in every row, and rows 9 to 11 are 4 throughout.
	 */
	public static final int[][] TOWER_GRADE;
	/**
	 * Twelve ints running 0, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3. They never decrease and top out at
	 * 3. In rows 0 to 8 they equal column 3 of TOWER_GRADE, and in rows 9 to 11 they stay at 3
	 * where that column reaches 4.
	 */
	public static final int[] HARD_MODEL_TOWER_GRADE;
	/**
	 * Same twelve values as HARD_MODEL_TOWER_GRADE, but from a separate literal, so changing one
	 * array does not change the other.
	 */
	public static final int[] HELL_MODEL_TOWER_GRADE;
	/**
	 * Twelve rows of six booleans, the same 12-by-6 shape as TOWER_GRADE. Columns 4 and 5 are true
	 * in every row; the first four columns vary, and each row has between three and five true
	 * entries.
	 */
	public static final boolean[][] HELL_MODEL_TOWER_BUILD;
	/**
	 * Six rows of five ints, with each row never decreasing and ending in its largest value. Rows
	 * 0, 1, 2 and 4 are identical; row 3 and row 5 differ.
	 */
	public static final int[][] PSSKILL_NEED_POINT;
	/**
	 * Five entries, matching the five columns of PSSKILL_NEED_POINT rather than its six rows.
	 */
	public static final int[] GAME_PSSKILL_UNLOCK;
	/**
	 * Twenty ints ranging from 1 up to 10000. Valid indexes are 0 to 19, and eight of the entries
	 * are 1.
	 */
	public static final int[] AC_POINT;

	static {
		// Indexed as [mode][level][wave][group]; each group is a small int array of spawn parameters.
		int[][][][][] waveData = new int[3][][][][];
		// Twelve slots for the first outer entry. The blocks below fill them in order, 0 through
		// 11. Any slot left unassigned would stay null, and a reader reaching it would throw
		// NullPointerException.
		int[][][][] waveWorld1 = new int[12][][][];
		{
			// Seven waves. Every inner block declares its own local named group, and the braces
			// end that name's scope so the next block can declare it again. Each new int[] is a
			// fresh object, so no two waves or rows share storage.
			int[][][] waveLevel11 = new int[7][][];
			{
				// The row count passed to new int[k][] must equal the number of rows assigned
				// after it. With k too large, the spare row stays null for readers to trip over.
				// With k too small, the extra assignment throws ArrayIndexOutOfBoundsException
				// inside the static block, which surfaces as ExceptionInInitializerError and
				// leaves the class unusable.
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 13, 0, 15 };
				waveLevel11[0] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 16, 0, 15 };
				waveLevel11[1] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 19, 0, 15 };
				waveLevel11[2] = group;
			}
			{
				// Worked index: this array ends up at WaveData[0][0][3]. Its length is 2,
				// WaveData[0][0][3][0][1] is 14, and WaveData[0][0][3][1][2] is the 100 in the
				// second row.
				int[][] group = new int[2][];
				group[0] = new int[] { 0, 14, 0, 15 };
				group[1] = new int[] { 1, 2, 100, 30 };
				waveLevel11[3] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 1, 6, 0, 30 };
				waveLevel11[4] = group;
			}
			{
				// The two rows here differ in every column except none; first entries 0 and 1,
				// third entries 0 and 100, fourth entries 15 and 30. Readers get rows back in this
				// written order.
				int[][] group = new int[2][];
				group[0] = new int[] { 0, 20, 0, 15 };
				group[1] = new int[] { 1, 8, 100, 30 };
				waveLevel11[5] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 32, 0, 15 };
				waveLevel11[6] = group;
			}
			// Stores the finished seven-wave level into slot 0 only after every wave slot is set,
			// so the level never sits in the table with a null wave.
			waveWorld1[0] = waveLevel11;
		}
		{
			// Also seven waves. Its first and second waves each have one row, and its last two
			// waves grow to three rows.
			int[][][] waveLevel12 = new int[7][][];
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 30, 0, 15 };
				waveLevel12[0] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 34, 0, 15 };
				waveLevel12[1] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 0, 32, 0, 15 };
				group[1] = new int[] { 1, 8, 100, 30 };
				waveLevel12[2] = group;
			}
			{
				int[][] group = new int[1][];
				// A one-row wave whose first entry, 13, is not 0 or 1. From this point on, first
				// entries other than 0 and 1 appear throughout the table.
				group[0] = new int[] { 13, 12, 0, 20 };
				waveLevel12[3] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 0, 30, 0, 15 };
				group[1] = new int[] { 1, 12, 100, 30 };
				waveLevel12[4] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 20, 0, 15 };
				group[1] = new int[] { 1, 12, 60, 30 };
				group[2] = new int[] { 13, 6, 100, 20 };
				waveLevel12[5] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 40, 0, 15 };
				group[1] = new int[] { 1, 20, 60, 30 };
				group[2] = new int[] { 13, 20, 100, 30 };
				waveLevel12[6] = group;
			}
			waveWorld1[1] = waveLevel12;
		}
		{
			// Eleven waves. From here on the number of waves per level varies: 7, 7, 11, 13, 15,
			// 17, 16, 18, 19, 19, 19 and 15 across slots 0 to 11. That adds up to 176 waves under
			// WaveData[0].
			int[][][] waveLevel13 = new int[11][][];
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 34, 0, 15 };
				waveLevel13[0] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 1, 10, 0, 30 };
				group[1] = new int[] { 13, 10, 0, 30 };
				waveLevel13[1] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 13, 24, 0, 15 };
				waveLevel13[2] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 60, 0, 15 };
				waveLevel13[3] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 0, 45, 0, 20 };
				group[1] = new int[] { 1, 20, 0, 15 };
				waveLevel13[4] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 1, 20, 0, 15 };
				waveLevel13[5] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 40, 0, 15 };
				group[1] = new int[] { 1, 18, 50, 30 };
				group[2] = new int[] { 2, 4, 100, 30 };
				waveLevel13[6] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 45, 0, 15 };
				group[1] = new int[] { 1, 24, 50, 30 };
				group[2] = new int[] { 2, 4, 100, 50 };
				waveLevel13[7] = group;
			}
			{
				// Four rows in one wave. The third entries are 0, 50, 100 and 50, so within a wave
				// the rows are not ordered by that column.
				int[][] group = new int[4][];
				group[0] = new int[] { 0, 65, 0, 15 };
				group[1] = new int[] { 1, 12, 50, 30 };
				group[2] = new int[] { 2, 4, 100, 50 };
				group[3] = new int[] { 13, 20, 50, 30 };
				waveLevel13[8] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 40, 0, 15 };
				group[1] = new int[] { 2, 4, 100, 50 };
				group[2] = new int[] { 3, 2, 100, 50 };
				waveLevel13[9] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 0, 30, 0, 15 };
				group[1] = new int[] { 1, 32, 50, 30 };
				group[2] = new int[] { 2, 8, 100, 50 };
				group[3] = new int[] { 3, 4, 100, 50 };
				waveLevel13[10] = group;
			}
			// Slot 2 gets the eleven-wave level. Slot order, not the local variable's name,
			// decides the index readers use, so WaveData[0][2] is this array.
			waveWorld1[2] = waveLevel13;
		}
		{
			// Thirteen waves. Each of rows 0 to 12 is filled exactly once, in order.
			int[][][] waveLevel14 = new int[13][][];
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 0, 20, 0, 15 };
				group[1] = new int[] { 1, 12, 0, 30 };
				waveLevel14[0] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 35, 0, 15 };
				waveLevel14[1] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 0, 30, 0, 15 };
				group[1] = new int[] { 2, 4, 100, 50 };
				waveLevel14[2] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 0, 60, 0, 15 };
				waveLevel14[3] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 30, 0, 15 };
				group[1] = new int[] { 1, 18, 0, 30 };
				group[2] = new int[] { 2, 4, 100, 50 };
				waveLevel14[4] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 4, 18, 0, 30 };
				waveLevel14[5] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 16, 0, 30 };
				group[1] = new int[] { 13, 18, 0, 30 };
				waveLevel14[6] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 2, 8, 100, 50 };
				group[1] = new int[] { 3, 12, 0, 50 };
				waveLevel14[7] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 1, 32, 0, 30 };
				group[1] = new int[] { 4, 32, 0, 30 };
				waveLevel14[8] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 1, 16, 0, 20 };
				group[1] = new int[] { 2, 12, 50, 50 };
				group[2] = new int[] { 4, 24, 0, 30 };
				waveLevel14[9] = group;
			}
			{
				int[][] group = new int[2][];
				// First entry 5 appears here for the first time in this level, together with first
				// entry 4. A reader handling first entries must cope with values well past the 0
				// to 3 seen in earlier levels.
				group[0] = new int[] { 4, 40, 0, 20 };
				group[1] = new int[] { 5, 16, 0, 25 };
				waveLevel14[10] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 2, 12, 50, 50 };
				group[1] = new int[] { 5, 16, 0, 30 };
				waveLevel14[11] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 2, 12, 100, 30 };
				group[1] = new int[] { 4, 12, 0, 30 };
				group[2] = new int[] { 5, 24, 0, 20 };
				waveLevel14[12] = group;
			}
			waveWorld1[3] = waveLevel14;
		}
		{
			// Fifteen waves. Its very first row has a third entry of 100, not 0, so code cannot
			// assume a wave's first row carries 0 in that column.
			int[][][] waveLevel15 = new int[15][][];
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 14, 100, 15 };
				group[1] = new int[] { 5, 13, 0, 15 };
				waveLevel15[0] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 18, 100, 15 };
				group[1] = new int[] { 5, 14, 0, 15 };
				waveLevel15[1] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 7, 17, 0, 15 };
				waveLevel15[2] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 7, 18, 0, 15 };
				waveLevel15[3] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 10, 100, 15 };
				group[1] = new int[] { 5, 13, 0, 15 };
				waveLevel15[4] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 18, 100, 15 };
				group[1] = new int[] { 5, 16, 0, 15 };
				waveLevel15[5] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 13, 50, 0, 15 };
				waveLevel15[6] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 14, 16, 0, 15 };
				waveLevel15[7] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 13, 20, 0, 15 };
				group[1] = new int[] { 14, 22, 0, 15 };
				waveLevel15[8] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 5, 20, 0, 15 };
				group[1] = new int[] { 7, 20, 0, 15 };
				waveLevel15[9] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 8, 12, 0, 15 };
				waveLevel15[10] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 8, 13, 0, 15 };
				waveLevel15[11] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 17, 0, 15 };
				group[1] = new int[] { 14, 16, 0, 15 };
				group[2] = new int[] { 8, 14, 100, 15 };
				waveLevel15[12] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 4, 16, 0, 15 };
				group[1] = new int[] { 5, 16, 0, 15 };
				group[2] = new int[] { 14, 18, 0, 15 };
				group[3] = new int[] { 8, 14, 100, 15 };
				waveLevel15[13] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 4, 22, 0, 15 };
				group[1] = new int[] { 5, 16, 0, 15 };
				group[2] = new int[] { 6, 4, 50, 15 };
				waveLevel15[14] = group;
			}
			waveWorld1[4] = waveLevel15;
		}
		{
			// Seventeen waves, the most so far.
			int[][][] waveLevel16 = new int[17][][];
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 4, 28, 0, 15 };
				waveLevel16[0] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 5, 20, 0, 15 };
				waveLevel16[1] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 12, 4, 0, 15 };
				waveLevel16[2] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 46, 0, 15 };
				group[1] = new int[] { 1, 24, 0, 30 };
				group[2] = new int[] { 2, 20, 0, 30 };
				waveLevel16[3] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 20, 0, 25 };
				waveLevel16[4] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 5, 24, 0, 15 };
				group[1] = new int[] { 6, 4, 0, 15 };
				waveLevel16[5] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 24, 0, 15 };
				group[1] = new int[] { 11, 12, 0, 15 };
				waveLevel16[6] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 14, 20, 0, 15 };
				group[1] = new int[] { 11, 24, 0, 15 };
				waveLevel16[7] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 24, 0, 25 };
				waveLevel16[8] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 0, 48, 0, 15 };
				group[1] = new int[] { 1, 32, 50, 15 };
				group[2] = new int[] { 2, 40, 100, 15 };
				group[3] = new int[] { 3, 4, 80, 15 };
				waveLevel16[9] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 12, 16, 0, 15 };
				waveLevel16[10] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 12, 24, 0, 15 };
				group[1] = new int[] { 11, 12, 0, 20 };
				waveLevel16[11] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 6, 4, 0, 50 };
				group[1] = new int[] { 12, 24, 0, 15 };
				group[2] = new int[] { 11, 24, 0, 20 };
				waveLevel16[12] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 0, 70, 0, 15 };
				group[1] = new int[] { 3, 16, 0, 15 };
				group[2] = new int[] { 13, 40, 0, 15 };
				waveLevel16[13] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 32, 0, 25 };
				waveLevel16[14] = group;
			}
			{
				int[][] group = new int[3][];
				// Here the third entry is 7. It sits between the 0 and 50-plus values common
				// elsewhere, which shows the column is not limited to a few fixed steps.
				group[0] = new int[] { 6, 12, 7, 15 };
				group[1] = new int[] { 12, 24, 0, 15 };
				group[2] = new int[] { 11, 16, 0, 15 };
				waveLevel16[15] = group;
			}
			{
				int[][] group = new int[1][];
				// The last wave of this level is a single row whose first entry, 31, appears
				// nowhere else in the level and whose second entry is 2. Levels 8 and 11 end with
				// a similar row carrying 32 and 33.
				group[0] = new int[] { 31, 2, 0, 15 };
				waveLevel16[16] = group;
			}
			waveWorld1[5] = waveLevel16;
		}
		{
			// Sixteen waves, one fewer than the level before. Wave counts do not rise steadily
			// from level to level.
			int[][][] waveLevel17 = new int[16][][];
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 4, 20, 0, 15 };
				waveLevel17[0] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 14, 0, 15 };
				group[1] = new int[] { 5, 8, 0, 15 };
				waveLevel17[1] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 4, 0, 15 };
				group[1] = new int[] { 5, 12, 0, 15 };
				waveLevel17[2] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 16, 0, 15 };
				group[1] = new int[] { 14, 12, 0, 15 };
				group[2] = new int[] { 10, 12, 0, 25 };
				waveLevel17[3] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 14, 12, 0, 20 };
				group[1] = new int[] { 17, 12, 0, 20 };
				waveLevel17[4] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 14, 12, 0, 20 };
				group[1] = new int[] { 17, 16, 0, 20 };
				waveLevel17[5] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 12, 0, 15 };
				group[1] = new int[] { 14, 6, 0, 15 };
				group[2] = new int[] { 16, 2, 0, 15 };
				waveLevel17[6] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 40, 0, 25 };
				waveLevel17[7] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 6, 10, 0, 20 };
				group[1] = new int[] { 11, 16, 0, 15 };
				waveLevel17[8] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 12, 8, 0, 20 };
				waveLevel17[9] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 20, 0, 15 };
				group[1] = new int[] { 11, 15, 0, 20 };
				waveLevel17[10] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 6, 12, 0, 15 };
				group[1] = new int[] { 12, 12, 0, 20 };
				group[2] = new int[] { 11, 12, 0, 20 };
				waveLevel17[11] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 16, 18, 0, 15 };
				waveLevel17[12] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 17, 16, 100, 15 };
				group[1] = new int[] { 16, 14, 0, 15 };
				waveLevel17[13] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 40, 0, 25 };
				waveLevel17[14] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 17, 20, 100, 15 };
				group[1] = new int[] { 16, 14, 0, 15 };
				waveLevel17[15] = group;
			}
			waveWorld1[6] = waveLevel17;
		}
		{
			// Eighteen waves.
			int[][][] waveLevel18 = new int[18][][];
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 7, 16, 0, 15 };
				group[1] = new int[] { 8, 4, 0, 15 };
				waveLevel18[0] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 5, 18, 0, 15 };
				waveLevel18[1] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 17, 10, 0, 15 };
				waveLevel18[2] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 5, 10, 0, 15 };
				group[1] = new int[] { 11, 8, 0, 15 };
				waveLevel18[3] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 7, 12, 0, 15 };
				group[1] = new int[] { 8, 4, 2, 15 };
				group[2] = new int[] { 10, 18, 0, 25 };
				waveLevel18[4] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 17, 12, 0, 15 };
				group[1] = new int[] { 18, 4, 0, 15 };
				waveLevel18[5] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 5, 16, 0, 15 };
				group[1] = new int[] { 12, 12, 0, 15 };
				group[2] = new int[] { 11, 12, 0, 15 };
				waveLevel18[6] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 34, 0, 15 };
				group[1] = new int[] { 14, 12, 0, 15 };
				group[2] = new int[] { 16, 6, 0, 15 };
				waveLevel18[7] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 7, 20, 0, 15 };
				group[1] = new int[] { 8, 14, 0, 15 };
				group[2] = new int[] { 17, 16, 100, 15 };
				group[3] = new int[] { 18, 8, 0, 15 };
				waveLevel18[8] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 20, 4, 0, 50 };
				waveLevel18[9] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 8, 12, 0, 15 };
				group[1] = new int[] { 6, 4, 0, 15 };
				group[2] = new int[] { 12, 18, 0, 25 };
				waveLevel18[10] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 12, 36, 0, 15 };
				group[1] = new int[] { 11, 24, 0, 15 };
				waveLevel18[11] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 17, 24, 0, 20 };
				group[1] = new int[] { 18, 8, 0, 15 };
				group[2] = new int[] { 19, 4, 0, 15 };
				waveLevel18[12] = group;
			}
			{
				// Rows 1 and 3 both hold 18, 4, 0, 15. They are separate arrays, and code that
				// iterates the rows visits both, so their effect is counted twice rather than
				// merged.
				int[][] group = new int[4][];
				group[0] = new int[] { 17, 40, 0, 20 };
				group[1] = new int[] { 18, 4, 0, 15 };
				group[2] = new int[] { 19, 4, 0, 15 };
				group[3] = new int[] { 18, 4, 0, 15 };
				waveLevel18[13] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 16, 24, 0, 15 };
				group[1] = new int[] { 20, 10, 0, 20 };
				waveLevel18[14] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 7, 30, 0, 15 };
				group[1] = new int[] { 8, 24, 0, 15 };
				group[2] = new int[] { 10, 36, 0, 25 };
				waveLevel18[15] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 16, 30, 0, 15 };
				group[1] = new int[] { 20, 12, 0, 20 };
				waveLevel18[16] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 7, 40, 0, 15 };
				group[1] = new int[] { 8, 30, 0, 15 };
				group[2] = new int[] { 16, 12, 0, 15 };
				group[3] = new int[] { 20, 18, 100, 40 };
				waveLevel18[17] = group;
			}
			waveWorld1[7] = waveLevel18;
		}
		{
			// Nineteen waves. Levels 8, 9 and 10 all share this length.
			int[][][] waveLevel19 = new int[19][][];
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 4, 6, 0, 15 };
				group[1] = new int[] { 5, 12, 0, 15 };
				group[2] = new int[] { 17, 4, 0, 15 };
				waveLevel19[0] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 17, 8, 0, 15 };
				waveLevel19[1] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 14, 0, 15 };
				group[1] = new int[] { 5, 12, 0, 15 };
				group[2] = new int[] { 17, 4, 0, 15 };
				waveLevel19[2] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 16, 0, 25 };
				waveLevel19[3] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 5, 16, 0, 15 };
				group[1] = new int[] { 11, 8, 0, 15 };
				waveLevel19[4] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 13, 18, 0, 15 };
				group[1] = new int[] { 14, 12, 0, 15 };
				waveLevel19[5] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 17, 12, 0, 15 };
				group[1] = new int[] { 18, 6, 0, 15 };
				waveLevel19[6] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 12, 12, 0, 15 };
				group[1] = new int[] { 11, 12, 0, 15 };
				waveLevel19[7] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 12, 8, 0, 15 };
				group[1] = new int[] { 22, 2, 0, 15 };
				waveLevel19[8] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 13, 20, 0, 15 };
				group[1] = new int[] { 5, 12, 0, 15 };
				group[2] = new int[] { 12, 2, 150, 15 };
				group[3] = new int[] { 17, 18, 100, 15 };
				waveLevel19[9] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 21, 12, 0, 25 };
				waveLevel19[10] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 12, 8, 0, 15 };
				group[1] = new int[] { 11, 12, 0, 15 };
				group[2] = new int[] { 22, 4, 0, 40 };
				waveLevel19[11] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 17, 24, 0, 15 };
				group[1] = new int[] { 19, 2, 100, 15 };
				waveLevel19[12] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 30, 0, 15 };
				group[1] = new int[] { 14, 12, 0, 15 };
				group[2] = new int[] { 16, 4, 0, 15 };
				waveLevel19[13] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 20, 6, 0, 40 };
				waveLevel19[14] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 21, 20, 0, 25 };
				waveLevel19[15] = group;
			}
			{
				// Six rows, the most of any wave in this level. Third entries run 0, 0, 100, 150,
				// 0, 200, again not sorted.
				int[][] group = new int[6][];
				group[0] = new int[] { 12, 16, 0, 20 };
				group[1] = new int[] { 11, 16, 0, 20 };
				group[2] = new int[] { 17, 16, 100, 30 };
				group[3] = new int[] { 18, 8, 150, 30 };
				group[4] = new int[] { 19, 4, 0, 15 };
				group[5] = new int[] { 22, 4, 200, 40 };
				waveLevel19[16] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 20, 10, 0, 40 };
				waveLevel19[17] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 18, 30, 0, 15 };
				group[1] = new int[] { 20, 8, 0, 15 };
				// First entry 32 occurs only in this row of the level, with a second entry of 2,
				// matching the shape of the closing row in level 6.
				group[2] = new int[] { 32, 2, 0, 15 };
				waveLevel19[18] = group;
			}
			waveWorld1[8] = waveLevel19;
		}
		{
			// Nineteen waves, with several waves reaching six or seven rows.
			int[][][] waveLevel110 = new int[19][][];
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 5, 12, 0, 15 };
				waveLevel110[0] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 6, 0, 15 };
				group[1] = new int[] { 4, 4, 0, 15 };
				group[2] = new int[] { 5, 8, 0, 15 };
				waveLevel110[1] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 12, 0, 15 };
				group[1] = new int[] { 4, 6, 0, 15 };
				group[2] = new int[] { 5, 12, 0, 15 };
				waveLevel110[2] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 12, 0, 25 };
				waveLevel110[3] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 16, 0, 15 };
				// A third entry of 1, the smallest non-zero value in that column. A reader must
				// not treat a non-zero value as implying some larger minimum.
				group[1] = new int[] { 5, 8, 1, 15 };
				group[2] = new int[] { 23, 4, 0, 15 };
				waveLevel110[4] = group;
			}
			{
				int[][] group = new int[6][];
				group[0] = new int[] { 13, 12, 0, 15 };
				group[1] = new int[] { 4, 8, 0, 15 };
				group[2] = new int[] { 5, 4, 0, 15 };
				group[3] = new int[] { 14, 6, 0, 15 };
				group[4] = new int[] { 12, 2, 0, 15 };
				group[5] = new int[] { 23, 4, 0, 15 };
				waveLevel110[5] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 10, 14, 0, 25 };
				waveLevel110[6] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 13, 12, 0, 15 };
				group[1] = new int[] { 4, 14, 0, 15 };
				group[2] = new int[] { 14, 6, 0, 15 };
				group[3] = new int[] { 23, 12, 0, 15 };
				waveLevel110[7] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 23, 8, 0, 15 };
				group[1] = new int[] { 24, 2, 0, 15 };
				waveLevel110[8] = group;
			}
			{
				int[][] group = new int[6][];
				group[0] = new int[] { 13, 12, 0, 15 };
				group[1] = new int[] { 4, 24, 0, 15 };
				group[2] = new int[] { 14, 4, 0, 15 };
				group[3] = new int[] { 23, 8, 0, 15 };
				group[4] = new int[] { 24, 2, 0, 15 };
				group[5] = new int[] { 25, 4, 0, 15 };
				waveLevel110[9] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 4, 20, 0, 15 };
				group[1] = new int[] { 5, 10, 0, 15 };
				waveLevel110[10] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 13, 26, 0, 15 };
				group[1] = new int[] { 14, 16, 0, 15 };
				group[2] = new int[] { 25, 10, 0, 15 };
				waveLevel110[11] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 23, 12, 0, 15 };
				group[1] = new int[] { 24, 2, 0, 15 };
				group[2] = new int[] { 25, 6, 0, 15 };
				waveLevel110[12] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 12, 14, 0, 15 };
				group[1] = new int[] { 22, 2, 0, 15 };
				waveLevel110[13] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 23, 8, 0, 15 };
				group[1] = new int[] { 24, 2, 0, 15 };
				group[2] = new int[] { 25, 6, 0, 15 };
				waveLevel110[14] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 21, 16, 0, 25 };
				waveLevel110[15] = group;
			}
			{
				// Seven rows, as many as any wave in this level. Every third entry in the wave is
				// 0.
				int[][] group = new int[7][];
				group[0] = new int[] { 13, 20, 0, 15 };
				group[1] = new int[] { 4, 12, 0, 15 };
				group[2] = new int[] { 14, 12, 0, 15 };
				group[3] = new int[] { 22, 4, 0, 15 };
				group[4] = new int[] { 23, 10, 0, 15 };
				group[5] = new int[] { 24, 2, 0, 15 };
				group[6] = new int[] { 25, 6, 0, 15 };
				waveLevel110[16] = group;
			}
			{
				int[][] group = new int[7][];
				group[0] = new int[] { 13, 30, 0, 15 };
				group[1] = new int[] { 4, 30, 0, 15 };
				group[2] = new int[] { 14, 24, 0, 15 };
				group[3] = new int[] { 11, 18, 0, 15 };
				group[4] = new int[] { 23, 20, 0, 15 };
				group[5] = new int[] { 24, 2, 0, 15 };
				group[6] = new int[] { 25, 10, 0, 15 };
				waveLevel110[17] = group;
			}
			{
				int[][] group = new int[5][];
				group[0] = new int[] { 4, 12, 0, 15 };
				group[1] = new int[] { 12, 30, 0, 15 };
				group[2] = new int[] { 22, 4, 0, 15 };
				group[3] = new int[] { 23, 16, 0, 15 };
				group[4] = new int[] { 24, 4, 0, 15 };
				waveLevel110[18] = group;
			}
			waveWorld1[9] = waveLevel110;
		}
		{
			// Nineteen waves. Several rows here repeat a first entry within one wave.
			int[][][] waveLevel111 = new int[19][][];
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 5, 12, 0, 15 };
				group[1] = new int[] { 23, 8, 0, 15 };
				waveLevel111[0] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 5, 16, 0, 15 };
				group[1] = new int[] { 23, 10, 0, 15 };
				waveLevel111[1] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 10, 12, 0, 25 };
				group[1] = new int[] { 26, 4, 50, 30 };
				waveLevel111[2] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 13, 26, 0, 15 };
				group[1] = new int[] { 14, 12, 0, 15 };
				waveLevel111[3] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 5, 6, 0, 15 };
				group[1] = new int[] { 12, 6, 0, 15 };
				group[2] = new int[] { 11, 6, 0, 15 };
				group[3] = new int[] { 23, 18, 0, 15 };
				waveLevel111[4] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 12, 8, 0, 15 };
				group[1] = new int[] { 11, 6, 0, 15 };
				// Rows 2 and 3 share first entry 23 and third entry 50 but differ in the second
				// entry, 10 against 12. Rows are therefore not unique by first entry.
				group[2] = new int[] { 23, 10, 50, 15 };
				group[3] = new int[] { 23, 12, 50, 15 };
				waveLevel111[5] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 12, 8, 0, 15 };
				group[1] = new int[] { 22, 2, 0, 15 };
				group[2] = new int[] { 23, 8, 50, 15 };
				group[3] = new int[] { 24, 2, 60, 15 };
				waveLevel111[6] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 29, 4, 0, 15 };
				waveLevel111[7] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 23, 24, 0, 15 };
				group[1] = new int[] { 24, 2, 0, 15 };
				waveLevel111[8] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 12, 16, 0, 15 };
				group[1] = new int[] { 11, 12, 0, 15 };
				group[2] = new int[] { 22, 2, 0, 15 };
				waveLevel111[9] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 10, 20, 0, 30 };
				group[1] = new int[] { 26, 24, 170, 30 };
				waveLevel111[10] = group;
			}
			{
				int[][] group = new int[7][];
				group[0] = new int[] { 13, 12, 0, 15 };
				group[1] = new int[] { 14, 8, 0, 15 };
				group[2] = new int[] { 6, 2, 50, 15 };
				group[3] = new int[] { 12, 12, 50, 15 };
				group[4] = new int[] { 11, 16, 100, 15 };
				group[5] = new int[] { 22, 2, 100, 15 };
				group[6] = new int[] { 29, 4, 130, 15 };
				waveLevel111[11] = group;
			}
			{
				int[][] group = new int[5][];
				group[0] = new int[] { 23, 30, 0, 15 };
				// Fourth entries in this wave range from 15 to 50; the row with 24 and the row
				// with 29 both carry 50.
				group[1] = new int[] { 24, 4, 50, 50 };
				group[2] = new int[] { 25, 6, 0, 15 };
				group[3] = new int[] { 26, 6, 0, 25 };
				group[4] = new int[] { 29, 4, 50, 50 };
				waveLevel111[12] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 12, 26, 0, 15 };
				group[1] = new int[] { 23, 26, 100, 15 };
				waveLevel111[13] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 11, 18, 0, 15 };
				group[1] = new int[] { 22, 6, 0, 15 };
				group[2] = new int[] { 25, 12, 100, 15 };
				waveLevel111[14] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 26, 20, 0, 25 };
				waveLevel111[15] = group;
			}
			{
				int[][] group = new int[5][];
				group[0] = new int[] { 11, 12, 0, 15 };
				group[1] = new int[] { 22, 8, 0, 15 };
				group[2] = new int[] { 23, 24, 0, 15 };
				group[3] = new int[] { 24, 4, 0, 50 };
				group[4] = new int[] { 25, 12, 100, 15 };
				waveLevel111[16] = group;
			}
			{
				int[][] group = new int[6][];
				group[0] = new int[] { 5, 20, 0, 15 };
				group[1] = new int[] { 7, 12, 0, 15 };
				group[2] = new int[] { 8, 8, 0, 15 };
				group[3] = new int[] { 12, 8, 50, 15 };
				group[4] = new int[] { 22, 2, 50, 15 };
				group[5] = new int[] { 29, 12, 50, 15 };
				waveLevel111[17] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 12, 24, 0, 15 };
				group[1] = new int[] { 23, 24, 150, 15 };
				group[2] = new int[] { 29, 4, 0, 20 };
				group[3] = new int[] { 30, 6, 0, 60 };
				waveLevel111[18] = group;
			}
			waveWorld1[10] = waveLevel111;
		}
		{
			// Fifteen waves; this is the last of the twelve levels under the first outer entry.
			int[][][] waveLevel112 = new int[15][][];
			{
				int[][] group = new int[5][];
				group[0] = new int[] { 4, 12, 0, 15 };
				group[1] = new int[] { 5, 12, 0, 15 };
				group[2] = new int[] { 23, 8, 0, 15 };
				group[3] = new int[] { 25, 4, 0, 15 };
				group[4] = new int[] { 29, 2, 0, 15 };
				waveLevel112[0] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 10, 12, 0, 25 };
				group[1] = new int[] { 26, 4, 0, 25 };
				waveLevel112[1] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 23, 20, 0, 15 };
				group[1] = new int[] { 24, 2, 0, 15 };
				waveLevel112[2] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 14, 12, 0, 15 };
				group[1] = new int[] { 11, 8, 0, 15 };
				waveLevel112[3] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 3, 8, 0, 15 };
				group[1] = new int[] { 2, 24, 0, 15 };
				group[2] = new int[] { 1, 24, 0, 15 };
				waveLevel112[4] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 4, 12, 0, 15 };
				group[1] = new int[] { 5, 12, 0, 15 };
				group[2] = new int[] { 14, 8, 0, 15 };
				group[3] = new int[] { 11, 12, 0, 15 };
				waveLevel112[5] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 21, 24, 0, 25 };
				waveLevel112[6] = group;
			}
			{
				int[][] group = new int[2][];
				group[0] = new int[] { 14, 24, 0, 15 };
				group[1] = new int[] { 29, 12, 0, 15 };
				waveLevel112[7] = group;
			}
			{
				int[][] group = new int[3][];
				group[0] = new int[] { 17, 24, 0, 15 };
				group[1] = new int[] { 18, 8, 100, 15 };
				group[2] = new int[] { 19, 4, 80, 30 };
				waveLevel112[8] = group;
			}
			{
				int[][] group = new int[6][];
				group[0] = new int[] { 12, 10, 0, 15 };
				group[1] = new int[] { 11, 6, 0, 15 };
				group[2] = new int[] { 22, 2, 0, 15 };
				group[3] = new int[] { 23, 10, 0, 15 };
				group[4] = new int[] { 24, 2, 0, 15 };
				group[5] = new int[] { 25, 6, 0, 15 };
				waveLevel112[9] = group;
			}
			{
				int[][] group = new int[1][];
				group[0] = new int[] { 26, 16, 0, 25 };
				waveLevel112[10] = group;
			}
			{
				int[][] group = new int[7][];
				group[0] = new int[] { 12, 12, 0, 15 };
				group[1] = new int[] { 11, 12, 0, 15 };
				group[2] = new int[] { 22, 4, 0, 15 };
				group[3] = new int[] { 23, 24, 0, 15 };
				group[4] = new int[] { 24, 4, 0, 15 };
				group[5] = new int[] { 25, 12, 0, 15 };
				group[6] = new int[] { 30, 8, 0, 60 };
				waveLevel112[11] = group;
			}
			{
				int[][] group = new int[5][];
				group[0] = new int[] { 22, 4, 0, 15 };
				group[1] = new int[] { 25, 4, 0, 15 };
				group[2] = new int[] { 26, 24, 0, 25 };
				group[3] = new int[] { 29, 8, 0, 15 };
				group[4] = new int[] { 30, 8, 0, 60 };
				waveLevel112[12] = group;
			}
			{
				int[][] group = new int[4][];
				group[0] = new int[] { 12, 16, 0, 15 };
				group[1] = new int[] { 11, 12, 0, 15 };
				group[2] = new int[] { 23, 24, 0, 15 };
				group[3] = new int[] { 29, 4, 0, 15 };
				waveLevel112[13] = group;
			}
			{
				int[][] group = new int[6][];
				group[0] = new int[] { 12, 8, 0, 15 };
				group[1] = new int[] { 22, 8, 0, 15 };
				group[2] = new int[] { 23, 16, 0, 15 };
				group[3] = new int[] { 24, 8, 0, 15 };
				group[4] = new int[] { 30, 12, 0, 60 };
				// The closing row has first entry 33, found nowhere else in this level, and a
				// fourth entry of 330. Every other row in the level stays between 15 and 60 in
				// that column.
				group[5] = new int[] { 33, 2, 0, 330 };
				waveLevel112[14] = group;
			}
			waveWorld1[11] = waveLevel112;
		}
		// Publishes the twelve-level array as outer slot 0. It is still local here; the shared
		// field only sees it when WaveData is assigned at the end.
		waveData[0] = waveWorld1;
		{
			// Declared inside its own block, so waveWorld2 is visible only until the closing
			// brace. Every one of its twelve levels holds exactly six waves, 72 in all.
			int[][][][] waveWorld2 = new int[12][][][];
			{
				// Six waves. Rows are filled in index order, just as in the first outer entry.
				int[][][] waveLevel21 = new int[6][][];
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 0, 20, 0, 20 };
					waveLevel21[0] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 0, 10, 0, 20 };
					group[1] = new int[] { 1, 6, 100, 20 };
					waveLevel21[1] = group;
				}
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 0, 24, 0, 20 };
					waveLevel21[2] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 0, 12, 0, 20 };
					group[1] = new int[] { 1, 4, 100, 20 };
					waveLevel21[3] = group;
				}
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 1, 6, 0, 20 };
					waveLevel21[4] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 0, 20, 0, 20 };
					group[1] = new int[] { 1, 4, 200, 20 };
					waveLevel21[5] = group;
				}
				waveWorld2[0] = waveLevel21;
			}
			{
				int[][][] waveLevel22 = new int[6][][];
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 13, 12, 0, 20 };
					waveLevel22[0] = group;
				}
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 0, 18, 0, 20 };
					waveLevel22[1] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 0, 16, 0, 20 };
					group[1] = new int[] { 1, 6, 160, 20 };
					waveLevel22[2] = group;
				}
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 13, 24, 0, 20 };
					waveLevel22[3] = group;
				}
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 1, 12, 0, 20 };
					waveLevel22[4] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 0, 24, 0, 20 };
					group[1] = new int[] { 1, 24, 250, 20 };
					waveLevel22[5] = group;
				}
				waveWorld2[1] = waveLevel22;
			}
			{
				int[][][] waveLevel23 = new int[6][][];
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 13, 10, 0, 20 };
					waveLevel23[0] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 0, 50, 0, 20 };
					group[1] = new int[] { 1, 4, 50, 30 };
					group[2] = new int[] { 2, 2, 50, 20 };
					waveLevel23[1] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 0, 36, 0, 20 };
					group[1] = new int[] { 1, 16, 50, 20 };
					group[2] = new int[] { 2, 4, 50, 30 };
					waveLevel23[2] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 1, 6, 0, 20 };
					group[1] = new int[] { 2, 4, 20, 30 };
					// The fourth entry here is 130, well above the 20 to 30 used by the other rows
					// of this level so far.
					group[2] = new int[] { 3, 2, 100, 130 };
					waveLevel23[3] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 0, 60, 0, 20 };
					group[1] = new int[] { 1, 8, 100, 30 };
					group[2] = new int[] { 2, 4, 0, 130 };
					group[3] = new int[] { 3, 4, 0, 130 };
					waveLevel23[4] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 2, 15, 50, 20 };
					// Rows 1 and 2 are identical copies of 3, 5, 50, 130. Each is its own array,
					// and readers that iterate see both.
					group[1] = new int[] { 3, 5, 50, 130 };
					group[2] = new int[] { 3, 5, 50, 130 };
					waveLevel23[5] = group;
				}
				waveWorld2[2] = waveLevel23;
			}
			{
				int[][][] waveLevel24 = new int[6][][];
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 0, 30, 0, 20 };
					group[1] = new int[] { 13, 18, 0, 20 };
					waveLevel24[0] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 1, 12, 0, 20 };
					group[1] = new int[] { 4, 9, 0, 20 };
					waveLevel24[1] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 5, 10, 0, 20 };
					group[1] = new int[] { 4, 4, 0, 20 };
					waveLevel24[2] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 0, 15, 0, 20 };
					group[1] = new int[] { 1, 18, 0, 20 };
					group[2] = new int[] { 3, 1, 100, 20 };
					group[3] = new int[] { 2, 2, 50, 20 };
					waveLevel24[3] = group;
				}
				{
					// Seven rows with third entries 0, 0, 40, 400, 150, 150, 200. A reader that
					// needs them in order of that column has to sort them itself.
					int[][] group = new int[7][];
					group[0] = new int[] { 0, 15, 0, 20 };
					group[1] = new int[] { 1, 18, 0, 20 };
					group[2] = new int[] { 2, 2, 40, 20 };
					group[3] = new int[] { 3, 1, 400, 20 };
					group[4] = new int[] { 4, 6, 150, 20 };
					group[5] = new int[] { 5, 8, 150, 20 };
					group[6] = new int[] { 13, 12, 200, 20 };
					waveLevel24[4] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 1, 4, 0, 20 };
					group[1] = new int[] { 2, 6, 0, 20 };
					group[2] = new int[] { 3, 6, 0, 20 };
					group[3] = new int[] { 13, 24, 100, 20 };
					waveLevel24[5] = group;
				}
				waveWorld2[3] = waveLevel24;
			}
			{
				int[][][] waveLevel25 = new int[6][][];
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 5, 5, 0, 20 };
					group[1] = new int[] { 4, 7, 0, 20 };
					group[2] = new int[] { 7, 7, 0, 20 };
					waveLevel25[0] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 4, 15, 0, 20 };
					// Rows 0 and 1 are the same 4, 15, 0, 20, again stored as two separate arrays.
					group[1] = new int[] { 4, 15, 0, 20 };
					group[2] = new int[] { 7, 15, 200, 20 };
					waveLevel25[1] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 5, 12, 0, 20 };
					group[1] = new int[] { 7, 12, 0, 20 };
					group[2] = new int[] { 6, 2, 150, 20 };
					waveLevel25[2] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 7, 18, 150, 20 };
					group[1] = new int[] { 6, 5, 150, 20 };
					waveLevel25[3] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 5, 15, 0, 20 };
					group[1] = new int[] { 4, 14, 150, 20 };
					group[2] = new int[] { 4, 14, 200, 20 };
					group[3] = new int[] { 7, 24, 300, 20 };
					waveLevel25[4] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 6, 8, 150, 20 };
					group[1] = new int[] { 8, 4, 150, 30 };
					waveLevel25[5] = group;
				}
				waveWorld2[4] = waveLevel25;
			}
			{
				int[][][] waveLevel26 = new int[6][][];
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 5, 12, 0, 20 };
					group[1] = new int[] { 4, 20, 0, 20 };
					group[2] = new int[] { 12, 8, 0, 20 };
					waveLevel26[0] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 10, 12, 0, 30 };
					group[1] = new int[] { 10, 20, 0, 30 };
					waveLevel26[1] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 5, 20, 0, 20 };
					group[1] = new int[] { 4, 36, 0, 20 };
					group[2] = new int[] { 12, 7, 0, 20 };
					waveLevel26[2] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 5, 58, 0, 20 };
					group[1] = new int[] { 6, 6, 150, 50 };
					waveLevel26[3] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 12, 48, 250, 20 };
					group[1] = new int[] { 14, 20, 0, 20 };
					group[2] = new int[] { 11, 10, 0, 20 };
					waveLevel26[4] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 5, 20, 0, 20 };
					group[1] = new int[] { 12, 28, 200, 20 };
					// Third entries climb as high as 650 in this wave, far above the first outer
					// entry, where they seldom pass 200.
					group[2] = new int[] { 6, 12, 550, 20 };
					group[3] = new int[] { 11, 28, 650, 20 };
					waveLevel26[5] = group;
				}
				waveWorld2[5] = waveLevel26;
			}
			{
				int[][][] waveLevel27 = new int[6][][];
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 4, 24, 0, 20 };
					waveLevel27[0] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 4, 26, 0, 20 };
					group[1] = new int[] { 6, 2, 400, 20 };
					group[2] = new int[] { 14, 4, 400, 20 };
					group[3] = new int[] { 13, 10, 400, 20 };
					waveLevel27[1] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 10, 18, 0, 30 };
					group[1] = new int[] { 14, 8, 0, 20 };
					group[2] = new int[] { 13, 12, 500, 20 };
					waveLevel27[2] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 14, 3, 0, 30 };
					group[1] = new int[] { 16, 2, 0, 20 };
					group[2] = new int[] { 17, 18, 0, 20 };
					waveLevel27[3] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 14, 10, 0, 30 };
					group[1] = new int[] { 16, 6, 0, 20 };
					group[2] = new int[] { 17, 20, 0, 20 };
					waveLevel27[4] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 16, 8, 0, 20 };
					group[1] = new int[] { 17, 34, 0, 20 };
					waveLevel27[5] = group;
				}
				waveWorld2[6] = waveLevel27;
			}
			{
				int[][][] waveLevel28 = new int[6][][];
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 13, 16, 0, 20 };
					group[1] = new int[] { 17, 7, 0, 20 };
					group[2] = new int[] { 7, 12, 0, 20 };
					waveLevel28[0] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 17, 15, 0, 20 };
					group[1] = new int[] { 10, 11, 200, 30 };
					waveLevel28[1] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 13, 12, 0, 20 };
					group[1] = new int[] { 14, 6, 0, 20 };
					group[2] = new int[] { 16, 4, 0, 20 };
					group[3] = new int[] { 20, 1, 200, 20 };
					waveLevel28[2] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 17, 19, 0, 20 };
					group[1] = new int[] { 19, 1, 250, 30 };
					group[2] = new int[] { 18, 4, 250, 30 };
					waveLevel28[3] = group;
				}
				{
					int[][] group = new int[5][];
					group[0] = new int[] { 17, 12, 0, 20 };
					group[1] = new int[] { 7, 24, 200, 20 };
					group[2] = new int[] { 19, 1, 400, 30 };
					group[3] = new int[] { 18, 6, 400, 30 };
					group[4] = new int[] { 8, 9, 400, 30 };
					waveLevel28[4] = group;
				}
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 10, 47, 0, 30 };
					group[1] = new int[] { 16, 12, 250, 30 };
					group[2] = new int[] { 20, 6, 250, 100 };
					waveLevel28[5] = group;
				}
				waveWorld2[7] = waveLevel28;
			}
			{
				int[][][] waveLevel29 = new int[6][][];
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 17, 10, 0, 20 };
					group[1] = new int[] { 13, 12, 250, 20 };
					group[2] = new int[] { 12, 10, 450, 20 };
					waveLevel29[0] = group;
				}
				{
					int[][] group = new int[5][];
					group[0] = new int[] { 13, 24, 0, 20 };
					group[1] = new int[] { 12, 10, 0, 20 };
					group[2] = new int[] { 4, 20, 0, 20 };
					group[3] = new int[] { 5, 16, 350, 20 };
					group[4] = new int[] { 22, 1, 200, 20 };
					waveLevel29[1] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 13, 36, 300, 20 };
					group[1] = new int[] { 17, 18, 0, 20 };
					group[2] = new int[] { 19, 1, 450, 20 };
					group[3] = new int[] { 18, 3, 450, 20 };
					waveLevel29[2] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 13, 44, 0, 20 };
					group[1] = new int[] { 14, 12, 300, 20 };
					group[2] = new int[] { 20, 4, 450, 20 };
					group[3] = new int[] { 16, 8, 450, 20 };
					waveLevel29[3] = group;
				}
				{
					int[][] group = new int[1][];
					group[0] = new int[] { 21, 14, 0, 30 };
					waveLevel29[4] = group;
				}
				{
					// Eight rows, the most of any wave under the second outer entry. The last five
					// rows share a third entry of 250.
					int[][] group = new int[8][];
					group[0] = new int[] { 12, 10, 0, 20 };
					group[1] = new int[] { 22, 3, 0, 20 };
					group[2] = new int[] { 11, 8, 0, 20 };
					group[3] = new int[] { 17, 18, 250, 20 };
					group[4] = new int[] { 19, 1, 250, 20 };
					group[5] = new int[] { 18, 2, 250, 20 };
					group[6] = new int[] { 20, 2, 250, 100 };
					group[7] = new int[] { 16, 8, 250, 20 };
					waveLevel29[5] = group;
				}
				waveWorld2[8] = waveLevel29;
			}
			{
				int[][][] waveLevel210 = new int[6][][];
				{
					int[][] group = new int[3][];
					group[0] = new int[] { 23, 10, 0, 20 };
					group[1] = new int[] { 4, 10, 0, 20 };
					group[2] = new int[] { 5, 10, 0, 20 };
					waveLevel210[0] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 23, 12, 0, 20 };
					group[1] = new int[] { 4, 15, 0, 20 };
					group[2] = new int[] { 5, 16, 250, 20 };
					group[3] = new int[] { 12, 3, 0, 20 };
					waveLevel210[1] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 4, 60, 0, 20 };
					group[1] = new int[] { 13, 85, 0, 20 };
					waveLevel210[2] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 23, 14, 0, 20 };
					group[1] = new int[] { 12, 14, 0, 20 };
					group[2] = new int[] { 22, 2, 150, 20 };
					group[3] = new int[] { 24, 1, 150, 20 };
					waveLevel210[3] = group;
				}
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 23, 20, 0, 20 };
					group[1] = new int[] { 22, 7, 0, 20 };
					group[2] = new int[] { 24, 2, 250, 30 };
					group[3] = new int[] { 25, 10, 100, 20 };
					waveLevel210[4] = group;
				}
				{
					int[][] group = new int[7][];
					group[0] = new int[] { 23, 20, 0, 20 };
					group[1] = new int[] { 4, 25, 0, 20 };
					group[2] = new int[] { 5, 15, 250, 20 };
					group[3] = new int[] { 12, 14, 250, 20 };
					group[4] = new int[] { 22, 4, 500, 20 };
					group[5] = new int[] { 24, 2, 500, 30 };
					group[6] = new int[] { 25, 8, 500, 20 };
					waveLevel210[5] = group;
				}
				waveWorld2[9] = waveLevel210;
			}
			{
				// Several waves in this level are built from identical row pairs, such as the two
				// 23, 9, 0, 20 rows at the start.
				int[][][] waveLevel211 = new int[6][][];
				{
					int[][] group = new int[4][];
					group[0] = new int[] { 23, 9, 0, 20 };
					group[1] = new int[] { 23, 9, 0, 20 };
					group[2] = new int[] { 4, 10, 120, 15 };
					group[3] = new int[] { 5, 25, 120, 20 };
					waveLevel211[0] = group;
				}
				{
					int[][] group = new int[6][];
					group[0] = new int[] { 23, 20, 0, 20 };
					group[1] = new int[] { 23, 20, 0, 20 };
					group[2] = new int[] { 5, 18, 250, 20 };
					group[3] = new int[] { 5, 18, 250, 20 };
					group[4] = new int[] { 14, 8, 500, 20 };
					group[5] = new int[] { 12, 11, 500, 20 };
					waveLevel211[1] = group;
				}
				{
					int[][] group = new int[6][];
					group[0] = new int[] { 23, 24, 0, 20 };
					group[1] = new int[] { 14, 8, 0, 20 };
					group[2] = new int[] { 12, 24, 0, 20 };
					group[3] = new int[] { 22, 2, 0, 20 };
					group[4] = new int[] { 25, 5, 50, 20 };
					group[5] = new int[] { 24, 2, 150, 20 };
					waveLevel211[2] = group;
				}
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 29, 4, 0, 30 };
					group[1] = new int[] { 29, 4, 0, 30 };
					waveLevel211[3] = group;
				}
				{
					// Eight rows made of four identical pairs. Changing one value in only one row
					// of a pair makes the two rows differ.
					int[][] group = new int[8][];
					group[0] = new int[] { 14, 20, 0, 20 };
					group[1] = new int[] { 14, 20, 0, 20 };
					group[2] = new int[] { 26, 6, 250, 30 };
					group[3] = new int[] { 26, 6, 250, 30 };
					group[4] = new int[] { 30, 3, 500, 100 };
					group[5] = new int[] { 30, 3, 500, 100 };
					group[6] = new int[] { 10, 16, 250, 30 };
					group[7] = new int[] { 10, 16, 250, 30 };
					waveLevel211[4] = group;
				}
				{
					int[][] group = new int[7][];
					group[0] = new int[] { 23, 17, 0, 20 };
					group[1] = new int[] { 23, 18, 0, 20 };
					group[2] = new int[] { 12, 18, 300, 20 };
					group[3] = new int[] { 12, 18, 300, 20 };
					group[4] = new int[] { 22, 5, 0, 20 };
					group[5] = new int[] { 24, 3, 0, 20 };
					group[6] = new int[] { 29, 6, 0, 100 };
					waveLevel211[5] = group;
				}
				// Slot 10 gets this level, leaving slot 11 for the last level, which closes out
				// all twelve slots of waveWorld2.
				waveWorld2[10] = waveLevel211;
			}
			{
				int[][][] waveLevel212 = new int[6][][];
				{
					int[][] group = new int[2][];
					group[0] = new int[] { 13, 24, 0, 20 };
					group[1] = new int[] { 10, 28, 0, 30 };
					waveLevel212[0] = group;
				}
				{
					int[][] group = new int[5][];
					group[0] = new int[] { 13, 24, 0, 30 };
					group[1] = new int[] { 10, 32, 0, 30 };
					group[2] = new int[] { 26, 10, 300, 30 };
					group[3] = new int[] { 26, 10, 300, 30 };
					group[4] = new int[] { 14, 6, 0, 20 };
					waveLevel212[1] = group;
				}
				{
					int[][] group = new int[6][];
					group[0] = new int[] { 14, 8, 0, 20 };
					group[1] = new int[] { 12, 16, 150, 20 };
					group[2] = new int[] { 22, 1, 0, 20 };
					group[3] = new int[] { 25, 4, 0, 20 };
					group[4] = new int[] { 24, 1, 150, 20 };
					group[5] = new int[] { 23, 16, 0, 20 };
					waveLevel212[2] = group;
				}
				{
					int[][] group = new int[6][];
					group[0] = new int[] { 13, 30, 0, 20 };
					group[1] = new int[] { 13, 30, 0, 20 };
					group[2] = new int[] { 3, 18, 400, 30 };
					group[3] = new int[] { 2, 8, 400, 20 };
					group[4] = new int[] { 2, 8, 400, 20 };
					group[5] = new int[] { 0, 46, 400, 20 };
					waveLevel212[3] = group;
				}
				{
					int[][] group = new int[7][];
					group[0] = new int[] { 14, 24, 0, 20 };
					group[1] = new int[] { 18, 20, 0, 20 };
					group[2] = new int[] { 18, 20, 0, 20 };
					group[3] = new int[] { 19, 2, 350, 100 };
					group[4] = new int[] { 19, 2, 350, 100 };
					group[5] = new int[] { 17, 24, 350, 20 };
					group[6] = new int[] { 17, 24, 350, 20 };
					waveLevel212[4] = group;
				}
				{
					int[][] group = new int[7][];
					group[0] = new int[] { 25, 8, 0, 20 };
					group[1] = new int[] { 24, 3, 0, 20 };
					group[2] = new int[] { 23, 36, 0, 20 };
					group[3] = new int[] { 29, 2, 300, 20 };
					group[4] = new int[] { 29, 2, 300, 20 };
					group[5] = new int[] { 30, 4, 300, 100 };
					group[6] = new int[] { 30, 4, 300, 100 };
					waveLevel212[5] = group;
				}
				waveWorld2[11] = waveLevel212;
			}
			// Must stay inside the enclosing block, because waveWorld2 is out of scope after the
			// closing brace. Moving the line below that brace would not compile.
			waveData[1] = waveWorld2;
		}
		{
			// Each of the twelve levels here holds exactly one wave, so index 0 is the only valid
			// wave index. That wave usually carries many rows, with third entries spreading across
			// several thousand.
			int[][][][] waveWorld3 = new int[12][][][];
			{
				int[][][] waveLevel31 = new int[1][][];
				{
					int[][] group = new int[6][];
					group[0] = new int[] { 1, 7, 0, 20 };
					group[1] = new int[] { 0, 10, 160, 20 };
					group[2] = new int[] { 1, 12, 400, 20 };
					group[3] = new int[] { 0, 15, 700, 20 };
					group[4] = new int[] { 1, 18, 700, 30 };
					group[5] = new int[] { 0, 25, 1300, 20 };
					waveLevel31[0] = group;
				}
				waveWorld3[0] = waveLevel31;
			}
			{
				int[][][] waveLevel32 = new int[1][][];
				{
					// Eleven rows. After the first row, first entries alternate 0 and 1 while
					// third entries climb by alternating steps of 270 and 140: 150 to 420 to 560
					// to 830, and so on up to 2060.
					int[][] group = new int[11][];
					group[0] = new int[] { 13, 9, 0, 20 };
					group[1] = new int[] { 0, 19, 150, 20 };
					group[2] = new int[] { 1, 7, 420, 20 };
					group[3] = new int[] { 0, 20, 560, 20 };
					group[4] = new int[] { 1, 7, 830, 20 };
					group[5] = new int[] { 0, 20, 970, 20 };
					group[6] = new int[] { 1, 7, 1240, 20 };
					group[7] = new int[] { 0, 20, 1380, 20 };
					group[8] = new int[] { 1, 7, 1650, 20 };
					group[9] = new int[] { 0, 20, 1790, 20 };
					group[10] = new int[] { 1, 7, 2060, 20 };
					waveLevel32[0] = group;
				}
				waveWorld3[1] = waveLevel32;
			}
			{
				int[][][] waveLevel33 = new int[1][][];
				{
					// Eight rows arranged as pairs and singles. Rows 0 and 1 are identical, and so
					// are rows 2 and 3 and rows 6 and 7.
					int[][] group = new int[8][];
					group[0] = new int[] { 0, 20, 0, 20 };
					group[1] = new int[] { 0, 20, 0, 20 };
					group[2] = new int[] { 0, 20, 550, 20 };
					group[3] = new int[] { 0, 20, 550, 20 };
					group[4] = new int[] { 2, 6, 0, 120 };
					group[5] = new int[] { 3, 4, 0, 150 };
					group[6] = new int[] { 1, 21, 0, 30 };
					group[7] = new int[] { 1, 21, 0, 30 };
					waveLevel33[0] = group;
				}
				waveWorld3[2] = waveLevel33;
			}
			{
				int[][][] waveLevel34 = new int[1][][];
				{
					int[][] group = new int[2][];
					// Only two rows, but with second entries of 90 and 100, larger than anything
					// in the earlier levels of this outer entry.
					group[0] = new int[] { 13, 90, 0, 30 };
					group[1] = new int[] { 0, 100, 0, 30 };
					waveLevel34[0] = group;
				}
				waveWorld3[3] = waveLevel34;
			}
			{
				int[][][] waveLevel35 = new int[1][][];
				{
					int[][] group = new int[12][];
					group[0] = new int[] { 4, 10, 0, 20 };
					group[1] = new int[] { 5, 10, 160, 20 };
					group[2] = new int[] { 7, 10, 160, 20 };
					group[3] = new int[] { 4, 15, 330, 20 };
					group[4] = new int[] { 5, 15, 560, 20 };
					group[5] = new int[] { 7, 15, 560, 20 };
					group[6] = new int[] { 4, 25, 800, 20 };
					group[7] = new int[] { 5, 25, 1150, 20 };
					group[8] = new int[] { 7, 25, 1150, 20 };
					group[9] = new int[] { 6, 7, 560, 20 };
					group[10] = new int[] { 8, 4, 1150, 50 };
					group[11] = new int[] { 8, 4, 1150, 50 };
					waveLevel35[0] = group;
				}
				waveWorld3[4] = waveLevel35;
			}
			{
				int[][][] waveLevel36 = new int[1][][];
				{
					// Thirty rows, the largest single wave anywhere in WaveData. Many rows repeat
					// exactly, for example rows 5 to 8 are all 0, 11, 220, 20. Code sized for
					// short waves must handle this length.
					int[][] group = new int[30][];
					group[0] = new int[] { 0, 10, 0, 20 };
					group[1] = new int[] { 0, 10, 0, 20 };
					group[2] = new int[] { 0, 10, 150, 20 };
					group[3] = new int[] { 0, 10, 150, 20 };
					group[4] = new int[] { 5, 11, 100, 20 };
					group[5] = new int[] { 0, 11, 220, 20 };
					group[6] = new int[] { 0, 11, 220, 20 };
					group[7] = new int[] { 0, 11, 220, 20 };
					group[8] = new int[] { 0, 11, 220, 20 };
					group[9] = new int[] { 5, 11, 100, 20 };
					group[10] = new int[] { 1, 10, 300, 20 };
					group[11] = new int[] { 1, 10, 300, 20 };
					group[12] = new int[] { 1, 10, 300, 20 };
					group[13] = new int[] { 1, 10, 300, 20 };
					group[14] = new int[] { 5, 10, 400, 20 };
					group[15] = new int[] { 5, 10, 400, 20 };
					group[16] = new int[] { 1, 11, 480, 20 };
					group[17] = new int[] { 1, 10, 480, 20 };
					group[18] = new int[] { 1, 10, 480, 20 };
					group[19] = new int[] { 1, 11, 480, 20 };
					group[20] = new int[] { 5, 10, 580, 20 };
					group[21] = new int[] { 5, 10, 580, 20 };
					group[22] = new int[] { 2, 3, 600, 40 };
					group[23] = new int[] { 2, 3, 600, 40 };
					group[24] = new int[] { 2, 3, 600, 40 };
					group[25] = new int[] { 2, 3, 600, 40 };
					group[26] = new int[] { 6, 8, 800, 20 };
					group[27] = new int[] { 6, 8, 800, 20 };
					group[28] = new int[] { 12, 10, 800, 20 };
					group[29] = new int[] { 12, 10, 800, 20 };
					waveLevel36[0] = group;
				}
				waveWorld3[5] = waveLevel36;
			}
			{
				int[][][] waveLevel37 = new int[1][][];
				{
					int[][] group = new int[14][];
					group[0] = new int[] { 4, 14, 0, 20 };
					group[1] = new int[] { 5, 5, 100, 20 };
					group[2] = new int[] { 4, 14, 200, 20 };
					group[3] = new int[] { 5, 5, 300, 20 };
					group[4] = new int[] { 4, 14, 400, 20 };
					group[5] = new int[] { 5, 5, 500, 20 };
					group[6] = new int[] { 4, 14, 800, 20 };
					group[7] = new int[] { 5, 5, 900, 20 };
					group[8] = new int[] { 6, 7, 1000, 20 };
					group[9] = new int[] { 17, 15, 1150, 20 };
					group[10] = new int[] { 17, 15, 1150, 20 };
					group[11] = new int[] { 16, 10, 1250, 20 };
					group[12] = new int[] { 17, 30, 1400, 20 };
					group[13] = new int[] { 17, 30, 1400, 20 };
					waveLevel37[0] = group;
				}
				waveWorld3[6] = waveLevel37;
			}
			{
				int[][][] waveLevel38 = new int[1][][];
				{
					int[][] group = new int[25][];
					group[0] = new int[] { 4, 14, 0, 20 };
					// Rows alternate between rising third entries (0, 200, 400, 600) and fixed 5,
					// 5, 0, 24 rows. Later, row 15 drops back to 600 and row 16 to 0, so the rows
					// follow no sort order in any column.
					group[1] = new int[] { 5, 5, 0, 24 };
					group[2] = new int[] { 4, 14, 200, 20 };
					group[3] = new int[] { 5, 5, 0, 24 };
					group[4] = new int[] { 4, 14, 400, 20 };
					group[5] = new int[] { 5, 5, 0, 24 };
					group[6] = new int[] { 4, 14, 600, 20 };
					group[7] = new int[] { 5, 5, 0, 24 };
					group[8] = new int[] { 4, 14, 600, 20 };
					group[9] = new int[] { 5, 5, 0, 24 };
					group[10] = new int[] { 5, 11, 800, 20 };
					group[11] = new int[] { 5, 11, 800, 20 };
					group[12] = new int[] { 5, 11, 1050, 20 };
					group[13] = new int[] { 5, 11, 1050, 20 };
					group[14] = new int[] { 5, 11, 1300, 20 };
					group[15] = new int[] { 6, 10, 600, 50 };
					group[16] = new int[] { 14, 2, 0, 20 };
					group[17] = new int[] { 13, 20, 1500, 20 };
					group[18] = new int[] { 13, 20, 1700, 20 };
					group[19] = new int[] { 13, 20, 1900, 20 };
					group[20] = new int[] { 13, 20, 2100, 20 };
					group[21] = new int[] { 6, 20, 2350, 60 };
					group[22] = new int[] { 13, 30, 2350, 20 };
					group[23] = new int[] { 13, 40, 3000, 20 };
					group[24] = new int[] { 13, 50, 3500, 20 };
					waveLevel38[0] = group;
				}
				waveWorld3[7] = waveLevel38;
			}
			{
				int[][][] waveLevel39 = new int[1][][];
				{
					// Sixteen rows that start with three identical pairs of first entry 17, with
					// second entries growing 10, 20, 30 and third entries 0, 200, 600.
					int[][] group = new int[16][];
					group[0] = new int[] { 17, 10, 0, 20 };
					group[1] = new int[] { 17, 10, 0, 20 };
					group[2] = new int[] { 17, 20, 200, 20 };
					group[3] = new int[] { 17, 20, 200, 20 };
					group[4] = new int[] { 17, 30, 600, 20 };
					group[5] = new int[] { 17, 30, 600, 20 };
					group[6] = new int[] { 19, 1, 1000, 20 };
					group[7] = new int[] { 18, 4, 1000, 50 };
					group[8] = new int[] { 5, 20, 1000, 20 };
					group[9] = new int[] { 20, 4, 1500, 100 };
					group[10] = new int[] { 4, 20, 1500, 20 };
					group[11] = new int[] { 22, 8, 1800, 20 };
					group[12] = new int[] { 12, 18, 2000, 20 };
					group[13] = new int[] { 12, 18, 2000, 20 };
					group[14] = new int[] { 12, 18, 2300, 20 };
					group[15] = new int[] { 12, 18, 2300, 20 };
					waveLevel39[0] = group;
				}
				waveWorld3[8] = waveLevel39;
			}
			{
				int[][][] waveLevel310 = new int[1][][];
				{
					// Twenty-one rows. The two rows with first entry 24 carry a fourth entry of
					// 100, while nearly every other row here uses 20 or 30.
					int[][] group = new int[21][];
					group[0] = new int[] { 4, 40, 0, 20 };
					group[1] = new int[] { 6, 8, 400, 20 };
					group[2] = new int[] { 5, 14, 600, 20 };
					group[3] = new int[] { 5, 14, 600, 20 };
					group[4] = new int[] { 5, 14, 850, 20 };
					group[5] = new int[] { 12, 10, 850, 20 };
					group[6] = new int[] { 24, 2, 850, 100 };
					group[7] = new int[] { 24, 2, 850, 100 };
					group[8] = new int[] { 5, 14, 1100, 20 };
					group[9] = new int[] { 5, 14, 1100, 20 };
					group[10] = new int[] { 13, 25, 1300, 20 };
					group[11] = new int[] { 13, 25, 1300, 20 };
					group[12] = new int[] { 13, 10, 1800, 20 };
					group[13] = new int[] { 14, 20, 2050, 20 };
					group[14] = new int[] { 14, 20, 2050, 20 };
					group[15] = new int[] { 25, 3, 2050, 20 };
					group[16] = new int[] { 23, 17, 2250, 30 };
					group[17] = new int[] { 23, 18, 2250, 30 };
					group[18] = new int[] { 22, 1, 2600, 20 };
					group[19] = new int[] { 22, 2, 2600, 20 };
					group[20] = new int[] { 22, 2, 2600, 20 };
					waveLevel310[0] = group;
				}
				waveWorld3[9] = waveLevel310;
			}
			{
				int[][][] waveLevel311 = new int[1][][];
				{
					int[][] group = new int[9][];
					group[0] = new int[] { 4, 30, 0, 20 };
					group[1] = new int[] { 4, 30, 200, 20 };
					group[2] = new int[] { 4, 60, 500, 24 };
					// Second entries reach 100 and 120 here, the largest in that column anywhere
					// in WaveData. Code that derives totals from this column must handle values of
					// that size.
					group[3] = new int[] { 5, 100, 1200, 20 };
					group[4] = new int[] { 13, 120, 1800, 20 };
					group[5] = new int[] { 10, 40, 2700, 30 };
					group[6] = new int[] { 6, 40, 3100, 20 };
					group[7] = new int[] { 12, 56, 3200, 20 };
					group[8] = new int[] { 22, 34, 3500, 20 };
					waveLevel311[0] = group;
				}
				waveWorld3[10] = waveLevel311;
			}
			{
				int[][][] waveLevel312 = new int[1][][];
				{
					// Fourteen rows whose third entries climb from 0 to 2500 in non-decreasing
					// order. This is unlike level 8 of the same outer entry, where they jump back
					// and forth.
					int[][] group = new int[14][];
					group[0] = new int[] { 2, 14, 0, 20 };
					group[1] = new int[] { 5, 10, 0, 20 };
					group[2] = new int[] { 6, 4, 0, 20 };
					group[3] = new int[] { 10, 12, 200, 30 };
					group[4] = new int[] { 26, 5, 200, 30 };
					group[5] = new int[] { 11, 12, 600, 20 };
					group[6] = new int[] { 12, 10, 600, 20 };
					group[7] = new int[] { 14, 10, 600, 20 };
					group[8] = new int[] { 22, 6, 900, 20 };
					group[9] = new int[] { 23, 65, 1100, 20 };
					group[10] = new int[] { 25, 8, 1900, 20 };
					group[11] = new int[] { 24, 9, 2100, 50 };
					group[12] = new int[] { 29, 4, 2150, 50 };
					group[13] = new int[] { 30, 8, 2500, 100 };
					waveLevel312[0] = group;
				}
				waveWorld3[11] = waveLevel312;
			}
			// Publishes the third outer slot, again from inside the block that scopes waveWorld3.
			waveData[2] = waveWorld3;
		}
		// Assigning the blank final WaveData last, and exactly once, is what the compiler requires
		// of a static final field. Because all three outer slots were filled first, readers find
		// no null entry at the top level.
		WaveData = waveData;
	}

	static{
		// Three rows because the rows line up with the three outer entries of WaveData in count,
		// and twelve columns for the twelve entries beneath each. Row 2 is the only one that
		// differs.
		int[][] gameMoney = {
		{ 265, 220, 300, 680, 700, 710, 710, 800, 900, 1300, 1300, 1300 },
		{ 265, 220, 300, 680, 700, 710, 710, 800, 900, 1300, 1300, 1300 },
		{ 265, 220, 300, 680, 700, 1210, 1210, 1300, 1400, 1800, 1800, 1800 } };
		// Stores the local array as-is. The final field fixes only the reference, so writes into
		// GAME_MONEY[r][c] still change the values every reader sees.
		GAME_MONEY = gameMoney;
		// Written out in full rather than copied from gameMoney, so GAME_WOOD gets its own nested
		// arrays. A later change to one table's numbers does not carry over to the other.
		int[][] gameWood = {
		{ 265, 220, 300, 680, 700, 710, 710, 800, 900, 1300, 1300, 1300 },
		{ 265, 220, 300, 680, 700, 710, 710, 800, 900, 1300, 1300, 1300 },
		{ 265, 220, 300, 680, 700, 1210, 1210, 1300, 1400, 1800, 1800, 1800 } };
		// Assigned once, as required of a blank final field.
		GAME_WOOD = gameWood;
		// Uses the C-style brackets after the name; the resulting type is the same int[] as
		// elsewhere. All twelve values are 10.
		int gameLifePoint[] = { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 };
		GAME_LIFE = gameLifePoint;
		// Each row holds three strictly falling values. Worked example: row 7 is 16, 12, 8 and row
		// 8 is 18, 14, 9, so moving from one pair of rows to the next adds 2, 2 and 1 in those
		// columns.
		int[][] gameStar = {
		{ 10, 8, 5 }, { 10, 8, 5 },
		{ 12, 9, 6 }, { 12, 9, 6 },
		{ 14, 11, 7 }, { 14, 11, 7 },
		{ 16, 12, 8 }, { 16, 12, 8 },
		{ 18, 14, 9 }, { 18, 14, 9 },
		{ 20, 15, 10 }, { 20, 15, 10 } };
		GAME_STAR = gameStar;
		// Twelve rows of six values from 0 to 4. Worked example: column 0 runs 0, 1, 1, 2, 2, 2,
		// 4, so it skips 3 entirely between rows 5 and 6, while column 1 steps 2, 3, 3, 4. A
		// reader cannot assume each step is at most 1.
		int[][] TowerGreadData = {
		{ 0, 0, 0, 0, 4, 4 },
		{ 1, 1, 1, 1, 4, 4 },
		{ 1, 1, 1, 1, 4, 4 },
		{ 2, 2, 2, 2, 4, 4 },
		{ 2, 2, 2, 2, 4, 4 },
		{ 2, 3, 3, 2, 4, 4 },
		{ 4, 3, 3, 2, 4, 4 },
		{ 4, 4, 3, 3, 4, 4 },
		{ 4, 4, 4, 3, 4, 4 },
		{ 4, 4, 4, 4, 4, 4 },
		{ 4, 4, 4, 4, 4, 4 },
		{ 4, 4, 4, 4, 4, 4 },
		};
		// Assigned once from the local literal; rows keep the order written above.
		TOWER_GRADE = TowerGreadData;
		// Twelve values that never decrease and peak at 3, one below the highest value in
		// TOWER_GRADE.
		int hardTowerData[] = { 0, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
		HARD_MODEL_TOWER_GRADE = hardTowerData;
		// Same numbers as hardTowerData but a separate array, so editing one list leaves the other
		// as it is.
		int hellTowerData[] = { 0, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
		HELL_MODEL_TOWER_GRADE = hellTowerData;
		// Twelve rows of six booleans. Worked example: row 5 is false, true, false, false, true,
		// true, so only columns 1, 4 and 5 are true there. Column 3 is true only in rows 0, 1, 4
		// and 7.
		boolean[][] hellTowerBuild = {
		{ false, true, false, true, true, true },
				{ true, false, true, true, true, true },
				{ true, true, true, false, true, true },
				{ true, true, false, false, true, true },
				{ true, false, true, true, true, true },
				{ false, true, false, false, true, true },
				{ true, false, true, false, true, true },
				{ false, true, false, true, true, true },
				{ false, false, true, false, true, true },
				{ true, true, true, false, true, true },
				{ false, true, true, false, true, true },
				{ true, true, true, false, true, true }
		};
		HELL_MODEL_TOWER_BUILD = hellTowerBuild;
		// Six rows of five non-decreasing values. Worked example: rows 0, 1, 2 and 4 each sum to
		// 14, row 3 to 16 and row 5 to 20. Row 5 is the only row starting above 2 or ending at 5.
		int needPoint[][] = {
				{ 2, 2, 3, 3, 4 },
				{ 2, 2, 3, 3, 4 },
				{ 2, 2, 3, 3, 4 },
				{ 2, 2, 4, 4, 4 },
				{ 2, 2, 3, 3, 4 },
				{ 3, 4, 4, 4, 5 }
		};
		PSSKILL_NEED_POINT = needPoint;
		// Five entries, 3, 0, 5, 0, 0, so indexes 0 to 4 line up with the five columns of
		// PSSKILL_NEED_POINT.
		int unlockDate[] = { 3, 0, 5, 0, 0 };
		GAME_PSSKILL_UNLOCK = unlockDate;
	};
	static {
		// Twenty values. The largest is 10000 at index 14, followed by 2500 at index 9 and 1000 at
		// indexes 15 and 16. All twenty add up to 15628, far below the int limit.
		int[] points = {
				1,
				10,
				30,
				500,
				1,
				1,
				1,
				1,
				100,
				2500,
				100,
				200,
				1,
				150,
				10000,
				1000,
				1000,
				1,
				30,
				1
		};
		// Assigned in the third static block, which runs after the first two. AC_POINT is
		// therefore the last field set, once the class finishes initializing.
		AC_POINT = points;
	}
}
