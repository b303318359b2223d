package com.didichuxing.bigdata.dp.locsdk;

/**
 * Why the location SDK could not give a fix: a number and a message.
 */
public class ErrInfo {
    /** no location provider is switched on */
    public static final int ERROR_LOCATION_SWITCH_OFF = 101;
    /** the app may not read the location */
    public static final int ERROR_NO_PERMISSION = 102;

    public int errNo;
    public String errMessage;
    public long time = System.currentTimeMillis();

    public ErrInfo() {
    }

    public ErrInfo(int errNo, String errMessage) {
        this.errNo = errNo;
        this.errMessage = errMessage;
    }

    /** who gave the error ("didi" for the network-location service) */
    public String source;

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ErrInfo{" + errNo + ", " + errMessage + "}";
    }
}
