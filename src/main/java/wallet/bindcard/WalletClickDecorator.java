/*
 * Handles taps on wallet item views, reading the clicked view's tag as the item. Taps within 800
 * ms of the last accepted one are dropped. An accepted item either opens the asset-change payment
 * page with scene 7 or opens its link URL. After that, the click is tracked and the item's
 * red-point timestamp is saved. The debounce time is kept per instance, so views sharing one
 * decorator share one window.
 */
package wallet.bindcard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.didi.didipay.pay.DidipayPageSDK;
import com.didi.didipay.pay.model.pay.DDPSDKCode;
import com.didi.didipay.pay.util.WelnetoTransUtil;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;

import app.wallet.util.OmegaTracker;
import app.wallet.util.WalletSchemeHelper;
import app.util.RedPointUtil;
import base.common.util.CommonParams;
import app.core.base.util.ThreadUtils;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletClickDecorator implements View.OnClickListener {

    public static final Logger LOGGER = LoggerFactory.getLogger("WalletOnClickListenerDecorator");
    /**
     * Time of the last accepted click in epoch milliseconds. Starting at zero lets the first click
     * through.
     */
    public long lastClickTime = 0;


    @Override
    public void onClick(View v) {
        // Example: after an accepted click at 1000 ms, one at 1500 ms differs by 500, so it is
        // dropped without moving lastClickTime. One at 1900 ms differs by 900 and is accepted.
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        // The window restarts before the tag is checked, so even a tap on an untagged view blocks
        // the next 800 ms.
        lastClickTime = System.currentTimeMillis();
        final Object tag = v.getTag();
        LOGGER.info("onClick tag = " + tag);
        if (tag == null) return;
        if (tag instanceof BaseItem) {
            BaseItem item = (BaseItem) tag;
            // Only an item of type change, in any letter case, with isOpenAccount equal to 1 takes
            // the asset-change path. Every other item opens its link.
            if ("change".equalsIgnoreCase(item.getItemType())
                    && item.getIsOpenAccount() == 1) {//change card
                if (v.getContext() instanceof Activity) {
                    openAssetChange((Activity) v.getContext());
                }
            } else {
                String url = item.getLinkUrl();
                final Context context = v.getContext();
                if (context instanceof Activity) {
                    // Opening the URL is posted through ThreadUtils instead of running inline. The
                    // context is captured as final for the runnable.
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            WalletSchemeHelper.openUrl((Activity) context, url);
                        }
                    });
                }
            }

            // Tracking and red-point saving run for every BaseItem tag, even when the context is
            // not an Activity and nothing was opened.
            reportItemClick(item);
            if (item.isShowPoint()) {
                RedPointUtil.saveRedPointValue(v.getContext(), item.getRedpointKey(), item.getTimestamp());
            }
        }
    }

    /**
     * 拼接打开支付页面所需的扩展信息
     *
     * @return 扩展信息
     */
    private JSONObject buildExtInfo() throws JSONException {
        // These channel and utm values are fixed, and they differ from the ones
        // BindCardClickListener sends.
        JSONObject extInfo = new JSONObject();
        extInfo.putOpt("utmSource", "didiApp");
        extInfo.putOpt("utmMedium", "didizhifu");
        extInfo.putOpt("utmCampaign", "qianbao");
        extInfo.putOpt("utmContent", "assetsublist");
        extInfo.putOpt("channelId", "2914151512816068");
        return extInfo;
    }

    public void openAssetChange(Activity activity) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("scene", 7);
            jsonObj.put("token", CommonParams.getString(activity, "token"));
            jsonObj.putOpt("extInfo", buildExtInfo());
        } catch (JSONException e) {
            // Printing the error does not stop the method: the page below still opens with
            // whatever fields were put before the failure.
            e.printStackTrace();
        }
        // The callback copies the result code, message and any extra info into a JSON object. Map
        // keys become text through String.valueOf, and otherInfo is added only when the map is
        // non-null.
        DidipayPageSDK.CompletionCallBack completionCallBack = new DidipayPageSDK.CompletionCallBack() {
            @Override
            public void onComplete(DDPSDKCode resultCode, String message, Map otherInfo) {
                JSONObject otherInfoJson = null;
                JSONObject resultJson = new JSONObject();
                try {
                    resultJson.put("resultCode", resultCode.getCode());
                    resultJson.put("message", message);
                    if (otherInfo != null) {
                        otherInfoJson = new JSONObject();
                        for (Object key : otherInfo.keySet()
                        ) {
                            otherInfoJson.put(String.valueOf(key), otherInfo.get(key));
                        }

                    }
                    if (otherInfoJson != null) {
                        resultJson.put("otherInfo", otherInfoJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        DidipayPageSDK.openPageWithParams(activity, WelnetoTransUtil.getPageParams(jsonObj), completionCallBack);
    }


    private void reportItemClick(BaseItem item) {
        if (item == null) return;
        // No event is sent for a missing item or an empty event id. Otherwise change_status is
        // added to the item's tracking map before the event id plus _ck is sent.
        if (TextUtils.isEmpty(item.getEventId())) return;
        //change card
        item.putOmgEntry("change_status", item.getIsOpenAccount());
        OmegaTracker.trackEvent(item.getEventId() + "_ck", item.getOmgMap());
    }
}
