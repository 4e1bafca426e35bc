/*
 * Serializable holder for a puzzle's extra content, which PuzzleLoader reads from the extras
 * properties file. It holds two text hints, three answer choices, and a double-coins question with
 * its correct answer and a boolean flag. A field stays null, or false for the flag, when the file
 * has no entry for it.
 */
package app.puzzle;

import java.io.Serializable;

public class PuzzleHints implements Serializable {

    private String hint1;
    private String hint2;

    /**
     * After PuzzleLoader.fillHints, these three fields hold only wrong answers; the puzzle text is
     * the right one.
     */
    private String choiceB;
    private String choiceC;
    private String choiceD;

    private String doubleCoinsQuestion;
    private String doubleCoinsCorrectAnswer;
    /**
     * Set from the file's double_coins_answer value, and true only for "true" in any letter case.
     */
    private boolean doubleCoinsAnswer;

    public String getChoiceB() {
        return choiceB;
    }

    public String getChoiceC() {
        return choiceC;
    }

    public String getChoiceD() {
        return choiceD;
    }

    public String getHint1() {
        return hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    public void setChoiceB(String choiceB) {
        this.choiceB = choiceB;
    }

    public void setChoiceC(String choiceC) {
        this.choiceC = choiceC;
    }

    public void setChoiceD(String choiceD) {
        this.choiceD = choiceD;
    }

    public void setDoubleCoinsCorrectAnswer(String doubleCoinsCorrectAnswer) {
        this.doubleCoinsCorrectAnswer = doubleCoinsCorrectAnswer;
    }

    public void setDoubleCoinsQuestion(String doubleCoinsQuestion) {
        this.doubleCoinsQuestion = doubleCoinsQuestion;
    }

    public void setDoubleCoinsAnswer(boolean doubleCoinsAnswer) {
        this.doubleCoinsAnswer = doubleCoinsAnswer;
    }
}
