/*
 * Runs a paged game tutorial: the constructor inflates seven page layouts, shows the first and
 * makes the continue button bob up and down. Each click on the continue button slides the current
 * page out to the left and the next one in from the right, with layoutIndex tracking the visible
 * page. On the last page the button text changes, and one more click leaves the tutorial through
 * father.GotoView.
 */
package com.velrovo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;

/**
 * 游戏教学界面
 */
public class TeachView extends FrameLayout implements View.OnClickListener {

	TribeTDActivity father;
	// Container view
	LayoutInflater mInflater;

	// Options page refer ID
	int layoutId[] = { R.id.teachLayout00, R.id.teachLayout01,
			R.id.teachLayout02, R.id.teachLayout03, R.id.teachLayout04,
			R.id.teachLayout05, R.id.teachLayout06 };
	int layoutIndex = 0;

	// Button refer
	TextView continueButton;

	// Page container
	RelativeLayout teachLayout[] = new RelativeLayout[layoutId.length];

	// Construction method
	public TeachView(TribeTDActivity father) {
		super(father);
		this.father = father;
		mInflater = (LayoutInflater) father
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = mInflater.inflate(R.layout.teach_layout, null);
		addView(rootView);

		for (int i = 0; i < layoutId.length; i++) {
			teachLayout[i] = (RelativeLayout) findViewById(layoutId[i]);
		}
		// layoutIndex is 0 here, so only the first page is made visible by this code.
		teachLayout[layoutIndex].setVisibility(View.VISIBLE);

		continueButton = (TextView) findViewById(R.id.teachContinueButton);
		continueButton.setOnClickListener(this);

		// Absolute pixel offsets: the button moves from 2 px above its spot to 1 px below,
		// reversing every 350 ms forever.
		TranslateAnimation ta = new TranslateAnimation(0, 0, -2, 1);
		ta.setDuration(350);
		ta.setRepeatCount(Animation.INFINITE);
		ta.setRepeatMode(Animation.REVERSE);
		continueButton.startAnimation(ta);

	}

	@Override
	public void onClick(View v) {
		// Button click sound
		father.getGameSoundManager().playGameSound(0);

		switch (v.getId()) {
		case R.id.teachContinueButton:
			if (layoutIndex < layoutId.length - 1) {
				// Stays disabled until the outgoing slide ends; a second tap meanwhile would bump
				// layoutIndex again, and onAnimationEnd would then hide the wrong page.
				continueButton.setEnabled(false);
				layoutIndex++;
				// Moves the outgoing page a full screen width to the left.
				TranslateAnimation ta = new TranslateAnimation(0, -WO_ConstantUtil.SCREEN_WIDTH, 0, 0);
				ta.setDuration(350);
				teachLayout[layoutIndex - 1].startAnimation(ta);
				ta.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Reads layoutIndex when the animation ends, so it relies on the button
						// staying disabled until then.
						teachLayout[layoutIndex - 1].setVisibility(View.GONE);
						teachLayout[layoutIndex - 1].clearAnimation();
						continueButton.setEnabled(true);
					}
				});
				teachLayout[layoutIndex].setVisibility(View.VISIBLE);
				// The incoming page starts one screen width to the right and slides to its normal
				// spot.
				ta = new TranslateAnimation(WO_ConstantUtil.SCREEN_WIDTH,0,0,0);
				ta.setDuration(350);
				ta.setAnimationListener(null);
				teachLayout[layoutIndex].startAnimation(ta);
				
				// Example: from index 5 a click moves to 6, which equals length - 1, so the text
				// changes; the next click fails the index check and takes the else branch.
				if (layoutIndex == layoutId.length - 1) {
					continueButton.setText("Warriors are you ready, ready click here start fighting");
				}
			} else {
				father.GotoView(15, 8);
			}
			break;
		default:
			break;
		}
	}
}
