package com.velrovo.data;

import android.text.SpannableStringBuilder;

/** 
 * @description 未解锁塔的提示信息类
 */
public class TowerUnLockTipData {

	//图片的资源ID
	private int imgID = 0;
	
	//title文本
	private String titleString = null;
	
	//没有被解开的塔的信息
	private SpannableStringBuilder messageString = null;

	/** 
	 * @return the imgID
	 */
	public int getImgID() {
		return imgID;
	}

	/** 
	 * @param imgID the imgID to set
	 */
	public void setImgID(int imgID) {
		this.imgID = imgID;
	}

	/** 
	 * @return the titleString
	 */
	public String getTitleString() {
		return titleString;
	}

	/** 
	 * @param titleString the titleString to set
	 */
	public void setTitleString(String titleString) {
		this.titleString = titleString;
	}

	/** 
	 * @return the messageString
	 */
	public SpannableStringBuilder getMessageString() {
		// Returns the stored builder itself, so edits to it change this tip.
		return messageString;
	}

	/** 
	 * @param messageString the messageString to set
	 */
	public void setMessageString(SpannableStringBuilder messageString) {
		this.messageString = messageString;
	}
}
