package com.didi.unifylogin.base.net;

/** The passport environment the login talks to: test, pre-release or release hosts (HostConfig). */
public enum LoginEnvironment {
    DEBUG,
    PRE_RELEASE,
    RELEASE
}
