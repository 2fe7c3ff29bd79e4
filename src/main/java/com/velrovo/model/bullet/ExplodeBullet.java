/*
 * An explosion effect that, during construction, places its animation at the bottom centre of a
 * source monster or tower, plays a sound and damages every living monster whose centre lies within
 * attackRange of the explosion's centre. No damage happens after that: doAttack is empty, and
 * nextFrame only advances the animation and destroys the bullet once the index reaches the last
 * counted frame. Both constructors run the same steps; they differ only in the source object and
 * in whether the monster is passed to the superclass.
 */
package com.velrovo.model.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

/**
 * 爆炸子弹
 * 
 */
public class ExplodeBullet extends Bullet {

	/**
	 * 由怪兽造成
	 * 
	 * @param father
	 * @param monter
	 * @param attackValue
	 * @param attackRange
	 */
	public ExplodeBullet(GameView father, Monter monter, int attackValue,
			int attackRange) {
		// No tower is passed, and the source monster is handed to the base class as the bullet's
		// monster.
		super(father, null, monter);

		// 初始化当前帧的播放速度
		setCurrFrameSpeed(120);

		// 获得子弹图片
		bulletBitmaps = new Bitmap[BitmapManager.bulletBitmaps[3][0].length - 1];
		// Copying starts at source index 1, so the first entry of the source row is skipped and
		// the copy is one shorter; a source row of 6 gives 5 frames here.
		for (int i = 1; i < BitmapManager.bulletBitmaps[3][0].length; i++) {
			bulletBitmaps[i - 1] = BitmapManager.bulletBitmaps[3][0][i];
		}

		// 设定子弹长度
		for (int i = 0; i < bulletBitmaps.length; i++) {
			// Only non-null frames are counted, and this count is the modulus nextFrame uses.
			if (bulletBitmaps[i] != null) {
				bulletBitmapsLength++;
			}
		}

		// 获得子弹图片的宽度
		bitmapWidth = bulletBitmaps[0].getWidth();
		// The size comes from the first copied frame, which must be non-null.
		bitmapHeight = bulletBitmaps[0].getHeight();

		// 修改子弹起始位置
		setX(monter.getX() + (monter.getBitmapWidth() - bitmapWidth) / 2);
		// Centres the explosion horizontally on the source and lines its bottom edge up with the
		// source's bottom edge; a source at x=100 with width 60 and a frame width of 40 gives
		// x=110.
		setY((monter.getY() + monter.getBitmapHeight() - bitmapHeight));

		// 开始播放动画
		startAnimation();

		// 播放音效
		father.father.getGameSoundManager().playGameSound(39);

		// 判断爆炸范围
		for (Monter m : father.getMonters()) {
			// The offset is the difference of the absolute centre coordinates; squaring below
			// removes its sign.
			float disX = Math.abs(m.getX() + m.getBitmapWidth() / 2)
					- Math.abs(getX() + getBitmapWidth() / 2);
			float disY = Math.abs(m.getY() + m.getBitmapHeight() / 2)
					- Math.abs(getY() + getBitmapHeight() / 2);
			// 判断小兵是否死亡
			if (!m.isDead()) {

				double dis = Math.sqrt(disX * disX + disY * disY);
				// The range is inclusive, so a monster exactly attackRange away is hit.
				if (dis <= attackRange) {

					int lifeValue = m.getLifeValue() - attackValue;

					m.setByAttack(true);

					// A hit that takes life to zero or below marks the monster dead instead of
					// storing the value; life 30 against attack 30 gives 0, so setDead runs.
					if (lifeValue > 0) {
						m.setLifeValue(lifeValue);
					} else {
						m.setDead();
					}

				}
			}
		}

	}

	/**
	 * 由炮塔造成
	 * 
	 * @param father
	 * @param tower
	 * @param attackValue
	 * @param attackRange
	 */
	public ExplodeBullet(GameView father, Tower tower, int attackValue,
			int attackRange) {
		super(father, null, null);

		// 初始化当前帧的播放速度
		setCurrFrameSpeed(120);

		// 获得子弹图片
		bulletBitmaps = new Bitmap[BitmapManager.bulletBitmaps[3][0].length - 1];
		for (int i = 1; i < BitmapManager.bulletBitmaps[3][0].length; i++) {
			bulletBitmaps[i - 1] = BitmapManager.bulletBitmaps[3][0][i];
		}

		// 设定子弹长度
		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null) {
				bulletBitmapsLength++;
			}
		}

		// 获得子弹图片的宽度
		bitmapWidth = bulletBitmaps[0].getWidth();
		bitmapHeight = bulletBitmaps[0].getHeight();

		// 修改子弹起始位置
		setX(tower.getX() + (tower.getBitmapWidth() - bitmapWidth) / 2);
		setY((tower.getY() + tower.getBitmapHeight() - bitmapHeight));

		// 开始播放动画
		startAnimation();

		// 播放音效
		father.father.getGameSoundManager().playGameSound(39);

		// 判断爆炸范围
		for (Monter m : father.getMonters()) {
			float disX = Math.abs(m.getX() + m.getBitmapWidth() / 2)
					- Math.abs(getX() + getBitmapWidth() / 2);
			float disY = Math.abs(m.getY() + m.getBitmapHeight() / 2)
					- Math.abs(getY() + getBitmapHeight() / 2);
			// 判断小兵是否死亡
			if (!m.isDead()) {

				double dis = Math.sqrt(disX * disX + disY * disY);
				if (dis <= attackRange) {

					int lifeValue = m.getLifeValue() - attackValue;

					m.setByAttack(true);

					if (lifeValue > 0) {
						m.setLifeValue(lifeValue);
					} else {
						m.setDead();
					}

				}
			}
		}

	}

	@Override
	public void drawSelf(Canvas canvas, float xOffset, float yOffset, Paint p) {
		super.drawSelf(canvas, xOffset, yOffset, p);
	}

	/**
	 * 下一帧
	 */
	@Override
	public void nextFrame() {
		// With 5 counted frames the index steps 1, 2, 3, 4, and at 4 (length - 1) the bullet is
		// destroyed.
		bulletCurrentFrame = (bulletCurrentFrame + 1) % bulletBitmapsLength;
		// 子弹销毁
		if (bulletCurrentFrame >= bulletBitmapsLength - 1) {
			onDestroy();
		}
	}

	/**
	 * Empty because all damage is dealt in the constructor.
	 */
	@Override
	protected void doAttack() {

	}

}
