/*
 * Wraps a privacy reply as an error number and message plus a PrivacyDataBean payload; nothing
 * here checks errno, so callers must read it themselves before trusting data.
 */
package com.didi.oil.model;

public class PrivacyResponseBean {

    public PrivacyDataBean data;
    public String errmsg;
    public int errno;

    public PrivacyDataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(PrivacyDataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }
}
