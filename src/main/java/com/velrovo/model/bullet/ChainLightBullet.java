/*
 * A chained lightning bolt, stretched from a start point to a target monster. When its animation
 * reaches the last frame, it subtracts attackValue from that monster. While attackCount is above
 * 0, the constructor looks for one other living monster within a bitmap width of the target that
 * is not yet in the shared keepMonters list. It records that monster and adds a new bolt from the
 * target's centre with attackCount - 1. At 0 it clears the list, so the next chain starts empty.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

import java.util.concurrent.CopyOnWriteArrayList;

public class ChainLightBullet extends Bullet {
	
	private int attackCount = 0;
	
	//----- 保存此次连锁攻击已经攻击过的怪物 ------------
	CopyOnWriteArrayList<Monter> keepMonters;
	
	float scaleValue = 1;
	/**
	 * Damage is carried down the chain as a float rather than read from the tower.
	 */
	float attackValue;

	public ChainLightBullet(GameView father, Tower tower, Monter monter, float[] startPoint, 
			int attackCount, CopyOnWriteArrayList<Monter> keepMonters, float attackValue) {
		super(father, tower, monter);
		
		this.attackCount = attackCount;
		this.attackValue = attackValue;
		
		setCurrFrameSpeed(120);
		setMoveSpeed(40);
		
		setX(startPoint[0]);
		setY(startPoint[1]);
		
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
		
		// Stretches the bitmap's width over the distance. A distance of 300 with a 60-wide bitmap
		// gives a scale of 5.
		scaleValue = dis / getBitmapWidth();
		
		//----- 是否自动过滤掉攻击过的怪物 ---------------
		this.keepMonters = keepMonters;
		
		// Unless skill [3][4] is learned, each bolt, the first included, cuts its own damage by a
		// tenth. So 100 becomes 90, and the next bolt starts from 90 and hits for 81.
		if (!TribeTDActivity.getPsSkillStudy()[3][4]) {
			int count = 2;
			if (tower.getLevel() == 4 && tower.skillLevel[0] > 0) {
				int linkCount = count + tower.skillLevel[0];
			}

			attackValue -= attackValue / 10;
		}
		
		if (attackCount > 0) {
			for (Monter m : father.getMonters()) {
				disX = (m.getX() + m.getBitmapWidth() / 2) - (monter.getX() + monter.getBitmapWidth() / 2);
				disY = (m.getY() + m.getBitmapHeight() / 2) - (monter.getY() + monter.getBitmapHeight() / 2);
				dis = (float)Math.sqrt(disX * disX + disY * disY);
				
				//----- 第一次攻击伤害未变，从第二个怪物开始伤害递减 --------------
				if (dis <= getBitmapWidth() && !m.isDead() && m != this.monter) {
					int flag = 0; 
					
					for (Monter km : keepMonters) {
						if (m == km) {
							flag = 1;
							break;
						}
					}
					
					// flag 0 means the monster has not been hit in this chain. It is added before
					// the new bolt is built, so nested constructors skip it.
					if (flag == 0) {
						keepMonters.add(m);
						father.getBullets().add(new ChainLightBullet(father, tower, m, 
								new float[]{
								monter.getX() + monter.getBitmapWidth() / 2,
								monter.getY() + monter.getBitmapHeight() / 2,
							}, 
							attackCount - 1,
							keepMonters,
							attackValue
								));
						// Only one follow-up bolt is made per bolt, so the chain is a single line
						// of hits.
						break;
					}
				}
			}
		} else {
			keepMonters.clear();
		}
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
			
			// Damage lands once, when the frame index reaches the last counted frame.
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
				// Exact float equality with the tower's maximum sets the blow flag.
				if (attackValue == tower.getMaxAttackValue()) {
					monter.setBlow(true);
				}
				
				// The cast truncates, so 50 life hit for 12.7 leaves 37.
				int monterLifeValue = (int) (monter.getLifeValue() - attackValue);
				
				monter.setByAttack(true);
				
				// There is no dead check here. A monster still in the list is damaged or set dead
				// again.
				if (monterLifeValue > 0) {
					monter.setLifeValue(monterLifeValue);
				} else {
					monter.setDead();
				}
				
				onDestroy();
			}
		}
	}
}
