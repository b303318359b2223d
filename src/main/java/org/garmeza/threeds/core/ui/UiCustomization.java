package org.garmeza.threeds.core.ui;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.garmeza.threeds.core.exceptions.InvalidInputException;

/**
 * A class that stores various UI customization options
 */
public  class UiCustomization implements Serializable{

    /**
     * Keyed by enum, so each ButtonType holds at most one customization. Starts empty so lookups
     * and puts work before any button is set.
     */
    public Map<ButtonType, ButtonCustomization> buttonCustomizations = new HashMap<>();
    public LabelCustomization labelCustomization;
    public TextBoxCustomization textBoxCustomization;
    /**
     * Boxed so an unset theme reads as null; setTheme refuses to store null.
     */
    public Integer theme;
    public String templateId;
    public ToolbarCustomization toolbarCustomization;

    /**
     * Gets button customization of the given type
     *
     * @param buttonType the button type
     * @return the corresponding button customization
     */
    public ButtonCustomization getButtonCustomization(final ButtonType buttonType) {
        // HashMap accepts a null key and would just return null, so the check turns a null type
        // into an InvalidInputException.
        if (buttonType == null) {
            throw new InvalidInputException("'buttonType' can not be null!", null);
        }
        // Returns null when no customization was stored for this type.
        return buttonCustomizations.get(buttonType);
    }

    /**
     * Gets  button customizations of various types
     *
     * @param buttonType represents the button type
     * @return the ButtonCustomization
     */
    public ButtonCustomization getButtonCustomization(final String buttonType) {
        // Matching is case-insensitive against the enum constant names, so "abc" and "ABC" resolve
        // alike. Null or "" matches no constant and ends in the unsupported-type exception, not a
        // null-specific message.
        for (final ButtonType type : ButtonType.values()) {
            if (type.name().equalsIgnoreCase(buttonType)) {
                return getButtonCustomization(type);
            }
        }

        throw new InvalidInputException("Such button type is not supported", null);
    }


    /**
     * Gets the label customization
     *
     * @return the label customization
     */
    public LabelCustomization getLabelCustomization() {
        return labelCustomization;
    }


    /**
     * Gets the text box customization
     *
     * @return the text box customization
     */
    public TextBoxCustomization getTextBoxCustomization() {
        return textBoxCustomization;
    }


    /**
     * Gets the challenge screen theme
     *
     * @return the theme
     */
    public Integer getTheme() {
        return theme;
    }

    /**
     * Gets the toolbar customization
     *
     * @return the toolbar customization
     */
    public ToolbarCustomization getToolbarCustomization() {
        return toolbarCustomization;
    }


    /**
     * Sets the supplied button customization to the corresponding button type
     *
     * @param buttonCustomization should not be null
     * @param buttonType          should not be null
     */
    public void setButtonCustomization(final ButtonCustomization buttonCustomization,
                                       final ButtonType buttonType) {
        if (buttonCustomization == null) {
            throw new InvalidInputException("'buttonCustomization' can not be null!", null);
        }
        if (buttonType == null) {
            throw new InvalidInputException("'buttonType' can not be null!", null);
        }

        // A second call for the same type replaces the earlier entry. The object is stored by
        // reference, so later changes to it show through here.
        buttonCustomizations.put(buttonType, buttonCustomization);
    }

    /**
     * Sets  button customization to the corresponding button type
     *
     * @param buttonCustomization should not be null
     * @param buttonType          should not be null
     */
    public void setButtonCustomization(final ButtonCustomization buttonCustomization,
                                 final String buttonType) {


        // Checked before the loop so null or "" gets its own message instead of the
        // unsupported-type one.
        if(TextUtils.isEmpty(buttonType)){
            throw new InvalidInputException("'buttonType' can not be null or empty!", null);
        }

        for (final ButtonType type : ButtonType.values()) {
            if (type.name().equalsIgnoreCase(buttonType)) {
                // The null check on buttonCustomization runs inside this call, so an unknown type
                // is reported before a null customization.
                setButtonCustomization(buttonCustomization,type);
                return;
            }
        }

        throw new InvalidInputException("Such button type is not supported", null);
    }

    /**
     * Sets the supplied label customization to the UI
     *
     * @param labelCustomization should not be null
     */
    public void setLabelCustomization(final LabelCustomization labelCustomization) {
        if (labelCustomization == null) {
            throw new InvalidInputException("'labelCustomization' can not be null!", null);
        }

        // The given object is stored by reference, not copied, so later edits to it change what
        // this holds.
        this.labelCustomization = labelCustomization;
    }


    /**
     * Sets the supplied text box customization to the UI
     *
     * @param textBoxCustomization should not be null
     */
    public void setTextBoxCustomization(final TextBoxCustomization textBoxCustomization) {
        if (textBoxCustomization == null) {
            throw new InvalidInputException("'textBoxCustomization' can not be null!", null);
        }
        this.textBoxCustomization = textBoxCustomization;
    }

    /**
     * Sets the supplied theme id
     *
     * @param themeId the theme id
     */
    public void setTheme(final Integer themeId) {
        if (themeId == null) {
            throw new InvalidInputException("'themeId' can not be null!", null);
        }
        this.theme = themeId;
    }

    /**
     * Sets the supplied toolbar customization to the UI
     *
     * @param toolbarCustomization should not be null
     */
    public void setToolbarCustomization(final ToolbarCustomization toolbarCustomization) {
        if (toolbarCustomization == null) {
            throw new InvalidInputException("'toolbarCustomization' can not be null!", null);
        }
        this.toolbarCustomization = toolbarCustomization;
    }
}
