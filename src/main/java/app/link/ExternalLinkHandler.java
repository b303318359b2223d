package app.link;

import android.content.Context;

/**
 * 外链处理器
 */
public interface ExternalLinkHandler {
    /**
     * 是否可以处理该链接
     *
     * @param context 上下文
     * @param url     链接地址
     */
    boolean canHandle(Context context, String url);

    /**
     * 打开链接
     *
     * @param context 上下文
     * @param url     链接地址
     */
    void open(Context context, String url);
}
