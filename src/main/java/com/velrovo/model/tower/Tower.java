/*
 * Tower is an abstract sprite placed on a map cell of 72 by 54 pixels. While being built, it draws
 * a progress bar; after that it animates the frames for its type and level, and it can be frozen
 * or trapped until the player taps it free. setLevel loads stats from TowerData and frames from
 * BitmapManager, plays upgrade sounds and records achievements, so setType and setLevel must run
 * before building ends. checkUseSpecialSkill recomputes attack and range bonuses from nearby type
 * 5 towers, and the attack and range getters apply them. Subclasses supply attack and may override
 * checkFindMonter, which TowerCheckThread calls repeatedly.
 */
package com.velrovo.model.tower;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.SaveUtil;
import com.velrovo.data.TowerData;
import com.velrovo.model.Sprite;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.view.GameView;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Tower extends Sprite {
	
	
	private int row = 0;//平面地图的行列
	private int col = 0;
	private float x = 0;//绘制的位置，与平面地图的行列相映射
	private float y = 0;
	
	private int type = 0;
	private int level = 0;
	private int maxLevel = 4;//the maxLevel this tower can be built
	
	private String name = null;
	private String introduction = null;
	private int attackRangeValue = 0;
	private int explodeRangeValue = 0;
	private int minAttackValue = 0;
	private int maxAttackValue = 0;
	private int attackSpeedValue;
	private int buildPriceValue = 0;
	private boolean isAttackFly = false;
	
	protected int attackValue;
	
	/**
	 * Frames for the current type and level; towerBitmapsLength counts only the non-null entries
	 * and is the modulus used by nextFrame.
	 */
	protected Bitmap[] towerBitmaps = null;
	protected int towerBitmapsLength = 0;
	protected int towerCurrentFrame = 0;
	
	protected Bitmap[] towerActorBitmaps = null;
	protected int towerActorBitmapsLength = 0;
	protected int towerActorCurrentFrame = 0;
	
	private int bitmapWidth = 0;
	private int bitmapHeight = 0;
	
	private boolean isAttack = false;
	
	/**
	 * Direction codes stored in attackDir, which defaults to left.
	 */
	public final int ATTACK_TO_BOTTOM = 0;
	public final int ATTACK_TO_LEFT = 1;
	public final int ATTACK_TO_RIGHT = 2;
	public final int ATTACK_TO_TOP = 3;
	protected int attackDir = ATTACK_TO_LEFT;
	
	protected boolean isBuilding = true;//是否处于建造状态
	protected float buildingProgress = 0;//建造进度
	
	/**
	 * Neighbour offsets as {column delta, row delta}: index 0 is the cell to the right, 1 above, 2
	 * to the left and 3 below, so index times 90 gives a side's angle.
	 */
	int[][] sequence = new int[][] { { 1, 0 }, { 0, -1 }, { -1, 0 }, { 0, 1 } };
	
	protected int frameTime = 0;
	protected boolean isDown = false;
	
	protected GameView father;
	
	/**
	 * Only stores the cell and plays sound 11; type and level are set afterwards through setType
	 * and setLevel.
	 */
	public Tower(GameView father,int row,int col)
	{
		this.father = father;
		setRow(row);
		setCol(col);
		
		father.father.getGameSoundManager().playGameSound(11);
	}
	
	@Override
	public void drawSelf(Canvas canvas, float offX, float offY, Paint paint) {
	
		if (isBuilding)
		{
			// Centres the bitmap horizontally in the cell, e.g. col 3 with width 60 gives 216 + 6
			// = 222; the next line bottom-aligns it to the cell and adds tempY.
			setX(col * 72 + (72 - BitmapManager.towerBuildingBitmaps[0].getWidth()) / 2 );
			setY(row * 54 + (54 - BitmapManager.towerBuildingBitmaps[0].getHeight()) + tempY);
			canvas.drawBitmap(BitmapManager.towerBuildingBitmaps[getType()], getX() + offX, getY() + offY, paint);
			
			// Undoes the centring offset to get back to the cell's left edge, so the 52 px bar
			// with a 10 px inset on each side spans the 72 px cell.
			float sX = getX() + (BitmapManager.towerBuildingBitmaps[0].getWidth() - 72)/2;
			
			float progressLeft = sX + offX + 10;
			float progressTop = getY() - 10 + offY;
			float progressWidth = 52;
			float progressHeight = 5;
			Paint sp = new Paint();
			sp.setColor(Color.YELLOW);
			// The fill width is proportional to progress, e.g. 48 gives 52 * 48 / 100 = 24.96 px;
			// the black outline is drawn over it at full width.
			canvas.drawRect(progressLeft, progressTop, progressLeft + progressWidth * buildingProgress / 100, progressTop + progressHeight, sp);
			sp.setColor(Color.BLACK);
			sp.setStyle(Paint.Style.STROKE);
			canvas.drawRect(progressLeft, progressTop, progressLeft + progressWidth, progressTop + progressHeight, sp);
			sp.setStyle(Paint.Style.FILL);
			
			// Progress grows by 8 per draw, so building ends on the 13th draw (12 * 8 = 96, 13 * 8
			// = 104).
			buildingProgress += 8;
			if (buildingProgress >= 100)
			{
				isBuilding = false;
				
				//建造塔声音
				int soundId = 12 + getType() * 5 + new Random().nextInt(3);
				father.father.getGameSoundManager().playGameSound(soundId);
				
				setX(col * 72 + (72 - getTowerBitmaps()[0].getWidth()) / 2 );
				setY(row * 54 + 54 - getTowerBitmaps()[0].getHeight() + tempY);
			}
			sp.setColor(Color.BLACK);
		}
		else
			canvas.drawBitmap(towerBitmaps[towerCurrentFrame], getX() + offX, getY() + offY, paint);// 绘炮身;
		
		//get the new rect
		int sX = getCol() * 72 + (int)offX + (int)(father.scalePointX * (1-father.getRate())/father.getRate());
		int sY = getRow() * 54 + (int)offY + (int)(father.scalePointY * (1-father.getRate())/father.getRate());
		int eX = sX + 72;
		int eY = sY + 54;
		getRect().set((int)(sX * father.getRate()),(int)(sY * father.getRate()),(int)(eX * father.getRate()),(int)(eY * father.getRate()));
	}
	
	/**
	 * Frozen, trapped or building towers hold their frame. An attacking tower cycles both frame
	 * sets, and the length checks avoid a modulo by zero; an idle tower snaps back to frame 0.
	 */
	@Override
	public void nextFrame()
	{
		if (isFrozen() || isTrapped() || isBuilding)
			return;
		
		if (isAttack())
		{
			if (getTowerBitmapsLength() > 0)
				towerCurrentFrame = (towerCurrentFrame + 1) % getTowerBitmapsLength();
			if (getTowerActorBitmapsLength() > 0)
				towerActorCurrentFrame = (towerActorCurrentFrame + 1) % getTowerActorBitmapsLength();
		}
		else
		{
			towerCurrentFrame = 0;
			towerActorCurrentFrame = 0;
		}
	}

	/**
	 * Pending tap effects; a CopyOnWriteArrayList lets each effect remove itself from inside
	 * drawHurt's for-each loop, because that iterator works on a snapshot.
	 */
	private CopyOnWriteArrayList<FrozenUnLock> frozenUnLocks = new CopyOnWriteArrayList<Tower.FrozenUnLock>();
	private boolean isFrozen = false;
	/**
	 * Taps still needed to break the freeze; setFrozen(true) resets it to 10.
	 */
	private int attackFrozenCount = 10;
	/**
	 * Effect spawned by each tap on a frozen tower. It starts centred on the tower bitmap, then on
	 * each draw grows by 0.2 around its own centre and rises 10 px, and it removes itself once the
	 * scale reaches 1.
	 */
	private class FrozenUnLock
	{
		private float scale = 0;
		private float x,y;
		private FrozenUnLock()
		{
			scale = 0;
			x = getX() + (bitmapWidth - BitmapManager.monterSkillBitmap[5][1].getWidth()) / 2;
			y = getY() + (bitmapHeight - BitmapManager.monterSkillBitmap[5][1].getHeight()) / 2;
		}
		void drawSelf(Canvas canvas, float offX, float offY)
		{
			canvas.save();
			scale += 0.2f;
			y -= 10;
			canvas.scale(scale, scale, x + BitmapManager.monterSkillBitmap[5][1].getWidth()/2 + offX, y + BitmapManager.monterSkillBitmap[5][1].getHeight()/2 + offY);
			canvas.drawBitmap(BitmapManager.monterSkillBitmap[5][1], x + offX, y + offY, null);
			if (scale >= 1)
				frozenUnLocks.remove(this);
			canvas.restore();
		}
	}
	private CopyOnWriteArrayList<TrappedUnLock> trappedUnLocks = new CopyOnWriteArrayList<Tower.TrappedUnLock>();
	private boolean isTrapped = false;
	private int attackTrappedCount = 10;
	/**
	 * Effect spawned by each tap on a trapped tower: it fades by 25 alpha per draw and is removed
	 * once alpha is at or below 100, i.e. drawn at 255, 230, 205, 180, 155, 130 and 105, so seven
	 * draws.
	 */
	private class TrappedUnLock
	{
		private float x,y;
		private int alpha = 255;
		private TrappedUnLock()
		{
			alpha = 255;
			x = getX() + (bitmapWidth - BitmapManager.monterSkillBitmap[6][1].getWidth()) / 2;
			y = getY() + (bitmapHeight - BitmapManager.monterSkillBitmap[6][1].getHeight());
		}
		void drawSelf(Canvas canvas, float offX, float offY)
		{
			canvas.save();
			Paint paint = new Paint();
			paint.setAlpha(alpha);
			canvas.drawBitmap(BitmapManager.monterSkillBitmap[6][1], x + offX, y + offY,paint);
			alpha-=25;
			if (alpha <= 100)
				trappedUnLocks.remove(this);
			canvas.restore();
		}
	}

	/**
	 * Draws with a fresh Paint. It lays the frozen or trapped overlay centred on and
	 * bottom-aligned to the tower bitmap, using the size that setLevel stored, then advances every
	 * pending tap effect.
	 */
	public void drawHurt(Canvas canvas, float offX, float offY, Paint paint) {
		paint = new Paint();
		
		//特殊技能动画
		//如果冰冻，画冰冻效果
		if (isFrozen()){
			float x = getX() + (getBitmapWidth() - BitmapManager.monterSkillBitmap[5][0].getWidth()) / 2;
			float y = getY() + getBitmapHeight() - BitmapManager.monterSkillBitmap[5][0].getHeight();
			canvas.drawBitmap(BitmapManager.monterSkillBitmap[5][0], x + offX, y + offY, paint);
		}
		for (FrozenUnLock frozenUnLock : frozenUnLocks)
			frozenUnLock.drawSelf(canvas, offX, offY);
		
		if (isTrapped()){
			float x = getX() + (getBitmapWidth() - BitmapManager.monterSkillBitmap[6][0].getWidth()) / 2;
			float y = getY() + getBitmapHeight() - BitmapManager.monterSkillBitmap[6][0].getHeight();
			canvas.drawBitmap(BitmapManager.monterSkillBitmap[6][0], x + offX, y + offY, paint);
		}
		for (TrappedUnLock trappedUnLock : trappedUnLocks)
			trappedUnLock.drawSelf(canvas, offX, offY);
		
	}
	/**
	 * Returns true only for a full tap on a built tower that is neither frozen nor trapped, with
	 * both the press and the release inside the rectangle. While the tower is frozen or trapped,
	 * each press inside it instead plays sound 4, spends one tap and spawns an effect, and the
	 * method returns false.
	 */
	public boolean myTouchEvent(MotionEvent e, int keyX, int keyY) {
		if (!isFrozen() && !isTrapped()) {
			if (!isBuilding) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					if (getRect().contains(keyX, keyY)) {
						isDown = true;
					}
				}else if (e.getAction() == MotionEvent.ACTION_UP && isDown) {
					isDown = false;
					if (getRect().contains(keyX, keyY)) {
						return true;
					}
				}
			}
		} else{
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (getRect().contains(keyX, keyY)) {
					// Freezing is checked first, so a tower that is both frozen and trapped has
					// its freeze broken before taps start counting against the trap.
					if (isFrozen()) {
						//塔冰冻点击声音
						father.father.getGameSoundManager().playGameSound(4);
						attackFrozenCount--;
						frozenUnLocks.add(new FrozenUnLock());
						if (attackFrozenCount <= 0) 
							setFrozen(false);
					}else if (isTrapped()) {
						//塔陷阱点击声音
						father.father.getGameSoundManager().playGameSound(4);
						attackTrappedCount--;
						trappedUnLocks.add(new TrappedUnLock());
						if (attackTrappedCount <= 0) 
							setTrapped(false);
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Vertical offset added to every y placement; setType sets it to 0 for types 0 to 3.
	 */
	protected float tempY = 0;
	/**
	 * Empty by default; TowerCheckThread calls it on every tower each cycle.
	 */
	public void checkFindMonter()
	{}
	
	public abstract void attack();
	/**
	 * Counts the four orthogonal neighbours that lie inside the map and whose currNotIn value is
	 * not -1, returning {count, angle}. For example, only the cell above open gives {1, 90}.
	 */
	private int[] getLandTypeAndDegress()
	{
		int[] attr = new int[2];
		int landType;
		boolean[] isOpen = new boolean[sequence.length];
		int openCount = 0;
		for (int i = 0; i < sequence.length; i++)
		{
			isOpen[i] = false;
			if (getRow() + sequence[i][1] >= 0
					&& getRow() + sequence[i][1] <= father.getMapRows() - 1
					&& getCol() + sequence[i][0] >= 0
					&& getCol() + sequence[i][0] <= father.getMapCols() - 1
					&& father.currNotIn[getRow()
							+ sequence[i][1]][getCol() + sequence[i][0]] != -1)
			{
				isOpen[i] = true;
				openCount++;
			}
		}
		landType = openCount;
		attr[0] = landType;
		switch (landType)
		{
			case 1 :
				for (int i = 0; i < isOpen.length; i++)
				{
					if (isOpen[i])
					{
						attr[1] = i * 90;
					}
				}
				break;
			// Two adjacent open sides map to one angle per pair; opposite pairs (0 with 2, or 1
			// with 3) match no branch and keep angle 0.
			case 2 :
				if (isOpen[0] && isOpen[1])
				{
					attr[1] = 90;
				}
				else if (isOpen[1] && isOpen[2])
				{
					attr[1] = 180;
				}
				else if (isOpen[2] && isOpen[3])
				{
					attr[1] = 270;
				}
				else if (isOpen[3] && isOpen[0])
				{
					attr[1] = 0;
				}
				break;
			// With three open sides the angle points at the one closed side, taking index times
			// 90.
			case 3 :
				for (int i = 0; i < isOpen.length; i++)
				{
					if (!isOpen[i])
					{
						attr[1] = i * 90;
					}
				}
				break;
			default : {
				attr[1] = 0;
			}
				break;
		}
		return attr;
	}
	
	public int getLevel() {
		return level;
	}

	/**
	 * Level 0 plays no sound. Levels 1 and 2 pick one of the type's three random sounds, and
	 * levels 3 and 4 use fixed slots, e.g. type 2 at level 3 gives 12 + 10 + 3 = 25.
	 */
	public void setLevel(int level) {
		this.level = level;
		
		if (level != 0)
		{
			int soundId;
			switch (level)
			{
				case 1:
				case 2:
					//升级塔声音
					soundId = 12 + getType() * 5 + new Random().nextInt(3);
					father.father.getGameSoundManager().playGameSound(soundId);
					break;
				case 3:
					soundId = 12 + getType() * 5 + 3;
					father.father.getGameSoundManager().playGameSound(soundId);
					break;
				case 4:
					soundId = 12 + getType() * 5 + 4;
					father.father.getGameSoundManager().playGameSound(soundId);
					break;
			}
		}
		//升级至等级3，保存到成就中
		if (level == 2)
		{
			// Level 2 marks this type's achievement flag and saves it. The loop walks the flags
			// only while they stay true, so reaching i == 3 means types 0 to 3 are all set; flags
			// {T, T, F, T} stop at i = 2 and award nothing.
			father.father.getTowerBuildTo3()[getType()] = true;
			SaveUtil.saveAchievement(father.father);
			for (int i = 0; i < father.father.getTowerBuildTo3().length && father.father.getTowerBuildTo3()[i]; i++)
			{
				if (i == 3){
					father.father.doAchievementPoint(5);
				}
			}
		}
		
		//update soldierTower soldiers
		if (getType() == 1)
		{
			// Assumes every type 1 tower is a SoldierTower; its soldiers are re-initialised for
			// the new level.
			SoldierTower soldierTower = (SoldierTower)this;
			for (Soldier soldier : soldierTower.getSoldiers())
			{
				soldier.initData(soldierTower.getLevel());
			}
		}
		
		// Replaces all base stats with the table values for this type and level; the bonus levels
		// are applied later by the getters.
		TowerData towerData = TribeTDActivity.getTowerData(getType(), level);
		setName(towerData.getName());
		setIntroduction(towerData.getIntroduction());
		setCurrFrameSpeed(towerData.getCurrFrameSpeedValue());
		setMinAttackValue(towerData.getMinAttackValue());
		setMaxAttackValue(towerData.getMaxAttackValue());
		setAttackSpeedValue(towerData.getAttackSpeedValue());
		setAttackRangeValue(towerData.getAttackRangeValue());
		setExplodeRangeValue(towerData.getExplodeRangeValue());
		setBuildPriceValue(towerData.getBuildPriceValue());
		setAttackFly(towerData.isAttackFly());
		towerBitmapsLength = 0;
		towerBitmaps = BitmapManager.towerBitmaps[getType()][level];
		// Position and bitmap size are refreshed only when frame 0 exists; otherwise the previous
		// values stay. Actor frames are counted either way.
		if (towerBitmaps[0] != null)
		{
			for (int i = 0; i < towerBitmaps.length; i++)
			{
				if (towerBitmaps[i] != null)
					towerBitmapsLength++;
			}
			setBitmapWidth(towerBitmaps[0].getWidth());
			setBitmapHeight(towerBitmaps[0].getHeight());
			
			setX(col * 72 + (72 - getTowerBitmaps()[0].getWidth()) / 2 );
			setY(row * 54 + 54 - getTowerBitmaps()[0].getHeight() + tempY);
		}
		
		towerActorBitmapsLength = 0;
		towerActorBitmaps = BitmapManager.towerActorBitmaps[getType()][level];
		for (int j = 0; j < towerActorBitmaps.length; j++) {
			if (towerActorBitmaps[j] != null) {
				towerActorBitmapsLength++;
			}
		}
	}

	@Override
	public int getRow() {
		return row;
	}

	@Override
	public void setRow(int row) {
		this.row = row;
	}

	@Override
	public int getCol() {
		return col;
	}

	@Override
	public void setCol(int col) {
		this.col = col;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	public Bitmap[] getTowerBitmaps() {
		return towerBitmaps;
	}

	public void setTowerBitmaps(Bitmap[] towerBitmaps) {
		this.towerBitmaps = towerBitmaps;
	}

	public int getTowerBitmapsLength() {
		return towerBitmapsLength;
	}
	
	public boolean isAttack() {
		return isAttack;
	}

	public void setAttack(boolean isAttack) {
		this.isAttack = isAttack;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
		// All four listed types set tempY to 0; any other type leaves it unchanged.
		switch (getType()) {
			case 0 :
			{
				tempY = 0;
			}
				break;
			case 1 :
			{
				tempY = 0;
			}
				break;
			case 2 :
			{
				tempY = 0;
			}
				break;
			case 3 :
			{
				tempY = 0;
			}
			break;
		}
	}

	@Override
	public void checkUseSpecialSkill() {
		super.checkUseSpecialSkill();
		
		//技能2顿珠
		setAddAttackLevel(0);
		for (Tower tower : father.getTowers()) {
			if (tower.getType() == 5 && tower.getLevel() == 3 &&
					getType() != 5 && tower.skillLevel[1] > getAddAttackLevel()) {
				double dx = Math.abs(getCol() * 72 - tower.getCol() * 72);
				double dy = Math.abs(getRow() * 54 - tower.getRow() * 54);
				double distance = Math.sqrt(dx * dx + dy * dy);
				if (distance <= tower.getAttackRangeValue()) {
					setAddAttackLevel(tower.skillLevel[1]);
					break;
				} else {
					setAddAttackLevel(0);
				}
			} else {
				setAddAttackLevel(0);
			}
		}
		
		//技能1顿珠
		setAddRangeLevel(0);
		for (Tower tower : father.getTowers()) {
			if (tower.getType() == 5 && tower.getLevel() == 4 &&
					getType() != 5 && tower.skillLevel[0] > getAddRangeLevel()) {
				double dx = Math.abs(getCol() * 72 - tower.getCol() * 72);
				double dy = Math.abs(getRow() * 54 - tower.getRow() * 54);
				double distance = Math.sqrt(dx * dx + dy * dy);
				if (distance <= tower.getAttackRangeValue() && tower.skillLevel[0] > getAddRangeLevel()) {
					setAddRangeLevel(tower.skillLevel[0]);
					break;
				} else {
					setAddRangeLevel(0);
				}
			} else {
				setAddRangeLevel(0);
			}
		}
	}
	
	public int getTowerActorBitmapsLength() {
		return towerActorBitmapsLength;
	}

	public Bitmap[] getTowerActorBitmaps() {
		return towerActorBitmaps;
	}

	public void setTowerActorBitmaps(Bitmap[] towerActorBitmaps) {
		this.towerActorBitmaps = towerActorBitmaps;
	}

	public int addAttackLevel = 0;
	/**
	 * Each attack bonus level adds 10% of the base, truncated, e.g. base 45 at level 2 gives 45 +
	 * 9 = 54; getMaxAttackValue works the same way.
	 */
	public int getMinAttackValue() {
		return minAttackValue + (int)(minAttackValue * 10f * getAddAttackLevel() / 100f);
	}

	public void setMinAttackValue(int minAttackValue) {
		this.minAttackValue = minAttackValue;
	}

	public int getMaxAttackValue() {
		return maxAttackValue + (int)(maxAttackValue * 10f * getAddAttackLevel() / 100f);
	}
	
	public void setMaxAttackValue(int maxAttackValue) {
		this.maxAttackValue = maxAttackValue;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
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

	public int getAttackDir() {
		return attackDir;
	}

	public void setAttackDir(int attackDir) {
		this.attackDir = attackDir;
	}

	public int getAttackSpeedValue() {
		return attackSpeedValue;
	}

	public void setAttackSpeedValue(int attackSpeedValue) {
		this.attackSpeedValue = attackSpeedValue;
	}

	public int addRangeLevel = 0;
	/**
	 * Each range bonus level adds 5% of the base, e.g. 200 at level 3 gives 200 + 30 = 230.
	 */
	public int getAttackRangeValue() {
		return attackRangeValue + (int)(attackRangeValue * 5f * getAddRangeLevel() / 100f);
	}

	public void setAttackRangeValue(int attackRangeValue) {
		this.attackRangeValue = attackRangeValue;
	}

	public int getBuildPriceValue() {
		return buildPriceValue;
	}

	public void setBuildPriceValue(int buildPriceValue) {
		this.buildPriceValue = buildPriceValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isAttackFly() {
		return isAttackFly;
	}

	public void setAttackFly(boolean isAttackFly) {
		this.isAttackFly = isAttackFly;
	}

	public int getAttackValue() {
		return attackValue;
	}

	public void setAttackValue(int attackValue) {
		this.attackValue = attackValue;
	}

	public boolean isFrozen() {
		return isFrozen;
	}

	/**
	 * Entering a freeze resets the required taps to 10; clearing it leaves the counter as it is.
	 * setTrapped follows the same rule.
	 */
	public void setFrozen(boolean isFrozen) {
		this.isFrozen = isFrozen;
		if (isFrozen)
			attackFrozenCount = 10;
	}

	public boolean isTrapped() {
		return isTrapped;
	}

	public void setTrapped(boolean isTrapped) {
		this.isTrapped = isTrapped;
		if (isTrapped)
			attackTrappedCount = 10;
	}

	/**
	 * The compound assignment narrows back to int, so fractions are truncated: 10 plus 2.7 stores
	 * 12. The wood and population adders behave the same.
	 */
	public void addWholeBuildMoney(float buildMoney) {
		wholeBuildMoney += buildMoney;
	}

	public void addWholeBuildWood(float buildWood) {
		wholeBuildWood += buildWood;
	}

	public void addWholeBuildPopulation(float buildPopulation) {
		wholeBuildPopulation += buildPopulation;
	}

	public int getFrameTime() {
		return frameTime;
	}

	public void setFrameTime(int frameTime) {
		this.frameTime = frameTime;
	}

	public int getWholeBuildMoney() {
		return wholeBuildMoney;
	}

	public void setWholeBuildMoney(int wholeBuildMoney) {
		this.wholeBuildMoney = wholeBuildMoney;
	}

	public int getWholeBuildWood() {
		return wholeBuildWood;
	}

	public void setWholeBuildWood(int wholeBuildWood) {
		this.wholeBuildWood = wholeBuildWood;
	}

	public int getWholeBuildPopulation() {
		return wholeBuildPopulation;
	}

	public void setWholeBuildPopulation(int wholeBuildPopulation) {
		this.wholeBuildPopulation = wholeBuildPopulation;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getExplodeRangeValue() {
		return explodeRangeValue;
	}

	public void setExplodeRangeValue(int explodeRangeValue) {
		this.explodeRangeValue = explodeRangeValue;
	}
	public int wholeBuildMoney = 0;
	public int wholeBuildWood = 0;
	public int wholeBuildPopulation = 0;
	
	/**
	 * checkUseSpecialSkill reads skillLevel on type 5 towers: index 1 as the attack bonus and
	 * index 0 as the range bonus.
	 */
	public int[] skillLevel = new int[3];
	public int getAddAttackLevel() {
		return addAttackLevel;
	}

	public void setAddAttackLevel(int addAttackLevel) {
		this.addAttackLevel = addAttackLevel;
	}

	public int getAddRangeLevel() {
		return addRangeLevel;
	}

	public void setAddRangeLevel(int addRangeLevel) {
		this.addRangeLevel = addRangeLevel;
	}
}
