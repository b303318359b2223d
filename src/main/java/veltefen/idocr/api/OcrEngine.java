package veltefen.idocr.api;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;

import veltefen.idocr.api.callback.CipherCodec;
import veltefen.idocr.api.callback.ScanCallback2;
import veltefen.idocr.api.callback.StringCallback;
import idcard.idocr.sdk.core.ScanRequest;

/**
 * Obtained from OcrEngineFactory.create; callers work only through this interface.
 */
public interface OcrEngine {

    /**
     * 初始化引擎
     * @param context 上下文
     * @param mode 模式
     */
    void init(Context context, int mode);

    /**
     * 附加新的上下文
     */
    void attachContext(Context context);

    /**
     * Unlike startScan, this returns its result directly instead of through a callback.
     */
    String scan(ScanRequest req);

    /**
     * 获取版本号
     */
    String getVersion();

    /**
     * 启用或禁用摄像头对焦
     */
    void setAutoFocus(boolean enabled);

    /**
     * 启用或禁用手电筒
     */
    void setTorchEnabled(boolean enabled);

    /**
     * 设置文本回调
     */
    void setTextCallback(StringCallback textCallback);

    /**
     * 释放引擎
     */
    void release();

    /**
     * 停止引擎
     */
    void stop();

    /**
     * 是否支持该特性
     * @param feature 特性
     */
    boolean isFeatureSupported(int feature);

    /**
     * 启动扫描
     * @param cipherCodec 加密
     * @param callback 结果回调
     */
    void startScan(CipherCodec cipherCodec, ScanCallback2 callback);

    /**
     * 扫描 NFC tag
     */
    void scanNfcTag(Tag tag,  ScanCallback2 callback);

    /**
     * 从 intent 获取结果
     */
    void scanFromIntent(Intent data, ScanCallback2 callback);

    /**
     * 设置调试日志
     */
    void setVerbose(boolean verbose);

    /**
     * 设置识别超时间隔
     */
    void setTimeout(int seconds);

    /**
     * 设置是否震动
     */
    void setVibrate(boolean vibrate);

    /**
     * 设置重试计数
     */
    void setRetryCount(int count);
}
