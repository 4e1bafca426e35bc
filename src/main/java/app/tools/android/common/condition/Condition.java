package app.tools.android.common.condition;

/**
 * A yes/no rule that can be asked at any time, e.g. whether a feature is unlocked yet.
 */
public interface Condition {
    boolean isMet();
}
