package app.service;

import android.content.Context;

import app.service.data.ResultInfo;

/**
 * Starts a flow from a context using the given launch parameters.
 */
public interface Launcher {

    /**
     * 启动
     *
     * @param context 上下文
     * @param resultInfo 启动参数
     */
    void launch(Context context, ResultInfo resultInfo);
}
