/*
 * Builds pay bridges from PayFactory, and listeners through PayManager, on a plain activity, then
 * checks what reaches the registered callbacks. The first two tests call payByParams with neither
 * app installed and read the answer given during the call. The other two go around the apps. One
 * calls WXEntryActivity.onResp directly after PayManager has a listener, and the other creates
 * QQPayEntryActivity with a reply intent. setUp clears InstanceCache, so each test starts from an
 * empty cache.
 */
package app.pay;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.pay.QQPayEntryActivity;
import com.didi.sdk.wechatbase.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.pay.api.PayBridge;
import app.pay.api.PayFactory;
import app.pay.api.PayProvider;
import app.pay.qqpay.QqPayResponse;
import app.pay.wxpay.WxBaseResp;
import e.g.w0.pay.PayManager;
import pay.util2.InstanceCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The universal pay methods' WeChat and QQ wallet bridges (PayFactory): neither app is installed here, so a pay
 * request is answered as not paid; QQ's reply to QQPayEntryActivity reaches the waiting callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPayTest {

    private Activity activity;

    @Before
    public void setUp() {
        InstanceCache.clearAll();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void weChatPayWithoutWeChatAnswersUnsupported() {
        List<WxBaseResp> answers = new ArrayList<>();
        PayBridge wx = PayFactory.createWxPayBridge(activity);
        wx.registerApp("wx-test");
        wx.setCallback(answers::add);
        HashMap<String, Object> order = new HashMap<>();
        order.put("appid", "wx-test");
        order.put("prepayid", "pre1");

        wx.payByParams(order);

        // get(0) would throw if nothing had arrived, so this also checks that payByParams answered
        // before returning.
        assertEquals(-5, answers.get(0).errCode);
    }

    @Test
    public void qqPayWithoutQqAnswersFailed() {
        List<QqPayResponse> answers = new ArrayList<>();
        PayProvider qq = PayFactory.createProvider(activity);
        qq.registerApp("qq-test");
        qq.setCallback(answers::add);
        HashMap<String, Object> order = new HashMap<>();
        order.put("appId", "qq-test");
        order.put("tokenId", "t1");
        order.put("serialNumber", "1");

        qq.payByParams(order);

        assertEquals(1, answers.size());
        // Exactly one answer arrives, with retCode -9999999.
        assertEquals(-9999999, answers.get(0).retCode);
    }

    @Test
    public void weChatReplyToTheEntryActivityReachesTheWaitingListener() {
        List<String> results = new ArrayList<>();
        // The listener is registered under the app id wx-test; no pay call is made, and the reply
        // reaches it through the entry activity alone.
        PayManager.getInstance().startWithResultListener("wx-test", new PayManager.PayResultListener() {
            @Override
            public void onSuccess() {
                results.add("paid");
            }

            @Override
            public void onFail(int code, String msg) {
                results.add("failed " + code);
            }
        });
        // create() is enough, because the test calls onResp itself.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        PayResp failed = new PayResp();
        // ERR_COMM is the WeChat SDK's -1, which is why the expected result reads "failed -1".
        failed.errCode = BaseResp.ErrCode.ERR_COMM;

        entry.onResp(failed);
        entry.onResp(failed);

        // one request, one answer: the handler is dropped after the first reply
        assertEquals(Collections.singletonList("failed -1"), results);
        // The entry activity finishes after the reply.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void qqReplyReachesTheWaitingCallbacks() {
        List<QqPayResponse> answers = new ArrayList<>();
        List<BaseResponse> raw = new ArrayList<>();
        // Both the provider's callback and PayManager's raw listener are registered before the
        // entry activity exists, so both are waiting when the reply comes.
        PayFactory.createProvider(activity).setCallback(answers::add);
        PayManager.getInstance().prepareQqPay("qq-test", raw::add);

        // The reply is carried as extras on the starting intent, so create() alone delivers
        // retCode -1, retMsg and apiName pay.
        Intent reply = new Intent().putExtra("retCode", -1).putExtra("retMsg", "cancel").putExtra("apiName", "pay");
        ActivityController<QQPayEntryActivity> entry = Robolectric.buildActivity(QQPayEntryActivity.class, reply).create();

        assertEquals(1, answers.size());
        assertEquals(-1, answers.get(0).retCode);
        assertEquals("cancel", answers.get(0).retMsg);
        // The raw BaseResponse listener also gets exactly one call.
        assertEquals(1, raw.size());
        assertTrue(entry.get().isFinishing());
    }
}
