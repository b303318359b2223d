package org.garmeza.threeds.core.ui;

import android.text.TextUtils;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * Label customization for 3DSService
 */
public class LabelCustomization extends Customization {

    /**
     * the heading text color
     */
    public String headingTextColor;

    /**
     * the heading font name
     */
    public String headingTextFontName;

    /**
     * the heading font size should not be negative
     */
    public int headingTextFontSize;

	/**
     * Gets the heading text color
     *
     * @return the heading text color
     */
    public String getHeadingTextColor() {
        return headingTextColor;
    }

    /**
     * Gets the heading font name
     *
     * @return the heading font name
     */
    public String getHeadingTextFontName() {
        return headingTextFontName;
    }

    /**
     * Gets the font size of the heading text
     *
     * @return the heading font size
     */
    public int getHeadingTextFontSize() {
        return headingTextFontSize;
    }

    /**
     * Sets the heading text color
     *
     * @param hexColorCode the hex color code, should not be null
     */
    public void setHeadingTextColor(final String hexColorCode) {
        // Same null-only check as the inherited text color. The parameter name makes the error
        // point at the heading field.
        validateHexColorCode(hexColorCode, "headingTextColor");
        this.headingTextColor = hexColorCode;
    }

    /**
     * Sets the heading font name to the given value
     *
     * @param fontName name of the desired font
     */
    public void setHeadingTextFontName(final String fontName) {
        // Rejects null and "" but not whitespace-only names. The inherited body font name is
        // validated separately and is independent of this one.
        if (TextUtils.isEmpty(fontName)) {
            throw new InvalidInputException("'headingTextFontName' can not be null or empty!", null);
        }
        this.headingTextFontName = fontName;
    }

    /**
     * Sets the font size of the heading text to the given value
     *
     * @param fontSize the font size
     */
    public void setHeadingTextFontSize(final int fontSize) {
        // Zero passes. Until this setter runs, the field holds Java's default of 0.
        if (fontSize < 0) {
            throw new InvalidInputException("'headingTextFontSize' can not be negative!", null);
        }
        this.headingTextFontSize = fontSize;
    }
}
