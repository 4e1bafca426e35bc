package lib.mobile.tools.core.sound;

import android.content.Context;

/**
 * Hands out the one SoundPlayer of the running application, built on its context.
 */
public class SoundPlayerFactory {

    public static final SoundPlayerFactory instance = new SoundPlayerFactory();

    private SoundPlayer player;

    public synchronized SoundPlayer create(Context context) {
        Context application = context.getApplicationContext();
        if (player == null || player.context != application) {
            player = new SoundPlayer(application);
        }
        return player;
    }
}
