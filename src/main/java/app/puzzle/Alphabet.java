package app.puzzle;

import android.content.Context;

import java.util.Locale;

/**
 * The letters of each language the app offers, and the player's language.
 */
public class Alphabet {

    private static final String LATIN = "abcdefghijklmnopqrstuvwxyz";

    /**
     * The filler alphabet of a language, as a new array the caller may change. An unknown code
     * gets the plain latin letters.
     */
    public static String[] lettersOf(String language) {
        String letters;
        switch (language) {
            case "fr": letters = LATIN + "é"; break;
            case "es": letters = LATIN + "ñ"; break;
            case "de": letters = LATIN + "äöü"; break;
            case "dk":
            case "no": letters = LATIN + "æøå"; break;
            case "pt": letters = LATIN + "ãç"; break;
            case "se": letters = LATIN + "åäö"; break;
            case "pl": letters = "abcdefghijklmnoprstuwyząćęłńóśźż"; break;
            case "ru": letters = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя"; break;
            default: letters = LATIN;
        }
        return letters.split("(?!^)");
    }

    /**
     * The language of the device, as BaseMenuActivity last set the default locale.
     */
    public static String languageCode(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The language the player chose in the menu, "en" before any choice.
     */
    public static String language(Context context) {
        return context.getSharedPreferences("gamePref", Context.MODE_PRIVATE).getString("lang", "en");
    }

    /**
     * The form in which a letter is shown on its button: upper case in the player's language.
     */
    public static String pictureName(String letter, Context context) {
        return letter.toUpperCase(new Locale(language(context)));
    }
}
