/*
 * Spaces out a phone or card number in an EditText as the user types and caps its length.
 * setGroupSizes turns group sizes into end positions that count the separators. beforeTextChanged
 * records the old length. onTextChanged compares the new length with it and, when the new length
 * lands exactly on a group end, either appends a separator (growing) or removes one more character
 * (shrinking). Its rewrites go through the EditText, so they notify this watcher again.
 */
package com.didi.sdk.payment.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

@Deprecated
public class NumberWatcher implements TextWatcher {

    public static int maxLength = 11;
    public int[] groupSizes = new int[]{3, 4, 4};
    /**
     * End position of each group in the spaced text. setGroupSizes fills it together with
     * totalLength, and the constructor always calls setGroupSizes.
     */
    public int[] groupEnds;
    public int[] defaultGroupSizes = new int[]{4, 4, 4, 4, 3};
    public EditText editText;
    public int totalLength;
    public int previousLength;
    public NumberType type;

    public NumberWatcher(@NonNull NumberType type, EditText editText) {
        this.type = type;
        this.editText = editText;
        initDefaultGroups();
    }

    private void initDefaultGroups() {
        if (type == NumberType.PHONE) {
            setGroupSizes(new int[]{3, 4, 4});
        } else if (type == NumberType.CARD_NUMBER) {
            setGroupSizes(new int[]{4, 4, 4, 4, 4, 3});
        }
    }

    /**
     * 计算每个分组结束的位置（包含分组之间的空格）
     */
    private void setGroupSizes(int[] groupSizes) {
        // Each separator adds one to every later end. {3,4,4} gives ends 3, 8 and 13, so
        // totalLength is 13. The card sizes give 4, 9, 14, 19, 24 and 28. The array must be
        // non-empty.
        this.groupSizes = groupSizes;
        groupEnds = new int[groupSizes.length];
        int end = 0;
        int separatorLength = 0;
        for (int i = 0; i < this.groupSizes.length; i++) {
            end += this.groupSizes[i];
            this.groupEnds[i] = end + separatorLength;
            if (i < this.groupSizes.length - 1) {
                separatorLength++;
            }
        }
        totalLength = this.groupEnds[this.groupEnds.length - 1];
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentLength = s.length();
        if (currentLength > totalLength) {
            // Removes the last character, wherever the new one was typed, so the text never
            // exceeds totalLength.
            editText.getText().delete(currentLength - 1, currentLength);
            return;
        }
        for (int i = 0; i < groupSizes.length; i++) {
            if (currentLength == groupEnds[i]) {
                if (currentLength > previousLength) {
                    // No separator follows the final end (13 or 28), so nothing is appended there.
                    if (currentLength < totalLength) {
                        String string = editText.getText().toString();
                        string.replaceAll(" ", "");
                        StringBuilder spacedText = new StringBuilder(string);
                        // The lengths tested are positions in the text as shown, spaces included.
                        // For PHONE, '138' (length 3) becomes '138 ', and '138 1234' (length 8)
                        // becomes '138 1234 '.
                        if (type == NumberType.PHONE) {
                            if (string.length() >= 3 && string.length() < 8) {
                                spacedText.insert(3, " ");
                            }
                            if (string.length() >= 8) {
                                spacedText.insert(8, " ");
                            }
                        } else if (type == NumberType.CARD_NUMBER) {
                            if (string.length() >= 4 && string.length() < 9) {
                                spacedText.insert(4, " ");
                            }
                            if (string.length() >= 9 && string.length() < 14) {
                                spacedText.insert(9, " ");
                            }
                            if (string.length() >= 14 && string.length() < 19) {
                                spacedText.insert(14, " ");
                            }
                            if (string.length() >= 19 && string.length() < 23) {
                                spacedText.insert(19, " ");
                            }
                            if (string.length() >= 24) {
                                spacedText.insert(24, " ");
                            }
                        }
                        // setText replaces the whole text and notifies this watcher again, then
                        // the caret is moved to the end.
                        editText.setText(spacedText.toString());
                        editText.setSelection(spacedText.toString().length());
                    }
                } else if (previousLength <= totalLength && count != (type == NumberType.PHONE ? 13 : 28)) {
                    editText.getText().delete(currentLength - 1, currentLength);
                }
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public enum NumberType {
        PHONE, CARD_NUMBER;
    }
}
