/*
 * Runs a tower covering two by two cells that shoots CityBullets from two alternating barrels. On
 * every fifth checkUseSpecialSkill call, it adds gold and wood to the game and queues a floating
 * text sprite showing the gain. Targeting, barrel facing and attack pacing run through
 * checkFindMonter, nextFrame and attack, with distances measured from the center of the four
 * cells. drawSelf draws the barrels and sprites, and also refreshes the tower's tap rectangle to
 * match the current zoom.
 */
package com.velrovo.model.tower;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.velrovo.model.bullet.CityBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class CityTower extends Tower {
	public float[][] skillUpdateMoney = {{100,2f},{100,1.5f},{100,1.5f},{100,2f}};
	public int[] skillLevel = {1,1,1,1};//默认是1级
	/**
	 * Counts checkUseSpecialSkill calls between resource payouts, from 0 to 4.
	 */
	private int getResourceTime = 0;
	private float actor1X = 0,actor1Y = 0;//副炮的坐标
	private float actor2X = 0,actor2Y = 0;//主炮的坐标
	private int actorIndex = 0;//用于主副炮切换
	Monter attackMonter;//攻击目标
	public CityTower(GameView father,int row,int col){
		super(father,row,col);
		//给塔标号码，这个塔可以在窗口显示塔图片
		setType(6);
		//塔不建造中
		isBuilding = false;
		//顶到1级塔
		setLevel(0);
		//塔占两格，坐标向左上偏移一格
		setX(col * 72 - 72);
		setY(row * 54 - 54);
		// Barrel positions are set once, after setX/setY so they use the shifted origin: 20 px
		// left and 2 px right of the bitmap center, both 2 px below the top.
		actor1X = getX() + towerBitmaps[towerCurrentFrame].getWidth()/2 - 20;
		actor1Y =  getY() + 2;
		actor2X = getX() + towerBitmaps[towerCurrentFrame].getWidth()/2 + 2;
		actor2Y = getY() + 2;
		//启动动画
		startAnimation();
	}
	//绘制自身
	@Override
	public void drawSelf(Canvas canvas, float offsetX, float offsetY,Paint paint) {
		super.drawSelf(canvas, offsetX, offsetY,paint);
		//设置主副炮绘制位置
		switch(actorIndex){
		case 0:
			canvas.save();
			if(attackDir == ATTACK_TO_LEFT){
				canvas.scale(-1, 1, actor1X + offsetX + towerActorBitmaps[0].getWidth()/2, actor1Y + offsetY + towerActorBitmaps[0].getHeight()/2);
			}
			canvas.drawBitmap(towerActorBitmaps[towerActorCurrentFrame],actor1X + offsetX,actor1Y + offsetY,paint);
			canvas.restore();
			
			canvas.save();
					if(attackDir == ATTACK_TO_LEFT){
						canvas.scale(-1, 1, actor2X + offsetX + towerActorBitmaps[0].getWidth()/2, actor2Y + offsetY + towerActorBitmaps[0].getHeight()/2);
					}
			canvas.drawBitmap(towerActorBitmaps[0],actor2X + offsetX,actor2Y + offsetY,paint);
			canvas.restore();
			break;
		case 1:
			canvas.save();
			if(attackDir == ATTACK_TO_LEFT){
				canvas.scale(-1, 1, actor1X + offsetX + towerActorBitmaps[0].getWidth()/2, actor1Y + offsetY + towerActorBitmaps[0].getHeight()/2);
			}
			canvas.drawBitmap(towerActorBitmaps[0],actor1X + offsetX,actor1Y + offsetY,paint);
			canvas.restore();
			
			canvas.save();
			if(attackDir == ATTACK_TO_LEFT){
				canvas.scale(-1, 1, actor2X + offsetX + towerActorBitmaps[0].getWidth()/2, actor2Y + offsetY + towerActorBitmaps[0].getHeight()/2);
			}
			canvas.drawBitmap(towerActorBitmaps[towerActorCurrentFrame],actor2X + offsetX,actor2Y + offsetY,paint);
			canvas.restore();
			break;
		}
		//绘制资源提示
		for(ResourceSprite resourceSprite:resourceSprites){
			resourceSprite.drawSelf(canvas, offsetX, offsetY,paint);
		}
		//更新塔的点击区域
		int mergeLeft = (int)getX() + (int)offsetX + (int)(father.scalePointX * (1 - father.getRate()) / father.getRate());
		int mergeTop = (int)getY() + (int)offsetY + (int)(father.scalePointY * (1 - father.getRate()) / father.getRate());
		// 144 by 108 is the two-by-two cell footprint before zoom.
		int mergeRight = mergeLeft + 144;
		int mergeBottom = mergeTop + 108;
		getRect().set((int)(mergeLeft * father.getRate()), (int)(mergeTop * father.getRate()), (int)(mergeRight * father.getRate()), (int)(mergeBottom*father.getRate()));
	}
	//进行下一帧绘制
	@Override
	public void nextFrame() {
		// At frame 0 the attack wait drops by 150 per call, and the animation resumes once it
		// reaches 0.
		if(towerActorCurrentFrame == 0 && getFrameTime() > 0){
			//攻击间隔等待中
			setFrameTime(getFrameTime() - 150);
			if(getFrameTime() > 0){
				return;
			}
		}
		super.nextFrame();
		if(towerActorCurrentFrame == getTowerActorBitmapsLength() - 1){
			//动画播放到最后一帧时攻击
			attack();
			// The wait is the attack period minus the animation's own duration, so one full cycle
			// spans getAttackSpeedValue.
			setFrameTime(getAttackSpeedValue() - getTowerActorBitmapsLength() * getCurrFrameSpeed());//重设计时
		}
	}
	//攻击
	@Override
	public void attack() {
		if(father.getMonters().indexOf(attackMonter) != -1){
			//要攻击的怪物还在
			//主角的帧设置为0
			towerActorCurrentFrame = 0;
		}
		// Rolls attackValue in min..max inclusive before the bullet is created.
		attackValue = (new Random().nextInt(getMaxAttackValue() - getMinAttackValue() + 1) + getMinAttackValue());
		father.getBullets().add(new CityBullet(father,this,attackMonter,actorIndex,attackDir));
		actorIndex = (actorIndex + 1)%2;
		father.father.getGameSoundManager().playGameSound(33);
	}
	@Override
	public void checkFindMonter(){
		super.checkFindMonter();
		if(!isAttack()){
			//如果没有怪物在范围内，找一个范围内的怪物，再再范围内的寻找过程中找最小的那个
			//默认数值
			double minNum = getAttackRangeValue();
			// The nearest live, reachable monster within range wins; minNum starts at the range,
			// so farther ones are never taken.
			for(Monter mon:father.getMonters()){
				if(!isAttackFly()){
					//塔不能攻击飞空中怪物
					if(mon.isFly()){
						//跳过空中怪物
						continue;
					}
				}
				//两两之间的怪物直线距离
				float dx = Math.abs(mon.getX() + mon.getBitmapWidth()/2) - Math.abs(getCol() * 72);
				float dy = Math.abs(mon.getY() + mon.getBitmapHeight()/2) - Math.abs(getRow() * 54);
				double distmon = Math.sqrt(dx * dx + dy * dy);
				if(distmon <= minNum && !mon.isDead()){
					//如果怪物在攻击范围内
					//min存储最小距离
					minNum = distmon;
				    setAttack(true);
				    attackMonter = mon;
				}
			}
		}
		else{
		//如果开始攻击了，没死怪物还在攻击范围内，就一只攻击他
		//但是如果怪物不在攻击范围内，要取消攻击
			if(father.getMonters().indexOf(attackMonter) != -1 && !attackMonter.isDead()){
				//计算两两之间的怪物直线距离
				float dx = Math.abs(attackMonter.getX() + attackMonter.getBitmapWidth()/2) - Math.abs(getCol() * 72);
				float dy = Math.abs(attackMonter.getY() + attackMonter.getBitmapHeight()/2) - Math.abs(getRow() * 54);
				double distmon = Math.sqrt(dx * dx + dy * dy);
				if(distmon <= getAttackRangeValue()){
					setAttack(true);
				}
				else{
					setAttack(false);
				}
			}
			else{
				setAttack(false);
			}
		}
		//重设炮台口朝向
		if(attackMonter != null && (attackMonter.getX() + attackMonter.getBitmapWidth()/2) > (getX() + getBitmapWidth()/2)){
			attackDir = ATTACK_TO_RIGHT;
		}
		else if(attackMonter != null && (attackMonter.getX() + attackMonter.getBitmapWidth()/2) < (getX() + getBitmapWidth()/2)){
			attackDir = ATTACK_TO_LEFT;
		}
	}
	
	/**
	 * 检测塔特殊技能的使用情况
	 */
	@Override
	public void checkUseSpecialSkill(){
		super.checkUseSpecialSkill();
		getResourceTime++;
		// Every fifth call pays out 5 × level gold and 5 + 5 × level wood, so level 1 gives 5 gold
		// and 10 wood, and the sprite shows the same amounts.
		if(getResourceTime >= 5){
		getResourceTime = 0;
		//每5次检测获得一次金钱和木材
		father.setGameMoney(GameView.getGameMoney() + skillLevel[0] * 5);
		father.setGameWood(GameView.getGameWood() + 5 + skillLevel[0] * 5);
		resourceSprites.add(new ResourceSprite(skillLevel[0] * 5,skillLevel[0] * 5 + 5));
		}
	}
	
	/**
	 * Sprites waiting to be drawn; each removes itself, so removal happens while drawSelf
	 * iterates.
	 */
	CopyOnWriteArrayList<ResourceSprite> resourceSprites = new CopyOnWriteArrayList<CityTower.ResourceSprite>();
	class ResourceSprite{
		int money = 0;
		int wood = 0;
		/**
		 * Starts a third of the bitmap height below the tower's top; with a height of 108 it
		 * starts 36 px down and is removed after 18 draws.
		 */
		int moveOffsetY = (int)(getY() + getBitmapHeight()/3);
		public ResourceSprite(int money,int wood){
			this.money = money;
			this.wood = wood;
		}
		public void drawSelf(Canvas canvas, float offsetX, float offsetY,Paint paint){
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setTextSize(20);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("Gold："+"+"+money+"   Wood："+"+"+wood, getX() + getBitmapWidth()/2 + offsetX, moveOffsetY + offsetY, paint);
			// Each draw lifts the text 2 px, and it leaves the list once it reaches the tower's
			// top.
			moveOffsetY -= 2;
			if(moveOffsetY <= getY()){
				resourceSprites.remove(this);
			}
		}
	}

	public float getActor1X() {
		return actor1X;
	}

	public void setActor1X(float actor1x) {
		actor1X = actor1x;
	}

	public float getActor1Y() {
		return actor1Y;
	}

	public void setActor1Y(float actor1y) {
		actor1Y = actor1y;
	}

	public float getActor2X() {
		return actor2X;
	}

	public void setActor2X(float actor2x) {
		actor2X = actor2x;
	}

	public float getActor2Y() {
		return actor2Y;
	}

	public void setActor2Y(float actor2y) {
		actor2Y = actor2y;
	}

	public int getActorIndex() {
		return actorIndex;
	}

	public void setActorIndex(int actorIndex) {
		this.actorIndex = actorIndex;
	}
}
