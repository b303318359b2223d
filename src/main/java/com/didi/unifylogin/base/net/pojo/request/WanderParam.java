/*
 * Request that carries only a ticket. The constructor takes no scene and always passes the number
 * of SCENE_UNDEFINED to BaseParam.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;

public class WanderParam extends BaseParam {

    public String ticket;

    public WanderParam(Context context) {
        super(context, LoginScene.SCENE_UNDEFINED.getSceneNum());
    }

    public WanderParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
