/*
 * Draws a timed ground effect centred on the point given to the constructor, using the bitmap
 * picked by its type. Each drawSelf call moves a pulse that shrinks the image to 80% and grows it
 * back to full size around its own centre. Each countDown call spends one unit of showTime and,
 * once none is left, removes the circle from the owning view's magic circle list.
 */
package com.velrovo.model.magicCircle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.view.GameView;

public class MagicCircle {

	/*陷阱类型*/
	private int type = 0;
	private Bitmap bitmap = null;

	/*X坐标*/
	private float x = 0;

	private float y = 0;
	
	private float showTime = 0;
	
	private GameView father = null;
	
	/**
	 * Starts at 0, so the first draw clamps it to 0.8 and switches to growing; from there about
	 * ten steps of 0.02 reach 1 and then shrink back.
	 */
	private float scale = 0;
	private int  scaleStatus = 0;
	
	public MagicCircle(GameView father, int type,float x ,float y,float time){
		super();
		this.father = father;
		this.type = type;
		this.bitmap = BitmapManager.magicCircleBitmap[type];
		this.showTime = time;
		// Stored x and y are the top-left corner: a 100-pixel-wide bitmap centred at 300 gives x =
		// 250.
		this.x = x - bitmap.getWidth()/2;
		this.y = y - bitmap.getHeight()/2;
	}
	

	public void drawSelf(Canvas canvas,float xOffSet,float yOffSet,Paint paint){
		canvas.save();
		if(scaleStatus == 0){
			scale = (float) (scale - 0.02);
			if(scale < 0.8f){
				scale = 0.8f;
				scaleStatus = 1;
			}
		}else{
			scale = (float) (scale + 0.02);
			if(scale > 1){
				scale = 1;
				scaleStatus = 0;
			}
		}
		canvas.scale(scale, scale, getX() + (bitmap.getWidth()/2) + xOffSet,getY() + (bitmap.getHeight()/2) + yOffSet);
		
		canvas.drawBitmap(bitmap, x+xOffSet, y+yOffSet ,paint);
		canvas.restore();
	}
	
	/*显示时间倒计时，结束后移除*/
	public void countDown(){
		showTime -= 1;
		if(showTime <=0){
			father.getMagicCircles().remove(this);
		}
		
	}
	//--------------------GETTER SETTER-----------------------------------

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}


	public float getShowTime() {
		return showTime;
	}


	public void setShowTime(float showTime) {
		this.showTime = showTime;
	}
}
