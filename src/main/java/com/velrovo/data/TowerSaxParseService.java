/*
 * A SAX handler that turns a tower XML file into a list of TowerData, one per named level element,
 * each holding its skills as SkillDataList groups of SkillData levels. startElement opens a new
 * object for level, skill and skillLevel and records the current tag. characters writes the text
 * of known tags into the open objects. endElement attaches finished objects to their parents and
 * clears the tag. Because the open objects are fields shared across callbacks, the file must nest
 * skillLevel inside skill inside a level whose name comes first.
 */
package com.velrovo.data;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 
 * @description 解析塔的XML文件
 */
public class TowerSaxParseService extends DefaultHandler {

	private List<TowerData> towerDataList = null;
	private TowerData towerData = null;
	private String preTag = null;
	// The text of the current tag so far: the parser may hand it over in several pieces.
	private StringBuilder text = null;
	
	//技能的数据列表
	private SkillDataList skillDataList = null;
	private SkillData skillData = null;
	
	/** 
	 * @description 解析出等级信息列表
	 */
	public List<TowerData> getTowerDataList(InputStream inputStream) throws Exception {
		// Parsing uses a new handler, so the result comes from that handler and this instance's
		// own list stays as it was.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser fill localName, which every tag check below
		// compares against.
		factory.setNamespaceAware(true);
		//不解析外部实体
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// External general and parameter entities are not loaded, so only the stream's own content
		// is read.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		TowerSaxParseService handler = new TowerSaxParseService();
		saxParser.parse(inputStream, handler);
		return handler.getTowerDataList();
	}
	
	/** 
	 * @description 返回TowerData列表
	 */
	public List<TowerData> getTowerDataList() {
		// Null until startDocument has run on this handler.
		return towerDataList;
	}

	
	//文档开始时调用
	@Override  
	public void startDocument() throws SAXException {
		//创建数据列表
		towerDataList = new ArrayList<TowerData>();
    }  
	
	//读到元素开始标签时调用
    @Override  
    public void startElement(String uri, String localName, String qName,  
            Attributes attributes) throws SAXException {   
        // The first attribute of each of these tags is read as an int. A missing or non-numeric
        // value throws NumberFormatException and stops the parse.
        if("level".equals(localName)){  
        	towerData = new TowerData();
        	towerData.setLevel(Integer.parseInt(attributes.getValue(0)));
        }else if("skill".equals(localName)) {
        	skillDataList = new SkillDataList();
        	skillDataList.setSkillType(Integer.parseInt(attributes.getValue(0)));
        }else if("skillLevel".equals(localName)) {
        	skillData = new SkillData();
        	skillData.setSkillLevel(Integer.parseInt(attributes.getValue(0)));
        }
        preTag = localName.toString();
        // The text buffer is reset at every opening tag, so each tag's content is gathered from
        // scratch even when the parser splits it.
        text = new StringBuilder();
    }  

    //读到元素结束标签时调用
    @Override  
    public void endElement(String uri, String localName, String qName)  
            throws SAXException {  
    	
    	//如果遇到level的尾部
    	if("level".equals(localName)) {
    		// A level without a name is not added, and towerData stays set until the next level
    		// replaces it.
    		if(towerData != null && towerData.getName() != null) {
    			towerDataList.add(towerData);
    			towerData = null;
    		}
    	}else if("skillLevel".equals(localName)){
    		//如果遇到skillLevel的尾部
    		if(towerData != null && towerData.getName() != null) {
    			// skillLevel and skill entries are attached only while the enclosing level already
    			// has a name; otherwise they are dropped.
    			skillDataList.add(skillData);
    			skillData = null;
    		}
    	}else if("skill".equals(localName)){
    		//遇到skill数据的尾部时
    		if(towerData != null && towerData.getName() != null) {
    			towerData.getSkillList().add(skillDataList);
    			skillDataList = null;
    		}
    	}
        // Clearing the tag keeps text between a closing tag and the next opening tag, such as
        // whitespace, from reaching any setter.
        preTag = null;  
    }  

    //读取到一个标签的字符时
    @Override  
    public void characters(char[] ch, int start, int length)  
            throws SAXException {  
        if(preTag!=null) {
        	// content holds all of this tag's text so far, so a setter called on each piece ends
        	// with the full value: pieces 12 and 0 set 12, then 120.
        	String content = text.append(ch, start, length).toString(); 
        	//名称
        	if("name".equals(preTag)) {
        		towerData.setName(content);
        	//建造价格
        	}else if("buildPriceValue".equals(preTag)) {
        		// Numeric tags must hold plain integers; any surrounding whitespace makes parseInt
        		// throw.
        		towerData.setBuildPriceValue(Integer.parseInt(content));
        	}
        	//建造木头数量
        	else if("buildWoodValue".equals(preTag)) {
        		towerData.setBuildWoodValue(Integer.parseInt(content));
        	}
        	//建造需要的人口
        	else if("buildPopulationValue".equals(preTag)) {
        		towerData.setBuildPopulationValue(Integer.parseInt(content));
        	}
        	//最小攻击力
        	else if("minAttackValue".equals(preTag)) {
        		towerData.setMinAttackValue(Integer.parseInt(content));
        	}
        	//最大攻击力
        	else if("maxAttackValue".equals(preTag)) {
        		towerData.setMaxAttackValue(Integer.parseInt(content));
        	}
        	//攻击速度
        	else if("attackSpeedValue".equals(preTag)) {
        		towerData.setAttackSpeedValue(Integer.parseInt(content));
        	}
        	//攻击范围
        	else if("attackRangeValue".equals(preTag)) {
        		towerData.setAttackRangeValue(Integer.parseInt(content));
        	}
        	//爆炸范围
        	else if("explodeRangeValue".equals(preTag)) {
        		towerData.setExplodeRangeValue(Integer.parseInt(content));
        	}
        	//简介
        	else if("introduction".equals(preTag)) {
        		towerData.setIntroduction(content);
        	}
        	//升级所需的金钱数
        	else if("upGradePriceValue".equals(preTag)) {
        		// Cost and skill text go to whichever skill objects are open, so these tags must
        		// sit inside skillLevel and skill.
        		skillData.setUpGradePriceValue(Integer.parseInt(content));
        	}
        	//技能的名字
        	else if("skillName".equals(preTag)) {
        		skillDataList.setSkillName(content);
        	}
        	//技能的介绍
        	else if("skillIntroduction".equals(preTag)) {
        		skillDataList.setSkillIntroduction(content);
        	}
        	//攻击时子弹是否飞行
        	else if("isAttackFly".equals(preTag)) {
        		// Any text other than true, in any letter case, gives false.
        		towerData.setAttackFly(Boolean.parseBoolean(content));
        	}
        	//帧的速度
        	else if("currFrameSpeedValue".equals(preTag)) {
        		towerData.setCurrFrameSpeedValue(Integer.parseInt(content));
        	}
        }  
    }  
}
