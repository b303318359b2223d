/*
 * Shows the eID guide page and turns an NFC card read into a single result for the caller. start
 * stores the caller's callback in the static pending field and launches the page with a
 * StartParam. onCreate builds the title, warning and protocol views from that param. A tag
 * arriving through onNewIntent goes to the SDK instance, and its result or error, or a back press,
 * goes through finishWith, which hands the EidData to the stored callback and closes the page.
 */
package com.didichuxing.security.eid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didichuxing.security.eid.EidData;
import com.veltefen.idocr.sdk.bean.VeltefenResult;

import eid.flow.EidCallback;
import eid.flow.EidManager;
import eid.sdk.core.EidSdkCore;
import veltefen.idocr.api.callback.ScanCallback2;

/**
 * The eID reading page: shows the guide's title, warning and protocol, and reads the ID card that is laid on the
 * phone (an NFC tag) through the eID reader; the reading's outcome, or the user's exit, goes to the caller's callback.
 */
public class EidActivity extends Activity {

    /** What EidManager hands the page. */
    public static class StartParam implements java.io.Serializable {
        public String sessionId;
        public String bizcode;
        public String firstBizcode;
        public String token;
        public boolean noProtocol;
        public String protocolText;
        public String protocolTextUrl;
        public String warningText;
        public String title;
        public int loadingType;
    }

    /**
     * Key under which start puts the StartParam and onCreate reads it back; StartParam is
     * Serializable so it can travel in the Intent.
     */
    static final String EXTRA_PARAM = "eid_start_param";
    /** The caller's callback for the page that is open (one eID check at a time). */
    static EidCallback pending;

    /**
     * Overwrites any callback still stored from an earlier start, so only the latest caller hears
     * a result. Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such
     * as an application context.
     */
    public static void start(Context context, StartParam param, EidCallback callback) {
        pending = callback;
        Intent intent = new Intent(context, EidActivity.class).putExtra(EXTRA_PARAM, param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no param, every text is null and the protocol view is hidden.
        StartParam param = (StartParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(text(param != null ? param.title : null));
        page.addView(text(param != null ? param.warningText : null));
        TextView protocol = text(param != null ? param.protocolText : null);
        protocol.setVisibility(param == null || param.noProtocol ? View.GONE : View.VISIBLE);
        page.addView(protocol);
        setContentView(page);
    }

    private TextView text(String value) {
        TextView view = new TextView(this);
        view.setText(value);
        return view;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without a tag, or one arriving while the SDK instance is null, is ignored and
        // the page stays open.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null || EidSdkCore.sdkInstance == null) {
            return;
        }
        EidSdkCore.sdkInstance.scanNfcTag(tag, new ScanCallback2() {
            @Override
            public void onResult(VeltefenResult result) {
                finishWith(new EidData(EidManager.ErrorCode.SUCCESS.code, result != null ? result.reqId : null));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The SDK's code and message are joined with a comma, so 5 and "timeout" give
                // "5,timeout".
                finishWith(new EidData(EidManager.ErrorCode.CARD_READ_FAILED.code, errorCode + "," + errorMessage));
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWith(new EidData(EidManager.ErrorCode.USER_EXIT.code, EidManager.ErrorCode.USER_EXIT.message));
    }

    void finishWith(EidData data) {
        // pending is cleared before the callback runs, so a later back press or second read on
        // this page reaches no one; the page finishes even when no callback was stored.
        EidCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onEidData(data);
        }
        finish();
    }
}
