/*
 * Stage-select map screen: it draws a pannable, pinch-zoomable background with the stage buttons,
 * their stars, a bobbing flag on the current stage and dotted routes between unlocked stages. When
 * the target stage is ahead of the shown stage, it reveals the next route dot by dot and then
 * commits the new stage. The scale and offset state (rate, offsetX/offsetY,
 * scalePointX/scalePointY) is shared by drawing, hit-rect computation, pinch handling and the
 * scroll listener. Touch and back-key input only act once the shown stage equals the target stage.
 * Results are reported to the activity through its handler.
 */
package com.velrovo.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.point.WO_Point;
import com.velrovo.control.self.WO_BitmapManager;
import com.velrovo.control.self.WO_Button;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_SurfaceView;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.ConstantUtil;
import com.velrovo.data.GameData;
import com.velrovo.data.MyButton;
import com.velrovo.data.SaveUtil;

public class StageView extends WS_SurfaceView {

	/**
	 * Map-space position of each stage button before the map offset is added. The row index
	 * matches buttons, getDareIsPass() and getStageStars().
	 */
	int points[][] = { { 79, 243 }, { 205, 198 }, { 263, 301 }, { 401, 216 },
			{ 387, 321 }, { 585, 294 }, { 668, 245 }, { 634, 131 },
			{ 572, 8 }, { 487, 100 }, { 354, 9 }, { 220, 14 } };

	/**
	 * Per-stage shift. The x part moves only the stars; the y part moves both the stars and the
	 * flag.
	 */
	int starOffset[][] = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
			{ 50, 15 }, { -15, 0 }, { -10, 0 }, { -20, 0 }, { -5, 15 },
			{ 0, -5 }, { 15, 30 }, { 10, 10 } };

	/**
	 * Dots of the route leaving stage i. Routes below getStageViewStage() are drawn as plain dots,
	 * and route getStageViewStage() is the one animated when a new stage unlocks.
	 */
	int path[][][] = {
			{ { 164, 287 }, { 169, 281 }, { 175, 274 }, { 181, 269 },
					{ 188, 264 } },
			{ { 331, 254 }, { 339, 259 }, { 341, 267 }, { 343, 276 },
					{ 337, 285 }, { 335, 293 }, { 343, 301 }, { 339, 309 } },
			{ { 380, 316 }, { 388, 312 }, { 395, 307 }, { 401, 301 },
					{ 409, 298 } }, { { 457, 296 }, { 461, 305 }, { 462, 313 }, { 461, 322 } },
			{ { 586, 396 }, { 594, 402 }, { 604, 408 }, { 614, 409 },
					{ 624, 405 }, { 630, 398 }, { 633, 390 }, { 630, 382 },
					{ 624, 374 }, { 622, 365 } },
			{ { 639, 303 }, { 650, 294 }, { 658, 294 } },
			{ { 702, 234 }, { 694, 230 }, { 683, 228 }, { 674, 225 },
					{ 673, 217 }, { 679, 210 }, { 678, 201 } },
			{ { 667, 125 }, { 674, 117 }, { 675, 107 }, { 672, 98 },
					{ 671, 89 }, { 662, 83 }, { 653, 87 }, { 640, 89 },
					{ 627, 83 }, { 621, 75 } }, { { 584, 74 }, { 581, 83 }, { 579, 91 }, { 573, 101 } },
			{ { 490, 130 }, { 480, 134 }, { 469, 135 }, { 457, 136 },
					{ 448, 134 }, { 440, 131 } },
			{ { 382, 77 }, { 378, 70 }, { 368, 67 }, { 358, 68 }, { 348, 70 },
					{ 340, 73 } } };
	/**
	 * Number of dots of the new route revealed so far; pathDrawTime counts frames so that a dot is
	 * added every fourth frame.
	 */
	private int pathDrawIndex = 0;
	private int pathDrawTime = 0;

	protected float rate = 1.0f; // 地图缩放系数
	/**
	 * Zoom at the start of the current pinch. It is reset to rate on every ACTION_UP so the next
	 * pinch scales from the current zoom.
	 */
	float oldRate = 1.0f;
	float offsetX, offsetY; // 地图偏移量

	float oldLineDistance; // 用于记录此前两点间的距离

	/**
	 * While true, the next two-finger event only records the baseline distance and midpoint
	 * instead of zooming.
	 */
	boolean isFrist = true; // 最初是否在控制缩放
	/**
	 * Pinch midpoint in screen pixels. It is the pivot for canvas.scale and also enters the
	 * hit-rect and offset clamp formulas.
	 */
	public float scalePointX = 0, scalePointY = 0;

	TribeTDActivity father;

	// 主要触控
	MyButton[] buttons = new MyButton[12];
	MyButton skillUpgradeButton = null;
	MyButton achievementButton = null;

	private GestureDetector detector; /** 手势检测器 */
	private MyGestureListener gListener; /** 手势监听器 */
	/**
	 * Set once a stage is tapped and cleared in onResume, so only one StageInfoView opens per
	 * visit.
	 */
	boolean isSelectStage = false;

	/**
	 * The larger of the width and height ratios, so the map always covers the screen; it is also
	 * the starting zoom. Example: an 800x480 screen and a 1000x480 map give 0.8 and 1.0, so the
	 * value is 1.0.
	 */
	private float MAX_SCALE = 1.0f; // 用于记录地图最大放大系数
	/**
	 * One-shot guard so drawViewBG sends its handler message only once.
	 */
	private boolean isDialogue = true;

	private int skillPoint = 0; // 技能点数
	/**
	 * 0 means the badge is shrinking and 1 means it is growing.
	 */
	private int skillPointStatus = 0; // 技能点数状态
	private float skillPointScale = 1; // 技能点数缩放比例

	/**
	 * 0 means the flag offset is increasing and 1 means it is decreasing.
	 */
	private int signStatus = 0; // 旗子状态
	private int signOffsetY = 0; // 旗子偏移量

	// 声音选项
	MyButton bgSoundButton;
	MyButton gameSoundButton;

	public StageView(TribeTDActivity father) {
		super(father);

		this.father = father;
		isDialogue = true;
		isSelectStage = false;

		// 注册手势事件监听器
		gListener = new MyGestureListener();
		detector = new GestureDetector(father, gListener);

		// Icon choice from the three pass flags: column 1 alone gives icon 1, column 2 alone gives
		// icon 2, both give icon 3, and every other case gives icon 0.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new MyButton(father);
			if (father.getDareIsPass()[i][1]
					&& !father.getDareIsPass()[i][2]) {
				buttons[i].setImg(BitmapManager.passStageIconBitmap[i][1],
						WO_Button.STYLE.COLOR_STYLE);
			} else if (father.getDareIsPass()[i][2]
					&& !father.getDareIsPass()[i][1]) {
				buttons[i].setImg(BitmapManager.passStageIconBitmap[i][2],
						WO_Button.STYLE.COLOR_STYLE);
			} else if (father.getDareIsPass()[i][1]
					&& father.getDareIsPass()[i][2]) {
				buttons[i].setImg(BitmapManager.passStageIconBitmap[i][3],
						WO_Button.STYLE.COLOR_STYLE);
			} else if (father.getDareIsPass()[i][0]
					&& !father.getDareIsPass()[i][1]
					&& !father.getDareIsPass()[i][2]) {
				buttons[i].setImg(BitmapManager.passStageIconBitmap[i][0],
						WO_Button.STYLE.COLOR_STYLE);
			} else {
				buttons[i].setImg(BitmapManager.passStageIconBitmap[i][0],
						WO_Button.STYLE.COLOR_STYLE);
			}
		}

		WO_Point p=new WO_Point();

		// 技能升级按钮
		p.set(50.0F, 480.0F - WO_BitmapManager
				.getBitmapHeight(BitmapManager.skillUpgradeButtonBitmap));
		skillUpgradeButton = new MyButton(father);
		skillUpgradeButton.setPoint(p);
		skillUpgradeButton.setImg(BitmapManager.skillUpgradeButtonBitmap,
				WO_Button.STYLE.COLOR_STYLE);

		// 成就按钮
		p.set(50.0F + WO_BitmapManager
				.getBitmapWidth(BitmapManager.skillUpgradeButtonBitmap),
				480.0F - WO_BitmapManager
						.getBitmapHeight(BitmapManager.achievementButtonBitmap));
		achievementButton = new MyButton(father);
		achievementButton.setPoint(p);
		achievementButton.setImg(BitmapManager.achievementButtonBitmap,
				WO_Button.STYLE.COLOR_STYLE);

		float scaleWidth = (float) WO_ConstantUtil.SCREEN_WIDTH
				/ BitmapManager.stageBgBitmap.getWidth();
		float scaleHeigh = (float) WO_ConstantUtil.SCREEN_HEIGHT
				/ BitmapManager.stageBgBitmap.getHeight();
		if (scaleWidth > scaleHeigh) {
			MAX_SCALE = scaleWidth;
		} else {
			MAX_SCALE = scaleHeigh;
		}
		rate = MAX_SCALE;

		// 声音选项
		p=new WO_Point();
		bgSoundButton = new MyButton(father);
		bgSoundButton.setImg(
				BitmapManager.bgSoundButtonBitmap[father.isGameBgSound() ? 0
						: 1], WO_Button.STYLE.COLOR_STYLE);
		// Right-anchored against an 800-wide layout. Image index 0 means the sound is on and 1
		// means it is off.
		p.set(800.0F
				- WO_BitmapManager.getBitmapWidth(bgSoundButton.getNoSelImg()) - 40.0F, 20.0F);
		bgSoundButton.setPoint(p);
		gameSoundButton = new MyButton(father);
		gameSoundButton
				.setImg(BitmapManager.gameSoundButtonBitmap[father.isGameSound() ? 0
						: 1], WO_Button.STYLE.COLOR_STYLE);
		p.set(800.0F
				- WO_BitmapManager.getBitmapWidth(gameSoundButton.getNoSelImg()) - 80.0F, 20.0F);
		gameSoundButton.setPoint(p);
	}

	/**
	 * The map layer is drawn under scale(rate) about the pinch midpoint, with offsets in map
	 * units. The canvas is restored before the HUD, so the HUD buttons stay fixed on screen.
	 */
	@Override
	protected void drawView(Canvas canvas) {

		// 地图绘制
		canvas.save();
		// 先画地图
		canvas.setMatrix(null);
		canvas.scale(rate, rate, scalePointX, scalePointY);
		canvas.drawBitmap(BitmapManager.stageBgBitmap, offsetX, offsetY, paint);
		// 地图偏移量
		int tempOffsetX = (int) offsetX;
		int tempOffsetY = (int) offsetY;

		// 绘制关卡选择按钮
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setAlpha(alpha);

		for (int i = 0; i < buttons.length; i++){
			// Only stages up to the current one are drawn.
			if (i <= father.getStageViewStage()) {
				buttons[i].setX(points[i][0] + tempOffsetX);
				buttons[i].setY(points[i][1] + tempOffsetY);

				// Stages with none of the three pass flags are drawn darkened.
				if (!father.getDareIsPass()[i][0]
						&& !father.getDareIsPass()[i][1]
						&& !father.getDareIsPass()[i][2]) {
					paint
							.setColorFilter(new ColorMatrixColorFilter(
									ConstantUtil.BT_DARK_SELECTED));
				} else {
					paint.setColorFilter(new ColorMatrixColorFilter(
							ConstantUtil.BT_NOT_SELECTED));
				}
				buttons[i].drawSelf(canvas, paint);

				// Reset so the flag and stars that follow are drawn without the dark filter.
				paint.setColorFilter(new ColorMatrixColorFilter(
						ConstantUtil.BT_NOT_SELECTED));

				// 当前关卡的旗子
				switch (signStatus) {
				case 0:
					signOffsetY += 2;
					if (signOffsetY >= 6) {
						signStatus = 1;
					}
					break;
				case 1:
					signOffsetY -= 2;
					if (signOffsetY <= 0) {
						signStatus = 0;
					}
					break;
				}
				// The flag is drawn only on the current stage, and only while its column-0 flag is
				// false.
				if (i == father.getStageViewStage()
						&& !father.getDareIsPass()[i][0]) {
					canvas.drawBitmap(BitmapManager.stageSignBitmap, buttons[i]
							.getX()
							+ (buttons[0].getNoSelImg().getWidth() - BitmapManager.stageSignBitmap
									.getWidth()) / 2, buttons[i].getY()
							- BitmapManager.stageSignBitmap.getHeight()
							+ starOffset[i][1] + signOffsetY, paint);
				}

				/****************设置按钮感应区域*****************/
				int left = buttons[i].getX()
						+ (int) (scalePointX * (1 - getRate()) / getRate());
				int top = buttons[i].getY()
						+ (int) (scalePointY * (1 - getRate()) / getRate());
				int right = left + buttons[i].getNoSelImg().getWidth();
				int bottom = top + buttons[i].getNoSelImg().getHeight();
				buttons[i].getRect().set((int) (left * getRate()),
						(int) (top * getRate()), (int) (right * getRate()),
						(int) (bottom * getRate()));

				// 绘制星星
				if (father.getDareIsPass()[i][0]) {
					for (int j = -1; j < 2; j++) {
						float starX = 0, starY = 0;

						starX = buttons[i].getX()
								+ buttons[0].getNoSelImg().getWidth() / 2
								+ (j * 18) + starOffset[i][0];
						starY = (j * 4 < 0 ? -(j * 4) : (j * 4))
								+ (buttons[i].getY() - BitmapManager.unstarBitmap
										.getHeight()) + starOffset[i][1];
						canvas.drawBitmap(
								j + 1 < father.getStageStars()[i] ? BitmapManager.starBitmap
										: BitmapManager.unstarBitmap, starX,
								starY, paint);
					}
				}
			}
		}

		// 绘制线路坐标点
		for (int i = 0; i < path.length; i++)
			for (int j = 0; j < path[i].length; j++) {
				// Old routes appear only once the fade-in alpha reaches 150.
				if (i < father.getStageViewStage() && alpha >= 150)
					canvas.drawCircle(path[i][j][0] + tempOffsetX, path[i][j][1]
							+ tempOffsetY, 2, paint);
			}

		// 绘制新关卡路线
		if (father.getStageViewStage() < father.getTargetStage()
				&& alpha == 255) {

			// New-route animation. The revealed dots are drawn larger (radius 3), and one more is
			// revealed every fourth frame. On the tick after the last dot, the stage is committed
			// and saved, which re-enables touch input. Example: a 5-dot route is fully shown after
			// 20 frames and committed at frame 24.
			for (int i = 0; i < pathDrawIndex; i++) {
				canvas.drawCircle(path[father.getStageViewStage()][i][0]
						+ tempOffsetX,
						path[father.getStageViewStage()][i][1] + tempOffsetY, 3,
						paint);
			}

			if (++pathDrawTime % 4 == 0) {
				if (pathDrawIndex < path[father.getStageViewStage()].length)
					pathDrawIndex++;
				else {
					father.setStageViewStage(father.getTargetStage());
					SaveUtil.saveGameStatus(father);

				}
			}
		}
		canvas.restore();
		skillUpgradeButton.drawSelf(canvas, paint);
		achievementButton.drawSelf(canvas, paint);

		// 绘制声音选项
		bgSoundButton.drawSelf(canvas, paint);
		gameSoundButton.drawSelf(canvas, paint);

		// 绘制技能点数
		if (skillPoint > 0) {
			canvas.save();

			switch (skillPointStatus) {
			case 0:
				skillPointScale -= 0.05f;
				if (skillPointScale <= 0.8f)
					skillPointStatus = 1;
				break;
			case 1:
				skillPointScale += 0.05f;
				if (skillPointScale >= 1.0f)
					skillPointStatus = 0;
				break;
			}

			float drawX = skillUpgradeButton.getX()
					+ (skillUpgradeButton.getNoSelImg().getWidth() - BitmapManager.psSkillStarTipBitmap
							.getWidth()) / 2;
			float drawY = skillUpgradeButton.getY() + 15;

			canvas.scale(skillPointScale, skillPointScale, drawX
					+ BitmapManager.psSkillStarTipBitmap.getWidth() / 2, drawY
					+ BitmapManager.psSkillStarTipBitmap.getHeight() / 2);

			canvas.drawBitmap(BitmapManager.psSkillStarTipBitmap, drawX, drawY,
					paint);
			canvas.restore();
		}
	}

	/**
	 * x and y pass through getTouchPosition for the HUD buttons. x1 and y1 stay raw because the
	 * stage hit rects are already in screen pixels. All of this is skipped while a new route is
	 * animating.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = getTouchPosition(event.getX(0));
		int y = getTouchPosition(event.getY(0));
		// 获取绝对坐标
		int x1 = (int) event.getX(0);
		int y1 = (int) event.getY(0);
		if (father.getStageViewStage() == father.getTargetStage()) {

			// 手指离开屏幕
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 判定是否按下某个按钮
					ButtonLoop: for (int i = 0; i < buttons.length; i++) {
						// A stage tap returns at once. Once a stage is selected, the loop breaks
						// and only the HUD buttons are checked.
						if (!isSelectStage()) {
							if (buttons[i] != null
									&& buttons[i].getRect().contains(x1, y1)
									&& buttons[i].isSelect()) {
								buttons[i].setSelect(false);

								// 关卡详情面板
								new StageInfoView(father, i).show();

								// 关闭选择功能
								setSelectStage(true);
								return true;
							}
						} else {
							break ButtonLoop;
						}
					}
					// An else-if chain, so at most one HUD button acts per release; skill upgrade
					// sends handler message 5 and achievement sends message 6.
					if (skillUpgradeButton.isSelect()
							&& skillUpgradeButton.getRect().contains(x, y)) {
						father.myHandler.sendEmptyMessage(5);
					} else if (achievementButton.isSelect()
							&& achievementButton.getRect().contains(x, y)) {
						father.myHandler.sendEmptyMessage(6);
					} else 	if (bgSoundButton.isSelect()
							&& bgSoundButton.getRect().contains(x, y)) {
						father.setGameBgSound(!father.isGameBgSound());
						bgSoundButton
								.setImg(
										BitmapManager.bgSoundButtonBitmap[father
												.isGameBgSound() ? 0 : 1],
										WO_Button.STYLE.COLOR_STYLE);
						SaveUtil.saveGameSound(father);
						// Background music starts or pauses immediately; the effects toggle below
						// only updates its icon and saves.
						if (father.isGameBgSound())
							father.playStageSound();
						else
							father.pauseStageSound();
					}else if (gameSoundButton.isSelect()
							&& gameSoundButton.getRect().contains(x, y)) {
						father.setGameSound(!father.isGameSound());
						gameSoundButton
								.setImg(
										BitmapManager.gameSoundButtonBitmap[father
												.isGameSound() ? 0 : 1],
										WO_Button.STYLE.COLOR_STYLE);
						SaveUtil.saveGameSound(father);
					}
				
				// Any release ends a pinch, so the next two-finger touch records a fresh baseline.
				oldRate = rate;
				isFrist = true;
			}

			// Stage buttons receive every event here, after the ACTION_UP check above, so that
			// check reads the selection state left by earlier down and move events.
			for (MyButton button : buttons) {
				button.myTouchEvent(event, x1, y1);
			}

			// Single-finger events go to the gesture detector, where onScroll pans the map.
			if (event.getPointerCount() != 2 && detector.onTouchEvent(event)) {
				return true;
			} else if (event.getPointerCount() == 2 && isFrist) {
				// 求第一次两点间距离
				oldLineDistance = (float) Math.sqrt(Math.pow(event.getX(1)
						- event.getX(0), 2)
						+ Math.pow(event.getY(1) - event.getY(0), 2));
				isFrist = false;
				scalePointX = (event.getX(0) + event.getX(1)) / 2;
				scalePointY = (event.getY(0) + event.getY(1)) / 2;
				return true;
			} else if (event.getPointerCount() == 2 && !isFrist) {
				float newLineDistance = (float) Math.sqrt(Math.pow(event
						.getX(1)
						- event.getX(0), 2)
						+ Math.pow(event.getY(1) - event.getY(0), 2));
				// Example: with oldRate 1 and fingers moving from 200px to 300px apart, rate
				// becomes 1.5 before clamping. The second clamp keeps the map at least as tall as
				// the screen.
				rate = oldRate * newLineDistance / oldLineDistance;
				// 限定最大最小缩放比例
				if (rate > MAX_SCALE) {
					rate = MAX_SCALE;
				}
				if (BitmapManager.stageBgBitmap.getHeight()
						* rate < WO_ConstantUtil.SCREEN_HEIGHT) {
					rate = (float) WO_ConstantUtil.SCREEN_HEIGHT
							/ BitmapManager.stageBgBitmap.getHeight();
				}
				// 限定移动距离
				if (offsetX > -(scalePointX * (1 - getRate()) / getRate())) {
					offsetX = -(scalePointX * (1 - getRate()) / getRate());
				} else if (offsetX < -(BitmapManager.stageBgBitmap.getWidth()
						* rate - WO_ConstantUtil.SCREEN_WIDTH)
						/ rate - scalePointX * (1 - getRate()) / getRate()) {
					offsetX = -(BitmapManager.stageBgBitmap.getWidth() * rate - WO_ConstantUtil.SCREEN_WIDTH)
							/ rate - scalePointX * (1 - getRate()) / getRate();
				}

				if (offsetY > -(scalePointY * (1 - getRate()) / getRate())) {
					offsetY = -(scalePointY * (1 - getRate()) / getRate());
				} else if (offsetY < -(BitmapManager.stageBgBitmap.getHeight()
						* rate - WO_ConstantUtil.SCREEN_HEIGHT)
						/ rate - scalePointY * (1 - getRate()) / getRate()) {
					offsetY = -(BitmapManager.stageBgBitmap.getHeight() * rate - WO_ConstantUtil.SCREEN_HEIGHT)
							/ rate - scalePointY * (1 - getRate()) / getRate();
				}
			}

			
			// HUD buttons get the converted coordinates, matching the unscaled way they are drawn.
			skillUpgradeButton.myTouchEvent(event, x, y);
			achievementButton.myTouchEvent(event, x, y);
			bgSoundButton.myTouchEvent(event, x, y);
			gameSoundButton.myTouchEvent(event, x, y);
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only leaves once no new route is pending; it stops the stage music and sends
		// handler message 1.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& father.getStageViewStage() == father.getTargetStage()) {
			this.onDestroy();
			father.myHandler.sendEmptyMessage(1);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void drawViewBG(Canvas canvas) {
		// Once fully faded in, it sends message 13 with the target stage, either for a new game
		// (clearing and saving the new-game flag first) or when a new stage is waiting to be
		// revealed.
		if (alpha >= 255 && isDialogue) {
			isDialogue = false;

			Message message = new Message();
			message.arg1 = father.getTargetStage();
			message.what = 13;
			if (father.isNewGame()) {
				father.setNewGame(false);
				SaveUtil.saveGameStatus(father);
				father.myHandler.sendMessage(message);
			} else {
				if (father.getStageViewStage() != father.getTargetStage())
					father.myHandler.sendMessage(message);
			}

		}
	}

	/**
	 * Only onScroll does any work; every other callback is empty or returns false.
	 */
	public class MyGestureListener implements GestureDetector.OnGestureListener {
		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// The scroll distances are previous minus current position, so subtracting them moves
			// the map with the finger. The same clamp as the pinch path follows.
			offsetX -= distanceX;
			offsetY -= distanceY;

			if (offsetX > -(scalePointX * (1 - getRate()) / getRate())) {
				offsetX = -(scalePointX * (1 - getRate()) / getRate());
			} else if (offsetX < -(BitmapManager.stageBgBitmap.getWidth()
					* getRate() - WO_ConstantUtil.SCREEN_WIDTH)
					/ getRate() - scalePointX * (1 - getRate()) / getRate()) {
				offsetX = -(BitmapManager.stageBgBitmap.getWidth() * getRate() - WO_ConstantUtil.SCREEN_WIDTH)
						/ getRate() - scalePointX * (1 - getRate()) / getRate();
			}

			if (offsetY > -(scalePointY * (1 - getRate()) / getRate())) {
				offsetY = -(scalePointY * (1 - getRate()) / getRate());
			} else if (offsetY < -(BitmapManager.stageBgBitmap.getHeight()
					* getRate() - WO_ConstantUtil.SCREEN_HEIGHT)
					/ getRate() - scalePointY * (1 - getRate()) / getRate()) {
				offsetY = -(BitmapManager.stageBgBitmap.getHeight() * getRate() - WO_ConstantUtil.SCREEN_HEIGHT)
						/ getRate() - scalePointY * (1 - getRate()) / getRate();
			}

			return false;
		}
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	/**
	 * Skill points are the total stars plus bought points, minus the cost of each studied skill in
	 * the 6x5 table; the badge is drawn only while this is above zero. Clearing the stage
	 * selection lets stages be tapped again after returning.
	 */
	public void onResume() {
		super.onResume();
		father.playStageSound();

		System.out.println("resume");
		skillPoint = 0;
		for (int i = 0; i < father.getStageStars().length; i++) {
			skillPoint += father.getStageStars()[i];
		}
		skillPoint += father.getBuySkillPoint();
		// 技能解锁则不属于技能点，需要停止显示
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 5; j++)
				if (TribeTDActivity.getPsSkillStudy()[i][j])
					skillPoint -= GameData.PSSKILL_NEED_POINT[i][j];

		setSelectStage(false);
	}

	public void onPause() {
		super.onPause();
		System.out.println("pause");
	}

	/**
	 * Also stops the stage music, which the back key relies on before leaving.
	 */
	public void onDestroy() {
		super.onDestroy();
		father.pauseStageSound();
	}

	public boolean isSelectStage() {
		return isSelectStage;
	}

	public void setSelectStage(boolean isSelectStage) {
		this.isSelectStage = isSelectStage;
	}
}
