package org.garmeza.threeds.core.ui;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * Button customization for 3DSService.
 *
 */
public class ButtonCustomization extends Customization {

	/**
	 * the background color as a hex color code
	 */
	public String backgroundColor;

	/**
	 * the radius should not be negative
	 */
	public int cornerRadius;

	/**
	 * Gets the button's background color
	 *
	 * @return the button's background color
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Gets the button's corner radius
	 *
	 * @return the button's corner radius
	 */
	public int getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * Sets the background color
	 *
	 * @param hexColorCode the hex color code, should not be null
	 */
	public void setBackgroundColor(final String hexColorCode) {
		// Only null is rejected; an empty or malformed color string is stored as given.
		validateHexColorCode(hexColorCode, "backgroundColor");
		this.backgroundColor = hexColorCode;
	}

	/**
	 * Sets the corner radius to the given value
	 *
	 * @param cornerRadius the radius
	 */
	public void setCornerRadius(final int cornerRadius) {
		// Zero is accepted. The check runs only in this setter, so a direct write to the public
		// field is not validated.
		if (cornerRadius < 0) {
			throw new InvalidInputException("'cornerRadius' can not be negative!", null);
		}
		this.cornerRadius = cornerRadius;
	}

}
