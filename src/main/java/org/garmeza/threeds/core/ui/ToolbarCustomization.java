package org.garmeza.threeds.core.ui;

import android.text.TextUtils;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * Challenge Screen Tool Bar customization for 3DSService.
 *
 */
public class ToolbarCustomization extends Customization {

    /**
     * The Button Text should not be empty
     */
    public String buttonText;

    /**
     * The background color as a hex color code
     */
    public String backgroundColor;

    /**
     * The Toolbar Header text should not be empty
     */
    public String headerText;

    /**
     * Gets the toolbar's background color
     *
     * @return the toolbar's background color
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Gets the Button Text in the Toolbar
     *
     * @return the Button Text in the Toolbar
     */
    public String getButtonText() {
        return buttonText;
    }

    /**
     * Gets the toolbar's header text
     *
     * @return the toolbar's header text
     */
    public String getHeaderText() {
        return headerText;
    }

    /**
     * Sets the toolbar's background color
     *
     * @param hexColorCode the hex color code, should not be null
     */
    public void setBackgroundColor(final String hexColorCode) {
        // Only null is rejected here, unlike the text setters below, which also reject "".
        validateHexColorCode(hexColorCode, "backgroundColor");
        this.backgroundColor = hexColorCode;
    }

    /**
     * Sets the Button Text in the Toolbar Customisation
     *
     * @param buttonText the text/label
     */
    public void setButtonText(final String buttonText) {
        // TextUtils.isEmpty covers null and length 0; a string of spaces is still accepted.
        if (TextUtils.isEmpty(buttonText)) {
            throw new InvalidInputException("'buttonText' can not be null or empty!", null);
        }
        this.buttonText = buttonText;
    }

    /**
     * Sets the header text
     *
     * @param headerText the header text
     */
    public void setHeaderText(final String headerText) {
        // Same rule as buttonText. Both fields stay null until set, so callers of the getters must
        // handle null.
        if (TextUtils.isEmpty(headerText)) {
            throw new InvalidInputException("'headerText' can not be null or empty!", null);
        }
        this.headerText = headerText;
    }

}
