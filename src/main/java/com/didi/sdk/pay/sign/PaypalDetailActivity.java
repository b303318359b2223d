/*
 * Shows a detail screen for one sign channel on top of BrazilBaseSignActivity. setupContentView
 * fills in the card background, icon, texts and title. onRuleClick opens a rules page whose
 * language follows the holder's language, and onCreate asks the base class to fetch the sign
 * status.
 */
package com.didi.sdk.pay.sign;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.payment.R;

import e.g.w0.pay.params.PayParamsHolder;
import payment.flow.web.WebNavigator;

@Deprecated
public class PaypalDetailActivity extends BrazilBaseSignActivity {

    @Override
    public void setupContentView() {
        // Uses the base class's titleBar and layout views, so it depends on the base layout
        // providing these ids.
        findViewById(R.id.card).setBackgroundResource(R.drawable.one_payment_sign_bg_paypal_corners);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.one_payment_pay_sign_ic_paypal_detail);
        ((TextView) findViewById(R.id.tv_channel)).setText(getString(R.string.one_payment_sign_paypal_detail_subtitle));
        ((TextView) findViewById(R.id.tvPayPwd)).setText(R.string.one_payment_sign_paypal_title);
        titleBar.setTitle(getString(R.string.one_payment_sign_paypal_detail_channel_name));
    }

    @Override
    public void onRuleClick() {
        String link;
        // Only an exact "pt-BR" language selects Portuguese; every other value, including null,
        // falls to English.
        boolean isBr = "pt-BR".equals(PayParamsHolder.getInstance().getLanguage());
        if (isBr) {
            //巴西是葡萄牙语
            link = String.format(
                    "https://pay.example/pay_intl_passenger/rules_template/rules_template.html?type=paypal&lang=%s-BR", "pt");
        } else {
            link = String.format(
                    "https://pay.example/pay_intl_passenger/rules_template/rules_template.html?type=paypal&lang=%s-BR", "en");
        }

        // Appended after String.format, because "%23" inside the format string would be parsed as
        // a format specifier.
        link += "&bg=%23fff";
        // The page opens for a result with request code 1 and an empty title.
        WebNavigator.openFusionForResult(this, "", link, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status fetch runs after the base onCreate, which must have completed its own setup
        // first.
        fetchSignStatus();
    }
}
