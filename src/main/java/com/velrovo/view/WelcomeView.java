/*
 * Runs the game's main menu screen as a surface view. The constructor places three menu buttons in
 * a column near the right edge and two sound toggles at the top left, all positioned through one
 * shared WO_Point. drawView paints the buttons, then the toggles and a version line once alpha
 * reaches 255. onTouchEvent runs a button's action on release and then passes every event to all
 * five buttons. Leaving the screen, by continuing, starting a new game or exiting, goes through
 * onDestroy, which pauses the welcome music that onResume starts.
 */
package com.velrovo.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.point.WO_Point;
import com.velrovo.control.self.WO_Button;
import com.velrovo.control.system.WS_SurfaceView;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.MyButton;
import com.velrovo.data.SaveUtil;
import com.velrovo.data.TransparentDialog;

/**
 * 欢迎界面视图类
 * 主要实现游戏主界面的逻辑
 */
public class WelcomeView extends WS_SurfaceView{

	TribeTDActivity father;				//主Activity类引用
	
	MyButton[] buttons;					//按钮数组
	MyButton bgSoundButton;				//背景音乐按钮
	MyButton gameSoundButton;			//游戏音效按钮
	WO_Point point = new WO_Point();	//内部使用的坐标点引用

	public WelcomeView(TribeTDActivity father)	{
		super(father);
		this.father = father;
		
		buttons = new MyButton[3];
		
		float x;
		float y;

		// Every menu button uses the new-game bitmap's width to align 50 pixels from the right
		// edge, e.g. an 800 wide screen and a 200 wide bitmap give x = 550.
		x = TribeTDActivity.finalScreenWidth -
			BitmapManager.newButtonBitmap.getWidth() - 50;
		// The buttons stack 80 apart from this top, at y = 230, 310 and 390.
		y = 230;
		
		//新游戏按钮
		buttons[0] = new MyButton(father);
		buttons[0].setImg(BitmapManager.newButtonBitmap,
				WO_Button.STYLE.COLOR_STYLE);
		point.set(x, y);
		buttons[0].setPoint(point);
		
		//继续游戏按钮
		buttons[1] = new MyButton(father);
		buttons[1].setImg(BitmapManager.continueButtonBitmap,
				WO_Button.STYLE.COLOR_STYLE);
		point.set(x, y + 80);
		buttons[1].setPoint(point);
		
		//帮助按钮
		buttons[2] = new MyButton(father);
		buttons[2].setImg(BitmapManager.helpButtonBitmap,
				WO_Button.STYLE.COLOR_STYLE);
		point.set(x, y + 160);
		buttons[2].setPoint(point);

		//设置游戏背景音是否播放
		bgSoundButton = new MyButton(father);
		point.set(40, 40);
		bgSoundButton.setPoint(point);
		// Index 0 of each toggle's bitmap array means the sound is on and index 1 means off;
		// onTouchEvent uses the same mapping.
		bgSoundButton.setImg(
				BitmapManager.bgSoundButtonBitmap[father.isGameBgSound() ? 0 : 1],
				WO_Button.STYLE.COLOR_STYLE);
		//设置游戏音效是否播放
		gameSoundButton = new MyButton(father);
		point.set(40, 80);
		gameSoundButton.setPoint(point);
		gameSoundButton.setImg(
				BitmapManager.gameSoundButtonBitmap[father.isGameSound() ? 0 : 1],
				WO_Button.STYLE.COLOR_STYLE);	
	}
	/**
	 * 视图绘制方法，绘制按钮与版本号
	 */
	@Override
	protected void drawView(Canvas canvas) {
		point.set(0, 0);

		for (int i = 0; i < buttons.length; i++)
			buttons[i].drawSelf(canvas, paint);
		
		// The toggles are drawn only once the inherited alpha has reached 255, while the menu
		// buttons are drawn at every alpha.
		if (alpha >= 255){
			//绘制背景音乐与游戏音效按钮
			bgSoundButton.drawSelf(canvas, paint);
			gameSoundButton.drawSelf(canvas, paint);
		}
		
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(16);
		// The version text is drawn with the current alpha.
		paint.setAlpha(alpha);
		
		PackageInfo packInfo = null;
		try {
			packInfo = father.getPackageManager().getPackageInfo(
                    father.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		point.set(30, 475);
		// The installed package's version name fills the now_version string, drawn from the anchor
		// (30, 475).
		canvas.drawText(getResources().getString(R.string.now_version,
				packInfo.versionName), point.getX(), point.getY(), paint);
		// Resetting clears the anti-alias, colour, alignment, size and alpha set above, so later
		// draws with this paint start from defaults.
		paint.reset();
	}

	/**
	 * 绘制背景
	 */
	@Override
	protected void drawViewBG(Canvas canvas) {
		canvas.drawBitmap(BitmapManager.wvBgBitmap, 0, 0, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Raw coordinates pass through getTouchPosition before they are tested against the button
		// rectangles.
		int touchX = getTouchPosition(event.getX());
		int touchY = getTouchPosition(event.getY());

		// An action fires only on release, inside the button, while it reports isSelect. The
		// myTouchEvent calls run after this block, so the selection seen here comes from earlier
		// events.
		if (event.getAction() == MotionEvent.ACTION_UP){
			for (int i = 0; i < buttons.length; i++){
				if (buttons[i].getRect().contains(touchX, touchY) &&
						buttons[i].isSelect()){
					switch (i) {
					case 0:
						showNewGameDialog(0);
						break;
					case 1:
						// Continue skips the confirmation and leaves the same way a confirmed new
						// game does.
						onDestroy();
						father.myHandler.sendEmptyMessage(3);
						break;
					case 2:
						// The help dialog puts the package version name into the help_message
						// string.
						PackageInfo packInfo = null;
						try {
							packInfo = father.getPackageManager()
									.getPackageInfo(father.getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						String helpMessage = getResources().getString(
								R.string.help_message, packInfo.versionName);
						
						TransparentDialog helpDialog =
								new TransparentDialog(father);
						helpDialog.setIcon(R.drawable.ic_launcher);
						helpDialog.setTitle(R.string.help_title);
						helpDialog.setMessage(helpMessage);
						helpDialog.show();
						break;
					default:
						break;
					}// switch
				}
			}// for

			//背景音乐按钮是选中状态且触摸在按钮上
			if (bgSoundButton.isSelect()
					&& bgSoundButton.getRect().contains(touchX, touchY)){
				// The toggle flips the flag, swaps the image, saves the setting, and then plays or
				// pauses the welcome music. Because of the else-if, one release changes at most
				// one toggle.
				father.setGameBgSound(!father.isGameBgSound());
				
				bgSoundButton.setImg(BitmapManager.bgSoundButtonBitmap[
					father.isGameBgSound() ? 0 : 1], WO_Button.STYLE.COLOR_STYLE);
				
				SaveUtil.saveGameSound(father);
				
				//播放或暂停背景音乐
				if(father.isGameBgSound())
					father.playWelcomeSound();
				else
					father.pauseWelcomeSound();
			}else if (gameSoundButton.isSelect()
					&& gameSoundButton.getRect().contains(touchX, touchY)){
				//游戏音效按钮是选中状态且触摸在按钮上
				father.setGameSound(!father.isGameSound());
				
				gameSoundButton.setImg(BitmapManager.gameSoundButtonBitmap[
				      father.isGameSound() ? 0 : 1], WO_Button.STYLE.COLOR_STYLE);
				
				SaveUtil.saveGameSound(father);
			}
		}

		// Each button receives every event, including down and move, so it can track its own
		// pressed state.
		for (MyButton tempbutton : buttons)
			tempbutton.myTouchEvent(event, touchX, touchY);
		bgSoundButton.myTouchEvent(event, touchX, touchY);
		gameSoundButton.myTouchEvent(event, touchX, touchY);
		
		// Returning true consumes the gesture, so the later move and up events reach this view.
		return true;
	}

	/**
	 * 返回键事件监听处理方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// On back, a confirmation appears. Yes destroys the view, frees the menu bitmaps, stops
		// all three sound channels and ends the process.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			//返回键弹出退出确认对话框
			AlertDialog dialog = new AlertDialog.Builder(father)
			.setIcon(R.drawable.ic_launcher)
			.setTitle(R.string.exit_title)
			.setMessage(R.string.exit_message)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					
				public void onClick(DialogInterface dialog, int whichButton) {
					//点击确定按钮后事件处理
					onDestroy();
					BitmapManager.recycleMenuResources();
					father.stopWelcomeSound();
					father.stopGameSound();
					father.stopStageSound();
					System.gc();

					System.exit(0);
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					
				public void onClick(DialogInterface dialog, int whichButton) {
				    //点击取消按钮后事件处理
					dialog.dismiss();
				}
			})
			.create();
			dialog.show();
		}	
		// The key goes on to the superclass for every code, back included.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 根据点击按钮弹出相对应的对话框<br>
	 * 0:新游戏<br>
	 * 1:继续游戏<br>
	 */
	private void showNewGameDialog(int buttonID){
		
		// Only 0 is passed from this class, which selects new_game_msg_0.
		AlertDialog dialog = new AlertDialog.Builder(father)
			.setTitle(R.string.new_game_title)
			.setMessage(buttonID == 0 ? R.string.new_game_msg_0 : R.string.new_game_msg_1)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int whichButton) {
					// The new game is prepared before the view is destroyed and handler message 3
					// is sent.
					father.doNewGame();
					onDestroy();
					father.myHandler.sendEmptyMessage(3);
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			})
			.create();
		dialog.show();
	}

	/**
	 * 本视图线程恢复方法
	 */
	@Override
	public void onResume() {
		// Music starts here and onDestroy pauses it, so they pair across the screen's lifetime.
		super.onResume();
		
		//手动调用播放欢迎背景音乐方法
		father.playWelcomeSound();
	}

	/**
	 * 本视图线程暂停方法
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 本视图销毁并暂停背景音乐
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		//手动调用暂停欢迎背景音乐方法
		father.pauseWelcomeSound();
	}
}
