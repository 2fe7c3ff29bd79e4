/*
 * Plays a strike animation on a target point. On its last frame, it subtracts 100 to 199 life from
 * each monster whose center lies within 30 of the point, killing those that drop to zero or below,
 * then removes itself from the skill list.
 */
package com.velrovo.model.psskill;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;

/**
 * 定义  雷击
 */
public class ThunderStruck extends PsSkill {
	
	/*目标位置*/
	float[] targetPoint;
	
	/**
	 * 初始化
	 * @param gs
	 */
	public ThunderStruck(GameView gs, float[] targetPoint) {
		super(gs, 2);
		setCurrFrameSpeed(60);
		setMoveSpeed(60.0f);	
		this.targetPoint = targetPoint;
		
		// Centers the frame horizontally on the target with its bottom edge at the target's y.
		setX(this.targetPoint[0] - bitmapWidth / 2);
		setY(this.targetPoint[1] - bitmapHeight);
		
		/*音效*/
		father.father.getGameSoundManager().playGameSound(42);
	}

	/**
	 * 绘制 雷击
	 */
	@Override
	public void drawSelf(Canvas canvas, float offsetX, float offsetY,Paint paint) {
		/*绘制雷击技能*/
		canvas.drawBitmap(skillBitmaps[currentFrame], getX() + offsetX, getY() + offsetY, paint);
	}

	/**
	 * 显示下一帧
	 */
	@Override
	public void nextFrame() {
		int frameLengh = skillBitmapLengh;
		currentFrame = (currentFrame + 1) % frameLengh;
		// The modulo keeps the index below the frame count, so the strike fires only when the last
		// frame is shown.
		if (currentFrame >= frameLengh - 1) {
			doAttack();
		}
	}

	/**
	 * 攻击小范围内怪物
	 */
	@Override
	protected void doAttack() { 
		
		/*小范围内怪物伤害值的范围为100到199*/
		int attackValue = new Random().nextInt(100) + 100;
		
		for (Monter monter : father.getMonters()) {
			float disX = Math.abs((monter.getX() + monter.getBitmapWidth() / 2))
					- (targetPoint[0]);
			float disY = Math.abs((monter.getY() + monter.getBitmapHeight() / 2))
					- (targetPoint[1]);
			
			/*伤害半径范围为30像素*/
			if (Math.sqrt(disX * disX + disY * disY) <= 30) {
				int monterLifeValue = monter.getLifeValue() - attackValue;
				monter.setByAttack(true);
				if(monterLifeValue > 0){/*生命值还大于0，怪物没死*/
					monter.setLifeValue(monterLifeValue);
				}else{ 
					monter.setDead();
				}
			}
		} 
		/*技能执行完成后,技能消失*/
		onDestroy();
	} 

}
