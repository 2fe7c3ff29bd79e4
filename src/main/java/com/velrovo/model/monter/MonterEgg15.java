/*
 * Models an egg thrown by a monster. It flies straight up off the top of the screen, then drops
 * onto either the soldier its monster is attacking or a free cell from that monster's visit list.
 * move drives the two phases and calls doAttack on landing. doAttack either damages the soldier or
 * hatches three type-15 monsters on the chosen cell, then destroys the egg; either step destroys
 * it early once its monster has left the view's monster list.
 */
package com.velrovo.model.monter;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.bullet.Bullet;
import com.velrovo.view.GameView;

public class MonterEgg15 extends Bullet {

	private int moveStatus = 0; // 0上去1回来

	private float moveSpan = 30; // 速度

	private boolean isAttack; // 是否有火力攻击

	/**
	 * Row at index 0, column at index 1; stays {0, 0} when no visit-list cell has a currNotIn
	 * entry of 0.
	 */
	private int[] target = new int[2];

	private int attackValue;

	private Monter monter = null;

	public MonterEgg15(GameView father, Monter monter, boolean isAttack,
			int attackValue) {
		super(father, null, null);
		this.monter = monter;
		this.isAttack = isAttack;
		this.attackValue = attackValue;

		this.bulletBitmaps = BitmapManager.monterSkillBitmap[4];
		for (int i = 0; i < bulletBitmaps.length; i++) {
			if (bulletBitmaps[i] != null)
				bulletBitmapsLength++;
		}
		this.bitmapWidth = bulletBitmaps[0].getWidth();
		this.bitmapHeight = bulletBitmaps[0].getHeight();

		// Facing left, the egg starts 10 pixels in from the monster's right edge, else from its left.
		if (monter.dir == monter.LEFT) {
			setX(monter.getX() + monter.getBitmapWidth() - 10);
		} else {
			setX(monter.getX() + 10);
		}
		setY(monter.getY());

		// 找一个空地
		for (int i = 0; i < monter.getVisitList().size(); i++) {
			if (father.currNotIn[monter.getVisitList().get(i)[0]][monter
					.getVisitList().get(i)[1]] == 0) {
				target = monter.getVisitList().get(i);
				break;
			}
		}

		this.startAnimation();
	}

	/**
	 * Empty override, so Bullet's frame stepping doesn't run for this egg.
	 */
	@Override
	public void nextFrame() {

	}

	public void move() {
		super.move();
		// 判断怪是否存活
		if (father.getMonters().indexOf(monter) == -1 || (isAttack && father.getSoldiers().indexOf(monter.getAttackSoldier()) == -1)) {
			this.onDestroy();
			return;
		}
		switch (moveStatus) {
		/*
		 * 第一阶段,往上移动，若到达屏幕上方则进入蛋阶段
		 */
		case 0:
			setY(getY() - moveSpan);
			if (getY() < 0) {
				moveStatus = 1;
			}
			break;
		/*
		 * 第二阶段,落向目标（攻击的兵或空地），到达目的地则爆炸
		 */
		case 1:
			if (isAttack) {
				setX(monter.getAttackSoldier().getX());
				setY(getY() + moveSpan);
				// Lands when its top reaches the point where the egg would sit vertically centred
				// on the soldier.
				if (getY() >= (monter.getAttackSoldier().getY() + (monter
						.getAttackSoldier().getBitmapHeight() - bitmapHeight) / 2)) {
					setY(monter.getAttackSoldier().getY() + (monter.getAttackSoldier().getBitmapHeight() - bitmapHeight) / 2);
					doAttack();
				}
			} else {
				// Cells are 72 by 54 pixels: for row 3, column 2 and a 40 by 30 bitmap, x = 144 +
				// 16 = 160, and the egg lands at y = 162 + 12 = 174.
				setX(target[1] * 72 + (72 - bitmapWidth) / 2);
				setY(getY() + moveSpan);
				if (getY() >= target[0] * 54 + (54 - bitmapHeight) / 2) {
					setY(target[0] * 54 + (54 - bitmapHeight) / 2);
					doAttack();
				}
			}
			break;
		}
	}

	protected void doAttack() {
		if(father.getMonters().indexOf(monter) == -1){
			onDestroy();
			return;
		}
		father.father.getGameSoundManager().playGameSound(39);
		if (isAttack && father.getSoldiers().indexOf(monter.getAttackSoldier()) != -1) {
			if(!monter.getAttackSoldier().isDead()){
				monter.getAttackSoldier().setByAttack(true);
				int lv = monter.getAttackSoldier().getLifeValue();
				lv = lv - attackValue;
				if(lv > 0){
					monter.getAttackSoldier().setLifeValue(lv);
				}else{
					// The monster stops attacking once its target's life reaches 0 or less.
					monter.getAttackSoldier().setDead();
					monter.setAttack(false);
				}
			}
		} else {
			// Also reached when attacking but the soldier is no longer listed.
			for (int i = 0; i < 3; i++) {
				Monter m = new Monter(father, 15);
				m.setCol(target[1]);
				m.setRow(target[0]);
				m.setX(m.getCol() * 72 + m.getTempX());
				m.setY(m.getRow() * 54 + m.getTempY());
				father.getMonters().add(m);
			}
		}
		this.onDestroy();
	}
}
