/*
 * A gun tower that fires at the nearest reachable monster once per animation cycle.
 * checkFindMonter picks or re-checks attackMonter and sets the attack flag. nextFrame then
 * advances the sprite and, on its last frame, calls attack and loads a delay. attack queues
 * bullets into the view's shared list and raises isShowCloud, which drawSelf plays once as a smoke
 * overlay below level 4.
 */
package com.velrovo.model.tower;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.bullet.GunBullet;
import com.velrovo.model.bullet.LightBullet;
import com.velrovo.model.bullet.SmallLightBullet;
import com.velrovo.model.monter.Monter;
import com.velrovo.view.GameView;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class GunTower extends Tower {
	Monter attackMonter;
	boolean isShowCloud=false;
	int gunTowerAttackCurrFrame = 0;
	private int smallGunTime=0;
	private boolean isUseSmallGun=false;
	private CopyOnWriteArrayList<Monter> monters=new CopyOnWriteArrayList<Monter>();
	public GunTower(GameView father, int row, int col) {
		super(father, row, col);
		setType(3);
		setLevel(0);
		startAnimation();
	}

	public void drawSelf(Canvas canvas,float offsetX,float offsetY,Paint paint){
		super.drawSelf(canvas, offsetX, offsetY, paint);
		if(isShowCloud){
			if (getLevel() < 4) {
				canvas.drawBitmap(
						BitmapManager.gunTowerAttackBitmap[gunTowerAttackCurrFrame],
						getX()+offsetX
								+ (getBitmapWidth() - BitmapManager.gunTowerAttackBitmap[gunTowerAttackCurrFrame].getWidth())
								/ 2, getY()+offsetY, paint);

				// Wraps to 0 after the last smoke frame, and that wrap is what turns the overlay
				// off below.
				gunTowerAttackCurrFrame = (gunTowerAttackCurrFrame + 1)
						% BitmapManager.gunTowerAttackBitmap.length;
				// 攻击烟雾动画播放完一轮后，不再显示
				if (gunTowerAttackCurrFrame == 0) {
					isShowCloud = false;
				}
			}
		}
		drawHurt(canvas, offsetX,offsetY, paint);
	}
	public void nextFrame(){
		if(isFrozen()||isTrapped()||this.isBuilding){
			return ;
		}else{
			// A pending delay is spent at 150 per call while on frame 0; e.g. 500 gives three idle
			// calls (350, 200, 50), and the fourth, at -100, animates.
			if (towerCurrentFrame == 0 && getFrameTime() > 0) {
				setFrameTime(getFrameTime() - 150);
				if (getFrameTime() > 0)
					return;

			}
			super.nextFrame();
			if(towerCurrentFrame == getTowerBitmapsLength()-1){
				attack();
				// The delay is the attack interval minus the time the frames themselves take, e.g.
				// 1500 - 10*100 = 500.
				setFrameTime(getAttackSpeedValue()-getTowerBitmapsLength()*getCurrFrameSpeed());
			}
		}
		
	}
	public void attack(){
		isShowCloud=true;
		if (getLevel() != 4) {
			father.father.getGameSoundManager().playGameSound(37);
		} else {
			father.father.getGameSoundManager().playGameSound(38);
		}
		// Rolls an inclusive damage in min..max, e.g. min 10 and max 20 give 10 to 20.
		attackValue = new Random().nextInt(getMaxAttackValue()-getMinAttackValue()+1)+getMinAttackValue();
		if(father.getMonters().indexOf(attackMonter)!=-1){
			if (getLevel() < 4) {
				father.getBullets().add(
						new GunBullet(father, this, attackMonter));
				if(getLevel()==3){
					if(skillLevel[1]>0){
						int r=new Random().nextInt(100);
						// The double-shot chance is 5 + 5 per skill level percent, e.g. skill 2
						// gives r < 15, so 15%. The extra bullet is added 500 ms later at the
						// captured target.
						if(r<5+skillLevel[1]*5){
							final Monter monter = attackMonter;
							new Thread(){
								public void run(){
									try {
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									father.getBullets().add(
											new GunBullet(father, GunTower.this, monter));
								}
							}.start();
						}
					}
				}
			} else{
				father.getBullets().add(
						new LightBullet(father, this, attackMonter));
			}
			if (getLevel() == 4) {
				if (skillLevel[1] > 0) {
					int r = new Random().nextInt(100);
					// At level 4 the chance is 15 + 5 per skill level percent, and a hit adds nine
					// SmallLightBullets with first arguments 0, 40, ..., 320.
					if (r < 15 + skillLevel[1] * 5) {
						for (int i = 0; i < 9; i++) {
							father.getBullets().add(
									new SmallLightBullet(father, this, i * 40,
											15));
						}
						return;
					}
				}
			}
		}
	}
	public void checkFindMonter(){
		super.checkFindMonter();
		if (!isAttack()) {
			double temp = getAttackRangeValue();
			for (Monter monter : father.getMonters()) {
				if (!isAttackFly() && monter.isFly()) {
					continue;
				}
				float x = Math.abs(monter.getX() + monter.getBitmapWidth() / 2)
						- Math.abs(getCol() * 72 + 36);
				float y = Math.abs(monter.getY() + monter.getBitmapHeight() / 2)
						- Math.abs(getRow() * 54 + 27);
				// A strict < against a bound that shrinks to each accepted distance keeps the
				// nearest live monster in range; flying ones are skipped unless the tower can hit
				// them.
				if (Math.sqrt((x * x + y * y)) < temp && !monter.isDead()) {
					temp = Math.sqrt(x * x + y * y);
					setAttack(true);
					attackMonter = monter;
				}
			}
		}else{
			// While attacking, the target is kept only while it is listed, alive and within range
			// (here <=).
			if (father.getMonters().indexOf(attackMonter)!=-1 && !attackMonter.isDead()) {
				float x = Math.abs(attackMonter.getX()
						+ attackMonter.getBitmapWidth() / 2)
						- Math.abs(getCol() * 72 + 36);
				float y = Math.abs(attackMonter.getY()
						+ attackMonter.getBitmapHeight() / 2)
						- Math.abs(getRow() * 54 + 27);
				if ((Math.sqrt(x * x + y * y) <= getAttackRangeValue())) {
					setAttack(true);
				}else{
					setAttack(false);
				}
			} else {
				setAttack(false);
			}
		}
		// A target in the same column leaves attackDir unchanged.
		if (attackMonter != null && attackMonter.getCol() > getCol()) {
			attackDir = ATTACK_TO_RIGHT;
		} else if (attackMonter != null && attackMonter.getCol() < getCol()) {
			attackDir = ATTACK_TO_LEFT;
		}
	}
	public boolean isUseSmallGun() {
		return isUseSmallGun;
	}
	public void setUseSmallGun(boolean isUseSmallGun) {
		this.isUseSmallGun = isUseSmallGun;
	}
	@Override
	public void checkUseSpecialSkill() {
		super.checkUseSpecialSkill();
		if(getLevel()!=3)return ;
		if(skillLevel[0]<=0)return ;
		if(this.isUseSmallGun)return ;
		smallGunTime++;
		// The threshold is 25 - 5 per skill level calls, e.g. 15 at skill 2. Counting pauses while
		// the flag is set, so setUseSmallGun(false) restarts it.
		if(smallGunTime>=25-skillLevel[0]*5){
			smallGunTime=0;
			isUseSmallGun=true;
		}
	}
}
