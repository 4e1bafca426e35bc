/*
 * Saves and restores a player's round state in a private SharedPreferences file, keyed by nick,
 * game language and round number, as strings of single characters. saveLetters stores the text of
 * the letter buttons and, for each button, whether LetterActions.canRemove allows removing it.
 * saveAnswer and saveAnswerString store the answer slots, with "_" marking an empty slot. The
 * matching load methods read those strings back into lists by position and return null when
 * nothing was saved under the key. Writes use apply, which updates the in-memory values at once
 * and writes to disk in the background.
 */
package app.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import com.bluebird.mobile.tools.font.MagicTextView;
import com.lannolix.wtw.base.acitivity.game.LetterActions;

import java.util.ArrayList;
import java.util.List;

public class LetterStorage {

    private SharedPreferences prefs;
    private LetterActions visibilityChecker;

    public LetterStorage(Context context,LetterActions visibilityChecker){
        prefs = context.getSharedPreferences("savelettersWTW", Context.MODE_PRIVATE);
        this.visibilityChecker=visibilityChecker;
    }

    public void saveAnswer(List<MagicTextView> buttons, String roundNumber, String nick, String gameLanguage){
        // Answer keys add "Answer" before the shared "_Letters_" suffix. For nick "bob", language
        // "en" and round "3", the answer is stored under "bob_en3Answer_Letters_" and the letters
        // under "bob_en3_Letters_".
        String key = nick + "_" + gameLanguage + roundNumber + "Answer";
        String value = "";

        SharedPreferences.Editor edit = prefs.edit();

        for(Button b:buttons){
            // Empty slots become "_", so the saved string keeps one character per slot: buttons
            // "C", "", "T" give "C_T".
            if(b.getText().equals("")){
                value += "_";
            }else{
                value += b.getText();
            }
        }

        edit.putString(key + "_Letters_", value);
        edit.apply();
    }

    public void saveLetters(List<MagicTextView> buttons, String roundNumber, String nick, String gameLanguage){
        String key = nick + "_" + gameLanguage + roundNumber;

        String letters= "";
        String visibility= "";

        SharedPreferences.Editor edit = prefs.edit();

        // Letters are appended with no separator. loadLetters splits one character per entry, so
        // its result lines up with the buttons only when each button holds exactly one character.
        for(MagicTextView b:buttons){
            letters+=b.getText();
            if(visibilityChecker.canRemove(b))
                visibility+="1";
            else
                visibility+="0";
        }

        edit.putString(key + "_Letters_", letters);
        edit.putString(key + "_Visibility_", visibility);


        edit.apply();
    }

    public List<Boolean> loadVisibility(String roundNumber,String nick, String gameLanguage){
        String key = nick + "_" + gameLanguage + roundNumber;

        String visString = prefs.getString(key + "_Visibility_", null);
        if (visString == null) {
            return null;
        } else{
            List<Boolean> temporaryList=new ArrayList<Boolean>();
            int i;

            // Any character other than "1" reads as false: "101" gives true, false, true.
            for (i = 0; i < visString.length(); i++) {
                if(visString.substring(i,i+1).equals("1"))
                    temporaryList.add(i, true);
                else
                    temporaryList.add(i, false);
            }
            return temporaryList;
        }
    }

    public List<String> loadAnswer(String roundNumber,String nick, String gameLanguage){
        String key = nick + "_" + gameLanguage +roundNumber + "Answer";

        String string = prefs.getString(key + "_Letters_", null);

        if (string == null) {
            return null;
        } else{
            List<String> list=new ArrayList<String>();
            int i;

            for (i = 0; i < string.length(); i++) {
                // Reverses saveAnswer's empty-slot marker: "C_T" gives "C", "", "T".
                if(string.substring(i,i+1).equals("_")){
                    list.add(i, "");
                } else{
                    list.add(i, string.substring(i,i+1));
                }

            }
            return list;
        }
    }

    public List<String> loadLetters(String roundNumber,String nick, String gameLanguage){
        String key = nick + "_" + gameLanguage + roundNumber;

        String string = prefs.getString(key + "_Letters_", null);

        if (string == null) {
            return null;
        } else{
            List<String> list=new ArrayList<String>();
            int i;

            for (i = 0; i < string.length(); i++) {
                list.add(i, string.substring(i,i+1));
            }
            return list;
        }
    }

    /**
     * Stores the string exactly as given under the answer key, so empty slots must already be
     * written as "_" for loadAnswer to restore them.
     */
    public void saveAnswerString(String string, String roundNumber, String nick, String gameLanguage){
        String key = nick + "_" + gameLanguage +roundNumber + "Answer";

        SharedPreferences.Editor edit = prefs.edit();

        edit.putString(key + "_Letters_", string);
        edit.apply();
    }

}
