/*
 * A magic beam from a tower to a monster. It starts just right of the tower's centre at the
 * tower's top, is rotated toward the target, is stretched to the target's distance, and hits on
 * the last animation frame. doAttack() applies learned skill effects and may relocate nearby
 * monsters when the MagicTower's deliver flag is set. It then rolls damage in the tower's min to
 * max range, less magic defense. At level 4 the dead-light flag kills a non-boss outright or
 * multiplies damage against a boss by 5. Each flag is cleared when it is used.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.MagicTower;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

import java.util.Random;

/**
 * 法师的子弹
 * 
 */
public class DeathLightBullet extends Bullet {
	
	float scaleValue = 1;

	public DeathLightBullet(GameView father, Tower tower, Monter monter) {
		super(father, tower, monter);
		
		setCurrFrameSpeed(120);
		setMoveSpeed(40);
		
		// The beam starts 5 units right of the tower's horizontal centre, at the tower's top.
		setX(tower.getX() + tower.getBitmapWidth() / 2 + 5);
		setY(tower.getY());
		
		degrees = getDegrees(
				getX(),
				getY() + bitmapHeight / 2,
				monter.getX() + monter.getBitmapWidth() / 2,
				monter.getY() + monter.getBitmapHeight() / 2,
				0);
		
		bulletCurrentFrame = 0;
		
		float disX = (monter.getX() + monter.getBitmapWidth() / 2) - getX();
		float disY = (monter.getY() + monter.getBitmapHeight() / 2) - getY();
		float dis = (float)Math.sqrt(disX * disX + disY * disY);
		
		// Scales the bitmap's width to the distance, as in the chain bolt.
		scaleValue = dis / getBitmapWidth();
	}

	@Override
	public void drawSelf(Canvas canvas, float scrollX, float scrollY, Paint paint) {
	    canvas.save();
	    
	    canvas.scale(scaleValue, scaleValue, getX() + scrollX,
    			getY() + getBitmapHeight() / 2 + scrollY);
	    canvas.rotate(degrees, getX() + scrollX,
    			getY() + getBitmapHeight() / 2 + scrollY);
	    
	    canvas.drawBitmap(bulletBitmaps[bulletCurrentFrame], getX() + scrollX,
				getY() + scrollY, paint);
	      
	    canvas.restore();
	}

	@Override
	public void nextFrame() {
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			bulletCurrentFrame++;
			bulletCurrentFrame = bulletCurrentFrame % bulletBitmapsLength;
			
			if (bulletCurrentFrame == bulletBitmapsLength - 1) {
				doAttack();
			}
		}
	}

	@Override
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
					// Skill [2][1] applies reduced defense with value 2, and skill [2][4] applies
					// slowing with value 5.
					if (TribeTDActivity.getPsSkillStudy()[2][1]) {
						monter.setMinusDefense(true, 2);
					}
					
					if (TribeTDActivity.getPsSkillStudy()[2][4]) {
						monter.setRetard(true, 5);
					}
					
					// The cast requires the tower to be a MagicTower. Clearing the flag first
					// limits each activation to one teleport.
					if (((MagicTower)tower).isUseDeliver()) {
						father.father.getGameSoundManager().playGameSound(41);
						
						((MagicTower)tower).setUseDeliver(false);
						
						System.out.println(""+"+++++++++++++++++++++++++++++++++");
						deliverLoop:
						for (Monter mon : father.getMonters()) {
							float disX = Math.abs((mon.getX() + mon.getBitmapWidth() / 2)) - 
									Math.abs((monter.getX() + monter.getBitmapWidth() / 2));
							float disY = Math.abs((mon.getY() + mon.getBitmapHeight() / 2)) - 
									Math.abs((monter.getY() + monter.getBitmapHeight() / 2));
							// Moves monsters whose centres lie within 100 of the target's centre,
							// compared by absolute coordinates. The target itself is at distance
							// 0, so it is included.
							if (Math.sqrt(disX * disX + disY * disY) <= 100) {
								//----- 将所有范围内的怪物移动到随机位置（任意一个可以走到的位置）-------------
								if (mon.getVisitList().size() <= 0) continue;
								
								int sum = mon.getVisitList().size();
								int[] pathID = new int[2];
								// Makes up to sum random picks from the visit list, with repeats
								// possible, and stops at the first cell whose currNotIn value is
								// 0. If every pick is blocked, the monster stays put.
								for (int i = 0; i < sum; i++) {
									pathID = mon.getVisitList().get(new Random().nextInt(mon.getVisitList().size()));
									
									if (father.currNotIn[pathID[0]][pathID[1]] == 0) {
										break;
									}
									
									if (i == sum - 1) {
										continue deliverLoop;
									}
								}
								
				    			mon.setCol(pathID[1]);
				    			mon.setRow(pathID[0]);
				    			
				    			// Converts the cell to pixels with cells 72 wide and 54 tall.
				    			// Column 3, row 2 gives 216 + tempX and 108 + tempY.
				    			mon.setX(mon.getCol() * 72 + mon.getTempX());
				    			mon.setY(mon.getRow() * 54 + mon.getTempY());
				    			
				    			// Clears the span count, move status and path after the jump.
				    			mon.setSpanCount(0);
				    			
				    			mon.setMoveStatus(0);
				    			mon.setPath(null);
							}
						}
					}
					
					// nextInt(max - min + 1) + min covers min to max inclusive, so min 10 and max
					// 20 give nextInt(11) + 10, which is 10 to 20.
					int attackValue = new Random().nextInt(
							tower.getMaxAttackValue() - tower.getMinAttackValue() + 1) + 
							tower.getMinAttackValue();
					attackValue -= monter.getMagicDefenseValue();
					
					if (tower.getLevel() == 4){
						// The dead-light flag is cleared on use. A non-boss is set dead without
						// the damage step.
						if (((MagicTower)tower).isUseDeadLight()) {
							((MagicTower)tower).setUseDeadLight(false);
							
							if (!monter.isBoss()) {
								monter.setDead();
								onDestroy();
								return;
							} else {
								attackValue *= 5;
							}
						}
					}
					
					monter.setByAttack(true);
					
					if (attackValue <= 0) {
						monter.setMiss(true);
					} else {
						// The blow flag is set when the damage before defense equals the tower's
						// maximum roll.
						if (monter.getMagicDefenseValue() + attackValue == tower.getMaxAttackValue()) {
							monter.setBlow(true);
						}
						
						int monterLifeValue = monter.getLifeValue();
						monterLifeValue -= attackValue;
						if (monterLifeValue > 0) {
							// The life is only written back if the monster has not been set dead
							// meanwhile.
							if (!monter.isDead()) {
								monter.setLifeValue(monterLifeValue);
							}
						} else {
							monter.setDead();
						}
					}
					
					onDestroy();
				}
			}
		}
	}
}
