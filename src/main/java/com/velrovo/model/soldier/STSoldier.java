/*
 * Defines a soldier spawned by a SoldierTower. It walks from the tower's cell to a spot near the
 * tower's rally point, guards there, chases and fights monsters, and on destroy leaves both the
 * tower's and the game view's soldier lists. move runs a state machine on moveStatus: 0 walks to
 * the rally spot, 1 chases and 2 patrols. The tower's level and skillLevel set bonus stats at
 * creation, healing or stat resets in checkUseSpecialSkill, and critical and area hits in
 * doAttack.
 */
package com.velrovo.model.soldier;

import com.velrovo.model.monter.Monter;
import com.velrovo.model.tower.SoldierTower;
import com.velrovo.view.GameView;

import java.util.Random;

/**
 * 炮塔释放的兵士类
 */
public class STSoldier extends Soldier {	
	SoldierTower tower;
	
	/*随机数，表示兵士驻守范围内的随机坐标*/
	float[] random = new float[2];
	/*随机点数组*/
	float[][] position = { { -12, -12 }, { 12, -12 }, { 0, 12 } };
	boolean isNextPosition;

	public STSoldier(GameView gs, SoldierTower tower) {
		super(gs, tower.getLevel(),null,null);
		isNextPosition = true;

		this.tower = tower;

		/*随机位置，避开同塔其他士兵已占用的位置*/
		while (isNextPosition) {
			// Retries random spots until one isn't held by the tower's current soldiers, so the
			// loop ends only while fewer than three are listed, and every listed soldier must be
			// an STSoldier for the cast.
			int num = new Random().nextInt(3);
			random[0] = position[num][0];
			random[1] = position[num][1];

			boolean isSamePosition = false;

			for (Soldier soldier : tower.getSoldiers()) {
				if (((STSoldier) soldier).random[0] == random[0]) {
					isSamePosition = true;
					break;
				}
			}

			if (!isSamePosition) {
				isNextPosition = false;
			}
		}
		
		setTempY(27);
		/*获得兵士坐标*/
		setX(tower.getCol() * 72 + (72 - bitmapWidth) / 2);
		setY(tower.getRow() * 54 + (54 - bitmapHeight) / 2);

		/**
		 * 计算移动到集结点，设定移动坐标
		 */
		float disX = tower.getRallyPoint()[0] + random[0] - getX();
		float disY = tower.getRallyPoint()[1] + random[1] - getY();
		// Uses steps of about 5 pixels; e.g. a distance of 100 gives 20 steps.
		spanCount = (int) (Math.sqrt(disX * disX + disY * disY) / 5);
		spanX = disX / spanCount;
		spanY = disY / spanCount;
		
		/*等级为3的塔才有技能加成*/
		if (tower.getLevel() == 3) {
			if (tower.skillLevel[1] > 0) {// 提高物理防御力
				setPhysicalDefenseValue(getPhysicalDefenseValue() + tower.skillLevel[1] * 1);
			}
			if (tower.skillLevel[2] > 0) {// 提高最小和最大攻击力
				setMinAttackValue(getMinAttackValue() + tower.skillLevel[2] * 5);
				setMaxAttackValue(getMaxAttackValue() + tower.skillLevel[2] * 5);
			}
			/*同步同塔其他士兵的属性*/
			for (Soldier soldier : tower.getSoldiers()) {
				if (soldier.getPhysicalDefenseValue() < getPhysicalDefenseValue()) {
					soldier.setPhysicalDefenseValue(getPhysicalDefenseValue());
				}
				if (soldier.getMinAttackValue() < getMinAttackValue()) {
					soldier.setMinAttackValue(getMinAttackValue());
					soldier.setMaxAttackValue(getMaxAttackValue());
				}
			}
		}
		
	}

	@Override
	public void move() {
		/*判断是否正在攻击和死亡，如果没有 在集结点巡逻警戒 */
		if (!isAttack() && !isDead()) {

			/****************************************范围内寻找攻击目标*********************************************/
			Monter findMonter = null;
			for (Monter monter : father.getMonters()) {
				if (!isAttackFly() && monter.isFly())
					continue;
				// The first living monster whose rect overlaps this soldier's becomes the target,
				// and flying monsters are skipped unless this soldier can attack fliers.
				if (isCollsionWithRect(monter.getRect(), getRect())
						&& !monter.isDead()) {
					findMonter = monter;
					break;
				}
			}
			/*找到敌人时*/
			if (findMonter != null) {
				this.attackMonter = findMonter;
				setAttack(true);
				if (currentSegment != 1)
					currentSegment = 1;
				if (attackMonter.getX() < getX()) {
					dir = LEFT;
				} else {
					dir = RIGHT;
				}
				// Returning means the soldier doesn't move in the tick it starts attacking.
				return;
			} 
			/*没找到敌人*/
			else {
				/*50范围内发现敌人，追击*/
				if (isFindEnemy(50)) { 
					moveStatus = 1;
				} else if (moveStatus != 0) {
					// Losing the chased enemy recomputes the path back to the rally spot, which
					// also sets status 0.
					if (moveStatus == 1) {
						setRallyPointData();
					}
				}
			}
		}
		/****************************************范围内寻找攻击目标*********************************************/
		
		switch (moveStatus) {
		/*走到集结点状态*/
		case 0:
			/*判断是否正在攻击和死亡*/
			if (!isAttack() && !isDead()) {
				if (currentSegment != 0)
					currentSegment = 0;
				if (spanCount > 0) {
					if (tower.getRallyPoint()[0] + random[0] < getX()) {
						dir = LEFT;
					} else {
						dir = RIGHT;
					}
					// Each axis stops once it sits exactly on the rally spot, while spanCount caps
					// the total steps.
					if (getX() != tower.getRallyPoint()[0] + random[0])
						setX(getX() + spanX);
					if (getY() != tower.getRallyPoint()[1] + random[1])
						setY(getY() + spanY);
					spanCount--;
				} else {
					moveStatus = 2;
					dir = new Random().nextInt(2) != 0 ? LEFT : RIGHT;
				}
			}
			break;
		/*追击状态*/
		case 1:
			/*判断是否正在攻击和死亡*/
			if (!isAttack() && !isDead()) {
				if (currentSegment != 0)
					currentSegment = 0;
				if (spanCount > 0) {
					if (spanX < 0)
						dir = LEFT;
					else
						dir = RIGHT;
					setX(getX() + spanX);
					setY(getY() + spanY);
					spanCount--;
				}
			}
			break;
		/*巡逻警戒状态*/
		case 2:
			waitChangeDirTime++;
			/*定时换一次方向*/
			if (waitChangeDirTime % 25 == 0) {
				waitChangeDirTime = 0;
				dir = dir == LEFT ? RIGHT : LEFT;
			}
			break;
		}
	}

	/*重新设置集结点数据*/
	public void setRallyPointData() {
		// Measures from the soldier's center, whereas the constructor measures from its top-left
		// corner.
		float disX = tower.getRallyPoint()[0] + random[0] - (getX() + bitmapWidth / 2);
		float disY = tower.getRallyPoint()[1] + random[1] - (getY() + bitmapHeight / 2);
		/*每次移动 5 个像素*/
		spanCount = (int) (Math.sqrt(disX * disX + disY * disY) / 5);
		spanX = disX / spanCount;
		spanY = disY / spanCount;
		moveStatus = 0;
	}
	
	@Override
	/*重写销毁资源方法，删除所属塔士兵列表和所属界面的士兵列表*/
	public void onDestroy() {
		if (father.getSoldiers().indexOf(this) != -1) {
			stopAnimation();
			tower.getSoldiers().remove(this);
			/*删除界面的士兵列表中的自己*/
			father.getSoldiers().remove(this);
		}
	}
	
	@Override
	public void doAttack(Monter monter) {
		/*攻击音效*/
		father.father.getGameSoundManager().playGameSound(4);
		/*随机塔士兵攻击力*/
		int attackValue = new Random().nextInt(getMaxAttackValue() - getMinAttackValue() + 1)
				+ getMinAttackValue();
		/*野牛战士*/
		if(tower.getLevel()==4){
			/*暴击*/
			if(tower.skillLevel[0]>0){
				/*10+等级*10%的概率2倍攻击*/
				int per = new Random().nextInt(100);
				// The critical chance is 10% plus 10% per skillLevel[0]; e.g. level 2 gives per <
				// 30, a 30% chance of double damage.
				if(per < (10 + tower.skillLevel[0]*10)){
					attackValue = 2 *attackValue;
				}
			}
			/*范围攻击(超出中心距离伤害递减)*/
			if(tower.skillLevel[1]>0){
				// Scales damage by 25% plus 25% per skillLevel[1], so 2 gives 75%. This replaces
				// the single-target hit below, and no defense is subtracted.
				doAttackRangeMonter((int) (attackValue*((25.0f+tower.skillLevel[1]*25.0f)/100.0f)));
				return;
			}
		} 
		int monterLifeValue = 0;
		attackValue -= monter.getPhysicalDefenseValue();
		monter.setByAttack(true);
		/*一般攻击*/
		if (attackValue <= 0) { /*miss*/
			monter.setMiss(true);
		} else { /*hit*/
			// Blow marks a hit whose rolled value was the maximum; e.g. max 20, roll 20 and
			// defense 3 give 17 + 3 = 20.
			if (monter.getPhysicalDefenseValue() + attackValue == getMaxAttackValue()) { /*Blow*/
				monter.setBlow(true);
			}
			monterLifeValue = monter.getLifeValue() - attackValue;
			monter.setByAttack(true);
			if(monterLifeValue > 0){/*生命值还大于0，怪物没死*/
				monter.setLifeValue(monterLifeValue);
			}else{
				monter.setDead();
				// A kill clears the attacking flag, so move searches for a new target.
				setAttack(false);
			}
				
		}
		
	}
	
	/**
	 * 野牛战士检测 物理治疗
	 */
	@Override
	public void checkUseSpecialSkill() {
		super.checkUseSpecialSkill();
		if (tower.getLevel() == 3) {
			if(tower.skillLevel[0] > 0){/*生命值回复*/
				// Heals skillLevel[0] percent of getTempLifeValue() per call, capped at that
				// value; e.g. 200 at level 2 adds 4.
				int addNum = (int) (getTempLifeValue()*(tower.skillLevel[0]*1)/100.0f);
				if(getLifeValue() +addNum >= getTempLifeValue()){
					setLifeValue(getTempLifeValue());
				} else {
					setLifeValue(getLifeValue() +addNum);
				}
				
			}/*增加最大最小攻击*/
		} else if ((tower.getLevel() == 4) && tower.skillLevel[2] > 0) {
			// Recomputed from the base soldierData each call, so the +5 per level doesn't stack
			// across calls.
			setMinAttackValue((soldierData.getMinAttackValue()+(tower.skillLevel[2])*5));
			setMaxAttackValue(soldierData.getMaxAttackValue()+(tower.skillLevel[2])*5);
		}
	}
	
	/******************************************野蛮范围攻击怪物**************************************/

	/**
	 * 野蛮范围攻击怪物
	 */
	private void doAttackRangeMonter(int initiaAttackValue) {
		for (Monter monter : father.getMonters()) {
			if (!tower.isAttackFly() && monter.isFly())
				continue;

			// Distances run from the current target's center, so the target itself is at distance
			// 0 and takes full damage.
			float disX = Math.abs((monter.getX() + monter.getBitmapWidth() / 2))
					- Math.abs((attackMonter.getX() + attackMonter.getBitmapWidth() / 2));
			float disY = Math.abs((monter.getY() + monter.getBitmapHeight() / 2))
					- Math.abs((attackMonter.getY() + attackMonter.getBitmapHeight() / 2));

			/*以中心怪物为中心，半径30内，离中心越远受到的伤害越低*/
			if (Math.sqrt(disX * disX + disY * disY) <= 30) {
				// Damage falls off by one percent per pixel of distance; e.g. 100 at 20 pixels
				// deals 80, and at the 30-pixel edge 70 remains.
				int realAttackValue = initiaAttackValue  - (int) (initiaAttackValue  * (Math.sqrt(disX * disX + disY * disY) / 100.0));
				if (realAttackValue == tower.getMaxAttackValue()) {
					monter.setBlow(true);
				}
				int monterLifeValue = monter.getLifeValue() - realAttackValue;
				monter.setByAttack(true);
				if (monterLifeValue > 0) {/* 怪物没死，生命值还大于0 */
					monter.setLifeValue(monterLifeValue);
				} else {
					monter.setDead();
					setAttack(false);
				}
			}
		}
	}
}
