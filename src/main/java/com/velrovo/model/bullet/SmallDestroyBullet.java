/*
 * Fragment of a destroy-all skill. It starts at the DestroyAll target point and sweeps 200 units
 * along the given angle in spanCount equal steps. Every move kills each living monster whose
 * rectangle it touches, and once the steps run out the bullet is destroyed.
 */
package com.velrovo.model.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.psskill.DestroyAll;
import com.velrovo.view.GameView;

public class SmallDestroyBullet extends Bullet {
	/**
	 * 构造函数
	 * 
	 * @param father
	 * @param destroyAll
	 * @param degressValue
	 * @param spanCount
	 */
	public SmallDestroyBullet(GameView father, DestroyAll destroyAll,
			int degressValue, int spanCount) {
		super(father, null, null);

		// 加载资源图片
		bulletBitmaps = new Bitmap[1];
		bulletBitmaps[0] = BitmapManager.smallLightBulletBitmap;
		bulletBitmapsLength = 1;
		bitmapWidth = bulletBitmaps[0].getWidth();
		bitmapHeight = bulletBitmaps[0].getHeight();

		// 初始化时间间隔
		setCurrFrameSpeed(60);
		setMoveSpeed(60.0F);

		setX(destroyAll.getTargetPoint()[0]);
		setY(destroyAll.getTargetPoint()[1]);
		
		this.degrees = degressValue;
		this.spanCount = spanCount;
		// 指定坐标到现在的位置在 X Y 上的距离
		// cosA=X/Y
		float disX = (float) Math.cos(Math.toRadians(degrees))
				* 200.0F;
		// sinA=X/Y
		float disY = (float) Math.sin(Math.toRadians(degrees))
				* 200.0F;
		// For example, 0 degrees with spanCount 10 gives steps of 20 on x and 0 on y. At 90
		// degrees each step moves 20 along positive y.
		spanX = disX / ((float) spanCount);
		spanY = disY / ((float) spanCount);
		startAnimation();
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
		// There is a single bitmap, so the frame is held at 0.
		bulletCurrentFrame = 0;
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
					// There is no damage roll: contact kills outright, whatever the monster's
					// remaining life.
					monter.setDead();
				}
			}
		}
		// onDestroy is only called while the bullet is still in the GameView's bullet list, even
		// though spanCount keeps falling on any later moves.
		if (spanCount <= 0) {
			// 集合中有此子弹
			if (father.getBullets().indexOf(this) != -1) {
				onDestroy();
			}
		}
	}
}
