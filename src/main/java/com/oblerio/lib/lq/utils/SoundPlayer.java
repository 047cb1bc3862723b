/*
 * Plays short UI sounds through a SoundPool on the music stream. init loads the raw resources
 * named in soundNames under indexes 0, 1 and 2, and play scales each sound by the current music
 * volume. After release, init must run again before load or play.
 */
package com.oblerio.lib.lq.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPlayer {

    /**
     * Array position is the index passed to play; index 1, "good", gets the volume boost.
     */
    static final String[] soundNames = {"wrong", "good", "click"};
    
    private SoundPool soundPool;
    private SparseIntArray soundIds;
    private Context context; 
	private AudioManager audioManager;

	public SoundPlayer (Context context) {
		this.context = context;
		init (context);
	}
	
	public void release() {
		soundPool.release();
		soundPool = null;
	}

	public void play(int index) {
		
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float volume;
		if (index == 1) {
			//this is the 'good' sound
			//amplify it a bit if the stream volume is less than half of max
			float maxIncrease = 1.5f;
			float streamDoubled = streamVolume * 2;
			// Example: with max 15 and stream 5, doubled 10 is below 15, so the factor becomes
			// 2.0, stream becomes 10 and volume is 10/15, about 0.67. At stream 8 the factor stays
			// 1.5, giving 12/15 = 0.8.
			if ( streamDoubled < maxVolume) maxIncrease += 0.5f;
			streamVolume = streamVolume * maxIncrease;
		}
		volume = streamVolume / maxVolume;
		soundPool.play(soundIds.get(index), volume, volume, 1, 0, 1f); 
	}
	
	public void load (int index, int sound) {
		soundIds.put(index, soundPool.load(this.context, sound, 1));
	}
	
	public void init (Context context) {
		this.context = context;
        // Up to three streams can play at once.
        soundPool =  new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundIds = new SparseIntArray();
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		for (int i = 0; i < soundNames.length; i++) {
			int id = this.context.getResources().getIdentifier(soundNames[i], "raw", this.context.getPackageName());
			load(i, id);
		}

	}

}
