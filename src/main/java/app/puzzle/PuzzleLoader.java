/*
 * Builds the puzzles for one repository and language from the asset
 * "<repoName>_<language>.properties", in file order. It keeps only entries whose words fit the
 * device's row width, the round's letter limit and three rows, and numbers the kept puzzles from
 * 1. With loadExtras, it reads hints from a matching extras file and gives each puzzle three wrong
 * choices drawn from the other entries. Lists are cached in a static map, and getPuzzles or
 * getPuzzle loads on first use. Letter limits, letter case and row width come from string
 * resources read in the constructor.
 */
package app.puzzle;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import app.common.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PuzzleLoader {

    /**
     * Shared by every loader in the process and keyed by repoName followed by language. An empty
     * list from a failed read is cached too.
     */
    private static Map<String, List<Puzzle>> cache = new HashMap<String, List<Puzzle>>();

    private Context context;
    private String language;
    private String repoName;
    /**
     * Static, so each loadRowSize call changes the row width that every loader uses, including in
     * its later validity checks.
     */
    private static int lettersPerRow = 9;
    /**
     * Defaults to 12 letters and is replaced by the letters_in_round resource when that is set.
     */
    private int lettersPerRound = 12;
    private boolean upperCase = false;

    private Random random = new Random();

    private boolean loadExtras = false;

    /**
     * Counts letters only; the spaces between words are not included.
     */
    private int totalLength(String[] words) {
        int totalLength = 0;
        for (String word : words) {
            totalLength += word.length();
        }
        return totalLength;
    }

    public PuzzleLoader(Context context, String language, String repoName) {
        this(context, language, repoName, false);
    }

    /**
     * Round numbers count only accepted entries, so skipped entries leave no gaps. An IOException
     * from either properties file is logged, and the puzzles built so far are returned; they carry
     * no hints when the extras file failed.
     */
    private List<Puzzle> loadPuzzles() {
        OrderedProperties props = new OrderedProperties();
        AssetManager assetManager = context.getAssets();
        List<Puzzle> puzzles = new ArrayList<Puzzle>();
        int roundNumber = 1;
        // Pool of accepted entries, in their stored case, from which fillHints draws wrong
        // choices.
        List<String> uncut = new ArrayList<String>();
        try (InputStream in = assetManager.open(repoName + "_" + language + ".properties")) {
            props.load(in);
            for (Object keyObject : props.getOrderedKeys()) {
                String key = (String) keyObject;
                String entry = (String) props.get(keyObject);

                String[] words;

                // The case is fixed before splitting, so the words and the filler alphabet below
                // share one case.
                entry = upperCase ? entry.toUpperCase() : entry.toLowerCase();
                words = entry.split(" ");
                if (!isValidPuzzle(words)) {
                    continue;
                }

                String[] fillerLetters = Alphabet.lettersOf(language);
                if (upperCase) for (int i = 0; i < fillerLetters.length; i++) {
                    fillerLetters[i] = fillerLetters[i].toUpperCase();
                }
                else
                    for (int i = 0; i < fillerLetters.length; i++) {
                        fillerLetters[i] = fillerLetters[i].toLowerCase();
                    }

                // A short round changes only the tile count passed to the Puzzle.
                boolean isShortRound = isShortRound(words);
                int lettersPerPuzzle = lettersForRound(words, isShortRound);
                Puzzle p = new Puzzle(fillerLetters, language, lettersPerPuzzle, context);
                p.setNumber(roundNumber);
                p.setWords(words);
                p.setKey(key);
                p.setRepoName(repoName);
                p.setShortRound(isShortRound);
                p.setRowLength(this.lettersPerRow);

                uncut.add(entry);

                puzzles.add(p);
                roundNumber++;
            }

            // Hints are attached only after every entry is read, because fillHints draws from the
            // whole pool. A puzzle with no extras entry gets null hints, fillHints then fails on
            // it, and the error is logged and rethrown to the caller of getPuzzles.
            if (loadExtras) {
                Map<String, PuzzleHints> extras = loadPuzzleExtras();
                for (Puzzle p : puzzles) {
                    try {
                        p.setHints(extras.get(p.getKey()));
                        fillHints(p, uncut);
                    } catch (RuntimeException e) {
                        Log.e("WTW", "Error while loading extra data for puzzle: "
                                + p.getKey() + ", lang: " + p.getLanguage() + ", repoName: " + repoName, e);
                        throw e;
                    }
                }
            }

        } catch (IOException e) {
            Log.e("WTW", e.getMessage(), e);
        }

        return puzzles;
    }

    private boolean isShortRound(String[] words) {
        // A round is short when its total letters are at most short_round_limit: with a limit of
        // 6, "big cat" (6 letters) is short. An empty or missing limit means the round is never
        // short.
        int currentLength = totalLength(words);
        String shortRoundLimit = ResourceUtils.getStringResource("short_round_limit", context);
        if (!TextUtils.isEmpty(shortRoundLimit)) {
            return currentLength <= Integer.parseInt(shortRoundLimit);
        } else {
            return false;
        }
    }

    private boolean fitsRound(String[] words) {
        int currentLength = totalLength(words);
        return currentLength <= lettersPerRound;
    }

    public List<Puzzle> getPuzzles() {
        // Later loaders for the same repository and language get this same list object.
        List<Puzzle> puzzles = cache.get(repoName + language);
        if (puzzles == null) {
            puzzles = loadPuzzles();
            cache.put(repoName + language, puzzles);
        } else {
            // A list cached without extras is reloaded when this loader needs hints. The check
            // looks only at the first puzzle, and an empty list is kept as it is.
            if (loadExtras && !puzzles.isEmpty() && puzzles.get(0).getHints() == null) {
                puzzles = loadPuzzles();
                cache.put(repoName + language, puzzles);
            }
        }
        return puzzles;
    }

    public PuzzleLoader(Context context, String language, String repoName, boolean loadExtras) {
        // Stores the application context, which lives as long as the process rather than a single
        // screen.
        this.context = context.getApplicationContext();
        this.language = language;
        this.repoName = repoName;
        this.loadExtras = loadExtras;

        String lettersInRoundSize = ResourceUtils.getStringResource("letters_in_round", context);
        // A non-numeric letters_in_round makes parseInt throw here.
        if (!TextUtils.isEmpty(lettersInRoundSize)) {
            lettersPerRound = Integer.parseInt(lettersInRoundSize);
        }

        String toUpperCase = ResourceUtils.getStringResource("to_upper_case", context);
        // Boolean.valueOf is true only for "true" in any letter case; any other value keeps
        // lowercase.
        if (toUpperCase != null && Boolean.valueOf(toUpperCase)) {
            upperCase = true;
        }

        loadRowSize();
    }

    public void loadRowSize() {
        // Find the size of the letter row on different devices
        boolean smallScreen = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;

        // A missing resource falls back to 9 letters per row.
        if (smallScreen) {
            String lettersRow = ResourceUtils.getStringResource("letters_in_row_small", context);
            if (lettersRow == null) {
                lettersPerRow = 9;
            } else {
                lettersPerRow = Integer.parseInt(lettersRow);
            }
        } else {
            String lettersRow = ResourceUtils.getStringResource("letters_in_row_normal", context);
            if (lettersRow == null) {
                lettersPerRow = 9;
            } else {
                lettersPerRow = Integer.parseInt(lettersRow);
            }
        }
    }

    private Map<String, PuzzleHints> loadPuzzleExtras() throws IOException {
        Map<String, PuzzleHints> map = new HashMap<String, PuzzleHints>();

        OrderedProperties props = new OrderedProperties();
        AssetManager assetManager = context.getAssets();

        // Prefers the extras file for the device's language code, and falls back to the English
        // one when no asset of that name is listed at the asset root.
        String filename = repoName + "_extra_" + Alphabet.languageCode(context) + ".properties";
        List<String> filenames = Arrays.asList(assetManager.list(""));
        if (!filenames.contains(filename)) {
            filename = repoName + "_extra_en.properties";
        }
        try (InputStream in = assetManager.open(filename)) {
            props.load(in);
        }


        for (Object keyObject : props.getOrderedKeys()) {
            try {
                String keyWithHintTag = (String) keyObject;
                // Keys look like "<puzzleKey>.<tag>" and are split at the first dot: "r1.hint1"
                // gives key "r1" and tag "hint1". A key without a dot makes substring throw, and
                // the error is logged and rethrown unchecked.
                String hintTag = keyWithHintTag.substring(keyWithHintTag.indexOf(".") + 1);
                String puzzleKey = keyWithHintTag.substring(0, keyWithHintTag.indexOf("."));
                // Tags for one puzzle accumulate on a single PuzzleHints. An unknown tag still
                // creates the entry but sets nothing on it.
                PuzzleHints puzzleHints = map.get(puzzleKey);
                if (puzzleHints == null) {
                    puzzleHints = new PuzzleHints();
                }
                String hintValue = (String) props.get(keyObject);

                if (TextUtils.equals(hintTag, "hint1")) {
                    puzzleHints.setHint1(hintValue);
                } else if (TextUtils.equals(hintTag, "hint2")) {
                    puzzleHints.setHint2(hintValue);
                } else if (TextUtils.equals(hintTag, "b")) {
                    puzzleHints.setChoiceB(hintValue);
                } else if (TextUtils.equals(hintTag, "c")) {
                    puzzleHints.setChoiceC(hintValue);
                } else if (TextUtils.equals(hintTag, "d")) {
                    puzzleHints.setChoiceD(hintValue);
                } else if (TextUtils.equals(hintTag, "double_coins_question")) {
                    puzzleHints.setDoubleCoinsQuestion(hintValue);
                } else if (TextUtils.equals(hintTag, "double_coins_answer")) {
                    puzzleHints.setDoubleCoinsAnswer(Boolean.parseBoolean(hintValue));
                } else if (TextUtils.equals(hintTag, "double_coins_correct_answer")) {
                    puzzleHints.setDoubleCoinsCorrectAnswer(hintValue);
                }

                map.put(puzzleKey, puzzleHints);
            } catch (Exception e) {
                Log.e("WTW", "Puzzle: " + keyObject, e);
                throw new RuntimeException(e);
            }
        }

        return map;
    }

    public Puzzle getPuzzle(int index) {
        // The index is 1-based: 1 returns the first puzzle, a value above the count returns null,
        // and 0 or below throws.
        List<Puzzle> puzzles = getPuzzles();
        if (index <= puzzles.size()) {
            return puzzles.get(index - 1);
        }
        return null;
    }

    /**
     * Puts the answer and any given choices into a list, tops it up with distinct random entries
     * to four, then removes the answer, leaving three wrong choices. This needs at least four
     * distinct entries among the answer, the given choices and the pool, otherwise the loop never
     * ends.
     */
    private void fillHints(Puzzle puzzle, List<String> uncutEntries) {
        List<String> choices = new ArrayList<String>();
        choices.add(puzzle.getText());
        PuzzleHints hints = puzzle.getHints();
        if (hints.getChoiceB() != null) {
            choices.add(hints.getChoiceB());
        }
        if (hints.getChoiceC() != null) {
            choices.add(hints.getChoiceC());
        }
        if (hints.getChoiceD() != null) {
            choices.add(hints.getChoiceD());
        }
        while (choices.size() < 4) {
            // The pool may hold this puzzle's own text, but contains rejects it because the answer
            // is already in the list.
            int index = Math.abs(random.nextInt(uncutEntries.size()));
            String randomEntry = uncutEntries.get(index);
            if (!choices.contains(randomEntry)) {
                choices.add(randomEntry);
            }
        }
        // Removes the answer from the front, so given choices keep their order and random ones
        // follow. With B set to "x" and C and D unset, the list is [answer, x, r1, r2], giving B =
        // x, C = r1 and D = r2.
        choices.remove(puzzle.getText());

        hints.setChoiceB(choices.get(0));
        hints.setChoiceC(choices.get(1));
        hints.setChoiceD(choices.get(2));
    }

    private int lettersForRound(String[] words, boolean isShortRound) {
        // Short rounds take their tile count from letters_in_short_round, which must hold a number
        // or parseInt throws.
        if (isShortRound) {
            String number = ResourceUtils.getStringResource("letters_in_short_round", context);
            return Integer.parseInt(number);
        }
        return lettersPerRound;
    }

    /**
     * Counts rows with the same greedy packing as Puzzle.getRows, by letters only, and returns
     * false once a fourth row is needed. An overlong first word takes the first row, and the next
     * word starts a new row. With a limit of 9, "the quick brown fox jumps" needs three rows: [the
     * quick], [brown fox] and [jumps].
     */
    public static boolean fitsInRows(String[] words, int linelimit) {
        int nrOfRows = 1;
        String currentWord = "";

        for (String word : words) {
            if ((currentWord + word).equals(word) && word.length() > linelimit) {
                currentWord = word;
            } else if ((currentWord + word).length() > linelimit) {
                nrOfRows++;
                currentWord = word;
            } else {
                currentWord += word;
            }
            if (nrOfRows > 3) {
                return false;
            }
        }
        return true;
    }

    private boolean allWordsFit(String[] words) {
        for (String word : words) {
            if (word.length() > lettersPerRow) {
                return false;
            }
        }
        return true;
    }

    private boolean isValidPuzzle(String[] words) {
        boolean wordsFit = allWordsFit(words);
        boolean roundFits = fitsRound(words);
        boolean rowsFit = true;
        // The row check applies only from 4 words on. With at most 3 words, each within the row
        // width, greedy packing never needs more than 3 rows.
        if (words.length >= 4) {
            rowsFit = fitsInRows(words, lettersPerRow);
        }
        return wordsFit && roundFits && rowsFit;
    }
}
