/*
 * Builds the achievement dialog as an AbsoluteLayout in the constructor: a full-screen empty
 * LinearLayout, a background panel, a scrolling column with one inflated row per ICON_ID entry,
 * and a close button. onCreate then attaches that prebuilt layout. Each row's state comes from the
 * activity's countdown counters, compared with GameData.AC_POINT to show either done or progress.
 * All positions except the full-screen layer pass through MyLayoutParams, which scales them by
 * PRO_MATRIX_SCALE.
 */
package com.velrovo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velrovo.data.GameData;
import com.velrovo.data.TransparentDialog;

/**
 * 成就界面
 * 列出20个成就，已完成的显示完成，未完成的显示进度
 */
public class AchievementView extends TransparentDialog {

	TribeTDActivity father;
	/**
	 * Filled in by the constructor and attached only in onCreate, so the views already exist
	 * before the dialog is first shown.
	 */
	AbsoluteLayout layout = null;

	/* 成就图标 */
	static final int[] ICON_ID = {
			R.drawable.acitem_icon00, R.drawable.acitem_icon01,
			R.drawable.acitem_icon02, R.drawable.acitem_icon03,
			R.drawable.acitem_icon04, R.drawable.acitem_icon05,
			R.drawable.acitem_icon06, R.drawable.acitem_icon07,
			R.drawable.acitem_icon08, R.drawable.acitem_icon09,
			R.drawable.acitem_icon10, R.drawable.acitem_icon11,
			R.drawable.acitem_icon12, R.drawable.acitem_icon13,
			R.drawable.acitem_icon14, R.drawable.acitem_icon15,
			R.drawable.acitem_icon16, R.drawable.acitem_icon17,
			R.drawable.acitem_icon18, R.drawable.acitem_icon19 };

	public AchievementView(TribeTDActivity father) {
		super(father);
		this.father = father;

		layout = new AbsoluteLayout(father);
		LinearLayout ll = new LinearLayout(father);
		// This first child is sized in raw screen pixels, not through MyLayoutParams, and sits
		// beneath all later children.
		ll.setLayoutParams(new AbsoluteLayout.LayoutParams(
				WO_ConstantUtil.SCREEN_WIDTH,
				WO_ConstantUtil.SCREEN_HEIGHT, 0, 0));
		layout.addView(ll);

		// The same centred 600x400 panel as StageInfoView.
		float x = ((int) ((800 - 600.0F / WS_Activity.DEN_SCALE_VALUE) / 2))
				* WS_Activity.DEN_SCALE_VALUE;
		// x above is 100 when DEN_SCALE_VALUE is 1, and 300 when it is 1.5 ((800 − 400) / 2 ×
		// 1.5). x and y are scaled again by PRO_MATRIX_SCALE inside MyLayoutParams.
		float y = 40;
		ImageView bg = new ImageView(father);
		bg.setImageResource(R.drawable.ps_skill_bg);
		bg.setLayoutParams(new MyLayoutParams(600, 400, x, y));
		layout.addView(bg);

		// Rows are indexed up to ICON_ID.length, so these arrays, getAchievementPoint() and
		// GameData.AC_POINT must each hold at least 20 entries.
		String[] titles = father.getResources().getStringArray(R.array.ac_title);
		String[] messages = father.getResources().getStringArray(R.array.ac_message);
		LayoutInflater inflater = LayoutInflater.from(father);
		LinearLayout list = new LinearLayout(father);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < ICON_ID.length; i++) {
			// Passing list as the parent with attachToRoot false gives the row LinearLayout
			// params; the row is added explicitly further down.
			View item = inflater.inflate(R.layout.acitem_layout, list, false);
			ImageView icon = (ImageView) item.findViewById(R.id.icon);
			icon.setImageResource(ICON_ID[i]);
			((TextView) item.findViewById(R.id.title)).setText(titles[i]);
			// Counters count down from AC_POINT to 0, where the achievement is done.
			int point = father.getAchievementPoint()[i];
			String state;
			if (point == 0) {
				state = father.getResources().getString(R.string.ac_finish);
			} else {
				// Unfinished achievements get a faded icon, alpha 100 out of 255.
				icon.setAlpha(100);
				// Progress is the amount done against the total: with AC_POINT 50 and 20 still
				// remaining, the row reads 30 of 50.
				state = father.getResources().getString(R.string.ac_progress,
						GameData.AC_POINT[i] - point, GameData.AC_POINT[i]);
			}
			((TextView) item.findViewById(R.id.message)).setText(messages[i] + "\n" + state);
			list.addView(item);
		}
		ScrollView scrollView = new ScrollView(father);
		// The list area is 500×310, inset 30 across and 70 down from the panel's top-left corner,
		// in unscaled units.
		scrollView.setLayoutParams(new MyLayoutParams(500, 310, x + 30, y + 70));
		scrollView.addView(list);
		layout.addView(scrollView);

		WS_ImageButton closeButton = new WS_ImageButton(father);
		closeButton.setBackgroundResource(R.drawable.stage_info_close_button);
		// The close button is placed 540 across and 20 down from the panel's corner.
		closeButton.setLayoutParams(new MyLayoutParams(-2, -2, x + 540, y + 20));
		layout.addView(closeButton);
		// Sound index 0 plays when the button is pressed while enabled, through
		// WS_ImageButton.onTouchEvent.
		closeButton.setSoundID(father.getGameSoundManager(), 0);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back needs no override: Dialog's default back dismisses.
		setContentView(layout);
	}

	class MyLayoutParams extends AbsoluteLayout.LayoutParams {
		public MyLayoutParams(float width, float height, float x, float y) {
			// Each value is multiplied and then truncated: at a scale of 1.5, the 600-wide panel
			// becomes 900 px.
			super((int) (width * WS_Activity.PRO_MATRIX_SCALE),
					(int) (height * WS_Activity.PRO_MATRIX_SCALE),
					(int) (x * WS_Activity.PRO_MATRIX_SCALE),
					(int) (y * WS_Activity.PRO_MATRIX_SCALE));
		}
	}
}
