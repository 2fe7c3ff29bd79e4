/*
 * A StaticLayout that wraps text to 200 px in white 20 px type and draws it as a translucent
 * rounded box beside a point. draw undoes the matrix scale, estimates the point's screen position
 * with the zoom factor and pivot, and then puts the box on the side away from the nearer screen
 * edge. It clamps vertically when the box would run off the top or bottom, then draws the frame
 * and translates to draw the text inside a 5 px padding.
 */
package com.velrovo.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_Activity;

/**
 * 点击图标后弹出的图框
 */
public class MessageBox extends StaticLayout{
	
	/**
	 * 在该类对画笔重定义
	 *
	 */
	static class MyTextPaint extends TextPaint{
		public MyTextPaint(){
			super();
			setAntiAlias(true);
			setARGB(255,255,255,255);
			setTextSize(20);
		}
	}
	Paint paint = new Paint();   //声明画笔
	public MessageBox(CharSequence source) {
		// The 200 px width is the wrap width, so getWidth returns 200 and the box is 210 px wide
		// with padding.
		super(source,new MyTextPaint(), 200, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
	}

	/**
	 * 显示click后出现的框
	 * @param canvas
	 * @param x
	 * @param y
	 * @param mScale
	 * @param handPick 缩放中心点，为null时取{0,0}
	 */
	public void draw (Canvas canvas, float x, float y, float mScale, float[] handPick){
		canvas.save();
		   //当pick捕获不到焦点时初始化picks数组{0，0}
		   float[] pick;
		   if(handPick==null){
			   pick = new float[]{0,0};
		   }else{
			   pick = handPick;
		   }
		   //去掉矩阵缩放
		   x =x/TribeTDActivity.PRO_MATRIX_SCALE;
		   y =y/TribeTDActivity.PRO_MATRIX_SCALE;
		   //换算成屏幕上的坐标
		   float screenX = (x+pick[0]*(1-mScale)/mScale)*mScale;
		   float screenY = (y+pick[1]*(1-mScale)/mScale)*mScale;
		   //判断框显示的位置		    
		   final float SPACE_detay = 25;//超出左上角坐标的附加变量
		   //显示在左边还是右边
		   if(screenX>WO_ConstantUtil.SCREEN_WIDTH/2){
			   x = x-this.getWidth()-SPACE_detay;
		   }else{
			   x+=SPACE_detay;
		   }
		   //显示在上边还是下边
		   if(screenY>WO_ConstantUtil.SCREEN_HEIGHT/2){
			   y = y-this.getHeight()-SPACE_detay;
		   }else{
			   y+=SPACE_detay;
		   }
		   //再次判断边界条件防止越界
		   if(screenY+this.getHeight()*mScale>WO_ConstantUtil.SCREEN_HEIGHT&&screenY<WO_ConstantUtil.SCREEN_HEIGHT/2){
			   y = (WO_ConstantUtil.SCREEN_HEIGHT-this.getHeight()*mScale)/mScale-pick[1]*(1-mScale)/mScale-80*WS_Activity.PRO_MATRIX_SCALE;
		   }else if(screenY-SPACE_detay-this.getHeight()*mScale<0&&screenY>WO_ConstantUtil.SCREEN_HEIGHT/2){
			   y =0-pick[1]*(1-mScale)/mScale+10;
		   }		   
		   //设置框的边缘
		   float DIVIDING_SPACE = 5;
		   paint.setAntiAlias(true);
		   paint.setColor(Color.BLACK);
		   paint.setAlpha(150);
		   RectF packageRect = new RectF(x,y,x+this.getWidth()+2*DIVIDING_SPACE,y+this.getHeight()+2*DIVIDING_SPACE);
		   // The frame is drawn twice on one paint: first a filled black at alpha 150, then a
		   // white 2 px outline.
		   canvas.drawRoundRect(packageRect, 8f, 8f, paint);
		   //设置框线的宽度颜色
		   paint.setStyle(Paint.Style.STROKE);
		   paint.setColor(Color.WHITE);
		   paint.setStrokeWidth(2F);
		   paint.setAlpha(150);
		   canvas.drawRoundRect(packageRect, 8f, 8f, paint);
		   //设置框的位置
		   canvas.translate(x+DIVIDING_SPACE,y+DIVIDING_SPACE);
		   //绘制框
		   this.draw(canvas);
		   // The paint is a field reused on every call, so the stroke style is reset before the
		   // next draw.
		   paint.reset();	
		canvas.restore();
	}
}
