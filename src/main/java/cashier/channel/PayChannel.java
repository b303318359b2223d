package cashier.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.pay.cashier.util.ProjectName;
import com.didi.sdk.pay.cashier.view.PayDialogFragment;

/**
 * Contract shared by the sign and recharge flows. Each implementation leaves the operations of the
 * other flow as empty methods.
 */
@Deprecated
public interface PayChannel {

    /**
     * 获得支付渠道对应类型值
     * @return 类型值
     */
    int getTypeCode();


    /**
     * 绑定支付
     *
     * @param activity    Activity
     * @param requestCode onActivityResult方法回调时码
     */
    void startQuickSign(FragmentActivity activity, int requestCode);

    /**
     * 拉取支付渠道列表
     *
     * @param activity    Activity
     * @param requestCode 请求码
     */
    void loadChannels(FragmentActivity activity, int requestCode);

    /**
     * 发起签约
     *
     * @param activity    Activity
     * @param requestCode onActivityResult方法回调时码
     */
    void startSign(FragmentActivity activity, int requestCode);

    /**
     * 轮询结果
     *
     * @param activity    Activity
     * @param requestCode 请求码
     */
    void pollResult(FragmentActivity activity, int requestCode);

    /**
     * The listener gets onSuccess once a flow ends in success. Both implementations check it for
     * null, so it may be left unset.
     */
    void setResultListener(PayDialogFragment.PayListener listener);

    /**
     * 发起充值
     *
     * @param activity Activity
     */
    void requestRecharge(Activity activity, int productId, int channelId, int amount);


    /**
     * 处理回调Intent
     */
    void handleIntent(Context context, Intent data, ProjectName projectName, int requestCode, int resultCode);

    void attachFragment(Fragment fragment, int requestCode);

    /**
     * 获取签约渠道id
     * @return 签约渠道id
     */
    int getSignChannelId();

    /**
     * 获取充值渠道id
     * @return 充值渠道id
     */
    int getPayChannelId();

    /**
     * Both implementations return 150.
     */
    int getMaxPollCount();
}
