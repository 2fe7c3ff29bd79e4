package com.velrovo.control.self;

import android.media.AudioManager;
import android.media.SoundPool;

import com.velrovo.control.system.WS_Activity;

public class WO_SoundManager {
	private WS_Activity activity;
	private SoundPool soundPool;
	// index -> SoundPool id; 0 where nothing is loaded
	private int[] soundIDs;

	public WO_SoundManager(WS_Activity activity) {
		this.activity = activity;
	}

	/**
	 * @param maxStreams sounds that can play at once
	 * @param count number of sound indices
	 */
	public void initSounds(int maxStreams, int count) {
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		soundIDs = new int[count];
	}

	public void addSound(int index, int rawResId) {
		soundIDs[index] = soundPool.load(activity, rawResId, 1);
	}

	/**
	 * Plays once, only while the game sound switch is on. An index with no sound is ignored.
	 */
	public void playGameSound(int index) {
		if (activity.isGameSound() && soundIDs[index] != 0) {
			soundPool.play(soundIDs[index], 1, 1, 1, 0, 1f);
		}
	}
}
