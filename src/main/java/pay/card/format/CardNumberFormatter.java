/*
 * TextWatcher that keeps an EditText in the form xxx.xxx.xxx-xx. It strips separators, keeps at
 * most eleven characters, reinserts the dots and dash, and moves the cursor past any separators it
 * added. beforeTextChanged records the old text, onTextChanged trims and handles deletions, and
 * afterTextChanged rewrites the field. The selfChange flag lets the nested callbacks caused by
 * that rewrite pass without formatting again.
 */
package pay.card.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberFormatter implements TextWatcher {
    public EditText editText;
    /**
     * Eleven characters plus two dots and a dash give the 14-character cap.
     */
    public static final int maxLength = 14;
    public static final char dotChar = '.';
    public static final char dashChar = '-';
    public static final int firstSplit = 3;
    public static final int secondSplit = 7;
    public static final int thirdSplit = 11;
    public boolean selfChange;
    public String previousText;

    public CardNumberFormatter(EditText editText) {
        this.editText = editText;
    }

    /**
     * Example: "12345678901" becomes "123.45678901", then "123.456.78901", then "123.456.789-01".
     */
    private String format(String s) {
        if (s == null) {
            return "";
        }
        String removeSpace = s.replace(" ", "").replace(String.valueOf(dotChar), "")
                .replace(String.valueOf(dashChar), "");

        if (removeSpace.length() > thirdSplit) {
            removeSpace = removeSpace.substring(0, thirdSplit);
        }

        StringBuilder sb = new StringBuilder(removeSpace);
        insertSeparator(sb, firstSplit, dotChar);
        insertSeparator(sb, secondSplit, dotChar);
        insertSeparator(sb, thirdSplit, dashChar);

        return sb.toString();
    }

    /**
     * When the text ends exactly at the position, the separator is appended, so "123" becomes
     * "123." and the next typed character lands after it.
     */
    private void insertSeparator(StringBuilder sb, int position, char separator) {
        if (sb.length() == position) {
            sb.insert(position, separator);
        }
        if (sb.length() > position && sb.charAt(position) != separator) {
            sb.insert(position, separator);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        previousText = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int n = editText.getText().length();
        if (n > maxLength) {
            editText.getText().delete(maxLength, n);
        } else if (n < previousText.length()) {
            char last = previousText.charAt(previousText.length() - 1);
            if ((last == dotChar || last == dashChar) && n > 0) {
                editText.getText().delete(n - 1, n);
            }
        }
        if (selfChange) {
            selfChange = false;
            return;
        }
        selfChange = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (selfChange) {
            boolean insert = editable.length() >= previousText.length();
            String origin = editable.toString();
            String formatted = format(origin);

            int cursor = editText.getSelectionEnd();
            // Typing "123" formats to "123.", so the cursor at 3 moves by 4 - 3 to 4; on deletions
            // the cursor stays where it was.
            if (insert) {
                cursor += formatted.length() - editText.getText().length();
            }

            cursor = Math.max(0, cursor);
            cursor = Math.min(formatted.length(), cursor);
            editText.setText(formatted);
            editText.setSelection(cursor);
        }
    }
}
