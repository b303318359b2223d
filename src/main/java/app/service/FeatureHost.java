package app.service;

import android.app.Activity;
import android.content.Context;

import app.service.data.PayParams;
import app.service.result.ResultCallback;

/**
 * A feature that is initialised, set up with wallet data, then started. Its result comes back by
 * request code or by callback.
 */
public interface FeatureHost {
    /**
     * 初始化
     * @param context Context上下文对象
     */
    void init(Context context);

    void setup(Context context, PayParams params);

    /**
     * 启动
     * @param activity Activity对象
     */
    void startForResult(Activity activity, int requestCode);

    /**
     * 启动
     * @param activity Activity对象
     * @param callback ResultCallback对象，用于处理结果
     */
    void startWithCallback(Activity activity, ResultCallback callback);
}
