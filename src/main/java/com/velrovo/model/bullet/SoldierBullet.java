/*
 * Soldier projectile aimed at one monster. It flies in a straight line toward that monster's
 * center as measured at creation, then resolves a single hit. The constructor rolls the damage,
 * may double it, and subtracts the monster's physical defense, so the value is fixed before
 * flight. move steps the bullet until its step count reaches zero and then calls doAttack.
 * doAttack applies the stored value only if the soldier and the monster are both still listed and
 * the monster is alive, and it always destroys the bullet.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.view.GameView;

import java.util.Random;

/**
 * 士兵子弹类
 * 
 */
public class SoldierBullet extends Bullet {
	private Monter monter;
	private Soldier soldier;
	private int attackValue;
	private int type;
	/** Whether the roll, before any doubling, was the soldier's maximum. */
	private boolean isBlow;

	/**
	 * @param father
	 * @param type
	 * @param soldier
	 * @param monter
	 */
	public SoldierBullet(GameView father, int type, Soldier soldier,
			Monter monter) {
		super(father, null, null);
		this.monter = monter;
		this.soldier = soldier;
		this.type = type;
		setCurrFrameSpeed(60);
		setMoveSpeed(60.0F);

		// 加载资源图片
		bulletBitmaps = BitmapManager.soldierBulletBitmaps[type];

		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null) {
				bulletBitmapsLength++;
			}
		}

		bitmapWidth = bulletBitmaps[0].getWidth();
		bitmapHeight = bulletBitmaps[0].getHeight();

		// 从兵开始
		if (monter.dir == 0) {
			// 怪物方向为0时，子弹放在兵中心左侧
			setX(soldier.getX() + soldier.getBitmapWidth() / 2 - bitmapWidth);
		} else {
			// 否则从兵中心开始
			setX(soldier.getX() + soldier.getBitmapWidth() / 2);
		}
		setY(soldier.getY() + soldier.getBitmapHeight() / 2 - bitmapHeight / 2);

		float currentX = getX() + getBitmapWidth() / 2;
		float currentY = getY() + getBitmapHeight() / 2;
		float targetX = monter.getX() + monter.getBitmapWidth() / 2;
		float targetY = monter.getY() + monter.getBitmapHeight() / 2;
		degrees = getDegrees(currentX, currentY, targetX, targetY, 0);// 让炮弹根据目标怪物位置调整角度

		// 子弹中心到怪物中心在 X Y 上的距离
		float disX = monter.getX() + monter.getBitmapWidth() / 2
				- (getX() + getBitmapWidth() / 2);
		float disY = monter.getY() + monter.getBitmapHeight() / 2
				- (getY() + getBitmapHeight() / 2);
		// The cast applies to the square root before integer division, so a distance of 105 gives
		// 10 moves. A target under 10 units away gives 0 moves, and the first move attacks at once
		// without moving.
		spanCount = (int) Math.sqrt(disX * disX + disY * disY)
				/ 10;// 移动次数
		spanX = disX / ((float) spanCount);
		spanY = disY / ((float) spanCount);
		// 攻击力计算
		attackValue = new Random().nextInt(soldier.getMaxAttackValue()
				- soldier.getMinAttackValue() + 1)
				+ soldier.getMinAttackValue();
		isBlow = attackValue == soldier.getMaxAttackValue();

		// 类型0的兵
		if (type == 0) {
			// 学习了对应技能
			if (TribeTDActivity.getPsSkillStudy()[5][4] && new Random()
					.nextInt(100) < 30) {
				attackValue *= 2;// 有30%的概率 攻击力双倍
			}
		}

		// For example, a roll of 12 against defense 5 stores 7, while a doubled roll of 24 stores
		// 19.
		attackValue -= monter.getPhysicalDefenseValue();// 受到物理防御的影响
		startAnimation();
	}

	@Override
	protected void doAttack() {
		if (type == 0) {
			father.father.getGameSoundManager().playGameSound(34);
		}
		if (father.getSoldiers().indexOf(soldier) != -1) {
			if (father.getMonters().indexOf(monter) != -1) {
				if (!monter.isDead()) {
					monter.setByAttack(true);// 受到攻击
					// A value that defense brings to zero or below counts as a miss and deals no
					// damage.
					if (attackValue <= 0) {
						monter.setMiss(true);
					} else {
						// A crit is a roll, before any doubling, at the soldier's maximum.
						if (isBlow) {
							monter.setBlow(true);// 暴击
						}
						int lifeValue = monter.getLifeValue() - attackValue;
						if (lifeValue > 0) {
							monter.setLifeValue(lifeValue);
						} else {
							monter.setDead();
						}
					}
				}
			}
		}
		// This line runs on every path, so the bullet is removed even when its soldier or monster
		// is gone.
		onDestroy();
	}

	@Override
	public void drawSelf(Canvas canvas, float mapOffsetX, float mapOffsetY,
			Paint paint) {

		super.drawSelf(canvas, mapOffsetX, mapOffsetY, paint);
	}

	@Override
	public void nextFrame() {
		// Loops through the loaded frames for as long as the bullet lives.
		bulletCurrentFrame = (bulletCurrentFrame + 1) % bulletBitmapsLength;
	}

	public void move() {
		super.move();
		// 子弹位置移动
		if (spanCount > 0) {
			x += spanX;
			y += spanY;
			spanCount--;
		}
		// If the target left the monster list during flight, the bullet is destroyed without
		// attacking. Otherwise doAttack does not check position, so the hit applies even if the
		// monster has moved off the bullet's path.
		if (spanCount == 0) {
			if (father.getMonters().indexOf(monter) == -1) {
				onDestroy();
			} else {
				doAttack();
			}
		}
	}
}
