package lib.mobile.tools.core.sound;

import android.content.Context;

/**
 * Hands out the one SoundPlayer of the app, built on the application context.
 */
public class SoundPlayerFactory {

    public static final SoundPlayerFactory instance = new SoundPlayerFactory();

    private SoundPlayer player;

    public synchronized SoundPlayer create(Context context) {
        if (player == null) {
            player = new SoundPlayer(context.getApplicationContext());
        }
        return player;
    }
}
