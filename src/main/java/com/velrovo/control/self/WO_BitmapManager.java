/*
 * Static helpers that load drawable resources as bitmaps and free them again. readBitmap decodes
 * one resource, and the recycle overloads step down from a 2D array to its rows to single bitmaps,
 * skipping null at every level.
 */
package com.velrovo.control.self;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WO_BitmapManager {

	/**
	 * Decodes at the image's own pixel size, with no density scaling.
	 */
	public static Bitmap readBitmap(Resources res, int resId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		return BitmapFactory.decodeResource(res, resId, opts);
	}

	public static void recycle(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * Each slot is nulled after recycling, as in BitmapManager.recycle(Bitmap[][][]).
	 */
	public static void recycle(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (int i = 0; i < bitmaps.length; i++) {
				recycle(bitmaps[i]);
				bitmaps[i] = null;
			}
		}
	}

	public static void recycle(Bitmap[][] bitmaps) {
		if (bitmaps != null) {
			for (int i = 0; i < bitmaps.length; i++) {
				// Each row goes to the 1D overload, which recycles and nulls its slots; the outer
				// array keeps its references to the emptied rows.
				recycle(bitmaps[i]);
			}
		}
	}

	public static int getBitmapWidth(Bitmap bitmap) {
		return bitmap.getWidth();
	}

	public static int getBitmapHeight(Bitmap bitmap) {
		return bitmap.getHeight();
	}
}
