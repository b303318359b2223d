package com.didi.pay.web;

/**
 * Opens the enterprise pay page.
 */
public class EnterpriseWebIntent extends WebActivityIntent {

    public EnterpriseWebIntent() {
        super("ENTERPRISE");
    }
}
