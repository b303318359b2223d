/*
 * TextWatcher that groups an EditText's characters in fours separated by spaces and reports the
 * entered number to an optional PrefixListener. beforeTextChanged records the old length and space
 * count, and onTextChanged copies the new text into the shared digits buffer and decides whether
 * to reformat. afterTextChanged then rebuilds the spacing, fixes the cursor and notifies the
 * listener.
 */
package pay.card.format;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import pay.card.common.util.CardNumberUtil;

public class SpaceGroupFormatter implements TextWatcher {
    public EditText editText;
    public int previousLength = 0, currentLength = 0;
    public boolean reformatting;
    public int cursor = 0, spaceCount = 0;
    public StringBuffer digits = new StringBuffer();
    public PrefixListener listener;

    public SpaceGroupFormatter(EditText editText) {
        this.editText = editText;
    }

    public interface PrefixListener {
        void onPrefix(String prefix);

        void reset();
    }

    public void setListener(PrefixListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        previousLength = charSequence.length();
        if (digits.length() > 0) {
            digits.delete(0, digits.length());
        }
        spaceCount = 0;
        for (int j = 0; j < charSequence.length(); j++)
            if (charSequence.charAt(j) == ' ') spaceCount++;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        currentLength = charSequence.length();
        digits.append(charSequence.toString());

        // Reformatting needs a length change and more than three characters; when setText
        // re-enters with the flag already set, the flag is cleared, so the nested pass leaves the
        // text alone.
        if ((currentLength != previousLength) && (currentLength > 3) && !reformatting) {
            reformatting = true;
        } else
            reformatting = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (reformatting) {

            int j = 0;
            while (j < digits.length()) {
                if (digits.charAt(j) == ' ') {
                    digits.deleteCharAt(j);
                    continue;
                }
                j++;
            }

            int newSpaceCount = 0;
            for (j = 0; j < digits.length(); j++) {
                // Indices are checked in the growing buffer, so each inserted space shifts the
                // next group: "12345678" becomes "1234 5678".
                if ((j == 4) || (j == 9) || (j == 14) || (j == 19) || (j == 24)) {
                    digits.insert(j, ' ');
                    newSpaceCount++;
                }
            }

            cursor = editText.getSelectionEnd();

            // Typing the fifth digit turns "12345" into "1234 5", one space more than before, so
            // the cursor moves from 5 to 6.
            if (newSpaceCount > spaceCount) {
                cursor = cursor + (newSpaceCount - spaceCount);
            }
            String reformatted = digits.toString();

            cursor = Math.min(cursor, reformatted.length());
            cursor = Math.max(cursor, 0);
            cursor = Math.min(cursor, 23);

            editText.setText(reformatted);
            Selection.setSelection(editText.getText(), cursor);

            reformatting = false;
            String cardNumber = CardNumberUtil.normalizeNumber(editable.toString());
            // Below six characters the listener is reset; from six on it gets the whole result of
            // normalizeNumber.
            if (cardNumber.length() < 6) {
                if (listener != null)
                    listener.reset();
            } else {
                if (listener != null)
                    listener.onPrefix(cardNumber);
            }
        }
    }
}
