package com.didi.sdk.messagecenter.pull.model;

import java.util.ArrayList;

/** The pull answer (JSON via Gson): errno-style code, 0 for success, and the messages waiting for this user. */
public class PullResponse {
    private int code;
    private ArrayList<PullMessage> messages;

    public int getCode() {
        return code;
    }

    public ArrayList<PullMessage> getMessages() {
        return messages;
    }
}
