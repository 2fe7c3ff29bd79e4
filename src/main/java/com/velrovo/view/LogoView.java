package com.velrovo.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.system.WS_SurfaceView;

/**
 * Logo界面
 * 依次淡入显示两张标志图，然后进入加载界面（首次加载音乐、音效与菜单资源）
 */
public class LogoView extends WS_SurfaceView {

	TribeTDActivity father;				//主Activity类引用
	Bitmap[] logoBitmaps;				//标志图，本视图自己读取与释放
	int logoIndex = 0;					//当前显示的标志图
	long startTime = 0;					//第一帧的时间
	boolean isGoto = false;				//是否已跳转

	// Each logo stays this long in ms, fading in again from alpha 0.
	static final int LOGO_TIME = 2000;

	public LogoView(TribeTDActivity father) {
		super(father);
		this.father = father;
		logoBitmaps = new Bitmap[] {
				BitmapFactory.decodeResource(getResources(), R.drawable.velrovo_logo),
				BitmapFactory.decodeResource(getResources(), R.drawable.zd_logo) };
	}

	@Override
	protected void drawViewBG(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
	}

	@Override
	protected void drawView(Canvas canvas) {
		if (startTime == 0)
			startTime = System.currentTimeMillis();
		int index = (int) ((System.currentTimeMillis() - startTime) / LOGO_TIME);

		if (index < logoBitmaps.length) {
			if (index != logoIndex) {
				logoIndex = index;
				alpha = 0;
				paint.setAlpha(0);
			}
			// Centred on the visible base area, which is DEN_SCALE(800) wide.
			Bitmap logo = logoBitmaps[logoIndex];
			canvas.drawBitmap(logo, (DEN_SCALE(800) - logo.getWidth()) / 2,
					(480 - logo.getHeight()) / 2, paint);
		} else if (!isGoto) {
			// Runs once: stop drawing, free the logos, then load music, sounds and menu art
			// (from ID 0) on the way to the welcome screen.
			isGoto = true;
			onDestroy();
			for (Bitmap logo : logoBitmaps)
				logo.recycle();
			father.GotoView(0, 1);
		}
	}
}
