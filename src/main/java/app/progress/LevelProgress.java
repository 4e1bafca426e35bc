/*
 * Contract for recording a finished puzzle and reading back the last level and the last answer
 * time.
 */
package app.progress;

import app.puzzle.Puzzle;

public interface LevelProgress {
    void saveProgress(Puzzle level);

    int getLastFinishedLevel();

    long getLastAnsweredTime();
}
