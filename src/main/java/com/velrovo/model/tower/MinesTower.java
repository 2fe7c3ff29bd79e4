/*
 * A mine that arms when a monster comes near, counts down and then explodes once. checkFindMonter
 * arms it through the attack flag, and checkUseSpecialSkill ticks the countdown and then calls
 * attack. attack queues an explosion bullet and removes the mine from the view's towers. While
 * armed, drawSelf flashes the sprite and shows the countdown above it.
 */
package com.velrovo.model.tower;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.velrovo.model.bullet.ExplodeBullet;
import com.velrovo.model.bullet.PoisonExplodeBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;

public class MinesTower extends Tower{
	int explodeTime=3;//触发后倒计时，归零时爆炸
	int addAttackTime=0;
	int time=0;
	boolean isChange=false;
	//变色滤镜
    public static final float[] BT_SELECTED = new float[] { 2, 0, 0, 0, 2,
        0, 2, 0, 0, 2, 0, 0, 2, 0, 2, 0, 0, 0, 1, 0 }; 

    /**
     * Identity colour matrix, which draws the sprite unchanged. BT_SELECTED above doubles red,
     * green and blue and adds 2 to each, which brightens it.
     */
    public static final float[] BT_NOT_SELECTED = new float[] { 1, 0, 0, 0,
        0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1,
        0 };
	public MinesTower(GameView father, int row, int col) {
		super(father, row, col);
		setType(5);
		setLevel(0);
		attackDir=ATTACK_TO_RIGHT;
		isBuilding=false;//地雷塔不需要建造过程
		startAnimation();
	}
	public void drawSelf(Canvas canvas,float offsetX,float offsetY,Paint paint){
		Paint p=new Paint();
		if(isAttack()){
			time++;
			// Toggles on every third armed draw, so the flash alternates in three-frame steps.
			if(time%3==0){
				isChange=!isChange;
			}
			if(isChange){
				p.setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
			}else{
				p.setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
			}
		}
		super.drawSelf(canvas, offsetX, offsetY, p);
		if(isAttack()){
			p.reset();
			p.setColor(Color.RED);
			p.setStyle(Paint.Style.STROKE);
			p.setTextSize(12);
			canvas.drawText(""+explodeTime, getRect().left+(getRect().right-getRect().left)/2+offsetX, getRect().top-10+offsetY, p);
		}
	}
	public void attack(){
		this.attackValue=new Random().nextInt(getMaxAttackValue()-getMinAttackValue()+1)+getMinAttackValue();
		if (getLevel() == 4 && skillLevel[1] > 0) {
			father.getBullets().add(new PoisonExplodeBullet(father,this,this.attackValue,getExplodeRangeValue()));
		}else{
			father.getBullets().add(new ExplodeBullet(father,this,this.attackValue,getExplodeRangeValue()));
		}
		father.getTowers().remove(this);
	}
	public void nextFrame(){
		// Pins the sprite to frame 0; the mine has no firing animation.
		towerCurrentFrame=0;
	}
	public void checkFindMonter() {

		super.checkFindMonter();
		if (!isAttack()) {
			// Arms on the first eligible live monster within 54 px of the tile centre, e.g. col 2,
			// row 1 gives a centre of (180, 81).
			double temp = 54.0;
			for (Monter monter : father.getMonters()) {
				if (!isAttackFly() && monter.isFly()) {
					continue;
				}
				float x = Math.abs(monter.getX() + monter.getBitmapWidth() / 2)
						- Math.abs(getCol() * 72 + 36);
				float y = Math.abs(monter.getY() + monter.getBitmapHeight() / 2)
						- Math.abs(getRow() * 54 + 27);
				if ((Math.sqrt((x * x + y * y)) <= temp) && !monter.isDead()) {
					temp = Math.sqrt(x * x + y * y);
					setAttack(true);
					return;
				}
			}
		}
	}
	public void checkUseSpecialSkill() {
		super.checkUseSpecialSkill();
		//如果该地雷塔攻击了，explodeTime减少
		if(isAttack()){
			// Starting from 3, the third armed call explodes.
			explodeTime--;
			if(explodeTime<=0){
				attack();
			}
		}
		if(getLevel()!=3)return ;
		if(skillLevel[0]>0){
			addAttackTime++;
			// At level 3 this fires every 35 - 5 per skill level calls, e.g. 30 at skill 1. It
			// adds 30 to both damage bounds and refreshes the info panel if this mine is selected.
			if(addAttackTime>=35-skillLevel[0]*5){
				addAttackTime=0;
				setMinAttackValue(getMinAttackValue()+30);
				setMaxAttackValue(getMaxAttackValue()+30);
				if(father.gameViewLayout.selTower==this)
				father.gameViewLayout.showTowerMsg(MinesTower.this, true);
			}
		}
	}
}
