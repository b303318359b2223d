package com.didi.thirdpartylogin.base;

/** The national NetID-card app could not give a login token. */
public class NetIDCardLoginException extends Exception {

    public NetIDCardLoginException(String message) {
        super(message);
    }
}
