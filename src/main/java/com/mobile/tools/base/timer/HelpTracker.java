package com.mobile.tools.base.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mobile.tools.base.help.HelpManager;

import java.util.Observable;
import java.util.Observer;

import app.common.util.ResourceUtils;

/**
 * Watches the level timer: once a puzzle has been played for a tick, it points the player at the
 * help, as often as the help manager's schedule allows.
 */
public class HelpTracker implements Observer {
    private final HelpManager helpManager;
    private final Context context;

    public HelpTracker(HelpManager helpManager, Context context) {
        this.helpManager = helpManager;
        this.context = context;
    }

    @Override
    public void update(Observable timer, Object tick) {
        if (helpManager.takeOffer(context)) {
            final String offer = ResourceUtils.getStringResource("help_offer", context);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, offer, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
