/*
 * Plays a skill animation anchored on a target point. When the animation reaches its last frame,
 * it kills every monster whose center lies within 100 of that point, adds nine SmallDestroyBullet
 * objects to the game view's bullet list and removes itself from the skill list.
 */
package com.velrovo.model.psskill;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.model.bullet.SmallDestroyBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;

/**
 * 定义  毁天灭地
 * 
 *
 */
public class DestroyAll extends PsSkill {
	
	/*目标位置*/
	float[] targetPoint;
	
	/**
	 * 初始化
	 * @param gs
	 */
	public DestroyAll(GameView gs, float[] targetPoint) {
		super(gs, 2);
		setCurrFrameSpeed(60);
		setMoveSpeed(60.0f);	
		this.targetPoint = targetPoint;
		
		// Centers the first frame horizontally on the target and puts its bottom edge on the
		// target's y, so the effect lands on the point.
		setX(this.targetPoint[0] - bitmapWidth / 2);
		setY(this.targetPoint[1] - bitmapHeight);
		
		/*音效*/
		father.father.getGameSoundManager().playGameSound(42);
	}

	/**
	 * 绘制 毁天灭地
	 */
	@Override
	public void drawSelf(Canvas canvas, float offsetX, float offsetY,Paint paint) {
		/*绘制毁天灭地技能*/
		canvas.drawBitmap(skillBitmaps[currentFrame],
	 			getX() + offsetX, getY() + offsetY, paint);
	}
	
	/**
	 * 显示下一帧
	 */
	@Override
	public void nextFrame() {
		int frameLengh = skillBitmapLengh;
		currentFrame = (currentFrame + 1) % frameLengh;
		// The modulo keeps the index in 0..length-1, so the attack fires only on the last frame;
		// e.g. with 8 frames it runs when currentFrame becomes 7.
		if (currentFrame >= frameLengh - 1) {
			doAttack();
		}
	}


	/**
	 * 攻击怪物
	 */
	@Override
	protected void doAttack() { 
		int attackValue = new Random().nextInt(100) + 100;
		for (Monter monter : father.getMonters()) {
			
			float disX = Math.abs((monter.getX() + monter.getBitmapWidth() / 2))
					- (targetPoint[0]);
			float disY = Math.abs((monter.getY() + monter.getBitmapHeight() / 2))
					- (targetPoint[1]);
			
			if (Math.sqrt(disX * disX + disY * disY) <= 100) {
				monter.setDead();
			}
		} 
		
		/*释放小型破坏流星*/
		for (int i = 0; i < 9; i++) {
			// Adds nine bullets whose third argument runs 0, 40, 80 … 320.
			father.getBullets().add(new SmallDestroyBullet(father, this, i * 40, 15));
		}
		
		/*技能执行完成后,技能消失*/
		onDestroy();
	}


	public float[] getTargetPoint() {
		return targetPoint;
	}

	public void setTargetPoint(float[] targetPoint) {
		this.targetPoint = targetPoint;
	}

}
