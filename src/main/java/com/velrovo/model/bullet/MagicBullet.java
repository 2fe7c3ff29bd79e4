/*
 * A magic projectile that moves in a straight line from a tower to the monster's centre as seen at
 * firing time, in moves of about 15 pixels. When the moves run out, move checks that the target is
 * still present and alive and then calls doAttack. doAttack applies the effects of study flags
 * [2][1] and [2][4], an optional one-shot disorder area, and damage reduced by the monster's magic
 * defence. A missing tower or monster, or a dead target, destroys the bullet without damage.
 */
package com.velrovo.model.bullet;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.model.magicCircle.MagicCircle;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.MagicTower;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameView;

public class MagicBullet extends Bullet{

	public MagicBullet(GameView father, Tower tower, Monter monter) {
		super(father, tower, monter);

		// 初始化当前帧的播放速度
		setCurrFrameSpeed(60);

		// 初始化移动速度
		setMoveSpeed(60);

		setX(tower.getX() + tower.getBitmapWidth() / 2 );

		setY(tower.getY() );

		// 修正子弹角度
		degrees = getDegrees(getX() + getBitmapWidth()/2, getY()+ getBitmapHeight()/2, monter.getX() + monter.getBitmapWidth()/2, monter.getY() + monter.getBitmapHeight()/2, 0);

		// 获取移动X值
		float disX = monter.getX() + monter.getBitmapWidth() / 2
				- (getX() + getBitmapWidth() / 2);

		// 获得移动Y值
		float disY = monter.getY() + monter.getBitmapHeight() / 2
				- (getY() + getBitmapHeight() / 2);

		// 计算子弹移动次数
		spanCount = (int) (Math.sqrt(disX * disX + disY * disY) / 15);

		// A distance of 90 gives 6 moves of 15 pixels; a distance under 15 gives 0 and the bullet
		// is destroyed at once.
		if (spanCount <= 0) {
			System.out.println("++++++++++++++++++++++++++++");
			onDestroy();
		} else {
			spanX = disX / spanCount;
			spanY = disY / spanCount;
		}

	}

	@Override
	public void drawSelf(Canvas canvas, float xOffset, float yOffset, Paint p) {

		super.drawSelf(canvas, xOffset, yOffset, p);
	}

	@Override
	protected void doAttack() {

		// 炮塔不存在，销毁子弹
		if (father.getTowers().indexOf(tower) == -1) {
			onDestroy();
		} else {
			// 判断怪兽是否在地图上
			if (father.getMonters().indexOf(monter) == -1) {
				onDestroy();
			} else {
				
				// 判断怪兽是否死亡
				if (monter.isDead()) {
					onDestroy();
				}else {
					
					// 判断是否实现凝固技能
					if (TribeTDActivity.getPsSkillStudy()[2][1]) {
						// 设置怪物防御值被减少
						monter.setMinusDefense(true, 2);
					}
					
					// 判断是否实现减速技能
					if (TribeTDActivity.getPsSkillStudy()[2][4]) {
						// 在五秒内减缓怪兽移动
						monter.setRetard(true, 5);
					}
					
					// 是否使用混乱技能
					if (((MagicTower) tower).isUseDisorder()) {
						
						((MagicTower) tower).setUseDisorder(false);

						// The tower's disorder flag has just been cleared, so this circle and the
						// area effect happen once each time the flag is set.
						father.getMagicCircles().add(
								new MagicCircle(father, 0, monter.getX() + monter
										.getBitmapWidth() / 2, monter.getY()
										+ monter.getBitmapHeight() / 2, 5));
						
						// Every monster whose centre is within 50 pixels of the target's centre is
						// disordered, including the target itself; neither death nor flight is
						// checked here.
						for (Monter m : father.getMonters()) {
							float disX = Math.abs(m.getX() + m.getBitmapWidth()
									/ 2)
									- Math.abs(monter.getX() + monter
											.getBitmapWidth()
											/ 2);
							float disY = Math.abs(m.getY() + m.getBitmapHeight()
									/ 2)
									- Math.abs(monter.getY() + monter
											.getBitmapHeight()
											/ 2);
							double dis = Math.sqrt(disX * disX + disY * disY);
							if (dis <= 50) {
								m.setDisorder(true);
							}
						}

					}
					

					
					// 攻击怪兽
					int attackValue = tower.getAttackValue()
							- monter.getMagicDefenseValue();

					// 标记怪兽被攻击
					monter.setByAttack(true);

					// Attack minus magic defence at zero or below counts as a miss with no damage;
					// attack 20 against defence 25 gives -5.
					if (attackValue <= 0) {
						// 设置怪兽MISS
						monter.setMiss(true);
					} else {
						// 如果为最大攻击力，设置爆炸效果
						if (tower.getAttackValue() == tower.getMaxAttackValue()) {
							// The blow check compares the raw attack, before defence, with the
							// maximum.
							monter.setBlow(true);
						}
						
						int lifeValue = monter.getLifeValue() - attackValue;
						
						// 减少生命值为0，销毁怪兽
						if (lifeValue > 0) {
							monter.setLifeValue(lifeValue);
						} else {
							monter.setDead();
						}
					}
					
					// 销毁子弹
					onDestroy();
					
				}

			}
		}
	}

	@Override
	public void move() {
		super.move();
		if (spanCount > 0) {
			x += spanX;
			y += spanY;
			spanCount -= 1;
		}
		// Zero moves left means the bullet has arrived; a missing or dead target destroys it,
		// otherwise doAttack resolves the hit and destroys it.
		if (spanCount == 0) {
			// 判断怪兽是否在地图上
			if (father.getMonters().indexOf(monter) == -1) {
				onDestroy();
			} else {
				// 判断怪兽是否死亡
				if (monter.isDead()) {
					onDestroy();
				} else {
					doAttack();
				}

			}
		}
	}

}
