/*
 * Shows the level-clear dialog and records the result. The constructor rates the win in stars,
 * then builds an absolute layout with a background, "again" and "next" buttons and star images,
 * each with timed animations. It also updates the activity's stage stars, unlocked stage and
 * per-difficulty pass flags, saves them, and grants star-total achievements. onCreate installs the
 * prepared layout, so construction must come first. The back key is blocked, leaving the two
 * buttons as the only way out.
 */
package com.velrovo.view;

import java.util.Iterator;
import java.util.List;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_Activity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.SaveUtil;
import com.velrovo.data.TransparentDialog;
import com.velrovo.model.tower.Tower;

/**
 * 胜利窗口
 * 主要实现胜利动画以及继续或者重新开始游戏等功能
 */
public class WinView extends TransparentDialog {

	AbsoluteLayout layout = null;

	private int starCount = 0;
	GameView gameView;
	TribeTDActivity father;

	/**
	 * All four values are multiplied by PRO_MATRIX_SCALE and truncated, so sizes and positions can
	 * be written in base units.
	 */
	class MyLayoutParams extends AbsoluteLayout.LayoutParams{
		public MyLayoutParams(int w, int h, int x, int y) {
			super((int)(w * WS_Activity.PRO_MATRIX_SCALE),
				  (int)(h * WS_Activity.PRO_MATRIX_SCALE),
				  (int)(x * WS_Activity.PRO_MATRIX_SCALE),
				  (int)(y * WS_Activity.PRO_MATRIX_SCALE));
		}	
	}
	
	public WinView(GameView gameView){
		super(gameView.father);
		
		this.gameView = gameView;
		this.father = gameView.father;
		
		// The score is the remaining population plus each tower's whole build population. It is
		// then compared with getTempGamePopulation.
		float sumPop = GameView.getGamePopulation();
				
		List<Tower> towers = gameView.getTowers();
		
		//遍历所有的塔
		Iterator<Tower> towerIterator = towers.iterator();
		while(towerIterator.hasNext())
			sumPop += towerIterator.next().getWholeBuildPopulation();
		
		// On difficulty 0 the ratio sets the stars: at least 1 gives 3, at least 0.8 gives 2, and
		// at least 0.5 gives 1. For example, 40 over 50 is 0.8, which gives 2 stars. Lower ratios
		// and the other difficulties give 0.
		if (father.getDifficulty() == 0){
			if (sumPop / GameView.getTempGamePopulation() >= 1)
				starCount = 3;
			else if (sumPop / GameView.getTempGamePopulation() >= 0.8f)
				starCount = 2;
			else if (sumPop / GameView.getTempGamePopulation() >= 0.5f)
				starCount = 1;
		}
		else
			starCount = 0;

		layout = new AbsoluteLayout(father);

		LinearLayout linearLayout = new LinearLayout(father);
		linearLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				WO_ConstantUtil.SCREEN_WIDTH,
				WO_ConstantUtil.SCREEN_HEIGHT, 0, 0));

		layout.addView(linearLayout);
		
		// This centres the 364-unit background across 800 units. With DEN_SCALE_VALUE 1, baseX =
		// (800 - 364) / 2 = 218.
		final float baseX = (800 - (364 / WS_Activity.DEN_SCALE_VALUE)) / 2
				* WS_Activity.DEN_SCALE_VALUE;
		final float baseY = 20;
		
		WS_ImageButton again = new WS_ImageButton(father);
		again.setBackgroundResource(R.drawable.win_again_button);
		// "Again" sits 280 below baseY, under "next" at 196, and both share x = baseX + 108.
		again.setLayoutParams(new MyLayoutParams(-2, -2,
				(int)(baseX + 108),
				(int)(baseY + 280)));
		again.setSoundID(father.getGameSoundManager(), 0);
		again.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The two buttons differ only in the GotoView arguments, and each dismisses the
				// dialog afterwards.
				father.GotoView(9, 8);
				dismiss();
			}
		});
		layout.addView(again);
		
		// "Again" starts sliding from 84 scaled units above, 3500 ms after display, and moves for
		// 500 ms, with a 100 ms fade-in at the same offset.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
				-84 * WS_Activity.PRO_MATRIX_SCALE, 0);
		translateAnimation.setStartOffset(3500);
		translateAnimation.setDuration(500);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setStartOffset(3500);
		alphaAnimation.setDuration(100);
		AnimationSet animationSet = new AnimationSet(father, null);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		again.setAnimation(animationSet);
		
		WS_ImageButton next = new WS_ImageButton(father);
		next.setBackgroundResource(R.drawable.win_contiune_button);	
		next.setLayoutParams(new MyLayoutParams(-2, -2,
				(int)(baseX + 108),
				(int)(baseY + 196)));
		next.setSoundID(father.getGameSoundManager(), 0);

		next.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				father.GotoView(8, 3);
				dismiss();
			}
		});
		layout.addView(next);

		// "Next" comes in earlier, at 2500 ms, sliding from 180 scaled units above for 1000 ms.
		TranslateAnimation translateAnimation1 = new TranslateAnimation(
				0, 0, -180 * WS_Activity.PRO_MATRIX_SCALE, 0);
		translateAnimation1.setStartOffset(2500);
		translateAnimation1.setDuration(1000);
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
		alphaAnimation1.setDuration(100);
		alphaAnimation1.setStartOffset(2500);
		AnimationSet animationSet1 = new AnimationSet(father, null);
		animationSet1.addAnimation(translateAnimation1);
		animationSet1.addAnimation(alphaAnimation1);
		next.setAnimation(animationSet1);

		ImageView bg = new ImageView(father);
		// Difficulties 0, 1 and 2 each pick their own background, and any other value leaves the
		// image unset.
		switch (father.getDifficulty()) {
		case 0:
			bg.setImageResource(R.drawable.win_bg);
			break;
		case 1:
			bg.setImageResource(R.drawable.hard_win_bg);
			break;
		case 2:
			bg.setImageResource(R.drawable.hell_win_bg);
			break;
		}// switch
		bg.setLayoutParams(new MyLayoutParams(364, 274, (int)baseX, (int)baseY));

		layout.addView(bg);

		// The background opens the sequence, growing from 20% to full size about its centre over
		// the first second. The stars then scale in from 1000 ms and slide from 2000 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1, 0.2f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1000);
		bg.setAnimation(scaleAnimation);
		
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				int starCount = 0;
				for (int i = 0; i < father.getStageStars().length; i++)
					starCount += father.getStageStars()[i];
			}
		});
		// Stars are spaced by 100 / starCount, which is integer division. With three stars that is
		// 33, giving offsets 0, 33 and 66 after 130 + baseX, plus the term (33 - 36 /
		// DEN_SCALE_VALUE) / 2. The middle star of three sits 10 lower, at baseY + 190.
		for (int i = 0; i < starCount; i++) {
			ImageView star = new ImageView(father);
			star.setBackgroundResource(R.drawable.win_star);
			if (starCount == 3 && i == 1) {
				star.setLayoutParams(new MyLayoutParams(-2, -2,
						(int) (130 + baseX + 100 / starCount * i + 
								((100 / starCount - 36 / WS_Activity.DEN_SCALE_VALUE)) / 2),
						(int) (baseY + 190)));
			}else
			star.setLayoutParams(new MyLayoutParams(-2, -2,
					(int)(130 + baseX + 100 / starCount * i +
							((100 / starCount - 36 / WS_Activity.DEN_SCALE_VALUE)) / 2),
					(int)(baseY + 180)));
			layout.addView(star);
			
			ScaleAnimation scaleAnimation1 = new ScaleAnimation(0, 1, 0, 1,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			scaleAnimation1.setDuration(1000);
			scaleAnimation1.setStartOffset(1000);
			
			// With two or more stars, the first starts shifted right by one step and the last
			// shifted left, so both slide outwards into place. With two stars that is +50 and -50
			// scaled units. The middle of three also starts 10 scaled units higher.
			float startAnim = 0;
			if (starCount != 1)
			{
				if (i == 0)
					startAnim = 100 / starCount * WS_Activity.PRO_MATRIX_SCALE;
				else if (i == starCount - 1)
					startAnim = -100 / starCount * WS_Activity.PRO_MATRIX_SCALE;
			}
			
			float y = 0;
			float y2 = 0;

			if (starCount == 3 && i == 1)
				y = -10.0f * WS_Activity.PRO_MATRIX_SCALE;
			
			TranslateAnimation translateAnimation2 = new TranslateAnimation(
					startAnim, 0, y, y2);
			translateAnimation2.setStartOffset(2000);
			translateAnimation2.setDuration(500);
			AnimationSet animationSet2 = new AnimationSet(father, null);
			animationSet2.addAnimation(scaleAnimation1);
			animationSet2.addAnimation(translateAnimation2);
			star.setAnimation(animationSet2);
		}
		
		int allStarCount = 0;
		
		//难度为正常
		if (father.getDifficulty() == 0){
			
			//判断是否应该更新获得的星数
			if (father.getStageStars()[father.getCurrentStage()] < starCount)
				father.getStageStars()[father.getCurrentStage()]
					= starCount;
			
			//判断是否可以访问下一个关卡
			if (father.getTargetStage() < 11)
				//判断是否是当前打通的关卡
				if (father.getCurrentStage() == father.getTargetStage())
					father.setTargetStage(father.getTargetStage() + 1);
			
			//判断正常难度下是否记录通关
			if (!father.getDareIsPass()[father.getCurrentStage()][0])
				father.getDareIsPass()[father.getCurrentStage()][0] = true;
		}
		//难度为困难
		else if (father.getDifficulty() == 1){
			//判断困难关卡是否通关
			if (!father.getDareIsPass()[father.getCurrentStage()][1]){
				// The first clear on hard or hell marks slot 1 or 2 and adds one bonus star to the
				// stage. Repeat clears add nothing.
				father.getDareIsPass()[father.getCurrentStage()][1] = true;
				father.getStageStars()[father.getCurrentStage()]++;
			}
		}
		//难度为地狱
		else if (father.getDifficulty() == 2){
			if (!father.getDareIsPass()[father.getCurrentStage()][2]){
				father.getDareIsPass()[father.getCurrentStage()][2] = true;
				father.getStageStars()[father.getCurrentStage()]++;
			}
		}
		
		// Saving follows every progress update above, so the stored state includes them.
		SaveUtil.saveGameStatus(father);

		//计算获得的星总数为成就点服务
		for (int i = 0; i < father.getStageStars().length; i++){
			allStarCount += father.getStageStars()[i];
			if (allStarCount >= 15)
				father.doAchievementPoint(6);
			if (allStarCount >= 30)
				father.doAchievementPoint(7);
			if (allStarCount >= 45)
				father.doAchievementPoint(12);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout comes from the constructor, which builds it before onCreate can run.
		setContentView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return false;
		return super.onKeyDown(keyCode, event);
	}
}
