/*
 * A skill-upgrade button built as a layout: one skill icon plus three small indicator images that
 * light up to show how many of three upgrade levels are reached. setLevel switches the indicators
 * on or off, and setEnabled tints every image normally or in grey. Touches set a flag that can be
 * read through isShowMsg; showMsg itself does not check that flag. showMsg fills a tooltip from
 * the skill data for the current tower and, below level 3, adds the next upgrade's gold cost.
 */
package com.velrovo.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.model.tower.Tower;
import com.velrovo.view.GameViewLayout;

/** 
 * @activity TribeTDActivity
 * @description 高级升级按钮
 */
public class TowerHighSkillButton extends RelativeLayout{

	//选中时变亮
	protected static final float[] BT_SELECTED =
	{	
		2, 0, 0, 0, 2,
		0, 2, 0, 0, 2,
		0, 0, 2, 0, 2,
		0, 0, 0, 1, 0
	};

	//没选中时
	protected static final float[] BT_NOT_SELECTED = 
	{	
		1, 0, 0, 0, 0,
		0, 1, 0, 0, 0,
		0, 0, 1, 0, 0,
		0, 0, 0, 1, 0
	};
	
	//不可用时变暗
	public final float[] BT_DARK_SELECTED =
	{
		0.308f, 0.609f, 0.082f, 0, 0,
		0.308f, 0.609f, 0.082f, 0, 0,
		0.308f, 0.609f, 0.082f, 0, 0, 
		0, 0, 0, 1, 0
	};
	
	//本身的图片
	private ImageView img = null;
	
	//次数到达代表点亮的图片
	private ImageView[] levelImg = new ImageView[3];
	
	//是否显示
	private boolean isShowMsg = false;
	
	//等级
	private int level = 0;
	
	/**
	 * The three indicators are placed by left and top margins given in dip and converted with
	 * DipToPixels, so they keep their positions across screen densities. Each starts with the off
	 * image.
	 */
	public TowerHighSkillButton(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		//设置布局
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		img = new ImageView(context);
		img.setBackgroundResource(R.drawable.arrow_tower_skill_40);
		this.addView(img);
		
		levelImg[0] = new ImageView(context);
		levelImg[0].setBackgroundResource(R.drawable.skill_off);
		// These params are read from the same XML attributes as the button itself, before the
		// margins are applied.
		RelativeLayout.LayoutParams levelImgLp0 = new RelativeLayout.LayoutParams(context, attrs);
		levelImgLp0.setMargins(DipToPixels(context, 15), 0, 0, 0);
		this.addView(levelImg[0], levelImgLp0);
		
		levelImg[1] = new ImageView(context);
		levelImg[1].setBackgroundResource(R.drawable.skill_off);
		RelativeLayout.LayoutParams levelImgLp1 = new RelativeLayout.LayoutParams(context, attrs);
		levelImgLp1.setMargins(DipToPixels(context, 24), DipToPixels(context, 5), 0, 0);
		this.addView(levelImg[1], levelImgLp1);
		
		levelImg[2] = new ImageView(context);
		levelImg[2].setBackgroundResource(R.drawable.skill_off);
		RelativeLayout.LayoutParams levelImgLp2 = new RelativeLayout.LayoutParams(context, attrs);
		levelImgLp2.setMargins(DipToPixels(context, 25), DipToPixels(context, 16), 0, 0);
		this.addView(levelImg[2], levelImgLp2);
	}
	
	/**
	 * type is the skill slot and level that skill's current level. The tower's own type and level
	 * choose which skill data and which cost table apply.
	 */
	public void showMsg(Canvas canvas, Tower currTower, int type, int level) {
		
		//获得塔的数据信息
		TowerData data = TribeTDActivity.getTowerData(type, 0);
		// The name and introduction come from this list; the TowerData fetched above only decides
		// whether anything is drawn.
		SkillDataList<SkillData> dataList = 
			TribeTDActivity.getTowerSkillData(currTower.getType(), currTower.getLevel(), type);
		
		if(data != null) {
		
			//定义一个tip文本
			SpannableStringBuilder toolTipBuilder = new SpannableStringBuilder();
			
			//拼装tip文本
			SpannableStringBuilder titleStringBuilder = new SpannableStringBuilder(dataList.getSkillName());
			titleStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
					0, titleStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleStringBuilder.setSpan(new AbsoluteSizeSpan(20),
					0, titleStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			toolTipBuilder.append(titleStringBuilder);
			toolTipBuilder.append("\n\n");
			
			SpannableStringBuilder messageStringBuilder = new SpannableStringBuilder(dataList.getSkillIntroduction());
			toolTipBuilder.append(messageStringBuilder);
			toolTipBuilder.append("\n\n");
			
			//如果等级小于三
			if(level < 3) {
				
				//升级费用
				SpannableString bulidConditionString = new SpannableString(getResources().getString(R.string.updateConditions));
				bulidConditionString.setSpan(new StyleSpan(Typeface.BOLD),
						0, bulidConditionString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				toolTipBuilder.append(bulidConditionString);
				toolTipBuilder.append("\n");
				
				String priceString = getResources().getString(R.string.gold);
				// Cost lookup: the second index is 0 when the tower is at level 3 and 1 otherwise,
				// followed by the skill type and the current skill level. For example, tower type
				// 2, tower level 1, skill 0 and skill level 1 read skillBuildPrice[2][1][0][1].
				SpannableString priceValue = new SpannableString(priceString
						+ GameViewLayout.skillBuildPrice[currTower.getType()]
						                                 [currTower.getLevel() == 3 ?  0 : 1]
						                                		 [type][level]);
				priceValue.setSpan(new StyleSpan(Typeface.BOLD),
						0, priceValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				priceValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
						3,priceValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				toolTipBuilder.append(priceValue);
			}
		
			MessageBox tip = new MessageBox(toolTipBuilder);
			int[] location = new int[2];
			getLocationInWindow(location);
			// Integer division halves the size, so the centre can sit half a pixel left of or
			// above the exact middle.
			float midX = location[0] + (getWidth() / 2);
			float midY = location[1] + (getHeight() / 2);
			tip.draw(canvas, midX, midY, 
					TribeTDActivity.PRO_MATRIX_SCALE, null);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Pressing sets the flag and releasing clears it. Other actions, such as ACTION_MOVE or
		// ACTION_CANCEL, leave it unchanged.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			this.setShowMsg(true);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			this.setShowMsg(false);
		}
		
		// Later events of a gesture reach this view only if this call returns true for
		// ACTION_DOWN, and that depends on RelativeLayout's handling.
		return super.onTouchEvent(event);
	}
	
	/** 
	 * @param context 上下文
	 * @param dip dip值
	 * @return 像素值
	 */
	public static int DipToPixels(Context context, int dip) {
		// Rounds to the nearest pixel: at density 1.5, 15 dip gives 22.5 + 0.5 = 23 pixels.
		final float SCALE = context.getResources().getDisplayMetrics().density;
		float valueDips = dip;
		int valuePixels = (int) (valueDips * SCALE + 0.5f);
		return valuePixels;
	}

	/** 
	 * @param context 上下文
	 * @param Pixels 像素值
	 * @return dip值
	 */
	public static int PixelsToDip(Context context, int Pixels) {
		final float SCALE = context.getResources().getDisplayMetrics().density;
		// Truncates instead of rounding: 23 pixels at density 1.5 gives 15.33, returned as 15.
		float dips = Pixels / SCALE;
		return (int) dips;
	}

	/** 
	 * @return the isShowMsg
	 */
	public boolean isShowMsg() {
		return isShowMsg;
	}

	/** 
	 * @param isShowMsg the isShowMsg to set
	 */
	public void setShowMsg(boolean isShowMsg) {
		this.isShowMsg = isShowMsg;
	}

	/** 
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/** 
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
		
		// Indicator i is on when i < level. Level 2 lights the first two, 0 or less lights none,
		// and 3 or more lights all three.
		for(int i = 0;i < levelImg.length;i++) {
			if(i <= level - 1) {
				levelImg[i].setBackgroundResource(R.drawable.skill_on);
			}else {
				levelImg[i].setBackgroundResource(R.drawable.skill_off);
			}
		}
	}


	@Override
	public void setEnabled(boolean enabled) {
		
		super.setEnabled(enabled);
		if(enabled) {
			// The identity matrix restores the images' original colours.
			img.setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
			// The background drawable is filtered too, because the images are set as backgrounds
			// and the ImageView filter alone does not reach them. mutate keeps the filter off the
			// other buttons that show the same images.
			img.getBackground().mutate().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
			for(int i = 0;i < levelImg.length;i++) {
				levelImg[i].setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
				levelImg[i].getBackground().mutate().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
			}
		}else {
			// Each colour channel becomes 0.308 R + 0.609 G + 0.082 B with alpha unchanged, which
			// turns the image grey.
			img.setColorFilter(new ColorMatrixColorFilter(BT_DARK_SELECTED));
			img.getBackground().mutate().setColorFilter(new ColorMatrixColorFilter(BT_DARK_SELECTED));
			for(int i = 0;i < levelImg.length;i++) {
				levelImg[i].setColorFilter(new ColorMatrixColorFilter(BT_DARK_SELECTED));
				levelImg[i].getBackground().mutate().setColorFilter(new ColorMatrixColorFilter(BT_DARK_SELECTED));
			}
		}
	}

	/** 
	 * @return the img
	 */
	public ImageView getImg() {
		return img;
	}

	/** 
	 * @param img the img to set
	 */
	public void setImg(ImageView img) {
		// Only the field changes: the given view is not added to this layout, yet later setEnabled
		// calls tint it instead of the view on screen.
		this.img = img;
	}
	
	
}
