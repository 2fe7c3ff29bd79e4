/*
 * Poison explosion effect that can be created in two ways. Centered over a monster, it poisons
 * nearby monsters without damaging them. Centered on a tower, it damages monsters within the given
 * range and poisons those that survive. Every hit is resolved once, inside the constructor,
 * against the GameView's monster list. After that the object only plays its animation, and
 * nextFrame destroys it when the frame counter reaches the last loaded frame.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

public class PoisonExplodeBullet extends Bullet {
	private int poisonValue;

	/**
	 * 构造函数
	 * 
	 * @param father
	 * @param monter
	 * @param poisonValue
	 */
	public PoisonExplodeBullet(GameView father, Monter monter, int poisonValue) {
		super(father, null, monter);
		this.poisonValue = poisonValue;
		setCurrFrameSpeed(120);

		// 加载资源图片
		bulletBitmaps = BitmapManager.poisonExplodeBulletBitmaps;

		// Only non-null slots are counted, and that count is the animation length nextFrame wraps
		// and stops on.
		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null) {
				bulletBitmapsLength++;
			}
		}

		bitmapWidth = bulletBitmaps[0].getWidth();
		bitmapHeight = bulletBitmaps[0].getHeight();

		// The burst is centered horizontally on the monster and its bottom edge is aligned with
		// the monster's, so it sits at the monster's feet.
		setX(monter.getX() + (monter.getBitmapWidth() - bitmapWidth) / 2);
		setY(monter.getY() + monter.getBitmapHeight() - bitmapHeight);

		startAnimation();

		// The sound plays once, at construction, because all effects are applied here rather than
		// in doAttack.
		father.father.getGameSoundManager().playGameSound(39);

		for (Monter m : father.getMonters()) {
			// 中心点x,y坐标
			float disX = Math.abs(m.getX() + m.getBitmapWidth() / 2)
					- Math.abs(getX() + getBitmapWidth() / 2);
			// 中心点x,y坐标
			float disY = Math.abs(m.getY() + m.getBitmapHeight() / 2)
					- Math.abs(getY() + getBitmapHeight() / 2);
			// 在攻击范围内
			if (Math.sqrt(disX * disX + disY * disY) <= 50) {
				// Monsters that are dead or already marked isPoisonExplode are skipped, and no
				// life is taken. The poison uses the strength passed in, and the 50-unit radius is
				// measured between centers.
				if (!m.isDead() && !m.isPoisonExplode()) {
					m.setByAttack(true);// 受到攻击
					m.setPoisonGas(true, poisonValue);
				}
			}
		}

	}

	/**
	 * 构造函数
	 * 
	 * @param father
	 * @param tower
	 * @param attackValue
	 * @param attackRange
	 */
	public PoisonExplodeBullet(GameView father, Tower tower, int attackValue,
			int attackRange) {
		// Tower burst: deals attackValue to living monsters within attackRange. Survivors are then
		// poisoned with strength tower.skillLevel[1] * 50.
		super(father, tower, null);
		this.poisonValue = poisonValue;
		setCurrFrameSpeed(120);

		// 加载资源图片
		bulletBitmaps = BitmapManager.poisonExplodeBulletBitmaps;

		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null) {
				bulletBitmapsLength++;
			}
		}

		bitmapWidth = bulletBitmaps[0].getWidth();
		bitmapHeight = bulletBitmaps[0].getHeight();

		// Here the burst is centered on the tower on both axes, unlike the monster constructor,
		// which aligns bottom edges.
		setX(tower.getX() + (tower.getBitmapWidth() - bitmapWidth) / 2);
		setY(tower.getY() + (tower.getBitmapHeight() - bitmapHeight) / 2);

		startAnimation();

		father.father.getGameSoundManager().playGameSound(39);

		for (Monter m : father.getMonters()) {
			// 怪物中心点x,y坐标
			float disX = Math.abs(m.getX() + m.getBitmapWidth() / 2)
					- Math.abs(getX() + getBitmapWidth() / 2);
			// 怪物中心点x,y坐标
			float disY = Math.abs(m.getY() + m.getBitmapHeight() / 2)
					- Math.abs(getY() + getBitmapHeight() / 2);
			// 怪物在爆炸范围内
			if (!m.isDead()
					&& Math.sqrt(disX * disX + disY * disY) <= attackRange) {
				int lifeValue = m.getLifeValue() - attackValue;
				m.setByAttack(true);// 受到攻击
				// For example, a monster with 30 life hit for 30 is left at 0 and takes the else
				// branch, so it is killed and never poisoned.
				if (lifeValue > 0) {
					m.setLifeValue(lifeValue);
					if (!m.isPoisonExplode()) {
						m.setByAttack(true);// 受到攻击
						// For example, skillLevel[1] of 2 gives poison strength 100.
						m.setPoisonGas(true, tower.skillLevel[1] * 50);
					}
				} else {
					m.setDead();
				}
			}
		}

	}

	/**
	 * Empty because every effect is applied in the constructor.
	 */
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
		// With 5 loaded frames the counter goes 1, 2, 3, 4, and the bullet is destroyed on
		// reaching 4.
		bulletCurrentFrame = (bulletCurrentFrame + 1) % bulletBitmapsLength;
		if (bulletCurrentFrame >= bulletBitmapsLength - 1)
			onDestroy();
	}

}
