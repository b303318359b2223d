/*
 * Carries the face-login request on top of whatever SignInBaseParam adds. It holds the number
 * plain or encrypted, the session of the face check, the face data itself and an optional code
 * with its type. Each setter returns this so calls chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * The parameters of the passport request of the same name: the number and the session of its face check.
 */
public class SignInByFaceParam extends SignInBaseParam {

    public String cell;
    @SerializedName("cell_encrypted")
    public String cellEncrypted;
    @SerializedName("session_id")
    public String sessionId;
    /**
     * Typed Object, so a caller may hand in a map, a JSON tree or a bean, and Gson writes it by
     * its runtime type.
     */
    @SerializedName("face_data")
    public Object faceData;
    /**
     * 0 when no code was set, the default for an int.
     */
    @SerializedName("code_type")
    public int codeType;
    public String code;

    /**
     * Scene -1 when none is given.
     */
    public SignInByFaceParam(Context context) {
        this(context, -1);
    }

    public SignInByFaceParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByFaceParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByFaceParam setCellEncrypted(String cellEncrypted) {
        this.cellEncrypted = cellEncrypted;
        return this;
    }

    public SignInByFaceParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SignInByFaceParam setFaceData(Object faceData) {
        this.faceData = faceData;
        return this;
    }

    public SignInByFaceParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public SignInByFaceParam setCode(String code) {
        this.code = code;
        return this;
    }
}
