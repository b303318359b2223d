/*
 * Calls AppSigner's WeChat and Alipay pay methods with a FusionCallback that collects each JSON
 * reply into answers. With neither app installed, the reply comes during the call itself, so the
 * asserts follow each call with no waiting. The reply test then builds WXPayEntryActivity and
 * passes it a PayResp directly. It checks that the reply goes back to the page that asked, and
 * that a second reply finds nobody waiting. setUp clears InstanceCache first, so cached state from
 * an earlier test does not carry over.
 */
package app.oil.pay;

import android.app.Activity;
import android.app.Dialog;

import com.didi.oil.wxapi.WXPayEntryActivity;
import com.didi.sdk.login.view.CommonDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.statusbar.AppSigner;
import e.g.j0.jsbridge.FusionCallback;
import pay.util2.InstanceCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * H5 pay as a page starts it (the bridge's payByWX / payByAli reach AppSigner): the WeChat and Alipay apps are absent
 * here, so the page is told "not paid"; a WeChat reply that reaches WXPayEntryActivity goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PayTest {

    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * The first parameter of each callback is the JSON answer the page would get.
     */
    private final FusionCallback page = params -> answers.add((JSONObject) params[0]);
    private Activity activity;

    @Before
    public void setUp() {
        InstanceCache.clearAll();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static JSONObject wxOrder() throws Exception {
        // A fixed WeChat order shared by both WeChat tests.
        return new JSONObject().put("appid", "wx-test").put("partnerid", "p1").put("prepayid", "pre1")
                .put("noncestr", "n1").put("timestamp", "1700000000");
    }

    @Test
    public void weChatMissingAnswersNotPaidAndTellsTheUser() throws Exception {
        AppSigner.getInstance().payByWechat(activity, wxOrder(), page);

        assertEquals(1, answers.size());
        JSONObject answer = answers.get(0);
        // The not-paid answer is expected as errno 1, with pay_result 1 inside result.
        assertEquals(1, answer.getInt("errno"));
        assertEquals(1, answer.getJSONObject("result").getInt("pay_result"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The shown dialog is a CommonDialog whose message is the uninstall tip string.
        assertEquals(activity.getString(com.didi.oil.R.string.oil_pay_uninstall_tips), ((CommonDialog) tip).getMessage().toString());
    }

    @Test
    public void weChatReplyReachesThePageThroughPayEntryActivity() throws Exception {
        AppSigner.getInstance().payByWechat(activity, wxOrder(), page);
        // The not-installed answer that payByWechat gives is dropped, so only the entry activity's
        // reply is counted below.
        answers.clear();

        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.errStr = "cancel";
        // onResp is called directly with a user-cancel reply, as WeChat would deliver it.
        entry.get().onResp(cancelled);

        assertEquals(1, answers.size());
        JSONObject answer = answers.get(0);
        assertEquals(0, answer.getInt("errno"));
        // A cancel comes back with errno 0 and pay_result 2, and pay_back holds the reply as JSON
        // with its errCode.
        assertEquals(2, answer.getJSONObject("result").getInt("pay_result"));
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL,
                new JSONObject(answer.getJSONObject("result").getString("pay_back")).getInt("errCode"));
        // The entry activity finishes itself after passing the reply on.
        assertTrue(entry.get().isFinishing());

        // one pay request, one answer: a second reply finds no page waiting
        entry.get().onResp(new PayResp());
        assertEquals(1, answers.size());
    }

    @Test
    public void alipayMissingAnswersNotPaid() throws Exception {
        AppSigner.getInstance().payByAli(activity, new JSONObject().put("orderStr", "app_id=1&biz_content={}"), page);

        assertEquals(1, answers.size());
        assertEquals(1, answers.get(0).getInt("errno"));
        assertEquals(1, answers.get(0).getJSONObject("result").getInt("pay_result"));
        // For Alipay, pay_back is an empty string rather than a reply.
        assertEquals("", answers.get(0).getJSONObject("result").getString("pay_back"));
    }
}
