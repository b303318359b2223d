package org.garmeza.threeds.core.ui;

import android.text.TextUtils;

import java.io.Serializable;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * A class that represents the generic customization options.
 */
public class Customization implements Serializable {

    /**
     * the text color as a hex color code
     */
    public String textColor;

    /**
     * the font name
     */
    public String textFontName;

    /**
     * the font size
     */
    public int textFontSize;

	/**
     * Gets the text color
     *
     * @return the text color
     */
    public String getTextColor() {
        return textColor;
    }

    /**
     * Gets the font name
     *
     * @return the font name
     */
    public String getTextFontName() {
        return textFontName;
    }

    /**
     * Gets the font size of the text
     *
     * @return the font size
     */
    public int getTextFontSize() {
        return textFontSize;
    }

    /**
     * Sets the text color
     *
     * @param hexColorCode the hex color code, should not be null
     */
    @SuppressWarnings("WeakerAccess")
    public void setTextColor(final String hexColorCode) {
        validateHexColorCode(hexColorCode, "textColor");
        this.textColor = hexColorCode;
    }

    /**
     * Sets the font name to the given value
     *
     * @param fontName name of the desired font
     */
    @SuppressWarnings("WeakerAccess")
    public void setTextFontName(final String fontName) {
        // TextUtils.isEmpty is true for null or zero length, so a whitespace-only font name still
        // passes.
        if (TextUtils.isEmpty(fontName)) {
            throw new InvalidInputException("'textFontName' can not be null or empty!", null);
        }
        this.textFontName = fontName;
    }

    /**
     * Sets the font size of the text to the given value
     *
     * @param fontSize the size
     */
    @SuppressWarnings("WeakerAccess")
    public void setTextFontSize(final int fontSize) {
        // Zero is accepted as a size and only negative values throw. An unset field also reads 0.
        if (fontSize < 0) {
            throw new InvalidInputException("'textFontSize' can not be negative!", null);
        }
        this.textFontSize = fontSize;
    }

    /**
     * Checks that the given hex color code is not null
     * @param hexColorCode the hex color code to be validated
     * @param parameterName name of the parameter that is to be validated
     */
   public void validateHexColorCode(final String hexColorCode, final String parameterName){
       // Only null is checked here, not the string's format, so "" or any other text passes.
       // Callers pass their own field name so the message names the property that failed.
       if(hexColorCode == null){
           throw new InvalidInputException(String.format("'%s' can not be null!", parameterName), null);
       }
   }

}
