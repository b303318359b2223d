package com.didichuxing.dfbasesdk.utils;

/** Posted when a flow's screens must close at once. */
public class ForceExitEvent {
}
