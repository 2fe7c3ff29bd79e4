package com.velrovo.data;

import java.util.concurrent.CopyOnWriteArrayList;

/** 
 * @activity TribeTDActivity
 * @description 塔的数据信息
 */
public class TowerData {

	//等级
	private int level;
	
	//名称
	private String name;
	
	//建造所需金币数量
	private int buildPriceValue;

	//建造需要木头的数量
	private int buildWoodValue;
	
	//建造需要消耗的人口
	private int buildPopulationValue;
	
	//最小攻击力
	private int minAttackValue;
	
	//最大攻击力
	private int maxAttackValue;
	
	//攻击速度
	private int attackSpeedValue;
	
	//攻击范围
	private int attackRangeValue;
	
	//爆炸范围
	private int explodeRangeValue;
	
	//简介信息
	private String introduction;
	
	//子弹是否飞行
	private boolean isAttackFly = false;
	
	//帧的速度
	private int currFrameSpeedValue;
	
	//技能列表
	private CopyOnWriteArrayList<SkillDataList<SkillData>> skillList = 
		new CopyOnWriteArrayList<SkillDataList<SkillData>>();

	/** 
	 * @return the level
	 */
	public int getLevel() {
		// The parser sets this from the first attribute of a level element.
		return level;
	}

	/** 
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/** 
	 * @return the name
	 */
	public String getName() {
		// The parser keeps only entries whose name is set.
		return name;
	}

	/** 
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/** 
	 * @return the buildPriceValue
	 */
	public int getBuildPriceValue() {
		return buildPriceValue;
	}

	/** 
	 * @param buildPriceValue the buildPriceValue to set
	 */
	public void setBuildPriceValue(int buildPriceValue) {
		this.buildPriceValue = buildPriceValue;
	}

	/** 
	 * @return the minAttackValue
	 */
	public int getMinAttackValue() {
		return minAttackValue;
	}

	/** 
	 * @param minAttackValue the minAttackValue to set
	 */
	public void setMinAttackValue(int minAttackValue) {
		this.minAttackValue = minAttackValue;
	}

	/** 
	 * @return the maxAttackValue
	 */
	public int getMaxAttackValue() {
		return maxAttackValue;
	}

	/** 
	 * @param maxAttackValue the maxAttackValue to set
	 */
	public void setMaxAttackValue(int maxAttackValue) {
		this.maxAttackValue = maxAttackValue;
	}

	/** 
	 * @return the attackSpeedValue
	 */
	public int getAttackSpeedValue() {
		// In milliseconds, as the tooltip shows it divided by 1000 with an "s" suffix, e.g. 800 is
		// shown as "0.8s".
		return attackSpeedValue;
	}

	/** 
	 * @param attackSpeedValue the attackSpeedValue to set
	 */
	public void setAttackSpeedValue(int attackSpeedValue) {
		this.attackSpeedValue = attackSpeedValue;
	}

	/** 
	 * @return the attackRangeValue
	 */
	public int getAttackRangeValue() {
		return attackRangeValue;
	}

	/** 
	 * @param attackRangeValue the attackRangeValue to set
	 */
	public void setAttackRangeValue(int attackRangeValue) {
		this.attackRangeValue = attackRangeValue;
	}

	/** 
	 * @return the introduction
	 */
	public String getIntroduction() {
		return introduction;
	}

	/** 
	 * @param introduction the introduction to set
	 */
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/** 
	 * @return the skillList
	 */
	public CopyOnWriteArrayList<SkillDataList<SkillData>> getSkillList() {
		// Returns the live list. The parser appends skills to it directly.
		return skillList;
	}

	/** 
	 * @param skillList the skillList to set
	 */
	public void setSkillList(CopyOnWriteArrayList<SkillDataList<SkillData>> skillList) {
		// Replaces the list itself. Later additions made through getSkillList go to the new list.
		this.skillList = skillList;
	}

	/** 
	 * @return the isAttackFly
	 */
	public boolean isAttackFly() {
		return isAttackFly;
	}

	/** 
	 * @param isAttackFly the isAttackFly to set
	 */
	public void setAttackFly(boolean isAttackFly) {
		this.isAttackFly = isAttackFly;
	}

	/** 
	 * @return the currFrameSpeedValue
	 */
	public int getCurrFrameSpeedValue() {
		return currFrameSpeedValue;
	}

	/** 
	 * @param currFrameSpeedValue the currFrameSpeedValue to set
	 */
	public void setCurrFrameSpeedValue(int currFrameSpeedValue) {
		this.currFrameSpeedValue = currFrameSpeedValue;
	}

	/** 
	 * @return the buildWoodValue
	 */
	public int getBuildWoodValue() {
		return buildWoodValue;
	}

	/** 
	 * @param buildWoodValue the buildWoodValue to set
	 */
	public void setBuildWoodValue(int buildWoodValue) {
		this.buildWoodValue = buildWoodValue;
	}

	/** 
	 * @return the buildPopulationValue
	 */
	public int getBuildPopulationValue() {
		return buildPopulationValue;
	}

	/** 
	 * @param buildPopulationValue the buildPopulationValue to set
	 */
	public void setBuildPopulationValue(int buildPopulationValue) {
		this.buildPopulationValue = buildPopulationValue;
	}

	/** 
	 * @return the explodeRangeValue
	 */
	public int getExplodeRangeValue() {
		// The type-5 tooltip shows it in place of attack speed.
		return explodeRangeValue;
	}

	/** 
	 * @param explodeRangeValue the explodeRangeValue to set
	 */
	public void setExplodeRangeValue(int explodeRangeValue) {
		this.explodeRangeValue = explodeRangeValue;
	}
	
}
