/*
 * Builds a type-4 tower at level 0 that is never left in the building state, does nothing on
 * attack and always draws tower frame 0.
 */
package com.velrovo.model.tower;

import com.velrovo.view.GameView;

public class BucketTower extends Tower {
	
	public BucketTower(GameView father,int row,int col){
		super(father,row,col);
		setType(4);
		setLevel(0);
		attackDir = ATTACK_TO_RIGHT;
		startAnimation();
		isBuilding = false;
	}

	@Override
	public void attack() {
	}
	
	@Override
	public void nextFrame() {
		//塔图固定为第0帧
		towerCurrentFrame = 0;
	}
}
