package com.velrovo.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrovo.data.BitmapManager;
import com.velrovo.view.GameView;

public class Layer {
	/** [row][col]; null where the layer draws nothing. */
	public Tile[][] mapMatrix;

	public Layer(int rows, int cols) {
		mapMatrix = new Tile[rows][cols];
	}

	public static class Tile {
		/** Index into BitmapManager.mapTileBitmaps. */
		private int index;

		public Tile(int index) {
			this.index = index;
		}

		/** Bottom-aligned in its cell and centred across it, like the towers. */
		public void drawSelf(GameView gameView, Canvas canvas, int row, int col,
				float offsetX, float offsetY, Paint paint) {
			Bitmap bitmap = BitmapManager.mapTileBitmaps[index];
			canvas.drawBitmap(bitmap, col * 72 + (72 - bitmap.getWidth()) / 2
					+ offsetX, row * 54 + 54 - bitmap.getHeight() + offsetY, paint);
		}
	}
}
