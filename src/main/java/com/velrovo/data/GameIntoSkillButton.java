/*
 * Skill button that draws a cooldown overlay and can pop up a description box. setCooling converts
 * seconds to milliseconds, keeps the full length and starts a Handler loop that takes 60 ms off
 * every 60 ms and redraws. onDraw covers the button with a light layer and a darker pie wedge
 * whose angle is proportional to the time left, so the wedge shrinks to nothing. showMsg builds
 * styled text from string arrays and hands it to MessageBox at the button's centre. setLock and
 * setSelected swap the button image.
 */
package com.velrovo.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.system.WS_ImageButton;

/**
 * 主界面进入游戏时，活动看板上的技能按钮
 *
 */
public class GameIntoSkillButton extends WS_ImageButton {

	/**
	 * 用来观察是否碰撞到该实例
	 */
	public RectF rectf = null;
	/**
	 *  用来定时减少冷却时间
	 */
	Handler handler = new Handler();
	/**
	 * 技能是否在冷却
	 */
	private boolean isCooling = false;
	/**
	 * 冷却的时间
	 */
	private int coolTime = 0;
	/**
	 * 临时记录冷却的时间
	 */
	private int tempCoolTime = 0;

	
	/**
	 * While cooling, each tick subtracts one 60 ms step and reposts itself; a 3 second cooldown is
	 * 3000 ms, or 50 ticks. At zero it clears the flag and stops reposting.
	 */
	Runnable minusCooling = new Runnable(){
 		public void run(){ 			
 			if (isCooling()){
 				coolTime -= 60;
			    invalidate();
			    if (coolTime <= 0){
			    	coolTime = 0;
			    	isCooling = false;
			    	handler.removeCallbacks(minusCooling);
			    	return;
			    }				
 			}
 			handler.postDelayed(minusCooling, 60);
 		}
 	};
    
	/**
	 * 显示技能信息
     */
	boolean isShowMsg = false;
		
	public GameIntoSkillButton(Context context,  AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
    private void init(Context context,  AttributeSet attrs) {
    	
    }
	
	/** 
     * 做绘图操作的方法，View被系统调用时调用， 动画播放或者点击时调用，但是不循环调用，每次被调用都是重新绘制整个View的内容
     * @param canvas
     */      
	@Override
	protected void onDraw(Canvas canvas){
		// Rebuilt on every draw from the clip bounds, so the hit-test rectangle follows the
		// button's current size.
		rectf = new RectF(canvas.getClipBounds());	
					
		if (isCooling()){
			Paint p2 = new android.graphics.Paint();
			p2.setColor(Color.BLACK);
			// The first layer, at alpha 50, covers the whole button; the wedge drawn next at alpha
			// 100 shows the time left.
			p2.setAlpha(50);
			canvas.drawRoundRect(rectf, rectf.left+rectf.width()/2, rectf.top+rectf.height()/2, p2);
			p2.setAlpha(100);

			// Saving here and restoring afterwards limits the clip to the wedge, so super.onDraw
			// still draws the full icon.
			canvas.save();
			
			// The wedge starts at the top (-90 degrees) and ends at 360 times the fraction left,
			// minus 90; 1500 of 3000 ms gives an end of 90 degrees, half the circle clockwise.
			clipArc(canvas, rectf, -90, 360f*coolTime/tempCoolTime - 90);
			canvas.drawRoundRect(rectf, rectf.left+rectf.width()/2, rectf.top+rectf.height()/2, p2);
			
			canvas.restore();
		}
		
		super.onDraw(canvas);
	} 
	
	/**
	 * 显示技能信息的图框
	 * @param canvas
	 * @param skillIndex
	 */
	public void showMsg(Canvas canvas, int skillIndex){
		String str,msg;
		// skillIndex must be a valid index into both string arrays.
		str = this.getResources().getStringArray(R.array.pa_skill_name)[skillIndex];
		msg =  this.getResources().getStringArray(R.array.pa_skill_message)[skillIndex];		
		
		SpannableStringBuilder buffer = new SpannableStringBuilder();

		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		// The skill name is bold at 20 px, followed by a blank line and the plain message.
		ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(20), 0, ssb.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		buffer.append(ssb);
		buffer.append("\n\n");
		
		ssb = new SpannableStringBuilder(msg);		
		buffer.append(ssb);
		
		MessageBox ms = new MessageBox(buffer);

		int location[] = new int[2];
		getLocationInWindow(location);    	

		// The box is anchored at the button's centre in window coordinates, with no zoom pivot.
		float x = location[0]+getWidth()/2;
		float y = location[1]+getHeight()/2;
		
		ms.draw(canvas, x, y, TribeTDActivity.PRO_MATRIX_SCALE,  null); 	
    	
	}
	/**
	 * get
	 */
	public boolean isCooling() {
		return isCooling;
	}

	/**
	 * set
	 * @param isCooling
	 * @param time 冷却的秒数
	 */
	public void setCooling(boolean isCooling, int time) {
		this.isCooling = isCooling;
		// Converts seconds to milliseconds; tempCoolTime keeps the full length as the divisor for
		// the wedge fraction.
		this.coolTime = time * 1000;
		tempCoolTime = coolTime;
		if (isCooling){
			// Removing any pending tick first ensures only one countdown loop runs after a
			// restart.
			handler.removeCallbacks(minusCooling);
			handler.post(minusCooling);			
		}
	}
	
    /**
     * Clips to a pie wedge: a triangle from the centre to the start and end points, plus the arc
     * between them. The radius is half the width, so a square is assumed.
     */
    private void clipArc(Canvas canvas, RectF bounds, float startAngle, float endAngle) {
	     float centerX = bounds.left + bounds.width()/2;
	     float centerY = bounds.top + bounds.height()/2;	     
	     float r = bounds.width()/2; 
	     
	     Path path = new Path();
	     path.moveTo(centerX, centerY);
	     path.lineTo((float)(centerX + r*Math.cos(startAngle*Math.PI/180)), (float)(centerY + r*Math.sin(startAngle*Math.PI/180)));
	     path.lineTo((float)(centerX + r*Math.cos(endAngle*Math.PI/180)), (float)(centerY + r*Math.sin(endAngle*Math.PI/180)));
	     path.close();
	     
	     // A new square, so the caller's rectf keeps the button's own bounds for hit tests.
	     bounds = new RectF(centerX -r, centerY - r, centerX + r, centerY + r);
	     // The sweep is the difference between the end angle and the start angle.
	     path.addArc(bounds, startAngle, endAngle - startAngle);	     
	     canvas.clipPath(path);

	}

	public void setLock(boolean isLock){
		super.setLock(isLock);
		//设置技能按钮是否被解锁
		if (isLock){
			// A locked skill shows the lock image; an unlocked skill shows the unlock image.
			setImageResource(R.drawable.ps_skill_lock);
		}
		else {
			setImageResource(R.drawable.ps_skill_unlock);
		}
	}
	/**
	 * get
	 */
	public boolean isShowMsg() {
		return isShowMsg;
	}
	/**
	 * set
	 * @param isShowMsg
	 */
	private void setShowMsg(boolean isShowMsg) {
		this.isShowMsg = isShowMsg;
	}
	/**
	 * get
	 */
	public RectF getRectf() {
		return rectf;
	}

	/**
	 * set
	 * @param rectf
	 */
	private void setRectf(RectF rectf) {
		this.rectf = rectf;
	}

	/**
	 * 设置按钮是否被按中
	 */
	public void setSelected(boolean isSelect){
		super.setSelected(isSelect);
		if (isSelect){
			//被按中的控件换个照片
			setImageResource(R.drawable.ps_skill_sel);
		}
		else {
			// When deselected, setLock re-applies the lock or unlock image for the current lock
			// state.
			setLock(isLock());
		}
	}
	
}
