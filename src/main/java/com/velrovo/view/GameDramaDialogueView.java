/*
 * A dialog that steps through one stage's dialogue lines. The constructor loads the stage's
 * segments and wires the views, and onCreate sets the content and shows the first line. Each click
 * on the continue button plays a sound and moves to the next line, dismissing after the last one.
 * show() does nothing when the stage has no lines, which keeps showSegment from reading an empty
 * list.
 */
package com.velrovo.view;

import java.util.List;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.self.WO_ConstantUtil;
import com.velrovo.data.DialogueData;
import com.velrovo.data.TransparentDialog;

/**
 * 剧情对话界面
 * 逐句显示关卡剧情，点击继续按钮显示下一句，最后一句后关闭
 */
public class GameDramaDialogueView extends TransparentDialog implements View.OnClickListener {

	TribeTDActivity father;
	View layout;
	/* 本关的对话 */
	List<DialogueData.Segment> segments;
	/**
	 * Starts at 0 and only ever grows; it is not reset if the same dialog is shown again.
	 */
	int segmentIndex = 0;

	ImageView[] actorImageViews = new ImageView[2];
	ScrollView scrollView;
	TextView messageTextView;

	public GameDramaDialogueView(TribeTDActivity father, int stage) {
		super(father);
		this.father = father;
		// The list must be non-null, since show() calls size() on it.
		segments = father.getDialogueDatas(stage);

		// Inflated with no parent, so the root's own layout params are dropped; onCreate supplies
		// screen-sized params instead.
		layout = LayoutInflater.from(father).inflate(R.layout.dialogue_layout, null);
		actorImageViews[0] = (ImageView) layout.findViewById(R.id.dialogueAcotr_0);
		actorImageViews[1] = (ImageView) layout.findViewById(R.id.dialogueActor_1);
		scrollView = (ScrollView) layout.findViewById(R.id.scrollView1);
		messageTextView = (TextView) layout.findViewById(R.id.dialogueMessage);
		layout.findViewById(R.id.dialogueButton).setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout, new ViewGroup.LayoutParams(
				WO_ConstantUtil.SCREEN_WIDTH, WO_ConstantUtil.SCREEN_HEIGHT));
		// onCreate runs on the first successful show, and show() requires at least one line, so
		// get(0) always has an element here.
		showSegment();
	}

	@Override
	public void show() {
		// A stage without lines shows nothing.
		if (segments.size() > 0)
			super.show();
	}

	/**
	 * 显示当前这句：说话者的头像、名字与内容
	 */
	private void showSegment() {
		DialogueData.Segment segment = segments.get(segmentIndex);
		// Actor id 0 or 1 shows that portrait and hides the other; any other id hides both.
		for (int i = 0; i < actorImageViews.length; i++)
			actorImageViews[i].setVisibility(
					segment.getActorID() == i ? View.VISIBLE : View.INVISIBLE);
		messageTextView.setText(segment.getActorName() + ": "
				+ (segment.getMessage() == null ? "" : segment.getMessage()));
		// Each new line starts scrolled back to the top.
		scrollView.scrollTo(0, 0);
	}

	public void onClick(View v) {
		// The click sound plays on every press, including the one that closes the dialog.
		father.getGameSoundManager().playGameSound(0);
		segmentIndex++;
		// With 3 lines, the third click makes the index 3, which equals the size, so the dialog is
		// dismissed.
		if (segmentIndex < segments.size())
			showSegment();
		else
			dismiss();
	}
}
