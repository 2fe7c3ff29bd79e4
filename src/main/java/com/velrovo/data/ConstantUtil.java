/*
 * Colour-matrix tables for the normal and dimmed looks of a button, plus a conversion from dp to
 * screen pixels.
 */
package com.velrovo.data;

import android.content.Context;

public class ConstantUtil {

	// 没选中时
	public static final float[] BT_NOT_SELECTED = {
		1, 0, 0, 0, 0,
		0, 1, 0, 0, 0,
		0, 0, 1, 0, 0,
		0, 0, 0, 1, 0
	};

	// 不可用时变暗
	public static final float[] BT_DARK_SELECTED = {
		0.308f, 0.609f, 0.082f, 0, 0,
		0.308f, 0.609f, 0.082f, 0, 0,
		0.308f, 0.609f, 0.082f, 0, 0,
		0, 0, 0, 1, 0
	};

	/**
	 * dp to pixels, rounded to the nearest pixel.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds non-negative values: 11 dp at density 1.5 gives 16.5 +
		// 0.5 = 17.0, so 17 px.
		return (int) (dpValue * scale + 0.5f);
	}
}
