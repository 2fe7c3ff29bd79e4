/*
 * An arrow that an ArrowTower fires at a Monter. The constructor places it at one of the tower's
 * two actor positions and sets its angle. It also splits the distance to the target centre into
 * steps of about 15 units. Below level 4, each move() call advances one step, and doAttack() runs
 * when the steps run out. At level 4, move() leaves the arrow in place, and nextFrame() calls
 * doAttack() on the last animation frame instead. Every branch of doAttack() ends in onDestroy().
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.ArrowTower;
import com.velrovo.view.GameView;

import java.util.Random;

/**
 * 弓箭手子弹
 * 
 */
public class ArrowBullet extends Bullet {
	
	ArrowTower tower;

	public ArrowBullet(GameView father, ArrowTower tower, Monter monter, int attackActor, int dir) {
		super(father, tower, monter);
		this.tower = tower;
		
		// The frame speed of 60 replaces the 120 set by Bullet's constructor.
		setCurrFrameSpeed(60);
		setMoveSpeed(60);
		
		float offsetX = 0;
		float offsetY = 0;
		// Below level 4 the arrow is aimed at the target's centre. Level 4 starts 15 units higher
		// and uses a fixed angle of -125 for the left side or -45 for the right.
		if (tower.getLevel() < 4) {
			if (dir == tower.ATTACK_TO_LEFT) {
				offsetX = -20;
				offsetY = 0;
				
				// attackActor 0 selects the first actor's position, and any other value selects
				// the second.
				if (attackActor == 0) {
					setX(tower.getActor1X() + offsetX);
					setY(tower.getActor1Y() + offsetY);
				} else {
					setX(tower.getActor2X() + offsetX);
					setY(tower.getActor2Y() + offsetY);
				}
			}  else {
				offsetX = 10;
				offsetY = 0;
				
				if (attackActor == 0) {
					setX(tower.getActor1X() + offsetX);
					setY(tower.getActor1Y() + offsetY);
				} else {
					setX(tower.getActor2X() + offsetX);
					setY(tower.getActor2Y() + offsetY);
				}
			}
			// With a 0 offset this is the angle from the arrow's centre to the monster's centre.
			// For example, a target straight below gives 90.
			degrees = getDegrees(
					getX() + getBitmapWidth() / 2,
					getY() + getBitmapHeight() / 2,
					monter.getX() + monter.getBitmapWidth() / 2,
					monter.getY() + monter.getBitmapHeight() / 2,
			0);
		} else {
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
		
		float disX = (monter.getX() + monter.getBitmapWidth() / 2) - (getX() + getBitmapWidth() / 2);
		float disY = (monter.getY() + monter.getBitmapHeight() / 2) - (getY() + getBitmapHeight() / 2);
		// Each step covers about 15 units. A distance of 100 gives 6 steps of about 16.7 each, so
		// the sixth move lands on the target centre.
		spanCount = (int)(Math.sqrt(disX * disX + disY * disY) / 15);
		
		// A distance under 15 gives 0 steps, so the arrow is removed without attacking and the
		// division is skipped.
		if (spanCount <= 0) {
			onDestroy();
		} else {
			spanX = disX / spanCount;
			spanY = disY / spanCount;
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
			//第4级箭塔攻击
			if (tower.getLevel() == 4 && (bulletCurrentFrame == bulletBitmapsLength - 1)) {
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
					
					if (tower.getLevel() != 4) {
						// Only travelling arrows play the hit sound.
						father.father.getGameSoundManager().playGameSound(34);
					}
					
					int attackValue = tower.getAttackValue();
					
					//攻击20%的可能造成双倍的伤害
					if (TribeTDActivity.getPsSkillStudy()[0][4] && (new Random().nextInt(100) < 20)) {
						attackValue *= 2;
					}
					
					// Once skill [0][2] is learned, physical defense is ignored. Otherwise it is
					// subtracted, so 50 attack against 30 defense leaves 20.
					if (!TribeTDActivity.getPsSkillStudy()[0][2]) {
						attackValue -= monter.getPhysicalDefenseValue();
					}
					
					// The blow flag compares the tower's base attack with its maximum, not the
					// modified damage.
					if (tower.getAttackValue() >= tower.getMaxAttackValue()) {
						monter.setBlow(true);
					}
					
					monter.setByAttack(true);
					
					if ((tower.getLevel() == 4) && (tower.skillLevel[1] > 0)) {
						// Damage is scaled by skillLevel[1] * 0.5, so skill 3 turns 40 into 60.
						// The compound assignment truncates the result back to int.
						attackValue *= (tower.skillLevel[1] * 50 / 100f);
						
						//爆炸伤害
						monter.setExplodeHurt(attackValue);
						monter.setExplode(true);
					}
					
					// Zero or negative damage is shown as a miss and leaves life unchanged.
					if (attackValue <= 0) {
						monter.setMiss(true);
					} else {
						int monterLifeValue = monter.getLifeValue();
						monterLifeValue -= attackValue;
						// Poison effects are applied only to monsters that survive a level 3 hit.
						// An active poisoning is not restarted.
						if (monterLifeValue > 0) {
							//箭毒
							if (tower.getLevel() == 3 && tower.skillLevel[0] > 0) {
								if (!monter.isPoisoning()) {
									monter.setPoisoning(true, (tower.skillLevel[0] * 20));
								}
							}
							
							//裂毒
							if (tower.getLevel() == 3 && tower.skillLevel[1] > 0) {
								monter.setPoisonExplode(true, (tower.skillLevel[1] * 10));
							}
							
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
	 * A level 4 arrow stays where it is. Any other arrow moves one step per call and strikes when
	 * spanCount reaches 0, unless the target has left the monster list or died.
	 */
	public void move() {
		//------ 第四级箭塔的子弹不需要改变位置 --------------
		if (tower.getLevel() != 4) {
			super.move();
			
			x += spanX;
			y += spanY;
			
			spanCount--;
			if (spanCount <= 0) {
				if (father.getMonters().indexOf(monter) == -1) {
					onDestroy();
				} else {
					if (monter.isDead()) {
						onDestroy();
					} else {
						doAttack();
					}
				}
			}
		}
	}
}
