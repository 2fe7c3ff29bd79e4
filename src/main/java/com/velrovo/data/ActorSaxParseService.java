/*
 * Parses actor stats from an XML stream with SAX into a list of ActorData. The public entry method
 * makes a fresh handler, so the list comes from that handler and not from the instance it is
 * called on. During parsing, startDocument creates the list and each "type" element opens a new
 * record. characters then writes the text of each child element into the matching field, chosen by
 * the tag remembered in preTag. endElement on "type" keeps the record only if a name was set.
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
 * 用SAX方式解析xml数据的类
 */
public class ActorSaxParseService extends DefaultHandler {
    /** 用来获得数据的集合  */
    private List<ActorData> actorDataList = null;
    /** 单独从xml文件中读取出来的数据  */
    private ActorData actorData = null;
    /** 记录xml文件中访问过的tag */
    private String preTag = null;
    /** The text of the current tag so far: the parser may hand it over in several pieces. */
    private StringBuilder text = null;

    /**
     * 对角色的数据进行解析的方法
     * @param inStream  ：这里传入的是角色的xml文件
     */
    public List<ActorData> getActorDataList(InputStream inStream) throws Exception{
        //获得一个SAXParser对象
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes the parser fill localName, which every tag comparison in this
        // handler relies on.
        factory.setNamespaceAware(true);
        SAXParser parser = factory.newSAXParser();
        // A new handler per call keeps each parse's list and half-built record apart from any
        // other call.
        ActorSaxParseService handler = new ActorSaxParseService();
        //开始解析数据,最终数据被存入到handler所拥有的集合中
        parser.parse(inStream, handler);
        //从handler中取出自身已经获得的数据,返回给调用者
        return handler.getActorDataList();
    }

    /**
     * 返回集合对象，内通过handler拿到了自身获取到的ActorData对象
     */
    public List<ActorData> getActorDataList(){
        // Null until startDocument has run on this handler.
        return actorDataList;
    }

    /**
     * 解析开始
     */
    @Override
    public void startDocument() throws SAXException {
        //初始化集合对象
        actorDataList = new ArrayList<ActorData>();
    }

    /**
     * 解析开始标签
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // The first attribute of "type" must parse as an int, or Integer.parseInt throws
        // NumberFormatException and the parse stops.
        if("type".equals(localName)){
            actorData = new ActorData();
            actorData.setType(Integer.parseInt(attributes.getValue(0)));
        }
        preTag = localName.toString();
        // The buffer restarts for every element, so each field's text never carries over from the
        // previous tag.
        text = new StringBuilder();
    }

    /**
     * 结束标签
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A record with no name element is dropped, and actorData is cleared so stray text cannot
        // reach it.
        if("type".equals(localName)&&actorData!=null&&actorData.getName()!=null){
            actorDataList.add(actorData);
            actorData = null;
        }
        // Clearing the tag stops whitespace between a closing tag and the next opening tag from
        // being sent to a setter.
        preTag = null;
    }

    /**
     * 解析xml数据
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        if(preTag!=null){
            // Chunks are accumulated and the whole text is set again on each call, so the last
            // call wins; "120" split as "12" and "0" sets 12 and then 120.
            String str = text.append(ch, start, length).toString();
            if("name".equals(preTag)){
                // Field elements must sit inside a "type" element, because actorData is null
                // outside one.
                actorData.setName(str);
            }
            else if("lifeValue".equals(preTag)){
                actorData.setLifeValue(Integer.parseInt(str));
            }
            else if("dropMoneyValue".equals(preTag)){
                actorData.setDropMoneyValue(Integer.parseInt(str));
            }
            else if("attackSpeedValue".equals(preTag)){
                actorData.setAttackSpeedValue(Integer.parseInt(str));
            }
            else if("minAttackValue".equals(preTag)){
                actorData.setMinAttackValue(Integer.parseInt(str));
            }
            else if("maxAttackValue".equals(preTag)){
                actorData.setMaxAttackValue(Integer.parseInt(str));
            }
            else if("physicalDefenseValue".equals(preTag)){
                actorData.setPhysicalDefenseValue(Integer.parseInt(str));
            }
            else if("magicDefenseValue".equals(preTag)){
                actorData.setMagicDefenseValue(Integer.parseInt(str));
            }
            else if("currFrameSpeedValue".equals(preTag)){
                actorData.setCurrFrameSpeedValue(Integer.parseInt(str));
            }
            else if("moveSpeedValue".equals(preTag)){
                actorData.setMoveSpeedValue(Integer.parseInt(str));
            }
            else if("spanValue".equals(preTag)){
                actorData.setSpanValue(Integer.parseInt(str));
            }
            else if("harmValue".equals(preTag)){
                actorData.setHarmValue(Integer.parseInt(str));
            }
            else if("isFly".equals(preTag)){
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "1",
                // "yes" or padded text all read as false.
                actorData.setFly(Boolean.parseBoolean(str));
            }
            else if("isAttackFly".equals(preTag)){
                actorData.setAttackFly(Boolean.parseBoolean(str));
            }
            else if("isRemoteAttack".equals(preTag)){
                actorData.setRemoteAttack(Boolean.parseBoolean(str));
            }
            else if("isBoss".equals(preTag)){
                actorData.setBoss(Boolean.parseBoolean(str));
            }
        }
    }
}
