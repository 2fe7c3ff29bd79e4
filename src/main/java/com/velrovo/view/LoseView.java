/*
 * Shows the lost-battle dialog: a panel that scales in, a title and two buttons, the return button
 * calling GotoView(8, 3) and the replay button GotoView(10, 8), each dismissing the dialog after
 * the jump. The view tree is built in the constructor and only set as content in onCreate. The
 * back key does not close it.
 */
package com.velrovo.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.control.system.WS_Activity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.data.TransparentDialog;

/**
 * 失败窗口
 * 重新开始本关或者返回关卡选择界面，不改变任何进度
 * (游戏资源已在setGameStatus(3)中释放)
 */
public class LoseView extends TransparentDialog {

	AbsoluteLayout layout = null;
	TribeTDActivity father;

	/**
	 * Takes sizes and positions in base units and multiplies all four by PRO_MATRIX_SCALE,
	 * truncating to int; at a scale of 1.5 a 364-wide panel at x 218 becomes 546 wide at x 327.
	 */
	class MyLayoutParams extends AbsoluteLayout.LayoutParams{
		public MyLayoutParams(int w, int h, int x, int y) {
			super((int)(w * WS_Activity.PRO_MATRIX_SCALE),
				  (int)(h * WS_Activity.PRO_MATRIX_SCALE),
				  (int)(x * WS_Activity.PRO_MATRIX_SCALE),
				  (int)(y * WS_Activity.PRO_MATRIX_SCALE));
		}
	}

	public LoseView(GameView gameView){
		super(gameView.father);
		this.father = gameView.father;

		layout = new AbsoluteLayout(father);

		LinearLayout linearLayout = new LinearLayout(father);
		linearLayout.setLayoutParams(new AbsoluteLayout.LayoutParams(
				WO_ConstantUtil.SCREEN_WIDTH,
				WO_ConstantUtil.SCREEN_HEIGHT, 0, 0));
		layout.addView(linearLayout);

		// Same 364x274 panel place as WinView.
		final float baseX = (800 - (364 / WS_Activity.DEN_SCALE_VALUE)) / 2
				* WS_Activity.DEN_SCALE_VALUE;
		// baseX centres the 364-wide panel across 800 units (with DEN_SCALE_VALUE 1, (800 - 364) /
		// 2 = 218), and every child below is placed relative to baseX and baseY.
		final float baseY = 20;

		ImageView bg = new ImageView(father);
		bg.setImageResource(R.drawable.lose_bg);
		bg.setLayoutParams(new MyLayoutParams(364, 274, (int)baseX, (int)baseY));
		layout.addView(bg);

		// Grows from a fifth of full size about the panel's own centre; only the background gets
		// it, so the title and buttons appear at once.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1, 0.2f, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1000);
		bg.setAnimation(scaleAnimation);

		TextView title = new TextView(father);
		title.setText(R.string.fight_fail);
		title.setTextColor(Color.WHITE);
		title.setTextSize(24);
		title.setGravity(Gravity.CENTER);
		// Spanning the panel's width lets CENTER gravity centre the text over it.
		title.setLayoutParams(new MyLayoutParams(364, -2, (int)baseX, (int)(baseY + 90)));
		layout.addView(title);

		//返回关卡选择界面
		WS_ImageButton back = new WS_ImageButton(father);
		back.setBackgroundResource(R.drawable.lose_contiune_button);
		back.setLayoutParams(new MyLayoutParams(-2, -2,
				(int)(baseX + 108),
				(int)(baseY + 196)));
		back.setSoundID(father.getGameSoundManager(), 0);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				father.GotoView(8, 3);
				dismiss();
			}
		});
		layout.addView(back);

		//重玩本关
		WS_ImageButton again = new WS_ImageButton(father);
		again.setBackgroundResource(R.drawable.lose_again_button);
		// Same x as the return button, 84 units lower.
		again.setLayoutParams(new MyLayoutParams(-2, -2,
				(int)(baseX + 108),
				(int)(baseY + 280)));
		again.setSoundID(father.getGameSoundManager(), 0);
		again.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				father.GotoView(10, 8);
				dismiss();
			}
		});
		layout.addView(again);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return false;
		// Back skips super, so the dialog's default key handling never sees that press; every
		// other key goes through it.
		return super.onKeyDown(keyCode, event);
	}
}
