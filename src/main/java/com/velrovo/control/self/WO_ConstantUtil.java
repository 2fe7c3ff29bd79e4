package com.velrovo.control.self;

public class WO_ConstantUtil {
	// Real screen size in pixels, set by WS_Activity.onCreate
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	// Pause between two frames of a draw thread, in ms
	public static final int VIEW_SLEEPTIME = 30;
}
