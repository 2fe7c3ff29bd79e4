/*
 * A shell that a tower lobs at a monster in two straight legs: first to an apex halfway across and
 * raised above the start, then down to the monster's centre as captured at firing time. When the
 * second leg ends, doAttack deals splash damage within 50 pixels and the bullet switches to
 * explosion frames, which nextFrame plays until the last frame destroys it. At tower level 3, with
 * a positive first skill level and the tower's small-gun flag set, the shell instead bursts at the
 * apex into eight SmallGunBullet fragments. The bullet is destroyed on any frame in which its
 * tower is no longer in the tower list.
 */
package com.velrovo.model.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.GunTower;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

public class GunBullet extends Bullet {
	// x轴每次移动距离
	float spanX = 0;
	// y轴每次移动距离
	float spanY = 0;
	// 目标X坐标
	float targetX;
	// 目标Y坐标
	float targetY;
	// 移动状态
	int moveStatus = 0;
	// 是否爆炸
	boolean isExplosion = false;
	// 斜抛距离
	float disX, disY;
	// 临时移动次数
	int tempSpanCount;

	public GunBullet(GameView father, Tower tower, Monter monter) {
		super(father, tower, monter);

		// 初始化当前帧的播放速度
		setCurrFrameSpeed(60);

		// 初始化移动速度
		setMoveSpeed(30);

		// 初始化X坐标
		if (tower.getAttackDir() == tower.ATTACK_TO_LEFT) {
			setX(tower.getX() + tower.getBitmapWidth() / 2 );
		} else {
			setX(tower.getX() + tower.getBitmapWidth() / 2 );
		}

		// 初始化Y坐标
		setY(tower.getY() + 5);

		// 计算斜抛距离
		disX = (monter.getX() + monter.getBitmapWidth() / 2 - ((getX() + getBitmapWidth() / 2))) / 2;
		// When the monster's bottom, less 27, is above the launch y, the first leg rises to 30
		// pixels above the monster's centre line relative to the bullet centre; otherwise it rises
		// a flat 30 pixels.
		if (monter.getY() + monter.getBitmapHeight() - 27 - getY() < 0) {
			disY = monter.getY() + monter.getBitmapHeight() / 2
					- ((getY() + getBitmapHeight() / 2)) - 30;
		} else {
			disY = -30;
		}

		// The landing point is fixed here, so the shell does not follow a monster that moves.
		targetX = monter.getX() + monter.getBitmapWidth() / 2;
		targetY = monter.getY() + monter.getBitmapHeight() / 2;

		// 通过距离和子弹飞行速度计算子弹飞行时间
		spanCount = (int) (Math.sqrt(disX * disX + disY * disY) / 12);
		if (spanCount <= 0) {
			onDestroy();
		} else {
			tempSpanCount = spanCount;
			spanX = disX / spanCount;
			spanY = disY / spanCount;
		}

	}

	@Override
	public void drawSelf(Canvas canvas, float xOffset, float yOffset, Paint p) {
		// In flight the base drawing is used; during the explosion the current frame is drawn
		// without rotation at the stored position.
		if (!isExplosion) {
			super.drawSelf(canvas, xOffset, yOffset, p);
		} else {
			float drawX = getX(); // 绘制坐标的X值
			float drawY = getY(); // 绘制坐标的Y值

			Bitmap t_Bitmap;

			t_Bitmap = bulletBitmaps[bulletCurrentFrame];

			float x = drawX + xOffset;
			float y = drawY + yOffset;

			canvas.drawBitmap(t_Bitmap, x, y, p);
		}
	}

	/**
	 * 下一帧
	 */
	@Override
	public void nextFrame() {
		// 判断炮塔是否存在
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			if (isExplosion) {
				bulletCurrentFrame = (bulletCurrentFrame + 1)
						% bulletBitmapsLength;
			} else {
				// In flight the frame stays at 0; explosion frames start at 1, which move sets
				// when the second leg ends.
				bulletCurrentFrame = 0;
			}
		}
		// 子弹销毁
		if (bulletCurrentFrame >= bulletBitmapsLength - 1) {
			// During the explosion this fires when the index reaches length - 1; with 6 frames,
			// frames 1 to 4 play and 5 destroys the bullet.
			onDestroy();
		}
	}

	@Override
	protected void doAttack() {
		// 播放音效
		father.father.getGameSoundManager().playGameSound(39);

		// 获得炮塔攻击力
		int attackValue = tower.getAttackValue();

		// 判断爆炸范围
		for (Monter monter : father.getMonters()) {

			// 判断怪兽是否能被攻击
			if (tower.isAttackFly() || !monter.isFly()) {
				float disX = Math.abs(monter.getX() + monter.getBitmapWidth()
						/ 2)
						- Math.abs(getX() + getBitmapWidth() / 2);
				float disY = Math.abs(monter.getY() + monter.getBitmapHeight()
						/ 2)
						- Math.abs(getY() + getBitmapHeight() / 2);
				double dis = Math.sqrt(disX * disX + disY * disY);
				// The splash radius is a fixed 50 pixels and is inclusive.
				if (dis <= 50) {
					// 判断小兵是否死亡
					if (!monter.isDead()) {

						// 如果为最大攻击力，设置爆炸效果
						if (tower.getAttackValue() == tower.getMaxAttackValue()) {
							// The blow effect applies only when the tower's current attack equals
							// its maximum.
							monter.setBlow(true);
						}

						// Each monter's falloff starts from the full attackValue.
						int damage = attackValue;
						// 是否实现腐蚀技能
						if (!TribeTDActivity.getPsSkillStudy()[3][4]) {
							// 按照距离进行衰减
							damage -= (int) (damage * (Math
									.sqrt(disX * disX + disY * disY)) / 100);
						}

						// Unless study flag [3][4] is set, damage falls off by distance as a
						// percentage; attack 80 at distance 25 loses (int)(80*25/100)=20, so 60 is
						// subtracted.
						int lifeValue = monter.getLifeValue() - damage;

						monter.setByAttack(true);

						if (lifeValue > 0) {
							monter.setLifeValue(lifeValue);
						} else {
							monter.setDead();
						}

					}
				}
			}
		}
	}

	@Override
	public void move() {
		// 判断是否攻击结束还需要初始化
		if (spanCount > 0) {
			super.move();
			// Levels 0, 1 and 3 spin 10 degrees per move, level 2 points along the current leg,
			// and other levels keep their angle.
			switch (tower.getLevel()) {
			case 0:
			case 1:
				degrees += 10;
				break;
			case 2:
				if (moveStatus == 0) {
					// Level 2 aims at the apex during the first leg and at the landing point
					// during the second.
					degrees = getDegrees(getX(), getY(), getX() + disX, getY()
							+ disY, 90);
				} else {
					degrees = getDegrees(getX(), getY(), targetX, targetY, 90);
				}
				break;
			case 3:
				degrees += 10;
				break;
			default:
				break;
			}

			switch (moveStatus) {
			case 0:
				x += spanX;
				y += spanY;

				spanCount -= 1;
				// When the first leg ends, the second leg is worked out from the current centre to
				// the landing point, using the same 12-pixel moves.
				if (spanCount == 0) {
					// 修改移动次数
					float disX = targetX - (getX() + getBitmapWidth() / 2);
					float disY = targetY - (getY() + getBitmapHeight() / 2);
					spanCount = (int) (Math.sqrt(disX * disX + disY * disY) / 12);
					if (spanCount <= 0) {
						onDestroy();
					} else {
						spanX = disX / spanCount;
						spanY = disY / spanCount;

						moveStatus = 1;

						// The burst needs all three conditions; the flag is cleared afterwards, so
						// only this shell bursts until the flag is set again.
						if (tower.getLevel() == 3
								&& tower.skillLevel[0] > 0
								&& ((GunTower) tower).isUseSmallGun()) {

							// 设置小炸弹起始点
							float[] fromPoint = { getX(), getY() };

							// Fragments are spaced 45 degrees apart, each aimed at a point 100
							// pixels away; i=2 targets (x, y+100), straight down on screen.
							for (int i = 0; i < 8; i++) { // 小炸弹数量为八个

								// 设置小炸弹参考点
								float[] targetPoint = {
										getX()
												+ (float) Math
														.cos(Math
																.toRadians(i * 45))
												* 100,
										getY()
												+ (float) Math
														.sin(Math
																.toRadians(i * 45))
												* 100 };

								father.getBullets().add(
										new SmallGunBullet(father, tower,
												fromPoint, targetPoint));
							}

							((GunTower) tower).setUseSmallGun(false);

							// After bursting, the shell is destroyed instead of going on to the
							// landing point.
							onDestroy();
						}
					}
				}
				break;
			case 1:
				x += spanX;
				y += spanY;

				spanCount -= 1;
				if (spanCount == 0) {
					// 攻击结束
					doAttack();

					// 开始执行爆炸效果
					isExplosion = true;
					// The explosion starts at frame 1 with rotation reset, and the position shifts
					// so that frame 1 is centred on the shell horizontally and aligned with its
					// bottom.
					bulletCurrentFrame = 1;
					degrees = 0;
					setX(getX() + (getBitmapWidth() - getBulletBitmaps()[1].getWidth()) / 2);
					setY(getY() + getBitmapHeight()
							- getBulletBitmaps()[1].getHeight());
				}
				break;
			default:
				break;
			}
		}
	}
}
