/*
 * Base class for tower projectiles, drawn as an animated, rotated bitmap. The constructor takes
 * the frame set from BitmapManager by tower type and level, counts its non-null frames and starts
 * the animation. Subclasses then set the position, angle and step values. nextFrame() cycles the
 * frames, drawSelf() renders the bitmap and refreshes the hit rectangle, and onDestroy() stops the
 * animation and removes the bullet from the view's bullet list.
 */
package com.velrovo.model.bullet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.Sprite;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

public abstract class Bullet extends Sprite {
	
	public GameView father;
	
	protected Tower tower;
	protected Monter monter;
	
	protected Bitmap[] bulletBitmaps = null;
	/**
	 * Count of non-null frames. Frame indices wrap modulo this count, so only the first
	 * bulletBitmapsLength entries are ever shown.
	 */
	protected int bulletBitmapsLength = 0;
	protected int bitmapWidth = 0;
	protected int bitmapHeight = 0;
	
	protected float x,y;
	
	/**
	 * Per-move offset and number of remaining moves. Subclasses that travel derive these from the
	 * target distance.
	 */
	protected float spanX = 0, spanY = 0;
	protected int spanCount = 10;
	/**
	 * Rotation in degrees, applied around the bitmap's centre when the bullet is drawn.
	 */
	protected float degrees = 0;
	
	protected int bulletCurrentFrame = 0;

	
	public Bullet(GameView father, Tower tower, Monter monter){
		this.father = father;
		this.tower = tower;
		this.monter = monter;
		
		setCurrFrameSpeed(120);
		
		// With a null tower no frames are loaded and the frame count stays 0.
		if (tower != null) {
			//这里没有考虑防止空指针的问题
			bulletBitmaps = BitmapManager.bulletBitmaps[tower.getType()][tower.getLevel()];
			for (int i = 0; i < bulletBitmaps.length; i++) {
				if (bulletBitmaps[i] != null) {
					bulletBitmapsLength++;
				}
			}
			
			// The size is read from frame 0, so that entry must be non-null.
			bitmapWidth = bulletBitmaps[0].getWidth();
			bitmapHeight = bulletBitmaps[0].getHeight();
			startAnimation();
		}
		
	}
	
	@Override
	public void drawSelf(Canvas canvas, float scrollX, float scrollY, Paint paint) {
		// save() and restore() keep the rotation confined to this bullet's bitmap.
		canvas.save();
		 
		canvas.rotate(degrees, getX() +  getBitmapWidth() / 2 + scrollX, 
				getY() + getBitmapHeight() / 2 + scrollY);
		canvas.drawBitmap(bulletBitmaps[bulletCurrentFrame], getX() + scrollX,
				getY() + scrollY, paint);
		canvas.restore();
		
		
		//更新矩形
		int worldX = (int)getX() + (int)scrollX + (int)(father.scalePointX * (1 - father.getRate()) / father.getRate());
		int worldY = (int)getY() + (int)scrollY + (int)(father.scalePointY * (1 - father.getRate()) / father.getRate());
		
    	int xSrc, ySrc, xDst, yDst;
    	xSrc = worldX; ySrc = worldY;
    	xDst = xSrc + getBitmapWidth();
    	yDst = ySrc + getBitmapHeight();
    	getRect().set( (int)(xSrc * father.getRate()) , (int)(ySrc * father.getRate()), 
    			(int)(xDst * father.getRate()), (int)(yDst * father.getRate()));
	}

	@Override
	public void nextFrame() {
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			bulletCurrentFrame++;
			// With 4 counted frames the index runs 0, 1, 2, 3 and then back to 0.
			bulletCurrentFrame = bulletCurrentFrame % bulletBitmapsLength;
		}
	}
	
	public void move() {
		super.move();
	}
	
	protected void onDestroy(){
		stopAnimation();
			
		// The list is checked before removal, so a repeated call only stops the animation again.
		if (father.getBullets().indexOf(this) != -1) {
			father.getBullets().remove(this);
		}
	}
	
	protected abstract void doAttack();
	
	/**
	 * Returns the atan2 angle in degrees plus the given offset. Screen y grows downward, so a
	 * target equally right and below gives 45.
	 */
	public float getDegrees(float srcX, float srcY, float desX, float desY, float degrees) {
		//这里图片旋转的方向
		float d = (float)(Math.atan2(desY - srcY, desX - srcX) * 180 / Math.PI) + degrees;
	
		return d;
	}

	public Bitmap[] getBulletBitmaps() {
		return bulletBitmaps;
	}

	public void setBulletBitmaps(Bitmap[] bulletBitmaps) {
		this.bulletBitmaps = bulletBitmaps;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getBitmapWidth() {
		return bitmapWidth;
	}

	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	public int getBitmapHeight() {
		return bitmapHeight;
	}

	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}
	
}
