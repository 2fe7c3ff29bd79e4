/*
 * Builds DialogueData objects from dialogue XML with SAX. Each "Segment" element starts a
 * DialogueData with its id, and each nested "Dialogue" element starts a Segment with an actor id
 * and name. The element's text becomes the message. Closing tags attach the Dialogue to its
 * Segment and the Segment to the result list, and the fields hold the item currently being built
 * between these callbacks.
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
 * 从xml中解析对话数据的类
 */

public class DialogueDataSaxParseService extends DefaultHandler {
	private List<DialogueData> dialogueDatas = null;
	private DialogueData dialogueData = null;
	private DialogueData.Segment segment = null;
	private String preTag = null;
	// The text of the current tag so far: the parser may hand it over in several pieces.
	private StringBuilder text = null;
	
	/***
	 * 得到对话的数据列表
	 */
	public List<DialogueData> getDialogueDataList(InputStream inStream) throws Exception{
        //获得一个SAXParser对象
        SAXParserFactory factory = SAXParserFactory.newInstance();        
        factory.setNamespaceAware(true);
        SAXParser parser = factory.newSAXParser();
        // A fresh handler per call, so the list returned is that handler's own.
        DialogueDataSaxParseService handler = new DialogueDataSaxParseService();
        parser.parse(inStream, handler);
        return handler.getDialogueDataList();
    }     
    
    public List<DialogueData> getDialogueDataList() {
		return dialogueDatas;
	}

	public void startDocument() throws SAXException {
		dialogueDatas = new ArrayList<DialogueData>();
    }
	
	public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        // The segment id is read from the first attribute and must be an integer.
        if("Segment".equals(localName)){        	
        	dialogueData = new DialogueData();
        	dialogueData.setSegmentID(Integer.parseInt(attributes.getValue(0)));        	
        } else if("Dialogue".equals(localName)){
        	// Segment is an inner class bound to the current DialogueData, so a "Dialogue" must be
        	// nested in a "Segment"; its attributes are expected as actor id first and actor name
        	// second.
        	segment = dialogueData.new Segment();
        	segment.setActorID(Integer.parseInt(attributes.getValue(0)));
        	segment.setActorName(attributes.getValue(1));
        }
        preTag = localName.toString();
        text = new StringBuilder();
    }
	
	public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Segments are added in document order, and each Dialogue is appended to its own Segment
        // in the order it closes.
        if("Segment".equals(localName)){
        	dialogueDatas.add(dialogueData);
        	dialogueData = null;
        } else if("Dialogue".equals(localName)){
        	dialogueData.getSegments().add(segment);
        	segment = null;
        }
        preTag = null;
    }

	@Override
	public void characters(char[] ch, int start, int length)
            throws SAXException{
		if(preTag!=null){
			// Text that arrives in several chunks is re-joined, and the message is reset each
			// time, so it ends as the full text.
			String str = text.append(ch, start, length).toString();            
            if("Dialogue".equals(preTag)){
            	segment.setMessage(str);                    
            }            
        }
	}
}
