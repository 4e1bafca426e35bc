/*
 * A LevelTimer that ticks on its own HandlerThread. start makes the thread and books the first
 * tick, run books the next tick and then does the work, and stop takes the booked tick off and
 * quits the thread. The builder's sources are sorted into conditions and time sources.
 */
package com.mobile.tools.base.timer;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.tools.android.common.condition.Condition;

/**
 * A level timer that ticks every few seconds on a background thread while it runs. On each tick
 * the time sources earn, when every condition among the sources is met, and then the observers
 * are told, with Boolean.TRUE when the sources earned.
 */
public class TimeCounter extends Observable implements LevelTimer, Runnable {

    private final int tickSeconds;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<TimeSource> sources = new ArrayList<>();
    private HandlerThread thread;
    private Handler handler;

    private TimeCounter(int tickSeconds, List<Observer> observers, List<Object> sources) {
        this.tickSeconds = tickSeconds;
        for (Observer observer : observers) {
            addObserver(observer);
        }
        for (Object source : sources) {
            // The two checks are independent, so an object that is both a Condition and a
            // TimeSource goes into both lists.
            if (source instanceof Condition) {
                conditions.add((Condition) source);
            }
            if (source instanceof TimeSource) {
                this.sources.add((TimeSource) source);
            }
        }
    }

    @Override
    public synchronized void start() {
        // Calling start again while running does nothing, so only one thread ticks.
        if (thread == null) {
            thread = new HandlerThread("level-timer");
            thread.start();
            handler = new Handler(thread.getLooper());
            // The long factor keeps seconds times 1000 from overflowing int; the default tick of
            // 60 waits 60000 ms.
            handler.postDelayed(this, tickSeconds * 1000L);
        }
    }

    @Override
    public synchronized void stop() {
        if (thread != null) {
            handler.removeCallbacks(this);
            thread.quit();
            thread = null;
        }
    }

    /**
     * One tick, on the timer's thread; the next one is booked first.
     */
    @Override
    public void run() {
        synchronized (this) {
            // A tick still queued when stop ran finds thread null and does nothing, so it books no
            // further tick.
            if (thread == null) {
                return;
            }
            handler.postDelayed(this, tickSeconds * 1000L);
        }
        boolean met = true;
        for (Condition condition : conditions) {
            // &= evaluates every condition without stopping at the first unmet one; with no
            // conditions, met stays true.
            met &= condition.isMet();
        }
        if (met) {
            for (TimeSource source : sources) {
                source.onTick(tickSeconds);
            }
        }
        // Observable only notifies after setChanged; the observers run on the timer thread and get
        // met boxed as a Boolean.
        setChanged();
        notifyObservers(met);
    }

    public static class Builder {
        private int tick = 60;
        private final List<Observer> observers = new ArrayList<>();
        private final List<Object> sources = new ArrayList<>();

        public Builder setTick(int seconds) {
            this.tick = seconds;
            return this;
        }

        public Builder setObservers(Observer... observers) {
            this.observers.addAll(Arrays.asList(observers));
            return this;
        }

        public Builder setSources(Object... sources) {
            this.sources.addAll(Arrays.asList(sources));
            return this;
        }

        public LevelTimer build() {
            return new TimeCounter(tick, observers, sources);
        }
    }
}
