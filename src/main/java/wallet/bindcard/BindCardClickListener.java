/*
 * Handles a tap on a bind-card entry: it sends a tracking event for the item, then opens either a
 * bind-card payment page or a URL, depending on the item's jump type. Both page paths build a JSON
 * body with a scene number, the session token and fixed extra info. They convert it to page
 * parameters and pass it to DidipayPageSDK with a completion callback that does nothing. Nothing
 * happens unless the clicked view's context is an Activity.
 */
package wallet.bindcard;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.didipay.pay.DidipayPageSDK;
import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.util.WelnetoTransUtil;
import com.didi.payment.wallet.china.wallet.entity.WalletBindCardItem;

import app.wallet.util.OmegaTracker;
import app.wallet.util.WalletSchemeHelper;
import base.common.util.CommonParams;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardClickListener implements View.OnClickListener {

    public static final Logger LOGGER = LoggerFactory.getLogger("WalletBankClick");
    public WalletBindCardItem cardItem;

    public BindCardClickListener(@NonNull WalletBindCardItem wrapper) {
        cardItem = wrapper;
    }

    @Override
    public void onClick(View v) {
        // Taps from a view whose context is not an Activity are ignored, tracking event included.
        if (v.getContext() instanceof Activity) {
            reportCardClick(cardItem);
            // 1: 打开绑卡页面，3: 打开链接，其余: 以场景 4 打开绑卡页面
            if (cardItem.cardJumpType == 1) {
                openBindCardPage((Activity) v.getContext(), cardItem);
            } else if (cardItem.cardJumpType == 3) {
                WalletSchemeHelper.openUrl((Activity) v.getContext(), cardItem.cardJumpUrl);
            } else {
                openBindCardPageScene4((Activity) v.getContext(), cardItem);
            }
        }
    }

    private void openBindCardPage(Activity activity, WalletBindCardItem wrapper) {
        try {
            JSONObject body = new JSONObject();

            // Scene 0 here, against scene 4 in openBindCardPageScene4, is the only difference
            // between the two page builders.
            body.putOpt("scene", 0);
            // putOpt skips null values, so a missing token leaves the key out instead of failing.
            body.putOpt("token", CommonParams.getString(activity, "token"));
            body.putOpt("extInfo", buildExtInfo());
            openWelneToPage(activity, body);
        } catch (JSONException e) {
            // On a JSON error the page is not opened, because the open call sits inside the try,
            // and the failure is only logged.
            LOGGER.error("open19PayBindCardPage error", e);
        }
    }

    private void openBindCardPageScene4(Activity activity, WalletBindCardItem wrapper) {
        try {
            JSONObject body = new JSONObject();

            body.putOpt("scene", 4);
            body.putOpt("token", CommonParams.getString(activity, "token"));
            body.putOpt("extInfo", buildExtInfo());
            openWelneToPage(activity, body);
        } catch (JSONException e) {
            LOGGER.error("open19PayBindCardPage error", e);
        }
    }

    private void openWelneToPage(Activity activity, JSONObject body) {
        Map<String, Object> pageParam = WelnetoTransUtil.getPageParams(body);
        DidipayPageSDK.openPageWithParams(activity, pageParam, new DidipayPageSDK.CompletionCallBack() {
            @Override
            public void onComplete(DDPSDKCode resultCode, String message, Map otherInfo) {

            }
        });
    }

    /**
     * Fixed tracking and channel values are sent with every page this listener opens.
     * bindCardScene is always 0, whatever the outer scene.
     */
    private JSONObject buildExtInfo() throws JSONException {
        JSONObject extInfo = new JSONObject();
        extInfo.putOpt("bindCardScene", 0);
        extInfo.putOpt("utmSource", "didiApp");
        extInfo.putOpt("utmMedium", "payment");
        extInfo.putOpt("utmCampaign", "cardmange");
        extInfo.putOpt("channelId", "2914100114062969");
        return extInfo;
    }

    private void reportCardClick(WalletBindCardItem item) {
        if (null == item) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>(4);
        // Booleans are sent as 1 for true and 2 for false. For example, an item with a bound card
        // and no message gives natural_has_bind_card 1 and is_show_msg 2. An eventId of card
        // yields the event card_ck.
        params.put("natural_has_bind_card", item.naturalHasBindCard ? 1 : 2);
        params.put("card_jump_type", item.cardJumpType);
        params.put("is_show_msg", !item.isShowMsg ? 2 : 1);
        params.put("msg_content", item.msgContent);
        OmegaTracker.trackEvent(item.eventId + "_ck", params);
    }
}
