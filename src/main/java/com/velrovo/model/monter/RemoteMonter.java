/*
 * Gives a monster a ranged attack. While it isn't attacking, move scans the view's soldiers for a
 * living one whose centre is within 100 pixels of this monster's centre and locks onto it. While
 * attacking, it keeps the lock only as long as that soldier is still listed, alive and in range.
 * doAttack then adds a MonterBullet aimed at the locked soldier, choosing bullet kind and sound by
 * monster type.
 */
package com.velrovo.model.monter;

import com.velrovo.model.bullet.MonterBullet;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.view.GameView;

/**
 * 远距离怪
 * 
 */
public class RemoteMonter extends Monter {

	public RemoteMonter(GameView father, int type) {
		super(father, type);
	}

	/**
	 * 攻击
	 * 
	 * @param soldier
	 */
	protected void doAttack(Soldier soldier) {
		if(father.getSoldiers().indexOf(soldier) != -1){
			// Types other than 11, 24, 29 and 33 fire nothing; the check uses the given soldier,
			// but the bullet targets the attackSoldier field.
			switch (getType()) {
			case 11:
				father.father.getGameSoundManager().playGameSound(32);
				father.getBullets().add(new MonterBullet(father, 0, this,
						attackSoldier));
				break;
			case 24:
				father.father.getGameSoundManager().playGameSound(35);
				father.getBullets().add(new MonterBullet(father, 1, this,
						attackSoldier));
				break;
			case 29:
				father.father.getGameSoundManager().playGameSound(35);
				father.getBullets().add(new MonterBullet(father, 2, this,
						attackSoldier));
				break;
			case 33:
				father.father.getGameSoundManager().playGameSound(35);
				father.getBullets().add(new MonterBullet(father, 3, this,
						attackSoldier));
				break;
			}
		}
	}

	/*
	 * move()函数
	 * 
	 * @see com.velrovo.model.monter.Monter#move()
	 */
	public void move() {
		super.move();
		if (isDead())
			return;
		double distance = 100;
		if (!isAttack()) {
			// 出现在攻击范围
			for (Soldier s : father.getSoldiers()) {
				float disX = Math.abs(s.getX() + s.getBitmapWidth() / 2)
						- Math.abs(this.getX() + getBitmapWidth() / 2);
				float disY = Math.abs(s.getY() + s.getBitmapHeight() / 2)
						- Math.abs(this.getY() + getBitmapHeight() / 2);
				// A soldier centred 60 pixels right and 80 below gives sqrt(3600 + 6400) = 100,
				// still in range.
				double dis = Math.sqrt((disX * disX) + (disY * disY));
				if (dis <= distance && !s.isDead()) {
					// 攻击
					attackSoldier = s;
					setAttack(true);
				}
			}
		} else {
			if (father.getSoldiers().indexOf(attackSoldier) != -1 && !attackSoldier.isDead()) {
				float disX = Math.abs(attackSoldier.getX()
						+ attackSoldier.getBitmapWidth() / 2)
						- Math.abs(this.getX() + getBitmapWidth() / 2);
				float disY = Math.abs(attackSoldier.getY()
						+ attackSoldier.getBitmapHeight() / 2)
						- Math.abs(this.getY() + getBitmapHeight() / 2);
				double dis = Math.sqrt((disX * disX) + (disY * disY));
				if (dis <= distance)
					setAttack(true);
				else
					setAttack(false);
			} else
				setAttack(false);
		}
	}
}
