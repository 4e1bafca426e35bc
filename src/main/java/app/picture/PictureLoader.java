/*
 * Contract for putting a puzzle's picture on screen and for fetching it before it is shown.
 */
package app.picture;

import app.puzzle.Puzzle;

public interface PictureLoader {

    void show(Puzzle level);

    void preload(Puzzle level);

}
