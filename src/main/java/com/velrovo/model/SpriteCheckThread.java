/*
 * Once a second, runs the skill and status checks on every monster, tower, soldier and psSkills
 * sprite through checkTick. Only monsters also get damage over time settled. The period is one
 * second plus however long the pass takes, because the sleep begins only after the work. The flag
 * and isGameOn loop is the same as in the frame threads.
 */
package com.velrovo.model;

import com.velrovo.view.GameView;

public class SpriteCheckThread extends Thread {

	public volatile boolean flag = false;
	public volatile boolean isGameOn;
	GameView father;

	public SpriteCheckThread(GameView father)
	{
		super.setName("==SpriteCheckThread");
		this.father = father;
		flag = true;
		isGameOn = true;
	}

	@Override
	public void run() {
		while (flag) {
			while (isGameOn) {
				// 每秒一次：技能与状态计时，怪物再结算持续伤害
				for (Sprite sprite : father.getMonters()) {
					sprite.checkTick(true);
				}
				for (Sprite sprite : father.getTowers()) {
					sprite.checkTick(false);
				}
				for (Sprite sprite : father.getSoldiers()) {
					sprite.checkTick(false);
				}
				for (Sprite sprite : father.getPsSkills()) {
					sprite.checkTick(false);
				}
				try {
					// One pass per second is the unit that the checkUseSpecialSkill and
					// checkAddHurt hooks count in.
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
