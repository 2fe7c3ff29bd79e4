/*
 * A lightning beam from a tower to a monster: the bitmap is anchored at the top of the tower,
 * rotated toward the monster's centre and stretched along its length by scaleValue. The target
 * takes the tower's attack when the animation reaches its last frame, and the beam is then
 * destroyed. During construction, the first other living monster whose centre lies within one
 * bitmap width of the target starts a ChainLightBullet from the target's centre, which receives
 * the shared keepMonters list and the bounce count.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

import java.util.concurrent.CopyOnWriteArrayList;

public class LightBullet extends Bullet {

	/**
	 * The uniform scale that drawSelf applies around the beam's left-middle point.
	 */
	float scaleValue = 1; // 缩放值
	// 弹开过的小兵
	CopyOnWriteArrayList<Monter> keepMonters = new CopyOnWriteArrayList<Monter>();
	// 默认有两次弹射
	private int attackCount = 2;
	// 攻击力
	int attackValue;

	public LightBullet(GameView father, Tower tower, Monter monter) {
		super(father, tower, monter);

		// 初始化当前帧的播放速度
		setCurrFrameSpeed(120);

		// 初始化移动速度
		setMoveSpeed(40);

		setX(tower.getX() + tower.getBitmapWidth() / 2 + 5);
		setY(tower.getY());

		// The angle is measured from the left-middle point, the same pivot drawSelf rotates
		// around.
		degrees = getDegrees(getX(), getY() + bitmapHeight / 2, monter.getX()
				+ monter.getBitmapWidth() / 2, monter.getY()
				+ monter.getBitmapHeight() / 2, 0);

		bulletCurrentFrame = 0;

		// 根据距离来修改缩放参数
		float disX = monter.getX() + monter.getBitmapWidth() / 2 - getX();
		float disY = monter.getY() + monter.getBitmapHeight() / 2 - getY();
		float dis = (float) Math.sqrt(disX * disX + disY * disY);
		// Beam length divided by bitmap width; a distance of 120 with a width of 40 gives a scale
		// of 3.
		scaleValue = dis / getBitmapWidth();

		// 攻击力
		attackValue = tower.getAttackValue();
		// 判断是否有其它怪物
		for (Monter m : father.getMonters()) {
			disX = m.getX() + m.getBitmapWidth() / 2
					- (monter.getX() + monter.getBitmapWidth() / 2);
			disY = m.getY() + m.getBitmapHeight() / 2
					- (monter.getY() + monter.getBitmapHeight() / 2);
			dis = (float) Math.sqrt(disX * disX + disY * disY);
			// The chain radius is one bitmap width between monster centres, and it is inclusive.
			if (dis <= getBitmapWidth()) {
				if (!m.isDead()) {
					// Skips the original target, which is at distance zero from itself.
					if (m != this.monter) {

						// Both the target and the chained monster go into the list handed to the
						// chain.
						keepMonters.add(monter);
						keepMonters.add(m);

						// 如果为五级，按技能等级增加弹射次数
						if (tower.getLevel() == 4 && tower.skillLevel[0] > 0) {
							// At tower level 4, the first skill level is added to the bounce
							// count; a skill level of 2 gives 4.
							attackCount += tower.skillLevel[0];
						}

						// 获取范围内的另一个小兵
						father.getBullets()
								.add(new ChainLightBullet(
										father,
										tower,
										m,
										new float[] {
												monter.getX()
														+ monter.getBitmapWidth()
														/ 2,
												monter.getY()
														+ monter.getBitmapHeight()
														/ 2 }, attackCount,
										keepMonters, attackValue));
						// Only one chain is started per beam.
						break;
					}
				}
			}
		}

	}

	@Override
	public void drawSelf(Canvas canvas, float xOffset, float yOffset, Paint p) {
		canvas.save();
		// Scaling and rotation share the left-middle pivot, so the beam's start stays at the tower
		// while it stretches toward the target; restore undoes both.
		canvas.scale(scaleValue, scaleValue, getX() + xOffset, getY()
				+ getBitmapHeight() / 2 + yOffset);
		canvas.rotate(degrees, getX() + xOffset, getY() + getBitmapHeight() / 2
				+ yOffset);
		canvas.drawBitmap(bulletBitmaps[bulletCurrentFrame], getX() + xOffset,
				getY() + yOffset, p);
		canvas.restore();
	}

	/**
	 * 下一帧
	 */
	@Override
	public void nextFrame() {
		// 炮塔不存在，销毁子弹
		// 判断炮塔是否存在
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			bulletCurrentFrame = (bulletCurrentFrame + 1)
					% bulletBitmapsLength;
			// Damage is dealt once, when the index reaches length - 1, for example frame 3 of 4.
			if (bulletCurrentFrame == bulletBitmapsLength - 1) {
				doAttack();
			}
		}

	}

	@Override
	protected void doAttack() {
		// 炮塔不存在，销毁子弹
		// 判断炮塔是否存在
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			// 判断怪兽是否在地图上
			if (father.getMonters().indexOf(monter) == -1) {
				onDestroy();
			} else {

				// 如果为最大攻击力，设置爆炸效果
				if (attackValue == tower.getMaxAttackValue()) {
					monter.setBlow(true);
				}

				// The attack value captured at firing time is used as it is, with no defence
				// subtracted.
				int lifeValue = monter.getLifeValue() - attackValue;

				monter.setByAttack(true);

				if (lifeValue > 0) {
					monter.setLifeValue(lifeValue);
				} else {
					monter.setDead();
				}

				// Destroyed right after the hit, so each beam strikes only once.
				onDestroy();
			}
		}

	}

}
