/*
 * Holds a payment result status with its details, and turns the status into a WelneToData.Result
 * code with a localized message.
 */
package com.didi.sdk.payment.entity;

import android.content.Context;
import android.content.res.Resources;

import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.R;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class PayResultInfo implements Serializable {

    public int status;

    public ArrayList<PayDetailInfo> payDetailList;

    public long price;

    public String sponsorType;

    /**
     * 转换为支付结果：1 成功，0 支付中，其余为失败(code 2)
     */
    public WelneToData.Result toPayResult(Context context) {

        WelneToData.Result payResult = new WelneToData.Result();
        Resources resources = context.getResources();
        // Status 1 and 0 pass through unchanged; any other value, such as 3 or -1, becomes code 2
        // with the failure text.
        if (status == 1) {

            payResult.code = status;
            payResult.message = resources.getString(R.string.pay_success);
        }
        else if (status == 0) {

            payResult.code = status;
            payResult.message = resources.getString(R.string.paying);
        }
        else {

            payResult.code = 2;
            payResult.message = resources.getString(R.string.pay_fail);
        }
        return payResult;
    }

    @Override
    public String toString() {

        return "PayResultInfo{" + "status=" + status + ", payDetailInfoList=" + payDetailList
                + ", price=" + price + ", sponsorType='" + sponsorType + '\'' + '}';
    }
}
