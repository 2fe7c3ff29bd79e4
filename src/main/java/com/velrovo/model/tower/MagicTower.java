/*
 * A magic tower whose actor sprite animates and fires only while attacking. checkFindMonter either
 * picks one nearest target into attackMonter or, at level 3 with the first skill, fills the
 * monters list with several targets. nextFrame calls attack on the tower's last frame. attack uses
 * the list if it is non-empty and otherwise the single target, then empties the list. setLevel
 * places the actor over the tower, and checkUseSpecialSkill runs per-call cooldowns that raise the
 * deliver, dead-light and disorder flags.
 */
package com.velrovo.model.tower;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.model.bullet.DeathLightBullet;
import com.velrovo.model.bullet.MagicBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class MagicTower extends Tower {
	private float actorX=0,actorY=0;
	/**
	 * Multi-target set, filled by checkFindMonter and cleared by attack after each volley.
	 */
	private CopyOnWriteArrayList<Monter> monters=new CopyOnWriteArrayList<Monter>();
	private boolean isUseDeliver=false;//4级技能二冷却完成后置为true
	private int deliverCoolingTime=25;//4级技能二的冷却计数
	private boolean isUseDeadLight=false;//是否开始死光
	/**
	 * Like the other cooldowns, it starts at 25 calls before the first trigger.
	 */
	private int deadLightCoolingTime=25;
	private boolean isUseDisorder=false;
	private int disorderCoolingTime=25;
	Monter attackMonter;
	public MagicTower(GameView father, int row, int col) {
		super(father, row, col);
		setType(2);
		setLevel(0);
		startAnimation();
	}
	public void drawSelf(Canvas canvas,float offsetX,float offsetY,Paint paint){
		super.drawSelf(canvas, offsetX, offsetY, paint);
		if(!isBuilding){
			canvas.save();
			// Mirrors the actor about its own centre so it faces left; save and restore keep the
			// flip off later drawing.
			if (attackDir == ATTACK_TO_LEFT) {
				canvas.scale(-1, 1,
						actorX + offsetX
								+ towerActorBitmaps[towerActorCurrentFrame].getWidth()
								/ 2,
						actorY + offsetY
								+ towerActorBitmaps[towerActorCurrentFrame].getHeight()
								/ 2);
			}
			canvas.drawBitmap(towerActorBitmaps[towerActorCurrentFrame], actorX + offsetX,
					actorY + offsetY, paint);
			canvas.restore();
		}
		drawHurt(canvas, offsetX, offsetY, paint);
	}
	public void nextFrame(){
		if(isFrozen()||isTrapped()||this.isBuilding){
			return ;
		}else{
			if(isAttack()){
				// Spends the post-attack delay at 150 per call on actor frame 0 before animating
				// again.
				if (towerActorCurrentFrame == 0 && getFrameTime() > 0) {
					setFrameTime(getFrameTime() - 150);
					if (getFrameTime() > 0)
						return;

				}
				if(getTowerBitmapsLength()>0){
					towerCurrentFrame = (towerCurrentFrame + 1)
							% getTowerBitmapsLength();
				}
				if (getTowerActorBitmapsLength() > 0) {
					// At level 4, once the tower frame passes 2, the actor holds frame 2 % length,
					// which is 2 when there are more than two frames.
					if (getLevel() == 4 && towerCurrentFrame > 2) {
						towerActorCurrentFrame = 2
								% getTowerActorBitmapsLength();
					} else {
						towerActorCurrentFrame = (towerActorCurrentFrame + 1)
								% getTowerActorBitmapsLength();
					}
				}
			}else{
				// An idle tower snaps both sprites back to their first frame.
				towerCurrentFrame=0;
				towerActorCurrentFrame=0;
			}
			if(towerCurrentFrame == getTowerBitmapsLength()-1){
				attack();
				// The cooldown subtracts the actor frames' time, not the tower frames'.
				setFrameTime(getAttackSpeedValue()-getTowerActorBitmapsLength()*getCurrFrameSpeed());
			}
		}
		
	}
	public void attack(){
		if (getLevel() != 4) {
			father.father.getGameSoundManager().playGameSound(35);
		} else {
			father.father.getGameSoundManager().playGameSound(36);
		}
		// An empty list means single-target mode. The bullet kind depends on whether the level is
		// 4, and nothing fires if the target has left the list or died.
		if(monters.size()==0){
			attackValue = new Random().nextInt(getMaxAttackValue()-getMinAttackValue()+1)+getMinAttackValue();
			if (father.getMonters().indexOf(attackMonter) != -1&&!attackMonter.isDead()) {
				if (getLevel() < 4) {
					father.getBullets().add(
							new MagicBullet(father, this, attackMonter));
				} else {
					father.getBullets().add(
							new DeathLightBullet(father, this, attackMonter));
				}
			}
		}else{
			Monter oneMonster=monters.get(0);
			if (oneMonster != null && oneMonster.getCol() > getCol()) {
				attackDir = ATTACK_TO_RIGHT;
			} else if (oneMonster != null && oneMonster.getCol() < getCol()) {
				attackDir = ATTACK_TO_LEFT;
			}
			// The rolled damage is split by integer division among the gathered monsters, e.g. 90
			// over 4 gives 22 each.
			this.attackValue=(new Random().nextInt(getMaxAttackValue() - getMinAttackValue() + 1) + getMinAttackValue())/monters.size();
			for (Monter monter : monters) {
				if (father.getMonters().indexOf(monter) != -1&&!monter.isDead()) {
					father.getBullets().add(
							new MagicBullet(father, this, monter));
				}
			}
			// Clearing lets the next checkFindMonter gather a fresh set.
			monters.clear();
		}
	}
	public void checkFindMonter() {
		if (getLevel() == 3 && skillLevel[0] > 0) {
			if (!isAttack()) {
				for (Monter monter : father.getMonters()) {
					if(!isAttackFly()&&monter.isFly()){
						continue;
					}
					float x = Math.abs(monter.getX() + monter.getBitmapWidth()
							/ 2)
							- Math.abs(getCol() * 72 + 36);
					float y = Math.abs(monter.getY()
							+ monter.getBitmapHeight() / 2)
							- Math.abs(getRow() * 54 + 27);
					if ((Math.sqrt((x * x + y * y)) <= getAttackRangeValue())
							&& !monter.isDead()) {
						monters.add(monter);
						// Gathering stops at skill level + 1 monsters, e.g. skill 2 takes the
						// first three in range in list order, not the nearest three.
						if (monters.size() >= skillLevel[0] + 1) {
							setAttack(true);
							return;
						}
					}
				}
			}
			// Any gathered monster keeps the tower attacking. No new ones are collected while
			// attacking, so the set stays until attack clears it.
			if (monters.size() == 0) {
				setAttack(false);
			} else {
				setAttack(true);
			}
		} else {
			if (!isAttack()) {
				// Starts at the range; each closer monster lowers the bound, so the
				// last one kept is the nearest.
				double temp = getAttackRangeValue();
				for (Monter monter : father.getMonters()) {
					if(!isAttackFly()&&monter.isFly()){
						continue;
					}
					float x = Math.abs(monter.getX() + monter.getBitmapWidth()
							/ 2)
							- Math.abs(getCol() * 72 + 36);
					float y = Math.abs(monter.getY()
							+ monter.getBitmapHeight() / 2)
							- Math.abs(getRow() * 54 + 27);
					if ((Math.sqrt((x * x + y * y)) <= temp)
							&& !monter.isDead()) {
						temp = Math.sqrt(x * x + y * y);
						setAttack(true);
						attackMonter = monter;
					}
				}
			}
			if (isAttack()) {
				// The chosen target is kept only while it is listed, alive and within range.
				if (father.getMonters().indexOf(attackMonter) != -1 && !attackMonter.isDead()) {
					float x = Math.abs(attackMonter.getX()
							+ attackMonter.getBitmapWidth() / 2)
							- Math.abs(getCol() * 72 + 36);
					float y = Math.abs(attackMonter.getY()
							+ attackMonter.getBitmapHeight() / 2)
							- Math.abs(getRow() * 54 + 27);
					if ((Math.sqrt(x * x + y * y) <= getAttackRangeValue())) {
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
	public void setLevel(int level) {
		super.setLevel(level);
		// Resets the tower frame so the actor offset below is measured against frame 0.
		towerCurrentFrame=0;
		switch (level) {
		case 0:
		case 1:
		case 2: 
			// Centres the actor over the tower bitmap, 2 px to the right. It sits 10 px down at
			// levels 0 to 2 and 15 px at levels 3 and 4; any other level keeps the old position.
			actorX = getX()
					+ (towerBitmaps[towerCurrentFrame].getWidth() - towerActorBitmaps[towerActorCurrentFrame]
							.getWidth()) / 2 + 2;
			actorY = getY() + 10;
			break;
		case 3:
		case 4:
			actorX = getX()
					+ (towerBitmaps[towerCurrentFrame].getWidth() - towerActorBitmaps[towerActorCurrentFrame]
							.getWidth()) / 2 + 2;
			actorY = getY() + 15;
		break;
		}
	}
	@Override
	public void checkUseSpecialSkill() {
		super.checkUseSpecialSkill();
		// At level 4 each cooldown ticks once per call while its flag is clear. It fires at <= 0
		// and reloads to 30 - 5 per skill level, e.g. 15 at skill 3.
		if(getLevel()==4){
			if(skillLevel[1]>0){
				if(!isUseDeliver()){
					deliverCoolingTime--;
					if(deliverCoolingTime<=0){
						setUseDeliver(true);
						deliverCoolingTime=30-skillLevel[1]*5;
					}
				}
			}
			if(skillLevel[0]>0){
				if(!isUseDeadLight()){
					deadLightCoolingTime--;
					if(deadLightCoolingTime<=0){
						setUseDeadLight(true);
						deadLightCoolingTime=30-skillLevel[0]*5;
					}
				}
			}
		}
		// A level-4 tower also returns here, so the disorder cooldown runs only at level 3.
		if(getLevel()!=3)return ;
		if(skillLevel[1]>0){
			if(!isUseDisorder()){
				disorderCoolingTime--;
				if(disorderCoolingTime<=0){
					setUseDisorder(true);
					disorderCoolingTime=30-skillLevel[1]*5;
				}
			}
		}
	}
	public boolean isUseDeliver() {
		return isUseDeliver;
	}
	public void setUseDeliver(boolean isUseDeliver) {
		this.isUseDeliver = isUseDeliver;
	}
	public boolean isUseDeadLight() {
		return isUseDeadLight;
	}
	public void setUseDeadLight(boolean isUseDeadLight) {
		this.isUseDeadLight = isUseDeadLight;
	}
	public boolean isUseDisorder() {
		return isUseDisorder;
	}
	public void setUseDisorder(boolean isUseDisorder) {
		this.isUseDisorder = isUseDisorder;
	}
	
}
