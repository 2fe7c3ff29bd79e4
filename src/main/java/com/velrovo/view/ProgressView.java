/*
 * Shows a full-screen popup with a pulsing progress image while a background thread swaps
 * resources between two screens, then hands control to the target screen. After a 500 ms pause,
 * the thread releases what belongs to the screen being left (fromID) and loads what the target
 * screen needs (targetID). It then calls setProgressValue(100), which sends targetID to
 * father.myHandler and dismisses the popup. onKeyDown returns true for every key, so no key can
 * interrupt the switch.
 */
package com.velrovo.view;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.MyPopupWindow;

public class ProgressView extends MyPopupWindow{

	TribeTDActivity father=null;
	
	/**
	 * fromID selects what is released, and targetID selects what is loaded and is also the message
	 * sent when loading finishes. progressValue is only ever 0 or 100 in this class.
	 */
	int progressValue,targetID,fromID;
	
	public ProgressView(final TribeTDActivity father,final int fromID,int targetID){
		super(father);
		this.father=father;
		this.targetID=targetID;
		this.fromID=fromID;
		progressValue=0;
		RelativeLayout pl=new RelativeLayout(father){
			// The popup's window takes the back key before its views see it, so the key is
			// handed to onKeyDown here, before that.
			@Override
			public boolean dispatchKeyEventPreIme(KeyEvent event) {
				// Returning onKeyDown's result (always true) consumes the event here, so the back
				// key never reaches the window.
				return ProgressView.this.onKeyDown(event.getKeyCode(), event);
			}
		};
		// The layout must hold focus to receive key events and therefore reach the override above.
		pl.setFocusableInTouchMode(true);
		pl.requestFocus();
		pl.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		// Together with ALIGN_PARENT_BOTTOM, this padding keeps the image 50 scaled units above
		// the bottom edge.
		pl.setPadding(0, 0, 0, 
				(int)(50*TribeTDActivity.PRO_MATRIX_SCALE));
		ImageView img=new ImageView(father);
		img.setBackgroundResource(R.drawable.progress_bg);
		RelativeLayout.LayoutParams rp= new RelativeLayout.LayoutParams(-2, -2);
		rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
		pl.addView(img,rp);
		// Scales from full size to 90% around the image's centre over 300 ms. It then reverses and
		// repeats without end, which makes the image pulse until the popup closes.
		ScaleAnimation sa=new ScaleAnimation(
				1.0f, 0.9f,1.0f, 0.9f,Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(300);
		sa.setRepeatCount(Animation.INFINITE);
		sa.setRepeatMode(Animation.REVERSE);
		img.startAnimation(sa);
		setContentView(pl);
		new Thread(){

			@Override
			public void run() {
				try {
					// An interrupt is only logged, and the resource work goes ahead anyway.
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				switch (fromID) {
				// fromID 0 means the first load. It creates three looping background players,
				// registers sound IDs 0 to 42 with the sound manager, and loads the menu bitmaps,
				// so menu resources are ready without a targetID case.
				case 0:
					//第一次需要初始化一些需要播放的声音文件
					ProgressView.this.father.setWelcomeSound(
							MediaPlayer.create(ProgressView.this.father, R.raw.wv_bgsound));
					ProgressView.this.father.getWelcomeSound().setLooping(true);
					ProgressView.this.father.setStageSound(
							MediaPlayer.create(ProgressView.this.father, R.raw.sv_bgsound));
					ProgressView.this.father.getStageSound().setLooping(true);
					ProgressView.this.father.setGameSound(
							MediaPlayer.create(ProgressView.this.father, R.raw.gv_bgsound));
					ProgressView.this.father.getGameSound().setLooping(true);
				//初始化声音管理器
					father.getGameSoundManager().addSound(0, R.raw.button_down_sound);
					father.getGameSoundManager().addSound(1, R.raw.button_up_sound);
					father.getGameSoundManager().addSound(2, R.raw.new_wave_sound);
					father.getGameSoundManager().addSound(3, R.raw.get_money_sound);
					father.getGameSoundManager().addSound(4, R.raw.soldier_attack_sound);
					// ID 5 is never registered here, and IDs 4 and 7 share the same raw resource.
					father.getGameSoundManager().addSound(6, R.raw.soldier_dead_sound);
					father.getGameSoundManager().addSound(7, R.raw.soldier_attack_sound);
					
					father.getGameSoundManager().addSound(8, R.raw.monter_dead_sound);
					father.getGameSoundManager().addSound(9, R.raw.call_assistance_sound_0);
					father.getGameSoundManager().addSound(10, R.raw.call_assistance_sound_1);
					father.getGameSoundManager().addSound(11, R.raw.tower_building_sound);
					
					father.getGameSoundManager().addSound(12, R.raw.arrow_tower_sound_0);
					father.getGameSoundManager().addSound(13, R.raw.arrow_tower_sound_1);
					father.getGameSoundManager().addSound(14, R.raw.arrow_tower_sound_2);
					father.getGameSoundManager().addSound(15, R.raw.arrow_tower_sound_3);
					father.getGameSoundManager().addSound(16, R.raw.arrow_tower_sound_4);
					
					father.getGameSoundManager().addSound(17, R.raw.soldier_tower_sound_0);
					father.getGameSoundManager().addSound(18, R.raw.soldier_tower_sound_1);
					father.getGameSoundManager().addSound(19, R.raw.soldier_tower_sound_2);
					father.getGameSoundManager().addSound(20, R.raw.soldier_tower_sound_3);
					father.getGameSoundManager().addSound(21, R.raw.soldier_tower_sound_4);
					
					father.getGameSoundManager().addSound(22, R.raw.magic_tower_sound_0);
					father.getGameSoundManager().addSound(23, R.raw.magic_tower_sound_1);
					father.getGameSoundManager().addSound(24, R.raw.magic_tower_sound_2);
					father.getGameSoundManager().addSound(25, R.raw.magic_tower_sound_3);
					father.getGameSoundManager().addSound(26, R.raw.magic_tower_sound_4);
					
					father.getGameSoundManager().addSound(27, R.raw.gun_tower_sound_0);
					father.getGameSoundManager().addSound(28, R.raw.gun_tower_sound_1);
					father.getGameSoundManager().addSound(29, R.raw.gun_tower_sound_2);
					father.getGameSoundManager().addSound(30, R.raw.gun_tower_sound_3);
					father.getGameSoundManager().addSound(31, R.raw.gun_tower_sound_4);
					
					father.getGameSoundManager().addSound(32, R.raw.arrow_tower_attack_sound_0);
					father.getGameSoundManager().addSound(33, R.raw.arrow_tower_attack_sound_1);
					father.getGameSoundManager().addSound(34, R.raw.arrow_bullet_attack_sound);
					
					father.getGameSoundManager().addSound(35, R.raw.magic_tower_attack_sound_0);
					father.getGameSoundManager().addSound(36, R.raw.magic_tower_attack_sound_1);
	
					father.getGameSoundManager().addSound(37, R.raw.gun_tower_attack_sound_0);
					father.getGameSoundManager().addSound(38, R.raw.gun_tower_attack_sound_1);
					father.getGameSoundManager().addSound(39, R.raw.gun_bullet_attack_sound);
					
					father.getGameSoundManager().addSound(40, R.raw.del_game_life_sound);
					father.getGameSoundManager().addSound(41, R.raw.deliver_sound);
					
					father.getGameSoundManager().addSound(42, R.raw.sky_lighting_sound);
					//第一次初始化需要加载menu数据资源库
					BitmapManager.loadMenuResource(ProgressView.this.father.getResources());
					
					break;
				// Leaving screen 3 releases menu bitmaps, and leaving screen 8 or 11 releases game
				// bitmaps. Any other fromID releases nothing.
				case 3:
					//menu资源全部回收
					BitmapManager.recycleMenuResources();					
					break;
				case 8:
					//游戏界面资源全部回收
					BitmapManager.recycleGameResources();
					break;
				case 11:
					BitmapManager.recycleGameResources();
					break;
				}
				// Only targets 3 and 8 load bitmaps, and target 8 loads for the activity's current
				// stage and difficulty. For example, going from 8 to 3 frees the game bitmaps,
				// loads the menu bitmaps, then sends message 3. Any other targetID goes straight
				// to the hand-off.
				switch (targetID) {
				case 3:
					BitmapManager.loadMenuResource(ProgressView.this.father.getResources());
					break;
				case 8:
					//初始化游戏数据
					BitmapManager.loadGameResources(ProgressView.this.father.getResources(),
							ProgressView.this.father.getCurrentStage(),ProgressView.this.father.getDifficulty());
					break;
				}				
				// Runs on the worker thread, after all loading above has finished.
				setProgressValue(100);
			}				
		}.start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes every key so the user cannot leave while resources are being swapped.
		return true;
	}
	
	/**
	 * 返回进度条的值
	 * @return
	 */
	public int getProgressValue(){
		return progressValue;
	}
	
	/**
	 * 设置进度条大小，到了100通知跳转到目标界面
	 * @param value
	 */
	public void setProgressValue(int value){
		progressValue=value;
		// A value of 100 recurses once with 0, which resets the value before the hand-off. The
		// inner call does not recurse again, and any other value is simply stored.
		if(progressValue==100){
			setProgressValue(0);
			//通知跳转到目标界面
			father.myHandler.sendEmptyMessage(targetID);
			dismiss();
		}
	}
}
