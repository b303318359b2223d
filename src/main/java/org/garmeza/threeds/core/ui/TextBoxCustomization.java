package org.garmeza.threeds.core.ui;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * TextBox customization for 3DSService.
 *
 */
public class TextBoxCustomization extends Customization {

   /**
    * The border width should not be negative
    */
   public int borderWidth = 0;

   /**
    * The corner radius should not be negative
    */
   public int cornerRadius = 0;

   /**
    * The border color as a hex color code
    */
   public String borderColor;

    /**
     * Gets the text box border color
     *
     * @return the border color
     */
    public String getBorderColor() {
        return borderColor;
    }

    /**
     * Gets the border width
     *
     * @return the text box border width
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Gets the text box corner radius
     *
     * @return the text box corner radius
     */
    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Sets the border color
     *
     * @param hexColorCode the hex color code, should not be null
     */
    public void setBorderColor(final String hexColorCode) {
        // Null is rejected. Any non-null string, empty included, is kept as given.
        validateHexColorCode(hexColorCode, "borderColor");
        this.borderColor = hexColorCode;
    }

    /**
     * Sets the border width to the given value
     *
     * @param borderWidth the width
     */
    public void setBorderWidth(final int borderWidth) {
        // Zero is allowed and equals the field's initial value, so a width of 0 looks the same as
        // one never set.
        if (borderWidth < 0) {
            throw new InvalidInputException("'borderWidth' can not be negative!", null);
        }
        this.borderWidth = borderWidth;
    }

    /**
     * Sets the corner radius
     *
     * @param cornerRadius the radius
     */
    public void setCornerRadius(final int cornerRadius) {
        // This cornerRadius is separate from the one on ButtonCustomization. Both reject only
        // negatives.
        if (cornerRadius < 0) {
            throw new InvalidInputException("'cornerRadius' can not be negative!", null);
        }
        this.cornerRadius = cornerRadius;
    }

}
