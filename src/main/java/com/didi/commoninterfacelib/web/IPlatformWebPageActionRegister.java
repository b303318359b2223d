package com.didi.commoninterfacelib.web;

/** Names the activity (its action) that hosts the web pages of one part. */
public interface IPlatformWebPageActionRegister {

    String getAction();
}
