package com.didi.thirdpartylogin.base;

/** The NetID-card app is not installed; the page offers its install guide. */
public class UnInstallException extends NetIDCardLoginException {

    public UnInstallException(String message) {
        super(message);
    }
}
