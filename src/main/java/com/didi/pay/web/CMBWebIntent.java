package com.didi.pay.web;

/**
 * Opens a bank's (CMB) pay page.
 */
public class CMBWebIntent extends WebActivityIntent {

    public CMBWebIntent() {
        super("CMB");
    }
}
