/*
 * Checked exception that carries an integer error code, with or without a message.
 */
package com.didi.security.wireless;

public class DAQException extends Exception {

    public static final long serialVersionUID = 3466003883368143973L;

    public int ecode;

    /**
     * Public static code values, not constants, so any caller can reassign them.
     */
    public static int errorCodeDefault = 0;
    public static int errorCode101 = 101;
    public static int errorCode195 = 195;
    public static int errorCode196 = 196;
    public static int errorCode197 = 197;
    public static int errorCode198 = 198;

    public DAQException(int ecode) {
        this.ecode = ecode;
    }

    public int getEcode() {
        return ecode;
    }

    public DAQException(int ecode, String msg) {
        super(msg);
        this.ecode = ecode;
    }
}
