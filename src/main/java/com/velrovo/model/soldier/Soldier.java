/*
 * A Sprite subclass for a player unit. initData loads stats from ActorData and adds skill bonuses.
 * Each tick, move() picks a target (a flying enemy in range, a touching monster, or a nearby one)
 * and steps spanX/spanY toward it or back to the rally point. nextFrame() paces the attack
 * animation and calls doAttack on its last frame. drawSelf renders the hit tint, the death fade,
 * the health bar and the miss/blow icon, and it refreshes the screen-space rect that collisions
 * and touch use. currentSegment is shared across these methods: 0 walks, 1 attacks (setAttack) and
 * 2 dies (setDead).
 */
package com.velrovo.model.soldier;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.point.WO_Point;
import com.velrovo.control.self.WO_BitmapManager;
import com.velrovo.data.ActorData;
import com.velrovo.data.BitmapManager;
import com.velrovo.model.Sprite;
import com.velrovo.model.bullet.SoldierBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;

public class Soldier extends Sprite {
	/**
	 * A 4x5 row-major matrix for ColorMatrixColorFilter, applied in drawSelf while isByAttack is
	 * set.
	 */
	public static final float[] BY_ATTACK_FILTER = new float[] { 2, 0, 0, 0, 2,
			0, 2, 0, 0, 2, 0, 0, 2, 0, 2, 0, 0, 0, 1, 0 };
	/**
	 * Applied on the draw in which filterTime reaches 300 and the hit tint ends.
	 */
	public static final float[] BY_NOT_ATTACK_FILTER = new float[] {1, 0, 0, 0, 0,
		0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
	GameView father;
	boolean isDead = false;// 是否死亡
	/**
	 * Decremented once per checkUseSpecialSkill call for types 5 to 8, and the soldier dies when
	 * it reaches zero, so it dies after 30 calls.
	 */
	int helpTime = 30;
	int type = 0;// 人物类型
	int pathCount = 0;
	/**
	 * State 2 is entered when the steps toward the rally point run out, and nextFrame holds frame
	 * 0 in that state unless the soldier is attacking or dead.
	 */
	int moveStatus = 0;// 移送状态 0为集合点移动 1为攻击移动 2为走动停止状态
	/**
	 * Counts move() calls in state 2, and the facing flips every 25th call.
	 */
	int waitChangeDirTime = 0;// 等待改变方向的时间
	/**
	 * Screen-space bounds rebuilt in each drawSelf, used for collision tests and touch selection.
	 */
	Rect rect = new Rect();

	private int lifeValue;// 生命值
	/**
	 * After initData this is the maximum life including skill bonuses: the health bar divides by
	 * it and type 9 regeneration is capped at it.
	 */
	private int tempLifeValue;// 记录初始生命值用
	private int minAttackValue;// 最小攻击值
	private int maxAttackValue;// 最大攻击值
	private int physicalDefenseValue; // 物理防御
	private int attackSpeedValue;// 攻击速度值
	private int spanValue;// 攻击或维护距离
	private String name;// 名字
	Monter attackMonter;// 攻击的怪物
	private int tempY = 0;
	/**
	 * Per-step displacement, with spanCount as the steps left; spanCount is distance/5, so each
	 * step is about 5 units.
	 */
	protected float spanY, spanX;// 分别代表的是X轴,y轴的间距
	protected int spanCount = 0;
	
	protected int bitmapWidth = 0;// 图片的宽度
	protected int bitmapHeight = 0;// 图片的高度
	/**
	 * Accumulates frame speed while hit; at 300 the tint is cleared.
	 */
	int filterTime = 0;
	boolean isByAttack = false;
	boolean isSelect = false;
	protected final int LEFT = 0;
	protected final int RIGHT = 1;
	int dir = LEFT;// 保存移动方向
	protected boolean isAttack = false;// 是否正在攻击
	protected int alpha = 255;// 透明度
	/**
	 * Holds the point passed to setRallyPoint, shifted by half the bitmap size so the sprite's
	 * centre lands on it.
	 */
	protected float[] rallyPoint = new float[2];
	/* 相对集合点的偏移 */
	protected float[] offsetPoint = new float[2];
	private boolean isAttackFly = false;// 角色攻击飞行
	protected ActorData soldierData;
	private boolean isMiss = false;// 是否闪避
	private boolean isBlow = false;// 是否重击
	/**
	 * Counts draws of the miss/blow icon; both flags clear when it reaches 6.
	 */
	private int tipTime = 0;
	/**
	 * Icon scale, drawn at 0.2, then 0.6, then capped at 1.0.
	 */
	private float tipScaleValue = 0.2f;

	/**
	 * offsetPoint is assigned before setRallyPoint because setRallyPoint adds it to the position;
	 * with a null point the position keeps the Sprite default.
	 */
	public Soldier(GameView father,int type, float[] point, float[] offset) {
		super();
		this.father = father;
		// initData must run first, because setRallyPoint uses the bitmap size it sets.
		initData(type);
		offsetPoint = offset;
		if (point != null)
			setRallyPoint(point);
		setAnimationSegment(0);
		startAnimation();
	}

	// 根据类型初始化人物属性
	public void initData(int type) {
		// The type is set first because the bonus switch below reads getType, and the bitmap size
		// is taken from the first frame of hero[type].
		setType(type);
		bitmapWidth = BitmapManager.hero[type][0].getWidth();
		bitmapHeight = BitmapManager.hero[type][0].getHeight();
		makeAnimation(BitmapManager.heroAniList[type]);
		soldierData = TribeTDActivity.getSoldierData(type);
		setCurrFrameSpeed(soldierData.getCurrFrameSpeedValue());
		setMoveSpeed(soldierData.getMoveSpeedValue());
		setName(soldierData.getName());
		setMinAttackValue(soldierData.getMinAttackValue());
		setMaxAttackValue(soldierData.getMaxAttackValue());
		setAttackSpeedValue(soldierData.getAttackSpeedValue());
		setPhysicalDefenseValue(soldierData.getPhysicalDefenseValue());
		setSpanValue(soldierData.getSpanValue());
		setLifeValue(soldierData.getLifeValue());
		setTempLifeValue(getLifeValue());// 第一次给予生命值
		setAttackFly(soldierData.isAttackFly());
		// 添加人物属性
		switch (getType()) {
		// Each learned flag adds on its own; for types 5 to 8 all four row-5 flags give min +8,
		// max +12, life +110 and defence +2.
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			if (TribeTDActivity.getPsSkillStudy()[1][0])// 气血
				setLifeValue(getLifeValue() + 50);
			if (TribeTDActivity.getPsSkillStudy()[1][1])// 物防
				setPhysicalDefenseValue(getPhysicalDefenseValue() + 2);
			if (TribeTDActivity.getPsSkillStudy()[1][3])
				setLifeValue(getLifeValue() + 50);
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			if (TribeTDActivity.getPsSkillStudy()[5][0]) {// 攻击
				setMinAttackValue(getMinAttackValue() + 2);
				setMaxAttackValue(getMaxAttackValue() + 3);
			}
			if (TribeTDActivity.getPsSkillStudy()[5][1]) {
				setLifeValue(getLifeValue() + 30);
				setMinAttackValue(getMinAttackValue() + 2);
				setMaxAttackValue(getMaxAttackValue() + 3);
			}
			if (TribeTDActivity.getPsSkillStudy()[5][2]) {
				setLifeValue(getLifeValue() + 30);
				setPhysicalDefenseValue(getPhysicalDefenseValue() + 1);
				setMinAttackValue(getMinAttackValue() + 2);
				setMaxAttackValue(getMaxAttackValue() + 3);
			}
			if (TribeTDActivity.getPsSkillStudy()[5][3]) {
				setLifeValue(getLifeValue() + 50);
				setPhysicalDefenseValue(getPhysicalDefenseValue() + 1);
				setMinAttackValue(getMinAttackValue() + 2);
				setMaxAttackValue(getMaxAttackValue() + 3);
			}
			break;
		default:
			break;
		}
		setTempLifeValue(getLifeValue());// 加成后的生命值上限
		
	}

	@Override
	public  void drawSelf(Canvas canvas, float cameraOffsetX, float cameraOffsetY, Paint paint) {
		// A fresh Paint per call keeps the tint and alpha off the caller's paint.
		Paint paint2 = new Paint();
		// Example: with frame speed 100, filterTime reaches 300 on the third hit draw, and that
		// draw already switches to the non-attack matrix.
		if (isByAttack()) {
			filterTime += getCurrFrameSpeed();
			paint2.setColorFilter(new ColorMatrixColorFilter(BY_ATTACK_FILTER));
		} 
		if(filterTime>=300){
			filterTime = 0;
			setByAttack(false);
			paint2.setColorFilter(new ColorMatrixColorFilter(BY_NOT_ATTACK_FILTER));
		}
		// 控制死亡时透明度
		if (isDead() && currentFrame == animationSegmentList.get(currentSegment).length - 1) {
			// Once the death animation sits on its last frame, alpha falls by 20 per draw; from
			// 255 the 13th draw reaches -5, calls onDestroy and draws nothing.
			alpha = alpha - 20;
			if (alpha <= 0) {
				onDestroy();
				return;
			}
			paint2.setAlpha(alpha);
		}
		canvas.save();
		// Mirrors about the sprite centre; save/restore keep the flip to this bitmap only.
		if (dir == LEFT) {
			canvas.scale(-1, 1, getX() + bitmapWidth / 2 + cameraOffsetX, getY()
					+ bitmapHeight / 2 + cameraOffsetY);
		}
		int id = animationSegmentList.get(currentSegment)[currentFrame];
		canvas.drawBitmap(BitmapManager.hero[getType()][id], getX()
				+ cameraOffsetX, getY() + cameraOffsetY, paint2);
		paint2.reset();
		canvas.restore();
		// The rect is shifted by the zoom pivot term and then multiplied by getRate, so it is in
		// the same scaled space as monster rects and touch points; at rate 1 the pivot term is 0.
		int l = (int) getX() + (int) cameraOffsetX
				+ (int) (father.scalePointX * (1 - father.getRate()) / father.getRate());
		int t = (int) getY() + (int) cameraOffsetY
				+ (int) (father.scalePointY * (1 - father.getRate()) / father.getRate());
		int r = l + getBitmapWidth();
		int b = t + getBitmapHeight();
		getRect().set((int) (l * father.getRate()), (int) (t * father.getRate()), (int) (r * father.getRate()),
				(int) (b * father.getRate()));
		// 画血条
		if (getLifeValue() < getTempLifeValue() && !isDead()) {

			// Shown only while damaged and alive: red background, black outline, then a green fill
			// of width life*wMax/maxLife, e.g. 60 of 120 life over wMax 40 gives 20.
			paint2.setAntiAlias(true);
			paint2.setColor(Color.RED);
			float left = getX() + cameraOffsetX + 5;
			float top = getY() - 5 + cameraOffsetY;
			float wMax = getRect().width() - 10;
			float hMax = 3.5f;
			paint2.setAlpha(180);
			canvas.drawRoundRect(new RectF(left, top, left + wMax, top + hMax),
					1, 1, paint2);
			paint2.setColor(Color.BLACK);
			paint2.setStyle(Paint.Style.STROKE);
			paint2.setStrokeWidth(0.5f);
			paint2.setAlpha(180);
			canvas.drawRoundRect(new RectF(left, top, left + wMax, top + hMax),
					1, 1, paint2);

			paint2.setStyle(Paint.Style.FILL);
			paint2.setColor(Color.GREEN);
			paint2.setAlpha(180);
			canvas.drawRoundRect(new RectF(left, top, left
					+ (getLifeValue() * wMax) / getTempLifeValue(), top + hMax), 1, 1,
					paint2);

		}
			// save/restore confine the icon scaling; a miss takes precedence over a blow when both
			// are set.
			canvas.save();
		
			//绘画闪避重击提示
			if (isMiss()) {
				// The scale is applied around a point above the sprite, and tipScaleValue grows
				// only after drawing, so the first draw uses 0.2.
				canvas.scale(tipScaleValue, tipScaleValue, getX()+getBitmapWidth()/2+ cameraOffsetX,
						getY()	-BitmapManager.missIconBitmap.getHeight()/2
						+ cameraOffsetY);
				canvas.drawBitmap(BitmapManager.missIconBitmap, getX()+(getBitmapWidth()-BitmapManager.missIconBitmap.getWidth())/2+ cameraOffsetX, getY()
						-BitmapManager.missIconBitmap.getHeight()
						+ cameraOffsetY, paint);
				tipScaleValue = tipScaleValue+0.4f;
				if (tipScaleValue >= 1) {
					tipScaleValue = 1;
				}
				tipTime++;
				if (tipTime == 6) {
					setMiss(false);
					setBlow(false);
				}
			
				
			} else if (isBlow()) {
				// Same timing as the miss icon; either branch clears both flags on the sixth draw.
				canvas.scale(tipScaleValue, tipScaleValue, getX()+getBitmapWidth()/2+ cameraOffsetX,
						getY()	-BitmapManager.blowIconBitmap.getHeight()/2
						+ cameraOffsetY);
				canvas.drawBitmap(BitmapManager.blowIconBitmap, getX()+(getBitmapWidth()-BitmapManager.blowIconBitmap.getWidth())/2+ cameraOffsetX, getY()
						-BitmapManager.blowIconBitmap.getHeight()
						+ cameraOffsetY, paint);
				tipScaleValue = tipScaleValue+0.4f;
				if (tipScaleValue >= 1) {
					tipScaleValue = 1;
				}
				tipTime++;
				if (tipTime == 6) {
					setMiss(false);
					setBlow(false);
				}
			}
			canvas.restore();
		
	}

	/*
	 * 画当前人物的属性
	 */
	public void drawAttrBox(Canvas canvas, Paint paint) {
		if (isSelect()) {

			// The bar sits to the right of the skill box with its bottom 8 units above y = 480.
			WO_Point p = new WO_Point(WO_BitmapManager
					.getBitmapWidth(BitmapManager.psSkillBoxBitmap), 480.0F
					- WO_BitmapManager.getBitmapHeight(BitmapManager.attrBarBitmap)
					- 8);
			canvas.drawBitmap(BitmapManager.attrBarBitmap, p.getX(), p.getY(),
					paint);
			// The icons are centred vertically in the bar, and the text baseline is then moved
			// down by the text size.
			float tempY = p.getY()+ (WO_BitmapManager.getBitmapHeight(BitmapManager.attrBarBitmap) - WO_BitmapManager
					.getBitmapHeight(BitmapManager.lifeIconBitmap))
					/ 2.0F;//文字的y值
			canvas.drawBitmap(BitmapManager.lifeIconBitmap, p.getX() + 175, tempY, paint);
			canvas.drawBitmap(BitmapManager.attackIconBitmap, p.getX() + 245,
					tempY, paint);
			canvas.drawBitmap(BitmapManager.physicalDefenseIconBitmap, p.getX() + 340,
					tempY, paint);
			paint.setColor(0xFFF4C831);
			paint.setTextSize(20);
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);
			tempY = tempY+paint.getTextSize();
			canvas.drawText(getName() + "", p.getX() + 80, tempY, paint);
			paint.setColor(0xFFFFFFFF);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(getLifeValue() + "", p.getX() + 175
					+ WO_BitmapManager.getBitmapWidth(BitmapManager.lifeIconBitmap),
					tempY, paint);
			canvas.drawText(getMinAttackValue() + "-"
					+ getMaxAttackValue(), p.getX() + 245
					+ WO_BitmapManager.getBitmapWidth(BitmapManager.attackIconBitmap),
					tempY, paint);
			canvas.drawText(getPhysicalDefenseValue() + "", p.getX() + 340
					+ WO_BitmapManager.getBitmapWidth(BitmapManager.physicalDefenseIconBitmap),
					tempY, paint);
			// paint belongs to the caller, so its colour, size and alignment are reset.
			paint.reset();
			

		}
	}

	@Override
	public void nextFrame() {
		// Frames advance while dead, walking (state 0 or 1) or attacking; when idle in state 2 the
		// frame is held at 0.
		if (isDead() || moveStatus != 2 || isAttack()) {
			// At frame 0 of an attack the wait counter is decremented each tick, and the frame
			// advances only when it hits zero; it is then reloaded so one cycle spans about
			// attackSpeedValue, e.g. (1000 - 5*100)/100 = 5.
			if (isAttack() && !isDead() && currentFrame == 0) {
				if (getAttackWaitFrameCount() > 0) {
					setAttackWaitFrameCount(getAttackWaitFrameCount() - 1);
				}
				if (getAttackWaitFrameCount() > 0) {
					return;
				} else {
					setAttackWaitFrameCount((getAttackSpeedValue() - animationSegmentList
							.get(currentSegment).length
							* getCurrFrameSpeed())
							/ getCurrFrameSpeed());
				}
			}
			int[] currSeg = animationSegmentList.get(currentSegment);
			/* 当还在攻击及动画最后一帧时执行攻击动作 */
			if (isAttack()
					&& currentFrame == animationSegmentList.get(currentSegment).length - 1) {
				// The hit lands on the last attack frame, before the frame wraps to 0.
				doAttack(attackMonter);
			}
			/* 死亡动画结束后停在最后一帧 */
			if (isDead()
					&& currentFrame == animationSegmentList.get(currentSegment).length - 1) {

				// The death animation stays on its last frame so drawSelf's fade condition keeps
				// matching.
				currentFrame = animationSegmentList.get(currentSegment).length - 1;
			} else {
				currentFrame = (currentFrame + 1) % currSeg.length;
			}
		} else {
			currentFrame = 0;
		}
	}

	/* 执行攻击动作 */
	public void doAttack(Monter monter) {
		// Damage against flying targets is delegated to a SoldierBullet added to GameView's bullet
		// list; ground hits need rect overlap and a living target.
		if (monter.isFly()) {
			father.getBullets().add(
					new SoldierBullet(father, 0, this, monter));
		} else {
			if (isCollsionWithRect(monter.getRect(), getRect())&&!monter.isDead()) {
				//随机的计算出攻击值
				int attack = new Random().nextInt(getMaxAttackValue()-getMinAttackValue()+1)+getMinAttackValue();
				// roll keeps the value before doubling and defence, so a blow is flagged only on a
				// maximum roll.
				int roll = attack;
				switch (getType()) {
				case 5:
				case 6:
				case 7:
				case 8:
					// Types 5 to 8 with skill [5][4] double the attack when r is 0 to 29, a 30%
					// chance.
					if (TribeTDActivity.getPsSkillStudy()[5][4]) {
						int r = new Random().nextInt(100);
						if (r < 30)
							attack = attack *2;
					}
					break;
				}
				// Example: roll 8, doubled to 16, against defence 5 deals 11; any result of 0 or
				// less is shown as a miss and deals nothing.
				attack = attack-monter.getPhysicalDefenseValue();
				monter.setByAttack(true);
				if (attack <= 0) {
					//闪避
					monter.setMiss(true);
				}else {
					//重击
					if (roll == getMaxAttackValue()) {
						monter.setBlow(true);
					}
					int mLifValue = monter.getLifeValue()-attack;
					monter.setByAttack(true);
					if (mLifValue>0) {
						//怪物血量
						monter.setLifeValue(mLifValue);
					}else {
						monter.setDead();
						// Ending the attack on a kill lets move() choose a new target on its next
						// call.
						setAttack(false);
					}
				}
			

			} else {
				// The target no longer touches this soldier or is dead, so the attack stops.
				setAttack(false);
			}
			return;
		}
	}

	// 查看在一定范围内的敌方单位
	public boolean isFindEnemy(double preLength) {
		// Returns at the first living monster within preLength of centre distance; flying ones
		// count only if this soldier can hit flyers. It also sets steps toward that monster, e.g.
		// distance 23 gives spanCount 4 and steps of 5.75; under 5 units the old spans stay.
		boolean found = false;
		for (Monter monter : father.getMonters()) {
			if (!isAttackFly()&&monter.isFly()) {
				continue;
			}
			float xLength = (monter.getX() + monter.getBitmapWidth() / 2)
					- (getX() + getBitmapWidth() / 2);
			float yLength = (monter.getY() + monter.getBitmapHeight() / 2)
					- (getY() + getBitmapHeight() / 2);

			double caleLength = Math.sqrt((xLength * xLength)
					+ (yLength * yLength));
			if (!monter.isDead() && caleLength <= preLength) {
				found = true;
				spanCount = (int) caleLength / 5;
				if (spanCount > 0) {
					spanX = xLength / spanCount;
					spanY = yLength / spanCount;

				}
				break;
			}
		}
		return found;
	}
	//攻击范围内的飞行单位
	public void findFlyEnemy(double preLength) {
		// While idle, it scans every monster without breaking, so the last flying one in range
		// becomes the target; while attacking, a flying target is kept only if still listed, alive
		// and in range.
		if (!isDead() && !isAttack()) {
			for (Monter monter : father.getMonters()) {
				float xLength = Math.abs(monter.getX() + monter.getBitmapWidth()
						/ 2)
						- Math.abs(getX() + getBitmapWidth() / 2);
				float yLength = Math.abs(monter.getY() + monter.getBitmapHeight()
						/ 2)
						- Math.abs(getY() + getBitmapHeight() / 2);

				double caleLength = Math.sqrt((xLength * xLength)
						+ (yLength * yLength));
				if (monter.isFly() && caleLength <= preLength && !monter.isDead()) {
					attackMonter = monter;
					setAttack(true);
				}
			}

		} else if (!isDead()) {
			if (attackMonter.isFly()) {

				if (father.getMonters().indexOf(attackMonter) != -1&&!attackMonter.isDead()) {
					float xLength = Math.abs(attackMonter.getX()
							+ attackMonter.getBitmapWidth()
							/ 2)
							- Math.abs(getX() + getBitmapWidth() / 2);
					float yLength = Math.abs(attackMonter.getY()
							+ attackMonter.getBitmapHeight()
							/ 2)
							- Math.abs(getY() + getBitmapHeight() / 2);

					double caleLength = Math.sqrt((xLength * xLength)
							+ (yLength * yLength));
					if (caleLength <= preLength) {
						setAttack(true);
					} else {
						setAttack(false);
					}
				} else {
					setAttack(false);
				}
			}
		}
	}

	@Override
	public void move() {
		// The flyer check runs first for units that can hit flyers and stops all movement when
		// engaged. Otherwise a touching monster starts an attack, a monster within 50 switches to
		// state 1, and leaving state 1 with none found plans the return to rally point plus
		// offset.
		super.move();
		if (isAttackFly()) {
			findFlyEnemy(150);
			if (isAttack()) {
				return;
			}
		}
		if (!isAttack() && !isDead()) {
			for (Monter monter : father.getMonters()) {
				if (!isAttackFly()&&monter.isFly()) {
					continue;
				}
				if (isCollsionWithRect(monter.getRect(), getRect())&&!monter.isDead()) {
					attackMonter = monter;
					setAttack(true);
					return;
				}
	
			}
			if (isFindEnemy(50)) {
				moveStatus = 1;
			}else {//当寻找不到攻击单位将刷新一次移动信息
				if (moveStatus == 1) {
				
					float xLength = (getRallyPoint()[0]+offsetPoint[0])
							-getX();
					float  yLength = (getRallyPoint()[1]+offsetPoint[1])
							-getY();
					// Example: 12 units from the return point gives spanCount 2 with steps of 6,
					// and a distance under 5 gives zero steps.
					spanCount = (int) Math.sqrt(xLength*xLength+yLength*yLength)/5;
					if (spanCount>0) {
						spanX =  xLength/spanCount;
						spanY = yLength/spanCount;
					}else {
						spanX = 0;
						spanY = 0;
					}
					moveStatus=0;
				}
				
			}
		} 
		
		// State 0 steps toward the rally point and then becomes state 2 with a random facing;
		// state 1 steps toward the enemy and stays 1 when steps run out until a later search
		// changes it.
		switch (moveStatus) {
		case 0://集合状态
			if (!isAttack() && !isDead()) {

				if (currentSegment != 0) {
					currentSegment = 0;
				}
				if (spanCount > 0) {
					if (getRallyPoint()[0] < getX()) {
						dir = LEFT;
					} else {
						dir = RIGHT;
					}
					if (getX()!=getRallyPoint()[0]) {
						setX(getX() + spanX);
					}
					if (getY()!=getRallyPoint()[1]) {
						setY(getY() + spanY);
					}
					spanCount--;
				}else {
					moveStatus = 2;
					dir = new Random().nextInt(2)==0?RIGHT:LEFT;
				}

			} 
			break;
		case 1:
			if (!isAttack() && !isDead()) {
				if (currentSegment != 0) {
					currentSegment = 0;
				}
				if (spanCount > 0) {
					if (spanX < 0) {
						dir = LEFT;
					} else {
						dir = RIGHT;
					
					}


					setX(getX() + spanX);
					setY(getY() + spanY);
					spanCount--;
				}

			}
			break;
		case 2:
			// The counter is reset at each flip, so flips happen every 25 calls.
			waitChangeDirTime++;
			if (waitChangeDirTime % 25 == 0) {
				waitChangeDirTime = 0;
				dir = dir==LEFT?RIGHT:LEFT;
			}
			
		}

	}

	// 删除本身
	public void onDestroy() {
		// Stops the animation and removes this from GameView's soldier list; nothing happens if it
		// is already gone, so repeated calls are harmless.
		if (father.getSoldiers().indexOf(this) != -1) {
			stopAnimation();
			if (father.getSoldiers().indexOf(this) != -1)
				father.getSoldiers().remove(this);
		}
	}

	public void myTouchEvent(MotionEvent event, int x,
			int y) {
		// Selection changes only on finger up, tested against the rect from the last drawSelf.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getRect().contains(x, y)) {
				setSelect(true);
			} else {
				setSelect(false);
			}
		}

	}

	/**
	 * 查看自己是否需要特殊状态出现或消失
	 */
	@Override
	public void checkUseSpecialSkill() {
		super.checkUseSpecialSkill();
		switch (getType()) {
		case 5:
		case 6:
		case 7:
		case 8:
			// Types 5 to 8 die when helpTime runs out; type 9 regains 1% of max life per call,
			// truncated, e.g. max 250 gives +2, capped at the max.
			helpTime--;
			if (helpTime <= 0) {
				setDead();
			}
			break;
		case 9:
			//恢复百分之一的生命值
			setLifeValue((int) (getLifeValue()+getTempLifeValue()/100f));
			if (getLifeValue() > getTempLifeValue()) {
				setLifeValue(getTempLifeValue());
			}
		}
	}

	public int getLifeValue() {
		return lifeValue;
	}

	public void setLifeValue(int lifeValue) {
		this.lifeValue = lifeValue;

	}

	@Override
	public Rect getRect() {
		return rect;
	}

	@Override
	public void setRect(Rect rect) {
		this.rect = rect;
	}

	public boolean isByAttack() {
		return isByAttack;
	}

	public void setByAttack(boolean isByAttack) {
		this.isByAttack = isByAttack;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBitmapWidth() {
		return bitmapWidth;
	}

	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	public int getBitmapHeight() {
		return bitmapHeight;
	}

	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMinAttackValue() {
		return minAttackValue;
	}

	public void setMinAttackValue(int minAttackValue) {
		this.minAttackValue = minAttackValue;
	}

	public int getMaxAttackValue() {
		return maxAttackValue;
	}

	public void setMaxAttackValue(int maxAttackValue) {
		this.maxAttackValue = maxAttackValue;
	}

	public int getPhysicalDefenseValue() {
		return physicalDefenseValue;
	}

	public void setPhysicalDefenseValue(int defenseValue) {
		this.physicalDefenseValue = defenseValue;
	}

	public int getAttackSpeedValue() {
		return attackSpeedValue;
	}

	public void setAttackSpeedValue(int attackSpeedValue) {
		this.attackSpeedValue = attackSpeedValue;
	}

	public int getSpanValue() {
		return spanValue;
	}

	public void setSpanValue(int spanValue) {
		this.spanValue = spanValue;
	}

	public boolean isAttack() {
		return isAttack;
	}

	/**
	 * Passing true needs attackMonter already set: it switches to the attack segment and faces the
	 * target by comparing centre x. Passing false only clears the flag, and move() restores
	 * segment 0.
	 */
	public void setAttack(boolean isAttack) {
		this.isAttack = isAttack;
		if (isAttack) {
			if (currentSegment != 1) {
				currentSegment = 1;
			}
			if (attackMonter.getX() + attackMonter.getBitmapWidth()/2 < getX() + getBitmapWidth()/2) {
				dir = LEFT;
			} else {
				dir = RIGHT;
			}
		}
	}

	public int getTempY() {
		return tempY;
	}

	public void setTempY(int tempY) {
		this.tempY = tempY;
	}

	public Monter getAttackMonter() {
		return attackMonter;
	}

	public void setAttackMonter(Monter attackMonter) {
		this.attackMonter = attackMonter;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isDead() {
		return isDead;
	}
public void setDead() {
	// Runs only once: it reports an achievement point, stops attacking, zeroes life, starts the
	// death segment at frame 0 and plays a sound.
	if (!isDead) {
				father.father.doAchievementPoint(16);
				isDead = true;
				isAttack = false;
				setLifeValue(0);//刷新一次血量
				if (currentSegment != 2) {
					currentSegment = 2;
					currentFrame = 0;
				}
				father.father.getGameSoundManager().playGameSound(6);
			
				
			}
	}

	public boolean isAttackFly() {
		return isAttackFly;
	}

	public void setAttackFly(boolean isAttackFly) {
		this.isAttackFly = isAttackFly;
	}

	public boolean isMiss() {
		return isMiss;
	}

	public void setMiss(boolean isMiss) {
		// The tip animation restarts only when the flag was clear, and the scale and counter are
		// shared with setBlow.
		if (!this.isMiss) {
			tipScaleValue = 0.2f;
			tipTime = 0;
		}
		this.isMiss = isMiss;
	}

	public boolean isBlow() {
		return isBlow;
	}

	public void setBlow(boolean isBlow) {
		if (!this.isBlow) {
			tipScaleValue = 0.2f;
			tipTime = 0;
		}
		this.isBlow = isBlow;
	}

	public void setDead(boolean isDead) {
		
		// Sets only the flag, with none of the side effects of setDead().
		this.isDead = isDead;
	}

	public int getTempLifeValue() {
		return tempLifeValue;
	}

	public void setTempLifeValue(int tempLifeValue) {
		this.tempLifeValue = tempLifeValue;
	}

	public float[] getRallyPoint() {
		return rallyPoint;
	}

	public void setRallyPoint(float[] rallyPoint) {

		// Keeps the caller's array and shifts it in place, e.g. (200,300) with a 40x60 bitmap
		// becomes (180,270); the position is then that plus offsetPoint, which must be non-null.
		this.rallyPoint = rallyPoint;
		this.rallyPoint[0] = this.rallyPoint[0]- bitmapWidth/2;
		this.rallyPoint[1] = this.rallyPoint[1]- bitmapHeight/2;
		setX(rallyPoint[0]+offsetPoint[0]);
		setY(rallyPoint[1]+offsetPoint[1]);
		
	}

	public ActorData getSoldierData() {
		return soldierData;
	}

	public void setSoldierData(ActorData soldierData) {
		this.soldierData = soldierData;
	}
}
