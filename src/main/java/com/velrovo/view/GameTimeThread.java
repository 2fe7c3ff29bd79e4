/*
 * Once a second while the game is on, calls countDown on every MagicCircle held by GameView. It
 * sleeps 1.5 s at a time while isGameOn is false, and leaves its outer loop only once flag is
 * cleared after the game is off.
 */
package com.velrovo.view;

import com.velrovo.model.magicCircle.MagicCircle;

public class GameTimeThread extends Thread {

	public volatile boolean flag = false;
	public volatile boolean isGameOn;
	GameView father;

	public GameTimeThread(GameView father) {
		super.setName("==GameTimeThread");
		this.father = father;
		flag = true;
		isGameOn = true;
	}

	@Override
	public void run() {
		while (flag) {
			while (isGameOn) {
				// 魔法阵倒计时，到时移除
				for (MagicCircle magicCircle : father.getMagicCircles()) {
					// Each call takes away one second's worth of a circle's time.
					magicCircle.countDown();
				}
				try {
					Thread.sleep(1000);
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
