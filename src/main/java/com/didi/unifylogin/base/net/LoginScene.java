package com.didi.unifylogin.base.net;

/**
 * The scene a passport request is made in; its number is sent as the request's "scene".
 */
public enum LoginScene {
    SCENE_UNDEFINED(-1),
    SCENE_LOGIN(1),
    SCENE_CODE_LOGIN(2),
    SCENE_PWD_LOGIN(3),
    SCENE_FORGETPWD(4),
    SCENE_RESET_PWD(5),
    SCENE_SET_PHONE(6),
    SCENE_RETRIEVE(7),
    SCENE_RESET_EMAIL(8),
    SCENE_LOGINOUT(9),
    SCENE_THIRD_LOGIN(10),
    SCENE_THIRD_ONE_BIND_LOGIN(11),
    SCENE_FACE_LOGIN(12),
    SCENE_CERTIFICATION_LOGIN(13);

    private final int sceneNum;

    LoginScene(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    public int getValue() {
        return sceneNum;
    }
}
