/*
 * Shows, in a dialog, the tower-unlock tips held in gameView's list: a background, a tower image,
 * a title and a scrolling message, all placed at fixed positions in design units that
 * MyLayoutParams scales to the screen. When there is more than one tip, a next button steps tipID
 * through the list and hides itself on the last tip, moving the close button to the centre. The
 * layout is built in the constructor and attached in onCreate. It slides down into view; closing
 * slides it up, sets the game status back to 1 and dismisses the dialog. The back key is ignored.
 */
package com.velrovo.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_Activity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.TowerUnLockTipData;
import com.velrovo.data.TransparentDialog;

/**
 * 已解锁的防御塔信息提示类
 */
public class TowerUnLockTipView extends TransparentDialog {
	AbsoluteLayout layout = null;
	float startX = 0;
	float startY = 0;
	GameView gameView = null;
	TribeTDActivity father;
	int tipCount = 0;
	int tipID = 0;
	WS_ImageButton closeButton;
	TextView titleTextView;
	TextView messageTextView;
	ImageView towerImg;

	public TowerUnLockTipView(GameView gameView) {
		super(gameView.father);
		this.gameView = gameView;
		this.father = gameView.father;
		// Read once; later changes to the list do not change how many tips the buttons step
		// through.
		tipCount = gameView.getTowerUnLockTipDatas().size();

		layout = new AbsoluteLayout(father);
		// Empty view spanning the screen at the origin; its size is in raw screen units, not
		// scaled by MyLayoutParams.
		LinearLayout linearLayout = new LinearLayout(father);
		linearLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(WO_ConstantUtil.SCREEN_WIDTH,WO_ConstantUtil.SCREEN_HEIGHT, 0, 0));
		layout.addView(linearLayout);

		// Left offset of the 533-wide background. Example with DEN_SCALE_VALUE 1: (800 - 533) =
		// 267, cast, then integer-halved to 133, times 1 gives startX 133.
		startX = ((int)(800 - 533 / WS_Activity.DEN_SCALE_VALUE)/2) * WS_Activity.DEN_SCALE_VALUE;
		startY = 0;
		
		ImageView tipbg = new ImageView(father); 
		tipbg.setImageResource(R.drawable.tip_bg);
		// The 393 design height here is also the distance the whole layout slides on entry and
		// exit.
		tipbg.setLayoutParams(new MyLayoutParams(533, 393, startX, startY));
		layout.addView(tipbg);

		towerImg = new ImageView(father);
		towerImg.setImageResource(gameView.getTowerUnLockTipDatas().get(tipID).getImgID());
		towerImg.setLayoutParams(new MyLayoutParams(-2,-2, startX + 25, startY + 80));
		layout.addView(towerImg);
		
		titleTextView = new TextView(father);
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setTextSize(16);
		titleTextView.setText(gameView.getTowerUnLockTipDatas().get(tipID).getTitleString());
		titleTextView.setLayoutParams(new MyLayoutParams(-2,-2, startX + 125, startY + 105));
		layout.addView(titleTextView);
		
		ScrollView scrollView = new ScrollView(father);
		MyLayoutParams srclLp = new MyLayoutParams(480,145, startX + 35, startY + 165);
		scrollView.setLayoutParams(srclLp);

		messageTextView = new TextView(father);
		messageTextView.setTextColor(Color.WHITE);
		messageTextView.setTextSize(12);
		messageTextView.setText(gameView.getTowerUnLockTipDatas().get(tipID).getMessageString());
		scrollView.addView(messageTextView);
		
		layout.addView(scrollView);

		// With a single tip only the close button is added, centred.
		if (tipCount > 1) {
			WS_ImageButton nextButton= new WS_ImageButton(father);
			// Example with DEN_SCALE_VALUE 1: (166 - 90) / 2 = 38 in integer division, so x is
			// startX + 138.
			nextButton.setLayoutParams(new MyLayoutParams(-2, -2, (startX + 100) + (int)(166-90/WS_Activity.DEN_SCALE_VALUE)/2, startY + 330));
			nextButton.setBackgroundResource(R.drawable.skip_button);
			layout.addView(nextButton);
			nextButton.setSoundID(father.getGameSoundManager(), 0);

			nextButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Incremented before the lookup; the button is hidden on reaching tipCount -
					// 1, so tipID never passes the last index.
					tipID++;
					TowerUnLockTipData data = gameView.getTowerUnLockTipDatas().get(tipID);

					towerImg.setImageResource(data.getImgID());
					titleTextView.setText(data.getTitleString());
					messageTextView.setText(data.getMessageString());

					if(tipID == tipCount - 1) {
						v.setVisibility(View.INVISIBLE);
						
						// closeButton is assigned later in the constructor, but before any click
						// can reach this handler.
						closeButton.setLayoutParams(new MyLayoutParams(-2,-2, startX + ((int)(533-90/WS_Activity.DEN_SCALE_VALUE)/2), startY + 330));
					}
				}
			});
		}
		
		closeButton = new WS_ImageButton(father);
		// tipID is still 0 here, so this branch holds only when tipCount is 1; otherwise the close
		// button sits 166 units to the right of the next button's slot.
		if(tipID == tipCount-1){
			closeButton.setLayoutParams(new MyLayoutParams(-2,-2, startX + ((int)(533-90/WS_Activity.DEN_SCALE_VALUE)/2), startY + 330));
		}else{
			closeButton.setLayoutParams(new MyLayoutParams(-2,-2, startX + 100 + ((int)(166-90/WS_Activity.DEN_SCALE_VALUE)/2) + 166, startY + 330));
		}
		closeButton.setBackgroundResource(R.drawable.psskill_close_button);
		layout.addView(closeButton);
		closeButton.setSoundID(father.getGameSoundManager(), 0);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slides the whole layout 393 px up; setFillAfter keeps it there until dismiss.
				TranslateAnimation anim = new TranslateAnimation(0, 0, 0, - 393);
				anim.setDuration(1000);
				anim.setFillAfter(true);
				layout.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Status 1 is the one WaveRunThread requires before it can mark the game
						// as finished.
						TowerUnLockTipView.this.gameView.setGameStatus(1);
						dismiss();
					}
				});
			}
		});
		
		// setAnimation rather than startAnimation, so the slide-in plays once the layout is first
		// drawn after onCreate attaches it.
		TranslateAnimation anim = new TranslateAnimation(0, 0, - 393, 0);
		anim.setDuration(1000);
		layout.setAnimation(anim);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Attaches the view tree built in the constructor.
		setContentView(layout);
	}

	/*
	 * 重写手机Back键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the dialog's default back handling, so only
		// the close button dismisses it.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Converts design-unit size and position by multiplying each by PRO_MATRIX_SCALE and
	 * truncating; e.g. 533 at scale 1.5 gives 799.
	 */
	class MyLayoutParams extends AbsoluteLayout.LayoutParams {
		public MyLayoutParams(float width, float height, float x, float y) {
			super((int) (width * WS_Activity.PRO_MATRIX_SCALE),
					(int) (height * WS_Activity.PRO_MATRIX_SCALE), (int) (x * WS_Activity.PRO_MATRIX_SCALE),
					(int) (y * WS_Activity.PRO_MATRIX_SCALE));
		}
	}
}
