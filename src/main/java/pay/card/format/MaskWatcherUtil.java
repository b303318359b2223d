/*
 * Builds TextWatchers that lay typed characters into a pattern where '#' takes an input character
 * and any other pattern character is a literal; input is first stripped of dots, dashes, slashes,
 * parentheses and spaces.
 */
package pay.card.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class MaskWatcherUtil {
    public static TextWatcher createMaskWatcher(final String mask, final EditText editText) {
        return new TextWatcher() {
            // Holds the stripped text last written by the watcher; new input is compared with it
            // to tell typing from deleting.
            public String lastValue = "";
            public boolean ignoreNext;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String rawValue = MaskWatcherUtil.normalize(s.toString());
                // setText below re-enters this method, and the flag makes that pass only record
                // the new value.
                if (ignoreNext) {
                    lastValue = rawValue;
                    ignoreNext = false;
                    return;
                }
                String maskedValue = "";
                char[] chars = mask.toCharArray();
                int i = 0;
                for (char c : chars) {
                    // Literals are inserted only while the input grows; on deletion every pattern
                    // position takes the next input character, so the result carries no literals.
                    if (c != '#' && rawValue.length() > lastValue.length()) {
                        maskedValue += c;
                        continue;
                    }
                    // Running past the end of the input ends the result: with pattern "###.###"
                    // and input "123", typing yields "123.".
                    try {
                        maskedValue += rawValue.charAt(i);
                    } catch (Exception e) {
                        break;
                    }
                    i++;
                }
                ignoreNext = true;
                editText.setText(maskedValue);
                editText.setSelection(maskedValue.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    public static String normalize(String rawValue) {
        return stripFormatting(rawValue);
    }

    public static String stripFormatting(String str) {
        return str.replaceAll("[.]", "")
                .replaceAll("[-]","")
                .replaceAll("[/]", "")
                .replaceAll("[(]", "")
                .replaceAll("[)]", "")
                .replaceAll("[ ]", "");
    }
}
