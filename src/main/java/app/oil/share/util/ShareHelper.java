/*
 * Turns share settings into OneKeyShareInfo entries and passes them to ShareLauncher, either as a
 * share sheet or as a direct share to one platform. showShareDialog fills a list through
 * addChannelModels, which maps each channel's type string to a SharePlatform and builds the entry
 * with addChannelShare, addSmsItem or addRefreshItem. It then shows a ShareFragment and sets the
 * given listeners on it. shareFromJson and shareToWeixin skip the sheet and share a single entry
 * straight to the chosen platform. The class holds no state, and every method is static.
 */
package app.oil.share.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.oil.R;
import com.didi.oil.share.ShareModel;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.onekeyshare.view.fragment.ShareFragment;

import app.share.ShareLauncher;
import app.share.callback.ShareCallbacks;
import share.api.callback.ShareListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ShareHelper {

    /**
     * Copies the channel's title, URL, icon, content and type into a new entry for the given
     * platform and appends it; a null channel adds nothing. The mini-program fields are copied
     * only when ext is present, so otherwise the entry's ext stays unset.
     */
    public static void addChannelShare(ShareModel.ChannelData entity, ArrayList<OneKeyShareInfo> shares,
                                       SharePlatform sharePlatform) {
        if (entity == null) {
            return;
        }
        OneKeyShareInfo infoChat = new OneKeyShareInfo();
        infoChat.title = entity.share_title;
        infoChat.url = entity.share_url;
        infoChat.imageUrl = entity.icon;
        infoChat.content = entity.share_content;
        infoChat.platform = (sharePlatform);
        infoChat.type = entity.type;
        if (entity.ext != null) {
            OneKeyShareInfo.ExtInfo extInfo = new OneKeyShareInfo.ExtInfo();
            infoChat.ext = extInfo;
            ShareModel.Ext ext = entity.ext;
            extInfo.appId = ext.appId;
            extInfo.path = ext.path;
            extInfo.miniprogramType = ext.miniprogramType;
        }
        shares.add(infoChat);
    }

    /**
     * Entries are appended in the order of channelModels, and a repeated type adds a repeated
     * entry. A channel with an empty type, null data or an unrecognised type is skipped.
     */
    public static void addChannelModels(ShareModel model, ArrayList<OneKeyShareInfo> shares) {
        if (shares == null || model == null) {
            return;
        }
        List<ShareModel.ChannelModel> channelModels = model.channelModels;
        if (channelModels == null || channelModels.size() <= 0) {
            return;
        }

        for (ShareModel.ChannelModel entity : model.channelModels) {
            // sharePageRefresh must also pass this data check, even though its entry uses none of
            // the data.
            if (!TextUtils.isEmpty(entity.type) && entity.data != null) {
                switch (entity.type) {
                    case "shareWeixinAppmsg":
                        addChannelShare(entity.data, shares, SharePlatform.WXCHAT_PLATFORM);
                        break;
                    case "shareWeixinTimeline":
                        addChannelShare(entity.data, shares, SharePlatform.WXMOMENTS_PLATFORM);
                        break;
                    case "copyLink":
                        addChannelShare(entity.data, shares, SharePlatform.COPY_LINK);
                        break;
                    case "shareDidiTribe":
                        addChannelShare(entity.data, shares, SharePlatform.DIDI_TRIBE);
                        break;
                    case "shareEmail":
                        addChannelShare(entity.data, shares, SharePlatform.EMAIL_PLATFORM);
                        break;
                    case "savePicture":
                        addChannelShare(entity.data, shares, SharePlatform.SAVE_PICTURE);
                        break;
                    case "shareSMS":
                        // SMS has its own builder because the entry carries a phone number and
                        // message body rather than a title and URL.
                        addSmsItem(entity.data, shares);
                        break;
                    case "sharePageRefresh":
                        addRefreshItem(shares);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The entry carries only the REFRESH_ICON platform, with no title, URL or content.
     */
    public static void addRefreshItem(ArrayList<OneKeyShareInfo> shares) {
        OneKeyShareInfo onekeyShareRefresh = new OneKeyShareInfo();
        onekeyShareRefresh.platform = (SharePlatform.REFRESH_ICON);
        shares.add(onekeyShareRefresh);
    }

    /**
     * The null check still returns early if null is passed; phone becomes the recipient and
     * share_content the message body.
     */
    public static void addSmsItem(@NonNull ShareModel.ChannelData entity, ArrayList<OneKeyShareInfo> shares) {
        if (entity == null) {
            return;
        }
        OneKeyShareInfo share = new OneKeyShareInfo();
        share.phone = entity.phone;
        share.smsMessage = entity.share_content;
        share.platform = SharePlatform.SYSTEM_MESSAGE;
        shares.add(share);
    }

    /**
     * Reads the keys title, content, url and icon. optString gives a default rather than null for
     * absent keys, so missing keys leave default fields instead of failing.
     */
    public static void shareFromJson(Context context, JSONObject jsonObj, SharePlatform platform) {
        if (jsonObj == null || platform == null) {
            return;
        }
        OneKeyShareInfo shareInfo = new OneKeyShareInfo();
        shareInfo.title = jsonObj.optString("title");
        shareInfo.content = jsonObj.optString("content");
        shareInfo.url = jsonObj.optString("url");
        shareInfo.imageUrl = jsonObj.optString("icon");
        shareInfo.platform = platform;
        // Every callback method is empty, so the caller never learns whether the share succeeded,
        // failed or was cancelled.
        ShareLauncher.share(context, shareInfo, new ShareCallbacks.PlatformCallback() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onShareSuccess(SharePlatform platform) {
            }

            @Override
            public void onShareFail(SharePlatform platform) {
            }

            @Override
            public void onShareCancel(SharePlatform platform) {
            }
        });
    }

    public static void shareToWeixin(FragmentActivity activity, String title, String desc,
                                     String url, String imgUrl, boolean toMoments) {
        OneKeyShareInfo shareInfo = new OneKeyShareInfo();
        shareInfo.title = title;
        shareInfo.content = desc;
        shareInfo.url = url;
        shareInfo.imageUrl = imgUrl;
        // 设置分享图标
        shareInfo.imageData = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_oil_launcher);
        // toMoments picks the moments platform; false shares to a chat. With a null callback the
        // result is not observed.
        shareInfo.platform = toMoments ? SharePlatform.WXMOMENTS_PLATFORM : SharePlatform.WXCHAT_PLATFORM;
        ShareLauncher.share(activity, shareInfo, null);
    }

    public static void share(FragmentActivity activity, ShareModel model) {
        // Opens the share sheet with no share, window or dismiss listener.
        showShareDialog(activity, model, null, null, null);
    }

    public static void showShareDialog(FragmentActivity activity, ShareModel model,
                                       ShareListener shareListener,
                                       ShareFragment.ShareWindowListener shareWindowListener,
                                       DialogInterface.OnDismissListener listener) {
        ArrayList<OneKeyShareInfo> items = new ArrayList<>();
        // Nothing opens when the model has no channels. If addChannelModels skips every channel,
        // the sheet still opens with an empty list.
        if (model == null || model.channelModels == null || model.channelModels.size() <= 0) {
            return;
        }
        addChannelModels(model, items);
        ShareFragment dialog = ShareLauncher.showShareFragment(activity, items, shareListener);
        // Listeners are set on the fragment after it is shown, and null ones are passed through as
        // given.
        dialog.setShareWindowListener(shareWindowListener);
        dialog.setDismissListener(listener);
    }
}
