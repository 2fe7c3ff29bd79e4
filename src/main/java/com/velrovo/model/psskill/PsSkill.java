/*
 * Base class for character skills. The constructor loads the frame set chosen by type from
 * BitmapManager, counts its frames, takes the skill's size from frame 0 and starts the animation.
 * Subclasses override drawing, frame stepping and doAttack, and call onDestroy to stop the
 * animation and leave the game view's skill list.
 */
package com.velrovo.model.psskill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.model.Sprite;
import com.velrovo.view.GameView;

/**
 * 角色技能父类
 * 
 *
 */
public class PsSkill extends Sprite {
	/**所属的游戏界面*/
	GameView father;
	/**技能类型*/
	int type;
	
	/*技能图片数组*/
	Bitmap[] skillBitmaps = null;
	/*技能图片数组的大小*/
	int skillBitmapLengh = 0;
	
	
	/*技能图片的宽度*/
	int bitmapWidth = 0;
	/*技能图片的高度*/
	int bitmapHeight = 0;
	
	/**
	 * 初始化
	 * @param gs
	 */
	public PsSkill(GameView gs, int type) {
		this.father = gs;
		this.type = type;
		 
		setCurrFrameSpeed(60);
		setMoveSpeed(60.0f);
		
		/*获得该技能的图片数组*/
		skillBitmaps = BitmapManager.psSkillFrameBitmap[type];
		/*计算该技能的图片数组的大小*/
		for (int i = 0; i < skillBitmaps.length; i++) {
			// Only non-null slots are counted, and subclasses use this count as the frame range,
			// so the frames must sit at the front of the array.
			if (skillBitmaps[i] != null) {
				skillBitmapLengh++;
			}
		}
		bitmapWidth = skillBitmaps[0].getWidth();
		bitmapHeight = skillBitmaps[0].getHeight();
		
		// 开始动画分解
		startAnimation();
	}

	@Override
	public void drawSelf(Canvas canvas, float offsetX, float offsetY,Paint paint) {
		 
	}

	/**
	 * 攻击怪物
	 */
	protected void doAttack() {
		
	}	
	
	/**
	 * 技能销毁资源
	 */
	protected void onDestroy() {
		stopAnimation();
		// The index check makes a second call leave the list unchanged.
		if (father.getPsSkills().indexOf(this) != -1) {
			father.getPsSkills().remove(this);
		}
	}

	public int getBitmapWidth() {
		return bitmapWidth;
	}

	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	public int getBitmapHeight() {
		return bitmapHeight;
	}

	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}

	public Bitmap[] getSkillBitmaps() {
		return skillBitmaps;
	}

	public void setSkillBitmaps(Bitmap[] skillBitmaps) {
		this.skillBitmaps = skillBitmaps;
	}


	

}
