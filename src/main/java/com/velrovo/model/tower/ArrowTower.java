/*
 * Drives a two-barrel tower that finds the nearest reachable live monster, turns its barrels
 * toward it, and fires an ArrowBullet from alternating barrels each time the actor animation
 * finishes. checkFindMonter chooses or keeps attackMonter and sets attackDir. nextFrame paces the
 * animation and calls attack at its last frame, and drawSelf renders the barrels mirrored by
 * attackDir. At level 4, checkUseSpecialSkill counts calls, aims at checkMonter and raises
 * isUseCheckgun. The next drawSelf then applies that heavy shot and clears both fields, so the two
 * methods pass the shot back and forth through this shared state.
 */
package com.velrovo.model.tower;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.bullet.ArrowBullet;
import com.velrovo.model.bullet.ExplodeBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Iterator;
import java.util.Random;

public class ArrowTower extends Tower {
	private float actor1X = 0,actor1Y = 0;//副炮的坐标
	private float actor2X = 0,actor2Y = 0;//主炮的坐标
	/**
	 * Alternates between 0 and 1 after every shot; the barrel with this index plays the live
	 * animation frame and is handed to the bullet.
	 */
	private int actorIndex = 0;//用于主副炮切换
	Monter attackMonter;//攻击目标
	/**
	 * Counts checkUseSpecialSkill calls toward the next heavy shot, and is held at 0 while a shot
	 * is pending.
	 */
	private int checkTime = 0;//验枪计时器
	private boolean isUseCheckgun = false;//是否使用近距离验枪
	private boolean isAimMonter = false;//是否瞄准目标
	private Monter checkMonter = null;//被瞄准的怪物
	private boolean isUseShotgun = false;//是否使用散弹
	public ArrowTower(GameView father,int row,int col){
		super(father,row,col);
		//给塔标号码，这个塔可以在窗口显示塔图片
		setType(0);
		//顶到1级塔(数组的0顶标是1级塔)
		setLevel(0);
		//一开始窗口右方向
		attackDir = ATTACK_TO_RIGHT;
		//启动动画
		startAnimation();
	}
	//绘制自身
	@Override
	public void drawSelf(Canvas canvas, float offsetX, float offsetY,Paint paint) {
		super.drawSelf(canvas, offsetX, offsetY,paint);
		//如果不是建筑状态
		if(!isBuilding){
			//设置主副炮绘制位置
			switch(actorIndex){
			case 0:
				// save/restore stops one barrel's mirroring from flipping the next drawing;
				// scale(-1,1) about the bitmap's center flips it in place when facing left.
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
		}
		//被瞄准的怪物还在
		if(father.getMonters().indexOf(checkMonter) != -1){
			if(isAimMonter){
				//画笔
				Paint paint2 = new Paint();
				paint2.setColor(Color.RED);
				//绘制瞄准线和瞄准图标
				float monX = checkMonter.getX() + offsetX + (checkMonter.getBitmapWidth() - BitmapManager.aimIconBitmap.getWidth())/2;
				float monY = checkMonter.getY() + offsetY - BitmapManager.aimIconBitmap.getHeight()/2;
				float towerX = getX() + offsetX;
				canvas.drawLine(towerX + getBitmapWidth()/2, getY() + offsetY + 15, monX + BitmapManager.aimIconBitmap.getWidth()/2, monY + BitmapManager.aimIconBitmap.getHeight()/2, paint2);
				canvas.drawBitmap(BitmapManager.aimIconBitmap, monX, monY, paint);
			}
			if(isUseCheckgun){
				// Base damage is nextInt(max - min) + 1 + min, so it lies in min+1..max; with min
				// 10 and max 20 that is 11..20, and times 11..30 it gives 121..600.
				int hurt = (new Random().nextInt(getMaxAttackValue() - getMinAttackValue()) + 1) + getMinAttackValue();
				//基础攻击力的11~30倍
				int hurtMonter = (new Random().nextInt(20) + 11) * hurt;
				int lifeValue = checkMonter.getLifeValue() - hurtMonter;
				checkMonter.setByAttack(true);
				// A surviving monster only loses life; otherwise it is marked dead, first spawning
				// an explosion bullet when the second skill is open.
				if(lifeValue > 0){
					checkMonter.setLifeValue(lifeValue);
				}
				else{
					//死亡爆炸
					if(getLevel() == 4 && skillLevel[1] > 0){
						int unExHurt = (new Random().nextInt(getMaxAttackValue() - getMinAttackValue()) + 1)  + getMinAttackValue();
						//每级技能50%的伤害
						int exHurt = (int)(unExHurt * (50 * skillLevel[1]/100f));
						father.getBullets().add(new ExplodeBullet(father,checkMonter,exHurt,50));
					}
					checkMonter.setDead();
				}
				// Clearing the target and flag ends this shot, so checkUseSpecialSkill resumes
				// counting and picks a new target.
				checkMonter = null;
				isUseCheckgun = false;
			}
		}
		//绘制伤害
		drawHurt(canvas, offsetX, offsetY,paint);
	}
	//进行下一帧绘制
	@Override
	public void nextFrame() {
		// Frozen, trapped or building towers neither animate nor count down their attack wait.
		if(isFrozen() || isTrapped() || isBuilding){
			//停止动画
			return;
		}
		// At frame 0 the wait drops by 150 per call before the animation resumes: a wait of 450
		// holds for two calls and the third call advances.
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
			// spans getAttackSpeedValue; for example 1000 with 5 frames at 150 leaves 250.
			setFrameTime(getAttackSpeedValue() - getTowerActorBitmapsLength() * getCurrFrameSpeed());//重设计时
		}
	}
	//攻击
	@Override
	public void attack() {
		// Frame 0 restarts the wait in nextFrame; if the target has left the list, the frame is
		// not reset here, but a bullet is still created with that target.
		if(father.getMonters().indexOf(attackMonter) != -1){
			//要攻击的怪物还在
			//主角的帧设置为0
			towerActorCurrentFrame = 0;
		}
		attackValue = (new Random().nextInt(getMaxAttackValue() - getMinAttackValue() + 1) + getMinAttackValue());
		father.getBullets().add(new ArrowBullet(father,this,attackMonter,actorIndex,attackDir));
		// Switches barrels for the next shot.
		actorIndex = (actorIndex + 1)%2;
		if(getLevel() != 4){
			father.father.getGameSoundManager().playGameSound(32);
		}
		else{
			father.father.getGameSoundManager().playGameSound(33);
		}
	}
	/*
	 *(non-Javadoc)原理:检测塔再攻击范围的怪物中离得最近的那只
	 * @see com.velrovo.model.tower.Tower#checkFindMonter()
	 */
	@Override
	public void checkFindMonter(){
		// When not attacking, scans every monster and keeps the nearest live one; minNum starts at
		// the range, so farther monsters are never chosen and each closer one replaces the
		// previous target.
		super.checkFindMonter();
		if(!isAttack()){
		//如果没有怪物在范围内，找一个范围内的怪物，再再范围内的寻找过程中找最小的那个
		//默认数值
		double minNum = getAttackRangeValue();
		for(Monter mon:father.getMonters()){
			if(!isAttackFly()){
				//塔不能攻击飞空中怪物
				if(mon.isFly()){
					//跳过空中怪物
					continue;
				}
			}
			//两两之间的怪物直线距离
			float dx = Math.abs(mon.getX() + mon.getBitmapWidth()/2) - Math.abs(getCol() * 72 + 36);
			float dy = Math.abs(mon.getY() + mon.getBitmapHeight()/2) - Math.abs(getRow() * 54 + 27);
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
				float dx = Math.abs(attackMonter.getX() + attackMonter.getBitmapWidth()/2) - Math.abs(getCol() * 72 + 36);
				float dy = Math.abs(attackMonter.getY() + attackMonter.getBitmapHeight()/2) - Math.abs(getRow() * 54 + 27);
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
	/*
	 *(non-Javadoc)设置塔等级
	 * @see com.velrovo.model.tower.Tower#setLevel(int)
	 */
	@Override
	public void setLevel(int level) {
		super.setLevel(level);
		// Levels 0 to 4 place the barrels from the current tower bitmap width: one 13 px left of
		// its center, the other 4 px right, both 10 px below the top; other levels keep the old
		// positions.
		switch(getLevel()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			//设置主副炮的绘制位置
			//towerBitmaps[towerCurrentFrame].getWidth()获取当前塔的帧图片的宽度
			actor1X = getX() + towerBitmaps[towerCurrentFrame].getWidth()/2 - 13;
			actor1Y =  getY() + 10;
			actor2X = getX() + towerBitmaps[towerCurrentFrame].getWidth()/2 + 4;
			actor2Y = getY() + 10;
			break;
		}
	}
	/**
	 * 检测塔特殊技能的使用情况
	 */
	@Override
	public void checkUseSpecialSkill(){
		super.checkUseSpecialSkill();
		//只有最高级的塔有特殊功能
		if(getLevel() == 4){
			//开了第1技能
			if(skillLevel[0] > 0){
				if(!isUseCheckgun){
				// The count advances only while no heavy shot is pending; the period is 25 - 5 ×
				// skill level, so 20 calls at level 1, 15 at level 2 and 10 at level 3.
				checkTime++;
					Iterator<Monter> it = father.getMonters().iterator();
					// A missing or dead target is replaced by the first live monster in list
					// order; if there is none, checkMonter is left unchanged.
					if(father.getMonters().indexOf(checkMonter) == -1 || (father.getMonters().indexOf(checkMonter) != -1 && checkMonter.isDead())){
					//选第一只没死的怪物作为瞄准目标
					while(it.hasNext()){
						Monter mon = it.next();
						if(!mon.isDead()){
							checkMonter = mon;
							break;
						}
					}
					}
					// Three calls before firing, the aim line appears if the target is alive, at
					// count 17 for skill level 1.
					if(checkTime == ((25 - skillLevel[0] * 5) - 3) && father.getMonters().indexOf(checkMonter) != -1 && !checkMonter.isDead()){
						//开枪前3次检测时显示瞄准线
						isAimMonter = true;
						
					}
					if(checkTime >= 25 - skillLevel[0] * 5){
					//重新计时，技能等级越高间隔越短
					checkTime = 0;
					// The shot is armed only for a listed, live target; the aim line is hidden
					// either way, and drawSelf carries out the shot.
					isUseCheckgun = father.getMonters().indexOf(checkMonter) != -1 && !checkMonter.isDead();
					isAimMonter = false;
				}
				}
				else{//使用后重新计时
					// A pending shot holds the count at 0 until drawSelf clears isUseCheckgun.
					checkTime = 0;
				}
			}
			if(skillLevel[1] > 0){
				isUseShotgun = true;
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
}
