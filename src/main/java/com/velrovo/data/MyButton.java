/*
 * Button that can show a price and greys itself out when the player cannot afford it. A locked
 * button draws only the lock bitmap and ignores touches. An unlocked button checks the price
 * against GameView's money on every draw and toggles enabled and selected, then draws a price box
 * centred along its bottom edge with the price text. A touch down inside the button plays a sound
 * and is then passed on to the parent handling.
 */
package com.velrovo.data;

import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_Button;
import com.velrovo.view.GameView;

/**
 * 这个类继承了按钮类、绘制、并且可以设置能否被访问
 * 还有是否在按钮上显示文字等等操作作用都相当于这个按钮，扩展了父类的功能
 *
 */
public class MyButton extends WO_Button {
	/**
	 * 按钮显示的价格
	 */
	private int price = 0;
	TribeTDActivity father=null;
	/**
	 * 构造有参的按钮
	 * @param father
	 */
	public MyButton(TribeTDActivity father) {
		super(father);
		this.father=father;
	}
	/**
	 * 构造有参的按钮
	 * @param father
	 * @param x
	 * @param y
	 */
	public MyButton(TribeTDActivity father,int x,int y) {
		super(father,x,y);
		this.father=father;
	}
	/**
	 * 所有继承这个按钮类的对象,都可以有画笔并且可以画东西
	 * 这个又扩展了父类的画画功能
	 * @param canvas
	 * @param mPaint
	 */
	@Override
	public void drawSelf(Canvas canvas,Paint mPaint) {
		if(isLock()){
			canvas.drawBitmap(BitmapManager.lockBitmap, super.getX(), super.getY(), mPaint);
		}else{
			super.drawSelf(canvas, mPaint); 
			// A price of 0 means no price box, and then drawSelf leaves the enabled state
			// unchanged.
			if(price!=0){//有价格才显示价格
				// Checked on every frame, so the button enables itself again as soon as the money
				// reaches the price.
				if(GameView.getGameMoney()>=price){
					setEnable(true);
				}else{
					setEnable(false);
					setSelect(false);
					//钱不够则设置为不可选并且显示为暗的;
					mPaint.setColorFilter(new ColorMatrixColorFilter(BT_DARK_SELECTED));
				}
				// Only an affordable button can still be selected here, because an unaffordable
				// one was just deselected.
				if(isSelect()){
					//如果选中显示为亮的
					mPaint.setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
				}
				// Centres the price box horizontally on the button image and aligns it with the
				// image's bottom edge.
				float xPos=super.getX()+(super.getNoSelImg().getWidth()-BitmapManager.priceBoxBitmap.getWidth())/2;
				float yPos=super.getY()+super.getNoSelImg().getHeight()-BitmapManager.priceBoxBitmap.getHeight();
				canvas.drawBitmap(
						BitmapManager.priceBoxBitmap,   //图像的源
						xPos,    //图像的x、坐标
						yPos,     //图像的y坐标
						mPaint);
				//设置画笔
				mPaint.setColor(0xFFF4C831);  //设置字体的颜色
				mPaint.setTextSize(14);
				mPaint.setAntiAlias(true);     //设置画笔的锯齿效果
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeWidth(1);
				mPaint.setTextAlign(Paint.Align.CENTER);
				String priceStr=getPrice()+"";//日常惯用法，让一个字符串去去接数字，可以这样的
				// The baseline is the text size plus half the spare height below the box top; a 30
				// px box with 14 px text puts it at yPos + 22.
				canvas.drawText(priceStr, 
						xPos//价格框左边的X
						+BitmapManager.priceBoxBitmap.getWidth()
						/2, 
						yPos+mPaint.getTextSize()//稍微下点，再去计算居中
						+(BitmapManager.priceBoxBitmap.getHeight()-mPaint.getTextSize())/2f,//稍微下点了，得重新计算
						mPaint);
				//恢复画笔
				mPaint.reset();
			}			
		}
	}
	/**
	 * MyButton 触摸事件，
	 * 每一个按钮得有自己的独特反应
	 */
	@Override
	public void myTouchEvent(MotionEvent event,int notScaledX,int notScaledY) {		
		// A locked button neither plays the sound nor forwards the event to the parent handling.
		if(isLock()){//锁定了则不处理下面的逻辑代码	
			
		}else{
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				//是否按下
				if(isEnable()&&isVisit()&&this.getRect().contains(notScaledX, notScaledY)){
					//播放按钮声音
					father.getGameSoundManager().playGameSound(0);
				}
			}else if(event.getAction()==MotionEvent.ACTION_UP){
				
			}
			super.myTouchEvent(event,notScaledX,notScaledY);
		}
	}	
	/**
	 * 取得
	 * 价格货币
	 */
	public int getPrice() {
		return price;
	}
	/**
	 * 设置
	 * 价格货币
	 */
	public void setPrice(int price) {
		this.price = price;		
		// Sets the enabled state at once so it is right before the first draw; a price equal to
		// the money counts as affordable.
		if(GameView.getGameMoney()<price){
			this.setEnable(false);
		}else{
			this.setEnable(true);
		}
	}
}
