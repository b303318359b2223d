package com.didi.security.wireless;

/** Hands the security components the current user's id (set on DAQUtils by the host app). */
public interface ISecurityDispatcher {
    String getUid();
}
