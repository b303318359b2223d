/*
 * Enumerates four scenes that can trigger a one-key request, each with a fixed integer code from 1
 * to 4.
 */
package com.didi.thirdpartylogin.base.onekey;

public enum RequestOneKeyScene {
    SCENE_ONE_KEY_LOGOUT(1),
    SCENE_ONE_KEY_INIT(2),
    SCENE_ONE_KEY_NET_CHANGE(3),
    SCENE_ONE_KEY_ENTER_PAGE(4);

    public int stateNum;

    RequestOneKeyScene(int stateNum) {
        this.stateNum = stateNum;
    }

    public int getStateNum() {
        return stateNum;
    }
}
