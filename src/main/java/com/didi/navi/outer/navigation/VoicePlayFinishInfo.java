package com.didi.navi.outer.navigation;

/**
 * The app's report that a voice prompt finished (state 0) or failed: the prompt's id and its state.
 */
public class VoicePlayFinishInfo {
    public String id;
    public int state;

    public VoicePlayFinishInfo(String id, int state) {
        this.id = id;
        this.state = state;
    }
}
