package com.velrovo.map;

import java.util.ArrayList;

import com.velrovo.view.GameView;

public class LayerList {
	public ArrayList<Layer> layerList = new ArrayList<Layer>();

	/**
	 * One obstacle layer: every cell the stage leaves open but GameView has blocked with its
	 * random obstacles (both cells of a two-cell obstacle) gets the stage's tile. Call it after
	 * the obstacles are placed and before any tower is built.
	 */
	public static LayerList getLayerListByStage(GameView gameView, int stage) {
		LayerList list = new LayerList();
		Layer layer = new Layer(gameView.getMapRows(), gameView.getMapCols());
		for (int r = 0; r < gameView.getMapRows(); r++) {
			for (int c = 0; c < gameView.getMapCols(); c++) {
				if (MapData.mapData[stage][r][c] == 0 && gameView.currNotIn[r][c] != 0) {
					layer.mapMatrix[r][c] = new Layer.Tile(stage);
				}
			}
		}
		list.layerList.add(layer);
		return list;
	}
}
