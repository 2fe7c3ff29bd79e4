/*
 * Light projectile fired from a tower at a given angle, covering the tower's attack range in
 * spanCount equal moves. On each move, the first living monster it collides with takes half of a
 * rolled attack value and the bullet is destroyed. If nothing is hit, the bullet is destroyed once
 * its moves run out. nextFrame also destroys it when its tower has left the GameView's tower list.
 */
package com.velrovo.model.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

import java.util.Random;

public class SmallLightBullet extends Bullet {
	/**
	 * 构造函数
	 * 
	 * @param father
	 * @param tower
	 * @param degressValue
	 * @param spanCount
	 */
	public SmallLightBullet(GameView father, Tower tower, int degressValue,
			int spanCount) {
		super(father, tower, null);

		// 加载资源图片
		bulletBitmaps = new Bitmap[1];
		bulletBitmaps[0] = BitmapManager.smallLightBulletBitmap;
		bulletBitmapsLength = 1;
		bitmapWidth = bulletBitmaps[0].getWidth();
		bitmapHeight = bulletBitmaps[0].getHeight();

		// 初始化时间间隔
		setCurrFrameSpeed(60);
		setMoveSpeed(60.0F);

		setX(tower.getX() + (tower.getBitmapWidth() - getBitmapWidth()) / 2);
		// The bullet is centered horizontally on the tower and starts 30 units above the tower's
		// bottom edge.
		setY(tower.getY() + tower.getBitmapHeight() - 30);

		this.degrees = degressValue;
		this.spanCount = spanCount;
		// 指定坐标到现在的位置在 X Y 上的距离
		// cosA=X/Y
		float disX = (float) Math.cos(Math.toRadians(degrees))
				* tower.getAttackRangeValue();
		// sinA=X/Y
		float disY = (float) Math.sin(Math.toRadians(degrees))
				* tower.getAttackRangeValue();
		// For example, a range of 150 split into 10 moves at 0 degrees gives steps of 15 on x.
		spanX = disX / ((float) spanCount);
		spanY = disY / ((float) spanCount);
	}

	@Override
	protected void doAttack() {
	}

	@Override
	public void drawSelf(Canvas canvas, float mapOffsetX, float mapOffsetY,
			Paint paint) {

		super.drawSelf(canvas, mapOffsetX, mapOffsetY, paint);
	}

	@Override
	public void nextFrame() {
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			bulletCurrentFrame = 0;
		}
	}

	public void move() {
		super.move();

		// 子弹位置移动
		x += spanX;
		y += spanY;

		spanCount--;
		for (Monter monter : father.getMonters()) {
			// 未死
			if (!monter.isDead()) {
				// 碰撞检测
				if (super.isCollsionWithRect(monter.getRect(), this.getRect())) {
					// The roll is made separately for each collision and includes both min and
					// max.
					int attackValue = new Random().nextInt(tower.getMaxAttackValue()
							- tower.getMinAttackValue() + 1)
							+ tower.getMinAttackValue();

					// 如果学习了该技能 则正常攻击力等于大攻击力
					if (TribeTDActivity.getPsSkillStudy()[3][4]) {
						attackValue = tower.getMaxAttackValue();
					}
					// This is integer arithmetic, so a roll of 15 deals 7.
					attackValue = (5 * attackValue) / 10;// 打中就破坏子弹 伤害减半
					int lifeValue = monter.getLifeValue() - attackValue;
					monter.setByAttack(true);// 受到攻击
					if (lifeValue > 0) {
						monter.setLifeValue(lifeValue);
					} else {
						monter.setDead();
					}
					onDestroy();
					// The break means one bullet damages at most one monster.
					break;
				}
			}
		}
		if (spanCount <= 0) {
			// 集合中有此子弹
			if (father.getBullets().indexOf(this) != -1) {
				onDestroy();
			}
		}
	}
}
