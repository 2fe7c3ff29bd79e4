/*
 * A tower that fields up to three soldiers who gather at a rally point. The constructor picks the
 * first free neighbouring cell as that point. On its first call after building ends,
 * checkUseSpecialSkill spawns the full squad. After that, checkFindMonter flags a rebuild whenever
 * the squad is short, and checkUseSpecialSkill builds progress until the door opens. nextFrame
 * then plays the door animation and adds one soldier. Each soldier goes into both this tower's
 * list and the view's shared soldier list, and stopAnimation destroys them.
 */
package com.velrovo.model.tower;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.model.soldier.STSoldier;
import com.velrovo.model.soldier.Soldier;
import com.velrovo.view.GameView;

import java.util.concurrent.CopyOnWriteArrayList;

public class SoldierTower extends Tower{
	private float[] rallyPoint;//集合点
	private final int SOLDIER_COUNT = 3;//士兵总数
	private CopyOnWriteArrayList<Soldier> soldiers = new CopyOnWriteArrayList<Soldier>();//管理英雄的数组
	private boolean isBuildingSoldier = false;//是否正在建造士兵
	protected float buildingSoldierProgress = 0;//生成士兵的进度
	protected boolean isOpenDoor = false;//是否开门
	private boolean isSelectRallyPointButton = false;//是否选择了集合点按钮
	private boolean isFirst = true;
	
	
	public SoldierTower(GameView father,int row,int col) {
		super(father, row, col);
		setType(1);
		setLevel(0);
		//士兵集合点
		int[][] offset = new int[][]{
				{0,1},{0,-1},{-1,0},{1,0},//east,west,north,south
				{-1,1},{-1,-1},{1,-1},{1,1}
		};
		// Neighbours are tried east, west, north, south and then the diagonals; the first cell
		// whose currNotIn value is 0 wins, and if none is free rallyPoint stays null.
		for(int i=0;i<offset.length;i++){     
			if(this.father.currNotIn[super.getRow()+offset[i][0]][super.getCol()+offset[i][1]] == 0){
				// Centres the hero bitmap inside a 72x54 cell, using integer division; for
				// example, col 3 with the east offset gives x = 4*72 + (72 - width)/2.
				this.setRallyPoint(new float[]{(super.getCol()+offset[i][1])*72+(72-BitmapManager.hero[super.getLevel()][0].getWidth())/2,
						(super.getRow()+offset[i][0])*54+(54-BitmapManager.hero[super.getLevel()][0].getHeight())/2});
				break;
			}
		}
		startAnimation();
	}
	@Override
	public void drawSelf(Canvas canvas, float offsetX, float offsetY, Paint paint) {
		super.drawSelf(canvas, offsetX, offsetY, paint);
		
		//画血
		drawHurt(canvas, offsetX, offsetY, paint);
	}
	@Override
	public void nextFrame() {
		
		if(isBuilding==false){
			if(isOpenDoor){
				// When the looping frame reaches the last bitmap, one soldier is created and the
				// door closes, so each door opening yields one soldier.
				towerCurrentFrame = (towerCurrentFrame+1)%getTowerBitmapsLength();
							
				if(towerCurrentFrame == this.getTowerBitmapsLength()-1){
					this.father.father.doAchievementPoint(15);
					STSoldier soldier = new STSoldier(super.father, this);
					soldiers.add(soldier);
					super.father.getSoldiers().add(soldier);
					isOpenDoor = false;
				}
			}
			else{
				towerCurrentFrame = 0;
				towerActorCurrentFrame = 0;
			}
		}
	}

	@Override
	public void attack() {
		
		
	}
	
	@Override
	public void checkFindMonter(){
		super.checkFindMonter();
		// A rebuild is flagged only after the first squad exists, while fewer than SOLDIER_COUNT
		// soldiers remain and no build or door animation is under way.
		if(isBuildingSoldier()==false&&soldiers.size()<SOLDIER_COUNT&&isOpenDoor==false&&!isFirst){
			isBuildingSoldier = true;
		}
	}
	

	@Override
	public void checkUseSpecialSkill()
	{
		super.checkUseSpecialSkill();
		
		if (isBuilding)
		{
			return;
		}
		
		if(isFirst)
		{
			// The first squad appears at once and skips the build progress and door animation.
			for (int i = 0; i < SOLDIER_COUNT; i++) {
				
				this.father.father.doAchievementPoint(15);
				STSoldier soldier = new STSoldier(super.father, this);
				soldiers.add(soldier);
				super.father.getSoldiers().add(soldier);
			}
			
			isFirst=false;
			return;			
		}
		
		if (isBuildingSoldier())
		{
			// The step is 15 when that skill is learned, otherwise 10, so the 100 threshold takes
			// seven calls instead of ten.
			if (TribeTDActivity.getPsSkillStudy()[1][2])
			{
				buildingSoldierProgress=buildingSoldierProgress+15;
			}
			else 
			{
				buildingSoldierProgress=buildingSoldierProgress+10;
			}
			
			
		
			if(buildingSoldierProgress>=100){
				isBuildingSoldier = false;
				buildingSoldierProgress = 0;
				isOpenDoor = true;
			}
					
			
		}
		
	}

	@Override
	public boolean myTouchEvent(MotionEvent event, int touchX, int touchY) {
		
		//重新设置集合点
		if(super.father.gameViewLayout.selTower == this){
			
			// Converts the screen touch into map coordinates by undoing the zoom rate around the
			// scale pivot and then removing the view offset.
			float rescalePointX = touchX/super.father.getRate()-(super.father.getOffsetX() + (super.father.scalePointX)*(1-super.father.getRate())/super.father.getRate());
			float rescalePointY = touchY/super.father.getRate()-(super.father.getOffsetY() + (super.father.scalePointY)*(1-super.father.getRate())/super.father.getRate());
			
			
			
			// Measures the offset from the centre of the tower's own cell.
			float distanceX = (rescalePointX - Math.abs((super.getCol()*72 + 36)));
			float distanceY = (rescalePointY - Math.abs((super.getRow()*54 + 27)));
			
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				// A press inside attack range consumes the event and turns the detector off.
				if(Math.sqrt(distanceX*distanceX+distanceY*distanceY) <= super.getAttackRangeValue()){
					super.father.setDetector(false);
					return true;
				}
			}
			else if(event.getAction() == MotionEvent.ACTION_UP){
				// Releasing inside range moves the rally point and refreshes every soldier's rally
				// data; point 11 is recorded on every release while this tower is selected,
				// whether in range or not.
				if(Math.sqrt(distanceX*distanceX+distanceY*distanceY) <= super.getAttackRangeValue()){
					this.setRallyPoint(new float[]{rescalePointX,rescalePointY});
					for (Soldier soldier : getSoldiers()) {
						((STSoldier)soldier).setRallyPointData();
					}
				}
				this.father.father.doAchievementPoint(11);
			}
		}

		return super.myTouchEvent(event, touchX, touchY);
	}
	
	public float[] getRallyPoint() {
		return rallyPoint;
	}
	public void setRallyPoint(float[] rallyPoint) {
		this.rallyPoint = rallyPoint;
	}
	public boolean isBuildingSoldier() {
		return isBuildingSoldier;
	}
	public void setBuildingSoldier(boolean isBuildingSoldier) {
		this.isBuildingSoldier = isBuildingSoldier;
	}
	public CopyOnWriteArrayList<Soldier> getSoldiers() {
		return soldiers;
	}
	public void setSoldiers(CopyOnWriteArrayList<Soldier> soldiers) {
		this.soldiers = soldiers;
	}
	@Override
	public void stopAnimation() {
		super.stopAnimation();
		
		// Soldiers are destroyed together with the tower's animation.
		for (Soldier soldier : getSoldiers()) {
			soldier.onDestroy();
		}
	}
}
