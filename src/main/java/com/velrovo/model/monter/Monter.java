/*
 * Represents one enemy walking a grid of 72×54-pixel cells toward the nearest stage target,
 * fighting soldiers it bumps into and applying type-specific skills and timed status effects. The
 * constructor loads bitmaps, a random spawn cell and stats for its type. After that, move plans
 * and walks the path, nextFrame steps the animation and paces attacks, checkUseSpecialSkill fires
 * skills, checkAddHurt counts down effects, and drawSelf paints the sprite and refreshes the hit
 * rectangle. All of these share state through father: its monster, soldier, tower and bullet lists
 * and its blocked-cell grid currNotIn. setDead grants rewards once and starts the death animation;
 * drawSelf then fades the monster out and onDestroy removes it from the monster list.
 */
package com.velrovo.model.monter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.point.WO_Point;
import com.velrovo.control.self.WO_BitmapManager;
import com.velrovo.data.ActorData;
import com.velrovo.data.BitmapManager;
import com.velrovo.map.MapData;
import com.velrovo.model.Sprite;
import com.velrovo.model.bullet.ExplodeBullet;
import com.velrovo.model.bullet.PoisonExplodeBullet;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds per-monster movement, animation and combat state; stats are copied from the type's actor
 * data, so buffs and debuffs change only this instance.
 */
public class Monter extends Sprite {
	/** 朝向 0:左 1:右 **/
	protected final int LEFT = 0;
	protected final int RIGHT = 1;
	/**
	 * Only mirrors drawing: drawSelf flips the bitmap horizontally when this is LEFT and the
	 * monster is attacking or dead. move sets it from horizontal path steps, and setAttack sets it
	 * from the target soldier's x.
	 */
	public int dir = LEFT;
	/** 怪物图片 **/
	Bitmap[] monterBitmaps = null;
	/** 怪物的移动路径 **/
	int[][] path = null;
	/** 怪物的行走的步数 **/
	int pathCount = 0;
	/** 怪物的移动路径目标点 **/
	int[] target = new int[2];
	/** 怪物类型 **/
	int type = 0;
	/** 怪物的移动状态 **/
	int moveStatus = 0;
	/** 怪物的X坐标偏移量 **/
	private float tempX = 0;
	/** 怪物的Y坐标偏移量 **/
	private float tempY = 0;
	/** 走完当前一格剩余的步数 **/
	float spanCount = 0;
	/** 怪物是否在转向过程中 **/
	boolean isTurnBack = false;
	/** 走完一格需要的总步数 **/
	float tempSpanCount = 0;
	/** 怪物移动的变量 **/
	float radius = 72;
	/** 怪物的旋转角度 **/
	protected float spanDegress = 0;
	/** 记录的动画片段 **/
	private int tempCurrentSegment = 0;
	/** 被攻击时的颜色滤镜 **/
	public static final float[] BY_ATTACK_FILTER = { 
		2, 0, 0, 0, 2, 
		0, 2, 0, 0, 2, 
		0, 0, 2, 0, 2, 
		0, 0, 0, 1, 0 };
	/** 非被攻击时的颜色滤镜 **/
	public static final float[] BY_NOT_ATTACK_FILTER = { 
		1, 0, 0, 0, 0, 
		0, 1, 0, 0, 0, 
		0, 0, 1, 0, 0, 
		0, 0, 0, 1, 0 };
	/**颜色滤镜持续时间**/
	int filterTime = 0;
	/**是否被攻击**/
	boolean isByAttack = false;
	
	/**是否被选择**/
	boolean isSelect = false;
	
	/**是否正在攻击**/
	boolean isAttack = false;
	
	/**攻击的士兵**/
	Soldier attackSoldier = null;
	
	/** 是否死亡 **/
	protected boolean isDead = false;
	/** 透明度 **/
	protected int alpha = 255;
	/**名称 **/
	private String name;
	/**掉的金钱数量 **/
	private int dropMoneyValue;
	/**最小攻击力 **/
	private int minAttackValue;
	/**最大攻击力 **/
	private int maxAttackValue;
	/**攻击速度 **/
	private int attackSpeedValue;
	/**移动速度**/
	private float spanValue;
	/**生命值**/
	private int lifeValue;
	/**临时生命值，受损的时候使用**/
	private int tempLifeValue;
	/**物理防御力**/
	private int physicalDefenseValue;
	/**魔法力防御力**/
	private int magicDefenseValue;
	/**是否攻击miss**/
	private boolean isMiss = false;
	/**是否击中敌人**/
	private boolean isBlow = false;
	/**miss或者blow显示提示的时间**/
	private int tipTime = 0;
	/**miss或者blow扩大或者缩小值**/
	private float tipScaleValue = 0.2f;
	/**是否中毒**/
	private boolean isPoisoning = false;
	/**中毒时间**/
	private int poisoningTime = 0;
	/**每次中毒伤害**/
	private int poisoningHurt = 0;
	/**是否中毒爆炸**/
	private boolean isPoisonExplode = false;
	/**是否中毒气体**/
	private boolean isPoisonGas = false;
	/**中毒气体时间**/
	private int poisonGasTime = 0;
	/**每次中毒气体伤害**/
	private int poisonGasHurt = 0;
	/**是否减速**/
	private boolean isRetard = false;
	/**减速时隔帧移动的标记**/
	private boolean isRetardTemp = false;
	/**减速时间**/
	private int retardTime = 0;
	/**是否混乱**/
	private boolean isDisorder = false;
	/**混乱时间**/
	private int DisorderTime = 5;
	/**是否爆炸**/
	private boolean isExplode = false;
	/**爆炸伤害**/
	private int explodeHurt = 0;
	/**是否减少防御力**/
	private boolean isMinusDefense = false;
	/**是否是boss**/
	private boolean isBoss;
	/**是否正在使用技能**/
	private boolean isUseSkill = false;
	/**使用技能的时间**/
	private int useSkillTime = 0;
	/**是否治愈**/
	private boolean isHeal = false;
	/**治愈当前帧**/
	private int healCurrFrame = 0;
	/**治愈时间**/
	private int healTime = 5;
	/**是否增加攻击**/
	private boolean isPlusAttack = false;
	/**增加攻击时间**/
	private int plusAttackTime = 5;
	/**是否增加防御**/
	private boolean isPlusDefense = false;
	/**增加防御时间**/
	private int plusDefenseTime = 5;
	/**是否飞行**/
	private boolean isFly;
	/**为0时会攻击碰到的任意士兵**/
	private int attackProbability = 0;
	/**经过的点**/
	private List<int[]> visitList = new ArrayList<int[]>();
	/**伤害**/
	private int harmValue;
	/**bitmap的宽度**/
	private int bitmapWidth = 0;
	/**bitmap的高度**/
	private int bitmapHeight = 0;
	/**变化攻击方式的时间变量**/
	private int changeAttackProbabilityTime;
	
	/**
	 * Source of every shared list and grid this monster reads or changes; father.father reaches
	 * the sound manager and achievement counters.
	 */
	GameView father;
	/**
	 * The order of steps matters: the first bitmap must be loaded before the offsets are chosen,
	 * the spawn cell before x and y are computed, and the stats before the animation starts.
	 */
	public Monter(GameView father, int type) {
		this.father = father;
		// 设置怪物的移动状态为静止
		this.moveStatus = 0;
		this.setType(type);
		//设置使用技能时间为0
		this.useSkillTime = 0;
		//设置是否使用技能为false
		this.isUseSkill = false;
		// 初始化怪物位置
		this.monterBitmaps = BitmapManager.monter[type];
		this.bitmapWidth = this.monterBitmaps[0].getWidth();
		this.bitmapHeight = this.monterBitmaps[0].getHeight();
		// Random.nextInt needs a positive bound, so when the bitmap is as wide as the cell or
		// wider the offset becomes the negative overflow instead. For example, width 40 gives an
		// offset in 0..31, while width 80 gives -8.
		if(72 - this.bitmapWidth > 0)
			this.setTempX(new Random().nextInt((72 - this.bitmapWidth)));
		else
			this.setTempX((72 - this.bitmapWidth));
		if(54 - this.bitmapHeight > 0)
			this.setTempY(new Random().nextInt((54 - this.bitmapHeight)));
		else
			this.setTempY((54 - this.bitmapHeight));
		// Each spawn entry is {col, row}; one is picked at random from the current stage's list.
		int spawnIndex = new Random().nextInt(MapData.SOURCE_MOUCH[father.getCurrStage()].length);
		setCol(MapData.SOURCE_MOUCH[father.getCurrStage()][spawnIndex][0]);
		setRow(MapData.SOURCE_MOUCH[father.getCurrStage()][spawnIndex][1]);
		// Pixel position is the cell origin plus the fixed offset. For example, col 3 with tempX
		// 10 gives x = 3·72 + 10 = 226; the same offset is reapplied whenever the monster snaps to
		// a cell.
		setX(getCol() * 72 + getTempX());
		setY(getRow() * 54 + getTempY());
		initData(this.getType());
		makeAnimation(BitmapManager.monsterAniList[type]);
		// 当前序列帧片段
		this.setAnimationSegment(0);
		// 开始动画
		this.startAnimation();
	}
	
	/**
	 * Copies every stat for this type from the actor data. It keeps the starting life in
	 * tempLifeValue as the maximum used by the health bar and by the heal cap.
	 */
	private void initData(int type) {
		ActorData actorData = 
			TribeTDActivity.getMonterData(type);
		setCurrFrameSpeed(actorData.getCurrFrameSpeedValue());
		setMoveSpeed(actorData.getMoveSpeedValue());
		this.setName(actorData.getName());
		this.setDropMoneyValue(actorData.getDropMoneyValue());
		this.setMinAttackValue(actorData.getMinAttackValue());
		this.setMaxAttackValue(actorData.getMaxAttackValue());
		this.setAttackSpeedValue(actorData.getAttackSpeedValue());
		this.setPhysicalDefenseValue(actorData.getPhysicalDefenseValue());
		this.setMagicDefenseValue(actorData.getMagicDefenseValue());
		this.setSpanValue(actorData.getSpanValue());
		this.setHarmValue(actorData.getHarmValue());
		this.setLifeValue(actorData.getLifeValue());
		tempLifeValue = this.getLifeValue();
		this.setFly(actorData.isFly());
		this.setBoss(actorData.isBoss());
		// Yields 0 or 1. With 0, move engages any colliding soldier; with 1, only a soldier
		// already targeting this monster. checkAddHurt re-rolls it every fifth call.
		attackProbability = new Random().nextInt(2);
	}
	
	@Override
	public void drawSelf(Canvas canvas, float x, float y, Paint tipPaint) {
		// A fresh Paint is used each call, so the tint, alpha and colours set below never carry
		// over between draws.
		Paint paint = new Paint();
		// 如果被攻击，设置颜色滤镜
		if (isByAttack()) {							
			// Each draw while hit adds 60, so the brightening matrix is replaced on the fifth draw
			// (300) and the flag clears. setByAttack resets the counter, so a new hit restarts the
			// tint.
			filterTime += 60;
			paint.setColorFilter(new ColorMatrixColorFilter(BY_ATTACK_FILTER));			
		}
		
		if (filterTime >= 300) {
			filterTime = 0;
			setByAttack(false);
			paint.setColorFilter(new ColorMatrixColorFilter(BY_NOT_ATTACK_FILTER));
		}
		
		// The fade starts only after the death segment has reached its last frame, which nextFrame
		// then holds. Alpha drops by 10 per draw: from 255 it reaches -5 on the 26th draw, when
		// the monster is removed and nothing is drawn.
		if (this.isDead() && currentFrame == animationSegmentList.get(currentSegment).length - 1) {
			alpha -= 10;
			if (alpha <= 0) {
				onDestroy();
				return;
			}
			paint.setAlpha(alpha);
		}
		//画攻击力的图标
		canvas.save();
		// The attack-buff icon is centred on the sprite and drawn before it, so it sits
		// underneath.
		if(this.isPlusAttack())
			canvas.drawBitmap(BitmapManager.monterSkillBitmap[2][0],
					x + this.getX() + 
						(this.getBitmapWidth() - BitmapManager.monterSkillBitmap[2][0].getWidth()) / 2,
					y + this.getY() + 
						(this.getBitmapHeight() - BitmapManager.monterSkillBitmap[2][0].getHeight()) / 2,
					paint);
		canvas.restore();
		//画怪物自身
		canvas.save();
		// Walking segments face their own way, but the attack and death frames are mirrored around
		// the sprite centre when facing left.
		if(dir == LEFT){
			if(isAttack() || isDead())
				canvas.scale(-1, 1, x + this.getX() + bitmapWidth/2, y + this.getY() + bitmapHeight/2);
		}
		// The segment stores bitmap indices, so the current frame position is mapped to an index
		// into monterBitmaps.
		int c = animationSegmentList.get(currentSegment)[currentFrame];
		canvas.drawBitmap(monterBitmaps[c], 
				x + getX(), 
				y + getY(),
				paint);
		// Clears the hit tint and death alpha before the health bar and effect icons reuse this
		// Paint.
		paint.reset();
		canvas.restore();
		// Maps the sprite's drawing position through the view's zoom of getRate() about the scale
		// point, since rect = (pos + p·(1 − r)/r)·r = pos·r + p·(1 − r). For example, rate 0.5,
		// pivot 400 and x 200 give 300, so the touch rectangle lines up with screen coordinates.
		int sx = (int)getX() + (int)x + (int)(father.scalePointX * (1 - father.getRate()) / father.getRate());//没有改变前的x
		int sy = (int)getY() + (int)y + (int)(father.scalePointY * (1 - father.getRate()) / father.getRate());//没有改变前的y
		int sw = sx + getBitmapWidth();
		int sh = sy + getBitmapHeight();
		//设置当前怪物的扑捉矩形
		this.getRect().set((int)(sx * father.getRate()), (int)(sy * father.getRate()), 
				(int)(sw * father.getRate()), (int)(sh * father.getRate()));
		//画怪物的血条
		if(this.getLifeValue() < tempLifeValue && !this.isDead()){
			paint.setAntiAlias(true);
			paint.setColor(Color.RED);
			float lifeRectsx, lifeRectsy, lifeRectsw, lifeRectsh;
			lifeRectsx = this.getX() + x + 5;
			lifeRectsy = this.getY() - 5 + y;
			lifeRectsw = this.getRect().width() - 10;
			lifeRectsh = 3.5f;
			paint.setAlpha(180);
			canvas.drawRoundRect(new RectF(lifeRectsx, lifeRectsy, 
					lifeRectsx + lifeRectsw, lifeRectsy + lifeRectsh), 1, 1, paint);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(0.5f);
			paint.setAlpha(180);
			canvas.drawRoundRect(new RectF(lifeRectsx, lifeRectsy, 
					lifeRectsx + lifeRectsw, lifeRectsy + lifeRectsh), 1, 1, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.GREEN);
			paint.setAlpha(180);
			canvas.drawRoundRect(new RectF(lifeRectsx, lifeRectsy, 
					lifeRectsx + (lifeValue*lifeRectsw/(tempLifeValue)), lifeRectsy + lifeRectsh), 1, 1, paint);
		}
		//扩大放大效果，miss和blow
		canvas.save();
		// The miss tip grows from 0.2 to 0.6 and then 1.0, where it stays, and it is dropped on
		// the sixth draw together with the blow flag. Miss takes precedence over blow when both
		// are set.
		if(this.isMiss()){
			canvas.scale(tipScaleValue, tipScaleValue, 
					x + getX() + getBitmapWidth() / 2, 
					y + getY() - BitmapManager.missIconBitmap.getHeight() / 2);
			canvas.drawBitmap(BitmapManager.missIconBitmap,
					x + this.getX() + 
						(this.getBitmapWidth() - BitmapManager.missIconBitmap.getWidth()) / 2, 
					y + this.getY() - BitmapManager.missIconBitmap.getHeight(), 
					tipPaint);
			tipScaleValue += 0.4f;
			if(tipScaleValue >= 1){
				tipScaleValue = 1.0f;
			}
			tipTime ++;
			if(tipTime == 6){
				this.setMiss(false);
				this.setBlow(false);
			}
		}
		else if(this.isBlow()){
			canvas.scale(tipScaleValue, tipScaleValue, 
					x + getX() + getBitmapWidth() / 2, y + getY() - BitmapManager.blowIconBitmap.getHeight() / 2);
			canvas.drawBitmap(BitmapManager.blowIconBitmap,x + this.getX() + 
						(this.getBitmapWidth() - BitmapManager.blowIconBitmap.getWidth()) / 2, y + this.getY() - BitmapManager.blowIconBitmap.getHeight(), tipPaint);
			tipScaleValue += 0.4f;
			if(tipScaleValue >= 1){
				tipScaleValue = 1.0f;
			}
			tipTime ++;
			if(tipTime == 6){
				this.setMiss(false);
				this.setBlow(false);
			}
		}
		canvas.restore();
		//画治愈效果
		canvas.save();
		// healCurrFrame is cycled 0..4 by nextFrame, so row 0 of the skill bitmaps must hold at
		// least five frames.
		if(this.isHeal()){
			canvas.drawBitmap(BitmapManager.monterSkillBitmap[0][healCurrFrame], 
					x + this.getX() + 
						(this.getBitmapWidth() - BitmapManager.monterSkillBitmap[0][healCurrFrame].getWidth()) / 2,
					y + this.getY() +(this.getBitmapHeight() - 
							BitmapManager.monterSkillBitmap[0][healCurrFrame].getHeight()) / 2, 
					paint);
		}
		//画增加防御力的效果
		if(this.isPlusDefense()){
			canvas.drawBitmap(BitmapManager.monterSkillBitmap[3][0],
					x + this.getX() + (this.getBitmapWidth() - 
							BitmapManager.monterSkillBitmap[3][0].getWidth()) / 2,
					y + this.getY() + this.getBitmapHeight() - 
							BitmapManager.monterSkillBitmap[3][0].getHeight(),
					paint);
		}
		canvas.restore();
	}
	
	/**画怪物的属性面板**/
	public void drawAttrBox(Canvas canvas, Paint paint){
		if (isSelect()) {
			//属性面板的位置
			WO_Point p = new WO_Point(
					WO_BitmapManager.getBitmapWidth(BitmapManager.psSkillBoxBitmap), 
					 480 - WO_BitmapManager.getBitmapHeight(BitmapManager.attrBarBitmap) - 8);
			//画属性面板
			canvas.drawBitmap(
					BitmapManager.attrBarBitmap, 
					p.getX(), p.getY(), paint);
			//画攻击图标 ，血量图标和生命值
			float py = p.getY() + (WO_BitmapManager.getBitmapHeight(BitmapManager.attrBarBitmap) - 
					WO_BitmapManager.getBitmapHeight(BitmapManager.lifeIconBitmap)) / 2.0f;
			//高度居中
			canvas.drawBitmap(
					BitmapManager.lifeIconBitmap, 
					p.getX() + 175, py, paint);
			canvas.drawBitmap(
					BitmapManager.attackIconBitmap, 
					p.getX() + 245, py, paint);
			//画防御图标
			canvas.drawBitmap(
				this.getPhysicalDefenseValue() == 0 ? 
						BitmapManager.magicDefenseIconBitmap : 
						BitmapManager.physicalDefenseIconBitmap, 
				p.getX() + 340, 
				py, 
				paint);
			//名字和生命值
			paint.setColor(0xFFF4C831);
			paint.setTextSize(20);
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);
			// Moves py from the icons' top edge down by one text height so the text baseline falls
			// near the icon row.
			py += paint.getTextSize();
			canvas.drawText(
				this.getName() + "", 
				p.getX() + 80, 
				py, 
				paint);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(
					this.getLifeValue() + "", 
					p.getX() + 175 + WO_BitmapManager.getBitmapWidth(BitmapManager.lifeIconBitmap), 
					py, 
					paint);
			canvas.drawText(
					this.getMinAttackValue() + "-" + this.getMaxAttackValue(), 
					p.getX() + 245 + WO_BitmapManager.getBitmapWidth(BitmapManager.attackIconBitmap), 
					py, 
					paint);
			//画防御值
			canvas.drawText(
				(this.getPhysicalDefenseValue() == 0 ? 
						this.getMagicDefenseValue() : this.getPhysicalDefenseValue()) + "", 
				p.getX() + 340 + WO_BitmapManager.getBitmapWidth(BitmapManager.physicalDefenseIconBitmap), 
				py, 
				paint);
			paint.reset();
		}
	}

	/** 跳到下一帧 **/
	@Override
	public void nextFrame() {
		// Advances the heal effect frame every call while healing, independent of the body
		// animation.
		if(!isDead() && this.isHeal()){
			healCurrFrame = (healCurrFrame + 1) % 5;
		}
		// A skill animation plays through its segment once; at the last frame isUseSkill clears,
		// which lets move resume. Attack pacing is skipped meanwhile.
		if (!isDead() && isUseSkill) {
			if (currentFrame == animationSegmentList.get(currentSegment).length - 1) {
				isUseSkill = false;
			}
		}
		else {
			// Attack pacing holds frame 0 by returning before the frame advances. When the wait
			// reaches 0 it is rearmed to the attack time left after playing the segment, in
			// frames: speed 1000, 5 frames and frame speed 100 give 5, then 4 held calls.
			if (isAttack() && !isDead() && currentFrame == 0) {
				if (getAttackWaitFrameCount() > 0)
					//如果需要等待的帧数大于0，等待数减1
					setAttackWaitFrameCount(getAttackWaitFrameCount() - 1);
				if(getAttackWaitFrameCount() > 0)
					return ;
				setAttackWaitFrameCount((getAttackSpeedValue() - 
						animationSegmentList.get(currentSegment).length * getCurrFrameSpeed()) /
							getCurrFrameSpeed());
			}
		}
		int c[] = animationSegmentList.get(currentSegment);
		//如果正在攻击，并且当前帧是末尾，那么就执行攻击方法
		if (isAttack() && !isDead() && currentFrame == animationSegmentList.get(currentSegment).length - 1) {
			this.doAttack(attackSoldier);
		}
		// 死亡动画
		if(isDead() && currentFrame == animationSegmentList.get(currentSegment).length - 1){
			currentFrame = animationSegmentList.get(currentSegment).length - 1;
		}else{
			currentFrame = (currentFrame + 1) % c.length;
		}
	}
	
	/**实行攻击
	 * @param soldier**/
	protected void doAttack(Soldier soldier) {
		//怪物矩形与士兵碰撞，并且士兵没死，则真正开始攻击
		if(this.isCollsionWithRect(soldier.getRect(), this.getRect()) && !soldier.isDead()){
			father.father.getGameSoundManager().
				playGameSound(7);
			// The roll is min+1..max minus the soldier's physical defence; nextInt needs max >
			// min. For example, min 10, max 15 and defence 4 give 7..11.
			int attackValue = 
				new Random().nextInt((this.getMaxAttackValue() - 
					this.getMinAttackValue())) + 1 + 
					this.getMinAttackValue() - 
					soldier.getPhysicalDefenseValue();
			// With that player skill learned, the monster itself loses 20% of the damage, using
			// integer division: 7·2/10 = 1. This can kill it through setDead.
			if (TribeTDActivity.getPsSkillStudy()
					[1][4]) {
				//分享效果
				int shareValue = attackValue * 2 / 10; 
				int monterHurt = this.getLifeValue() - shareValue;
				if (monterHurt > 0) {
					this.setLifeValue(monterHurt);
				}
				else {
					this.setDead();
				}
			}
			// Type 31 does not hit directly; it fires an egg bullet that carries the rolled
			// damage.
			if (this.getType() == 31) {
				father.getBullets().add(new MonterEgg15(father, this, true, attackValue));
			}
			else {
				//	设置士兵被攻击
				soldier.setByAttack(true);
				if (attackValue <= 0) {
					//如果攻击为无效，那么表示miss
					soldier.setMiss(true);
				}
				else {
					// Adding the defence back recovers the raw roll, so a blow marks a roll equal
					// to the maximum attack.
					if (soldier.getPhysicalDefenseValue() + attackValue == this.getMaxAttackValue()){
						//如果打击值正好为怪物的最大值，那么表示击中致命伤 
						soldier.setBlow(true);
					}
					// A lethal hit kills the soldier and frees this monster to walk on.
					int soldierHurt = soldier.getLifeValue() - attackValue;
					
					if(soldierHurt > 0){
						soldier.setLifeValue(soldierHurt);
					}else{
						soldier.setDead();
						this.setAttack(false);
						this.setAttackSoldier(null);
					}
				}
			}
		}
		else {
			//防止攻击已经死掉的士兵
			this.setAttack(false);
			this.setAttackSoldier(null);
		}
	}
	
	@Override
	public void move() {
		// Runs the base movement first; the early returns below skip only this class's walking.
		super.move();
		/**如果正在使用技能或混乱，不移动**/
		if(isUseSkill || isDisorder())
			return ;	
		// While slowed, every other call returns, which halves the walking speed.
		if(isRetard){
			isRetardTemp = !isRetardTemp;
			if(isRetardTemp)
				return ;
		}
		//如果不在攻击中，并且没死亡，才可以执行移动
		if(!isAttack() && !isDead()){
			//如果是地面类型怪物，那么就能够攻击
			if(!isFly()){
				//遍历小兵集合
				for(Soldier soldier : father.getSoldiers()){
					//如果当前怪物碰撞了士兵矩形
					if(isCollsionWithRect(soldier.getRect(), this.getRect())){
						//如果小兵没有死亡
						if(!soldier.isDead()){
							//如果小兵是当前怪物攻击的目标，或者攻击概率标记为0
							if(soldier.getAttackMonter() == this || attackProbability == 0){
								//设置当前怪物攻击的对象为当前小兵
								this.setAttackSoldier(soldier);
								//设置怪物正在攻击
								this.setAttack(true);
							}
						}
					}
				}
			}
			//如果当前怪物没有攻击对象或攻击的对象不在游戏中，那么就设置怪物停止攻击
			if(this.getAttackSoldier() == null || father.getSoldiers().indexOf(this.getAttackSoldier()) == -1)
				this.setAttack(false);
			//如果不在攻击，那么就可以移动
			if(!isAttack() && !isDead()){
				// Status 0 picks the next cell and sets the step count, while status 1 walks one
				// step per call until the cell is reached.
				switch(moveStatus){
				case 0: //计算路径和下一格的方向
					this.isTurnBack = false;
					// The path is searched once, toward the target nearest in straight-line cell
					// distance, and reused until a cell on it gets blocked or it is set to null.
					double targetDis = 9999;
					// The nearest target is chosen by straight-line cell distance, and on ties the
					// first one wins. Targets and path points are {col, row}, and the stepping
					// code treats path[0] as the current cell.
					if(path == null){
						//像结束点走去
						for(int i = 0; i < MapData.TARGET[father.getCurrStage()].length; i++){
							//得到怪物与目标点的横坐标、纵坐标的距离
							float tempX = MapData.TARGET[father.getCurrStage()][i][0] - this.getCol();
							float tempY = MapData.TARGET[father.getCurrStage()][i][1] - this.getRow();
							//那么怪物与目标的距离
							double tempTargetDis = Math.sqrt(tempX * tempX + tempY * tempY);
							//当距离小于目标距离时
							if(tempTargetDis < targetDis){
								targetDis = tempTargetDis;
								target = MapData.TARGET[father.getCurrStage()][i];
							}
						}
						path = father.DijkstraAStar(
								father.currNotIn, new int[]{this.getCol(), this.getRow()}, target);
						pathCount = 0;
					}
					// currNotIn is indexed [row][col]. A nonzero value on any remaining or passed
					// path cell triggers a new search from the current cell.
					for(int i = 0; path != null && i < path.length; i++){
						//如果经过的点不为0，说明被屏蔽了
						if(father.currNotIn[path[i][1]][path[i][0]] != 0){
							for(int j = 0; j < MapData.TARGET[father.getCurrStage()].length; j++){
								//得到怪物与目标点的横坐标、纵坐标的距离
								float tempX = MapData.TARGET[father.getCurrStage()][j][0] - this.getCol();
								float tempY = MapData.TARGET[father.getCurrStage()][j][1] - this.getRow();
								//那么怪物与目标的距离
								double tempTargetDis = Math.sqrt(tempX * tempX + tempY * tempY);
								//当距离小于目标距离时
								if(tempTargetDis < targetDis){
									targetDis = tempTargetDis;
									target = MapData.TARGET[father.getCurrStage()][j];
								}
							}
							path = father.DijkstraAStar(
									father.currNotIn, new int[]{this.getCol(), this.getRow()}, target);
							pathCount = 0;
							break;
						}
					}
					// With no route the monster stays in status 0 and searches again on the next
					// call.
					if(path == null){
						moveStatus = 0;
						return ;
					}
					else{
						// Direction codes are 0 down, 1 left, 2 right and 3 up, and they match
						// animation segments 0..3 used while walking.
						pathCount ++;
						//如果怪物下一个点的列比当前怪物记录的列大，那么就朝右走
						if(path[pathCount][0] - path[pathCount - 1][0] > 0){
							dir = RIGHT;
							this.setDirection(2);
						}
						//如果怪物下一个点的列比当前怪物记录的列小，那么就朝左走
						else if(path[pathCount][0] - path[pathCount - 1][0] < 0){
							dir = LEFT;
							this.setDirection(1);
						}
						//如果怪物下一个点的行比当前怪物记录的行大
						else if(path[pathCount][1] - path[pathCount - 1][1] > 0){
							this.setDirection(0);
						}
						//如果怪物下一个点的行比当前怪物记录的行小
						else if(path[pathCount][1] - path[pathCount - 1][1] < 0){
							this.setDirection(3);
						}
						// The step count is the cell size divided by the step length: span 3 gives
						// 72/3 = 24 steps across a cell or 54/3 = 18 down one.
						if(this.getDirection() == 1 || this.getDirection() == 2){
							spanCount = 72 / this.getSpanValue();
							tempSpanCount = spanCount;
						}
						else if(this.getDirection() == 0 || this.getDirection() == 3){
							spanCount = 54 / this.getSpanValue();
							tempSpanCount = spanCount;
						}
						else {
							// For any other direction code it sets up a 90-degree turn. For
							// example, span 2 gives 60 steps of 1.5 degrees, and a span over 120
							// truncates to 0 and falls back to 70 steps.
							spanCount = (int)(120 / this.getSpanValue());
							if(spanCount <= 0)
								spanCount = 70;
							spanDegress = 90 / spanCount;
							tempSpanCount = spanCount;
						}
						moveStatus = 1;
					}
					break;
				case 1: //控制怪物移动一格
					if(path == null){
						moveStatus = 0;
						return ;
					}
					//如果这一格还没走完
					if (spanCount > 0) {
						// If the next cell becomes blocked mid-step, the monster walks back over
						// the steps already taken; for example, 10 left of 24 leaves 14 to go. 3 −
						// d swaps up with down and left with right, and isTurnBack keeps the cell
						// unchanged.
						if(!isTurnBack && father.currNotIn[path[pathCount][1]][path[pathCount][0]] != 0){
							spanCount = tempSpanCount - spanCount;
							this.setDirection(3 - this.getDirection());
							isTurnBack = true;
							moveStatus = 1;
							break;
						}
						// Each step moves spanValue pixels, and the walking segment switches to
						// match the direction.
						switch (this.getDirection()) {
						case 0:
							this.setY(this.getY() + this.getSpanValue());
							if(currentSegment != 0){
								currentSegment = 0;
								tempCurrentSegment = currentSegment;
							}
							break;
						case 1:
							this.setX(this.getX() - this.getSpanValue());
							if(currentSegment != 1){
								currentSegment = 1;
								tempCurrentSegment = currentSegment;
							}
							break;
						case 2:
							this.setX(this.getX() + this.getSpanValue());
							if(currentSegment != 2){
								currentSegment = 2;
								tempCurrentSegment = currentSegment;
							}
							break;
						case 3:
							this.setY(this.getY() - this.getSpanValue());
							if(currentSegment != 3){
								currentSegment = 3;
								tempCurrentSegment = currentSegment;
							}
							break;
						}
						spanCount --;
						// On arrival the cell is committed only for a forward move. visitList
						// stores {row, col}, the reverse of the path order, and x and y snap to
						// the grid to drop float drift.
						if(spanCount <= 0){
							if(!isTurnBack){
								this.setCol(path[pathCount][0]);
								this.setRow(path[pathCount][1]);
								visitList.add(new int[]{this.getRow(), this.getCol()});
							}
							//得到最新坐标点
							this.setX(this.getCol() * 72 + this.getTempX());
							this.setY(this.getRow() * 54 + this.getTempY());
							
							//当怪物到达目标点，那么移除怪物，人口数量减去怪物的伤害
							if(this.getCol() == target[0] && this.getRow() == target[1]){
								this.stopAnimation();
								/**人口数大于-1时才扣除**/
								if(father.getGamePopulation() > -1){
									father.father.getGameSoundManager().
										playGameSound(40);
									father.setGamePopulation(father.getGamePopulation() - this.getHarmValue());
								}
								//移除当前怪物
								father.getMonters().remove(this);
								break;
							}
							moveStatus = 0;
						}
					}
					break;
				}
			}
		}
	}
	
	
	/**判断当前怪兽是否能执行特殊技能**/
	@Override
	public void checkUseSpecialSkill() {
		// Each skill type counts calls and fires every 15th (10th for summoning, 20th for tower
		// effects). Firing switches to the skill segment from frame 0 and sets isUseSkill, which
		// stops move until nextFrame finishes the segment.
		super.checkUseSpecialSkill();
		if(!isDead()){
			switch(this.getType()){
			case 2://治愈周围的怪物
				useSkillTime ++;
				if(useSkillTime % 15 == 0){
					if(currentSegment != 6){
						currentSegment = 6;
						currentFrame = 0;
					}
					isUseSkill = true;
					useSkillTime = 0;
					float disX, disY;
					for(Monter monter : father.getMonters()){
						//与当前怪物的距离
						disX = Math.abs(monter.getX() + monter.getBitmapWidth() / 2) - Math.abs(this.getX() + this.getBitmapWidth() / 2);
						disY = Math.abs(monter.getY() + monter.getBitmapHeight() / 2) - Math.abs(this.getY() + this.getBitmapHeight() / 2);
						if(!monter.isDead() && !monter.isHeal() && Math.sqrt(disX * disX + disY * disY) <= 50){
							monter.setHeal(true);
						}
					}
				}
				break;
			case 19://增加周围怪物的攻击力
				useSkillTime ++;
				if(useSkillTime % 15 == 0){
					if(currentSegment != 6){
						currentSegment = 6;
						currentFrame = 0;
					}
					isUseSkill = true;
					useSkillTime = 0;
					float disX, disY;
					for(Monter monter : father.getMonters()){
						//与当前怪物的距离
						disX = Math.abs(monter.getX() + monter.getBitmapWidth() / 2) - Math.abs(this.getX() + this.getBitmapWidth() / 2);
						disY = Math.abs(monter.getY() + monter.getBitmapHeight() / 2) - Math.abs(this.getY() + this.getBitmapHeight() / 2);
						// Skipping monsters already buffed keeps the +5 from stacking, because
						// setPlusAttack adds it on every true call.
						if(!monter.isDead() && !monter.isPlusAttack && Math.sqrt(disX * disX + disY * disY) <= 50){
							monter.setPlusAttack(true);
						}
					}
				}
				break;
			case 24://增加周围怪物的防御力
				useSkillTime ++;
				if(useSkillTime % 15 == 0){
					if(currentSegment != 6){
						currentSegment = 6;
						currentFrame = 0;
					}
					isUseSkill = true;
					useSkillTime = 0;
					float disX, disY;
					for(Monter monter : father.getMonters()){
						//与当前怪物的距离
						disX = Math.abs(monter.getX() + monter.getBitmapWidth() / 2) - Math.abs(this.getX() + this.getBitmapWidth() / 2);
						disY = Math.abs(monter.getY() + monter.getBitmapHeight() / 2) - Math.abs(this.getY() + this.getBitmapHeight() / 2);
						if(!monter.isDead() && !monter.isPlusDefense() && Math.sqrt(disX * disX + disY * disY) <= 50){
							monter.setPlusDefense(true);
						}
					}
				}
				break;
			case 29://召唤骷髅怪物
				useSkillTime ++;
				if(useSkillTime % 10 == 0){
					if(currentSegment != 6){
						currentSegment = 6;
						currentFrame = 0;
					}
					isUseSkill = true;
					useSkillTime = 0;
					// The summoned monster is appended to the shared list and is constructed from
					// this monster.
					father.getMonters().add(new SkullMonter(father, this));
				}
				break;
			case 31://发射蛋
				useSkillTime ++;
				if(useSkillTime % 15 == 0){
					if(currentSegment != 4){
						currentSegment = 4;
						currentFrame = 0;
					}
					isUseSkill = true;
					useSkillTime = 0;
					//设置攻击音效
					father.father.getGameSoundManager().
						playGameSound(37);
					// The egg fired by the skill carries no damage (false, 0), unlike the one
					// fired from doAttack.
					father.getBullets().add(new MonterEgg15(father, this, false, 0));
				}
				break;
			case 32://冰冻周围的塔
				useSkillTime ++;
				if(useSkillTime % 20 == 0){
					if(currentSegment != 4){
						currentSegment = 4;
						currentFrame = 0;
					}
					isUseSkill = true;
					useSkillTime = 0;
					float disX, disY;
					for(Tower tower : father.getTowers()){
						//塔与当前怪物的距离
						disX = Math.abs(tower.getX() + tower.getBitmapWidth() / 2) - Math.abs(this.getX() + this.getBitmapWidth() / 2);
						disY = Math.abs(tower.getY() + tower.getBitmapHeight() / 2) - Math.abs(this.getY() + this.getBitmapHeight() / 2);
						// Tower effects use a 200-pixel radius between centres and skip towers
						// already frozen.
						if(Math.sqrt(disX * disX + disY * disY) <= 200 && !tower.isFrozen()){
							tower.setFrozen(true);
						}
					}
				}
				break;
			case 33://困住周围的塔
				useSkillTime ++;
				if(useSkillTime % 20 == 0){
					if(currentSegment != 4){
						currentSegment = 4;
						currentFrame = 0;
					}
					isUseSkill = true;
					useSkillTime = 0;
					float disX, disY;
					for(Tower tower : father.getTowers()){
						//塔与当前怪物的距离
						disX = Math.abs(tower.getX() + tower.getBitmapWidth() / 2) - Math.abs(this.getX() + this.getBitmapWidth() / 2);
						disY = Math.abs(tower.getY() + tower.getBitmapHeight() / 2) - Math.abs(this.getY() + this.getBitmapHeight() / 2);
						// Same 200-pixel radius, skipping towers already trapped.
						if(Math.sqrt(disX * disX + disY * disY) <= 200 && !tower.isTrapped()){
							tower.setTrapped(true);
						}
					}
				}
				break;
			}
		}
	}
	
	/**怪物受到伤害**/
	@Override
	public void checkAddHurt() {
		// Called once per effect tick; every duration below is counted in these calls.
		super.checkAddHurt();
		if(!isDead()){
			// Poison takes precedence over gas: only one deals damage per tick. For example, hurt
			// 8 on 30 life gives 22, 14 and 6, and the next tick kills instead of going to 0 or
			// below.
			if(isPoisoning()){
				if(this.getLifeValue() - poisoningHurt > 0){
					this.setByAttack(true);
					setLifeValue(this.getLifeValue() - poisoningHurt);
				}
				else {
					this.setDead();
				}
				poisoningTime --;
				if(poisoningTime <= 0)
					setPoisoning(false, 0);
			}
			else if(isPoisonGas){
				if(this.getLifeValue() - poisonGasHurt > 0){
					this.setByAttack(true);
					setLifeValue(this.getLifeValue() - poisonGasHurt);
				}
				else {
					this.setDead();
				}
				poisonGasTime --;
				if(poisonGasTime <= 0)
					setPoisonGas(false, 0);
			}
			if(isRetard()){
				retardTime--;
				if(retardTime <= 0)
					setRetard(false, 0);
			}
			// While confused, the segment alternates between 1 and 2 each tick, so the monster
			// flips facing for 5 ticks; move returns early throughout.
			if(isDisorder()){
				DisorderTime--;
				if(currentSegment != 1){
					currentSegment = 1;
				}
				else if(currentSegment != 2){
					currentSegment = 2;
				}
				if(DisorderTime <= 0)
					setDisorder(false);
			}
		}
		// Runs even for dead monsters, so the engage-any-soldier roll changes every fifth tick.
		changeAttackProbabilityTime ++;
		if(changeAttackProbabilityTime % 5 == 0){
			changeAttackProbabilityTime = 0;
			attackProbability = new Random().nextInt(2);
		}
		// Heals 20 per tick, capped at the starting life, for 5 ticks.
		if(isHeal()){//是否治愈
			if(this.getLifeValue() + 20 <= tempLifeValue)
				this.setLifeValue(this.getLifeValue() + 20);
			else
				this.setLifeValue(tempLifeValue);
			healTime--;
			if(healTime <= 0)
				setHeal(false);
		}
		// The buff lasts 5 ticks; clearing it through setPlusAttack(false) subtracts the bonus
		// again.
		if(isPlusAttack()){//是否加攻击
			plusAttackTime --;
			if(plusAttackTime <= 0)
				setPlusAttack(false);
		}
		if(isPlusDefense()){//是否加防御
			plusDefenseTime--;
			if(plusDefenseTime <= 0)
				setPlusDefense(false);
		}
	}

	/** 怪物的销毁 **/
	public void onDestroy() {
		// 如果当前集合包含此怪物，则移除
		if(father.getMonters().indexOf(this) != -1){
			this.stopAnimation();
			// 如果当前集合包含此怪物，则移除
			if(father.getMonters().indexOf(this) != -1)
				father.getMonters().remove(this);
		}
	}

	/**
	 * Selection changes only on finger-up. A tap outside the hit rectangle deselects, so only the
	 * touched monster shows its panel in drawAttrBox.
	 */
	public void myTouchEvent(MotionEvent event, int mTouchX, int mTouchY) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (this.getRect().contains(mTouchX, mTouchY)) {
				this.setSelect(true);
			}
			else {
				this.setSelect(false);
			}
		}
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**得到当前怪兽的生命值**/
	public int getLifeValue() {
		return lifeValue;
	}

	/**设置当前怪兽的生命值**/
	public void setLifeValue(int lifeValue) {
		this.lifeValue = lifeValue;
	}

	/**得到精灵Bitmap的宽度**/
	public int getBitmapWidth() {
		return bitmapWidth;
	}

	/**设置精灵Bitmap的宽度**/
	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	/**得到精灵Bitmap的高度**/
	public int getBitmapHeight() {
		return bitmapHeight;
	}

	/**设置精灵Bitmap的高度**/
	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}

	/**判断当前怪物是否被攻击**/
	public boolean isByAttack() {
		return isByAttack;
	}

	/**设置当前怪物是否被攻击**/
	public void setByAttack(boolean isByAttack) {
		// Restarting the counter makes each new hit tint the sprite for a full set of draws.
		this.isByAttack = isByAttack;
		filterTime = 0;
	}

	/**得到当前怪物的y值的偏移量**/
	public float getTempY() {
		return tempY;
	}

	/**设置当前怪物的y值的偏移量**/
	public void setTempY(float tempY) {
		this.tempY = tempY;
	}

	/**得到当前怪物的名称**/
	public String getName() {
		return name;
	}
	
	/**设置当前怪物的名称**/
	public void setName(String name) {
		this.name = name;
	}

	/**得到当前怪物正常掉落的钱币**/
	public int getDropMoneyValue() {
		return dropMoneyValue;
	}

	/**设置当前怪物正常掉落的钱币**/
	public void setDropMoneyValue(int dropMoneyValue) {
		this.dropMoneyValue = dropMoneyValue;
	}

	/**得到怪物的最小攻击**/
	public int getMinAttackValue() {
		return minAttackValue;
	}

	/**设置怪物的最小攻击**/
	public void setMinAttackValue(int minAttackValue) {
		this.minAttackValue = minAttackValue;
	}

	/**得到怪物的最大攻击**/
	public int getMaxAttackValue() {
		return maxAttackValue;
	}

	/**设置怪物的最大攻击**/
	public void setMaxAttackValue(int maxAttackValue) {
		this.maxAttackValue = maxAttackValue;
	}

	/**得到怪物的攻击速度**/
	public int getAttackSpeedValue() {
		return attackSpeedValue;
	}

	/**设置怪物的攻击速度**/
	public void setAttackSpeedValue(int attackSpeedValue) {
		this.attackSpeedValue = attackSpeedValue;
	}

	/**得到怪物的移动步幅**/
	public float getSpanValue() {
		return spanValue;
	}

	/**设置怪物的移动步幅**/
	public void setSpanValue(float spanValue) {
		this.spanValue = spanValue;
	}

	/**此怪物是否被选择**/
	public boolean isSelect() {
		return isSelect;
	}

	/**设置怪物是否被选择**/
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**判断怪物是否正在攻击**/
	public boolean isAttack() {
		return isAttack;
	}

	/**设置怪物是否正在攻击**/
	public void setAttack(boolean isAttack) {
		// The attack segment restarts from frame 0 only when switching into it. When enabling,
		// attackSoldier must already be set; both sides add the same half width, so facing
		// compares plain x values.
		this.isAttack = isAttack;
		if(isAttack){
			if(currentSegment != 4){
				currentSegment = 4;
				currentFrame = 0;
			}
			if(this.attackSoldier.getX() + bitmapWidth / 2 < this.getX() + bitmapWidth / 2)
				dir = LEFT;
			else 
				dir = RIGHT;
		}
	}

	/**怪物攻击的士兵**/
	public Soldier getAttackSoldier() {
		return attackSoldier;
	}

	/**设置攻击的士兵**/
	public void setAttackSoldier(Soldier attackSoldier) {
		this.attackSoldier = attackSoldier;
	}
	
	/**判断怪物是否死亡**/
	public boolean isDead() {
		return isDead;
	}

	/**设置怪物死亡**/
	public void setDead() {
		// The isDead guard makes rewards, bullets and the split happen only once per monster.
		if(!isDead){
			if(this.getType() == 33 && !isDead){
				//代表此怪兽被分裂了
				Monter monter = new Monter(father, 34);
				monter.tempSpanCount = this.tempSpanCount;
				monter.dir = this.dir;
				monter.setDirection(this.getDirection());
				monter.moveStatus = this.moveStatus;
				monter.spanCount = this.spanCount;
				monter.spanX = this.spanX;
				monter.spanY = this.spanY;
				monter.spanDegress = this.spanDegress;
				monter.setRow(this.getRow());
				monter.setCol(this.getCol());
				monter.setX(this.getX() - this.getTempX() + monter.getTempX());
				monter.setY(this.getY() - this.getTempY() + monter.getTempY());
				father.getMonters().add(monter);
			}
			father.father.doAchievementPoint(0);
			father.father.doAchievementPoint(3);
			father.father.doAchievementPoint(9);
			father.father.doAchievementPoint(14);
			
			// Adds the drop value to the current money.
			father.setGameMoney(GameView.getGameMoney() + this.getDropMoneyValue());
			isDead = true;
			isAttack = false;
			// Life is forced to 0. Flyers reuse segment 4 for dying and ground monsters use
			// segment 5.
			this.setLifeValue(0);
			//切换到死亡动画
			if(this.isFly()){
				if(currentSegment != 4){
					currentSegment = 4;
					currentFrame = 0;
				}
			}else{
				if(currentSegment != 5){
					currentSegment = 5;
					currentFrame = 0;
				}
			}
			// Death bullets use the stored gas hurt, or the explode hurt with 50 as the last
			// argument.
			if(this.isPoisonExplode)
				father.getBullets().add(new PoisonExplodeBullet(father, this, poisonGasHurt));
			if(this.isExplode)
				father.getBullets().add(new ExplodeBullet(father, this, explodeHurt, 50));
			//设置死亡音效
			father.father.getGameSoundManager().
				playGameSound(8);
			if(this.getType() == 8)
				father.getBullets().add(new SpiderEgg(father, this));
		}
	}
	
	/**得到当前怪物的X偏移值**/
	public float getTempX() {
		return tempX;
	}

	/**设置当前怪物的X偏移值**/
	public void setTempX(float tempX) {
		this.tempX = tempX;
	}

	/**当前怪物是否飞行**/
	public boolean isFly() {
		return isFly;
	}

	/**设置当前怪物是否飞行**/
	public void setFly(boolean isFly) {
		this.isFly = isFly;
	}

	/**当前怪物是否中毒**/
	public boolean isPoisoning() {
		return isPoisoning;
	}

	/**设置当前怪物是否中毒**/
	public void setPoisoning(boolean isPoisoning, int poisoningHurt) {
		// Each call, even with false, resets the count to 5 ticks, so reapplying poison refreshes
		// rather than stacks.
		this.isPoisoning = isPoisoning;
		//中毒的次数是5次
		poisoningTime = 5;
		//设置中毒伤害
		this.poisoningHurt = poisoningHurt;
	}

	/**设置当前怪物是否中毒爆炸**/
	public void setPoisonExplode(boolean isPoisonExplode, int poisonGasHurt) {
		// Only stores the flag and damage; the gas bullet is created in setDead.
		this.isPoisonExplode = isPoisonExplode;
		//设置毒气伤害
		this.poisonGasHurt = poisonGasHurt;
	}

	/**设置当前怪物是否中毒气体**/
	public void setPoisonGas(boolean isPoisonGas, int poisonGasHurt) {
		this.isPoisonGas = isPoisonGas;
		//中毒的次数是5次
		poisonGasTime = 5;
		//设置毒气伤害
		this.poisonGasHurt = poisonGasHurt;
	}

	/**当前怪物是否中毒爆炸**/
	public boolean isPoisonExplode() {
		return isPoisonExplode;
	}

	/**当前怪物是否减速**/
	public boolean isRetard() {
		return isRetard;
	}

	/**设置当前怪物是否减速**/
	public void setRetard(boolean isRetard, int retardTime) {
		// Doubles the frame time from the base data while slowed, and restores it from the data
		// when cleared.
		this.isRetard = isRetard;
		this.retardTime = retardTime;
		if(isRetard){//是否减速
			ActorData actorData = 
				TribeTDActivity.getMonterData(this.getType());
			setCurrFrameSpeed(actorData.getCurrFrameSpeedValue() * 2);
		}
		else{
			ActorData actorData = TribeTDActivity.getMonterData(this.getType());
			setCurrFrameSpeed(actorData.getCurrFrameSpeedValue());
		}
	}

	/**当前怪物的物理防御力**/
	public int getPhysicalDefenseValue() {
		return physicalDefenseValue;
	}

	/**设置当前怪物的物理防御力**/
	public void setPhysicalDefenseValue(int physicalDefenseValue) {
		this.physicalDefenseValue = physicalDefenseValue;
	}

	/**当前怪物的魔法防御力**/
	public int getMagicDefenseValue() {
		return magicDefenseValue;
	}

	/**设置当前怪物的魔法防御力**/
	public void setMagicDefenseValue(int magicDefenseValue) {
		this.magicDefenseValue = magicDefenseValue;
	}

	/**是否攻击miss**/
	public boolean isMiss() {
		return isMiss;
	}

	/**设置miss**/
	public void setMiss(boolean isMiss) {
		// The pop-up animation restarts only when the flag was off, so repeated misses do not
		// restart it.
		if(!this.isMiss){
			tipScaleValue = 0.2f;
			tipTime = 0;
		}
		this.isMiss = isMiss;
	}

	/**是否击中敌人**/
	public boolean isBlow() {
		return isBlow;
	}

	/**设置击中敌人**/
	public void setBlow(boolean isBlow) {
		if(!this.isBlow){
			tipScaleValue = 0.2f;
			tipTime = 0;
		}
		this.isBlow = isBlow;
	}

	/**是否是boss**/
	public boolean isBoss() {
		return isBoss;
	}

	/**设置是否是boss**/
	public void setBoss(boolean isBoss) {
		this.isBoss = isBoss;
	}

	/**得到怪物的行走路径**/
	public int[][] getPath() {
		return path;
	}

	/**设置怪物的行走路径**/
	public void setPath(int[][] path) {
		this.path = path;
	}

	/**获取怪物的走格次数**/
	public float getSpanCount() {
		return spanCount;
	}

	/**设置怪物的走格次数**/
	public void setSpanCount(float spanCount) {
		this.spanCount = spanCount;
	}

	/**得到此怪物的移动状态**/
	public int getMoveStatus() {
		return moveStatus;
	}

	/**设置怪物的移动状态**/
	public void setMoveStatus(int moveStatus) {
		this.moveStatus = moveStatus;
	}

	/**当前怪物是否减少防御**/
	public boolean isMinusDefense() {
		return isMinusDefense;
	}

	/**设置怪物是否减少防御**/
	public void setMinusDefense(boolean isMinusDefense, int minusDefenseValue) {
		// Defence drops only when the flag is currently off, so repeated applications do not
		// stack.
		if(!this.isMinusDefense){
			this.setPhysicalDefenseValue(this.getPhysicalDefenseValue() - minusDefenseValue);
		}
		this.isMinusDefense = isMinusDefense;
	}

	/**得到怪物的伤害**/
	public int getHarmValue() {
		return harmValue;
	}

	/**设置怪物的伤害**/
	public void setHarmValue(int harmValue) {
		this.harmValue = harmValue;
	}

	/**怪物是否在混乱**/
	public boolean isDisorder() {
		return isDisorder;
	}

	/**设置怪物是否是混乱**/
	public void setDisorder(boolean isDisorder) {
		// Enabling always restarts the 5-tick countdown used in checkAddHurt.
		this.isDisorder = isDisorder;
		if(isDisorder)
			DisorderTime = 5;
	}
	/**怪物是否在爆炸**/
	public boolean isExplode() {
		return isExplode;
	}

	/**设置怪物是否爆炸**/
	public void setExplode(boolean isExplode) {
		this.isExplode = isExplode;
	}

	/**得到怪物的爆炸伤害**/
	public int getExplodeHurt() {
		return explodeHurt;
	}

	/**设置怪物爆炸的伤害**/
	public void setExplodeHurt(int explodeHurt) {
		this.explodeHurt = explodeHurt;
	}

	/**怪物是否正在治愈**/
	public boolean isHeal() {
		return isHeal;
	}

	/**设置怪物是否治愈**/
	public void setHeal(boolean isHeal) {
		// Reapplying a heal refreshes it to 5 ticks.
		this.isHeal = isHeal;
		if(isHeal)
			healTime = 5;
	}

	/**怪物是否在攻击力得到加强**/
	public boolean isPlusAttack() {
		return isPlusAttack;
	}

	/**设置怪物攻击力得到加强**/
	public void setPlusAttack(boolean isPlusAttack) {
		// true adds 5 to both bounds and false removes 5, so calls must alternate; the skill and
		// expiry code keep that pairing.
		this.isPlusAttack = isPlusAttack;
		if(isPlusAttack){
			this.setMinAttackValue(this.getMinAttackValue() + 5);
			this.setMaxAttackValue(this.getMaxAttackValue() + 5);
			plusAttackTime = 5;
		}
		else{
			this.setMinAttackValue(this.getMinAttackValue() - 5);
			this.setMaxAttackValue(this.getMaxAttackValue() - 5);
		}
	}

	/**怪物是否在得到防御力的提升**/
	public boolean isPlusDefense() {
		return isPlusDefense;
	}

	/**当前设置怪物是否能够获得防御力的提升**/
	public void setPlusDefense(boolean isPlusDefense) {
		// true adds 3 to both defences and false removes 3, so calls must alternate the same way.
		this.isPlusDefense = isPlusDefense;
		if(isPlusDefense){
			this.setPhysicalDefenseValue(this.getPhysicalDefenseValue() + 3);
			this.setMagicDefenseValue(this.getMagicDefenseValue() + 3);
			plusDefenseTime = 5;
		}
		else{
			this.setPhysicalDefenseValue(this.getPhysicalDefenseValue() - 3);
			this.setMagicDefenseValue(this.getMagicDefenseValue() - 3);
		}
	}

	/**通过的点的集合**/
	public List<int[]> getVisitList() {
		// Entries are {row, col}, in the order the cells were entered.
		return visitList;
	}

	/**设置通过的点的集合**/
	public void setVisitList(List<int[]> visitList) {
		this.visitList = visitList;
	}
	
}
