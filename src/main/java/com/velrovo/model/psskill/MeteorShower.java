/*
 * Drops a meteor from above the screen onto a target point in twenty move steps and damages nearby
 * monsters on impact. It then plays an explosion and either ends or, if the burn skill is learned,
 * stays as a burning patch that deals damage on later checkUseSpecialSkill calls. move drives the
 * fall and the impact, and nextFrame drives the frame index and the switch to burning. Frame 0 is
 * the falling meteor, indexes up to length-7 are the explosion, and the last six are the burn.
 */
package com.velrovo.model.psskill;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;

public class MeteorShower extends PsSkill {

	/************流星类独有属性************/
	float disX, disY;
	/*每次移动的X,Y间距*/
	float spanX, spanY;
	/*从出现地点飞到目标点的间隔的次数*/
	int spanCount;
	/*流星是否已经爆炸*/
	boolean isExplosion;
	/*流星是否已经燃烧*/
	boolean isBurn;
	/*流星燃烧的时间*/
	int burnTime;
	/************流星类独有属性************/
	
	public MeteorShower(GameView gs, float[] targetPoint) {
		super(gs, 0);
		spanX = 0;
		spanY = 0;
		isExplosion = false;
		isBurn = false;
		burnTime = 5;
		
		/*设定流星坠落速度*/
		setCurrFrameSpeed(60);
		setMoveSpeed(60.0f);
		
		/*设定流星位置*/
		setX(targetPoint[0]);
		// Starts one bitmap height above the top edge, directly above the target, so spanX is 0
		// and the fall is vertical.
		setY(-(float)bitmapHeight);
		
		float disX = targetPoint[0] - getX();
		float disY = targetPoint[1] - getY();
		spanCount = 20;
		// Splits the distance into 20 equal steps; e.g. a target 400 below the start gives a spanY
		// of 20 per move.
		spanX = disX / spanCount;
		spanY = disY / spanCount;
		
		/*流星引爆后燃烧5次*/
		burnTime = 5;
		isBurn = false;
	}

	@Override
	public void drawSelf(Canvas canvas, float offsetX, float offsetY,Paint paint) {
		if (!isExplosion) {
			/*绘制流星*/
			canvas.drawBitmap(skillBitmaps[0],
					getX() + offsetX, getY() + offsetY, paint);
		} else {
			/*绘制流星爆炸效果*/
			canvas.drawBitmap(skillBitmaps[currentFrame],
					getX() + offsetX, getY() + offsetY, paint);
		} 
	}

	/**
	 * 显示下一帧
	 */
	@Override
	public void nextFrame() {
		if (!isBurn) {
			/* 流星坠落不播放爆炸效果 */
			if (isExplosion) {
				currentFrame = (currentFrame + 1) % (skillBitmapLengh - 6);
			} else {
				currentFrame = 0;
			}
	
			/*攻击目标，并爆炸*/
			if (currentFrame >= skillBitmapLengh  - 7 ) {
				boolean[][] psSkillStudy = TribeTDActivity.getPsSkillStudy();
				if (psSkillStudy[4][1]) { /*燃烧*/
					isBurn = true;
					/*设定绘制位置*/
					setX(getX() + (getBitmapWidth() - getSkillBitmaps()[skillBitmapLengh - 2].getWidth()) / 2);
					setY(getY() + (getBitmapHeight()) - getSkillBitmaps()[skillBitmapLengh - 2].getHeight());
					/*设置绘制范围*/
					setBitmapWidth(getSkillBitmaps()[skillBitmapLengh - 2].getWidth());
					setBitmapHeight(getSkillBitmaps()[skillBitmapLengh - 2].getHeight());
				} else {/*技能执行完成后,技能消失*/
					onDestroy();	
				}
			}
		} else {/*播放燃烧动画*/
			currentFrame = (currentFrame + 1) % 6 + skillBitmapLengh - 6;
		} 
	}

	/**
	 * 攻击范围内的怪物
	 */
	@Override
	protected void doAttack() {
		/*伤害流星攻击力设计10~19*/
		int attackValue = new Random().nextInt(10) + 10;
		/*判断是否学习了增强技能*/
		boolean[][] psSkillStudy = TribeTDActivity.getPsSkillStudy();
		// The enhancement skill adds 10, giving 20 to 29 per hit.
		if (psSkillStudy[4][2]) {
			attackValue += 10;
		}
		
		for (Monter monter : father.getMonters()) {
			float disX = Math.abs((monter.getX() + monter.getBitmapWidth() / 2))
					- Math.abs((getX() + getBitmapWidth() / 2));
			float disY = Math.abs((monter.getY() + monter.getBitmapHeight() / 2))
					- Math.abs((getY() + getBitmapHeight() / 2));
			
			// Distance runs from the monster's center to the meteor's center as given by its
			// current bounds, which change on impact and again on burning.
			if (!monter.isDead() && Math.sqrt(disX * disX + disY * disY) <= 50) {
				int monterLifeValue = monter.getLifeValue() - attackValue;
				monter.setByAttack(true);
				if(monterLifeValue > 0){/*生命值还大于0，怪物没死*/
					monter.setLifeValue(monterLifeValue);
				}else{
					/*成就考核数据  杀死怪物数量*/
					father.father.doAchievementPoint(10);
					monter.setDead();
				}
			}
		} 
		
	}
	
	/**
	 * 流星移动
	 */
	@Override
	public void move() {	
		if(spanCount > 0){
			x += spanX;
			y += spanY;
			spanCount --;
			// On the last step the meteor is at the target. It deals impact damage with the
			// falling bitmap's bounds, then swaps to explosion frame 1, keeping center x and
			// bottom edge.
			if(spanCount == 0){
				/*释放AOE伤害*/
				doAttack();
				/*设置流星爆炸状态*/
				isExplosion = true;
				/*音效*/
				father.father.getGameSoundManager().playGameSound(39);
				/***
				 * 重新定义流星爆炸范围
				 */
				currentFrame = 1;
				/*设定绘制位置*/
				setX(getX() + (getBitmapWidth() - getSkillBitmaps()[1].getWidth()) / 2);
				setY(getY() + (getBitmapHeight()) - getSkillBitmaps()[1].getHeight());
				/*设置绘制范围*/
				setBitmapWidth(getSkillBitmaps()[1].getWidth());
				setBitmapHeight(getSkillBitmaps()[1].getHeight());
			}
		}
	}
	
	
	/**
	 * 流星燃烧，持续造成伤害
	 */
	@Override
	public void checkUseSpecialSkill() {
		super.checkUseSpecialSkill();
		if (isBurn) {
			/*流星引爆后燃烧，每次对范围内怪物造成伤害*/
			doAttack(); 
			
			// burnTime starts at 5, so the burn hits five times before the skill removes itself.
			burnTime--;
			if (burnTime <= 0) {
				/*流星技能执行完成后，技能消失*/
				onDestroy();
			} 
		}
	}

	public boolean isBurn() {
		return isBurn;
	}

	
}
