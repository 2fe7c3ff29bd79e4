/*
 * Wraps PopupWindow to show a full-screen focusable popup with a content view that callers or
 * subclasses supply. show builds a new PopupWindow on each call, and only when a content view has
 * been set. dismiss posts the close through a Handler, so it runs on the thread whose Looper
 * created this object. The back key also closes the popup.
 */
package com.velrovo.data;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * popupwindow进行了扩展封装
 *
 */
public class MyPopupWindow {
	/**
	 * 弹出框
	 */
	protected PopupWindow popupWindow; 
	/***上下文*/
	protected Context context;
	/**
	 * 内容视图
	 */
	protected View contentView = null;
	/**
	 * 动画风格，窗口显示加载风格
	 */
	protected int animationStyle = -1;
	/**
	 * 将弹出窗扯下来
	 */
	private Handler dismissHandler=new Handler();
	/**
	 * 
	 * 这个类和其中的方法，你可以继承这个类,来设置你要的窗口视图
	 * 即用户自己的视图
	 * @param context --上下文
	 */
	public MyPopupWindow(Context context) {
		this.context=context;
	}
	/**
	 * @param context
	 * @param animationStyle --窗口显示的动画风格
	 */
	public MyPopupWindow(Context context,int animationStyle) {
		this.context=context;
		this.animationStyle=animationStyle;
	}
	/**
	 * 弹出
	 */
	public void show(){
		if(contentView!=null){
			// The last argument makes the popup focusable so it receives key input.
			popupWindow=new PopupWindow(contentView, LayoutParams.FILL_PARENT,//宽
					LayoutParams.FILL_PARENT//高
					, true);
			// -1 means no animation style was given, so the platform default is kept.
			if(animationStyle!=-1){
				popupWindow.setAnimationStyle(animationStyle);
			}
			popupWindow.showAtLocation(new View(context), Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * 取消
	 */
	public void dismiss(){
		/**
		 *  将弹出窗扯下来
		 */
		dismissHandler.post(new Runnable() {
			
			// Requires that show has created the window; otherwise popupWindow is still null when
			// this runs.
			@Override
			public void run() {
				popupWindow.dismiss();
			}
		});
		
	}
	/**
	 * 按下返回键时取消弹出框
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK)//按下返回，则执行取消，，因为弹窗框有个回退动作
		dismiss();
		// Returns false even after closing, so the key event is not reported as consumed.
		return false;
	}
	/**
	 * 视图
	 */
	public View getContentView() {
		return contentView;
	}
	/**
	 * 设置视图
	 * @param contentView
	 */
	public void setContentView(View contentView) {
		this.contentView = contentView;
	}
	

	
}
