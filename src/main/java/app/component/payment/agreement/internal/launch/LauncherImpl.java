package app.component.payment.agreement.internal.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.activity.GlobalPayMethodSettingActivity;

import app.service.Launcher;
import app.service.data.ResultInfo;

/**
 * The payment service's own entry (the sidebar and H5 pages): the pay-method list as a setting
 * page, with nothing to go on to afterwards.
 */
public class LauncherImpl implements Launcher {

    @Override
    public void launch(Context context, ResultInfo resultInfo) {
        DidiGlobalPayMethodListData.PayMethodListParam param = new DidiGlobalPayMethodListData.PayMethodListParam();
        param.from = DidiGlobalPayMethodListData.Entrance.FROM_SIDEBAR;
        Intent intent = new Intent(context, GlobalPayMethodSettingActivity.class);
        intent.putExtra("pay_method_list_param", param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
