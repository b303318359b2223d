package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/** Stand-in for the Xiaomi push SDK's command result (e.g. "register" with the regId as its argument). */
public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final List<String> commandArguments;
    private final long resultCode;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        this.command = command;
        this.commandArguments = commandArguments;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return command + commandArguments + " -> " + resultCode;
    }
}
