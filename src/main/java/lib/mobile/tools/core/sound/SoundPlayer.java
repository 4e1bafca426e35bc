/*
 * play loads a raw resource into the pool the first time it is asked for and keeps the pool's
 * sound id under the resource id, so later calls reuse that id. isSoundOn and toggleSound share
 * one preference flag, which reads as on until it is first written.
 */
package lib.mobile.tools.core.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the app's short raw sounds through one SoundPool. The on/off setting is kept in
 * preferences, and play makes no sound while it is off.
 */
public class SoundPlayer {

    private final SharedPreferences prefs;
    private final SoundPool pool;
    private final Map<Integer, Integer> loaded = new HashMap<>();
    /**
     * Package-visible so SoundPlayerFactory can check whether this player was built on the current
     * application context.
     */
    final Context context;

    SoundPlayer(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("soundPref", Context.MODE_PRIVATE);
        pool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    /**
     * Synchronized so two threads asking for the same new resource cannot both load it and leave
     * two entries racing in the map.
     */
    public synchronized void play(int rawResId) {
        if (!isSoundOn()) {
            return;
        }
        Integer soundId = loaded.get(rawResId);
        if (soundId == null) {
            soundId = pool.load(context, rawResId, 1);
            loaded.put(rawResId, soundId);
        }
        pool.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    public boolean isSoundOn() {
        return prefs.getBoolean("sound_on", true);
    }

    public void toggleSound() {
        // Reads the current value and writes its opposite; apply stores the change asynchronously.
        prefs.edit().putBoolean("sound_on", !isSoundOn()).apply();
    }
}
