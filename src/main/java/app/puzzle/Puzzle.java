/*
 * Represents one round: its words, key, repository name, round number and hints, plus the filler
 * alphabet and total tile count supplied by PuzzleLoader. From the words it derives the spaced and
 * compact answer text and the flat letter list. It also splits the words into display rows and
 * builds a shuffled tile set: the answer letters topped up with random filler letters that do not
 * occur in the answer. Derived values are recomputed from words on each call, so setWords must run
 * before any getter that reads the words.
 */
package app.puzzle;

import android.content.Context;
import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Puzzle implements Serializable {

    private String language;
    private String[] words;
    private String key;
    private String[] fillerLetters;

    private int number;
    /**
     * Target number of tiles for getShuffledLetters, answer letters included.
     */
    private int lettersPerPuzzle;
    /**
     * Row width that getRows uses only when the words do not fit in three rows of 9 letters.
     */
    private int rowLength;
    private boolean shortRound;
    private PuzzleHints hints;

    /**
     * One generator shared by all puzzles for picking filler letters.
     */
    private static Random random = new Random();

    private String repoName;

    public Puzzle(String[] fillerLetters, String language, int lettersPerPuzzle, Context context) {
        this.fillerLetters = fillerLetters;
        this.language = language;
        this.lettersPerPuzzle = lettersPerPuzzle;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCompactText() {
        // Gives the same text as getText with the spaces removed: words "big", "cat" give
        // "bigcat".
        String textWithSpaces = this.getText();
        return textWithSpaces.replaceAll(" ", "");
    }

    public PuzzleHints getHints() {
        return hints;
    }

    public int getNumber() {
        return number;
    }

    public String getKey() {
        return key;
    }

    public String getLanguage() {
        return language;
    }

    public List<String> getLetters() {
        List<String> letters = new ArrayList<String>();
        for (String word : words) {
            // Splits each word into single characters and drops any empty piece that split("") can
            // yield before the first character.
            for (String ch : word.split("")) {
                if (!ch.equals("")) {
                    letters.add(ch);
                }
            }
        }
        return letters;
    }

    public List<String> getLongestRow() {
        List<List<String>> rows = getRows();
        // getRows always returns at least one row, so index 0 exists.
        List<String> longestRow = rows.get(0);

        int longestRowLength = 0;
        for (List<String> currentRow : rows) {
            int rowLength = 0;
            for (String word : currentRow) {
                rowLength += word.length();
            }
            // Keeps the row with the most letters. On a tie, the row with more words wins;
            // otherwise the earlier row stays.
            if (rowLength > longestRowLength) {
                longestRowLength = Math.max(longestRowLength, rowLength);
                longestRow = currentRow;
            } else if (rowLength == longestRowLength) {
                if (longestRow.size() < currentRow.size()) {
                    longestRow = currentRow;
                }
            }
        }
        return longestRow;
    }


    public String getRepoName() {
        return repoName;
    }

    public String getEncodedKey() {
        // Encodes the key bytes, in the platform default charset, with Base64 and then encodes the
        // result again. Base64.DEFAULT wraps long output lines and ends the output with a newline.
        byte[] twiceBase64EncodedKey = Base64.encode(Base64.encode(key.getBytes(), Base64.DEFAULT), Base64.DEFAULT);
        String encodedKey = new String(twiceBase64EncodedKey);
        return encodedKey;
    }

    public String getText() {
        String textWithSpaces = "";
        for (String word : words) {
            textWithSpaces += word;
            textWithSpaces += " ";
        }
        // Joins the words with single spaces; trim removes the space added after the last word.
        return textWithSpaces.trim();
    }

    public int getWordCount() {
        return words.length;
    }

    /**
     * Greedily packs words into rows by letter count, not counting spaces. The width is 9 when
     * fitsInRows finds that three rows of 9 are enough, and rowLength otherwise. At width 9, "the
     * quick brown fox" gives [the, quick] (8 letters) and [brown, fox], because adding "brown" to
     * the first row would make 13.
     */
    public List<List<String>> getRows() {
        int lengthToFitInRow;
        if (PuzzleLoader.fitsInRows(words, 9)) {
            lengthToFitInRow = 9;
        } else {
            lengthToFitInRow = rowLength;
        }

        List<List<String>> finalRows = new ArrayList<List<String>>();
        List<String> currentRow = new ArrayList<String>();
        String currentWord = "";
        for (String word : words) {
            // A word wider than the row goes alone into an empty row, and the next word then
            // overflows and starts a new row.
            if (currentRow.isEmpty() && word.length() > lengthToFitInRow) {
                currentRow.add(word);
                currentWord = word;
            } else if ((currentWord + word).length() <= lengthToFitInRow) {
                currentRow.add(word);
                currentWord += word;
            } else {
                finalRows.add(currentRow);
                currentRow = new ArrayList<String>();
                currentRow.add(word);
                currentWord = word;
            }
        }
        // The row still open after the loop was never added inside it, so it is appended here.
        // With no words, the result is a single empty row.
        if (!isRowInList(finalRows, currentRow)) {
            finalRows.add(currentRow);
        }

        return finalRows;
    }

    public int getLetterCount() {
        int letterCount = 0;
        for (String word : words) {
            letterCount += word.length();
        }
        return letterCount;
    }

    public boolean isLong() {
        int rowLength = 0;
        for (String word : getLongestRow()) {
            rowLength += word.length();
        }

        // True when the longest row has more than 9 letters, which needs either a rowLength above
        // 9 or a word longer than the row.
        return rowLength > 9;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRepoName(String repoName) {
        this.repoName = repoName;
    }

    public List<String> getShuffledLetters() {
        // When lettersPerPuzzle is no more than the letter count, no filler is added.
        List<String> letters = getLetters();
        letters.addAll(generateFillerLetters(letters));
        Collections.shuffle(letters);
        return letters;
    }

    public void setRowLength(int rowLength) {
        this.rowLength = rowLength;
    }

    private List<String> generateFillerLetters(List<String> letters) {
        // For 12 tiles and "big cat" (6 letters), this draws 6 fillers, none of them b, i, g, c, a
        // or t. Fillers may repeat each other.
        int fillerLetterCount = lettersPerPuzzle - getLetterCount();
        List<String> fillerLetters = new ArrayList<String>();
        // This loop does not end if every filler letter occurs in the answer while more filler is
        // still needed.
        while (fillerLetters.size() < fillerLetterCount) {
            int index = Math.abs(random.nextInt(this.fillerLetters.length));
            String fillerLetter = this.fillerLetters[index];
            if (!letters.contains(fillerLetter)) {
                fillerLetters.add(fillerLetter);
            }
        }
        return fillerLetters;
    }

    public void setWords(String[] words) {
        this.words = words;
    }

    /**
     * Compares rows by identity, not by contents.
     */
    private boolean isRowInList(List<List<String>> rows, List<String> row) {
        for (List<String> r : rows) {
            if (r == row) {
                return true;
            }
        }
        return false;
    }

    public void setHints(PuzzleHints hints) {
        this.hints = hints;
    }

    public void setShortRound(boolean shortRound) {
        this.shortRound = shortRound;
    }

}
