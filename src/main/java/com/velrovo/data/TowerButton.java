/*
 * A tower-build button that swaps between a selected and an unselected background image and can
 * draw a tooltip describing one tower type at its first level. setImage must run first to store
 * both image IDs. After that, setSelected picks one of them unless the button is locked. showMsg
 * assembles styled text from TowerData and the GameViewLayout cost tables and draws it in a
 * MessageBox centred on the button. The buildable flag is only stored and read here.
 */
package com.velrovo.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.velrovo.activity.tribetdactivity2.R;
import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.control.system.WS_ImageButton;
import com.velrovo.view.GameViewLayout;

/** 
 * @activity TribeTDActivity
 * @description 建塔按钮类
 */
public class TowerButton extends WS_ImageButton {

	//未选中图片资源ID
	private int noSelImgID = 0;
	
	//选中图片资源ID
	private int selImgID = 0;
	
	//金钱和木材足够用来建塔
	private boolean isCanBuild = false;
	
	/**
	 * Registers the lock drawable with the parent class at construction, before any setImage call.
	 */
	public TowerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLockImgResId(R.drawable.lock);
	}
	
	/**
	 * Draws nothing when no TowerData exists for type at level 0. Otherwise the text runs title,
	 * introduction, combat stats, then build costs. type also indexes the GameViewLayout cost
	 * arrays, so it must lie within their bounds.
	 */
	public void showMsg(Canvas canvas, int type) {
		
		//获得塔的数据信息
		TowerData data = TribeTDActivity.getTowerData(type, 0);
		
		if(data != null) {
		
			//定义一个tip文本
			SpannableStringBuilder toolTipBuilder = new SpannableStringBuilder();
			
			//拼装tip文本
			SpannableStringBuilder titleStringBuilder = new SpannableStringBuilder(data.getName());
			// Bold and the 20-pixel size cover only the title, because the spans are set on the
			// title builder before it is appended to the tip.
			titleStringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
					0, titleStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleStringBuilder.setSpan(new AbsoluteSizeSpan(20),
					0, titleStringBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			toolTipBuilder.append(titleStringBuilder);
			toolTipBuilder.append("\n\n");
			
			SpannableStringBuilder messageStringBuilder = new SpannableStringBuilder(data.getIntroduction());
			toolTipBuilder.append(messageStringBuilder);
			toolTipBuilder.append("\n\n");
			
			//1号和4号塔不显示攻击属性
			if(type != 1 &&
					type != 4) {
				// Types 1 and 4 skip this whole block, so their tooltip goes straight from the
				// introduction to the build costs.
				String attackValueString = getResources().getString(R.string.attackValue);
				SpannableString attackValue = new SpannableString(attackValueString
						+ data.getMinAttackValue() 
						+ "-" + data.getMaxAttackValue());
				attackValue.setSpan(new StyleSpan(Typeface.BOLD),
						0, attackValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The colour starts at character 3, so the first three characters of the line stay
				// uncoloured; a label of another length moves that boundary.
				attackValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
						3,attackValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				toolTipBuilder.append(attackValue);
				toolTipBuilder.append("\n");
				
				//5号塔显示爆炸范围而不是攻击速度
				if(type != 5) {
					//攻击速度
					String attackSpeedString = getResources().getString(R.string.attackSpeed);
					// The stored value is divided by 1000 and followed by s: 1500 shows as 1.5s.
					SpannableString attackSpeedValue = new SpannableString(attackSpeedString
								+ (data.getAttackSpeedValue() / 1000.0f) + "s");
					attackSpeedValue.setSpan(new StyleSpan(Typeface.BOLD),
							0, attackSpeedValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					attackSpeedValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
							3,attackSpeedValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					toolTipBuilder.append(attackSpeedValue);
					toolTipBuilder.append("\n");
				}else {
					//范围
					String explodeRangeString = getResources().getString(R.string.explodeRange);
					SpannableString explodeRangeValue = new SpannableString(explodeRangeString
								+ data.getExplodeRangeValue() + "m");
					explodeRangeValue.setSpan(new StyleSpan(Typeface.BOLD),
							0, explodeRangeValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Here the colour starts at character 5 instead of 3.
					explodeRangeValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
							5,explodeRangeValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					toolTipBuilder.append(explodeRangeValue);
					toolTipBuilder.append("\n");
				}
				
				String attackRangeString = getResources().getString(R.string.attackRange);
				SpannableString attackRangeValue = new SpannableString(attackRangeString
						+ data.getAttackRangeValue() + "m");
				attackRangeValue.setSpan(new StyleSpan(Typeface.BOLD),
						0, attackRangeValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				attackRangeValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
						3,attackRangeValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// No newline follows this line; the double newline below separates it from the
				// costs.
				toolTipBuilder.append(attackRangeValue);
			}

			//建造费用
			toolTipBuilder.append("\n\n");
			// This heading is added for every type, including 1 and 4.
			SpannableString bulidConditionString = new SpannableString(getResources().getString(R.string.buildConditions));
			bulidConditionString.setSpan(new StyleSpan(Typeface.BOLD),
					0, bulidConditionString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			toolTipBuilder.append(bulidConditionString);
			toolTipBuilder.append("\n");
			
			//金钱
			String priceString = getResources().getString(R.string.gold);
			// Costs come from the [type][0] entries of GameViewLayout's static tables, not from
			// the TowerData cost fields.
			SpannableString priceValue = new SpannableString(priceString
					+ GameViewLayout.towerBuildPrice[type][0]);
			priceValue.setSpan(new StyleSpan(Typeface.BOLD),
					0, priceValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
					3,priceValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			toolTipBuilder.append(priceValue);
			toolTipBuilder.append("\n");
			
			//木材
			String woodString = getResources().getString(R.string.wood);
			SpannableString woodValue = new SpannableString(woodString
					+ GameViewLayout.towerBuildWood[type][0]);
			woodValue.setSpan(new StyleSpan(Typeface.BOLD),
					0, woodValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			woodValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
					3,woodValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			toolTipBuilder.append(woodValue);
			toolTipBuilder.append("\n");
			
			//人口
			String populationString = getResources().getString(R.string.population);
			SpannableString populationValue = new SpannableString(populationString
					+ GameViewLayout.towerBuildPopulation[type][0]);
			populationValue.setSpan(new StyleSpan(Typeface.BOLD),
					0, populationValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			populationValue.setSpan(new ForegroundColorSpan(0xFFF4C831), 
					3,populationValue.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			toolTipBuilder.append(populationValue);
		
			MessageBox tip = new MessageBox(toolTipBuilder);
			int[] location = new int[2];
			getLocationInWindow(location);
			// Integer division: a 75-pixel-wide button at window x 100 gives midX 137.
			float midX = location[0] + (getWidth() / 2);
			float midY = location[1] + (getHeight() / 2);
			// The tip is drawn around the button's centre in window coordinates, scaled by
			// TribeTDActivity.PRO_MATRIX_SCALE.
			tip.draw(canvas, midX, midY, 
					TribeTDActivity.PRO_MATRIX_SCALE, null);
		}
	}

	/** 
	 * @description 设置是否选中
	 */
	@Override
	public void setSelected(boolean selected) {
		// The parent's selected state is always updated; only the background swap depends on the
		// lock.
		super.setSelected(selected);
		
		//如果没有锁定
		if(!this.isLock()) {
			// While locked, the background is left alone. If setImage was never called, both IDs
			// are 0, and setBackgroundResource(0) clears the background.
			if(selected) {
				this.setBackgroundResource(selImgID);
			}else {
				this.setBackgroundResource(noSelImgID);
			}
		}
	}

	/** 
	 * @return the isCanBuild
	 */
	public boolean isCanBuild() {
		// Only stored here; the code that sets it decides whether a tower is affordable.
		return isCanBuild;
	}

	/** 
	 * @param isCanBuild the isCanBuild to set
	 */
	public void setCanBuild(boolean isCanBuild) {
		this.isCanBuild = isCanBuild;
	}

	/** 
	 * @description 设置图片
	 * @param noSelResID 未选中的图片
	 * @param selResID 选中的图片
	 */
	public void setImage(int noSelResID, int selResID) {
		
		this.noSelImgID = noSelResID;
		this.selImgID = selResID;
		// The button shows the unselected image whatever its current selected state.
		this.setBackgroundResource(noSelResID);
	}
}
