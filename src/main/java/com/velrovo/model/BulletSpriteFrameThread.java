/*
 * A background thread that advances the frames of GameView's bullets only, with the same flag and
 * isGameOn loop as the other sprite threads. It polls every 10 ms while the game is on and sleeps
 * 1.5 s at a time while it is off.
 */
package com.velrovo.model;

import android.os.SystemClock;

import com.velrovo.view.GameView;

public class BulletSpriteFrameThread extends Thread {

	public volatile boolean flag = false;
	public volatile boolean isGameOn;
	GameView father;

	public BulletSpriteFrameThread(GameView father)
	{
		super.setName("==BulletSpriteFrameThread");
		this.father = father;
		flag = true;
		isGameOn = true;
	}

	@Override
	public void run() {
		while (flag) {
			while (isGameOn) {
				// Every 10 ms; each sprite is called once its own interval has passed.
				long now = SystemClock.uptimeMillis();
				// All bullets in one pass get the same now, so their frame timing is compared
				// against a single clock reading.
				for (Sprite sprite : father.getBullets()) {
					sprite.frameTick(now);
				}
				try {
					Thread.sleep(10);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				Thread.sleep(1500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
