/*
 * Copies a share model into a OneKeyShareInfo. The platform name becomes its SharePlatform, a null
 * title, content or phone becomes an empty string, and url and imageUrl are passed on as given.
 */
package share.params;

import cn.sharesdk.onekeyshare.OneKeyShareModel;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

/** Turns a caller's share description into the item a share handler takes. */
public final class ShareParamsBuilder {

    private ShareParamsBuilder() {
    }

    public static OneKeyShareInfo build(OneKeyShareModel model) {
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.fromPlatformName(model.getPlatform());
        info.title = model.title == null ? "" : model.title;
        info.content = model.content == null ? "" : model.content;
        info.url = model.url;
        info.imageUrl = model.imgUrl;
        info.phone = model.phone == null ? "" : model.phone;
        // Built after content has been defaulted, so it is never null. For example, content "Hi"
        // with url "u" gives "Hi u", and with no url just "Hi".
        info.smsMessage = info.content + (model.url == null ? "" : " " + model.url);
        return info;
    }
}
