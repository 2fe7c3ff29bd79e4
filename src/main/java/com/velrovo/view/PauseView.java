/*
 * Shows a transparent pause dialog over the running game: it rates the current stage by population
 * and offers three image buttons on an absolute layout, namely continue, replay and exit. The
 * constructor works out the star count, places the buttons with scaled coordinates through
 * MyLayoutParams, and gives each button a slide-and-fade entrance. onCreate then installs the
 * layout the constructor built, so the constructor must have run first. Continue and the back key
 * both set the game status to 1. Replay and exit call gameView.onDestroy and father.GotoView
 * before dismissing.
 */
package com.velrovo.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_Activity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.GameData;
import com.velrovo.data.TransparentDialog;

/**
 * 游戏暂停界面
 *
 */
public class PauseView extends TransparentDialog {
	GameView gameView=null;
	TribeTDActivity father=null;
	AbsoluteLayout layout=null;
	/**
	 * Ranges from 0 to 3 and stays 0 when the population is below all three thresholds of the
	 * stage.
	 */
	private int starCount=0;//星级
	
	public PauseView(GameView gv){
		super(gv.father);
		this.gameView=gv;
		father=gv.father;		
		//计算星级
		if (GameView.getGamePopulation()>=GameData.GAME_STAR[gameView.getCurrStage()][0]){
			starCount=3;
		}else if(GameView.getGamePopulation()>=GameData.GAME_STAR[gameView.getCurrStage()][1]){
			starCount=2;
		}else if(GameView.getGamePopulation()>=GameData.GAME_STAR[gameView.getCurrStage()][2]){
			starCount=1;
		}//创建布局
		layout=new AbsoluteLayout(father);
		// This full-screen child gives the absolute layout the size of the whole screen, so the
		// buttons are placed within screen bounds.
		LinearLayout ll=new LinearLayout(father);
		ll.setLayoutParams(new AbsoluteLayout.LayoutParams(
				WO_ConstantUtil.SCREEN_WIDTH,WO_ConstantUtil.SCREEN_HEIGHT, 0, 0));
		layout.addView(ll);
		
		// x is half of what remains of 266 after subtracting 139/DEN_SCALE_VALUE. The slots are
		// 266 apart, so continue, replay and exit sit at x, x+266 and x+532, all at y = 0.
		float x=(266-139/WS_Activity.DEN_SCALE_VALUE)/2;
		float y=0;
		//退出按钮
		WS_ImageButton exitBtn=new WS_ImageButton(father);
		exitBtn.setBackgroundResource(R.drawable.game_exit_button);
		exitBtn.setLayoutParams(new MyLayoutParams(-2, -2, (int)x+532, (int)y));
		exitBtn.setSoundID(father.getGameSoundManager(),0);
		exitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Unlike the replay handler, this one navigates before calling gameView.onDestroy.
				father.GotoView(11, 3);
				gameView.onDestroy();
			
				dismiss();
			}
		});
		layout.addView(exitBtn);
		// The button slides down from 136 scaled units above its place over 500 ms and fades in
		// over 100 ms. Start offsets of 0, 500 and 1000 ms make continue, replay and exit arrive
		// one after another, left to right.
		TranslateAnimation a1
		=new TranslateAnimation(0, 0, -136*WS_Activity.PRO_MATRIX_SCALE, 0);
		a1.setStartOffset(1000);
		a1.setDuration(500);
		AlphaAnimation a2=new AlphaAnimation(0, 1);
		a2.setStartOffset(1000);
		a2.setDuration(100);
		AnimationSet as= new AnimationSet(father,null);
		as.addAnimation(a1);
		as.addAnimation(a2);
		exitBtn.setAnimation(as);
		//重玩一次按钮
		WS_ImageButton againBtn=new WS_ImageButton(father);
		againBtn.setBackgroundResource(R.drawable.win_again_button);
		againBtn.setLayoutParams(new MyLayoutParams(-2, -2, (int)x+266, (int)y));
		againBtn.setSoundID(father.getGameSoundManager(),0);
		againBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				gameView.onDestroy();
				father.GotoView(11, 8);
				dismiss();
			}
		});
		layout.addView(againBtn);
		TranslateAnimation a3
		=new TranslateAnimation(0, 0, -136*WS_Activity.PRO_MATRIX_SCALE, 0);
		a3.setStartOffset(500);
		a3.setDuration(500);
		AlphaAnimation a4=new AlphaAnimation(0, 1);
		a4.setStartOffset(500);
		a4.setDuration(100);
		AnimationSet as1= new AnimationSet(father,null);
		as1.addAnimation(a3);
		as1.addAnimation(a4);
		againBtn.setAnimation(as1);
		
		//继续按钮
		WS_ImageButton contiuneBtn=new WS_ImageButton(father);
		contiuneBtn.setBackgroundResource(R.drawable.win_contiune_button);
		contiuneBtn.setLayoutParams(new MyLayoutParams(-2, -2, (int)x, (int)y));
		contiuneBtn.setSoundID(father.getGameSoundManager(),0);
		contiuneBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the same status value as the back key in onKeyDown, so both ways of leaving
				// the pause behave alike.
				gameView.setGameStatus(1);	
				dismiss();
			}
		});
		layout.addView(contiuneBtn);
		TranslateAnimation a5
		=new TranslateAnimation(0, 0, -136*WS_Activity.PRO_MATRIX_SCALE, 0);
		a5.setDuration(500);
		AlphaAnimation a6=new AlphaAnimation(0, 1);
		a6.setDuration(100);
		AnimationSet as2= new AnimationSet(father,null);
		as2.addAnimation(a5);
		as2.addAnimation(a6);
		contiuneBtn.setAnimation(as2);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key changes the game status. Every key, back included, is still passed on
		// to the dialog's own handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			gameView.setGameStatus(1);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Converts design units to pixels. Width, height and y are multiplied by PRO_MATRIX_SCALE, and
	 * x is also multiplied by DEN_SCALE_VALUE, which cancels the division used when computing x in
	 * the constructor.
	 */
	class MyLayoutParams extends AbsoluteLayout.LayoutParams{
		
		public MyLayoutParams(int width, int height, int x, int y) {
			super((int)(width*WS_Activity.PRO_MATRIX_SCALE),
					(int)(height*WS_Activity.PRO_MATRIX_SCALE),
					(int)(x*WS_Activity.PRO_MATRIX_SCALE*WS_Activity.DEN_SCALE_VALUE),
					(int)(y*WS_Activity.PRO_MATRIX_SCALE));			
		}		
	}

}
