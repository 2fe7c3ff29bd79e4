/*
 * Background thread that spawns monsters into GameView's list on a timer, following a copy of the
 * wave table for the current difficulty and stage. Each wave row holds a monster type, a remaining
 * count, a start delay and a repeat interval, the last two in 100 ms ticks. It shares state with
 * GameView: wave number, the wave-starting flag, the game status and the monster list. isGameOn
 * false pauses spawning, while flag false ends the thread.
 */
package com.velrovo.view;

import com.velrovo.activity.tribetdactivity2.TribeTDActivity;
import com.velrovo.data.GameData;
import com.velrovo.model.monter.Monter;
import com.velrovo.model.monter.RemoteMonter;

/**
 * 取得怪物出现线程
 *
 */
public class WaveRunThread extends Thread{
	//游戏运转与停止
	public volatile boolean flag = false;
	/**
	 * 间隔（休眠）时间
	 */
	int sleepSpan = 100;
	/**
	 * 总执行时间
	 */
	private long times = 0;
	GameView father;
	public volatile boolean isGameOn;

	/**
	 * 每一关的波数据
	 */
	private int[][][] waveData;
	
	/**
	 * 当前波剩余怪物数量
	 */
	public int monterCount = 0;

	public WaveRunThread(GameView father){
		super.setName("==WaveRunThread");
		
		this.father = father;

		this.flag = true;
		isGameOn = true;
		// Fixed 50 rows of 5 per wave; rows not filled from GameData stay zero and are skipped by
		// the count check at spawn time.
		waveData = new int[GameData.WaveData[father.getDifficulty()][father.getCurrStage()].length][50][5];
		for (int i = 0; i < GameData.WaveData[father.getDifficulty()][father.getCurrStage()].length; i++) {
			for (int j = 0; j < GameData.WaveData[father.getDifficulty()][father.getCurrStage()][i].length; j++) {
				for (int k = 0; k < GameData.WaveData[father.getDifficulty()][father.getCurrStage()][i][j].length; k++) {
					waveData[i][j][k]=GameData.WaveData[father.getDifficulty()][father.getCurrStage()][i][j][k];
				}
			}
		}
		//计次
		monterCount = 0;
		// Counts waveData[getWaveNum()], the row that spawning, which reads getWaveNum() - 1,
		// treats as current once the wave number has gone up by one.
		for (int i = 0; i < waveData[father.getWaveNum()].length; i++) {
			monterCount +=waveData[father.getWaveNum()][i][1];
		}
	}
	
	@Override
	public void run() {
		//检查怪物数量
		while (flag) {
			while(isGameOn){
				//游戏结束
				if(monterCount == 0 && father.getWaveNum() >= father.getWaveCount()
					&& father.getMonters().size()==0 
						&& GameView.getGamePopulation() >= 0 && father.getGameStatus() == 1){
					// Game over only when nothing is left to spawn, no wave remains, no monster is
					// alive and the status is 1.
					father.setGameStatus(5);
					father.setWaveStrating(false);
				}
				if(father.isWaveStrating() && father.getWaveNum() <= waveData.length){
					for (int i = 0; i < waveData[father.getWaveNum() - 1].length; i++) {
						//第N波第M个怪存在 而且等于0不出现
						if(times >= waveData[father.getWaveNum() - 1][i][2] * 100 
								&& waveData[father.getWaveNum() - 1][i][1] > 0 && (times - waveData[father.getWaveNum() - 1][i][2] * 100) % (waveData[father.getWaveNum() - 1][i][3] * 100) == 0){
							//远程怪物 或是普通怪物
							if(TribeTDActivity.getMonterData(waveData[father.getWaveNum() - 1][i][0]).isRemoteAttack()){
								father.getMonters().add(new RemoteMonter(father,waveData[father.getWaveNum() - 1][i][0]));
							}else{
								father.getMonters().add(new Monter(father,waveData[father.getWaveNum() - 1][i][0]));
							}
							// Both the row's count and the wave total drop per spawn, so
							// monsterCount reaches 0 exactly when the wave is fully spawned.
							waveData[father.getWaveNum() - 1][i][1] --;
							--monterCount ;
						}
					}
					// Advances by one tick per pass, in step with the sleep below.
					times += sleepSpan;
					// Wave fully spawned: stop the wave, reset the clock and preload the next
					// wave's total so the following wave start spawns it.
					if(monterCount == 0 && father.getWaveNum() < father.getWaveCount()){
						father.setWaveStrating(false);
						times = 0;
						//当前这一波的总计数
						for (int i = 0; i < waveData[father.getWaveNum()].length; i++) {
							if(waveData[father.getWaveNum()][i][1] != 0)
								monterCount +=waveData[father.getWaveNum()][i][1];
						}
					}
				}
				try {
					// One spawn tick.
					Thread.sleep(sleepSpan);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				// Paused: polls every 1.5 s until isGameOn is set again or flag ends the thread.
				Thread.sleep(1500);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
