/*
 * Extends the shared button to show a skill-point badge and play a press sound. drawSelf draws the
 * base button and then overlays a badge with the required point count. myTouchEvent passes touches
 * to the base class only while the button is unlocked, and plays a sound on a press inside it. The
 * owning activity supplies the sound manager.
 */
package com.velrovo.data;

import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_Button;

public class PsSkillButton extends WO_Button
{
	/**
	 * Held only to reach the game sound manager when a press lands on the button.
	 */
	TribeTDActivity father;
	private boolean isStudy = false;//是否已经学习技能
	/**
	 * Zero hides the badge in drawSelf, as does a learned or locked skill.
	 */
	private int skillPoints = 0;//需要技能点
	
	public PsSkillButton(TribeTDActivity father)
	{
		super(father);
		this.father = father;
	}
	
	public PsSkillButton(TribeTDActivity father, int x, int y)
	{
		super(father, x, y);
		this.father = father;
	}

	@Override
	public void drawSelf(Canvas canvas, Paint paint) 
	{		
		super.drawSelf(canvas, paint);
		//////////////////////绘制技能点///////////////////////
		if(!isLock() && skillPoints!=0 && !isStudy())
		{
			// A disabled button takes the dark filter and a selected one the selected filter;
			// otherwise the badge is drawn unfiltered.
			if(!isEnable())
			{
				paint.setColorFilter(new ColorMatrixColorFilter(BT_DARK_SELECTED));
			}
			else if(isSelect())
			{
				paint.setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
			}

			float skillPointBoxStartX = getX() + getNoSelImg().getWidth() - BitmapManager.psSkillStarBoxBitmap.getWidth();
			// Integer division on the box height: a 30-pixel box gives 30/5*4 = 24, so the box
			// sits flush right and hangs 6 pixels below the image.
			float skillPointBoxStartY = getY() +
					getNoSelImg().getHeight() - BitmapManager.psSkillStarBoxBitmap.getHeight()/5*4;
			
			canvas.drawBitmap(BitmapManager.psSkillStarBoxBitmap, 
					skillPointBoxStartX,
					skillPointBoxStartY, paint);
			
			paint.setColor(0xFFF4C831);
			paint.setTextSize(14);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE); 
			paint.setStrokeWidth(1);
			paint.setTextAlign(Paint.Align.CENTER);

			String skillPointString = getSkillPoints()+"";

			// Text is centered 20 pixels into the box; for a 30-pixel box and size 14 the baseline
			// is boxY + 14 + 8 - 2 = boxY + 20.
			canvas.drawText(skillPointString, 
					skillPointBoxStartX+20,
					skillPointBoxStartY+paint.getTextSize()+
							(BitmapManager.psSkillStarBoxBitmap.getHeight()
									- paint.getTextSize())/2-2, paint);
			// Reset clears the color filter and text settings so later draws with the shared paint
			// start from defaults.
			paint.reset();
		}
	}

	@Override
	public void myTouchEvent(MotionEvent event, int currentX, int currentY) 
	{		
		// A locked button ignores touches entirely, including the base class handling.
		if(!isLock())
		{
			super.myTouchEvent(event, currentX, currentY);
			
			//点下音效
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if(isEnable())
				{
					if(isVisit())
					{
						// The sound plays only for a press inside the button rectangle while
						// isEnable and isVisit both hold.
						if(getRect().contains(currentX, currentY))
						{
							father.getGameSoundManager().playGameSound(0);
						}
					}
				}
			}
		}
	}

	public boolean isStudy()
	{
		return isStudy;
	}

	public void setStudy(boolean isStudy)
	{
		this.isStudy = isStudy;
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public void setSkillPoints(int skillPoints) {
		this.skillPoints = skillPoints;
	}
}
