package com.velrovo.data;

import java.util.ArrayList;

/**
 * A tower skill: its type, name and introduction, and the data of each of its levels.
 */
public class SkillDataList<T> extends ArrayList<T>
{
	private int skillType;
	private String skillName;
	private String skillIntroduction;

	public int getSkillType() {
		return skillType;
	}
	public void setSkillType(int skillType) {
		this.skillType = skillType;
	}
	public String getSkillName() {
		return skillName;
	}
	public void setSkillName(String skillName) {
		this.skillName = skillName;
	}
	public String getSkillIntroduction() {
		return skillIntroduction;
	}
	public void setSkillIntroduction(String skillIntroduction) {
		this.skillIntroduction = skillIntroduction;
	}
}
