/*
 * Copies the share info's url to the system clipboard and shows a short completion toast; the
 * share listener is never called.
 */
package share.platform;

import android.content.ClipboardManager;
import android.content.Context;

import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.sdk.util.ToastHelper;

import share.api.callback.ShareListener;

public class CopyLinkShareHandler implements ShareHandler {

    @Override
    public void share(Context context, OneKeyShareInfo oneKeyShareInfo, ShareListener shareListener) {
        copyLinkToClipboard(context, oneKeyShareInfo);
    }

    private void copyLinkToClipboard(Context context, OneKeyShareInfo oneKeyShareInfo) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setText on ClipboardManager replaces whatever text the clipboard held before.
        clipboard.setText(oneKeyShareInfo.url);
        ToastHelper.showShortCompleted(context, R.string.copy_link_success);
    }

}
