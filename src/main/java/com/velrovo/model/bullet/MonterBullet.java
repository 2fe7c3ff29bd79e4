/*
 * A projectile that a monster fires at a soldier: its frames come from the monster bullet set
 * chosen by type, it starts on the side of the monster given by dir, and it travels toward the
 * soldier's centre in moves of about 10 pixels while its animation loops. Damage is rolled once at
 * construction and reduced by the soldier's physical defence. After arrival the bullet is always
 * destroyed, either directly when the soldier has left the list or through doAttack, which applies
 * the hit only if the monster is still present and the soldier is alive.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.view.GameView;

import java.util.Random;

public class MonterBullet extends Bullet {

	// 攻击的士兵
	private Soldier soldier;

	// 发射炮弹的怪兽
	private Monter monter;

	// 炮弹类型
	private int type;

	// 攻击力
	private int attackValue;

	public MonterBullet(GameView father, int type, Monter monter,
			Soldier soldier) {
		// The base class gets no tower or monster; the firing monster is kept in this class's own
		// field instead.
		super(father, null, null);

		this.monter = monter;
		this.soldier = soldier;
		this.type = type;

		// 初始化当前帧的播放速度
		setCurrFrameSpeed(60);

		// 初始化移动速度
		setMoveSpeed(60);

		// The array is assigned, not copied, so it is the one BitmapManager holds, and all of its
		// non-null entries are counted.
		bulletBitmaps = BitmapManager.monterBulletBitmaps[type];

		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null) {
				bulletBitmapsLength++;
			}
		}

		// 获得子弹图片的宽度
		bitmapWidth = bulletBitmaps[0].getWidth();
		// 获得子弹图片的高度
		bitmapHeight = bulletBitmaps[0].getHeight();

		// 修改子弹起始位置
		if (monter.dir == 0) {
			// dir 0 puts the bullet's right edge at the monster's centre; any other dir starts its
			// left edge there.
			setX(monter.getX() + monter.getBitmapWidth() / 2 - bitmapWidth);
		} else {
			setX(monter.getX() + monter.getBitmapWidth() / 2);
		}
		setY(monter.getY() + monter.getBitmapHeight() / 2 - bitmapHeight / 2);

		// 修正子弹角度
		degrees = getDegrees(getX() + getBitmapWidth() / 2, getY()
				+ getBitmapHeight() / 2,
				soldier.getX() + soldier.getBitmapWidth() / 2, soldier.getY()
						+ soldier.getBitmapHeight() / 2, 0);

		// 获取移动X值
		float disX = soldier.getX() + soldier.getBitmapWidth() / 2
				- (getX() + getBitmapWidth() / 2);

		// 获得移动Y值
		float disY = soldier.getY() + soldier.getBitmapHeight() / 2
				- (getY() + getBitmapHeight() / 2);

		// 计算子弹移动次数
		spanCount = (int) Math.sqrt(disX * disX + disY * disY) / 10;
		// The move count divides the truncated distance by 10; a distance of 75 gives 7 moves of
		// 75/7 pixels each.
		spanX = disX / spanCount;
		spanY = disY / spanCount;

		// 获得攻击力
		attackValue = new Random().nextInt(monter.getMaxAttackValue()
				- monter.getMinAttackValue() + 1)
				+ monter.getMinAttackValue();

		// 计算防守方是否能吸收攻击
		attackValue = attackValue - soldier.getPhysicalDefenseValue();

		// 开始播放动画
		startAnimation();
	}

	public void drawSelf(Canvas canvas, float xOffset, float yOffset, Paint p) {

		super.drawSelf(canvas, xOffset, yOffset, p);
	}

	/**
	 * The animation loops; only move and doAttack remove this bullet.
	 */
	@Override
	public void nextFrame() {
		// 设置当前帧
		bulletCurrentFrame = (bulletCurrentFrame + 1) % bulletBitmapsLength;
	}

	protected void doAttack() {

		// 判断怪兽发射炮弹类型
		if (type == 0) {
			// 播放音效
			father.father.getGameSoundManager().playGameSound(34);
		}

		// 士兵逃跑，销毁炮弹
		if (father.getSoldiers().indexOf(soldier) == -1) {
		} else {
			// 判断怪兽是否在地图上
			if (father.getMonters().indexOf(monter) == -1) {
			} else {
				// 判断士兵是否死亡
				if (soldier.isDead()) {

				} else {
					// 攻击士兵
					soldier.setByAttack(true);
					// attackValue already has defence taken off a roll uniform over min to max
					// inclusive, so a roll of 5 to 8 against defence 6 gives -1 to 2, and anything
					// at 0 or below is a miss; the blow check adds the defence back to find a
					// maximum roll.
					if (attackValue <= 0) {
						// 设置士兵MISS
						soldier.setMiss(true);
					} else {
						// 设定只有最大攻击的才爆炸
						if (attackValue + soldier.getPhysicalDefenseValue() == monter
								.getMaxAttackValue()) {
							// 设置士兵爆炸
							soldier.setBlow(true);
						}

						int lifeValue = soldier.getLifeValue() - attackValue;

						// 减少生命值为0，销毁士兵
						if (lifeValue > 0) {

							soldier.setLifeValue(lifeValue);

						} else {
							soldier.setDead();
						}
					}

				}
			}
		}

		// 销毁子弹
		onDestroy();

	}

	@Override
	public void move() {
		super.move();
		if (spanCount > 0) {
			x += spanX;
			y += spanY;
			spanCount -= 1;
		}
		// Once the moves run out, a soldier who has left the list destroys the bullet with no
		// sound or hit; otherwise doAttack resolves and destroys it.
		if (spanCount == 0) {
			// 判断士兵逃跑
			if (father.getSoldiers().indexOf(soldier) == -1) {
				onDestroy();
			} else {

				doAttack();
			}

		}
	}

}
