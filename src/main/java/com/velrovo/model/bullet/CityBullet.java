/*
 * A projectile for a CityTower that does not travel. It is placed beside one of the tower's actors
 * with a fixed angle, and its damage lands when its animation reaches the last frame. doAttack()
 * subtracts the tower's attack value with no defense or skill adjustment and then removes the
 * bullet.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.CityTower;
import com.velrovo.view.GameView;

public class CityBullet extends Bullet {
	
	CityTower tower;

	public CityBullet(GameView father, CityTower tower, Monter monter, int attackActor, int dir) {
		super(father, tower, monter);
		this.tower = tower;
		
		// Both speeds of 60 replace Bullet's frame speed of 120.
		setCurrFrameSpeed(60);
		setMoveSpeed(60);
		
		float offsetX = 0;
		float offsetY = 0;
		// The left side uses an offset of -20, -15 and an angle of -125. The other side uses 10,
		// -15 and -45.
		if (dir == tower.ATTACK_TO_LEFT) {
			offsetX = -20;
			offsetY = -15;
			
			if (attackActor == 0) {
				setX(tower.getActor1X() + offsetX);
				setY(tower.getActor1Y() + offsetY);
			} else {
				setX(tower.getActor2X() + offsetX);
				setY(tower.getActor2Y() + offsetY);
			}
			degrees = -125;
		}  else {
			offsetX = 10;
			offsetY = -15;
			
			if (attackActor == 0) {
				setX(tower.getActor1X() + offsetX);
				setY(tower.getActor1Y() + offsetY);
			} else {
				setX(tower.getActor2X() + offsetX);
				setY(tower.getActor2Y() + offsetY);
			}
			
			degrees = -45;
		}
	}

	@Override
	public void drawSelf(Canvas canvas, float scrollX, float scrollY, Paint paint) {
		super.drawSelf(canvas, scrollX, scrollY, paint);
	}

	@Override
	public void nextFrame() {
		super.nextFrame();
		
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			// super.nextFrame() has already advanced the index, so this checks the newly shown
			// frame.
			if (bulletCurrentFrame == bulletBitmapsLength - 1) {
				doAttack();
			}
		}
	}
	
	protected void doAttack() {
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			if (father.getMonters().indexOf(monter) == -1) {
				onDestroy();
			} else {
				if (monter.isDead()) {
					onDestroy();
				} else {
					int attackValue = tower.getAttackValue();
					
					// The blow flag is set when the base attack has reached the tower's maximum.
					if (tower.getAttackValue() >= tower.getMaxAttackValue()) {
						monter.setBlow(true);
					}
					
					monter.setByAttack(true);
					
					// Zero or negative attack counts as a miss and leaves life unchanged.
					if (attackValue <= 0) {
						monter.setMiss(true);
					} else {
						int monterLifeValue = monter.getLifeValue();
						monterLifeValue -= attackValue;
						if (monterLifeValue > 0) {
							monter.setLifeValue(monterLifeValue);
						} else {
							monter.setDead();
						}
					}
					onDestroy();
				}
			}
		}
	}
	
	/**
	 * This class never adds spanX or spanY to its position.
	 */
	public void move() {
		super.move();
	}
}
