/*
 * Cannon shell that flies from fromPoint to targetPoint in ten equal moves and then explodes,
 * damaging monsters within 50 units of its center. move drives the flight, and on the tenth step
 * it calls doAttack, switches to the explosion frames and re-anchors the sprite at the target.
 * nextFrame then plays those frames and destroys the shell at the last one. The shell is also
 * destroyed once its tower is no longer in the GameView's tower list.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

import java.util.Random;

/**
 * 炮弹类
 * 
 */
public class SmallGunBullet extends Bullet {
	int tempSpanCount;
	float spanX = 0, spanY = 0;
	int moveStatus = 0;
	float disX, disY;
	float[] targetPoint;
	float[] fromPoint;

	boolean isExplosion = false;

	/**
	 * 构造函数
	 * 
	 * @param father
	 * @param tower
	 * @param fromPoint
	 * @param targetPoint
	 */
	public SmallGunBullet(GameView father, Tower tower, float[] fromPoint, float[] targetPoint) {
		super(father, tower, null);

		setCurrFrameSpeed(60);
		setMoveSpeed(60.0F);
		this.fromPoint = fromPoint;
		this.targetPoint = targetPoint;
		// 加载资源图片
		bulletBitmaps = BitmapManager.bulletBitmaps[3][0];

		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null) {
				bulletBitmapsLength++;
			}
		}

		bitmapWidth = bulletBitmaps[0].getWidth();
		bitmapHeight = bulletBitmaps[0].getHeight();

		setX(fromPoint[0]);
		setY(fromPoint[1]);
		// 指定坐标到现在的位置在 X Y 上的距离
		float disX = targetPoint[0] - getX();
		float disY = targetPoint[1] - getY();
		
		// 移动次数
		spanCount = 10;
		// For a target 100 units right and 50 down, each move adds 10 to x and 5 to y.
		spanX = disX / spanCount;
		spanY = disY / spanCount;
	}
	
	public void drawSelf(Canvas canvas, float mapOffsetX, float mapOffsetY,
			Paint paint) {
		// Draws the current frame at its map position shifted by the view offset, and skips null
		// slots.
		if (bulletBitmaps[bulletCurrentFrame] != null) {
				canvas.drawBitmap(bulletBitmaps[bulletCurrentFrame], getX() + mapOffsetX, getY()
					+ mapOffsetY, paint);

		}
	}

	@Override
	public void nextFrame() {
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			if (isExplosion) {
				bulletCurrentFrame = (bulletCurrentFrame + 1)
						% bulletBitmapsLength;
			} else {
				// While the shell is in flight, only frame 0 is shown.
				bulletCurrentFrame = 0;
			}
		}
		if (bulletCurrentFrame >= bulletBitmapsLength - 1) {
			onDestroy();
		}
	}

	@Override
	protected void doAttack() {
		father.father.getGameSoundManager().playGameSound(39);
		// This is a uniform roll over min..max inclusive. For example, min 10 and max 20 gives
		// nextInt(11) + 10.
		int attackValue = new Random().nextInt(tower.getMaxAttackValue()
				- tower.getMinAttackValue() + 1)
				+ tower.getMinAttackValue();

		// 如果学习了该技能 则正常攻击力等于大攻击力
		if (TribeTDActivity.getPsSkillStudy()[3][4]) {
			attackValue = tower.getMaxAttackValue();
		}

		for (Monter monter : father.getMonters()) {
			// 在空中的怪 不能攻击时不攻击
			if (!tower.isAttackFly() && monter.isFly()) {
				continue;
			}

			// 中心点x,y坐标
			float disX = Math.abs(monter.getX()
					+ monter.getBitmapWidth() / 2)
					- Math.abs(getX() + getBitmapWidth() / 2);
			// 中心点x,y坐标
			float disY = Math.abs(monter.getY()
					+ monter.getBitmapHeight() / 2)
					- Math.abs(getY() + getBitmapHeight() / 2);
			// 在攻击范围内
			if (!monter.isDead()
					&& Math.sqrt(disX * disX + disY * disY) <= 50.0) {
				// 如果是大攻击力是大的
				if (attackValue == tower.getMaxAttackValue()) {
					// When skill [3][4] is learned, every roll equals the maximum, so every hit is
					// flagged as a crit.
					monter.setBlow(true);// 暴击
				}
				int damage = attackValue;
				// 没有学习该技能时 距离越远 攻击力越小
				if (!TribeTDActivity.getPsSkillStudy()[3][4]) {
					// Damage falls off linearly with center distance. For example, 20 damage at
					// distance 30 loses (int)(20*30/100) = 6, leaving 14; at the 50-unit edge the
					// damage is halved.
					damage -= (int) (damage
							* Math.sqrt(disX * disX + disY * disY)
							/ 100.0);
				}
				int lifeValue = monter.getLifeValue() - damage;
				monter.setByAttack(true);// 受到攻击
				if (lifeValue > 0) {
					monter.setLifeValue(lifeValue);
				} else {
					monter.setDead();
				}
				
			}
		}
	}

	public void move() {
		// 子弹位置移动
		if (spanCount > 0) {
			// After the tenth step spanCount stays 0, so later calls leave the shell in place.
			x += spanX;
			y += spanY;
			spanCount--;
			if (spanCount == 0) {
				doAttack();
				isExplosion = true;
				bulletCurrentFrame = 1;
				degrees = 0;
				// Centers the explosion frame (index 1) horizontally on where frame 0 would sit at
				// the target, and aligns their bottom edges.
				setX(targetPoint[0] + (getBitmapWidth() - getBulletBitmaps()[1].getWidth()) /2);
				setY(targetPoint[1] + getBitmapHeight() - getBulletBitmaps()[1].getHeight());

			}
		}
	}
}
