package com.velrovo.data;

/**
 * 角色数据的类，是个bean
 */
public class ActorData {
	/**
	 * Plain data holder for one actor type, filled field by field by ActorSaxParseService. No
	 * setter checks its value, so ranges and consistency come only from the XML.
	 */
	private int type;                //角色类型的编号
	/**
	 * The parser keeps a record only if this is non-null, so an entry with no name tag is dropped.
	 */
	private String name;            //角色的名字（目前是用动物来命名）
	private int dropMoneyValue;     //角色死后掉落的金钱
	/**
	 * Nothing keeps this at or above minAttackValue. Both come straight from the XML.
	 */
	private int maxAttackValue;     //角色可造成的最大物理攻击力
	private int minAttackValue;     //角色可造成的最小物理攻击力
	/**
	 * The two defenses start at 0 and stay 0 when the XML has no tag for them.
	 */
	private int physicalDefenseValue = 0;//物理防御值
	private int magicDefenseValue = 0;   //法术防御值
	private int spanValue;               //攻击的最大跨度值
	private int moveSpeedValue;          //跑步的速度值
	private int currFrameSpeedValue;     //攻击时动画播放的速度值
	private int lifeValue;               //生命值
	private int attackSpeedValue;        //攻击的速度值
	/**
	 * The four flags default to false. The parser sets them with Boolean.parseBoolean, so any text
	 * other than "true" (in any case) also gives false.
	 */
	private boolean isFly = false;       //属性：是否可以飞行
	private boolean isAttackFly = false; //属性：是否可以攻击飞行单位
	private boolean isRemoteAttack = false;//属性：是否远程攻击
	private boolean isBoss = false;       //是否为boss
	/**
	 * Like every int field not listed in the XML, this stays 0 when its tag is absent.
	 */
	private int harmValue;                //对主塔造成伤害

	/**
	 * 角色的无参构造函数
	 */
	public ActorData(){}

	/**
	 * 获得角色类型的编号
	 * @return 动物的编号
	 */
	public int getType() {
		return type;
	}

	/**
	 * 为角色设定类型的编号
	 * @param type 动物的编号
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 获得角色的名字（动物的名字）
	 * @return 动物的名字
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置角色的名字
	 * @param name 动物的名字
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获得角色死后的掉落金钱
	 * @return 死后掉落的金钱
	 */
	public int getDropMoneyValue() {
		return dropMoneyValue;
	}

	/**
	 * 设置死后掉落的金钱
	 * @param dropMoneyValue 掉落的金钱
	 */
	public void setDropMoneyValue(int dropMoneyValue) {
		this.dropMoneyValue = dropMoneyValue;
	}

	/**
	 * 获得角色可造成的最小物理攻击力
	 * @return 最小物理攻击力值
	 */
	public int getMinAttackValue() {
		return minAttackValue;
	}

	/**
	 * 设置角色可造成的最小物理攻击力
	 * @param minAttackValue 最小物理攻击力值
	 */
	public void setMinAttackValue(int minAttackValue) {
		this.minAttackValue = minAttackValue;
	}

	/**
	 * 获得角色可造成的最大物理攻击力
	 * @return 最大攻击力值
	 */
	public int getMaxAttackValue() {
		return maxAttackValue;
	}

	/**
	 * 设置角色可造成的最大物理攻击力
	 * @param maxAttackValue 最大攻击力值
	 */
	public void setMaxAttackValue(int maxAttackValue) {
		this.maxAttackValue = maxAttackValue;
	}

	/**
	 * 获得角色的物理防御力
	 * @return 物理防御力
	 */
	public int getPhysicalDefenseValue() {
		return physicalDefenseValue;
	}

	/**
	 * 设置角色的物理防御力
	 * @param defenseValue 物理防御力
	 */
	public void setPhysicalDefenseValue(int defenseValue) {
		this.physicalDefenseValue = defenseValue;
	}

	/**
	 * 获得跨度值
	 * @return 该角色的攻击的跨度值
	 */
	public int getSpanValue() {
		return spanValue;
	}

	/**
	 * 设置角色类型的攻击跨度值
	 * @param spanValue : 攻击的跨度值
	 */
	public void setSpanValue(int spanValue) {
		this.spanValue = spanValue;
	}

	/**
	 * 获得移动的速度
	 * @return 该角色移动时的移动速度
	 */
	public int getMoveSpeedValue() {
		return moveSpeedValue;
	}

	/**
	 * 设置角色类型的移动速度
	 * @param moveSpeedValue 移动时速度值
	 */
	public void setMoveSpeedValue(int moveSpeedValue) {
		this.moveSpeedValue = moveSpeedValue;
	}

	/**
	 * 获得切换动画的速度值, 理解为角色类型播放每帧动画的间隔，不是一分钟内发动的攻击
	 * @return 该角色类型的攻击的间隔
	 */
	public int getCurrFrameSpeedValue() {
		return currFrameSpeedValue;
	}

	/**
	 * 设置角色类型的动画速度
	 * @param currFrameSpeedValue 切换动画的速度
	 */
	public void setCurrFrameSpeedValue(int currFrameSpeedValue) {
		this.currFrameSpeedValue = currFrameSpeedValue;
	}

	/**
	 * 获得该角色的生命值
	 * @return 该角色类型的生命值
	 */
	public int getLifeValue() {
		return lifeValue;
	}

	/**
	 * 设置角色的生命值
	 * @param lifeValue 该角色类型的生命值
	 */
	public void setLifeValue(int lifeValue) {
		this.lifeValue = lifeValue;
	}

	/**
	 * 获得角色攻击的速度
	 * @return 该角色攻击的频率
	 */
	public int getAttackSpeedValue() {
		return attackSpeedValue;
	}

	/**
	 * 设置角色攻击的速度
	 * @param attackSpeedValue 角色攻击的速度
	 */
	public void setAttackSpeedValue(int attackSpeedValue) {
		this.attackSpeedValue = attackSpeedValue;
	}

	/**
	 * 返回是否可以飞行
	 * @return 是否可以飞行
	 */
	public boolean isFly() {
		return isFly;
	}

	/**
	 * 设置是否可以飞行
	 * @param isFly 是否可以飞行
	 */
	public void setFly(boolean isFly) {
		this.isFly = isFly;
	}

	/**
	 * 是否可以攻击飞行的角色类型
	 * @return 是否可以攻击飞行单位
	 */
	public boolean isAttackFly() {
		return isAttackFly;
	}

	/**
	 * 设置是否可以攻击飞行单位
	 * @param isAttackFly 是否可以攻击飞行的单位
	 */
	public void setAttackFly(boolean isAttackFly) {
		this.isAttackFly = isAttackFly;
	}

	/**
	 * 获得法术防御力
	 * @return 该角色类型的法术防御力
	 */
	public int getMagicDefenseValue() {
		return magicDefenseValue;
	}

	/**
	 * 设置角色的法术防御力
	 * @param magicDefenseValue 法术防御力
	 */
	public void setMagicDefenseValue(int magicDefenseValue) {
		this.magicDefenseValue = magicDefenseValue;
	}

	/**
	 * 获取对基地造成的伤害
	 */
	public int getHarmValue() {
		return harmValue;
	}

	/**
	 * 设置对基地造成的伤害
	 */
	public void setHarmValue(int harmValue) {
		this.harmValue = harmValue;
	}

	/**
	 * 获取是否远程攻击
	 */
	public boolean isRemoteAttack() {
		return isRemoteAttack;
	}

	/**
	 * 设置是否远程攻击
	 */
	public void setRemoteAttack(boolean isRemoteAttack) {
		this.isRemoteAttack = isRemoteAttack;
	}
	/**
	 * 获取是否为boss
	 */
	public boolean isBoss() {
		return isBoss;
	}

	/**
	 * 设置是否为boss
	 */
	public void setBoss(boolean isBoss) {
		this.isBoss = isBoss;
	}


}
