package com.didi.unifylogin.base.model;

/**
 * What the login pages hand on to each other while a login runs: the phone number typed so far and the other
 * inputs of the current flow.
 */
public class FragmentMessenger {

    private String cell;

    public String getCell() {
        return cell;
    }

    public FragmentMessenger setCell(String cell) {
        this.cell = cell;
        return this;
    }

    /** The phone number, as the page delegate reads it. */
    public String getPhone() {
        return cell;
    }
}
