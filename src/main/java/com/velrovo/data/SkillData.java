/*
 * Holds one skill's level and its upgrade cost as a plain mutable pair, with no checks on either
 * value.
 */
package com.velrovo.data;

public class SkillData
{
	private int skillLevel;//等级
	private int upGradePriceValue;//升级花费
	
	public int getSkillLevel() {
		return skillLevel;
	}
	public void setSkillLevel(int skillLevel) {
		this.skillLevel = skillLevel;
	}
	public int getUpGradePriceValue() {
		return upGradePriceValue;
	}
	public void setUpGradePriceValue(int upGradePriceValue) {
		this.upGradePriceValue = upGradePriceValue;
	}
}
