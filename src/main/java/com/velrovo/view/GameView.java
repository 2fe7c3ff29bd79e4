/*
 * Runs one tower-defence stage on a surface view. The constructor copies the stage grid into
 * currNotIn, scatters random obstacles that must leave every spawn a route to the first target
 * (checked with DijkstraAStar), adds the city tower and starts the per-second wave countdown.
 * drawView paints each frame in map coordinates under a pinch zoom (rate about
 * scalePointX/scalePointY) shifted by offsetX/offsetY. onTouchEvent inverts that same transform to
 * pick grid cells for building, skills and zoom. Sprites live in copy-on-write lists shared with
 * worker threads that onResume starts, onPause pauses and onDestroy stops, and setGameStatus
 * drives those transitions.
 */
package com.velrovo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.point.WO_Point;
import com.velrovo.control.self.WO_BitmapManager;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_SurfaceView;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.ConstantUtil;
import com.velrovo.data.GameData;
import com.velrovo.data.TowerData;
import com.velrovo.data.TowerUnLockTipData;
import com.velrovo.data.WaveTipButton;
import com.velrovo.map.Layer;
import com.velrovo.map.LayerList;
import com.velrovo.map.MapData;
import com.velrovo.model.ActorSpriteFrameThread;
import com.velrovo.model.BulletSpriteFrameThread;
import com.velrovo.model.SpriteCheckThread;
import com.velrovo.model.SpriteMoveThread;
import com.velrovo.model.TowerSpriteFrameThread;
import com.velrovo.model.bullet.Bullet;
import com.velrovo.model.magicCircle.MagicCircle;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.psskill.DestroyAll;
import com.velrovo.model.psskill.MeteorShower;
import com.velrovo.model.psskill.PsSkill;
import com.velrovo.model.psskill.ThunderStruck;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.model.tower.ArrowTower;
import com.velrovo.model.tower.BucketTower;
import com.velrovo.model.tower.CityTower;
import com.velrovo.model.tower.GunTower;
import com.velrovo.model.tower.MagicTower;
import com.velrovo.model.tower.MinesTower;
import com.velrovo.model.tower.SoldierTower;
import com.velrovo.model.tower.Tower;
import com.velrovo.model.tower.TowerCheckThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sprite lists below are CopyOnWriteArrayList, so drawView, the touch handler, the skill
 * threads started here and the worker threads can add to them and iterate them at the same time;
 * each for-each loop walks a snapshot taken when it began, so an item added mid-loop is first seen
 * on the next pass.
 */
public class GameView extends WS_SurfaceView {

	/** 指向主Activity */
	public TribeTDActivity father;
	/** 游戏视图界面主布局 */
	public GameViewLayout gameViewLayout;
	/** 游戏状态 */
	private int gameStatus = 1;
	/**
	 * Index 1 is set to false when skill 1 places soldiers; in this class the other two entries
	 * keep their initial true.
	 */
	private boolean[] isOptionTipId = new boolean[] { true, true, true };
	/** 防御塔检测线程 */
	TowerCheckThread towerCheckThread = null;
	/** 防御塔帧动画播放线程 */
	TowerSpriteFrameThread towerSpriteFrameThread = null;
	/** 怪物 与 塔 检测线程 */
	SpriteCheckThread spriteCheckThread = null;
	/** 怪物移动线程 */
	SpriteMoveThread spriteMoveThread = null;
	/** 角色的帧动画线程 */
	ActorSpriteFrameThread actorSpriteFrameThread = null;
	/** 子弹帧动画播放线程 */
	BulletSpriteFrameThread bulletSpriteFrameThread = null;
	/** 波数控制线程 */
	WaveRunThread waveRunThread = null;
	/** 下一波所剩时间 */
	int nextWaveCountdown = 0;
	/** 每秒计数线程 */
	GameTimeThread gameTimeThread = null;

	/** 地图行数 */
	private int mapRows = 0;
	/** 地图列数 */
	private int mapCols = 0;
	/** 是否交给手势检测器处理（手指拖动） */
	private boolean isDetector = true;

	/** 技能图标的绘制位置 */
	WO_Point point = new WO_Point();
	/** 当前的关卡 */
	private int currStage = 0;
	/** 当前游戏的难度 */
	private int difficulty = 0;
	/** 当前地图的偏移量 */
	float offsetX = 0.0f, offsetY = 0.0f;

	/** 地图缩放的比率 */
	protected float rate = 1f;
	/** 地图缩放最大值 */
	private float MAX_SCALE = 1.0f;
	/** 地图缩放最小值 */
	private float MIN_SCALE = 1.0f;
	/** 用于接受放大当前触屏上两手指之间的间距 */
	float oldLineDistance;
	/** 用于接受发大之前的缩放比率 */
	float oldRate = 1.0f;
	/** 是否为双指缩放的第一次移动 */
	boolean isFrist = true;
	/** 缩放中心的x坐标 */
	public float scalePointX = 0.0f;
	/** 缩放中心的y坐标 */
	public float scalePointY = 0.0f;
	/** 当前波数 */
	private int waveNum = 0;
	/** 总波数 */
	private int waveCount = 0;
	/** 当前波是否已开始 */
	private boolean isWaveStrating = false;
	/** 怪物的集合 */
	CopyOnWriteArrayList<Monter> monters = new CopyOnWriteArrayList<Monter>();
	/** 防御塔的集合 */
	CopyOnWriteArrayList<Tower> towers = new CopyOnWriteArrayList<Tower>();
	/** 子弹的集合 */
	CopyOnWriteArrayList<Bullet> bullets = new CopyOnWriteArrayList<Bullet>();
	/** 士兵的集合 */
	CopyOnWriteArrayList<Soldier> soldiers = new CopyOnWriteArrayList<Soldier>();
	/** 主动技能集合 */
	CopyOnWriteArrayList<PsSkill> psSkills = new CopyOnWriteArrayList<PsSkill>();
	/** 新解锁的防御塔提示信息 */
	CopyOnWriteArrayList<TowerUnLockTipData> towerUnLockTipDatas = new CopyOnWriteArrayList<TowerUnLockTipData>();
	/** 魔法阵 */
	CopyOnWriteArrayList<MagicCircle> magicCircles = new CopyOnWriteArrayList<MagicCircle>();
	/** 二维数组，用于存当前的决策表 */
	public int[][] currNotIn;
	/** 地图的所有图层 */
	private LayerList layerList;
	/** 城防塔 */
	public CityTower cityTower = null;

	/** 触屏事件分发器 */
	private GestureDetector detector;
	/** 开放的触屏事件监听器 */
	private GestureListener gListener;
	/** 当前屏幕是否有点击 */
	private boolean isDown = false;
	/** 是否可以放置 */
	private boolean isCanBuild = false;
	/** 是否是安装后松手 */
	private boolean isSelAndDown = false;
	/** 选中的块的行 */
	private int selRow;
	/** 选中的块的列 */
	private int selCol;
	/** 触屏的x坐标 */
	private int x;
	/** 触屏的y坐标 */
	private int y;
	/** 触屏的x坐标 */
	private int x1;
	/** 触屏的y坐标 */
	private int y1;

	/** 游戏当前的难度的金币 */
	private static int gameMoney;
	/** 游戏当前的难度的木材 */
	private static int gameWood;
	/** 游戏当前的难度的人口 */
	private static int gamePopulation;
	/** 游戏初始的人口 */
	private static int tempGamePopulation;
	/** 累计使用流星雨的次数 */
	private int useMeteorTimes = 0;
	/** 提前召唤波数 */
	public int advanceWaveCount = 0;
	/** 变卖塔的个数 */
	public int sellTowerCount = 0;

	/** 是否开始显示解锁的塔的提示信息 */
	private boolean isShowTowerUnLockTip = true;

	/** 是否显示战斗教学 */
	private boolean isShowTeach = false;
	/** 是否是将要退出界面 */
	private boolean isOnDestory = false;
	/** 触屏画塔 */
	private Bitmap drawTowerBitmap = null;
	/** 波数按鈕提示 */
	private CopyOnWriteArrayList<WaveTipButton> waveTipButtons = new CopyOnWriteArrayList<WaveTipButton>();
	String[] skillNames;
	String[] skillMessages;
	/** 游戏信息刷新 的 Handler */
	Handler addHandler = new Handler();

	/**
	 * Paints one frame, and later draws cover earlier ones. The order is: black fill and map
	 * bitmap, wave buttons, meteors flagged as burning, the dragged skill icon, the range circles,
	 * magic circles, the grid cell by cell, and finally bullets and the remaining skills on top.
	 */
	@Override
	protected void drawView(Canvas canvas) {

		// Runs once per view, only on difficulty 0, past stage 0 and after alpha reaches 255.
		// checkShowTip reads TOWER_GRADE for currStage - 1, so the currStage != 0 test keeps that
		// index in range, and clearing the flag stops the check from repeating every frame.
		if (difficulty == 0 && currStage != 0 && alpha == 255
				&& isShowTowerUnLockTip) {
			checkShowTip();
			isShowTowerUnLockTip = false;
		}

		canvas.save();

		// The matrix is reset to identity before scaling, so every frame starts from the same
		// transform. A map point p drawn at p + offset lands on screen at rate * (p + offset) +
		// scalePoint * (1 - rate), the relation that onTouchEvent and checkCanBuild invert.
		canvas.setMatrix(null);
		canvas.scale(rate, rate, scalePointX, scalePointY);

		// The offsets are read once here and handed to the map, sprites and layers, so those draws
		// share one pair of values for the whole frame; the range circles below read the fields
		// directly.
		float tempOffsetX = offsetX;
		float tempOffsetY = offsetY;

		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(BitmapManager.mapBitmap, tempOffsetX, tempOffsetY,
				paint);
		for (WaveTipButton waveTipButton : waveTipButtons) {
			waveTipButton.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
		}
		for (PsSkill psSkill : getPsSkills()) {
			if (psSkill instanceof MeteorShower) {
				if (((MeteorShower) psSkill).isBurn()) {
					psSkill.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
				}
			}
		}
		// While a skill button is selected and a finger is down, the skill's move bitmap is
		// centred on the stored touch point by subtracting half its width and height. Nothing is
		// drawn if psSkillMove has no bitmap at that index.
		if (gameViewLayout.getSelectSkillIndex() != -1 && isDown) {
			if (BitmapManager.psSkillMove[gameViewLayout.getSelectSkillIndex()] != null) {
				point.set(x
						/ TribeTDActivity.DEN_SCALE_VALUE
						- WO_BitmapManager
								.getBitmapWidth(BitmapManager.psSkillMove[gameViewLayout
										.getSelectSkillIndex()]) / 2f,
						y
								/ 1
								- WO_BitmapManager
										.getBitmapHeight(BitmapManager.psSkillMove[gameViewLayout
												.getSelectSkillIndex()]) / 2f);
				canvas.drawBitmap(
						BitmapManager.psSkillMove[gameViewLayout
								.getSelectSkillIndex()], point.getX(),
						point.getY(), paint);
			}
		}

		float tDrawX = 0;
		float tDrawY = 0;
		float tDrawRadius = 0f;
		// Shows the selected tower's attack range as a translucent fill plus a 1-pixel white
		// outline. Type 6 is centred on its cell's top-left corner and other types on the cell
		// centre: a tower at row 2, col 3 centres at (3 * 72 + 36, 2 * 54 + 27) = (252, 135)
		// before the offsets are added.
		if (gameViewLayout.selTower != null) {
			Paint paint2 = new Paint();
			paint2.setAntiAlias(true);
			paint2.setAlpha(100);
			if (gameViewLayout.selTower.getType() == 6) {
				tDrawX = gameViewLayout.selTower.getCol() * 72 + offsetX;
				tDrawY = gameViewLayout.selTower.getRow() * 54 + offsetY;
			} else {
				tDrawX = gameViewLayout.selTower.getCol() * 72 + 72 / 2
						+ offsetX;
				tDrawY = gameViewLayout.selTower.getRow() * 54 + 54 / 2
						+ offsetY;
			}
			tDrawRadius = gameViewLayout.selTower.getAttackRangeValue();
			paint2.setColor(0xffaaaa00);
			paint2.setAlpha(120);
			canvas.drawCircle(tDrawX, tDrawY, tDrawRadius, paint2);
			paint2.setStyle(Style.STROKE);
			paint2.setStrokeWidth(1.0f);
			paint2.setColor(Color.WHITE);
			canvas.drawCircle(tDrawX, tDrawY, tDrawRadius, paint2);

			// Type 5 towers get a second ring in the same style with another fill colour, sized by
			// getExplodeRangeValue and drawn over the first.
			if (gameViewLayout.selTower != null
					&& gameViewLayout.selTower.getType() == 5) {
				paint2.setAlpha(150);
				tDrawRadius = gameViewLayout.selTower.getExplodeRangeValue();
				paint2.setColor(0xffff7676);
				paint2.setAlpha(120);
				canvas.drawCircle(tDrawX, tDrawY, tDrawRadius, paint2);
				paint2.setStyle(Style.STROKE);
				paint2.setStrokeWidth(1.0f);
				paint2.setColor(Color.WHITE);
				canvas.drawCircle(tDrawX, tDrawY, tDrawRadius, paint2);
			}

			paint2.reset();
		}
		// Placement preview. isSelAndDown is set by checkCanBuild while a tower button is chosen.
		// The ring uses the level-0 attack range of the chosen tower, one fill colour when
		// isCanBuild holds and another when it does not, then the same white outline.
		if (isSelAndDown && gameViewLayout.getSelectTowerIndex() != -1) {
			Paint paint2 = new Paint();
			paint2.setAntiAlias(true);
			paint2.setAlpha(100);
			tDrawX = selCol * 72 + 72 / 2 + offsetX;
			tDrawY = selRow * 54 + 54 / 2 + offsetY;
			tDrawRadius = TribeTDActivity.getTowerData(
					gameViewLayout.getSelectTowerIndex(), 0)
					.getAttackRangeValue();
			if (isCanBuild) {
				paint2.setColor(0xff8cc054);
				paint2.setAlpha(120);
				canvas.drawCircle(tDrawX, tDrawY, tDrawRadius, paint2);
			} else {
				paint2.setColor(0xffff7676);
				paint2.setAlpha(120);
				canvas.drawCircle(tDrawX, tDrawY, tDrawRadius, paint2);
			}
			paint2.setStyle(Style.STROKE);
			paint2.setStrokeWidth(1.0f);
			paint2.setColor(Color.WHITE);
			canvas.drawCircle(tDrawX, tDrawY, tDrawRadius, paint2);
			paint2.reset();
			paint2.setAlpha(100);
			// The ghost tower is centred horizontally in the cell, with its bottom on the cell's
			// bottom edge; a 60-pixel-wide bitmap in column 2 starts at 144 + (72 - 60) / 2 = 150.
			if (drawTowerBitmap != null) {
				tDrawX = selCol * 72
						+ (72 - drawTowerBitmap.getWidth()) / 2
						+ tempOffsetX;
				tDrawY = selRow * 54 + 54 - drawTowerBitmap.getHeight()
						+ tempOffsetY;
				canvas.drawBitmap(drawTowerBitmap, tDrawX, tDrawY, paint2);
			}
			paint2.reset();
		}

		// Magic circles are drawn before the grid, so cell layers and sprites cover them.
		for (MagicCircle magicCircle : getMagicCircles()) {
			magicCircle.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
		}

		// Painter's order by cell. Rows go top to bottom, and within each cell the layers draw
		// first, then monsters and soldiers whose bottom-right corner falls in it, then the tower
		// placed there, so things lower on the map overlap things above. A monster at x 100 with a
		// 40-pixel bitmap gets column 140 / 72 = 1. Sprites whose corner maps outside the grid are
		// not drawn. Every cell scans all monsters, soldiers and towers, so the cost grows with
		// rows times cols times sprites.
		for (int r = 0; r < getMapRows(); r++) {
			for (int c = 0; c < getMapCols(); c++) {
				for (Layer l : layerList.layerList) {
					if (l.mapMatrix[r][c] != null) {
						l.mapMatrix[r][c].drawSelf(this, canvas, r, c,
								tempOffsetX, tempOffsetY, paint);
					}
				}
				for (Monter monter : monters) {
					float mx = monter.getX() + monter.getBitmapWidth();
					float my = monter.getY() + monter.getBitmapHeight();
					int mcol = (int) (mx / 72);
					int mrow = (int) (my / 54);
					if (mrow == r && mcol == c) {
						monter.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
					}
				}
				for (Soldier soldier : getSoldiers()) {
					float sx = soldier.getX() + soldier.getBitmapWidth();
					float sy = soldier.getY() + soldier.getBitmapHeight();
					int scol = (int) (sx / 72);
					int srow = (int) (sy / 54);
					if (srow == r && scol == c) {
						soldier.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
					}
				}
				for (Tower tower : towers) {
					if (tower.getRow() == r && tower.getCol() == c) {
						tower.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
					}
				}
			}
		}

		// Bullets and the skills not flagged as burning are drawn after the grid, above every
		// sprite; burning meteors were drawn beneath the map objects near the top of this method.
		for (Bullet bullet : bullets) {
			bullet.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
		}
		for (PsSkill psSkill : getPsSkills()) {
			if (psSkill instanceof MeteorShower) {
				if (!((MeteorShower) psSkill).isBurn()) {
					psSkill.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
				}
			} else {
				psSkill.drawSelf(canvas, tempOffsetX, tempOffsetY, paint);
			}
		}

		// Pairs with the save at the top of the method and resets the shared paint, so settings
		// left by drawSelf calls do not carry into the next frame.
		canvas.restore();
		paint.reset();
	}

	/**
	 * Left empty because drawView fills the canvas with black itself before drawing the map.
	 */
	@Override
	protected void drawViewBG(Canvas canvas) {
	}

	/**
	 * <pre>
	 * 游戏视图构造器
	 * 根据关卡和难度获取初始的金币数、木材数、人口数
	 * </pre>
	 * 
	 * @param gameViewLayout
	 *            父布局GameViewLayout
	 * @param currStage
	 *            当前关卡
	 * @param difficulty
	 *            游戏难度
	 */
	public GameView(GameViewLayout gameViewLayout, int currStage, int difficulty) {
		super(gameViewLayout.father);
		this.father = gameViewLayout.father;
		this.gameViewLayout = gameViewLayout;

		// Stage and difficulty index every GameData and MapData table used below. The column count
		// is read from row 0, so the stage grid is treated as rectangular.
		this.currStage = currStage;
		this.difficulty = difficulty;
		this.setMapRows(MapData.mapData[currStage].length);
		this.setMapCols(MapData.mapData[currStage][0].length);

		// MAX_SCALE starts at PRO_MATRIX_SCALE. It is replaced by screen width over map-bitmap
		// width when the screen is wider than the bitmap, or else by the height ratio when only
		// the screen is taller: a 1280-wide screen over an 864-wide map gives about 1.48. The view
		// opens at MAX_SCALE.
		MAX_SCALE = TribeTDActivity.PRO_MATRIX_SCALE;
		if (WO_ConstantUtil.SCREEN_WIDTH > BitmapManager.mapBitmap.getWidth()) {
			MAX_SCALE = (float) WO_ConstantUtil.SCREEN_WIDTH
					/ BitmapManager.mapBitmap.getWidth();
		} else if (WO_ConstantUtil.SCREEN_HEIGHT > BitmapManager.mapBitmap
				.getHeight()) {
			MAX_SCALE = (float) WO_ConstantUtil.SCREEN_HEIGHT
					/ BitmapManager.mapBitmap.getHeight();
		}
		// Example: a 1280 by 480 screen with 12 columns and 10 rows gives 1280 / 864 ≈ 1.48
		// against 480 / 540 ≈ 0.89, so MIN_SCALE is about 1.48.
		if (WO_ConstantUtil.SCREEN_WIDTH / (72f * getMapCols()) > WO_ConstantUtil.SCREEN_HEIGHT
				/ (54f * getMapRows())) {
			MIN_SCALE = WO_ConstantUtil.SCREEN_WIDTH / (72f * getMapCols());
		} else {
			MIN_SCALE = WO_ConstantUtil.SCREEN_HEIGHT / (54f * getMapRows());
		}
		System.out.println(MAX_SCALE + "      " + MIN_SCALE);
		rate = MAX_SCALE;

		// 获取当前难度的金币、木材、人口
		setGameMoney(GameData.GAME_MONEY[difficulty][currStage]);
		setGameWood(GameData.GAME_WOOD[difficulty][currStage]);
		// Population comes from GAME_LIFE for the stage, but any difficulty above 0 replaces it
		// with 5. The result is saved as tempGamePopulation, the total against which
		// setGamePopulation shows the amount used.
		setGamePopulation(GameData.GAME_LIFE[currStage]);
		if (difficulty > 0) {
			setGamePopulation(5);
		}
		setTempGamePopulation(getGamePopulation());
		waveNum = 0;
		// waveCount is the number of wave entries for this difficulty and stage; setWaveNum shows
		// progress against it.
		waveCount = GameData.WaveData[difficulty][getCurrStage()].length;

		// 初始化各种线程
		towerCheckThread = new TowerCheckThread(this);
		// The worker threads are only created here. onResume starts them, and onPause and
		// onDestroy switch their isGameOn and flag fields.
		towerSpriteFrameThread = new TowerSpriteFrameThread(this);
		spriteCheckThread = new SpriteCheckThread(this);
		spriteMoveThread = new SpriteMoveThread(this);
		actorSpriteFrameThread = new ActorSpriteFrameThread(this);
		bulletSpriteFrameThread = new BulletSpriteFrameThread(this);
		waveRunThread = new WaveRunThread(this);
		gameTimeThread = new GameTimeThread(this);

		// 设置视图 的 监听器
		this.gListener = new GestureListener(this);
		// 生成 监听器 代理变量，用以给触屏事件分发器
		this.detector = new GestureDetector(father, gListener);

		// 初始化二维数组，用于存当前的决策表
		// Copy of the stage layout. Towers and obstacles write into this copy, so MapData is left
		// untouched.
		currNotIn = new int[this.getMapRows()][this.getMapCols()];
		// Holds each DijkstraAStar result; in the obstacle loop only whether it is null matters.
		int[][] currChoose = null;

		for (int i = 0; i < MapData.mapData[currStage].length; i++) {
			for (int j = 0; j < MapData.mapData[currStage][i].length; j++) {
				this.currNotIn[i][j] = MapData.mapData[currStage][i][j];
			}
		}

		// 随机放置地图障碍，保证每个出生点都能到达目标点
		for (int i = 0; i < MapData.MAP_TILE_COUNT[currStage]; i++) {
			// Candidate obstacle cell as {col, row}. nextInt(cols - 2) + 1 yields 1 to cols - 2,
			// so obstacles never sit on the outer border; with 12 columns that is 1 to 10. The
			// grid needs at least three rows and three columns, since nextInt rejects a bound of
			// zero or less.
			int[] point = new int[] {
					new Random().nextInt(this.getMapCols() - 2) + 1,
					new Random().nextInt(this.getMapRows() - 2) + 1 };
			// Resamples until the candidate lands on a cell that is still 0 in currNotIn, so an
			// obstacle never overwrites stage content or another obstacle.
			while (currNotIn[point[1]][point[0]] != 0) {
				point[0] = new Random().nextInt(this.getMapCols() - 2) + 1;
				point[1] = new Random().nextInt(this.getMapRows() - 2) + 1;
			}
			// The candidate is tried on a scratch copy, so a rejected cell leaves currNotIn
			// unchanged.
			int[][] tempNotIn = new int[this.getMapRows()][this.getMapCols()];
			for (int k = 0; k < this.getMapRows(); k++) {
				for (int j = 0; j < this.getMapCols(); j++) {
					tempNotIn[k][j] = currNotIn[k][j];
				}
			}
			tempNotIn[point[1]][point[0]] = 1;
			// When the stage's MAP_TILE_NOR is not -1, it selects an offset in SEQUENCE, and the
			// cell at that offset from the candidate is blocked too, so each obstacle covers two
			// cells.
			int seqId = MapData.MAP_TILE_NOR[currStage];
			if (MapData.MAP_TILE_NOR[currStage] != -1) {
				int[] seq = MapData.SEQUENCE[seqId];
				tempNotIn[point[1] + seq[1]][point[0] + seq[0]] = 1;
			}
			boolean isCanDo = true;
			// Every spawn in SOURCE_MOUCH must still reach the first target with the obstacle in
			// place; one null path rejects the candidate without checking the remaining spawns.
			for (int j = 0; j < MapData.SOURCE_MOUCH[currStage].length; j++) {
				currChoose = DijkstraAStar(tempNotIn,
						MapData.SOURCE_MOUCH[currStage][j],
						MapData.TARGET[currStage][0]);
				if (currChoose == null) {
					isCanDo = false;
					break;
				}
			}
			if (isCanDo) {
				// A candidate lying on any target cell is also rejected, even when every path
				// survives.
				for (int j = 0; j < MapData.TARGET[currStage].length; j++) {
					if (MapData.TARGET[currStage][j][0] == point[0]
							&& MapData.TARGET[currStage][j][1] == point[1]) {
						isCanDo = false;
						break;
					}
				}
			}
			// A rejection decrements i, so the loop ends only after MAP_TILE_COUNT obstacles have
			// been accepted. An accepted cell gets currStage + 3, a non-zero value, so
			// checkCanBuild refuses it; its partner cell gets 1.
			if (!isCanDo) {
				i--;
				continue;
			} else {
				currNotIn[point[1]][point[0]] = currStage + 3;
				if (MapData.MAP_TILE_NOR[currStage] != -1) {
					int[] seq = MapData.SEQUENCE[seqId];
					currNotIn[point[1] + seq[1]][point[0] + seq[0]] = 1;
				}
			}
		}

		// 设置 城防塔
		cityTower = new CityTower(this, MapData.TARGET[currStage][0][1],
				MapData.TARGET[currStage][0][0]);
		// TARGET stores {col, row}, so the indices are swapped to match CityTower's row, col
		// order. Because the city tower is added to towers, it is drawn, touched, paused and
		// resumed like every built tower.
		towers.add(cityTower);

		this.layerList = LayerList.getLayerListByStage(this, currStage);

		// One wave button per spawn point, placed at the spawn cell's pixel origin shifted by 11
		// and 2; a spawn at {col 0, row 4} puts its button at (11, 218).
		for (int i = 0; i < MapData.SOURCE_MOUCH[currStage].length; i++) {
			WaveTipButton waveTipButton = new WaveTipButton(this);
			int[] source = MapData.SOURCE_MOUCH[currStage][i];
			waveTipButton.setX(source[0] * 72 + 11);
			waveTipButton.setY(source[1] * 54 + 2);
			waveTipButtons.add(waveTipButton);
		}

		// setWaveNum(0) runs first because setWaveStrating checks getWaveNum() == 0 to choose the
		// 120-second opening countdown and to post countdownRunnable, which starts the per-second
		// timer.
		setWaveNum(0);
		setWaveStrating(false);
	}

	/** 处理游戏触屏事件 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input is ignored until alpha reaches 255, and also whenever gameStatus is not 1, for
		// example after back pauses the game or while unlock tips hold status 100. Every event is
		// reported as consumed either way.
		if (alpha == 255) {
			// 游戏暂停的时候不能处理按时间

			if (getGameStatus() != 1) {
				// 如果有菜单或者暂停状态则不有此事件
				return true;
			}
			// x and y pass through getTouchPosition, while x1 and y1 keep the raw coordinates of
			// the first pointer; cell picking and skill targets below use x1 and y1.
			this.x = getTouchPosition(event.getX(0));
			this.y = getTouchPosition(event.getY(0));
			this.x1 = (int) event.getX(0);
			this.y1 = (int) event.getY(0);

			// A selected type 1 tower gets the event first; if it claims an ACTION_DOWN, nothing
			// else sees that press.
			if (gameViewLayout.selTower != null
					&& gameViewLayout.selTower.getType() == 1) {
				if (gameViewLayout.selTower.myTouchEvent(event, x1, y1)) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						return true;
					}
				}
			}
			// Monsters and soldiers are offered the event, but their answers do not change what
			// happens next.
			for (Monter monter : this.getMonters()) {
				monter.myTouchEvent(event, x1, y1);
			}
			for (Soldier soldier : this.getSoldiers()) {
				soldier.myTouchEvent(event, x1, y1);
			}
			// A tower that claims the event either cancels a pending build choice by deselecting
			// its button, or, when no build is pending, opens the tower panel: 150 dp wide, full
			// screen height, against the right edge.
			for (Tower tower : this.getTowers()) {
				if (tower.myTouchEvent(event, x1, y1)) {
					if (gameViewLayout.getSelectTowerIndex() != -1) {
						gameViewLayout.towerButtons.get(
								gameViewLayout.getSelectTowerIndex())
								.setSelected(false);
						gameViewLayout.setSelectTowerIndex(-1);
						continue;
					}
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							ConstantUtil.dip2px(father, 150),
							WO_ConstantUtil.SCREEN_HEIGHT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					gameViewLayout.towerMsgLayout.setLayoutParams(layoutParams);
					gameViewLayout.showTowerMsg(tower, true);
				}
			}

			// 触屏事件处理
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				gameViewLayout.showTowerMsg(null, false);
				checkCanBuild();
				// Screen to cell: inverting screen = rate * (mapX + offsetX) + scalePointX * (1 -
				// rate) gives mapX / 72 as written here. At rate 1 with offsetX -16, a touch at x1
				// 200 gives (200 + 16) / 72 = 3. When a tower is chosen, checkCanBuild has just
				// computed the same cell.
				selRow = (int) ((y1 - (offsetY + scalePointY
						* (1 - getRate()) / getRate())
						* rate) / (54.0f * rate));
				selCol = (int) ((x1 - (offsetX + scalePointX
						* (1 - getRate()) / getRate())
						* rate) / (72.0f * rate));
				isDown = true;
			} else if (event.getAction() == (MotionEvent.ACTION_UP)) {

				// On release, a selected tower button is cleared. If the last checkCanBuild
				// allowed it, the tower is built on selRow, selCol: the cell becomes -1, except
				// for index 5 (MinesTower), which leaves it passable. The level-0 price, wood and
				// population are subtracted and recorded on the new tower.
				isDown = false;
				for (int i = 0; i < gameViewLayout.towerButtons.size(); i++) {
					if (gameViewLayout.towerButtons.get(i).isSelected()) {
						gameViewLayout.towerButtons.get(i)
								.setSelected(false);
						gameViewLayout.setSelectTowerIndex(-1);
						if (isCanBuild) {
							if (i != 5) {
								currNotIn[selRow][selCol] = -1;
							}
							setGameMoney((getGameMoney()
									- GameViewLayout.towerBuildPrice[i][0]));
							setGameWood((getGameWood()
									- GameViewLayout.towerBuildWood[i][0]));
							setGamePopulation((getGamePopulation()
									- GameViewLayout.towerBuildPopulation[i][0]));
							int row = selRow;
							int col = selCol;
							Tower tower = null;
							// The button index picks the tower class in the order arrow, soldier,
							// magic, gun, bucket, mines.
							switch (i) {
							case 0:
								tower = new ArrowTower(this, row, col);
								break;
							case 1:
								tower = new SoldierTower(this, row, col);
								break;
							case 2:
								tower = new MagicTower(this, row, col);
								break;
							case 3:
								tower = new GunTower(this, row, col);
								break;
							case 4:
								tower = new BucketTower(this, row, col);
								break;
							case 5:
								tower = new MinesTower(this, row, col);
								break;
							}
							this.getTowers().add(tower);
							tower.addWholeBuildMoney(GameViewLayout.towerBuildPrice[i][0]);
							tower.addWholeBuildWood(GameViewLayout.towerBuildWood[i][0]);
							tower.addWholeBuildPopulation(GameViewLayout.towerBuildPopulation[i][0]);

							father.doAchievementPoint(2);
							father.doAchievementPoint(8);
							father.doAchievementPoint(13);
						}
					}
				}
				switch (gameViewLayout.getSelectSkillIndex()) {
				case 0:
					// Skill 0's cooldown starts at 90. It becomes 67 with study [4][2] (90 * 0.75
					// = 67.5, truncated) and 57 if study [4][3] is also learned.
					int times = 90;
					if (TribeTDActivity.getPsSkillStudy()[4][2]) {
						// 冷却时间缩短为75%
						times = (int) (times * 0.75);
					}
					if (TribeTDActivity.getPsSkillStudy()[4][3]) {
						times -= 10;
					}

					gameViewLayout.psSkillButtons
							.get(0).setCooling(true,
									times);
					// With study [4][4], a second thread adds four meteors at random screen
					// points, converted to map coordinates with the inverse zoom, 300 ms apart;
					// the fifth such cast earns achievement 4.
					if (TribeTDActivity.getPsSkillStudy()[4][4]) {
						useMeteorTimes++;
						if (useMeteorTimes == 5) {
							father.doAchievementPoint(4);
						}
						new Thread() {
							int num = 4;

							@Override
							public void run() {
								while (num > 0) {
									int range = 25;
									if (TribeTDActivity.getPsSkillStudy()[4][2]) {
										range += 15;
									}
									float touchX = new Random()
											.nextInt(WO_ConstantUtil.SCREEN_WIDTH)
											/ getRate()
											- scalePointX * (1 - getRate())
											/ getRate() - offsetX;
									float touchY = new Random()
											.nextInt(WO_ConstantUtil.SCREEN_HEIGHT)
											/ getRate()
											- scalePointY * (1 - getRate())
											/ getRate() - offsetY;
									float x = touchX
											+ new Random().nextInt(range)
											* (new Random().nextInt(2) == 0 ? -1
													: 1);
									float y = touchY
											+ new Random().nextInt(range)
											* (new Random().nextInt(2) == 0 ? -1
													: 1);
									getPsSkills().add(
											new MeteorShower(
													GameView.this,
													new float[] { x, y }));
									num--;
									try {
										sleep(300);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						}.start();
					}
					// Main meteor volley: four meteors, or six with study [4][0], added 240 ms
					// apart. Each lands up to range - 1 map units from the release point on each
					// axis, with a random sign; range is 25, or 40 with study [4][2]. touchX and
					// touchY are field initialisers, so they are computed when the thread is
					// created during this touch, before later touches change x1 and y1.
					new Thread() {
						int num = 4;
						float touchX = x1 / getRate() - scalePointX
								* (1 - getRate()) / getRate() - offsetX;
						float touchY = y1 / getRate() - scalePointY
								* (1 - getRate()) / getRate() - offsetY;

						@Override
						public void run() {
							if (TribeTDActivity.getPsSkillStudy()[4][0]) {
								// 被动技能一级已解锁
								num = num + 2;
							}
							while (num > 0) {
								int range = 25;
								if (TribeTDActivity.getPsSkillStudy()[4][2]) {
									range += 15;
								}

								float x = touchX
										+ new Random().nextInt(range)
										* (new Random().nextInt(2) == 0 ? -1
												: 1);
								float y = touchY
										+ new Random().nextInt(range)
										* (new Random().nextInt(2) == 0 ? -1
												: 1);
								getPsSkills()
										.add(new MeteorShower(GameView.this,
												new float[] { x, y }));
								num--;
								try {
									sleep(240);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}.start();
					break;
				case 1:
					// Soldiers appear only if the released cell is empty (0). The soldier type
					// goes 5, 6, 7, 8 as studies [5][0], [5][2] and [5][4] are learned; later
					// checks override earlier ones, so the highest learned study wins.
					if (currNotIn[selRow][selCol] == 0) {
						isOptionTipId[1] = false;
						gameViewLayout.psSkillButtons.get(1)
								.setCooling(true, 30);
						float x = x1 / getRate() - scalePointX
								* (1 - getRate()) / getRate() - offsetX;
						float y = y1 / getRate() - scalePointY
								* (1 - getRate()) / getRate() - offsetY;
						int type = 5;
						if (TribeTDActivity.getPsSkillStudy()[5][0]) {
							type = 6;
						}
						if (TribeTDActivity.getPsSkillStudy()[5][2]) {
							type = 7;
						}
						if (TribeTDActivity.getPsSkillStudy()[5][4]) {
							type = 8;
						}
						addSoldier(type, x, y);
						father.getGameSoundManager().playGameSound(
								new Random().nextInt(2) == 0 ? 9 : 10);
					}
					break;
				case 2:
					// Thunder lands at the release point, converted to map coordinates the same
					// way as the meteors.
					gameViewLayout.psSkillButtons.get(2).setCooling(true, 60);
					float x = x1 / getRate() - scalePointX * (1 - getRate())
							/ getRate() - offsetX;
					float y = y1 / getRate() - scalePointY * (1 - getRate())
							/ getRate() - offsetY;
					getPsSkills().add(
							new ThunderStruck(GameView.this, new float[] {
									x, y }));
					break;
				case 3:
					// The last skill adds thirty DestroyAll effects at random screen points 200 ms
					// apart, stopping early if the status becomes 3 or 5. After the loop, however
					// it ended, every monster in the list is set dead.
					gameViewLayout.psSkillButtons.get(3).setCooling(true, 300);
					new Thread() {
						int count = 30;

						@Override
						public void run() {
							while (count > 0
									&& getGameStatus() != 3
									&& getGameStatus() != 5) {
								float x = new Random()
										.nextInt(WO_ConstantUtil.SCREEN_WIDTH)
										/ getRate()
										- scalePointX * (1 - getRate())
										/ getRate() - offsetX;
								float y = new Random()
										.nextInt(WO_ConstantUtil.SCREEN_HEIGHT)
										/ getRate()
										- scalePointY * (1 - getRate())
										/ getRate() - offsetY;
								getPsSkills().add(
										new DestroyAll(GameView.this,
												new float[] { x, y }));
								count--;
								try {
									sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							for (Monter monter : getMonters()) {
								monter.setDead();
							}
						}
					}.start();
					break;
				}
				// Resets the build and skill selection. Setting selRow and selCol to -1 makes the
				// next checkCanBuild treat any cell as a change, oldRate saves the zoom so the
				// next pinch scales from it, and isFrist re-arms the pinch start.
				for (int i = 0; i < gameViewLayout.psSkillButtons
						.size(); i++) {
					if (gameViewLayout.psSkillButtons.get(i).isSelected()) {
						gameViewLayout.psSkillButtons.get(i).setSelected(
								false);
					}
				}
				gameViewLayout.setSelectSkillIndex(-1);
				isCanBuild = false;
				isSelAndDown = false;
				selRow = -1;
				selCol = -1;
				this.setDetector(true);
				this.oldRate = rate;
				isFrist = true;
			} else if (event.getAction() == (MotionEvent.ACTION_MOVE)) {
				// Re-checks placement on every move, so the preview colour follows the finger.
				checkCanBuild();
				// The first two-finger move records the finger spacing and midpoint. The midpoint
				// becomes the zoom pivot used by drawView and by every coordinate conversion in
				// this class.
				if (event.getPointerCount() == 2 && isFrist) {
					// 当前两个手指之间的距离
					oldLineDistance = (float) Math.sqrt(Math.pow(
							(event.getX(1) - event.getX(0)), 2)
							+ Math.pow((event.getY(1) - event.getY(0)), 2));

					isFrist = false;
					// 取出两个手指x坐标的中间值
					this.scalePointX = (event.getX(0) + event.getX(1)) / 2.0f;
					// 取出两个手指y坐标的中间值
					this.scalePointY = (event.getY(0) + event.getY(1)) / 2.0f;
					return true;
				} else if (event.getPointerCount() == 2 && !isFrist) {
					float newLineDistance = (float) Math.sqrt(Math.pow(
							(event.getX(1) - event.getX(0)), 2)
							+ Math.pow((event.getY(1) - event.getY(0)), 2));
					// Zoom follows the ratio of the new spacing to the starting spacing, clamped
					// to MIN_SCALE..MAX_SCALE. With oldRate 1.2 and fingers moving from 200 to 300
					// pixels apart, the result is 1.8, cut to a MAX_SCALE of 1.48.
					rate = oldRate * newLineDistance / oldLineDistance;
					if (rate > MAX_SCALE) {
						rate = MAX_SCALE;
					}
					if (rate < MIN_SCALE) {
						rate = MIN_SCALE;
					}
					// Horizontal clamp. The upper bound keeps the map's left edge at or left of
					// the screen edge, because rate * offsetX + scalePointX * (1 - rate) <= 0
					// rearranges to this limit. The lower bound keeps the map's right edge, at map
					// x cols * 72, at or beyond SCREEN_WIDTH.
					if (offsetX > -(scalePointX * (1 - getRate()) / getRate())) {
						offsetX = -(scalePointX * (1 - getRate()) / getRate());
					} else if (offsetX < -(this.getMapCols()
							* 72 * rate - WO_ConstantUtil.SCREEN_WIDTH)
							/ rate - scalePointX * (1 - getRate()) / getRate()) {
						offsetX = -(this.getMapCols()
								* 72 * rate - WO_ConstantUtil.SCREEN_WIDTH)
								/ rate - scalePointX * (1 - getRate()) / getRate();
					}

					// The vertical clamp works the same way, except that the lower bound is pushed
					// further by the bottom bar height times PRO_MATRIX_SCALE, so the last rows
					// can scroll up past the bar.
					if (offsetY > -(scalePointY * (1 - getRate()) / getRate())) {
						offsetY = -(scalePointY * (1 - getRate()) / getRate());
					} else if (offsetY < (-BitmapManager.gameBottomBarBitmap
							.getHeight() * TribeTDActivity.PRO_MATRIX_SCALE
							- (this.getMapRows() * 54
									* rate - WO_ConstantUtil.SCREEN_HEIGHT)
							/ rate - scalePointY * (1 - getRate()) / getRate())) {
						offsetY = -BitmapManager.gameBottomBarBitmap
								.getHeight() * TribeTDActivity.PRO_MATRIX_SCALE
								- (this.getMapRows()
										* 54 * rate - WO_ConstantUtil.SCREEN_HEIGHT)
								/ rate - scalePointY * (1 - getRate()) / getRate();
					}
					return true;
				}
			}
			// Remaining single-pointer events go to the gesture detector while isDetector holds;
			// whatever it returns, the view reports the event as handled.
			if (isDetector() && event.getPointerCount() != 2
					&& detector.onTouchEvent(event)) {
				return true;
			}
		}
		return true;
	}

	/**
	 * Spawns three soldiers on one base point, passing each soldier its own row of point as the
	 * second position argument.
	 */
	public void addSoldier(int type, float x, float y) {
		float[][] point = new float[][] { { -12, -12 }, { 12, -12 }, { 0, 12 } };
		for (int i = 0; i < point.length; i++) {
			Soldier soldier = new Soldier(this, type, new float[] { x, y },
					point[i]);
			getSoldiers().add(soldier);
		}
	}

	/** 按下返回键暂停游戏 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during play only switches the status to 2, which sends message 11 to the activity;
		// the key is still passed on to super.
		if (alpha == 255) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& getGameStatus() == 1) {
				this.setGameStatus(2);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Validates placement for the chosen tower button and caches the answer in isCanBuild. The
	 * check is recomputed only when the touched cell differs from selRow, selCol, so moves inside
	 * one cell reuse the previous answer. It also sets isSelAndDown, which enables the preview in
	 * drawView.
	 */
	private void checkCanBuild() {
		if (gameViewLayout.getSelectTowerIndex() != -1) {
			isSelAndDown = true;

			int tempSelRow = (int) ((y1 - (offsetY + scalePointY
					* (1 - getRate()) / getRate())
					* rate) / (54.0f * rate));
			int tempSelCol = (int) ((x1 - (offsetX + scalePointX
					* (1 - getRate()) / getRate())
					* rate) / (72.0f * rate));
			if (selRow != tempSelRow || selCol != tempSelCol) {
				selRow = tempSelRow;
				selCol = tempSelCol;
				// Cells outside the grid are refused, and so are cells that are non-zero in
				// currNotIn, such as obstacles, built towers (-1) and stage content.
				if (tempSelRow < 0 || tempSelRow > this.getMapRows() - 1
						|| tempSelCol < 0
						|| tempSelCol > this.getMapCols() - 1) {
					isCanBuild = false;
				} else {
					if (currNotIn[selRow][selCol] != 0) {
						isCanBuild = false;
					} else {
						// do/while(false) is a block that break can leave. Index 5 skips the
						// monster check; any other tower is refused while a live monster stands in
						// the cell.
						do {
							if (gameViewLayout.getSelectTowerIndex() == 5) {
								break;
							}
							for (Monter monter : monters) {
								if (monter.isDead()) {
									continue;
								}
								if (monter.getRow() == tempSelRow
										&& monter.getCol() == tempSelCol) {
									isCanBuild = false;
									return;
								}
							}
						} while (false);

						// The trial grid blocks the cell unless the tower is index 5. Target and
						// spawn cells are then refused outright, and every spawn must still reach
						// the first target; one null path makes the cell unbuildable.
						int[][] tempNotIn = new int[this.getMapRows()][this.getMapCols()];
						int[][] currChoose = null;
						for (int i = 0; i < this.getMapRows(); i++) {
							for (int j = 0; j < this.getMapCols(); j++) {
								tempNotIn[i][j] = currNotIn[i][j];
							}
						}
						if (gameViewLayout.getSelectTowerIndex() != 5) {
							tempNotIn[tempSelRow][tempSelCol] = 1;
						}
						boolean isCanToTarget = true;
						// 防止塔建在目标点上
						for (int i = 0; i < MapData.TARGET[currStage].length; i++) {
							if (selRow == MapData.TARGET[currStage][i][1]
									&& selCol == MapData.TARGET[currStage][i][0]) {
								isCanBuild = false;
								return;
							}
						}
						for (int i = 0; i < MapData.SOURCE_MOUCH[currStage].length; i++) {
							if (selRow == MapData.SOURCE_MOUCH[currStage][i][1]
									&& selCol == MapData.SOURCE_MOUCH[currStage][i][0]) {
								isCanBuild = false;
								return;
							}
							currChoose = DijkstraAStar(
									tempNotIn,
									MapData.SOURCE_MOUCH[currStage][i],
									MapData.TARGET[currStage][0]);
							if (currChoose == null) {
								isCanBuild = false;
								isCanToTarget = false;
								break;
							}
						}
						if (isCanToTarget) {
							isCanBuild = true;
						}
					}
				}
			}
		}
	}

	/**
	 * 当游戏恢复时调用此方法
	 */
	@Override
	public void onResume() {
		// Does nothing after onDestroy. Otherwise it resumes every animation and sets flag and
		// isGameOn on each worker. start() is called only while a thread is not alive, so repeated
		// resumes do not start a running thread twice. setGameStatus(1) also leads here.
		if (!isOnDestory) {
			super.onResume();
			for (Monter monter : this.monters) {
				monter.startAnimation();
			}
			for (Soldier soldier : this.getSoldiers()) {
				soldier.startAnimation();
			}
			for (Tower tower : this.towers) {
				tower.startAnimation();
			}
			for (Bullet bullet : this.bullets) {
				bullet.startAnimation();
			}
			for (PsSkill psSkill : this.getPsSkills()) {
				psSkill.startAnimation();
			}
			this.towerCheckThread.flag = true;
			this.towerCheckThread.isGameOn = true;
			if (!this.towerCheckThread.isAlive()) {
				this.towerCheckThread.start();
			}
			this.towerSpriteFrameThread.flag = true;
			this.towerSpriteFrameThread.isGameOn = true;
			if (!this.towerSpriteFrameThread.isAlive()) {
				this.towerSpriteFrameThread.start();
			}
			this.spriteCheckThread.flag = true;
			this.spriteCheckThread.isGameOn = true;
			if (!this.spriteCheckThread.isAlive()) {
				this.spriteCheckThread.start();
			}
			this.spriteMoveThread.flag = true;
			this.spriteMoveThread.isGameOn = true;
			if (!this.spriteMoveThread.isAlive()) {
				this.spriteMoveThread.start();
			}
			this.actorSpriteFrameThread.flag = true;
			this.actorSpriteFrameThread.isGameOn = true;
			if (!this.actorSpriteFrameThread.isAlive()) {
				this.actorSpriteFrameThread.start();
			}
			this.bulletSpriteFrameThread.flag = true;
			this.bulletSpriteFrameThread.isGameOn = true;
			if (!this.bulletSpriteFrameThread.isAlive()) {
				this.bulletSpriteFrameThread.start();
			}

			this.waveRunThread.flag = true;
			this.waveRunThread.isGameOn = true;
			if (!this.waveRunThread.isAlive()) {
				this.waveRunThread.start();
			}
			this.gameTimeThread.flag = true;
			this.gameTimeThread.isGameOn = true;
			if (!this.gameTimeThread.isAlive()) {
				this.gameTimeThread.start();
			}
			father.playGameSound();
		}
	}

	/**
	 * 暂停时调用的方法
	 */
	@Override
	public void onPause() {
		// Pauses animations and clears isGameOn on the workers but leaves flag true, whereas
		// onDestroy clears both. Skipped once the view is destroyed.
		if (!isOnDestory) {
			super.onPause();
			for (Monter monter : this.monters) {
				monter.pauseAnimation();
			}
			for (Soldier soldier : this.getSoldiers()) {
				soldier.pauseAnimation();
			}
			for (Tower tower : this.towers) {
				tower.pauseAnimation();
			}
			for (Bullet bullet : this.bullets) {
				bullet.pauseAnimation();
			}
			for (PsSkill psSkill : this.getPsSkills()) {
				psSkill.pauseAnimation();
			}

			this.towerCheckThread.isGameOn = false;
			this.towerSpriteFrameThread.isGameOn = false;
			this.spriteCheckThread.isGameOn = false;
			this.spriteMoveThread.isGameOn = false;
			this.actorSpriteFrameThread.isGameOn = false;
			this.bulletSpriteFrameThread.isGameOn = false;
			this.waveRunThread.isGameOn = false;
			this.gameTimeThread.isGameOn = false;
			father.pauseGameSound();
		}
	}

	@Override
	public void onDestroy() {
		// isOnDestory is set here so that later onResume and onPause calls do nothing. The
		// countdown runnable and the layout's draw runnable are removed from their handlers, so
		// neither reposts itself again.
		super.onDestroy();
		this.isOnDestory = true;
		this.father.myHandler.removeCallbacks(this.countdownRunnable);
		for (Monter monter : this.monters) {
			monter.stopAnimation();
		}
		for (Soldier soldier : this.getSoldiers()) {
			soldier.stopAnimation();
		}
		for (Tower tower : this.towers) {
			tower.stopAnimation();
		}
		for (Bullet bullet : this.bullets) {
			bullet.stopAnimation();
		}
		for (PsSkill psSkill : this.getPsSkills()) {
			psSkill.stopAnimation();
		}

		this.towerCheckThread.isGameOn = false;
		this.towerCheckThread.flag = false;
		this.towerSpriteFrameThread.isGameOn = false;
		this.towerSpriteFrameThread.flag = false;
		this.spriteCheckThread.isGameOn = false;
		this.spriteCheckThread.flag = false;
		this.spriteMoveThread.isGameOn = false;
		this.spriteMoveThread.flag = false;
		this.actorSpriteFrameThread.isGameOn = false;
		this.actorSpriteFrameThread.flag = false;
		this.bulletSpriteFrameThread.isGameOn = false;
		this.bulletSpriteFrameThread.flag = false;
		this.waveRunThread.isGameOn = false;
		this.waveRunThread.flag = false;
		this.gameTimeThread.isGameOn = false;
		this.gameTimeThread.flag = false;
		father.pauseGameSound();
		gameViewLayout.drawHandler
				.removeCallbacks(gameViewLayout.drawRunable);
	}

	/**
	 * Builds unlock tips for the first four tower kinds, whose image rows here are arrow, soldier,
	 * magic and gun. For each kind, the rise in TOWER_GRADE since the previous stage is the number
	 * of new grades, taken from the current grade downward: a rise from 1 to 3 yields tips for
	 * grades 3 and 2. If any tip was made, message 12 goes to the activity and status 100 blocks
	 * touch input.
	 */
	private void checkShowTip() {
		int[][] towerImgID = new int[][] {
				{ R.drawable.arrow_tower00, R.drawable.arrow_tower10,
						R.drawable.arrow_tower20, R.drawable.arrow_tower30,
						R.drawable.arrow_tower40 },
				{ R.drawable.soldier_tower00, R.drawable.soldier_tower10,
						R.drawable.soldier_tower20, R.drawable.soldier_tower30,
						R.drawable.soldier_tower40 },
				{ R.drawable.magic_tower00, R.drawable.magic_tower10,
						R.drawable.magic_tower20, R.drawable.magic_tower30,
						R.drawable.magic_tower40 },
				{ R.drawable.gun_tower00, R.drawable.gun_tower10,
						R.drawable.gun_tower20, R.drawable.gun_tower30,
						R.drawable.gun_tower40 } };
		for (int i = 0; i < 4; i++) {
			int num = GameData.TOWER_GRADE[getCurrStage()][i]
					- GameData.TOWER_GRADE[getCurrStage() - 1][i];
			if (num > 0) {
				for (int j = 0; j < num; j++) {
					TowerData towerData = TribeTDActivity
							.getTowerData(i, GameData.TOWER_GRADE[getCurrStage()][i]
									- j);
					TowerUnLockTipData towerUnLockTipData = new TowerUnLockTipData();
					// The image is chosen by the tower data's own level, not by the loop index.
					towerUnLockTipData.setImgID(towerImgID[i][towerData
							.getLevel()]);
					towerUnLockTipData.setTitleString(towerData.getName()
							+ getResources().getString(R.string.unlock));
					SpannableStringBuilder wholeString = new SpannableStringBuilder();
					SpannableString messageString = new SpannableString(
							towerData.getIntroduction());
					wholeString.append(messageString);
					wholeString.append("\n\n");
					// Kind 1 gets only its introduction. The other kinds add bold attack, speed
					// and range lines, coloured from character 3 to the end. Speed is stored in
					// milliseconds and shown in seconds, so 1500 prints as 1.5s.
					if (i != 1) {
						SpannableString attackValueString = new SpannableString(
								father.getResources().getString(
										R.string.attackValue)
										+ towerData.getMinAttackValue() + "-"
										+ towerData.getMaxAttackValue());
						attackValueString.setSpan(new StyleSpan(
								android.graphics.Typeface.BOLD), 0,
								attackValueString.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						attackValueString.setSpan(new ForegroundColorSpan(
								0xFFF4C831), 3, attackValueString.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						wholeString.append(attackValueString);
						wholeString.append("\n");
						SpannableString attackSpeedValueString = new SpannableString(
								father.getResources().getString(
										R.string.attackSpeed)
										+ towerData.getAttackSpeedValue()
										/ 1000f + "s");
						attackSpeedValueString.setSpan(new StyleSpan(
								android.graphics.Typeface.BOLD), 0,
								attackSpeedValueString.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						attackSpeedValueString.setSpan(new ForegroundColorSpan(
								0xFFF4C831), 3, attackSpeedValueString.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						wholeString.append(attackSpeedValueString);
						wholeString.append("\n");
						SpannableString attackRangeValueString = new SpannableString(
								father.getResources().getString(
										R.string.attackRange)
										+ towerData.getAttackRangeValue() + "m");
						attackRangeValueString.setSpan(new StyleSpan(
								android.graphics.Typeface.BOLD), 0,
								attackRangeValueString.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						attackRangeValueString.setSpan(new ForegroundColorSpan(
								0xFFF4C831), 3, attackRangeValueString.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						wholeString.append(attackRangeValueString);
					}
					towerUnLockTipData.setMessageString(wholeString);
					getTowerUnLockTipDatas().add(towerUnLockTipData);
				}
			}
		}
		if (getTowerUnLockTipDatas().size() > 0) {
			this.father.myHandler.sendEmptyMessage(12);
			this.setGameStatus(100);
		}
	}

	/**
	 * 迪克斯特拉算法和AStar算法的结合
	 * 
	 * @param currNotIn
	 *            当前的决策表
	 * @param source
	 *            起点
	 * @param target
	 *            终点
	 * @return 从起点到终点的路径，无法到达时返回null
	 */
	public int[][] DijkstraAStar(int[][] currNotIn, int[] source, int[] target) {
		@SuppressWarnings("unchecked")
		HashMap<String, ArrayList<int[][]>> hmPath = new HashMap<String, ArrayList<int[][]>>();
		@SuppressWarnings("unchecked")
		ArrayList<int[][]> searchProcess = new ArrayList<int[][]>();
		// Coordinates are {col, row}. length holds the steps from the source, with 9999 meaning
		// unreached; visited marks settled cells; and hmPath maps "col:row" to the list of moves
		// from the source to that cell. Only cells equal to 0 or 99 are entered, so the target is
		// reached only if its own cell has one of those values; the source cell itself is not
		// checked.
		int[][] length = new int[this.getMapRows()][this.getMapCols()];
		int[][] visited = new int[this.getMapRows()][this.getMapCols()];
		int[][] sequence = MapData.SEQUENCE;

		for (int i = 0; i < length.length; i++) {
			for (int j = 0; j < length[0].length; j++) {
				length[i][j] = 9999;
			}
		}
		ArrayList<int[][]> al = null;
		int count = 0;
		boolean flag = true;
		int[] start = new int[2];
		start[0] = source[0];
		start[1] = source[1];
		visited[source[1]][source[0]] = 1;
		// Seeds the search: each in-grid, passable neighbour at a SEQUENCE offset from the source
		// gets length 1 and a one-move path.
		for (int[] rowcol : sequence) {
			int trow, tcol;
			trow = start[1] + rowcol[1];
			tcol = start[0] + rowcol[0];
			if (trow < 0 || trow > this.getMapRows() - 1 || tcol < 0
					|| tcol > this.getMapCols() - 1) {
				continue;
			}
			if (currNotIn[trow][tcol] == 0 || currNotIn[trow][tcol] == 99) {
				length[trow][tcol] = 1;
				// 更新到可到达点的最短路径
				String key = "" + tcol + ":" + trow;
				al = new ArrayList<int[][]>();
				al.add(new int[][] { { start[0], start[1] }, { tcol, trow } });
				hmPath.put(key, al);
				searchProcess.add(new int[][] { { start[0], start[1] },
						{ tcol, trow } });
				count++;
			}
		}

		searchLoop: while (flag) {
			int[] k = new int[] { -1, -1 };
			int minLen = 9999;
			boolean iniFlag = true;
			// Picks the unvisited reached cell with the smallest length plus truncated
			// straight-line distance to the target. A cell at {3, 4} with length 2 and target {0,
			// 0} scores 2 + 5 = 7. Ties keep the first cell in row-major order.
			for (int i = 0; i < visited.length; i++) {
				for (int j = 0; j < visited[0].length; j++) {
					if (visited[i][j] == 0 && length[i][j] != 9999) {
						if (iniFlag) {
							minLen = length[i][j]
									+ (int) Math.sqrt((j - target[0])
											* (j - target[0]) + (i - target[1])
											* (i - target[1]));
							k[0] = j;
							k[1] = i;
							if (iniFlag) {
								iniFlag = false;
							} else {
								iniFlag = true;
							}
						} else {
							int tempLen = length[i][j]
									+ (int) Math.sqrt((j - target[0])
											* (j - target[0]) + (i - target[1])
											* (i - target[1]));
							if (minLen > tempLen) {
								minLen = tempLen;
								k[0] = j;
								k[1] = i;
							}
						}
					}
				}
			}
			// If no reached cell is left unvisited, the target cannot be reached and null is
			// returned; callers treat that as a blocked route.
			if (k[0] == -1) {
				return null;
			}
			visited[k[1]][k[0]] = 1;
			int dk = length[k[1]][k[0]];
			int trow, tcol;
			al = hmPath.get(k[0] + ":" + k[1]);
			for (int[] rowcol : sequence) {
				trow = k[1] + rowcol[1];
				tcol = k[0] + rowcol[0];
				if (trow < 0 || trow > this.getMapRows() - 1 || tcol < 0
						|| tcol > this.getMapCols() - 1) {
					continue;
				}
				if (currNotIn[trow][tcol] == 0 || currNotIn[trow][tcol] == 99) {
					// Each move costs 1. A shorter route replaces the neighbour's path with a
					// clone of the current cell's path plus this move, so paths held for other
					// cells are not altered.
					int dj = length[trow][tcol], dkPluskj = dk + 1;
					if (dj > (dkPluskj)) {
						String key = "" + tcol + ":" + trow;
						ArrayList<int[][]> tempal = (ArrayList<int[][]>) al
								.clone();
						tempal.add(new int[][] { { k[0], k[1] }, { tcol, trow } });
						hmPath.put(key, tempal);
						length[trow][tcol] = dkPluskj;
						if (dj == 9999) {
							searchProcess.add(new int[][] { { k[0], k[1] },
									{ tcol, trow } });
							count++;
						}
					}
					// The search stops as soon as the target is seen as a passable neighbour; its
					// length and path were set the first time it was seen, because 9999 exceeds
					// any new length.
					if (tcol == target[0] && trow == target[1]) {
						break searchLoop;
					}
				}
			}
		}
		// Turns the move list into a cell list: the first move's start, then every move's end, so
		// n moves give n + 1 cells from source to target. Moves {0,0}->{1,0} and {1,0}->{2,0} give
		// {0,0}, {1,0}, {2,0}.
		al = hmPath.get(target[0] + ":" + target[1]);
		int[][] path = new int[al.size() + 1][2];
		for (int i = 0; i < path.length - 1; i++) {
			int[][] temp = al.get(i);
			if (i == 0) {
				path[0] = temp[0];
			}
			path[i + 1] = temp[1];
		}
		return path;
	}

	public CopyOnWriteArrayList<Monter> getMonters() {
		return monters;
	}

	public void setMonters(CopyOnWriteArrayList<Monter> monters) {
		this.monters = monters;
	}

	public CopyOnWriteArrayList<Tower> getTowers() {
		return towers;
	}

	public void setTowers(CopyOnWriteArrayList<Tower> towers) {
		this.towers = towers;
	}

	public float getRate() {
		return rate;
	}

	public CopyOnWriteArrayList<Bullet> getBullets() {
		return bullets;
	}

	public void setBullets(CopyOnWriteArrayList<Bullet> bullets) {
		this.bullets = bullets;
	}

	/**
	 * Money, wood and population are static, so a single value is shared by every GameView and
	 * outlives this one.
	 */
	public static int getGameMoney() {
		return gameMoney;
	}

	/**
	 * Stores the amount at once but updates the label through addHandler, which posts to the
	 * thread that built this view. When a tower is selected, checkBuild rechecks it against the
	 * new totals.
	 */
	public void setGameMoney(int money) {
		gameMoney = money;
		addHandler.post(new Runnable() {
			@Override
			public void run() {
				if (gameViewLayout.moneyTextView != null) {
					gameViewLayout.moneyTextView.setText(gameMoney
							+ "");
				}
				if (gameViewLayout.selTower != null) {
					gameViewLayout.checkBuild();
				}
			}
		});
	}

	public static int getGameWood() {
		return gameWood;
	}

	public void setGameWood(int gameWood) {
		GameView.gameWood = gameWood;
		addHandler.post(new Runnable() {
			@Override
			public void run() {
				if (gameViewLayout.woodTextView != null) {
					gameViewLayout.woodTextView.setText(GameView.gameWood
							+ "");
				}
				if (gameViewLayout.selTower != null) {
					gameViewLayout.checkBuild();
				}
			}
		});
	}

	public static int getGamePopulation() {
		return gamePopulation;
	}

	/**
	 * Zero posts a warning toast, and below zero sets status 3, which ends the game. The label
	 * shows used over starting population: a start of 20 with 15 left reads 5/20.
	 */
	public void setGamePopulation(int gameLife) {
		GameView.gamePopulation = gameLife;
		if (gameLife == 0) {
			addHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(father, R.string.Danger,
							Toast.LENGTH_LONG).show();
				}
			});
		}
		addHandler.post(new Runnable() {
			@Override
			public void run() {
				if (gameViewLayout.populationTextView != null) {
					gameViewLayout.populationTextView
							.setText((tempGamePopulation - gamePopulation)
									+ "/" + tempGamePopulation);
				}
			}
		});
		// 小于 0 游戏结束
		if (gamePopulation < 0) {
			this.setGameStatus(3);
		}
	}

	public int getMapRows() {
		return mapRows;
	}

	public void setMapRows(int mapRows) {
		this.mapRows = mapRows;
	}

	public int getMapCols() {
		return mapCols;
	}

	public void setMapCols(int mapCols) {
		this.mapCols = mapCols;
	}

	public CopyOnWriteArrayList<Soldier> getSoldiers() {
		return soldiers;
	}

	public void setSoldiers(CopyOnWriteArrayList<Soldier> soldiers) {
		this.soldiers = soldiers;
	}

	public boolean isDetector() {
		return isDetector;
	}

	public void setDetector(boolean isDetector) {
		this.isDetector = isDetector;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public int getCurrStage() {
		return currStage;
	}

	public void setCurrStage(int currStage) {
		this.currStage = currStage;
	}

	public int getWaveNum() {
		return waveNum;
	}

	/**
	 * Stores the wave number and posts a current/total label, such as 3/10.
	 */
	public void setWaveNum(int waveNum) {
		this.waveNum = waveNum;
		addHandler.post(new Runnable() {
			@Override
			public void run() {
				if (gameViewLayout.waveTextView != null) {
					gameViewLayout.waveTextView.setText(GameView.this.waveNum
							+ "/" + getWaveCount());
				}
			}
		});
	}

	public int getWaveCount() {
		return waveCount;
	}

	public void setWaveCount(int waveCount) {
		this.waveCount = waveCount;
	}

	public boolean isWaveStrating() {
		return isWaveStrating;
	}

	/**
	 * Each call resets the countdown to 60 seconds. Wave 0 gets 120 instead and posts
	 * countdownRunnable, which keeps the timer going by reposting itself. Wave buttons receive the
	 * countdown in milliseconds, 60000 or 120000.
	 */
	public void setWaveStrating(boolean isWaveStrating) {
		this.isWaveStrating = isWaveStrating;
		this.nextWaveCountdown = 60;
		// 开战前延迟启动
		if (getWaveNum() == 0) {
			this.nextWaveCountdown = 120;
			this.father.myHandler.postDelayed(this.countdownRunnable, 1000);
		}
		for (WaveTipButton waveTipButton : waveTipButtons) {
			waveTipButton.setTempCoolTime(nextWaveCountdown * 1000);
		}
	}

	public CopyOnWriteArrayList<PsSkill> getPsSkills() {
		return psSkills;
	}

	public void setPsSkills(CopyOnWriteArrayList<PsSkill> psSkills) {
		this.psSkills = psSkills;
	}

	public int getGameStatus() {
		return gameStatus;
	}

	/**
	 * The status is stored first, then acted on. 1 resumes; 2 sends message 11; 3 and 5 stop the
	 * draw thread, destroy the view and recycle the game bitmaps before sending message 10 or 9.
	 * Other values, such as 100 from checkShowTip, are only stored, which is enough to block
	 * touches.
	 */
	public void setGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
		switch (gameStatus) {
		case 1:
			// 游戏运行，恢复循环
			this.onResume();
			break;
		case 2:
			// 暂停，主要是退回键处理
			father.myHandler
					.sendEmptyMessage(11);
			break;
		case 3:
			// 游戏结束（失败）
			this.setResumeDrawThread(false);
			this.onDestroy();
			BitmapManager.recycleGameResources();
			father.myHandler
					.sendEmptyMessage(10);
			break;
		case 5:
			// 游戏结束（胜利）
			this.setResumeDrawThread(false);
			this.onDestroy();
			BitmapManager.recycleGameResources();
			father.myHandler
					.sendEmptyMessage(9);
			break;
		default:
			break;
		}

	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public CopyOnWriteArrayList<TowerUnLockTipData> getTowerUnLockTipDatas() {
		return towerUnLockTipDatas;
	}

	public CopyOnWriteArrayList<MagicCircle> getMagicCircles() {
		return magicCircles;
	}

	public Bitmap getDrawTowerBitmap() {
		return drawTowerBitmap;
	}

	public void setDrawTowerBitmap(Bitmap drawTowerBitmap) {
		this.drawTowerBitmap = drawTowerBitmap;
	}

	public static int getTempGamePopulation() {
		return tempGamePopulation;
	}

	public void setTempGamePopulation(int tempGamePopulation) {
		GameView.tempGamePopulation = tempGamePopulation;
	}

	/** 每秒刷新下一波倒计时或剩余敌人数 */
	Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs every second on father.myHandler. Between waves, while waves remain, it shows
			// the next-wave title and the countdown as 00：MM：SS, so 125 seconds reads 00：02：05.
			// During a wave it shows waveRunThread's remaining monster count instead.
			if (gameViewLayout.gameTimeTextMsg != null) {
				if (!isWaveStrating()) {
					if (getWaveNum() < getWaveCount()) {
						SpannableStringBuilder wholeString = new SpannableStringBuilder();
						SpannableStringBuilder titleString = new SpannableStringBuilder(
								getResources().getString(R.string.newWaveTip));
						titleString.setSpan(
								new StyleSpan(
										android.graphics.Typeface.BOLD),
								0,
								titleString.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						titleString.setSpan(
								new AbsoluteSizeSpan(20),
								0,
								titleString.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						wholeString.append(titleString);
						wholeString.append("\n");
						String minutes;
						int minutesTime = nextWaveCountdown / 60;
						if (minutesTime < 10) {
							minutes = "0" + minutesTime;
						} else {
							minutes = nextWaveCountdown / 60 + "";
						}
						String seconds;
						int secondsTime = nextWaveCountdown % 60;
						if (secondsTime < 10) {
							seconds = "0" + secondsTime;
						} else {
							seconds = nextWaveCountdown % 60 + "";
						}
						SpannableStringBuilder messageString = new SpannableStringBuilder(
								"00：" + minutes + "：" + seconds);
						wholeString.append(messageString);
						gameViewLayout.gameTimeTextMsg.setText(wholeString);
					}
				} else {
					SpannableStringBuilder wholeString = new SpannableStringBuilder();
					SpannableStringBuilder messageString = new SpannableStringBuilder(
							getResources().getString(R.string.remainEnemyCount)
									+ waveRunThread.monterCount);
					wholeString.append(messageString);
					gameViewLayout.gameTimeTextMsg.setText(wholeString);
				}
			}
			// The countdown moves only while the window has focus and no wave is running, and each
			// tick adds 1000 ms to every wave button's cool time. Starting a wave resets it to 60,
			// so it reaches 0 only between waves. At 0 the player gets 60 money, the wave number
			// rises, the wave starts, two sounds play and skill 1's cooldown is cleared.
			if (nextWaveCountdown > 0) {
				if (hasWindowFocus() && !isWaveStrating()) {
					nextWaveCountdown--;
					for (WaveTipButton waveTipButton : waveTipButtons) {
						waveTipButton
								.setCoolTime(1f * 1000 + waveTipButton
										.getCoolTime());
					}
				}
			} else {
				setGameMoney(getGameMoney() + 60);
				setWaveNum(getWaveNum() + 1);
				setWaveStrating(true);
				father.getGameSoundManager().playGameSound(3);
				father.getGameSoundManager().playGameSound(2);
				gameViewLayout.psSkillButtons.get(1)
						.setCooling(false, 0);
			}
			// Reposts itself one second later, so the chain runs until onDestroy's removeCallbacks
			// removes the pending post.
			father.myHandler.postDelayed(GameView.this.countdownRunnable, 1000);
		}

	};
}
