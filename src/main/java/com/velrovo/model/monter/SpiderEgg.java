/*
 * Drops an egg at a monster's position that loops its first three frames until openTime is used
 * up. It then plays through its remaining frames and, on reaching the last one, hatches three
 * type-9 monsters. Each hatchling copies the parent's path state and cell, and its on-screen
 * position adjusted for its own draw offset, after which the egg destroys itself.
 */
package com.velrovo.model.monter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.bullet.Bullet;
import com.velrovo.view.GameView;

public class SpiderEgg extends Bullet {

	/**
	 * Decreased by each frame's speed: at speed 100 the egg loops frames 0 to 2 for 20 frames
	 * before opening.
	 */
	int openTime = 2000;
	
	Monter monter = null;
	
	public SpiderEgg(GameView father, Monter monter) {
		super(father, null, null);
		this.monter = monter;
		
		this.bulletBitmaps = BitmapManager.monterSkillBitmap[1];
		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null)
				bulletBitmapsLength++;
		}
		this.bitmapWidth = bulletBitmaps[0].getWidth();
		this.bitmapHeight = bulletBitmaps[0].getHeight();
		
		setX(monter.getX());
		setY(monter.getY());
		
		this.startAnimation();
	}

	public void drawSelf(Canvas canvas, float offsetX, float offsetY, Paint paint){
		super.drawSelf(canvas, offsetX, offsetY, paint);
	}
	
	public void nextFrame() {
		if(openTime > 0){
			openTime -= this.getCurrFrameSpeed();
			bulletCurrentFrame = (bulletCurrentFrame+1)%3;
		}
		else
			bulletCurrentFrame = (bulletCurrentFrame+1)%bulletBitmapsLength;
		
		// With three or fewer frames, the last frame is reached inside the idle loop, so the egg
		// hatches before openTime runs out.
		if(bulletCurrentFrame == bulletBitmapsLength -1){
			doAttack();
		}
	}

	protected void doAttack() {
		for(int i = 0;i < 3;i ++){
			Monter m = new Monter(father, 9);
			m.tempSpanCount = monter.tempSpanCount;
			m.dir = monter.dir;
			m.setDirection(monter.getDirection());
			m.moveStatus = monter.moveStatus;
			m.spanCount = monter.spanCount;
			m.spanX = monter.spanX;
			m.spanY = monter.spanY;
			m.spanDegress = monter.spanDegress;
			m.setRow(monter.getRow());
			m.setCol(monter.getCol());
			m.setX(monter.getX() - monter.getTempX() + m.getTempX());
			m.setY(monter.getY() - monter.getTempY() + m.getTempY());
			father.getMonters().add(m);
		}
		this.onDestroy();
	}

}
