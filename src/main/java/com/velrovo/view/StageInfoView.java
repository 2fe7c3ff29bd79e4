/*
 * Shows a stage's details in a transparent dialog before play, and lets the player pick a
 * difficulty and start or close. The constructor loads the stage's map bitmaps and builds every
 * widget on an AbsoluteLayout, which onCreate then installs as the content. The difficulty buttons
 * share diffSelectID with the start button, which passes it to the activity. Hard and hell stay
 * locked below three stars. Start, close and back only set isRemoveView; the thumbnail's next draw
 * then frees the map bitmaps and dismisses the dialog, so those bitmaps stay loaded until that
 * draw runs.
 */
package com.velrovo.view;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_Activity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.BitmapManager;
import com.velrovo.data.GameData;
import com.velrovo.data.TransparentDialog;
import com.velrovo.map.MapData;

public class StageInfoView extends TransparentDialog
{
	/* 关卡的编号 */
	int stage = 0;
	/* 游戏运行对象 */
	TribeTDActivity father;

	/**
	 * Draws the loaded map bitmap scaled down into the thumbnail box. Each draw calls invalidate()
	 * to schedule the next one, so this view also acts as the dialog's teardown point.
	 */
	class ThumbnailsView extends View
	{
		public ThumbnailsView()
		{
			super(father);
		}

		public void draw(Canvas canvas)
		{
			super.draw(canvas);
			// Fits a map whose width is the column count of MapData.mapData[stage][0] times 72
			// into 200 scaled units. For example, 20 columns and PRO_MATRIX_SCALE 1 give 200 /
			// 1440, about 0.139.
			float tempScale = ((float) 200 * WS_Activity.PRO_MATRIX_SCALE)
					/ ((MapData.mapData[stage][0].length * 72));
			canvas.scale(tempScale, tempScale);
			// Android throws when drawing a recycled bitmap, so drawing is skipped once
			// recycleMapResources has run.
			if (!BitmapManager.mapBitmap.isRecycled())
				canvas.drawBitmap(BitmapManager.mapBitmap, 0, 0, null);
			// Until a close is requested, this keeps redrawing. Once the flag is set, this frame
			// recycles the map bitmaps and dismisses the dialog.
			if (!isRemoveView)
				invalidate();
			else
			{
				BitmapManager.recycleMapResources();
				StageInfoView.this.dismiss();
			}
		}
	}

	/**
	 * Set by the start, close and back handlers and read only by ThumbnailsView.draw. Setting it
	 * is the only way this class closes itself.
	 */
	boolean isRemoveView = false;

	/* 缩略图显示窗口 */
	ThumbnailsView thumbnailsView;
	/* 排版布局容器 */
	AbsoluteLayout layout = null;
	/* 关卡星星显示 */
	ImageView[] starImageViews = new ImageView[5];
	/* 关卡名称 */
	String[] stageName;
	/* 关卡说明信息 */
	String[] stageMessage;

	/* 难度选择标题 */
	String[] diffTitles;
	/* diff显示接口 */
	TextView diffTitleTextView;
	/* 難度信息显示接口 */
	TextView stageMsgTextView;
	/* 地狱难度信息 */
	String hellMessageString;
	/* 困难难度信息 */
	String hardMessageString;
	/* 难度选择标识 */
	int diffSelectID = 0;
	/* 奖励信息视图 */
	LinearLayout rewardLayout;
	/* 开始游戏按钮 */
	WS_ImageButton startButton;

	/**
	 * Map resources are loaded before the thumbnail view exists, because its draw uses
	 * BitmapManager.mapBitmap. The coordinates passed to MyLayoutParams are base values that it
	 * scales.
	 */
	protected StageInfoView(TribeTDActivity father, int stage)
	{
		super(father);
		this.father = father;
		this.stage = stage;
		BitmapManager.loadMapResources(father.getResources(), stage);
		father.setCurrentStage(stage);
		layout = new AbsoluteLayout(father);
		LinearLayout tempLinearLayout = new LinearLayout(father);
		tempLinearLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				WO_ConstantUtil.SCREEN_WIDTH, WO_ConstantUtil.SCREEN_HEIGHT,
				0, 0));
		StageInfoView.this.layout.addView(tempLinearLayout);
		// Centres the 600-wide panel on an 800-wide base after dividing by DEN_SCALE_VALUE,
		// truncates to int, then scales back. With DEN_SCALE_VALUE 1.5: 600 / 1.5 = 400, (800 -
		// 400) / 2 = 200, and 200 × 1.5 = 300.
		float x = ((int) ((800 - 600.0F / WS_Activity.DEN_SCALE_VALUE) / 2))
				* WS_Activity.DEN_SCALE_VALUE;
		float y = 40;
		ImageView tempImageView = new ImageView(father);
		tempImageView.setImageResource(R.drawable.ps_skill_bg);
		tempImageView.setLayoutParams(new MyLayoutParams(600, 400, x, y));
		StageInfoView.this.layout.addView(tempImageView);
		stageName = father.getResources().getStringArray(R.array.stage_name);
		stageMessage = father.getResources().getStringArray(
				R.array.stage_message);

		diffTitles = father.getResources().getStringArray(R.array.diff_title);
		hardMessageString = father.getResources().getString(R.string.hard_message);
		hellMessageString = father.getResources().getString(R.string.hell_message);
		tempImageView = new ImageView(father);
		tempImageView.setImageResource(R.drawable.stage_title_box);
		tempImageView.setLayoutParams(new MyLayoutParams(338, -2, x + 131,
				y - 30));
		StageInfoView.this.layout.addView(tempImageView);
		TextView tempTextView = new TextView(father);
		tempTextView.setTextColor(0xff483517);
		tempTextView.setTextSize(24);
		tempTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tempTextView.setText(stageName[stage]);
		tempTextView.setGravity(Gravity.CENTER);
		tempTextView
				.setLayoutParams(new MyLayoutParams(338, -2, x + 131, y - 15));
		StageInfoView.this.layout.addView(tempTextView);

		// Icons 0 to 2 show earned stars from getStageStars, so 2 stars gives two stage_star and
		// one stage_unstar. Icons 3 and 4 show hard and hell completion from getDareIsPass columns
		// 1 and 2. The icons sit 30 units apart starting at x + 40.
		for (int ii = 0; ii < starImageViews.length; ii++)
		{
			starImageViews[ii] = new ImageView(father);
			if (ii < 3)
			{
				if (father.getStageStars()[stage] > ii)
					starImageViews[ii].setBackgroundResource(R.drawable.stage_star);
				else
					starImageViews[ii].setBackgroundResource(R.drawable.stage_unstar);
			}
			else
			{
				if (ii == 3)
				{
					if (father.getDareIsPass()[stage][1])
						starImageViews[ii].setBackgroundResource(R.drawable.hard_pass_icon);
					else
						starImageViews[ii].setBackgroundResource(R.drawable.hard_nopass_icon);
				}
				else if (ii == 4)
				{
					if (father.getDareIsPass()[stage][2])
						starImageViews[ii].setBackgroundResource(R.drawable.hell_pass_icon);
					else
						starImageViews[ii].setBackgroundResource(R.drawable.hell_nopass_icon);
				}
			}
			starImageViews[ii].setLayoutParams(new MyLayoutParams(-2, -2, ii
					* 30 + 40 + x, y + 65));
			StageInfoView.this.layout.addView(starImageViews[ii]);
		}

		LinearLayout thumbnailslLayout = new LinearLayout(father);
		thumbnailslLayout.setLayoutParams(new MyLayoutParams(200, 200, x + 40,
				y + 100));
		thumbnailsView = new ThumbnailsView();
		thumbnailslLayout.addView(thumbnailsView);
		layout.addView(thumbnailslLayout);

		diffTitleTextView = new TextView(father);
		diffTitleTextView.setTextColor(-1652344);
		diffTitleTextView
				.setLayoutParams(new MyLayoutParams(-2, -2, x + 250, y + 65));
		diffTitleTextView.setTextSize(16);
		// diffSelectID starts at 0, so the normal difficulty title is shown first.
		diffTitleTextView.setText(diffTitles[diffSelectID]);
		layout.addView(diffTitleTextView);

		rewardLayout = new LinearLayout(father);
		rewardLayout.setOrientation(LinearLayout.HORIZONTAL);
		rewardLayout.setLayoutParams(new MyLayoutParams(-2, -2, x + 500,
				y + 68));
		// The reward row stays hidden while normal is selected. Only the hard and hell handlers
		// make it visible.
		rewardLayout.setVisibility(View.INVISIBLE);
		rewardLayout.setGravity(Gravity.BOTTOM);
		tempTextView = new TextView(father);
		tempTextView.setText(father.getResources().getString(R.string.reward));
		tempTextView.setTextColor(-1652344);
		tempTextView.setTextSize(12);
		rewardLayout.addView(tempTextView);
		tempImageView = new ImageView(father);
		tempImageView.setBackgroundResource(R.drawable.stage_star);
		rewardLayout.addView(tempImageView);
		layout.addView(rewardLayout);

		ScrollView stageMessageScrollView = new ScrollView(father);
		stageMessageScrollView.setLayoutParams(new MyLayoutParams(325, 200,
				x + 250, y + 100));
		stageMsgTextView = new TextView(father);
		stageMsgTextView.setTextColor(0xffe6d8bb);
		stageMsgTextView.setTextSize(14);
		stageMsgTextView.setText(stageMessage[stage]);
		stageMessageScrollView.addView(stageMsgTextView);
		layout.addView(stageMessageScrollView);
		// 普通难度按钮
		WS_ImageButton normalButton = new WS_ImageButton(father);
		normalButton.setLayoutParams(new MyLayoutParams(-2, -2, +x + 40, y + 320));
		normalButton.setBackgroundResource(R.drawable.normal_button);
		normalButton.setSoundID(father.getGameSoundManager(), 0);
		layout.addView(normalButton);
		normalButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Returns the dialog to its starting state: normal title, plain stage message,
				// hidden reward, and the normal start image.
				diffSelectID = 0;
				diffTitleTextView.setText(diffTitles[diffSelectID]);
				stageMsgTextView.setText(stageMessage[stage]);
				rewardLayout.setVisibility(View.INVISIBLE);
				startButton
						.setBackgroundResource(R.drawable.stage_narmal_start_button);
			}
		});
		// 困难难度按钮
		WS_ImageButton hardButton = new WS_ImageButton(father);
		hardButton.setLayoutParams(new MyLayoutParams(-2, -2, +x + 100, y + 320));
		layout.addView(hardButton);
		// The lock is decided once, when the dialog is built. A locked button only shows a toast
		// and leaves diffSelectID unchanged, so start still uses the current choice.
		if (father.getStageStars()[stage] < 3)
		{
			hardButton.setBackgroundResource(R.drawable.stage_diflock);
			hardButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Toast.makeText(father, "必须通过战役，并获得3星才能进行挑战！",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
		else
		{
			hardButton.setBackgroundResource(R.drawable.hard_button);
			hardButton.setSoundID(father.getGameSoundManager(), 0);
			hardButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					diffSelectID = 1;
					diffTitleTextView.setText(diffTitles[diffSelectID]);
					rewardLayout.setVisibility(View.VISIBLE);
					startButton
							.setBackgroundResource(R.drawable.stage_hard_start_button);
					// Builds the hard rules text. The wave count comes from
					// GameData.WaveData[1][stage].length, a fixed 5 is passed into dare_rule_1,
					// and the tower grade is shown plus one. For example, HARD_MODEL_TOWER_GRADE 2
					// displays 3.
					String message = hardMessageString + "\n\n";
					message += father.getResources().getString(
							R.string.dare_rule)
							+ "\n";
					message += father.getResources().getString(
							R.string.dare_rule_00,
							GameData.WaveData[1][getStage()].length) + "\n";
					message += father.getResources().getString(
							R.string.dare_rule_1, 5)
							+ "\n";
					message += father.getResources().getString(
							R.string.dare_rule_2,
							GameData.HARD_MODEL_TOWER_GRADE[getStage()] + 1)
							+ "\n";
					stageMsgTextView.setText(message);
				}
			});
		}
		// 地狱难度按钮
		WS_ImageButton hellButton = new WS_ImageButton(father);
		hellButton.setLayoutParams(new MyLayoutParams(-2, -2, +x + 160, y + 320));
		layout.addView(hellButton);
		// Hell uses the same three-star unlock test as hard.
		if (father.getStageStars()[stage] < 3)
		{
			hellButton.setBackgroundResource(R.drawable.stage_diflock);
			hellButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					Toast.makeText(father, "必须通过战役，并获得3星才能进行挑战！",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
		else
		{
			hellButton.setBackgroundResource(R.drawable.hell_button);
			hellButton.setSoundID(father.getGameSoundManager(), 0);
			hellButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					diffSelectID = 2;
					diffTitleTextView.setText(diffTitles[diffSelectID]);
					rewardLayout.setVisibility(View.VISIBLE);
					startButton
							.setBackgroundResource(R.drawable.stage_hell_start_button);

					// Same layout as the hard text, but it reads row 2 of WaveData and the hell
					// tower grade, then adds the list of forbidden towers.
					String message = hellMessageString + "\n\n";
					message += father.getResources().getString(
							R.string.dare_rule)
							+ "\n";
					message += father.getResources().getString(
							R.string.dare_rule_01,
							GameData.WaveData[2][getStage()].length) + "\n";
					message += father.getResources().getString(
							R.string.dare_rule_1, 5)
							+ "\n";
					message += father.getResources().getString(
							R.string.dare_rule_2,
							GameData.HELL_MODEL_TOWER_GRADE[getStage()] + 1)
							+ "\n";

					// 建塔限制设定

					message += father.getResources().getString(
							R.string.dare_rule_3);
					// 建塔限制 ID
					int[] notBuildID = { R.string.no_arrow_tower,
							R.string.no_soldier_tower,
							R.string.no_magic_tower, R.string.no_gun_tower };
					// Entry i of HELL_MODEL_TOWER_BUILD matches notBuildID[i] in the order arrow,
					// soldier, magic, gun. Each false entry appends that restriction and a
					// full-width semicolon. For example, {true, false, true, false} lists soldier
					// and gun.
					for (int i = 0; i < GameData.HELL_MODEL_TOWER_BUILD[getStage()].length; i++)
					{
						if (GameData.HELL_MODEL_TOWER_BUILD[getStage()][i] == false)
						{
							message += father.getResources().getString(
									notBuildID[i]);
							message += "；";
						}
					}

					stageMsgTextView.setText(message);
				}
			});
		}
		// Created after the difficulty listeners, which reference startButton only when clicked.
		// By then the constructor has finished and the field is set.
		startButton = new WS_ImageButton(father);
		startButton.setLayoutParams(new MyLayoutParams(-2, -2, +x + 455,
				y + 320));
		startButton
				.setBackgroundResource(R.drawable.stage_narmal_start_button);
		layout.addView(startButton);
		startButton.setSoundID(father.getGameSoundManager(), 0);
		startButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Destroys the stage view, then passes the chosen difficulty before switching
				// views. The view switch is GotoView(3, 8) while getAchievementPoint()[0] is 0,
				// and (3, 15) otherwise.
				father.stageView.onDestroy();
				Message msg = new Message();
				msg.arg1 = stage;
				msg.what = 8;
				father.setDifficulty(diffSelectID);
				if (father.getAchievementPoint()[0] == 0)
				{
					father.GotoView(3, 8);
				}
				else
				{
					father.GotoView(3, 15);
				}
				// The dialog is not dismissed here. Setting the flag lets the thumbnail's next
				// draw recycle the map bitmaps and dismiss it.
				isRemoveView = true;
			}
		});
		// 关闭按钮
		WS_ImageButton closeButton = new WS_ImageButton(father);
		closeButton
				.setBackgroundResource(R.drawable.stage_info_close_button);
		closeButton.setLayoutParams(new MyLayoutParams(-2, -2, +x + 540,
				y + 20));
		layout.addView(closeButton);
		closeButton.setSoundID(father.getGameSoundManager(), 0);
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Closing follows the same deferred path, so the map bitmaps are always released
				// before dismissal.
				isRemoveView = true;
			}
		});
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Installs the layout fully built in the constructor, so the constructor must run first.
		this.setContentView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean temp = true;
		switch (keyCode)
		{
		// Back only sets the flag and returns false without calling super, so Dialog's own
		// onKeyDown handling is skipped for this key.
		case KeyEvent.KEYCODE_BACK:
			isRemoveView = true;
			temp = false;
			break;
		default:
			// Every other key falls through to the dialog's default handling.
			temp = super.onKeyDown(keyCode, event);
			break;
		}
		return temp;
	}

	/**
	 * Multiplies width, height and position by PRO_MATRIX_SCALE and truncates each to int. With a
	 * scale of 1.5, a width of 600 becomes 900 and x 40 becomes 60.
	 */
	class MyLayoutParams extends AbsoluteLayout.LayoutParams
	{

		public MyLayoutParams(float width, float height, float x, float y)
		{
			super((int) (width * WS_Activity.PRO_MATRIX_SCALE),
					(int) (height * WS_Activity.PRO_MATRIX_SCALE),
					(int) (WS_Activity.PRO_MATRIX_SCALE * x),
					(int) (WS_Activity.PRO_MATRIX_SCALE * y));
		}
	}

	/* 获取关卡标识 */
	public int getStage()
	{
		// Called by the hard and hell handlers to index the GameData tables for this stage.
		return stage;
	}
}
