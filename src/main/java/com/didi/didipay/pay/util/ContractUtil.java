/*
 * Builds SpannableString texts whose clickable part is drawn in the R.color.color_FF7332 color
 * through a NoLineClickSpan. One overload uses a fixed protocol sentence, and the other takes
 * caller text and span bounds.
 */
package com.didi.didipay.pay.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.didipay.R;
import com.didi.didipay.pay.view.widget.NoLineClickSpan;

public class ContractUtil {

    public static SpannableString getProtocolString(Context context) {
            // The bounds 5 and 15 fit this text: five characters come before the opening
            // book-title mark, then ten characters make up the bracketed title, so the whole
            // bracketed name is colored.
            SpannableString spanStr_tradeNo = new SpannableString("服务详情见《免密支付服务协议》");
            int color = context.getResources().getColor(R.color.color_FF7332);
            spanStr_tradeNo.setSpan(new NoLineClickSpan(color) {
                @Override
                public void onClick(@NonNull View widget) {
                }
            }, 5, 15,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            return spanStr_tradeNo;
    }

    /**
     * 自定义的 	SpannableString 前端展示自定义协议的弹窗
     * @return 参数无效时返回 null
     */
    public static SpannableString getProtocolString(final Context context, String content, int startString, int clickString) {
        if (context == null || TextUtils.isEmpty(content) ) {
            return null;
        }
        // Bounds follow setSpan, with the start inclusive and the end exclusive, so "abcdef" with
        // 2 and 4 colors "cd". An end past the text or a start after the end gives null instead.
        if (startString>clickString||content.length()<clickString){
            return null;
        }

        SpannableString spanStr_tradeNo = new SpannableString(content);

        int color = context.getResources().getColor(R.color.color_FF7332);
        spanStr_tradeNo.setSpan(new NoLineClickSpan(color) {
            @Override
            public void onClick(@NonNull View widget) {
            }
        }, startString, clickString, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanStr_tradeNo;
    }
}
