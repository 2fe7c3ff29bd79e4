/*
 * Every 10 ms, offers a move step to every monster, soldier, bullet and psSkills sprite using one
 * shared timestamp; each sprite moves only when its own moveSpeed interval has passed. It shares
 * the flag and isGameOn loop of the frame threads, idling in 1.5 s sleeps while the game is off.
 */
package com.velrovo.model;

import android.os.SystemClock;

import com.velrovo.view.GameView;

public class SpriteMoveThread extends Thread {

	public volatile boolean flag = false;
	public volatile boolean isGameOn;
	GameView father;

	public SpriteMoveThread(GameView father)
	{
		super.setName("==SpriteMoveThread");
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
				// Lists are visited in a fixed order: monsters, soldiers, bullets, then psSkills.
				for (Sprite sprite : father.getMonters()) {
					sprite.moveTick(now);
				}
				for (Sprite sprite : father.getSoldiers()) {
					sprite.moveTick(now);
				}
				for (Sprite sprite : father.getBullets()) {
					sprite.moveTick(now);
				}
				for (Sprite sprite : father.getPsSkills()) {
					sprite.moveTick(now);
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
