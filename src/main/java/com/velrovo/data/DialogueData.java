package com.velrovo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One stage's dialogue: its segment id and the lines spoken in it.
 */
public class DialogueData
{
	private int segmentID;
	private List<Segment> segments = new ArrayList<Segment>();

	public int getSegmentID() {
		return segmentID;
	}
	public void setSegmentID(int segmentID) {
		this.segmentID = segmentID;
	}
	public List<Segment> getSegments() {
		return segments;
	}

	/**
	 * One line: who speaks it and what is said.
	 */
	public class Segment
	{
		private int actorID;
		private String actorName;
		private String message;

		public int getActorID() {
			return actorID;
		}
		public void setActorID(int actorID) {
			this.actorID = actorID;
		}
		public String getActorName() {
			return actorName;
		}
		public void setActorName(String actorName) {
			this.actorName = actorName;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
	}
}
