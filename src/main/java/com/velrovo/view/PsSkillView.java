/*
 * Shows a dialog where the player spends points, earned from stage stars plus purchased points, on
 * a 6-by-5 grid of passive skills. The dialog's layout holds a full-screen LinearLayout, the
 * custom-drawn SkillView and a close button. Closing it, or pressing back, calls
 * skillView.onDestroy. SkillView works out the unspent points when built, redraws the board and
 * tooltips on each draw, and handles taps. Tapping a skill marks it learned and deducts its cost,
 * save copies learned flags into the activity's array and persists them, and reset clears every
 * flag and recomputes the points.
 */
package com.velrovo.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.point.WO_Point;
import com.velrovo.control.self.WO_BitmapManager;
import com.velrovo.control.self.WO_Button;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_Activity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.control.system.WS_View;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.GameData;
import com.velrovo.data.MessageBox;
import com.velrovo.data.MyButton;
import com.velrovo.data.PsSkillButton;
import com.velrovo.data.SaveUtil;
import com.velrovo.data.TransparentDialog;

public class PsSkillView extends TransparentDialog {

	TribeTDActivity father;
	SkillView skillView;
	AbsoluteLayout layout = null;

	public PsSkillView(TribeTDActivity context) {
		super(context);
		father = context;

		layout = new AbsoluteLayout(context);
		LinearLayout ll = new LinearLayout(context);
		ll.setLayoutParams(new AbsoluteLayout.LayoutParams(
				WO_ConstantUtil.SCREEN_WIDTH,
				WO_ConstantUtil.SCREEN_HEIGHT,
				0,0));
		layout.addView(ll);
		skillView = new SkillView();
		layout.addView(skillView);

		// Centers the background in an 800 by 480 design space; only x is multiplied by
		// DEN_SCALE_VALUE. For example, a 600-wide background gives x = 100 * DEN_SCALE_VALUE.
		float x = (800f-WO_BitmapManager.getBitmapWidth(BitmapManager.psSkillBgBitmap))/2f * WS_Activity.DEN_SCALE_VALUE;
		float y = (480f-WO_BitmapManager.getBitmapHeight(BitmapManager.psSkillBgBitmap)) / 2f;

		WS_ImageButton closeButton = new WS_ImageButton(context);
		// Places the close button 540 right and 20 down from the background's corner;
		// MyLayoutParams then scales these values by PRO_MATRIX_SCALE.
		closeButton.setLayoutParams(new MyLayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				x + 540, y + 20));
		closeButton.setBackgroundResource(R.drawable.stage_info_close_button);
		layout.addView(closeButton);
		closeButton.setSoundID(father.getGameSoundManager(), 0);
		closeButton.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// Lets SkillView release its resources before the dialog goes away.
				skillView.onDestroy();
				dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is built in the constructor, so it is ready by the time onCreate attaches it.
		setContentView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same cleanup as the close button, then the key goes on to the superclass
		// handler.
		if (event.KEYCODE_BACK == keyCode) skillView.onDestroy();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Multiplies width, height and position by PRO_MATRIX_SCALE and truncates each to int, so x =
	 * 540 at scale 1.5 becomes 810.
	 */
	class MyLayoutParams extends AbsoluteLayout.LayoutParams {

		public MyLayoutParams(int width, int height, float x, float y) {
			super((int) (width* WS_Activity.PRO_MATRIX_SCALE),
			(int) (height* WS_Activity.PRO_MATRIX_SCALE),
			(int) (x* WS_Activity.PRO_MATRIX_SCALE),
			(int) (y* WS_Activity.PRO_MATRIX_SCALE));
		}
	}

	private class SkillView extends WS_View {
		/**
		 * The first index picks one of six skill lines, matching the six name and message arrays.
		 * The second index is the tier, 0 to 4.
		 */
		PsSkillButton[][] skillButton;
		WO_Point point = new WO_Point();
		/**
		 * Unspent points: total earned minus the cost of every learned skill.
		 */
		int skillPoints;
		String[][] skillNames;
		String[][] skillMessage;
		MyButton saveButton;
		MyButton resetButton;

		public SkillView() {
			super(father);

			skillButton = new PsSkillButton[6][5];
			skillPoints = 0;
			skillNames = new String[6][];
			skillMessage = new String[6][];

			// Total points are the sum of all stage stars plus purchased points. For example,
			// stars 3, 2 and 3 with 4 bought give 12, and a learned skill costing 5 leaves 7.
			for (int i = 0; i < father.getStageStars().length; i++)
				skillPoints += father.getStageStars()[i];
			skillPoints += father.getBuySkillPoint();
			saveButton = new MyButton(father);
			saveButton.setImg(BitmapManager.psSkillSaveButtonBitmap,
					WO_Button.STYLE.COLOR_STYLE);
			resetButton = new MyButton(father);
			resetButton.setImg(BitmapManager.psSkillResetButtonBitmap,
					WO_Button.STYLE.COLOR_STYLE);
			for (int i = 0; i < skillButton.length; i++)
				for (int j = 0; j < skillButton[i].length; j++) {
					skillButton[i][j] = new PsSkillButton(father);
					skillButton[i][j].setImg(
							BitmapManager.psSkillButtonBitmap[i][j],
							WO_Button.STYLE.COLOR_STYLE);
					skillButton[i][j]
							.setSkillPoints(GameData.PSSKILL_NEED_POINT[i][j]);
					// Restores learned state from the activity and charges it against the total.
					if (father.getPsSkillStudy()[i][j]) {
						skillButton[i][j].setStudy(true);
						skillPoints -= skillButton[i][j].getSkillPoints();
					}
				}
			// Each name and message array must hold at least five entries, because tooltips index
			// them by tier.
			skillNames[0] = getResources().getStringArray(
					R.array.arrow_psskill_name);
			skillNames[1] = getResources().getStringArray(
					R.array.soldier_psskill_name);
			skillNames[2] = getResources().getStringArray(
					R.array.magic_psskill_name);
			skillNames[3] = getResources().getStringArray(
					R.array.gun_psskill_name);
			skillNames[4] = getResources().getStringArray(
					R.array.meteor_psskill_name);
			skillNames[5] = getResources().getStringArray(
					R.array.reinforce_psskill_name);

			skillMessage[0] = getResources().getStringArray(
					R.array.arrow_psskill_message);
			skillMessage[1] = getResources().getStringArray(
					R.array.soldier_psskill_message);
			skillMessage[2] = getResources().getStringArray(
					R.array.magic_psskill_message);
			skillMessage[3] = getResources().getStringArray(
					R.array.gun_psskill_message);
			skillMessage[4] = getResources().getStringArray(
					R.array.meteor_psskill_message);
			skillMessage[5] = getResources().getStringArray(
					R.array.reinforce_psskill_message);

		}

		@Override
		protected void drawView(Canvas canvas) {
			paint.reset();
			paint.setAntiAlias(true);

			// Drawing uses design-space coordinates without DEN_SCALE_VALUE.
			float x = (800f-WO_BitmapManager.getBitmapWidth(BitmapManager.psSkillBgBitmap))/2f ;
			float y = (480f-WO_BitmapManager.getBitmapHeight(BitmapManager.psSkillBgBitmap)) / 2f;

			point.set(x, y);
			canvas.drawBitmap(BitmapManager.psSkillBgBitmap, point.getX(),
					point.getY(), paint);

			// Columns are spaced by icon width plus 16. Each column's bar is drawn near the top
			// and its icon at y 360.
			for (int i = 0; i < 6; i++) {
				point.set(x+20 +
						(WO_BitmapManager.getBitmapWidth(BitmapManager.psSkillIconBitmap[i])+16)
						* i, y+15);
				canvas.drawBitmap(BitmapManager.psSkillBarBitmap, point.getX(),
						point.getY(), paint);
				point.set(x+20 +
						(WO_BitmapManager.getBitmapWidth(BitmapManager.psSkillIconBitmap[i])+16) * i,
						360);
				canvas.drawBitmap(BitmapManager.psSkillIconBitmap[i],
						point.getX(), point.getY(), paint);
			}
			// The right-hand panel starts just past the sixth column.
			float rightDrawX = x+15 + (WO_BitmapManager.getBitmapWidth(BitmapManager.psSkillIconBitmap[0])+16) * 6.0f;
			point.set(rightDrawX, 370);
			canvas.drawBitmap(BitmapManager.psSkillStarCountBoxBitmap,
					point.getX(), point.getY(), paint);

			paint.setTextSize(28);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(0xfff4c831);
			paint.setTextAlign(Paint.Align.CENTER);
			// The count is centered at 32 scaled units in from the box's right edge and drawn as
			// an outline stroke.
			point.set(rightDrawX+BitmapManager.psSkillStarCountBoxBitmap.getWidth()-
					32*WS_Activity.PRO_MATRIX_SCALE, 400);
			canvas.drawText("" + skillPoints, point.getX(),
					point.getY(), paint);

			// A learned skill stays enabled even when skillPoints is 0, as long as the tier below
			// it is learned. Tier 0 depends only on affordability.
			for (int i = 0; i < skillButton.length; i++)
				for (int j = 0; j < skillButton[i].length; j++) {
					// locked when unaffordable or when the previous tier is not learned
					if (!skillButton[i][j].isStudy()
							&& skillPoints < skillButton[i][j]
									.getSkillPoints()) {
						skillButton[i][j].setEnable(false);
					} else if (j > 0 && !skillButton[i][j - 1].isStudy()) {
						skillButton[i][j].setEnable(false);
					} else {
						skillButton[i][j].setEnable(true);
					}
					// Tier 0 sits 140 above the background's bottom edge, and each higher tier is
					// 58 higher.
					point.set(x+22 +
							(WO_BitmapManager.getBitmapWidth(BitmapManager.psSkillIconBitmap[i])+16)
							* i, y+WO_BitmapManager.getBitmapHeight(BitmapManager.psSkillBgBitmap)-140-j*58);
					skillButton[i][j].setPoint(point);
					skillButton[i][j].drawSelf(canvas, paint);
				}
			point.set(rightDrawX, 250);
			saveButton.setPoint(point);
			saveButton.drawSelf(canvas, paint);
			point.set(rightDrawX, 310);
			resetButton.setPoint(point);
			resetButton.drawSelf(canvas, paint);
			// Tooltips are drawn after every button so they overlay them.
			for (int i = 0; i < skillButton.length; i++)
				for (int j = 0; j < skillButton[i].length; j++) {
					if (skillButton[i][j].isShowMsg()) {
						// The tooltip text is a bold size-20 name, a blank line, the description,
						// a blank line, then the formatted cost line.
						SpannableStringBuilder ssb = new SpannableStringBuilder();

						SpannableStringBuilder ssbTemp = new SpannableStringBuilder(
								skillNames[i][j]);
						ssbTemp.setSpan(new StyleSpan(Typeface.BOLD), 0,
								ssbTemp.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssbTemp.setSpan(new AbsoluteSizeSpan(20), 0,
								ssbTemp.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ssb.append(ssbTemp);
						ssb.append("\n\n");

						ssbTemp = new SpannableStringBuilder(
								skillMessage[i][j]);
						ssb.append(ssbTemp);
						ssb.append("\n\n");

						ssbTemp = new SpannableStringBuilder(getResources()
								.getString(R.string.skill_point,
										skillButton[i][j].getSkillPoints()));
						ssb.append(ssbTemp);
						ssb.append("\n");
						MessageBox mb = new MessageBox(ssb);
						// Anchors the message box at the center of the button's unselected image.
						mb.draw(canvas,
								skillButton[i][j].getX()
										+ skillButton[i][j].getNoSelImg()
												.getWidth() / 2,
								skillButton[i][j].getY()
										+ skillButton[i][j].getNoSelImg()
												.getHeight() / 2,
								WS_Activity.PRO_MATRIX_SCALE, null);
					}
				}
		}

		public boolean onTouchEvent(MotionEvent e) {
			// Raw touch coordinates are converted with getTouchPosition before any hit tests.
			int x = getTouchPosition(e.getX());
			int y = getTouchPosition(e.getY());
			// Actions fire only on release. They read each button's select state from earlier
			// events, before myTouchEvent below handles this event.
			if (e.getAction() == MotionEvent.ACTION_UP) {
				if (saveButton.isSelect() && saveButton.getRect().contains(x, y)) {
					for (int i = 0; i < skillButton.length; i++)
						for (int j = 0; j < skillButton[i].length; j++) {
							// Save only sets flags to true; only reset clears them.
							if (skillButton[i][j].isStudy())
								father.getPsSkillStudy()[i][j] = true;
						}
					Toast.makeText(father, "Save success！", Toast.LENGTH_SHORT)
							.show();
					
					// Persists the updated learned flags through SaveUtil.
					SaveUtil.saveGameStatus(father);
					
				} else if (resetButton.isSelect() && resetButton.getRect().contains(x, y)) {
					// Reset clears both the local and the activity flags at once. The cleared
					// activity flags are not written by SaveUtil.saveGameStatus here, only by a
					// later save.
					for (int i = 0; i < skillButton.length; i++)
						for (int j = 0; j < skillButton[i].length; j++) {
							skillButton[i][j].setStudy(false);
							father.getPsSkillStudy()[i][j] = false;
						}
					// Recomputes the points from scratch, the same way as the constructor.
					skillPoints = 0;
					for (int i = 0; i < father.getStageStars().length; i++)
						skillPoints += father.getStageStars()[i];
					skillPoints += father.getBuySkillPoint();
				}
				// The isStudy check stops a skill from being charged twice. This loop runs even
				// when save or reset matched on the same release.
				for (int i = 0; i < skillButton.length; i++)
					for (int j = 0; j < skillButton[i].length; j++) {
						if (skillButton[i][j].isSelect()
								&& skillButton[i][j].getRect().contains(x, y)
								&& !skillButton[i][j].isStudy()) {
							skillButton[i][j].setStudy(true);
							skillPoints -= skillButton[i][j].getSkillPoints();
						}
					}
			}
			// Every event, not only release, is forwarded so the buttons can track their press
			// state.
			for (int i = 0; i < skillButton.length; i++)
				for (int j = 0; j < skillButton[i].length; j++) {
					skillButton[i][j].myTouchEvent(e, x, y);
				}
			saveButton.myTouchEvent(e, x, y);
			resetButton.myTouchEvent(e, x, y);
			// Consumes all touch events.
			return true;
		}

	}
}
