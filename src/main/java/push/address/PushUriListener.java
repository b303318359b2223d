package push.address;

import android.content.Context;
import android.net.Uri;

/**
 * push地址信息事件回调订阅.
 */
public interface PushUriListener {

    /**
     * 推送Uri地址信息事件订阅回调
     * @param context 上下文
     * @param uri 携带的地址
     */
    void onPushUri(Context context, Uri uri);
}
