/*
 * Creates a type-27 monster that rises in place of a summoning monster. It plays animation segment
 * 6 once while standing still, and only then starts walking the path it inherited.
 */
package com.velrovo.model.monter;

import com.velrovo.view.GameView;

public class SkullMonter extends Monter {

	/**
	 * Gate for move; while false the skull stays where it was summoned.
	 */
	boolean isMove = false;
	
	Monter monter = null;

	public SkullMonter(GameView father, Monter monter) {
		super(father, 27);
		this.monter = monter;
		// The skull copies the summoning monster's path state and stays on its cell, using its own
		// draw offset.
		this.tempSpanCount = monter.tempSpanCount;
		this.dir = monter.dir;
		this.setDirection(monter.getDirection());
		this.moveStatus = monter.moveStatus;
		spanCount = this.monter.spanCount;
		spanX = monter.spanX;
		spanY = monter.spanY;
		spanDegress = monter.spanDegress;
		this.setRow(monter.getRow());
		this.setCol(monter.getCol());
		this.setX(monter.getX() - monter.getTempX() + this.getTempX());
		this.setY(monter.getY() - monter.getTempY() + this.getTempY());
		
		this.currentSegment = 6;
		this.currentFrame = 0;
	}

	public void nextFrame() {
		super.nextFrame();
		// At segment 6's last frame, movement is unlocked and the animation switches to whatever
		// segment the summoner is showing at that moment.
		if (this.currentSegment == 6 && this.currentFrame == (animationSegmentList.get(currentSegment).length - 1)){
			isMove = true;
			this.currentSegment = monter.getCurrentSegment();
		}
	}
	
	
	public void move(){
		if(isMove)
			super.move();
	}
}
