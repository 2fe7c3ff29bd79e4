/*
 * Background loop that calls checkFindMonter on every tower of the view, sleeping VIEW_SLEEPTIME
 * between passes while isGameOn holds, and polling every 1.5 seconds while it does not, until flag
 * clears.
 */
package com.velrovo.model.tower;

import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.view.GameView;

public class TowerCheckThread extends Thread {
	
	public volatile boolean flag = false;
	public volatile boolean isGameOn;
	GameView father;

	public TowerCheckThread(GameView father)
	{
		super.setName("==TowerCheckThread");
		this.father = father;
		flag = true;
		isGameOn = true;
	}
	
	@Override
	public void run() {
		while (flag) {
			while (isGameOn) {
				for (Tower tower : father.getTowers()) {
					tower.checkFindMonter();
				}
				try {
					Thread.sleep(WO_ConstantUtil.VIEW_SLEEPTIME);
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
