package app.pay.core.welneto;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.didipay.pay.DiDiPayCompleteCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * WelneTo 支付服务接口，负责支付、绑卡、解绑、验证等核心操作。
 */
public interface WelneToService {
    /**
     * 获取 WelneTo 签署参数。
     */
    Map<String, String> getSignParams(Context context);

    /**
     * 发起支付。
     */
    void pay(@NonNull Context context, String params, DiDiPayCompleteCallBack callBack);

    /**
     * 打开绑卡详情页。
     */
    void openBindPage(@NonNull Context context, String orderInfo, WelneToResultListener listener);

    /**
     * 打开认证页。
     */
    void openSecurityPage(Context context, String orderInfo, WelneToResultListener listener);

    /**
     * 开通免密。
     */
    void startSign(Context context, HashMap<String, Object> params,
                   HashMap<String, String> header, WelneToResultListener listener);

    /**
     * 打开收银台或首页。
     */
    void openCashier(@NonNull Context context, String orderInfo, WelneToResultListener listener);

    /**
     * 打开人脸识别。
     */
    void openFacePage(@NonNull Context context, String orderInfo, WelneToResultListener listener);

    /**
     * 解绑卡。
     */
    void unbindCard(@NonNull Context context, String cardToken, WelneToResultListener listener);

    /**
     * 验证密码。
     */
    void verifyPassword(@NonNull Context context, String orderInfo, WelneToResultListener listener);

    /**
     * 绑卡。
     */
    void bindCard(Context context, String cardInfo, WelneToResultListener listener);

    /**
     * 查询开通信息。
     */
    void queryOrder(Context context, String orderInfo,
                    HashMap<String, Object> params,
                    HashMap<String, String> header,
                    WelneToResultListener listener);

    /**
     * 获取 orderInfo 参数。
     */
    String getOrderInfo(@NonNull JSONObject params);

    /**
     * 调用预下单。
     */
    void prepay(Context context, String url, String orderInfo,
                Map<String, String> header, WelneToResultListener listener);
}
